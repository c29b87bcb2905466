/*
 * Shows the "my music" category menu, where each of six rows opens FragmentMyMusicContents for one
 * MyMusicContentType. All rows go through openMyMusicContentFragment, which asks the host
 * activity's fragmentStackHelper to clear its stack and show the new fragment. The views and their
 * click handlers are bound in initializeViews, which runs from onCreateView each time the view is
 * inflated.
 */
package com.raldebex.app.fragment.home.my_music;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.customView.FragmentCustomized;

public class FragmentMyMusicMenuMyMusic extends FragmentCustomized {

    private LinearLayout layoutSongs;
    private LinearLayout layoutPodcasts;
    private LinearLayout layoutAlbums;
    private LinearLayout layoutArtists;
    private LinearLayout layoutPlaylists;
    private LinearLayout layoutVideos;


    public FragmentMyMusicMenuMyMusic() {
    }

    /**
     * No arguments are set, so a framework-recreated instance behaves the same as one made here.
     */
    public static FragmentMyMusicMenuMyMusic getInstance() {
        FragmentMyMusicMenuMyMusic fragment = new FragmentMyMusicMenuMyMusic();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container.
        View view = inflater.inflate(R.layout.fragment_my_music_my_music, container, false);
        initializeViews(view);
        return view;
    }

    /**
     * The order of these lookups differs from the order of the field declarations; this has no
     * effect because each lookup is independent.
     */
    private void initializeViews(View view) {
        layoutSongs = view.findViewById(R.id.layoutSongs);
        layoutPodcasts = view.findViewById(R.id.layoutPodcasts);
        layoutArtists = view.findViewById(R.id.layoutArtists);
        layoutAlbums = view.findViewById(R.id.layoutAlbums);
        layoutPlaylists = view.findViewById(R.id.layoutPlaylists);
        layoutVideos = view.findViewById(R.id.layoutVideos);


        // Each lambda captures a fixed content type, so a row always opens the same category
        // whatever state the screen is in.
        layoutSongs.setOnClickListener(v -> openMyMusicContentFragment(FragmentMyMusicContents.MyMusicContentType.SONGS));
        layoutPodcasts.setOnClickListener(v -> openMyMusicContentFragment(FragmentMyMusicContents.MyMusicContentType.PODCASTS));
        layoutArtists.setOnClickListener(v -> openMyMusicContentFragment(FragmentMyMusicContents.MyMusicContentType.ARTISTS));
        layoutAlbums.setOnClickListener(v -> openMyMusicContentFragment(FragmentMyMusicContents.MyMusicContentType.ALBUMS));
        layoutPlaylists.setOnClickListener(v -> openMyMusicContentFragment(FragmentMyMusicContents.MyMusicContentType.PLAYLISTS));
        layoutVideos.setOnClickListener(v -> openMyMusicContentFragment(FragmentMyMusicContents.MyMusicContentType.VIDEOS));

    }

    /**
     * The result of getActivity() is cast to ActivityMain with no type check, so a click must
     * arrive while the fragment is attached to an ActivityMain.
     */
    private void openMyMusicContentFragment(FragmentMyMusicContents.MyMusicContentType type) {
        ((ActivityMain)getActivity()).fragmentStackHelper.clearFragmentStackAndShow(FragmentMyMusicContents.getInstance(type));
    }




}
