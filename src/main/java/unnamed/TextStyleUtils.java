/*
 * Sets the bold or the default typeface on a text view. A null view is ignored, so callers may
 * pass views that are missing.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Text styles of the home cards: numbers bold, labels plain.
 */
public final class TextStyleUtils {

    private TextStyleUtils() {
    }

    public static void applyNumberStyle(TextView view) {
        if (view != null) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    public static void applyLabelStyle(TextView view) {
        if (view != null) {
            view.setTypeface(Typeface.DEFAULT);
        }
    }
}
