/*
 * Binds a chart item for an artist, built on a ConstraintLayout root holding a plain ImageView, a
 * rounded square custom image and two TextViews. Unlike the other item bindings, it has no
 * container field; the root is reachable only through getRoot. inflate inflates detached,
 * optionally adds the root to a parent, then calls bind. bind finds the four children in order and
 * throws naming the first missing ID.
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
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;

public final class LayoutItemArtistChartSnappyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgChartRankStatus;

  @NonNull
  public final ImageViewRoundedSquaredCustom imgMain;

  @NonNull
  public final TextView txtArtistName;

  @NonNull
  public final TextView txtChartCurrentPosition;

  private LayoutItemArtistChartSnappyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgChartRankStatus, @NonNull ImageViewRoundedSquaredCustom imgMain,
      @NonNull TextView txtArtistName, @NonNull TextView txtChartCurrentPosition) {
    this.rootView = rootView;
    this.imgChartRankStatus = imgChartRankStatus;
    this.imgMain = imgMain;
    this.txtArtistName = txtArtistName;
    this.txtChartCurrentPosition = txtChartCurrentPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemArtistChartSnappyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemArtistChartSnappyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's root rather than the parent. A true
    // attachToParent with a null parent throws NullPointerException at the addView below.
    View root = inflater.inflate(R.layout.layout_item_artist_chart_snappy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemArtistChartSnappyBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it holding the absent child's ID.
    // Children are checked in the order imgChartRankStatus, imgMain, txtArtistName,
    // txtChartCurrentPosition, and the first missing one in that order is reported.
    missingId: {
      id = R.id.imgChartRankStatus;
      ImageView imgChartRankStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgChartRankStatus == null) {
        break missingId;
      }

      id = R.id.imgMain;
      ImageViewRoundedSquaredCustom imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.txtArtistName;
      TextView txtArtistName = ViewBindings.findChildViewById(rootView, id);
      if (txtArtistName == null) {
        break missingId;
      }

      id = R.id.txtChartCurrentPosition;
      TextView txtChartCurrentPosition = ViewBindings.findChildViewById(rootView, id);
      if (txtChartCurrentPosition == null) {
        break missingId;
      }

      // The root is cast only here, after all four children are found. A root that is not a
      // ConstraintLayout therefore throws ClassCastException only once every lookup has succeeded.
      return new LayoutItemArtistChartSnappyBinding((ConstraintLayout) rootView,
          imgChartRankStatus, imgMain, txtArtistName, txtChartCurrentPosition);
    }
    // The shared failure path turns the ID left by the break into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
