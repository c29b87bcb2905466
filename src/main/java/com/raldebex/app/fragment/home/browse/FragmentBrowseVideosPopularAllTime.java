/*
 * Shows the all-time popular videos as a numbered full-width list that grows page by page from a
 * text API cache. A PagedBaseRecyclerViewHandler drives the paging. onResume and scrolling near
 * the end call loadMore, and this fragment's loadFromTextApiCache builds the "All_Time" request
 * and gives the handler to TextAPICache as the object it reports to. Server text is handled in
 * onAppendPage and onChangePage, which edit the shared mediaList and then refresh the adapter
 * built on it. A tap opens the player and a long press opens an option menu.
 */
package com.raldebex.app.fragment.home.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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

public class FragmentBrowseVideosPopularAllTime extends FragmentCustomized implements RecyclerViewMediaBaseItemListener, PagedBaseRecyclerViewHandler.PaginationListener {

    /**
     * Number of items requested per page. It also bounds the window that onChangePage overwrites.
     */
    private static final int PAGE_CONTENT_SIZE = 50;

    private RecyclerViewPoolRecyclable recyclerViewMain;

    private final List<MediaBase> mediaList;
    private AdapterVideoMediaStretchedNumberedFullWidth adapterMain = null;
    private LinearLayoutManager linearLayoutManagerMain = null;
    /**
     * How many items may remain after the last fully visible one before the next page is
     * requested.
     */
    private final int VISIBLE_THRESHOLD = 3;

    private PagedBaseRecyclerViewHandler pagedBaseRecyclerViewHandler;

    public FragmentBrowseVideosPopularAllTime() {
        mediaList = new ArrayList<>();
    }

    public static FragmentBrowseVideosPopularAllTime getInstance() {
        return new FragmentBrowseVideosPopularAllTime();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentLayout = inflater.inflate(R.layout.fragment_browse_videos_popular_all_time, container, false);

        // Created before initializeViews and before onResume, both of which reach it. The handler
        // receives this fragment as its PaginationListener and PAGE_CONTENT_SIZE as the page size.
        pagedBaseRecyclerViewHandler = new PagedBaseRecyclerViewHandler("VIDEOS_POPULAR_ALL_TIME", PAGE_CONTENT_SIZE, PagedBaseRecyclerViewHandler.PaginationMode.LIMITED, this);

        initializeViews(fragmentLayout);

        return fragmentLayout;
    }

    private void initializeViews(View fragmentLayout) {

        recyclerViewMain = fragmentLayout.findViewById(R.id.recyclerViewMain);
        // The cast requires the layout to declare a LinearLayoutManager or a subclass of it;
        // anything else throws ClassCastException.
        linearLayoutManagerMain = (LinearLayoutManager) recyclerViewMain.getLayoutManager();

        recyclerViewMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger loading. Example: with 100 items and a last
                // fully visible position of 96, 100 > 99 holds and nothing loads. At position 97,
                // 100 > 100 is false and loadMore runs.
                if (dy > 0) {
                    // Load the next page once the end of the list comes within the threshold
                    int lastVisibleItem = linearLayoutManagerMain.findLastCompletelyVisibleItemPosition();
                    int totalItem = linearLayoutManagerMain.getItemCount();
                    if (!(totalItem > lastVisibleItem + VISIBLE_THRESHOLD)) {
                        pagedBaseRecyclerViewHandler.loadMore();
                    }
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests a page when the list is empty or no adapter is set yet. This covers a fresh
        // view and an earlier empty response.
        if (mediaList.size() == 0 || recyclerViewMain.getAdapter() == null)
            pagedBaseRecyclerViewHandler.loadMore();
    }

    @Override
    public void onRecyclerViewItemClick(MediaBase media) {
        AppController.openMediaPlayerAuto(getActivity(), media);
    }

    @Override
    public void onRecyclerViewItemLongClick(MediaBase media, List<MediaBase> lstMedia) {
        // The option dialog needs a context, so a long press while detached does nothing.
        if (getContext() == null)
            return;
        DialogOptionMenu dialogOptionMenu = new DialogOptionMenu(getContext(), getActivity(), media);
        dialogOptionMenu.show();
    }

    @Override
    public void loadFromTextApiCache(int offset, int limit, String cacheName) {
        // Offset and limit are turned into strings for the URL builder with the "All_Time"
        // category. The request uses the cache name the handler passed in.
        new TextAPICache(getContext(), pagedBaseRecyclerViewHandler)
                .get(ApiRaldebex.URLGenerator.getVideo("All_Time", offset + "", limit + ""), cacheName);
    }

    @Override
    public void onAppendPage(String requestUrl, String cacheName, String serverText, String cacheSavedName, int requestedPage) {
        // Parses the server text as a JSON array of ApiPopularVideo and converts it to VideoMedia.
        // An empty result returns before the list or the adapter is touched.
        List<VideoMedia> new_video_media = ApiBrowse.getPopularVideoVideoMedias(GsonManager.gsonDefault.fromJson(serverText, new TypeToken<List<ApiBrowse.ApiPopularVideo>>() {
        }.getType()));
        if (new_video_media.size() == 0)
            return;

        // Page 0 clears the list and creates a new numbered adapter on mediaList. Later pages
        // append to the same list and need adapterMain to exist from page 0.
        if (requestedPage == 0) {
            mediaList.clear();
            mediaList.addAll(new_video_media);
            adapterMain = new AdapterVideoMediaStretchedNumberedFullWidth(getContext(), this, mediaList, true, true);
            recyclerViewMain.setAdapter(adapterMain);
        } else {
            mediaList.addAll(new_video_media);
            adapterMain.updateAuto(mediaList);
        }
    }

    @Override
    public void onChangePage(String requestUrl, String cacheName, String serverText, String cacheSavedName, int requestedPage, int newestStartMediaIndex) {
        List<VideoMedia> new_video_media = ApiBrowse.getPopularVideoVideoMedias(GsonManager.gsonDefault.fromJson(serverText, new TypeToken<List<ApiBrowse.ApiPopularVideo>>() {
        }.getType()));
        if (new_video_media.size() == 0)
            return;

        // Replaces items in place starting at newestStartMediaIndex. The loop ends when one page
        // has been written, the new items run out, or the end of the current list is reached, so
        // the list never grows here. Example: start 0, 50 new items, list of 30 replaces positions
        // 0 to 29 only.
        int from = newestStartMediaIndex;
        int to = 0;
        for (; from < newestStartMediaIndex + PAGE_CONTENT_SIZE && to < new_video_media.size() && from < mediaList.size(); from++, to++) {
            mediaList.set(from, new_video_media.get(to));
        }
        adapterMain.updateAuto(mediaList);
        // After the first page is refreshed, the list scrolls back to the top.
        if (requestedPage == 0)
            recyclerViewMain.smoothScrollToPosition(0);
    }
}
