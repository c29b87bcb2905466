/*
 * Gives typed access to the root FrameLayout of layout_header_base, six child views and a
 * container field. bind fetches the five ImageViews and the TextView by id in order and leaves the
 * labeled block at the first null. The container field is simply the root itself. inflate feeds
 * its new tree into bind, and a failed lookup becomes a NullPointerException naming the absent id.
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

public final class LayoutHeaderBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBackHeaderBase;

  @NonNull
  public final ImageView imgExtraHeaderBase;

  @NonNull
  public final ImageView imgMainHeaderBase;

  @NonNull
  public final ImageView imgOptionsHeaderBase;

  @NonNull
  public final ImageView imgSettingsHeaderBase;

  /**
   * Holds the same object as rootView, set by a cast in bind rather than found by a search.
   */
  @NonNull
  public final FrameLayout layoutContainerHeaderBase;

  @NonNull
  public final TextView txtMainHeaderBase;

  /**
   * Private, so only bind creates instances, and only after every required view is found.
   */
  private LayoutHeaderBaseBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgBackHeaderBase, @NonNull ImageView imgExtraHeaderBase,
      @NonNull ImageView imgMainHeaderBase, @NonNull ImageView imgOptionsHeaderBase,
      @NonNull ImageView imgSettingsHeaderBase, @NonNull FrameLayout layoutContainerHeaderBase,
      @NonNull TextView txtMainHeaderBase) {
    this.rootView = rootView;
    this.imgBackHeaderBase = imgBackHeaderBase;
    this.imgExtraHeaderBase = imgExtraHeaderBase;
    this.imgMainHeaderBase = imgMainHeaderBase;
    this.imgOptionsHeaderBase = imgOptionsHeaderBase;
    this.imgSettingsHeaderBase = imgSettingsHeaderBase;
    this.layoutContainerHeaderBase = layoutContainerHeaderBase;
    this.txtMainHeaderBase = txtMainHeaderBase;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the layout's own root rather than the parent.
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_header_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderBaseBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The resource ids here carry an underscore (imgBack_HeaderBase) that the field names
      // (imgBackHeaderBase) lack, so search the layout by the id form.
      id = R.id.imgBack_HeaderBase;
      ImageView imgBackHeaderBase = ViewBindings.findChildViewById(rootView, id);
      if (imgBackHeaderBase == null) {
        break missingId;
      }

      id = R.id.imgExtra_HeaderBase;
      ImageView imgExtraHeaderBase = ViewBindings.findChildViewById(rootView, id);
      if (imgExtraHeaderBase == null) {
        break missingId;
      }

      id = R.id.imgMain_HeaderBase;
      ImageView imgMainHeaderBase = ViewBindings.findChildViewById(rootView, id);
      if (imgMainHeaderBase == null) {
        break missingId;
      }

      id = R.id.imgOptions_HeaderBase;
      ImageView imgOptionsHeaderBase = ViewBindings.findChildViewById(rootView, id);
      if (imgOptionsHeaderBase == null) {
        break missingId;
      }

      id = R.id.imgSettings_HeaderBase;
      ImageView imgSettingsHeaderBase = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsHeaderBase == null) {
        break missingId;
      }

      // The container is the root view, so it is taken by cast instead of by findChildViewById,
      // which searches only beneath the root. This step cannot fail for a FrameLayout root, and it
      // leaves id unchanged.
      FrameLayout layoutContainerHeaderBase = (FrameLayout) rootView;

      id = R.id.txtMain_HeaderBase;
      TextView txtMainHeaderBase = ViewBindings.findChildViewById(rootView, id);
      if (txtMainHeaderBase == null) {
        break missingId;
      }

      return new LayoutHeaderBaseBinding((FrameLayout) rootView, imgBackHeaderBase,
          imgExtraHeaderBase, imgMainHeaderBase, imgOptionsHeaderBase, imgSettingsHeaderBase,
          layoutContainerHeaderBase, txtMainHeaderBase);
    }
    // id holds whichever lookup failed. For example, it is R.id.txtMain_HeaderBase if only the
    // text view is absent, because the container step never changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
