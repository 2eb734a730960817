/*
 * A registry from what-codes to Android Handlers that fans each message out to all of them.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each message posted to it on to the handlers registered for its what-code.
 */
public class MessageHandler {

    /**
     * ConcurrentHashMap and CopyOnWriteArrayList let handlers be added or removed while
     * postMessage iterates. The loop sees a snapshot of the list.
     */
    private final Map<Integer, List<Handler>> handlers = new ConcurrentHashMap<>();

    /**
     * A null handler is ignored, and a handler already registered for this code is not added
     * again.
     */
    public void addHandler(int what, Handler handler) {
        if (handler == null) {
            return;
        }
        List<Handler> list = handlers.get(what);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            handlers.put(what, list);
        }
        if (!list.contains(handler)) {
            list.add(handler);
        }
    }

    public void removeHandler(int what, Handler handler) {
        List<Handler> list = handlers.get(what);
        if (list != null) {
            list.remove(handler);
        }
    }

    /** Sends a copy of the message to every handler registered for msg.what. */
    public void postMessage(Message msg) {
        List<Handler> list = handlers.get(msg.what);
        if (list == null) {
            return;
        }
        for (Handler handler : list) {
            // Each handler gets its own copy from Message.obtain, since one Message may be queued
            // only once. The caller keeps ownership of msg, and it is not recycled here.
            handler.sendMessage(Message.obtain(msg));
        }
    }
}
