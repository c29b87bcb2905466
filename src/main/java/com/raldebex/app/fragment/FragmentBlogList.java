/*
 * Shows a paged list of blog posts, loaded through TextAPICache and driven by a
 * PagedBaseRecyclerViewHandler. The handler is created in onCreateView. onResume asks it for the
 * first page while nothing is loaded, and scrolling down to the end asks for the next page. The
 * handler calls loadFromTextApiCache to fetch a page, then delivers the JSON to onAppendPage or
 * onChangePage. Both parse it into blogList, the single list the adapter shows. Tapping a post
 * opens it in a separate activity.
 */
package com.raldebex.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.raldebex.app.R;
import com.raldebex.app.adapter.AdapterBlogList;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.interfaces.RecyclerViewBlogItemListener;
import com.raldebex.app.objects.Blog;
import com.raldebex.app.raw_data.json.GsonManager;

import ir.dranenix.text_api_cache_auto.TextAPICache;
import ir.dranenix.text_api_cache_auto.pagination.PagedBaseRecyclerViewHandler;

import java.util.ArrayList;
import java.util.List;

public class FragmentBlogList extends FragmentCustomized implements PagedBaseRecyclerViewHandler.PaginationListener,
        IHeaderBaseTitled, RecyclerViewBlogItemListener {
    //region Initialize

    //region Others
    public static FragmentBlogList getInstance() {
        return new FragmentBlogList();
    }
    //endregion

    //region Override
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_blog_list, container, false);

        // Created before initializeViews so the scroll listener always finds a handler. The
        // handler then calls back into loadFromTextApiCache and the page callbacks.
        pagedBaseRecyclerViewHandler = new PagedBaseRecyclerViewHandler("BLOG", PAGE_CONTENT_SIZE,
                PagedBaseRecyclerViewHandler.PaginationMode.LIMITED, this);
        initializeViews(v);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first page is requested only while the list is empty. Coming back from another
        // screen keeps the pages already loaded.
        if (blogList.size() == 0)
            pagedBaseRecyclerViewHandler.loadMore();
    }
    //endregion
    //endregion

    //region Variables
    private static final int PAGE_CONTENT_SIZE = 10;

    private RecyclerView recyclerViewMain;
    private AdapterBlogList adapterMain;
    /**
     * Read from the layout in initializeViews. The cast requires the RecyclerView in
     * fragment_blog_list to come with a LinearLayoutManager.
     */
    private LinearLayoutManager linearLayoutManagerMain = null;
    /**
     * With 10 items loaded, the last fully visible position 9 gives 10 <= 9 + 1, so loadMore runs.
     */
    private final int VISIBLE_THRESHOLD = 1;

    /**
     * The adapter displays this list. Pages are appended to it or overwritten in it, never swapped
     * for another list.
     */
    private final List<Blog> blogList = new ArrayList<>();

    private PagedBaseRecyclerViewHandler pagedBaseRecyclerViewHandler;
    //endregion

    //region Helpers

    //region Views
    private void initializeViews(View v) {
        recyclerViewMain = v.findViewById(R.id.recyclerViewMain);
        linearLayoutManagerMain = (LinearLayoutManager) recyclerViewMain.getLayoutManager();

        recyclerViewMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls (dy > 0) can ask for the next page.
                if (dy > 0) {
                    int lastVisibleItem = linearLayoutManagerMain.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = linearLayoutManagerMain.getItemCount();

                    if (totalItemCount <= lastVisibleItem + VISIBLE_THRESHOLD) {
                        pagedBaseRecyclerViewHandler.loadMore();
                    }
                }
            }
        });
    }
    //endregion

    //region Handlers
    @Override
    public void onRecyclerViewItemClick(Blog blog) {
        if (getContext() == null)
            return;

        AppController.openBlogActivity(getContext(), blog);
    }

    @Override
    public String getBaseHeaderTitle() {
        return (getContext() != null) ? getContext().getString(R.string.txt_blogs) : "Blogs";
    }
    //endregion

    //region Other
    @Override
    public void loadFromTextApiCache(int page, int pageCount, String apiURLPaged) {
        // The page number and page size become strings for the blog URL. apiURLPaged is handed to
        // TextAPICache together with that URL.
        new TextAPICache(getContext(), pagedBaseRecyclerViewHandler).get(
                ApiRaldebex.URLGenerator.getBlog(page + "", pageCount + ""), apiURLPaged);
    }

    @Override
    public void onAppendPage(String realURL, String onlineURL, String cacheData, String cacheName, int page) {
        // Null cache data, or JSON that parses to null, leaves the list and adapter untouched.
        if (cacheData == null)
            return;

        // This local list hides the field of the same name, so the field is reached through
        // FragmentBlogList.this.
        List<Blog> blogList = GsonManager.gsonDefault.fromJson(cacheData, new TypeToken<List<Blog>>() {
        }.getType());

        if (blogList == null)
            return;

        // Page 0 replaces all content and attaches a new adapter. Later pages append and update
        // the existing adapter, which therefore must already come from an earlier page 0.
        if (page == 0) {
            FragmentBlogList.this.blogList.clear();
            FragmentBlogList.this.blogList.addAll(blogList);

            adapterMain = new AdapterBlogList(getContext(), FragmentBlogList.this.blogList, FragmentBlogList.this);

            recyclerViewMain.setAdapter(adapterMain);
        } else {
            FragmentBlogList.this.blogList.addAll(blogList);

            adapterMain.updateAuto(FragmentBlogList.this.blogList);
        }
    }

    @Override
    public void onChangePage(String realURL, String onlineURL, String cacheData, String cacheName, int page,
                             int viewChangeFrom) {
        if (cacheData == null)
            return;
        List<Blog> blogList = GsonManager.gsonDefault.fromJson(cacheData, new TypeToken<List<Blog>>() {
        }.getType());

        if (blogList == null)
            return;

        // Items are overwritten in place from viewChangeFrom, up to the page size, the number
        // received and the current length. For example, viewChangeFrom 10 with 10 new items and 15
        // stored replaces positions 10 to 14 and drops the other five. No items are added.
        for (int i = 0, j = viewChangeFrom; i < PAGE_CONTENT_SIZE && i < blogList.size() && j < FragmentBlogList.this.blogList.size(); i++, j++) {
            FragmentBlogList.this.blogList.set(j, blogList.get(i));
        }

        adapterMain.updateAuto(FragmentBlogList.this.blogList);

        // When the first page changes, the list scrolls back to the top.
        if (page == 0)
            recyclerViewMain.smoothScrollToPosition(0);
    }
    //endregion
    //endregion
}
