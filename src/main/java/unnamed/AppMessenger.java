/*
 * Singleton MessageHandler that starts a new thread whenever a non-null handler registers for
 * MSG_APK_FILES. That thread walks the whole external storage tree depth-first, parses every file
 * ending in .apk with ApkInfoUtils and posts one message whose obj is the collected list. Each
 * registration starts its own walk, so two registrations mean two scans and two messages. The
 * context kept is the application context, so the singleton never holds an activity.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;

/**
 * Reports the installation packages (.apk) on the storage: a handler that registers for
 * MSG_APK_FILES gets the list (ArrayList of ApkFileInfo) once the storage has been searched.
 */
public class AppMessenger extends MessageHandler {

    public static final int MSG_APK_FILES = 20401;

    private static AppMessenger instance;

    private final Context context;
    private volatile boolean enabled = true;

    private AppMessenger(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AppMessenger getInstance(Context context) {
        if (instance == null) {
            instance = new AppMessenger(context);
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void addHandler(int what, Handler handler) {
        super.addHandler(what, handler);
        if (what == MSG_APK_FILES && handler != null) {
            // The walk runs off the calling thread because it touches every file on the storage;
            // the result arrives later through postMessage.
            new Thread(this::searchApkFiles).start();
        }
    }

    private void searchApkFiles() {
        ArrayList<ApkFileInfo> apkList = new ArrayList<>();
        collectApkFiles(Environment.getExternalStorageDirectory(), apkList);
        Message msg = new Message();
        msg.what = MSG_APK_FILES;
        msg.obj = apkList;
        postMessage(msg);
    }

    private void collectApkFiles(File dir, ArrayList<ApkFileInfo> apkList) {
        File[] files = dir.listFiles();
        // listFiles returns null for folders that cannot be read, so those branches are skipped
        // silently.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectApkFiles(file, apkList);
            } else if (file.getName().toLowerCase().endsWith(".apk")) {
                ApkFileInfo info = ApkInfoUtils.getApkInfo(context, file.getAbsolutePath());
                if (info != null) {
                    apkList.add(info);
                }
            }
        }
    }
}
