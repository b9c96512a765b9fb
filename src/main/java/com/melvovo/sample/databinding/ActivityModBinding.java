/*
 * Gives typed access to the activity_mod layout: a LinearLayout root with four children, a
 * FrameLayout, a ProgressBar, a LinearLayout and a Toolbar. inflate creates the view tree and
 * hands its root to bind. bind finds the four children by id in a fixed order and passes them,
 * with the cast root, to the private constructor. A binding is built only when all four lookups
 * succeed, so every field is non-null.
 */
package com.melvovo.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.melvovo.sample.R;

public final class ActivityModBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout progressBarLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private ActivityModBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull ProgressBar progress, @NonNull LinearLayout progressBarLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.progress = progress;
    this.progressBarLayout = progressBarLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent for layout params but never attaches. Adding happens in the
    // next step only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_mod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup sets id and breaks out of this labeled block, skipping the return and
    // reaching the throw. For example, if progress and toolbar are both absent, the break after
    // the progress check fires first, so only progress is named.
    missingId: {
      FrameLayout contentFrame = rootView.findViewById(R.id.contentFrame);
      if (contentFrame == null) {
        id = R.id.contentFrame;
        break missingId;
      }
      ProgressBar progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        id = R.id.progress;
        break missingId;
      }
      LinearLayout progressBarLayout = rootView.findViewById(R.id.progressBarLayout);
      if (progressBarLayout == null) {
        id = R.id.progressBarLayout;
        break missingId;
      }
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }
      // The cast requires the bound view to be the LinearLayout root itself, not a child of it.
      return new ActivityModBinding((LinearLayout) rootView, contentFrame, progress,
          progressBarLayout, toolbar);
    }
    // getResourceName turns the integer id back into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
