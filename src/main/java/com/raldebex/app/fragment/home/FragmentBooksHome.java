/*
 * Builds a books home screen with a featured carousel and four shelves: latest from followed
 * artists, in-progress books, finished books and subscribed books. The featured list comes through
 * a text API cache and arrives in onCacheLoaded, and the followed-artists list arrives in a
 * controller callback. The in-progress, finished and subscribed lists are read from local
 * databases, and subscribed books are then completed on a background thread. Work done off the
 * main thread posts its view updates to the main looper. onResume and onRefresh reload with the
 * fetch flag false, and a swipe reloads with it true. Tapping a book opens the player, a long
 * press opens an options dialog, and the header tiles push sub-fragments.
 */
package com.raldebex.app.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldebex.app.R;
import com.raldebex.app.adapter.book.AdapterBookBox;
import com.raldebex.app.adapter.book.AdapterBookOngoingBox;
import com.raldebex.app.adapter.book.AdapterBooksTop;
import com.raldebex.app.ads.CoreAdsController;
import com.raldebex.app.ads.ui.NVAdView;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.book.controller.BookController;
import com.raldebex.app.book.database.DBFinishedBooks;
import com.raldebex.app.book.database.DBOngoingBooks;
import com.raldebex.app.book.database.DBSubscribedBooks;
import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.book.objects.compact.BookCompact;
import com.raldebex.app.book.objects.ongoing.BookOngoing;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.customView.DialogLoading;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.dialogs.DialogBookOptionMenu;
import com.raldebex.app.fragment.home.books.FragmentBookAuthorsList;
import com.raldebex.app.fragment.home.books.FragmentBookBooksListContent;
import com.raldebex.app.fragment.home.books.FragmentBookGenreList;
import com.raldebex.app.fragment.home.books.FragmentBookMyBooksContent;
import com.raldebex.app.fragment.home.books.FragmentBookSearchMain;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.interfaces.IBackPressWatcher;
import com.raldebex.app.interfaces.RecyclerViewBookItemListener;
import com.raldebex.app.interfaces.Refreshable;
import com.raldebex.app.utils.Utility;

import ir.dranenix.executor_support.ExecutorUtils;
import ir.dranenix.logger.Log;
import ir.dranenix.text_api_cache_auto.TextAPICache;
import ir.dranenix.text_api_cache_auto.TextAPICacheListener;
import ir.dranenix.text_api_cache_auto.TextAPICacheMode;

import java.util.ArrayList;
import java.util.List;

public class FragmentBooksHome extends FragmentCustomized implements TextAPICacheListener, RecyclerViewBookItemListener, Refreshable, IHeaderBaseTitled, IBackPressWatcher {
    private static final String TAG = "FragmentBooksHome";
    /**
     * Cache key for the featured request; onCacheLoaded compares against it to recognise that
     * response.
     */
    private static final String CACHE_NAME_HOME_BOOKS = "CACHE_NAME_HOME_BOOKS";
    private static final String CACHE_NAME_FEATURED_BOOKS = "CACHE_NAME_FEATURED_BOOKS";
    private static final String CACHE_NAME_HOT_BOOKS = "CACHE_NAME_HOT_BOOKS";
    private static final String CACHE_NAME_RECENTLY_ADDED = "CACHE_NAME_RECENTLY_ADDED";
    private static final String CACHE_NAME_BOOK_AUTHORS = "CACHE_NAME_BOOK_AUTHORS";
    private RecyclerView recyclerViewFeaturedBooks;
    private RecyclerView recyclerViewContinueListening;
    private RecyclerView recyclerViewListenAgain;
    private RecyclerView recyclerViewLatestFromFollowedArtists;

    private RecyclerView recyclerViewYourSubscription;

    private LinearLayout layoutTitle_ContinueListening;
    private LinearLayout layoutTitle_ListenAgain;
    private LinearLayout layoutTitle_YourSubscription;
    private LinearLayout layoutTitle_LatestFromFollowedAuthors;

    private NVAdView layoutAds;
    private SwipeRefreshLayout swipeRefreshLayoutMain;

