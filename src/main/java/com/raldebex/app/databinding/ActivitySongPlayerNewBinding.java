/*
 * Gives typed access to the required views of the activity_song_player_new layout. inflate builds
 * the view tree and passes its root to bind. bind looks up each view by id under that root and
 * hands them all to the private constructor. The resulting object only holds final references and
 * does no work after it is created. The first absent id stops bind with a NullPointerException
 * that names it, so either every field is set or no instance exists. The root must be a
 * CoordinatorLayout, and the included extra-info layout is reached through its own binding object.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.abdularis.buttonprogress.DownloadButtonProgress;
import com.raldebex.app.R;
import com.raldebex.app.ads.ui.NVAdView;
import com.raldebex.app.customView.FrameLayoutCustom;
import com.raldebex.app.customView.image_view.NVImageView;
import com.raldebex.app.customView.switcher.ImageSwitcherCustom;
import com.raldebex.app.customView.switcher.TextSwitcherCustom;

/**
 * The constructor is private, so instances come only from bind, either directly or through
 * inflate. Each field is assigned once and never changes.
 */
public final class ActivitySongPlayerNewBinding implements ViewBinding {
  /**
   * This is the top view of the inflated tree, kept private and returned by getRoot;
   * layoutContainerRoot refers to the same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnExpandCollapse;

  @NonNull
  public final ImageSwitcherCustom btnFavorite;

  @NonNull
  public final ImageButton btnInfo;

  @NonNull
  public final ImageButton btnOptions;

  @NonNull
  public final ImageSwitcherCustom btnPlayPause;

  @NonNull
  public final ImageSwitcherCustom btnPlayPauseSecondary;

  @NonNull
  public final ImageSwitcherCustom btnRepeatOne;

  @NonNull
  public final ImageButton btnSeekBackward;

  @NonNull
  public final ImageButton btnSeekBackwardSecondary;

  @NonNull
  public final ImageButton btnSeekForward;

  @NonNull
  public final ImageButton btnSeekForwardSecondary;

  @NonNull
  public final ImageSwitcherCustom btnShuffle;

  @NonNull
  public final DownloadButtonProgress downloadButtonProgressCtrlDownload;

  @NonNull
  public final ImageSwitcherCustom imgBackgroundBlur;

  @NonNull
  public final NVImageView imgMain;

  @NonNull
  public final NVAdView layoutAds;

  @NonNull
  public final LinearLayout layoutContainerControls;

  @NonNull
  public final LinearLayout layoutContainerExtra;

  @NonNull
  public final LinearLayout layoutContainerExtraHeader;

  /**
   * This holds the binding of the included layout, not the included view itself, so its inner
   * views are reached through that binding's own fields.
   */
  @NonNull
  public final LayoutExtraInfoSongPlayerNewBinding layoutContainerExtraInfo;

  @NonNull
  public final LinearLayout layoutContainerImageOverlayControls;

  @NonNull
  public final LinearLayout layoutContainerNextSong;

  /**
   * This is the same object as rootView. bind casts the root rather than searching for it, because
   * findChildViewById only searches below the view it is given.
   */
  @NonNull
  public final CoordinatorLayout layoutContainerRoot;

  @NonNull
  public final FrameLayoutCustom layoutContainerTop;

  @NonNull
  public final LinearLayout layoutContainerUpNext;

  @NonNull
  public final MotionLayout motionLayoutMain;

  @NonNull
  public final RecyclerView recyclerViewUpNext;

  @NonNull
  public final AppCompatSeekBar seekBarMain;

  @NonNull
  public final TextSwitcherCustom txtArtistName;

  @NonNull
  public final TextSwitcherCustom txtMediaName;

  @NonNull
  public final TextSwitcherCustom txtTimeDuration;

  @NonNull
  public final TextSwitcherCustom txtTimeSpend;

  @NonNull
  public final TextSwitcherCustom txtUpNext;

  @NonNull
  public final TextSwitcherCustom txtUpNextTitle;

  @NonNull
  public final View viewShield;

