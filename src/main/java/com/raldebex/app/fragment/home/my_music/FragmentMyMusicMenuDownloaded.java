/*
 * Shows a menu of six downloaded-content categories: songs, videos, podcasts, artists, playlists
 * and albums. Each row, when tapped, asks the host activity's fragmentStackHelper to clear its
 * stack and show a new FragmentDownloadedContent opened on the matching DownloadedTabs value.
 * onCreateView inflates the layout and then calls initializeViews, which binds the rows and
 * attaches their handlers, so the handlers exist only after the view is created.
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
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedContent;

public class FragmentMyMusicMenuDownloaded extends FragmentCustomized {

    /**
     * These fields are assigned in initializeViews each time a view is inflated, so they always
     * point at the most recent view hierarchy and are null before the first onCreateView.
     */
    private LinearLayout layoutSongs;
    private LinearLayout layoutVideos;
    private LinearLayout layoutPodcasts;
    private LinearLayout layoutArtists;
    private LinearLayout layoutPlaylists;
    private LinearLayout layoutAlbums;


    public FragmentMyMusicMenuDownloaded() {
    }

    /**
     * No arguments Bundle is attached, so an instance the framework recreates through the empty
     * constructor is identical to one built here.
     */
    public static FragmentMyMusicMenuDownloaded getInstance() {
        FragmentMyMusicMenuDownloaded fragment = new FragmentMyMusicMenuDownloaded();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing container still lets the layout root's XML layout params apply.
        View view = inflater.inflate(R.layout.fragment_my_music_downloaded, container, false);
        initializeViews(view);
        return view;
    }

    private void initializeViews(View view) {
        layoutSongs = view.findViewById(R.id.layoutSongs);
        layoutVideos = view.findViewById(R.id.layoutVideos);
        layoutPodcasts = view.findViewById(R.id.layoutPodcasts);
        layoutArtists = view.findViewById(R.id.layoutArtists);
        layoutPlaylists = view.findViewById(R.id.layoutPlaylists);
        layoutAlbums = view.findViewById(R.id.layoutAlbums);


        // If the fragment is detached, getActivity() returns null and the instanceof test is
        // false, so the tap is ignored; a host that is not ActivityMain is ignored the same way.
        layoutSongs.setOnClickListener(v -> {
            if (getActivity() instanceof ActivityMain) {
                ((ActivityMain)getActivity()).fragmentStackHelper.clearFragmentStackAndShow(FragmentDownloadedContent.getInstance(FragmentDownloadedContent.DownloadedTabs.SONGS));
            }
        });

        // The remaining five rows repeat the songs handler and differ only in the DownloadedTabs
        // constant. Adding a category means adding a layout id, a field and another handler of the
        // same shape.
        layoutVideos.setOnClickListener(v -> {
            if (getActivity() instanceof ActivityMain) {
                ((ActivityMain)getActivity()).fragmentStackHelper.clearFragmentStackAndShow(FragmentDownloadedContent.getInstance(FragmentDownloadedContent.DownloadedTabs.VIDEOS));
            }
        });

        layoutPodcasts.setOnClickListener(v -> {
            if (getActivity() instanceof ActivityMain) {
                ((ActivityMain)getActivity()).fragmentStackHelper.clearFragmentStackAndShow(FragmentDownloadedContent.getInstance(FragmentDownloadedContent.DownloadedTabs.PODCASTS));
            }
        });

        layoutArtists.setOnClickListener(v -> {
            if (getActivity() instanceof ActivityMain) {
                ((ActivityMain)getActivity()).fragmentStackHelper.clearFragmentStackAndShow(FragmentDownloadedContent.getInstance(FragmentDownloadedContent.DownloadedTabs.ARTISTS));
            }
        });

        layoutPlaylists.setOnClickListener(v -> {
            if (getActivity() instanceof ActivityMain) {
                ((ActivityMain)getActivity()).fragmentStackHelper.clearFragmentStackAndShow(FragmentDownloadedContent.getInstance(FragmentDownloadedContent.DownloadedTabs.PLAYLISTS));
            }
        });

        layoutAlbums.setOnClickListener(v -> {
            if (getActivity() instanceof ActivityMain) {
                ((ActivityMain)getActivity()).fragmentStackHelper.clearFragmentStackAndShow(FragmentDownloadedContent.getInstance(FragmentDownloadedContent.DownloadedTabs.ALBUMS));
            }
        });

    }



}
