/*
 * Manages app-download tasks: each app's file goes to one target file per app code, and every
 * state change reaches the DownloadCallback as a status string with the package name. setTasks
 * comes first; it seeds task statuses and registers a package receiver so installs and removals
 * come back through onPackageAdded and onPackageRemoved. Selected events also go to ReportManager
 * with the task's type and URL, and release is meant as the last call.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadManager2 implements PackageReceiver.PackageListener {

    private List<DownloadTask2> tasks;
    private Downloader downloader;
    /**
     * Weak so the manager never keeps the caller's Context alive; users re-read it, and several
     * return early once it has been collected.
     */
    public WeakReference<Context> contextRef;
    private DownloadCallback callback;
    private BroadcastReceiver receiver;

    public DownloadManager2(Context context, DownloadCallback callback) {
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
        this.downloader = new Downloader();
    }

    /**
     * Case-insensitive linear search returning the first match, or null when no list has been set
     * or nothing matches.
     */
    private DownloadTask2 findTask(String appCode) {
        if (tasks == null) {
            return null;
        }
        DownloadTask2 task = null;
        for (DownloadTask2 t : tasks) {
            if (t.getPackageName().equalsIgnoreCase(appCode)) {
                task = t;
                break;
            }
        }
        return task;
    }

    /**
     * Every status check and download for an app uses this one file, so its presence is what the
     * status checks test.
     */
    private File getTargetFile(String appCode) {
        return new File(IConstants.y.e, String.format(Locale.getDefault(), StringDecoder.decode(""), appCode));
    }

    private void notifyTask(String action, String appCode) {
        DownloadTask2 task = findTask(appCode);
        if (task == null) {
            return;
        }
        String type = task.getType();
        String url = task.getUrl();
        reportTask(action, type, url);
    }

    private void reportTask(String action, String type, String url) {
        // An empty field or a collected Context drops the report; a JSON failure is only logged,
        // and the report still goes out with the fields already added.
        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(type) || TextUtils.isEmpty(url)) {
            return;
        }
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        JSONObject jo = new JSONObject();
        try {
            jo.put(StringDecoder.decode(""), type);
            jo.put(StringDecoder.decode(""), url);
        } catch (JSONException e) {
            LogUtils.loge(StringDecoder.decode(""), e);
        }
        ReportManager.getInstance(context).report(action, jo);
    }


    @Override
    public void onPackageAdded(String packageName) {
        String appCode = packageName;
        DownloadTask2 task = findTask(appCode);
        if (task == null) {
            return;
        }
        // Installs of packages that have no task are ignored.
        callback.dispatch(StringDecoder.decode(""), appCode);
        reportTask(StringDecoder.decode(""), task.getType(), task.getUrl());
    }

    @Override
    public void onPackageRemoved(String packageName) {
        String appCode = packageName;
        // There is no task lookup here, so every removal dispatches: a collected Context or a
        // missing permission picks one status, otherwise the target file's presence decides.
        String status;
        Context context = contextRef.get();
        if (context == null || ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            status = StringDecoder.decode("");
        } else {
            File f = getTargetFile(appCode);
            if (!f.exists() || !f.isFile()) {
                status = StringDecoder.decode("");
            } else {
                status = StringDecoder.decode("");
            }
        }
        callback.dispatch(status, packageName);
    }

    /**
     * Stops the downloader, unregisters the receiver, then drops tasks and callback; the context
     * reference is cleared only when a receiver existed. Later calls would reach the nulled
     * fields, so nothing should follow this.
     */
    public void release() {
        if (downloader != null) {
            downloader.release();
            downloader = null;
        }
        if (receiver != null) {
            if (contextRef != null) {
                Context context = contextRef.get();
                if (context != null) {
                    context.unregisterReceiver(receiver);
                }
                contextRef.clear();
                contextRef = null;
            }
            receiver = null;
        }
        if (tasks != null) {
            tasks.clear();
            tasks = null;
        }

        if (callback != null) {
            callback = null;
        }
    }

    /**
     * Recomputes each task's status: installed apps get one of two statuses by whether their
     * download is still running, others get a default that is swapped out when the target file is
     * missing. All tasks then go out in one callback as a JSON array string.
     */
    public void setTasks(List<DownloadTask2> tasks) {
        Context context = contextRef.get();
        Set<String> downloading = downloader.getDownloadingSet(context);
        List<String> installed = AppUtils2.getInstalledPackages(context);

        this.tasks = tasks;
        JSONArray array = new JSONArray();
        for (int i = 0; i < tasks.size(); i++) {
            DownloadTask2 task = tasks.get(i);
            String appCode = task.getPackageName();
            if (installed != null && installed.contains(appCode)) {
                String status = StringDecoder.decode(downloading != null && downloading.contains(appCode) ? "" : "");
                task.setStatus(status);
            } else {
                String status = StringDecoder.decode("");
                File f = getTargetFile(appCode);
                if (!f.exists() || !f.isFile()) {
                    status = StringDecoder.decode("");
                }
                task.setStatus(status);
            }
            try {
                // Each task lands at its list index; if toJson fails for index 1 of three, putting
                // index 2 pads slot 1 with null.
                array.put(i, task.toJson());
            } catch (JSONException e) {
                LogUtils.loge(StringDecoder.decode(""), e);
            }
        }

        // Guarded so repeated setTasks calls register only one receiver.
        if (receiver == null) {
            receiver = PackageReceiver.registerPackageReceiver(context, this);
        }
        callback.dispatch(StringDecoder.decode(""), array.toString());
    }

    public void checkFile(String appCode) {
        File f = getTargetFile(appCode);
        // A successful install ends here; otherwise a callback fires only for a missing file, so
        // an existing file that fails to install dispatches nothing.
        if (AppUtils2.installApk(contextRef.get(), f)) {
            return;
        }
        if (!f.exists() || !f.isFile()) {
            callback.dispatch(StringDecoder.decode(""), appCode);
        }
    }

    public void refreshStatus(String appCode) {
        Context context = contextRef.get();
        // Tries launching, then installing; a status is dispatched only when both return false.
        if (context == null || AppUtils2.launchApp(context, appCode) || AppUtils2.installApp(context, appCode)) {
            return;
        }
        String status = StringDecoder.decode("");
        // Without the permission the default status stands; with it the target file's presence
        // picks the status.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            File f = getTargetFile(appCode);
            if (!f.exists() || !f.isFile()) {
                status = StringDecoder.decode("");
            } else {
                status = StringDecoder.decode("");
            }
        }
        callback.dispatch(status, appCode);
    }

    public void download(String url, String appCode) {
        File target = getTargetFile(appCode);
        String path = target.getPath();
        // appCode rides along as the job tag, which the listener reads back with getTag.
        downloader.start(url, path, appCode, new DownloadListenerAdapter() {
            @Override
            public void onStart(DownloadJob task) {
                String appCode = (String) task.getTag();
                callback.dispatch(StringDecoder.decode(""), appCode);
                notifyTask(StringDecoder.decode(""), appCode);
            }

            @Override
            public void onPause(DownloadJob task, int progress, int max) {
                // Progress 30 of max 120 gives "25.0"; a max of 0 yields Infinity or NaN rather
                // than an exception.
                String progressPercent = String.valueOf(progress * 100F / max);
                callback.dispatch(StringDecoder.decode(""), task.getTag(), progressPercent);
            }

            @Override
            public void onFailed(DownloadJob task, Throwable e) {
                callback.dispatch(StringDecoder.decode(""), task.getTag());
            }
        });
        notifyTask(StringDecoder.decode(""), appCode);
    }

    public void cancel(String appCode) {
        downloader.cancel(appCode);
    }

    public void openSettings() {
        Context context = contextRef.get();
        Intent intent = new Intent(StringDecoder.decode(""));
        // The data URI combines a scheme with this app's package name; a failure to start the
        // activity is only printed.
        intent.setData(Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
