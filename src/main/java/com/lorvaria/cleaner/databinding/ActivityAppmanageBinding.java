/*
 * Wraps the app-management layout, whose root is a LinearLayout holding an action bar view, a
 * ViewPager and a SlidingTabLayout. inflate creates the layout and delegates to bind, which
 * resolves the three children by ID and returns them as final fields. If any of them is missing,
 * bind throws instead of returning a partial binding.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorvaria.base.view.SlidingTabLayout;
import com.lorvaria.cleaner.R;

import unnamed.StringDecoder;

public final class ActivityAppmanageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View mainActionbar;

  @NonNull
  public final ViewPager mainFragmentContainer;

  @NonNull
  public final SlidingTabLayout mainTabbar;

  private ActivityAppmanageBinding(@NonNull LinearLayout rootView, @NonNull View mainActionbar,
      @NonNull ViewPager mainFragmentContainer, @NonNull SlidingTabLayout mainTabbar) {
    this.rootView = rootView;
    this.mainActionbar = mainActionbar;
    this.mainFragmentContainer = mainFragmentContainer;
    this.mainTabbar = mainTabbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppmanageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppmanageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the layout's root rather than the parent; attaching
    // happens afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_appmanage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppmanageBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID that is currently being searched for, so breaking out of the block
    // reports exactly the first missing view.
    missingId: {
      id = R.id.main_actionbar;
      View mainActionbar = rootView.findViewById(id);
      if (mainActionbar == null) {
        break missingId;
      }

      id = R.id.main_fragment_container;
      ViewPager mainFragmentContainer = rootView.findViewById(id);
      if (mainFragmentContainer == null) {
        break missingId;
      }

      id = R.id.main_tabbar;
      SlidingTabLayout mainTabbar = rootView.findViewById(id);
      if (mainTabbar == null) {
        break missingId;
      }

      // The root must really be a LinearLayout, or this cast throws ClassCastException even though
      // all three children were found.
      return new ActivityAppmanageBinding((LinearLayout) rootView, mainActionbar,
          mainFragmentContainer, mainTabbar);
    }
    // The exception message ends with the missing view's resource name, taken from the ID left in
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
