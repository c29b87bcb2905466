/*
 * Links the snappy media item layout, whose root is a ConstraintLayout, to typed fields. These are
 * an image view, an options icon and text views for the artist, the chart position and the media
 * name. Both inflate overloads inflate this layout and return through bind, which can also wrap a
 * view inflated elsewhere. bind checks the five children in declaration order and builds the
 * binding only after all are found. That way a caller never receives a binding with a null field.
 * No container field exists here, and the root is reached only through getRoot.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.image_view.NVImageView;

public final class LayoutItemMediaBaseSnappyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NVImageView imgMain;

  @NonNull
  public final ImageView imgOptions;

  @NonNull
  public final TextView txtArtistName;

  /**
   * Filled from the view with id txtChartCurrentPosition, the fourth lookup in bind.
   */
  @NonNull
  public final TextView txtChartCurrentPosition;

  @NonNull
  public final TextView txtMediaName;

  private LayoutItemMediaBaseSnappyBinding(@NonNull ConstraintLayout rootView,
      @NonNull NVImageView imgMain, @NonNull ImageView imgOptions,
      @NonNull TextView txtArtistName, @NonNull TextView txtChartCurrentPosition,
      @NonNull TextView txtMediaName) {
    this.rootView = rootView;
    this.imgMain = imgMain;
    this.imgOptions = imgOptions;
    this.txtArtistName = txtArtistName;
    this.txtChartCurrentPosition = txtChartCurrentPosition;
    this.txtMediaName = txtMediaName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMediaBaseSnappyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes produce no layout params, and nothing
    // attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMediaBaseSnappyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the view is added at most once, through addView below. A
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.layout_item_media_base_snappy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemMediaBaseSnappyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      id = R.id.imgMain;
      // The result is assigned to NVImageView. A view of another class under this id throws
      // ClassCastException here, not the missing-view exception.
      NVImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.imgOptions;
      ImageView imgOptions = ViewBindings.findChildViewById(rootView, id);
      if (imgOptions == null) {
        break missingId;
      }

      id = R.id.txtArtistName;
      TextView txtArtistName = ViewBindings.findChildViewById(rootView, id);
      if (txtArtistName == null) {
        break missingId;
      }

      // Checked after txtArtistName. If both text views are missing, the message names
      // txtArtistName.
      id = R.id.txtChartCurrentPosition;
      TextView txtChartCurrentPosition = ViewBindings.findChildViewById(rootView, id);
      if (txtChartCurrentPosition == null) {
        break missingId;
      }

      id = R.id.txtMediaName;
      TextView txtMediaName = ViewBindings.findChildViewById(rootView, id);
      if (txtMediaName == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout. It runs only after every child lookup
      // has succeeded.
      return new LayoutItemMediaBaseSnappyBinding((ConstraintLayout) rootView, imgMain, imgOptions,
          txtArtistName, txtChartCurrentPosition, txtMediaName);
    }
    // Holds the id of the failed lookup. For example, a missing txtChartCurrentPosition yields a
    // message ending in that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
