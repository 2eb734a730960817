/*
 * Base for a Picasso load request. It holds the request, memory and network policies, error
 * fallbacks, a key and a tag, plus mutable cancelled and complete flags. The target is held by an
 * ActionReference, a weak reference that also points back to this action and is registered with
 * the queue picasso.k. When the target is collected, that reference and its action are enqueued
 * there. Subclasses supply complete and error.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class PicassoAction<T> {

    public final Picasso picasso;

    public final PicassoRequest request;

    // 弱引用持有目标
    public final WeakReference<T> targetRef;

    public final int memoryPolicy;

    public final int networkPolicy;

    public final boolean noFade;

    // 出错时使用的资源ID
    public final int resourceId;

    public final Drawable errorDrawable;

    public final String key;

    // 为空时使用自身作为tag
    public final Object tag;

    /**
     * Plain public fields with no synchronization. cancel sets cancelled, and this class never
     * sets complete.
     */
    public boolean cancelled, complete;

    public PicassoAction(Picasso picasso, T target, PicassoRequest request, int memoryPolicy,
                  int networkPolicy, int resourceId, Drawable errorDrawable, String key, Object tag,
                  boolean noFade) {
        super();
        this.picasso = picasso;
        this.request = request;
        // A null target creates no reference at all, so getTarget then returns null.
        this.targetRef = target == null ? null : new ActionReference<>(this, target, picasso.k);
        this.memoryPolicy = memoryPolicy;
        this.networkPolicy = networkPolicy;
        this.noFade = noFade;
        this.resourceId = resourceId;
        this.errorDrawable = errorDrawable;
        this.key = key;
        // Defaulting to this action means getTag never returns null.
        this.tag = (tag != null ? tag : this);
    }

    //  完成action
    public abstract void complete(Bitmap result, Picasso.LoadedFrom from);

    public abstract void error();

    public void cancel() {
        cancelled = true;
    }

    public String getKey() {
        return key;
    }

    public int getMemoryPolicy() {
        return memoryPolicy;
    }

    public int getNetworkPolicy() {
        return networkPolicy;
    }

    public Picasso getPicasso() {
        return picasso;
    }

    public Picasso.Priority getPriority() {
        return request.priority;
    }

    public PicassoRequest getRequest() {
        return request;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * Can return null because no target was given or because the weakly held target has been
     * garbage collected.
     */
    public T getTarget() {
        return targetRef == null ? null : targetRef.get();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isComplete() {
        return complete;
    }

    /**
     * Carries its owning action, so code that drains the reference queue can get from an enqueued
     * reference back to the action.
     */
    public static class ActionReference<M> extends WeakReference<M> {

        public final PicassoAction action;

        public ActionReference(PicassoAction action, M referent, ReferenceQueue<? super M> q) {
            super(referent, q);
            this.action = action;
        }
    }
}
