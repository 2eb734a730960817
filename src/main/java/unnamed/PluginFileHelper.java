/*
 * Manages plugin files: it copies plugins bundled in assets into a cache directory and downloads
 * remote plugins into a plugin directory. The asset copy runs on AsyncExecutor, only in the main
 * process, and first prunes cache entries no longer present in assets. A download reuses an
 * existing file whose MD5 matches; otherwise it fetches into a temp-suffixed path and renames the
 * file on success. Both directories prefer the external app downloads directory and fall back to
 * internal storage when it is absent or unreadable.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * PluginFileHelper 插件辅助类
 **/
public class PluginFileHelper {
    /**
     * Names both the assets subdirectory and the plugin directory under a storage root. It is also
     * the fallback name used by getCacheDir.
     */
    private static final String pluginDirName = StringDecoder.decode("");

    private static final String cacheDirName = StringDecoder.decode("");
    /**
     * Appended to download targets while in progress; renameWithoutTempSuffix strips it once the
     * download succeeds.
     */
    private static final String tempSuffix = StringDecoder.decode("");
    public static final String fileExtension = StringDecoder.decode("");

    private PluginFileHelper() {
    }

    /**
     * 获取插件最终路径（去除下载过程中增加的临时后缀）
     *
     * @param path 下载后的临时文件路径
     * @return 最终文件的绝对路径
     */
    public static String resolveFinalPath(String path) {
        return renameWithoutTempSuffix(path);
    }

    /**
     * 拷贝assets目录下的插件到cache目录
     */
    public static void copyAssets(Context context) {
        copyAssetsAsync(context, null);
    }

