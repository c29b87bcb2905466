/*
 * Shows a numbered, full-width list of this week's popular videos that loads more pages as the
 * user scrolls. A PagedBaseRecyclerViewHandler created in onCreateView takes this fragment as its
 * listener and is driven by loadMore calls from onResume and the scroll listener.
 * loadFromTextApiCache requests each item range from a TextAPICache bound to the handler. The
 * onAppendPage and onChangePage callbacks parse the JSON into VideoMedia items and add them to, or
 * overwrite them in, mediaList, the list the adapter shows.
 */
package com.raldebex.app.fragment.home.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.raldebex.app.R;
import com.raldebex.app.adapter.video_media_base.AdapterVideoMediaStretchedNumberedFullWidth;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.api.objects.ApiBrowse;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.customView.recycler_view.RecyclerViewPoolRecyclable;
import com.raldebex.app.dialogs.DialogOptionMenu;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.VideoMedia;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.raw_data.json.GsonManager;

import ir.dranenix.text_api_cache_auto.TextAPICache;
import ir.dranenix.text_api_cache_auto.pagination.PagedBaseRecyclerViewHandler;

import java.util.ArrayList;
import java.util.List;

public class FragmentBrowseVideosPopularThisWeek extends FragmentCustomized implements RecyclerViewMediaBaseItemListener, PagedBaseRecyclerViewHandler.PaginationListener {
    /**
     * Page size for the handler and the largest run of positions one onChangePage call rewrites.
     */
    private static final int PAGE_CONTENT_SIZE = 50;

    private AdapterVideoMediaStretchedNumberedFullWidth adapterMain = null;
    private RecyclerViewPoolRecyclable recyclerViewMain;
    private LinearLayoutManager linearLayoutManagerMain = null;
    /**
     * Number of rows left below the last fully visible one at which the next page is requested.
     */
    private final int VISIBLE_THRESHOLD = 3;
    /**
     * Kept across view recreation because it is made in the constructor and not cleared in
     * onCreateView.
     */
    private final List<MediaBase> mediaList;
    private PagedBaseRecyclerViewHandler pagedBaseRecyclerViewHandler;

    public static FragmentBrowseVideosPopularThisWeek getInstance() {
        return new FragmentBrowseVideosPopularThisWeek();
    }

    public FragmentBrowseVideosPopularThisWeek() {
        mediaList = new ArrayList<>();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_browse_videos_popular_this_week, container, false);

        // A fresh handler is made for every new view, with this fragment receiving its callbacks.
        pagedBaseRecyclerViewHandler = new PagedBaseRecyclerViewHandler("VIDEOS_POPULAR_THIS_WEEK", PAGE_CONTENT_SIZE, PagedBaseRecyclerViewHandler.PaginationMode.LIMITED, this);

        initializeViews(v);

        return v;
    }

    private void initializeViews(View v) {
        recyclerViewMain = v.findViewById(R.id.recyclerViewMain);
        linearLayoutManagerMain = (LinearLayoutManager) recyclerViewMain.getLayoutManager();

        recyclerViewMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: 50 items with position 47 last fully visible gives 47 + 3 = 50 <= 50,
                // so loadMore runs. If no row is fully visible the position is -1, and then the
                // check passes only with 2 or fewer items.
                if (dy > 0) {
                    int lastVisibleItem = linearLayoutManagerMain.findLastCompletelyVisibleItemPosition();
                    if (linearLayoutManagerMain.getItemCount() <= (lastVisibleItem + VISIBLE_THRESHOLD)) {
                        pagedBaseRecyclerViewHandler.loadMore();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // A recreated view has no adapter yet, so loading restarts even if mediaList still holds
        // items from the earlier view.
        if (mediaList.size() == 0 || recyclerViewMain.getAdapter() == null)
            pagedBaseRecyclerViewHandler.loadMore();
    }

    @Override
    public void onRecyclerViewItemClick(MediaBase mediaBase) {
        AppController.openMediaPlayerAuto(getActivity(), mediaBase);
    }

    @Override
    public void onRecyclerViewItemLongClick(MediaBase mediaBase, List<MediaBase> mediaBaseList) {
        if (getContext() == null) return;
        new DialogOptionMenu(getContext(), getActivity(), mediaBase).show();
    }

    @Override
    public void loadFromTextApiCache(int itemsFrom, int itemsTo, final String cacheName) {
        // The handler, not this fragment, is passed to the cache, and the from and to indexes go
        // into the URL as strings.
        TextAPICache textAPICache = new TextAPICache(getContext(), pagedBaseRecyclerViewHandler);
        textAPICache.get(ApiRaldebex.URLGenerator.getVideo("This_Week", String.valueOf(itemsFrom), String.valueOf(itemsTo)), cacheName);
    }

    @Override
    public void onAppendPage(String url, String cacheName, String cacheData, String cachePostName, int page) {
        List<ApiBrowse.ApiPopularVideo> popularVideoList = GsonManager.gsonDefault.fromJson(cacheData, new TypeToken<List<ApiBrowse.ApiPopularVideo>>() {
        }.getType());
        List<VideoMedia> videoMediaList = ApiBrowse.getPopularVideoVideoMedias(popularVideoList);

        // An empty result changes nothing on screen.
        if (videoMediaList.size() == 0) return;

        // Page 0 resets mediaList and attaches a new adapter. Any other page assumes that adapter
        // already exists and appends to it.
        if (page == 0) {
            mediaList.clear();
            mediaList.addAll(videoMediaList);
            adapterMain = new AdapterVideoMediaStretchedNumberedFullWidth(getContext(), this, mediaList, true, true);
            recyclerViewMain.setAdapter(adapterMain);
        } else {
            mediaList.addAll(videoMediaList);
            adapterMain.updateAuto(mediaList);
        }
    }

    @Override
    public void onChangePage(String url, String cacheName, String cacheData, String cachePostName, int page, int numberPositionEdited) {
        List<ApiBrowse.ApiPopularVideo> popularVideoList = GsonManager.gsonDefault.fromJson(cacheData, new TypeToken<List<ApiBrowse.ApiPopularVideo>>() {
        }.getType());
        List<VideoMedia> videoMediaList = ApiBrowse.getPopularVideoVideoMedias(popularVideoList);

        if (videoMediaList.size() == 0) return;

        // Replaces items in place from numberPositionEdited, reading the new data from index 0. It
        // ends at whichever runs out first: PAGE_CONTENT_SIZE positions, the new data, or
        // mediaList. Example: start 0, 50 new videos, 30 items held, so only positions 0 to 29 are
        // replaced.
        int indexForGetFromCacheData = 0;
        for (int i = numberPositionEdited; i < numberPositionEdited + PAGE_CONTENT_SIZE && indexForGetFromCacheData < videoMediaList.size() && i < mediaList.size(); i++, indexForGetFromCacheData++) {
            mediaList.set(i, videoMediaList.get(indexForGetFromCacheData));
        }

        adapterMain.updateAuto(mediaList);

        // When the first page changed, the list scrolls back to position 0.
        if (page == 0) {
            recyclerViewMain.smoothScrollToPosition(0);
        }
    }
}
