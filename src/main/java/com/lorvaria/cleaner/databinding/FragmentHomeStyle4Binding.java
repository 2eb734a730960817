/*
 * Binds the views of the fragment_home_style_4 layout to typed fields so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, and callers with an already
 * inflated root can call bind directly. bind looks up all eighteen child views by id and calls the
 * private constructor only when every one is found, so an instance never holds a null view. The
 * root must be a FrameLayout because bind casts it, and a missing view raises a
 * NullPointerException carrying that view's resource name.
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

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.index.style4.view.HomeScanView;
import com.lorvaria.cleaner.module.home.index.view.HomeListView;
import com.lorvaria.cleaner.module.home.index.view.HomeMemoryView;
import com.lorvaria.cleaner.module.home.index.style4.view.HomeTitleBarView;
import com.lorvaria.cleaner.view.ObservableScrollView;

import unnamed.StringDecoder;

public final class FragmentHomeStyle4Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, cast to FrameLayout.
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
  public final LinearLayout layoutMemoryInfo;

  @NonNull
  public final LinearLayout layoutPermission;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView recyclerView;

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
  public final View viewBg;

  @NonNull
  public final HomeListView viewListview;

  @NonNull
  public final HomeMemoryView viewMemory;

  @NonNull
  public final HomeTitleBarView viewTitleBar;

  /**
   * Private so instances come only from bind, which passes views it has already checked for null;
   * each argument is stored in the field of the same name.
   */
  private FragmentHomeStyle4Binding(@NonNull FrameLayout rootView, @NonNull ImageView btnPermission,
      @NonNull TextView btnPermissionTip, @NonNull ImageView btnWelfare,
      @NonNull HomeScanView hsvView, @NonNull ImageView ivAppname,
      @NonNull LinearLayout layoutMemoryInfo, @NonNull LinearLayout layoutPermission,
      @NonNull LinearLayout llBottom, @NonNull RecyclerView recyclerView,
      @NonNull ObservableScrollView svView, @NonNull TextView tvMemoryBtn,
      @NonNull TextView tvMemoryNumber, @NonNull TextView tvMemoryPercent,
      @NonNull TextView tvMemoryTip, @NonNull View viewBg, @NonNull HomeListView viewListview,
      @NonNull HomeMemoryView viewMemory, @NonNull HomeTitleBarView viewTitleBar) {
    this.rootView = rootView;
    this.btnPermission = btnPermission;
    this.btnPermissionTip = btnPermissionTip;
    this.btnWelfare = btnWelfare;
    this.hsvView = hsvView;
    this.ivAppname = ivAppname;
    this.layoutMemoryInfo = layoutMemoryInfo;
    this.layoutPermission = layoutPermission;
    this.llBottom = llBottom;
    this.recyclerView = recyclerView;
    this.svView = svView;
    this.tvMemoryBtn = tvMemoryBtn;
    this.tvMemoryNumber = tvMemoryNumber;
    this.tvMemoryPercent = tvMemoryPercent;
    this.tvMemoryTip = tvMemoryTip;
    this.viewBg = viewBg;
    this.viewListview = viewListview;
    this.viewMemory = viewMemory;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeStyle4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeStyle4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false stops
    // the inflater from attaching, so the call returns the layout root itself rather than parent,
    // which is the view bind expects.
    View root = inflater.inflate(R.layout.fragment_home_style_4, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeStyle4Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each lookup writes its id before searching, so a break leaves id at the view that failed; if
    // btn_welfare is missing, the first two lookups succeed, id stays at R.id.btn_welfare, and the
    // later lookups never run.
    missingId: {
      id = R.id.btn_permission;
      ImageView btnPermission = rootView.findViewById(id);
      if (btnPermission == null) {
        break missingId;
      }

      id = R.id.btn_permission_tip;
      TextView btnPermissionTip = rootView.findViewById(id);
      if (btnPermissionTip == null) {
        break missingId;
      }

      id = R.id.btn_welfare;
      ImageView btnWelfare = rootView.findViewById(id);
      if (btnWelfare == null) {
        break missingId;
      }

      // This id, like several below, is read from a different R class than the layout's own, but a
      // null result is handled the same way.
      id = com.smart.plus.clean.R.id.hsv_view;
      HomeScanView hsvView = rootView.findViewById(id);
      if (hsvView == null) {
        break missingId;
      }

      id = R.id.iv_appname;
      ImageView ivAppname = rootView.findViewById(id);
      if (ivAppname == null) {
        break missingId;
      }

      id = R.id.layout_memory_info;
      LinearLayout layoutMemoryInfo = rootView.findViewById(id);
      if (layoutMemoryInfo == null) {
        break missingId;
      }

      id = R.id.layout_permission;
      LinearLayout layoutPermission = rootView.findViewById(id);
      if (layoutPermission == null) {
        break missingId;
      }

      id = com.lorvaria.base.R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.sv_view;
      ObservableScrollView svView = rootView.findViewById(id);
      if (svView == null) {
        break missingId;
      }

      id = R.id.tv_memory_btn;
      TextView tvMemoryBtn = rootView.findViewById(id);
      if (tvMemoryBtn == null) {
        break missingId;
      }

      id = R.id.tv_memory_number;
      TextView tvMemoryNumber = rootView.findViewById(id);
      if (tvMemoryNumber == null) {
        break missingId;
      }

      id = R.id.tv_memory_percent;
      TextView tvMemoryPercent = rootView.findViewById(id);
      if (tvMemoryPercent == null) {
        break missingId;
      }

      id = R.id.tv_memory_tip;
      TextView tvMemoryTip = rootView.findViewById(id);
      if (tvMemoryTip == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.view_listview;
      HomeListView viewListview = rootView.findViewById(id);
      if (viewListview == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.view_memory;
      HomeMemoryView viewMemory = rootView.findViewById(id);
      if (viewMemory == null) {
        break missingId;
      }

      id = com.smart.plus.clean.R.id.view_titleBar;
      HomeTitleBarView viewTitleBar = rootView.findViewById(id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned views; the cast throws ClassCastException
      // if the root given to bind is not a FrameLayout.
      return new FragmentHomeStyle4Binding((FrameLayout) rootView, btnPermission, btnPermissionTip,
          btnWelfare, hsvView, ivAppname, layoutMemoryInfo, layoutPermission, llBottom,
          recyclerView, svView, tvMemoryBtn, tvMemoryNumber, tvMemoryPercent, tvMemoryTip, viewBg,
          viewListview, viewMemory, viewTitleBar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partly filled binding, and its
    // message is the decoded prefix joined to the resource name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
