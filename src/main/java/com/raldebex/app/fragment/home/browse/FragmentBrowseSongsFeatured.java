/*
 * Lists featured songs in a grid that fetches more pages as the user nears the end. A
 * PagedBaseRecyclerViewHandler, given this fragment as its listener, is asked for pages from
 * onResume and from the scroll listener. loadFromTextApiCache fetches a page from the featured mp3
 * endpoint through TextAPICache, and parsed songs arrive in onAppendPage, which adds rows, or in
 * onChangePage, which overwrites rows already shown. mediaList outlives the view, while the
 * handler is rebuilt in each onCreateView. Taps open the player and long presses open an options
 * dialog.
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
import com.raldebex.app.adapter.media_base.AdapterMediaBaseSquaredBig;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.api.objects.ApiBrowse;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.customView.recycler_view.RecyclerViewPoolRecyclable;
import com.raldebex.app.dialogs.DialogOptionMenu;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.raw_data.json.GsonManager;

import ir.dranenix.logger.Log;
import ir.dranenix.text_api_cache_auto.TextAPICache;
import ir.dranenix.text_api_cache_auto.pagination.PagedBaseRecyclerViewHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FragmentBrowseSongsFeatured extends FragmentCustomized
        implements IHeaderBaseTitled, RecyclerViewMediaBaseItemListener,
        PagedBaseRecyclerViewHandler.PaginationListener {
    //==========================================================================================
    //Constants
    private static final int PAGE_CONTENT_SIZE = 45;
    private static final String TAG = "FragmentBrowseSongsFeat";

    //==========================================================================================
    //Fields
    private AdapterMediaBaseSquaredBig adapterMain = null;

    private GridLayoutManager gridLayoutManagerMain = null;
    private PagedBaseRecyclerViewHandler pagedBaseRecyclerViewHandler;

    private RecyclerViewPoolRecyclable recyclerViewMain;

    /**
     * How many rows before the end the next page is requested.
     */
    private final int VISIBLE_THRESHOLD = 6;
    /**
     * Holds pages of SongMedia in a MediaBase-typed list. It is final and created in the
     * constructor, so it outlives the view.
     */
    private final List<MediaBase> mediaList;

    //==========================================================================================
    //Public Methods
    public FragmentBrowseSongsFeatured() {
        // Required empty public constructor
        this.mediaList = new ArrayList<>();
    }

    public static FragmentBrowseSongsFeatured getInstance() {
        return new FragmentBrowseSongsFeatured();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_browse_songs_featured, container, false);
        initializeViews(view);

        // Built after initializeViews. The scroll listener reads this field only when a scroll
        // happens, and by then it is set.
        this.pagedBaseRecyclerViewHandler = new PagedBaseRecyclerViewHandler("SONGS_FEATURED", PAGE_CONTENT_SIZE, PagedBaseRecyclerViewHandler.PaginationMode.LIMITED, this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests a page when nothing is held yet, or when the view was recreated and the
        // RecyclerView has no adapter. An adapter is attached only by a page 0 response in
        // onAppendPage.
        if (mediaList.size() == 0 || recyclerViewMain.getAdapter() == null)
            pagedBaseRecyclerViewHandler.loadMore();
    }

    private void initializeViews(View view) {
        recyclerViewMain = view.findViewById(R.id.recyclerViewMain);
        // A change duration of zero makes rows rebound by updateAuto switch without the default
        // change animation; requireNonNull throws if the layout has no item animator.
        Objects.requireNonNull(recyclerViewMain.getItemAnimator()).setChangeDuration(0);

        gridLayoutManagerMain = (GridLayoutManager) recyclerViewMain.getLayoutManager();

        recyclerViewMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    int lastCompletelyVisibleItem = gridLayoutManagerMain.findLastCompletelyVisibleItemPosition();
                    // Only downward scrolls count. Example: with 45 rows loaded and the last fully
                    // visible row at index 39, 45 <= 39 + 6 holds, so the next page is requested.
                    if (gridLayoutManagerMain.getItemCount() <= (lastCompletelyVisibleItem + VISIBLE_THRESHOLD))
                        pagedBaseRecyclerViewHandler.loadMore();
                }
            }
        });
    }

    @Override
    public void onRecyclerViewItemClick(MediaBase media) {
        AppController.openMediaPlayerAuto(getActivity(), media);
    }


    @Override
    public void onRecyclerViewItemLongClick(MediaBase mediaBase, List<MediaBase> mediaBaseList) {
        if (getContext() == null)
            return;
        // The whole list goes to the dialog along with the pressed item, and no dialog is shown
        // once the fragment has no context.
        new DialogOptionMenu(getContext(), getActivity(), mediaBase, null, false, mediaBaseList, true)
                .show();
    }

    //==========================================================================================
    //Override Methods
    @Override
    public String getBaseHeaderTitle() {
        if (getContext() != null)
            return this.getContext().getString(R.string.txt_songs);
        else
            return "Songs";
    }

    @Override
    public void loadFromTextApiCache(int pageNumber, int endOrLimit, String cachePostName) {
        TextAPICache textAPICache = new TextAPICache(getContext(), pagedBaseRecyclerViewHandler);
        // The page number and limit are sent as strings in the featured songs URL, and the result
        // goes to the handler the cache was built with.
        textAPICache.get(ApiRaldebex.URLGenerator.getMp3("Featured", pageNumber + "", endOrLimit + ""), cachePostName);
    }

    @Override
    public void onAppendPage(String getFrom, String postName, String jsonResponse,
                             String refererPostName, int receivedPage) {
        // Parses the response as ApiNewSong entries and converts them to SongMedia; an empty
        // result leaves the screen as it is.
        List<SongMedia> newSongs = ApiBrowse.getNewSongSongMedias(GsonManager.gsonDefault.fromJson(jsonResponse,
                new TypeToken<List<ApiBrowse.ApiNewSong>>() {
                }.getType()));
        if (newSongs.size() == 0)
            return;

        // Page 0 clears the list, refills it and attaches a fresh adapter. Later pages append, and
        // the existing adapter refreshes from the same list.
        if (receivedPage == 0) {
            Log.d(TAG, "onAppendPage: flag-03");
            mediaList.clear();
            mediaList.addAll(newSongs);
            Log.d(TAG, "onAppendPage: flag-04");

            Log.d(TAG, "onAppendPage: flag-05");
            adapterMain = new AdapterMediaBaseSquaredBig(getContext(), mediaList, this);
            recyclerViewMain.setAdapter(adapterMain);
        } else {
            Log.d(TAG, "onAppendPage: flag-06");
            mediaList.addAll(newSongs);
            adapterMain.updateAuto(mediaList);
        }
    }

    @Override
    public void onChangePage(String getFrom, String postName, String jsonResponse,
                             String refererPostName, int receivedPage, int editFrom) {
        List<SongMedia> newSongs = ApiBrowse.getNewSongSongMedias(GsonManager.gsonDefault.fromJson(jsonResponse,
                new TypeToken<List<ApiBrowse.ApiNewSong>>() {
                }.getType()));
        if (newSongs.size() == 0)
            return;


        Log.d(TAG, "onChangePage: flag-UPDATE: receivedPage:" + receivedPage + " editFrom: " + editFrom);
        // Example: with editFrom 45, 45 songs received and 60 held, rows 45 to 59 are replaced and
        // the loop stops when i reaches the list size. Rows are overwritten here, never added.
        int receivedItemCounter = 0;
        for (int i = editFrom; i < editFrom + PAGE_CONTENT_SIZE; i++, receivedItemCounter++) {
            if (receivedItemCounter >= newSongs.size())
                break;
            if (i >= mediaList.size())
                break;

            mediaList.set(i, newSongs.get(receivedItemCounter));
        }

        Log.d(TAG, "onChangePage: flag-01: editFrom:     " + editFrom);
        adapterMain.updateAuto(mediaList);
        // Only a refreshed first page scrolls the grid back to the top.
        if (receivedPage == 0)
            recyclerViewMain.smoothScrollToPosition(0);
    }
}
