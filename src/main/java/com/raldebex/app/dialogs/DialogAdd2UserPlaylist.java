/*
 * Shows a full-screen dialog listing every saved user playlist so that one song, or a list of
 * songs, can be added to a playlist, or removed from one. Each constructor sets either songMedia
 * or songMediaList and leaves the other null, and later branches check songMedia first. onStart
 * reloads the playlists from UserPlaylistController and rebuilds the adapter, which reports taps
 * back through onItemClicked and onItemDeleteClicked. After each change the dialog shows a
 * DialogAlertOk, reloads the list and, if set, calls the RefreshListener. Tapping the add row
 * opens DialogCreateNewUserPlaylist, and its onCreated callback also reloads the list.
 */
package com.raldebex.app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.playlist_media_group.AdapterUserPlaylistList;
import com.raldebex.app.controller.persist.UserPlaylistController;
import com.raldebex.app.interfaces.RefreshListener;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.UserPlaylist;

import java.util.ArrayList;
import java.util.List;

public class DialogAdd2UserPlaylist extends Dialog implements AdapterUserPlaylistList.RecyclerViewItemListener, DialogCreateNewUserPlaylist.PlaylistCreationListener {


    private RecyclerView recyclerViewMain;
    private LinearLayout layoutAddContainer;
    private ImageView imgClose;
    /**
     * Single-song mode; stays null when the dialog is built from a list.
     */
    private SongMedia songMedia = null;
    /**
     * List mode; stays null when the dialog is built from one song.
     */
    private List<SongMedia> songMediaList = null;


    private List<UserPlaylist> userPlaylistList = new ArrayList<>();

    private RefreshListener refreshListener = null;


    public DialogAdd2UserPlaylist(Context context, SongMedia songMedia) {
        super(context);
        this.songMedia = songMedia;

    }

    public DialogAdd2UserPlaylist(Context context, List<SongMedia> songMediaList) {
        super(context);
        this.songMediaList = songMediaList;

    }

    public RefreshListener getRefreshListener() {
        return refreshListener;
    }

