/*
 * Converts dp to pixels with the system density, rounding to the nearest pixel: at density 2.75,
 * 10 dp gives 28 px.
 */
package unnamed;

import android.content.res.Resources;

/**
 * dp to pixels.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
