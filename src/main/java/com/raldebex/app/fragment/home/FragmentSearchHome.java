/*
 * Runs a search screen in which typed text is debounced into a remote search, and the results are
 * shown on four tabbed pages: artists, songs, videos and albums. Every edit first clears the shown
 * results and switches between the recent-searches list (when the field is blank) and the results
 * pager. A Timer waits DELAY_MS after the last edit, then posts the search through the handler to
 * the main thread. The keyboard's search action instead cancels that timer and searches at once.
 * search() shows a loading dialog and asks TextAPICache for the response. onCacheLoaded applies it
 * only if it still matches the field's text. Each search also stores the query through
 * SearchHistoryController.
 */
package com.raldebex.app.fragment.home;

import android.content.res.Resources;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.raldebex.app.R;
import com.raldebex.app.adapter.AdapterRecentSearches;
import com.raldebex.app.ads.helpers.AdmobAdHelper;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.api.objects.ApiSearch;
import com.raldebex.app.controller.persist.SearchHistoryController;
import com.raldebex.app.customView.DialogLoading;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.fragment.home.search.FragmentSearchedAlbums;
import com.raldebex.app.fragment.home.search.FragmentSearchedArtists;
import com.raldebex.app.fragment.home.search.FragmentSearchedSongs;
import com.raldebex.app.fragment.home.search.FragmentSearchedVideos;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.interfaces.RecyclerViewRecentSearchItemListener;
import com.raldebex.app.objects.Album;
import com.raldebex.app.objects.Artist;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.VideoMedia;
import com.raldebex.app.raw_data.json.GsonManager;
import com.raldebex.app.utils.Utility;

