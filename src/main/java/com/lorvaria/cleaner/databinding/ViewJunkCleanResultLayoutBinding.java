/*
 * Binds the junk clean result layout and gives typed access to its root container, a result image
 * and two text views. Both inflate overloads pass the inflated root to bind, which casts it and
 * then finds the three children by id. The root is exposed twice, through getRoot and through
 * layoutLottieJunkClean, and both are the same object. A missing child makes bind throw a
 * NullPointerException naming its id.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;

import unnamed.StringDecoder;

public final class ViewJunkCleanResultLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind sets it from the root itself rather than by
   * a lookup.
   */
  @NonNull
  public final ConstraintLayout layoutLottieJunkClean;

  @NonNull
  public final ImageView newJunkCleanFinishedBall;

  @NonNull
  public final TextView tvCleanComplete;

  @NonNull
  public final TextView tvJunkCleanTip;

  /**
   * Gets the root twice, once as rootView and once as layoutLottieJunkClean.
   */
  private ViewJunkCleanResultLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutLottieJunkClean,
      @NonNull ImageView newJunkCleanFinishedBall, @NonNull TextView tvCleanComplete,
      @NonNull TextView tvJunkCleanTip) {
    this.rootView = rootView;
    this.layoutLottieJunkClean = layoutLottieJunkClean;
    this.newJunkCleanFinishedBall = newJunkCleanFinishedBall;
    this.tvCleanComplete = tvCleanComplete;
    this.tvJunkCleanTip = tvJunkCleanTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJunkCleanResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJunkCleanResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; a true attachToParent then adds the root, and on
    // that path parent must be non-null.
    View root = inflater.inflate(R.layout.view_junk_clean_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJunkCleanResultLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast and reused as this field before any lookup. A root of the wrong type
      // therefore fails with ClassCastException before any id is checked, and this field can never
      // trigger the missing-id exception.
      ConstraintLayout layoutLottieJunkClean = (ConstraintLayout) rootView;

      id = R.id.new_junk_clean_finished_ball;
      ImageView newJunkCleanFinishedBall = rootView.findViewById(id);
      if (newJunkCleanFinishedBall == null) {
        break missingId;
      }

      id = R.id.tv_clean_complete;
      TextView tvCleanComplete = rootView.findViewById(id);
      if (tvCleanComplete == null) {
        break missingId;
      }

      id = R.id.tv_junk_clean_tip;
      TextView tvJunkCleanTip = rootView.findViewById(id);
      if (tvJunkCleanTip == null) {
        break missingId;
      }

      // Both ConstraintLayout arguments are the same root object.
      return new ViewJunkCleanResultLayoutBinding((ConstraintLayout) rootView, layoutLottieJunkClean,
          newJunkCleanFinishedBall, tvCleanComplete, tvJunkCleanTip);
    }
    // Only the three looked-up children can reach this point, and id names the first of them that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
