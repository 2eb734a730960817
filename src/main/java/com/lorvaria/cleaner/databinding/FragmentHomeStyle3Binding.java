/*
 * Binds the views of the fragment_home_style_3 layout to typed fields, so callers use those fields
 * instead of repeated findViewById calls. Either inflate overload builds the view tree and hands
 * it to bind, or a caller can pass an existing tree straight to bind. bind looks up all 20 child
 * views in a fixed order, with ids drawn from several R classes. It builds the binding only when
 * every view exists, and otherwise throws a NullPointerException naming the first missing
 * resource. After construction the fields never change, and getRoot gives back the top
 * FrameLayout.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.base.view.ObservableScrollView;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.index.style3.view.HomeScanView;
import com.lorvaria.cleaner.module.home.index.view.HomeMemoryView;
import com.lorvaria.cleaner.module.home.index.style4.view.HomeTitleBarView;

import unnamed.MissingViewMessages;

public final class FragmentHomeStyle3Binding implements ViewBinding {
  /**
   * The top view of the inflated layout, returned by getRoot; bind casts it to FrameLayout, so the
   * layout must have a FrameLayout at its top.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnPermission;

  @NonNull
  public final TextView btnPermissionTip;

  @NonNull
  public final ImageView btnWelfare;

  @NonNull
  public final HomeScanView hsvView;

  @NonNull
  public final ImageView ivAppname;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutMemoryInfo;

  @NonNull
  public final LinearLayout layoutPermission;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewBottom;

  @NonNull
  public final ObservableScrollView svView;

  @NonNull
  public final TextView tvMemoryBtn;

  @NonNull
  public final TextView tvMemoryNumber;

  @NonNull
  public final TextView tvMemoryPercent;

  @NonNull
  public final TextView tvMemoryTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View, so any widget type carrying the view_bg id satisfies the binding.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final HomeMemoryView viewMemory;

  @NonNull
  public final HomeTitleBarView viewTitleBar;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here; the
   * parameter order must match the argument order in the call inside bind.
   */
  private FragmentHomeStyle3Binding(@NonNull FrameLayout rootView, @NonNull ImageView btnPermission,
      @NonNull TextView btnPermissionTip, @NonNull ImageView btnWelfare,
      @NonNull HomeScanView hsvView, @NonNull ImageView ivAppname, @NonNull ImageView ivIcon,
      @NonNull LinearLayout layoutMemoryInfo, @NonNull LinearLayout layoutPermission,
      @NonNull LinearLayout llBottom, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewBottom, @NonNull ObservableScrollView svView,
      @NonNull TextView tvMemoryBtn, @NonNull TextView tvMemoryNumber,
      @NonNull TextView tvMemoryPercent, @NonNull TextView tvMemoryTip, @NonNull TextView tvTitle,
      @NonNull View viewBg, @NonNull HomeMemoryView viewMemory,
      @NonNull HomeTitleBarView viewTitleBar) {
    this.rootView = rootView;
    this.btnPermission = btnPermission;
    this.btnPermissionTip = btnPermissionTip;
    this.btnWelfare = btnWelfare;
    this.hsvView = hsvView;
    this.ivAppname = ivAppname;
    this.ivIcon = ivIcon;
    this.layoutMemoryInfo = layoutMemoryInfo;
    this.layoutPermission = layoutPermission;
    this.llBottom = llBottom;
    this.recyclerView = recyclerView;
    this.recyclerViewBottom = recyclerViewBottom;
    this.svView = svView;
    this.tvMemoryBtn = tvMemoryBtn;
    this.tvMemoryNumber = tvMemoryNumber;
    this.tvMemoryPercent = tvMemoryPercent;
    this.tvMemoryTip = tvMemoryTip;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
    this.viewMemory = viewMemory;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams from, so the top view's
   * layout_ attributes take effect only once a caller adds it to a parent.
   */
  @NonNull
  public static FragmentHomeStyle3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeStyle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because, with true, inflate would return the parent instead of
    // the layout's own top view, which bind needs; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_home_style_3, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeStyle3Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Lookups run in order, and the first null result breaks out of the block, so later lookups
    // are skipped and only the first missing view is reported. For example, if tv_memory_tip is
    // absent, the first 15 views are found, id holds R.id.tv_memory_tip, and the throw below names
    // it.
    missingId: {
      id = R.id.btn_permission;
      // findViewById searches rootView and its descendants; a view with this id but another type
      // makes the cast throw ClassCastException instead of the missing-view path.
      ImageView btnPermission = (ImageView) rootView.findViewById(id);
      if (btnPermission == null) {
        break missingId;
      }

      id = R.id.btn_permission_tip;
      TextView btnPermissionTip = (TextView) rootView.findViewById(id);
      if (btnPermissionTip == null) {
        break missingId;
      }

      id = R.id.btn_welfare;
      ImageView btnWelfare = (ImageView) rootView.findViewById(id);
      if (btnWelfare == null) {
        break missingId;
      }

      // Resolved from com.smart.plus.clean.R, as are recycler_view, recycler_view_bottom, sv_view,
      // view_memory and view_titleBar below; those ids must exist in that resource class.
      id = com.smart.plus.clean.R.id.hsv_view;
      HomeScanView hsvView = (HomeScanView) rootView.findViewById(id);
      if (hsvView == null) {
        break missingId;
      }

      id = R.id.iv_appname;
      ImageView ivAppname = (ImageView) rootView.findViewById(id);
      if (ivAppname == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_memory_info;
      LinearLayout layoutMemoryInfo = (LinearLayout) rootView.findViewById(id);
      if (layoutMemoryInfo == null) {
        break missingId;
      }

      id = R.id.layout_permission;
      LinearLayout layoutPermission = (LinearLayout) rootView.findViewById(id);
      if (layoutPermission == null) {
        break missingId;
      }

      // ll_bottom comes from com.lorvaria.base.R, so the layout must use that library's id for
      // this LinearLayout.
      id = com.lorvaria.base.R.id.ll_bottom;
      LinearLayout llBottom = (LinearLayout) rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.recycler_view_bottom;
      RecyclerView recyclerViewBottom = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewBottom == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.sv_view;
      ObservableScrollView svView = (ObservableScrollView) rootView.findViewById(id);
      if (svView == null) {
        break missingId;
      }

      id = R.id.tv_memory_btn;
      TextView tvMemoryBtn = (TextView) rootView.findViewById(id);
      if (tvMemoryBtn == null) {
        break missingId;
      }

      id = R.id.tv_memory_number;
      TextView tvMemoryNumber = (TextView) rootView.findViewById(id);
      if (tvMemoryNumber == null) {
        break missingId;
      }

      id = R.id.tv_memory_percent;
      TextView tvMemoryPercent = (TextView) rootView.findViewById(id);
      if (tvMemoryPercent == null) {
        break missingId;
      }

      id = R.id.tv_memory_tip;
      TextView tvMemoryTip = (TextView) rootView.findViewById(id);
      if (tvMemoryTip == null) {
        break missingId;
      }

      // tv_title is resolved from com.x.s.ig.R, a different resource class from every other lookup
      // here.
      id = com.x.s.ig.R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // No cast is needed because the field type is View, so only absence can fail this step.
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.view_memory;
      HomeMemoryView viewMemory = (HomeMemoryView) rootView.findViewById(id);
      if (viewMemory == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.view_titleBar;
      HomeTitleBarView viewTitleBar = (HomeTitleBarView) rootView.findViewById(id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // Reached only when all 20 lookups returned non-null views; the cast requires the passed
      // root to be a FrameLayout, or it throws ClassCastException.
      return new FragmentHomeStyle3Binding((FrameLayout) rootView, btnPermission, btnPermissionTip,
          btnWelfare, hsvView, ivAppname, ivIcon, layoutMemoryInfo, layoutPermission, llBottom,
          recyclerView, recyclerViewBottom, svView, tvMemoryBtn, tvMemoryNumber, tvMemoryPercent,
          tvMemoryTip, tvTitle, viewBg, viewMemory, viewTitleBar);
    }
    // Android formats the name as package:type/entry, so the message identifies which layout id
    // was missing; the text is the decoded prefix joined with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(MissingViewMessages.decode("").concat(missingId));
  }
}
