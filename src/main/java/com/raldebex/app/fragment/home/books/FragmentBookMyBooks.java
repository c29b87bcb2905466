/*
 * Lists the books saved in DBMyBooks. Each onResume reloads every book from the database, builds a
 * fresh adapter and shows an empty-state text when nothing is saved. A tap opens the player. A
 * long press opens the options dialog, whose removal callback deletes the book from the database
 * and reloads the list.
 */
package com.raldebex.app.fragment.home.books;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.book.AdapterBooksFullWidthListClassic;
import com.raldebex.app.book.database.DBMyBooks;
import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.dialogs.DialogBookOptionMenu;
import com.raldebex.app.interfaces.RecyclerViewBookItemListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentBookMyBooks extends FragmentCustomized implements RecyclerViewBookItemListener {

    private RecyclerView recyclerViewMain;

    private TextView txtEmptySuggestedPlaylist;
    private AdapterBooksFullWidthListClassic adapterMain;
    /**
     * Replaced, not refilled, on each refresh by the list DBMyBooks returns.
     */
    private List<BookBase> bookBaseList = new ArrayList<>();

    public static FragmentBookMyBooks getInstance() {
        return new FragmentBookMyBooks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initializeViews(inflater.inflate(R.layout.fragment_book_my_books, container, false));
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
        // Without a context the database cannot be read, so the refresh is skipped and the old
        // rows stay.
        if (getContext()==null)
            return;

        bookBaseList = DBMyBooks.getAllBooks(getContext());

        adapterMain = new AdapterBooksFullWidthListClassic(getContext(), bookBaseList,this);
        recyclerViewMain.setAdapter(adapterMain);

        // Zero books shows the empty text, and any other count hides it with GONE, which also
        // frees its layout space.
        txtEmptySuggestedPlaylist.setVisibility(bookBaseList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRecyclerViewItemClick(BookBase bookBase) {

        if (getActivity()==null)
            return;

        AppController.openBookPlayerActivity(getActivity(), bookBase);
    }

    @Override
    public void onRecyclerViewItemLongClick(BookBase bookBase) {

        if (getActivity()==null)
            return;

        // The callback removes the book and then refreshes, so the row disappears without waiting
        // for the next onResume. The final true is passed straight to the dialog.
        new DialogBookOptionMenu(getActivity(), bookBase, base1 -> {
            DBMyBooks.removeBook(getActivity(),base1);
            refreshData();
        }, true).show();
    }
}
