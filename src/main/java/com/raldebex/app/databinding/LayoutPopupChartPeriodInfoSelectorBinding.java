/*
 * Binds the popup layout that holds a loading container and a recycler view, and exposes both as
 * fields. Inflation goes through bind, which finds each child by ID, throws a NullPointerException
 * naming the first missing one, and casts the root to LinearLayout.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class LayoutPopupChartPeriodInfoSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContainerLoading;

  @NonNull
  public final RecyclerView recyclerViewMain;

  private LayoutPopupChartPeriodInfoSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContainerLoading, @NonNull RecyclerView recyclerViewMain) {
    this.rootView = rootView;
    this.layoutContainerLoading = layoutContainerLoading;
    this.recyclerViewMain = recyclerViewMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupChartPeriodInfoSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupChartPeriodInfoSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below, so when attachToParent is false the parent only
    // shapes the layout parameters and the returned root stays detached.
    View root = inflater.inflate(R.layout.layout_popup_chart_period_info_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupChartPeriodInfoSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so leaving this block early keeps the ID of the view that was
    // missing. The loading container is checked before the recycler view.
    missingId: {
      id = R.id.layoutContainerLoading;
      LinearLayout layoutContainerLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerLoading == null) {
        break missingId;
      }

      id = R.id.recyclerViewMain;
      RecyclerView recyclerViewMain = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMain == null) {
        break missingId;
      }

      return new LayoutPopupChartPeriodInfoSelectorBinding((LinearLayout) rootView,
          layoutContainerLoading, recyclerViewMain);
    }
    // Reached only after a break; the resource name makes the error readable instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
