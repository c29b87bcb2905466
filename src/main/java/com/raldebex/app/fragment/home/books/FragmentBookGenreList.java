/*
 * Shows the list of book genres and opens a genre's book list when one is tapped. Each onResume
 * asks TextAPICache for the genres. onCacheLoaded parses the returned JSON, refills the list and
 * posts a new adapter to the main thread, while onCacheError hands the exception to Utility. A tap
 * pushes a FragmentBookGenreBookList built from the chosen genre through AppController.
 */
package com.raldebex.app.fragment.home.books;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.raldebex.app.R;
import com.raldebex.app.adapter.book.AdapterBookGenreInnerTextBig;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.book.objects.base.BookGenreBase;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.interfaces.RecyclerViewBookGenreItemListener;
import com.raldebex.app.raw_data.json.GsonManager;
import com.raldebex.app.utils.Utility;

import ir.dranenix.executor_support.ExecutorUtils;
import ir.dranenix.text_api_cache_auto.TextAPICache;
import ir.dranenix.text_api_cache_auto.TextAPICacheListener;
import ir.dranenix.text_api_cache_auto.TextAPICacheMode;

import java.util.ArrayList;
import java.util.List;

public class FragmentBookGenreList extends FragmentCustomized implements TextAPICacheListener, RecyclerViewBookGenreItemListener, IHeaderBaseTitled {

    private RecyclerView recyclerViewMain;

    private AdapterBookGenreInnerTextBig adapterMain;
    /**
     * Final and refilled in place, so the adapter receives this same list object on every load.
     */
    private final List<BookGenreBase> bookGenreBaseList=new ArrayList<>();


    public static FragmentBookGenreList getInstance() {
        return new FragmentBookGenreList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initializeViews(inflater.inflate(R.layout.fragment_book_genre_list, container, false));
    }

    private View initializeViews(View view) {
        recyclerViewMain = view.findViewById(R.id.recyclerViewMain);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    private void refreshData() {

        // MOST_OFFLINE_MODE is passed to the cache, and the result arrives only through the
        // listener callbacks below, not as a return value.
        new TextAPICache(getContext(), this, TextAPICacheMode.MOST_OFFLINE_MODE)
                .get(ApiRaldebex.BooksApi.URLGenerator.getBookGenres());
    }

    @Override
    public void onCacheLoaded(String sourceLink, String subLink, final String json) {

        // A null parse result returns early, keeping the previous list and adapter on screen.
        final List<BookGenreBase>newList= GsonManager.gsonDefault.fromJson(json, new TypeToken<List<BookGenreBase>>(){}.getType());

        if (newList==null)
            return;

        bookGenreBaseList.clear();
        bookGenreBaseList.addAll(newList);

        adapterMain=new AdapterBookGenreInnerTextBig(getContext(),this,bookGenreBaseList);

        // Posted to the main looper since views may only be touched on the UI thread.
        ExecutorUtils.runOnMainLooper(()-> recyclerViewMain.setAdapter(adapterMain));

    }

    @Override
    public void onCacheError(String sourceLink, String subLink, Exception exception) {
        Utility.handleTextApiCacheException(getContext(),exception);
    }

    @Override
    public void onRecyclerViewItemClick(BookGenreBase bookGenreBase) {
        // The genre reaches the next fragment as its JSON form in the arguments, so that fragment
        // parses its own copy.
        AppController.pushFragmentAndShowIfPossible(getActivity(), FragmentBookGenreBookList.getInstance(bookGenreBase));
    }

    @Override
    public void onRecyclerViewItemLongClick(BookGenreBase bookGenreBase) {

    }

    @Override
    public String getBaseHeaderTitle() {
        // Uses the localized string when a context exists, and a fixed English title when
        // getContext returns null.
        return getContext()!=null ? getContext().getString(R.string.txt_genres) :"Book Genres";
    }
}
