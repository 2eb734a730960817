/*
 * Converts between dp, sp and pixels with the system display metrics, rounding by adding 0.5 and
 * truncating. At density 2.75, 10 dp becomes (int)(27.5 + 0.5) = 28 px, and 28 px turns back into
 * (int)(10.18 + 0.5) = 10 dp. Negative values truncate toward zero instead. Screen width comes
 * from the given context's own resources.
 */
package unnamed;

import android.content.res.Resources;

/**
 * dp/px conversions with the system's display metrics.
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    public static int sp2px(float sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(android.content.Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(float px) {
        return (int) (px / android.content.res.Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }
}
