/*
 * Inflates or wraps the fragment_downloaded_user_playlist_media_list layout and exposes eleven
 * child views of its FrameLayout root as final fields: six ImageViews, a plain View, a
 * RecyclerView and three TextViews. Both inflate overloads pass the inflated tree to bind, which
 * is the only caller of the private constructor. bind resolves every child by ID in the order the
 * fields are declared and throws on the first one absent, so a returned binding never holds a null
 * field. Because several parameters share a type, the constructor relies purely on argument order
 * to place each view in its field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class FragmentDownloadedUserPlaylistMediaListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBackgroundBlur;

  @NonNull
  public final ImageView imgBackgroundMain;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgReorder;

  @NonNull
  public final ImageView imgShuffle;

  /**
   * Typed only as View, so callers get no subclass-specific methods without a cast, and the lookup
   * accepts any view type carrying this ID.
   */
  @NonNull
  public final View layoutBackgroundFading;

  @NonNull
  public final RecyclerView recyclerViewMain;

  @NonNull
  public final TextView txtDoneEditing;

  @NonNull
  public final TextView txtMediaCount;

  @NonNull
  public final TextView txtPlaylistName;

  /**
   * Six ImageView and three TextView parameters mean a swapped argument still compiles, so the
   * call in bind must list views in exactly this order.
   */
  private FragmentDownloadedUserPlaylistMediaListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgBack, @NonNull ImageView imgBackgroundBlur,
      @NonNull ImageView imgBackgroundMain, @NonNull ImageView imgPlay,
      @NonNull ImageView imgReorder, @NonNull ImageView imgShuffle,
      @NonNull View layoutBackgroundFading, @NonNull RecyclerView recyclerViewMain,
      @NonNull TextView txtDoneEditing, @NonNull TextView txtMediaCount,
      @NonNull TextView txtPlaylistName) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgBackgroundBlur = imgBackgroundBlur;
    this.imgBackgroundMain = imgBackgroundMain;
    this.imgPlay = imgPlay;
    this.imgReorder = imgReorder;
    this.imgShuffle = imgShuffle;
    this.layoutBackgroundFading = layoutBackgroundFading;
    this.recyclerViewMain = recyclerViewMain;
    this.txtDoneEditing = txtDoneEditing;
    this.txtMediaCount = txtMediaCount;
    this.txtPlaylistName = txtPlaylistName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadedUserPlaylistMediaListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadedUserPlaylistMediaListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root, which bind then
    // casts to FrameLayout; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_downloaded_user_playlist_media_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadedUserPlaylistMediaListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID left in id for the error below.
    int id;
    // Eleven lookups run in declaration order and stop at the first failure, so if imgShuffle and
    // txtMediaCount were both missing only imgShuffle would be named and txtMediaCount would never
    // be searched.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgBackgroundBlur;
      ImageView imgBackgroundBlur = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundBlur == null) {
        break missingId;
      }

      id = R.id.imgBackgroundMain;
      ImageView imgBackgroundMain = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundMain == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgReorder;
      ImageView imgReorder = ViewBindings.findChildViewById(rootView, id);
      if (imgReorder == null) {
        break missingId;
      }

      id = R.id.imgShuffle;
      ImageView imgShuffle = ViewBindings.findChildViewById(rootView, id);
      if (imgShuffle == null) {
        break missingId;
      }

      // Null here means no descendant has this ID at all; the check does not depend on what kind
      // of view it is.
      id = R.id.layoutBackgroundFading;
      View layoutBackgroundFading = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackgroundFading == null) {
        break missingId;
      }

      id = R.id.recyclerViewMain;
      RecyclerView recyclerViewMain = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMain == null) {
        break missingId;
      }

      id = R.id.txtDoneEditing;
      TextView txtDoneEditing = ViewBindings.findChildViewById(rootView, id);
      if (txtDoneEditing == null) {
        break missingId;
      }

      id = R.id.txtMediaCount;
      TextView txtMediaCount = ViewBindings.findChildViewById(rootView, id);
      if (txtMediaCount == null) {
        break missingId;
      }

      id = R.id.txtPlaylistName;
      TextView txtPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaylistName == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout root is any other view type,
      // even after all eleven children were found.
      return new FragmentDownloadedUserPlaylistMediaListBinding((FrameLayout) rootView, imgBack,
          imgBackgroundBlur, imgBackgroundMain, imgPlay, imgReorder, imgShuffle,
          layoutBackgroundFading, recyclerViewMain, txtDoneEditing, txtMediaCount, txtPlaylistName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
