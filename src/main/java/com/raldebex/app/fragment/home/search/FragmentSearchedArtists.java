/*
 * Shows artist search results in a RecyclerView. A tap opens the artist's page on the main
 * activity's fragment stack, and a long press opens an option menu. The results are handed over
 * through getInstance into a static field, so the list is shared by all instances and replaced by
 * each new getInstance call. Each resume rebuilds the adapter from that list.
 */
package com.raldebex.app.fragment.home.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.adapter.artist_media_group.AdapterArtistList;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.dialogs.DialogOptionMenu;
import com.raldebex.app.fragment.FragmentArtist;
import com.raldebex.app.interfaces.RecyclerViewArtistItemListener;
import com.raldebex.app.objects.Artist;

import java.util.ArrayList;
import java.util.List;

public class FragmentSearchedArtists extends FragmentCustomized implements RecyclerViewArtistItemListener {
    /**
     * Static and set only by getInstance, so it holds the most recently passed list for every
     * instance. It is not kept in fragment arguments.
     */
    private static List<Artist> artistList = new ArrayList<>();

    private RecyclerView recyclerView;
    private AdapterArtistList adapterMain;

    public static FragmentSearchedArtists getInstance(List<Artist> artists) {
        // Keeps the caller's list reference as is, null included.
        artistList = artists;

        FragmentSearchedArtists fsArtistList = new FragmentSearchedArtists();
        return fsArtistList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_searched_artists
                , container, false);

        initializeViews(rootView);

        return rootView;
    }

    private void initializeViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerViewMain);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    private void refreshData() {
        // Rebuilt on every resume so the current static list is shown.
        adapterMain = new AdapterArtistList(getContext(), artistList, this);
        recyclerView.setAdapter(adapterMain);
    }

    @Override
    public void onRecyclerViewItemClick(Artist item) {
        // Only ActivityMain has the fragment stack helper. For any other host, or a null activity,
        // the tap is ignored.
        if (getActivity() instanceof ActivityMain) {

            FragmentArtist fArtist = FragmentArtist.getInstance(item);
            ((ActivityMain) getActivity()).fragmentStackHelper.pushFragmentStackAndShow(fArtist);
        }
    }

    @Override
    public void onRecyclerViewItemLongClick(Artist item) {
        // Without a context no dialog can be built, so the long press does nothing while detached.
        if (getContext() == null) {
            return;
        }
        DialogOptionMenu dialogOptionMenu = new DialogOptionMenu(getContext(), getActivity(), item);
        dialogOptionMenu.show();
    }
}
