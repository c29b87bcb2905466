/*
 * Shows one album: the album comes in as JSON in the fragment arguments, and each resume fills the
 * header views (names, favorite icon, cover, blurred background, palette colors) and asks a text
 * API cache for the album's playlist by post id. When the playlist arrives, the shared mediaList
 * is swapped only if its main content changed, and the download button is then synced with the
 * download manager's status for the album. The fragment registers as a download listener while a
 * download is queued or running and unregisters on pause and on cancel. mediaList feeds the
 * adapter and the play, shuffle and download actions.
 */
package com.raldebex.app.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.github.abdularis.buttonprogress.DownloadButtonProgress;
import com.raldebex.app.R;
import com.raldebex.app.adapter.media_base.AdapterMediaBaseFullWidthDigitized;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.api.objects.ApiPlaylist;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.ThemeController;
import com.raldebex.app.controller.persist.PreferencesController;
import com.raldebex.app.controller.ui.UIController;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;
import com.raldebex.app.database.my_music.MyMusicDbManager;
import com.raldebex.app.dialogs.DialogBuyDownloadSong;
import com.raldebex.app.dialogs.DialogOptionMenu;
import com.raldebex.app.download.DownloadManager;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.Album;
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

import jp.wasabeef.blurry.Blurry;

public class FragmentAlbum extends FragmentCustomized implements TextAPICacheListener, IHeaderBaseTitled, RecyclerViewMediaBaseItemListener, DownloadManager.DownloadListener {
    //Constants
    private static final String TAG = FragmentAlbum.class.getSimpleName();
    /**
     * Argument key under which getInstance stores the album JSON and onCreate reads it back.
     */
    private static final String KEY_ALBUM = "KEY_ALBUM";

    //Views
    private ImageView imgBackgroundMain;
    private LinearLayout layoutBackgroundFading;
    private ImageViewRoundedSquaredCustom imgMain;
    private RecyclerView recyclerViewMain;
    private TextView txtAlbumName;
    private TextView txtArtistName;
    private ImageView imgBack;
    private ImageView imgMyMusic;
    private ImageView imgShare;
    private ImageView imgPlay;
    private ImageView imgShuffle;
    private ImageView imgBackgroundBlurred;
    private DownloadButtonProgress downloadButtonProgressCtrlDownload;

    //Main
    private AdapterMediaBaseFullWidthDigitized adapterMain;
    /**
     * Stays null when onCreate finds no arguments, and then refreshData and fillStaticViews return
     * without doing anything.
     */
    private Album album = null;
    /**
     * Digit color taken from the cover palette. It stays Color.WHITE until a light swatch is
     * found, and fillRecyclerView passes it to a new adapter only when it differs from white.
     */
    private int colorDigits = Color.WHITE;
    /**
     * Final list that is cleared and refilled in place, never reassigned, so the adapter and the
     * click handlers share the same instance.
     */
    private final List<MediaBase> mediaList = new ArrayList<>();

