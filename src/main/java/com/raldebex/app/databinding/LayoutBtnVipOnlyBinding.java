/*
 * Wraps a layout whose single root view is a VIPButton, with no child fields. The inflate
 * overloads inflate the resource and hand the root to bind. bind rejects null and casts the root,
 * so getRoot returns the button itself with its concrete type.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldebex.app.R;
import com.raldebex.app.customView.VIPButton;

public final class LayoutBtnVipOnlyBinding implements ViewBinding {
  @NonNull
  private final VIPButton rootView;

  private LayoutBtnVipOnlyBinding(@NonNull VIPButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public VIPButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBtnVipOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false, so the root starts with no
    // container and no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBtnVipOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, parent.addView below does it, and
    // a null parent then throws.
    View root = inflater.inflate(R.layout.layout_btn_vip_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBtnVipOnlyBinding bind(@NonNull View rootView) {
    // The root is the only view bound, so a null check plus the cast below are all the checking
    // done.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other class throws ClassCastException instead of producing a binding.
    return new LayoutBtnVipOnlyBinding((VIPButton) rootView);
  }
}
