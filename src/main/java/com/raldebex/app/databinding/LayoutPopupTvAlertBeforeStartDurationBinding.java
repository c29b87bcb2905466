/*
 * Gives typed access to a popup layout with five duration rows, 15M, 1H, 30M, 5M and Exactly, each
 * with a LinearLayout container, an ImageView and a TextView. inflate produces the tree from the
 * layout resource and passes it to bind. bind resolves the fifteen views by id in a fixed order
 * and builds the binding only after all are found; otherwise it throws an exception naming the
 * first missing id. Each field is assigned once in the private constructor, and getRoot returns
 * the root view unchanged.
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

public final class LayoutPopupTvAlertBeforeStartDurationBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. A root of another type fails that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Four image fields use the imgChartDuration prefix and the fifth is imgCheckDurationExactly.
   * bind looks each up by the R.id constant of the same name, so the field and the layout id have
   * to agree.
   */
  @NonNull
  public final ImageView imgChartDuration15M;

  @NonNull
  public final ImageView imgChartDuration1H;

  @NonNull
  public final ImageView imgChartDuration30M;

  @NonNull
  public final ImageView imgChartDuration5M;

  @NonNull
  public final ImageView imgCheckDurationExactly;

  /**
   * The five containers, one per duration row, are checked in bind only after all five images have
   * been found.
   */
  @NonNull
  public final LinearLayout layoutContainerDuration15M;

  @NonNull
  public final LinearLayout layoutContainerDuration1H;

  @NonNull
  public final LinearLayout layoutContainerDuration30M;

  @NonNull
  public final LinearLayout layoutContainerDuration5M;

  @NonNull
  public final LinearLayout layoutContainerDurationExactly;

  /**
   * The five labels are the last group that bind resolves. A layout missing only labels reports
   * the first absent one in the order 15M, 1H, 30M, 5M, Exactly.
   */
  @NonNull
  public final TextView txtDuration15M;

  @NonNull
  public final TextView txtDuration1H;

  @NonNull
  public final TextView txtDuration30M;

  @NonNull
  public final TextView txtDuration5M;

  @NonNull
  public final TextView txtDurationExactly;

  /**
   * Private, so the only way to get an instance is bind, after every view has been checked for
   * null.
   */
  private LayoutPopupTvAlertBeforeStartDurationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgChartDuration15M, @NonNull ImageView imgChartDuration1H,
      @NonNull ImageView imgChartDuration30M, @NonNull ImageView imgChartDuration5M,
      @NonNull ImageView imgCheckDurationExactly,
      @NonNull LinearLayout layoutContainerDuration15M,
      @NonNull LinearLayout layoutContainerDuration1H,
      @NonNull LinearLayout layoutContainerDuration30M,
      @NonNull LinearLayout layoutContainerDuration5M,
      @NonNull LinearLayout layoutContainerDurationExactly, @NonNull TextView txtDuration15M,
      @NonNull TextView txtDuration1H, @NonNull TextView txtDuration30M,
      @NonNull TextView txtDuration5M, @NonNull TextView txtDurationExactly) {
    this.rootView = rootView;
    this.imgChartDuration15M = imgChartDuration15M;
    this.imgChartDuration1H = imgChartDuration1H;
    this.imgChartDuration30M = imgChartDuration30M;
    this.imgChartDuration5M = imgChartDuration5M;
    this.imgCheckDurationExactly = imgCheckDurationExactly;
    this.layoutContainerDuration15M = layoutContainerDuration15M;
    this.layoutContainerDuration1H = layoutContainerDuration1H;
    this.layoutContainerDuration30M = layoutContainerDuration30M;
    this.layoutContainerDuration5M = layoutContainerDuration5M;
    this.layoutContainerDurationExactly = layoutContainerDurationExactly;
    this.txtDuration15M = txtDuration15M;
    this.txtDuration1H = txtDuration1H;
    this.txtDuration30M = txtDuration30M;
    this.txtDuration5M = txtDuration5M;
    this.txtDurationExactly = txtDurationExactly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root itself, not a new view.
    return rootView;
  }

  @NonNull
  public static LayoutPopupTvAlertBeforeStartDurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root free to be placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupTvAlertBeforeStartDurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent but leaves
    // it detached until the addView below.
    View root = inflater.inflate(R.layout.layout_popup_tv_alert_before_start_duration, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupTvAlertBeforeStartDurationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id into id before searching. A break exits with id naming the first
    // missing view, which the message code after this block reads.
    missingId: {
      id = R.id.imgChartDuration15M;
      ImageView imgChartDuration15M = ViewBindings.findChildViewById(rootView, id);
      if (imgChartDuration15M == null) {
        break missingId;
      }

      id = R.id.imgChartDuration1H;
      ImageView imgChartDuration1H = ViewBindings.findChildViewById(rootView, id);
      if (imgChartDuration1H == null) {
        break missingId;
      }

      id = R.id.imgChartDuration30M;
      ImageView imgChartDuration30M = ViewBindings.findChildViewById(rootView, id);
      if (imgChartDuration30M == null) {
        break missingId;
      }

      id = R.id.imgChartDuration5M;
      ImageView imgChartDuration5M = ViewBindings.findChildViewById(rootView, id);
      if (imgChartDuration5M == null) {
        break missingId;
      }

      id = R.id.imgCheckDurationExactly;
      ImageView imgCheckDurationExactly = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckDurationExactly == null) {
        break missingId;
      }

      // Lookups for containers begin here. Each result is assigned to a LinearLayout variable, so
      // a view of another type under this id throws ClassCastException.
      id = R.id.layoutContainerDuration15M;
      LinearLayout layoutContainerDuration15M = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerDuration15M == null) {
        break missingId;
      }

      id = R.id.layoutContainerDuration1H;
      LinearLayout layoutContainerDuration1H = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerDuration1H == null) {
        break missingId;
      }

      id = R.id.layoutContainerDuration30M;
      LinearLayout layoutContainerDuration30M = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerDuration30M == null) {
        break missingId;
      }

      id = R.id.layoutContainerDuration5M;
      LinearLayout layoutContainerDuration5M = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerDuration5M == null) {
        break missingId;
      }

      id = R.id.layoutContainerDurationExactly;
      LinearLayout layoutContainerDurationExactly = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerDurationExactly == null) {
        break missingId;
      }

      // Label lookups come last. Each result is assigned to a TextView variable, so a view of
      // another type under this id fails the same way.
      id = R.id.txtDuration15M;
      TextView txtDuration15M = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration15M == null) {
        break missingId;
      }

      id = R.id.txtDuration1H;
      TextView txtDuration1H = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration1H == null) {
        break missingId;
      }

      id = R.id.txtDuration30M;
      TextView txtDuration30M = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration30M == null) {
        break missingId;
      }

      id = R.id.txtDuration5M;
      TextView txtDuration5M = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration5M == null) {
        break missingId;
      }

      id = R.id.txtDurationExactly;
      TextView txtDurationExactly = ViewBindings.findChildViewById(rootView, id);
      if (txtDurationExactly == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The arguments match the constructor's
      // parameter order, and mixing two views of the same type would compile but bind the wrong
      // field.
      return new LayoutPopupTvAlertBeforeStartDurationBinding((LinearLayout) rootView,
          imgChartDuration15M, imgChartDuration1H, imgChartDuration30M, imgChartDuration5M,
          imgCheckDurationExactly, layoutContainerDuration15M, layoutContainerDuration1H,
          layoutContainerDuration30M, layoutContainerDuration5M, layoutContainerDurationExactly,
          txtDuration15M, txtDuration1H, txtDuration30M, txtDuration5M, txtDurationExactly);
    }
    // For example, if every view before txtDuration5M exists and txtDuration5M is missing, id
    // holds that id, and the message ends with the resource name id/txtDuration5M.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
