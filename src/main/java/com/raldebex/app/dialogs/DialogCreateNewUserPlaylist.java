/*
 * Asks for a playlist name and saves a new user playlist through UserPlaylistController, seeded
 * with one song, a list of songs, or nothing. onCreate inflates the layout, wires the buttons,
 * opens the keyboard and then widens the window. onClick validates the typed name, persists the
 * playlist, dismisses, and only then reports the new playlist to the optional listener.
 */
package com.raldebex.app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.raldebex.app.R;
import com.raldebex.app.controller.persist.UserPlaylistController;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.UserPlaylist;
import com.raldebex.app.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class DialogCreateNewUserPlaylist  extends Dialog implements
        View.OnClickListener {
    //-----------Data----------------------------------------------
    private List<SongMedia> songMediaList;
    //---------ControlsAndLayouts----------------------------------
    private EditText editTextMain;
    private Button btnCancel;
    private Button btnDone;
    /**
     * Set only by the single-song constructor; when it is non-null it wins over songMediaList in
     * onClick.
     */
    private SongMedia songMedia = null;

    private final DialogCreateNewUserPlaylist.PlaylistCreationListener listener;

    public DialogCreateNewUserPlaylist(Context context, PlaylistCreationListener listener, List<SongMedia> songMediaList) {
        super(context);
        this.listener = listener;
        this.songMediaList = songMediaList;
    }
    /**
     * Each constructor fills just one of songMedia or songMediaList and leaves the other null.
     */
    public DialogCreateNewUserPlaylist(Context context, PlaylistCreationListener listener, SongMedia songMedia) {
        super(context);
        this.listener = listener;
        this.songMedia = songMedia;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_create_new_user_playlist);
        initializeViews();
        // Stretches the dialog to the full screen width, with its height sized to the content;
        // this is skipped when no window is attached.
        if(getWindow() != null)
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }
    private void initializeViews(){
        editTextMain = findViewById(R.id.editTextMain);
        btnDone = findViewById(R.id.btnDone);
        btnCancel = findViewById(R.id.btnCancel);
        btnDone.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        Utility.showKeyboardForDialog(getContext(), editTextMain);
    }

    @Override
    public void onClick(View view) {
        if(view == btnCancel){
            Utility.hideKeyboard(getContext(), editTextMain);
            dismiss();
        }else if (view == btnDone){
            // Both checks return without dismissing, so the user can correct the name. The text is
            // used exactly as typed, with no trimming, so the duplicate lookup compares that exact
            // string.
            if(TextUtils.isEmpty(editTextMain.getText().toString())){
                Utility.toastLong(getContext(), getContext().getResources().getString(R.string.toast_playlist_name_empty_error));
                return;
            }
            if(UserPlaylistController.getUserPlaylistByName(getContext(), editTextMain.getText().toString()) != null){
                Utility.toastLong(getContext(), getContext().getResources().getString(R.string.toast_playlist_name_exists_error));
                return;
            }
            Utility.hideKeyboard(getContext(), editTextMain);
            UserPlaylist userPlaylist = new UserPlaylist();
            // Starts with an empty list, so a playlist created with no songs still has a non-null
            // list; the branches below replace it when songs were supplied.
            userPlaylist.setSongMediaList(new ArrayList<>());
            userPlaylist.setName(editTextMain.getText().toString());
            //------------------Set media List
            if(this.songMedia != null){
                //Add one song media
                List<SongMedia> songMedias = new ArrayList<>();
                songMedias.add(this.songMedia);
                userPlaylist.setSongMediaList(songMedias);
            }else{
                //Adding multiple songs
                if(this.songMediaList != null){
                    userPlaylist.setSongMediaList(songMediaList);
                }
            }
            // Persisted before dismiss and before the listener call, so a listener that reloads
            // playlists will find the new one.
            UserPlaylistController.addNewUserPlaylist(getContext(), userPlaylist);
            dismiss();
            if(listener != null)
                this.listener.onCreated(userPlaylist);
        }
    }

    /**
     * Callback fired once after a playlist is saved; it is not fired on cancel or when validation
     * fails.
     */
    public interface PlaylistCreationListener {
        void onCreated(UserPlaylist playlist);
    }
}
