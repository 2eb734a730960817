/*
 * Sends device parameters to a remote endpoint and stores the anti-spam configuration that comes
 * back. run builds the URL and an encrypted body, posts it through HttpSender and passes the reply
 * to handleResponse. handleResponse decrypts and parses the payload and saves it through
 * RemoteConfig. Any exception in either step is dropped silently, so a failed upload writes
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.gs.wp.un.AntiSpamConfig;

import org.json.JSONObject;

/**
 * 反作弊上报任务
 */
public class AntiSpamUploadTask implements Runnable {

    public Context context;

    public AntiSpamUploadTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            String url = AppConfig5.key + AppConfig5.valueB;
            String query = RequestParams.buildQuery(context);
            // The query string is attached only when it is non-empty, so no bare question mark is
            // added.
            if (!TextUtils.isEmpty(query)) {
                url = url + "?" + query;
            }
            JSONObject body = new JSONObject();
            JSONObject params = RequestParams.buildBody(context);
            // With null params the body stays an empty JSON object with no data field.
            if (params != null) {
                CipherUtils cipher = new CipherUtils(context);
                body.put("data", cipher.encrypt(params.toString()));
            }
            HttpSender sender = new HttpSender(context, null);
            String response = sender.send(url, body.toString().getBytes());
            handleResponse(response);
        } catch (Exception e) {
        }
    }

    private void handleResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int code = json.optInt("result", 0);
            // A missing result field reads as 0 and returns here, like any value other than 1.
            if (code != 1) {
                return;
            }
            String encrypted = json.getString("antispamSdkRsp");
            CipherUtils cipher = new CipherUtils(context);
            String decrypted = cipher.decrypt(encrypted);
            if (TextUtils.isEmpty(decrypted)) {
                return;
            }
            AntiSpamConfig data = ResponseParser.parse(decrypted);
            RemoteConfig config = new RemoteConfig(context);
            // When parsing yields no config, only the last-update time is set; the raw response is
            // saved only together with a parsed config.
            if (data != null) {
                config.saveConfig(response, data);
            } else {
                config.setLastUpdate(System.currentTimeMillis());
            }
        } catch (Exception e) {
        }
    }
}
