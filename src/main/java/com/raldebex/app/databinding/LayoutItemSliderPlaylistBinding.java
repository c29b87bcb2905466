/*
 * Binds a slider item layout rooted in a LinearLayout that carries two parallel slots, suffixed 0
 * and 1. Each slot has a FrameLayout container, an ImageViewRoundedSquaredCustom image, a
 * media-count TextView and a playlist-name TextView. inflate creates the view tree and passes it
 * to bind, which resolves all eight children by id. Only after all eight are resolved does bind
 * build the immutable holder; otherwise it throws naming the first absent view.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;

public final class LayoutItemSliderPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewRoundedSquaredCustom imgMain0;

  @NonNull
  public final ImageViewRoundedSquaredCustom imgMain1;

  /**
   * Same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final FrameLayout layoutContainer0;

  @NonNull
  public final FrameLayout layoutContainer1;

  @NonNull
  public final TextView txtMediaCount0;

  @NonNull
  public final TextView txtMediaCount1;

  @NonNull
  public final TextView txtPlaylistName0;

  @NonNull
  public final TextView txtPlaylistName1;

  private LayoutItemSliderPlaylistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewRoundedSquaredCustom imgMain0,
      @NonNull ImageViewRoundedSquaredCustom imgMain1, @NonNull LinearLayout layoutContainer,
      @NonNull FrameLayout layoutContainer0, @NonNull FrameLayout layoutContainer1,
      @NonNull TextView txtMediaCount0, @NonNull TextView txtMediaCount1,
      @NonNull TextView txtPlaylistName0, @NonNull TextView txtPlaylistName1) {
    this.rootView = rootView;
    this.imgMain0 = imgMain0;
    this.imgMain1 = imgMain1;
    this.layoutContainer = layoutContainer;
    this.layoutContainer0 = layoutContainer0;
    this.layoutContainer1 = layoutContainer1;
    this.txtMediaCount0 = txtMediaCount0;
    this.txtMediaCount1 = txtMediaCount1;
    this.txtPlaylistName0 = txtPlaylistName0;
    this.txtPlaylistName1 = txtPlaylistName1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSliderPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSliderPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the layout params. Adding to the parent is
    // a separate step that requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_slider_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSliderPlaylistBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, which is what the error path after the
    // block reports.
    int id;
    // Lookups run in field order, and the first null breaks out. If txtMediaCount1 is missing, the
    // six earlier views were found, the message names txtMediaCount1, and neither name TextView is
    // searched.
    missingId: {
      id = R.id.imgMain0;
      // Every lookup starts from the root, not from its slot's container, so each id is found as
      // long as the view sits anywhere under the root.
      ImageViewRoundedSquaredCustom imgMain0 = ViewBindings.findChildViewById(rootView, id);
      if (imgMain0 == null) {
        break missingId;
      }

      id = R.id.imgMain1;
      ImageViewRoundedSquaredCustom imgMain1 = ViewBindings.findChildViewById(rootView, id);
      if (imgMain1 == null) {
        break missingId;
      }

      // Cast, not looked up: the container is the root itself. A root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout layoutContainer = (LinearLayout) rootView;

      id = R.id.layoutContainer0;
      FrameLayout layoutContainer0 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer0 == null) {
        break missingId;
      }

      id = R.id.layoutContainer1;
      FrameLayout layoutContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer1 == null) {
        break missingId;
      }

      id = R.id.txtMediaCount0;
      TextView txtMediaCount0 = ViewBindings.findChildViewById(rootView, id);
      if (txtMediaCount0 == null) {
        break missingId;
      }

      id = R.id.txtMediaCount1;
      TextView txtMediaCount1 = ViewBindings.findChildViewById(rootView, id);
      if (txtMediaCount1 == null) {
        break missingId;
      }

      id = R.id.txtPlaylistName0;
      TextView txtPlaylistName0 = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaylistName0 == null) {
        break missingId;
      }

      id = R.id.txtPlaylistName1;
      TextView txtPlaylistName1 = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaylistName1 == null) {
        break missingId;
      }

      return new LayoutItemSliderPlaylistBinding((LinearLayout) rootView, imgMain0, imgMain1,
          layoutContainer, layoutContainer0, layoutContainer1, txtMediaCount0, txtMediaCount1,
          txtPlaylistName0, txtPlaylistName1);
    }
    // Turns the failing id into its package:id/name resource name, so the NullPointerException
    // says which of the eight views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
