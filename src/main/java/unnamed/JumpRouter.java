/*
 * Turns a route string into a Uri and navigates with RouterManager.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the page a jump link (route uri) names.
 */
public final class JumpRouter {

    private JumpRouter() {
    }

    public static void jump(String jumpData, Context context) {
        // Null or empty jump data is ignored. Any other text is parsed as it stands, with no
        // validation.
        if (TextUtils.isEmpty(jumpData)) {
            return;
        }
        RouterManager.getInstance().build(Uri.parse(jumpData)).navigation(context);
    }
}
