/*
 * Shows popups held in a PopupWindowHolder through one shared DefaultPopupStrategy. Each show call
 * first skips a holder that reports it is blocked, then resolves the Activity from the anchor's or
 * parent's context. It prepares the holder for immersive display if that Activity is fullscreen
 * with hidden navigation, and delegates placement to the strategy. Afterward it reapplies fixed
 * system UI flags to the popup content and finishes the immersive state. The default strategy
 * turns a drop-down into an absolute placement computed from the anchor's window position, and its
 * dismiss does nothing.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

/**
 * 处理 {@link PopupWindow} showAsDropDown与showAtLocation的兼容性问题
 *
 */
public final class PopupCompatManager {

    private final static String logTag = "PopupCompatManager";

    // 显示后恢复的SystemUI flags
    private final static int systemUiFlags = 5894;

    // PopupWindow显示策略
    private final static PopupStrategy strategy = new DefaultPopupStrategy();

    /**
     * 判断Activity是否处于全面屏模式
     *
     * @param activity
     * @return
     */
    public static boolean isImmersiveMode(Activity activity) {
        return checkImmersiveFlags(activity);
    }

    /**
     * 关闭PopupWindow
     *
     * @param popupWindowHolder popupWindow容器
     */
    public static void dismiss(PopupWindowHolder popupWindowHolder) {
        if (strategy != null) strategy.dismiss(popupWindowHolder);
    }

