/*
 * Wraps the context menu option row so callers can reach its image and text without searching for
 * them. inflate builds the view tree from the layout resource, optionally attaches it to a parent,
 * and hands the root to bind. bind finds the two children and stores them in final fields. bind
 * can also be called alone on a view that was already inflated, and getRoot returns the same root
 * that bind received.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.FrameLayoutCustom;

public final class LayoutItemContextMenuOptionSimpleBinding implements ViewBinding {
  @NonNull
  private final FrameLayoutCustom rootView;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final TextView txtMain;

  private LayoutItemContextMenuOptionSimpleBinding(@NonNull FrameLayoutCustom rootView,
      @NonNull ImageView imgMain, @NonNull TextView txtMain) {
    this.rootView = rootView;
    this.imgMain = imgMain;
    this.txtMain = txtMain;
  }

  @Override
  @NonNull
  public FrameLayoutCustom getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemContextMenuOptionSimpleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemContextMenuOptionSimpleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so inflate returns the new row rather than the parent, and bind needs
    // the row.
    View root = inflater.inflate(R.layout.layout_item_context_menu_option_simple, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemContextMenuOptionSimpleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a break reports the missing view.
    int id;
    missingId: {
      id = R.id.imgMain;
      ImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.txtMain;
      TextView txtMain = ViewBindings.findChildViewById(rootView, id);
      if (txtMain == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayoutCustom; any other root type fails
      // here with a ClassCastException.
      return new LayoutItemContextMenuOptionSimpleBinding((FrameLayoutCustom) rootView, imgMain,
          txtMain);
    }
    // Example: if txtMain is absent, id still holds R.id.txtMain, and the message ends with that
    // view's name in package:id/txtMain form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
