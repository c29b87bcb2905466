/*
 * Binds the layout_item_media_base_top_charts item layout, rooted in a LinearLayout, to typed
 * fields, including a nested binding for an included rank-variance layout. inflate creates the
 * tree from the layout resource and forwards its root to bind. bind resolves fifteen children by
 * ID in a fixed order, wraps the included view with LayoutRankVarianceBinding.bind, and only then
 * constructs this binding. The first ID that is not found ends binding with a NullPointerException
 * naming that resource.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.image_view.NVImageView;

public final class LayoutItemMediaBaseTopChartsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewMain;

  @NonNull
  public final NVImageView imgMain;

  @NonNull
  public final LinearLayout layoutContainerChartInfo;

  @NonNull
  public final LinearLayout layoutContainerChartLastPeakPosition;

  @NonNull
  public final LinearLayout layoutContainerChartLastPosition;

  @NonNull
  public final LinearLayout layoutContainerChartPeakPosition;

  @NonNull
  public final LinearLayout layoutContainerChartWeeksOnChartCount;

  /**
   * Holds a binding object rather than a raw view; its own fields reach the views inside the
   * included layout.
   */
  @NonNull
  public final LayoutRankVarianceBinding layoutRankVariance;

  @NonNull
  public final TextView txtArtistName;

  @NonNull
  public final TextView txtChartLastPeakPosition;

  @NonNull
  public final TextView txtChartLastPosition;

  @NonNull
  public final TextView txtChartPeakPosition;

  @NonNull
  public final TextView txtChartWeeksOnChartCount;

  @NonNull
  public final TextView txtMediaName;

  @NonNull
  public final TextView txtRankNumber;

  /**
   * Private; bind is the only caller and supplies every reference already checked for null.
   */
  private LayoutItemMediaBaseTopChartsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewMain, @NonNull NVImageView imgMain,
      @NonNull LinearLayout layoutContainerChartInfo,
      @NonNull LinearLayout layoutContainerChartLastPeakPosition,
      @NonNull LinearLayout layoutContainerChartLastPosition,
      @NonNull LinearLayout layoutContainerChartPeakPosition,
      @NonNull LinearLayout layoutContainerChartWeeksOnChartCount,
      @NonNull LayoutRankVarianceBinding layoutRankVariance, @NonNull TextView txtArtistName,
      @NonNull TextView txtChartLastPeakPosition, @NonNull TextView txtChartLastPosition,
      @NonNull TextView txtChartPeakPosition, @NonNull TextView txtChartWeeksOnChartCount,
      @NonNull TextView txtMediaName, @NonNull TextView txtRankNumber) {
    this.rootView = rootView;
    this.cardViewMain = cardViewMain;
    this.imgMain = imgMain;
    this.layoutContainerChartInfo = layoutContainerChartInfo;
    this.layoutContainerChartLastPeakPosition = layoutContainerChartLastPeakPosition;
    this.layoutContainerChartLastPosition = layoutContainerChartLastPosition;
    this.layoutContainerChartPeakPosition = layoutContainerChartPeakPosition;
    this.layoutContainerChartWeeksOnChartCount = layoutContainerChartWeeksOnChartCount;
    this.layoutRankVariance = layoutRankVariance;
    this.txtArtistName = txtArtistName;
    this.txtChartLastPeakPosition = txtChartLastPeakPosition;
    this.txtChartLastPosition = txtChartLastPosition;
    this.txtChartPeakPosition = txtChartPeakPosition;
    this.txtChartWeeksOnChartCount = txtChartWeeksOnChartCount;
    this.txtMediaName = txtMediaName;
    this.txtRankNumber = txtRankNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMediaBaseTopChartsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, so the root's layout attributes produce no layout
    // params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMediaBaseTopChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the inflater returns this layout's root; attaching
    // happens by hand below when asked for.
    View root = inflater.inflate(R.layout.layout_item_media_base_top_charts, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemMediaBaseTopChartsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so that a break leaves the ID of the failing view for the
    // message after the block.
    missingId: {
      id = R.id.cardViewMain;
      CardView cardViewMain = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMain == null) {
        break missingId;
      }

      id = R.id.imgMain;
      NVImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.layoutContainerChartInfo;
      LinearLayout layoutContainerChartInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerChartInfo == null) {
        break missingId;
      }

      id = R.id.layoutContainerChartLastPeakPosition;
      LinearLayout layoutContainerChartLastPeakPosition = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerChartLastPeakPosition == null) {
        break missingId;
      }

      id = R.id.layoutContainerChartLastPosition;
      LinearLayout layoutContainerChartLastPosition = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerChartLastPosition == null) {
        break missingId;
      }

      id = R.id.layoutContainerChartPeakPosition;
      LinearLayout layoutContainerChartPeakPosition = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerChartPeakPosition == null) {
        break missingId;
      }

      id = R.id.layoutContainerChartWeeksOnChartCount;
      LinearLayout layoutContainerChartWeeksOnChartCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerChartWeeksOnChartCount == null) {
        break missingId;
      }

      id = R.id.layoutRankVariance;
      // Looked up as a plain View because the field stores a binding built from it on the next
      // step, not the view itself.
      View layoutRankVariance = ViewBindings.findChildViewById(rootView, id);
      if (layoutRankVariance == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so whatever this nested bind does happens before
      // txtArtistName and the later IDs are checked.
      LayoutRankVarianceBinding binding_layoutRankVariance = LayoutRankVarianceBinding.bind(layoutRankVariance);

      id = R.id.txtArtistName;
      TextView txtArtistName = ViewBindings.findChildViewById(rootView, id);
      if (txtArtistName == null) {
        break missingId;
      }

      id = R.id.txtChartLastPeakPosition;
      TextView txtChartLastPeakPosition = ViewBindings.findChildViewById(rootView, id);
      if (txtChartLastPeakPosition == null) {
        break missingId;
      }

      id = R.id.txtChartLastPosition;
      TextView txtChartLastPosition = ViewBindings.findChildViewById(rootView, id);
      if (txtChartLastPosition == null) {
        break missingId;
      }

      id = R.id.txtChartPeakPosition;
      TextView txtChartPeakPosition = ViewBindings.findChildViewById(rootView, id);
      if (txtChartPeakPosition == null) {
        break missingId;
      }

      id = R.id.txtChartWeeksOnChartCount;
      TextView txtChartWeeksOnChartCount = ViewBindings.findChildViewById(rootView, id);
      if (txtChartWeeksOnChartCount == null) {
        break missingId;
      }

      id = R.id.txtMediaName;
      TextView txtMediaName = ViewBindings.findChildViewById(rootView, id);
      if (txtMediaName == null) {
        break missingId;
      }

      id = R.id.txtRankNumber;
      TextView txtRankNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtRankNumber == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast, only after all
      // fifteen lookups have passed.
      return new LayoutItemMediaBaseTopChartsBinding((LinearLayout) rootView, cardViewMain, imgMain,
          layoutContainerChartInfo, layoutContainerChartLastPeakPosition,
          layoutContainerChartLastPosition, layoutContainerChartPeakPosition,
          layoutContainerChartWeeksOnChartCount, binding_layoutRankVariance, txtArtistName,
          txtChartLastPeakPosition, txtChartLastPosition, txtChartPeakPosition,
          txtChartWeeksOnChartCount, txtMediaName, txtRankNumber);
    }
    // For a missing txtRankNumber, the message ends with the qualified name
    // package:id/txtRankNumber; IDs after the missing one are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
