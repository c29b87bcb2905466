/*
 * Binds the activity_video_player_new layout to typed fields so callers reach each view without
 * their own lookups. inflate builds the view tree from the layout resource and hands its root to
 * bind. bind looks up every required child by ID in a fixed order and builds the binding only if
 * all of them are present. The first missing ID stops binding with a NullPointerException naming
 * that resource, and getRoot returns the CoordinatorLayout root that bind received.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.abdularis.buttonprogress.DownloadButtonProgress;
import com.google.android.exoplayer2.ui.PlayerView;
import com.raldebex.app.R;
import com.raldebex.app.ads.ui.NVAdView;
import com.raldebex.app.customView.ImageViewTopCropCustom;

public final class ActivityVideoPlayerNewBinding implements ViewBinding {
  /**
   * Same object as layoutContainerRoot, because bind passes the cast root for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DownloadButtonProgress downloadButtonProgressCtrlDownload;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageViewTopCropCustom imgMain;

  @NonNull
  public final ImageView imgMyMusic;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgRepeatOne;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final NVAdView layoutAds;

  /**
   * Not found by a child lookup: bind sets it to the root view itself, so its ID is never searched
   * for.
   */
  @NonNull
  public final CoordinatorLayout layoutContainerRoot;

  @NonNull
  public final LinearLayout layoutContentBottomContainer;

  @NonNull
  public final FrameLayout layoutContentMainContainer;

  @NonNull
  public final LinearLayout layoutContentTopContainer;

  @NonNull
  public final PlayerView playerViewMain;

  @NonNull
  public final RecyclerView recyclerViewRelateds;

  @NonNull
  public final TextView txtInfoMediaName;

  @NonNull
  public final TextView txtInfoPlaysCount;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private so that instances come only from bind, after every view has been checked for null.
   */
  private ActivityVideoPlayerNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DownloadButtonProgress downloadButtonProgressCtrlDownload,
      @NonNull ImageView imgBack, @NonNull ImageViewTopCropCustom imgMain,
      @NonNull ImageView imgMyMusic, @NonNull ImageView imgPlay, @NonNull ImageView imgRepeatOne,
      @NonNull ImageView imgShare, @NonNull NVAdView layoutAds,
      @NonNull CoordinatorLayout layoutContainerRoot,
      @NonNull LinearLayout layoutContentBottomContainer,
      @NonNull FrameLayout layoutContentMainContainer,
      @NonNull LinearLayout layoutContentTopContainer, @NonNull PlayerView playerViewMain,
      @NonNull RecyclerView recyclerViewRelateds, @NonNull TextView txtInfoMediaName,
      @NonNull TextView txtInfoPlaysCount, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.downloadButtonProgressCtrlDownload = downloadButtonProgressCtrlDownload;
    this.imgBack = imgBack;
    this.imgMain = imgMain;
    this.imgMyMusic = imgMyMusic;
    this.imgPlay = imgPlay;
    this.imgRepeatOne = imgRepeatOne;
    this.imgShare = imgShare;
    this.layoutAds = layoutAds;
    this.layoutContainerRoot = layoutContainerRoot;
    this.layoutContentBottomContainer = layoutContentBottomContainer;
    this.layoutContentMainContainer = layoutContentMainContainer;
    this.layoutContentTopContainer = layoutContentTopContainer;
    this.playerViewMain = playerViewMain;
    this.recyclerViewRelateds = recyclerViewRelateds;
    this.txtInfoMediaName = txtInfoMediaName;
    this.txtInfoPlaysCount = txtInfoPlaysCount;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout attributes on the root element are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. Passing the parent still lets it build layout params
    // for the root, and attaching by hand below means bind always receives the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_video_player_new, parent, false);
    // attachToParent true with a null parent throws a NullPointerException here, so a parent is
    // required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the latest lookup, so a null result breaks past the return and the
    // message below names exactly that view; no lookup after the first missing one is tried.
    missingId: {
      id = R.id.downloadButtonProgressCtrlDownload;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null rather than throwing when nothing matches.
      DownloadButtonProgress downloadButtonProgressCtrlDownload = ViewBindings.findChildViewById(rootView, id);
      if (downloadButtonProgressCtrlDownload == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgMain;
      ImageViewTopCropCustom imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.imgMyMusic;
      ImageView imgMyMusic = ViewBindings.findChildViewById(rootView, id);
      if (imgMyMusic == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgRepeatOne;
      ImageView imgRepeatOne = ViewBindings.findChildViewById(rootView, id);
      if (imgRepeatOne == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      NVAdView layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      // Cast rather than looked up; a root that is not a CoordinatorLayout throws
      // ClassCastException here, after all earlier lookups have succeeded.
      CoordinatorLayout layoutContainerRoot = (CoordinatorLayout) rootView;

      id = R.id.layoutContentBottomContainer;
      LinearLayout layoutContentBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentBottomContainer == null) {
        break missingId;
      }

      id = R.id.layoutContentMainContainer;
      FrameLayout layoutContentMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentMainContainer == null) {
        break missingId;
      }

      id = R.id.layoutContentTopContainer;
      LinearLayout layoutContentTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentTopContainer == null) {
        break missingId;
      }

      id = R.id.playerViewMain;
      PlayerView playerViewMain = ViewBindings.findChildViewById(rootView, id);
      if (playerViewMain == null) {
        break missingId;
      }

      id = R.id.recyclerViewRelateds;
      RecyclerView recyclerViewRelateds = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRelateds == null) {
        break missingId;
      }

      id = R.id.txtInfoMediaName;
      TextView txtInfoMediaName = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoMediaName == null) {
        break missingId;
      }

      id = R.id.txtInfoPlaysCount;
      TextView txtInfoPlaysCount = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoPlaysCount == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ActivityVideoPlayerNewBinding((CoordinatorLayout) rootView,
          downloadButtonProgressCtrlDownload, imgBack, imgMain, imgMyMusic, imgPlay, imgRepeatOne,
          imgShare, layoutAds, layoutContainerRoot, layoutContentBottomContainer,
          layoutContentMainContainer, layoutContentTopContainer, playerViewMain,
          recyclerViewRelateds, txtInfoMediaName, txtInfoPlaysCount, txtTitle);
    }
    // getResourceName gives a qualified name of the form package:id/entry, so a layout without
    // playerViewMain fails with the prefix followed by a name ending in id/playerViewMain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
