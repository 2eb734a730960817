/*
 * Adapts a Volley error callback to RequestCallback by posting each error to the main thread,
 * where ErrorRunnable passes its message on.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 *  错误分发
 */
public class ErrorDispatcher implements Response.ErrorListener {
    public final RequestCallback callback;

    public ErrorDispatcher(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A new Handler on the main looper for each error makes onError run on the UI thread,
        // whatever thread Volley reports from.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ErrorRunnable(this, error));
    }
}
