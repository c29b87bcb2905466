/*
 * Shows one playlist. getInstance stores the playlist as JSON in the fragment arguments, and
 * onCreate parses it back. onResume then fills the title, count, favorite icon and banner-tinted
 * background, and requests the song list through a TextAPICache in most-offline mode.
 * onCacheLoaded parses the response, updates the share link, swaps the songs into mediaList on the
 * main looper when they differ, and then re-reads the download status. The download button moves
 * between idle, queued, progress and finished states, driven by taps and by DownloadManager
 * callbacks. mediaList is read by the adapter, the play, shuffle and download actions, and the
 * status check.
 */
package com.raldebex.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.github.abdularis.buttonprogress.DownloadButtonProgress;
import com.raldebex.app.R;
import com.raldebex.app.adapter.media_base.AdapterMediaBaseFullWidth;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.api.objects.ApiPlaylist;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.ThemeController;
import com.raldebex.app.controller.persist.PreferencesController;
import com.raldebex.app.controller.ui.UIController;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.database.my_music.MyMusicDbManager;
import com.raldebex.app.dialogs.DialogBuyDownloadSong;
import com.raldebex.app.dialogs.DialogOptionMenu;
import com.raldebex.app.download.DownloadManager;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.Playlist;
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

public class FragmentPlaylist extends FragmentCustomized implements TextAPICacheListener,
        IHeaderBaseTitled, RecyclerViewMediaBaseItemListener, DownloadManager.DownloadListener {

    private static final String TAG = "FragmentPlaylist";
    /**
     * Argument key under which getInstance stores the playlist JSON and onCreate reads it back.
     */
    private static final String KEY_PLAYLIST = "KEY_PLAYLIST";
    private AdapterMediaBaseFullWidth adapterMain;
    private Playlist playlist = null;

    private ImageView imgBackgroundMain,
            imgBackgroundBlurred, imgMyMusic, imgBack, imgShare,
            imgPlay, imgShuffle;

    private TextView txtPlaylistName, txtMediaCount;

    private RecyclerView recyclerViewMain;

    /**
     * Kept as one final instance that is cleared and refilled in place, so the adapter, the click
     * handlers and the download calls all read the same list.
     */
    private final List<MediaBase> mediaList = new ArrayList<>();
    private DownloadButtonProgress downloadButtonProgressCtrlDownload;
    private View layoutBackgroundFading;


    /**
     * The playlist travels as a JSON string in the arguments Bundle, so a fragment recreated by
     * the framework gets the same data back in onCreate.
     */
    public static FragmentPlaylist getInstance(Playlist playlist) {
        Log.d(TAG, "getInstance: flag-playlist-id:  " + playlist.getPostId());
        FragmentPlaylist result = new FragmentPlaylist();
        Bundle b = new Bundle();
        b.putString(KEY_PLAYLIST, playlist.getJson());
        result.setArguments(b);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments a toast is shown and playlist stays null, so fillStaticViews and
        // refreshData return early and nothing is loaded.
        if (getArguments() == null) {
            Utility.toastLong(getContext(), getResources().getString(R.string.txt_playlist_not_found));
            return;
        }
        String playlistJson = getArguments().getString(KEY_PLAYLIST);
        // An empty string only shows a toast here; parsing still runs, and the null check below
        // decides whether the playlist is usable.
        if (TextUtils.isEmpty(playlistJson)) {
            Utility.toastLong(getContext(), getResources().getString(R.string.txt_playlist_not_found));
        }
        playlist = Playlist.getPlaylistFromJson(playlistJson);
        if (playlist == null) {
            Utility.toastLong(getContext(), getResources().getString(R.string.txt_playlist_not_found));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playlist, container, false);
        initializeViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen reloads the songs and re-reads the
        // download state; the cache answer arrives later through onCacheLoaded.
        refreshData();
        fillStaticViews();
    }

    private void fillStaticViews() {
        if (playlist == null || getContext() == null) return;

        txtPlaylistName.setText(playlist.getTitle());
        // A blank count is filled in later by fillRecyclerView, from the size of the loaded list.
        txtMediaCount.setText(String.format("%s Songs", playlist.getSongsCount()));
        refreshImgMyMusic();

        // Tint the background with a color picked from the banner image
        ImageLoaderUtility.loadImage(playlist.getImageBannerLink(), imgBackgroundBlurred,
                bitmap -> Palette.from(bitmap).generate(palette -> {
                    // When PaletteUtils returns no swatch, both backgrounds keep their layout
                    // colors; otherwise the main image gets the swatch color and the fading layer
                    // a gradient from that color to transparent.
                    Palette.Swatch targetColorSwatch = PaletteUtils.getSwatchAccordingly(palette);
                    if (targetColorSwatch != null) {
                        imgBackgroundMain.setBackgroundColor(targetColorSwatch.getRgb());
                        layoutBackgroundFading.setBackground(UIController.generateGradientDrawableBottomTop(
                                targetColorSwatch.getRgb(), Color.TRANSPARENT
                        ));
                    }
                }));
    }

    private void fillRecyclerView() {
        fillRecyclerView(false);
    }

    /**
     * The first call creates the adapter with options shown. Later calls reuse it, push the
     * current list and flags, and call notifyDataSetChanged. showDownload is true only after a
     * download is started or while one is queued or running.
     */
    private void fillRecyclerView(boolean showDownload) {
        if (mediaList == null) return;
        if (adapterMain == null) {
            adapterMain = new AdapterMediaBaseFullWidth(getContext(),
                    mediaList, this,
                    true, showDownload, false,
                    ThemeController.ThemeName.APP_THEME);
            recyclerViewMain.setAdapter(adapterMain);
        } else {
            adapterMain.setMediaList(mediaList).setShowDownload(showDownload).setShowOptions(true);
            recyclerViewMain.setAdapter(adapterMain);
            adapterMain.notifyDataSetChanged();
        }
        // Only a playlist that arrived without a count gets one here, taken from the loaded list.
        // For example, 12 songs become "12" and the label reads "12 Songs"; once the count is set,
        // later reloads leave it alone.
        if (TextUtils.isEmpty(playlist.getSongsCount())) {
            playlist.setSongsCount(
                    String.format(Utility.LOCALE_DEFAULT, "%d", mediaList.size()));
            txtMediaCount.setText(String.format("%s Songs", playlist.getSongsCount()));
        }
    }

    private void refreshData() {
        if (playlist == null) return;
        // In MOST_OFFLINE_MODE the result comes back to this fragment through onCacheLoaded or
        // onCacheError.
        TextAPICache tct = new TextAPICache(getContext(), this, TextAPICacheMode.MOST_OFFLINE_MODE);

        tct.get(ApiRaldebex.URLGenerator.getFeaturedPlaylist(playlist.getPostId()));
    }

    private void initializeViews(View view) {
        imgBackgroundMain = view.findViewById(R.id.imgBackgroundMain);
        txtPlaylistName = view.findViewById(R.id.txtPlaylistName);
        txtMediaCount = view.findViewById(R.id.txtMediaCount);
        imgBackgroundBlurred = view.findViewById(R.id.imgBackgroundBlur);
        imgMyMusic = view.findViewById(R.id.imgMyMusic);
        imgBack = view.findViewById(R.id.imgBack);
        imgBack.setOnClickListener(v ->
                AppController.popUpTheFragmentStackIfPossible(FragmentPlaylist.this));
        imgShare = view.findViewById(R.id.imgShare);
        imgPlay = view.findViewById(R.id.imgPlay);
        imgShuffle = view.findViewById(R.id.imgShuffle);

        recyclerViewMain = view.findViewById(R.id.recyclerViewMain);

        layoutBackgroundFading = view.findViewById(R.id.layoutBackgroundFading);


        downloadButtonProgressCtrlDownload = view.findViewById(R.id.downloadButtonProgressCtrlDownload);
        downloadButtonProgressCtrlDownload.setOnClickListener(v -> downloadButtonPressed());


        // Toggles the playlist in the My Music database, then redraws the heart icon from the
        // stored state rather than flipping it locally.
        imgMyMusic.setOnClickListener(v -> {
            MyMusicDbManager myMusicDbManager = new MyMusicDbManager(getContext());
            myMusicDbManager.toggleToMyMusic(playlist);
            refreshImgMyMusic();
        });

        imgShare.setOnClickListener(v -> {
            if (TextUtils.isEmpty(playlist.getShareUrl())) {
                Utility.toastShort(getContext(),
                        getResources().getString(R.string.toast_share_link_not_found_error));
            } else {
                if (getContext() == null) return;
                Utility.shareLink(playlist.getShareUrl(), getContext());
            }
        });


        // Each item is cast to SongMedia. mediaList is only ever filled from
        // getPlaylistSongsSongMedias in onCacheLoaded; before the first load an empty list is
        // passed to the player.
        imgPlay.setOnClickListener(v -> {
            List<SongMedia> songMedias = new ArrayList<>();
            for (MediaBase base : mediaList) {
                songMedias.add(((SongMedia) base));
            }
            AppController.playerPlay(getActivity(), songMedias);
        });


        imgShuffle.setOnClickListener(v -> {
            List<SongMedia> songMedias = SongMedia.castMediaBaseList(mediaList);
            // The stored shuffle preference is switched on before shuffled playback starts.
            PreferencesController.setShuffle(getContext(), true);
            AppController.playerPlayShuffled(getActivity(), songMedias);
        });
    }

    private void downloadButtonPressed() {
        // Chooses the action from the button's current state: idle starts a download, either
        // progress state cancels it, and finished only shows a toast.
        switch (downloadButtonProgressCtrlDownload.getCurrState()) {
            case DownloadButtonProgress.STATE_IDLE: // download
                if (playlist == null || mediaList == null || getActivity() == null) return;
                PermissionManager permissionManager = new PermissionManager(getActivity());
                // Both storage permissions are required. Otherwise they are requested and nothing
                // is downloaded, so the user has to tap again.
                if (permissionManager.checkPermissionForWriteExternalStorage() &&
                        permissionManager.checkPermissionForReadExternalStorage()) {

                    new DialogBuyDownloadSong(getActivity(),
                            success -> {
                                if (getContext() == null) return;
                                DownloadManager downloadManager = new DownloadManager(getContext());
                                setDownloadButtonProgressState(DownloadManager.DownloadStatus.QUEUED);
                                downloadManager.registerListenerForPostIdIfNotExits(playlist.getPostId(), FragmentPlaylist.this);
                                downloadManager.download(playlist, mediaList);
                                // Two seconds after starting, the list is redrawn with download
                                // indicators; Handler() binds to the looper of the calling thread.
                                new Handler().postDelayed(() ->
                                        fillRecyclerView(true), 2000);
                            }, true).show();
                } else {
                    permissionManager.requestPermissionForReadAndWriteExternalStorageIfNeeded();
                }
                break;
            case DownloadButtonProgress.STATE_DETERMINATE:
            case DownloadButtonProgress.STATE_INDETERMINATE: // cancel
                if (getContext() == null) return;
                DownloadManager downloadManager = new DownloadManager(getContext());
                // After cancelling, fillRecyclerView() redraws the list without download
                // indicators and the button goes back to idle.
                downloadManager.cancelDownload(playlist, mediaList);
                fillRecyclerView();
                downloadButtonProgressCtrlDownload.setIdle();
                break;
            case DownloadButtonProgress.STATE_FINISH: // already downloaded
                Utility.toastLong(getContext(), getResources().getString(R.string.toast_already_downloaded_message));
                break;
        }

    }

    /**
     * Unregisters first and re-registers only for a queued or downloading status, so this fragment
     * stays a listener only while a download is active.
     */
    private void refreshDownloadButtonProgressDownload() {
        try {
            if (playlist == null || getContext() == null) return;
            DownloadManager downloadManager = new DownloadManager(getContext());
            downloadManager.removeListener(this);
            List<SongMedia> songMedias = new ArrayList<>();
            for (MediaBase base : mediaList) {
                songMedias.add(((SongMedia) base));
            }
            DownloadManager.DownloadStatus downloadStatus =
                    downloadManager.getDownloadStatus(playlist, songMedias);
            Log.d(TAG, "refreshDownloadButtonProgressDownload: flag-downloadStatus:     " + downloadStatus.name());
            // DOWNLOADING and QUEUED fall through into NONE, so after registering and showing the
            // indicators the button is still set from the same status.
            switch (downloadStatus) {
                case DOWNLOADING:
                case QUEUED:
                    downloadManager.registerListenerForPostIdIfNotExits(playlist.getPostId(),
                            FragmentPlaylist.this);
                    fillRecyclerView(true);
                case NONE:
                    setDownloadButtonProgressState(downloadStatus);
                    break;
                case DOWNLOADED:
                    setDownloadButtonProgressState(DownloadManager.DownloadStatus.DOWNLOADED);
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Maps each download status onto the matching button state: progress, indeterminate, idle or
     * finish.
     */
    private void setDownloadButtonProgressState(DownloadManager.DownloadStatus downloadStatus) {
        switch (downloadStatus) {
            case DOWNLOADING:
                downloadButtonProgressCtrlDownload.setDeterminate();
                break;
            case QUEUED:
                downloadButtonProgressCtrlDownload.setIndeterminate();
                break;
            case NONE:
                downloadButtonProgressCtrlDownload.setIdle();
                break;
            case DOWNLOADED:
                downloadButtonProgressCtrlDownload.setFinish();
                break;
        }
    }

    private void refreshImgMyMusic() {
        MyMusicDbManager myMusicDbManager = new MyMusicDbManager(getContext());
        if (myMusicDbManager.isInMyMusic(playlist)) {
            imgMyMusic.setImageResource(R.drawable.ic_favorite_active);
        } else {
            imgMyMusic.setImageResource(R.drawable.ic_favorite_bordered);
        }
    }


    @Override
    public void onCacheLoaded(String url, String cacheName, String cacheData) {
        // A null payload is ignored; the list and button keep their previous content.
        if (cacheData == null) return;
        ApiPlaylist apiPlaylist = GsonManager.gsonDefault.
                fromJson(cacheData, ApiPlaylist.class);
        if (apiPlaylist == null) return;

        if (!TextUtils.isEmpty(apiPlaylist.getShareLink())) {
            playlist.setShareUrl(apiPlaylist.getShareLink());
        }
        List<MediaBase> songMediasList =
                new ArrayList<>(
                        ApiPlaylist.getPlaylistSongsSongMedias(apiPlaylist.getSONG_LIST()));
        // The list is replaced only when the response has a song list whose main content differs,
        // so an identical cached or fresh answer causes no redraw. The list and adapter are
        // changed only on the main looper.
        if (apiPlaylist.getSONG_LIST() != null
                && !MediaBase.equalsByMainContent(songMediasList, mediaList)) {
            ExecutorUtils.runOnMainLooper(() -> {
                mediaList.clear();
                mediaList.addAll(songMediasList);
                fillRecyclerView();
            });
        }
        // Posted after the list update on every load, so the status check reads the refreshed
        // songs even when nothing changed.
        ExecutorUtils.runOnMainLooper(this::refreshDownloadButtonProgressDownload);
    }

    @Override
    public void onCacheError(String url, String cacheName, Exception cacheError) {
        // Only missing-internet errors are shown to the user; other cache errors are dropped.
        if (cacheError instanceof InternetNotAvailableException) {
            Utility.showInternetNotAvailableError(getContext());
        }
    }

    @Override
    public void onRecyclerViewItemClick(MediaBase mediaBaseItem) {
        // A tapped song plays the whole list, starting at that song; any other media type opens
        // through openMediaPlayerAuto.
        if (mediaBaseItem instanceof SongMedia) {
            List<SongMedia> songMedias = SongMedia.castMediaBaseList(mediaList);
            AppController.playerPlay(getActivity(), songMedias, (SongMedia) mediaBaseItem);
        } else {
            AppController.openMediaPlayerAuto(getActivity(), mediaBaseItem);
        }
    }

    @Override
    public void onRecyclerViewItemLongClick(MediaBase mediaBaseItem, List<MediaBase> allItems) {
        if (getContext() == null) return;
        new DialogOptionMenu(getContext(), getActivity(), mediaBaseItem).show();
    }

    @Override
    public void onDownloadStateChanged(DownloadManager.DownloadStatus downloadStatus, int downloadProgress, String downloadPostId) {
        setDownloadButtonProgressState(downloadStatus);
        // Progress is applied only while downloading; the call above has already switched the
        // button to determinate mode.
        if (downloadStatus.equals(DownloadManager.DownloadStatus.DOWNLOADING)) {
            downloadButtonProgressCtrlDownload.setCurrentProgress(downloadProgress);
        }
    }
}
