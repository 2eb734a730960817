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

import com.lorvaria.base.view.CleanCompleteLogoView;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.view.result.view.CleanResultContainerView;

import unnamed.StringDecoder;

/**
 * A view binding class for the layout {@code layout_short_video_clean_result.xml}.
 */
@SuppressWarnings("unused")
public final class LayoutShortVideoCleanResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The view for the ID ad_btn in the layout.
   */
  @NonNull
  public final TextView adBtn;

  /**
   * The view for the ID ad_icon_iv in the layout.
   */
  @NonNull
  public final ImageView adIconIv;

  /**
   * The view for the ID ad_image_iv in the layout.
   */
  @NonNull
  public final ImageView adImageIv;

  /**
   * The view for the ID ad_img_layout in the layout.
   */
  @NonNull
  public final LinearLayout adImgLayout;

  /**
   * The view for the ID ad_layout in the layout.
   */
  @NonNull
  public final RelativeLayout adLayout;

  /**
   * The view for the ID ad_special_layout in the layout.
   */
  @NonNull
  public final LinearLayout adSpecialLayout;

  /**
   * The view for the ID ad_text_tv in the layout.
   */
  @NonNull
  public final TextView adTextTv;

  /**
   * The view for the ID ad_title_tv in the layout.
   */
  @NonNull
  public final TextView adTitleTv;

  /**
   * The view for the ID btn_close in the layout.
   */
  @NonNull
  public final ImageView btnClose;

  /**
   * The view for the ID ccv_view in the layout.
   */
  @NonNull
  public final CleanResultContainerView ccvView;

  /**
   * The view for the ID ctl_old in the layout.
   */
  @NonNull
  public final ConstraintLayout ctlOld;

  /**
   * The view for the ID iv_ad_source in the layout.
   */
  @NonNull
  public final ImageView ivAdSource;

  /**
   * The view for the ID layout_complete in the layout.
   */
  @NonNull
  public final FrameLayout layoutComplete;

  /**
   * The view for the ID layout_complete_bottom in the layout.
   */
  @NonNull
  public final View layoutCompleteBottom;

  /**
   * The view for the ID layout_news in the layout.
   */
  @NonNull
  public final FrameLayout layoutNews;

  /**
   * The view for the ID rl_top in the layout.
   */
  @NonNull
  public final RelativeLayout rlTop;

  /**
   * The view for the ID tv_clean_number in the layout.
   */
  @NonNull
  public final TextView tvCleanNumber;

  /**
   * The view for the ID tv_clean_recent in the layout.
   */
  @NonNull
  public final TextView tvCleanRecent;

  /**
   * The view for the ID tv_clean_recent_tip in the layout.
   */
  @NonNull
  public final TextView tvCleanRecentTip;

  /**
   * The view for the ID tv_clean_tip in the layout.
   */
  @NonNull
  public final TextView tvCleanTip;

  /**
   * The view for the ID tv_clean_unit in the layout.
   */
  @NonNull
  public final TextView tvCleanUnit;

  /**
   * The view for the ID view_complete_logo in the layout.
   */
  @NonNull
  public final CleanCompleteLogoView viewCompleteLogo;

  private LayoutShortVideoCleanResultBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView adBtn, @NonNull ImageView adIconIv, @NonNull ImageView adImageIv,
      @NonNull LinearLayout adImgLayout, @NonNull RelativeLayout adLayout,
      @NonNull LinearLayout adSpecialLayout, @NonNull TextView adTextTv,
      @NonNull TextView adTitleTv, @NonNull ImageView btnClose,
      @NonNull CleanResultContainerView ccvView, @NonNull ConstraintLayout ctlOld,
      @NonNull ImageView ivAdSource, @NonNull FrameLayout layoutComplete,
      @NonNull View layoutCompleteBottom, @NonNull FrameLayout layoutNews,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvCleanNumber,
      @NonNull TextView tvCleanRecent, @NonNull TextView tvCleanRecentTip,
      @NonNull TextView tvCleanTip, @NonNull TextView tvCleanUnit,
      @NonNull CleanCompleteLogoView viewCompleteLogo) {
    this.rootView = rootView;
    this.adBtn = adBtn;
    this.adIconIv = adIconIv;
    this.adImageIv = adImageIv;
    this.adImgLayout = adImgLayout;
    this.adLayout = adLayout;
    this.adSpecialLayout = adSpecialLayout;
    this.adTextTv = adTextTv;
    this.adTitleTv = adTitleTv;
    this.btnClose = btnClose;
    this.ccvView = ccvView;
    this.ctlOld = ctlOld;
    this.ivAdSource = ivAdSource;
    this.layoutComplete = layoutComplete;
    this.layoutCompleteBottom = layoutCompleteBottom;
    this.layoutNews = layoutNews;
    this.rlTop = rlTop;
    this.tvCleanNumber = tvCleanNumber;
    this.tvCleanRecent = tvCleanRecent;
    this.tvCleanRecentTip = tvCleanRecentTip;
    this.tvCleanTip = tvCleanTip;
    this.tvCleanUnit = tvCleanUnit;
    this.viewCompleteLogo = viewCompleteLogo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortVideoCleanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShortVideoCleanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_short_video_clean_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShortVideoCleanResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_btn;
      TextView adBtn = rootView.findViewById(id);
      if (adBtn == null) {
        break missingId;
      }

      id = R.id.ad_icon_iv;
      ImageView adIconIv = rootView.findViewById(id);
      if (adIconIv == null) {
        break missingId;
      }

      id = R.id.ad_image_iv;
      ImageView adImageIv = rootView.findViewById(id);
      if (adImageIv == null) {
        break missingId;
      }

      id = R.id.ad_img_layout;
      LinearLayout adImgLayout = rootView.findViewById(id);
      if (adImgLayout == null) {
        break missingId;
      }

      id = R.id.ad_layout;
      RelativeLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.ad_special_layout;
      LinearLayout adSpecialLayout = rootView.findViewById(id);
      if (adSpecialLayout == null) {
        break missingId;
      }

      id = R.id.ad_text_tv;
      TextView adTextTv = rootView.findViewById(id);
      if (adTextTv == null) {
        break missingId;
      }

      id = R.id.ad_title_tv;
      TextView adTitleTv = rootView.findViewById(id);
      if (adTitleTv == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ccv_view;
      CleanResultContainerView ccvView = rootView.findViewById(id);
      if (ccvView == null) {
        break missingId;
      }

      id = R.id.ctl_old;
      ConstraintLayout ctlOld = rootView.findViewById(id);
      if (ctlOld == null) {
        break missingId;
      }

      id = R.id.iv_ad_source;
      ImageView ivAdSource = rootView.findViewById(id);
      if (ivAdSource == null) {
        break missingId;
      }

      id = R.id.layout_complete;
      FrameLayout layoutComplete = rootView.findViewById(id);
      if (layoutComplete == null) {
        break missingId;
      }

      id = R.id.layout_complete_bottom;
      View layoutCompleteBottom = rootView.findViewById(id);
      if (layoutCompleteBottom == null) {
        break missingId;
      }

      id = R.id.layout_news;
      FrameLayout layoutNews = rootView.findViewById(id);
      if (layoutNews == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_clean_number;
      TextView tvCleanNumber = rootView.findViewById(id);
      if (tvCleanNumber == null) {
        break missingId;
      }

      id = R.id.tv_clean_recent;
      TextView tvCleanRecent = rootView.findViewById(id);
      if (tvCleanRecent == null) {
        break missingId;
      }

      id = R.id.tv_clean_recent_tip;
      TextView tvCleanRecentTip = rootView.findViewById(id);
      if (tvCleanRecentTip == null) {
        break missingId;
      }

      id = R.id.tv_clean_tip;
      TextView tvCleanTip = rootView.findViewById(id);
      if (tvCleanTip == null) {
        break missingId;
      }

      id = R.id.tv_clean_unit;
      TextView tvCleanUnit = rootView.findViewById(id);
      if (tvCleanUnit == null) {
        break missingId;
      }

      id = R.id.view_complete_logo;
      CleanCompleteLogoView viewCompleteLogo = rootView.findViewById(id);
      if (viewCompleteLogo == null) {
        break missingId;
      }

      return new LayoutShortVideoCleanResultBinding((NestedScrollView) rootView, adBtn, adIconIv,
          adImageIv, adImgLayout, adLayout, adSpecialLayout, adTextTv, adTitleTv, btnClose, ccvView,
          ctlOld, ivAdSource, layoutComplete, layoutCompleteBottom, layoutNews, rlTop,
          tvCleanNumber, tvCleanRecent, tvCleanRecentTip, tvCleanTip, tvCleanUnit, viewCompleteLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
