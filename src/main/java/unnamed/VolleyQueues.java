/*
 * Creates one Volley request queue on first use and hands that same queue to every later caller.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley request queue of the ad SDK's requests.
 */
public final class VolleyQueues {

    private static RequestQueue sQueue;

    private VolleyQueues() {
    }

    public static synchronized RequestQueue getRequestQueue(Context context) {
        // synchronized keeps concurrent first calls from making two queues. The application
        // context keeps the queue from holding an activity, and later context arguments are
        // ignored.
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sQueue;
    }
}
