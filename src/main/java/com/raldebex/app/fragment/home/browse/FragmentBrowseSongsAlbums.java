/*
 * Shows albums in a grid that loads page by page as the user scrolls down. A
 * PagedBaseRecyclerViewHandler, given this fragment as its listener, is asked for pages from
 * onResume and from the scroll listener. loadFromTextApiCache fetches a page from the album
 * endpoint through TextAPICache, and parsed albums arrive in onAppendPage, which adds rows, or in
 * onChangePage, which overwrites rows already shown. albumList outlives the view, while the
 * handler is rebuilt in each onCreateView.
 */
package com.raldebex.app.fragment.home.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.adapter.album_media_group.AdapterAlbumSquaredBig;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.api.objects.ApiBrowse;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.customView.recycler_view.RecyclerViewPoolRecyclable;
import com.raldebex.app.dialogs.DialogOptionMenu;
import com.raldebex.app.fragment.FragmentAlbum;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.interfaces.RecyclerViewAlbumItemListener;
import com.raldebex.app.objects.Album;
import com.raldebex.app.raw_data.json.GsonManager;

import ir.dranenix.text_api_cache_auto.TextAPICache;
import ir.dranenix.text_api_cache_auto.pagination.PagedBaseRecyclerViewHandler;

import java.util.ArrayList;
import java.util.List;

