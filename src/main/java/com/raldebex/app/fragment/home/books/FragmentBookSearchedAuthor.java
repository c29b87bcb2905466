/*
 * Lists the authors from a book search result in a RecyclerView. getInstance stores the list in a
 * static field shared by all instances, and each onResume builds a new adapter from whatever that
 * field holds at that moment. Tapping an author pushes that author's page.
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
import com.raldebex.app.adapter.book.AdapterBookAuthorListCircle;
import com.raldebex.app.book.objects.base.BookAuthorBase;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.interfaces.RecyclerViewBookAuthorItemListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentBookSearchedAuthor extends FragmentCustomized
        implements RecyclerViewBookAuthorItemListener {

    //<editor-fold desc="Fields">
    private static List<BookAuthorBase> authorBaseList = new ArrayList<>();

    private RecyclerView recyclerView;

    private AdapterBookAuthorListCircle adapterMain;
    //</editor-fold>

    public static FragmentBookSearchedAuthor getInstance(List<BookAuthorBase> authorBaseList_) {
        authorBaseList = authorBaseList_;
        return new FragmentBookSearchedAuthor();
    }

    //<editor-fold desc="Life Cycle Events">
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_searched_author, container, false);
        return initializeViews(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the list on resume rather than at view creation makes a page that is already
        // created pick up the newest list.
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
        // recyclerView is set in onCreateView, which the lifecycle runs before onResume.
        adapterMain = new AdapterBookAuthorListCircle(getContext(), authorBaseList, this);
        recyclerView.setAdapter(adapterMain);
    }
    //</editor-fold>

    //<editor-fold desc="RecyclerViewBookAuthorItemListener">
    @Override
    public void onRecyclerViewItemClick(BookAuthorBase bookAuthorBase) {
        // Opens the tapped author's page.
        AppController.pushFragmentAndShowIfPossible(
                getActivity(),
                FragmentBookAuthor.getInstance(bookAuthorBase));
    }

    /**
     * Long clicks are ignored.
     */
    @Override
    public void onRecyclerViewItemLongClick(BookAuthorBase bookAuthorBase) {

    }
    //</editor-fold>
}
