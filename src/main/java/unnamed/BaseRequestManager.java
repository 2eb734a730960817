/*
 * Gives each server request manager the application context and one Volley RequestQueue shared by
 * every instance, with subclasses supplying getBaseUrl.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Base of the server request managers: the context, the shared request queue and the server
 * address each manager names.
 */
public abstract class BaseRequestManager {

    private static RequestQueue sharedQueue;

    protected Context context;
    protected RequestQueue requestQueue;

    public BaseRequestManager(Context context) {
        // Set before init runs, since init needs the context for the cache folder.
        this.context = context.getApplicationContext();
        init();
    }

    public void init() {
        // The class lock lets only the first instance create and start the queue, with a disk
        // cache in cacheDir/volley; later instances reuse it.
        synchronized (BaseRequestManager.class) {
            if (sharedQueue == null) {
                sharedQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                        new BasicNetwork(new HurlStack()));
                sharedQueue.start();
            }
        }
        requestQueue = sharedQueue;
    }

    public abstract String getBaseUrl();
}
