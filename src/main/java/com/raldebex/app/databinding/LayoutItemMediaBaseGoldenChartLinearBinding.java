/*
 * Binds the layout_item_media_base_golden_chart_linear item layout to typed fields. inflate
 * creates the views from the layout resource and passes the root on to bind. bind requires all six
 * child IDs in the order declared, casts the root to ConstraintLayout, and throws a
 * NullPointerException naming the first absent ID instead of returning a partial binding.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.image_view.NVImageView;

public final class LayoutItemMediaBaseGoldenChartLinearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NVImageView imgMain;

  @NonNull
  public final TextView txtArtistName;

  @NonNull
  public final TextView txtMediaName;

  @NonNull
  public final TextView txtTimelineWeekDate;

  /**
   * Typed as a plain View, so any widget class carrying this ID in the layout satisfies the
   * lookup; the same holds for the right line.
   */
  @NonNull
  public final View viewTimelineLeftLine;

  @NonNull
  public final View viewTimelineRightLine;

  private LayoutItemMediaBaseGoldenChartLinearBinding(@NonNull ConstraintLayout rootView,
      @NonNull NVImageView imgMain, @NonNull TextView txtArtistName, @NonNull TextView txtMediaName,
      @NonNull TextView txtTimelineWeekDate, @NonNull View viewTimelineLeftLine,
      @NonNull View viewTimelineRightLine) {
    this.rootView = rootView;
    this.imgMain = imgMain;
    this.txtArtistName = txtArtistName;
    this.txtMediaName = txtMediaName;
    this.txtTimelineWeekDate = txtTimelineWeekDate;
    this.viewTimelineLeftLine = viewTimelineLeftLine;
    this.viewTimelineRightLine = viewTimelineRightLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMediaBaseGoldenChartLinearBinding inflate(@NonNull LayoutInflater inflater) {
    // The two-argument path with no parent and no attaching; the caller owns placing the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMediaBaseGoldenChartLinearBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards guarantees that bind gets this
    // item's root, not the parent it joins.
    View root = inflater.inflate(R.layout.layout_item_media_base_golden_chart_linear, parent, false);
    // Needs a non-null parent; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemMediaBaseGoldenChartLinearBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup jumps past the constructor call, leaving id at the failing ID for the
    // error text.
    missingId: {
      id = R.id.imgMain;
      NVImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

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

      id = R.id.txtTimelineWeekDate;
      TextView txtTimelineWeekDate = ViewBindings.findChildViewById(rootView, id);
      if (txtTimelineWeekDate == null) {
        break missingId;
      }

      id = R.id.viewTimelineLeftLine;
      View viewTimelineLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTimelineLeftLine == null) {
        break missingId;
      }

      id = R.id.viewTimelineRightLine;
      View viewTimelineRightLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTimelineRightLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a ConstraintLayout; this check
      // comes after all six lookups.
      return new LayoutItemMediaBaseGoldenChartLinearBinding((ConstraintLayout) rootView, imgMain,
          txtArtistName, txtMediaName, txtTimelineWeekDate, viewTimelineLeftLine,
          viewTimelineRightLine);
    }
    // A missing txtMediaName, for example, reports the qualified resource name ending in
    // id/txtMediaName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
