/*
 * Picasso action that loads an image with no target and only tells a LoadCallback whether the load
 * succeeded or failed. cancel detaches the callback, so later results are dropped.
 */
package unnamed;

import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;

public class PicassoCallbackAction extends PicassoAction<Object> {

    private LoadCallback callback;

    private final Object lock = new Object();

    public PicassoCallbackAction(Picasso picasso, PicassoRequest request, int memoryPolicy, int networkPolicy, Object tag, String key, LoadCallback callback) {
        // No target, error drawable or error resource is given; getTarget supplies a private
        // object instead of the null target.
        super(picasso, null, request, memoryPolicy, networkPolicy, 0, null, key, tag, false);

        this.callback = callback;
    }

    @Override
    public void cancel() {
        super.cancel();

        // After this, complete and error find no callback and do nothing.
        callback = null;
    }

    @Override
    public void complete(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        // The field is read once into a local, so a cancel between the null check and the call
        // cannot make it null. The bitmap and its source are not passed on.
        LoadCallback callback = this.callback;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void error() {
        LoadCallback callback = this.callback;
        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public Object getTarget() {
        return lock;
    }
}
