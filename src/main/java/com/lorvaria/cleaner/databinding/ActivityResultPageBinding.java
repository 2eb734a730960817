/*
 * Binds the result-page layout, whose root is a RelativeLayout, and exposes fifteen views as final
 * fields. One of those fields, resultLayout, is the root itself, not a child. Both inflate
 * overloads end in bind, and an already inflated root can also go directly to bind. bind looks up
 * fourteen children by id in a fixed order and fills resultLayout from the root. It returns a
 * binding only when all fourteen lookups succeed; otherwise it throws a NullPointerException that
 * names the first view it could not find. Apart from the views, the binding holds no other state.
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
import com.lorvaria.cleaner.module.home.resultpage.view.ResultTipsView;

import unnamed.StringDecoder;

/**
 * Instances come only from bind because the constructor is private, and bind rejects any null
 * child first, so each field is non-null once a binding exists.
 */
public final class ActivityResultPageBinding implements ViewBinding {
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
  public final FrameLayout llActionbar;

  @NonNull
  public final LottieAnimationView lottieViewClean;

  @NonNull
  public final NestedScrollView nsvContent;

  /**
   * Holds the same object as rootView, since bind fills it with the root instead of a looked-up
   * child.
   */
  @NonNull
  public final RelativeLayout resultLayout;

  @NonNull
  public final TextView tvNewsType;

  @NonNull
  public final ResultTipsView viewResultTips;

  private ActivityResultPageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout deepCleanBg, @NonNull LinearLayout deepCleanBtn,
      @NonNull DeepCleanResultView deepCleanEndLayout,
      @NonNull ConstraintLayout deepCleanLayout, @NonNull TextView deepCleanSize,
      @NonNull FrameLayout flAdBottom, @NonNull FrameLayout flAdContainer,
      @NonNull FrameLayout flAdScreen, @NonNull ImageView ivActionBack,
      @NonNull FrameLayout llActionbar, @NonNull LottieAnimationView lottieViewClean,
      @NonNull NestedScrollView nsvContent, @NonNull RelativeLayout resultLayout,
      @NonNull TextView tvNewsType, @NonNull ResultTipsView viewResultTips) {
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
    this.llActionbar = llActionbar;
    this.lottieViewClean = lottieViewClean;
    this.nsvContent = nsvContent;
    this.resultLayout = resultLayout;
    this.tvNewsType = tvNewsType;
    this.viewResultTips = viewResultTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root handed to bind, which is also the object in resultLayout.
    return rootView;
  }

  @NonNull
  public static ActivityResultPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the XML are not applied and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and calls addView separately when asked to attach; a
    // non-null parent still supplies layout params, and attachToParent true requires a non-null
    // parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_result_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
     int id; 
    // The label gives all fourteen lookups one exit: a failed lookup breaks out with id naming the
    // view that failed, while success returns from inside the block and skips the throw.
    missingId: {
      id = R.id.deep_clean_bg;
      FrameLayout deepCleanBg = rootView.findViewById(id);
      if (deepCleanBg == null) {
        break missingId;
      }

      id = R.id.deep_clean_btn;
      LinearLayout deepCleanBtn = rootView.findViewById(id);
      if (deepCleanBtn == null) {
        break missingId;
      }

      id = R.id.deep_clean_end_layout;
      DeepCleanResultView deepCleanEndLayout = rootView.findViewById(id);
      if (deepCleanEndLayout == null) {
        break missingId;
      }

      id = R.id.deep_clean_layout;
      ConstraintLayout deepCleanLayout = rootView.findViewById(id);
      if (deepCleanLayout == null) {
        break missingId;
      }

      id = R.id.deep_clean_size;
      TextView deepCleanSize = rootView.findViewById(id);
      if (deepCleanSize == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.fl_ad_bottom;
      FrameLayout flAdBottom = rootView.findViewById(id);
      if (flAdBottom == null) {
        break missingId;
      }

      id = com.x.s.ig.R.id.fl_ad_container;
      FrameLayout flAdContainer = rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.fl_ad_screen;
      FrameLayout flAdScreen = rootView.findViewById(id);
      if (flAdScreen == null) {
        break missingId;
      }

      id = R.id.iv_action_back;
      ImageView ivActionBack = rootView.findViewById(id);
      if (ivActionBack == null) {
        break missingId;
      }

      id = R.id.ll_actionbar;
      FrameLayout llActionbar = rootView.findViewById(id);
      if (llActionbar == null) {
        break missingId;
      }

      id = R.id.lottie_view_clean;
      LottieAnimationView lottieViewClean = rootView.findViewById(id);
      if (lottieViewClean == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView nsvContent = rootView.findViewById(id);
      if (nsvContent == null) {
        break missingId;
      }

      // This step does no lookup and leaves id holding the nsv_content id; if the root is not a
      // RelativeLayout, the cast throws ClassCastException before tv_news_type and
      // view_result_tips are looked up.
      RelativeLayout resultLayout = (RelativeLayout) rootView;

      id = R.id.tv_news_type;
      TextView tvNewsType = rootView.findViewById(id);
      if (tvNewsType == null) {
        break missingId;
      }

      id = R.id.view_result_tips;
      ResultTipsView viewResultTips = rootView.findViewById(id);
      if (viewResultTips == null) {
        break missingId;
      }

      // Casts the root again for the private rootView field, so rootView and resultLayout end up
      // as the same object.
      return new ActivityResultPageBinding((RelativeLayout) rootView, deepCleanBg, deepCleanBtn,
          deepCleanEndLayout, deepCleanLayout, deepCleanSize, flAdBottom, flAdContainer,
          flAdScreen, ivActionBack, llActionbar, lottieViewClean, nsvContent, resultLayout,
          tvNewsType, viewResultTips);
    }
    // Converts the last recorded id into its full resource name; for example, if the first eleven
    // lookups succeed and nsv_content is missing, id holds the nsv_content id and that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Appends the resolved resource name to the string returned by StringDecoder.decode to form
    // the exception message, so the caller gets either a complete binding or an exception and
    // never a partly filled one.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
