/*
 * Gathers memory figures for the current process and offers a helper that closes the soft
 * keyboard. The constructor looks up a system service, the process id and a method found by
 * reflection. getMemoryInfo invokes that method for the single process id. describeMemory turns
 * the result, plus heap sizes from the runtime and the native heap, into one line of text. Any
 * failure during setup leaves the method null, so later calls yield null instead of throwing.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
  内存占用
 */
public class MemoryProbe {
    private ActivityManager activityManager = null;
    /**
     * Single-element array holding this process's id, matching the int[] parameter type used when
     * looking up the reflected method.
     */
    private int[] processIds = null;
    private Method memoryMethod = null;

    public MemoryProbe(Context context) {
        try {
            activityManager = (ActivityManager) context.getSystemService(
                    StringDecoder.decode(""));
            processIds = new int[]{android.os.Process.myPid()};
            final Class<?> cls = Class.forName(
                    StringDecoder.decode(""));
            memoryMethod = cls.getDeclaredMethod(StringDecoder.decode(""),int[].class);
        } catch (Exception e) {
        }
    }

    private Debug.MemoryInfo getMemoryInfo() {
        if (memoryMethod != null) {
            try {
                // The invoked method returns one entry per id passed in, so index 0 is this
                // process. Any reflection failure returns null.
                return ((Debug.MemoryInfo[]) memoryMethod.invoke(activityManager, new Object[]{processIds}))[0];
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static void closeKeyboard(Activity activity) {
        if (activity == null) return;
        // Tries at most four times: the pre-increment gives the counter the values 1 to 4 inside
        // the loop, and the loop exits when it reaches 5.
        int TRY_TIMES = 0;
        while (++TRY_TIMES != 5) {
            try {
                InputMethodManager mInputMethodManager = (InputMethodManager) activity.
                        getSystemService(StringDecoder.decode(""));
                if (mInputMethodManager != null) {
                    // Both the method and the field are looked up by name through reflection. A
                    // missing one throws, the exception is printed, and the loop tries again.
                    Method m = InputMethodManager.class.getMethod(StringDecoder.decode(""), IBinder.class);
                    if (m != null) {
                        m.invoke(mInputMethodManager, activity.getWindow().getDecorView().getWindowToken());
                    }
                    Field mObj = InputMethodManager.class.getDeclaredField(StringDecoder.decode(""));
                    if (mObj != null) {
                        mObj.setAccessible(true);
                        // The loop ends early only at this break, so a null manager still uses all
                        // four tries.
                        mObj.set(mInputMethodManager, null);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String describeMemory() {
        // Stays null when memory info is unavailable, so callers get null rather than a partial
        // text.
        String msg = null;
        Debug.MemoryInfo memInfo = getMemoryInfo();
        if (memInfo != null) {
            msg = StringDecoder.decode("") + memInfo.dalvikPss + StringDecoder.decode("") +
                    memInfo.dalvikSharedDirty + StringDecoder.decode("") + memInfo.dalvikPrivateDirty +
                    StringDecoder.decode("") + memInfo.nativePss + StringDecoder.decode("") + memInfo.nativeSharedDirty +
                    StringDecoder.decode("") + memInfo.nativePrivateDirty + StringDecoder.decode("") + memInfo.otherPss +
                    StringDecoder.decode("") + memInfo.otherSharedDirty + StringDecoder.decode("") + memInfo.otherPrivateDirty + StringDecoder.decode("");
            long totalMem = Runtime.getRuntime().totalMemory();
            long freeMem = Runtime.getRuntime().freeMemory();
            // Runtime sizes are in bytes. Total and used are divided by 1024 twice into megabytes,
            // while free is divided only once, into kilobytes; for example, a total of 8,388,608
            // bytes reads as 8.0.
            msg += StringDecoder.decode("") + totalMem / 1024.0f / 1024.0f + StringDecoder.decode("");
            msg += StringDecoder.decode("") + (totalMem - freeMem) / 1024.0f / 1024.0f + StringDecoder.decode("");
            msg += StringDecoder.decode("") + freeMem / 1024.0f + StringDecoder.decode("");
            // Shifting right by 10 is an integer division by 1024 into kilobytes, so 5000 bytes
            // becomes 4.
            long native_total = Debug.getNativeHeapSize() >> 10;
            long native_allocated = Debug.getNativeHeapAllocatedSize() >> 10;
            long native_freeSize = Debug.getNativeHeapFreeSize() >> 10;
            msg += StringDecoder.decode("") + native_total + StringDecoder.decode("") + native_allocated+ StringDecoder.decode("") + native_freeSize + StringDecoder.decode("");
        }
        return msg;
    }
}
