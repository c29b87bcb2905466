/*
 * Shows this week's popular songs as a numbered list that loads page by page as the user scrolls.
 * A PagedBaseRecyclerViewHandler built in onCreateView drives the paging. Scrolling near the end,
 * or resuming with an empty list, calls loadMore, and the handler then asks loadFromTextApiCache
 * for a row range. The fetched JSON returns through onAppendPage or onChangePage, which parse it
 * into SongMedia items and keep the shared mediaList and its adapter in step, either appending a
 * page or overwriting a range already shown. A click opens the player and a long click opens an
 * option menu.
 */
package com.raldebex.app.fragment.home.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raldebex.app.R;
import com.raldebex.app.adapter.media_base.AdapterMediaBaseStretchedNumberedFullWidth;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.api.objects.ApiBrowse;
import com.raldebex.app.api.objects.ApiBrowse.ApiPopularSong;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.customView.recycler_view.RecyclerViewPoolRecyclable;
import com.raldebex.app.dialogs.DialogOptionMenu;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.raw_data.json.GsonManager;

import ir.dranenix.text_api_cache_auto.TextAPICache;
import ir.dranenix.text_api_cache_auto.pagination.PagedBaseRecyclerViewHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FragmentBrowseSongsPopularThisWeek extends FragmentCustomized implements
        PagedBaseRecyclerViewHandler.PaginationListener, RecyclerViewMediaBaseItemListener {

    private final static String TAG = "FragmentBrowseSongsPop";

    /**
     * Rows requested per page; this also caps how many entries one onChangePage call may
     * overwrite.
     */
    private static final int PAGE_CONTENT_SIZE = 50;

    private PagedBaseRecyclerViewHandler pagedBaseRecyclerViewHandler;

    private RecyclerViewPoolRecyclable recyclerViewMain;
    private AdapterMediaBaseStretchedNumberedFullWidth adapterMain = null;
    private LinearLayoutManager linearLayoutManagerMain = null;

    /**
     * How close, in rows, the last fully visible row may come to the end of the list before the
     * next page is requested.
     */
    private final int VISIBLE_THRESHOLD = 3;

    /**
     * Backing list handed to the adapter; it is cleared each time the view is recreated, so the
     * first page is fetched again.
     */
    private final List<MediaBase> mediaList = new ArrayList<>();


    //region constructor
    public FragmentBrowseSongsPopularThisWeek() {
    }
    //endregion

    public static FragmentBrowseSongsPopularThisWeek getInstance() {
        return new FragmentBrowseSongsPopularThisWeek();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_browse_songs_popular_this_week, container, false);

        // The key and page size describe this list to the handler, which calls back into this
        // fragment as its PaginationListener.
        pagedBaseRecyclerViewHandler = new PagedBaseRecyclerViewHandler(
                "SONGS_POPULAR_THIS_WEEK",
                PAGE_CONTENT_SIZE,
                PagedBaseRecyclerViewHandler.PaginationMode.LIMITED,
                this
        );
        mediaList.clear();

        initializeViews(rootView);

        return rootView;
    }

    //region initial setups
    private void initializeViews(View rootView) {
        //init
        recyclerViewMain = rootView.findViewById(R.id.recyclerViewMain);
        // The cast requires the layout to give the RecyclerView a LinearLayoutManager; any other
        // manager fails here.
        linearLayoutManagerMain = (LinearLayoutManager) recyclerViewMain.getLayoutManager();

        //setups
        recyclerViewMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can request more rows, so scrolling up never starts a
                // load.
                if (dy > 0) {//check for scroll down
                    // Example: with 50 items and row 47 the last one fully shown, 47 + 3 = 50 is
                    // not below 50, so the next page is requested. At row 40, 43 is below 50 and
                    // nothing happens. When no row is fully visible the position is -1.
                    if (linearLayoutManagerMain.getItemCount() <= linearLayoutManagerMain.findLastCompletelyVisibleItemPosition() + VISIBLE_THRESHOLD) {
                        pagedBaseRecyclerViewHandler.loadMore();
                    }
                }
            }
        });
    }

    //endregion

    //region  inner parts
    @Override
    public void onResume() {
        super.onResume();
        //if list is empty fill it for first time
        if (mediaList.size() == 0) {
            // First load; onCreateView has just cleared the list, so a recreated view also fetches
            // again here.
            pagedBaseRecyclerViewHandler.loadMore();
        }
    }

    //endregion


    //region events

    @Override
    public void onRecyclerViewItemClick(MediaBase media) {
        AppController.openMediaPlayerAuto(getActivity(), media);
    }

    @Override
    public void onRecyclerViewItemLongClick(MediaBase media, List<MediaBase> mediaList) {
        // The dialog needs a context, so a long click that arrives after the fragment is detached
        // is ignored.
        if (getContext() == null) return;

        DialogOptionMenu dialogOptionMenu = new DialogOptionMenu(getContext(), getActivity(),
                media, null, false, mediaList, true);
        dialogOptionMenu.show();

    }


    @Override
    public void loadFromTextApiCache(int fromRow, int rowCount, String cachePostName) {
        // The pagination handler is given to the cache, so the fetched text returns through the
        // handler's callbacks.
        TextAPICache textAPICache = new TextAPICache(getContext(), pagedBaseRecyclerViewHandler);
        // The row offset and count go into the URL as strings, for the current week.
        String apiUrl = ApiRaldebex.URLGenerator.getMp3("This_Week", fromRow+"", rowCount+"");
        textAPICache.get(apiUrl, cachePostName);
    }

    @Override
    public void onAppendPage(String url, String textApiName, String textApiData, String cachePostName, int cacheTypeCharPos) {
        Gson gson = GsonManager.gsonDefault;
        Type listTypeRequest = new TypeToken<List<ApiPopularSong>>() {
        }.getType();
        // Turns the raw JSON array into API song objects with the shared default Gson instance.
        List<ApiPopularSong> apiPopularSongList = gson.fromJson(textApiData, listTypeRequest);

        List<SongMedia> songMediaList = ApiBrowse.getPopularSongSongMedias(apiPopularSongList);

        // An empty page returns early, so if the first page has no songs the adapter is never
        // created.
        if (songMediaList.size() == 0) {
            return;
        }

        // A cacheTypeCharPos of 0 rebuilds the list and sets a new adapter over it. Any other
        // value appends to the existing list and refreshes the current adapter.
        if (cacheTypeCharPos == 0) {
            mediaList.clear();
            mediaList.addAll(songMediaList);

            adapterMain = new AdapterMediaBaseStretchedNumberedFullWidth(getContext(), this, mediaList);

            recyclerViewMain.setAdapter(adapterMain);

        } else {
            mediaList.addAll(songMediaList);
            adapterMain.updateAuto(mediaList);
        }
    }

    /**
     * Replaces rows already on screen with a freshly fetched version of the same page.
     */
    @Override
    public void onChangePage(String url, String textApiName, String textApiData, String cachePostName, int cacheTypeCharPos, int listItemsChangeStartIndex) {
        Gson gson = GsonManager.gsonDefault;
        Type listTypeRequest = new TypeToken<List<ApiPopularSong>>() {
        }.getType();
        List<ApiPopularSong> apiPopularSongList = gson.fromJson(textApiData, listTypeRequest);

        List<SongMedia> songMediaList = ApiBrowse.getPopularSongSongMedias(apiPopularSongList);

        if (songMediaList.size() == 0) {
            return;
        }


        //change items
        int songMediaListCounter = 0;
        int mediaListCounter = listItemsChangeStartIndex;
        // Writes page items from listItemsChangeStartIndex onward and stops at the page size, the
        // end of the new data or the end of the shown list. Example: with start 100, 50 new items
        // and 120 shown, only rows 100 to 119 change and the other 30 are dropped. The list never
        // grows here.
        while (mediaListCounter < listItemsChangeStartIndex + PAGE_CONTENT_SIZE && songMediaListCounter < songMediaList.size() &&
                mediaListCounter < mediaList.size()) {
            mediaList.set(mediaListCounter, songMediaList.get(songMediaListCounter));

            songMediaListCounter++;
            mediaListCounter++;
        }

        adapterMain.updateAuto(mediaList);

        if (cacheTypeCharPos == 0) {
            // When cacheTypeCharPos is 0, the view scrolls back to the top after the update.
            recyclerViewMain.smoothScrollToPosition(0);
        }

    }

    //endregion

}
