/*
 * Binds the my-music home screen: inflate turns R.layout.fragment_my_music_home into a view tree
 * and hands its root to bind, which finds every required child by id and passes them to the
 * private constructor. The result holds final references to the ad view, the downloaded and
 * favorite section rows, the two lists and the see-all label, so callers never search by id
 * themselves. The root must be a NestedScrollView, and it also serves as scrollViewMain. If any
 * child is absent, binding stops with a NullPointerException that names the missing id, so a
 * caller gets either a complete binding or an exception.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.ads.ui.NVAdView;

public final class FragmentMyMusicHomeBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind stores the same object here and in
   * scrollViewMain.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NVAdView layoutAds;

  @NonNull
  public final LinearLayout layoutContainerTitleRecentlyPlayed;

  @NonNull
  public final LinearLayout layoutDownloadedAlbums;

  @NonNull
  public final LinearLayout layoutDownloadedArtists;

  @NonNull
  public final LinearLayout layoutDownloadedPlaylists;

  @NonNull
  public final LinearLayout layoutDownloadedPodcasts;

  @NonNull
  public final LinearLayout layoutDownloadedSongs;

  @NonNull
  public final LinearLayout layoutDownloadedVideos;

  @NonNull
  public final LinearLayout layoutFavoriteAlbums;

  @NonNull
  public final LinearLayout layoutFavoriteArtists;

  @NonNull
  public final LinearLayout layoutFavoritePlaylists;

  @NonNull
  public final LinearLayout layoutFavoritePodcasts;

  @NonNull
  public final LinearLayout layoutFavoriteSongs;

  @NonNull
  public final LinearLayout layoutFavoriteVideos;

  @NonNull
  public final LinearLayout layoutTitleUserPlaylist;

  @NonNull
  public final RecyclerView recyclerViewRecentlyPlayed;

  @NonNull
  public final RecyclerView recyclerViewUserPlaylists;

  /**
   * Not found by id: bind reuses the root view for it, so scrollViewMain and getRoot() are one
   * NestedScrollView.
   */
  @NonNull
  public final NestedScrollView scrollViewMain;

  @NonNull
  public final TextView txtSeeAllRecentlyPlayeds;

  /**
   * Private, so instances come only from bind, and only after every view argument has been checked
   * non-null.
   */
  private FragmentMyMusicHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull NVAdView layoutAds, @NonNull LinearLayout layoutContainerTitleRecentlyPlayed,
      @NonNull LinearLayout layoutDownloadedAlbums, @NonNull LinearLayout layoutDownloadedArtists,
      @NonNull LinearLayout layoutDownloadedPlaylists,
      @NonNull LinearLayout layoutDownloadedPodcasts, @NonNull LinearLayout layoutDownloadedSongs,
      @NonNull LinearLayout layoutDownloadedVideos, @NonNull LinearLayout layoutFavoriteAlbums,
      @NonNull LinearLayout layoutFavoriteArtists, @NonNull LinearLayout layoutFavoritePlaylists,
      @NonNull LinearLayout layoutFavoritePodcasts, @NonNull LinearLayout layoutFavoriteSongs,
      @NonNull LinearLayout layoutFavoriteVideos, @NonNull LinearLayout layoutTitleUserPlaylist,
      @NonNull RecyclerView recyclerViewRecentlyPlayed,
      @NonNull RecyclerView recyclerViewUserPlaylists, @NonNull NestedScrollView scrollViewMain,
      @NonNull TextView txtSeeAllRecentlyPlayeds) {
    this.rootView = rootView;
    this.layoutAds = layoutAds;
    this.layoutContainerTitleRecentlyPlayed = layoutContainerTitleRecentlyPlayed;
    this.layoutDownloadedAlbums = layoutDownloadedAlbums;
    this.layoutDownloadedArtists = layoutDownloadedArtists;
    this.layoutDownloadedPlaylists = layoutDownloadedPlaylists;
    this.layoutDownloadedPodcasts = layoutDownloadedPodcasts;
    this.layoutDownloadedSongs = layoutDownloadedSongs;
    this.layoutDownloadedVideos = layoutDownloadedVideos;
    this.layoutFavoriteAlbums = layoutFavoriteAlbums;
    this.layoutFavoriteArtists = layoutFavoriteArtists;
    this.layoutFavoritePlaylists = layoutFavoritePlaylists;
    this.layoutFavoritePodcasts = layoutFavoritePodcasts;
    this.layoutFavoriteSongs = layoutFavoriteSongs;
    this.layoutFavoriteVideos = layoutFavoriteVideos;
    this.layoutTitleUserPlaylist = layoutTitleUserPlaylist;
    this.recyclerViewRecentlyPlayed = recyclerViewRecentlyPlayed;
    this.recyclerViewUserPlaylists = recyclerViewUserPlaylists;
    this.scrollViewMain = scrollViewMain;
    this.txtSeeAllRecentlyPlayeds = txtSeeAllRecentlyPlayeds;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyMusicHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyMusicHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent but leaves attaching to the next step; attachToParent true with a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_my_music_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyMusicHomeBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below; only a full pass
    // through every check reaches the return.
    missingId: {
      id = R.id.layoutAds;
      // findChildViewById searches below the root and infers the target type, so a view with this
      // id but a different class fails with ClassCastException rather than the missing-view error.
      NVAdView layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layoutContainerTitleRecentlyPlayed;
      LinearLayout layoutContainerTitleRecentlyPlayed = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerTitleRecentlyPlayed == null) {
        break missingId;
      }

      id = R.id.layoutDownloadedAlbums;
      LinearLayout layoutDownloadedAlbums = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownloadedAlbums == null) {
        break missingId;
      }

      id = R.id.layoutDownloadedArtists;
      LinearLayout layoutDownloadedArtists = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownloadedArtists == null) {
        break missingId;
      }

      id = R.id.layoutDownloadedPlaylists;
      LinearLayout layoutDownloadedPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownloadedPlaylists == null) {
        break missingId;
      }

      id = R.id.layoutDownloadedPodcasts;
      LinearLayout layoutDownloadedPodcasts = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownloadedPodcasts == null) {
        break missingId;
      }

      id = R.id.layoutDownloadedSongs;
      LinearLayout layoutDownloadedSongs = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownloadedSongs == null) {
        break missingId;
      }

      id = R.id.layoutDownloadedVideos;
      LinearLayout layoutDownloadedVideos = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownloadedVideos == null) {
        break missingId;
      }

      id = R.id.layoutFavoriteAlbums;
      LinearLayout layoutFavoriteAlbums = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavoriteAlbums == null) {
        break missingId;
      }

      id = R.id.layoutFavoriteArtists;
      LinearLayout layoutFavoriteArtists = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavoriteArtists == null) {
        break missingId;
      }

      id = R.id.layoutFavoritePlaylists;
      LinearLayout layoutFavoritePlaylists = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavoritePlaylists == null) {
        break missingId;
      }

      id = R.id.layoutFavoritePodcasts;
      LinearLayout layoutFavoritePodcasts = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavoritePodcasts == null) {
        break missingId;
      }

      id = R.id.layoutFavoriteSongs;
      LinearLayout layoutFavoriteSongs = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavoriteSongs == null) {
        break missingId;
      }

      id = R.id.layoutFavoriteVideos;
      LinearLayout layoutFavoriteVideos = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavoriteVideos == null) {
        break missingId;
      }

      id = R.id.layoutTitleUserPlaylist;
      LinearLayout layoutTitleUserPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleUserPlaylist == null) {
        break missingId;
      }

      id = R.id.recyclerViewRecentlyPlayed;
      RecyclerView recyclerViewRecentlyPlayed = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecentlyPlayed == null) {
        break missingId;
      }

      id = R.id.recyclerViewUserPlaylists;
      RecyclerView recyclerViewUserPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUserPlaylists == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, because findChildViewById looks only among
      // the root's descendants; a root of another class throws ClassCastException here.
      NestedScrollView scrollViewMain = (NestedScrollView) rootView;

      id = R.id.txtSeeAllRecentlyPlayeds;
      TextView txtSeeAllRecentlyPlayeds = ViewBindings.findChildViewById(rootView, id);
      if (txtSeeAllRecentlyPlayeds == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so both fields end up pointing at the same
      // NestedScrollView.
      return new FragmentMyMusicHomeBinding((NestedScrollView) rootView, layoutAds,
          layoutContainerTitleRecentlyPlayed, layoutDownloadedAlbums, layoutDownloadedArtists,
          layoutDownloadedPlaylists, layoutDownloadedPodcasts, layoutDownloadedSongs,
          layoutDownloadedVideos, layoutFavoriteAlbums, layoutFavoriteArtists,
          layoutFavoritePlaylists, layoutFavoritePodcasts, layoutFavoriteSongs, layoutFavoriteVideos,
          layoutTitleUserPlaylist, recyclerViewRecentlyPlayed, recyclerViewUserPlaylists,
          scrollViewMain, txtSeeAllRecentlyPlayeds);
    }
    // getResourceName turns the numeric id into its full name, for example
    // com.raldebex.app:id/layoutAds, so the message identifies the view by name rather than by
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported; any later gaps stay hidden until
    // that one is fixed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
