/*
 * Shows one user playlist passed in as JSON, with its name, song count, artwork-tinted header, a
 * song list that can be reordered or trimmed, play and shuffle buttons, and a download button for
 * the whole playlist. getInstance packs the playlist into the arguments and onCreate parses it
 * back. onCreateView binds the views, and onResume calls refreshData, which fills the header,
 * rebuilds the list and syncs the download button with DownloadManager. Edits made by dragging,
 * deleting or using the dialogs are saved through UserPlaylistController by playlist name, and the
 * playlist is reloaded from there. All handlers share the fields userPlaylist, isInEditMode,
 * adapterMain and itemTouchHelperMain.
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
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.github.abdularis.buttonprogress.DownloadButtonProgress;
import com.raldebex.app.R;
import com.raldebex.app.adapter.song_media_base.AdapterSongMediaFullWidthReorderDelete;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.ThemeController;
import com.raldebex.app.controller.persist.PreferencesController;
import com.raldebex.app.controller.persist.UserPlaylistController;
import com.raldebex.app.controller.ui.UIController;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;
import com.raldebex.app.dialogs.DialogBuyDownloadSong;
import com.raldebex.app.dialogs.DialogOptionMenu;
import com.raldebex.app.dialogs.DialogOptionMenuUserPlaylist;
import com.raldebex.app.download.DownloadManager;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.interfaces.ItemTouchHelperListener;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.UserPlaylist;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.permission.PermissionManager;
import com.raldebex.app.utils.ImageLoaderUtility;
import com.raldebex.app.utils.SimpleItemTouchHelperCallBack;
import com.raldebex.app.utils.Utility;
import com.raldebex.app.utils.ui.PaletteUtils;

import ir.dranenix.logger.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The fragment implements the item, touch, download, dialog and delete callbacks itself, so it
 * hands itself to the adapter, the dialogs and DownloadManager instead of building separate
 * listener objects.
 */
public class FragmentUserPlaylist extends FragmentCustomized implements IHeaderBaseTitled, RecyclerViewMediaBaseItemListener, ItemTouchHelperListener, DownloadManager.DownloadListener, DialogOptionMenuUserPlaylist.UserPlaylistOptionListener, AdapterSongMediaFullWidthReorderDelete.DeleteListener {
    private static final String TAG = "FragmentUserPlaylist";
    //<editor-fold desc="extra keys">
    private static final String KEY_USER_PLAYLIST = "KEY_USER_PLAYLIST";
    //</editor-fold>

    //<editor-fold desc="parameters">
    private UserPlaylist userPlaylist = null;
    /**
     * Flipped by the reorder button. While it is true, item clicks and long clicks are ignored,
     * and its value is passed to each new adapter.
     */
    private boolean isInEditMode = false;
    //</editor-fold>

    //<editor-fold desc="ui">
    private AdapterSongMediaFullWidthReorderDelete adapterMain;
    private RecyclerView recyclerViewMain;
    private View layoutBackgroundFading;
    /**
     * Replaced on every fillRecyclerView call, so a helper is only valid for the adapter built
     * with it.
     */
    private ItemTouchHelper itemTouchHelperMain;
    //</editor-fold>

    //<editor-fold desc="views">
    private ImageView imgBackgroundMain;
    private ImageView imgBack;
    private ImageView imgBackgroundBlurred;
    private TextView txtPlaylistName;
    private TextView txtMediaCount;
    private ImageViewRoundedSquaredCustom imgMain;
    private TextView txtDoneEditing;
    private ImageView imgPlay;
    private ImageView imgSettings;
    private ImageView imgReorder;
    private ImageView imgShuffle;
    private DownloadButtonProgress downloadButtonProgressCtrlDownload;
    //</editor-fold>


    //<editor-fold desc="Constructors">
    public static FragmentUserPlaylist getInstance(UserPlaylist userPlaylist) {
        FragmentUserPlaylist fragment = new FragmentUserPlaylist();
        Bundle arguments = new Bundle();
        // The playlist travels as a JSON string so the fragment can be rebuilt from its arguments.
        // userPlaylist must not be null here.
        arguments.putString(KEY_USER_PLAYLIST, userPlaylist.getJson());
        fragment.setArguments(arguments);
        return fragment;
    }
    //</editor-fold>

    //<editor-fold desc="Overrides">
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments userPlaylist stays null, and refreshData later returns early, leaving
        // the views unfilled.
        if (getArguments() == null) {
            Utility.toastLong(getContext(), getResources().getString(R.string.txt_playlist_not_found));
            return;
        }

        String userPlaylistJsonString = getArguments().getString(KEY_USER_PLAYLIST);
        // An empty string only shows a toast; parsing is still attempted and its result is checked
        // below.
        if (TextUtils.isEmpty(userPlaylistJsonString))
            Utility.toastLong(getContext(), getResources().getString(R.string.txt_playlist_not_found));

