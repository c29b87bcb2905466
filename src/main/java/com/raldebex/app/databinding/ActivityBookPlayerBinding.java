/*
 * Holds typed references to every widget of the book player layout, collected in one pass so
 * screen code reads fields instead of searching the tree each time. The inflate overloads build
 * the tree from R.layout.activity_book_player and hand its root to bind, which looks up each
 * required child by id in a fixed order. Only when every lookup succeeds does bind call the
 * private constructor, so a returned binding never carries a null field. One child is wrapped in
 * its own nested binding rather than kept as a bare view. The first missing child stops
 * construction and is reported by its resource name in a NullPointerException.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.github.abdularis.buttonprogress.DownloadButtonProgress;
import com.hungnc.expandabletextview.ExpandableTextView;
import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedCustom;

import me.angrybyte.numberpicker.view.ActualNumberPicker;

/**
 * Instances come only from bind, reached directly or through inflate, because the constructor is
 * private; the fields are final and set once, so a binding stays tied to the tree it was built
 * from.
 */
public final class ActivityBookPlayerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; unlike the blog binding, no public field points at
   * the root, so the FrameLayout is reachable only through that getter.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActualNumberPicker actualNumberPickerPlaybackSpeed;

  @NonNull
  public final DownloadButtonProgress downloadButtonProgressCtrlDownload;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageViewRoundedCustom imgBackgroundBlur;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageViewRoundedCustom imgMain;

  @NonNull
  public final ImageView imgMyBooks;

  @NonNull
  public final ImageView imgPlayPause;

  @NonNull
  public final ImageView imgSeekBackward;

  @NonNull
  public final ImageView imgSeekForward;

  @NonNull
  public final ImageView imgSleepTimer;

  @NonNull
  public final ImageView imgVolumeDown;

  @NonNull
  public final ImageView imgVolumeUp;

  @NonNull
  public final FrameLayout layoutActualNumberPickerPlaybackSpeedContainer;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutContainerAuthors;

  @NonNull
  public final LinearLayout layoutContainerBookTotalRemained;

  @NonNull
  public final LinearLayout layoutContainerGenres;

  @NonNull
  public final LinearLayout layoutContainerInformation;

  @NonNull
  public final LinearLayout layoutContainerParts;

  @NonNull
  public final LinearLayout layoutContainerScrollView;

  @NonNull
  public final LinearLayout layoutControlsContainer;

  @NonNull
  public final LinearLayout layoutNarratorContainer;

  /**
   * Holds a binding object, not a view: bind finds the included view by id, then passes it to
   * LayoutShieldVipOnlyBinding.bind and stores what that returns, so its children are reached
   * through this field.
   */
  @NonNull
  public final LayoutShieldVipOnlyBinding layoutShieldVipOnly;

  @NonNull
  public final LinearLayout layoutVolumeControl;

  @NonNull
  public final LottieAnimationView lottieAnimationViewMain;

  @NonNull
  public final RecyclerView recyclerViewParts;

  @NonNull
  public final SeekBar seekBarMain;

  @NonNull
  public final SeekBar seekBarVolume;

  @NonNull
  public final NestedScrollView stickyNestedScrollView;

  @NonNull
  public final ExpandableTextView txtBookDescription;

  @NonNull
  public final TextView txtBookDuration;

  @NonNull
  public final TextView txtBookNarrator;

  @NonNull
  public final TextView txtBookTotalRemained;

  @NonNull
  public final TextView txtEpisodeName;

  @NonNull
  public final TextView txtPlaybackSpeed;

  @NonNull
  public final TextView txtSleepTimer;

  @NonNull
  public final TextView txtTimeRemained;

  @NonNull
  public final TextView txtTimeSpend;

  @NonNull
  public final TextView txtTitle;

  /**
   * Every argument has already passed its null check in bind, which is the only caller; the
   * argument order must match the call at the end of bind exactly, since several neighbours share
   * a type and a swap would still compile.
   */
  private ActivityBookPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ActualNumberPicker actualNumberPickerPlaybackSpeed,
      @NonNull DownloadButtonProgress downloadButtonProgressCtrlDownload,
      @NonNull ImageView imgBack, @NonNull ImageViewRoundedCustom imgBackgroundBlur,
      @NonNull ImageView imgInfo, @NonNull ImageViewRoundedCustom imgMain,
      @NonNull ImageView imgMyBooks, @NonNull ImageView imgPlayPause,
      @NonNull ImageView imgSeekBackward, @NonNull ImageView imgSeekForward,
      @NonNull ImageView imgSleepTimer, @NonNull ImageView imgVolumeDown,
      @NonNull ImageView imgVolumeUp,
      @NonNull FrameLayout layoutActualNumberPickerPlaybackSpeedContainer,
      @NonNull FrameLayout layoutAds, @NonNull FrameLayout layoutContainer,
      @NonNull LinearLayout layoutContainerAuthors,
      @NonNull LinearLayout layoutContainerBookTotalRemained,
      @NonNull LinearLayout layoutContainerGenres,
      @NonNull LinearLayout layoutContainerInformation,
      @NonNull LinearLayout layoutContainerParts,
      @NonNull LinearLayout layoutContainerScrollView,
      @NonNull LinearLayout layoutControlsContainer,
      @NonNull LinearLayout layoutNarratorContainer,
      @NonNull LayoutShieldVipOnlyBinding layoutShieldVipOnly,
      @NonNull LinearLayout layoutVolumeControl,
      @NonNull LottieAnimationView lottieAnimationViewMain,
      @NonNull RecyclerView recyclerViewParts, @NonNull SeekBar seekBarMain,
      @NonNull SeekBar seekBarVolume, @NonNull NestedScrollView stickyNestedScrollView,
      @NonNull ExpandableTextView txtBookDescription, @NonNull TextView txtBookDuration,
      @NonNull TextView txtBookNarrator, @NonNull TextView txtBookTotalRemained,
      @NonNull TextView txtEpisodeName, @NonNull TextView txtPlaybackSpeed,
      @NonNull TextView txtSleepTimer, @NonNull TextView txtTimeRemained,
      @NonNull TextView txtTimeSpend, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.actualNumberPickerPlaybackSpeed = actualNumberPickerPlaybackSpeed;
    this.downloadButtonProgressCtrlDownload = downloadButtonProgressCtrlDownload;
    this.imgBack = imgBack;
    this.imgBackgroundBlur = imgBackgroundBlur;
    this.imgInfo = imgInfo;
    this.imgMain = imgMain;
    this.imgMyBooks = imgMyBooks;
    this.imgPlayPause = imgPlayPause;
    this.imgSeekBackward = imgSeekBackward;
    this.imgSeekForward = imgSeekForward;
    this.imgSleepTimer = imgSleepTimer;
    this.imgVolumeDown = imgVolumeDown;
    this.imgVolumeUp = imgVolumeUp;
    this.layoutActualNumberPickerPlaybackSpeedContainer = layoutActualNumberPickerPlaybackSpeedContainer;
    this.layoutAds = layoutAds;
    this.layoutContainer = layoutContainer;
    this.layoutContainerAuthors = layoutContainerAuthors;
    this.layoutContainerBookTotalRemained = layoutContainerBookTotalRemained;
    this.layoutContainerGenres = layoutContainerGenres;
    this.layoutContainerInformation = layoutContainerInformation;
    this.layoutContainerParts = layoutContainerParts;
    this.layoutContainerScrollView = layoutContainerScrollView;
    this.layoutControlsContainer = layoutControlsContainer;
    this.layoutNarratorContainer = layoutNarratorContainer;
    this.layoutShieldVipOnly = layoutShieldVipOnly;
    this.layoutVolumeControl = layoutVolumeControl;
    this.lottieAnimationViewMain = lottieAnimationViewMain;
    this.recyclerViewParts = recyclerViewParts;
    this.seekBarMain = seekBarMain;
    this.seekBarVolume = seekBarVolume;
    this.stickyNestedScrollView = stickyNestedScrollView;
    this.txtBookDescription = txtBookDescription;
    this.txtBookDuration = txtBookDuration;
    this.txtBookNarrator = txtBookNarrator;
    this.txtBookTotalRemained = txtBookTotalRemained;
    this.txtEpisodeName = txtEpisodeName;
    this.txtPlaybackSpeed = txtPlaybackSpeed;
    this.txtSleepTimer = txtSleepTimer;
    this.txtTimeRemained = txtTimeRemained;
    this.txtTimeSpend = txtTimeSpend;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the same FrameLayout that bind cast from the view it was given, which is the top of
   * the inflated layout when built through inflate.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates without a parent, so the root gets no layout params from a container
   * and is not attached anywhere; the caller must add it to a window or view itself.
   */
  @NonNull
  public static ActivityBookPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params while
    // LayoutInflater still returns the layout's own root instead of parent; attaching is done by
    // hand on the next lines.
    View root = inflater.inflate(R.layout.activity_book_player, parent, false);
    // When attachToParent is true the parent must be non-null, or addView is called on null; when
    // false, parent may be null and the root is returned unattached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id in id and then breaks out of the labelled block on null, so
   * after the block id names exactly the first required view that was absent; later lookups are
   * never tried.
   */
  @NonNull
  public static ActivityBookPlayerBinding bind(@NonNull View rootView) {
    // Leaving the block keeps id at the first required view that was not found.
    int id;
    missingId: {
      id = R.id.actualNumberPickerPlaybackSpeed;
      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment; a view with this id but of another class raises ClassCastException here rather
      // than a missing-view error.
      ActualNumberPicker actualNumberPickerPlaybackSpeed = ViewBindings.findChildViewById(rootView, id);
      if (actualNumberPickerPlaybackSpeed == null) {
        break missingId;
      }

      id = R.id.downloadButtonProgressCtrlDownload;
      DownloadButtonProgress downloadButtonProgressCtrlDownload = ViewBindings.findChildViewById(rootView, id);
      if (downloadButtonProgressCtrlDownload == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgBackgroundBlur;
      ImageViewRoundedCustom imgBackgroundBlur = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundBlur == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.imgMain;
      ImageViewRoundedCustom imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.imgMyBooks;
      ImageView imgMyBooks = ViewBindings.findChildViewById(rootView, id);
      if (imgMyBooks == null) {
        break missingId;
      }

      id = R.id.imgPlayPause;
      ImageView imgPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayPause == null) {
        break missingId;
      }

      id = R.id.imgSeekBackward;
      ImageView imgSeekBackward = ViewBindings.findChildViewById(rootView, id);
      if (imgSeekBackward == null) {
        break missingId;
      }

      id = R.id.imgSeekForward;
      ImageView imgSeekForward = ViewBindings.findChildViewById(rootView, id);
      if (imgSeekForward == null) {
        break missingId;
      }

      id = R.id.imgSleepTimer;
      ImageView imgSleepTimer = ViewBindings.findChildViewById(rootView, id);
      if (imgSleepTimer == null) {
        break missingId;
      }

      id = R.id.imgVolumeDown;
      ImageView imgVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (imgVolumeDown == null) {
        break missingId;
      }

      id = R.id.imgVolumeUp;
      ImageView imgVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (imgVolumeUp == null) {
        break missingId;
      }

      // The picker container and the picker itself are looked up separately from the same root, so
      // both must be present in the inflated tree even though one may sit inside the other.
      id = R.id.layoutActualNumberPickerPlaybackSpeedContainer;
      FrameLayout layoutActualNumberPickerPlaybackSpeedContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutActualNumberPickerPlaybackSpeedContainer == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      // Some resource ids here contain an underscore, such as layoutContainer_Authors, while the
      // matching field drops it; the id constant, not the field name, decides which view is found.
      id = R.id.layoutContainer_Authors;
      LinearLayout layoutContainerAuthors = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerAuthors == null) {
        break missingId;
      }

      id = R.id.layoutContainer_BookTotalRemained;
      LinearLayout layoutContainerBookTotalRemained = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerBookTotalRemained == null) {
        break missingId;
      }

      id = R.id.layoutContainer_Genres;
      LinearLayout layoutContainerGenres = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerGenres == null) {
        break missingId;
      }

      id = R.id.layoutContainer_Information;
      LinearLayout layoutContainerInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerInformation == null) {
        break missingId;
      }

      id = R.id.layoutContainer_Parts;
      LinearLayout layoutContainerParts = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerParts == null) {
        break missingId;
      }

      id = R.id.layoutContainerScrollView;
      LinearLayout layoutContainerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerScrollView == null) {
        break missingId;
      }

      id = R.id.layoutControlsContainer;
      LinearLayout layoutControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlsContainer == null) {
        break missingId;
      }

      id = R.id.layoutNarratorContainer;
      LinearLayout layoutNarratorContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutNarratorContainer == null) {
        break missingId;
      }

      // Looked up as a plain View because only its id is needed here; its own binding does the
      // typed lookups of its children in the next step.
      id = R.id.layoutShieldVipOnly;
      View layoutShieldVipOnly = ViewBindings.findChildViewById(rootView, id);
      if (layoutShieldVipOnly == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a non-null view;
      // this nested call finishes before the lookups that follow.
      LayoutShieldVipOnlyBinding binding_layoutShieldVipOnly = LayoutShieldVipOnlyBinding.bind(layoutShieldVipOnly);

      id = R.id.layoutVolumeControl;
      LinearLayout layoutVolumeControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutVolumeControl == null) {
        break missingId;
      }

      id = R.id.lottieAnimationViewMain;
      LottieAnimationView lottieAnimationViewMain = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationViewMain == null) {
        break missingId;
      }

      id = R.id.recyclerViewParts;
      RecyclerView recyclerViewParts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewParts == null) {
        break missingId;
      }

      id = R.id.seekBarMain;
      SeekBar seekBarMain = ViewBindings.findChildViewById(rootView, id);
      if (seekBarMain == null) {
        break missingId;
      }

      id = R.id.seekBarVolume;
      SeekBar seekBarVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVolume == null) {
        break missingId;
      }

      // The scroll view is fetched like any other child, so the root itself is not this
      // NestedScrollView; the root must be a FrameLayout for the cast in the return below.
      id = R.id.stickyNestedScrollView;
      NestedScrollView stickyNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (stickyNestedScrollView == null) {
        break missingId;
      }

      id = R.id.txtBookDescription;
      ExpandableTextView txtBookDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtBookDescription == null) {
        break missingId;
      }

      id = R.id.txtBookDuration;
      TextView txtBookDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtBookDuration == null) {
        break missingId;
      }

      id = R.id.txtBookNarrator;
      TextView txtBookNarrator = ViewBindings.findChildViewById(rootView, id);
      if (txtBookNarrator == null) {
        break missingId;
      }

      id = R.id.txtBookTotalRemained;
      TextView txtBookTotalRemained = ViewBindings.findChildViewById(rootView, id);
      if (txtBookTotalRemained == null) {
        break missingId;
      }

      id = R.id.txtEpisodeName;
      TextView txtEpisodeName = ViewBindings.findChildViewById(rootView, id);
      if (txtEpisodeName == null) {
        break missingId;
      }

      id = R.id.txtPlaybackSpeed;
      TextView txtPlaybackSpeed = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaybackSpeed == null) {
        break missingId;
      }

      id = R.id.txtSleepTimer;
      TextView txtSleepTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtSleepTimer == null) {
        break missingId;
      }

      id = R.id.txtTimeRemained;
      TextView txtTimeRemained = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeRemained == null) {
        break missingId;
      }

      id = R.id.txtTimeSpend;
      TextView txtTimeSpend = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeSpend == null) {
        break missingId;
      }

      // Last lookup in the chain; reaching the line after it means every earlier check passed and
      // id is no longer read.
      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all children were found, so a root of
      // another type throws ClassCastException only once every lookup has succeeded.
      return new ActivityBookPlayerBinding((FrameLayout) rootView, actualNumberPickerPlaybackSpeed,
          downloadButtonProgressCtrlDownload, imgBack, imgBackgroundBlur, imgInfo, imgMain,
          imgMyBooks, imgPlayPause, imgSeekBackward, imgSeekForward, imgSleepTimer, imgVolumeDown,
          imgVolumeUp, layoutActualNumberPickerPlaybackSpeedContainer, layoutAds, layoutContainer,
          layoutContainerAuthors, layoutContainerBookTotalRemained, layoutContainerGenres,
          layoutContainerInformation, layoutContainerParts, layoutContainerScrollView,
          layoutControlsContainer, layoutNarratorContainer, binding_layoutShieldVipOnly,
          layoutVolumeControl, lottieAnimationViewMain, recyclerViewParts, seekBarMain,
          seekBarVolume, stickyNestedScrollView, txtBookDescription, txtBookDuration,
          txtBookNarrator, txtBookTotalRemained, txtEpisodeName, txtPlaybackSpeed, txtSleepTimer,
          txtTimeRemained, txtTimeSpend, txtTitle);
    }
    // Reached only through a break; for example, if every view up to txtBookNarrator exists but
    // txtBookTotalRemained does not, id holds R.id.txtBookTotalRemained and its package:type/entry
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
