/*
 * Adapts an ImageView for image loading by setting drawables or bitmaps into it and reporting its
 * scale type and size. When the view's measured width or height is not positive, it reads the
 * ImageView's max width or height by reflection instead. Each lookup goes through the view
 * reference and falls back to the parent when the view is gone.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

import java.lang.reflect.Field;

/**
 * Wrapper for an {@link ImageView} that falls back to the view's max width and height,
 * read by reflection, when its size is not known yet.
 */
public class ReflectiveImageViewAware extends ViewReferenceAware {
    public ReflectiveImageViewAware(ImageView imageView) {
        super(imageView);
    }

    public ReflectiveImageViewAware(ImageView imageView, boolean checkActualViewSize) {
        super(imageView, checkActualViewSize);
    }

    @Override
    public ImageView getWrappedView() {
        return (ImageView) super.getWrappedView();
    }

    /**
     * An AnimationDrawable is started right after it is set, so animated images play without more
     * calls.
     */
    @Override
    public void setImageDrawableInto(Drawable drawable, View view) {
        ((ImageView) view).setImageDrawable(drawable);
        // Start animation
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable)drawable).start();
        }
    }

    @Override
    public void setImageBitmapInto(Bitmap bitmap, View view) {
        ((ImageView) view).setImageBitmap(bitmap);
    }

    @Override
    public ViewScaleType getScaleType() {
        // Reads the scale type from the live view, so a change to the view after wrapping still
        // applies.
        ImageView imageView = (ImageView) viewRef.get();
        if (imageView != null) {
            return ViewScaleType.fromImageView(imageView);
        }
        return super.getScaleType();
    }

    /**
     * Returns 0 on any failure or when the field holds 0, a negative value or Integer.MAX_VALUE.
     */
    private static int getMaxDimension(Object imageView, String fieldMaxWidth) {
        int result = 0;
        try {
            // Looks only at fields declared on ImageView itself, not on subclasses.
            Field field = ImageView.class.getDeclaredField(fieldMaxWidth);
            field.setAccessible(true);
            int fieldValue = (Integer) field.get(imageView);
            // Integer.MAX_VALUE is excluded because it means no limit rather than a real size.
            if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
                result = fieldValue;
            }
        } catch (Exception e) {
            // The exception is only logged, so callers see 0 instead of an error.
            Logger2.error(e);
        }
        return result;
    }

    @Override
    public int getWidth() {
        int width = super.getWidth();
        // Zero or negative means the size is not known yet, and only then is the max width used.
        if (width <= 0) {
            ImageView imageView = (ImageView) viewRef.get();
            if (imageView != null) {
                width = getMaxDimension(imageView, "mMaxWidth"); // Check maxWidth parameter
            }
        }
        return width;
    }

    @Override
    public int getHeight() {
        // Same fallback as getWidth, using the max-height field.
        int height = super.getHeight();
        if (height <= 0) {
            ImageView imageView = (ImageView) viewRef.get();
            if (imageView != null) {
                height = getMaxDimension(imageView, "mMaxHeight"); // Check maxHeight parameter
            }
        }
        return height;
    }
}
