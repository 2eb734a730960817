/*
 * Immutable value holding a view and its new and old left, top, right and bottom edges after a
 * layout change. The constructor rejects a null view. equals compares the view and all eight edges
 * through the getters of any LayoutChangeEvent, and hashCode mixes the same nine fields in the
 * same order, so equal events hash alike.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public final class SimpleLayoutChangeEvent extends LayoutChangeEvent {
    
    private final int bottom;
    private final int left;
    private final int oldBottom;
    private final int oldLeft;
    private final int oldRight;
    private final int oldTop;
    private final int right;
    private final int top;
    @NonNull private final View view;
    
    public SimpleLayoutChangeEvent(@NonNull View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // @NonNull is not checked at runtime, so the null check here is what guarantees getView
        // never returns null.
        if (null == view) {
            throw new NullPointerException("Null view");
        } else {
            this.view = view;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.oldLeft = oldLeft;
            this.oldTop = oldTop;
            this.oldRight = oldRight;
            this.oldBottom = oldBottom;
        }
    }
    
    @Override
    public int getBottom() {
        return bottom;
    }
    
    @Override
    public int getLeft() {
        return left;
    }
    
    @Override
    public int getOldBottom() {
        return oldBottom;
    }
    
    @Override
    public int getOldLeft() {
        return oldLeft;
    }
    
    @Override
    public int getOldRight() {
        return oldRight;
    }
    
    @Override
    public int getOldTop() {
        return oldTop;
    }
    
    @Override
    public int getRight() {
        return right;
    }
    
    @Override
    public int getTop() {
        return top;
    }
    
    @Override
    @NonNull
    public View getView() {
        return view;
    }
    
    @Override
    public boolean equals(Object o) {
        // z starts true and is cleared on a type mismatch or on any differing field.
        boolean z = true;
        if (o == this) {
            return true;
        } else {
            // Any LayoutChangeEvent can be equal, not only this class, because fields are read
            // through getters.
            if (o instanceof LayoutChangeEvent) {
                LayoutChangeEvent other = (LayoutChangeEvent) o;
                if (!view.equals(other.getView()) || left != other.getLeft() || top != other.getTop() || right != other.getRight() || bottom != other.getBottom() || oldLeft != other.getOldLeft() || oldTop != other.getOldTop() || oldRight != other.getOldRight() || oldBottom != other.getOldBottom()) {
                    z = false;
                }
            } else {
                z = false;
            }
            return z;
        }
    }
    
    @Override
    public int hashCode() {
        // Multiplication binds before XOR, so each step is the previous result times 1000003, XOR
        // the next field; overflow wraps silently. Starting from view hash h, the first step gives
        // ((h ^ 1000003) * 1000003) ^ left.
        return ((((((((view.hashCode() ^ 1000003) * 1000003 ^ left) * 1000003 ^ top) * 1000003 ^ right) * 1000003 ^ bottom) * 1000003 ^ oldLeft) * 1000003 ^ oldTop) * 1000003 ^ oldRight) * 1000003 ^ oldBottom;
    }
    
    @Override
    public String toString() {
        // Output has the form ViewLayoutChangeEvent{view=..., left=..., ..., oldBottom=...}, with
        // fields in constructor order.
        StringBuilder sb = new StringBuilder("ViewLayoutChangeEvent{");
        sb.append("view=");
        sb.append(view);
        sb.append(", left=");
        sb.append(left);
        sb.append(", top=");
        sb.append(top);
        sb.append(", right=");
        sb.append(right);
        sb.append(", bottom=");
        sb.append(bottom);
        sb.append(", oldLeft=");
        sb.append(oldLeft);
        sb.append(", oldTop=");
        sb.append(oldTop);
        sb.append(", oldRight=");
        sb.append(oldRight);
        sb.append(", oldBottom=");
        sb.append(oldBottom);
        sb.append("}");
        return sb.toString();
    }
}
