/*
 * Static entry points that pass image loading to the ActivityContextProvider singleton; loadImage
 * is loadImageWithStyle with style 0.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

public class AdImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImageWithStyle(context, url, imageView, 0);
    }

    public static void loadImageWithStyle(Context context, String url, ImageView imageView, int style) {
        ActivityContextProvider.getInstance().loadImage(context, url, imageView, style);
    }
}
