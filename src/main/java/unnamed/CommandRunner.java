/*
 * Runs a shell command as a Runnable and keeps two results: the fifth slash-separated field of the
 * first output line containing "avg", and whether the process exited with status zero. Read
 * getOutput and isSuccess only after run has finished.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class CommandRunner implements Runnable {

    private String command;
    private String output;
    private boolean success;

    public CommandRunner(String command) {
        this.command = command;
    }

    public String getOutput() {
        return output;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public void run() {
        try {
            Process process = Runtime.getRuntime().exec(command);
            BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = br.readLine()) != null) {
                if (line.contains("avg")) {
                    String[] temp = line.split("/");
                    // For a line like "rtt min/avg/max/mdev = 1.0/2.0/3.0/0.5 ms", splitting on
                    // "/" gives "rtt min", "avg", "max", "mdev = 1.0", "2.0", and so on, so index
                    // 4 is "2.0".
                    setOutput(temp[4]);
                    break;
                }
            }

            int value = process.waitFor();
            setSuccess(0 == value);
        } catch (Exception e) {
            // Any failure, such as an exec error or a matching line with fewer than five fields,
            // ends here with success left false.
            e.printStackTrace();
        }
    }
}
