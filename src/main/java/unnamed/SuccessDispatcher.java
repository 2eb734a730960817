/*
 * Volley success listener that posts each parsed JSON response to the main thread, where
 * SuccessRunnable converts it and calls the RequestCallback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 分发
 */
public class SuccessDispatcher implements Response.Listener<JSONObject> {
    public final RequestCallback callback;

    public SuccessDispatcher(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        // 该回调是运行在主线程中的
        Handler handler = new Handler(Looper.getMainLooper());
        // A fresh Handler on the main looper for each response; the runnable keeps this dispatcher
        // so it can reach the callback.
        handler.post(new SuccessRunnable(this, response));
    }
}
