/*
 * Runs on the main thread after ErrorDispatcher posts it, and hands the Volley error's message to
 * the dispatcher's callback.
 */
package unnamed;

import com.android.volley.VolleyError;

/**
 * 回调错误信息
 */
public class ErrorRunnable implements Runnable {
    public final ErrorDispatcher dispatcher;
    public final VolleyError error;

    public ErrorRunnable(ErrorDispatcher dispatcher, VolleyError error) {
        this.dispatcher = dispatcher;
        this.error = error;
    }

    @Override
    public void run() {
        // A null callback means no one asked to be told, so the error is dropped.
        if(dispatcher.callback != null) {
            dispatcher.callback.onError(error.getMessage());
        }
    }
}
