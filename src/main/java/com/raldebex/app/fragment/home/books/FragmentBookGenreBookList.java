/*
 * Shows the books of one genre. The genre travels as JSON through the argument bundle and is
 * parsed in onCreate. Each onResume asks TextAPICache for the genre's books, and the JSON comes
 * back through onCacheLoaded, which replaces the list and installs a new adapter on the main
 * thread. A tap opens the player and a long press opens the book options dialog.
 */
package com.raldebex.app.fragment.home.books;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.raldebex.app.R;
import com.raldebex.app.adapter.book.AdapterBookBoxPrime;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.book.objects.base.BookGenreBase;
import com.raldebex.app.book.objects.compact.BookCompact;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.dialogs.DialogBookOptionMenu;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.interfaces.RecyclerViewBookItemListener;
import com.raldebex.app.raw_data.json.GsonManager;
import com.raldebex.app.utils.Utility;

import ir.dranenix.executor_support.ExecutorUtils;
import ir.dranenix.text_api_cache_auto.TextAPICache;
import ir.dranenix.text_api_cache_auto.TextAPICacheListener;
import ir.dranenix.text_api_cache_auto.TextAPICacheMode;

import java.util.ArrayList;
import java.util.List;

public class FragmentBookGenreBookList extends FragmentCustomized implements TextAPICacheListener, IHeaderBaseTitled, RecyclerViewBookItemListener {

    /**
     * Bundle key under which getInstance stores the genre's JSON form and handleArguments reads it
     * back.
     */
    private static final String KEY_BOOK_GENRE_BASE ="KEY_BOOK_GENRE_BASE" ;
    private RecyclerView recyclerViewMain;

    private AdapterBookBoxPrime adapterMain;

    private final List<BookCompact> bookCompactList=new ArrayList<>();

    private BookGenreBase bookGenreBase=null;


    public static FragmentBookGenreBookList getInstance(BookGenreBase bookGenreBase) {
        final FragmentBookGenreBookList fragmentBookGenreBookList=new FragmentBookGenreBookList();
        Bundle bundle=new Bundle();
        bundle.putString(KEY_BOOK_GENRE_BASE,bookGenreBase.getJson());
        fragmentBookGenreBookList.setArguments(bundle);
        return fragmentBookGenreBookList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleArguments();
    }

    /**
     * There are three failure cases: a missing bundle, an empty JSON string, or JSON that
     * BookGenreBase.getFromJson turns into null. Each shows the same toast and asks AppController
     * to pop this fragment off the stack, and in all three bookGenreBase is left null.
     */
    private void handleArguments() {
        final Bundle bundle=getArguments();

        if (bundle==null) {
            Utility.toastLong(getContext(), getResources().getString(R.string.toast_genre_couldnt_be_found));
            AppController.popUpTheFragmentStackIfPossible(this);
            return;
        }

        final String genreJson= bundle.getString(KEY_BOOK_GENRE_BASE);

        if (TextUtils.isEmpty(genreJson)) {
            Utility.toastLong(getContext(), getResources().getString(R.string.toast_genre_couldnt_be_found));
            AppController.popUpTheFragmentStackIfPossible(this);
            return;
        }

        bookGenreBase=BookGenreBase.getFromJson(genreJson);

        if (bookGenreBase==null) {
            Utility.toastLong(getContext(), getResources().getString(R.string.toast_genre_couldnt_be_found));
            AppController.popUpTheFragmentStackIfPossible(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initializeViews(inflater.inflate(R.layout.fragment_book_genre_book_list, container, false));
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

        // The genre name and the numbers 0 and Integer.MAX_VALUE go to the URL generator. The
        // cache runs in MOST_OFFLINE_MODE and answers only through the listener callbacks below.
        new TextAPICache(getContext(), this, TextAPICacheMode.MOST_OFFLINE_MODE)
                .get(ApiRaldebex.BooksApi.URLGenerator.getBooksByGenre(bookGenreBase.getName(),0,Integer.MAX_VALUE));
    }

    @Override
    public String getBaseHeaderTitle() {
        // Falls back to a fixed English title while no genre has been parsed.
        return bookGenreBase==null ? "Books Genre" : bookGenreBase.getName();
    }

    @Override
    public void onCacheLoaded(String sourceLink, String subLink, final String json) {

        // Gson parses into a list through a TypeToken because a generic list type cannot be
        // written as a class literal. A null result, such as from a JSON null body, returns early
        // and leaves the current list and adapter untouched.
        final List<BookCompact>newList= GsonManager.gsonDefault.fromJson(json, new TypeToken<List<BookCompact>>(){}.getType());

        if (newList==null)
            return;

        bookCompactList.clear();
        bookCompactList.addAll(newList);

        adapterMain=new AdapterBookBoxPrime(getContext(), BookCompact.castToBookBase(bookCompactList),this);

        // The adapter is built here but attached through the main looper, because views may only
        // be changed on the UI thread and this callback may run off it.
        ExecutorUtils.runOnMainLooper(()->recyclerViewMain.setAdapter(adapterMain));
    }

    @Override
    public void onCacheError(String sourceLink, String subLink, Exception exception) {
        Utility.handleTextApiCacheException(getContext(),exception);
    }

    @Override
    public void onRecyclerViewItemClick(BookBase bookBase) {
        AppController.openBookPlayerActivity(getActivity(),bookBase);
    }

    @Override
    public void onRecyclerViewItemLongClick(BookBase bookBase) {
        if (getActivity()==null)
            return;
        new DialogBookOptionMenu(getActivity(),bookBase).show();
    }
}
