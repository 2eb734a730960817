/*
 * Chooses between Lottie and Glide by the url's ending. Null or empty urls leave the view as it
 * is.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

/**
 * Shows an icon given by url: a Lottie animation (.json) or a picture.
 */
public final class LottieImageLoader {

    private LottieImageLoader() {
    }

    public static void load(Context context, LottieAnimationView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The suffix check is case-sensitive, so ".JSON" goes to Glide. setAnimationFromUrl
        // fetches the animation over the network, and playAnimation starts it.
        if (url.endsWith(".json")) {
            view.setAnimationFromUrl(url);
            view.playAnimation();
        } else {
            loadImage(context, view, url);
        }
    }

    public static void loadImage(Context context, ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Works for the Lottie view too, since LottieAnimationView is an ImageView.
        Glide.with(context).load(url).into(view);
    }
}
