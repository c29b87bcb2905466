/*
 * Binds a view tree built from fragment_artist to sixteen typed references. These are a
 * SwipeRefreshLayout root, an ad view, a nested header binding, and four sections, each made of a
 * container, a list and a see-all label. inflate builds the tree from the layout and passes it to
 * bind. bind resolves the children in a fixed order and wraps the header subtree in its own
 * binding along the way. It throws a NullPointerException naming the first id it cannot find. The
 * root object is shared by two fields, rootView and swipeRefreshLayoutMain.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.ads.ui.NVAdView;

public final class FragmentArtistBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Its type comes from the app's ad package, so the layout must declare exactly this view class
   * at layoutAds.
   */
  @NonNull
  public final NVAdView layoutAds;

  /**
   * Holds a binding object rather than a View. Callers reach the header's own children through it,
   * and the header's root is what was found under layoutHeader.
   */
  @NonNull
  public final LayoutArtistHeaderBinding layoutHeader;

  @NonNull
  public final LinearLayout layoutTxtAlbumsContainer;

  @NonNull
  public final LinearLayout layoutTxtLatestSongsContainer;

  @NonNull
  public final LinearLayout layoutTxtPodcastsContainer;

  @NonNull
  public final LinearLayout layoutTxtVideosContainer;

  @NonNull
  public final RecyclerView recyclerViewAlbums;

  @NonNull
  public final RecyclerView recyclerViewLatestSongs;

  @NonNull
  public final RecyclerView recyclerViewPodcasts;

  @NonNull
  public final RecyclerView recyclerViewVideos;

  /**
   * Refers to the same object that getRoot returns, since bind fills it by casting the root rather
   * than looking up a child.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutMain;

  @NonNull
  public final TextView txtSeeAllAlbums;

  @NonNull
  public final TextView txtSeeAllLatestSongs;

  @NonNull
  public final TextView txtSeeAllPodcasts;

  @NonNull
  public final TextView txtSeeAllVideos;

  /**
   * Private, so every instance comes from bind with all references resolved. Arguments are stored
   * unchanged in final fields.
   */
  private FragmentArtistBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull NVAdView layoutAds, @NonNull LayoutArtistHeaderBinding layoutHeader,
      @NonNull LinearLayout layoutTxtAlbumsContainer,
      @NonNull LinearLayout layoutTxtLatestSongsContainer,
      @NonNull LinearLayout layoutTxtPodcastsContainer,
      @NonNull LinearLayout layoutTxtVideosContainer, @NonNull RecyclerView recyclerViewAlbums,
      @NonNull RecyclerView recyclerViewLatestSongs, @NonNull RecyclerView recyclerViewPodcasts,
      @NonNull RecyclerView recyclerViewVideos,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutMain, @NonNull TextView txtSeeAllAlbums,
      @NonNull TextView txtSeeAllLatestSongs, @NonNull TextView txtSeeAllPodcasts,
      @NonNull TextView txtSeeAllVideos) {
    this.rootView = rootView;
    this.layoutAds = layoutAds;
    this.layoutHeader = layoutHeader;
    this.layoutTxtAlbumsContainer = layoutTxtAlbumsContainer;
    this.layoutTxtLatestSongsContainer = layoutTxtLatestSongsContainer;
    this.layoutTxtPodcastsContainer = layoutTxtPodcastsContainer;
    this.layoutTxtVideosContainer = layoutTxtVideosContainer;
    this.recyclerViewAlbums = recyclerViewAlbums;
    this.recyclerViewLatestSongs = recyclerViewLatestSongs;
    this.recyclerViewPodcasts = recyclerViewPodcasts;
    this.recyclerViewVideos = recyclerViewVideos;
    this.swipeRefreshLayoutMain = swipeRefreshLayoutMain;
    this.txtSeeAllAlbums = txtSeeAllAlbums;
    this.txtSeeAllLatestSongs = txtSeeAllLatestSongs;
    this.txtSeeAllPodcasts = txtSeeAllPodcasts;
    this.txtSeeAllVideos = txtSeeAllVideos;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // The returned SwipeRefreshLayout is the same instance as swipeRefreshLayoutMain.
    return rootView;
  }

  @NonNull
  public static FragmentArtistBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated tree without a parent, so the caller must attach it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so bind receives the layout root rather than the parent. addView
    // then attaches it when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArtistBinding bind(@NonNull View rootView) {
    // id holds the view that was not found when the block is left early
    int id;
    missingId: {
      id = R.id.layoutAds;
      NVAdView layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      // Fetched as a plain View because it is not stored directly. The null check must come first,
      // because the nested bind below is called with this view.
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // The header is bound before the remaining lookups run, so its binding step happens even if
      // a later id such as txtSeeAllVideos turns out to be missing.
      LayoutArtistHeaderBinding binding_layoutHeader = LayoutArtistHeaderBinding.bind(layoutHeader);

      id = R.id.layoutTxtAlbumsContainer;
      LinearLayout layoutTxtAlbumsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTxtAlbumsContainer == null) {
        break missingId;
      }

      id = R.id.layoutTxtLatestSongsContainer;
      LinearLayout layoutTxtLatestSongsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTxtLatestSongsContainer == null) {
        break missingId;
      }

      id = R.id.layoutTxtPodcastsContainer;
      LinearLayout layoutTxtPodcastsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTxtPodcastsContainer == null) {
        break missingId;
      }

      id = R.id.layoutTxtVideosContainer;
      LinearLayout layoutTxtVideosContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTxtVideosContainer == null) {
        break missingId;
      }

      // The four section lists follow the four containers. With several ids absent, the earliest
      // in this order decides the reported name.
      id = R.id.recyclerViewAlbums;
      RecyclerView recyclerViewAlbums = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAlbums == null) {
        break missingId;
      }

      id = R.id.recyclerViewLatestSongs;
      RecyclerView recyclerViewLatestSongs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLatestSongs == null) {
        break missingId;
      }

      id = R.id.recyclerViewPodcasts;
      RecyclerView recyclerViewPodcasts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPodcasts == null) {
        break missingId;
      }

      id = R.id.recyclerViewVideos;
      RecyclerView recyclerViewVideos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVideos == null) {
        break missingId;
      }

      // The root view itself is the swipe refresh layout
      SwipeRefreshLayout swipeRefreshLayoutMain = (SwipeRefreshLayout) rootView;

      id = R.id.txtSeeAllAlbums;
      TextView txtSeeAllAlbums = ViewBindings.findChildViewById(rootView, id);
      if (txtSeeAllAlbums == null) {
        break missingId;
      }

      id = R.id.txtSeeAllLatestSongs;
      TextView txtSeeAllLatestSongs = ViewBindings.findChildViewById(rootView, id);
      if (txtSeeAllLatestSongs == null) {
        break missingId;
      }

      id = R.id.txtSeeAllPodcasts;
      TextView txtSeeAllPodcasts = ViewBindings.findChildViewById(rootView, id);
      if (txtSeeAllPodcasts == null) {
        break missingId;
      }

      id = R.id.txtSeeAllVideos;
      TextView txtSeeAllVideos = ViewBindings.findChildViewById(rootView, id);
      if (txtSeeAllVideos == null) {
        break missingId;
      }

      // The root must be a SwipeRefreshLayout. Both this cast and the earlier one depend on that,
      // so a wrong root type fails before this constructor runs.
      return new FragmentArtistBinding((SwipeRefreshLayout) rootView, layoutAds,
          binding_layoutHeader, layoutTxtAlbumsContainer, layoutTxtLatestSongsContainer,
          layoutTxtPodcastsContainer, layoutTxtVideosContainer, recyclerViewAlbums,
          recyclerViewLatestSongs, recyclerViewPodcasts, recyclerViewVideos,
          swipeRefreshLayoutMain, txtSeeAllAlbums, txtSeeAllLatestSongs, txtSeeAllPodcasts,
          txtSeeAllVideos);
    }
    // id holds the last id assigned before the break. For example, a missing txtSeeAllPodcasts
    // after all earlier lookups succeeded is reported by its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
