/*
 * Wraps the single-text display line layout, exposing its LinearLayout root and its one TextView,
 * txtMain; inflate builds the layout and hands the root to bind, which looks up txtMain and fails
 * with a named error if it is absent.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class LayoutItemNvllV1DisplayLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtMain;

  private LayoutItemNvllV1DisplayLineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtMain) {
    this.rootView = rootView;
    this.txtMain = txtMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemNvllV1DisplayLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemNvllV1DisplayLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root itself comes back; it is attached below only
    // when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_nvll_v1_display_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemNvllV1DisplayLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtMain;
      TextView txtMain = ViewBindings.findChildViewById(rootView, id);
      // A missing txtMain exits the block, and its id is reported by name instead of being stored
      // as a null field.
      if (txtMain == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new LayoutItemNvllV1DisplayLineBinding((LinearLayout) rootView, txtMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
