/*
 * Wraps a router Callback. Every response is logged, and one whose code is not 1 also sends its
 * message as failMsg to the stats listener. The response is then forwarded to the delegate once,
 * after which the delegate is dropped.
 */
package unnamed;

import com.nearme.instant.router.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public final class ResponseCallbackWrapper extends Callback {

    private final String tag = "router_response";

    private Callback delegate;

    public ResponseCallbackWrapper() {
    }

    /**
     * Null is replaced with a DefaultCallback, so the next onResponse still has a target.
     */
    public final void setDelegate(Callback delegate) {
        if (delegate == null) {
            this.delegate = new DefaultCallback();
        } else {
            this.delegate = delegate;
        }
    }

    @Override
    public final void onResponse(Response response) {
        if (1 != response.getCode()) {
            Map<String, String> uploadParams = new HashMap<>();
            uploadParams.put("failMsg", response.getMsg());
            StatsManager.getInstance().getStatListener().onStat(uploadParams);
        }

        RouterLog.info(tag, response.toString());
        if (null != delegate) {
            delegate.onResponse(response);
            // Once cleared, later responses are only logged and reported until setDelegate is
            // called again.
            delegate = null;
        }
    }
}
