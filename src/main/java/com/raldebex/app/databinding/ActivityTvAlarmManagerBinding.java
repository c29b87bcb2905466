/*
 * Binds the activity_tv_alarm_manager layout, rooted at a CoordinatorLayout, to a header binding
 * and a RecyclerView found by id under that root. inflate creates the tree and calls bind, which
 * throws a NullPointerException naming the first absent view.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class ActivityTvAlarmManagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This holds the binding of the included header layout rather than the header's root view.
   */
  @NonNull
  public final LayoutHeaderSimpleBinding layoutHeader;

  @NonNull
  public final RecyclerView recyclerViewMain;

  private ActivityTvAlarmManagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutHeaderSimpleBinding layoutHeader,
      @NonNull RecyclerView recyclerViewMain) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.recyclerViewMain = recyclerViewMain;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvAlarmManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvAlarmManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tv_alarm_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvAlarmManagerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.layoutHeader;
      // This is found as a plain View because it is the root of an included layout. It is wrapped
      // by LayoutHeaderSimpleBinding.bind only after the null check passes.
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      LayoutHeaderSimpleBinding binding_layoutHeader = LayoutHeaderSimpleBinding.bind(layoutHeader);

      id = R.id.recyclerViewMain;
      RecyclerView recyclerViewMain = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMain == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after both lookups have succeeded.
      return new ActivityTvAlarmManagerBinding((CoordinatorLayout) rootView, binding_layoutHeader,
          recyclerViewMain);
    }
    // id is R.id.layoutHeader or R.id.recyclerViewMain, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
