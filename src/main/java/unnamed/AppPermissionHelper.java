/*
 * Wraps two consent steps: a non-cancelable dialog that reports the user's choice as 1 or 0, and a
 * pass-through to the app's PermissionUtils singleton, whose Kotlin callback is adapted to a plain
 * Runnable.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Asks the user's consent before a permission is requested.
 */
public final class AppPermissionHelper {

    public interface ChoiceCallback {
        /** 1 = agreed, 0 = refused. */
        void onChoice(int choice);
    }

    private AppPermissionHelper() {
    }

    public static AlertDialog showPermissionDialog(Activity activity, ChoiceCallback callback, int type) {
        // Not cancelable, so back or an outside tap cannot close it; only the two buttons close
        // it, each reporting its choice.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(StringDecoder.decode(""))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, which) -> callback.onChoice(1))
                .setNegativeButton(android.R.string.cancel, (d, which) -> callback.onChoice(0))
                .create();
        dialog.show();
        return dialog;
    }

    /** Asks for the storage permission the cleaning jobs need; onGranted runs once it is granted. */
    public static void requestPermissions(androidx.fragment.app.FragmentActivity activity, Runnable onGranted) {
        // The Kotlin lambda must return Unit, hence the explicit Unit.INSTANCE after onGranted
        // runs.
        com.lorvaria.cleaner.utils.PermissionUtils.Companion.getInstance().checkPermission(activity, () -> {
            onGranted.run();
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Home leads to the app's own permission page only when the server handed down its configuration. */
    public static boolean shouldShowAuthority(Activity activity, String permissionConfig) {
        // True for any non-empty config; null and an empty string both give false.
        return !android.text.TextUtils.isEmpty(permissionConfig);
    }
}
