/*
 * Process-wide singleton list of update listeners, created lazily by the nested Holder class on
 * the first getInstance call. Every method locks the hub, so notifyListeners runs each onUpdate on
 * the caller's thread while holding that lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听器中心，通知已注册的监听器更新
 */

public class ListenerHub {

    public interface Listener {
        void onUpdate();
    }

    private List<Listener> listeners = new ArrayList<>();

    public static final class Holder {
        private static final ListenerHub kInstance = new ListenerHub();
        public static ListenerHub getInstance() {
            return kInstance;
        }
    }

    public static ListenerHub getInstance() {
        return Holder.getInstance();
    }

    public synchronized
    void addListener(Listener listener){
        // Nulls and listeners already present by equals are ignored, so a listener is notified
        // once per notify call.
        if(listener!=null && !listeners.contains(listener)){
            listeners.add(listener);
        }
    }

    public synchronized
    void clearListeners(){
        listeners.clear();
    }

    public synchronized void notifyListeners(){
        for (Listener listener : listeners) {
            if( listener!=null){
                listener.onUpdate();
            }
        }
    }

    private ListenerHub(){

    }

}