    /**
     * Returns this so it can be chained after the constructor; the listener is read after each add
     * or remove, so it has to be set before the user acts.
     */
    public DialogAdd2UserPlaylist setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_option_add_2_user_playlist);
        initializeViews();
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // at last, we set the background color to Transparent..
            getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTheme;
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, after onCreate has found recyclerViewMain, so playlists changed
        // elsewhere appear each time the dialog is shown again.
        refreshData();

    }

    private void refreshData() {
        userPlaylistList = UserPlaylistController.getAllUserPlaylists(getContext());
        AdapterUserPlaylistList adapterUserPlaylistList;

        // A new adapter is built on each reload instead of updating the old one; the last boolean
        // is true only in list mode, where songMedia passed here is null.
        adapterUserPlaylistList = new AdapterUserPlaylistList(
                getContext(),
                userPlaylistList,
                songMedia,
                this,
                true,
                songMediaList != null,
                getOwnerActivity());


        recyclerViewMain.setAdapter(adapterUserPlaylistList);
    }

    private void initializeViews() {
        recyclerViewMain = (RecyclerView) findViewById(R.id.recyclerViewMain);
        layoutAddContainer = (LinearLayout) findViewById(R.id.layoutAddContainer);
        imgClose = (ImageView) findViewById(R.id.imgClose);

        imgClose.setOnClickListener(view -> this.dismiss());

        layoutAddContainer.setOnClickListener(view -> {

            DialogCreateNewUserPlaylist dialogCreateNewUserPlaylist = null;
            // songMedia wins if both were set; if both are null no creation dialog is built and
            // the tap does nothing.
            if (songMedia != null)
                dialogCreateNewUserPlaylist = new DialogCreateNewUserPlaylist(getContext(), this, this.songMedia);
            else if (songMediaList != null)
                dialogCreateNewUserPlaylist = new DialogCreateNewUserPlaylist(getContext(), this, this.songMediaList);

            if (dialogCreateNewUserPlaylist != null) {
                dialogCreateNewUserPlaylist.show();
            }


        });

    }

    //----------------------------------------------------------------------------------------------
    //========================================== A C T I O N =======================================
    //----------------------------------------------------------------------------------------------

    private void dismissDialogMain() {
        DialogAdd2UserPlaylist.this.dismiss();
    }


    @Override
    public void onItemClicked(UserPlaylist userPlaylist, boolean isSongFound) {

        // isSongFound comes from the adapter; in that case the add goes through a yes/no prompt,
        // and onYesResult does it only if the user agrees.
        if (isSongFound) {
            DialogAlertYesNo dialogAlertYesNo = new DialogAlertYesNo(getContext(),
                    "Already added to this playlist!\n\nDo you want to add it again?", di -> onYesResult(di, userPlaylist));
            dialogAlertYesNo.show();
        } else {

            if (songMedia != null) {
                // Copies the cover link into the image link before the song is saved, so the
                // stored entry carries the cover image.
                songMedia.setImageLink(songMedia.getImageCoverLink());
                UserPlaylistController.addSongMediaToUserPlaylistByName(getContext(), songMedia, userPlaylist.getName());
                DialogAlertOk dialogAlertOk = new DialogAlertOk(getContext(), String.format("Song added to %s playlist", userPlaylist.getName()));
                dialogAlertOk.show();

                refreshData();
                if (refreshListener != null)
                    refreshListener.onRefreshNeeded();
            } else if (songMediaList != null) {
                UserPlaylistController.addSongMediaListToUserPlaylistByName(getContext(), songMediaList, userPlaylist.getName());

                DialogAlertOk dialogAlertOk = new DialogAlertOk(getContext(), String.format("Songs added to %s playlist", userPlaylist.getName()));
                dialogAlertOk.show();

                refreshData();
                if (refreshListener != null)
                    refreshListener.onRefreshNeeded();
            }

        }

    }

    /**
     * Adds songMedia to the playlist found by name, closes the yes/no prompt itself because
     * DialogAlertYesNo does not close on Yes, and then confirms, reloads and notifies.
     */
    private void onYesResult(DialogInterface dialogInterface, UserPlaylist userPlaylist) {
        UserPlaylistController.addSongMediaToUserPlaylistByName(getContext(), songMedia, userPlaylist.getName());
        dialogInterface.dismiss();
        DialogAlertOk dialogAlertOk = new DialogAlertOk(getContext(), String.format("Songs added to %s playlist", userPlaylist.getName()));
        dialogAlertOk.show();
        refreshData();
        if (refreshListener != null)
            refreshListener.onRefreshNeeded();
    }


    @Override
    public void onItemDeleteClicked(UserPlaylist userPlaylist) {
        // Removal of songMedia from the named playlist happens only after the user confirms; the
        // lambda closes the prompt before showing the result.
        DialogAlertYesNo dialogAlertYesNo = new DialogAlertYesNo(getContext(),
                "Do you really want to Remove it?", di -> {


            UserPlaylistController.removeSongMediaFromUserPlaylistByName(getContext(), songMedia, userPlaylist.getName());
            di.dismiss();
            DialogAlertOk dialogAlertOk = new DialogAlertOk(getContext(), String.format("Successfully removed from %s", userPlaylist.getName()));
            dialogAlertOk.show();
            refreshData();
            if (refreshListener != null)
                refreshListener.onRefreshNeeded();

        });
        dialogAlertYesNo.show();
    }

    @Override
    public void onCreated(UserPlaylist userPlaylist) {
        // Reloads so the newly created playlist appears in the list.
        DialogAlertOk dialogAlertOk = new DialogAlertOk(getContext(), String.format("Song added to %s playlist", userPlaylist.getName()));
        dialogAlertOk.show();

        refreshData();
    }


}
