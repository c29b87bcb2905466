/*
 * Binds the playlist home screen: inflate builds R.layout.fragment_playlist_home, and bind finds
 * the ad view, the four playlist lists, the scroll container, the swipe-to-refresh wrapper and the
 * empty-state label. Each id is checked in order and the views reach the private constructor only
 * when all are found; the first absent id ends binding with a NullPointerException naming it. The
 * root must be a FrameLayout, separate from the scroll view it contains.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.ads.ui.NVAdView;

public final class FragmentPlaylistHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NVAdView layoutAds;

  @NonNull
  public final RecyclerView recyclerViewFeaturedPlaylists;

  @NonNull
  public final RecyclerView recyclerViewGenreAndMoods;

  @NonNull
  public final RecyclerView recyclerViewSelectedPlaylists;

  @NonNull
  public final RecyclerView recyclerViewUserPlaylists;

  /**
   * Found by id as a descendant, not taken from the root, since the root here is a FrameLayout.
   */
  @NonNull
  public final NestedScrollView scrollViewMain;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutMain;

  @NonNull
  public final TextView txtEmptyUserPlaylist;

  /**
   * Private, so instances exist only after bind has found all eight child views.
   */
  private FragmentPlaylistHomeBinding(@NonNull FrameLayout rootView,
      @NonNull NVAdView layoutAds, @NonNull RecyclerView recyclerViewFeaturedPlaylists,
      @NonNull RecyclerView recyclerViewGenreAndMoods,
      @NonNull RecyclerView recyclerViewSelectedPlaylists,
      @NonNull RecyclerView recyclerViewUserPlaylists, @NonNull NestedScrollView scrollViewMain,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutMain, @NonNull TextView txtEmptyUserPlaylist) {
    this.rootView = rootView;
    this.layoutAds = layoutAds;
    this.recyclerViewFeaturedPlaylists = recyclerViewFeaturedPlaylists;
    this.recyclerViewGenreAndMoods = recyclerViewGenreAndMoods;
    this.recyclerViewSelectedPlaylists = recyclerViewSelectedPlaylists;
    this.recyclerViewUserPlaylists = recyclerViewUserPlaylists;
    this.scrollViewMain = scrollViewMain;
    this.swipeRefreshLayoutMain = swipeRefreshLayoutMain;
    this.txtEmptyUserPlaylist = txtEmptyUserPlaylist;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false; attaching happens
    // manually, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_playlist_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistHomeBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the missing view's
    // id; a full pass returns from inside.
    missingId: {
      id = R.id.layoutAds;
      NVAdView layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.recyclerViewFeaturedPlaylists;
      RecyclerView recyclerViewFeaturedPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFeaturedPlaylists == null) {
        break missingId;
      }

      id = R.id.recyclerViewGenreAndMoods;
      RecyclerView recyclerViewGenreAndMoods = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGenreAndMoods == null) {
        break missingId;
      }

      id = R.id.recyclerViewSelectedPlaylists;
      RecyclerView recyclerViewSelectedPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSelectedPlaylists == null) {
        break missingId;
      }

      id = R.id.recyclerViewUserPlaylists;
      RecyclerView recyclerViewUserPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUserPlaylists == null) {
        break missingId;
      }

      id = R.id.scrollViewMain;
      // The lookup searches the root's descendants, so the scroll view may sit at any depth below
      // the FrameLayout, for example inside swipeRefreshLayoutMain.
      NestedScrollView scrollViewMain = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewMain == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutMain;
      SwipeRefreshLayout swipeRefreshLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutMain == null) {
        break missingId;
      }

      id = R.id.txtEmptyUserPlaylist;
      TextView txtEmptyUserPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyUserPlaylist == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a FrameLayout.
      return new FragmentPlaylistHomeBinding((FrameLayout) rootView, layoutAds,
          recyclerViewFeaturedPlaylists, recyclerViewGenreAndMoods, recyclerViewSelectedPlaylists,
          recyclerViewUserPlaylists, scrollViewMain, swipeRefreshLayoutMain, txtEmptyUserPlaylist);
    }
    // Turns the numeric id into its name, for example com.raldebex.app:id/txtEmptyUserPlaylist, so
    // the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
