/*
 * Gives typed access to the small variant of the selected-playlist item layout: a FrameLayout root
 * holding two NVImageView images and two TextViews. The single-argument inflate delegates to the
 * three-argument one, which inflates and then calls bind. Callers holding an already inflated root
 * may call bind themselves. bind fails fast with an exception naming the first view it cannot
 * find, so every public field of a returned instance is non-null.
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
import com.raldebex.app.customView.image_view.NVImageView;

public final class LayoutItemSelectedPlaylistSmallVersionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NVImageView imgBackgroundBlur;

  @NonNull
  public final NVImageView imgMain;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final TextView txtMediaCount;

  @NonNull
  public final TextView txtPlaylistName;

  /**
   * Private, so each instance comes from bind, which has already checked every argument against
   * null.
   */
  private LayoutItemSelectedPlaylistSmallVersionBinding(@NonNull FrameLayout rootView,
      @NonNull NVImageView imgBackgroundBlur, @NonNull NVImageView imgMain,
      @NonNull FrameLayout layoutContainer, @NonNull TextView txtMediaCount,
      @NonNull TextView txtPlaylistName) {
    this.rootView = rootView;
    this.imgBackgroundBlur = imgBackgroundBlur;
    this.imgMain = imgMain;
    this.layoutContainer = layoutContainer;
    this.txtMediaCount = txtMediaCount;
    this.txtPlaylistName = txtPlaylistName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSelectedPlaylistSmallVersionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSelectedPlaylistSmallVersionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attachToRoot is false. When
    // attachToParent is true the view is added on the next line, which throws if parent is null.
    View root = inflater.inflate(R.layout.layout_item_selected_playlist_small_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSelectedPlaylistSmallVersionBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id, so the code after the labelled block can name whichever
    // view was missing. For example, a missing txtMediaCount leaves id at R.id.txtMediaCount, and
    // txtPlaylistName is never looked up.
    int id;
    missingId: {
      id = R.id.imgBackgroundBlur;
      NVImageView imgBackgroundBlur = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundBlur == null) {
        break missingId;
      }

      id = R.id.imgMain;
      NVImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      // The container field aliases the root view rather than a child, so no lookup or check is
      // needed. The cast throws ClassCastException if the layout's root is not a FrameLayout.
      FrameLayout layoutContainer = (FrameLayout) rootView;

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

      return new LayoutItemSelectedPlaylistSmallVersionBinding((FrameLayout) rootView,
          imgBackgroundBlur, imgMain, layoutContainer, txtMediaCount, txtPlaylistName);
    }
    // getResourceName turns the failing integer id into a readable package:id/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
