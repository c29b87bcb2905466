/*
 * Binds the squared media item layout, whose root is a FrameLayout, to typed fields for a rounded
 * image, an options icon and the artist and media name text. The inflate methods load this layout
 * and optionally add it to a parent. They then call bind, which a caller may also use on a view it
 * already holds. bind looks up the four children in order and throws at the first one missing. A
 * returned binding therefore has no null fields. layoutContainer is the FrameLayout root itself.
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

public final class LayoutItemMediaBaseSquaredBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageViewRoundedCustom imgMain;

  @NonNull
  public final ImageView imgOptions;

  /**
   * The same FrameLayout object that getRoot returns.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final TextView txtArtistName;

  @NonNull
  public final TextView txtMediaName;

  private LayoutItemMediaBaseSquaredBinding(@NonNull FrameLayout rootView,
      @NonNull ImageViewRoundedCustom imgMain, @NonNull ImageView imgOptions,
      @NonNull FrameLayout layoutContainer, @NonNull TextView txtArtistName,
      @NonNull TextView txtMediaName) {
    this.rootView = rootView;
    this.imgMain = imgMain;
    this.imgOptions = imgOptions;
    this.layoutContainer = layoutContainer;
    this.txtArtistName = txtArtistName;
    this.txtMediaName = txtMediaName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMediaBaseSquaredBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent, so layout_* attributes on the root give no layout params and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMediaBaseSquaredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so the view is added once at most, by addView below. A
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.layout_item_media_base_squared, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemMediaBaseSquaredBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      id = R.id.imgMain;
      // The found view must be an ImageViewRoundedCustom. Otherwise this assignment throws
      // ClassCastException.
      ImageViewRoundedCustom imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.imgOptions;
      ImageView imgOptions = ViewBindings.findChildViewById(rootView, id);
      if (imgOptions == null) {
        break missingId;
      }

      // A FrameLayout root is required. Any other root type throws ClassCastException on this
      // cast.
      FrameLayout layoutContainer = (FrameLayout) rootView;

      id = R.id.txtArtistName;
      TextView txtArtistName = ViewBindings.findChildViewById(rootView, id);
      if (txtArtistName == null) {
        break missingId;
      }

      id = R.id.txtMediaName;
      TextView txtMediaName = ViewBindings.findChildViewById(rootView, id);
      if (txtMediaName == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field, so both fields hold the same
      // reference.
      return new LayoutItemMediaBaseSquaredBinding((FrameLayout) rootView, imgMain, imgOptions,
          layoutContainer, txtArtistName, txtMediaName);
    }
    // id names the lookup that failed. For example, a missing imgOptions after a found imgMain
    // gives a message ending in imgOptions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