    /**
     * Puts the album's JSON into the arguments bundle so onCreate can rebuild it after the
     * fragment is recreated. The album must be non-null because getJson is called on it.
     */
    public static FragmentAlbum getInstance(Album album) {
        FragmentAlbum result = new FragmentAlbum();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ALBUM, album.getJson());
        result.setArguments(bundle);
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_album, container, false);
        initializeViews(rootView);
        return rootView;
    }

    /**
     * Rebuilds the album from the argument JSON. If the bundle is missing it shows a not-found
     * toast and returns with album still null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            Utility.toastLong(getContext(), getResources().getString(R.string.txt_album_not_found));
            return;
        }
        String albumJson = getArguments().getString(KEY_ALBUM);
        if (TextUtils.isEmpty(albumJson)) {
            Utility.toastLong(getContext(), getResources().getString(R.string.txt_album_not_found));
        }
        album = Album.getFromJson(albumJson);
        if (albumJson == null) {
            Utility.toastLong(getContext(), getResources().getString(R.string.txt_album_not_found));
        }
    }

    /**
     * Binds the views and attaches the click handlers. The handlers read album and mediaList when
     * clicked, so they act on whatever the latest cache load stored.
     */
    private void initializeViews(View rootView) {
        imgBackgroundMain = rootView.findViewById(R.id.imgBackgroundMain);
        txtAlbumName = rootView.findViewById(R.id.txtAlbumName);
        txtArtistName = rootView.findViewById(R.id.txtArtistName);
        imgBack = rootView.findViewById(R.id.imgBack);
        imgBack.setOnClickListener(view -> AppController.popUpTheFragmentStackIfPossible(FragmentAlbum.this));
        imgBackgroundBlurred = rootView.findViewById(R.id.imgBackgroundBlur);
        imgMyMusic = rootView.findViewById(R.id.imgMyMusic);
        imgShare = rootView.findViewById(R.id.imgShare);
        imgPlay = rootView.findViewById(R.id.imgPlay);
        imgShuffle = rootView.findViewById(R.id.imgShuffle);
        imgMain = rootView.findViewById(R.id.imgMain);
        recyclerViewMain = rootView.findViewById(R.id.recyclerViewMain);
        layoutBackgroundFading = rootView.findViewById(R.id.layoutBackgroundFading);
        //download (ProgressButton)
        downloadButtonProgressCtrlDownload = rootView.findViewById(R.id.downloadButtonProgressCtrlDownload);
        // Every tap goes to downloadButtonPressed, which branches on the button's current visual
        // state.
        downloadButtonProgressCtrlDownload.setOnClickListener(DownloadButtonProgressView -> downloadButtonPressed());

        //-----------------on Click------------------//
        imgMyMusic.setOnClickListener(view -> {
            // Toggles membership in the local favorites database, then re-reads it so the icon
            // matches what is stored.
            new MyMusicDbManager(getContext()).toggleToMyMusic(album);
            refreshImgMyMusic();
        });
        imgShare.setOnClickListener(view -> {
            // TextUtils.isEmpty covers both null and "". onCacheLoaded can fill the share URL from
            // the playlist response, so sharing may only work after the data has loaded.
            if (TextUtils.isEmpty(album.getShareUrl())) {
                Utility.toastShort(getContext(), getResources().getString(R.string.toast_share_link_not_found_error));
            } else {
                if (getContext() != null) {
                    Utility.shareLink(album.getShareUrl(), getContext());
                }
            }
        });
        // Casts every item to SongMedia, so mediaList must hold only songs, which is what
        // onCacheLoaded puts there. Any other MediaBase subtype would throw ClassCastException.
        imgPlay.setOnClickListener(view -> {
            List<SongMedia> songMediaList = new ArrayList<>();
            for (MediaBase mediaBase : mediaList) {
                songMediaList.add((SongMedia) mediaBase);
            }
            AppController.playerPlay(getActivity(), songMediaList);
        });
        imgShuffle.setOnClickListener(view -> {
            List<SongMedia> songMediaList = SongMedia.castMediaBaseList(mediaList);
            // The shuffle preference is turned on before shuffled playback starts.
            PreferencesController.setShuffle(getContext(), true);
            AppController.playerPlayShuffled(getActivity(), songMediaList);
        });
        imgMain.setOnClickListener(view -> AppController.openActivityImageViewer(getContext(), album.getImageLink(), album.getTitle()));
    }

    /**
     * Maps the button's state code to an action. Code 1 (idle) starts a download after permission
     * checks and a confirmation dialog, codes 2 and 3 (in progress) cancel, and code 4 (finished)
     * only shows a toast. Any other code matches no case and does nothing.
     */
    private void downloadButtonPressed() {
        int state = downloadButtonProgressCtrlDownload.getCurrState();
        switch (state) {
            case 1: // idle
                if (album == null || mediaList == null || getActivity() == null) {
                    return;
                }
                PermissionManager permissionManager = new PermissionManager(getActivity());
                // Both read and write storage permission must be granted. Otherwise a request is
                // made and the tap ends, so the user has to tap again after granting.
                if (permissionManager.checkPermissionForWriteExternalStorage() && permissionManager.checkPermissionForReadExternalStorage()) {
                    // This callback runs after the dialog is confirmed. getContext is checked
                    // again because the fragment may have detached while the dialog was open.
                    new DialogBuyDownloadSong(getActivity(), value -> {
                        if (getContext() == null) {
                            return;
                        }
                        DownloadManager downloadManager = new DownloadManager(getContext());
                        // The button switches to the indeterminate QUEUED look at once, before the
                        // manager reports any status.
                        setDownloadButtonProgressState(DownloadManager.DownloadStatus.QUEUED);
                        // Registers for updates keyed by the album's post id so that
                        // onDownloadStateChanged drives the button.
                        downloadManager.registerListenerForPostIdIfNotExits(album.getPostId(), this);
                        downloadManager.download(album, mediaList);
                        // The list is rebuilt 2000 ms later with per-row download progress bars.
                        // The Handler is bound to the looper of the calling thread.
                        new Handler().postDelayed(() -> fillRecyclerView(true), 2000);
                    }, true).show();
                } else {
                    permissionManager.requestPermissionForReadAndWriteExternalStorageIfNeeded();
                }
                break;
            case 2: // indeterminate
            case 3: // determinate
                if (getContext() == null) {
                    return;
                }
                // Cancels the download, unregisters this listener, rebuilds the list without
                // progress bars and resets the button to idle here, without waiting for a status
                // callback.
                new DownloadManager(getContext()).cancelDownload(album, mediaList);
                new DownloadManager(getContext()).removeListener(this);
                fillRecyclerView(false);
                downloadButtonProgressCtrlDownload.setIdle();
                break;
            case 4: // finished
                Utility.toastLong(getContext(), getResources().getString(R.string.toast_already_downloaded_message));
                break;
        }
    }

    /**
     * Derives the button state from the manager. The listener is removed first and added back only
     * for QUEUED or DOWNLOADING, so when the download is finished or absent the fragment stays
     * unregistered. Example: DOWNLOADING registers the listener, rebuilds the list with progress
     * bars, then falls through and sets the determinate look.
     */
    private void refreshDownloadButtonProgressDownload() {
        if (album == null || getContext() == null) {
            return;
        }
        DownloadManager downloadMT = new DownloadManager(getContext());
        downloadMT.removeListener(this);
        List<SongMedia> songMediaList = new ArrayList<>();
        for (MediaBase mediaBase : mediaList) {
            songMediaList.add((SongMedia) mediaBase);
        }
        DownloadManager.DownloadStatus status = downloadMT.getDownloadStatus(album, songMediaList);
        Log.d(TAG, "refreshDownloadButtonProgressDownload: flag-downloadStatus:     " + status.name());
        switch (status) {
            case QUEUED:
            case DOWNLOADING:
                downloadMT.registerListenerForPostIdIfNotExits(album.getPostId(), this);
                fillRecyclerView(true);
                // falls through
            case NONE:
                setDownloadButtonProgressState(status);
                break;
            // DOWNLOADED does not re-register, because no further progress is expected.
            case DOWNLOADED:
                setDownloadButtonProgressState(DownloadManager.DownloadStatus.DOWNLOADED);
                break;
        }
    }

    /**
     * Maps a status to the button look: DOWNLOADING is determinate, QUEUED indeterminate, NONE
     * idle and DOWNLOADED finished. downloadButtonPressed later reads these looks back as its
     * state codes.
     */
    private void setDownloadButtonProgressState (DownloadManager.DownloadStatus status) {
        switch (status) {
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

    /**
     * Reads favorites membership from the database on every call instead of caching it.
     */
    private void refreshImgMyMusic() {
        MyMusicDbManager myMusicDbManager = new MyMusicDbManager(getContext());
        boolean isInMyMusic = myMusicDbManager.isInMyMusic(album);
        if (isInMyMusic) {
            imgMyMusic.setImageResource(R.drawable.ic_favorite_active);
        } else {
            imgMyMusic.setImageResource(R.drawable.ic_favorite_inactive);
        }
    }

    /**
     * Rebuild without download progress bars, used after the song list changes.
     */
    private void fillRecyclerView() {
        fillRecyclerView(false);
    }

    /**
     * Builds a new adapter over the shared mediaList instead of updating the old one. colorDigits
     * is applied only when the palette has already replaced the white default, and the palette
     * callback colors adapters created before that.
     */
    private void fillRecyclerView(boolean showDownloadProgressBar) {
        if (mediaList == null) {
            return;
        }
        adapterMain = new AdapterMediaBaseFullWidthDigitized(getContext(), mediaList, this, true, true, showDownloadProgressBar, ThemeController.ThemeName.APP_THEME);
        if (colorDigits != Color.WHITE) {
            adapterMain.setColorDigits(colorDigits);
        }
        recyclerViewMain.setAdapter(adapterMain);
    }

    /**
     * Runs on every return to the screen. The reload goes through onCacheLoaded, which registers
     * the download listener again after onPause removed it.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshData();
        fillStaticViews();
    }

    /**
     * Unregisters so that download callbacks stop updating the button while the fragment is
     * paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(getContext()!=null){
            new DownloadManager(getContext()).removeListener(this);
        }
    }

    /**
     * Asks for the album's playlist by post id. The result comes back through onCacheLoaded or
     * onCacheError.
     */
    private void refreshData() {
        if (album == null) {
            return;
        }
        Log.d("test",  "refreshData: flag-album:\n" + album.getJson() );
        TextAPICache textAPICache = new TextAPICache(getContext(), this, TextAPICacheMode.MOST_OFFLINE_MODE);
        textAPICache.get(ApiRaldebex.URLGenerator.getFeaturedPlaylist(album.getPostId()));
    }

    /**
     * Fills the text fields and favorite icon, then loads the cover. Once the cover bitmap arrives
     * it is blurred into the background view and also handed to Palette for colors.
     */
    private void fillStaticViews() {
        if (album == null || getContext()==null) {
            return;
        }
        txtAlbumName.setText(album.getName());
        txtArtistName.setText(album.getArtistName());
        refreshImgMyMusic();
        ImageLoaderUtility.loadImage(album.getImageLink(), imgMain, (Bitmap bitmap) -> {
            Blurry.with(getContext())
                    .sampling(UIController.BLURRING_SAMPLING)
                    .radius(UIController.BLURRING_RADIUS)
                    .from(bitmap).into(imgBackgroundBlurred);

            // Palette calls back asynchronously. The digit color prefers the light vibrant swatch,
            // then the light muted one. An existing adapter is recolored now; an adapter built
            // later picks up colorDigits in fillRecyclerView.
            Palette.from(bitmap).generate(palette -> {
                try {
                    if (palette != null) {
                        Palette.Swatch swatch = palette.getLightVibrantSwatch();
                        if (swatch == null) {
                            swatch = palette.getLightMutedSwatch();
                        }
                        if (swatch != null) {
                            colorDigits = swatch.getRgb();
                            if (adapterMain != null)
                                adapterMain.setColorDigits(swatch.getRgb());
                        }
                    }
                    // The background color and the bottom-to-top fade use a separate swatch that
                    // PaletteUtils picks from the same palette.
                    Palette.Swatch mainSwatch = PaletteUtils.getSwatchAccordingly(palette);
                    if (mainSwatch != null) {
                        imgBackgroundMain.setBackgroundColor(mainSwatch.getRgb());
                        layoutBackgroundFading.setBackground(UIController.generateGradientDrawableBottomTop(mainSwatch.getRgb(), getContext().getResources().getColor(R.color.fullTransparent)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
    }

    //---------Cache---------//
    @Override
    public void onCacheLoaded(String requestUrl, String tag, String dataResult) {
        // A null payload or a null parse result ends the call with no UI change.
        if (dataResult == null) {
            return;
        }
        ApiPlaylist playlist = GsonManager.gsonDefault.fromJson(dataResult, ApiPlaylist.class);
        if (playlist == null) {
            return;
        }
        // Only a non-empty link overwrites the album's share URL, so an earlier link is kept when
        // the response has none.
        if (!TextUtils.isEmpty(playlist.getShareLink())) {
            album.setShareUrl(playlist.getShareLink());
        }
        // The new list is built first so the swap and the adapter rebuild happen only when the
        // main content differs from what is shown.
        List<MediaBase> newMediaList = new ArrayList<>(ApiPlaylist.getPlaylistSongsSongMedias(playlist.getSONG_LIST()));
        if (playlist.getSONG_LIST() != null && !MediaBase.equalsByMainContent(newMediaList, mediaList)) {
            // The clear, refill and rebuild run on the main looper because they touch the
            // RecyclerView.
            ExecutorUtils.runOnMainLooper(() -> {
                mediaList.clear();
                mediaList.addAll(newMediaList);
                fillRecyclerView();
            });
        }
        // Posted after the possible list swap, so the download status is computed against the new
        // songs.
        ExecutorUtils.runOnMainLooper(() -> refreshDownloadButtonProgressDownload());

    }

    @Override
    public void onCacheError(String requestUrl, String tag, Exception e) {
        // Only a missing-connection error is shown; other cache errors are ignored.
        if (e instanceof InternetNotAvailableException) {
            Utility.showInternetNotAvailableError(getContext());
        }
    }

    //---------OnClick---------//
    @Override
    public void onRecyclerViewItemClick(MediaBase mediaBase) {
        // Tapping a song plays the whole album starting from that song. Other media types open
        // through the generic player route.
        if (mediaBase instanceof SongMedia) {
            List<SongMedia> mediaListCasted = SongMedia.castMediaBaseList(mediaList);
            AppController.playerPlay(getActivity(), mediaListCasted, (SongMedia) mediaBase);
        } else {
            AppController.openMediaPlayerAuto(getActivity(), mediaBase);
        }
    }

    @Override
    public void onRecyclerViewItemLongClick(MediaBase mediaBase, List<MediaBase> mediaBaseList) {
        if (getContext() == null) {
            return;
        }
        new DialogOptionMenu(getContext(), getActivity(), mediaBase).show();
    }

    @Override
    public void onDownloadStateChanged(DownloadManager.DownloadStatus status, int progress, String postId) {
        Log.d(TAG, "onDownloadStateChanged: flag-00: status= "+status.name()+"  progress= "+progress+"    postId= "+postId);
        setDownloadButtonProgressState(status);
        if (status.equals(DownloadManager.DownloadStatus.DOWNLOADING)) {
            downloadButtonProgressCtrlDownload.setCurrentProgress(progress);
        }
    }
}
