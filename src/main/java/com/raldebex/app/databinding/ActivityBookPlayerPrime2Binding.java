/*
 * Holds typed references to every view of the audiobook player screen layout, so callers read
 * fields instead of repeating id lookups. inflate builds the view tree without attaching it,
 * optionally adds it to a parent, then hands the root to bind. bind resolves the required ids one
 * at a time in a fixed order and stops at the first one it cannot find, throwing an error that
 * names that resource. Only when every lookup succeeds does the private constructor run, so a
 * constructed binding never holds a null view. The root CoordinatorLayout is stored twice, as
 * rootView and as layoutContainerRoot, and the included shield layout is wrapped in its own nested
 * binding.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.github.abdularis.buttonprogress.DownloadButtonProgress;
import com.google.android.material.tabs.TabLayout;
import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedCustom;

/**
 * Instances are immutable after construction; the only way to get one is through inflate or bind,
 * which validate the whole layout first.
 */
public final class ActivityBookPlayerPrime2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that bind also passes as
   * layoutContainerRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor from a lookup that bind has
   * already checked for null.
   */
  @NonNull
  public final DownloadButtonProgress downloadButtonProgressCtrlDownload;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageViewRoundedCustom imgBackgroundBlur;

  @NonNull
  public final ImageView imgBookSubscribe;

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
  public final LinearLayout layoutBookSubscribe;

  @NonNull
  public final LinearLayout layoutContainerAuthors;

  @NonNull
  public final LinearLayout layoutContainerBookTotalRemained;

  @NonNull
  public final LinearLayout layoutContainerGenres;

  @NonNull
  public final LinearLayout layoutContainerInformation;

  /**
   * Not found by id: bind casts the root view itself into this field, so it always equals
   * getRoot().
   */
  @NonNull
  public final CoordinatorLayout layoutContainerRoot;

  @NonNull
  public final LinearLayout layoutControlsContainer;

  @NonNull
  public final LinearLayout layoutNarratorContainer;

  /**
   * A nested binding, not a view: its fields give access to the views inside the included layout.
   */
  @NonNull
  public final LayoutShieldVipOnlyBinding layoutShieldVipOnly;

  @NonNull
  public final SeekBar seekBarMain;

  @NonNull
  public final TabLayout tabLayoutMain;

  @NonNull
  public final TextView txtBookDuration;

  @NonNull
  public final TextView txtBookNarrator;

  @NonNull
  public final TextView txtBookSubscribe;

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

  @NonNull
  public final ViewPager viewPagerMain;

  /**
   * Private so that only bind, after all null checks pass, can create an instance. Many parameters
   * share a type (ten TextViews, several ImageViews and LinearLayouts), so swapping two arguments
   * at the call in bind would still compile but wire fields to the wrong views; the order here and
   * there must stay in step.
   */
  private ActivityBookPlayerPrime2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull DownloadButtonProgress downloadButtonProgressCtrlDownload, @NonNull ImageView imgBack,
      @NonNull ImageViewRoundedCustom imgBackgroundBlur, @NonNull ImageView imgBookSubscribe,
      @NonNull ImageViewRoundedCustom imgMain, @NonNull ImageView imgMyBooks,
      @NonNull ImageView imgPlayPause, @NonNull ImageView imgSeekBackward,
      @NonNull ImageView imgSeekForward, @NonNull ImageView imgSleepTimer,
      @NonNull LinearLayout layoutBookSubscribe, @NonNull LinearLayout layoutContainerAuthors,
      @NonNull LinearLayout layoutContainerBookTotalRemained,
      @NonNull LinearLayout layoutContainerGenres,
      @NonNull LinearLayout layoutContainerInformation,
      @NonNull CoordinatorLayout layoutContainerRoot,
      @NonNull LinearLayout layoutControlsContainer,
      @NonNull LinearLayout layoutNarratorContainer,
      @NonNull LayoutShieldVipOnlyBinding layoutShieldVipOnly, @NonNull SeekBar seekBarMain,
      @NonNull TabLayout tabLayoutMain, @NonNull TextView txtBookDuration,
      @NonNull TextView txtBookNarrator, @NonNull TextView txtBookSubscribe,
      @NonNull TextView txtBookTotalRemained, @NonNull TextView txtEpisodeName,
      @NonNull TextView txtPlaybackSpeed, @NonNull TextView txtSleepTimer,
      @NonNull TextView txtTimeRemained, @NonNull TextView txtTimeSpend, @NonNull TextView txtTitle,
      @NonNull ViewPager viewPagerMain) {
    this.rootView = rootView;
    this.downloadButtonProgressCtrlDownload = downloadButtonProgressCtrlDownload;
    this.imgBack = imgBack;
    this.imgBackgroundBlur = imgBackgroundBlur;
    this.imgBookSubscribe = imgBookSubscribe;
    this.imgMain = imgMain;
    this.imgMyBooks = imgMyBooks;
    this.imgPlayPause = imgPlayPause;
    this.imgSeekBackward = imgSeekBackward;
    this.imgSeekForward = imgSeekForward;
    this.imgSleepTimer = imgSleepTimer;
    this.layoutBookSubscribe = layoutBookSubscribe;
    this.layoutContainerAuthors = layoutContainerAuthors;
    this.layoutContainerBookTotalRemained = layoutContainerBookTotalRemained;
    this.layoutContainerGenres = layoutContainerGenres;
    this.layoutContainerInformation = layoutContainerInformation;
    this.layoutContainerRoot = layoutContainerRoot;
    this.layoutControlsContainer = layoutControlsContainer;
    this.layoutNarratorContainer = layoutNarratorContainer;
    this.layoutShieldVipOnly = layoutShieldVipOnly;
    this.seekBarMain = seekBarMain;
    this.tabLayoutMain = tabLayoutMain;
    this.txtBookDuration = txtBookDuration;
    this.txtBookNarrator = txtBookNarrator;
    this.txtBookSubscribe = txtBookSubscribe;
    this.txtBookTotalRemained = txtBookTotalRemained;
    this.txtEpisodeName = txtEpisodeName;
    this.txtPlaybackSpeed = txtPlaybackSpeed;
    this.txtSleepTimer = txtSleepTimer;
    this.txtTimeRemained = txtTimeRemained;
    this.txtTimeSpend = txtTimeSpend;
    this.txtTitle = txtTitle;
    this.viewPagerMain = viewPagerMain;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the object that bind received, with no further lookup or copying.
    return rootView;
  }

  @NonNull
  public static ActivityBookPlayerPrime2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means no parent layout params are applied and the returned
    // root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookPlayerPrime2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself; inflating with true
    // would return the parent instead, which bind could not use. When attachToParent is true,
    // parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.activity_book_player_prime2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind then validates the freshly inflated tree exactly as it would a view built elsewhere.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of this layout and a CoordinatorLayout; the cast
   * before layoutControlsContainer throws ClassCastException otherwise, and only after the earlier
   * lookups have succeeded.
   */
  @NonNull
  public static ActivityBookPlayerPrime2Binding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // id is overwritten before each lookup, so at the moment of a break it holds the id of the
    // view that was not found. Only the first missing view is reported even if several are absent.
    missingId: {
      id = R.id.downloadButtonProgressCtrlDownload;
      // findChildViewById searches the descendants of rootView; its generic result is cast to the
      // declared type, so a view present with the wrong class throws ClassCastException here
      // instead of breaking out.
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

      id = R.id.imgBookSubscribe;
      ImageView imgBookSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (imgBookSubscribe == null) {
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

      id = R.id.layoutBookSubscribe;
      LinearLayout layoutBookSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (layoutBookSubscribe == null) {
        break missingId;
      }

      // The resource id keeps the underscore from the layout, while the field uses camel case;
      // renaming the id in the layout requires changing this reference too.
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

      // No lookup and no id update here: the root itself fills this field, so a failure cannot be
      // reported under this name.
      CoordinatorLayout layoutContainerRoot = (CoordinatorLayout) rootView;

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

      id = R.id.layoutShieldVipOnly;
      // An included layout is found as a plain View first, because its concrete type is decided by
      // the included layout rather than this one.
      View layoutShieldVipOnly = ViewBindings.findChildViewById(rootView, id);
      if (layoutShieldVipOnly == null) {
        break missingId;
      }
      // The nested bind checks the views inside the include; any exception it throws leaves this
      // method directly, skipping the message built below.
      LayoutShieldVipOnlyBinding binding_layoutShieldVipOnly = LayoutShieldVipOnlyBinding.bind(layoutShieldVipOnly);

      id = R.id.seekBarMain;
      SeekBar seekBarMain = ViewBindings.findChildViewById(rootView, id);
      if (seekBarMain == null) {
        break missingId;
      }

      id = R.id.tabLayoutMain;
      TabLayout tabLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutMain == null) {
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

      id = R.id.txtBookSubscribe;
      TextView txtBookSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (txtBookSubscribe == null) {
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

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewPagerMain;
      ViewPager viewPagerMain = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMain == null) {
        break missingId;
      }

      // Reached only after all lookups succeeded; rootView is cast again for the private root
      // field, and the nested binding is passed in place of the raw included view.
      return new ActivityBookPlayerPrime2Binding((CoordinatorLayout) rootView,
          downloadButtonProgressCtrlDownload, imgBack, imgBackgroundBlur, imgBookSubscribe, imgMain,
          imgMyBooks, imgPlayPause, imgSeekBackward, imgSeekForward, imgSleepTimer,
          layoutBookSubscribe, layoutContainerAuthors, layoutContainerBookTotalRemained,
          layoutContainerGenres, layoutContainerInformation, layoutContainerRoot,
          layoutControlsContainer, layoutNarratorContainer, binding_layoutShieldVipOnly,
          seekBarMain, tabLayoutMain, txtBookDuration, txtBookNarrator, txtBookSubscribe,
          txtBookTotalRemained, txtEpisodeName, txtPlaybackSpeed, txtSleepTimer, txtTimeRemained,
          txtTimeSpend, txtTitle, viewPagerMain);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry,
    // for example com.raldebex.app:id/imgBack when imgBack is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that the layout lacks a view this binding treats as required;
    // it is thrown rather than returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
