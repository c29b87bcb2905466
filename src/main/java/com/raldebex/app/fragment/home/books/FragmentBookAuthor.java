/*
 * Shows one author's page: name, expandable description, portrait with a blurred copy as backdrop,
 * a follow toggle and the author's books. The author JSON from getInstance is parsed in onCreate.
 * Each onResume first draws from that copy, then asks TextAPICache for the full author record.
 * onCacheLoaded swaps in the fetched author and rebuilds the views and book list on the main
 * looper. Pull to refresh repeats the request with forceOnline set, and the follow label is kept
 * in step with DBFollowedAuthors.
 */
package com.raldebex.app.fragment.home.books;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hungnc.expandabletextview.ExpandableTextView;
import com.raldebex.app.R;
import com.raldebex.app.adapter.book.AdapterBooksFullWidthListClassic;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.book.database.DBFollowedAuthors;
import com.raldebex.app.book.objects.base.BookAuthorBase;
import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.ui.UIController;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;
import com.raldebex.app.dialogs.DialogBookOptionMenu;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.interfaces.RecyclerViewBookItemListener;
import com.raldebex.app.utils.ImageLoaderUtility;
import com.raldebex.app.utils.Utility;

import ir.dranenix.executor_support.ExecutorUtils;
import ir.dranenix.logger.Log;
import ir.dranenix.text_api_cache_auto.TextAPICache;
import ir.dranenix.text_api_cache_auto.TextAPICacheListener;
import ir.dranenix.text_api_cache_auto.TextAPICacheMode;
import ir.dranenix.text_api_cache_auto.exceptions.InternetNotAvailableException;

import jp.wasabeef.blurry.Blurry;

