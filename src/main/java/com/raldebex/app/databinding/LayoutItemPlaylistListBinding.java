/*
 * Binds a playlist list row: a drag handle, a rounded square cover, options and remove icons, and
 * the playlist name, all under a FrameLayout root. inflate builds the row and passes its root to
 * bind. bind finds each child by id, in order, and throws with the resource name of the first
 * missing one. layoutContainer is not a separate child; it is the root itself, so it and getRoot
 * refer to the same view.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;

public final class LayoutItemPlaylistListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgDrag;

  @NonNull
  public final ImageViewRoundedSquaredCustom imgMain;

  @NonNull
  public final ImageView imgOptions;

  @NonNull
  public final ImageView imgRemove;

  /**
   * Identical to rootView, because the root element carries this id.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final TextView txtPlaylistName;

  private LayoutItemPlaylistListBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgDrag,
      @NonNull ImageViewRoundedSquaredCustom imgMain, @NonNull ImageView imgOptions,
      @NonNull ImageView imgRemove, @NonNull FrameLayout layoutContainer,
      @NonNull TextView txtPlaylistName) {
    this.rootView = rootView;
    this.imgDrag = imgDrag;
    this.imgMain = imgMain;
    this.imgOptions = imgOptions;
    this.imgRemove = imgRemove;
    this.layoutContainer = layoutContainer;
    this.txtPlaylistName = txtPlaylistName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPlaylistListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPlaylistListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the row's root is returned; parent, if given, only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.layout_item_playlist_list, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPlaylistListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null breaks here, and id then still names that view.
    missingId: {
      id = R.id.imgDrag;
      ImageView imgDrag = ViewBindings.findChildViewById(rootView, id);
      if (imgDrag == null) {
        break missingId;
      }

      id = R.id.imgMain;
      ImageViewRoundedSquaredCustom imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.imgOptions;
      ImageView imgOptions = ViewBindings.findChildViewById(rootView, id);
      if (imgOptions == null) {
        break missingId;
      }

      id = R.id.imgRemove;
      ImageView imgRemove = ViewBindings.findChildViewById(rootView, id);
      if (imgRemove == null) {
        break missingId;
      }

      // Taken from the root by cast because findChildViewById searches only among children; no id
      // is checked for this step.
      FrameLayout layoutContainer = (FrameLayout) rootView;

      id = R.id.txtPlaylistName;
      TextView txtPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaylistName == null) {
        break missingId;
      }

      return new LayoutItemPlaylistListBinding((FrameLayout) rootView, imgDrag, imgMain, imgOptions,
          imgRemove, layoutContainer, txtPlaylistName);
    }
    // For example, a row without imgOptions throws a NullPointerException whose message ends in
    // id/imgOptions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