    private static boolean checkImmersiveFlags(Activity activity) {
        if (activity == null) return false;

        try {
            View decorView = activity.getWindow().getDecorView();

            int winAttrsFlags = activity.getWindow().getAttributes().flags;

            int systemUIVisibility = decorView.getWindowSystemUiVisibility();

            // True only when the window has FLAG_FULLSCREEN and the decor view hides navigation by
            // either flag. For example, FULLSCREEN with only LAYOUT_HIDE_NAVIGATION still counts
            // as immersive.
            return ((winAttrsFlags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0 && ((systemUIVisibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0 || (systemUIVisibility & View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) != 0));
        } catch (Exception e) {
            // Any exception while reading the window state is reported as not immersive.
            return false;
        }
    }

    /**
     * {@link PopupWindow#showAsDropDown(View, int, int, int)}的兼容方法
     *
     * @param popupWindowHolder popupWindow容器
     * @param anchor            锚点View
     * @param xoff              水平偏移量
     * @param yoff              竖直偏移量
     * @param gravity           对齐方式
     */
    public static void showAsDropDown(PopupWindowHolder popupWindowHolder, View anchor, int xoff, int yoff, int gravity) {
        if (strategy != null) {
            strategy.showAsDropDown(popupWindowHolder, anchor, xoff, yoff, gravity);
        }
    }

    /**
     * {@link PopupWindow#showAtLocation(View, int, int, int)}的兼容方法
     *
     * @param popupWindowHolder popupWindow容器
     * @param parent            父View
     * @param gravity           bitmasking值
     * @param x                 水平偏移量
     * @param y                 竖直偏移量
     */
    public static void showAtLocation(PopupWindowHolder popupWindowHolder, View parent, int gravity, int x, int y) {
        if (strategy != null) {
            strategy.showAtLocation(popupWindowHolder, parent, gravity, x, y);
        }
    }


    public static class DefaultPopupStrategy extends PopupCompatManager.BasePopupStrategy {

        /**
         * Reused on every call to receive the anchor's window x and y.
         */
        public int[] location = new int[2];

        @Override
        public void doShowAsDropDown(Activity activity, PopupWindowHolder popupWindowHolder, View anchor, int xoff, int yoff, int gravity) {
            // Example: an anchor at window position (100, 300) with height 40 and offsets (10, 5)
            // places the popup at (110, 345), just below the anchor's bottom edge.
            if (anchor != null) {
                anchor.getLocationInWindow(location);
                xoff = location[0] + xoff;
                yoff = location[1] + anchor.getHeight() + yoff;
            }
            // Placed with gravity 0 at the computed absolute coordinates. With a null anchor, the
            // raw offsets are used as coordinates.
            popupWindowHolder.showAtLocationInternal(anchor, 0, xoff, yoff);
        }

        @Override
        public void doShowAtLocation(Activity activity, PopupWindowHolder popupWindowHolder, View parent, int gravity, int x, int y) {
            // Location placement passes the caller's gravity and coordinates through unchanged.
            popupWindowHolder.showAtLocationInternal(parent, gravity, x, y);
        }

    }

    /**
     * {@link PopupCompatManager.PopupStrategy}的基础实现
     */
    public static abstract class BasePopupStrategy implements PopupCompatManager.PopupStrategy {

        @Override
        public void showAsDropDown(PopupWindowHolder popupWindowHolder, View anchor, int xoff, int yoff, int gravity) {
            // Returns early and shows nothing when the holder reports that showing is blocked.
            if (shouldSkip(popupWindowHolder)) return;

            // Requires a non-null anchor, because its context is read here before the drop-down's
            // own anchor check. A context that resolves to no Activity is logged and nothing is
            // shown.
            Activity activity = popupWindowHolder.findActivity(anchor.getContext());
            if (activity == null) {
                Log.e(logTag, "please make sure that context is instance of activity");
                return;
            }

            // The order matters: the holder is prepared before placement and restored right after
            // it, so restoreUi sees the state that applyImmersiveUi set.
            applyImmersiveUi(popupWindowHolder, activity);

            doShowAsDropDown(activity, popupWindowHolder, anchor, xoff, yoff, gravity);

            restoreUi(popupWindowHolder, activity);
        }

        @Override
        public void showAtLocation(PopupWindowHolder popupWindowHolder, View parent, int gravity, int x, int y) {
            if (shouldSkip(popupWindowHolder)) return;

            Activity activity = popupWindowHolder.findActivity(parent.getContext());
            if (activity == null) {
                Log.e(logTag, "please make sure that context is instance of activity");
                return;
            }

            applyImmersiveUi(popupWindowHolder, activity);

            doShowAtLocation(activity, popupWindowHolder, parent, gravity, x, y);

            restoreUi(popupWindowHolder, activity);
        }

        @Override
        public void dismiss(PopupWindowHolder popupWindowHolder) {
        }

        public abstract void doShowAsDropDown(Activity activity, PopupWindowHolder popupWindowHolder, View anchor, int xoff, int yoff, int gravity);

        public abstract void doShowAtLocation(Activity activity, PopupWindowHolder popupWindowHolder, View parent, int gravity, int x, int y);

        /**
         * 返回true时跳过显示
         *
         * @param popupWindowHolder
         * @return
         */
        public boolean shouldSkip(PopupWindowHolder popupWindowHolder) {
            // A null holder is never skipped by this check.
            return popupWindowHolder != null && popupWindowHolder.isShowBlocked();
        }

        public void restoreUi(PopupWindowHolder popupWindowHolder, Activity activity) {
            // Only a holder prepared by applyImmersiveUi gets the flags applied to its content
            // view and its immersive state finished.
            if (popupWindowHolder.isImmersivePrepared()) {
                popupWindowHolder.getContentView().setSystemUiVisibility(systemUiFlags);
                popupWindowHolder.finishImmersive();
            }
        }

        public void applyImmersiveUi(PopupWindowHolder popupWindowHolder, Activity activity) {
            // Checks the Activity's window flags on each show, so a change in immersive state
            // between shows is picked up.
            if (isImmersiveMode(activity)) {
                popupWindowHolder.prepareImmersive();
            }
        }

    }

    /**
     * PopupWindow显示策略
     */
    public interface PopupStrategy {

        void showAsDropDown(PopupWindowHolder popupWindowHolder, View anchor, int xoff, int yoff, int gravity);

        void showAtLocation(PopupWindowHolder popupWindowHolder, View parent, int gravity, int x, int y);

        void dismiss(PopupWindowHolder popupWindowHolder);

    }

}
