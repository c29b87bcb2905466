/*
 * Shows one category of the user's saved library (songs, podcasts, artists, albums, playlists or
 * videos) in a single RecyclerView. The category comes from the arguments that the getInstance
 * factories store. Every reload goes through refreshData, which reads that category from
 * MyMusicDbManager, builds a new adapter and sets which toolbar buttons are visible. onResume
 * triggers a reload, and so do the reorder, delete and option actions. In reorder mode the user
 * drags rows in a copy of the list, and onItemMove swaps entries in that copy; the copy is written
 * back to the database only on a second tap of the reorder button. EventBus registration lasts
 * only from onResume to onPause, so option-menu events reach openOptions only while the fragment
 * is resumed.
 */
package com.raldebex.app.fragment.home.my_music;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.github.abdularis.buttonprogress.DownloadButtonProgress;
import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.adapter.album_media_group.AdapterAlbumList;
import com.raldebex.app.adapter.artist_media_group.AdapterArtistList;
import com.raldebex.app.adapter.playlist_media_group.AdapterPlaylistList;
import com.raldebex.app.adapter.song_media_base.AdapterSongMediaList;
import com.raldebex.app.adapter.video_media_base.AdapterVideoMediaList;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.ui.UIController;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.database.download.DownloadDbManager;
import com.raldebex.app.database.my_music.MyMusicDbManager;
import com.raldebex.app.dialogs.DialogAdd2UserPlaylist;
import com.raldebex.app.dialogs.DialogAlertYesNo;
import com.raldebex.app.dialogs.DialogBuyDownloadSong;
import com.raldebex.app.dialogs.DialogOptionMenu;
import com.raldebex.app.dialogs.DialogOptionMenuMyMusic;
import com.raldebex.app.download.DownloadManager;
import com.raldebex.app.eventbus.EventBusEvent;
import com.raldebex.app.fragment.FragmentAlbum;
import com.raldebex.app.fragment.FragmentArtist;
import com.raldebex.app.fragment.FragmentPlaylist;
import com.raldebex.app.fragment.FragmentSuggestedPlaylist;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.interfaces.DeleteListener;
import com.raldebex.app.interfaces.ItemTouchHelperListener;
import com.raldebex.app.interfaces.RecyclerViewAlbumItemListener;
import com.raldebex.app.interfaces.RecyclerViewArtistItemListener;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.interfaces.RecyclerViewPlaylistItemListener;
import com.raldebex.app.objects.Album;
import com.raldebex.app.objects.Artist;
import com.raldebex.app.objects.Playlist;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.VideoMedia;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.objects.parents.MediaGroup;
import com.raldebex.app.permission.PermissionManager;
import com.raldebex.app.suggested_playlist.objects.SuggestedPlaylist;
import com.raldebex.app.utils.SimpleItemTouchHelperCallBack;

import ir.dranenix.logger.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the listener for item clicks, long clicks, drag moves and row deletes from whichever
 * adapter is current, and supplies the header title. contentType decides which of the parallel
 * list, copy and adapter fields are in use at any moment.
 */
