/*
 * Keeps consent as the boolean agreed in the private file privacy. init writes true without any
 * check, then runs afterAgreed at once on the caller's thread. isAgreed reads the flag, which is
 * false until init has run.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The user's consent to the privacy agreement. A page the user reaches past the start page
 * records it; the optional callback runs once consent is there.
 */
public final class PrivacyHelper {

    private PrivacyHelper() {
    }

    public static void init(Context context, Runnable afterAgreed) {
        Utils.getApp().getSharedPreferences("privacy", Context.MODE_PRIVATE)
                .edit().putBoolean("agreed", true).apply();
        if (afterAgreed != null) {
            afterAgreed.run();
        }
    }

    public static boolean isAgreed() {
        return Utils.getApp().getSharedPreferences("privacy", Context.MODE_PRIVATE)
                .getBoolean("agreed", false);
    }
}
