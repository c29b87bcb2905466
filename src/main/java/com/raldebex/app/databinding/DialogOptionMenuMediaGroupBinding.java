/*
 * Binds the dialog_option_menu_media_group layout to typed, final view references, following the
 * same path as DialogOptionMenuMediaBaseBinding. inflate builds the tree, and bind looks up each
 * required child by id in a fixed order, wraps the divider children in
 * LayoutDividerHorizontalBinding objects, and calls the private constructor. The first absent id
 * ends the lookups with a NullPointerException naming it, so no partly filled instance is ever
 * returned. The root must be a FrameLayout and serves as both getRoot and layoutContainer.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedCustom;

/**
 * Compared with DialogOptionMenuMediaBaseBinding, it adds dividerDeleteSubs,
 * layoutDeleteSubsContainer, layoutAddToOfflineModeContainer, txtDelete, txtDeleteSubs and
 * txtMediaGroupName. It lacks dividerAddToQueue, dividerOpenImage, dividerPlayWithCurrentList,
 * layoutAddToQueue, layoutDownloadOrBuyContainer, layoutOpenImageContainer,
 * layoutPlayWithCurrentListContainer and txtMediaName, so code shared between the two can rely
 * only on fields both declare.
 */
public final class DialogOptionMenuMediaGroupBinding implements ViewBinding {
  /**
   * The single root view, which bind also assigns to layoutContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutDividerHorizontalBinding dividerAddToFavorites;

  @NonNull
  public final LayoutDividerHorizontalBinding dividerAddToUserPlaylist;

  /**
   * Like the other divider fields, a nested LayoutDividerHorizontalBinding rather than a View,
   * built only after its child was found.
   */
  @NonNull
  public final LayoutDividerHorizontalBinding dividerDeleteSubs;

  @NonNull
  public final LayoutDividerHorizontalBinding dividerDownload;

  @NonNull
  public final LayoutDividerHorizontalBinding dividerGoToArtist;

  @NonNull
  public final LayoutDividerHorizontalBinding dividerShare;