    /**
     * 拷贝assets目录下的插件到cache目录
     */
    public static void copyAssetsAsync(Context context, Runnable task) {
        // In a non-main process the lambda returns before the try block, so the completion task is
        // never posted.
        Runnable copyTask = () -> {
            if (!isMainProcess(context)) {
                return;
            }

            AssetManager assets = context.getAssets();
            InputStream is = null;
            FileOutputStream fos = null;
            File file = null;
            try {
                //获取assets目录下插件目录
                String[] files = assets.list(pluginDirName);
                //删除应用目录已下载无效的文件
                deleteStaleFiles(context, files);
                //拷贝assets中的插件到cache目录
                if (files != null) {
                    String loc = getCacheDir(context);
                    for (String name : files) {
                        // 如果存在直接跳过
                        file = new File(loc + File.separator + name);
                        // An existing file is skipped without checking its content, so a partial
                        // copy must not be left behind.
                        if (file.exists()) {
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + file.getAbsolutePath() + StringDecoder.decode(""));
                            continue;
                        }
                        //创建空文件
                        file.createNewFile();
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + file.getAbsolutePath());
                        is = assets.open(pluginDirName + File.separator + name);
                        fos = new FileOutputStream(file);
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                        fos.flush();
                    }
                }
            } catch (IOException e) {
                // An IOException stops the whole loop, so assets after the failing one are not
                // copied on this run.
                e.printStackTrace();
                // an unfinished copy is not left for the next run to skip
                if (file != null) {
                    file.delete();
                }
            } finally {
                closeQuietly(fos);
                closeQuietly(is);
                //完成回调
                if (task != null) {
                    // Posted from finally, so the callback runs on the main thread after both
                    // success and IO failure.
                    MainThread.post(task);
                }
            }
        };

        AsyncExecutor.execute(copyTask);
    }

    /**
     * Close errors are only printed so cleanup never masks the caller's own result.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除应用目录已下载内容
     */
    private static void deleteStaleFiles(Context context, String[] files) {
        String loc = getCacheDir(context);
        File locFile = new File(loc);
        // Pruning is skipped entirely if the cache directory is missing, not a directory, not
        // writable, or empty.
        if (!locFile.exists()) {
            return;
        }
        if (!locFile.isDirectory()) {
            return;
        }
        if (!locFile.canWrite()) {
            return;
        }
        String[] locList = locFile.list();
        if (locList.length <= 0) {
            return;
        }

        File[] fileList = locFile.listFiles();
        if (files == null || files.length == 0) {
            //删除all
            for (File value : fileList) {
                value.delete();
            }
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            List<File> needToDelList = new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            for (File file : fileList) {
                // A cache file ends up deleted only if it matches no asset name and is not the
                // reserved name checked below. For example, with assets [a, b] and cache [a, c], a
                // is kept and c is deleted.
                boolean isValid = false;
                for (String filename : files) {
                    if (StringDecoder.decode("").equals(file.getName())) {
                        isValid = false;
                        break;
                    }
                    if (file.getName().equals(filename)) {
                        isValid = false;
                        break;
                    }
                    isValid = true;
                }
                if (isValid) {
                    needToDelList.add(file);
                }
            }
            for (File file : needToDelList) {
                sb.append(file.getName()).append(StringDecoder.decode(""));
                file.delete();
            }
            if (needToDelList.size() > 0) {
                LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + sb.toString());
            } else {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
    }

    /**
     * 下载文件
     *
     * @param bean     插件对象
     * @param callback 回调
     */
    public static void download(Context context, PluginListBean bean, DownloadCallback callback) {
        String url = bean.getUrl();
        String md5 = bean.getMd5();
        String id = bean.getId();
        // Takes the part after the last '/'. A URL ending in '/' yields an empty name and fails
        // immediately.
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        if (TextUtils.isEmpty(fileName)) {
            if (callback != null) {
                callback.onFailure(StringDecoder.decode(""));
            }
            return;
        }

        // Names without the marker get the extension appended. Names ending in it have every
        // occurrence replaced, because String.replace is not limited to the suffix.
        if (fileName.indexOf(StringDecoder.decode("")) == -1) {
            fileName = fileName + fileExtension;
        } else if (fileName.endsWith(StringDecoder.decode(""))) {
            fileName = fileName.replace(StringDecoder.decode(""), fileExtension);
        }

        String path = getPluginDir(context) + File.separator + fileName;
        File file = new File(path);
        if (file.exists()) {
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + file.getName());
            // The comparison ignores case. computeMd5 returns an empty string on failure, which
            // never matches, so the file is deleted and downloaded again.
            String fileMd5 = computeMd5(file);
            if (md5.toLowerCase().equals(fileMd5.toLowerCase())) {
                if (callback != null) {
                    LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + file.getName());
                    // The final flag is false here because nothing was downloaded, and true after
                    // a real download.
                    callback.onSuccess(id, path, false);
                }
                return;
            } else {
                LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + file.getName());
                file.delete();
            }
        }

        // A leftover temp file is removed only if writable; otherwise the download task gets a
        // path that already exists.
        String tempPath = path + tempSuffix;
        File tempFile = new File(tempPath);
        if (tempFile.exists()) {
            if (tempFile.canWrite()) {
                tempFile.delete();
            }
        }

        ResultCallback3 task = DownloadTaskFactory.create(context, bean, tempPath);
        // The listener is registered before onStart so results cannot arrive unobserved.
        task.onResult(new DownloadListener() {
            @Override
            public void onFailure(String error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(String id, String path) {
                // The downloader reports the temp path; it is renamed here before the caller sees
                // it.
                String finalPath = resolveFinalPath(path);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + finalPath);
                if (callback != null) {
                    callback.onSuccess(id, finalPath, true);
                }
            }
        });

        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + bean.getUrl());
        task.onStart();
    }

    /**
     * 计算文件md5值
     *
     * @param file 文件
     * @return 文件MD5值
     */
    public static String computeMd5(File file) {
        // Stays empty if the algorithm is unavailable or reading fails.
        String value = "";
        InputStream is = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(""));
            byte[] buffer = new byte[8192];
            int len;
            is = new FileInputStream(file);
            while ((len = is.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }

            byte[] bytes = digest.digest();

            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                int i = (b & 0xFF);
                // toHexString gives a single digit below 0x10 (for example, 10 becomes "a"), so a
                // prefix is added first to keep two characters per byte.
                if (i < 0x10) {
                    sb.append(StringDecoder.decode(""));
                }

                sb.append(Integer.toHexString(i));
            }

            value = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(is);
        }
        return value;
    }

    public interface DownloadCallback {

        /**
         * 下载成功
         *
         * @param outFile 下载后的文件
         */
        void onSuccess(String id, String outFile, boolean showToast);

        /**
         * 下载失败
         *
         * @param error 错误信息
         */
        void onFailure(String error);
    }

    public static String[] getStorageRoots(Context context) {
        // Index 0 is the external downloads directory or empty; index 1 is always the internal
        // files directory.
        String[] roots = new String[]{"", ""};
        File sdCard = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (sdCard == null) {
            roots[0] = "";
        } else {
            roots[0] = sdCard.getAbsolutePath();
        }
        roots[1] = context.getFilesDir().getAbsolutePath();
        return roots;
    }

    /**
     * 获取缓存目录
     *
     * @return 缓存目录绝对路径
     */
    public static String getCacheDir(Context context) {
        String[] roots = getStorageRoots(context);
        // An empty external root falls back to internal storage.
        String root = roots[0];
        if (TextUtils.isEmpty(root)) {
            root = roots[1];
        }
        String cacheDir = root + File.separator + cacheDirName;
        File file = new File(cacheDir);
        if (!file.exists()) {
            // mkdir creates only the last path level, and its result is ignored; canRead below
            // catches a failed creation.
            file.mkdir();
        }
        if (!file.canRead()) {
            // The fallback uses pluginDirName, not cacheDirName, so it resolves to the same
            // internal path getPluginDir falls back to.
            cacheDir = roots[1] + File.separator + pluginDirName;
            file = new File(cacheDir);
            if (!file.exists()) {
                file.mkdir();
            }
        }
        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + cacheDir);
        return cacheDir;
    }

    /**
     * 获取插件目录
     *
     * @return 插件目录绝对路径
     */
    public static String getPluginDir(Context context) {
        String[] roots = getStorageRoots(context);
        String root = roots[0];
        if (TextUtils.isEmpty(root)) {
            root = roots[1];
        }
        // Same resolution as getCacheDir but under pluginDirName on both the preferred and the
        // fallback root.
        String cacheDir = root + File.separator + pluginDirName;
        File file = new File(cacheDir);
        if (!file.exists()) {
            file.mkdir();
        }
        if (!file.canRead()) {
            cacheDir = roots[1] + File.separator + pluginDirName;
            file = new File(cacheDir);
            if (!file.exists()) {
                file.mkdir();
            }
        }
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + cacheDir);
        return cacheDir;
    }

    /**
     * 是否为主进程
     */
    public static boolean isMainProcess(Context context) {
        String processName = AppUtils2.getProcessName(context);
        // Only the process whose name equals the package name counts as main; a null name never
        // matches.
        return TextUtils.equals(processName, context.getPackageName());
    }

    /**
     * 去除下载临时后缀
     *
     * @param path 目标路径
     */
    private static String renameWithoutTempSuffix(String path) {
        File file = new File(path);
        if (file.exists()) {
            if (file.canWrite()) {
                // Removes every occurrence of the suffix in the path. renameTo's result is
                // ignored, so the returned path is the suffix-free one even if the rename failed.
                String finalPath = path.replace(tempSuffix, "");
                File finalPathFile = new File(finalPath);
                file.renameTo(finalPathFile);
                file = finalPathFile;
            }
        }
        return file.getAbsolutePath();
    }
}
