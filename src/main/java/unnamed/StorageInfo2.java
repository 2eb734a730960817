/*
 * Static helpers that report device RAM from the activity service and storage of the data
 * directory from StatFs, all in bytes, plus used storage and its share of the total.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
  内存和存储空间信息
 */
public class StorageInfo2 {

    public static long getAvailableRam(Context context) {
        ActivityManager activityManager = (ActivityManager)
                context.getApplicationContext().getSystemService(
                        StringDecoder.decode(""));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // Fills a fresh MemoryInfo; availMem is what the system reports as available, not what
        // this process uses.
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    public static long getAvailableStorage() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long size = statFs.getBlockSizeLong();
        // Bytes are block count times block size, so 1,000 free blocks of 4,096 bytes give
        // 4,096,000.
        return statFs.getAvailableBlocksLong() * size;
    }

    public static long getTotalRam(Context context) {
        ActivityManager activityManager = (ActivityManager)
                context.getApplicationContext().getSystemService(
                        StringDecoder.decode(""));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem;
    }

    public static long getTotalStorage() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSizeLong();
        return statFs.getBlockCountLong() * blockSize;
    }

    public static long usedStorage() {
        // Made from two separate StatFs reads, so the figure can drift if storage changes between
        // them.
        return getTotalStorage() - getAvailableStorage();
    }

    /** Used storage in percent of the total. */
    public static int storagePercentage() {
        long total = getTotalStorage();
        // A total of zero or less yields 0. Multiplying by 100 before dividing keeps integer
        // precision, so 30 used out of 120 gives 25.
        return total <= 0 ? 0 : (int) (usedStorage() * 100 / total);
    }
}
