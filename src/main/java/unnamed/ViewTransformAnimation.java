/*
 * Applies translation, rotation, scale, pivot and alpha to a View through a zero-length Animation
 * that stays applied after it ends. of() keeps one instance per view in a weak map and reuses it
 * while it is still the view's current animation. Each setter that changes geometry first captures
 * the transformed bounds, then updates its field, then invalidates the parent over the union of
 * the old and new bounds. applyTransformation rebuilds the same matrix at draw time. The view is
 * held only weakly, so methods check that it still exists before using it.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Emulates the transform animation support from Android 3 for 2.x devices.
 */
public final class ViewTransformAnimation extends Animation {
    /**
     * True when the platform SDK level, parsed from the string field Build.VERSION.SDK, is below
     * 11.
     */
    public final static boolean legacySdk = Integer.valueOf(Build.VERSION.SDK).intValue() < 11;

    /**
     * Weak keys let a view and its animation be collected once nothing else refers to the view.
     */
    private static final WeakHashMap<View, ViewTransformAnimation> animations = new WeakHashMap<View, ViewTransformAnimation>();

    private final Camera camera = new Camera();
    private final WeakReference<View> viewRef;

    private float alpha = 1.0f;

    private float pivotX;
    private float pivotY;
    /**
     * Stays false until a pivot setter runs, and until then applyTransform pivots about the view's
     * center.
     */
    private boolean pivotSet;
    
    private float rotationZ;
    private float rotationX;
    private float rotationY;

    private float scaleX = 1.0f;
    private float scaleY = 1.0f;

    private float translationX;
    private float translationY;

    /**
     * Holds the bounds captured before the latest change; the rectangle and matrix below are
     * scratch objects reused across calls.
     */
    private final RectF viewBounds = new RectF();
    private final RectF dirtyBounds = new RectF();
    private final Matrix transformMatrix = new Matrix();
    
    /**
     * Don't use, use {@link #of(android.view.View)} instead.
     */
    private ViewTransformAnimation(View view) {
        // A zero duration makes the transform take effect at once.
        setDuration(0);

        // prevent it from undoing the transform on finish
        setFillAfter(true);
        // Attaching here replaces any animation already set on the view.
        view.setAnimation(this);

        viewRef = new WeakReference<View>(view);
    }
    
    /**
     * Writes into the given matrix in three steps: a camera rotation about the pivot, then
     * scaling, then translation. The Z rotation is negated before it goes to the Camera.
     */
    private void applyTransform(Matrix transformMatrix, View view) {
        float w = view.getWidth();
        float h = view.getHeight();

        float centerX = pivotSet ? pivotX : (w / 2.0f);
        float centerY = pivotSet ? pivotY : (h / 2.0f);

        float rotationZ = this.rotationZ;
        float rotationY = this.rotationY;
        float rotationX = this.rotationX;
        if (rotationX != 0 || rotationY != 0 || rotationZ != 0) {
            Camera camera = this.camera;
            camera.save();

            camera.rotateX(rotationX);
            camera.rotateY(rotationY);
            camera.rotateZ(-rotationZ);

            camera.getMatrix(transformMatrix);

            camera.restore();

            // Shifting the pivot to the origin before the rotation and back after it makes the
            // view rotate about the pivot.
            transformMatrix.preTranslate(-centerX, -centerY);
            transformMatrix.postTranslate(centerX, centerY);
        }

        float scaleX = this.scaleX;
        float scaleY = this.scaleY;

        if (scaleX != 1.0f || scaleY != 1.0f) {
            // Scaling happens about the origin, and the translate below moves the pivot back. For
            // width 100, pivot 50 and scaleX 2, the shift is -(50/100)*(200-100) = -50, so point
            // 50 maps to 100 and then back to 50.
            transformMatrix.postScale(scaleX, scaleY);
            // keep the pivot point in place while scaling
            transformMatrix.postTranslate(-(centerX / w) * (scaleX * w - w), -(centerY / h) * (scaleY * h - h));
        }

        // Translation is applied last, so it is in parent pixels and is not scaled.
        transformMatrix.postTranslate(translationX, translationY);
    }

    public static ViewTransformAnimation of(View view) {
        // A stored instance is reused only while it is still the view's animation. Otherwise a new
        // one with default values is created and attached, and earlier property values are lost.
        ViewTransformAnimation anim = animations.get(view);
        // check if it's already assigned as an animation, if not something else was animated
        if (anim == null || anim != view.getAnimation()) {
            anim = new ViewTransformAnimation(view);
            animations.put(view, anim);
        }
        return anim;
    }
    
    private void computeBounds(RectF bounds, View view) {
        // Starts from the view's own rectangle in local coordinates, maps it through the current
        // transform, then offsets it by left and top into parent coordinates.
        bounds.set(0, 0, view.getWidth(), view.getHeight());

        Matrix transformMatrix = this.transformMatrix;
        transformMatrix.reset();
        
        applyTransform(transformMatrix, view);

        transformMatrix.mapRect(bounds);

        bounds.offset(view.getLeft(), view.getTop());
        
        // Keeps left at or below right and top at or below bottom, even if the mapping inverted
        // them, for example under a negative scale.
        if (bounds.right < bounds.left) {
        	float f = bounds.left;
        	bounds.left = bounds.right;
        	bounds.right = f;
        }
        if (bounds.bottom < bounds.top) {
        	float f = bounds.top;
        	bounds.top = bounds.bottom;
        	bounds.bottom = f;
        }
    }
    
