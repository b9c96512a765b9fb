/*
 * Gives typed access to the fragment_mod_2 layout: a LinearLayout root holding three TextViews and
 * a TemplateView. The inflate overloads inflate the layout resource and delegate to bind. bind
 * resolves the four children in this order: buttonBack, buttonOpen, itemDescription, my_template.
 * Only when every lookup succeeds does it pass them to the private constructor. The first failed
 * lookup ends the search and becomes the exception message.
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

public final class FragmentMod2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * buttonBack and buttonOpen are typed as TextView, so the views with these ids need only be
   * TextViews.
   */
  @NonNull
  public final TextView buttonBack;

  @NonNull
  public final TextView buttonOpen;

  @NonNull
  public final TextView itemDescription;

  /**
   * Read from the id my_template, which is spelled differently from the field.
   */
  @NonNull
  public final TemplateView myTemplate;

  /**
   * Private; instances are built only by bind, so all four fields hold non-null views.
   */
  private FragmentMod2Binding(@NonNull LinearLayout rootView, @NonNull TextView buttonBack,
      @NonNull TextView buttonOpen, @NonNull TextView itemDescription,
      @NonNull TemplateView myTemplate) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonOpen = buttonOpen;
    this.itemDescription = itemDescription;
    this.myTemplate = myTemplate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMod2Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMod2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true, addView below adds the
    // root and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_mod_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMod2Binding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Each check that fails records its id and breaks here, skipping the remaining checks. For
    // example, if both buttonOpen and my_template are absent, only buttonOpen is reported.
    missingId: {
      TextView buttonBack = rootView.findViewById(R.id.buttonBack);
      if (buttonBack == null) {
        id = R.id.buttonBack;
        break missingId;
      }
      TextView buttonOpen = rootView.findViewById(R.id.buttonOpen);
      if (buttonOpen == null) {
        id = R.id.buttonOpen;
        break missingId;
      }
      TextView itemDescription = rootView.findViewById(R.id.itemDescription);
      if (itemDescription == null) {
        id = R.id.itemDescription;
        break missingId;
      }
      // A view with id my_template that is not a TemplateView throws ClassCastException at this
      // assignment instead of being reported missing.
      TemplateView myTemplate = rootView.findViewById(R.id.my_template);
      if (myTemplate == null) {
        id = R.id.my_template;
        break missingId;
      }
      // The cast assumes the view given to bind is the LinearLayout root of this layout.
      return new FragmentMod2Binding((LinearLayout) rootView, buttonBack, buttonOpen,
          itemDescription, myTemplate);
    }
    // The numeric id is turned into its package:type/name form so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
