/*
 * Gives typed access to the root FrameLayout of layout_header_simple, one ImageView, one TextView
 * and a container field that is the root itself. bind finds the two children by id in order, stops
 * at the first null and reports that id in a NullPointerException. inflate builds the tree and
 * delegates to bind.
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

public final class LayoutHeaderSimpleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBack;

  /**
   * Has the same name as in the base header binding, and here too it is the root FrameLayout
   * itself rather than a child.
   */
  @NonNull
  public final FrameLayout layoutContainerHeaderBase;

  @NonNull
  public final TextView txtMain;

  private LayoutHeaderSimpleBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgBack,
      @NonNull FrameLayout layoutContainerHeaderBase, @NonNull TextView txtMain) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.layoutContainerHeaderBase = layoutContainerHeaderBase;
    this.txtMain = txtMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root. addView then needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_header_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderSimpleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup, so this step never breaks out. A root that is not a
      // FrameLayout throws ClassCastException here, before txtMain is checked.
      FrameLayout layoutContainerHeaderBase = (FrameLayout) rootView;

      id = R.id.txtMain;
      TextView txtMain = ViewBindings.findChildViewById(rootView, id);
      if (txtMain == null) {
        break missingId;
      }

      return new LayoutHeaderSimpleBinding((FrameLayout) rootView, imgBack,
          layoutContainerHeaderBase, txtMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
