/*
 * Binds the fragment_me_ex_26004 layout, a FrameLayout root with a RecyclerView, six TextViews and
 * a plain View. Both inflate overloads inflate the layout and forward the root to bind. bind
 * checks eight child ids in order and builds the binding only when all of them resolve; otherwise
 * it throws a NullPointerException naming the first missing id. Because of the root cast, bind
 * also expects a FrameLayout.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;

import unnamed.StringDecoder;

public final class FragmentMeEx26004Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView tvHasClean;

  @NonNull
  public final TextView tvHasCleanTitle;

  @NonNull
  public final TextView tvHasCleanUnit;

  @NonNull
  public final TextView tvHasUser;

  @NonNull
  public final TextView tvHasUserTitle;

  @NonNull
  public final TextView tvHasUserUnit;

  @NonNull
  public final View viewBg;

  /**
   * Private so only bind creates instances, and only after all eight lookups succeed; each
   * argument goes straight into its matching field.
   */
  private FragmentMeEx26004Binding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerList, @NonNull TextView tvHasClean,
      @NonNull TextView tvHasCleanTitle, @NonNull TextView tvHasCleanUnit,
      @NonNull TextView tvHasUser, @NonNull TextView tvHasUserTitle,
      @NonNull TextView tvHasUserUnit, @NonNull View viewBg) {
    this.rootView = rootView;
    this.recyclerList = recyclerList;
    this.tvHasClean = tvHasClean;
    this.tvHasCleanTitle = tvHasCleanTitle;
    this.tvHasCleanUnit = tvHasCleanUnit;
    this.tvHasUser = tvHasUser;
    this.tvHasUserTitle = tvHasUserTitle;
    this.tvHasUserUnit = tvHasUserUnit;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root as a FrameLayout, matching the cast done in bind.
    return rootView;
  }

  @NonNull
  public static FragmentMeEx26004Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeEx26004Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent while returning the root
    // itself instead of parent.
    View root = inflater.inflate(R.layout.fragment_me_ex_26004, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeEx26004Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id always holds the id being searched, so a break leaves the first failed one; if
    // tv_has_user is missing, four views have been found and the last three are never looked up.
    missingId: {
      id = R.id.recycler_list;
      RecyclerView recyclerList = rootView.findViewById(id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.tv_has_clean;
      TextView tvHasClean = rootView.findViewById(id);
      if (tvHasClean == null) {
        break missingId;
      }

      id = R.id.tv_has_clean_title;
      TextView tvHasCleanTitle = rootView.findViewById(id);
      if (tvHasCleanTitle == null) {
        break missingId;
      }

      id = R.id.tv_has_clean_unit;
      TextView tvHasCleanUnit = rootView.findViewById(id);
      if (tvHasCleanUnit == null) {
        break missingId;
      }

      id = R.id.tv_has_user;
      TextView tvHasUser = rootView.findViewById(id);
      if (tvHasUser == null) {
        break missingId;
      }

      id = R.id.tv_has_user_title;
      TextView tvHasUserTitle = rootView.findViewById(id);
      if (tvHasUserTitle == null) {
        break missingId;
      }

      id = R.id.tv_has_user_unit;
      TextView tvHasUserUnit = rootView.findViewById(id);
      if (tvHasUserUnit == null) {
        break missingId;
      }

      // view_bg is the last check; once it passes, all eight views were found and the constructor
      // call below runs.
      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      return new FragmentMeEx26004Binding((FrameLayout) rootView, recyclerList, tvHasClean,
          tvHasCleanTitle, tvHasCleanUnit, tvHasUser, tvHasUserTitle, tvHasUserUnit, viewBg);
    }
    // Converts the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown exception replaces a partly built binding; its message is the decoded prefix
    // joined to that name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
