/*
 * Applies window insets to the activity's first content view, then picks the status bar icon style
 * through StatusBarUtil2.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 页面窗口设置：内容让出状态栏；lightStatusBar 为 true 时状态栏用深色图标
 */
public class WindowHelper {

    public static void setup(Activity activity, boolean lightStatusBar) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Leaves the layout alone when called before setContentView, since content then has no
        // child.
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(true);
            // Asks for insets again so the flag takes effect on a view that is already attached.
            content.getChildAt(0).requestApplyInsets();
        }
        if (lightStatusBar) {
            StatusBarUtil2.setLightStatusBar(activity);
        } else {
            StatusBarUtil2.clearLightStatusBar(activity);
        }
    }
}
