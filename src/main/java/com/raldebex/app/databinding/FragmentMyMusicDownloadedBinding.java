/*
 * Gives typed access to the root LinearLayout of R.layout.fragment_my_music_downloaded and to six
 * child LinearLayouts, one per field. inflate creates the view tree and passes it to bind. bind
 * finds each child by id and returns a binding only when all six exist; the first absent one
 * causes a NullPointerException that names its resource id.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class FragmentMyMusicDownloadedBinding implements ViewBinding {
  /**
   * The view passed to bind, held as a LinearLayout and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAlbums;

  @NonNull
  public final LinearLayout layoutArtists;

  @NonNull
  public final LinearLayout layoutPlaylists;

  @NonNull
  public final LinearLayout layoutPodcasts;

  @NonNull
  public final LinearLayout layoutSongs;

  @NonNull
  public final LinearLayout layoutVideos;

  /**
   * Private; bind is the only caller, and it supplies views already checked for null.
   */
  private FragmentMyMusicDownloadedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAlbums, @NonNull LinearLayout layoutArtists,
      @NonNull LinearLayout layoutPlaylists, @NonNull LinearLayout layoutPodcasts,
      @NonNull LinearLayout layoutSongs, @NonNull LinearLayout layoutVideos) {
    this.rootView = rootView;
    this.layoutAlbums = layoutAlbums;
    this.layoutArtists = layoutArtists;
    this.layoutPlaylists = layoutPlaylists;
    this.layoutPodcasts = layoutPodcasts;
    this.layoutSongs = layoutSongs;
    this.layoutVideos = layoutVideos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyMusicDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflating with no parent and no attaching, so the root carries no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyMusicDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the returned view is this layout's root;
    // attaching, when asked for, follows with parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_music_downloaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyMusicDownloadedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // A view of another class under one of these ids fails at assignment with ClassCastException
    // rather than at the null check; for example, if layoutPodcasts is missing, the error names
    // its id after three views were already found.
    missingId: {
      id = R.id.layoutAlbums;
      LinearLayout layoutAlbums = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlbums == null) {
        break missingId;
      }

      id = R.id.layoutArtists;
      LinearLayout layoutArtists = ViewBindings.findChildViewById(rootView, id);
      if (layoutArtists == null) {
        break missingId;
      }

      id = R.id.layoutPlaylists;
      LinearLayout layoutPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaylists == null) {
        break missingId;
      }

      id = R.id.layoutPodcasts;
      LinearLayout layoutPodcasts = ViewBindings.findChildViewById(rootView, id);
      if (layoutPodcasts == null) {
        break missingId;
      }

      id = R.id.layoutSongs;
      LinearLayout layoutSongs = ViewBindings.findChildViewById(rootView, id);
      if (layoutSongs == null) {
        break missingId;
      }

      id = R.id.layoutVideos;
      LinearLayout layoutVideos = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideos == null) {
        break missingId;
      }

      // The cast needs the bound root to be a LinearLayout.
      return new FragmentMyMusicDownloadedBinding((LinearLayout) rootView, layoutAlbums,
          layoutArtists, layoutPlaylists, layoutPodcasts, layoutSongs, layoutVideos);
    }
    // getResourceName yields the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
