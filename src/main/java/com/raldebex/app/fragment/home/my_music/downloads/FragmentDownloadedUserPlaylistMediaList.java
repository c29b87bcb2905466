/*
 * Shows one user playlist that was passed in as JSON, lets the user play it in order or shuffled,
 * and lets them reorder or delete its songs. The playlist is parsed once in onCreate and held in
 * userPlaylist; onResume, the long-press dialog and the option-menu callbacks all redraw the
 * header and rebuild the list through refreshData and fillRecyclerView. Each edit (move, delete,
 * remove) is written through UserPlaylistController, keyed by the playlist name, and most edits
 * then reload the playlist from storage. The views must be bound in onCreateView before
 * refreshData runs.
 */
package com.raldebex.app.fragment.home.my_music.downloads;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.song_media_base.AdapterSongMediaFullWidthReorderDelete;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.persist.PreferencesController;
import com.raldebex.app.controller.persist.UserPlaylistController;
import com.raldebex.app.controller.ui.UIController;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;
import com.raldebex.app.dialogs.DialogOptionMenu;
import com.raldebex.app.dialogs.DialogOptionMenuUserPlaylist;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.interfaces.ItemTouchHelperListener;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.UserPlaylist;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.utils.ImageLoaderUtility;
import com.raldebex.app.utils.SimpleItemTouchHelperCallBack;
import com.raldebex.app.utils.Utility;
import com.raldebex.app.utils.ui.PaletteUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentDownloadedUserPlaylistMediaList extends FragmentCustomized implements IHeaderBaseTitled , RecyclerViewMediaBaseItemListener, ItemTouchHelperListener, DialogOptionMenuUserPlaylist.UserPlaylistOptionListener , AdapterSongMediaFullWidthReorderDelete.DeleteListener {

    /**
     * Argument key under which getInstance stores the playlist JSON and onCreate reads it back.
     */
    private static final String KEY_USER_PLAYLIST = "KEY_USER_PLAYLIST";
    /**
     * Stays null when the arguments are missing or unparsable; refreshData then returns early and
     * leaves the views empty.
     */
    private UserPlaylist userPlaylist = null;

    private ImageView imgBackgroundMain;
    private ImageViewRoundedSquaredCustom imgMain;
    private ImageView imgBackgroundBlurred;
    private ImageView imgPlay, imgShuffle;
    private ImageView imgReorder;
    private TextView txtPlaylistName, txtMediaCount, txtDoneEditing;
    private ImageView imgBack;
    private RecyclerView recyclerViewMain;
    private AdapterSongMediaFullWidthReorderDelete adapterMain;
    private ItemTouchHelper itemTouchHelperMain;
    private View layoutBackgroundFading;
    /**
     * Toggled by the reorder button; while true, item clicks and long presses are ignored, and the
     * adapter is given this flag each time the list is rebuilt.
     */
    private boolean isInEditMode = false;

    /**
     * The playlist travels as a JSON string in the arguments, so it is passed by value: edits made
     * here never reach the caller's object.
     */
    public static FragmentDownloadedUserPlaylistMediaList getInstance(UserPlaylist userPlaylist) {
        FragmentDownloadedUserPlaylistMediaList ret = new FragmentDownloadedUserPlaylistMediaList();
        Bundle b = new Bundle();
        b.putString(KEY_USER_PLAYLIST, userPlaylist.getJson());
        ret.setArguments(b);
        return ret;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the method only shows a toast and returns, so userPlaylist stays null.
        if (getArguments() == null) {
            Utility.toastLong(getContext(), getResources().getString(R.string.txt_playlist_not_found));
            return;
        }
        String userPlaylistJson = getArguments().getString(KEY_USER_PLAYLIST);
        // An empty string only triggers the toast; parsing is still attempted on the next line.
        if (TextUtils.isEmpty(userPlaylistJson))
            Utility.toastLong(getContext(), getResources().getString(R.string.txt_playlist_not_found));

        userPlaylist = UserPlaylist.getFromJson(userPlaylistJson);
        if (userPlaylist == null)
            Utility.toastLong(getContext(), getResources().getString(R.string.txt_playlist_not_found));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_downloaded_user_playlist_media_list, container, false);
        initializeViews(mView);

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * Called on every resume and after a long-press removal, so the header text, song count and
     * list always match the current userPlaylist.
     */
    private void refreshData() {
        if (userPlaylist == null)
            return;
        if (getContext() == null) return;
        txtPlaylistName.setText(userPlaylist.getName());
        // The count is the size of the playlist's song list, so a playlist of 5 items shows "5
        // Songs".
        txtMediaCount.setText(String.format(Utility.LOCALE_DEFAULT, "%d Songs", userPlaylist.getSongMediaList().size()));
        fillRecyclerView();
        // Tint the header background with a color taken from the playlist image
        ImageLoaderUtility.loadImage(userPlaylist.getImageLink(), imgBackgroundBlurred, bitmap ->
                Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                    public void onGenerated(Palette palette) {
                        // The palette is generated asynchronously, so the fragment may have been
                        // detached by the time it is ready; touching resources then would fail.
                        if (palette == null || !isAdded()) return;
                        Palette.Swatch selectedSwatch = PaletteUtils.getSwatchAccordingly(palette);
                        // When no swatch fits, the background and gradient are left as they were.
                        if(selectedSwatch != null) {
                            imgBackgroundMain.setBackgroundColor(selectedSwatch.getRgb());
                            layoutBackgroundFading.setBackground(UIController.generateGradientDrawableBottomTop(
                                    selectedSwatch.getRgb(), getResources().getColor(R.color.fullTransparent)));
                        }
                    }
                }));
    }

    /**
     * Builds a new touch helper and adapter on every call rather than updating the old ones, so
     * any change to edit mode or to the remove flag reaches the adapter only through a rebuild.
     * The "done" label is shown exactly while remove buttons are shown.
     */
    private void fillRecyclerView(boolean showDownload, boolean showRemove) {
        txtDoneEditing.setVisibility(showRemove ? View.VISIBLE : View.GONE);
        itemTouchHelperMain = new ItemTouchHelper(new SimpleItemTouchHelperCallBack(adapterMain));
        adapterMain = new AdapterSongMediaFullWidthReorderDelete(getContext(), userPlaylist.getSongMediaList(),
                this, this, itemTouchHelperMain,
                this, isInEditMode, showDownload, showRemove);
        recyclerViewMain.setAdapter(adapterMain);
        // Attaching comes after setAdapter so that dragging works on the adapter just installed.
        itemTouchHelperMain.attachToRecyclerView(recyclerViewMain);
    }

    /**
     * Default rebuild with both the download and remove controls hidden.
     */
    private void fillRecyclerView() {
        fillRecyclerView(false, false);
    }

    private void initializeViews(View view) {
        imgBackgroundMain = view.findViewById(R.id.imgBackgroundMain);
        txtPlaylistName = view.findViewById(R.id.txtPlaylistName);
        txtMediaCount = view.findViewById(R.id.txtMediaCount);
        txtDoneEditing = view.findViewById(R.id.txtDoneEditing);
        imgBack = view.findViewById(R.id.imgBack);
        imgBack.setOnClickListener(view1 -> AppController.popUpTheFragmentStackIfPossible(FragmentDownloadedUserPlaylistMediaList.this));
        imgBackgroundBlurred = view.findViewById(R.id.imgBackgroundBlur);
        imgPlay = view.findViewById(R.id.imgPlay);
        imgReorder = view.findViewById(R.id.imgReorder);
        imgShuffle = view.findViewById(R.id.imgShuffle);
        recyclerViewMain = view.findViewById(R.id.recyclerViewMain);
        layoutBackgroundFading = view.findViewById(R.id.layoutBackgroundFading);
        // Each item is cast to SongMedia, so the playlist is expected to hold only songs; any
        // other MediaBase would throw here.
        imgPlay.setOnClickListener(view1 -> {
            List<SongMedia> songMediaList = new ArrayList<>();
            for (MediaBase mb: userPlaylist.getSongMediaList())
                songMediaList.add((SongMedia) mb);
            AppController.playerPlay(getActivity(), songMediaList);
        });
        imgShuffle.setOnClickListener(view1 -> {
            List<SongMedia> songMediaList = new ArrayList<>();
            // Shuffle is turned on in the stored preferences before playback starts, so it stays
            // on afterwards.
            PreferencesController.setShuffle(getContext(), true); // true anyway!
            for (MediaBase mb: userPlaylist.getSongMediaList())
                songMediaList.add((SongMedia) mb);
            AppController.playerPlayShuffled(getActivity(), songMediaList);
        });
        // Flips edit mode, tints the icon red while editing and back to the active color
        // otherwise, then rebuilds the list so the adapter picks up the new mode.
        imgReorder.setOnClickListener(view12 -> {
            isInEditMode = !isInEditMode;
            if (getContext() != null)
                imgReorder.setColorFilter(isInEditMode ?
                        getResources().getColor(R.color.colorRedPure) :
                        UIController.ColorHelper.getColorWithCommonName(getContext(), UIController.ColorHelper.CommonColorName.COLOR_ACTIVE_ELEMENT));
            fillRecyclerView();
        });
        // Hides the remove buttons by rebuilding, but leaves isInEditMode unchanged.
        txtDoneEditing.setOnClickListener(view13 -> fillRecyclerView(false, false));
    }

    @Override
    public void onRecyclerViewItemClick(MediaBase clickedMediaBase) {
        if (isInEditMode) return;
        // A song starts the whole playlist at the clicked item; any other media type opens its own
        // player instead.
        if (clickedMediaBase instanceof SongMedia)
            AppController.playerPlay(getActivity(), userPlaylist.getSongMediaList(), (SongMedia) clickedMediaBase);
        else AppController.openMediaPlayerAuto(getActivity(), clickedMediaBase);
    }

    @Override
    public void onRecyclerViewItemLongClick(MediaBase clickedMediaBase, List<MediaBase> mediaBaseList) {
        if (isInEditMode) return;
        if (getContext() == null) return;
        // The option callback removes the song from the stored playlist, reloads the playlist by
        // name and redraws everything, so the count and list show the removal.
        new DialogOptionMenu(getContext(), getActivity(), clickedMediaBase, dialogOption -> {
            UserPlaylistController.removeSongMediaFromUserPlaylistByName(getContext(), (SongMedia) clickedMediaBase, userPlaylist.getName());
            userPlaylist = UserPlaylistController.getUserPlaylistByName(getContext(), userPlaylist.getName());
            refreshData();
        }, true).show();

    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Only the two positions are exchanged: moving from 1 to 3 swaps items 1 and 3 and leaves
        // item 2 where it is.
        Collections.swap(userPlaylist.getSongMediaList(), fromPosition, toPosition);
        adapterMain.notifyItemMoved(fromPosition, toPosition);
        // The in-memory swap and the animation happen even without a context; only the write to
        // storage is skipped.
        if (getContext() == null) return;
        // The whole reordered list replaces the stored one, so storage follows every single move.
        UserPlaylistController.replaceSongMediaListForUserPlaylistByName(getContext(), userPlaylist.getSongMediaList(), userPlaylist.getName());
    }

    @Override
    public void onUserPlaylistRefresh(boolean isInEditMode, UserPlaylist userPlaylist) {
        this.userPlaylist = userPlaylist;
        refreshData();
        fillRecyclerView(false, isInEditMode);
    }

    @Override
    public void onUserPlaylistDeleted() {
        AppController.popUpTheFragmentStackIfPossible(this);
    }

    @Override
    public void onItemDeleted(SongMedia clickedMediaBase) {
        if (getContext() == null) return;
        UserPlaylistController.removeSongMediaFromUserPlaylistByName(getContext(), clickedMediaBase, userPlaylist.getName());
        userPlaylist = UserPlaylistController.getUserPlaylistByName(getContext(), userPlaylist.getName());
        fillRecyclerView(false, adapterMain.isShowRemove());
    }
}
