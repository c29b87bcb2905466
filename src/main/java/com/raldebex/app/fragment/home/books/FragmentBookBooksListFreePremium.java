/*
 * Shows a paged list of books for either the free or the premium tab. PagedBaseRecyclerViewHandler
 * drives loading: it calls loadFromTextApiCache, receives the TextAPICache reply itself, and
 * reports results back through onAppendPage or onChangePage. Each page is filtered by premium
 * state before it goes into bookCompactList, which the adapter is built from. The first page loads
 * on resume while the list is empty, and later pages load as the user scrolls near the end.
 */
package com.raldebex.app.fragment.home.books;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.book.AdapterBooksFullWidthListClassic;
import com.raldebex.app.adapter.tools.LinearLayoutManagerCustom;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.book.objects.compact.BookCompact;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.dialogs.DialogBookOptionMenu;
import com.raldebex.app.interfaces.RecyclerViewBookItemListener;

import ir.dranenix.text_api_cache_auto.TextAPICache;
import ir.dranenix.text_api_cache_auto.pagination.PagedBaseRecyclerViewHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FragmentBookBooksListFreePremium extends FragmentCustomized implements
        RecyclerViewBookItemListener,
        PagedBaseRecyclerViewHandler.PaginationListener {
    public static FragmentBookBooksListFreePremium getInstance(boolean isFree) {
        FragmentBookBooksListFreePremium premium = new FragmentBookBooksListFreePremium();

        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_FREE, isFree);
        premium.setArguments(args);

        return premium;
    }

    //state
    private boolean
            isFree;

    //controller
    private PagedBaseRecyclerViewHandler
            pagedBaseRecyclerViewHandler;



    //GUI
    private RecyclerView
            recyclerViewMain;
    private AdapterBooksFullWidthListClassic
            adapterMain;





    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must come from getInstance, or requireNonNull throws. The cache prefix
        // "FREE_BOOKS_PRIME" or "PREMIUM_BOOKS_PRIME" keeps the two tabs' cached pages apart.
        this.isFree = Objects.requireNonNull(getArguments()).getBoolean(KEY_IS_FREE);
        this.pagedBaseRecyclerViewHandler = new PagedBaseRecyclerViewHandler((isFree ? "FREE" : "PREMIUM").concat("_BOOKS_PRIME"),
                PAGE_CONTENT_SIZE, PagedBaseRecyclerViewHandler.PaginationMode.BOUNDED, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_book_books_list_free_premium, container, false);
        return initializeViews(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while nothing has been shown yet, so returning to the tab does not restart
        // paging.
        if (bookCompactList.size() == 0) {
            pagedBaseRecyclerViewHandler.loadMore();
        }
    }



    private View initializeViews(View v) {
        recyclerViewMain = v.findViewById(R.id.recyclerViewMain);
        // A change duration of 0 turns off the fade that RecyclerView's item animator plays on
        // changed rows.
        Objects.requireNonNull(recyclerViewMain.getItemAnimator()).setChangeDuration(0);
        // The layout must declare a LinearLayoutManagerCustom, or this cast fails.
        linearLayoutManagerMain = (LinearLayoutManagerCustom) recyclerViewMain.getLayoutManager();
        recyclerViewMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls are checked. Example: with 30 items and item 24 as the
                // last fully visible one, 30 <= 24 + 6, so another page is requested.
                if (dy > 0) {
                    int lastVisibleItem = linearLayoutManagerMain.findLastCompletelyVisibleItemPosition();
                    if (linearLayoutManagerMain.getItemCount() <= (lastVisibleItem + VISIBLE_THRESHOLD)) {
                        pagedBaseRecyclerViewHandler.loadMore();
                    }
                }
            }
        });
        return v;
    }



    @Override
    public void onRecyclerViewItemClick(@Nullable BookBase bookBase) {
        if (getActivity() == null) { return; }
        AppController.openBookPlayerActivity(getActivity(), bookBase);
    }

    @Override
    public void onRecyclerViewItemLongClick(@Nullable BookBase bookBase) {
        if (getActivity() == null) { return; }
        new DialogBookOptionMenu(getActivity(), bookBase).show();
    }



    @Override
    public void loadFromTextApiCache(int from, int size, String cacheNamePostFix) {
        // The handler, not this fragment, is the listener here, so it can track pages before
        // calling back.
        new TextAPICache(getContext(), pagedBaseRecyclerViewHandler).get(
                ApiRaldebex.BooksApi.URLGenerator.getBooks(from, size), cacheNamePostFix);
    }
    @Override
    public void onAppendPage(String url, String cacheName, String cacheData, String cacheNamePostFix, int page) {
        List<BookCompact>
                bookCompactListTemp = BookCompact.getCompactListFromJson(cacheData);
        if (bookCompactListTemp == null) { return; }
        // The flag is true on the premium tab and false on the free tab; no return value is taken,
        // so the filtering acts on bookCompactListTemp itself.
        BookCompact.filterByPremiumState(bookCompactListTemp, !isFree);

        // Page 0 replaces the list and builds a new adapter; the list is filled before the
        // activity check, so the data is kept even while detached.
        if (page == 0) {
            this.bookCompactList.clear();
            this.bookCompactList.addAll(bookCompactListTemp);
            if (getActivity() == null) { return; }
            adapterMain = new AdapterBooksFullWidthListClassic(getActivity(), BookCompact.castToBookBase(bookCompactList), this);
            recyclerViewMain.setAdapter(adapterMain);
        }
        else {
            // The old size marks where the new rows start: with 20 rows and 5 new ones, an insert
            // at position 20 with a count of 5 is reported.
            int fromLoaded = bookCompactList.size();
            this.bookCompactList.addAll(bookCompactListTemp);
            // Relies on adapterMain having been created when an earlier page 0 was handled.
            adapterMain.notifyItemRangeInserted(fromLoaded, bookCompactListTemp.size());
        }

    }

    @Override
    public void onChangePage(String url, String cacheName, String response, String cacheNamePostFix, int page, int from) {
        List<BookCompact>
                bookCompactListTemp = BookCompact.getCompactListFromJson(response);
        if (bookCompactListTemp == null) { return; }
        BookCompact.filterByPremiumState(bookCompactListTemp, !isFree);

        this.bookCompactList.clear();
        this.bookCompactList.addAll(bookCompactListTemp);
        adapterMain.notifyDataSetChanged();
    }



    private LinearLayoutManagerCustom linearLayoutManagerMain = null;
    private final List<BookCompact> bookCompactList = new ArrayList<>();
    /**
     * How close to the end, in rows, the last fully visible item may get before the next page is
     * requested.
     */
    private final int
            VISIBLE_THRESHOLD = 6;
    private static final int
            PAGE_CONTENT_SIZE = 20000;
    private static final String TAG = "FragmentBookBooksListFreePremium";
    private static final String KEY_IS_FREE = "KEY_IS_FREE";
}
