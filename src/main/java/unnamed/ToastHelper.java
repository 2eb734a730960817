/*
 * Shows a message as a short Android toast; the private constructor keeps the class static-only.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
