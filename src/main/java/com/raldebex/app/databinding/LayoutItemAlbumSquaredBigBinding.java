/*
 * Binds a big square album item whose root is a LinearLayout holding a rounded square custom image
 * and two TextViews. inflate inflates detached, optionally adds the root to the parent, and
 * delegates to bind. bind checks the children in a fixed order and returns a binding with all of
 * them, or throws on the first one that is missing. The container field is the root itself.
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

public final class LayoutItemAlbumSquaredBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewRoundedSquaredCustom imgMain;

  /**
   * Shares its object with rootView, so it and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final TextView txtAlbumName;

  @NonNull
  public final TextView txtArtistName;

  private LayoutItemAlbumSquaredBigBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewRoundedSquaredCustom imgMain, @NonNull LinearLayout layoutContainer,
      @NonNull TextView txtAlbumName, @NonNull TextView txtArtistName) {
    this.rootView = rootView;
    this.imgMain = imgMain;
    this.layoutContainer = layoutContainer;
    this.txtAlbumName = txtAlbumName;
    this.txtArtistName = txtArtistName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemAlbumSquaredBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemAlbumSquaredBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView returns the inflated LinearLayout rather than
    // the parent. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_item_album_squared_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemAlbumSquaredBigBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves the failing ID in it. The order is
    // image, then album name, then artist name: with the last two both missing, txtAlbumName is
    // reported.
    missingId: {
      id = R.id.imgMain;
      ImageViewRoundedSquaredCustom imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      // Taken from the root by casting, with no lookup. A root of another layout type throws
      // ClassCastException here, after imgMain was already found.
      LinearLayout layoutContainer = (LinearLayout) rootView;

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

      return new LayoutItemAlbumSquaredBigBinding((LinearLayout) rootView, imgMain, layoutContainer,
          txtAlbumName, txtArtistName);
    }
    // Converts the ID left by the break into its full resource name and includes it in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
