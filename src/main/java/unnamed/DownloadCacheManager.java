/*
 * Runs downloads into a folder under the app's cache directory and can pause all of them and start
 * them again later. startDownload adds each task to runningTasks. pauseAll pauses the running
 * ones, saves each one's URL, file name and first callback in pausedTasks, and empties
 * runningTasks. resumeAll starts a new download for each saved record and empties pausedTasks. All
 * three methods are static synchronized, so one class lock guards both lists.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DownloadCacheManager {

    private static final String ROOT_DIR_NAME = StringDecoder.decode("");

    private static final String DOWNLOAD_DIR_NAME = StringDecoder.decode("");

    /**
     * Every task started is added here and removed only by pauseAll's clear, which also drops
     * tasks that were not running.
     */
    private static final List<DownloadTask> runningTasks = new ArrayList<>();

    /**
     * Callbacks are held weakly, so a paused record does not keep its callback alive.
     */
    private static final List<PausedTask> pausedTasks = new ArrayList<>();

    public static String getDownloadDir() {
        return getCacheRoot() + File.separator + DOWNLOAD_DIR_NAME;
    }

    public static String getFilePath(String fileName) {
        return getDownloadDir() + File.separator + fileName;
    }

    public static String getCacheRoot() {
        return SceneAdSdk.getApplication().getCacheDir().getAbsolutePath();
    }

    public static String hashedFileName(String url) {
        // A null or empty URL gives null, and getDownloadPath then builds a path ending in the
        // text null.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The suffix runs from the last occurrence of a decoded separator to the end. If the
        // separator is absent, lastIndexOf gives -1 and substring throws
        // StringIndexOutOfBoundsException.
        String suffix = url.substring(url.lastIndexOf(StringDecoder.decode("")));
        return EncodeUtils.f(url) + suffix;
    }

    public static String getDownloadPath(String url) {
        return getFilePath(hashedFileName(url));
    }


    public static synchronized void pauseAll() {
        for (DownloadTask task : runningTasks) {
            // Only running tasks are recorded. The rest are dropped by the clear below and do not
            // come back on resumeAll.
            if (task.isRunning()) {
                task.pause();
                PausedTask pausedTask = new PausedTask();
                PausedTask.setUrl(pausedTask, task.getUrl());
                // Only the file name is kept, since startDownload rebuilds the full path under the
                // download directory from it.
                PausedTask.setFileName(pausedTask, new File(task.getPath()).getName());
                if (task instanceof CallbackDownloadTask) {
                    CallbackDownloadTask sequentialTaskSerial = ((CallbackDownloadTask) task);
                    if (sequentialTaskSerial.getCallbacks() != null && sequentialTaskSerial.getCallbacks().size() > 0) {
                        // Only the first callback is kept. If it is garbage-collected before
                        // resumeAll, the resumed download runs with no callback.
                        PausedTask.setListener(pausedTask, new WeakReference<DownloadTask.TaskCallback>(((CallbackDownloadTask) task).getCallbacks().get(0)));
                    }
                }
                pausedTasks.add(pausedTask);
            }
        }
        runningTasks.clear();
    }

    public static synchronized void resumeAll() {
        for (PausedTask pausedTask : pausedTasks) {
            DownloadTask.TaskCallback callback = null;
            if (PausedTask.getListener(pausedTask) != null) {
                callback = PausedTask.getListener(pausedTask).get();
            }
            LogUtils.logi(null, StringDecoder.decode("") + PausedTask.getUrl(pausedTask)+ StringDecoder.decode("") + PausedTask.getFileName(pausedTask));
            // startDownload takes the same class lock again, which Java allows from the same
            // thread. It adds each new task back to runningTasks.
            DownloadCacheManager.startDownload(PausedTask.getUrl(pausedTask), PausedTask.getFileName(pausedTask), callback);
        }
        pausedTasks.clear();
    }

    public static synchronized void startDownload(String url,
                                                  String fileName,
                                                  final DownloadTask.TaskCallback callback) {
        // A new task is created on every call, even when the same URL is already downloading.
        DownloadTask task = DownloadManager3.getInstance().create(url);

        runningTasks.add(task);

        // Up to 3 automatic retries, priority 1000, and forced re-download.
        task.setPath(getFilePath(fileName)) //下载路径
                .setTag(url)
                .setForceReDownloadFlag(true)//是否强制下载
                .setAutoRetryTimes(3)//失败后重试次数
                .setPriority(1000)        //下载的顺序
                .addCallback(downloadTask ->
                {
                    if (callback != null) {
                        callback.onTaskChanged(downloadTask);
                    }
                })
                .setListener(new DownloadListenerAdapter() {
                    @Override
                    public void onStart(DownloadTask downloadTask) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + downloadTask.getTag() + StringDecoder.decode(""));

                    }

                    @Override
                    public void onFailed(DownloadTask downloadTask, Throwable e) {
                        LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + downloadTask.getTag() + StringDecoder.decode("") + e.getMessage());
                        LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + downloadTask.getTag() + StringDecoder.decode(""));
                        if (callback != null) {
                            callback.onTaskChanged(downloadTask);
                        }
                    }

                    @Override
                    public void onProgress(DownloadTask downloadTask, int progress, int total) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + downloadTask.getTag() + StringDecoder.decode(""));

                    }

                    @Override
                    public void onPause(DownloadTask downloadTask, int totalLength, int totalOffset) {
                        //暂停
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + downloadTask.getTag() + StringDecoder.decode("") + totalOffset + StringDecoder.decode("") + totalLength);
                    }

                    @Override
                    public void onRetry(DownloadTask task, Throwable cause, int statusCode, int count) {
                        //失败
                        LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + task.getTag() + StringDecoder.decode("") + statusCode + StringDecoder.decode("") + Thread.currentThread());
                    }

                    @Override
                    public void onFinish(DownloadTask downloadTask) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + downloadTask.getTag() + StringDecoder.decode(""));
                    }

                });
        task.start();
    }

    /**
     * A saved record of a paused download. The private constructor and static accessors mean only
     * this class creates records; each setter returns the value it stored.
     */
    public static final class PausedTask {

        private String url;

        private String fileName;

        private WeakReference<DownloadTask.TaskCallback> listener;

        private PausedTask() {
        }

        public static String getUrl(PausedTask pausedTask) {
            return pausedTask.url;
        }

        public static String setUrl(PausedTask pausedTask, String url) {
            pausedTask.url = url;
            return url;
        }

        public static String getFileName(PausedTask pausedTask) {
            return pausedTask.fileName;
        }

        public static String setFileName(PausedTask pausedTask, String fileName) {
            pausedTask.fileName = fileName;
            return fileName;
        }

        public static WeakReference<DownloadTask.TaskCallback> getListener(PausedTask pausedTask) {
            return pausedTask.listener;
        }

        public static WeakReference<DownloadTask.TaskCallback> setListener(PausedTask pausedTask, WeakReference<DownloadTask.TaskCallback> listener) {
            pausedTask.listener = listener;
            return listener;
        }
    }
}
