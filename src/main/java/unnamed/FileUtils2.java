/*
 * Reads a whole UTF-8 text file into one string.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class FileUtils2 {

    /**
     * 获取文本文件内容
     * @param fileDir 文件路径
     * @param file 文件名称
     */
    public static String readFile(String fileDir, String file) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            File source = new File(fileDir, file);
            // A missing file gives null, while an empty file gives an empty string.
            if (!source.exists()) {
                return null;
            }

            reader = new BufferedReader(new InputStreamReader(new FileInputStream(source), "UTF-8"));
            String tempString;
            // readLine drops line terminators, so lines are joined with no separator: lines "a"
            // and "b" yield "ab". An IOException part way through keeps the text read so far.
            while((tempString = reader.readLine()) != null) {
                sb.append(tempString);
            }
        } catch (IOException ignored) {
            // return what has been read so far
        } finally {
            // Closing is attempted only if the stream was opened, and any error from close is
            // swallowed.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ignored) {
                    // close failures are ignored
                }
            }
        }

        return sb.toString();
    }
}
