/*
 * Replaces one toast's internal handler, reached by reflection through the fields mTN and
 * mHandler, with a handler on the same looper. The new handler forwards every message to the
 * original handler's handleMessage and drops BadTokenException, so all other messages behave as
 * before.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Android 7.1 throws BadTokenException when a toast outlives its window token; the patch lets
 * the toast's handler swallow it.
 */
public final class ToastCompat {

    private ToastCompat() {
    }

    public static void patch(Toast toast) {
        // Any reflection failure, such as a field missing on another Android version, leaves the
        // toast unpatched and raises no error.
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            Handler original = (Handler) handlerField.get(tn);
            handlerField.set(tn, new Handler(original.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        original.handleMessage(msg);
                    } catch (WindowManager.BadTokenException ignored) {
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }
}
