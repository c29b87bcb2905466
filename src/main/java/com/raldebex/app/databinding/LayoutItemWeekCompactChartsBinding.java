/*
 * Binds the layout_item_week_compact_charts item layout, a FrameLayout holding a radio button and
 * a text view, to typed fields. inflate creates the views from the layout resource and forwards
 * the root to bind. bind requires both IDs, rdBtnMain first, and throws a NullPointerException
 * naming the first one missing.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class LayoutItemWeekCompactChartsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton rdBtnMain;

  @NonNull
  public final TextView txtMain;

  private LayoutItemWeekCompactChartsBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton rdBtnMain, @NonNull TextView txtMain) {
    this.rootView = rootView;
    this.rdBtnMain = rdBtnMain;
    this.txtMain = txtMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemWeekCompactChartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemWeekCompactChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflater returns this item's root rather than the parent;
    // addView below attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_week_compact_charts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemWeekCompactChartsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out leaves id at the failed lookup, so if rdBtnMain is absent, txtMain is never
    // searched and the error names rdBtnMain.
    missingId: {
      id = R.id.rdBtnMain;
      RadioButton rdBtnMain = ViewBindings.findChildViewById(rootView, id);
      if (rdBtnMain == null) {
        break missingId;
      }

      id = R.id.txtMain;
      TextView txtMain = ViewBindings.findChildViewById(rootView, id);
      if (txtMain == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was given something other than a
      // FrameLayout.
      return new LayoutItemWeekCompactChartsBinding((FrameLayout) rootView, rdBtnMain, txtMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
