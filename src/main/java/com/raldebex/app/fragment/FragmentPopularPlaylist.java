/*
 * Shows one popular-songs playlist, rebuilt from JSON in the fragment arguments, as a song list
 * with a colour-tinted header, play and shuffle buttons, and a download button. onCreate parses
 * the playlist, and each onResume calls refreshData, which asks a cache-backed API for the songs.
 * The answer arrives in onCacheLoaded, which refills the shared mediaList and then posts, in
 * order, the list refresh, the download-state check, the header colouring and the dismissal of the
 * loading dialog. The download button follows DownloadManager statuses, because the fragment
 * registers itself as the listener for the playlist's post id.
 */
package com.raldebex.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.github.abdularis.buttonprogress.DownloadButtonProgress;
import com.google.gson.reflect.TypeToken;
import com.raldebex.app.R;
import com.raldebex.app.adapter.media_base.AdapterMediaBaseFullWidth;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.api.objects.ApiBrowse;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.ThemeController;
import com.raldebex.app.controller.persist.PreferencesController;
import com.raldebex.app.controller.ui.UIController;
import com.raldebex.app.customView.DialogLoading;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.dialogs.DialogBuyDownloadSong;
import com.raldebex.app.dialogs.DialogOptionMenu;
import com.raldebex.app.download.DownloadManager;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.PlaylistPopular;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.permission.PermissionManager;
import com.raldebex.app.raw_data.json.GsonManager;
import com.raldebex.app.utils.ImageLoaderUtility;
import com.raldebex.app.utils.Utility;
import com.raldebex.app.utils.ui.PaletteUtils;

import ir.dranenix.executor_support.ExecutorUtils;
import ir.dranenix.logger.Log;
import ir.dranenix.text_api_cache_auto.TextAPICache;
import ir.dranenix.text_api_cache_auto.TextAPICacheListener;
import ir.dranenix.text_api_cache_auto.TextAPICacheMode;
import ir.dranenix.text_api_cache_auto.exceptions.InternetNotAvailableException;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own cache listener, list item listener and download listener, so every callback
 * arrives in this one object.
 */
