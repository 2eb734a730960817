/*
 * Starts app downloads through DownloadManager3, relays download events to registered AdCallback
 * listeners on the main thread, shows a progress notification for market downloads and passes
 * finished files to the installer. Each URL maps to a fixed target path and from there to a task
 * id, so the static queries can look up status and byte counts from the URL alone. A single shared
 * listener guards the callback list and the url list with the lock object. downloadWithCallback
 * uses its own per-task listener, so those tasks reach no AdCallback, notification or installer.
 * The constructor configures the engine, binds its service and registers an install receiver.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.ImageUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdDownloadManager {

    public static final String TAG = "";
    private static final int MAX_DOWNLOADS = 100;
    private static final int MAX_CONNECTIONS = 100;
    private static final int MAX_RETRIES = 5;
    private static volatile AdDownloadManager instance;
    /**
     * Zero-length array used only as a monitor for callbacks and urls, separate from the monitor
     * that loadAppIcon uses on this.
     */
    private final byte[] lock = new byte[0];
    /**
     * Used as the notification's "when" value, so every download notification shows the same time.
     */
    private final long startTime;
    /**
     * URLs started with isMarketUrl set; only tasks whose URL is in this list get a notification.
     * Entries are never removed and duplicates are not filtered.
     */
    private ArrayList<String> urls = new ArrayList<>();
    /**
     * Cached app icon bitmap, guarded by this and rebuilt if it has been recycled.
     */
    private Bitmap icon;
    /**
     * Stays null until the first addCallback; the listener methods check for null before
     * iterating.
     */
    private List<AdCallback> callbacks;
    private DownloadListener listener;
    private Context context;

    private AdDownloadManager(Context context) {
        // Keeping the application context stops the process-wide instance from holding on to the
        // caller's Activity.
        this.context = context.getApplicationContext();
        DownloadManager3.init(this.context);
        DownloadManager3.setMaxTasks(MAX_DOWNLOADS);
        DownloadManager3.setMaxConnections(MAX_CONNECTIONS);
        // The retry limit is set inside the Runnable handed to bindService; if the service is
        // already bound, this constructor does not set it.
        if (!DownloadManager3.getInstance().isServiceBound()) {
            DownloadManager3.getInstance().bindService(new Runnable() {
                @Override
                public void run() {
                    DownloadManager3.getInstance().setMaxRetries(MAX_RETRIES);
                }
            });
        }
        this.startTime = SystemClock.currentThreadTimeMillis();
        //注册安装完成监听
        SceneAdSdk.registerInstallReceiver();
    }

    /**
     * Uses the task id as the notification id, the same id showNotification posts under, so it
     * removes that task's notification; any exception is printed and swallowed.
     */
    private void cancelNotification(DownloadTask task) {
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(StringDecoder.decode(""));
            manager.cancel(task.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createListener() {
        // Built only once, so every task started by download shares this single listener instance.
        if (listener == null) {
            listener = new DownloadListener() {
                @Override
                public void onProgress(final DownloadTask task, int i, int i1) {
                    // Iteration runs under the lock so addCallback and removeCallback cannot
                    // change the list mid-loop; each callback runs later on the main thread with
                    // the captured values.
                    synchronized (lock) {
                        if (callbacks != null) {
                            for (final AdCallback callback : callbacks) {
                                long current = task.getSpeedBytes();
                                long total = task.getTotalBytes();
                                long pro = 0;
                                // Percent is current * 100 / total in long arithmetic, for example
                                // 250 of 1000 gives 25; if either value is zero or negative the
                                // progress stays 0.
                                if (current > 0 && total > 0) {
                                    pro = current * 100 / total;
                                }
                                final int progress = (int) pro;
                                MainThread.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onProgress(task.getUrl(), progress, task.getDownloadTaskIndex());
                                    }
                                });
                            }
                        }
                        // The notification is rebuilt on every progress event, but only for market
                        // URLs.
                        if (urls.contains(task.getUrl())) {
                            showNotification(task);
                        }
                    }
                }

                @Override
                public void onStart(DownloadTask downloadTask) {

                }

                @Override
                public void onResume(final DownloadTask task, int i, int i1) {
                    synchronized (lock) {
                        if (callbacks != null) {
                            for (final AdCallback callback : callbacks) {
                                MainThread.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onResume(task.getUrl());
                                    }
                                });
                            }
                        }
                        // Resume and pause refresh the notification the same way progress does, so
                        // its text tracks the latest task state.
                        if (urls.contains(task.getUrl())) {
                            showNotification(task);
                        }
                    }
                }

                @Override
                public void onPause(final DownloadTask task, int i, int i1) {
                    synchronized (lock) {
                        if (callbacks != null) {
                            for (final AdCallback callback : callbacks) {
                                MainThread.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onPause(task.getUrl());
                                    }
                                });
                            }
                        }
                        if (urls.contains(task.getUrl())) {
                            showNotification(task);
                        }
                    }
                }

                @Override
                public void onFinish(final DownloadTask task) {
                    synchronized (lock) {
                        if (callbacks != null) {
                            for (final AdCallback callback : callbacks) {
                                MainThread.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFinish(task.getUrl());
                                    }
                                });
                            }
                        }
                        // A finished market download drops its progress notification instead of
                        // updating it.
                        if (urls.contains(task.getUrl())) {
                            cancelNotification(task);
                        }
                        // Every task finished through this listener is handed to the installer
                        // from its target path, whether or not it is a market URL.
                        AppUtils2.installApk(context, new File(task.getTargetPath()));
                    }
                }

                @Override
                public void onFailed(final DownloadTask task, Throwable throwable) {
                    synchronized (lock) {
                        if (callbacks != null) {
                            for (final AdCallback callback : callbacks) {
                                MainThread.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFailed(task.getUrl());
                                    }
                                });
                            }
                        }
                        // A failure removes the notification but starts no install.
                        if (urls.contains(task.getUrl())) {
                            cancelNotification(task);
                        }
                    }
                }
            };
        }
    }

    /**
     * Lazily converts the app's own icon to a bitmap; if no drawable is found and nothing is
     * cached, it returns null.
     */
    private Bitmap loadAppIcon() {
        synchronized (this) {
            if (icon == null || icon.isRecycled()) {
                Drawable drawable = AppUtils2.getAppIconByPackage(context, context.getPackageName());
                if (drawable != null) {
                    icon = ImageUtils.drawable2Bitmap(drawable);
                }
            }
            return icon;
        }
    }

    /**
     * Derived from the URL and its target path, so the same URL always maps to the same id while
     * getFilePath returns the same path.
     */
    public static int getTaskId(String url) {
        return TaskIdGenerator.generate(url, getFilePath(url));
    }

    public static String getFilePath(String url) {
        // A null or empty URL gets an empty path instead of a file under the download directory.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String extend = "";
        // String.split takes a regular expression; an extension is appended only when the split
        // yields two or more pieces, built from a prefix and the last piece.
        String[] arrays = url.split(StringDecoder.decode(""));
        if (arrays.length > 1) {
            extend = StringDecoder.decode("") + arrays[arrays.length - 1];
        }
        // The file name is an encoded form of the full URL, so different URLs land in different
        // files and repeat downloads of one URL reuse the same file.
        String path = IConstants.y.e + File.separator + EncodeUtils.f(url) + extend;
        return path;
    }

    public static AdDownloadManager getInstance(Context context) {
        // Double-checked locking on the volatile field; the context is used only by the call that
        // creates the instance, and later calls ignore their argument.
        if (instance == null) {
            synchronized (AdDownloadManager.class) {
                if (instance == null) {
                    instance = new AdDownloadManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Asks the engine for both counts by the URL's task id; 3 of 4 downloaded units gives 75, and
     * a zero on either side returns 0.
     */
    public static int getProgress(String url) {
        long current = DownloadManager3.getInstance().getDownloadedBytes(getTaskId(url));
        long total = DownloadManager3.getInstance().getTotalBytes(getTaskId(url));
        if (total > 0l && current > 0l) {
            return (int) (current * 100 / total);
        }
        return 0;
    }

    public static long getDownloadedBytes(String url) {
        return DownloadManager3.getInstance().getDownloadedBytes(getTaskId(url));
    }

    public static int getStatus(String url) {
        // The status lookup gets the target path as well as the task id.
        return DownloadManager3.getInstance().getStatus(getTaskId(url), getFilePath(url));
    }

    public static long getTotalBytes(String url) {
        return DownloadManager3.getInstance().getTotalBytes(getTaskId(url));
    }

    /**
     * True whenever a file exists at the target path, whatever the engine reports for the task.
     */
    public static boolean isDownloaded(String url) {
        File file = new File(getFilePath(url));
        return file.exists();
    }

    public static boolean isFinished(String url) {
        // Engine status codes 1, 2, 3 and 6 count as finished; any other code gives false.
        int status = getStatus(url);
        return status == 1 || status == 6 || status == 2 || status == 3;
    }

    /**
     * Builds a custom notification layout with title, icon, speed, a progress bar and a size line,
     * then posts it under the task id so each call replaces the previous one. Any exception is
     * printed and swallowed, so a notification failure does not break the listener that called it.
     */
    private void showNotification(DownloadTask task) {
        try {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, StringDecoder.decode(""));
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.sceneadsdk_download_notification_layout);
            // setAutoCancel is called twice in the chain; the later true is the one that takes
            // effect.
            builder.setAutoCancel(false).setCustomContentView(views).setWhen(startTime)
                    .setOngoing(false).setAutoCancel(true).setChannelId(StringDecoder.decode(""))
                    .setSmallIcon(android.R.drawable.stat_sys_download);
            int currentSpeed = 0;
            // Speed is shown only when the task status is 3; otherwise it stays 0, and the value
            // is multiplied by 1024 before formatting.
            if (task.getStatus() == 3) {
                currentSpeed = task.getDownloadTaskIndex();
            }
            long total = task.getTotalBytes();
            long current = task.getSpeedBytes();
            int progress = 0;
            if (current > 0 && total > 0) {
                progress = (int) (current * 100 / total);
            }
            views.setTextViewText(R.id.sceneadsdk_download_notification_title, String.format(context.getResources().getString(R.string.sceneadsdk_download_notification_title), task.getTag()));
            views.setImageViewBitmap(R.id.sceneadsdk_download_notification_app_icon, loadAppIcon());
            views.setTextViewText(R.id.sceneadsdk_download_notification_speed, String.format(StringDecoder.decode(""), FileUtils4.formatFileSize(currentSpeed * 1024)));
            views.setProgressBar(R.id.sceneadsdk_download_notification_progressbar, 100, progress, false);
            views.setTextViewText(R.id.sceneadsdk_download_notification_progress, String.format(StringDecoder.decode(""), FileUtils4.formatFileSize(total), FileUtils4.formatFileSize(current)));
            Notification notification = builder.build();
            NotificationManager manager = (NotificationManager) context.getSystemService(StringDecoder.decode(""));
            // From Android O a notification must use a channel, so the channel is created on every
            // call; creating an existing channel again does not change it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(StringDecoder.decode(""), StringDecoder.decode(""), NotificationManager.IMPORTANCE_LOW);
                channel.enableVibration(false);
                manager.createNotificationChannel(channel);
            }
            int id = task.getId();
            manager.notify(id, notification);
            // The tracking helper is told of each posted notification after it is shown.
            PushAutoTrackHelper.onNotify(manager, id, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs the shared listener before starting the task, with forced re-download and the URL's
     * target path; the URL is added to urls after start only when isMarketUrl is true.
     */
    public void download(String url, String tag, boolean isMarketUrl) {
        createListener();
        DownloadManager3.getInstance().newTask(url).setFilePath(getFilePath(url)).setTag(tag).setForceReDownloadFlag(true).setListener(listener).start();
        if (isMarketUrl) {
            synchronized (lock) {
                urls.add(url);
            }
        }
    }

    /**
     * 取消下载
     */
    public void cancel2(String url) {
        // Empty URLs are ignored; otherwise the task id is recomputed from the URL, so cancel
        // matches the id the download was started with.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DownloadManager3.getInstance().cancel(getTaskId(url));
    }

    /**
     * Starts a high-priority task with one extra header and three automatic retries. Its own
     * listener only logs, except that a failure forwards the task to callback.onTaskChanged; the
     * URL is never added to urls.
     */
    public void downloadWithCallback(String url, String tag, final DownloadTask.TaskCallback callback) {
        DownloadManager3.getInstance().newTask(url)
                .setFilePath(getFilePath(url))
                .setTag(tag)
                .addHeader(StringDecoder.decode(""), StringDecoder.decode(""))
                .setForceReDownloadFlag(true)
                .setAutoRetryTimes(3)//自动重试3次
                .setPriority(1000)
                .addCallback(callback)
                .setListener(new DownloadListenerAdapter() {
                    @Override
                    public void onStart(DownloadTask task) {
                        LogUtils.logi(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode(""));
                    }

                    @Override
                    public void onResume(DownloadTask task, int totalLength, int offset) {
                        LogUtils.logi(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode(""));
                    }

                    @Override
                    public void onFailed(final DownloadTask task, Throwable e) {
                        LogUtils.loge(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode("") + e.getMessage());
                        LogUtils.logw(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode(""));
                        callback.onTaskChanged(task);
                    }

                    @Override
                    public void onProgress(DownloadTask task, int totalLength, int offset) {
                        LogUtils.logi(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode("") + offset + StringDecoder.decode("") + totalLength);
                    }

                    @Override
                    public void onRetry(DownloadTask task, Throwable e, int currRetryTimes, int retryTimes) {
                        LogUtils.logw(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode("") + currRetryTimes + StringDecoder.decode("") + Thread.currentThread());
                        // The retry counter reaching 3 matches the three automatic retries set
                        // above, and the task is then marked with tag key 999 set to true.
                        if (currRetryTimes == 3) {//处理一下特殊情况
                            task.setTagByKey(999, true);
                        }
                    }

                    @Override
                    public void onFinish(DownloadTask task) {
                        LogUtils.logi(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode(""));
                    }
                })
                .start();
    }

    /**
     * Creates the list on first use and skips a callback already present by equals, so one
     * callback is not notified twice.
     */
    public void addCallback(AdCallback callback) {
        synchronized (lock) {
            if (callbacks == null) {
                callbacks = new ArrayList<>();
            }
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    public void removeCallback(AdCallback callback) {
        synchronized (lock) {
            // Removing before any add is a no-op because the list is still null.
            if (callbacks != null) {
                callbacks.remove(callback);
            }
        }
    }
}
