// Stand-in for the statistics server upload (sceneadsdk event cache): takes the events and sends nothing.
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class EventCacheManager {

    private static final EventCacheManager INSTANCE = new EventCacheManager();

    private EventCacheManager() {
    }

    public static EventCacheManager getInstance(Context context) {
        return INSTANCE;
    }

    public void addEvent(String eventName, JSONObject properties) {
    }
}
