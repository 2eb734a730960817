/*
 * Binds the activity_new_result_page layout by exposing its child views as typed final fields, so
 * callers avoid repeated lookups. Either inflate overload inflates the layout and hands its root
 * to bind. bind resolves every required view by id in a fixed order and builds the binding only
 * when all of them are found. The first id that finds no view stops the chain, and bind throws a
 * NullPointerException whose message ends with that view's resource name. The root must be a
 * RelativeLayout, and resultLayout is that same root rather than a looked-up child.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.boost.view.DeepCleanResultView;
import com.lorvaria.cleaner.module.home.resultpage.view.NewResultTipsView;

import unnamed.StringDecoder;

public final class ActivityNewResultPageBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; resultLayout holds a reference to this same
   * object, so both names reach the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout deepCleanBg;

  @NonNull
  public final LinearLayout deepCleanBtn;

  @NonNull
  public final DeepCleanResultView deepCleanEndLayout;

  @NonNull
  public final ConstraintLayout deepCleanLayout;

  @NonNull
  public final TextView deepCleanSize;

  @NonNull
  public final FrameLayout flAdBottom;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final FrameLayout flAdScreen;

  @NonNull
  public final ImageView ivActionBack;

  @NonNull
  public final LottieAnimationView lottieViewClean;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RelativeLayout resultLayout;

  @NonNull
  public final RelativeLayout rlActionbar;

  @NonNull
  public final TextView tvNewsType;

  @NonNull
  public final NewResultTipsView viewResultTips;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor itself stores the references without checking them.
   */
  private ActivityNewResultPageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout deepCleanBg, @NonNull LinearLayout deepCleanBtn,
      @NonNull DeepCleanResultView deepCleanEndLayout, @NonNull ConstraintLayout deepCleanLayout,
      @NonNull TextView deepCleanSize, @NonNull FrameLayout flAdBottom,
      @NonNull FrameLayout flAdContainer, @NonNull FrameLayout flAdScreen,
      @NonNull ImageView ivActionBack, @NonNull LottieAnimationView lottieViewClean,
      @NonNull NestedScrollView nsvContent, @NonNull RelativeLayout resultLayout,
      @NonNull RelativeLayout rlActionbar, @NonNull TextView tvNewsType,
      @NonNull NewResultTipsView viewResultTips) {
    this.rootView = rootView;
    this.deepCleanBg = deepCleanBg;
    this.deepCleanBtn = deepCleanBtn;
    this.deepCleanEndLayout = deepCleanEndLayout;
    this.deepCleanLayout = deepCleanLayout;
    this.deepCleanSize = deepCleanSize;
    this.flAdBottom = flAdBottom;
    this.flAdContainer = flAdContainer;
    this.flAdScreen = flAdScreen;
    this.ivActionBack = ivActionBack;
    this.lottieViewClean = lottieViewClean;
    this.nsvContent = nsvContent;
    this.resultLayout = resultLayout;
    this.rlActionbar = rlActionbar;
    this.tvNewsType = tvNewsType;
    this.viewResultTips = viewResultTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached view tree because it passes no parent and no attachment; the caller must
   * add getRoot() to a hierarchy itself, for example through setContentView.
   */
  @NonNull
  public static ActivityNewResultPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewResultPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, so
    // bind always receives the layout root; a non-null parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_new_result_page, parent, false);
    if (attachToParent) {
      // Attaching is done explicitly after inflation; with attachToParent true, parent must be
      // non-null or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewResultPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below with id still holding
    // the failing resource, while full success returns from inside the block. For example, if
    // deep_clean_btn is absent, id stays R.id.deep_clean_btn and the views after it are never
    // searched.
    missingId: {
      id = R.id.deep_clean_bg;
      FrameLayout deepCleanBg = rootView.findViewById(R.id.deep_clean_bg);
      if (deepCleanBg == null) {
        break missingId;
      }

      id = R.id.deep_clean_btn;
      LinearLayout deepCleanBtn = rootView.findViewById(R.id.deep_clean_btn);
      if (deepCleanBtn == null) {
        break missingId;
      }

      id = R.id.deep_clean_end_layout;
      DeepCleanResultView deepCleanEndLayout = rootView.findViewById(R.id.deep_clean_end_layout);
      if (deepCleanEndLayout == null) {
        break missingId;
      }

      id = R.id.deep_clean_layout;
      ConstraintLayout deepCleanLayout = rootView.findViewById(R.id.deep_clean_layout);
      if (deepCleanLayout == null) {
        break missingId;
      }

      id = R.id.deep_clean_size;
      TextView deepCleanSize = rootView.findViewById(R.id.deep_clean_size);
      if (deepCleanSize == null) {
        break missingId;
      }

      // This id and the two ad container ids after it come from R classes other than the imported
      // one, so the layout's views must carry exactly those ids.
      id = com.smart.plus.clean.R.id.fl_ad_bottom;
      FrameLayout flAdBottom = rootView.findViewById(com.smart.plus.clean.R.id.fl_ad_bottom);
      if (flAdBottom == null) {
        break missingId;
      }

      id = com.x.s.ig.R.id.fl_ad_container;
      FrameLayout flAdContainer = rootView.findViewById(com.x.s.ig.R.id.fl_ad_container);
      if (flAdContainer == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.fl_ad_screen;
      FrameLayout flAdScreen = rootView.findViewById(com.smart.plus.clean.R.id.fl_ad_screen);
      if (flAdScreen == null) {
        break missingId;
      }

      id = R.id.iv_action_back;
      ImageView ivActionBack = rootView.findViewById(R.id.iv_action_back);
      if (ivActionBack == null) {
        break missingId;
      }

      id = R.id.lottie_view_clean;
      LottieAnimationView lottieViewClean = rootView.findViewById(R.id.lottie_view_clean);
      if (lottieViewClean == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView nsvContent = rootView.findViewById(R.id.nsv_content);
      if (nsvContent == null) {
        break missingId;
      }

      // The root itself serves as resultLayout, so no lookup or null check happens here; a root of
      // another type fails with ClassCastException rather than the missing-view error.
      RelativeLayout resultLayout = (RelativeLayout) rootView;

      id = R.id.rl_actionbar;
      RelativeLayout rlActionbar = rootView.findViewById(R.id.rl_actionbar);
      if (rlActionbar == null) {
        break missingId;
      }

      id = R.id.tv_news_type;
      TextView tvNewsType = rootView.findViewById(R.id.tv_news_type);
      if (tvNewsType == null) {
        break missingId;
      }

      id = R.id.view_result_tips;
      NewResultTipsView viewResultTips = rootView.findViewById(R.id.view_result_tips);
      if (viewResultTips == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root is cast again to fill the
      // private root field alongside resultLayout.
      return new ActivityNewResultPageBinding((RelativeLayout) rootView, deepCleanBg, deepCleanBtn,
          deepCleanEndLayout, deepCleanLayout, deepCleanSize, flAdBottom, flAdContainer, flAdScreen,
          ivActionBack, lottieViewClean, nsvContent, resultLayout, rlActionbar, tvNewsType,
          viewResultTips);
    }
    // getResourceName yields the full name in the form package:id/entry, for instance ending in
    // id/deep_clean_btn, and throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The decoded prefix is concatenated with the name, so the message always ends with the
    // missing view's resource name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
