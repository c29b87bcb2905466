/*
 * Binds the activity_in_app_billing layout, which exposes no child views, only its FrameLayout
 * root through getRoot.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldebex.app.R;

public final class ActivityInAppBillingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityInAppBillingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInAppBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInAppBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_in_app_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInAppBillingBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with an explicit
    // NullPointerException instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up, so the only requirement on the view is that it be a FrameLayout;
    // otherwise the cast throws ClassCastException.
    return new ActivityInAppBillingBinding((FrameLayout) rootView);
  }
}
