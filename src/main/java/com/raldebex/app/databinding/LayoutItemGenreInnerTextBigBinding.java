/*
 * Binds the large genre tile: a FrameLayout root with a rounded image and a genre name text.
 * inflate turns the layout resource into views and calls bind. bind finds the image, reuses the
 * root as the container, finds the name text, and then builds the binding from them in that order.
 * If a child is missing, bind throws instead of returning a partial binding.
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
import com.raldebex.app.customView.ImageViewRoundedCustom;

public final class LayoutItemGenreInnerTextBigBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageViewRoundedCustom imgMain;

  /**
   * Refers to the same FrameLayout as rootView, so callers may use either one.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final TextView txtGenreName;

  private LayoutItemGenreInnerTextBigBinding(@NonNull FrameLayout rootView,
      @NonNull ImageViewRoundedCustom imgMain, @NonNull FrameLayout layoutContainer,
      @NonNull TextView txtGenreName) {
    this.rootView = rootView;
    this.imgMain = imgMain;
    this.layoutContainer = layoutContainer;
    this.txtGenreName = txtGenreName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemGenreInnerTextBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemGenreInnerTextBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_genre_inner_text_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemGenreInnerTextBigBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a break reports the missing view.
    int id;
    missingId: {
      id = R.id.imgMain;
      // findChildViewById searches below rootView, so imgMain must be a descendant of the root.
      ImageViewRoundedCustom imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast rather than searched for; a lookup would
      // skip the root and return null.
      FrameLayout layoutContainer = (FrameLayout) rootView;

      id = R.id.txtGenreName;
      TextView txtGenreName = ViewBindings.findChildViewById(rootView, id);
      if (txtGenreName == null) {
        break missingId;
      }

      return new LayoutItemGenreInnerTextBigBinding((FrameLayout) rootView, imgMain,
          layoutContainer, txtGenreName);
    }
    // Example: without txtGenreName in the layout, the message is the fixed prefix followed by a
    // resource name ending in id/txtGenreName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
