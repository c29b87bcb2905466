/*
 * Binds a layout with no looked-up children, holding only its CoordinatorLayout root, which
 * callers reach through getRoot after inflating or binding.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.raldebex.app.R;

public final class LayoutSnackbarTestBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private LayoutSnackbarTestBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSnackbarTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSnackbarTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_snackbar_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSnackbarTestBinding bind(@NonNull View rootView) {
    // A null root fails here with the name rootView, because there are no child lookups to catch
    // it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the root view is a CoordinatorLayout.
    return new LayoutSnackbarTestBinding((CoordinatorLayout) rootView);
  }
}
