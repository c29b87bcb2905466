/*
 * Shows album search results in a RecyclerView. A tap pushes the album's page onto the main
 * activity's fragment stack, and a long press opens an option menu. The results pass through
 * getInstance into a static field, so every instance shows the list from the latest getInstance
 * call. Each resume wraps that list in a new adapter.
 */
package com.raldebex.app.fragment.home.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.adapter.album_media_group.AdapterAlbumStretchedFullWidth;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.dialogs.DialogOptionMenu;
import com.raldebex.app.fragment.FragmentAlbum;
import com.raldebex.app.interfaces.RecyclerViewAlbumItemListener;
import com.raldebex.app.objects.Album;

import java.util.ArrayList;
import java.util.List;

public class FragmentSearchedAlbums extends FragmentCustomized implements RecyclerViewAlbumItemListener {
    /**
     * Static and assigned only by getInstance, not stored in fragment arguments, so it holds the
     * last list passed in for all instances.
     */
    private static List<Album> albumList = new ArrayList<>();

    private RecyclerView recyclerView;
    private AdapterAlbumStretchedFullWidth adapterMain;

    public static FragmentSearchedAlbums getInstance(List<Album> list) {
        // Stores the caller's list reference itself, including null.
        albumList = list;

        FragmentSearchedAlbums fsAlbums = new FragmentSearchedAlbums();
        return fsAlbums;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_searched_albums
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
        // A new adapter is built on every resume, so a list replaced by a later getInstance call
        // shows up.
        adapterMain = new AdapterAlbumStretchedFullWidth(getContext(), albumList , this);
        recyclerView.setAdapter(adapterMain);
    }

    @Override
    public void onRecyclerViewItemClick(Album item) {
        // Navigation needs ActivityMain's stack helper. With any other host, or none (instanceof
        // is false for null), a tap does nothing.
        if (getActivity() instanceof ActivityMain) {
            ((ActivityMain) getActivity()).fragmentStackHelper.pushFragmentStackAndShow(FragmentAlbum.getInstance(item));
        }
    }

    @Override
    public void onRecyclerViewItemLongClick(Album item) {
        // The dialog needs a context, so long presses while detached are ignored.
        if (getContext() == null) {
            return;
        }
        DialogOptionMenu dialogOptionMenu = new DialogOptionMenu(getContext(), getActivity(), item);
        dialogOptionMenu.show();
    }
}
