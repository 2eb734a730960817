/*
 * Static helpers that measure the status bar height once and cache it in a static field, then use
 * it to push views down by margin, padding or height. Other helpers set the status bar color and
 * the light-icon flag according to API level: Marshmallow and later, Lollipop, and KitKat through
 * StatusBarTintHelper. The cached height is shared process-wide, so whichever activity first calls
 * getStatusBarHeight fixes the value for every later caller.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class StatusBarUtil2 {
    /**
     * Height in pixels; 0 or less means not yet measured, and nothing resets it once it is
     * positive.
     */
    private static int statusBarHeight;
    /**
     * 设置页面的内容和输入框需要把StatusBar的高度空出来
     * @param activity
     */
    @SuppressWarnings("deprecation")
    public static void setContentTopMargin(Activity activity) {
        // Sets the first content child's top margin to the height rather than adding to it. The
        // cast assumes FrameLayout.LayoutParams, which children of the content frame normally
        // have.
        int stateBarHeight = getStatusBarHeight(activity);
        View contentContainer = activity.findViewById(android.R.id.content);
        if (contentContainer instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) contentContainer;
            View firstChild = container.getChildAt(0);
            if (firstChild != null) {
                FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) firstChild.getLayoutParams();
                flp.topMargin = stateBarHeight;
                firstChild.setLayoutParams(flp);
            }
        }
    }

    /**
     * 设置 View 的高度为 StatusBar 的高度
     * @param activity
     * @param view
     */
    public static void setViewStatusBarOffset(Activity activity, View view) {
        // Same as setViewHeightWithStatusBar with an origin height of 0, so the view becomes
        // exactly as tall as the status bar.
        setViewHeightWithStatusBar(activity, view, 0);
    }

    /**
     * 设置 View 的高度在原有高度的基础上加上 StatusBar 的高度
     * @param activity
     * @param view
     */
    public static void setViewHeightWithStatusBar(Activity activity, View view, int originHeight) {
        // New height is originHeight plus the bar height; for example, 100 + 63 gives 163 px.
        // Failures such as null LayoutParams are printed and ignored.
        try {
            int stateBarHeight = getStatusBarHeight(activity);
            ViewGroup.LayoutParams mlp = view.getLayoutParams();
            mlp.height = originHeight + stateBarHeight;
            view.setLayoutParams(mlp);
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 恢复状态栏动态字体颜色,将状态栏字体颜色恢复为白色
     * @param activity
     */
    public static void clearLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // Masks out only the light-status bit and keeps the other visibility flags.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
        }
    }

    /**
     * 移除页面的内容和输入框由StatusBar空出来的位置
     * @param activity
     */
    @SuppressWarnings("deprecation")
    public static void removeContentTopMargin(Activity activity) {
        // Subtracts only when the margin is at least the bar height, so it never goes negative.
        // For example, a 63 px margin with a 63 px bar becomes 0, and a second call sees 0 < 63
        // and does nothing.
        int stateBarHeight = getStatusBarHeight(activity);
        View contentContainer = activity.findViewById(android.R.id.content);
        if (contentContainer instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) contentContainer;
            View firstChild = container.getChildAt(0);
            if (firstChild != null) {
                FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) firstChild.getLayoutParams();
                if (flp != null && flp.topMargin >= stateBarHeight) {
                    flp.topMargin -= stateBarHeight;
                    firstChild.setLayoutParams(flp);
                }
            }
        }
    }

    /**
     * 设置状态栏动态字体颜色,将状态栏字体颜色设置为深色
     * @param activity
     */
    public static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // ORs in the light-status bit, which gives dark status bar icons, and keeps the other
            // flags.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 获取StatusBar的高度
     * @param activity
     * @return
     */
    public static int getStatusBarHeight(Activity activity) {
        // Measures only while the cache is not positive, so later calls return the stored value.
        if (statusBarHeight <= 0) {
            initStatusBarHeight(activity);
        }
        return statusBarHeight;
    }

    /**
     * 初始化statusBarHeight
     * @param activity
     */
    public static void initStatusBarHeight(Activity activity) {
        if (statusBarHeight <= 0) {
            Rect frame = new Rect();
            // The visible display frame's top is the bar height once the window is laid out, but
            // it can be 0 earlier. In that case the height is read from a system dimension
            // resource looked up by decoded name, type and package.
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
            if (statusBarHeight <= 0) {
                Resources res = activity.getResources();
                int resourceId = res.getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                statusBarHeight = res.getDimensionPixelSize(resourceId);
            }
        }
    }

    /**
     * 兼容4.x的设置状态栏颜色
     * @param activity
     * @param colorRes
     */
    public static void applyStatusBarStyle(@NonNull Activity activity, boolean contentDark, int colorRes, int colorRes2) {
        // The color arguments go straight to setStatusBarColor, so they must be ARGB color ints,
        // not resource ids. Marshmallow and later use colorRes and may set light icons; Lollipop
        // up to Marshmallow uses colorRes2.
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(colorRes);
                if (contentDark) {
                    setLightStatusBar(activity);
                }
            } else {
                window.setStatusBarColor(colorRes2);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat makes the bar translucent and paints a tint view behind it; failures are
            // swallowed.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                StatusBarTintHelper mStatusBarTintHelper = new StatusBarTintHelper(activity);
                mStatusBarTintHelper.setStatusBarVisible(true);
                mStatusBarTintHelper.setColor(colorRes2);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 兼容4.x的设置状态栏颜色
     * @param window
     * @param colorRes
     */
    public static void applyWindowStatusBarColor(Window window, int colorRes, int colorRes2) {
        // Same as applyStatusBarStyle for a bare Window, without light icons and with nothing done
        // below Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(colorRes);
            } else {
                window.setStatusBarColor(colorRes2);
            }
        }
    }

    /**
     * 设置状态栏背景颜色(不需要手动setContentView)
     * @param activity
     * @param resId
     */
    public static void setStatusBarColor2(Activity activity, int resId) {
        // Unlike applyStatusBarStyle, resId here is a color resource id resolved through getColor;
        // below KitKat nothing happens.
        int statusBarColor = resId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.setStatusBarColor(activity.getResources().getColor(statusBarColor));
            } else {
                try {
                    StatusBarTintHelper mStatusBarTintHelper = new StatusBarTintHelper(activity);
                    mStatusBarTintHelper.setStatusBarVisible(true);
                    mStatusBarTintHelper.setResource(statusBarColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 清除状态栏背景颜色恢复默认
     * @param activity
     */
    public static void clearStatusBarColor(Activity activity) {
        // On Lollipop and later the bar becomes transparent while the layout stays fullscreen, so
        // content shows beneath it; on KitKat the tint view is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                try {
                    StatusBarTintHelper mStatusBarTintHelper = new StatusBarTintHelper(activity);
                    mStatusBarTintHelper.setStatusBarVisible(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 设置跟statusBar位置冲突的视图将其marginTop往下移
     *
     * @param v
     * @param <T>
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewGroup.MarginLayoutParams> void setMarginTopToStatusBar(Activity activity, View v) {
        // The unchecked cast erases to MarginLayoutParams, so a view without margin params throws
        // ClassCastException, which is caught and printed. Without setLayoutParams or
        // requestLayout, the new margin takes effect at the next layout pass.
        try {
            int stateBarHeight = getStatusBarHeight(activity);
            T layoutParams = (T) v.getLayoutParams();
            layoutParams.topMargin = stateBarHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置顶部下移statusBarHeight个像素
     * @param activity
     * @param v
     */
    public static void setViewPaddingTop(Activity activity, View v) {
        try {
            int stateBarHeight = getStatusBarHeight(activity);
            // Replaces the top padding with the bar height and keeps the other three sides.
            v.setPadding(v.getPaddingLeft(), stateBarHeight, v.getPaddingRight(), v.getPaddingBottom());
            v.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
