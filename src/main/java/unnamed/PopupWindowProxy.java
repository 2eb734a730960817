/*
 * Popup window that exposes the parent's show and isShowing methods under callSuper names. Its own
 * public show methods go through PopupCompatManager, which is passed this window. The callSuper
 * methods reach the parent behaviour directly.
 */
package unnamed;

import android.os.Build;
import android.view.Gravity;
import android.view.View;

import razerdp.basepopup.BasePopupHelper;

public class PopupWindowProxy extends PopupWindowHolder {
    private static final String TAG = "PopupWindowProxy";

    public PopupWindowProxy(View contentView, int width, int height, BasePopupHelper helper) {
        super(contentView, width, height, helper);
    }

    @Override
    public boolean callSuperIsShowing() {
        return super.isShowing();
    }

    @Override
    public void callSuperShowAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // The overload with gravity only exists from API 19 on
        if (Build.VERSION.SDK_INT >= 19) {
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        } else {
            // Below API 19 the gravity argument is dropped, so the popup uses the default dropdown
            // alignment.
            super.showAsDropDown(anchor, xoff, yoff);
        }
    }

    @Override
    public void callSuperShowAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    public void showAsDropDownAtOffset(View anchor, int xoff, int yoff) {
        // Gravity.NO_GRAVITY makes this the plain dropdown case of showAsDropDownWithGravity.
        showAsDropDownWithGravity(anchor, xoff, yoff, Gravity.NO_GRAVITY);
    }

    public void showAsDropDownWithGravity(View anchor, int xoff, int yoff, int gravity) {
        PopupCompatManager.showAsDropDown(this, anchor, xoff, yoff, gravity);
    }

    public void showAtLocationWithGravity(View parent, int gravity, int x, int y) {
        // Uses the same compat route as the dropdown methods, passing this window to
        // PopupCompatManager.
        PopupCompatManager.showAtLocation(this, parent, gravity, x, y);
    }
}
