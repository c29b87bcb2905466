/*
 * Wraps the home screen layout in an object holding typed references to its root FrameLayout and
 * fifteen child views, so callers reach views through fields instead of repeated lookups. Callers
 * either pass a LayoutInflater to inflate, which inflates R.layout.fragment_home_home and hands
 * the result to bind, or call bind on a view tree they already hold. bind resolves every child id
 * before the constructor runs, so an instance exists only when all fifteen views were found;
 * otherwise it throws. All fields are final and set once, so a binding stays tied to the one view
 * tree it was built from.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.ads.ui.NVAdView;
import com.raldebex.app.customView.swiper_refresh_layout.NVSwipeRefreshLayout;

public final class FragmentHomeHomeBinding implements ViewBinding {
  /**
   * The view that bind received, kept under its FrameLayout type and returned by getRoot; unlike
   * the other fields it is not looked up by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NVAdView layoutAds;

  @NonNull
  public final LinearLayout layoutTitleMusicVideos;

  @NonNull
  public final LinearLayout layoutTitleNewReleases;

  @NonNull
  public final LinearLayout layoutTitlePlaylists;

  /**
   * Found under R.id.layoutTitle_SuggestedPlaylists, whose spelling differs from this field's
   * name, so renaming either side means updating the lookup in bind.
   */
  @NonNull
  public final LinearLayout layoutTitleSuggestedPlaylists;

  @NonNull
  public final LinearLayout layoutTitleYourFavorites;

  @NonNull
  public final RecyclerView recyclerViewFavorites;

  @NonNull
  public final RecyclerView recyclerViewFeaturedVideos;

  @NonNull
  public final RecyclerView recyclerViewGenreAndMoods;

  @NonNull
  public final RecyclerView recyclerViewNewReleases;

  @NonNull
  public final RecyclerView recyclerViewPlaylists;

  @NonNull
  public final RecyclerView recyclerViewSuggestedPlaylists;

  @NonNull
  public final RecyclerView recyclerViewTopBanners;

  /**
   * These last two fields are also found beneath the root by id, not taken from the root itself.
   */
  @NonNull
  public final NestedScrollView scrollViewMain;

  @NonNull
  public final NVSwipeRefreshLayout swipeRefreshLayoutMain;

  /**
   * Private, so instances come only from bind, which passes views already checked for null in the
   * same order as these parameters.
   */
  private FragmentHomeHomeBinding(@NonNull FrameLayout rootView, @NonNull NVAdView layoutAds,
      @NonNull LinearLayout layoutTitleMusicVideos, @NonNull LinearLayout layoutTitleNewReleases,
      @NonNull LinearLayout layoutTitlePlaylists,
      @NonNull LinearLayout layoutTitleSuggestedPlaylists,
      @NonNull LinearLayout layoutTitleYourFavorites, @NonNull RecyclerView recyclerViewFavorites,
      @NonNull RecyclerView recyclerViewFeaturedVideos,
      @NonNull RecyclerView recyclerViewGenreAndMoods,
      @NonNull RecyclerView recyclerViewNewReleases,
      @NonNull RecyclerView recyclerViewPlaylists,
      @NonNull RecyclerView recyclerViewSuggestedPlaylists,
      @NonNull RecyclerView recyclerViewTopBanners, @NonNull NestedScrollView scrollViewMain,
      @NonNull NVSwipeRefreshLayout swipeRefreshLayoutMain) {
    this.rootView = rootView;
    this.layoutAds = layoutAds;
    this.layoutTitleMusicVideos = layoutTitleMusicVideos;
    this.layoutTitleNewReleases = layoutTitleNewReleases;
    this.layoutTitlePlaylists = layoutTitlePlaylists;
    this.layoutTitleSuggestedPlaylists = layoutTitleSuggestedPlaylists;
    this.layoutTitleYourFavorites = layoutTitleYourFavorites;
    this.recyclerViewFavorites = recyclerViewFavorites;
    this.recyclerViewFeaturedVideos = recyclerViewFeaturedVideos;
    this.recyclerViewGenreAndMoods = recyclerViewGenreAndMoods;
    this.recyclerViewNewReleases = recyclerViewNewReleases;
    this.recyclerViewPlaylists = recyclerViewPlaylists;
    this.recyclerViewSuggestedPlaylists = recyclerViewSuggestedPlaylists;
    this.recyclerViewTopBanners = recyclerViewTopBanners;
    this.scrollViewMain = scrollViewMain;
    this.swipeRefreshLayoutMain = swipeRefreshLayoutMain;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to the FrameLayout that bind received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must place getRoot into a hierarchy itself.
   */
  @NonNull
  public static FragmentHomeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it,
    // while false stops the inflater from attaching; with true it would return the parent, and
    // bind would then be handed the wrong root.
    View root = inflater.inflate(R.layout.fragment_home_home, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always gets this layout's own root, whether or not it was just added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order and stop at the first null, so only the first missing view is
    // reported; for example, if layoutTitlePlaylists is absent, id holds R.id.layoutTitlePlaylists
    // at the break and the three views already found are dropped.
    missingId: {
      id = R.id.layoutAds;
      // The result is assigned to the declared type through generic inference, so a view of
      // another class under this id fails with ClassCastException instead of reaching the null
      // check.
      NVAdView layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layoutTitleMusicVideos;
      LinearLayout layoutTitleMusicVideos = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleMusicVideos == null) {
        break missingId;
      }

      id = R.id.layoutTitleNewReleases;
      LinearLayout layoutTitleNewReleases = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleNewReleases == null) {
        break missingId;
      }

      id = R.id.layoutTitlePlaylists;
      LinearLayout layoutTitlePlaylists = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitlePlaylists == null) {
        break missingId;
      }

      id = R.id.layoutTitle_SuggestedPlaylists;
      LinearLayout layoutTitleSuggestedPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleSuggestedPlaylists == null) {
        break missingId;
      }

      id = R.id.layoutTitleYourFavorites;
      LinearLayout layoutTitleYourFavorites = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleYourFavorites == null) {
        break missingId;
      }

      id = R.id.recyclerViewFavorites;
      RecyclerView recyclerViewFavorites = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFavorites == null) {
        break missingId;
      }

      id = R.id.recyclerViewFeaturedVideos;
      RecyclerView recyclerViewFeaturedVideos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFeaturedVideos == null) {
        break missingId;
      }

      id = R.id.recyclerViewGenreAndMoods;
      RecyclerView recyclerViewGenreAndMoods = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGenreAndMoods == null) {
        break missingId;
      }

      id = R.id.recyclerViewNewReleases;
      RecyclerView recyclerViewNewReleases = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNewReleases == null) {
        break missingId;
      }

      id = R.id.recyclerViewPlaylists;
      RecyclerView recyclerViewPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPlaylists == null) {
        break missingId;
      }

      id = R.id.recyclerViewSuggestedPlaylists;
      RecyclerView recyclerViewSuggestedPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSuggestedPlaylists == null) {
        break missingId;
      }

      id = R.id.recyclerViewTopBanners;
      RecyclerView recyclerViewTopBanners = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTopBanners == null) {
        break missingId;
      }

      id = R.id.scrollViewMain;
      NestedScrollView scrollViewMain = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewMain == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutMain;
      NVSwipeRefreshLayout swipeRefreshLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutMain == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException here even
      // after every child was found.
      return new FragmentHomeHomeBinding((FrameLayout) rootView, layoutAds, layoutTitleMusicVideos,
          layoutTitleNewReleases, layoutTitlePlaylists, layoutTitleSuggestedPlaylists,
          layoutTitleYourFavorites, recyclerViewFavorites, recyclerViewFeaturedVideos,
          recyclerViewGenreAndMoods, recyclerViewNewReleases, recyclerViewPlaylists,
          recyclerViewSuggestedPlaylists, recyclerViewTopBanners, scrollViewMain,
          swipeRefreshLayoutMain);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing ends bind before the constructor runs, so a partly filled binding is never
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