public class FragmentBookAuthor extends FragmentCustomized
        implements TextAPICacheListener,
        RecyclerViewBookItemListener,
        IHeaderBaseTitled {
    private static final String TAG = "FragmentBookAuthor";

    /**
     * Stores the author as JSON under KEY_AUTHOR so the fragment can be rebuilt from its
     * arguments; handleArguments reads it back in onCreate.
     */
    public static FragmentBookAuthor getInstance(BookAuthorBase bookAuthorBase) {
        FragmentBookAuthor result = new FragmentBookAuthor();

        Bundle bundle = new Bundle();
        bundle.putString(KEY_AUTHOR, bookAuthorBase.getJson());
        result.setArguments(bundle);

        return result;
    }



    //controller
    private BookAuthorBase bookAuthorBase = null;



    //GUI
    private SwipeRefreshLayout
            swipeRefreshLayoutMain;
    private RecyclerView
            recyclerViewMain;
    private AdapterBooksFullWidthListClassic
            adapterMain;
    private ImageView
            imgBack,
            imgBackgroundBlur;
    private TextView
            txtAuthorName,
            txtFollowUnfollow;
    private ExpandableTextView
            txtExAuthorDescription;
    private ImageViewRoundedSquaredCustom
            imgAuthorImage;





    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleArguments();
    }



    @Override
    public void onResume() {
        super.onResume();
        // The request goes out before the views are filled, so the first paint uses the argument
        // copy and the reply, when it arrives, redraws over it.
        refreshData();
        fillStaticViews();
    }



    private void refreshData() {
        refreshData(false);
    }
    /**
     * Passes this fragment as the listener, so replies arrive in onCacheLoaded or onCacheError;
     * forceOnline is true only on the swipe-to-refresh path.
     */
    private void refreshData(boolean forceOnline) {
        new TextAPICache(getContext(), this, TextAPICacheMode.MOST_OFFLINE_MODE)
                .get(ApiRaldebex.BooksApi.URLGenerator.getAuthorById(bookAuthorBase.getId()), forceOnline);
    }



    private void fillStaticViews() {
        // Returns early while detached or when no author was parsed, leaving the views as they
        // are.
        if (bookAuthorBase == null || getContext() == null) {
            return;
        }

        txtAuthorName.setText(bookAuthorBase.getName());
        txtExAuthorDescription.setText(bookAuthorBase.getDesc());
        // Once the portrait bitmap loads, the same image is blurred into the background view; the
        // context is checked again because the callback can run after the fragment detaches.
        ImageLoaderUtility.loadImage(bookAuthorBase.getImageLinkStandard(), imgAuthorImage, bitmap -> {
            if (getContext() == null) { return; }
            Blurry.with(getContext())
                    .sampling(UIController.BLURRING_SAMPLING)
                    .radius(UIController.BLURRING_RADIUS)
                    .from(bitmap)
                    .into(imgBackgroundBlur);
        });
        refreshFollowUnfollow();
    }

    /**
     * Each of the three failure cases (no arguments, empty JSON, JSON that does not parse) shows
     * the same toast and pops this fragment; the last case needs no return because it is the final
     * step.
     */
    private void handleArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            Utility.toastLong(getContext(), getResources().getString(R.string.toast_author_not_found));
            AppController.popUpTheFragmentStackIfPossible(this);
            return;
        }
        String bookAuthorJson = bundle.getString(KEY_AUTHOR);
        if (TextUtils.isEmpty(bookAuthorJson)) {
            Utility.toastLong(getContext(), getResources().getString(R.string.toast_author_not_found));
            AppController.popUpTheFragmentStackIfPossible(this);
            return;
        }

        this.bookAuthorBase = BookAuthorBase.getFromJson(bookAuthorJson);
        if (this.bookAuthorBase == null) {
            Utility.toastLong(getContext(), getResources().getString(R.string.toast_author_not_found));
            AppController.popUpTheFragmentStackIfPossible(this);
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_book_author, container, false);
        return initializeViews(v);
    }

    private View initializeViews(View v) {
        swipeRefreshLayoutMain = v.findViewById(R.id.swipeRefreshLayoutMain);
        // The spinner is cleared after 3000 ms whatever happens, and onCacheError may clear it
        // sooner; onCacheLoaded does not touch it.
        swipeRefreshLayoutMain.setOnRefreshListener(() -> {
            new Handler().postDelayed(() -> swipeRefreshLayoutMain.setRefreshing(false), 3000);
            refreshData(true);
        });

        imgBack = v.findViewById(R.id.imgBack);
        imgBack.setOnClickListener(v1 -> AppController.popUpTheFragmentStackIfPossible(this));

        imgBackgroundBlur = v.findViewById(R.id.imgBackgroundBlur);
        imgAuthorImage = v.findViewById(R.id.imgAuthorImage);

        txtAuthorName = v.findViewById(R.id.txtAuthorName);
        txtExAuthorDescription = v.findViewById(R.id.txtExAuthorDescription);

        txtFollowUnfollow = v.findViewById(R.id.txtFollowUnfollow);
        txtFollowUnfollow.setOnClickListener(v1 -> {
            if (getContext() == null) { return; }
            // toggleAuthor returns the new state, so the label is set from that result without
            // another database lookup.
            boolean followed = DBFollowedAuthors.toggleAuthor(getContext(), bookAuthorBase);
            refreshFollowUnfollow(followed);
        });

        recyclerViewMain = v.findViewById(R.id.recyclerViewMain);

        return v;
    }

    private void refreshFollowUnfollow() {
        if (getContext() == null) { return; }
        refreshFollowUnfollow(DBFollowedAuthors.doesAuthorExist(getContext(), bookAuthorBase));
    }
    private void refreshFollowUnfollow(boolean followed) {
        // The text names the action a tap will take: a followed author shows the unfollow string,
        // an unfollowed one the follow string.
        txtFollowUnfollow.setText(getResources().getString(followed ? R.string.txt_unfollow : R.string.txt_follow));
    }



    @Override
    public void onCacheLoaded(String url, String cacheName, String cacheData) {
        // Empty or unparsable data leaves the current author and the views untouched.
        if (TextUtils.isEmpty(cacheData)) {
            return;
        }

        BookAuthorBase newBookAuthorBase = BookAuthorBase.getFromJson(cacheData);
        if (newBookAuthorBase == null) {
            return;
        }

        this.bookAuthorBase = newBookAuthorBase;
        Log.d(TAG, "onCacheLoaded: flag-author:\n" + bookAuthorBase.getJson());

        // View work is posted to the main looper rather than run on the callback's thread; a new
        // adapter is built for each reply, and the author name is hidden on rows because every
        // book listed here belongs to this author.
        ExecutorUtils.runOnMainLooper(() -> {
            fillStaticViews();
            adapterMain = new AdapterBooksFullWidthListClassic(getContext(), bookAuthorBase.getBookList(), this)
                    .setShowAuthorName(false);
            recyclerViewMain.setAdapter(adapterMain);
        });
    }

    @Override
    public void onCacheError(String url, String cacheName, Exception e) {
        // Does nothing once the fragment has no activity; only a missing-connection error is shown
        // to the user, while other errors just stop the spinner.
        if (getActivity() == null) { return; }
        ExecutorUtils.runOnMainLooper(() -> {
            if (swipeRefreshLayoutMain.isRefreshing()) {
                swipeRefreshLayoutMain.setRefreshing(false);
            }
            if (e instanceof InternetNotAvailableException) {
                Utility.showInternetNotAvailableError(getContext());
            }
        });
    }



    @Override
    public void onRecyclerViewItemClick(@Nullable BookBase bookBase) {
        if (getActivity() == null) { return; }
        // A tap opens the player for that book, and a long press opens the option dialog.
        AppController.openBookPlayerActivity(getActivity(), bookBase);
    }

    @Override
    public void onRecyclerViewItemLongClick(@Nullable BookBase bookBase) {
        if (getActivity() == null) { return; }
        new DialogBookOptionMenu(getActivity(), bookBase).show();
    }



    private static final String KEY_AUTHOR = "KEY_AUTHOR";
}
