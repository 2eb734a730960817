// Stand-in for the statistics server upload (sceneadsdk): takes the events and sends nothing.
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class UploadManager {

    private static final UploadManager INSTANCE = new UploadManager();

    private UploadManager() {
    }

    public static UploadManager getInstance() {
        return INSTANCE;
    }

    public void execUpload(Context context, String eventName, JSONObject properties) {
    }
}
