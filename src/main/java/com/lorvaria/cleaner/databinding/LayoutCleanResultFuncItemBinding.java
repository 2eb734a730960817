/*
 * Gives typed, direct access to the views of the clean-result function item layout, so callers
 * read fields instead of searching the tree again. Either inflate overload builds the view tree
 * and passes its root to bind. bind looks up eleven child views by id and stops at the first one
 * that is absent, throwing. Otherwise it hands all of them, with the root, to the private
 * constructor. Fields are final and set once, and bind returns only after every lookup has
 * succeeded, so none of them is null.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.x.s.ig.R;

import unnamed.StringDecoder;

public final class LayoutCleanResultFuncItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final ImageView ivAdImg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llWarning;

  @NonNull
  public final RelativeLayout rlAdContainer;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSuggestText;

  @NonNull
  public final TextView tvTitle;

  private LayoutCleanResultFuncItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flAdContainer, @NonNull ImageView ivAdImg, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llWarning, @NonNull RelativeLayout rlAdContainer,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlContent,
      @NonNull TextView tvBtn, @NonNull TextView tvDesc, @NonNull TextView tvSuggestText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flAdContainer = flAdContainer;
    this.ivAdImg = ivAdImg;
    this.ivIcon = ivIcon;
    this.llWarning = llWarning;
    this.rlAdContainer = rlAdContainer;
    this.rlContainer = rlContainer;
    this.rlContent = rlContent;
    this.tvBtn = tvBtn;
    this.tvDesc = tvDesc;
    this.tvSuggestText = tvSuggestText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCleanResultFuncItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root and attaches it nowhere.
    // The caller is left to add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCleanResultFuncItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params for the root
    // from the parent's type without adding it yet. Attaching separately below keeps the return
    // value the inflated layout rather than the parent.
    View root = inflater.inflate(com.lorvaria.cleaner.R.layout.layout_clean_result_func_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCleanResultFuncItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break out of this labelled block leaves it holding
    // the first view not found, and the later lookups never run. If ll_warning is absent, three
    // views have already been found, id equals the ll_warning constant, and the last seven
    // searches are skipped.
    missingId: {
      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = rootView.findViewById(R.id.fl_ad_container);
      if (flAdContainer == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.iv_ad_img;
      ImageView ivAdImg = rootView.findViewById(com.lorvaria.cleaner.R.id.iv_ad_img);
      if (ivAdImg == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(com.lorvaria.cleaner.R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.ll_warning;
      LinearLayout llWarning = rootView.findViewById(com.lorvaria.cleaner.R.id.ll_warning);
      if (llWarning == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.rl_ad_container;
      RelativeLayout rlAdContainer = rootView.findViewById(com.lorvaria.cleaner.R.id.rl_ad_container);
      if (rlAdContainer == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.rl_container;
      RelativeLayout rlContainer = rootView.findViewById(com.lorvaria.cleaner.R.id.rl_container);
      if (rlContainer == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(com.lorvaria.cleaner.R.id.rl_content);
      if (rlContent == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.tv_btn;
      TextView tvBtn = rootView.findViewById(com.lorvaria.cleaner.R.id.tv_btn);
      if (tvBtn == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(com.lorvaria.cleaner.R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      id = com.lorvaria.cleaner.R.id.tv_suggest_text;
      TextView tvSuggestText = rootView.findViewById(com.lorvaria.cleaner.R.id.tv_suggest_text);
      if (tvSuggestText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      return new LayoutCleanResultFuncItemBinding((RelativeLayout) rootView, flAdContainer,
          ivAdImg, ivIcon, llWarning, rlAdContainer, rlContainer, rlContent, tvBtn, tvDesc,
          tvSuggestText, tvTitle);
    }
    // Runs only after a break, because the successful path returns inside the block. It turns the
    // failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
