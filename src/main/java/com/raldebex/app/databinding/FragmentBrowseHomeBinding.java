/*
 * Holds direct references to the views of the fragment_browse_home layout, so callers reach them
 * as fields instead of searching the view tree each time. Either inflate overload builds the view
 * tree and hands its root to bind. bind looks up seventeen child views by id in a fixed order,
 * then passes them, with the root cast to FrameLayout, to the private constructor. The first
 * lookup that returns null stops the search and throws a NullPointerException naming that id, so
 * every instance that exists has all of its fields set. The fields are final and set once, and the
 * binding keeps no other state.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.raldebex.app.R;
import com.raldebex.app.ads.ui.NVAdView;

public final class FragmentBrowseHomeBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is typed as FrameLayout because bind casts the view it
   * receives to that type, and getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardViewZap;

  @NonNull
  public final NVAdView layoutAds;

  @NonNull
  public final LinearLayout layoutAlbums;

  @NonNull
  public final LinearLayout layoutArtists;

  @NonNull
  public final LinearLayout layoutBooks;

  @NonNull
  public final LinearLayout layoutContainerSatelliteInfo;

  @NonNull
  public final LinearLayout layoutRaldebexTV;

  @NonNull
  public final LinearLayout layoutNewSongs;

  @NonNull
  public final LinearLayout layoutNewVideos;

  @NonNull
  public final LinearLayout layoutPodcasts;

  @NonNull
  public final LinearLayout layoutRadio;

  @NonNull
  public final LinearLayout layoutTitleZappedSongs;

  @NonNull
  public final RecyclerView recyclerViewZappedSongs;

  @NonNull
  public final NestedScrollView scrollViewMain;

  @NonNull
  public final ShimmerFrameLayout shimmerZapIcon;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutMain;

  @NonNull
  public final TextView txtSeeAllZappedSongs;

  private FragmentBrowseHomeBinding(@NonNull FrameLayout rootView, @NonNull CardView cardViewZap,
      @NonNull NVAdView layoutAds, @NonNull LinearLayout layoutAlbums,
      @NonNull LinearLayout layoutArtists, @NonNull LinearLayout layoutBooks,
      @NonNull LinearLayout layoutContainerSatelliteInfo, @NonNull LinearLayout layoutRaldebexTV,
      @NonNull LinearLayout layoutNewSongs, @NonNull LinearLayout layoutNewVideos,
      @NonNull LinearLayout layoutPodcasts, @NonNull LinearLayout layoutRadio,
      @NonNull LinearLayout layoutTitleZappedSongs, @NonNull RecyclerView recyclerViewZappedSongs,
      @NonNull NestedScrollView scrollViewMain, @NonNull ShimmerFrameLayout shimmerZapIcon,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutMain,
      @NonNull TextView txtSeeAllZappedSongs) {
    this.rootView = rootView;
    this.cardViewZap = cardViewZap;
    this.layoutAds = layoutAds;
    this.layoutAlbums = layoutAlbums;
    this.layoutArtists = layoutArtists;
    this.layoutBooks = layoutBooks;
    this.layoutContainerSatelliteInfo = layoutContainerSatelliteInfo;
    this.layoutRaldebexTV = layoutRaldebexTV;
    this.layoutNewSongs = layoutNewSongs;
    this.layoutNewVideos = layoutNewVideos;
    this.layoutPodcasts = layoutPodcasts;
    this.layoutRadio = layoutRadio;
    this.layoutTitleZappedSongs = layoutTitleZappedSongs;
    this.recyclerViewZappedSongs = recyclerViewZappedSongs;
    this.scrollViewMain = scrollViewMain;
    this.shimmerZapIcon = shimmerZapIcon;
    this.swipeRefreshLayoutMain = swipeRefreshLayoutMain;
    this.txtSeeAllZappedSongs = txtSeeAllZappedSongs;
  }

  /**
   * Returns the view that was passed to bind, which is the layout's own root and never the parent
   * given to inflate.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the root element are not turned into layout params,
   * and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentBrowseHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, and bind
    // needs that root. A non-null parent still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.fragment_browse_home, parent, false);
    // Attaching by hand keeps the returned root correct. parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also wraps a tree inflated elsewhere, as long as it holds all seventeen ids and its root is a
   * FrameLayout.
   */
  @NonNull
  public static FragmentBrowseHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Each break leaves this block with id still holding the id that failed. Only a full run
    // reaches the return inside, so the lines after the block run only on failure.
    missingId: {
      id = R.id.cardViewZap;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // of another class throws ClassCastException here instead of being reported as missing.
      CardView cardViewZap = ViewBindings.findChildViewById(rootView, id);
      if (cardViewZap == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      NVAdView layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layoutAlbums;
      LinearLayout layoutAlbums = ViewBindings.findChildViewById(rootView, id);
      // Example: if layoutAlbums is absent, cardViewZap and layoutAds pass, id now holds
      // R.id.layoutAlbums, and this break skips the remaining fourteen lookups. The error names
      // layoutAlbums alone even if later views are also missing.
      if (layoutAlbums == null) {
        break missingId;
      }

      id = R.id.layoutArtists;
      LinearLayout layoutArtists = ViewBindings.findChildViewById(rootView, id);
      if (layoutArtists == null) {
        break missingId;
      }

      id = R.id.layoutBooks;
      LinearLayout layoutBooks = ViewBindings.findChildViewById(rootView, id);
      if (layoutBooks == null) {
        break missingId;
      }

      id = R.id.layoutContainerSatelliteInfo;
      LinearLayout layoutContainerSatelliteInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerSatelliteInfo == null) {
        break missingId;
      }

      id = R.id.layoutRaldebexTV;
      LinearLayout layoutRaldebexTV = ViewBindings.findChildViewById(rootView, id);
      if (layoutRaldebexTV == null) {
        break missingId;
      }

      id = R.id.layoutNewSongs;
      LinearLayout layoutNewSongs = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewSongs == null) {
        break missingId;
      }

      id = R.id.layoutNewVideos;
      LinearLayout layoutNewVideos = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewVideos == null) {
        break missingId;
      }

      id = R.id.layoutPodcasts;
      LinearLayout layoutPodcasts = ViewBindings.findChildViewById(rootView, id);
      if (layoutPodcasts == null) {
        break missingId;
      }

      id = R.id.layoutRadio;
      LinearLayout layoutRadio = ViewBindings.findChildViewById(rootView, id);
      if (layoutRadio == null) {
        break missingId;
      }

      id = R.id.layoutTitleZappedSongs;
      LinearLayout layoutTitleZappedSongs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleZappedSongs == null) {
        break missingId;
      }

      id = R.id.recyclerViewZappedSongs;
      RecyclerView recyclerViewZappedSongs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewZappedSongs == null) {
        break missingId;
      }

      id = R.id.scrollViewMain;
      NestedScrollView scrollViewMain = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewMain == null) {
        break missingId;
      }

      id = R.id.shimmerZapIcon;
      ShimmerFrameLayout shimmerZapIcon = ViewBindings.findChildViewById(rootView, id);
      if (shimmerZapIcon == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutMain;
      SwipeRefreshLayout swipeRefreshLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutMain == null) {
        break missingId;
      }

      id = R.id.txtSeeAllZappedSongs;
      TextView txtSeeAllZappedSongs = ViewBindings.findChildViewById(rootView, id);
      if (txtSeeAllZappedSongs == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root that is not a FrameLayout
      // throws ClassCastException here, not the missing-view error.
      return new FragmentBrowseHomeBinding((FrameLayout) rootView, cardViewZap, layoutAds,
          layoutAlbums, layoutArtists, layoutBooks, layoutContainerSatelliteInfo, layoutRaldebexTV,
          layoutNewSongs, layoutNewVideos, layoutPodcasts, layoutRadio, layoutTitleZappedSongs,
          recyclerViewZappedSongs, scrollViewMain, shimmerZapIcon, swipeRefreshLayoutMain,
          txtSeeAllZappedSongs);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so the
    // message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
