/*
 * Shows podcasts in a grid, loaded page by page. A PagedBaseRecyclerViewHandler built in
 * onCreateView with 20-item pages in LIMITED mode calls loadFromTextApiCache to fetch a range,
 * then passes the JSON it gets back to onAppendPage or onChangePage. onResume asks for the first
 * page while the list is empty, and a scroll listener asks for more near the end. Page 0 rebuilds
 * the adapter, later pages append to mediaList, and changed pages overwrite it in place.
 */
package com.raldebex.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.raldebex.app.R;
import com.raldebex.app.adapter.media_base.AdapterMediaBaseSquaredBig;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.api.objects.ApiBrowse;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.dialogs.DialogOptionMenu;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.raw_data.json.GsonManager;

import ir.dranenix.text_api_cache_auto.TextAPICache;
import ir.dranenix.text_api_cache_auto.pagination.PagedBaseRecyclerViewHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FragmentPodcastMediaList extends FragmentCustomized implements PagedBaseRecyclerViewHandler.PaginationListener, IHeaderBaseTitled,
        RecyclerViewMediaBaseItemListener {
    /**
     * Items requested per page, and the most items onChangePage overwrites in one call.
     */
    private static final int PAGE_CONTENT_SIZE = 20;

    private AdapterMediaBaseSquaredBig adapterMain = null;
    private GridLayoutManager gridLayoutManagerMain = null;
    private final List<MediaBase> mediaList = new ArrayList<>();

    private RecyclerView recyclerViewMain;

    private PagedBaseRecyclerViewHandler pagedBaseRecyclerViewHandler;
    /**
     * Number of items from the end at which scrolling down requests the next page.
     */
    private final int VISIBLE_THRESHOLD = 3;

    public FragmentPodcastMediaList() {
    }

    public static FragmentPodcastMediaList getInstance() {
        FragmentPodcastMediaList result = new FragmentPodcastMediaList();
        return result;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_podcast_media_list, container, false);
        // Cleared whenever the view is rebuilt, so the empty check in onResume reloads page 0 into
        // the new RecyclerView.
        mediaList.clear();
        pagedBaseRecyclerViewHandler = new PagedBaseRecyclerViewHandler(
                "PODCASTS",
                PAGE_CONTENT_SIZE,
                PagedBaseRecyclerViewHandler.PaginationMode.LIMITED,
                FragmentPodcastMediaList.this
        );
        initializeViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mediaList.size() == 0) {
            pagedBaseRecyclerViewHandler.loadMore();
        }
    }


    private void initializeViews(View view) {
        recyclerViewMain = view.findViewById(R.id.recyclerViewMain);
        // Change animations take no time, so items replaced in place by onChangePage show without
        // a change animation.
        Objects.requireNonNull(recyclerViewMain.getItemAnimator()).setChangeDuration(0);
        // The layout manager comes from the XML layout, and this cast needs it to be a
        // GridLayoutManager.
        gridLayoutManagerMain = (GridLayoutManager) recyclerViewMain.getLayoutManager();
        recyclerViewMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls count. For example, with 40 items and item 37 the last
                // fully visible, 40 <= 37 + 3 holds and loadMore runs; at item 36 it does not.
                if (dy > 0) {
                    int lastVisibleItemIndex =
                            gridLayoutManagerMain.findLastCompletelyVisibleItemPosition();
                    if ((gridLayoutManagerMain.getItemCount() <=
                            lastVisibleItemIndex + VISIBLE_THRESHOLD)) {
                        pagedBaseRecyclerViewHandler.loadMore();
                    }
                }
            }
        });
    }


    @Override
    public void onRecyclerViewItemClick(MediaBase mediaBaseItem) {
        AppController.openMediaPlayerAuto(getActivity(), mediaBaseItem);
    }

    @Override
    public void onRecyclerViewItemLongClick(MediaBase mediaBaseItem, List<MediaBase> allItems) {
        if (getContext() == null) return;
        new DialogOptionMenu(getContext(), getActivity(), mediaBaseItem,
                null, false, allItems, true)
                .show();
    }

    @Override
    public String getBaseHeaderTitle() {
        if (getContext() != null) {
            return getContext().getString(R.string.txt_podcasts);
        } else {
            return "Podcasts";
        }
    }

    @Override
    public void loadFromTextApiCache(int start, int endOrLimit, String cacheExchangePointName) {
        // The handler itself is the cache listener, so results are routed back through it to
        // onAppendPage or onChangePage. start and endOrLimit go into the URL as strings, and
        // cacheExchangePointName names the cache entry.
        new TextAPICache(getContext(),
                pagedBaseRecyclerViewHandler)
                .get(ApiRaldebex.URLGenerator.getMp3("Podcast", start + "", endOrLimit + ""), cacheExchangePointName);
    }

    @Override
    public void onAppendPage(String url, String cacheName, String cacheData, String postName, int page) {
        List<ApiBrowse.ApiNewSong> apiNewSongs = GsonManager.gsonDefault
                .fromJson(cacheData, new TypeToken<List<ApiBrowse.ApiNewSong>>() {
                }.getType());
        List<SongMedia> songMediaList = ApiBrowse.getNewSongSongMedias(apiNewSongs);
        // An empty or unparsable page leaves the list and adapter untouched.
        if (songMediaList.size() == 0) return;
        // Page 0 replaces everything, builds a new adapter and scrolls to the top. Later pages are
        // appended and passed to the existing adapter through updateAuto.
        if (page == 0) {
            mediaList.clear();
            mediaList.addAll(songMediaList);
            adapterMain = new AdapterMediaBaseSquaredBig(getContext(), mediaList, this);
            recyclerViewMain.setAdapter(adapterMain);
            recyclerViewMain.smoothScrollToPosition(0);
        } else {
            mediaList.addAll(songMediaList);
            adapterMain.updateAuto(mediaList);
        }
    }

    @Override
    public void onChangePage(String url, String cacheName, String cacheData, String postName, int page, int editFrom) {
        List<ApiBrowse.ApiNewSong> apiNewSongs = GsonManager.gsonDefault
                .fromJson(cacheData, new TypeToken<List<ApiBrowse.ApiNewSong>>() {
                }.getType());
        List<SongMedia> songMediaList = ApiBrowse.getNewSongSongMedias(apiNewSongs);
        if (songMediaList.size() == 0) return;
        int i = 0;
        // Overwrites at most PAGE_CONTENT_SIZE items from editFrom, stopping at the end of either
        // list. For example, with editFrom 20, 20 new items and 30 items in mediaList, only
        // positions 20 to 29 are replaced.
        for (int editingPosition = editFrom; editingPosition < editFrom + PAGE_CONTENT_SIZE && i < songMediaList.size() && editingPosition < mediaList.size(); editingPosition++, i++) {
            mediaList.set(editingPosition, songMediaList.get(i));
        }
        adapterMain.updateAuto(mediaList);
    }
}