    /**
     * Holds the last parsed featured list; each successful load replaces it wholesale before the
     * adapter is rebuilt.
     */
    private final List<BookCompact> hotBookList = new ArrayList<>();

    private LinearLayout layoutSearchBoxContainer;
    private LinearLayout layoutBooks;
    private LinearLayout layoutAuthors;
    private LinearLayout layoutGenres;
    private LinearLayout layoutMyBooks;


    private EditText editTxtSearch;

    private AdapterBookOngoingBox adapterContinueListening;
    private AdapterBookBox adapterListenAgain;
    private AdapterBooksTop adapterFeaturedBooks;

    private AdapterBookBox adapterYourSubscription;
    private AdapterBookBox adapterLatestFromFollowedArtists;


    /**
     * Backing lists for the shelf adapters. refreshData clears and refills them on each pass and
     * builds new adapters around them rather than notifying the old ones.
     */
    private final List<BookOngoing> continueListeningBookOngoingList = new ArrayList<>();
    private final List<BookBase> listenAgainBookList = new ArrayList<>();
    private final List<BookBase> yourSubscriptionBookList = new ArrayList<>();
    private final List<BookBase> latestFromFollowedArtistsBookList = new ArrayList<>();

    public static FragmentBooksHome getInstance() {
        return new FragmentBooksHome();
    }