public class FragmentPopularPlaylist extends FragmentCustomized implements TextAPICacheListener,
        IHeaderBaseTitled, RecyclerViewMediaBaseItemListener, DownloadManager.DownloadListener {
    private static final String TAG = "FragmentPopularPlaylist";

    /**
     * Argument key for the playlist JSON; getInstance writes it and onCreate reads it back.
     */
    private static final String KEY_PLAYLIST = "KEY_POPULAR_PLAYLIST";

    /**
     * Stays null when the arguments are missing or do not parse, and most methods then return
     * early.
     */
    private PlaylistPopular playlist = null;
    /**
     * Cleared and refilled in place, never reassigned, so the adapter, play, shuffle and the
     * download code all work with the same list object.
     */
    private final List<MediaBase> mediaList = new ArrayList<>();

    /**
     * Built by the first fillRecyclerView call and reused after that.
     */
    private AdapterMediaBaseFullWidth adapterMain;

    private ImageView imgBackgroundMain;
    private TextView txtMediaCount;
    private ImageView imgBackgroundBlurred;
    private ImageView imgBack;
    private ImageView imgPlay;
    private ImageView imgShuffle;
    private RecyclerView recyclerViewMain;
    private View layoutBackgroundFading;
    private DownloadButtonProgress downloadButtonProgressCtrlDownload;

    /**
     * The playlist must be non-null, since its post id is logged at once; it is stored as JSON so
     * the fragment can be recreated from its arguments.
     */
    public static FragmentPopularPlaylist getInstance(
            PlaylistPopular playlist) {
        Log.d(TAG, "getInstance: flag-playlistPopular-id:  " + playlist.getPostId());
        FragmentPopularPlaylist fragment = new FragmentPopularPlaylist();

        Bundle args = new Bundle();
        args.putString(KEY_PLAYLIST, playlist.getJson());
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments the user sees a toast and playlist stays null, so refreshData later
        // sends no request.
        if (getArguments() == null) {
            Utility.toastLong(getContext(), getResources().getString(R.string.txt_playlist_not_found));
            return;
        }

        String jsonStr = getArguments().getString(KEY_PLAYLIST);

        // An empty string shows a toast but does not stop the method; parsing still runs and is
        // checked again below.
        if (TextUtils.isEmpty(jsonStr)) {
            Utility.toastLong(getContext(), getResources().getString(R.string.txt_playlist_not_found));
        }

        playlist = PlaylistPopular.getFromJson(jsonStr);

        if (playlist == null) {
            Utility.toastLong(getContext(), getResources().getString(R.string.txt_playlist_not_found));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_popular_playlist, container, false);

        initializeViews(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the fragment requests the songs again.
        refreshData();
    }

    private void fillStaticViews() {
        if (playlist == null || getContext() == null) {
            return;
        }

        // The header colour comes from the first song's cover, so an empty list leaves the header
        // unchanged.
        if (mediaList == null || mediaList.size() == 0) {
            return;
        }

        // Loads the first cover into the blurred background, then builds a Palette from that
        // bitmap asynchronously; the chosen swatch colours the main background and a bottom-to-top
        // gradient whose second colour argument is 0.
        ImageLoaderUtility.loadImage(mediaList.get(0).getImageCoverLink(), imgBackgroundBlurred,
                bitmap -> Palette.from(bitmap).generate(palette -> {
                    Palette.Swatch swatch = PaletteUtils.getSwatchAccordingly(palette);
                    // When no swatch is found, both backgrounds keep their current look.
                    if (swatch != null) {
                        imgBackgroundMain.setBackgroundColor(swatch.getRgb());
                        layoutBackgroundFading.setBackground(UIController.
                                generateGradientDrawableBottomTop(swatch.getRgb(), 0));
                    }
                }));
    }

    private void fillRecyclerView() {
        fillRecyclerView(false);
    }

    /**
     * mediaDownloadable turns the download display on each item on or off; later calls reset the
     * list and flags on the existing adapter, attach it again and notify it.
     */
    private void fillRecyclerView(boolean mediaDownloadable) {
        if (mediaList == null) {
            return;
        }

        if (adapterMain == null) {
            adapterMain = new AdapterMediaBaseFullWidth(getContext(), mediaList, this, true,
                    mediaDownloadable, false, ThemeController.ThemeName.APP_THEME);
            recyclerViewMain.setAdapter(adapterMain);
        } else {
            adapterMain.setMediaList(mediaList)
                    .setShowDownload(mediaDownloadable).setShowOptions(true);
            recyclerViewMain.setAdapter(adapterMain);
            adapterMain.notifyDataSetChanged();
        }

        // The label shows the period, not a count; for example THIS_MONTH shows "This Month".
        switch (playlist.getPlaylistPopularType()) {
            case THIS_WEEK:
                txtMediaCount.setText("This Week");
                break;
            case THIS_MONTH:
                txtMediaCount.setText("This Month");
                break;
            case ALL_TIME:
                txtMediaCount.setText("All Time");
                break;
        }
    }

    private void refreshData() {
        // The loading dialog appears before the null check; onCacheError and a successful
        // onCacheLoaded dismiss it.
        DialogLoading.show(getContext(), false, true);

        if (playlist == null) {
            return;
        }

        String action = "";
        String cacheName = "";
        // Each period has its own API action and cache name, so the three lists are cached
        // separately; for example ALL_TIME uses "All_Time" and "PLAYLIST_SONGS_POPULAR_ALL_TIME".
        switch (playlist.getPlaylistPopularType()) {
            case THIS_WEEK:
                action = "This_Week";
                cacheName = "PLAYLIST_SONGS_POPULAR_THIS_WEEK";
                break;
            case THIS_MONTH:
                action = "This_Month";
                cacheName = "PLAYLIST_SONGS_POPULAR_THIS_MONTH";
                break;
            case ALL_TIME:
                action = "All_Time";
                cacheName = "PLAYLIST_SONGS_POPULAR_ALL_TIME";
                break;
        }


        // Only the first page is requested, offset 0 with 30 songs, and nothing here asks for
        // more.
        String offset = "0";
        String limit = "30";

        // The result comes back through onCacheLoaded or onCacheError on this fragment.
        TextAPICache api = new TextAPICache(getContext(), this, TextAPICacheMode.MOST_OFFLINE_MODE);
        api.get(ApiRaldebex.URLGenerator.getMp3(action, offset, limit),cacheName);
    }

    private void downloadButtonPressed() {
        // Button states are plain ints, as the case comments describe; any value other than 1 to 4
        // does nothing.
        switch (downloadButtonProgressCtrlDownload.getCurrState()) {
            // idle: start a new download
            case 1: {
                // Both storage permissions must already be granted; if not, they are requested and
                // the user has to press the button again.
                if (playlist != null && mediaList != null && getActivity() != null) {
                    PermissionManager manager = new PermissionManager(getActivity());
                    if (manager.checkPermissionForWriteExternalStorage() &&
                            manager.checkPermissionForReadExternalStorage()) {
                        // The download starts only from the dialog's callback. The button is set
                        // to the queued look and the listener is registered before download() is
                        // called, so early state changes reach this fragment. After 2000 ms the
                        // list is rebuilt with download display on.
                        new DialogBuyDownloadSong(getActivity(), buy -> {
                            if (getContext() == null) {
                                return;
                            }

                            DownloadManager downloadManager = new DownloadManager(getContext());
                            // set download progress state
                            setDownloadButtonProgressState(DownloadManager.DownloadStatus.QUEUED);
                            // register listener
                            downloadManager.registerListenerForPostIdIfNotExits(playlist.getPostId(), this);

                            // use the cover image as the image link of each item
                            for (MediaBase media : mediaList) {
                                // Changes the items in the shared list itself, so the new image
                                // links stay after the download starts.
                                media.setImageLink(media.getImageCoverLink());
                            }

                            // download
                            downloadManager.download(playlist, mediaList);

                            // wait a few seconds and refresh the adapter
                            new Handler().postDelayed(() -> fillRecyclerView(true), 2000);

                        }, true).show();

                    } else {
                        manager.requestPermissionForReadAndWriteExternalStorageIfNeeded();
                    }
                }
            }
            break;
            // in progress: cancel the download
            case 2:
            // Both in-progress states cancel every song, rebuild the list without download display
            // and set the button back to idle.
            case 3:
            {
                if (getContext() == null) {
                    return;
                }

                DownloadManager downloadManager = new DownloadManager(getContext());
                downloadManager.cancelDownload(playlist, mediaList);

                fillRecyclerView(false);
                downloadButtonProgressCtrlDownload.setIdle();
            }
            break;
            // finished
            case 4: {
                // A finished download only shows a toast; nothing is downloaded again.
                Utility.toastLong(getContext(), getResources().getString(R.string.toast_already_downloaded_message));
            }
        }
    }

    /**
     * Removes this fragment as a listener first, then registers it again only while a download is
     * queued or running.
     */
    private void refreshDownloadButtonProgressDownload() {
        if (playlist == null || getContext() == null) {
            return;
        }

        DownloadManager downloadManager = new DownloadManager(getContext());
        downloadManager.removeListener(this);


        // This local list hides the field; onCacheLoaded fills the field only with SongMedia, so
        // each cast matches.
        List<SongMedia> mediaList = new ArrayList<>();
        for (MediaBase mediaBase: this.mediaList) {
            mediaList.add((SongMedia) mediaBase);
        }
        DownloadManager.DownloadStatus state = downloadManager.getDownloadStatus(playlist, mediaList);

        Log.d(TAG, "refreshDownloadButtonProgressDownload: flag-downloadStatus:     " + state.name());

        // NONE breaks and falls to the call at the end, which sets the button to idle; DOWNLOADED
        // sets the finished look and returns; any other status leaves the button as it is.
        switch (state) {
            case NONE: {

            }
            break;

            case DOWNLOADING:
            case QUEUED: {
                // register listener
                downloadManager.registerListenerForPostIdIfNotExits(playlist.getPostId(), this);
                // refresh recycler view adapter
                fillRecyclerView(true);
            }
            break;

            case DOWNLOADED: {
                setDownloadButtonProgressState(DownloadManager.DownloadStatus.DOWNLOADED);
                return;
            }

            default:
                return;
        }

        setDownloadButtonProgressState(state);
    }

    /**
     * Maps each status to a button mode; a status not listed here leaves the button unchanged.
     */
    private void setDownloadButtonProgressState(DownloadManager.DownloadStatus status) {
        switch (status) {
            case NONE: {
                downloadButtonProgressCtrlDownload.setIdle();
            }
            break;
            case DOWNLOADING: {
                downloadButtonProgressCtrlDownload.setDeterminate();
            }
            break;
            case QUEUED: {
                downloadButtonProgressCtrlDownload.setIndeterminate();
            }
            break;
            case DOWNLOADED: {
                downloadButtonProgressCtrlDownload.setFinish();
            }
            break;
        }
    }

    @Override
    public void onCacheLoaded(String dataLink, String dataName, String data) {
        // Null data leaves the list and the loading dialog as they are.
        if (data == null) {
            return;
        }

        // The response is a JSON array of popular-song objects that is then turned into SongMedia
        // items.
        List<ApiBrowse.ApiPopularSong> apiPopularSongList = GsonManager.gsonDefault.fromJson(data,
                new TypeToken<List<ApiBrowse.ApiPopularSong>>(){}.getType());

        List<SongMedia> songMediaList = ApiBrowse.getPopularSongSongMedias(apiPopularSongList);

        if (songMediaList == null) {
            return;
        }

        // Posted in this order so the list is refilled before the download check and the header
        // colouring read the first song.
        ExecutorUtils.runOnMainLooper(() -> {
            mediaList.clear();
            mediaList.addAll(songMediaList);
            fillRecyclerView();
        });
        ExecutorUtils.runOnMainLooper(this::refreshDownloadButtonProgressDownload);
        ExecutorUtils.runOnMainLooper(this::fillStaticViews);
        ExecutorUtils.runOnMainLooper(DialogLoading::dismiss);
    }

    @Override
    public void onCacheError(String dataLink, String dataName, Exception e) {
        ExecutorUtils.runOnMainLooper(DialogLoading::dismiss);
        // Every error dismisses the dialog, but only a missing connection shows a message.
        if (e instanceof InternetNotAvailableException) {
            Utility.showInternetNotAvailableError(getContext());
        }
    }

    @Override
    public void onRecyclerViewItemClick(MediaBase mediaBase) {
        // Tapping a song plays the whole current list from that song; any other media type opens
        // through openMediaPlayerAuto.
        if (mediaBase instanceof SongMedia) {
            List<SongMedia> songMediaList = SongMedia.castMediaBaseList(mediaList);
            SongMedia songMedia = (SongMedia) mediaBase;
            AppController.playerPlay(getActivity(), songMediaList, songMedia);
        } else {
            AppController.openMediaPlayerAuto(getActivity(), mediaBase);
        }
    }

    @Override
    public void onRecyclerViewItemLongClick(MediaBase mediaBase, List<MediaBase> mediaList) {
        if (getContext() == null) {
            return;
        }

        // The list passed in is not used; the menu is built only for the item that was pressed.
        new DialogOptionMenu(getContext(), getActivity(), mediaBase).show();
    }

    @Override
    public void onDownloadStateChanged(DownloadManager.DownloadStatus downloadStatus, int percent, String postId) {
        // percent is used only while DOWNLOADING; other statuses change just the button mode.
        setDownloadButtonProgressState(downloadStatus);
        if (downloadStatus.equals(DownloadManager.DownloadStatus.DOWNLOADING)) {
            downloadButtonProgressCtrlDownload.setCurrentProgress(percent);
        }
    }

    private void initializeViews(View view) {
        imgBackgroundMain = view.findViewById(R.id.imgBackgroundMain);
        txtMediaCount = view.findViewById(R.id.txtMediaCount);
        imgBackgroundBlurred = view.findViewById(R.id.imgBackgroundBlur);
        imgBack = view.findViewById(R.id.imgBack);
        // The back icon pops this fragment off the stack when that is possible.
        imgBack.setOnClickListener(view1 -> AppController.popUpTheFragmentStackIfPossible(FragmentPopularPlaylist.this));
        imgPlay = view.findViewById(R.id.imgPlay);
        imgShuffle = view.findViewById(R.id.imgShuffle);
        recyclerViewMain = view.findViewById(R.id.recyclerViewMain);
        layoutBackgroundFading = view.findViewById(R.id.layoutBackgroundFading);
        downloadButtonProgressCtrlDownload = view.findViewById(R.id.downloadButtonProgressCtrlDownload);
        downloadButtonProgressCtrlDownload.setOnClickListener(view1 -> downloadButtonPressed());

        // Play casts each item to SongMedia and starts the list from the beginning.
        imgPlay.setOnClickListener(view1 -> {
            List<SongMedia> songMediaList = new ArrayList<>();
            for (MediaBase mediaBase : mediaList) {
                songMediaList.add((SongMedia) mediaBase);
            }
            AppController.playerPlay(getActivity(), songMediaList);
        });

        // Shuffle saves the shuffle preference as true before starting shuffled playback of the
        // current list.
        imgShuffle.setOnClickListener(view1 -> {
            List<SongMedia> songMediaList = SongMedia.castMediaBaseList(mediaList);
            PreferencesController.setShuffle(getContext(), true);
            AppController.playerPlayShuffled(getActivity(), songMediaList);
        });
    }
}
