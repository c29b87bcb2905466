/*
 * Binds the compact media-group item, a FrameLayout whose only looked-up child is the rounded
 * square image imgMain. inflate builds the layout and passes the root to bind. bind requires
 * imgMain and throws with its resource name when it is absent. layoutContainer is the root itself,
 * so it and getRoot return the same view.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;

public final class LayoutItemPlaylistMediaGroupCompactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageViewRoundedSquaredCustom imgMain;

  /**
   * Same view as rootView, since the root holds this id.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  private LayoutItemPlaylistMediaGroupCompactBinding(@NonNull FrameLayout rootView,
      @NonNull ImageViewRoundedSquaredCustom imgMain, @NonNull FrameLayout layoutContainer) {
    this.rootView = rootView;
    this.imgMain = imgMain;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPlaylistMediaGroupCompactBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPlaylistMediaGroupCompactBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned, not attached, so bind works on the item itself.
    View root = inflater.inflate(R.layout.layout_item_playlist_media_group_compact, parent, false);
    // parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPlaylistMediaGroupCompactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgMain;
      // imgMain is the one required child; without it construction never happens.
      ImageViewRoundedSquaredCustom imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      // The root is reused by cast because findChildViewById looks only beneath it; this cannot
      // add a missing-id failure.
      FrameLayout layoutContainer = (FrameLayout) rootView;

      return new LayoutItemPlaylistMediaGroupCompactBinding((FrameLayout) rootView, imgMain,
          layoutContainer);
    }
    // With imgMain absent, the message ends in id/imgMain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
