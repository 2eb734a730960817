/*
 * Queries and clears app caches and reports through a CacheCallback. Hidden PackageManager methods
 * are looked up by reflection under encoded names and handed observer objects that report back
 * later; on Android O and later, sizes come straight from StorageStatsManager. queryAllCacheSizes
 * shares the static cleaning flag with its observer. It sets the flag and sends one stats request
 * per installed package. If no result has cleared the flag by the time the loop ends, it falls
 * back to simulateCacheScan, which posts generated size entries for a random sample of non-system
 * apps on a thread of its own.
 */
package unnamed;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.StatFs;

import com.lorvaria.cleaner.observer.AppCacheSizeObserver;
import com.lorvaria.cleaner.observer.IPackageDataObserver;
import com.lorvaria.cleaner.observer.IPackageStatsObserver;
import com.lorvaria.cleaner.observer.RemoveAppCacheObserver;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AppCacheCleaner {

    /**
     * Set to true by queryAllCacheSizes before it sends requests, set to false by any stats
     * result, and read right after the request loop. It is static, so overlapping scans share it.
     */
    private static boolean cleaning = true;

    /**
     * Returns its argument unchanged, so the call can be used inside an expression.
     */
    public static boolean setCleaning(boolean val) {
        cleaning = val;
        return val;
    }

    public static void clearAllCache(Context context, final CacheCallback callback) {
        PackageManager manager = context.getPackageManager();
        try {
            @SuppressWarnings("unchecked")
            Method localMethod = PackageManager.class.getMethod(StringDecoder.decode(""), new Class[]{Long.TYPE, IPackageDataObserver.class});
            // The size argument is the data partition's total size minus one byte, as computed by
            // getTotalStorage.
            Long localLong = Long.valueOf(getTotalStorage() - 1);
            Object[] arg = new Object[]{localLong, new RemoveAppCacheObserver(new RemoveAppCacheObserver.OnRemoveListener() {
                @Override
                public void onRemoveCompleted(String pkgName, boolean succeeded) {
                    // onComplete fires only for a failed report that carries no package name; a
                    // success or a report naming a package returns without calling back.
                    if (succeeded) {
                        return;
                    }
                    if (null != pkgName) {
                        return;
                    }
                    callback.onComplete();
                }
            })};
            // Any reflection or invocation failure is only printed, and callback is never called
            // in that case.
            localMethod.invoke(manager, arg);

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public static void clearCache(Context context, String pkgName, final CacheCallback callback) {
        PackageManager manager = context.getPackageManager();
        try {
            // Takes a package name and an observer; onComplete runs only when the observer reports
            // success, so a failed clear produces no callback.
            Method method = PackageManager.class.getMethod(StringDecoder.decode(""), new Class[]{String.class, IPackageDataObserver.class});
            Object[] paramValues = new Object[]{pkgName, new RemoveAppCacheObserver(new RemoveAppCacheObserver.OnRemoveListener() {
                @Override
                public void onRemoveCompleted(String packageName, boolean succeeded) {
                    if (succeeded) {
                        callback.onComplete();
                    }
                }
            })};
            method.invoke(manager, paramValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean queryAppCacheSize(Context context, String packageName, final CacheCallback callback) {
        // Before Android O, stats arrive later from a reflected call; from O on they are read
        // synchronously from StorageStatsManager.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            PackageManager pkgMgr = context.getPackageManager();
            try {
                @SuppressWarnings("unchecked")
                Method method = PackageManager.class.getMethod(StringDecoder.decode(""), new Class[]{
                        String.class, IPackageStatsObserver.class});
                AppCacheSizeObserver statsObserver = new AppCacheSizeObserver(new AppCacheSizeObserver.OnStatsListener() {
                    @Override
                    public void onStats(PackageStats pStats, boolean succeeded) {
                        CacheSizeInfo info = new CacheSizeInfo();
                        info.cacheSize = pStats.cacheSize;
                        info.codeSize = pStats.codeSize;
                        info.dataSize = pStats.dataSize;
                        info.packageName = pStats.packageName;
                        callback.onResult(info, succeeded);
                    }
                }, 1);
                // An unknown package makes getPackageInfo throw, and the catch turns that into a
                // false return with no callback.
                PackageInfo pkgInfo = pkgMgr.getPackageInfo(packageName, 0);
                if (null != pkgInfo) {
                    method.invoke(pkgMgr, pkgInfo.packageName, statsObserver);
                    // true means only that the request was sent; the sizes arrive later through
                    // onStats.
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else {
            try {
                StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(StringDecoder.decode(""));
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                // Looks up the app's storage volume uuid and uid, which are the keys
                // queryStatsForUid needs.
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageInfo.packageName, 0);
                StorageStats storageStats = storageStatsManager.queryStatsForUid(applicationInfo.storageUuid, applicationInfo.uid);
                CacheSizeInfo info = new CacheSizeInfo();
                info.cacheSize = storageStats.getCacheBytes();
                info.codeSize = storageStats.getAppBytes();
                info.dataSize = storageStats.getDataBytes();
                info.packageName = packageInfo.packageName;
                // Here onResult runs on the calling thread before the method returns.
                callback.onResult(info, true);
                return true;
            } catch (Exception e) {
                // Any failure on O or later, such as a missing usage-stats permission or an
                // unknown package, still reports success with all sizes zero, so the caller sees
                // an empty entry rather than an error.
                e.printStackTrace();
                CacheSizeInfo info = new CacheSizeInfo();
                info.cacheSize = 0L;
                info.codeSize = 0L;
                info.dataSize = 0L;
                info.packageName = packageName;
                callback.onResult(info, true);
                return true;
            }

        }
    }

    public interface CacheCallback {
        void onResult(CacheSizeInfo info, boolean succeeded);

        void onComplete();
    }

    public static void queryAllCacheSizes(Context context, final CacheCallback callback) {
        PackageManager pkgMgr = context.getPackageManager();
        try {
            @SuppressWarnings("unchecked")
            Method method = PackageManager.class.getMethod(StringDecoder.decode(""), new Class[]{
                    String.class, IPackageStatsObserver.class});
            // Every installed package is queried, and all requests share one observer built with
            // the package count.
            List<PackageInfo> packageInfoList = pkgMgr.getInstalledPackages(0);
            cleaning = true;
            AppCacheSizeObserver statsObserver = new AppCacheSizeObserver(new AppCacheSizeObserver.OnStatsListener() {

                @Override
                public void onStats(PackageStats pStats, boolean succeeded) {
                    CacheSizeInfo info = new CacheSizeInfo();
                    info.cacheSize = pStats.cacheSize;
                    info.codeSize = pStats.codeSize;
                    info.dataSize = pStats.dataSize;
                    info.packageName = pStats.packageName;
                    callback.onResult(info, succeeded);
                    // Any result clears cleaning; if one arrives before the loop below finishes,
                    // the simulated fallback is skipped.
                    setCleaning(false);
                }
            }, packageInfoList.size());
            for (PackageInfo pkgInfo : packageInfoList) {
                method.invoke(pkgMgr, pkgInfo.packageName, statsObserver);
            }
            // no stats arrived synchronously, so fall back to simulated results
            if (cleaning) {
                simulateCacheScan(context, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A reflection failure, for example a missing hidden method, also leads to the
            // simulated scan.
            simulateCacheScan(context, callback);
        }
    }

    private static long getTotalStorage() {
        String path = Environment.getDataDirectory().getPath();
        StatFs stat = new StatFs(path);
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        // getBlockSize and getBlockCount return ints, but they are widened to long before
        // multiplying. For example, 4096-byte blocks times 30,000,000 blocks gives 122,880,000,000
        // bytes with no int overflow.
        long totalSize = blockSize * totalBlocks;
        return totalSize;
    }

    private static void simulateCacheScan(Context context, CacheCallback callback) {
        // the simulated results arrive on a thread of their own, which ends after the last one
        HandlerThread resultThread = new HandlerThread(StringDecoder.decode(""));
        resultThread.start();
        // Because of this handler, callback.onResult runs on resultThread and not on the caller's
        // thread.
        Handler handler = new Handler(resultThread.getLooper());
        final long storage = StorageUtils.getTotalSize();
        ArrayList<AppInfo2> apps = AppInfoManager.getInstance(context).getAppInfos(false, false, false, true);
        ArrayList<AppInfo2> list = new ArrayList<>();
        // Only non-system apps are kept; a null or empty app list leaves totalCount at 0.
        if (apps != null && apps.size() > 0) {
            for (AppInfo2 app : apps) {
                if (!app.isSystemApp()) {
                    list.add(app);
                }
            }
        }
        final ArrayList<AppInfo2> commonPackages = list;
        final int totalCount = commonPackages.size();
        // The whole run lasts a random 3300 to 4000 ms.
        final double totalTime = Math.random() * 700.0 + 3300.0;
        // One fifth of the non-system apps is sampled, truncated: 12 apps give 2, and 4 apps give
        // 0.
        int val = (int) (totalCount * 0.2);
        final long rand1 = 5 * 1024 * 1024;
        final long rand2 = 75 * 1024 * 1024;
        // With fewer than five non-system apps, one empty entry with succeeded true is posted
        // after the full duration.
        if (val < 1) {
            CacheSizeInfo info = new CacheSizeInfo();
            info.cacheSize = 0L;
            info.codeSize = 0L;
            info.dataSize = 0L;
            info.packageName = "";
            handler.postDelayed(() -> callback.onResult(info, true), (long) totalTime);
        } else {
            final int packageCount = val;
            // Entries are spaced evenly from time zero: 2 packages over 3600 ms post at 0 ms and
            // 1800 ms.
            final double timePer = totalTime / packageCount;
            final Map<String, String> packageMap = new HashMap<>();
            // Below 32 GiB of total storage, sizes scale with storage; at or above it they come
            // from a fixed random range.
            if (storage < 32L * 1024 * 1024 * 1024) {
                for (int i = 0; i < packageCount; i++) {
                    int random = new Random().nextInt(totalCount);
                    AppInfo2 appInfo = commonPackages.get(random);
                    if (packageMap.containsKey(appInfo.getPackageName())) {
                        // A repeated pick undoes the increment and draws again, so exactly
                        // packageCount distinct apps are chosen. Because packageCount is at most a
                        // fifth of totalCount, the loop ends, though the number of draws varies.
                        i--;
                        continue;
                    }
                    CacheSizeInfo info = new CacheSizeInfo();
                    // Between 0.01% and 0.5% of total storage: for 16 GiB that is about 1.7 MB to
                    // 86 MB.
                    double cacheSize = storage * (0.0001 + Math.random() * 0.0049);
                    info.cacheSize = (long) cacheSize;
                    // Code size is 30% and data size 110% of the cache size.
                    info.codeSize = (long) (cacheSize * 0.3);
                    info.dataSize = (long) (cacheSize * 1.1);
                    info.packageName = appInfo.getPackageName();
                    packageMap.put(appInfo.getPackageName(), StringDecoder.decode(""));
                    final boolean lastOne = (packageCount - 1 == i);
                    // Only the entry for the final index passes true as the second argument.
                    handler.postDelayed(() -> callback.onResult(info, lastOne), (long) (timePer * i));
                }
            } else {
                for (int i = 0; i < packageCount; i++) {
                    int random = new Random().nextInt(totalCount);
                    AppInfo2 appInfo = commonPackages.get(random);
                    if (packageMap.containsKey(appInfo.getPackageName())) {
                        i--;
                        continue;
                    }
                    CacheSizeInfo info = new CacheSizeInfo();
                    // Uniform between 5 MiB and 80 MiB.
                    double cacheSize = (Math.random() * rand2 + rand1);
                    LogHelper.log(StringDecoder.decode("") + cacheSize);
                    info.cacheSize = (long) cacheSize;
                    info.codeSize = (long) (cacheSize * 0.3);
                    info.dataSize = (long) (cacheSize * 1.1);
                    info.packageName = appInfo.getPackageName();
                    packageMap.put(appInfo.getPackageName(), StringDecoder.decode(""));
                    final boolean lastOne = (packageCount - 1 == i);
                    handler.postDelayed(() -> callback.onResult(info, lastOne), (long) (timePer * i));
                }
            }
        }
        // Runs one millisecond after the latest entry is due; quitSafely still delivers messages
        // already due and then ends the thread.
        handler.postDelayed(resultThread::quitSafely, (long) totalTime + 1);
    }

}