    /**
     * Invalidates the area that has been dirtied by the current transformation matrix, plus the previous one
     */
    private void invalidateParent() {
    	View view = viewRef.get();
    	// A collected view or one without a parent gets no invalidation.
    	if (view == null || view.getParent() == null) return;
    	
    	RectF dirtyBounds = this.dirtyBounds;
        computeBounds(dirtyBounds, view);
        // Joining the pre-change bounds makes the area the view just left get redrawn too. The
        // floor and ceil below round outward to cover partial pixels.
        dirtyBounds.union(viewBounds);
        
        ((View) view.getParent()).invalidate((int) Math.floor(dirtyBounds.left), (int) Math.floor(dirtyBounds.top), (int) Math.ceil(dirtyBounds.right), (int) Math.ceil(dirtyBounds.bottom));
    }
    
    private void captureBounds() {
    	View view = viewRef.get();
    	if (view != null) {
    		computeBounds(viewBounds, view);
    	}
    }
    
    /**
     * The scroll setters go straight to scrollTo and neither capture bounds nor invalidate the
     * parent.
     */
    public void setScrollX(int scrollX) {
        View view = viewRef.get();
        if (view != null) {
            view.scrollTo(scrollX, view.getScrollY());
        }
    }
    
    public void setScrollY(int scrollY) {
        View view = viewRef.get();
        if (view != null) {
            view.scrollTo(view.getScrollX(), scrollY);
        }
    }
    
    public void setTranslationX(float translationX) {
    	// Unchanged values skip all work. captureBounds must run before the field changes so that
    	// viewBounds holds the old area.
    	if (this.translationX != translationX) {
    		captureBounds();
    		this.translationX = translationX;
    		invalidateParent();
    	}
    }
    
    public void setTranslationY(float translationY) {
    	if (this.translationY != translationY) {
    		captureBounds();
        	this.translationY = translationY;
        	invalidateParent();
    	}
    }
    
    public void setX(float x) {
    	View view = viewRef.get();
    	if (view != null) {
            // Turns an x in parent coordinates into a translation: with left 20, x 50 gives
            // translationX 30.
            setTranslationX(x - view.getLeft());
		}
    }
    
    public void setY(float y) {
    	View view = viewRef.get();
    	if (view != null) {
            setTranslationY(y - view.getTop());
		}
    }

    /* (non-Javadoc)
     * @see android.view.animation.Animation#applyTransformation(float, android.view.animation.Transformation)
     */
    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
    	// Ignores interpolatedTime and writes the current alpha and transform into the
    	// Transformation on every frame.
    	View view = viewRef.get();
        if (view != null) {
	        t.setAlpha(alpha);
	    	applyTransform(t.getMatrix(), view);
        }
    }

    // **** getters ***

    public float getAlpha() {
        return alpha;
    }

    public float getPivotX() {
        return pivotX;
    }

    public float getPivotY() {
        return pivotY;
    }

    public float getRotationZ() {
        return rotationZ;
    }

    public float getRotationX() {
        return rotationX;
    }

    public float getRotationY() {
        return rotationY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public int getScrollX() {
        View view = viewRef.get();
        return view == null ? 0 : view.getScrollX();
    }

    public int getScrollY() {
        View view = viewRef.get();
        return view == null ? 0 : view.getScrollY();
    }

    public float getTranslationX() {
        return translationX;
    }

    public float getTranslationY() {
        return translationY;
    }

    public float getX() {
        View view = viewRef.get();
        // Returns 0 once the view has been collected.
        return view == null ? 0 : view.getLeft() + translationX;
    }

    public float getY() {
        View view = viewRef.get();
        return view == null ? 0 : view.getTop() + translationY;
    }

    public void setAlpha(float alpha) {
    	if (this.alpha != alpha) {
	        this.alpha = alpha;
	        View view = viewRef.get();
	        if (view != null) {
	        	// Alpha does not move the bounds, so only the view itself is invalidated, not the
	        	// parent.
	        	view.invalidate();
	        }
    	}
    }

    public void setPivotX(float pivotX) {
    	// The first call always proceeds, even for the stored value 0, because it switches from
    	// the center pivot to the stored one. Setting only pivotX also stops Y from using the
    	// center, and Y then uses the stored pivotY, which is 0 unless set.
    	if (!pivotSet || this.pivotX != pivotX) {
    		captureBounds();
	        pivotSet = true;
	    	this.pivotX = pivotX;
	    	
	    	invalidateParent();
    	}
    }

    public void setPivotY(float pivotY) {
    	if (!pivotSet || this.pivotY != pivotY) {
    		captureBounds();
    		pivotSet = true;
    		this.pivotY = pivotY;
	    	
	    	invalidateParent();
    	}
    }

    public void setRotationZ(float rotationZ) {
    	if (this.rotationZ != rotationZ) {
    		captureBounds();
	    	this.rotationZ = rotationZ;
	    	invalidateParent();
    	}
    }

    public void setRotationX(float rotationX) {
    	if (this.rotationX != rotationX) {
    		captureBounds();
	    	this.rotationX = rotationX;
	    	invalidateParent();
    	}
    }

    public void setRotationY(float rotationY) {
    	if (this.rotationY != rotationY) {
    		captureBounds();
	    	this.rotationY = rotationY;
	    	
	    	invalidateParent();
    	}
    }

    public void setScaleX(float scaleX) {
    	// Uses the same capture, update and invalidate order as the other geometry setters.
    	if (this.scaleX != scaleX) {
    		captureBounds();
	    	this.scaleX = scaleX;
	    			
	    	invalidateParent();
    	}
    }

    public void setScaleY(float scaleY) {
    	if (this.scaleY != scaleY) {
    		captureBounds();
	    	this.scaleY = scaleY;
	    	
	    	invalidateParent();
    	}
    }
	
}