  private ActivitySongPlayerNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnExpandCollapse, @NonNull ImageSwitcherCustom btnFavorite,
      @NonNull ImageButton btnInfo, @NonNull ImageButton btnOptions,
      @NonNull ImageSwitcherCustom btnPlayPause, @NonNull ImageSwitcherCustom btnPlayPauseSecondary,
      @NonNull ImageSwitcherCustom btnRepeatOne, @NonNull ImageButton btnSeekBackward,
      @NonNull ImageButton btnSeekBackwardSecondary, @NonNull ImageButton btnSeekForward,
      @NonNull ImageButton btnSeekForwardSecondary, @NonNull ImageSwitcherCustom btnShuffle,
      @NonNull DownloadButtonProgress downloadButtonProgressCtrlDownload,
      @NonNull ImageSwitcherCustom imgBackgroundBlur, @NonNull NVImageView imgMain,
      @NonNull NVAdView layoutAds, @NonNull LinearLayout layoutContainerControls,
      @NonNull LinearLayout layoutContainerExtra, @NonNull LinearLayout layoutContainerExtraHeader,
      @NonNull LayoutExtraInfoSongPlayerNewBinding layoutContainerExtraInfo,
      @NonNull LinearLayout layoutContainerImageOverlayControls,
      @NonNull LinearLayout layoutContainerNextSong,
      @NonNull CoordinatorLayout layoutContainerRoot,
      @NonNull FrameLayoutCustom layoutContainerTop, @NonNull LinearLayout layoutContainerUpNext,
      @NonNull MotionLayout motionLayoutMain, @NonNull RecyclerView recyclerViewUpNext,
      @NonNull AppCompatSeekBar seekBarMain, @NonNull TextSwitcherCustom txtArtistName,
      @NonNull TextSwitcherCustom txtMediaName, @NonNull TextSwitcherCustom txtTimeDuration,
      @NonNull TextSwitcherCustom txtTimeSpend, @NonNull TextSwitcherCustom txtUpNext,
      @NonNull TextSwitcherCustom txtUpNextTitle, @NonNull View viewShield) {
    this.rootView = rootView;
    this.btnExpandCollapse = btnExpandCollapse;
    this.btnFavorite = btnFavorite;
    this.btnInfo = btnInfo;
    this.btnOptions = btnOptions;
    this.btnPlayPause = btnPlayPause;
    this.btnPlayPauseSecondary = btnPlayPauseSecondary;
    this.btnRepeatOne = btnRepeatOne;
    this.btnSeekBackward = btnSeekBackward;
    this.btnSeekBackwardSecondary = btnSeekBackwardSecondary;
    this.btnSeekForward = btnSeekForward;
    this.btnSeekForwardSecondary = btnSeekForwardSecondary;
    this.btnShuffle = btnShuffle;
    this.downloadButtonProgressCtrlDownload = downloadButtonProgressCtrlDownload;
    this.imgBackgroundBlur = imgBackgroundBlur;
    this.imgMain = imgMain;
    this.layoutAds = layoutAds;
    this.layoutContainerControls = layoutContainerControls;
    this.layoutContainerExtra = layoutContainerExtra;
    this.layoutContainerExtraHeader = layoutContainerExtraHeader;
    this.layoutContainerExtraInfo = layoutContainerExtraInfo;
    this.layoutContainerImageOverlayControls = layoutContainerImageOverlayControls;
    this.layoutContainerNextSong = layoutContainerNextSong;
    this.layoutContainerRoot = layoutContainerRoot;
    this.layoutContainerTop = layoutContainerTop;
    this.layoutContainerUpNext = layoutContainerUpNext;
    this.motionLayoutMain = motionLayoutMain;
    this.recyclerViewUpNext = recyclerViewUpNext;
    this.seekBarMain = seekBarMain;
    this.txtArtistName = txtArtistName;
    this.txtMediaName = txtMediaName;
    this.txtTimeDuration = txtTimeDuration;
    this.txtTimeSpend = txtTimeSpend;
    this.txtUpNext = txtUpNext;
    this.txtUpNextTitle = txtUpNextTitle;
    this.viewShield = viewShield;
  }

  /**
   * The return type is narrowed from View to CoordinatorLayout so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have nothing to build LayoutParams against, and
   * the root stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivitySongPlayerNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because parent.addView is called on
   * it directly. The root is added before bind runs, and the lookups do not depend on that order.
   */
  @NonNull
  public static ActivitySongPlayerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes become LayoutParams that fit that parent's
    // type. Passing false keeps inflate returning the layout root instead of the parent.
    View root = inflater.inflate(R.layout.activity_song_player_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required ids in a fixed order, each lookup searching the whole subtree below
   * rootView; a null ends the labeled block early and skips the return. Example: if the layout
   * lacks btnInfo, btnExpandCollapse and btnFavorite are found, id becomes R.id.btnInfo, the
   * lookup yields null, and the exception names btnInfo.
   */
  @NonNull
  public static ActivitySongPlayerNewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Control leaves this block only through the return at its end or through a break, which falls
    // through to the throw below it.
    missingId: {
      id = R.id.btnExpandCollapse;
      // The generic result is cast to the declared type on assignment. A view that has this id but
      // a different class therefore fails with ClassCastException, not with the missing-view
      // error.
      ImageButton btnExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (btnExpandCollapse == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      ImageSwitcherCustom btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btnInfo;
      ImageButton btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btnOptions;
      ImageButton btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.btnPlayPause;
      ImageSwitcherCustom btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btnPlayPauseSecondary;
      ImageSwitcherCustom btnPlayPauseSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPauseSecondary == null) {
        break missingId;
      }

      id = R.id.btnRepeatOne;
      ImageSwitcherCustom btnRepeatOne = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeatOne == null) {
        break missingId;
      }

      id = R.id.btnSeekBackward;
      ImageButton btnSeekBackward = ViewBindings.findChildViewById(rootView, id);
      if (btnSeekBackward == null) {
        break missingId;
      }

      id = R.id.btnSeekBackwardSecondary;
      ImageButton btnSeekBackwardSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSeekBackwardSecondary == null) {
        break missingId;
      }

      id = R.id.btnSeekForward;
      ImageButton btnSeekForward = ViewBindings.findChildViewById(rootView, id);
      if (btnSeekForward == null) {
        break missingId;
      }

      id = R.id.btnSeekForwardSecondary;
      ImageButton btnSeekForwardSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSeekForwardSecondary == null) {
        break missingId;
      }

      id = R.id.btnShuffle;
      ImageSwitcherCustom btnShuffle = ViewBindings.findChildViewById(rootView, id);
      if (btnShuffle == null) {
        break missingId;
      }

      id = R.id.downloadButtonProgressCtrlDownload;
      DownloadButtonProgress downloadButtonProgressCtrlDownload = ViewBindings.findChildViewById(rootView, id);
      if (downloadButtonProgressCtrlDownload == null) {
        break missingId;
      }

      id = R.id.imgBackgroundBlur;
      ImageSwitcherCustom imgBackgroundBlur = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundBlur == null) {
        break missingId;
      }

      id = R.id.imgMain;
      NVImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      NVAdView layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layoutContainerControls;
      LinearLayout layoutContainerControls = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerControls == null) {
        break missingId;
      }

      id = R.id.layoutContainerExtra;
      LinearLayout layoutContainerExtra = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerExtra == null) {
        break missingId;
      }

      id = R.id.layoutContainerExtraHeader;
      LinearLayout layoutContainerExtraHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerExtraHeader == null) {
        break missingId;
      }

      id = R.id.layoutContainerExtraInfo;
      // This is looked up as a plain View because it is the root of an included layout. It is
      // wrapped by the nested binding only after the null check passes.
      View layoutContainerExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerExtraInfo == null) {
        break missingId;
      }
      // Binding here, inside the block, means the nested binding is created only once this id is
      // known to exist in the tree.
      LayoutExtraInfoSongPlayerNewBinding binding_layoutContainerExtraInfo = LayoutExtraInfoSongPlayerNewBinding.bind(layoutContainerExtraInfo);

      id = R.id.layoutContainerImageOverlayControls;
      LinearLayout layoutContainerImageOverlayControls = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerImageOverlayControls == null) {
        break missingId;
      }

      id = R.id.layoutContainerNextSong;
      LinearLayout layoutContainerNextSong = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerNextSong == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because it is the layout's own top view. A root
      // that is not a CoordinatorLayout fails here with ClassCastException, before the remaining
      // lookups run.
      CoordinatorLayout layoutContainerRoot = (CoordinatorLayout) rootView;

      id = R.id.layoutContainerTop;
      FrameLayoutCustom layoutContainerTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerTop == null) {
        break missingId;
      }

      id = R.id.layoutContainerUpNext;
      LinearLayout layoutContainerUpNext = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerUpNext == null) {
        break missingId;
      }

      id = R.id.motionLayoutMain;
      MotionLayout motionLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (motionLayoutMain == null) {
        break missingId;
      }

      id = R.id.recyclerViewUpNext;
      RecyclerView recyclerViewUpNext = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUpNext == null) {
        break missingId;
      }

      id = R.id.seekBarMain;
      AppCompatSeekBar seekBarMain = ViewBindings.findChildViewById(rootView, id);
      if (seekBarMain == null) {
        break missingId;
      }

      id = R.id.txtArtistName;
      TextSwitcherCustom txtArtistName = ViewBindings.findChildViewById(rootView, id);
      if (txtArtistName == null) {
        break missingId;
      }

      id = R.id.txtMediaName;
      TextSwitcherCustom txtMediaName = ViewBindings.findChildViewById(rootView, id);
      if (txtMediaName == null) {
        break missingId;
      }

      id = R.id.txtTimeDuration;
      TextSwitcherCustom txtTimeDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeDuration == null) {
        break missingId;
      }

      id = R.id.txtTimeSpend;
      TextSwitcherCustom txtTimeSpend = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeSpend == null) {
        break missingId;
      }

      id = R.id.txtUpNext;
      TextSwitcherCustom txtUpNext = ViewBindings.findChildViewById(rootView, id);
      if (txtUpNext == null) {
        break missingId;
      }

      id = R.id.txtUpNextTitle;
      TextSwitcherCustom txtUpNextTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtUpNextTitle == null) {
        break missingId;
      }

      id = R.id.viewShield;
      // Because this is typed as plain View, a view of any class with this id is accepted.
      View viewShield = ViewBindings.findChildViewById(rootView, id);
      if (viewShield == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded. The argument order must match the
      // constructor's parameter list exactly: many neighbouring parameters share a type, so a
      // swapped pair would still compile and bind the wrong views.
      return new ActivitySongPlayerNewBinding((CoordinatorLayout) rootView, btnExpandCollapse,
          btnFavorite, btnInfo, btnOptions, btnPlayPause, btnPlayPauseSecondary, btnRepeatOne,
          btnSeekBackward, btnSeekBackwardSecondary, btnSeekForward, btnSeekForwardSecondary,
          btnShuffle, downloadButtonProgressCtrlDownload, imgBackgroundBlur, imgMain, layoutAds,
          layoutContainerControls, layoutContainerExtra, layoutContainerExtraHeader,
          binding_layoutContainerExtraInfo, layoutContainerImageOverlayControls, layoutContainerNextSong,
          layoutContainerRoot, layoutContainerTop, layoutContainerUpNext, motionLayoutMain,
          recyclerViewUpNext, seekBarMain, txtArtistName, txtMediaName, txtTimeDuration, txtTimeSpend,
          txtUpNext, txtUpNextTitle, viewShield);
    }
    // This is reached only through a break, so id still holds the id of the first missing view.
    // getResourceName turns it into the package:type/name text used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, means a layout that lacks a required view is reported as soon as
    // the binding is created, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
