/*
 * Reports the total size of the data partition in bytes.
 */
package unnamed;

import android.os.Environment;
import android.os.StatFs;

/**
 * Sizes of the device's storage.
 */
public class StorageUtils {

    /** Total bytes of the data partition. */
    public static long getTotalSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Block size times block count; for example, 4096 × 1,000,000 gives 4,096,000,000 bytes.
        return stat.getBlockSizeLong() * stat.getBlockCountLong();
    }
}
