/*
 * Gives typed, final references to the views of the dialog_option_menu_media_base layout, so
 * callers need no findViewById calls of their own. Either inflate overload builds the view tree
 * and passes its root to bind. bind looks up every required child by id, wraps each divider child
 * in a LayoutDividerHorizontalBinding, and hands all of them to the private constructor. If any
 * required id is absent, bind throws a NullPointerException naming that id instead of returning a
 * partly filled object. The root must be a FrameLayout; getRoot returns that same view, which is
 * also exposed as layoutContainer.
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
 * Instances come only from bind, either directly or through inflate, so every field is non-null
 * once an object exists and none is ever reassigned.
 */
public final class DialogOptionMenuMediaBaseBinding implements ViewBinding {
  /**
   * Same object as layoutContainer, because bind casts the one root view to FrameLayout for both.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each divider field is a nested binding rather than a plain View.
   * LayoutDividerHorizontalBinding.bind builds it from the child found under the matching divider
   * id.
   */
  @NonNull
  public final LayoutDividerHorizontalBinding dividerAddToFavorites;

  @NonNull
  public final LayoutDividerHorizontalBinding dividerAddToQueue;

  @NonNull
  public final LayoutDividerHorizontalBinding dividerAddToUserPlaylist;

  @NonNull
  public final LayoutDividerHorizontalBinding dividerDownload;

  @NonNull
  public final LayoutDividerHorizontalBinding dividerGoToArtist;

  @NonNull
  public final LayoutDividerHorizontalBinding dividerOpenImage;

  @NonNull
  public final LayoutDividerHorizontalBinding dividerPlayWithCurrentList;

  @NonNull
  public final LayoutDividerHorizontalBinding dividerShare;

