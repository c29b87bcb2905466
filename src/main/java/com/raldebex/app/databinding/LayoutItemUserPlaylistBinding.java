/*
 * Wraps one inflated item layout whose root is a LinearLayout, with four child views found by id
 * and a layoutContainer field that is the root itself. inflate creates the tree and hands it to
 * bind. bind checks each looked-up child and only then calls the private constructor, so all
 * fields are non-null.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedCustom;

public final class LayoutItemUserPlaylistBinding implements ViewBinding {
  /**
   * Same object as layoutContainer, since bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageViewRoundedCustom imgMain;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutRemoveFromPlaylist;

  @NonNull
  public final TextView txtPlaylistName;

  /**
   * Private, so instances only come from bind after its null checks.
   */
  private LayoutItemUserPlaylistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDelete, @NonNull ImageViewRoundedCustom imgMain,
      @NonNull LinearLayout layoutContainer, @NonNull LinearLayout layoutRemoveFromPlaylist,
      @NonNull TextView txtPlaylistName) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgMain = imgMain;
    this.layoutContainer = layoutContainer;
    this.layoutRemoveFromPlaylist = layoutRemoveFromPlaylist;
    this.txtPlaylistName = txtPlaylistName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemUserPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemUserPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent only lets the inflater build layout params, and a
    // true flag with a null parent throws at addView below.
    View root = inflater.inflate(R.layout.layout_item_user_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child throws here, even after the root was already attached.
    return bind(root);
  }

  @NonNull
  public static LayoutItemUserPlaylistBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups stop at the first null, leaving id on that child. If imgDelete and txtPlaylistName
    // are both missing, only imgDelete is named.
    missingId: {
      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgMain;
      ImageViewRoundedCustom imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      // Taken as the root itself instead of a child lookup, so it has no null check and needs no
      // id change before the next lookup.
      LinearLayout layoutContainer = (LinearLayout) rootView;

      id = R.id.layoutRemoveFromPlaylist;
      LinearLayout layoutRemoveFromPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoveFromPlaylist == null) {
        break missingId;
      }

      id = R.id.txtPlaylistName;
      TextView txtPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaylistName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout twice, here and for layoutContainer above. A root of
      // another type throws ClassCastException at that earlier cast.
      return new LayoutItemUserPlaylistBinding((LinearLayout) rootView, imgDelete, imgMain,
          layoutContainer, layoutRemoveFromPlaylist, txtPlaylistName);
    }
    // Reached only by a break. The resource name of the last id tried becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
