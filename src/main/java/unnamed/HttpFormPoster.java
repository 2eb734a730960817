package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Sends a map as a URL-encoded form body and logs the response. postForm opens the connection
 * through openConfiguredConnection. That method applies a 3000 ms connect and read timeout and,
 * for HTTPS, an SSL socket factory from a new SSLContext. postForm then builds and writes the body
 * and logs each response line. Nothing is returned to the caller, and errors propagate as
 * exceptions.
 */
public class HttpFormPoster {

    private static final String TAG = StringFog.decrypt("");
    //超时时间
    private static final int TIMEOUT_MS = 3000;

    public static void postForm(Map<?, ?> data, URL url) throws IOException, KeyManagementException, NoSuchAlgorithmException {
        URLConnection conn = openConfiguredConnection(url);

        StringBuilder msgBuilder = new StringBuilder();
        // Keys and values are cast to String, so a non-String entry fails with ClassCastException;
        // pairs follow the map's key iteration order.
        Iterator<?> iterator = data.keySet().iterator();
        while (iterator.hasNext()) {
            // The separator goes before every pair except the first, so {a=1, b=x y} becomes
            // a=1&b=x+y.
            if (msgBuilder.length() != 0) {
                msgBuilder.append('&');
            }
            String keyStr = (String) iterator.next();
            msgBuilder.append(URLEncoder.encode(keyStr, StringFog.decrypt("")));
            msgBuilder.append('=');
            msgBuilder.append(URLEncoder.encode((String) data.get(keyStr), StringFog.decrypt("")));
        }

        // Output must be enabled before getOutputStream is called; for HTTP connections this also
        // makes the default method POST.
        conn.setDoOutput(true);
        OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
        AppLog.debug(TAG, StringFog.decrypt(""));
        writer.write(msgBuilder.toString());
        writer.flush();
        writer.close();

        AppLog.debug(TAG, StringFog.decrypt(""));
        // Reading the input stream waits for the response; the lines are only logged, never parsed
        // or returned.
        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
        String line;
        while ((line = reader.readLine()) != null) {
            AppLog.debug(TAG, line);
        }
        reader.close();
    }

    private static URLConnection openConfiguredConnection(URL url) throws IOException, NoSuchAlgorithmException, KeyManagementException {
        URLConnection conn = url.openConnection();
        if (conn instanceof HttpsURLConnection) {
            // The protocol name comes from a decrypted constant, and an empty key manager array
            // means no client certificate is offered.
            SSLContext context = SSLContext.getInstance(StringFog.decrypt(""));
            // 使用系统默认的证书校验
            context.init(new KeyManager[0], null, new SecureRandom());
            SSLSocketFactory socketFactory = context.getSocketFactory();
            ((HttpsURLConnection) conn).setSSLSocketFactory(socketFactory);
        }
        // Applied to every connection, HTTPS or not: 3000 ms to connect and again for each
        // blocking read.
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        return conn;
    }
}
