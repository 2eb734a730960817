/*
 * Wraps one Volley request so callers can cancel it without holding the Request itself. The
 * private constructor makes create the only way to build one.
 */
package unnamed;

import com.android.volley.Request;

/**
 * A request on its way; cancel() takes it back.
 */
public final class RequestHandle {

    private final Request<?> request;

    private RequestHandle(Request<?> request) {
        this.request = request;
    }

    public static RequestHandle create(Request<?> request) {
        return new RequestHandle(request);
    }

    public void cancel() {
        request.cancel();
    }
}
