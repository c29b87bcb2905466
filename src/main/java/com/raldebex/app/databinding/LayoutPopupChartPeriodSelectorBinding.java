/*
 * Gives typed access to the views of the chart period popup layout: containers, icons and labels
 * for months and for weeks. A caller either uses inflate, which builds the view tree from the
 * layout resource and passes it to bind, or calls bind on a tree that is already inflated. bind
 * finds all six child views by id before it calls the private constructor. Every public field is
 * therefore set and non-null once an instance exists. If any view cannot be found, bind throws and
 * no instance is created.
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

public final class LayoutPopupChartPeriodSelectorBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts it to LinearLayout, so a layout whose root is
   * another view type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is found by id in bind, assigned once in the constructor and never
   * replaced.
   */
  @NonNull
  public final ImageView imgChartMonths;

  @NonNull
  public final ImageView imgCheckChartWeeks;

  @NonNull
  public final LinearLayout layoutContainerChartMonths;

  @NonNull
  public final LinearLayout layoutContainerChartWeeks;

  @NonNull
  public final TextView txtChartMonths;

  @NonNull
  public final TextView txtChartWeeks;

  private LayoutPopupChartPeriodSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgChartMonths, @NonNull ImageView imgCheckChartWeeks,
      @NonNull LinearLayout layoutContainerChartMonths,
      @NonNull LinearLayout layoutContainerChartWeeks, @NonNull TextView txtChartMonths,
      @NonNull TextView txtChartWeeks) {
    this.rootView = rootView;
    this.imgChartMonths = imgChartMonths;
    this.imgCheckChartWeeks = imgCheckChartWeeks;
    this.layoutContainerChartMonths = layoutContainerChartMonths;
    this.layoutContainerChartWeeks = layoutContainerChartWeeks;
    this.txtChartMonths = txtChartMonths;
    this.txtChartWeeks = txtChartWeeks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupChartPeriodSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupChartPeriodSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from parent
    // without adding the view, so the addView below is the only attach step. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_popup_chart_period_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupChartPeriodSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup. A break out of this block therefore leaves id
    // holding the first view, in this order, that was not found.
    missingId: {
      id = R.id.imgChartMonths;
      ImageView imgChartMonths = ViewBindings.findChildViewById(rootView, id);
      if (imgChartMonths == null) {
        break missingId;
      }

      id = R.id.imgCheckChartWeeks;
      ImageView imgCheckChartWeeks = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckChartWeeks == null) {
        break missingId;
      }

      id = R.id.layoutContainerChartMonths;
      LinearLayout layoutContainerChartMonths = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerChartMonths == null) {
        break missingId;
      }

      id = R.id.layoutContainerChartWeeks;
      LinearLayout layoutContainerChartWeeks = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerChartWeeks == null) {
        break missingId;
      }

      id = R.id.txtChartMonths;
      TextView txtChartMonths = ViewBindings.findChildViewById(rootView, id);
      if (txtChartMonths == null) {
        break missingId;
      }

      id = R.id.txtChartWeeks;
      TextView txtChartWeeks = ViewBindings.findChildViewById(rootView, id);
      if (txtChartWeeks == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root cast happens here, after the
      // children are known to exist.
      return new LayoutPopupChartPeriodSelectorBinding((LinearLayout) rootView, imgChartMonths,
          imgCheckChartWeeks, layoutContainerChartMonths, layoutContainerChartWeeks,
          txtChartMonths, txtChartWeeks);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, if
    // txtChartWeeks is absent, the message ends with that view's id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
