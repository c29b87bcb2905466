/*
 * Binds one golden charts entry. It is a LinearLayout row with an info button, a card, an image,
 * artist and media names, a week date, five containers, four chart statistic texts and two
 * timeline line views. inflate builds the row and hands the root to bind. bind resolves all
 * seventeen children in a fixed order and stops at the first one it cannot find. The binding keeps
 * only references and sets no text or visibility itself.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;
import com.raldebex.app.customView.text_view.NVTextView;

public final class LayoutItemGoldenChartsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnInfo;

  @NonNull
  public final CardView cardViewMain;

  @NonNull
  public final ImageViewRoundedSquaredCustom imgMain;

  /**
   * Four of the containers pair by name with a text field below, for instance
   * layoutContainerChartPeakPosition with txtChartPeakPosition; layoutContainerChartInfo has no
   * such partner.
   */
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

  /**
   * The lookup result is assigned to an NVTextView variable. A view of another type under
   * txtWeekDate therefore fails with a ClassCastException inside bind.
   */
  @NonNull
  public final NVTextView txtWeekDate;

  /**
   * These are plain View fields: only their ids are required and no subtype, so a view of any type
   * under these ids binds.
   */
  @NonNull
  public final View viewTimelineBottomLine;

  @NonNull
  public final View viewTimelineTopLine;

  /**
   * Parameters are positional and many share a type. Swapping two LinearLayout or TextView
   * arguments still compiles but binds the wrong view, so the order here, in bind's return and in
   * the assignments must stay aligned.
   */
  private LayoutItemGoldenChartsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnInfo, @NonNull CardView cardViewMain,
      @NonNull ImageViewRoundedSquaredCustom imgMain,
      @NonNull LinearLayout layoutContainerChartInfo,
      @NonNull LinearLayout layoutContainerChartLastPeakPosition,
      @NonNull LinearLayout layoutContainerChartLastPosition,
      @NonNull LinearLayout layoutContainerChartPeakPosition,
      @NonNull LinearLayout layoutContainerChartWeeksOnChartCount,
      @NonNull TextView txtArtistName, @NonNull TextView txtChartLastPeakPosition,
      @NonNull TextView txtChartLastPosition, @NonNull TextView txtChartPeakPosition,
      @NonNull TextView txtChartWeeksOnChartCount, @NonNull TextView txtMediaName,
      @NonNull NVTextView txtWeekDate, @NonNull View viewTimelineBottomLine,
      @NonNull View viewTimelineTopLine) {
    // Each assignment stores the reference it was given; no view is wrapped or checked again here.
    this.rootView = rootView;
    this.btnInfo = btnInfo;
    this.cardViewMain = cardViewMain;
    this.imgMain = imgMain;
    this.layoutContainerChartInfo = layoutContainerChartInfo;
    this.layoutContainerChartLastPeakPosition = layoutContainerChartLastPeakPosition;
    this.layoutContainerChartLastPosition = layoutContainerChartLastPosition;
    this.layoutContainerChartPeakPosition = layoutContainerChartPeakPosition;
    this.layoutContainerChartWeeksOnChartCount = layoutContainerChartWeeksOnChartCount;
    this.txtArtistName = txtArtistName;
    this.txtChartLastPeakPosition = txtChartLastPeakPosition;
    this.txtChartLastPosition = txtChartLastPosition;
    this.txtChartPeakPosition = txtChartPeakPosition;
    this.txtChartWeeksOnChartCount = txtChartWeeksOnChartCount;
    this.txtMediaName = txtMediaName;
    this.txtWeekDate = txtWeekDate;
    this.viewTimelineBottomLine = viewTimelineBottomLine;
    this.viewTimelineTopLine = viewTimelineTopLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemGoldenChartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemGoldenChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater for layout params only. Attaching happens through
    // addView, so bind always gets the row.
    View root = inflater.inflate(R.layout.layout_item_golden_charts, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemGoldenChartsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a break reports the missing view.
    int id;
    missingId: {
      // The lookups follow the constructor's parameter order. With seventeen required views, only
      // the first missing one is reported, so a layout with several removed ids fails on one name
      // per run.
      id = R.id.btnInfo;
      ImageButton btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.cardViewMain;
      CardView cardViewMain = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMain == null) {
        break missingId;
      }

      id = R.id.imgMain;
      ImageViewRoundedSquaredCustom imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      // This container is required like the others, even though no text field pairs with it.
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

      id = R.id.txtWeekDate;
      NVTextView txtWeekDate = ViewBindings.findChildViewById(rootView, id);
      if (txtWeekDate == null) {
        break missingId;
      }

      // The bottom line is looked up before the top line, so if both are missing the error names
      // viewTimelineBottomLine.
      id = R.id.viewTimelineBottomLine;
      View viewTimelineBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTimelineBottomLine == null) {
        break missingId;
      }

      id = R.id.viewTimelineTopLine;
      View viewTimelineTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTimelineTopLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here and not checked earlier, so a root of another type
      // passes all the lookups and then fails with a ClassCastException.
      return new LayoutItemGoldenChartsBinding((LinearLayout) rootView, btnInfo, cardViewMain,
          imgMain, layoutContainerChartInfo, layoutContainerChartLastPeakPosition,
          layoutContainerChartLastPosition, layoutContainerChartPeakPosition,
          layoutContainerChartWeeksOnChartCount, txtArtistName, txtChartLastPeakPosition,
          txtChartLastPosition, txtChartPeakPosition, txtChartWeeksOnChartCount, txtMediaName,
          txtWeekDate, viewTimelineBottomLine, viewTimelineTopLine);
    }
    // id holds the last id assigned. Example: if cardViewMain is absent, btnInfo was found, id was
    // set to R.id.cardViewMain, and the break leads here with a message ending in id/cardViewMain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
