/*
 * Shows one suggested playlist as a screen with a header, a song list and play, shuffle,
 * favourite, settings and download controls. getInstance stores the playlist as JSON in the
 * arguments, and onCreate parses it back into suggestedPlaylist, the state every other method
 * reads. Each onResume calls refreshData, which fills the header, rebuilds the list adapter, tints
 * the background from the cover image and syncs the download button with DownloadManager. Download
 * progress, option-menu edits and row deletions come back through the listener callbacks, which
 * update the button or replace suggestedPlaylist and rebuild the adapter.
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

import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.github.abdularis.buttonprogress.DownloadButtonProgress;
import com.raldebex.app.R;
import com.raldebex.app.adapter.song_media_base.AdapterSongMediaFullWidthReorderDelete;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.ThemeController;
import com.raldebex.app.controller.persist.PreferencesController;
import com.raldebex.app.controller.ui.UIController;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;
import com.raldebex.app.database.my_music.MyMusicDbManager;
import com.raldebex.app.dialogs.DialogBuyDownloadSong;
import com.raldebex.app.dialogs.DialogOptionMenu;
import com.raldebex.app.dialogs.DialogOptionMenuSuggestedPlaylist;
import com.raldebex.app.download.DownloadManager;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.permission.PermissionManager;
import com.raldebex.app.suggested_playlist.SuggestedPlaylistController;
import com.raldebex.app.suggested_playlist.objects.SuggestedPlaylist;
import com.raldebex.app.utils.ImageLoaderUtility;
import com.raldebex.app.utils.Utility;
import com.raldebex.app.utils.ui.PaletteUtils;

import ir.dranenix.logger.Log;

import java.util.ArrayList;
import java.util.List;

public class FragmentSuggestedPlaylist extends FragmentCustomized implements RecyclerViewMediaBaseItemListener, DownloadManager.DownloadListener, IHeaderBaseTitled, DialogOptionMenuSuggestedPlaylist.SuggestedPlaylistOptionListener, AdapterSongMediaFullWidthReorderDelete.DeleteListener {
    private static final String TAG = "FragmentSuggestedPlayli";
    /**
     * Argument key under which getInstance stores the playlist JSON and onCreate reads it back.
     */
    private static final String KEY_USER_PLAYLIST = "KEY_USER_PLAYLIST";

    private AdapterSongMediaFullWidthReorderDelete adapterMain;

    private ImageView imgBackgroundMain;
    private TextView txtPlaylistName;
    private TextView txtMediaCount;
    private ImageView imgBackgroundBlurred;
    private ImageView imgPlay;
    private ImageView imgShuffle;
    private ImageView imgMyMusic;
    private ImageView imgBack;
    private ImageView imgSettings;
    private RecyclerView recyclerViewMain;
    private View layoutBackgroundFading;
    private TextView txtDoneEditing;
    private DownloadButtonProgress downloadButtonProgressCtrlDownload;


    /**
     * Stays null until the palette callback in refreshData picks a swatch, so the settings dialog
     * can receive null if it opens first.
     */
    private Integer backgroundColor = null;
    private ImageViewRoundedSquaredCustom imgMain;

    /**
     * Stays null when the arguments are missing or the JSON cannot be parsed; refreshData then
     * leaves the views unfilled.
     */
    private SuggestedPlaylist suggestedPlaylist = null;


    public FragmentSuggestedPlaylist() {
        // Required empty public constructor
    }

    /**
     * The playlist travels as a JSON string in the arguments bundle rather than as a field, so a
     * recreated fragment can parse it again in onCreate. A null playlist throws here when getJson
     * is called.
     */
    public static FragmentSuggestedPlaylist getInstance(SuggestedPlaylist suggestedPlaylist) {
        FragmentSuggestedPlaylist fragmentSuggestedPlaylist = new FragmentSuggestedPlaylist();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_USER_PLAYLIST, suggestedPlaylist.getJson());
        fragmentSuggestedPlaylist.setArguments(bundle);
        return fragmentSuggestedPlaylist;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments suggestedPlaylist stays null, and after the toast every later refresh
        // returns early.
        if (getArguments() == null) {
            Utility.toastLong(getContext(), getResources().getString(R.string.txt_playlist_not_found));
            return;
        }

        String jsonSuggestedPlaylist = getArguments().getString(KEY_USER_PLAYLIST);


        // An empty string only triggers the toast here; it is still handed to getFromJson, and the
        // null check below decides whether the screen loads.
        if (TextUtils.isEmpty(jsonSuggestedPlaylist)) {
            Utility.toastLong(getContext(), getResources().getString(R.string.txt_playlist_not_found));
        }

        suggestedPlaylist = SuggestedPlaylist.getFromJson(jsonSuggestedPlaylist);

        if (suggestedPlaylist == null) {
            Utility.toastLong(getContext(), getResources().getString(R.string.txt_playlist_not_found));
        } else {
            // A null song list is replaced with an empty one, so the play, shuffle and download
            // loops can iterate it without a null check.
            if (suggestedPlaylist.getSongMediaList() == null) {
                suggestedPlaylist.setSongMediaList(new ArrayList<>());
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_suggested_playlist, container, false);

        initializeViews(rootView);



        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so favourite and download state changed on other screens show up
        // when the user returns.
        refreshData();
    }


    private void refreshData() {
        if (suggestedPlaylist == null) {
            return;
        }

        if (getContext() == null) return;

        txtPlaylistName.setText(suggestedPlaylist.getName());
        txtMediaCount.setText(suggestedPlaylist.getCreationDatePreparedString());

        refreshImgMyMusic();

        fillRecyclerView();


        // Palette generation runs asynchronously, so backgroundColor and the gradient are set some
        // time after refreshData returns. The gradient runs from the swatch colour at the bottom
        // to fully transparent at the top, fading the header into the tint.
        ImageLoaderUtility.loadImage(suggestedPlaylist.getImage(),
                imgBackgroundBlurred, bitmap1 -> Palette.from(bitmap1).generate(palette -> {
                    if (palette != null) {
                        try {
                            Palette.Swatch swatch = PaletteUtils.getSwatchAccordingly(palette);

                            if (swatch != null) {
                                backgroundColor = swatch.getRgb();
                                imgBackgroundMain.setBackgroundColor(swatch.getRgb());
                                layoutBackgroundFading.setBackground(
                                        UIController.generateGradientDrawableBottomTop(swatch.getRgb(), getResources().getColor(R.color.fullTransparent))
                                );

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));

        // Runs last because, for a queued or downloading playlist, it rebuilds the list with
        // download indicators, replacing the plain adapter built by fillRecyclerView above.
        refreshDownloadButtonProgressDownload();
    }


    private void fillRecyclerView() {
        fillRecyclerView(false, false);
    }

    private void fillRecyclerView(boolean showDownload) {
        fillRecyclerView(showDownload, false);
    }

    /**
     * A new adapter is built on every call instead of updating the old one, so each call resets
     * the list to exactly these two flags. The done-editing label is visible only while delete
     * mode is on, since tapping it is how that mode is left.
     */
    private void fillRecyclerView(boolean showDownload, boolean showDelete) {

        if (showDelete) {
            txtDoneEditing.setVisibility(View.VISIBLE);
        } else txtDoneEditing.setVisibility(View.GONE);

        // This fragment is passed both as the item click listener and as the delete listener, so
        // taps reach onRecyclerViewItemClick and removals reach onItemDeleted.
        adapterMain = new AdapterSongMediaFullWidthReorderDelete(getContext(), suggestedPlaylist.getSongMediaList(), this, null, null, this, false, showDownload, showDelete, ThemeController.ThemeName.APP_THEME);
        recyclerViewMain.setAdapter(adapterMain);

    }

    private void initializeViews(View rootView) {

        imgBackgroundMain = rootView.findViewById(R.id.imgBackgroundMain);
        txtPlaylistName = rootView.findViewById(R.id.txtPlaylistName);
        txtMediaCount = rootView.findViewById(R.id.txtMediaCount);
        imgBack = rootView.findViewById(R.id.imgBack);
        imgBack.setOnClickListener(view -> AppController.popUpTheFragmentStackIfPossible(this));
        imgBackgroundBlurred = rootView.findViewById(R.id.imgBackgroundBlur);
        imgPlay = rootView.findViewById(R.id.imgPlay);
        imgShuffle = rootView.findViewById(R.id.imgShuffle);
        imgMyMusic = rootView.findViewById(R.id.imgMyMusic);
        imgSettings = rootView.findViewById(R.id.imgSettings);
        recyclerViewMain = rootView.findViewById(R.id.recyclerViewMain);
        layoutBackgroundFading = rootView.findViewById(R.id.layoutBackgroundFading);
        txtDoneEditing = rootView.findViewById(R.id.txtDoneEditing);

        downloadButtonProgressCtrlDownload = rootView.findViewById(R.id.downloadButtonProgressCtrlDownload);
        downloadButtonProgressCtrlDownload.setOnClickListener(view -> {
            downloadButtonPressed();
        });

        imgPlay.setOnClickListener(view -> {

            // Each item is cast to SongMedia; any other MediaBase in the list would throw
            // ClassCastException here.
            List<SongMedia> songMediaList = new ArrayList<>();

            for (MediaBase mediaBase : suggestedPlaylist.getSongMediaList()) {
                songMediaList.add((SongMedia) mediaBase);
            }

            AppController.playerPlay(getActivity(),
                    songMediaList);
        });

        imgShuffle.setOnClickListener(view -> {
            List<SongMedia> songMediaList = new ArrayList<>();

            // The shuffle preference is saved before playback starts, so it stays on after this
            // list begins playing.
            PreferencesController.setShuffle(getContext(), true);

            for (MediaBase mediaBase : suggestedPlaylist.getSongMediaList()) {
                songMediaList.add((SongMedia) mediaBase);
            }


            AppController.playerPlayShuffled(getActivity(),
                    songMediaList);
        });


        imgMyMusic.setOnClickListener(view -> {
            MyMusicDbManager myMusicDbManager = new MyMusicDbManager(getContext());
            myMusicDbManager.toggleToMyMusic(suggestedPlaylist);
            // The icon is re-read from the database after the toggle rather than flipped locally,
            // so it shows what was actually stored.
            refreshImgMyMusic();
        });

        imgSettings.setOnClickListener(view -> {
            if (getContext() == null) return;
            DialogOptionMenuSuggestedPlaylist dialogOptionMenuSuggestedPlaylist = new DialogOptionMenuSuggestedPlaylist(getContext(), getActivity(), suggestedPlaylist, this, backgroundColor);
            dialogOptionMenuSuggestedPlaylist.show();
        });

        txtDoneEditing.setOnClickListener(v -> {
            // Rebuilds the list with neither download nor delete controls, which ends edit mode
            // and hides this label again.
            fillRecyclerView(false, false);
        });

    }

    private void refreshImgMyMusic() {
        MyMusicDbManager myMusicDbManager = new MyMusicDbManager(getContext());
        if (myMusicDbManager.isInMyMusic(suggestedPlaylist)) {
            imgMyMusic.setImageResource(R.drawable.ic_favorite_active);
        } else
            imgMyMusic.setImageResource(R.drawable.ic_favorite_bordered);
    }


    private void downloadButtonPressed() {
        switch (downloadButtonProgressCtrlDownload.getCurrState()) {

            // idle: start the download
            case 1:

                if (suggestedPlaylist == null ||
                        suggestedPlaylist.getSongMediaList() == null ||
                        getActivity() == null) {
                    break;
                }
                // If either storage permission is missing, only the permission request is made;
                // the download does not start, and the user has to tap the button again once it is
                // granted.
                PermissionManager permissionManager = new PermissionManager(getActivity());
                if (!(permissionManager.checkPermissionForWriteExternalStorage() &&
                        permissionManager.checkPermissionForReadExternalStorage()))

                    permissionManager.requestPermissionForReadAndWriteExternalStorageIfNeeded();
                else {

                    DialogBuyDownloadSong dialogBuyDownloadSong = new DialogBuyDownloadSong(getActivity(), boo -> {
                        if (getContext() == null) {
                            return;
                        }
                        DownloadManager downloadManager = new DownloadManager(getContext());
                        // The button switches to the queued spinner before the download call, so
                        // it reacts at once while DownloadManager sets up.
                        setDownloadButtonProgressState(DownloadManager.DownloadStatus.QUEUED);
                        // Registering this fragment keyed by the playlist's post id routes later
                        // progress to onDownloadStateChanged.
                        downloadManager.registerListenerForPostIdIfNotExits(suggestedPlaylist.getPostId(), this);

                        downloadManager.download(suggestedPlaylist, SongMedia.castToMediaBase(suggestedPlaylist.getSongMediaList()));

                        // After 2000 ms the list is rebuilt with per-song download indicators,
                        // giving the queued download time to register its songs first.
                        new Handler().postDelayed(() -> {
                            fillRecyclerView(true);
                        }, 2000);
                    }, true);
                    dialogBuyDownloadSong.show();

                }

                break;

            // queued or downloading: cancel
            case 2:
            case 3:

                if (getContext() == null) {
                    return;
                }

                // Cancelling receives a copy of the song list. The button goes back to idle and
                // the list is rebuilt without download indicators.
                new DownloadManager(getContext()).cancelDownload(suggestedPlaylist, new ArrayList<>(suggestedPlaylist.getSongMediaList()));
                downloadButtonProgressCtrlDownload.setIdle();
                fillRecyclerView(false);

                break;

            // finished
            case 4:
                Utility.toastLong(getContext(), getResources().getString(R.string.toast_already_downloaded_message));
                break;
        }
    }

    private void refreshDownloadButtonProgressDownload() {
        if (suggestedPlaylist == null ||
                getContext() == null) {
            return;
        }

        DownloadManager downloadManager = new DownloadManager(getContext());
        // The listener is removed first and registered again below only while the playlist is
        // queued or downloading, so an idle or finished playlist no longer receives progress
        // callbacks.
        downloadManager.removeListener(this);

        List<SongMedia> songMediaList = new ArrayList<>();
        for (MediaBase mediaBase : suggestedPlaylist.getSongMediaList()) {
            songMediaList.add((SongMedia) mediaBase);
        }

        DownloadManager.DownloadStatus downloadStatus = downloadManager.getDownloadStatus(suggestedPlaylist, songMediaList);
        ir.dranenix.logger.Log.d(TAG, "refreshDownloadButtonProgressDownload: flag-downloadStatus: " +
                "    " + downloadStatus.name());

        switch (downloadStatus) {
            case DOWNLOADED:
                setDownloadButtonProgressState(DownloadManager.DownloadStatus.DOWNLOADED);
                return;

            // QUEUED and DOWNLOADING fall through on purpose: both register the listener and show
            // download indicators, then fall into the NONE case, which sets the button to the
            // actual status.
            case QUEUED:

            case DOWNLOADING:
                downloadManager.registerListenerForPostIdIfNotExits(suggestedPlaylist.getPostId(), this);
                fillRecyclerView(true);

            case NONE:
                setDownloadButtonProgressState(downloadStatus);
        }

    }

    /**
     * QUEUED maps to an indeterminate spinner because no percentage is known yet; DOWNLOADING maps
     * to a determinate bar, which onDownloadStateChanged then fills with the percentage.
     */
    private void setDownloadButtonProgressState(DownloadManager.DownloadStatus downloadStatus) {
        switch (downloadStatus) {
            case NONE:
                downloadButtonProgressCtrlDownload.setIdle();
                break;
            case QUEUED:
                downloadButtonProgressCtrlDownload.setIndeterminate();
                break;
            case DOWNLOADED:
                downloadButtonProgressCtrlDownload.setFinish();
                break;
            case DOWNLOADING:
                downloadButtonProgressCtrlDownload.setDeterminate();
                break;

        }
    }

    @Override
    public void onRecyclerViewItemClick(MediaBase mediaBase) {
        if (mediaBase instanceof SongMedia) {
            if (getActivity() == null) {
                return;
            }
            // Plays the whole playlist starting at the tapped song rather than that song alone;
            // taps on items that are not SongMedia do nothing.
            AppController.playerPlay(getActivity(), suggestedPlaylist.getSongMediaList(), (SongMedia) mediaBase);
        }
    }

    @Override
    public void onRecyclerViewItemLongClick(MediaBase mediaBase, List<MediaBase> mediaBaseList) {
        if (getContext() == null) {
            return;
        }
        // The option menu acts on the pressed item only.
        DialogOptionMenu dialogOptionMenu = new DialogOptionMenu(getContext(), getActivity(), mediaBase);
        dialogOptionMenu.show();
    }


    @Override
    public void onDownloadStateChanged(DownloadManager.DownloadStatus downloadStatus, int downloadProgressPercentage, String postId) {

        // The mode is set before the progress value, so the percentage lands on a determinate bar;
        // for example, a DOWNLOADING update at 40 switches the bar to determinate and then fills
        // it to 40.
        setDownloadButtonProgressState(downloadStatus);

        if (downloadStatus.equals(DownloadManager.DownloadStatus.DOWNLOADING)) {
            downloadButtonProgressCtrlDownload.setCurrentProgress(downloadProgressPercentage);
        }


    }


    @Override
    public void onSuggestedPlaylistRefresh(boolean editModeEnabled, SuggestedPlaylist suggestedPlaylist) {
        // The refreshed playlist from the dialog replaces the current one before anything is
        // redrawn.
        this.suggestedPlaylist = suggestedPlaylist;
        refreshData();
        // refreshData has already rebuilt the list without edit mode, so this second rebuild
        // applies the dialog's edit flag; being last, it decides which adapter stays.
        fillRecyclerView(false, editModeEnabled);
    }

    @Override
    public void onSuggestedPlaylistDeleted() {
        AppController.popUpTheFragmentStackIfPossible(this);
    }

    @Override
    public void onItemDeleted(SongMedia songMedia) {
        ir.dranenix.logger.Log.d(TAG, "onItemDeleted: flag-00");
        if (getContext() == null) return;
        // The playlist is replaced by the updated one returned after the removal, so later plays
        // and downloads no longer include the deleted song.
        suggestedPlaylist = SuggestedPlaylistController.removeSongMediaFromSuggestedPlaylistAndUpdate(getContext(), suggestedPlaylist, songMedia);
        // Delete mode is kept by reading it from the old adapter before a new one replaces it, so
        // the user can keep removing songs; download indicators are turned off.
        fillRecyclerView(false, adapterMain.isShowRemove());
    }
}
