/*
 * Lists the downloaded songs of one album, artist or playlist and plays them in order, shuffled,
 * or starting from a tapped song. The group travels through the arguments as JSON plus a type
 * name: getInstance writes both, and onCreate rebuilds the typed MediaGroup from them. refreshData
 * runs on every resume, queries DownloadDbManager by the group's post id and installs a new
 * adapter. songMediaList is shared by the play and shuffle buttons, item clicks and the adapter.
 */
package com.raldebex.app.fragment.home.my_music.downloads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.song_media_base.AdapterSongMediaList;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.database.download.DownloadDbManager;
import com.raldebex.app.dialogs.DialogAlertYesNo;
import com.raldebex.app.dialogs.DialogOptionMenu;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.Album;
import com.raldebex.app.objects.Artist;
import com.raldebex.app.objects.Playlist;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.objects.parents.MediaGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentDownloadedMediaGroupList extends FragmentCustomized implements RecyclerViewMediaBaseItemListener {
    private final static String KEY_MEDIA_GROUP = "KEY_MEDIA_GROUP";
    private final static String KEY_MEDIA_GROUP_TYPE = "KEY_MEDIA_GROUP_TYPE";

    private RecyclerView recyclerViewMain;
    private ImageView imgPlay,imgShuffle;
    private AdapterSongMediaList adapterMain;
    private List<SongMedia> songMediaList = new ArrayList<>();
    private MediaGroup mediaGroup = null;
    private MediaGroupType mediaGroupType = null;

    /**
     * Returns null for any MediaGroup that is not an Album, Artist or Playlist, and when getJson
     * gives null, so callers receive no fragment in those cases.
     */
    public static FragmentDownloadedMediaGroupList getInstance(MediaGroup mediaGroup) {
        FragmentDownloadedMediaGroupList fragmentDownloadedMediaGroupList = new FragmentDownloadedMediaGroupList();
        Bundle bundle = new Bundle();
        String json = null;
        if (mediaGroup instanceof Album) {
            json = mediaGroup.getJson();
            bundle.putString(KEY_MEDIA_GROUP_TYPE, MediaGroupType.ALBUM.name());
        } else if (mediaGroup instanceof Artist) {
            json = mediaGroup.getJson();
            bundle.putString(KEY_MEDIA_GROUP_TYPE, MediaGroupType.ARTIST.name());
        } else if (mediaGroup instanceof Playlist) {
            json = mediaGroup.getJson();
            bundle.putString(KEY_MEDIA_GROUP_TYPE, MediaGroupType.PLAYLIST.name());
        }
        if (json == null)
            return null;
        bundle.putString(KEY_MEDIA_GROUP, json);
        fragmentDownloadedMediaGroupList.setArguments(bundle);
        return fragmentDownloadedMediaGroupList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null)
            return;
        // getInstance always stores the type together with the JSON, so the name is present
        // whenever the arguments came from it.
        mediaGroupType = MediaGroupType.valueOf(getArguments().getString(KEY_MEDIA_GROUP_TYPE, null));
        switch (mediaGroupType) {
            case ARTIST:
                mediaGroup = Artist.getFromJson(getArguments().getString(KEY_MEDIA_GROUP));
                break;
            case PLAYLIST:
                mediaGroup = Playlist.getFromJson(getArguments().getString(KEY_MEDIA_GROUP));
                break;
            case ALBUM:
                mediaGroup = Album.getFromJson(getArguments().getString(KEY_MEDIA_GROUP));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloaded_media_list, container, false);
        initializeViews(view);
        return view;
    }

    private void initializeViews(View view) {
        recyclerViewMain = view.findViewById(R.id.recyclerViewMain);
        imgPlay = view.findViewById(R.id.imgPlay);
        imgShuffle = view.findViewById(R.id.imgShuffle);

        // Both buttons read the field when clicked, so they use the list from the latest
        // successful refresh, which is an empty list before any refresh.
        imgPlay.setOnClickListener(v -> AppController.playerPlay(getActivity(), songMediaList));
        imgShuffle.setOnClickListener(v -> AppController.playerPlayShuffled(getActivity(), songMediaList));
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    private void refreshData() {
        // Without arguments the type and group stay null and nothing is loaded.
        if (mediaGroupType == null || mediaGroup == null)
            return;
        List<SongMedia> songMediaList = null;
        DownloadDbManager downloadManager = new DownloadDbManager(getContext());
        switch (mediaGroupType) {
            case ARTIST:
                songMediaList = downloadManager.getAllSongMediasForArtistByPostId(mediaGroup.getPostId());
                break;
            case PLAYLIST:
                songMediaList = downloadManager.getAllSongMediasForPlaylistByPostId(mediaGroup.getPostId());
                break;
            case ALBUM:
                songMediaList = downloadManager.getAllSongMediasForAlbumByPostId(mediaGroup.getPostId());
                break;
        }

        // A null query result keeps the previous list and adapter on screen.
        if (songMediaList == null)
            return;

        this.songMediaList = songMediaList;
        adapterMain = new AdapterSongMediaList(getContext(), this.songMediaList,
                this);

        recyclerViewMain.setAdapter(adapterMain);
    }

    @Override
    public void onRecyclerViewItemClick(MediaBase mediaBase) {
        // The cast holds because the adapter is built from the SongMedia list; playback starts at
        // the tapped song within the whole list.
        AppController.playerPlay(getActivity(), songMediaList, (SongMedia) mediaBase);
    }

    @Override
    public void onRecyclerViewItemLongClick(MediaBase mediaBase, List<MediaBase> parentList) {
        if (getContext() == null)
            return;
        // The long-press menu offers deleting the single media after a confirmation, then reloads
        // the group so the removed song leaves the list.
        new DialogOptionMenu(getContext(), getActivity(), mediaBase,
                optionMenuGroup -> new DialogAlertYesNo(getContext(),
                        "Do you want to delete this Media?",
                        dialogInterface -> {
                            new DownloadDbManager(getContext()).deleteMediaBase(mediaBase);
                            dialogInterface.dismiss();
                            refreshData();
                        }).show(), true).show();
    }

    /**
     * Tells refreshData which database query to run for the group's post id.
     */
    private enum MediaGroupType {
        ARTIST,
        PLAYLIST,
        ALBUM
    }
}
