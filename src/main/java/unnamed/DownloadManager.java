/*
 * Wraps the platform's android.app.DownloadManager in a lazily created singleton. enqueue builds a
 * request for a URL, saves the file under the app's external Downloads folder with the given file
 * name, and hands the request to the system service. The id goes to the listener synchronously
 * before it is returned, so both see the same value.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads files through the system's download service into the app's download folder.
 */
public final class DownloadManager {

    /** Told when the download was handed to the system. */
    public interface Listener {
        void onEnqueued(long downloadId);
    }

    private static DownloadManager instance;
    private final Context context;

    private DownloadManager(Context context) {
        // Keeps the application context, so the singleton holds no activity. The context from the
        // first getInstance call is kept for all later calls.
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public long enqueue(String url, String fileName, Listener listener, boolean hidden) {
        // The platform Request constructor throws IllegalArgumentException for a URL whose scheme
        // is not http or https.
        android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        // hidden suppresses the notification entirely, which the system allows only with the
        // DOWNLOAD_WITHOUT_NOTIFICATION permission. Otherwise a notification shows while the
        // download runs and after it completes.
        request.setNotificationVisibility(hidden
                ? android.app.DownloadManager.Request.VISIBILITY_HIDDEN
                : android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file lands in the app-specific external directory, which needs no storage permission
        // and is removed together with the app.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        android.app.DownloadManager system =
                (android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = system.enqueue(request);
        if (listener != null) {
            listener.onEnqueued(id);
        }
        return id;
    }
}
