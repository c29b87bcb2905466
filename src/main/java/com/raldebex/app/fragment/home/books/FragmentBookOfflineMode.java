/*
 * Lists books stored for offline use in DBOfflineBooks. Each onResume reloads them, converts them
 * with BookOffline.cast2BookBase for the shared list adapter, and sets the empty-state text by
 * count. A tap opens the player. A long press opens the options dialog, whose callback removes the
 * book from the offline database and refreshes the list.
 */
package com.raldebex.app.fragment.home.books;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.book.AdapterBooksFullWidthListClassic;
import com.raldebex.app.book.database.DBOfflineBooks;
import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.book.objects.offline.BookOffline;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.dialogs.DialogBookOptionMenu;
import com.raldebex.app.interfaces.RecyclerViewBookItemListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentBookOfflineMode extends FragmentCustomized implements RecyclerViewBookItemListener {

    private RecyclerView recyclerViewMain;
    private TextView txtEmptySuggestedPlaylist;

    private AdapterBooksFullWidthListClassic adapterMain;

    /**
     * Holds the offline objects while the adapter receives the converted BookBase list, and the
     * count for the empty text comes from this list.
     */
    private List<BookOffline> bookOfflineList = new ArrayList<>();

    public static FragmentBookOfflineMode getInstance() {
        return new FragmentBookOfflineMode();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initializeViews(inflater.inflate(R.layout.fragment_book_offline_mode, container, false));
    }

    private View initializeViews(View view) {
        recyclerViewMain = view.findViewById(R.id.recyclerViewMain);
        txtEmptySuggestedPlaylist = view.findViewById(R.id.txtEmptySuggestedPlaylist);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    private void refreshData() {
        // Returns when detached, since both the database read and the adapter need a context.
        if (getContext()==null)
            return;

        bookOfflineList = DBOfflineBooks.getAllBookOfflines(getContext());
        adapterMain = new AdapterBooksFullWidthListClassic(getContext(), BookOffline.cast2BookBase(bookOfflineList),this);
        recyclerViewMain.setAdapter(adapterMain);

        txtEmptySuggestedPlaylist.setVisibility(bookOfflineList.size() == 0 ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onRecyclerViewItemClick(BookBase bookBase) {
        // A null activity, such as after the fragment is detached, ends the tap with no action.
        Activity activity=getActivity();

        if (activity==null)
            return;

        AppController.openBookPlayerActivity(getActivity(), bookBase);
    }

    @Override
    public void onRecyclerViewItemLongClick(BookBase bookBase) {
        Activity activity=getActivity();
        if (activity==null)
            return;

        // Removing and then calling refreshData reloads from the database, so the row and the
        // empty text update at once.
        new DialogBookOptionMenu(getActivity(), bookBase, base -> {
            DBOfflineBooks.removeBookOffline(getActivity(),base);
            refreshData();
        }, true).show();
    }
}
