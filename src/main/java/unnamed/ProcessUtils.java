/*
 * Looks up a process's command line by pid. It first reads /proc/<pid>/cmdline directly. If that
 * read fails or yields no line, it runs cat on the same path instead. runCommand is the shared
 * helper: it runs a command and returns its standard output joined line by line, and it swallows
 * any failure and returns whatever it gathered so far.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * @ClassName ProcessUtils
 * @Description 根据pid找到processName
 */
public class ProcessUtils {

    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // The %1$s placeholder formats the pid as text, so pid 1234 gives /proc/1234/cmdline.
            reader = new BufferedReader(new FileReader(String.format("/proc/%1$s/cmdline", pid)));
            String processName = reader.readLine();
            if (processName != null) {
                // trim drops every character up to U+0020 at both ends, which includes the NUL
                // bytes that cmdline uses to separate arguments.
                return processName.trim();
            }
        } catch (IOException e) {
            // fall back to the shell command below
        } finally {
            try {
                reader.close();
            } catch (Exception e) {
                //ignore
            }
        }
        // Reached when the direct read threw or returned null. runCommand returns an empty string
        // on failure, so this result is never null.
        return runCommand(String.format("cat /proc/%1$s/cmdline", pid)).trim();
    }

    public static String runCommand(String command) {
        String text = "";
        try {
            Process p = Runtime.getRuntime().exec(command);
            BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String tmp;
            while ((tmp = br.readLine()) != null) {
                // Each line gets a trailing newline, so output lines "a" and "b" become "a\nb\n";
                // the caller's trim removes the last one.
                text += (tmp + "\n");
            }
            br.close();
        } catch (Exception e) {
            //ignore
        }
        return text;
    }
}
