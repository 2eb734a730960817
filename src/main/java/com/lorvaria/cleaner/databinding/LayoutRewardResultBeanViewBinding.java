/*
 * Binds the views of the layout_reward_result_bean_view layout, whose root is a RelativeLayout, to
 * final fields. The inflate overloads inflate that layout unattached and pass its root to bind.
 * bind looks up six child ids in order and throws a NullPointerException naming the first one that
 * is missing. Five of the ids come from this module's R class and one comes from an R class in
 * another package.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;

import unnamed.MissingViewMessages;

public final class LayoutRewardResultBeanViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBean;

  @NonNull
  public final TextView tvMyBeanTitle;

  @NonNull
  public final TextView tvUnit;

  private LayoutRewardResultBeanViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llContent, @NonNull RelativeLayout rlContent,
      @NonNull TextView tvAmount, @NonNull TextView tvBean, @NonNull TextView tvMyBeanTitle,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.rlContent = rlContent;
    this.tvAmount = tvAmount;
    this.tvBean = tvBean;
    this.tvMyBeanTitle = tvMyBeanTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRewardResultBeanViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRewardResultBeanViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_reward_result_bean_view, parent, false);
    // parent must be non-null when attachToParent is true. The root was inflated unattached so
    // that this method returns the root rather than parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRewardResultBeanViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set, so the error names that view and later ids
    // are not searched.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_bean;
      TextView tvBean = rootView.findViewById(id);
      if (tvBean == null) {
        break missingId;
      }

      id = R.id.tv_my_bean_title;
      TextView tvMyBeanTitle = rootView.findViewById(id);
      if (tvMyBeanTitle == null) {
        break missingId;
      }

      // This id is read from an R class in another package. The layout must contain a view whose
      // id equals that value, or this lookup fails like any other.
      id = com.smart.plus.clean.R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only when all six views were found. rootView must be a RelativeLayout for this
      // cast to succeed.
      return new LayoutRewardResultBeanViewBinding((RelativeLayout) rootView, llContent, rlContent,
          tvAmount, tvBean, tvMyBeanTitle, tvUnit);
    }
    // Looks up the resource name of the missing id through rootView's resources for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(MissingViewMessages.get("").concat(missingId));
  }
}