        userPlaylist = UserPlaylist.getFromJson(userPlaylistJsonString);
        if (userPlaylist == null)
            Utility.toastLong(getContext(), getResources().getString(R.string.txt_playlist_not_found));
        else if (userPlaylist.getSongMediaList() == null)
            userPlaylist.setSongMediaList(new ArrayList<>());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_user_playlist, container, false);

        initializeViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header, list and download state are read again each time
        // the fragment comes back.
        refreshData();
    }
    //</editor-fold>

    //<editor-fold desc="Private methods">
    private void refreshData() {
        // getContext() is null once the fragment is detached, and a null playlist means parsing
        // failed.
        if (userPlaylist == null || getContext() == null)
            return;

        txtPlaylistName.setText(userPlaylist.getName());
        // With 12 entries in the list this shows "12 Songs", formatted with the app's default
        // locale.
        txtMediaCount.setText(String.format(Utility.LOCALE_DEFAULT, "%d Songs", userPlaylist.getSongMediaList().size()));
        fillRecyclerView();

        // After the artwork loads, Palette extracts colours asynchronously. The chosen swatch
        // colour fills the main background and starts a gradient that fades to transparent. Any
        // exception while colouring is printed and ignored, which leaves the default background.
        ImageLoaderUtility.loadImage(userPlaylist.getImageLink(), imgBackgroundBlurred, bitmap -> Palette.from(bitmap).generate(palette -> {
            if (palette == null)
                return;

            try {
                Palette.Swatch swatchAccordingly = PaletteUtils.getSwatchAccordingly(palette);
                if (swatchAccordingly != null) {
                    imgBackgroundMain.setBackgroundColor(swatchAccordingly.getRgb());
                    layoutBackgroundFading.setBackground(UIController.generateGradientDrawableBottomTop(swatchAccordingly.getRgb(), getResources().getColor(R.color.fullTransparent)));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));

        // Done last, because for an active download it rebuilds the list again, this time with
        // download indicators.
        refreshDownloadButtonProgressDownload();
    }

    private void fillRecyclerView() {
        // The default list shows neither download indicators nor remove controls.
        fillRecyclerView(false, false);
    }

    private void fillRecyclerView(boolean showDownload, boolean showRemove) {
        // The "done editing" label appears only in remove mode; tapping it rebuilds the list in
        // the default mode.
        txtDoneEditing.setVisibility(showRemove ? View.VISIBLE : View.GONE);

        // The adapter gets the playlist's own list instance, so swaps made in onItemMove change
        // what it shows. The helper passed in is the previous one, null on the first call, and it
        // is replaced two lines below.
        adapterMain = new AdapterSongMediaFullWidthReorderDelete(getContext(), userPlaylist.getSongMediaList(), this, this, itemTouchHelperMain, this, isInEditMode, showDownload, showRemove, ThemeController.ThemeName.APP_THEME);
        itemTouchHelperMain = new ItemTouchHelper(new SimpleItemTouchHelperCallBack(adapterMain));
        // The new helper wraps the new adapter, so it has to be created after the adapter and then
        // handed back to it.
        adapterMain.setItemTouchHelper(itemTouchHelperMain);
        recyclerViewMain.setAdapter(adapterMain);
        itemTouchHelperMain.attachToRecyclerView(recyclerViewMain);
    }

    private void initializeViews(View view) {
        imgBackgroundMain = view.findViewById(R.id.imgBackgroundMain);
        txtPlaylistName = view.findViewById(R.id.txtPlaylistName);
        txtMediaCount = view.findViewById(R.id.txtMediaCount);
        txtDoneEditing = view.findViewById(R.id.txtDoneEditing);

        imgBack = view.findViewById(R.id.imgBack);
        imgBack.setOnClickListener(v -> {
            AppController.popUpTheFragmentStackIfPossible(FragmentUserPlaylist.this);
        });

        imgBackgroundBlurred = view.findViewById(R.id.imgBackgroundBlur);
        imgPlay = view.findViewById(R.id.imgPlay);
        imgSettings = view.findViewById(R.id.imgSettings);
        imgReorder = view.findViewById(R.id.imgReorder);
        imgShuffle = view.findViewById(R.id.imgShuffle);
        recyclerViewMain = view.findViewById(R.id.recyclerViewMain);
        layoutBackgroundFading = view.findViewById(R.id.layoutBackgroundFading);
        downloadButtonProgressCtrlDownload = view.findViewById(R.id.downloadButtonProgressCtrlDownload);
        downloadButtonProgressCtrlDownload.setOnClickListener(v -> downloadButtonPressed());

        imgPlay.setOnClickListener(v -> {
            List<SongMedia> songMediaList = new ArrayList<>();
            // Every entry is cast to SongMedia, so the list must hold only songs or a
            // ClassCastException is thrown.
            for (MediaBase mediaBase : userPlaylist.getSongMediaList())
                songMediaList.add((SongMedia) mediaBase);

            AppController.playerPlay(getActivity(), songMediaList);
        });

        imgShuffle.setOnClickListener(v -> {
            List<SongMedia> songMediaList = new ArrayList<>();

            // Shuffle is saved as a preference before playback starts shuffled.
            PreferencesController.setShuffle(getContext(), true);
            for (MediaBase mediaBase : userPlaylist.getSongMediaList())
                songMediaList.add((SongMedia) mediaBase);

            AppController.playerPlayShuffled(getActivity(), songMediaList);
        });

        imgSettings.setOnClickListener(v -> {
            if (getContext() == null)
                return;
            // The dialog reports back through onUserPlaylistRefresh or onUserPlaylistDeleted.
            new DialogOptionMenuUserPlaylist(getContext(), getActivity(), userPlaylist, this).show();
        });

        imgReorder.setOnClickListener(v -> {
            // After toggling, the icon turns red in edit mode, and the list is rebuilt so the
            // adapter picks up the new mode.
            isInEditMode = !isInEditMode;
            imgReorder.setColorFilter(isInEditMode ? getResources().getColor(R.color.colorRedPure) : getResources().getColor(R.color.colorActiveElement));
            fillRecyclerView();
        });

        txtDoneEditing.setOnClickListener(v -> fillRecyclerView(false, false));
    }

    /**
     * Acts on the button's visual state: state 1 starts a download, state 4 only shows a toast,
     * and states 2 and 3 cancel the download in progress.
     */
    private void downloadButtonPressed() {
        // button states: 1 idle, 2 indeterminate, 3 determinate, 4 finished
        switch (downloadButtonProgressCtrlDownload.getCurrState()) {
            case 1:
                if (userPlaylist == null || userPlaylist.getSongMediaList() == null || getActivity() == null)
                    return;

                PermissionManager permissionManager = new PermissionManager(getActivity());
                // Both storage permissions are required. If either is missing, permission is
                // requested and nothing starts, so the user has to press again after granting.
                if (permissionManager.checkPermissionForWriteExternalStorage() && permissionManager.checkPermissionForReadExternalStorage()) {
                    new DialogBuyDownloadSong(getActivity(), downloadable -> {
                        if (getContext() == null)
                            return;

                        DownloadManager downloadManager = new DownloadManager(getContext());
                        // The button turns indeterminate at once, and the fragment registers for
                        // progress on the playlist's postId before the download begins so the
                        // first update is caught.
                        setDownloadButtonProgressState(DownloadManager.DownloadStatus.QUEUED);
                        downloadManager.registerListenerForPostIdIfNotExits(userPlaylist.getPostId(), this);
                        downloadManager.download(userPlaylist, SongMedia.castToMediaBase(userPlaylist.getSongMediaList()));

                        // After 2000 ms the list is rebuilt with per-song download indicators.
                        new Handler().postDelayed(() -> fillRecyclerView(true, false), 2000);
                    }, true).show();
                } else
                    permissionManager.requestPermissionForReadAndWriteExternalStorageIfNeeded();

                break;
            case 4:
                Utility.toastLong(getContext(), getResources().getString(R.string.toast_already_downloaded_message));
                break;
            case 2:
            case 3:
                if (getContext() == null)
                    return;

                //cancel download
                DownloadManager downloadManager = new DownloadManager(getContext());
                // Cancellation gets a copy of the song list, not the list the adapter shows.
                downloadManager.cancelDownload(userPlaylist, new ArrayList<>(userPlaylist.getSongMediaList()));
                downloadButtonProgressCtrlDownload.setIdle();
                // Rebuilding without indicators removes the per-song progress shown during the
                // download.
                fillRecyclerView(false, false);
                break;
        }
    }

    private void refreshDownloadButtonProgressDownload() {
        if (userPlaylist == null || getContext() == null)
            return;

        DownloadManager downloadManager = new DownloadManager(getContext());
        // The fragment unregisters first and registers again only for QUEUED or DOWNLOADING, so it
        // stays subscribed only while a download is active.
        downloadManager.removeListener(this);

        List<SongMedia> songMediaList = new ArrayList<>();
        for (MediaBase mediaBase : userPlaylist.getSongMediaList())
            songMediaList.add((SongMedia) mediaBase);
        DownloadManager.DownloadStatus downloadStatus = downloadManager.getDownloadStatus(userPlaylist, songMediaList);
        Log.d(TAG, "refreshDownloadButtonProgressDownload: flag-downloadStatus:     " + downloadStatus.name());
        // NONE falls through and sets the button idle. DOWNLOADED sets it finished and returns.
        // QUEUED and DOWNLOADING re-subscribe, show indicators and then set the button. Any other
        // status leaves the button as it was.
        switch (downloadStatus) {
            case NONE:
                break;
            case DOWNLOADED:
                setDownloadButtonProgressState(DownloadManager.DownloadStatus.DOWNLOADED);
                return;
            case QUEUED:
            case DOWNLOADING:
                downloadManager.registerListenerForPostIdIfNotExits(userPlaylist.getPostId(), this);
                fillRecyclerView(true, false);
                break;
            default:
                return;
        }

        setDownloadButtonProgressState(downloadStatus);
    }

    /**
     * Produces the visual states 1 to 4 that downloadButtonPressed reads: NONE gives idle, QUEUED
     * indeterminate, DOWNLOADING determinate and DOWNLOADED finished. Other statuses change
     * nothing.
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
    //</editor-fold>

    //<editor-fold desc="Adapter Listeners">
    @Override
    public void onRecyclerViewItemClick(MediaBase mediaBase) {
        if (isInEditMode)
            return;

        // A song starts playback of the whole playlist from that song; any other media opens the
        // player for that item alone.
        if (mediaBase instanceof SongMedia)
            AppController.playerPlay(getActivity(), userPlaylist.getSongMediaList(), (SongMedia) mediaBase);
        else
            AppController.openMediaPlayerAuto(getActivity(), mediaBase);
    }

    @Override
    public void onRecyclerViewItemLongClick(MediaBase mediaBase, List<MediaBase> mediaBaseList) {
        if (isInEditMode)
            return;

        if (getContext() == null)
            return;
        new DialogOptionMenu(getContext(), getActivity(), mediaBase, (mediaBaseRemoveEvent) -> {
            // Removing a song saves the change, reloads the playlist by name so the fragment holds
            // the stored copy, and redraws everything.
            UserPlaylistController.removeSongMediaFromUserPlaylistByName(getContext(), (SongMedia) mediaBase, userPlaylist.getName());
            userPlaylist = UserPlaylistController.getUserPlaylistByName(getContext(), userPlaylist.getName());
            refreshData();
        }, true).show();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // The swap changes the list shared with the adapter, so the notify call only animates a
        // change the data already holds.
        Collections.swap(userPlaylist.getSongMediaList(), fromPosition, toPosition);
        adapterMain.notifyItemMoved(fromPosition, toPosition);

        // Without a context the new order stays in memory but is not saved.
        if (getContext() == null)
            return;

        // The whole list is saved after each move, so the stored order always matches the screen.
        UserPlaylistController.replaceSongMediaListForUserPlaylistByName(getContext(), userPlaylist.getSongMediaList(), userPlaylist.getName());
    }

    //</editor-fold>

    //<editor-fold desc="DownloadListener">
    @Override
    public void onDownloadStateChanged(DownloadManager.DownloadStatus downloadStatus, int progressPercent, String postId) {

        setDownloadButtonProgressState(downloadStatus);

        // Progress is applied only while downloading; other statuses change only the button's
        // mode.
        if (downloadStatus.equals(DownloadManager.DownloadStatus.DOWNLOADING))
            downloadButtonProgressCtrlDownload.setCurrentProgress(progressPercent);
    }
    //</editor-fold>

    //<editor-fold desc="DialogOptionMenuUserPlaylist Listeners">
    @Override
    public void onUserPlaylistRefresh(boolean isReordering, UserPlaylist refreshedUserPlaylist) {
        // refreshData rebuilds the list without remove controls, and the second rebuild then
        // applies isReordering as the remove flag, so remove mode ends up as the dialog asked.
        userPlaylist = refreshedUserPlaylist;
        refreshData();
        fillRecyclerView(false, isReordering);
    }

    @Override
    public void onUserPlaylistDeleted() {
        // Deleting the playlist leaves nothing to show, so the fragment pops itself off the stack.
        AppController.popUpTheFragmentStackIfPossible(this);
    }
    //</editor-fold>

    //<editor-fold desc="AdapterSongMediaFullWidthReorderDelete Listeners">
    @Override
    public void onItemDeleted(SongMedia deletedSongMedia) {
        if (getContext() == null)
            return;

        // The removal is saved first and the playlist reloaded, then the list is rebuilt in the
        // adapter's current remove mode so editing can continue.
        UserPlaylistController.removeSongMediaFromUserPlaylistByName(getContext(), deletedSongMedia, userPlaylist.getName());
        userPlaylist = UserPlaylistController.getUserPlaylistByName(getContext(), userPlaylist.getName());
        fillRecyclerView(false, adapterMain.isShowRemove());
    }
    //</editor-fold>

}
