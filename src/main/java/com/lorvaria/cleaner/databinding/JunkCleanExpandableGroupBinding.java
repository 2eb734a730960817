/*
 * View binding for the expandable group row in junk clean. It keeps typed references to the expand
 * and finish icons, a progress bar, a loading view, and the name and size texts, all under a
 * LinearLayout root. inflate builds the tree and calls bind. bind finds the six views by id in
 * order and throws a NullPointerException for the first one missing. The content reference is not
 * looked up at all.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;

import unnamed.StringDecoder;

public final class JunkCleanExpandableGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout junkCleanGroupContent;

  @NonNull
  public final ImageView junkCleanGroupExpand;

  @NonNull
  public final ImageView junkCleanGroupFinish;

  @NonNull
  public final ProgressBar junkCleanGroupLoad;

  @NonNull
  public final View junkCleanGroupLoading;

  @NonNull
  public final TextView junkCleanGroupName;

  @NonNull
  public final TextView junkCleanGroupSize;

  private JunkCleanExpandableGroupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout junkCleanGroupContent, @NonNull ImageView junkCleanGroupExpand, @NonNull ImageView junkCleanGroupFinish, @NonNull ProgressBar junkCleanGroupLoad, @NonNull View junkCleanGroupLoading, @NonNull TextView junkCleanGroupName, @NonNull TextView junkCleanGroupSize) {
    this.rootView = rootView;
    this.junkCleanGroupContent = junkCleanGroupContent;
    this.junkCleanGroupExpand = junkCleanGroupExpand;
    this.junkCleanGroupFinish = junkCleanGroupFinish;
    this.junkCleanGroupLoad = junkCleanGroupLoad;
    this.junkCleanGroupLoading = junkCleanGroupLoading;
    this.junkCleanGroupName = junkCleanGroupName;
    this.junkCleanGroupSize = junkCleanGroupSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkCleanExpandableGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkCleanExpandableGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params. The view is attached afterwards only when
    // attachToParent is true, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.junk_clean_expandable_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkCleanExpandableGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The content field is the root itself, cast to LinearLayout. It is not searched by id and
      // can never trigger the missing-id path, so junkCleanGroupContent and getRoot return the
      // same view.
      LinearLayout junkCleanGroupContent = (LinearLayout) rootView;

      // Lookups run expand, finish, load, loading, name, size. For example, if only
      // junk_clean_group_size is absent, five checks pass and the sixth reports it.
      id = R.id.junk_clean_group_expand;
      ImageView junkCleanGroupExpand = rootView.findViewById(id);
      if (junkCleanGroupExpand == null) {
        break missingId;
      }

      id = R.id.junk_clean_group_finish;
      ImageView junkCleanGroupFinish = rootView.findViewById(id);
      if (junkCleanGroupFinish == null) {
        break missingId;
      }

      id = R.id.junk_clean_group_load;
      ProgressBar junkCleanGroupLoad = rootView.findViewById(id);
      if (junkCleanGroupLoad == null) {
        break missingId;
      }

      id = R.id.junk_clean_group_loading;
      // Kept as a plain View, so any view type with this id is accepted.
      View junkCleanGroupLoading = rootView.findViewById(id);
      if (junkCleanGroupLoading == null) {
        break missingId;
      }

      id = R.id.junk_clean_group_name;
      TextView junkCleanGroupName = rootView.findViewById(id);
      if (junkCleanGroupName == null) {
        break missingId;
      }

      id = R.id.junk_clean_group_size;
      TextView junkCleanGroupSize = rootView.findViewById(id);
      if (junkCleanGroupSize == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or both casts of it fail.
      return new JunkCleanExpandableGroupBinding((LinearLayout) rootView, junkCleanGroupContent, junkCleanGroupExpand, junkCleanGroupFinish, junkCleanGroupLoad, junkCleanGroupLoading, junkCleanGroupName, junkCleanGroupSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Appends the missing resource name, in the form package:id/entry, to the prefix returned by
    // StringDecoder.decode.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
