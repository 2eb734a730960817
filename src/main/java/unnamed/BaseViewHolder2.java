/*
 * Abstract base for a view holder: subclasses build their view in createView, and the lifecycle
 * and focus hooks are empty, so a subclass overrides only the ones it needs.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewHolder2 {

    private boolean visible = true;

    /**
     * The constructor stores none of its arguments, so a subclass that needs the inflater, parent
     * or context must keep them itself.
     */
    public BaseViewHolder2(LayoutInflater inflater, ViewGroup parent, Context context) {}
    public abstract View createView();
    public void  onStart() {}
    public void  onStop() {}
    public void  onDestroy() {}
    public boolean isVisible() {return visible;}
    public void  setVisible(boolean visible) {this.visible = visible;}
    public void onFocusChanged(boolean hasFocus){}
}
