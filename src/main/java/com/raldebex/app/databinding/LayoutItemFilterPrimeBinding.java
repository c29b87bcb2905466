/*
 * Binds a filter preview item in which a CameraView and a text label sit inside a FrameLayout
 * root. inflate creates the layout, attaches it by hand when asked, and calls bind. bind resolves
 * both children before building the binding. A missing child ends the process with a
 * NullPointerException that names its id.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.otaliastudios.cameraview.CameraView;

public final class LayoutItemFilterPrimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the CameraView found in the layout; the binding only keeps the reference and does not
   * start or configure the camera.
   */
  @NonNull
  public final CameraView cameraViewMain;

  @NonNull
  public final TextView txtMain;

  private LayoutItemFilterPrimeBinding(@NonNull FrameLayout rootView,
      @NonNull CameraView cameraViewMain, @NonNull TextView txtMain) {
    this.rootView = rootView;
    this.cameraViewMain = cameraViewMain;
    this.txtMain = txtMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFilterPrimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFilterPrimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root the parent's layout params, while false keeps
    // the returned view as the item root that bind needs.
    View root = inflater.inflate(R.layout.layout_item_filter_prime, parent, false);
    // When this is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFilterPrimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a break reports the missing view.
    int id;
    missingId: {
      id = R.id.cameraViewMain;
      CameraView cameraViewMain = ViewBindings.findChildViewById(rootView, id);
      if (cameraViewMain == null) {
        break missingId;
      }

      id = R.id.txtMain;
      TextView txtMain = ViewBindings.findChildViewById(rootView, id);
      if (txtMain == null) {
        break missingId;
      }

      // Both lookups passed; the cast assumes the root is a FrameLayout.
      return new LayoutItemFilterPrimeBinding((FrameLayout) rootView, cameraViewMain, txtMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
