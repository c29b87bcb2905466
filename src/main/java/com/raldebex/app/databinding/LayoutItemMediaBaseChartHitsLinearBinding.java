/*
 * Binds a layout whose root is a linear layout holding an image, a center timeline image, two side
 * line views and text views for the media name, artist and a week date. inflate builds the tree
 * from the layout resource and passes its root to bind. bind looks each child up by id and
 * constructs the binding from the results. The root doubles as the container field, so callers
 * reach the same view through getRoot and layoutContainer.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.image_view.NVImageView;

public final class LayoutItemMediaBaseChartHitsLinearBinding implements ViewBinding {
  /**
   * Same object as layoutContainer, because bind passes the root cast to LinearLayout for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NVImageView imgMain;

  @NonNull
  public final ImageView imgTimelineCenterLine;

  /**
   * Not looked up by id. bind fills it with the root itself.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final TextView txtArtistName;

  @NonNull
  public final TextView txtMediaName;

  @NonNull
  public final TextView txtTimelineWeekDate;

  /**
   * Typed as plain View, so any view class with this id passes bind with no type check. The same
   * applies to the right line.
   */
  @NonNull
  public final View viewTimelineLeftLine;

  @NonNull
  public final View viewTimelineRightLine;

  private LayoutItemMediaBaseChartHitsLinearBinding(@NonNull LinearLayout rootView,
      @NonNull NVImageView imgMain, @NonNull ImageView imgTimelineCenterLine,
      @NonNull LinearLayout layoutContainer, @NonNull TextView txtArtistName,
      @NonNull TextView txtMediaName, @NonNull TextView txtTimelineWeekDate,
      @NonNull View viewTimelineLeftLine, @NonNull View viewTimelineRightLine) {
    this.rootView = rootView;
    this.imgMain = imgMain;
    this.imgTimelineCenterLine = imgTimelineCenterLine;
    this.layoutContainer = layoutContainer;
    this.txtArtistName = txtArtistName;
    this.txtMediaName = txtMediaName;
    this.txtTimelineWeekDate = txtTimelineWeekDate;
    this.viewTimelineLeftLine = viewTimelineLeftLine;
    this.viewTimelineRightLine = viewTimelineRightLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMediaBaseChartHitsLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static LayoutItemMediaBaseChartHitsLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attach is false so the returned view
    // is the root, not the parent.
    View root = inflater.inflate(R.layout.layout_item_media_base_chart_hits_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemMediaBaseChartHitsLinearBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each search, so a break leaves the id of the missing view. The first
    // absent view in this sequence is the one reported.
    missingId: {
      id = R.id.imgMain;
      NVImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.imgTimelineCenterLine;
      ImageView imgTimelineCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (imgTimelineCenterLine == null) {
        break missingId;
      }

      // Sits among the lookups in name order but does no search. It fails only through
      // ClassCastException when the root is not a LinearLayout.
      LinearLayout layoutContainer = (LinearLayout) rootView;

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

      // Reached only when every child was found. Root and container are the same view.
      return new LayoutItemMediaBaseChartHitsLinearBinding((LinearLayout) rootView, imgMain,
          imgTimelineCenterLine, layoutContainer, txtArtistName, txtMediaName, txtTimelineWeekDate,
          viewTimelineLeftLine, viewTimelineRightLine);
    }
    // Resolves the id to its resource name for the message. An id with no resource entry throws
    // from getResourceName instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