public class FragmentBrowseSongsAlbums extends FragmentCustomized
        implements IHeaderBaseTitled, RecyclerViewAlbumItemListener,
                   PagedBaseRecyclerViewHandler.PaginationListener {
    //==========================================================================================
    //Constants
    private static final int PAGE_CONTENT_SIZE = 20;

    //==========================================================================================
    //Fields
    private AdapterAlbumSquaredBig adapterMain = null;

    private GridLayoutManager gridLayoutManagerMain = null;
    private PagedBaseRecyclerViewHandler pagedBaseRecyclerViewHandler;

    private RecyclerViewPoolRecyclable recyclerViewMain;

    /**
     * How many rows before the end the next page is requested.
     */
    private final int VISIBLE_THRESHOLD = 3;
    /**
     * Final and created in the constructor, so it survives view recreation; every adapter is
     * handed this same list.
     */
    private final List<Album> albumList;

    //==========================================================================================
    //Public Methods
    public FragmentBrowseSongsAlbums() {
        // Required empty public constructor
        this.albumList = new ArrayList<>();
    }

    public static FragmentBrowseSongsAlbums getInstance() {
        return new FragmentBrowseSongsAlbums();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_browse_songs_albums, container, false);
        // A new handler is made with every view, before onResume uses it.
        this.pagedBaseRecyclerViewHandler = new PagedBaseRecyclerViewHandler("SONGS_ALBUMS", PAGE_CONTENT_SIZE, PagedBaseRecyclerViewHandler.PaginationMode.LIMITED, this);
        initializeViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty list, or a missing or empty adapter, means nothing is shown yet, so a page is
        // requested. If data is kept but the recreated view has no adapter, paging restarts at
        // page 0; that response takes the receivedPage == 0 branch of onAppendPage and attaches a
        // new adapter.
        if (albumList.isEmpty() || adapterMain == null || adapterMain.getItemCount() == 0)
            pagedBaseRecyclerViewHandler.loadMore();
        else if (recyclerViewMain.getAdapter() == null)
            pagedBaseRecyclerViewHandler.setNextPage(0)
                    .loadMore();
    }

    private void initializeViews(View view) {
        recyclerViewMain = view.findViewById(R.id.recyclerViewMain);
        // The cast relies on the layout giving this RecyclerView a GridLayoutManager.
        gridLayoutManagerMain = (GridLayoutManager) recyclerViewMain.getLayoutManager();

        recyclerViewMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls count. Example: with 20 rows and the last fully visible
                // row at index 17, 20 <= 17 + 3 holds and another page is requested; at index 16
                // it does not.
                if (dy > 0) {
                    int lastCompletelyVisibleItem = gridLayoutManagerMain.findLastCompletelyVisibleItemPosition();
                    if (gridLayoutManagerMain.getItemCount() <= (lastCompletelyVisibleItem + VISIBLE_THRESHOLD))
                        pagedBaseRecyclerViewHandler.loadMore();
                }
            }
        });
    }

    @Override
    public void onRecyclerViewItemClick(Album album) {
        // Opening the album goes through ActivityMain's fragment stack, so under any other host
        // the tap does nothing.
        if (getActivity() instanceof ActivityMain) {
            ((ActivityMain) getActivity()).fragmentStackHelper.pushFragmentStackAndShow(FragmentAlbum.getInstance(album));
        }
    }

    @Override
    public void onRecyclerViewItemLongClick(Album album) {
        // The option dialog needs a context, which is null once the fragment is detached.
        if (getContext() == null)
            return;
        new DialogOptionMenu(getContext(), getActivity(), album)
                .show();
    }

    //==========================================================================================
    //Override Methods
    @Override
    public String getBaseHeaderTitle() {
        // Fixed fallback text for when there is no context to read the string resource.
        if (getContext() != null)
            return this.getContext().getString(R.string.txt_albums);
        else
            return "Albums";
    }

    @Override
    public void loadFromTextApiCache(int pageNumber, int endOrLimit, String cachePostName) {
        TextAPICache textAPICache = new TextAPICache(getContext(), pagedBaseRecyclerViewHandler);
        // Page number and limit go into the album URL as strings, and the cache is built with the
        // handler, which receives its result.
        textAPICache.get(ApiRaldebex.URLGenerator.getAlbums(pageNumber + "", endOrLimit + ""), cachePostName);
    }

    @Override
    public void onAppendPage(String getFrom, String postName, String jsonResponse,
                             String refererPostName, int receivedPage) {
        // Parses the JSON as a list of ApiNewAlbum and converts it to Album objects; an empty page
        // leaves the screen unchanged.
        List<Album> newAlbums = ApiBrowse.getNewAlbumAlbums(GsonManager.gsonDefault.fromJson(jsonResponse,
                new TypeToken<List<ApiBrowse.ApiNewAlbum>>() {
                }.getType()));
        if (newAlbums.size() == 0)
            return;

        // Page 0 replaces the contents and attaches a new adapter, which is also how a recreated
        // view gets its adapter back. Later pages append and refresh the existing adapter.
        if (receivedPage == 0) {
            albumList.clear();
            albumList.addAll(newAlbums);
            adapterMain = new AdapterAlbumSquaredBig(getContext(), albumList, this);
            recyclerViewMain.setAdapter(adapterMain);
        } else {
            albumList.addAll(newAlbums);
            adapterMain.updateAuto(albumList);
        }
    }

    @Override
    public void onChangePage(String getFrom, String postName, String jsonResponse,
                             String refererPostName, int receivedPage, int editFrom) {
        List<Album> newAlbums = ApiBrowse.getNewAlbumAlbums(GsonManager.gsonDefault.fromJson(jsonResponse,
                new TypeToken<List<ApiBrowse.ApiNewAlbum>>() {
                }.getType()));
        if (newAlbums.size() == 0)
            return;

        // receivedItemCounter indexes the new page and i indexes albumList. Example: with editFrom
        // 20, 20 albums received and 30 held, rows 20 to 29 are replaced and the loop stops at i =
        // 30, so the list never grows here.
        int receivedItemCounter = 0;
        for (int i = editFrom; i < editFrom + PAGE_CONTENT_SIZE; i++, receivedItemCounter++) {
            if (receivedItemCounter >= newAlbums.size())
                break;
            if (i >= albumList.size())
                break;

            albumList.set(i, newAlbums.get(receivedItemCounter));
        }
        adapterMain.updateAuto(albumList);
        // Only a refreshed first page scrolls the grid back to the top.
        if (receivedPage == 0)
            recyclerViewMain.smoothScrollToPosition(0);
    }
}
