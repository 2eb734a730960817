/*
 * Downloads a URL with Volley as a GET request and writes the body to a local file, reporting
 * progress and errors through LoadCallback. parseNetworkResponse passes the raw bytes through.
 * deliverResponse copies them to filePath in 10 KB chunks and posts throttled progress to the main
 * thread, where error callbacks are posted too. Caching is off and no retry is made.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileDownloadRequest extends Request<byte[]> {

    private String filePath;
    private LoadCallback callback;

    public FileDownloadRequest(String url, String filePath, LoadCallback callback) {
        super(Method.GET, url, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError e) {
                // Posts the failure to the main looper so that onFail runs on the main thread.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(() -> callback.onFail(e.getMessage()));

            }
        });
        LogHelper.log(StringDecoder.a("") + url);

        this.filePath = filePath;
        this.callback = callback;
        // Each download goes to the network rather than to Volley's cache.
        setShouldCache(false);
        configureRetry();
    }

    private void configureRetry() {
        // Sets a timeout of 60 000 ms with zero retries and a backoff multiplier of 0, so one
        // failed attempt ends the request.
        setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0, 0));
    }

    private void reportProgress(int progress) {
        // Progress is delivered through onSuccess, once per throttled step, with the same file
        // path each time.
        this.callback.onSuccess(progress, this.filePath);
    }

    private void reportError(IOException e) {
        this.callback.onFail(e.getMessage());
    }

    @Override
    public void deliverResponse(byte[] response) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        try {
            long total = response.length;// 取得容量

            // 输入流
            InputStream inputSteam = new ByteArrayInputStream(response);

            File file = new File(filePath);
            // An existing file is deleted and recreated before writing.
            if (file.exists()) {
                file.delete();
                file.createNewFile();
            }
            // 输出流
            BufferedOutputStream outputSteam = new BufferedOutputStream(
                    new FileOutputStream(file));// 写数据
            byte[] buffer = new byte[1024 * 10];// 每次写入多少byte
            int readLength = 0;// 每次读取长度
            long current = 0; // 当前读到的
            long lastTime = 0;
            // An empty body ends the loop at once, leaving an empty file and no progress call.
            while ((readLength = inputSteam.read(buffer)) != -1) { // 读取
                current += readLength;
                // 写
                outputSteam.write(buffer, 0, readLength);
                long time = System.currentTimeMillis();
                // Percentage of bytes copied: with a 50 000-byte body, the first 10 240-byte chunk
                // gives (int) 20.48 = 20.
                int progress = (int) (1.0f * current / total * 100);

                // Reports at most about once every 200 ms but always reports the final 100.
                // Because lastTime starts at 0, the first chunk is always reported.
                if (time > (lastTime + 200) || progress == 100) {
                    mainHandler.post(() -> reportProgress(progress));
                    lastTime = time;
                }
            }
            // 停止流
            outputSteam.flush();
            outputSteam.close();
            inputSteam.close();

        } catch (IOException e) {
            e.printStackTrace();
            // A read or write failure is reported on the main thread through onFail.
            mainHandler.post(() -> reportError(e));
        }
    }

    @Override
    public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response.data,
                HttpHeaderParser.parseCacheHeaders(response));
    }
}
