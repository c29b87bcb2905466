/*
 * Binds the close dialog layout, whose FrameLayout root is also exposed as layoutContainer, and
 * gives callers three image views and a LinearLayout row as typed fields. inflate builds the
 * layout and passes it on to bind. bind checks the ids in a fixed order and throws on the first
 * absent one; otherwise it returns an instance with every field set.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class DialogCloseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgInstagram;

  @NonNull
  public final ImageView imgPowerOff;

  @NonNull
  public final ImageView imgShare;

  /**
   * Refers to the same view as rootView, not to a separate child.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutGooglePlayRating;

  private DialogCloseBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgInstagram,
      @NonNull ImageView imgPowerOff, @NonNull ImageView imgShare,
      @NonNull FrameLayout layoutContainer, @NonNull LinearLayout layoutGooglePlayRating) {
    this.rootView = rootView;
    this.imgInstagram = imgInstagram;
    this.imgPowerOff = imgPowerOff;
    this.imgShare = imgShare;
    this.layoutContainer = layoutContainer;
    this.layoutGooglePlayRating = layoutGooglePlayRating;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached and added to parent only afterwards, so bind always receives
   * the layout root, never the parent.
   */
  @NonNull
  public static DialogCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgInstagram;
      ImageView imgInstagram = ViewBindings.findChildViewById(rootView, id);
      if (imgInstagram == null) {
        break missingId;
      }

      id = R.id.imgPowerOff;
      ImageView imgPowerOff = ViewBindings.findChildViewById(rootView, id);
      if (imgPowerOff == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      // The cast sits between the lookups, so a root that is not a FrameLayout throws
      // ClassCastException before the last id lookup runs.
      FrameLayout layoutContainer = (FrameLayout) rootView;

      id = R.id.layoutGooglePlayRating;
      LinearLayout layoutGooglePlayRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutGooglePlayRating == null) {
        break missingId;
      }

      return new DialogCloseBinding((FrameLayout) rootView, imgInstagram, imgPowerOff, imgShare,
          layoutContainer, layoutGooglePlayRating);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
