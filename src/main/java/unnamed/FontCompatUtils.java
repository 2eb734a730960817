package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

public class FontCompatUtils {
    public static final String TAG = "FontCompatUtils";
    public static final float    maxFontScale = 1.3f;

    public static boolean isFontScaleTooLarge(Configuration configuration) {
        return configuration.fontScale > maxFontScale;
    }

    public static Resources getResources(Resources res) {
        Configuration configuration = res.getConfiguration();
        if (isFontScaleTooLarge(configuration)) {
            // Caps the font scale of the current configuration at maxFontScale
            Configuration copy = new Configuration(configuration);
            copy.fontScale = maxFontScale;
            res.updateConfiguration(copy, res.getDisplayMetrics());
        }

        return res;
    }
}