  /**
   * Declared as ImageViewRoundedCustom, so the view under R.id.imgMain in the layout must be of
   * that class, or bind throws ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final ImageViewRoundedCustom imgMain;

  @NonNull
  public final ImageView imgMyMusic;

  @NonNull
  public final LinearLayout layoutAddToQueue;

  @NonNull
  public final LinearLayout layoutAddToUserPlaylistContainer;

  @NonNull
  public final LinearLayout layoutCancel;

  /**
   * Not found by id: bind sets it to the root view itself, so any change made through this field
   * applies to the whole dialog's outer container.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutDeleteContainer;

  @NonNull
  public final LinearLayout layoutDownloadOrBuyContainer;

  @NonNull
  public final LinearLayout layoutGoToArtistContainer;

  @NonNull
  public final LinearLayout layoutMyMusicContainer;

  @NonNull
  public final LinearLayout layoutOpenImageContainer;

  @NonNull
  public final LinearLayout layoutPlayWithCurrentListContainer;

  @NonNull
  public final LinearLayout layoutShareContainer;

  @NonNull
  public final TextView txtArtistName;

  @NonNull
  public final TextView txtMediaName;

  @NonNull
  public final TextView txtMyMusic;

  /**
   * Stores the references it receives with no checks of its own. bind passes them in this exact
   * parameter order, so adding or removing a view means changing both places together.
   */
  private DialogOptionMenuMediaBaseBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutDividerHorizontalBinding dividerAddToFavorites,
      @NonNull LayoutDividerHorizontalBinding dividerAddToQueue,
      @NonNull LayoutDividerHorizontalBinding dividerAddToUserPlaylist,
      @NonNull LayoutDividerHorizontalBinding dividerDownload,
      @NonNull LayoutDividerHorizontalBinding dividerGoToArtist,
      @NonNull LayoutDividerHorizontalBinding dividerOpenImage,
      @NonNull LayoutDividerHorizontalBinding dividerPlayWithCurrentList,
      @NonNull LayoutDividerHorizontalBinding dividerShare,
      @NonNull ImageViewRoundedCustom imgMain, @NonNull ImageView imgMyMusic,
      @NonNull LinearLayout layoutAddToQueue,
      @NonNull LinearLayout layoutAddToUserPlaylistContainer,
      @NonNull LinearLayout layoutCancel, @NonNull FrameLayout layoutContainer,
      @NonNull LinearLayout layoutDeleteContainer,
      @NonNull LinearLayout layoutDownloadOrBuyContainer,
      @NonNull LinearLayout layoutGoToArtistContainer,
      @NonNull LinearLayout layoutMyMusicContainer,
      @NonNull LinearLayout layoutOpenImageContainer,
      @NonNull LinearLayout layoutPlayWithCurrentListContainer,
      @NonNull LinearLayout layoutShareContainer, @NonNull TextView txtArtistName,
      @NonNull TextView txtMediaName, @NonNull TextView txtMyMusic) {
    this.rootView = rootView;
    this.dividerAddToFavorites = dividerAddToFavorites;
    this.dividerAddToQueue = dividerAddToQueue;
    this.dividerAddToUserPlaylist = dividerAddToUserPlaylist;
    this.dividerDownload = dividerDownload;
    this.dividerGoToArtist = dividerGoToArtist;
    this.dividerOpenImage = dividerOpenImage;
    this.dividerPlayWithCurrentList = dividerPlayWithCurrentList;
    this.dividerShare = dividerShare;
    this.imgMain = imgMain;
    this.imgMyMusic = imgMyMusic;
    this.layoutAddToQueue = layoutAddToQueue;
    this.layoutAddToUserPlaylistContainer = layoutAddToUserPlaylistContainer;
    this.layoutCancel = layoutCancel;
    this.layoutContainer = layoutContainer;
    this.layoutDeleteContainer = layoutDeleteContainer;
    this.layoutDownloadOrBuyContainer = layoutDownloadOrBuyContainer;
    this.layoutGoToArtistContainer = layoutGoToArtistContainer;
    this.layoutMyMusicContainer = layoutMyMusicContainer;
    this.layoutOpenImageContainer = layoutOpenImageContainer;
    this.layoutPlayWithCurrentListContainer = layoutPlayWithCurrentListContainer;
    this.layoutShareContainer = layoutShareContainer;
    this.txtArtistName = txtArtistName;
    this.txtMediaName = txtMediaName;
    this.txtMyMusic = txtMyMusic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. With a null parent,
   * LayoutInflater does not apply the layout_ attributes of the XML root, so sizing depends on how
   * the caller later places the view.
   */
  @NonNull
  public static DialogOptionMenuMediaBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionMenuMediaBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. Passing parent still lets
    // LayoutInflater build the root's layout params from it, and the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.dialog_option_menu_media_base, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if an id lookup then throws, the view has already
    // been added to parent and stays there.
    return bind(root);
  }

  /**
   * Accepts any root view that holds this layout's children, including one inflated by other code.
   * It checks ids in a fixed order and stops at the first absent one.
   */
  @NonNull
  public static DialogOptionMenuMediaBaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each failed lookup jump straight past the return while id still
    // holds the id just tried. The code after the block reads id to build the error message.
    missingId: {
      id = R.id.dividerAddToFavorites;
      // findChildViewById searches the views below rootView but does not match rootView itself,
      // which is why the root is taken by a cast further down instead of by id.
      View dividerAddToFavorites = ViewBindings.findChildViewById(rootView, id);
      if (dividerAddToFavorites == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so
      // LayoutDividerHorizontalBinding.bind never receives null here.
      LayoutDividerHorizontalBinding binding_dividerAddToFavorites = LayoutDividerHorizontalBinding.bind(dividerAddToFavorites);

      id = R.id.dividerAddToQueue;
      View dividerAddToQueue = ViewBindings.findChildViewById(rootView, id);
      if (dividerAddToQueue == null) {
        break missingId;
      }
      LayoutDividerHorizontalBinding binding_dividerAddToQueue = LayoutDividerHorizontalBinding.bind(dividerAddToQueue);

      id = R.id.dividerAddToUserPlaylist;
      View dividerAddToUserPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (dividerAddToUserPlaylist == null) {
        break missingId;
      }
      LayoutDividerHorizontalBinding binding_dividerAddToUserPlaylist = LayoutDividerHorizontalBinding.bind(dividerAddToUserPlaylist);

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

      id = R.id.dividerOpenImage;
      View dividerOpenImage = ViewBindings.findChildViewById(rootView, id);
      if (dividerOpenImage == null) {
        break missingId;
      }
      LayoutDividerHorizontalBinding binding_dividerOpenImage = LayoutDividerHorizontalBinding.bind(dividerOpenImage);

      id = R.id.dividerPlayWithCurrentList;
      View dividerPlayWithCurrentList = ViewBindings.findChildViewById(rootView, id);
      if (dividerPlayWithCurrentList == null) {
        break missingId;
      }
      LayoutDividerHorizontalBinding binding_dividerPlayWithCurrentList = LayoutDividerHorizontalBinding.bind(dividerPlayWithCurrentList);

      id = R.id.dividerShare;
      View dividerShare = ViewBindings.findChildViewById(rootView, id);
      if (dividerShare == null) {
        break missingId;
      }
      LayoutDividerHorizontalBinding binding_dividerShare = LayoutDividerHorizontalBinding.bind(dividerShare);

      // Unlike the divider ids, the lookup result is stored as is; the declared type of the
      // variable decides the cast.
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

      id = R.id.layoutAddToQueue;
      LinearLayout layoutAddToQueue = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddToQueue == null) {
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

      // Cast with no lookup or null check. A root that is not a FrameLayout throws
      // ClassCastException here, not the missing-view NullPointerException.
      FrameLayout layoutContainer = (FrameLayout) rootView;

      id = R.id.layoutDeleteContainer;
      LinearLayout layoutDeleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteContainer == null) {
        break missingId;
      }

      id = R.id.layoutDownloadOrBuyContainer;
      LinearLayout layoutDownloadOrBuyContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownloadOrBuyContainer == null) {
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

      id = R.id.layoutOpenImageContainer;
      LinearLayout layoutOpenImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenImageContainer == null) {
        break missingId;
      }

      id = R.id.layoutPlayWithCurrentListContainer;
      LinearLayout layoutPlayWithCurrentListContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayWithCurrentListContainer == null) {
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

      id = R.id.txtMediaName;
      TextView txtMediaName = ViewBindings.findChildViewById(rootView, id);
      if (txtMediaName == null) {
        break missingId;
      }

      id = R.id.txtMyMusic;
      TextView txtMyMusic = ViewBindings.findChildViewById(rootView, id);
      if (txtMyMusic == null) {
        break missingId;
      }

      // Reached only when all 23 id lookups found a view; the arguments follow the constructor's
      // parameter order exactly.
      return new DialogOptionMenuMediaBaseBinding((FrameLayout) rootView,
          binding_dividerAddToFavorites, binding_dividerAddToQueue, binding_dividerAddToUserPlaylist,
          binding_dividerDownload, binding_dividerGoToArtist, binding_dividerOpenImage,
          binding_dividerPlayWithCurrentList, binding_dividerShare, imgMain, imgMyMusic,
          layoutAddToQueue, layoutAddToUserPlaylistContainer, layoutCancel, layoutContainer,
          layoutDeleteContainer, layoutDownloadOrBuyContainer, layoutGoToArtistContainer,
          layoutMyMusicContainer, layoutOpenImageContainer, layoutPlayWithCurrentListContainer,
          layoutShareContainer, txtArtistName, txtMediaName, txtMyMusic);
    }
    // Reached only through a break, so id is the first required id that was not found.
    // getResourceName turns it into a name of the form package:type/entry; for example, the name
    // ends in id/imgMyMusic when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so bind and inflate declare nothing, and a layout without one of
    // these views fails at run time the first time it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
