/*
 * Binds a full-width stretched album item whose FrameLayout root holds two rounded custom images,
 * one plain ImageView and two TextViews. Both inflate overloads funnel into bind after optionally
 * adding the detached root to a parent. bind resolves the five children in a fixed order and
 * returns a binding holding all of them. If any is missing, it throws NullPointerException naming
 * the first ID it failed on. The container field is the root itself.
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
import com.raldebex.app.customView.ImageViewRoundedCustom;

public final class LayoutItemAlbumStretchedFullWidthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageViewRoundedCustom imgBackgroundBlur;

  @NonNull
  public final ImageViewRoundedCustom imgMain;

  @NonNull
  public final ImageView imgOptions;

  /**
   * Set by casting the root, so it is the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final TextView txtAlbumName;

  @NonNull
  public final TextView txtArtistName;

  private LayoutItemAlbumStretchedFullWidthBinding(@NonNull FrameLayout rootView,
      @NonNull ImageViewRoundedCustom imgBackgroundBlur,
      @NonNull ImageViewRoundedCustom imgMain, @NonNull ImageView imgOptions,
      @NonNull FrameLayout layoutContainer, @NonNull TextView txtAlbumName,
      @NonNull TextView txtArtistName) {
    this.rootView = rootView;
    this.imgBackgroundBlur = imgBackgroundBlur;
    this.imgMain = imgMain;
    this.imgOptions = imgOptions;
    this.layoutContainer = layoutContainer;
    this.txtAlbumName = txtAlbumName;
    this.txtArtistName = txtArtistName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemAlbumStretchedFullWidthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemAlbumStretchedFullWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that the returned view is this item's root. When
    // attachToParent is true, it is then added to a parent that must be non-null.
    View root = inflater.inflate(R.layout.layout_item_album_stretched_full_width, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemAlbumStretchedFullWidthBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break carries the failing ID out of the block.
    // The sequence is imgBackgroundBlur, imgMain, imgOptions, txtAlbumName, txtArtistName: if
    // imgOptions and txtArtistName are both missing, imgOptions is reported.
    missingId: {
      id = R.id.imgBackgroundBlur;
      ImageViewRoundedCustom imgBackgroundBlur = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundBlur == null) {
        break missingId;
      }

      id = R.id.imgMain;
      ImageViewRoundedCustom imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.imgOptions;
      ImageView imgOptions = ViewBindings.findChildViewById(rootView, id);
      if (imgOptions == null) {
        break missingId;
      }

      // No lookup here, because the root is the container. A root that is not a FrameLayout throws
      // ClassCastException after the three images are found but before either TextView is checked.
      FrameLayout layoutContainer = (FrameLayout) rootView;

      id = R.id.txtAlbumName;
      TextView txtAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (txtAlbumName == null) {
        break missingId;
      }

      id = R.id.txtArtistName;
      TextView txtArtistName = ViewBindings.findChildViewById(rootView, id);
      if (txtArtistName == null) {
        break missingId;
      }

      return new LayoutItemAlbumStretchedFullWidthBinding((FrameLayout) rootView, imgBackgroundBlur,
          imgMain, imgOptions, layoutContainer, txtAlbumName, txtArtistName);
    }
    // Reached only from a break. The full resource name of the missing ID is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
