/*
 * Reads a line-based dictionary from the given stream, or from the bundled asset "kfmt.dat" when
 * the stream is null, into a table keyed by the text before each line's first colon. Each entry
 * keeps the whole line as its name. An I/O failure leaves the table null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class KfmtDictionary {

    public PointTable<String, RequestParams2> dictionary;

    public KfmtDictionary(Context context, InputStream kfmtInputStream) {
        InputStream inputStream = kfmtInputStream;
        BufferedReader reader = null;
        try {
            if (inputStream == null) {
                inputStream = context.getAssets().open("kfmt.dat");
            }
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String temp;

            dictionary = new PointTable<>();
            while ((temp = reader.readLine()) != null) {
                // Only the first colon splits the line: for "ab:cd:e" the key is "ab" and the name
                // is the full line. Empty lines and lines without a colon are logged as fatal and
                // skipped.
                if (!TextUtils.isEmpty(temp) && temp.contains(":")) {
                    String key = temp.substring(0, temp.indexOf(":"));
                    RequestParams2 kfmt = new RequestParams2();
                    kfmt.type = key;
                    kfmt.name = temp;
                    dictionary.put(key, kfmt);
                } else {
                    InfocLogger.fatal("kfmt.dat 文件可能被篡改，请检查");
                }
            }
        } catch (IOException e) {
            // A failed open or read discards the partly filled table, so callers must handle a
            // null dictionary.
            dictionary = null;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                InfocLogger.logException(e);
            }
        }
    }
}