  /**
   * The view under R.id.imgMain must be an ImageViewRoundedCustom, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ImageViewRoundedCustom imgMain;

  @NonNull
  public final ImageView imgMyMusic;

  @NonNull
  public final LinearLayout layoutAddToOfflineModeContainer;

  @NonNull
  public final LinearLayout layoutAddToUserPlaylistContainer;

  @NonNull
  public final LinearLayout layoutCancel;

  /**
   * The root itself, not a child looked up by id.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutDeleteContainer;

  @NonNull
  public final LinearLayout layoutDeleteSubsContainer;

  @NonNull
  public final LinearLayout layoutGoToArtistContainer;

  @NonNull
  public final LinearLayout layoutMyMusicContainer;

  @NonNull
  public final LinearLayout layoutShareContainer;

  @NonNull
  public final TextView txtArtistName;

  @NonNull
  public final TextView txtDelete;

  @NonNull
  public final TextView txtDeleteSubs;

  @NonNull
  public final TextView txtMediaGroupName;

  @NonNull
  public final TextView txtMyMusic;

  /**
   * Stores each argument with no checks. Several adjacent parameters share a type, so a swapped
   * order in the call from bind would still compile; that call must keep this exact order.
   */
  private DialogOptionMenuMediaGroupBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutDividerHorizontalBinding dividerAddToFavorites,
      @NonNull LayoutDividerHorizontalBinding dividerAddToUserPlaylist,
      @NonNull LayoutDividerHorizontalBinding dividerDeleteSubs,
      @NonNull LayoutDividerHorizontalBinding dividerDownload,
      @NonNull LayoutDividerHorizontalBinding dividerGoToArtist,
      @NonNull LayoutDividerHorizontalBinding dividerShare,
      @NonNull ImageViewRoundedCustom imgMain, @NonNull ImageView imgMyMusic,
      @NonNull LinearLayout layoutAddToOfflineModeContainer,
      @NonNull LinearLayout layoutAddToUserPlaylistContainer,
      @NonNull LinearLayout layoutCancel, @NonNull FrameLayout layoutContainer,
      @NonNull LinearLayout layoutDeleteContainer,
      @NonNull LinearLayout layoutDeleteSubsContainer,
      @NonNull LinearLayout layoutGoToArtistContainer,
      @NonNull LinearLayout layoutMyMusicContainer,
      @NonNull LinearLayout layoutShareContainer, @NonNull TextView txtArtistName,
      @NonNull TextView txtDelete, @NonNull TextView txtDeleteSubs,
      @NonNull TextView txtMediaGroupName, @NonNull TextView txtMyMusic) {
    this.rootView = rootView;
    this.dividerAddToFavorites = dividerAddToFavorites;
    this.dividerAddToUserPlaylist = dividerAddToUserPlaylist;
    this.dividerDeleteSubs = dividerDeleteSubs;
    this.dividerDownload = dividerDownload;
    this.dividerGoToArtist = dividerGoToArtist;
    this.dividerShare = dividerShare;
    this.imgMain = imgMain;
    this.imgMyMusic = imgMyMusic;
    this.layoutAddToOfflineModeContainer = layoutAddToOfflineModeContainer;
    this.layoutAddToUserPlaylistContainer = layoutAddToUserPlaylistContainer;
    this.layoutCancel = layoutCancel;
    this.layoutContainer = layoutContainer;
    this.layoutDeleteContainer = layoutDeleteContainer;
    this.layoutDeleteSubsContainer = layoutDeleteSubsContainer;
    this.layoutGoToArtistContainer = layoutGoToArtistContainer;
    this.layoutMyMusicContainer = layoutMyMusicContainer;
    this.layoutShareContainer = layoutShareContainer;
    this.txtArtistName = txtArtistName;
    this.txtDelete = txtDelete;
    this.txtDeleteSubs = txtDeleteSubs;
    this.txtMediaGroupName = txtMediaGroupName;
    this.txtMyMusic = txtMyMusic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching. With a null parent, LayoutInflater ignores the layout_ attributes
   * on the XML root, so sizing comes from where the caller places the view.
   */
  @NonNull
  public static DialogOptionMenuMediaGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionMenuMediaGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so LayoutInflater uses parent only to make layout params. The
    // addView below does the attaching, and it throws NullPointerException if attachToParent is
    // true while parent is null.
    View root = inflater.inflate(R.layout.dialog_option_menu_media_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root already added to parent stays there.
    return bind(root);
  }

  /**
   * Any view holding this layout's children can be bound, including a root inflated by other code.
   */
  @NonNull
  public static DialogOptionMenuMediaGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup, so after a break out of this block it still names the id
    // that failed.
    missingId: {
      id = R.id.dividerAddToFavorites;
      // findChildViewById looks only below rootView and never at rootView itself, so it cannot
      // return the root.
      View dividerAddToFavorites = ViewBindings.findChildViewById(rootView, id);
      if (dividerAddToFavorites == null) {
        break missingId;
      }
      // Each nested binding is built right after its own null check, so a later missing view
      // throws away the nested bindings made so far.
      LayoutDividerHorizontalBinding binding_dividerAddToFavorites = LayoutDividerHorizontalBinding.bind(dividerAddToFavorites);

      id = R.id.dividerAddToUserPlaylist;
      View dividerAddToUserPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (dividerAddToUserPlaylist == null) {
        break missingId;
      }
      LayoutDividerHorizontalBinding binding_dividerAddToUserPlaylist = LayoutDividerHorizontalBinding.bind(dividerAddToUserPlaylist);

      id = R.id.dividerDeleteSubs;
      View dividerDeleteSubs = ViewBindings.findChildViewById(rootView, id);
      if (dividerDeleteSubs == null) {
        break missingId;
      }
      LayoutDividerHorizontalBinding binding_dividerDeleteSubs = LayoutDividerHorizontalBinding.bind(dividerDeleteSubs);

      id = R.id.dividerDownload;
      View dividerDownload = ViewBindings.findChildViewById(rootView, id);
      if (dividerDownload == null) {
        break missingId;
      }
      LayoutDividerHorizontalBinding binding_dividerDownload = LayoutDividerHorizontalBinding.bind(dividerDownload);

      id = R.id.dividerGoToArtist;
      View dividerGoToArtist = ViewBindings.findChildViewById(rootView, id);
      if (dividerGoToArtist == null) {
        break missingId;
      }
      LayoutDividerHorizontalBinding binding_dividerGoToArtist = LayoutDividerHorizontalBinding.bind(dividerGoToArtist);

      id = R.id.dividerShare;
      View dividerShare = ViewBindings.findChildViewById(rootView, id);
      if (dividerShare == null) {
        break missingId;
      }
      LayoutDividerHorizontalBinding binding_dividerShare = LayoutDividerHorizontalBinding.bind(dividerShare);

      id = R.id.imgMain;
      ImageViewRoundedCustom imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.imgMyMusic;
      ImageView imgMyMusic = ViewBindings.findChildViewById(rootView, id);
      if (imgMyMusic == null) {
        break missingId;
      }

      id = R.id.layoutAddToOfflineModeContainer;
      LinearLayout layoutAddToOfflineModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddToOfflineModeContainer == null) {
        break missingId;
      }

      id = R.id.layoutAddToUserPlaylistContainer;
      LinearLayout layoutAddToUserPlaylistContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddToUserPlaylistContainer == null) {
        break missingId;
      }

      id = R.id.layoutCancel;
      LinearLayout layoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancel == null) {
        break missingId;
      }

      // Taken by cast, not by lookup. If the root is not a FrameLayout, this line throws
      // ClassCastException and the remaining lookups never run.
      FrameLayout layoutContainer = (FrameLayout) rootView;

      id = R.id.layoutDeleteContainer;
      LinearLayout layoutDeleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteContainer == null) {
        break missingId;
      }

      id = R.id.layoutDeleteSubsContainer;
      LinearLayout layoutDeleteSubsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteSubsContainer == null) {
        break missingId;
      }

      id = R.id.layoutGoToArtistContainer;
      LinearLayout layoutGoToArtistContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoToArtistContainer == null) {
        break missingId;
      }

      id = R.id.layoutMyMusicContainer;
      LinearLayout layoutMyMusicContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyMusicContainer == null) {
        break missingId;
      }

      id = R.id.layoutShareContainer;
      LinearLayout layoutShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareContainer == null) {
        break missingId;
      }

      id = R.id.txtArtistName;
      TextView txtArtistName = ViewBindings.findChildViewById(rootView, id);
      if (txtArtistName == null) {
        break missingId;
      }

      id = R.id.txtDelete;
      TextView txtDelete = ViewBindings.findChildViewById(rootView, id);
      if (txtDelete == null) {
        break missingId;
      }

      id = R.id.txtDeleteSubs;
      TextView txtDeleteSubs = ViewBindings.findChildViewById(rootView, id);
      if (txtDeleteSubs == null) {
        break missingId;
      }

      id = R.id.txtMediaGroupName;
      TextView txtMediaGroupName = ViewBindings.findChildViewById(rootView, id);
      if (txtMediaGroupName == null) {
        break missingId;
      }

      id = R.id.txtMyMusic;
      TextView txtMyMusic = ViewBindings.findChildViewById(rootView, id);
      if (txtMyMusic == null) {
        break missingId;
      }

      // Reached only when all 21 id lookups found a view.
      return new DialogOptionMenuMediaGroupBinding((FrameLayout) rootView,
          binding_dividerAddToFavorites, binding_dividerAddToUserPlaylist, binding_dividerDeleteSubs,
          binding_dividerDownload, binding_dividerGoToArtist, binding_dividerShare, imgMain,
          imgMyMusic, layoutAddToOfflineModeContainer, layoutAddToUserPlaylistContainer,
          layoutCancel, layoutContainer, layoutDeleteContainer, layoutDeleteSubsContainer,
          layoutGoToArtistContainer, layoutMyMusicContainer, layoutShareContainer, txtArtistName,
          txtDelete, txtDeleteSubs, txtMediaGroupName, txtMyMusic);
    }
    // getResourceName gives a name of the form package:type/entry, so if txtDeleteSubs were
    // absent, the message would end in id/txtDeleteSubs.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it surfaces at run time on the first bind of a layout that lacks one of these
    // ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
