/*
 * Static helpers for Android file work: recursive folder deletion, recursive size totals with an
 * optional name filter, reading a whole file into a string, appending lines, creating a marker
 * file, and writing a Bitmap to disk and registering it with the media store. Deletion and sizing
 * recurse. deleteDirectory calls deleteFile for plain files and itself for subfolders. getSize
 * delegates to getFilteredSize with no filter, and appendLogLine prefixes a line before handing it
 * to appendToFile. The reading and writing methods catch their own I/O errors and print or log
 * them rather than throw, so a caller sees failure only through a return value where one exists.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileUtils {
    /**
     * Deletes a folder tree depth first and returns true only when every entry and the folder
     * itself were removed. A missing path or a plain file returns false. It stops at the first
     * entry that fails to delete, leaves the remaining entries in place and returns false.
     */
    public static boolean deleteDirectory(String path) {
        String dirPath = path;

        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        File dirFile = new File(dirPath);

        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;


        // listFiles gives null on an I/O error. That case is handled like an empty folder, so
        // deleting the folder itself is still attempted, and it fails if the folder is not empty.
        File[] files = dirFile.listFiles();

        if (files != null) {
            for (File file : files) {

                if (file.isFile()) {

                    flag = deleteFile(file.getAbsolutePath());
                    if (!flag)
                        break;
                } else {

                    flag = deleteDirectory(file.getAbsolutePath());
                    if (!flag)
                        break;
                }
            }
        }

        if (!flag)
            return false;


        // Reached only when every child was deleted. File.delete removes a folder only when it is
        // empty, so this call decides the final result.
        return dirFile.delete();
    }

    /**
     * A null, blank or nonexistent path returns false, and any other path returns the result of
     * File.delete. That call also removes an empty folder, so an empty folder path works here as
     * well.
     */
    public static boolean deleteFile(String path) {
        if (path != null && !"".equals(path.trim())) {
            File f = new File(path);
            if (f.exists()) {
                return f.delete();
            }

        }
        return false;
    }

    /**
     * Splits the path on a regex taken from StringDecoder and returns the last piece, or null if
     * the split yields no pieces. String.split drops trailing empty strings, so a path ending in
     * the separator returns the segment before it.
     */
    public static String getLastPart(String path) {
        String name = null;
        String[] parts = path.split(StringDecoder.decode(""));
        if (parts != null && parts.length > 0) {
            name = parts[parts.length - 1];
        }
        return name;
    }

    public static long getSize(File file) {
        return getFilteredSize(file, null);
    }

    /**
     * A plain file gives its byte length. A folder gives the sum over the children that pass the
     * filter, recursing with the same filter, and a null or missing file gives 0. The filter also
     * applies to subfolder names, so a rejected subfolder is skipped with all its contents.
     * Example: a folder holding 100- and 50-byte files plus a subfolder with one 25-byte file
     * totals 175.
     */
    public static long getFilteredSize(File file, FilenameFilter filter) {
        long length = 0L;
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles(filter);
                if (files != null) {
                    for (File mFile : files) {
                        length += getFilteredSize(mFile, filter);
                    }
                }
            } else {
                length = file.length();
            }
        }
        return length;
    }

    /**
     * Creates the folder and its parents if absent, then adds an empty file with a
     * StringDecoder-supplied name unless one already exists. Creation errors are printed and
     * swallowed.
     */
    public static void ensureMarkerFile(String folderPath) {
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        File markerFile = new File(folderPath, StringDecoder.decode(""));
        if (!markerFile.exists()) {
            try {
                markerFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the file line by line in the default charset and ends every line with "\n", including
     * the last line. For a directory, a missing file or a read error, the result is whatever was
     * read before the error, which is empty if nothing was read.
     */
    public static String readFileToString(String filePath) {
        String reStr = "";
        File file = new File(filePath);

        if (!file.isDirectory()) {
            InputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                InputStreamReader inputReader = new InputStreamReader(inputStream);
                BufferedReader bufReader = new BufferedReader(inputReader);
                String line = "";
                while ((line = bufReader.readLine()) != null) {
                    reStr = reStr + line + "\n";
                }
            } catch (Exception e) {
                Log.d(StringDecoder.decode(""), e.getMessage());
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return reStr;
    }

    /**
     * Writes the bitmap at quality 100 in the given format, first creating parent folders and the
     * file when the file does not exist. Lossless formats such as PNG ignore quality. All failures
     * are printed and swallowed, so the caller gets no success signal.
     */
    public static void saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {

        FileOutputStream fos = null;

        try {
            File file = new File(filePath);
            if (!file.exists()) {
                try {
                    File parenrFile = file.getParentFile();
                    if (parenrFile != null && !parenrFile.exists()) {
                        parenrFile.mkdirs();
                    }
                    file.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            fos = new FileOutputStream(filePath);
            bitmap.compress(format, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Flushing and closing here releases the file handle even when compress throws.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes the bitmap to filePath and shows a toast if compress succeeded and showToast is set.
     * It then inserts the file into the MediaStore images table under the given title and
     * broadcasts an intent whose URI is a StringDecoder prefix plus the absolute path. The insert
     * and broadcast run even when compress returned false, and are skipped only if the output
     * stream cannot be opened.
     */
    public static void saveBitmapToGallery(Context context, Bitmap bitmap, boolean showToast, String filePath, String insertImageTitle, Bitmap.CompressFormat format) {

        File file = new File(filePath);
        boolean isSuccess = false;
        try {
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);

            isSuccess = bitmap.compress(format, 100, fos);
            try {
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            if (isSuccess && showToast) {
                ToastUtils.showShort(StringDecoder.decode(""));
            }
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), insertImageTitle, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            context.sendBroadcast(new Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("") + file.getAbsolutePath())));
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Appends content and a line separator in the default charset. It creates the file when
     * absent, but not its parent folder. Failures at create, write or close are printed and
     * logged, never thrown.
     */
    public static void appendToFile(String fileName, String content) {
        File toFile = new File(fileName);
        if (!toFile.exists()) {
            try {
                toFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
        BufferedWriter writer = null;
        try {
            // The true flag opens the file in append mode, so existing lines are kept.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(toFile, true)));
            writer.write(content, 0, content.length());
            writer.newLine();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
        }
    }

    /**
     * Prefix and content are joined by one space, e.g. prefix "P" and content "x" write the line
     * "P x".
     */
    public static void appendLogLine(String fileName, String content) {
        String logLine = LogPrefixProvider.getPrefix() + " " + content;
        appendToFile(fileName, logLine);
    }


}
