/*
 * Binds the large square playlist tile: a rounded square cover, the media count and the playlist
 * name inside a LinearLayout root. inflate builds the tile and passes the root to bind. bind finds
 * each child in order and throws with the name of the first missing id. layoutContainer is the
 * root itself, so it and getRoot refer to one view.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;

public final class LayoutItemPlaylistSquaredBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewRoundedSquaredCustom imgMain;

  /**
   * Same object as rootView; the layout's root element carries this id.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final TextView txtMediaCount;

  @NonNull
  public final TextView txtPlaylistName;

  private LayoutItemPlaylistSquaredBigBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewRoundedSquaredCustom imgMain, @NonNull LinearLayout layoutContainer,
      @NonNull TextView txtMediaCount, @NonNull TextView txtPlaylistName) {
    this.rootView = rootView;
    this.imgMain = imgMain;
    this.layoutContainer = layoutContainer;
    this.txtMediaCount = txtMediaCount;
    this.txtPlaylistName = txtPlaylistName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPlaylistSquaredBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPlaylistSquaredBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the tile rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.layout_item_playlist_squared_big, parent, false);
    // When true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPlaylistSquaredBigBinding bind(@NonNull View rootView) {
    int id;
    // The three children are required; the first absent one breaks out with id naming it.
    missingId: {
      id = R.id.imgMain;
      ImageViewRoundedSquaredCustom imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      // Taken by cast, not looked up, because findChildViewById does not match the root itself.
      LinearLayout layoutContainer = (LinearLayout) rootView;

      id = R.id.txtMediaCount;
      TextView txtMediaCount = ViewBindings.findChildViewById(rootView, id);
      if (txtMediaCount == null) {
        break missingId;
      }

      id = R.id.txtPlaylistName;
      TextView txtPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaylistName == null) {
        break missingId;
      }

      return new LayoutItemPlaylistSquaredBigBinding((LinearLayout) rootView, imgMain,
          layoutContainer, txtMediaCount, txtPlaylistName);
    }
    // For example, a missing txtMediaCount yields a message ending in id/txtMediaCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
