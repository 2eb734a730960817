/*
 * Picasso action that hands a loaded bitmap, or an error drawable, to a BitmapTarget that the base
 * action holds weakly. complete requires a non-null bitmap and checks afterward that the target
 * did not recycle it. error prefers the resource id over the stored drawable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;

public final class BitmapAction extends PicassoAction<BitmapTarget> {

    public BitmapAction(Picasso picasso, BitmapTarget target, PicassoRequest request, int memoryPolicy, int networkPolicy, Drawable errorDrawable, String key, Object tag, int errorResId) {
        // Always passes noFade as false, and moves errorResId ahead of errorDrawable to match the
        // base constructor's parameter order.
        super(picasso, target, request, memoryPolicy, networkPolicy, errorResId, errorDrawable, key, tag, false);
    }

    @Override
    public void complete(Bitmap result, Picasso.LoadedFrom from) {
        if (result == null) {
            throw new AssertionError(String.format("Attempted to complete action with no result!\n%s", this));
        }

        BitmapTarget target = getTarget();
        if (target != null) {
            target.onBitmapLoaded(result, from);
            // Checked after the callback so that a target which recycles the bitmap it was handed
            // fails at once.
            if (result.isRecycled()) {
                throw new IllegalStateException("Target callback must not recycle bitmap!");
            }
        }
    }

    @Override
    public void error() {
        BitmapTarget target = getTarget();
        if (target != null) {
            // A non-zero resource id wins, and its drawable is loaded through getResources() on
            // picasso.e_3.
            if (resourceId != 0) {
                target.onBitmapFailed(picasso.e_3.getResources().getDrawable(resourceId));
            } else {
                target.onBitmapFailed(errorDrawable);
            }
        }
    }
}