public class FragmentMyMusicContents extends FragmentCustomized implements
        RecyclerViewMediaBaseItemListener,
        RecyclerViewAlbumItemListener,
        RecyclerViewPlaylistItemListener,
        RecyclerViewArtistItemListener,
        IHeaderBaseTitled,
        ItemTouchHelperListener,
        DeleteListener {

    private final static String TAG = FragmentMyMusicContents.class.getSimpleName();

    /**
     * Argument key for MyMusicContentType.name(). onCreate turns the string back into the enum
     * with valueOf, so the stored text must match a constant exactly.
     */
    private final static String KEY_CONTENT_TYPE = "KEY_CONTENT_TYPE";

    /**
     * Argument key for the postId of the item to highlight. Only the media-based factory writes
     * it, so category-only instances have no value under this key.
     */
    private final static String KEY_FLASHING_MEDIA_BASE_POST_ID = "KEY_FLASHING_MEDIA_BASE";


    /**
     * Selects the library category this instance shows. Each constant maps to one list, one
     * reorder copy, one adapter and one replaceNew or deleteAll call in the switches below.
     */
    public enum MyMusicContentType {
        SONGS, PODCASTS, ARTISTS, ALBUMS, PLAYLISTS, VIDEOS
    }

    /**
     * Stays null when the fragment was created without arguments. refreshData then returns early,
     * and getBaseHeaderTitle falls back to the favorites title.
     */
    private MyMusicContentType contentType = null;

    /**
     * PostId handed to the song, podcast or video adapter on every rebuild. It is assigned only in
     * onCreate, so the same row is highlighted again after each refresh.
     */
    private String blinkingPostId = null;

    /**
     * Assigned only by refreshData from its shouldReorder argument. The reorder button reads it to
     * decide whether a tap saves the new order or starts reordering.
     */
    private boolean isReordering = false; //whether the list is currently in reorder mode



    //Views
    private RecyclerView recyclerViewMain;
    /**
     * Visible only while edit mode is on. Tapping it reloads with edit mode, reorder mode and
     * download badges all off.
     */
    private TextView txtDoneEditing;
    private ImageView imgReorder, imgAdd2UserPlaylist, imgPlay, imgShuffle;
    /**
     * Starts the bulk download of the current song or podcast list after the permission check and
     * the purchase dialog.
     */
    private DownloadButtonProgress downloadButtonProgressCtrlDownload;
    /**
     * Holds the download button. refreshData makes it visible only for SONGS and PODCASTS.
     */
    private FrameLayout layoutDownloadContainer;


    //data
    private List<SongMedia> songMediaList = new ArrayList<>(), podcastMediaList = new ArrayList<>();
    /**
     * Like the song and podcast lists above, holds the rows of one category as last loaded.
     * refreshData replaces the reference on each reload of that category; lists for other
     * categories keep their initial empty value.
     */
    private List<Artist> artistList = new ArrayList<>();
    private List<Album> albumList = new ArrayList<>();
    private List<Playlist> playlistList = new ArrayList<>();
    private List<VideoMedia> videoMediaList = new ArrayList<>();


    /**
     * Working copies for reorder mode. refreshData copies the freshly loaded list into them, the
     * adapter gets the copy while reordering, onItemMove swaps entries in it, and the reorder
     * button passes it to the matching replaceNew call to store the order.
     */
    private List<SongMedia> songMediaListReordered = new ArrayList<>(), podcastMediaListReordered = new ArrayList<>();
    private List<Artist> artistListReordered = new ArrayList<>();
    private List<Album> albumListReordered = new ArrayList<>();
    private List<Playlist> playlistListReordered = new ArrayList<>();
    private List<VideoMedia> videoMediaListReordered = new ArrayList<>();




    //Adapters
    private AdapterSongMediaList adapterSongMediaList = null, adapterPodcastMediaList = null;
    /**
     * One adapter slot per category. refreshData creates a new adapter on each reload, and
     * onItemMove notifies the slot for the current contentType. A slot stays null until its
     * category has been loaded once.
     */
    private AdapterArtistList adapterArtistList = null;
    private AdapterAlbumList adapterAlbumList = null;
    private AdapterPlaylistList adapterPlaylistList = null;
    private AdapterVideoMediaList adapterVideoMediaList = null;


    /**
     * Created and attached only when a reload enters reorder mode. It is also handed to the
     * adapter so the rows can start drags.
     */
    private ItemTouchHelper itemTouchHelperMain;


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them. Use
     * getInstance so the arguments are in place.
     */
    public FragmentMyMusicContents() {
    }


    /**
     * Builds an instance for a whole category with nothing highlighted. contentType must not be
     * null, because name() is called on it.
     */
    public static FragmentMyMusicContents getInstance(MyMusicContentType contentType) {

        FragmentMyMusicContents fragment = new FragmentMyMusicContents();
        Bundle bundle = new Bundle();
        bundle.putString(FragmentMyMusicContents.KEY_CONTENT_TYPE, contentType.name());
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Builds an instance that opens on the category of the given media and highlights it by
     * postId. Videos map to VIDEOS, and songs map to PODCASTS or SONGS depending on isPodcast. Any
     * other MediaBase subtype stores only the postId.
     */
    public static FragmentMyMusicContents getInstance(@NonNull MediaBase flashingMediaBase) {

        FragmentMyMusicContents fragment = new FragmentMyMusicContents();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FLASHING_MEDIA_BASE_POST_ID, flashingMediaBase.getPostId());


        if (flashingMediaBase instanceof VideoMedia) {
            bundle.putString(FragmentMyMusicContents.KEY_CONTENT_TYPE, MyMusicContentType.VIDEOS.name());
        } else if (flashingMediaBase instanceof SongMedia) {
            SongMedia sm = (SongMedia) flashingMediaBase;

            // For example, a SongMedia whose isPodcast() returns true opens the PODCASTS tab with
            // that post highlighted.
            if (sm.isPodcast())
                bundle.putString(FragmentMyMusicContents.KEY_CONTENT_TYPE, MyMusicContentType.PODCASTS.name());
            else
                bundle.putString(FragmentMyMusicContents.KEY_CONTENT_TYPE, MyMusicContentType.SONGS.name());
        }


        fragment.setArguments(bundle);

        return fragment;
    }


    /**
     * Reads the arguments once. Views are not touched here because they don't exist until
     * onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.getArguments() != null) {

            contentType = MyMusicContentType.valueOf(getArguments().getString(KEY_CONTENT_TYPE));

            // Defaults to null when the media-based factory was not used, which leaves
            // highlighting off.
            blinkingPostId = this.getArguments().getString(KEY_FLASHING_MEDIA_BASE_POST_ID, null);
        }
    }

    /**
     * Only inflates the layout and wires the listeners. Loading data waits for onResume, so it
     * runs again each time the fragment comes back.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_music_contents, container, false);

        initializeViews(view);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume so additions or deletions made on other screens appear. This
        // also resets reorder mode and edit mode to off.
        refreshData();


        // The check is needed because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);


        // Must run after refreshData so it scans the freshly loaded song or podcast list.
        refreshDownloadingStatus();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the registration in onResume, so option events are ignored while the fragment
        // is paused.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }


    //If any of the user "songs" are currently downloading, so let's refresh list to visually indicate that too
    private void refreshDownloadingStatus() {

        // Without a context the fragment is detached, and there is nothing to check.
        if (this.getContext() == null) return;

        DownloadManager downloadManager = new DownloadManager(this.getContext());

        boolean isAnyDownloadingOrInQueue = false;

        // Only the two song-based categories are checked. For any other type the flag stays false
        // and no reload happens.
        switch (contentType) {

            case SONGS:

                // Stops at the first item that is downloading or queued, because one such item is
                // enough to trigger the reload.
                for (SongMedia sm : songMediaList) {

                    if (downloadManager.isDownloading(sm) || downloadManager.isInQueue(sm)) {

                        isAnyDownloadingOrInQueue = true;
                        break;
                    }
                }

                break;
            case PODCASTS:

                for (SongMedia sm : podcastMediaList) {

                    if (downloadManager.isDownloading(sm) || downloadManager.isInQueue(sm)) {

                        isAnyDownloadingOrInQueue = true;
                        break;
                    }
                }

                break;
        }


        // Reloads with needsDownloadLogo true so the rows can show download state. This reads the
        // list from the database again.
        if (isAnyDownloadingOrInQueue) {
            refreshData(false, true);
        }

    }

    /**
     * Looks up the views and attaches click listeners. Each listener reads contentType and the
     * current lists when it is clicked, so it acts on whatever the latest refreshData loaded.
     */
    private void initializeViews(@NonNull View view) {


        recyclerViewMain = view.findViewById(R.id.recyclerViewMain);


        imgReorder = view.findViewById(R.id.imgReorder);
        downloadButtonProgressCtrlDownload = view.findViewById(R.id.downloadButtonProgressCtrlDownload);
        layoutDownloadContainer = view.findViewById(R.id.layoutDownloadContainer);

        imgAdd2UserPlaylist = view.findViewById(R.id.imgAdd2UserPlaylist);
        imgPlay = view.findViewById(R.id.imgPlay);


        txtDoneEditing = view.findViewById(R.id.txtDoneEditing);

        imgShuffle = view.findViewById(R.id.imgShuffle);



        //Listeners

        txtDoneEditing.setOnClickListener(v -> refreshData());

        // Toggles reorder mode. If already reordering, it writes the drag-sorted copy back through
        // the matching replaceNew call and reloads normally. Otherwise it reloads in reorder mode
        // from fresh database data.
        imgReorder.setOnClickListener(v -> {

            if (isReordering) {

                MyMusicDbManager dbManager = new MyMusicDbManager(getContext());

                switch (contentType) {

                    case SONGS:
                        dbManager.replaceNewSongMedias(songMediaListReordered);
                        break;
                    case PODCASTS:
                        dbManager.replaceNewPodcastMedias(podcastMediaListReordered);
                        break;

                    case ARTISTS:
                        dbManager.replaceNewArtists(artistListReordered);
                        break;
                    case ALBUMS:
                        dbManager.replaceNewAlbums(albumListReordered);
                        break;
                    case PLAYLISTS:
                        dbManager.replaceNewPlaylists(playlistListReordered);
                        break;
                    case VIDEOS:
                        dbManager.replaceNewVideoMedias(videoMediaListReordered);
                        break;
                }


                // Reloads from the saved order with reordering off, so the new adapter shows
                // exactly what is stored.
                refreshData(false, false);

            } else


                refreshData(true, false);


            // Runs after refreshData, so isReordering already holds the new mode. The icon is
            // tinted pure red while reordering and the common active-element colour otherwise.
            if (getContext() != null)

                imgReorder.setColorFilter(
                        isReordering ?
                                getContext().getTheme().getResources().getColor(R.color.colorRedPure) :
                                UIController.ColorHelper.getColorWithCommonName(getContext(), UIController.ColorHelper.CommonColorName.COLOR_ACTIVE_ELEMENT)
                );
        });


        //region Add2Playlist
        imgAdd2UserPlaylist.setOnClickListener(v -> {

            if (getContext() == null) return;
            // The confirmation appears for every category, but its yes action opens the playlist
            // dialog only for SONGS and PODCASTS. The button itself is hidden for the other
            // categories.
            new DialogAlertYesNo(getContext(),
                    "Do you want to add all the songs to a playlist?",
                    (dialog) -> {

                        if (contentType.equals(MyMusicContentType.SONGS)) {
                            new DialogAdd2UserPlaylist(FragmentMyMusicContents.this.getContext(), songMediaList).show();
                        } else if (contentType.equals(MyMusicContentType.PODCASTS)) {
                            new DialogAdd2UserPlaylist(FragmentMyMusicContents.this.getContext(), podcastMediaList).show();
                        }

                        // The confirmation dialog is dismissed whether or not a playlist dialog
                        // was opened.
                        dialog.dismiss();

                    }
            ).show();

        });
        //endregion

        imgPlay.setOnClickListener(v -> {

            // Plays a reversed copy so the stored list stays unchanged. For example, stored order
            // A, B, C is passed to the player as C, B, A.
            if (contentType.equals(MyMusicContentType.SONGS)) {

                List<SongMedia> songMediaListReversed = new ArrayList<>(songMediaList);
                Collections.reverse(songMediaListReversed);
                AppController.playerPlay(getActivity(), songMediaListReversed);
            } else if (contentType.equals(MyMusicContentType.PODCASTS)) {

                List<SongMedia> podcastMediaListReversed = new ArrayList<>(podcastMediaList);
                Collections.reverse(podcastMediaListReversed);
                AppController.playerPlay(getActivity(), podcastMediaListReversed);
            }


        });


        //region Shuffle
        imgShuffle.setOnClickListener(v -> {

            // Passes the list in stored order. Any shuffling is done inside playerPlayShuffled.
            if (contentType.equals(MyMusicContentType.SONGS)) {

                AppController.playerPlayShuffled(getActivity(), songMediaList);

            } else if (contentType.equals(MyMusicContentType.PODCASTS)) {

                AppController.playerPlayShuffled(getActivity(), podcastMediaList);

            }
        });
        //endregion


        //region Download stuff

        downloadButtonProgressCtrlDownload.setOnClickListener(view1 -> {

            // The permission manager and the dialog both need the activity, so a detached fragment
            // ignores the tap.
            if (getActivity() == null)
                return;


            // Downloads need both read and write storage permission. If either is missing, the tap
            // only requests them and nothing is downloaded in that pass.
            PermissionManager permissionManager = new PermissionManager(getActivity());


            //check for permissions first
            if (permissionManager.checkPermissionForWriteExternalStorage() && permissionManager.checkPermissionForReadExternalStorage()) {


                // The callback given to the dialog does the download work. Its subscribeShown
                // argument is not read.
                DialogBuyDownloadSong dialogBuyDownloadSong = new DialogBuyDownloadSong(getActivity(), subscribeShown -> {


                    //filter on songMediaList according to download status
                    List<SongMedia> filteredList = null;

                    // DownloadDbManager filters the list by download status. The else branch
                    // covers PODCASTS, the only other category in which this button is visible.
                    if (contentType.equals(MyMusicContentType.SONGS))
                        filteredList = new DownloadDbManager(getContext()).getFilteredDownloadSongMediaListSolid(songMediaList);
                    else//podcast
                        filteredList = new DownloadDbManager(getContext()).getFilteredDownloadPodcastMediaListSolid(podcastMediaList);


                    // An empty or null result means nothing is queued and no delayed refresh is
                    // posted.
                    if (filteredList == null || filteredList.size() == 0) return;

                    // Reversed in place, so downloads are queued in the same reversed order the
                    // play button uses.
                    Collections.reverse(filteredList);


                    // let's download it now

                    if (getContext() != null) {


                        // After the loop, a reload with needsDownloadLogo true is posted 3000 ms
                        // later so the rows show the new download states. It is posted even when
                        // the context was null here.
                        DownloadManager downloadManager = new DownloadManager(getContext());


                        for (SongMedia sm : filteredList) {

                            Log.d(TAG, "initializeViews: flag-downloadLink:\n" + sm.getDownloadLink());


                            // Each item's plain download link is copied into its LQ link and its
                            // quality is set to LQ before it is queued. The chained setters return
                            // the SongMedia that download receives.
                            downloadManager.download(sm
                                    .setDownloadLqLink(sm.getDownloadLink())
                                    .setDownloadQuality(SongMedia.SongQuality.LQ));
                        }
                    }

                    //show downloads up-to-date
                    new Handler().postDelayed(() ->
                                    refreshData(false, true),
                            3000
                    );


                }, true);

                // Shown only once both permissions are held. The dialog decides whether the
                // callback above runs.
                dialogBuyDownloadSong.show();

            } else


                //Request for permissions
                permissionManager.requestPermissionForReadAndWriteExternalStorageIfNeeded();

        });
        //endregion



    }


    /**
     * Plain reload with reordering, download badges and edit mode all off.
     */
    private void refreshData() {
        refreshData(false, false);
    }

    /**
     * Reload with edit mode off. Used by the reorder toggle and the download-status refreshes.
     */
    private void refreshData(boolean shouldReorder, boolean needsDownloadLogo) {
        refreshData(shouldReorder, needsDownloadLogo, false);
    }

    /**
     * Central reload. It reads the current category from the database and keeps a copy for
     * reordering. It builds a new adapter over the copy when shouldReorder is true and over the
     * loaded list otherwise, then sets the toolbar buttons. Both flags are applied before the null
     * checks, so even an early return updates the Done label and isReordering.
     */
    private void refreshData(boolean shouldReorder, boolean needsDownloadLogo, boolean enableEditMode) {

        txtDoneEditing.setVisibility(enableEditMode ? View.VISIBLE : View.GONE);

        this.isReordering = shouldReorder;

        // With no category there is nothing to load; only the flag updates above take effect.
        if (contentType == null)
            return;

        if (getActivity() == null)
            return;


        // A fresh database manager per reload; nothing database-related is kept between calls.
        MyMusicDbManager dbManager = new MyMusicDbManager(getContext());


        // Every case follows the same order: load, copy, build the adapter, set the highlight and
        // delete listener, attach the adapter, and add drag support only in reorder mode.
        switch (contentType) {

            case SONGS:
                songMediaList = dbManager.getAllSongMedias();

                // A new copy on every load, so swaps made by onItemMove never touch the list shown
                // outside reorder mode.
                songMediaListReordered = new ArrayList<>(songMediaList);


                // Passes the list to show, this for two listener parameters, the reorder flag, the
                // download-badge flag, a false flag and edit mode.
                adapterSongMediaList = new AdapterSongMediaList(
                        getContext(),
                        shouldReorder ? songMediaListReordered : songMediaList,
                        this,
                        this,
                        shouldReorder,
                        needsDownloadLogo,
                        false,
                        enableEditMode
                );

                //flashing media base if available: Note: We can invoke this only after having all the data available
                if (blinkingPostId != null) {

                    // Wrapped in a one-element list because the adapter takes a list of ids.
                    adapterSongMediaList.setBlinkingPostIds(Collections.singletonList(blinkingPostId));
                }


                // Lets row delete actions call back into onItemDelete.
                adapterSongMediaList.setDeleteListener(this);


                recyclerViewMain.setAdapter(adapterSongMediaList);


                // In reorder mode a new ItemTouchHelper is built around this adapter and attached
                // to the RecyclerView. The adapter also gets a reference so its rows can use it.
                if (shouldReorder) {

                    itemTouchHelperMain = new ItemTouchHelper(new SimpleItemTouchHelperCallBack(adapterSongMediaList));
                    itemTouchHelperMain.attachToRecyclerView(recyclerViewMain);


                    adapterSongMediaList.setItemTouchHelper(itemTouchHelperMain);
                }


                // Song categories show the whole-list actions: add to playlist, play, shuffle,
                // reorder and download.
                imgAdd2UserPlaylist.setVisibility(View.VISIBLE);
                imgPlay.setVisibility(View.VISIBLE);
                imgShuffle.setVisibility(View.VISIBLE);

                //Editing mode
                imgReorder.setVisibility(View.VISIBLE);

                //Downloading
                layoutDownloadContainer.setVisibility(View.VISIBLE);

                break;

            case PODCASTS:
                // Same flow as SONGS, using the podcast list, copy and adapter.
                podcastMediaList = dbManager.getAllPodcastMedias();


                podcastMediaListReordered = new ArrayList<>(podcastMediaList);


                adapterPodcastMediaList = new AdapterSongMediaList(
                        getContext(),
                        shouldReorder ? podcastMediaListReordered : podcastMediaList,
                        this,
                        this,
                        shouldReorder,
                        needsDownloadLogo,
                        false,
                        enableEditMode
                );


                //flashing media base if available: Note: We can invoke this only after having all the data available
                if (blinkingPostId != null) {

                    // Same single-id highlight as for songs, using the podcast adapter.
                    adapterPodcastMediaList.setBlinkingPostIds(Collections.singletonList(blinkingPostId));
                }

                adapterPodcastMediaList.setDeleteListener(this);


                recyclerViewMain.setAdapter(adapterPodcastMediaList);


                if (shouldReorder) {

                    itemTouchHelperMain = new ItemTouchHelper(new SimpleItemTouchHelperCallBack(adapterPodcastMediaList));
                    itemTouchHelperMain.attachToRecyclerView(recyclerViewMain);


                    adapterPodcastMediaList.setItemTouchHelper(itemTouchHelperMain);
                }


                imgAdd2UserPlaylist.setVisibility(View.VISIBLE);
                imgPlay.setVisibility(View.VISIBLE);
                imgShuffle.setVisibility(View.VISIBLE);
                //Editing mode
                imgReorder.setVisibility(View.VISIBLE);

                //Downloading
                layoutDownloadContainer.setVisibility(View.VISIBLE);


                break;


            case ARTISTS:
                // The group categories (artists, albums, playlists) follow the same load-and-copy
                // flow, but the adapter takes no download-badge flag and there is no highlight.
                artistList = dbManager.getAllArtists();
                artistListReordered = new ArrayList<>(artistList);


                adapterArtistList = new AdapterArtistList(getContext(), shouldReorder ? artistListReordered : artistList, this, this, shouldReorder, enableEditMode);

                adapterArtistList.setDeleteListener(this);

                recyclerViewMain.setAdapter(adapterArtistList);


                if (shouldReorder) {

                    itemTouchHelperMain = new ItemTouchHelper(new SimpleItemTouchHelperCallBack(adapterArtistList));
                    itemTouchHelperMain.attachToRecyclerView(recyclerViewMain);


                    adapterArtistList.setItemTouchHelper(itemTouchHelperMain);
                }


                // Group categories support only reordering. Add to playlist, play, shuffle and
                // download are hidden.
                imgAdd2UserPlaylist.setVisibility(View.GONE);
                imgPlay.setVisibility(View.GONE);
                //Editing mode
                imgReorder.setVisibility(View.VISIBLE);
                imgShuffle.setVisibility(View.GONE);

                //Downloading
                layoutDownloadContainer.setVisibility(View.GONE);


                break;


            case ALBUMS:
                albumList = dbManager.getAllAlbums();
                albumListReordered = new ArrayList<>(albumList);


                adapterAlbumList = new AdapterAlbumList(getContext(), shouldReorder ? albumListReordered : albumList, this, this, shouldReorder, enableEditMode);

                adapterAlbumList.setDeleteListener(this);

                recyclerViewMain.setAdapter(adapterAlbumList);


                if (shouldReorder) {

                    itemTouchHelperMain = new ItemTouchHelper(new SimpleItemTouchHelperCallBack(adapterAlbumList));
                    itemTouchHelperMain.attachToRecyclerView(recyclerViewMain);


                    adapterAlbumList.setItemTouchHelper(itemTouchHelperMain);
                }


                imgAdd2UserPlaylist.setVisibility(View.GONE);
                imgPlay.setVisibility(View.GONE);
                //Editing mode
                imgReorder.setVisibility(View.VISIBLE);
                imgShuffle.setVisibility(View.GONE);

                //Downloading
                layoutDownloadContainer.setVisibility(View.GONE);


                break;


            case PLAYLISTS:
                playlistList = dbManager.getAllPlaylists();

                playlistListReordered = new ArrayList<>(playlistList);


                adapterPlaylistList = new AdapterPlaylistList(getContext(), shouldReorder ? playlistListReordered : playlistList, this, this, shouldReorder, enableEditMode);

                adapterPlaylistList.setDeleteListener(this);

                recyclerViewMain.setAdapter(adapterPlaylistList);

                if (shouldReorder) {

                    itemTouchHelperMain = new ItemTouchHelper(new SimpleItemTouchHelperCallBack(adapterPlaylistList));
                    itemTouchHelperMain.attachToRecyclerView(recyclerViewMain);

                    adapterPlaylistList.setItemTouchHelper(itemTouchHelperMain);
                }


                imgAdd2UserPlaylist.setVisibility(View.GONE);
                imgPlay.setVisibility(View.GONE);
                //Editing mode
                imgReorder.setVisibility(View.VISIBLE);
                imgShuffle.setVisibility(View.GONE);

                //Downloading
                layoutDownloadContainer.setVisibility(View.GONE);


                break;


            case VIDEOS:
                videoMediaList = dbManager.getAllVideoMedias();

                videoMediaListReordered = new ArrayList<>(videoMediaList);


                // The video adapter receives the activity rather than getContext(). It supports
                // highlighting like the song adapters.
                adapterVideoMediaList = new AdapterVideoMediaList(getActivity(), shouldReorder ? videoMediaListReordered : videoMediaList, this, this, shouldReorder, enableEditMode);

                //flashing media base if available: Note: We can invoke this only after having all the data available
                if (blinkingPostId != null) {

                    adapterVideoMediaList.setBlinkingPostIds(Collections.singletonList(blinkingPostId));
                }

                adapterVideoMediaList.setDeleteListener(this);


                recyclerViewMain.setAdapter(adapterVideoMediaList);


                if (shouldReorder) {

                    itemTouchHelperMain = new ItemTouchHelper(new SimpleItemTouchHelperCallBack(adapterVideoMediaList));
                    itemTouchHelperMain.attachToRecyclerView(recyclerViewMain);


                    adapterVideoMediaList.setItemTouchHelper(itemTouchHelperMain);
                }


                // Videos support only reordering in the toolbar. The whole-list play, shuffle,
                // playlist and download actions are hidden.
                imgAdd2UserPlaylist.setVisibility(View.GONE);
                //Editing mode
                imgReorder.setVisibility(View.VISIBLE);
                imgPlay.setVisibility(View.GONE);
                imgShuffle.setVisibility(View.GONE);

                //Downloading
                layoutDownloadContainer.setVisibility(View.GONE);


                break;
        }
    }


    /**
     * Hands the tapped song, podcast or video to AppController to open a player for that single
     * item.
     */
    @Override
    public void onRecyclerViewItemClick(MediaBase clickedMedia) {
        //play media
        AppController.openMediaPlayerAuto(getActivity(), clickedMedia);
    }

    /**
     * Opens the option menu for the item. Its delete callback removes the item from the library
     * and reloads. The allMediaList parameter is not used here.
     */
    @Override
    public void onRecyclerViewItemLongClick(MediaBase longClickedMediaBase, List<MediaBase> allMediaList) {

        if (getContext() == null) return;


        new DialogOptionMenu(getContext(), getActivity(), longClickedMediaBase, sm -> {

            new MyMusicDbManager(FragmentMyMusicContents.this.getContext()).deleteMediaBase(sm);

            refreshData(); //refresh ui

        }, true).show();
    }

    /**
     * Opens the album page on the main activity's fragment stack. In any other host activity the
     * tap does nothing.
     */
    @Override
    public void onRecyclerViewItemClick(@NonNull Album clickedAlbum) {
        if (getActivity() instanceof ActivityMain)
            ((ActivityMain) getActivity()).fragmentStackHelper.pushFragmentStackAndShow(

                    FragmentAlbum.getInstance(clickedAlbum)
            );
    }

    @Override
    public void onRecyclerViewItemLongClick(@NonNull Album longClickedAlbum) {

        if (getContext() == null) return;

        new DialogOptionMenu(getContext(), getActivity(), longClickedAlbum, true, sm -> {

            // Deletes the captured longClickedAlbum, not the callback's own argument.
            new MyMusicDbManager(FragmentMyMusicContents.this.getContext()).deleteAlbum(longClickedAlbum);

            refreshData(); //refresh ui

        }).show();
    }

    /**
     * Suggested playlists are turned into a SuggestedPlaylist and opened in the suggested-playlist
     * page. If that lookup returns null, nothing opens. User playlists open in the normal playlist
     * page.
     */
    @Override
    public void onRecyclerViewItemClick(@NonNull Playlist clickedPlaylist) {

        if (getActivity() instanceof ActivityMain) {

            if (clickedPlaylist.isSuggestedPlaylist()) { //Suggested playlist

                SuggestedPlaylist suggestedPlaylist = SuggestedPlaylist.getSuggestedPlaylistFromPlaylistAccordingly(getActivity(), clickedPlaylist);
                if (suggestedPlaylist == null)
                    return;


                ((ActivityMain) getActivity()).fragmentStackHelper.pushFragmentStackAndShow(

                        FragmentSuggestedPlaylist.getInstance(suggestedPlaylist)
                );


            } else //Normal User playlist
                ((ActivityMain) getActivity()).fragmentStackHelper.pushFragmentStackAndShow(

                        FragmentPlaylist.getInstance(clickedPlaylist)
                );
        }
    }

    @Override
    public void onRecyclerViewItemLongClick(@NonNull Playlist longClickedPlaylist) {

        if (getContext() == null) return;

        new DialogOptionMenu(getContext(), getActivity(), longClickedPlaylist, true, sm -> {

            // Unlike the album and artist handlers, this one deletes the callback argument cast to
            // Playlist.
            new MyMusicDbManager(FragmentMyMusicContents.this.getContext()).deletePlaylist((Playlist) sm);

            refreshData(); //refresh ui

        }).show();
    }

    /**
     * Opens the artist page only when hosted by ActivityMain, just as albums do.
     */
    @Override
    public void onRecyclerViewItemClick(@NonNull Artist clickedArtist) {
        if (getActivity() instanceof ActivityMain)
            ((ActivityMain) getActivity()).fragmentStackHelper.pushFragmentStackAndShow(

                    FragmentArtist.getInstance(clickedArtist)
            );
    }

    @Override
    public void onRecyclerViewItemLongClick(@NonNull Artist longClickedArtist) {
        if (getContext() == null) return;

        new DialogOptionMenu(getContext(), getActivity(), longClickedArtist, true, sm -> {

            // Deletes the captured longClickedArtist and reloads in normal mode.
            new MyMusicDbManager(FragmentMyMusicContents.this.getContext()).deleteArtist(longClickedArtist);

            refreshData(); //refresh ui

        }).show();
    }

    /**
     * Drag callback used in reorder mode. It tells the adapter to animate the move, then swaps the
     * two entries in the working copy. For example, dragging row 2 onto row 3 swaps indexes 2 and
     * 3 in songMediaListReordered; the reorder button later stores that copy.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {

        // Any exception is printed and the move is dropped. This covers an index outside the copy
        // and an adapter slot that was never created.
        try {

            switch (contentType) {

                case SONGS:
                    adapterSongMediaList.notifyItemMoved(fromPosition, toPosition);
                    Collections.swap(songMediaListReordered, fromPosition, toPosition);
                    break;
                case PODCASTS:
                    adapterPodcastMediaList.notifyItemMoved(fromPosition, toPosition);
                    Collections.swap(podcastMediaListReordered, fromPosition, toPosition);
                    break;


                case ARTISTS:
                    adapterArtistList.notifyItemMoved(fromPosition, toPosition);
                    Collections.swap(artistListReordered, fromPosition, toPosition);
                    break;
                case ALBUMS:
                    adapterAlbumList.notifyItemMoved(fromPosition, toPosition);
                    Collections.swap(albumListReordered, fromPosition, toPosition);
                    break;
                case PLAYLISTS:
                    adapterPlaylistList.notifyItemMoved(fromPosition, toPosition);
                    Collections.swap(playlistListReordered, fromPosition, toPosition);
                    break;
                case VIDEOS:
                    adapterVideoMediaList.notifyItemMoved(fromPosition, toPosition);
                    Collections.swap(videoMediaListReordered, fromPosition, toPosition);
                    break;

            }
        } catch (Exception ex) {

            ex.printStackTrace();


        }
    }


    /**
     * Title for the hosting header: the localized category name when attached, an English literal
     * when there is no context, and the favorites text when no category is set.
     */
    @Override
    public String getBaseHeaderTitle() {

        if (contentType == null) {

            return getContext() != null ? getContext().getString(R.string.txt_favorites) :

                    "Favorites";
        }


        switch (contentType) {

            case SONGS:
                return getContext() != null ? getContext().getString(R.string.txt_songs) :
                        "Songs";

            case PODCASTS:
                return getContext() != null ? getContext().getString(R.string.txt_podcasts) :
                        "Podcasts";

            case ARTISTS:
                return getContext() != null ? getContext().getString(R.string.txt_artists) :
                        "Artists";

            case ALBUMS:
                return getContext() != null ? getContext().getString(R.string.txt_albums) :
                        "Albums";

            case PLAYLISTS:
                return getContext() != null ? getContext().getString(R.string.txt_playlists) :
                        "Playlists";

            case VIDEOS:
                return getContext() != null ? getContext().getString(R.string.txt_videos) :
                        "Videos";
        }

        // Reached only by a constant that none of the cases cover; all six current constants
        // return earlier.
        return null;
    }


    /**
     * Opens the category options menu in response to the EventBus option event. Its refresh action
     * reloads with the requested edit mode. Its delete-all action clears the current category in
     * the database and reloads.
     */
    private void openOptions() {
        if (getContext() == null || getActivity() == null)
            return;


        DialogOptionMenuMyMusic dialogOptionMenuMyMusic = new DialogOptionMenuMyMusic(getContext(), getActivity(),
                new DialogOptionMenuMyMusic.MyMusicOptionListener() {

                    @Override
                    public void onMyMusicOptionsRefresh(boolean enableEditMode) {

                        // Choosing either edit-mode option also turns reorder mode off.
                        refreshData(false, false, enableEditMode);
                    }

                    @Override
                    public void onMyMusicOptionsDeleteAll() {
                        // Any exception from the delete is printed and swallowed, and the list is
                        // then left as displayed.
                        try {


                            if (getContext() == null) return;


                            MyMusicDbManager myMusicDbManager = new MyMusicDbManager(getContext());

                            switch (contentType) {

                                case SONGS:
                                    myMusicDbManager.deleteAllSongMedias();
                                    refreshData();
                                    break;

                                case PODCASTS:
                                    myMusicDbManager.deleteAllPodcastMedias();
                                    refreshData();
                                    break;

                                case ARTISTS:
                                    myMusicDbManager.deleteAllArtists();
                                    refreshData();
                                    break;

                                case ALBUMS:
                                    myMusicDbManager.deleteAllAlbums();
                                    refreshData();
                                    break;

                                case PLAYLISTS:
                                    myMusicDbManager.deleteAllPlaylists();
                                    refreshData();
                                    break;

                                case VIDEOS:
                                    myMusicDbManager.deleteAllVideoMedias();
                                    refreshData();
                                    break;

                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

        );


        dialogOptionMenuMyMusic.show();
    }

    /**
     * Delivered on the main thread so openOptions can show a dialog. Only EVENT_OPTION_CLICKED is
     * acted on; other event types are logged and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEvent event) {
        if (event == null)
            return;
        Log.d(TAG, "onEvent: flag-01-EventType:" + event.getEventType().name());
        switch (event.getEventType()) {
            case EVENT_OPTION_CLICKED:
                openOptions();
                break;
        }
    }

    /**
     * Row delete in edit mode. It removes the media from the library and reloads with edit mode
     * still on, so the user can keep deleting.
     */
    @Override
    public void onItemDelete(@NonNull MediaBase mediaBase) {

        if (getContext() == null) return;

        MyMusicDbManager dbManager = new MyMusicDbManager(getContext());
        dbManager.deleteMediaBase(mediaBase);
        refreshData(false, false, true);
    }

    /**
     * Group counterpart of the media delete above. It uses deleteMediaGroup and also keeps edit
     * mode on after the reload.
     */
    @Override
    public void onItemDelete(@NonNull MediaGroup mediaGroup) {

        if (getContext() == null) return;

        MyMusicDbManager dbManager = new MyMusicDbManager(getContext());
        dbManager.deleteMediaGroup(mediaGroup);
        refreshData(false, false, true);
    }
}
