/*
 * Places tintable views behind a translucent status bar and navigation bar of an Activity window.
 * The constructor works out which bars are translucent from the theme attributes and window flags.
 * It then measures the bars through StatusBarConfig and adds one view to the decor view for each
 * translucent bar. The setters colour, fade or show these views, and they do nothing for a bar
 * that got no view. A static initializer reads a system property once, and StatusBarConfig uses it
 * to decide whether a navigation bar exists.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

/**
 * 状态栏的tint的helper
 */
public class StatusBarTintHelper {
    /**
     * Set only in the static block; null below API 19 or when the reflective lookup fails.
     */
    private static String romSystemProperty;

    static {
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                // The class, the method and the property key come from decrypted constants; the
                // method takes one String and is invoked statically with a null receiver.
                Class<?> classType = Class.forName(StringFog.decrypt(""));
                Method declaredMethod = classType.getDeclaredMethod(StringFog.decrypt(""), String.class);
                declaredMethod.setAccessible(true);
                romSystemProperty = (String) declaredMethod.invoke(null, StringFog.decrypt(""));
            } catch (Throwable e) {
                // Any Throwable, including a missing class or method, leaves the property null, so
                // neither override in checkHasNavBar applies.
                romSystemProperty = null;
            }
        }
    }

    // 状态栏、导航栏默认的半透明黑色背景
    public static final int SHADOW_COLOR = 0x99000000;

    //状态栏, 导航栏的view, 用于设置颜色
    private View navigationBarView;
    /**
     * Both bar views stay null unless the matching translucent flag is true, which is why every
     * setter checks that flag first.
     */
    private View statusBarView;
    //两个是否显示的标记
    private boolean navigationBarVisible;
    /**
     * These keep the last requested visibility even when there is no view to apply it to.
     */
    private boolean statusBarVisible;
    //半透明的标记
    private boolean translucentNavigation;
    /**
     * Start false and become true from the theme or the window flags, and only on API 19 and
     * later.
     */
    private boolean translucentStatus;

    // 辅助的工具类, 顺便抛出了去
    private final StatusBarConfig config;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public StatusBarTintHelper(Activity activity) {
        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

        //判断是否能展示半透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            // Indexes 0 and 1 of the TypedArray follow the order of this attribute array.
            TypedArray conf = activity.obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentStatus, android.R.attr.windowTranslucentNavigation});
            try {
                translucentStatus = conf.getBoolean(0, false);
                translucentNavigation = conf.getBoolean(1, false);
            } finally {
                // recycle runs in finally so the TypedArray is released even if reading fails.
                conf.recycle();
            }
            int windowFlags = win.getAttributes().flags;
            // A flag set on the window turns translucency on even when the theme leaves it off;
            // neither source can turn it off.
            if ((windowFlags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
                translucentStatus = true;
            }
            if ((windowFlags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0) {
                translucentNavigation = true;
            }
        }

        config = new StatusBarConfig(activity, translucentStatus, translucentNavigation);
        // Without a measured navigation bar height there is no bar to tint, so no navigation view
        // is created and the navigation setters do nothing.
        if (!config.hasNavBarHeight()) {
            translucentNavigation = false;
        }

        // 添加状态栏预留的view
        if (translucentStatus) {
            // The status view is added first and reads translucentNavigation after the reset above
            // to decide its right margin.
            addStatusBarView(activity, decorViewGroup);
        }

        // 添加导航条预留的view
        if (translucentNavigation) {
            addNavigationBarView(activity, decorViewGroup);
        }
    }

    /**
     * 获取系统属性
     */
    public static String getSystemProperty() {
        return romSystemProperty;
    }

    private void addNavigationBarView(Context context, ViewGroup decorViewGroup) {
        navigationBarView = new View(context);
        FrameLayout.LayoutParams params;
        // isTablet is true in portrait too, so the view lies along the bottom then and along the
        // right edge only in landscape below 600 dp.
        if (config.isTablet()) {
            //平板模式, 导航栏展示在底部
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.navBarHeight);
            params.gravity = Gravity.BOTTOM;
        } else {
            //非平板模式，在右边
            params = new FrameLayout.LayoutParams(config.navBarWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }
        navigationBarView.setLayoutParams(params);
        // Starts as black with alpha 0x99, about 60 percent opaque, and hidden until
        // setNavigationBarVisible(true).
        navigationBarView.setBackgroundColor(SHADOW_COLOR);
        navigationBarView.setVisibility(View.GONE);
        // Added as the last child, so it draws above the decor view's existing children.
        decorViewGroup.addView(navigationBarView);
    }

    private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
        statusBarView = new View(context);

        // The height is the status bar height read from resources, or 0 when that resource is
        // missing.
        FrameLayout.LayoutParams conf = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        conf.gravity = Gravity.TOP;
        // The margin keeps the status view from running under the right-side navigation view.
        if (translucentNavigation && !config.isTablet()) {
            //非平板模式下右侧留出导航栏的宽度
            conf.rightMargin = config.getNavBarWidth();
        }

        statusBarView.setLayoutParams(conf);
        statusBarView.setBackgroundColor(SHADOW_COLOR);
        // Hidden, like the navigation view, until setStatusBarVisible(true) is called.
        statusBarView.setVisibility(View.GONE);
        decorViewGroup.addView(statusBarView);
    }

    public StatusBarConfig getConfig() {
        return config;
    }

    public boolean isNavigationBarVisible() {
        return navigationBarVisible;
    }

    /**
     * 是否 显示的Status状态栏
     */
    public boolean isStatusBarVisible() {
        return statusBarVisible;
    }

    /**
     * 导航栏的透明度
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setNavigationBarAlpha(float alpha) {
        // setAlpha needs Honeycomb, so on older versions the call is ignored.
        if (translucentNavigation && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            navigationBarView.setAlpha(alpha);
        }
    }

    /**
     * 设置导航栏的背景颜色
     */
    public void setNavigationBarColor(int color) {
        if (translucentNavigation) {
            navigationBarView.setBackgroundColor(color);
        }
    }

    public void setNavigationBarDrawable(Drawable drawable) {
        if (translucentNavigation) {
            navigationBarView.setBackgroundDrawable(drawable);
        }
    }

    public void setNavigationBarVisible(boolean b) {
        navigationBarVisible = b;
        // The flag is stored first so isNavigationBarVisible reflects the request even when no
        // view exists.
        if (translucentNavigation) {
            navigationBarView.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    public void setNavigationBarResource(int color) {
        if (translucentNavigation) {
            navigationBarView.setBackgroundResource(color);
        }
    }

    /**
     * View状态栏的透明度
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setStatusBarAlpha(float alpha) {
        if (translucentStatus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            statusBarView.setAlpha(alpha);
        }
    }

    public void setStatusBarColor(int color) {
        if (translucentStatus) {
            statusBarView.setBackgroundColor(color);
        }
    }

    public void setStatusBarDrawable(Drawable drawable) {
        if (translucentStatus) {
            statusBarView.setBackgroundDrawable(drawable);
        }
    }

    public void setStatusBarVisible(boolean visible) {
        statusBarVisible = visible;
        if (translucentStatus) {
            statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusBarResource(int color) {
        if (translucentStatus) {
            statusBarView.setBackgroundResource(color);
        }
    }

    /**
     * The combined setters act on each bar separately, so a bar without a view is skipped while
     * the other still changes.
     */
    public void setAlpha(float alpha) {
        setStatusBarAlpha(alpha);
        setNavigationBarAlpha(alpha);
    }

    public void setColor(int color) {
        setStatusBarColor(color);
        setNavigationBarColor(color);
    }

    public void setDrawable(Drawable drawable) {
        setStatusBarDrawable(drawable);
        setNavigationBarDrawable(drawable);
    }

    public void setResource(int color) {
        setStatusBarResource(color);
        setNavigationBarResource(color);
    }

    /**
     * Measures the bar and action bar sizes once from system resources, display metrics and the
     * theme; the fields are final and do not follow later rotation.
     */
    public static class StatusBarConfig {

        //状态栏高度，资源节点
        private static final String STATUS_BAR_HEIGHT_RES = StringFog.decrypt("");
        //竖屏时导航栏的高度
        private static final String NAV_BAR_HEIGHT_RES = StringFog.decrypt("");
        //横屏时导航栏的高度
        private static final String NAV_BAR_HEIGHT_LANDSCAPE_RES = StringFog.decrypt("");
        //导航栏的宽度
        private static final String NAV_BAR_WIDTH_RES = StringFog.decrypt("");
        //是否显示底部的导航栏
        private static final String SHOW_NAV_BAR_RES = StringFog.decrypt("");

        //actionbar的高度
        private final int actionBarHeight;
        //状态栏的高度
        private final int statusBarHeight;
        //系统的虚拟导航栏的高度
        private final int navBarHeight;
        //导航栏的宽度
        private final int navBarWidth;
        //是否存在导航栏
        private final boolean hasNavBar;
        //最小的宽度，用来适配底部导航栏问题
        private final float smallestWidthDp;
        //是否为竖屏的模式
        private final boolean portrait;
        /**
         * Copies of the flags passed in at construction; only the padding getters read them.
         */
        private final boolean translucentStatus;
        private final boolean translucentNavigation;

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int calcActionBarHeight(Context context) {
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                TypedValue tv = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                // Converts the theme's actionBarSize dimension to pixels for the current display;
                // below ICS the result stays 0.
                result = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
            }
            return result;
        }

        /**
         * 根据节点名称来来获取具体的节点
         */
        private int getDimensionByName(Resources res, String name) {
            // getIdentifier returns 0 for an unknown name, which yields 0 pixels instead of an
            // error.
            int resourceId = res.getIdentifier(name, StringFog.decrypt(""), StringFog.decrypt(""));
            if (resourceId > 0) {
                return res.getDimensionPixelSize(resourceId);
            }
            return 0;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int calcNavBarHeight(Context context) {
            Resources res = context.getResources();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && checkHasNavBar(context)) {
                // Portrait and landscape read different resource names, so the value depends on
                // the orientation when the config was built.
                return getDimensionByName(res, portrait ? NAV_BAR_HEIGHT_RES : NAV_BAR_HEIGHT_LANDSCAPE_RES);
            } else {
                return 0;
            }
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int calcNavBarWidth(Context context) {
            Resources res = context.getResources();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && checkHasNavBar(context)) {
                return getDimensionByName(res, NAV_BAR_WIDTH_RES);
            } else {
                return 0;
            }
        }

        @SuppressLint("NewApi")
        private float calcSmallestWidthDp(Activity activity) {
            DisplayMetrics metrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // getRealMetrics includes the area taken by system bars, while the fallback
                // getMetrics may leave it out.
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }
            float widthDp = metrics.widthPixels / metrics.density;
            float heightDp = metrics.heightPixels / metrics.density;
            // Takes the smaller side in dp, whatever the rotation: 1080 x 1920 px at density 3
            // gives 360 x 640 dp and returns 360.
            return Math.min(widthDp, heightDp);
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private boolean checkHasNavBar(Context context) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier(SHOW_NAV_BAR_RES, StringFog.decrypt(""), StringFog.decrypt(""));
            // When the boolean resource exists, its value is used and the system property can
            // force it either way. Otherwise a device without a permanent menu key is taken to
            // have a navigation bar.
            if (resourceId != 0) {
                boolean hasNav = res.getBoolean(resourceId);

                // 特定系统下直接决定是否有导航栏
                if (StringFog.decrypt("").equals(StatusBarTintHelper.getSystemProperty())) {
                    // One property value forces no bar and the other forces a bar; any other
                    // value, null included, keeps the resource value.
                    hasNav = false;
                } else if (StringFog.decrypt("").equals(StatusBarTintHelper.getSystemProperty())) {
                    hasNav = true;
                }
                return hasNav;
            } else {
                // 判断MenuKey存在
                return !ViewConfiguration.get(context).hasPermanentMenuKey();
            }
        }

        public int getActionBarHeight() {
            return actionBarHeight;
        }

        public int getNavBarHeight() {
            return navBarHeight;
        }

        public int getNavBarWidth() {
            return navBarWidth;
        }
        /**
         * 获取虚拟导航栏占用的高度. 可以根据这个值动态设置profile图标, 来处在虚拟导航栏之上
         */
        public int getNavBarPaddingBottom() {
            //平板模式才有余留
            return translucentNavigation && isTablet() ? navBarHeight : 0;
        }

        /**
         * Complements getNavBarPaddingBottom: at most one of the two is non-zero, and only when
         * the navigation bar is translucent.
         */
        public int getNavBarPaddingRight() {
            //非平板模式才有余留
            return (translucentNavigation && !isTablet()) ? navBarWidth : 0;
        }

        /**
         * 根据是否显示Actionbar获取Content顶部预留的Padding
         */
        public int getContentPaddingTop(boolean actionBarVisible) {
            // With a 72 px status bar and a 168 px action bar, a translucent status bar and a
            // visible action bar give 240; a non-translucent status bar gives 168.
            int top = translucentStatus ? statusBarHeight : 0;
            return top + (actionBarVisible ? actionBarHeight : 0);
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        /**
         * True only when calcNavBarHeight found a positive height, which needs both the bar check
         * and a resolvable height resource.
         */
        public boolean hasNavBarHeight() {
            return hasNavBar;
        }

        public boolean isTablet() {
            // Portrait alone counts as tablet here, so the non-tablet branches run only in
            // landscape below 600 dp.
            return smallestWidthDp >= 600 || portrait;
        }

        /**
         * portrait must be set before calcNavBarHeight, which reads it to pick the resource name,
         * and navBarHeight must be set before hasNavBar is derived from it.
         */
        private StatusBarConfig(Activity activity, boolean translucentStatus, boolean translucentNavigation) {
            Resources res = activity.getResources();
            portrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            smallestWidthDp = calcSmallestWidthDp(activity);

            //获取显示的宽高尺寸
            statusBarHeight = getDimensionByName(res, StringFog.decrypt(""));
            actionBarHeight = calcActionBarHeight(activity);

            navBarHeight = calcNavBarHeight(activity);
            navBarWidth = calcNavBarWidth(activity);
            // 为了判断是否存在底部导航栏
            hasNavBar = navBarHeight > 0;
            this.translucentStatus = translucentStatus;
            this.translucentNavigation = translucentNavigation;
        }
    }
}