    public FragmentBooksHome() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_books_home, container, false);
        initializeViews(view);
        return view;
    }

    /**
     * Each resume fills the ad slot and reloads every shelf through onRefresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        showNativeAds();
        onRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRefresh() {
        Log.d(TAG, "onRefresh: flag-00");
        refreshData(false);
        showNativeAds();
    }

    /**
     * fetchOnline is passed straight to the cache lookup. onRefresh passes false and the swipe
     * listener passes true; the local shelves are reloaded either way.
     */
    private void refreshData(boolean fetchOnline) {
        // hotBooks
        new TextAPICache(getContext()
                , this
                , TextAPICacheMode.MOST_OFFLINE_MODE)
                .get(ApiRaldebex.BooksApi.URLGenerator.getBooksByPosition("Featured"), CACHE_NAME_HOME_BOOKS, fetchOnline);

        // Every shelf below needs a context, so a detached fragment only issues the featured
        // request.
        if (getContext() != null) {


            // latest from followed artists
            BookController.getLatestFromFollowedArtists(getContext(), bookList -> {
                // A null result leaves the shelf as it was instead of emptying it.
                if (bookList == null)
                    return;
                latestFromFollowedArtistsBookList.clear();
                latestFromFollowedArtistsBookList.addAll(bookList);
                // Only installing the adapter and toggling the title are posted to the main
                // looper; the list update and adapter construction run on the callback's thread.
                adapterLatestFromFollowedArtists = new AdapterBookBox(getContext(), latestFromFollowedArtistsBookList, this);
                ExecutorUtils.runOnMainLooper(() -> {
                    recyclerViewLatestFromFollowedArtists.setAdapter(adapterLatestFromFollowedArtists);
                    layoutTitle_LatestFromFollowedAuthors.setVisibility(latestFromFollowedArtistsBookList.size() > 0 ? View.VISIBLE : View.GONE);

                });
            });


            // continueListening
            continueListeningBookOngoingList.clear();
            // Read synchronously on the calling thread. requireContext is covered by the
            // getContext check above.
            continueListeningBookOngoingList.addAll(DBOngoingBooks.getAllBookOngoings(requireContext()));
            adapterContinueListening = new AdapterBookOngoingBox(getContext(), continueListeningBookOngoingList, this);
            recyclerViewContinueListening.setAdapter(adapterContinueListening);
            // The shelf title is hidden whenever its list is empty; the same rule applies to the
            // finished-books shelf.
            layoutTitle_ContinueListening.setVisibility(continueListeningBookOngoingList.size() > 0 ? View.VISIBLE : View.GONE);

            // listenAgain
            listenAgainBookList.clear();
            listenAgainBookList.addAll(DBFinishedBooks.getAllBooks(getContext()));
            adapterListenAgain = new AdapterBookBox(getContext(), listenAgainBookList, this);
            recyclerViewListenAgain.setAdapter(adapterListenAgain);
            layoutTitle_ListenAgain.setVisibility(listenAgainBookList.size() > 0 ? View.VISIBLE : View.GONE);

            // Your Subscription
            yourSubscriptionBookList.clear();
            yourSubscriptionBookList.addAll(DBSubscribedBooks.getAllBooks(getContext()));
            // The background thread iterates this copy, so a later refresh that clears
            // yourSubscriptionBookList cannot change the list while it is being walked.
            final List<BookBase> subscribedSnapshot = new ArrayList<>(yourSubscriptionBookList);
            new Thread(() -> {
                // The completion pass runs when the database flag asks for an update or when no
                // subscription adapter exists yet; otherwise the existing adapter is kept as is.
                if (!DBSubscribedBooks.isShouldUpdateSubscribedBooks() && adapterYourSubscription != null)
                    return;
                List<BookBase> bookList = new ArrayList<>();
                // Books for which getCompleteBook returns null are dropped. For example, with
                // three subscribed books and one null result, the shelf shows two.
                for (int i = 0; i < subscribedSnapshot.size(); i++) {
                    BookBase book = BookController.getCompleteBook(getContext(), subscribedSnapshot.get(i));
                    if (book != null)
                        bookList.add(book);
                }
                ExecutorUtils.runOnMainLooper(() -> {
                    // Its click opens the player just as onRecyclerViewItemClick does, and its
                    // long press forwards to the fragment's own handler.
                    adapterYourSubscription = new AdapterBookBox(getContext(), bookList, new RecyclerViewBookItemListener() {
                        @Override
                        public void onRecyclerViewItemClick(BookBase book) {
                            AppController.openBookPlayerActivity(getActivity(), book);
                        }

                        @Override
                        public void onRecyclerViewItemLongClick(BookBase book) {
                            FragmentBooksHome.this.onRecyclerViewItemLongClick(book);
                        }
                    });
                    adapterYourSubscription.setShowLastEpisodeName(true);
                    // The title and the list are both hidden when no completed book remains.
                    layoutTitle_YourSubscription.setVisibility(adapterYourSubscription.getItemCount() == 0 ? View.GONE : View.VISIBLE);
                    recyclerViewYourSubscription.setVisibility(adapterYourSubscription.getItemCount() == 0 ? View.GONE : View.VISIBLE);
                    recyclerViewYourSubscription.setAdapter(adapterYourSubscription);
                    // The flag is cleared only after the adapter is installed. If the thread stops
                    // before posting this block, the flag stays set and the next refresh runs the
                    // pass again.
                    DBSubscribedBooks.setShouldUpdateSubscribedBooks(false);
                });
            }).start();


        }


    }

    /**
     * Must run before any refresh, because refreshData and the cache callbacks dereference these
     * fields. onCreateView calls it before onResume triggers the first load.
     */
    private void initializeViews(View view) {
        recyclerViewFeaturedBooks = view.findViewById(R.id.recyclerViewFeaturedBooks);
        recyclerViewContinueListening = view.findViewById(R.id.recyclerViewContinueListening);
        recyclerViewListenAgain = view.findViewById(R.id.recyclerViewListenAgain);
        recyclerViewLatestFromFollowedArtists = view.findViewById(R.id.recyclerViewLatestFromFollowedArtists);
        recyclerViewYourSubscription = view.findViewById(R.id.recyclerViewYourSubscription);
        layoutAds = view.findViewById(R.id.layoutAds);
        swipeRefreshLayoutMain = view.findViewById(R.id.swipeRefreshLayoutMain);
        layoutBooks = view.findViewById(R.id.layoutBooks);
        layoutAuthors = view.findViewById(R.id.layoutAuthors);
        layoutGenres = view.findViewById(R.id.layoutGenres);
        layoutMyBooks = view.findViewById(R.id.layoutMyBooks);
        layoutTitle_ContinueListening = view.findViewById(R.id.layoutTitle_ContinueListening);
        layoutTitle_ListenAgain = view.findViewById(R.id.layoutTitle_ListenAgain);
        layoutTitle_YourSubscription = view.findViewById(R.id.layoutTitle_YourSubscription);
        layoutTitle_LatestFromFollowedAuthors = view.findViewById(R.id.layoutTitle_LatestFromFollowedAuthors);
        editTxtSearch = view.findViewById(R.id.editTxtSearch);
        // The search field and the box around it both open the search fragment.
        editTxtSearch.setOnClickListener(this::showBookSearchFragment);
        layoutSearchBoxContainer = view.findViewById(R.id.layoutSearchBoxContainer);
        layoutSearchBoxContainer.setOnClickListener(this::showBookSearchFragment);
        layoutBooks.setOnClickListener((view1) -> AppController.pushFragmentAndShowIfPossible(getActivity(), FragmentBookBooksListContent.getInstance()));
        layoutAuthors.setOnClickListener((view1) -> AppController.pushFragmentAndShowIfPossible(getActivity(), FragmentBookAuthorsList.getInstance()));
        layoutGenres.setOnClickListener((view1) -> AppController.pushFragmentAndShowIfPossible(getActivity(), FragmentBookGenreList.getInstance()));
        layoutMyBooks.setOnClickListener((view1) -> AppController.pushFragmentAndShowIfPossible(getActivity(), FragmentBookMyBooksContent.getInstance()));
        // A swipe fetches with the flag true and stops the spinner after 3000 ms whatever happens.
        // onCacheLoaded may stop it sooner.
        swipeRefreshLayoutMain.setOnRefreshListener(() -> {
            refreshData(true);
            ExecutorUtils.postOnMainLooper(() -> swipeRefreshLayoutMain.setRefreshing(false), 3000L);
        });
    }

    @Override
    public void onRecyclerViewItemClick(BookBase book) {
        AppController.openBookPlayerActivity(getActivity(), book);
    }

    @Override
    public void onRecyclerViewItemLongClick(BookBase book) {
        // The dialog needs an activity, so a detached fragment ignores long presses.
        if (getActivity() == null)
            return;
        new DialogBookOptionMenu(getActivity(), book).show();
    }

    /**
     * Skipped while detached; otherwise the ad controller fills layoutAds with a native ad.
     */
    private void showNativeAds() {
        if (getContext() == null)
            return;
        CoreAdsController.getInstance().fillWithNative(getContext(), layoutAds);
    }

    @Override
    public void onCacheLoaded(String url, String cacheName, String json) {
        // Empty payloads are ignored entirely, including the spinner reset below. After a swipe,
        // the 3000 ms timer still clears the spinner.
        if (TextUtils.isEmpty(json))
            return;
        if (CACHE_NAME_HOME_BOOKS.equals(cacheName)) {
            // A null parse result keeps the previous featured list and adapter.
            List<BookCompact> list = BookCompact.getCompactListFromJson(json);
            if (list != null) {
                hotBookList.clear();
                hotBookList.addAll(list);
                if (getActivity() != null) {
                    // Built only while attached to an activity, with the compact list converted to
                    // BookBase for the adapter.
                    adapterFeaturedBooks = new AdapterBooksTop(getActivity(), BookCompact.castToBookBase(hotBookList), this, 6);
                    ExecutorUtils.runOnMainLooper(() -> recyclerViewFeaturedBooks.setAdapter(adapterFeaturedBooks));
                }
            }


        }

        // Runs for every non-empty payload, whatever its cache name, once any adapter change has
        // been queued.
        ExecutorUtils.runOnMainLooper(() -> swipeRefreshLayoutMain.setRefreshing(false));
    }

    @Override
    public void onCacheError(String url, String cacheName, Exception e) {
        // Errors are passed to the shared utility and any loading dialog is dismissed. The shelves
        // keep their previous contents.
        Utility.handleTextApiCacheException(getContext(), e);
        DialogLoading.dismiss();
    }

    private void showBookSearchFragment(View view) {
        AppController.pushFragmentAndShowIfPossible(getActivity(), FragmentBookSearchMain.getInstance());
    }

    /**
     * Returns false for every back press.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public String getBaseHeaderTitle() {
        // The literal below is used only when no context is available to read the string resource.
        if (getContext() != null)
            return getContext().getString(R.string.txt_books);
        return "Books";
    }
}
