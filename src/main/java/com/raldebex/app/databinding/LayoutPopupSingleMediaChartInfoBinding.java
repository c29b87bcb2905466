/*
 * Binds the single media chart info popup layout to typed fields: four LinearLayout containers and
 * five TextViews. inflate creates the view tree from the layout resource and delegates to bind.
 * bind resolves all nine views by id, in a fixed order, before calling the private constructor, so
 * no half-filled binding is ever produced. If a view is missing, bind throws an exception naming
 * the first missing id. Callers keep the instance and read or change the views through its final
 * fields, with getRoot returning the top LinearLayout.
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

public final class LayoutPopupSingleMediaChartInfoBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout. getRoot returns this same reference.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found in bind through a lookup whose result is assigned to a LinearLayout variable. If the
   * view with this id is another type, the assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutContainerChartLastPeakPosition;

  @NonNull
  public final LinearLayout layoutContainerChartLastPosition;

  @NonNull
  public final LinearLayout layoutContainerChartPeakPosition;

  @NonNull
  public final LinearLayout layoutContainerChartWeeksOnChartCount;

  /**
   * The five TextViews are looked up after the four containers. Like the containers, each is final
   * and set only by the constructor.
   */
  @NonNull
  public final TextView txtChartCurrentPosition;

  @NonNull
  public final TextView txtChartLastPeakPosition;

  @NonNull
  public final TextView txtChartLastPosition;

  @NonNull
  public final TextView txtChartPeakPosition;

  @NonNull
  public final TextView txtChartWeeksOnChartCount;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutPopupSingleMediaChartInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContainerChartLastPeakPosition,
      @NonNull LinearLayout layoutContainerChartLastPosition,
      @NonNull LinearLayout layoutContainerChartPeakPosition,
      @NonNull LinearLayout layoutContainerChartWeeksOnChartCount,
      @NonNull TextView txtChartCurrentPosition, @NonNull TextView txtChartLastPeakPosition,
      @NonNull TextView txtChartLastPosition, @NonNull TextView txtChartPeakPosition,
      @NonNull TextView txtChartWeeksOnChartCount) {
    this.rootView = rootView;
    this.layoutContainerChartLastPeakPosition = layoutContainerChartLastPeakPosition;
    this.layoutContainerChartLastPosition = layoutContainerChartLastPosition;
    this.layoutContainerChartPeakPosition = layoutContainerChartPeakPosition;
    this.layoutContainerChartWeeksOnChartCount = layoutContainerChartWeeksOnChartCount;
    this.txtChartCurrentPosition = txtChartCurrentPosition;
    this.txtChartLastPeakPosition = txtChartLastPeakPosition;
    this.txtChartLastPosition = txtChartLastPosition;
    this.txtChartPeakPosition = txtChartPeakPosition;
    this.txtChartWeeksOnChartCount = txtChartWeeksOnChartCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored reference itself, so changes made through it act on the displayed views.
    return rootView;
  }

  @NonNull
  public static LayoutPopupSingleMediaChartInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupSingleMediaChartInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets LayoutInflater derive layout params from it without
    // attaching. Attaching is done separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_popup_single_media_chart_info, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so parent already holds the root while the lookups run.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupSingleMediaChartInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so breaking out leaves id at the view that was missing.
    // The code after the block depends on that value.
    missingId: {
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

      // If several views are missing, only the first one in this order is named in the error. In
      // that case every container is present and at least one text view is absent.
      id = R.id.txtChartCurrentPosition;
      TextView txtChartCurrentPosition = ViewBindings.findChildViewById(rootView, id);
      if (txtChartCurrentPosition == null) {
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

      // Arguments must follow the constructor's parameter order. Swapping two views of the same
      // type would still compile but bind the wrong view to a field.
      return new LayoutPopupSingleMediaChartInfoBinding((LinearLayout) rootView,
          layoutContainerChartLastPeakPosition, layoutContainerChartLastPosition,
          layoutContainerChartPeakPosition, layoutContainerChartWeeksOnChartCount,
          txtChartCurrentPosition, txtChartLastPeakPosition, txtChartLastPosition,
          txtChartPeakPosition, txtChartWeeksOnChartCount);
    }
    // id still holds the failed lookup's id. For example, a missing txtChartPeakPosition yields a
    // message ending in id/txtChartPeakPosition.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
