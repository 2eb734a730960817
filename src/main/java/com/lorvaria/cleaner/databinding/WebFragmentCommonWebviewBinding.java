/*
 * Binds the web_fragment_common_webview layout, whose RelativeLayout root wraps a single included
 * web view layout. bind finds that include under the finance_webview ID and passes it to that
 * layout's binding class, so callers reach the inner views through financeWebview.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;

import unnamed.MissingViewMessages;

public final class WebFragmentCommonWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding built from the view found under finance_webview, not that view itself.
   */
  @NonNull
  public final BusinessCommonWebviewLayoutBinding financeWebview;

  private WebFragmentCommonWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull BusinessCommonWebviewLayoutBinding financeWebview) {
    this.rootView = rootView;
    this.financeWebview = financeWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebFragmentCommonWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebFragmentCommonWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.web_fragment_common_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebFragmentCommonWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.finance_webview;
      View financeWebview = rootView.findViewById(id);
      if (financeWebview == null) {
        break missingId;
      }
      BusinessCommonWebviewLayoutBinding binding_financeWebview = BusinessCommonWebviewLayoutBinding.bind(financeWebview);

      // The RelativeLayout cast comes after the nested bind, so a wrong root type is caught only
      // once the child has been bound.
      return new WebFragmentCommonWebviewBinding((RelativeLayout) rootView, binding_financeWebview);
    }
    // Only the finance_webview lookup can leave the block, so that is the resource name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(MissingViewMessages.decode("").concat(missingId));
  }
}
