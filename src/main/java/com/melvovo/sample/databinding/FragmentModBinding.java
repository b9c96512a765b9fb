/*
 * Gives typed access to the fragment_mod layout: a LinearLayout root with three TextViews, a
 * TemplateView and two RecyclerViews. inflate builds the tree from the layout resource and passes
 * its root to bind. bind resolves the six children one after another and builds the binding only
 * when all six are present. A missing child makes bind throw, naming the first id it failed to
 * find in its lookup order.
 */
package com.melvovo.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.ads.nativetemplates.TemplateView;
import com.melvovo.sample.R;

public final class FragmentModBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonBack;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TemplateView myTemplate;

  /**
   * recyclerDownload and viewPager are both typed RecyclerView, so each exposes only the
   * RecyclerView API.
   */
  @NonNull
  public final RecyclerView recyclerDownload;

  /**
   * Despite its name, this field is a RecyclerView, and the view with id viewPager must be one.
   */
  @NonNull
  public final RecyclerView viewPager;

  /**
   * Private; bind is the only caller and passes six views it has already checked for null.
   */
  private FragmentModBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonBack,
      @NonNull TextView itemDescription, @NonNull TextView itemTitle,
      @NonNull TemplateView myTemplate, @NonNull RecyclerView recyclerDownload,
      @NonNull RecyclerView viewPager) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.itemDescription = itemDescription;
    this.itemTitle = itemTitle;
    this.myTemplate = myTemplate;
    this.recyclerDownload = recyclerDownload;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root receives no container layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens below when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order: buttonBack, itemDescription, itemTitle, my_template,
    // recyclerDownload, viewPager. If itemTitle and viewPager are both missing, the break after
    // itemTitle is taken and only itemTitle is reported.
    missingId: {
      TextView buttonBack = rootView.findViewById(R.id.buttonBack);
      if (buttonBack == null) {
        id = R.id.buttonBack;
        break missingId;
      }
      TextView itemDescription = rootView.findViewById(R.id.itemDescription);
      if (itemDescription == null) {
        id = R.id.itemDescription;
        break missingId;
      }
      TextView itemTitle = rootView.findViewById(R.id.itemTitle);
      if (itemTitle == null) {
        id = R.id.itemTitle;
        break missingId;
      }
      // A view with id my_template of any other type throws ClassCastException on assignment
      // rather than taking the missing-view path.
      TemplateView myTemplate = rootView.findViewById(R.id.my_template);
      if (myTemplate == null) {
        id = R.id.my_template;
        break missingId;
      }
      RecyclerView recyclerDownload = rootView.findViewById(R.id.recyclerDownload);
      if (recyclerDownload == null) {
        id = R.id.recyclerDownload;
        break missingId;
      }
      RecyclerView viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        id = R.id.viewPager;
        break missingId;
      }
      // rootView must be the LinearLayout root of the layout, or the cast fails.
      return new FragmentModBinding((LinearLayout) rootView, buttonBack, itemDescription, itemTitle,
          myTemplate, recyclerDownload, viewPager);
    }
    // getResourceName gives the id's package:type/name string so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
