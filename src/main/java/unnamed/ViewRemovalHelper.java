/*
 * Calls a listener when something is removed from a ViewGroup. When a child view is given, a
 * hierarchy listener fires on that child's removal. When none is given, a zero-sized
 * ObservableRemoveView is added to the group, and its own removal fires the listener. Exceptions
 * from the listener are caught and ignored in both cases.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.view.ObservableRemoveView;

public class ViewRemovalHelper {


    public static void setChildRemovedListener(ViewGroup viewGroup, View view, ObservableRemoveView.a_2 removeListener) {
        if (viewGroup != null) {
            if (view != null) {
                // setOnHierarchyChangeListener replaces any hierarchy listener already set on this
                // group.
                viewGroup.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View viewGroup, View view2) {

                    }

                    @Override
                    public void onChildViewRemoved(View viewGroup, View view2) {
                        // Compares by identity, so only removal of that exact child fires the
                        // listener.
                        if (removeListener != null && view == view2) {
                            try {
                                removeListener.a();
                            }catch ( Exception e){

                            }


                        }
                    }
                });

            } else {
                ObservableRemoveView removeView = new ObservableRemoveView(viewGroup.getContext());
                // This two-int addView overload sets the width and height, both 0 here.
                viewGroup.addView(removeView, 0, 0);
                removeView.setRemoveListener(() -> {
                    if (removeListener != null) {
                        try {
                            removeListener.a();
                        }catch ( Exception e){

                        }

                    }
                });
            }

        }
    }

    public static void clearChildRemovedListener(ViewGroup viewGroup, ObservableRemoveView.a_2 removeListener) {
    }
}
