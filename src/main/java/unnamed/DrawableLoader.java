package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableLoader extends Startable {

    @Override
    void start();

    /**
     * Loads the drawable.
     *
     * @param callback The callback that receives the loaded drawable.
     */
    void load(DrawableCallback callback);

    void cancel();


    interface DrawableCallback {

        /**
         * Called with the loaded drawable.
         *
         * @param drawable The loaded drawable.
         */
        void onDrawableReady(Drawable drawable);

    }

}
