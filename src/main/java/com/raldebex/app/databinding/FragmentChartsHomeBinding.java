/*
 * Gives typed access to every id-bearing view of the fragment_charts_home layout, whose root is an
 * NVSwipeRefreshLayout. inflate builds the tree and passes the root to bind, which resolves eleven
 * children by id in a fixed order. bind reuses the root itself as swipeRefreshLayoutMain, looks up
 * the chart period text last, and builds the binding only if all of these succeed. The first
 * lookup that returns null ends the search, and its id is the one reported in the thrown
 * exception.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.swiper_refresh_layout.NVSwipeRefreshLayout;

public final class FragmentChartsHomeBinding implements ViewBinding {
  /**
   * Same object as swipeRefreshLayoutMain, because bind passes the root cast to
   * NVSwipeRefreshLayout for both.
   */
  @NonNull
  private final NVSwipeRefreshLayout rootView;

  @NonNull
  public final ImageView imgChartPeriod;

  @NonNull
  public final LinearLayout layoutChartPeriodContainer;

  @NonNull
  public final LinearLayout layoutTitleGoldenTimeline;

  @NonNull
  public final LinearLayout layoutTitleTopArtists;

  @NonNull
  public final LinearLayout layoutTitleTopSongs;

  @NonNull
  public final LinearLayout layoutTitleTopVideos;

  @NonNull
  public final RecyclerView recyclerViewGoldenTimeline;

  @NonNull
  public final RecyclerView recyclerViewTopArtists;

  @NonNull
  public final RecyclerView recyclerViewTopSongs;

  @NonNull
  public final RecyclerView recyclerViewTopVideos;

  @NonNull
  public final NestedScrollView scrollViewMain;

  /**
   * Not looked up by id. It is the layout root itself, so getRoot returns this same view.
   */
  @NonNull
  public final NVSwipeRefreshLayout swipeRefreshLayoutMain;

  @NonNull
  public final TextView txtChartPeriod;

  /**
   * Private: instances come only from bind, once every child view has been found.
   */
  private FragmentChartsHomeBinding(@NonNull NVSwipeRefreshLayout rootView,
      @NonNull ImageView imgChartPeriod, @NonNull LinearLayout layoutChartPeriodContainer,
      @NonNull LinearLayout layoutTitleGoldenTimeline,
      @NonNull LinearLayout layoutTitleTopArtists, @NonNull LinearLayout layoutTitleTopSongs,
      @NonNull LinearLayout layoutTitleTopVideos,
      @NonNull RecyclerView recyclerViewGoldenTimeline,
      @NonNull RecyclerView recyclerViewTopArtists, @NonNull RecyclerView recyclerViewTopSongs,
      @NonNull RecyclerView recyclerViewTopVideos, @NonNull NestedScrollView scrollViewMain,
      @NonNull NVSwipeRefreshLayout swipeRefreshLayoutMain, @NonNull TextView txtChartPeriod) {
    this.rootView = rootView;
    this.imgChartPeriod = imgChartPeriod;
    this.layoutChartPeriodContainer = layoutChartPeriodContainer;
    this.layoutTitleGoldenTimeline = layoutTitleGoldenTimeline;
    this.layoutTitleTopArtists = layoutTitleTopArtists;
    this.layoutTitleTopSongs = layoutTitleTopSongs;
    this.layoutTitleTopVideos = layoutTitleTopVideos;
    this.recyclerViewGoldenTimeline = recyclerViewGoldenTimeline;
    this.recyclerViewTopArtists = recyclerViewTopArtists;
    this.recyclerViewTopSongs = recyclerViewTopSongs;
    this.recyclerViewTopVideos = recyclerViewTopVideos;
    this.scrollViewMain = scrollViewMain;
    this.swipeRefreshLayoutMain = swipeRefreshLayoutMain;
    this.txtChartPeriod = txtChartPeriod;
  }

  @Override
  @NonNull
  public NVSwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and attachToParent false, so the root has no
   * container layout params.
   */
  @NonNull
  public static FragmentChartsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChartsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached, with parent used only for layout params. The addView
    // below attaches it on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_charts_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id is reported when several are missing. It runs from the chart
   * period image and container, through the four title layouts and four lists, to the scroll view,
   * and ends with the period text.
   */
  @NonNull
  public static FragmentChartsHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break below jumps to the throw with id set to the lookup that just failed. Ids already
    // confirmed are never reported.
    missingId: {
      id = R.id.imgChartPeriod;
      ImageView imgChartPeriod = ViewBindings.findChildViewById(rootView, id);
      if (imgChartPeriod == null) {
        break missingId;
      }

      id = R.id.layoutChartPeriodContainer;
      LinearLayout layoutChartPeriodContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutChartPeriodContainer == null) {
        break missingId;
      }

      id = R.id.layoutTitleGoldenTimeline;
      LinearLayout layoutTitleGoldenTimeline = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleGoldenTimeline == null) {
        break missingId;
      }

      id = R.id.layoutTitleTopArtists;
      LinearLayout layoutTitleTopArtists = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleTopArtists == null) {
        break missingId;
      }

      id = R.id.layoutTitleTopSongs;
      LinearLayout layoutTitleTopSongs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleTopSongs == null) {
        break missingId;
      }

      id = R.id.layoutTitleTopVideos;
      LinearLayout layoutTitleTopVideos = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleTopVideos == null) {
        break missingId;
      }

      id = R.id.recyclerViewGoldenTimeline;
      RecyclerView recyclerViewGoldenTimeline = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGoldenTimeline == null) {
        break missingId;
      }

      id = R.id.recyclerViewTopArtists;
      RecyclerView recyclerViewTopArtists = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTopArtists == null) {
        break missingId;
      }

      id = R.id.recyclerViewTopSongs;
      RecyclerView recyclerViewTopSongs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTopSongs == null) {
        break missingId;
      }

      id = R.id.recyclerViewTopVideos;
      RecyclerView recyclerViewTopVideos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTopVideos == null) {
        break missingId;
      }

      id = R.id.scrollViewMain;
      NestedScrollView scrollViewMain = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewMain == null) {
        break missingId;
      }

      // This step needs no null check because it reuses the root rather than searching for a
      // child. The cast throws ClassCastException when the top-level view is not an
      // NVSwipeRefreshLayout. That error can only happen once the eleven earlier lookups have all
      // succeeded.
      NVSwipeRefreshLayout swipeRefreshLayoutMain = (NVSwipeRefreshLayout) rootView;

      // Checked after the root cast. A layout missing both the scroll view and this text reports
      // only scrollViewMain, since that break comes first.
      id = R.id.txtChartPeriod;
      TextView txtChartPeriod = ViewBindings.findChildViewById(rootView, id);
      if (txtChartPeriod == null) {
        break missingId;
      }

      // rootView appears twice, as the root and as swipeRefreshLayoutMain, so both fields refer to
      // one view.
      return new FragmentChartsHomeBinding((NVSwipeRefreshLayout) rootView, imgChartPeriod,
          layoutChartPeriodContainer, layoutTitleGoldenTimeline, layoutTitleTopArtists,
          layoutTitleTopSongs, layoutTitleTopVideos, recyclerViewGoldenTimeline,
          recyclerViewTopArtists, recyclerViewTopSongs, recyclerViewTopVideos, scrollViewMain,
          swipeRefreshLayoutMain, txtChartPeriod);
    }
    // Example: layoutTitleTopSongs is missing, so the first four lookups pass, id is
    // R.id.layoutTitleTopSongs, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
