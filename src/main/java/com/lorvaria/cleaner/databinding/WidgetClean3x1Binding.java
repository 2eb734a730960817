/*
 * Holds typed references to the views of the widget_clean_3x1 layout, so callers can reach them
 * without doing their own lookups. Either inflate overload inflates the layout and hands its root
 * to bind. bind looks up eleven child views by id and builds an instance only when every one of
 * them is found. getRoot returns the RelativeLayout root.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;

import unnamed.MissingViewMessages;

/**
 * Instances are immutable: all fields are final and are set once by the private constructor, so
 * the only way to get one is through inflate or bind.
 */
public final class WidgetClean3x1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout junkClean;

  @NonNull
  public final TextView junkCleanBubble;

  @NonNull
  public final ImageView junkCleanIcon;

  @NonNull
  public final TextView junkCleanTitle;

  @NonNull
  public final LinearLayout phoneBoost;

  @NonNull
  public final LinearLayout powerSaving;

  @NonNull
  public final ImageView powerSavingIcon;

  @NonNull
  public final TextView powerSavingTitle;

  @NonNull
  public final ImageView speedUpIcon;

  @NonNull
  public final TextView speedUpTitle;

  @NonNull
  public final TextView tvCenter;

  private WidgetClean3x1Binding(@NonNull RelativeLayout rootView, @NonNull LinearLayout junkClean,
      @NonNull TextView junkCleanBubble, @NonNull ImageView junkCleanIcon,
      @NonNull TextView junkCleanTitle, @NonNull LinearLayout phoneBoost,
      @NonNull LinearLayout powerSaving, @NonNull ImageView powerSavingIcon,
      @NonNull TextView powerSavingTitle, @NonNull ImageView speedUpIcon,
      @NonNull TextView speedUpTitle, @NonNull TextView tvCenter) {
    this.rootView = rootView;
    this.junkClean = junkClean;
    this.junkCleanBubble = junkCleanBubble;
    this.junkCleanIcon = junkCleanIcon;
    this.junkCleanTitle = junkCleanTitle;
    this.phoneBoost = phoneBoost;
    this.powerSaving = powerSaving;
    this.powerSavingIcon = powerSavingIcon;
    this.powerSavingTitle = powerSavingTitle;
    this.speedUpIcon = speedUpIcon;
    this.speedUpTitle = speedUpTitle;
    this.tvCenter = tvCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetClean3x1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's XML layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetClean3x1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, and the root is added to the parent afterwards
    // by hand. The parent is still passed so that layout params are generated for it. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.widget_clean_3x1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetClean3x1Binding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the block is left early it holds the id of the first
    // view that was not found.
    int id;
    // Lookups run in a fixed order and break out of this labeled block on the first null.
    // Execution only falls past the block on failure, because the success path returns inside it.
    missingId: {
      id = R.id.junk_clean;
      LinearLayout junkClean = rootView.findViewById(R.id.junk_clean);
      if (junkClean == null) {
        break missingId;
      }

      id = R.id.junk_clean_bubble;
      TextView junkCleanBubble = rootView.findViewById(R.id.junk_clean_bubble);
      if (junkCleanBubble == null) {
        break missingId;
      }

      id = R.id.junk_clean_icon;
      ImageView junkCleanIcon = rootView.findViewById(R.id.junk_clean_icon);
      if (junkCleanIcon == null) {
        break missingId;
      }

      id = R.id.junk_clean_title;
      TextView junkCleanTitle = rootView.findViewById(R.id.junk_clean_title);
      if (junkCleanTitle == null) {
        break missingId;
      }

      id = R.id.phone_boost;
      LinearLayout phoneBoost = rootView.findViewById(R.id.phone_boost);
      if (phoneBoost == null) {
        break missingId;
      }

      id = R.id.power_saving;
      LinearLayout powerSaving = rootView.findViewById(R.id.power_saving);
      if (powerSaving == null) {
        break missingId;
      }

      id = R.id.power_saving_icon;
      ImageView powerSavingIcon = rootView.findViewById(R.id.power_saving_icon);
      if (powerSavingIcon == null) {
        break missingId;
      }

      id = R.id.power_saving_title;
      TextView powerSavingTitle = rootView.findViewById(R.id.power_saving_title);
      if (powerSavingTitle == null) {
        break missingId;
      }

      id = R.id.speed_up_icon;
      ImageView speedUpIcon = rootView.findViewById(R.id.speed_up_icon);
      if (speedUpIcon == null) {
        break missingId;
      }

      id = R.id.speed_up_title;
      TextView speedUpTitle = rootView.findViewById(R.id.speed_up_title);
      if (speedUpTitle == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = rootView.findViewById(R.id.tv_center);
      if (tvCenter == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of any other type throws ClassCastException
      // here even when every child was found.
      return new WidgetClean3x1Binding((RelativeLayout) rootView, junkClean, junkCleanBubble,
          junkCleanIcon, junkCleanTitle, phoneBoost, powerSaving, powerSavingIcon,
          powerSavingTitle, speedUpIcon, speedUpTitle, tvCenter);
    }
    // Turns the failing id into its resource name and appends it to a prefix from
    // MissingViewMessages, so the exception names the view that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(MissingViewMessages.get("").concat(missingId));
  }
}
