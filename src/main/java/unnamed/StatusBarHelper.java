package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.utils.StatusBarUtil;

/**
 * 状态栏设置工具类
 */
public class StatusBarHelper {

    /**
     * 设置浅色状态栏
     */
    public static void setLightStatusBar(Activity activity) {
        StatusBarUtil.enableLightStatusBar(activity);
    }

    /**
     * 获得状态栏高度
     */
    public static int getStatusBarHeight(Resources resources) {
        int result = StatusBarUtil.getStatusBarHeight(resources);

        return result;
    }

    /**
     * 获得适配后的状态栏高度
     */
    public static int getFitStatusBarHeight(Resources resources) {
        int result = StatusBarUtil.getStatusBarHeightFit(resources);

        return result;
    }

    /**
     * 设置状态栏占位view的高度
     */
    public static void setFadeStatusBarView(Context context, View statusBar) {
        StatusBarUtil.setFadeStatusBarHeight(context, statusBar);
    }

    /**
     * 设置状态栏相关样式
     *
     * @param statusBarColor    状态栏背景颜色
     * @param transparentValue  遮罩色
     */
    public static void setStatusBarStyle(@NonNull Activity activity, boolean isBlackFont, int statusBarColor,
                                         int transparentValue) {
        StatusBarUtil.setStatusBar(activity, isBlackFont, statusBarColor, transparentValue);
    }

    /**
     * 将整个布局片铺到状态栏和虚拟按键下
     */
    public static void setTranslucent(Activity activity) {
        StatusBarUtil.setTranslate(activity);
    }

    /**
     * 将整个布局片铺到状态栏和虚拟按键下
     *
     * @param isFullScreenPage 是否全面屏页面
     */
    public static void setTranslucentOption(Activity activity, boolean isFullScreenPage) {
        StatusBarUtil.setTranslate(activity, isFullScreenPage);
    }

    /**
     * 调整dialog窗口
     */
    public static void translateDialogWindow(Window window) {
        StatusBarUtil.translateDialog(window);
    }
}
