/*
 * Returns a 0/1 flag derived from the CPU ABI string read through DeviceInfo5. An empty ABI or any
 * exception yields 0.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 是否模拟器检测类
 */
public class EmulatorDetector {

    /**
     * 是否模拟器
     *
     * @return 是模拟器返回 1，否则返回 0
     */
    public static int isEmulator() {
        try {
            String abi = DeviceInfo5.getCpuAbi();
            if (!TextUtils.isEmpty(abi)) {
                if (abi.contains("") || abi.contains("64")) {
                    return 0;
                }

                return 1;
            }
        } catch (Exception ignore) {
        }

        // Reached when the ABI is empty or reading it threw, and both cases count as 0.
        return 0;
    }
}
