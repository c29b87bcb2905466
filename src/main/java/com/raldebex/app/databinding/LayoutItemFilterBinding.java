/*
 * Binds a filter item laid out as a FrameLayout holding a rounded image and a text label. inflate
 * builds the layout and passes its root to bind. bind looks up the image and the text and fails
 * with the first missing id; otherwise it returns a binding whose getRoot and layoutContainer
 * refer to the same view.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;

public final class LayoutItemFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageViewRoundedSquaredCustom imgMain;

  /**
   * The same object as rootView: the container is the layout's root, exposed under its own name.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final TextView txtMain;

  private LayoutItemFilterBinding(@NonNull FrameLayout rootView,
      @NonNull ImageViewRoundedSquaredCustom imgMain, @NonNull FrameLayout layoutContainer,
      @NonNull TextView txtMain) {
    this.rootView = rootView;
    this.imgMain = imgMain;
    this.layoutContainer = layoutContainer;
    this.txtMain = txtMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so bind always receives the item root and never the
    // parent.
    View root = inflater.inflate(R.layout.layout_item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a break reports the missing view.
    int id;
    missingId: {
      id = R.id.imgMain;
      ImageViewRoundedSquaredCustom imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      // No lookup is made for the container, because the child search covers only the views below
      // rootView and not rootView itself. The cast takes the root directly.
      FrameLayout layoutContainer = (FrameLayout) rootView;

      id = R.id.txtMain;
      TextView txtMain = ViewBindings.findChildViewById(rootView, id);
      if (txtMain == null) {
        break missingId;
      }

      return new LayoutItemFilterBinding((FrameLayout) rootView, imgMain, layoutContainer,
          txtMain);
    }
    // With the image absent, id holds R.id.imgMain and the message ends in id/imgMain, since
    // txtMain is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
