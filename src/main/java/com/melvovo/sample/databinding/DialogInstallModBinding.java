/*
 * Gives typed access to the dialog_install_mod layout: a LinearLayout root with a TextView under
 * id button and a TemplateView under id my_template. inflate builds the tree and delegates to
 * bind. bind looks up both children, button first, and returns a binding. If either child is
 * missing it throws instead, naming the first missing id.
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

import com.google.android.ads.nativetemplates.TemplateView;
import com.melvovo.sample.R;

public final class DialogInstallModBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so any view carrying this id must be a TextView or a subclass of one.
   */
  @NonNull
  public final TextView button;

  /**
   * Filled from the id my_template; the field name and the id are spelled differently.
   */
  @NonNull
  public final TemplateView myTemplate;

  private DialogInstallModBinding(@NonNull LinearLayout rootView, @NonNull TextView button,
      @NonNull TemplateView myTemplate) {
    this.rootView = rootView;
    this.button = button;
    this.myTemplate = myTemplate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInstallModBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInstallModBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The view is added to parent below only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_install_mod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInstallModBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // findViewById casts its result to the assigned type. A view with this id that is not a
      // TextView throws ClassCastException here rather than being reported as missing.
      TextView button = rootView.findViewById(R.id.button);
      if (button == null) {
        id = R.id.button;
        break missingId;
      }
      TemplateView myTemplate = rootView.findViewById(R.id.my_template);
      if (myTemplate == null) {
        id = R.id.my_template;
        break missingId;
      }
      // rootView must be the LinearLayout at the top of the layout, or this cast fails.
      return new DialogInstallModBinding((LinearLayout) rootView, button, myTemplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
