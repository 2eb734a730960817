/*
 * A shared instance that reads the density in dots per inch from whatever Resources it is given: a
 * screen at density 2.75 reports 440.
 */
package unnamed;

import android.content.res.Resources;

/**
 * Facts about the screen.
 */
public final class DisplayHelper {
    private static final DisplayHelper INSTANCE = new DisplayHelper();

    public static DisplayHelper getInstance() {
        return INSTANCE;
    }

    public int getDensityDpi(Resources resources) {
        return resources.getDisplayMetrics().densityDpi;
    }
}
