/*
 * Binds a recent-search row: a delete icon and the search text inside a FrameLayout root. inflate
 * builds the row and passes the root to bind. bind finds both children in order and throws with
 * the resource name of the first missing one. layoutContainer is the root itself, so it and
 * getRoot are one view.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class LayoutItemRecentSerachBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  /**
   * Same view as rootView, since the root element has this id.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final TextView txtMain;

  private LayoutItemRecentSerachBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgDelete, @NonNull FrameLayout layoutContainer,
      @NonNull TextView txtMain) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.layoutContainer = layoutContainer;
    this.txtMain = txtMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemRecentSerachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemRecentSerachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row itself, not parent, because attachToRoot is false.
    View root = inflater.inflate(R.layout.layout_item_recent_serach, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemRecentSerachBinding bind(@NonNull View rootView) {
    int id;
    // Both children are required; a null lookup breaks here with id naming the absent view.
    missingId: {
      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      // Reused by cast, because findChildViewById only searches beneath the root.
      FrameLayout layoutContainer = (FrameLayout) rootView;

      id = R.id.txtMain;
      TextView txtMain = ViewBindings.findChildViewById(rootView, id);
      if (txtMain == null) {
        break missingId;
      }

      return new LayoutItemRecentSerachBinding((FrameLayout) rootView, imgDelete, layoutContainer,
          txtMain);
    }
    // For example, a row without imgDelete produces a message ending in id/imgDelete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
