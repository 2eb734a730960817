/*
 * Warms Glide's cache with a picture without showing it anywhere.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Loads a picture into the image cache under a key, with a placeholder while it loads.
 */
public final class ImageLoader2 {

    private ImageLoader2() {
    }

    /**
     * preload only fetches and caches; no view is involved. The signature key becomes part of the
     * cache key. The same url with a new key is fetched again, while an unchanged key reuses the
     * cached copy.
     */
    public static void load(int placeholderRes, Context context, String url, String key) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).signature(new ObjectKey(key)))
                .preload();
    }
}
