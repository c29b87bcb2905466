/*
 * Wraps the satellite info popup layout, whose root is a FrameLayout, and exposes that root both
 * through getRoot and as layoutContainerRoot. inflate builds the tree and hands it to bind, which
 * checks the root for null and casts it without looking up any child view.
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

public final class LayoutPopupSatelliteInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind assigns the one cast root to both fields.
   */
  @NonNull
  public final FrameLayout layoutContainerRoot;

  private LayoutPopupSatelliteInfoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutContainerRoot) {
    this.rootView = rootView;
    this.layoutContainerRoot = layoutContainerRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupSatelliteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupSatelliteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_popup_satellite_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupSatelliteInfoBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored. Instead
    // the call fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails this cast with ClassCastException.
    FrameLayout layoutContainerRoot = (FrameLayout) rootView;

    return new LayoutPopupSatelliteInfoBinding((FrameLayout) rootView, layoutContainerRoot);
  }
}
