/*
 * Sets text typefaces for titles and numbers. Null views are ignored.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * 文本字体：标题加粗，数字用等宽数字的无衬线字体
 */
public class FontHelper {

    public static void applyTitleFont(TextView textView) {
        if (textView != null) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    public static void applyNumberFont(TextView textView) {
        if (textView != null) {
            // Asks for the condensed sans-serif family in bold. The system may fall back to
            // another face if that family is missing.
            textView.setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
        }
    }
}
