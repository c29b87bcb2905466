/*
 * Lists the books from a book search result in a RecyclerView. getInstance stores the list in a
 * static field shared by all instances, and each onResume builds a new adapter from it. Tapping a
 * book opens the player, and a long press opens an options menu for that book.
 */
package com.raldebex.app.fragment.home.books;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.book.AdapterBooksFullWidthListClassic;
import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.dialogs.DialogBookOptionMenu;
import com.raldebex.app.interfaces.RecyclerViewBookItemListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentBookSearchedBook extends FragmentCustomized
        implements RecyclerViewBookItemListener {

    //<editor-fold desc="Fields">
    private RecyclerView recyclerView;

    /**
     * Static, so the last getInstance call decides what every instance shows. The search screen
     * sets it to an empty list when clearing and to the results when loaded.
     */
    private static List<BookBase> bookBaseList = new ArrayList<>();

    private AdapterBooksFullWidthListClassic adapterMain;
    //</editor-fold>

    public static FragmentBookSearchedBook getInstance(List<BookBase> bookBaseList_) {
        bookBaseList = bookBaseList_;
        return new FragmentBookSearchedBook();
    }

    //<editor-fold desc="Life Cycle Events">
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_searched_book, container, false);
        return initializeViews(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the adapter on each resume so the list set most recently through getInstance is
        // shown.
        refreshData();
    }
    //</editor-fold>

    //<editor-fold desc="Methods">
    //<editor-fold desc="Init">
    private View initializeViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerViewMain);
        return view;
    }
    //</editor-fold>

    private void refreshData() {
        // recyclerView is assigned in onCreateView, which the lifecycle runs before onResume.
        adapterMain = new AdapterBooksFullWidthListClassic(getContext(), bookBaseList, this);
        recyclerView.setAdapter(adapterMain);
    }
    //</editor-fold>

    //<editor-fold desc="RecyclerViewBookItemListener">
    @Override
    public void onRecyclerViewItemClick(BookBase book) {
        // Opens the player for the tapped book.
        AppController.openBookPlayerActivity(getActivity(), book);
    }

    @Override
    public void onRecyclerViewItemLongClick(BookBase book) {
        // The options menu needs an activity, so a long press is ignored while the fragment is
        // detached.
        if (getActivity() == null) return;
        new DialogBookOptionMenu(getActivity(), book);
    }
    //</editor-fold>
}
