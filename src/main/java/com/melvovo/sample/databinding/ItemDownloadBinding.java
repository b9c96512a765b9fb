/*
 * Gives typed access to the item_download layout: a LinearLayout root containing a second
 * LinearLayout (item_download) and two TextViews (item_name, item_text_download). inflate turns
 * the layout resource into views and delegates to bind. bind checks the three ids in that order
 * and builds the binding only when all three were found. Otherwise it throws for the first id that
 * was absent.
 */
package com.melvovo.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvovo.sample.R;

public final class ItemDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested LinearLayout found under the root, distinct from the root itself returned by getRoot.
   */
  @NonNull
  public final LinearLayout itemDownload;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemTextDownload;

  /**
   * Private; only bind constructs it, after every lookup has produced a view.
   */
  private ItemDownloadBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemDownload,
      @NonNull TextView itemName, @NonNull TextView itemTextDownload) {
    this.rootView = rootView;
    this.itemDownload = itemDownload;
    this.itemName = itemName;
    this.itemTextDownload = itemTextDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is supplied. The separate addView below runs only on
    // request and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checked first, so if item_download and item_name are both missing the message names
      // item_download.
      LinearLayout itemDownload = rootView.findViewById(R.id.item_download);
      if (itemDownload == null) {
        id = R.id.item_download;
        break missingId;
      }
      TextView itemName = rootView.findViewById(R.id.item_name);
      if (itemName == null) {
        id = R.id.item_name;
        break missingId;
      }
      // The view with this id must be a TextView, or the assignment throws ClassCastException.
      TextView itemTextDownload = rootView.findViewById(R.id.item_text_download);
      if (itemTextDownload == null) {
        id = R.id.item_text_download;
        break missingId;
      }
      // The cast requires the bound view to be the LinearLayout root, not the nested item_download
      // layout.
      return new ItemDownloadBinding((LinearLayout) rootView, itemDownload, itemName,
          itemTextDownload);
    }
    // The message uses the resource name rather than the raw integer, so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
