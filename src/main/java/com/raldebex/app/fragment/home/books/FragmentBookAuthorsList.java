/*
 * Lists all book authors with a search box that filters them locally. Each onResume requests the
 * author list through TextAPICache, and onCacheLoaded replaces the held list and installs a fresh
 * adapter. The text watcher rebuilds the adapter's items from that held list on every edit.
 * Tapping an author pushes FragmentBookAuthor onto ActivityMain's fragment stack.
 */
package com.raldebex.app.fragment.home.books;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.adapter.book.AdapterBookAuthorListCircle;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.book.objects.base.BookAuthorBase;
import com.raldebex.app.book.objects.compact.BookAuthorCompact;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.interfaces.RecyclerViewBookAuthorItemListener;
import com.raldebex.app.raw_data.json.GsonManager;
import com.raldebex.app.utils.Utility;

import ir.dranenix.executor_support.ExecutorUtils;
import ir.dranenix.text_api_cache_auto.TextAPICache;
import ir.dranenix.text_api_cache_auto.TextAPICacheListener;
import ir.dranenix.text_api_cache_auto.TextAPICacheMode;
import ir.dranenix.text_api_cache_auto.exceptions.InternetNotAvailableException;

import java.util.ArrayList;
import java.util.List;

public class FragmentBookAuthorsList extends FragmentCustomized implements
        TextAPICacheListener,
        RecyclerViewBookAuthorItemListener,
        IHeaderBaseTitled {
    public static FragmentBookAuthorsList getInstance() {
        return new FragmentBookAuthorsList();
    }



    //controller
    private final List<BookAuthorCompact>
            bookAuthorCompactList = new ArrayList<>();


    //GUI
    private RecyclerView
            recyclerViewMain;
    private EditText
            txtMain;
    private AdapterBookAuthorListCircle
            adapterMain;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_book_authors_list, container, false);
        initializeViews(v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }



    private void initializeViews(View v) {
        txtMain = v.findViewById(R.id.editTxtSearch);
        recyclerViewMain = v.findViewById(R.id.recyclerViewMain);

        txtMain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The adapter exists only after the first load, so typing before then does
                // nothing.
                if (bookAuthorCompactList == null || adapterMain == null) { return; }

                // Example: typing " Ali " gives "ali", which matches an author named "Alice"
                // through the lowercased name; the Persian name is compared as stored, without
                // lowercasing.
                String keyword = s.toString().trim().toLowerCase();
                // An empty query shows every author again.
                if (TextUtils.isEmpty(keyword)) {
                    adapterMain.setItems(BookAuthorCompact.cast2AuthorBase(bookAuthorCompactList));
                    adapterMain.notifyDataSetChanged();
                    return;
                }

                List<BookAuthorCompact>
                        result = new ArrayList<>();
                for (int i = 0; i < bookAuthorCompactList.size(); i++) {
                    if (bookAuthorCompactList.get(i).getName().toLowerCase().contains(keyword) ||
                            bookAuthorCompactList.get(i).getNamePersian().contains(keyword)) {
                        result.add(bookAuthorCompactList.get(i));
                    }
                }

                adapterMain.setItems(BookAuthorCompact.cast2AuthorBase(result));
                adapterMain.notifyDataSetChanged();
            }
        });
    }



    private void refreshData() {
        // Makes one request with 0 and Integer.MAX_VALUE as the range arguments, with this
        // fragment as the result listener.
        new TextAPICache(getContext(), this, TextAPICacheMode.MOST_OFFLINE_MODE)
                .get(ApiRaldebex.BooksApi.URLGenerator.getBookAuthors(0, Integer.MAX_VALUE));
    }



    @Override
    public void onCacheLoaded(String url, String cacheName, String cacheData) {
        if (TextUtils.isEmpty(cacheData)) { return; }

        // A TypeToken is needed because Gson cannot learn the element type of a generic List at
        // runtime.
        List<BookAuthorCompact>
                categoryResultList = GsonManager.gsonDefault
                .fromJson(cacheData, new TypeToken<List<BookAuthorCompact>>(){}.getType());
        if (categoryResultList == null) { return; }

        // The list is cleared and refilled rather than replaced, since the field is final and the
        // search watcher reads it.
        bookAuthorCompactList.clear();
        bookAuthorCompactList.addAll(categoryResultList);

        // A fresh adapter shows the full list, so text already in the search box is not reapplied
        // until it changes again; attaching the adapter is posted to the main looper.
        adapterMain = new AdapterBookAuthorListCircle(getContext(), BookAuthorCompact.cast2AuthorBase(bookAuthorCompactList), this);
        ExecutorUtils.runOnMainLooper(() -> recyclerViewMain.setAdapter(adapterMain));
    }

    @Override
    public void onCacheError(String url, String cacheName, Exception e) {
        if (e instanceof InternetNotAvailableException) {
            // Only the missing-connection case is reported; other errors are ignored.
            ExecutorUtils.runOnMainLooper(() -> Utility.showInternetNotAvailableError(getContext()));
        }
    }



    @Override
    public void onRecyclerViewItemClick(@Nullable BookAuthorBase bookAuthorBase) {
        // Navigation happens only inside ActivityMain, whose fragmentStackHelper shows the author
        // page built from the clicked item.
        if (getActivity() instanceof ActivityMain) {
            ActivityMain activityMain = (ActivityMain) getActivity();
            activityMain.fragmentStackHelper.pushFragmentStackAndShow(FragmentBookAuthor.getInstance(bookAuthorBase));
        }
    }

    @Override
    public void onRecyclerViewItemLongClick(@Nullable BookAuthorBase bookAuthorBase) {
    }



    @Override
    public String getBaseHeaderTitle() {
        // Falls back to the literal title when detached, since no context is available for the
        // string resource.
        if (getContext() != null) { return getContext().getString(R.string.txt_authors); }
        return "Authors";
    }
}
