/*
 * View binding for the boost good-condition layout. inflate creates the view tree, and bind finds
 * the logo and text views by id and keeps typed references to them along with the root. bind
 * checks the ids in order and stops at the first one that is missing. It then throws a
 * NullPointerException whose message is the prefix from StringDecoder.decode followed by the
 * missing resource's name.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.base.view.CleanCompleteLogoView;
import com.lorvaria.cleaner.R;

import unnamed.StringDecoder;

public final class BoostGoodConditionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CleanCompleteLogoView goodConditionLogo;

  @NonNull
  public final TextView goodConditionText;

  private BoostGoodConditionLayoutBinding(@NonNull LinearLayout rootView, @NonNull CleanCompleteLogoView goodConditionLogo, @NonNull TextView goodConditionText) {
    this.rootView = rootView;
    this.goodConditionLogo = goodConditionLogo;
    this.goodConditionText = goodConditionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoostGoodConditionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoostGoodConditionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for that
    // parent without adding the view. Passing attachToParent as true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.boost_good_condition_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoostGoodConditionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being checked, so after a break it names the missing view. Example:
    // if good_condition_text is absent, the logo check passes and the message ends with the text
    // view's resource name.
    missingId: {
      id = R.id.good_condition_logo;
      CleanCompleteLogoView goodConditionLogo = rootView.findViewById(id);
      if (goodConditionLogo == null) {
        break missingId;
      }

      id = R.id.good_condition_text;
      TextView goodConditionText = rootView.findViewById(id);
      if (goodConditionText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BoostGoodConditionLayoutBinding((LinearLayout) rootView, goodConditionLogo, goodConditionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
