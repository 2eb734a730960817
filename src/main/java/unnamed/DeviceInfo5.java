/*
 * Returns the device's preferred ABI, the first entry of SUPPORTED_ABIS, and falls back to the
 * older CPU_ABI field when that list is empty.
 */
package unnamed;

import android.os.Build;

public class DeviceInfo5 {

    public static String getCpuAbi() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 ? abis[0] : Build.CPU_ABI;
    }
}
