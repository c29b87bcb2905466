/*
 * Runs the book search screen, where typing refreshes the recent-search list and clears old
 * results, then a search fires once the user pauses for DELAY_MS. Pressing the keyboard's search
 * key cancels the pending timer and searches at once. Each search shows a loading dialog, asks
 * TextAPICache for the query's URL under the cache name "BOOK-SEARCH_" plus the query, and stores
 * the query in the search history. onCacheLoaded drops answers for queries no longer in the box,
 * then installs a two-page adapter with authors on page 0 and books on page 1. Recent searches are
 * shown only while the trimmed box text is empty.
 */
package com.raldebex.app.fragment.home.books;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.raldebex.app.R;
import com.raldebex.app.adapter.AdapterRecentSearches;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.api.objects.book.ApiBookSearch;
import com.raldebex.app.book.controller.BookSearchHistoryController;
import com.raldebex.app.book.objects.base.BookAuthorBase;
import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.book.objects.compact.BookAuthorCompact;
import com.raldebex.app.book.objects.compact.BookCompact;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.customView.DialogLoading;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.interfaces.RecyclerViewRecentSearchItemListener;
import com.raldebex.app.raw_data.json.GsonManager;
import com.raldebex.app.utils.Utility;

import ir.dranenix.executor_support.ExecutorUtils;
import ir.dranenix.logger.Log;
import ir.dranenix.text_api_cache_auto.TextAPICache;
import ir.dranenix.text_api_cache_auto.TextAPICacheListener;
import ir.dranenix.text_api_cache_auto.TextAPICacheMode;
import ir.dranenix.text_api_cache_auto.exceptions.InternetNotAvailableException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class FragmentBookSearchMain extends FragmentCustomized
        implements
        TextView.OnEditorActionListener,
        TextWatcher,
        IHeaderBaseTitled,
        TextAPICacheListener,
        RecyclerViewRecentSearchItemListener {

    //<editor-fold desc="Fields">
    private static final String TAG = "FragmentBookSearchMain";
    /**
     * Static and not final, so every instance shares it; the timer task sets it back to 1500 each
     * time it runs.
     */
    private static int DELAY_MS = 1500; // 1000 = 1 Second Wait time for user to type

    /**
     * Holds the pending debounced search; each text change cancels it through unsearchTimer and
     * schedules a new one, so only the last pause in typing runs a search.
     */
    private Timer searchTimer = null;
    /**
     * Created in initializeViews with the no-argument constructor, so it posts to the looper of
     * the thread running onCreateView. Timer tasks run on the Timer's own thread, and posting
     * through this handler moves search and view access onto that looper.
     */
    private Handler handler;

    private LinearLayout layoutEditContainer;
    private TextView txtEditDone;
    private EditText editTxtSearch;
    private ImageView imgCancel;
    private TextView txtEmpty;
    private ViewPager viewPagerSearch;
    private TabLayout tabLayoutMain;
    private RecyclerView recyclerViewRecentSearches;
    private LinearLayout layoutRecentSearchesHeader;
    private FrameLayout layoutDividerMain;

    /**
     * Null until the first refresh with an empty box, which is why the edit toggle returns early
     * while it is null.
     */
    private AdapterRecentSearches adapterRecentSearches;
    //</editor-fold>

    public static FragmentBookSearchMain getInstance() {
        return new FragmentBookSearchMain();
    }

    //<editor-fold desc="Life Cycle Events">
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_search_main, container, false);
        initializeViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads stored history on every resume, so entries added or deleted since the view was
        // built appear.
        refreshRecentSearches();
    }
    //</editor-fold>

    //<editor-fold desc="Methods">
    //<editor-fold desc="Init">
    private void initializeViews(View view) {
        layoutEditContainer = view.findViewById(R.id.layoutEditContainer);
        txtEditDone = view.findViewById(R.id.txtEditDone);
        editTxtSearch = view.findViewById(R.id.editTxtSearch);
        // Shows a search key on the keyboard; onEditorAction reacts only to this action id.
        editTxtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editTxtSearch.setOnEditorActionListener(this);
        editTxtSearch.addTextChangedListener(this);
        imgCancel = view.findViewById(R.id.imgCancel);
        txtEmpty = view.findViewById(R.id.txtEmpty);
        viewPagerSearch = view.findViewById(R.id.viewPagerMain);
        tabLayoutMain = view.findViewById(R.id.tabLayoutMain);
        recyclerViewRecentSearches = view.findViewById(R.id.recyclerViewMain);
        layoutRecentSearchesHeader = view.findViewById(R.id.layoutRecentSearchesHeader);
        layoutDividerMain = view.findViewById(R.id.layoutDividerMain);

        //region Init Handler
        handler = new Handler();
        //endregion

        imgCancel.setOnClickListener(view1 -> {
            // The button has two roles: with an empty box it leaves the screen; otherwise clearing
            // the text also fires the text watcher, which clears results.
            if (editTxtSearch.getText().toString().isEmpty()) {
                AppController.popUpTheFragmentStackIfPossible(this);
            } else {
                editTxtSearch.setText("");
                refreshRecentSearches();
            }
        });

        layoutEditContainer.setOnClickListener(view1 -> {
            if (adapterRecentSearches == null) return;
            // toggleShowDelete returns the new state; the label reads "done" while delete icons
            // are showing and "edit" otherwise.
            boolean show = adapterRecentSearches.toggleShowDelete();
            txtEditDone.setText(show ? getResources().getString(R.string.txt_done) : getResources().getString(R.string.txt_edit));
        });

        tabLayoutMain.setupWithViewPager(viewPagerSearch);
        // A limit of 4 is above the adapter's two pages, so both page fragments stay alive while
        // swiping.
        viewPagerSearch.setOffscreenPageLimit(4);
    }
    //</editor-fold>

    //region Recent Searches
    private void refreshRecentSearches() {
        refreshRecentSearches(false);
    }

    /**
     * A fresh adapter is built on each call; showDeleteIcon keeps delete mode on after a deletion,
     * while the no-argument overload turns it off.
     */
    private void refreshRecentSearches(boolean showDeleteIcon) {
        if (getContext() == null) return;
        List<String> historyList = BookSearchHistoryController.getAllHistory(getContext());

        String searchQuery = editTxtSearch.getText().toString().trim();
        // Whitespace-only text such as "   " trims to length 0 and counts as empty, so the history
        // list stays visible.
        if (searchQuery.length() == 0) {
            recyclerViewRecentSearches.setVisibility(View.VISIBLE);

            adapterRecentSearches = new AdapterRecentSearches(getContext(), historyList, this, showDeleteIcon);
            recyclerViewRecentSearches.setAdapter(adapterRecentSearches);

            // With no history, only the empty-state text shows and the header and divider are
            // hidden; with history, the reverse.
            txtEmpty.setVisibility(historyList.size() == 0 ? View.VISIBLE : View.GONE);

            if (historyList.size() == 0) {
                layoutRecentSearchesHeader.setVisibility(View.GONE);
                layoutDividerMain.setVisibility(View.GONE);
            } else {
                layoutRecentSearchesHeader.setVisibility(View.VISIBLE);
                layoutDividerMain.setVisibility(View.VISIBLE);
            }
        } else {
            recyclerViewRecentSearches.setVisibility(View.GONE);
            layoutRecentSearchesHeader.setVisibility(View.GONE);
            layoutDividerMain.setVisibility(View.GONE);
            txtEmpty.setVisibility(View.GONE);
        }
    }
    //endregion

    //region Search
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Returns false for other actions so the editor applies its default handling; the search
        // action is always consumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String searchInput = editTxtSearch.getText().toString();

            // The check uses the untrimmed text, so "  " passes; search("") then returns at once
            // and the isEmpty check below skips saving history.
            if (searchInput.length() >= 1) {
                Utility.hideKeyboard(getContext(), editTxtSearch);

                // Cancels any pending debounced search so the same query is not sent a second time
                // when the timer fires.
                unsearchTimer();
                search(searchInput.trim());

                if (!TextUtils.isEmpty(editTxtSearch.getText().toString().trim()))
                    if (getContext() != null) {
                        BookSearchHistoryController.addNewHistory(
                                getContext(),
                                editTxtSearch.getText().toString().trim());
                    }
            }
            refreshRecentSearches();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Empties both result pages on each keystroke so results never sit beside text they no
        // longer match.
        refreshRecentSearches();
        clearSearchResults();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String qq = editable.toString().trim();

        refreshRecentSearches();

        // An empty box schedules no new search.
        if (qq.length() == 0) return;

        unsearchTimer();
        searchTimer = new Timer();
        // Example: typing "abc" with keys 300 ms apart cancels the timers for "a" and "ab"; only
        // search("abc") runs, 1500 ms after "c".
        searchTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(() -> {
                    DELAY_MS = 1500; // 1.5 Second Wait time for user to type
                    // qq is the text captured when the timer was scheduled. The history entry
                    // below uses the box's current untrimmed text, while onEditorAction stores the
                    // trimmed text.
                    search(qq);

                    if (!TextUtils.isEmpty(editTxtSearch.getText().toString()))
                        if (getContext() != null) {
                            BookSearchHistoryController.addNewHistory(
                                    getContext(),
                                    editTxtSearch.getText().toString());
                        }
                });
            }
        }, DELAY_MS);
    }

    private void unsearchTimer() {
        if (searchTimer != null) {
            try {
                searchTimer.cancel();
                // purge removes the cancelled task from the queue; nulling the field afterwards
                // makes the next call skip all of this.
                searchTimer.purge();// Removes all cancelled tasks from this timer's task queue.
            } catch (Exception e) {
                e.printStackTrace();
            }

            searchTimer = null;
        }
    }

    /**
     * Installs a new adapter built from two empty lists. Tab icons and titles are set again after
     * each adapter swap because SectionPageAdapter supplies no page titles. requireNonNull throws
     * if a tab is missing, and the catch below absorbs it.
     */
    private void clearSearchResults() {
        List<BookAuthorBase> bookAuthorBaseList = new ArrayList<>();
        List<BookBase> bookBaseList = new ArrayList<>();
        SectionPageAdapter sectionPageAdapter;
        try {
            sectionPageAdapter = new SectionPageAdapter(getChildFragmentManager(), bookAuthorBaseList, bookBaseList);
            viewPagerSearch.setAdapter(sectionPageAdapter);

            Objects.requireNonNull(tabLayoutMain.getTabAt(0)).setIcon(R.drawable.ic_person);
            Objects.requireNonNull(tabLayoutMain.getTabAt(1)).setIcon(R.drawable.ic_menu_book);
            Objects.requireNonNull(tabLayoutMain.getTabAt(0)).setText(R.string.txt_authors);
            Objects.requireNonNull(tabLayoutMain.getTabAt(1)).setText(R.string.txt_books);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void search(String searchQuery) {
        if (TextUtils.isEmpty(searchQuery))
            return;

        // Every path through onCacheLoaded and onCacheError dismisses this dialog.
        DialogLoading.show(getContext());

        // The cache name embeds the query so onCacheLoaded can match each answer to what is in the
        // box now.
        new TextAPICache(getContext(), this, TextAPICacheMode.MOST_OFFLINE_MODE).get(
                ApiRaldebex.BooksApi.URLGenerator.getSearch(searchQuery),
                "BOOK-SEARCH_" + searchQuery
        );

        clearSearchResults();
    }

    @Override
    public void onCacheLoaded(String s, String cacheName, String cacheData) {
        Log.d(TAG, "onCacheLoaded: flag-00");

        // Example: after searching "tol" and then "tolstoy", the answer named "BOOK-SEARCH_tol" no
        // longer matches "BOOK-SEARCH_tolstoy", so it only dismisses the dialog.
        if (!("BOOK-SEARCH_" + editTxtSearch.getText().toString().trim()).equals(cacheName)) {
            // cacheName is not the last searched query
            ExecutorUtils.runOnMainLooper(DialogLoading::dismiss);
            return;
        }

        Log.d(TAG, "onCacheLoaded: flag-01");

        if (TextUtils.isEmpty(cacheData)) {
            ExecutorUtils.runOnMainLooper(DialogLoading::dismiss);
            return;
        }

        Log.d(TAG, "onCacheLoaded: flag-02_cacheData:\n" + cacheData);
        ApiBookSearch apiBookSearch = ApiBookSearch.getFromJson(cacheData);
        // A null result from parsing ends loading with no results shown.
        if (apiBookSearch == null) {
            ExecutorUtils.runOnMainLooper(DialogLoading::dismiss);
            return;
        }

        Log.d(TAG, "onCacheLoaded: flag-03");
        // View work and dismissal are posted to the main looper.
        ExecutorUtils.runOnMainLooper(() -> {
            // getChildFragmentManager throws IllegalStateException when the fragment is not
            // attached, so results are dropped in that case.
            if (!isAdded()) {
                // Fragment has not been attached yet.
                DialogLoading.dismiss();
                return;
            }

            // Converts the compact author and book lists to their base types for the two pages;
            // each page reads its list from a static field set by its getInstance.
            SectionPageAdapter sectionPageAdapter = new SectionPageAdapter(
                    getChildFragmentManager(),
                    BookAuthorCompact.cast2AuthorBase(apiBookSearch.getBookAuthorCompactList()),
                    BookCompact.castToBookBase(apiBookSearch.getBooks()));
            viewPagerSearch.setAdapter(sectionPageAdapter);

            Objects.requireNonNull(tabLayoutMain.getTabAt(0)).setIcon(R.drawable.ic_person);
            Objects.requireNonNull(tabLayoutMain.getTabAt(1)).setIcon(R.drawable.ic_menu_book);
            Objects.requireNonNull(tabLayoutMain.getTabAt(0)).setText(R.string.txt_authors);
            Objects.requireNonNull(tabLayoutMain.getTabAt(1)).setText(R.string.txt_books);

            // region Fix opening empty page
            Log.d(TAG, "onCacheLoaded: flag-apiBookSearch:\n" + GsonManager.gsonDefault.toJson(apiBookSearch));
            // Picks a page that has content. No authors and 5 books moves to page 1; 3 authors and
            // no books on page 1 moves back to 0; if both are empty, the view moves to 1 and then
            // back to 0.
            if (apiBookSearch.getBookAuthorCompactList() == null || apiBookSearch.getBookAuthorCompactList().size() == 0) {
                viewPagerSearch.setCurrentItem(1);
            }
            if (viewPagerSearch.getCurrentItem() == 1) {
                if (apiBookSearch.getBooks() == null || apiBookSearch.getBooks().size() == 0) {
                    viewPagerSearch.setCurrentItem(0);
                }
            }
            // endregion

            ExecutorUtils.runOnMainLooper(DialogLoading::dismiss);
        });
    }

    @Override
    public void onCacheError(String s, String s1, Exception e) {
        // Only a missing connection shows a message, but every error dismisses the dialog.
        if (e instanceof InternetNotAvailableException) {
            Utility.showInternetNotAvailableError(getContext());
        }
        DialogLoading.dismiss();
    }

    /**
     * Page order is fixed, with authors at 0 and books at 1, matching the tab indices used for
     * icons, titles and setCurrentItem. The page fragments are built once in the constructor and
     * returned by getItem.
     */
    private class SectionPageAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragmentList = new ArrayList<>();

        SectionPageAdapter(FragmentManager fm, List<BookAuthorBase> authorBaseList, List<BookBase> bookList) {
            super(fm);
            fragmentList.add(FragmentBookSearchedAuthor.getInstance(authorBaseList));
            fragmentList.add(FragmentBookSearchedBook.getInstance(bookList));
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
    //</editor-fold>

    //region RecyclerViewRecentSearchItemListener
    @Override
    public void onRecyclerViewItemClick(String str) {
        // Setting the text fires the text watcher, so a tapped history entry is searched after the
        // usual delay.
        editTxtSearch.setText(str);
    }

    @Override
    public void onRecyclerViewItemDeleteClick(String searchKeyword) {
        if (getContext() == null) return;
        BookSearchHistoryController.deleteHistory(getContext(), searchKeyword);
        // Passes true so the list stays in delete mode after removing an entry.
        refreshRecentSearches(true);
    }
    //endregion

    //region IHeaderBaseTitled Override Methods
    @Override
    public String getBaseHeaderTitle() {
        // The hard-coded title is used only while no context is attached.
        if (getContext() != null) {
            return getContext().getString(R.string.txt_book_search_hint);
        }
        return "Book Search";
    }
    //endregion
    //</editor-fold>
}
