/*
 * Full-screen options menu for one user playlist, with delete, rename and edit actions. A
 * confirmed delete removes the playlist by name through UserPlaylistController. Rename opens
 * DialogRenameUserPlaylist, and edit hands the playlist to the listener in one-by-one mode. Each
 * action closes this menu right away, so follow-up dialogs and callbacks run after it is gone.
 */
package com.raldebex.app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.raldebex.app.R;
import com.raldebex.app.controller.persist.UserPlaylistController;
import com.raldebex.app.objects.UserPlaylist;

public class DialogOptionMenuUserPlaylist extends Dialog {

    private final Activity activity;
    private final UserPlaylist userPlaylist;
    private final UserPlaylistOptionListener listener;

    public DialogOptionMenuUserPlaylist(@NonNull Context context, Activity activity, UserPlaylist userPlaylist, UserPlaylistOptionListener listener) {
        super(context);
        this.activity = activity;
        this.userPlaylist = userPlaylist;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_option_menu_user_playlist);

        initializeViews();

        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTheme;
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void initializeViews() {
        ((FrameLayout) findViewById(R.id.layoutContainer)).setOnClickListener(view -> dismiss());

        ((LinearLayout) findViewById(R.id.layoutDeleteContainer)).setOnClickListener(view -> {

            // The playlist is removed by name, so the name held in userPlaylist must match the
            // stored one when the user confirms.
            new DialogAlertYesNo(getContext(), "Are you sure you want to delete this playlist?", (dialog1) -> {

                UserPlaylistController.removeUserPlaylistByName(getContext(), userPlaylist.getName());

                if (listener != null)
                    listener.onUserPlaylistDeleted();

                dialog1.dismiss();
            }).show();

            dismiss();

        });

        ((LinearLayout) findViewById(R.id.layoutRenameContainer)).setOnClickListener(view -> {

            // The lambda parameter shadows the field and carries the renamed playlist. false tells
            // the listener to refresh normally instead of entering one-by-one mode.
            new DialogRenameUserPlaylist(getContext(), userPlaylist -> {
                if (listener != null)
                    listener.onUserPlaylistRefresh(false, userPlaylist);
            }, userPlaylist).show();

            dismiss();

        });

        ((LinearLayout) findViewById(R.id.layoutEditContainer)).setOnClickListener(view -> {
            // true switches the listener into one-by-one editing for this playlist.
            if (listener != null)
                listener.onUserPlaylistRefresh(true, userPlaylist);

            dismiss();
        });
    }


    public interface UserPlaylistOptionListener {
        void onUserPlaylistDeleted();

        void onUserPlaylistRefresh(boolean isDeleteOneByOne, UserPlaylist userPlaylist);
    }
}
