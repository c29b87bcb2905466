/*
 * Binds a FrameLayout-rooted suggested playlist item: a rounded background image, four rounded
 * squared images, and creation date and playlist name text views. The inflate overloads create the
 * view from R.layout.layout_item_suggested_playlist and hand it to bind, which can also wrap an
 * existing view. bind looks up the seven children one after another and takes the root itself as
 * the container. It either returns a binding with every field set or throws NullPointerException
 * naming the first child not found.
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
import com.raldebex.app.customView.ImageViewRoundedCustom;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;

public final class LayoutItemSuggestedPlaylistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageViewRoundedCustom imgBackgroundBlur;

  @NonNull
  public final ImageViewRoundedSquaredCustom imgMain00;

  @NonNull
  public final ImageViewRoundedSquaredCustom imgMain01;

  @NonNull
  public final ImageViewRoundedSquaredCustom imgMain10;

  @NonNull
  public final ImageViewRoundedSquaredCustom imgMain11;

  /**
   * Filled with the root view by bind, so it is identical to the object getRoot() returns.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final TextView txtCreationDate;

  @NonNull
  public final TextView txtPlaylistName;

  private LayoutItemSuggestedPlaylistBinding(@NonNull FrameLayout rootView,
      @NonNull ImageViewRoundedCustom imgBackgroundBlur,
      @NonNull ImageViewRoundedSquaredCustom imgMain00,
      @NonNull ImageViewRoundedSquaredCustom imgMain01,
      @NonNull ImageViewRoundedSquaredCustom imgMain10,
      @NonNull ImageViewRoundedSquaredCustom imgMain11, @NonNull FrameLayout layoutContainer,
      @NonNull TextView txtCreationDate, @NonNull TextView txtPlaylistName) {
    this.rootView = rootView;
    this.imgBackgroundBlur = imgBackgroundBlur;
    this.imgMain00 = imgMain00;
    this.imgMain01 = imgMain01;
    this.imgMain10 = imgMain10;
    this.imgMain11 = imgMain11;
    this.layoutContainer = layoutContainer;
    this.txtCreationDate = txtCreationDate;
    this.txtPlaylistName = txtPlaylistName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSuggestedPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the result is a detached root without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSuggestedPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, and attaching is done manually below. A null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.layout_item_suggested_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSuggestedPlaylistBinding bind(@NonNull View rootView) {
    // Every lookup first writes its id here, so a null result leaves the failed id behind for the
    // message after the block.
    int id;
    missingId: {
      id = R.id.imgBackgroundBlur;
      ImageViewRoundedCustom imgBackgroundBlur = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundBlur == null) {
        break missingId;
      }

      // The ids use underscores, imgMain_00 through imgMain_11, while the fields drop them.
      id = R.id.imgMain_00;
      ImageViewRoundedSquaredCustom imgMain00 = ViewBindings.findChildViewById(rootView, id);
      if (imgMain00 == null) {
        break missingId;
      }

      id = R.id.imgMain_01;
      ImageViewRoundedSquaredCustom imgMain01 = ViewBindings.findChildViewById(rootView, id);
      if (imgMain01 == null) {
        break missingId;
      }

      id = R.id.imgMain_10;
      ImageViewRoundedSquaredCustom imgMain10 = ViewBindings.findChildViewById(rootView, id);
      if (imgMain10 == null) {
        break missingId;
      }

      id = R.id.imgMain_11;
      ImageViewRoundedSquaredCustom imgMain11 = ViewBindings.findChildViewById(rootView, id);
      if (imgMain11 == null) {
        break missingId;
      }

      // Requires a FrameLayout root. Another root type throws ClassCastException here, after the
      // image lookups have passed.
      FrameLayout layoutContainer = (FrameLayout) rootView;

      // If txtCreationDate is absent, bind stops here and the playlist name lookup is never tried.
      id = R.id.txtCreationDate;
      TextView txtCreationDate = ViewBindings.findChildViewById(rootView, id);
      if (txtCreationDate == null) {
        break missingId;
      }

      id = R.id.txtPlaylistName;
      TextView txtPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaylistName == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views, so no field of the binding is null.
      return new LayoutItemSuggestedPlaylistBinding((FrameLayout) rootView, imgBackgroundBlur,
          imgMain00, imgMain01, imgMain10, imgMain11, layoutContainer, txtCreationDate,
          txtPlaylistName);
    }
    // Turns the failed id into its resource name, for example txtCreationDate, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
