/*
 * Shows featured videos as a grid that grows page by page from a text API cache. A
 * PagedBaseRecyclerViewHandler drives the paging. onResume and scrolling near the end call
 * loadMore, and this fragment's loadFromTextApiCache builds the request and gives the handler to
 * TextAPICache as the object it reports to. Server text is handled in the onAppendPage and
 * onChangePage callbacks, which both edit mediaList, the list the adapter is built on, and then
 * refresh the adapter. A tap opens the player and a long press opens an option menu.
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
import com.raldebex.app.adapter.media_base.AdapterMediaBaseRectangledResizedList;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.api.objects.ApiBrowse;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.customView.recycler_view.RecyclerViewPoolRecyclable;
import com.raldebex.app.dialogs.DialogOptionMenu;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.VideoMedia;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.raw_data.json.GsonManager;

import ir.dranenix.text_api_cache_auto.TextAPICache;
import ir.dranenix.text_api_cache_auto.pagination.PagedBaseRecyclerViewHandler;

import java.util.ArrayList;
import java.util.List;

public class FragmentBrowseVideosFeatured extends FragmentCustomized implements RecyclerViewMediaBaseItemListener, IHeaderBaseTitled, PagedBaseRecyclerViewHandler.PaginationListener {

    /**
     * Number of items requested per page. It also bounds the window that onChangePage overwrites.
     */
    private static final int PAGE_CONTENT_SIZE = 50;

    private RecyclerViewPoolRecyclable recyclerViewMain;

    private final List<MediaBase> mediaList;
    private AdapterMediaBaseRectangledResizedList adapterMain = null;
    private GridLayoutManager gridLayoutManagerMain = null;
    /**
     * How many items may remain after the last fully visible one before the next page is
     * requested.
     */
    private final int VISIBLE_THRESHOLD = 3;

    private PagedBaseRecyclerViewHandler pagedBaseRecyclerViewHandler;

    public FragmentBrowseVideosFeatured() {
        mediaList = new ArrayList<>();
    }

    public static FragmentBrowseVideosFeatured getInstance() {
        return new FragmentBrowseVideosFeatured();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentLayout = inflater.inflate(R.layout.fragment_browse_videos_featured, container, false);

        // Created here, before onResume first calls loadMore on it. The handler is given this
        // fragment as its PaginationListener and PAGE_CONTENT_SIZE as the page size.
        pagedBaseRecyclerViewHandler = new PagedBaseRecyclerViewHandler("VIDEOS_FEATURED", PAGE_CONTENT_SIZE, PagedBaseRecyclerViewHandler.PaginationMode.LIMITED, this);

        initializeViews(fragmentLayout);

        return fragmentLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests a page when nothing is loaded yet or no adapter has been set. This covers a
        // fresh view and a first response that came back empty.
        if (mediaList.size() == 0 || recyclerViewMain.getAdapter() == null)
            pagedBaseRecyclerViewHandler.loadMore();
    }


    private void initializeViews(View fragmentLayout) {

        recyclerViewMain = fragmentLayout.findViewById(R.id.recyclerViewMain);
        // The cast requires the layout's RecyclerView to declare a GridLayoutManager; any other
        // manager throws ClassCastException here.
        gridLayoutManagerMain = (GridLayoutManager) recyclerViewMain.getLayoutManager();

        recyclerViewMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger loading. Example: with 50 items and a last
                // fully visible position of 46, 50 > 49 holds and nothing loads. At position 47,
                // 50 > 50 is false and loadMore runs.
                if (dy > 0) {
                    // Load the next page once the end of the list comes within the threshold
                    int lastVisibleItem = gridLayoutManagerMain.findLastCompletelyVisibleItemPosition();
                    int totalItem = gridLayoutManagerMain.getItemCount();
                    if (!(totalItem > lastVisibleItem + VISIBLE_THRESHOLD)) {
                        pagedBaseRecyclerViewHandler.loadMore();
                    }
                }
            }
        });

    }

    @Override
    public void onRecyclerViewItemClick(MediaBase media) {
        AppController.openMediaPlayerAuto(getActivity(), media);
    }

    @Override
    public void onRecyclerViewItemLongClick(MediaBase media, List<MediaBase> lstMedia) {
        // The dialog needs a context, so a long press on a detached fragment is ignored.
        if (getContext() == null)
            return;
        DialogOptionMenu dialogOptionMenu = new DialogOptionMenu(getContext(), getActivity(), media);
        dialogOptionMenu.show();
    }

    @Override
    public void loadFromTextApiCache(int offset, int limit, String cacheName) {
        // Offset and limit go to the URL builder as strings, together with the "Featured"
        // category. The request is made under the cache name the handler supplied.
        new TextAPICache(getContext(), pagedBaseRecyclerViewHandler)
                .get(ApiRaldebex.URLGenerator.getVideo("Featured", offset + "", limit + ""), cacheName);
    }

    @Override
    public void onAppendPage(String requestUrl, String cacheName, String serverText, String cacheSavedName, int requestedPage) {
        // The server text is parsed as a JSON array of ApiNewVideo and converted to VideoMedia. An
        // empty result leaves the list and the adapter untouched.
        List<VideoMedia> new_video_media = ApiBrowse.getNewVideoVideoMedias(GsonManager.gsonDefault.fromJson(serverText, new TypeToken<List<ApiBrowse.ApiNewVideo>>() {
        }.getType()));
        if (new_video_media.size() == 0)
            return;

        // Page 0 resets the list and builds a new adapter on mediaList, so a reload starts from an
        // empty grid. Later pages append and rely on adapterMain having been created by page 0.
        if (requestedPage == 0) {
            mediaList.clear();
            mediaList.addAll(new_video_media);
            adapterMain = new AdapterMediaBaseRectangledResizedList(getActivity(), mediaList, this, false, true, false);
            recyclerViewMain.setAdapter(adapterMain);
        } else {
            mediaList.addAll(new_video_media);
            adapterMain.updateAuto(mediaList);
        }
    }

    @Override
    public void onChangePage(String requestUrl, String cacheName, String serverText, String cacheSavedName, int requestedPage, int newestStartMediaIndex) {
        List<VideoMedia> new_video_media = ApiBrowse.getNewVideoVideoMedias(GsonManager.gsonDefault.fromJson(serverText, new TypeToken<List<ApiBrowse.ApiNewVideo>>() {
        }.getType()));
        if (new_video_media.size() == 0)
            return;

        // Overwrites items in place from newestStartMediaIndex and stops at whichever runs out
        // first: one page, the new items, or the current list. Example: with start 50, 50 new
        // items and a list of 80, positions 50 to 79 receive new items 0 to 29 and the other 20
        // are not used.
        int from = newestStartMediaIndex;
        int to = 0;
        for (; from < newestStartMediaIndex + PAGE_CONTENT_SIZE && to < new_video_media.size() && from < mediaList.size(); from++, to++) {
            mediaList.set(from, new_video_media.get(to));
        }
        adapterMain.updateAuto(mediaList);
        // A refreshed first page scrolls the list back to the top.
        if (requestedPage == 0)
            recyclerViewMain.smoothScrollToPosition(0);
    }

    @Override
    public String getBaseHeaderTitle() {
        if (getContext() != null)
            return getContext().getString(R.string.txt_music_videos);
        return "Music Videos";
    }
}
