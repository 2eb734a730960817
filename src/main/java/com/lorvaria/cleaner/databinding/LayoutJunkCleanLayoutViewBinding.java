/*
 * Binds the junk-clean layout: a RelativeLayout root with an ExpandableListView, a header, a
 * HeaderExpandableListView and a text view. bind looks up each child in order and throws on the
 * first missing id. The header is not stored as a bare view but passed to
 * JunkCleanExpandableGroupBinding.bind, so its inner views are reached through that nested
 * binding.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.view.HeaderExpandableListView;

import unnamed.StringDecoder;

public final class LayoutJunkCleanLayoutViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableListView expandlistContent;

  @NonNull
  public final JunkCleanExpandableGroupBinding expandlistHeader;

  @NonNull
  public final HeaderExpandableListView junkCleanFolderList;

  @NonNull
  public final TextView tvClean;

  private LayoutJunkCleanLayoutViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableListView expandlistContent,
      @NonNull JunkCleanExpandableGroupBinding expandlistHeader,
      @NonNull HeaderExpandableListView junkCleanFolderList, @NonNull TextView tvClean) {
    this.rootView = rootView;
    this.expandlistContent = expandlistContent;
    this.expandlistHeader = expandlistHeader;
    this.junkCleanFolderList = junkCleanFolderList;
    this.tvClean = tvClean;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJunkCleanLayoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJunkCleanLayoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned; the following addView
    // attaches it when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_junk_clean_layout_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJunkCleanLayoutViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.expandlist_content;
      ExpandableListView expandlistContent = rootView.findViewById(R.id.expandlist_content);
      if (expandlistContent == null) {
        break missingId;
      }

      id = R.id.expandlist_header;
      // Fetched as a plain View because only its presence is checked here; its children are
      // resolved by the nested bind call below.
      View expandlistHeader = rootView.findViewById(R.id.expandlist_header);
      if (expandlistHeader == null) {
        break missingId;
      }
      // The nested binding is built before junk_clean_folder_list and tv_clean are searched. It is
      // discarded if either of them then turns out to be missing.
      JunkCleanExpandableGroupBinding binding_expandlistHeader = JunkCleanExpandableGroupBinding.bind(expandlistHeader);

      id = R.id.junk_clean_folder_list;
      HeaderExpandableListView junkCleanFolderList = rootView.findViewById(R.id.junk_clean_folder_list);
      if (junkCleanFolderList == null) {
        break missingId;
      }

      id = R.id.tv_clean;
      TextView tvClean = rootView.findViewById(R.id.tv_clean);
      if (tvClean == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the RelativeLayout cast of the root is
      // applied here.
      return new LayoutJunkCleanLayoutViewBinding((RelativeLayout) rootView, expandlistContent,
          binding_expandlistHeader, junkCleanFolderList, tvClean);
    }
    // id can only be one of the four ids searched in this block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
