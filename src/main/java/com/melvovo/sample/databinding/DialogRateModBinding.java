/*
 * Gives typed access to the dialog_rate_mod layout: a LinearLayout root with a TextView (rateNo)
 * and a RatingBar (rating_bar). Both inflate overloads end in bind. bind checks rateNo first, then
 * the rating bar, and builds the binding only when both exist. Otherwise it throws with the name
 * of the first id it could not find.
 */
package com.melvovo.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvovo.sample.R;

public final class DialogRateModBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rateNo;

  /**
   * Filled from the id rating_bar; the camel-case field maps to the underscored id.
   */
  @NonNull
  public final RatingBar ratingBar;

  private DialogRateModBinding(@NonNull LinearLayout rootView, @NonNull TextView rateNo,
      @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.rateNo = rateNo;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateModBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateModBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. Attaching is done separately below and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_rate_mod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateModBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checked before the rating bar, so if both are absent the message names rateNo.
      TextView rateNo = rootView.findViewById(R.id.rateNo);
      if (rateNo == null) {
        id = R.id.rateNo;
        break missingId;
      }
      // The view with id rating_bar must be a RatingBar, or this assignment throws
      // ClassCastException.
      RatingBar ratingBar = rootView.findViewById(R.id.rating_bar);
      if (ratingBar == null) {
        id = R.id.rating_bar;
        break missingId;
      }
      // The root passed to bind must be a LinearLayout, matching the layout's top element.
      return new DialogRateModBinding((LinearLayout) rootView, rateNo, ratingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
