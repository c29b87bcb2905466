/*
 * Wraps the default segmented-control item, whose binding holds only its LinearLayout root because
 * no child views are looked up. inflate builds the layout and hands it to bind.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldebex.app.R;

public final class LayoutItemSegmentedControlDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutItemSegmentedControlDefaultBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSegmentedControlDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSegmentedControlDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item itself is returned; the attach below requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_item_segmented_control_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSegmentedControlDefaultBinding bind(@NonNull View rootView) {
    // A null root is the only failure checked here; the message names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires a LinearLayout root and throws ClassCastException otherwise.
    return new LayoutItemSegmentedControlDefaultBinding((LinearLayout) rootView);
  }
}
