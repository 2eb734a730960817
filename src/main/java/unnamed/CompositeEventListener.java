/*
 * Fans each EventListener2 callback out to every registered listener, so callers hold one lazily
 * created shared instance instead of many listeners. Listeners can be registered and removed from
 * any thread, even while callbacks are being delivered.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public class CompositeEventListener implements EventListener2 {

    /**
     * Copy-on-write set: each loop iterates a snapshot, so adding or removing during a broadcast
     * does not throw and affects only later broadcasts; a listener added twice is stored once.
     */
    public final CopyOnWriteArraySet<EventListener2> listeners = new CopyOnWriteArraySet<>();

    /**
     * volatile is what lets the double-checked creation in getInstance publish a fully built
     * object to other threads.
     */
    public static volatile CompositeEventListener instance;

    public static CompositeEventListener getInstance() {
        if (instance == null) {
            synchronized (CompositeEventListener.class) {
                if (instance == null) {
                    instance = new CompositeEventListener();
                }
            }
        }
        return instance;
    }

    @Override
    public void onTrack(String event, String key, String value) {
        // An exception from one listener stops the loop and reaches the caller, so the remaining
        // listeners miss that event; the other callbacks behave the same way.
        for (EventListener2 listener : listeners) {
            listener.onTrack(event, key, value);
        }
    }

    @Override
    public void onVerify(String event, String value) {
        for (EventListener2 listener : listeners) {
            listener.onVerify(event, value);
        }
    }

    @Override
    public void onConfig(boolean success, JSONObject config) {
        for (EventListener2 listener : listeners) {
            listener.onConfig(success, config);
        }
    }

    @Override
    public void onResult(boolean success, String category, String tag, String label, String value, String extra, String message) {
        for (EventListener2 listener : listeners) {
            listener.onResult(success, category, tag, label, value, extra, message);
        }
    }

    @Override
    public void onResponse(boolean success, JSONObject response) {
        for (EventListener2 listener : listeners) {
            listener.onResponse(success, response);
        }
    }

    public void addListener(EventListener2 listener) {
        // Null is ignored rather than stored, so the broadcast loops never meet a null element.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(EventListener2 listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }
}