import ir.dranenix.executor_support.ExecutorUtils;
import ir.dranenix.text_api_cache_auto.TextAPICache;
import ir.dranenix.text_api_cache_auto.TextAPICacheListener;
import ir.dranenix.text_api_cache_auto.TextAPICacheMode;
import ir.dranenix.text_api_cache_auto.exceptions.InternetNotAvailableException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class FragmentSearchHome extends FragmentCustomized implements TextView.OnEditorActionListener,
        TextWatcher, TextAPICacheListener, IHeaderBaseTitled, RecyclerViewRecentSearchItemListener {

    private static final String TAG = "FragmentSearchHome";

    /**
     * Debounce wait in milliseconds between the last edit and the search; within this class it is
     * only ever reassigned to 1500.
     */
    private static int DELAY_MS = 1500;

    //Controls
    private LinearLayout layoutEditContainer;
    private FrameLayout layoutAds;
    private EditText editTxtSearch;
    private TextView txtEditDone;
    private ImageView imgCancel;
    private TextView txtEmpty;
    private LinearLayout layoutRecentSearchesHeader;
    private FrameLayout layoutDividerMain;
    private RecyclerView recyclerViewRecentSearches;
    private TabLayout tabLayoutMain;
    private ViewPager viewPagerMain;

    /**
     * Rebuilt by each refresh while the field is blank, and null until the first such refresh,
     * which is why the edit toggle checks it.
     */
    private AdapterRecentSearches adapterRecentSearches;
    /**
     * Created in initializeViews on the thread running onCreateView, so posting to it moves Timer
     * callbacks off the Timer's background thread onto that thread.
     */
    private Handler handler;
    /**
     * Pending debounce timer, or null when no search is scheduled; unsearchTimer cancels it and
     * resets it to null.
     */
    private Timer searchTimer = null;

    public static FragmentSearchHome getInstance() {
        return new FragmentSearchHome();
    }

    public FragmentSearchHome() {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_home, container, false);

        initializeViews(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showAds();
        refreshRecentSearches();
    }

    private void showAds() {
        if (layoutAds == null) return;
        if (getContext() == null) return;
        AdView adViewBannerAd = new AdView(getContext());
        adViewBannerAd.setAdSize(AdSize.LARGE_BANNER);
        adViewBannerAd.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id_test));

        AdRequest adRequest = AdmobAdHelper.getAdRequest();
        adViewBannerAd.loadAd(adRequest);

        adViewBannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                layoutAds.setVisibility(View.VISIBLE);
            }
        });

        layoutAds.addView(adViewBannerAd);
    }

    private void initializeViews(View view) {
        layoutEditContainer = view.findViewById(R.id.layoutEditContainer);
        txtEditDone = view.findViewById(R.id.txtEditDone);
        editTxtSearch = view.findViewById(R.id.editTxtSearch);
        // Makes the keyboard's action key report IME_ACTION_SEARCH, the only action onEditorAction
        // handles.
        editTxtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editTxtSearch.setOnEditorActionListener(this);
        // From here on every text change, including setText calls made in this class, runs
        // onTextChanged and afterTextChanged.
        editTxtSearch.addTextChangedListener(this);
        imgCancel = view.findViewById(R.id.imgCancel);
        txtEmpty = view.findViewById(R.id.txtEmpty);
        viewPagerMain = view.findViewById(R.id.viewPagerMain);
        tabLayoutMain = view.findViewById(R.id.tabLayoutMain);
        recyclerViewRecentSearches = view.findViewById(R.id.recyclerViewMain);
        layoutRecentSearchesHeader = view.findViewById(R.id.layoutRecentSearchesHeader);
        layoutDividerMain = view.findViewById(R.id.layoutDividerMain);

        handler = new Handler();

        // Clearing the text already fires the watcher; the explicit refresh then rebuilds the
        // history list with delete mode off.
        imgCancel.setOnClickListener(v -> {
            editTxtSearch.setText("");
            refreshRecentSearches();
        });

        layoutEditContainer.setOnClickListener(v -> {
            if (adapterRecentSearches == null) return;
            // toggleShowDelete's returned flag picks the label: true shows the "done" text, false
            // shows the "edit" text.
            txtEditDone.setText(adapterRecentSearches.toggleShowDelete() ? getResources().getString(R.string.txt_done) : getResources().getString(R.string.txt_edit));
        });


        // The TabLayout rebuilds its tabs whenever the pager gets a new adapter, so every
        // setAdapter call below is followed by setting the icons and labels again.
        tabLayoutMain.setupWithViewPager(viewPagerMain);
        // A limit of 4 keeps all four result pages alive while switching between tabs.
        viewPagerMain.setOffscreenPageLimit(4);
    }

    private void refreshRecentSearches() {
        refreshRecentSearches(false);
    }

    /**
     * Only a field whose trimmed text is empty counts as "not searching"; for example "  " shows
     * the history list, while "a" hides the list, its header, its divider and the empty text.
     * showDelete is passed into the new adapter so that delete mode survives a rebuild.
     */
    private void refreshRecentSearches(boolean showDelete) {
        if (getContext() == null) return;
        List<String> recentSearches = SearchHistoryController.getAllHistory(getContext());

        if (editTxtSearch.getText().toString().trim().length() == 0) {
            //Not Searching Now
            recyclerViewRecentSearches.setVisibility(View.VISIBLE);
            //Set Adapter
            adapterRecentSearches = new AdapterRecentSearches(getContext(), recentSearches, this, showDelete);
            recyclerViewRecentSearches.setAdapter(adapterRecentSearches);
            txtEmpty.setVisibility(recentSearches.size() == 0 ? View.VISIBLE : View.GONE);

            // An empty history shows txtEmpty and hides the header and divider; any stored entry
            // reverses all three.
            if (recentSearches.size() == 0) {
                layoutRecentSearchesHeader.setVisibility(View.GONE);
                layoutDividerMain.setVisibility(View.GONE);
            } else {
                layoutRecentSearchesHeader.setVisibility(View.VISIBLE);
                layoutDividerMain.setVisibility(View.VISIBLE);
            }
        } else {
            //Searching
            recyclerViewRecentSearches.setVisibility(View.GONE);
            layoutRecentSearchesHeader.setVisibility(View.GONE);
            layoutDividerMain.setVisibility(View.GONE);
            txtEmpty.setVisibility(View.GONE);
        }

    }

    /**
     * Consumes only the search action (returns true); any other action returns false so the
     * default handling runs. The length check is made on the untrimmed text, so "  " passes it,
     * but search() then gets "" and returns early, and the history add is skipped because the
     * trimmed text is empty.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                String query = editTxtSearch.getText().toString();
                if (query.length() >= 1) {
                    //Hide Keyboard first
                    Utility.hideKeyboard(getContext(), editTxtSearch);
                    //Cancel unsearch timer
                    unsearchTimer();

                    //Search
                    search(query.trim());
                    //Add New Search History
                    if (!TextUtils.isEmpty(editTxtSearch.getText().toString().trim()) && getContext() != null) {
                        SearchHistoryController.addNewHistory(getContext(), editTxtSearch.getText().toString().trim());
                    }
                }
                //Refresh Recent Searches
                refreshRecentSearches();
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Required by TextWatcher; nothing is needed before the change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Clears the results on every change so that results for the old text never stay visible
     * beside the new text.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        refreshRecentSearches();
        clearSearchResults();
    }

    /**
     * Each non-blank edit replaces the pending timer, so only the last edit inside the delay
     * window searches. For example, typing "a", "ab" and "abc" 500 ms apart searches "abc" alone,
     * 1500 ms after the last keystroke.
     */
    @Override
    public void afterTextChanged(Editable s) {
        final String qq = s.toString().trim();

        //Refresh Recent Searches
        refreshRecentSearches();

        if (qq.length() == 0) return;

        //Cancel unsearch timer
        unsearchTimer();

        searchTimer = new Timer();
        searchTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's own thread, so the search, the view reads
                // and the history write are posted to the handler. The history entry uses the
                // field's text at firing time, not qq.
                handler.post(() -> {
                    DELAY_MS = 1500;
                    search(qq);
                    //Add New Search Query to History
                    if (!TextUtils.isEmpty(editTxtSearch.getText().toString()) && getContext() != null) {
                        SearchHistoryController.addNewHistory(getContext(), editTxtSearch.getText().toString());
                    }
                });
            }
        }, DELAY_MS);
    }

    /**
     * cancel drops the scheduled task and purge removes it from the timer's queue; setting the
     * field to null makes further calls do nothing until a new timer is made.
     */
    private void unsearchTimer() {
        if (searchTimer != null) {
            try {
                searchTimer.cancel();
                searchTimer.purge();
            } catch (Exception e) {
                e.printStackTrace();
            }
            searchTimer = null;
        }
    }


    /**
     * Installs an adapter of four pages backed by empty lists, then restores the tab icons and
     * labels. If fewer than four tabs exist, requireNonNull throws, and the exception is caught
     * and printed.
     */
    private void clearSearchResults() {
        List<SongMedia> emptyMedias = new ArrayList<>();
        List<VideoMedia> emptyVideoMedias = new ArrayList<>();
        List<Artist> emptyArtists = new ArrayList<>();
        List<Album> emptyAlbums = new ArrayList<>();
        try {
            viewPagerMain.setAdapter(new SectionPageAdapter(getChildFragmentManager(), emptyMedias, emptyVideoMedias, emptyArtists, emptyAlbums));
            Objects.requireNonNull(tabLayoutMain.getTabAt(0)).setIcon(R.drawable.ic_person);
            Objects.requireNonNull(tabLayoutMain.getTabAt(1)).setIcon(R.drawable.ic_music_note);
            Objects.requireNonNull(tabLayoutMain.getTabAt(2)).setIcon(R.drawable.ic_video_camera);
            Objects.requireNonNull(tabLayoutMain.getTabAt(3)).setIcon(R.drawable.ic_album);
            Objects.requireNonNull(tabLayoutMain.getTabAt(0)).setText(R.string.txt_artists);
            Objects.requireNonNull(tabLayoutMain.getTabAt(1)).setText(R.string.txt_songs);
            Objects.requireNonNull(tabLayoutMain.getTabAt(2)).setText(R.string.txt_videos);
            Objects.requireNonNull(tabLayoutMain.getTabAt(3)).setText(R.string.txt_albums);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty query is ignored. Otherwise the loading dialog is shown and the request is started
     * with the query as the cache name, which onCacheLoaded later compares with the field. The old
     * results are then cleared while the response is pending.
     */
    private void search(String query) {
        if (TextUtils.isEmpty(query)) return;
        DialogLoading.show(getContext());
        new TextAPICache(getContext(), this, TextAPICacheMode.MOST_OFFLINE_MODE)
                .get(ApiRaldebex.URLGenerator.getSearch(query, "100"), query);
        //Clear Search Result
        clearSearchResults();
    }

    /**
     * Discards the response if the trimmed field text no longer equals the query it was requested
     * for (the user typed on), or if the content is empty; the loading dialog is dismissed on the
     * main looper in either case.
     */
    @Override
    public void onCacheLoaded(String url, String cacheName, String content) {
        if (!editTxtSearch.getText().toString().trim().equals(cacheName) || TextUtils.isEmpty(content)) {
            ExecutorUtils.runOnMainLooper(DialogLoading::dismiss);
            return;
        }
        // Parses the JSON body with the shared Gson instance; a null result ends the same way as a
        // stale response.
        ApiSearch apiSearch = GsonManager.gsonDefault.fromJson(content, ApiSearch.class);

        if (apiSearch == null) {
            ExecutorUtils.runOnMainLooper(DialogLoading::dismiss);
            return;
        }

        // All pager and tab updates are run through the main looper, and the loading dialog is
        // dismissed after them.
        ExecutorUtils.tryRunOnMainLooper(() -> {
            viewPagerMain.setAdapter(new SectionPageAdapter(getChildFragmentManager(), apiSearch.getSongMedias(), apiSearch.getVideoMedias(), apiSearch.getArtists(), apiSearch.getAlbums()));
            Objects.requireNonNull(tabLayoutMain.getTabAt(0)).setIcon(R.drawable.ic_person);
            Objects.requireNonNull(tabLayoutMain.getTabAt(1)).setIcon(R.drawable.ic_music_note);
            Objects.requireNonNull(tabLayoutMain.getTabAt(2)).setIcon(R.drawable.ic_video_camera);
            Objects.requireNonNull(tabLayoutMain.getTabAt(3)).setIcon(R.drawable.ic_album);
            Objects.requireNonNull(tabLayoutMain.getTabAt(0)).setText(R.string.txt_artists);
            Objects.requireNonNull(tabLayoutMain.getTabAt(1)).setText(R.string.txt_songs);
            Objects.requireNonNull(tabLayoutMain.getTabAt(2)).setText(R.string.txt_videos);
            Objects.requireNonNull(tabLayoutMain.getTabAt(3)).setText(R.string.txt_albums);


            // Moves to the first non-empty tab in the order artists, songs, videos, albums. For
            // example, with no artists, no songs and 3 videos, the pager goes 0 → 1 → 2 and stays
            // on videos. If all four lists are empty, it goes around to 3 and then back to 0.
            if (apiSearch.getArtists() == null || apiSearch.getArtists().size() == 0) {
                viewPagerMain.setCurrentItem(1);
            }
            if (viewPagerMain.getCurrentItem() == 1 && (apiSearch.getSongMedias() == null || apiSearch.getSongMedias().size() == 0)) {
                viewPagerMain.setCurrentItem(2);
            }
            if (viewPagerMain.getCurrentItem() == 2 && (apiSearch.getVideoMedias() == null || apiSearch.getVideoMedias().size() == 0)) {
                viewPagerMain.setCurrentItem(3);
            }
            if (viewPagerMain.getCurrentItem() == 3 && (apiSearch.getAlbums() == null || apiSearch.getAlbums().size() == 0)) {
                viewPagerMain.setCurrentItem(0);
            }
            ExecutorUtils.runOnMainLooper(DialogLoading::dismiss);
        });

    }

    /**
     * Only a missing connection shows a message; the loading dialog is dismissed for every error.
     */
    @Override
    public void onCacheError(String url, String cacheName, Exception e) {
        if (e instanceof InternetNotAvailableException) {
            Utility.showInternetNotAvailableError(getContext());
        }
        DialogLoading.dismiss();
    }

    /**
     * Setting the text fires the watcher, so a tapped history entry is searched after the usual
     * debounce delay.
     */
    @Override
    public void onRecyclerViewItemClick(String query) {
        editTxtSearch.setText(query);
    }

    /**
     * Refreshes with showDelete true so that the rebuilt list stays in delete mode after an entry
     * is removed.
     */
    @Override
    public void onRecyclerViewItemDeleteClick(String query) {
        if (getContext() == null) return;
        SearchHistoryController.deleteHistory(getContext(), query);
        refreshRecentSearches(true);
    }

    @Override
    public String getBaseHeaderTitle() {
        // Falls back to the literal "Search" when the fragment has no context.
        return getContext() != null ? getContext().getString(R.string.txt_search) : "Search";
    }

    /**
     * Holds four fixed pages in the order artists, songs, videos, albums; this order must match
     * tab indices 0–3 used for the icons, the labels and the fallback chain in onCacheLoaded.
     */
    private class SectionPageAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragmentList = new ArrayList<>();

        SectionPageAdapter(FragmentManager fm, List<SongMedia> searchedSongMedias, List<VideoMedia> searchedVideoMedias, List<Artist> searchedArtists, List<Album> searchedAlbums) {
            super(fm);
            fragmentList.add(FragmentSearchedArtists.getInstance(searchedArtists));
            fragmentList.add(FragmentSearchedSongs.getInstance(searchedSongMedias));
            fragmentList.add(FragmentSearchedVideos.getInstance(searchedVideoMedias));
            fragmentList.add(FragmentSearchedAlbums.getInstance(searchedAlbums));
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

}
