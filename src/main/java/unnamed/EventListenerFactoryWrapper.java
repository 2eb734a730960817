/*
 * A factory that hands the same EventListener to every OkHttp call, first passing the listener and
 * the call to EventListener.a.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.EventListener;

public final class EventListenerFactoryWrapper implements EventListener.Factory {
    public final EventListener listener;

    public EventListenerFactoryWrapper(EventListener listener) {
        this.listener = listener;
    }

    @Override
    public final EventListener create(Call call) {
        EventListener listener = this.listener;
        EventListener.a(listener, call);
        return listener;
    }
}
