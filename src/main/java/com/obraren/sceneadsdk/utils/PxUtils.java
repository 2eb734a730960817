/*
 * Converts dp to pixels with the system density, rounding half up: 10 dp at density 2.75 is 27.5,
 * plus 0.5, giving 28.
 */
package com.obraren.sceneadsdk.utils;

import android.content.res.Resources;

/**
 * dp to px with the system's display metrics.
 */
public final class PxUtils {

    private PxUtils() {
    }

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
