/*
 * Lists a book's episodes and starts playback when one is tapped. The book and episode list live
 * in static fields set through updateData, so every instance shares them and they must be supplied
 * before the fragment resumes. Each onResume rebuilds the adapter from whatever those fields hold
 * at that moment. A tap on a pro book is refused with a toast unless the VIP check passes.
 */
package com.raldebex.app.fragment.home.books;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.book.AdapterBookEpisodeList;
import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.book.objects.base.BookEpisodeBase;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.VIPController;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.interfaces.RecyclerViewBookEpisodeItemListener;
import com.raldebex.app.utils.Utility;

import ir.dranenix.logger.Log;

import java.util.List;

public class FragmentBookEpisodes extends FragmentCustomized implements RecyclerViewBookEpisodeItemListener {

    private static final String TAG="FragmentBookEpisodes";
    private static List<BookEpisodeBase> bookEpisodeBaseList;
    private static BookBase bookBase;

    private RecyclerView recyclerViewMain;

    private AdapterBookEpisodeList adapterMain;
    public static FragmentBookEpisodes getInstance() {
        return new FragmentBookEpisodes();
    }

    /**
     * Only swaps the static references, so a list already on screen changes on the next onResume,
     * not at once.
     */
    public static void updateData(BookBase bookBase1, List<BookEpisodeBase> bookEpisodeBases) {
        bookBase=bookBase1;
        bookEpisodeBaseList = bookEpisodeBases;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initializeViews(inflater.inflate(R.layout.fragment_book_episodes, container, false));
    }

    private View initializeViews(View view) {
        recyclerViewMain = view.findViewById(R.id.recyclerViewMain);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshViews();
    }

    private void refreshViews() {
        Log.d(TAG, "refreshViews: flag-00");
        // A null list clears the adapter so rows from an earlier book are not left on screen. An
        // empty list still gets an adapter, which shows no rows.
        if (bookEpisodeBaseList==null) {
            Log.d(TAG, "refreshViews: flag-01");
            recyclerViewMain.setAdapter(null);
            Log.d(TAG, "refreshViews: flag-02");
            return;
        }
        Log.d(TAG, "refreshViews: flag-03");
        adapterMain = new AdapterBookEpisodeList(getActivity(),bookBase, bookEpisodeBaseList,this);
        recyclerViewMain.setAdapter(adapterMain);
    }

    @Override
    public void onRecyclerViewItemClick(BookEpisodeBase bookEpisodeBase) {
        if (getContext()==null)
            return;

        // Pro books need VIP status from VIPController, and free books play for everyone.
        if (bookBase.isPro() && !VIPController.isVIP(getContext())) {
            Utility.toastLong(getContext(), getResources().getString(R.string.toast_premium_only));
            return;
        }
        AppController.bookPlayerPlay(getContext(), bookBase, bookEpisodeBase);
    }

    @Override
    public void onRecyclerViewItemLongClick(BookEpisodeBase bookEpisodeBase) {}
}
