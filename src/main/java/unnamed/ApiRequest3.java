/*
 * Sends one HTTP request through OkHttp and delivers the outcome to an ApiCallback on the main
 * thread. send builds a GET when no JSON object is given and a POST otherwise, and both carry a
 * header holding the report JSON from ReportUtils2. The shared client is created on first use.
 * Network failures, 500 or 502 responses, empty bodies and parse errors all end in onError; any
 * other body is parsed with fastjson into the callback's generic type argument and passed to
 * onSuccess.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lorvaria.cleaner.base.CleanerApplication;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ApiRequest3 {

    /**
     * Built by initClient on the first send and reused by every later call.
     */
    private static OkHttpClient httpClient;

    public static void send(final String url, JSONObject jsonObject, final ApiCallback callback) {
        if (httpClient == null) {
            initClient();
        }
        Request req;
        if (jsonObject == null) {
            req = new Request.Builder()
                    .url(url)
                    .get()
                    .addHeader(StringDecoder.decode(""), ReportUtils2.buildReportJson(CleanerApplication.get()).toString())
                    .build();
        } else {
            // With a non-null JSON object, the request is a POST whose body is
            // jsonObject.toString().
            RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode("")), jsonObject.toString());
            req = new Request.Builder()
                    .url(url)
                    .addHeader(StringDecoder.decode(""), ReportUtils2.buildReportJson(CleanerApplication.get()).toString())
                    .post(body)
                    .build();
        }
        // enqueue runs the call off the calling thread, so both callbacks below post to the main
        // looper before they touch callback.
        httpClient.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // With a null callback, failures and results are dropped without notice.
                        if (callback != null && callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();
                // The body is read on the network thread, and the posted task captures only the
                // resulting string; a missing body counts as empty and so leads to onError below.
                final String ret = responseBody == null ? "" : responseBody.string();
                final int code = response.code();
                LogHelper.logWithTag(StringDecoder.decode(""), StringDecoder.decode("") + code);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            // A 500 or 502 reports the raw body as the error text; other
                            // non-success codes such as 404 still go on to parsing.
                            if (code == 502 || code == 500) {
                                callback.onError(ret);
                            } else if (TextUtils.isEmpty(ret)) {
                                callback.onError(StringDecoder.decode(""));
                            } else {
                                try {
                                    // the bean type is the callback's generic type argument
                                    Type type = callback.getClass().getGenericInterfaces()[0];
                                    // Works only when the callback's class names a parameterized
                                    // type as its first generic interface, e.g. an anonymous
                                    // ApiCallback<Foo>; otherwise the index or cast throws and the
                                    // catch passes the message to onError.
                                    Type genericType = ((ParameterizedType) type).getActualTypeArguments()[0];
                                    Object bean = JSON.parseObject(ret, genericType);
                                    // A parsed object that is not an ApiResponse throws
                                    // ClassCastException, which also goes to onError.
                                    callback.onSuccess((ApiResponse) bean);
                                } catch (Exception e) {
                                    callback.onError(e.getMessage());
                                }
                            }

                        }
                    }
                });
            }
        });
    }

    private static void initClient() {
        // Only the connect timeout is set, to 10 seconds; read and write timeouts keep OkHttp's
        // defaults.
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .build();
    }

}
