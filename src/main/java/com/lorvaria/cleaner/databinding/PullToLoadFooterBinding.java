/*
 * Binds the pull-to-load footer layout, whose one required child is a hint text view, to a typed
 * holder. inflate builds the tree and passes it to bind, which either wraps the found text view
 * together with the root or throws an exception naming the missing id.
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

import com.lorvaria.cleaner.R;

import unnamed.StringDecoder;

public final class PullToLoadFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView footerHintTextview;

  private PullToLoadFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView footerHintTextview) {
    this.rootView = rootView;
    this.footerHintTextview = footerHintTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToLoadFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the footer root, not the parent, is what gets bound and
   * returned; a null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static PullToLoadFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pull_to_load_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, the only failures are a missing footer_hint_textview, a view of the
   * wrong class under that id, or a layout root that is not a LinearLayout, which the cast
   * rejects.
   */
  @NonNull
  public static PullToLoadFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.footer_hint_textview;
      TextView footerHintTextview = rootView.findViewById(id);
      if (footerHintTextview == null) {
        break missingId;
      }

      return new PullToLoadFooterBinding((LinearLayout) rootView, footerHintTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
