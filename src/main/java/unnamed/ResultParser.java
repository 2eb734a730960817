/*
 * Parses a CRLF-separated text block into a result code and a time. The first three lines must be
 * a "[common]" header, then a "result=" line, then a "time=" line. A wrong prefix returns null,
 * while a number that fails to parse is only logged and leaves that field at 0.
 */
package unnamed;

import android.text.TextUtils;

public final class ResultParser {

    public int result = 0;
    public long time = 0;

    public static ResultParser parse(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // Only "\r\n" separates lines, so text with bare "\n" endings stays one line and yields a
        // default instance.
        String lines[] = content.split("\r\n");

        ResultParser result = new ResultParser();
        // With fewer than three lines, every check is skipped and the method returns an instance
        // with result 0 and time 0, not null.
        if (lines != null && lines.length >= 3) {
            if (!lines[0].contains("[common]")) {
                return null;
            }
            if (!lines[1].startsWith("result=")) {
                return null;
            }
            // substring(7) removes "result=", so "result= 42 " gives 42.
            String sr = lines[1].substring(7).trim();
            try {
                int r = Integer.parseInt(sr);
                result.result = r;
            } catch (NumberFormatException e) {
                InfocLogger.logException(e);
            }
            if (!lines[2].startsWith("time=")) {
                return null;
            }
            // substring(5) removes "time=" in the same way.
            String st = lines[2].substring(5).trim();
            try {
                long tt = Long.parseLong(st);
                result.time = tt;
            } catch (NumberFormatException e) {
                InfocLogger.logException(e);
            }
        }

        return result;
    }
}
