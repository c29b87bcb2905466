/*
 * Dialog that renames a user playlist. It shows the current name for editing and rejects an empty
 * name or one already in use. It then saves the rename through UserPlaylistController and passes
 * the updated playlist to the listener. Cancel closes it with no change.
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

import androidx.annotation.NonNull;

import com.raldebex.app.R;
import com.raldebex.app.controller.persist.UserPlaylistController;
import com.raldebex.app.objects.UserPlaylist;
import com.raldebex.app.utils.Utility;

public class DialogRenameUserPlaylist extends Dialog implements View.OnClickListener {

    private EditText editTextMain;
    private Button btnDone;
    private Button btnCancel;
    private final PlaylistCreationListener listener;
    private UserPlaylist userPlaylist;

    public DialogRenameUserPlaylist(@NonNull Context context, PlaylistCreationListener listener, UserPlaylist userPlaylist) {
        super(context);
        this.listener = listener;
        this.userPlaylist = userPlaylist;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_rename_user_playlist);

        initializeViews();

        // Full width, with height fitting the content.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void initializeViews() {
        editTextMain = findViewById(R.id.editTextMain);

        btnDone = findViewById(R.id.btnDone);
        btnCancel = findViewById(R.id.btnCancel);

        btnDone.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // Pre-filling needs a non-null userPlaylist. The keyboard opens so the name can be typed
        // straight away.
        editTextMain.setText(userPlaylist.getName());

        Utility.showKeyboardForDialog(getContext(), editTextMain);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this handler and are told apart by identity.
        if (v == btnCancel) {
            dismiss();
        } else if (v == btnDone) {

            // A failed check shows a toast and returns without dismissing, so the user can correct
            // the name.
            if (TextUtils.isEmpty(editTextMain.getText().toString())) {
                Utility.toastLong(getContext(), getContext().getResources().getString(R.string.toast_playlist_name_empty_error));
                return;
            }

            // The entered text goes to the lookup unchanged, and any playlist found under that
            // name blocks the rename.
            boolean doesExist = UserPlaylistController.getUserPlaylistByName(getContext(), editTextMain.getText().toString()) != null;

            if (doesExist) {
                Utility.toastLong(getContext(), getContext().getResources().getString(R.string.toast_playlist_name_exists_error));
                return;
            }

            // The stored playlist is renamed by its old name before the in-memory object gets the
            // new name below, because the old name is what identifies it in storage.
            if (userPlaylist != null)
                UserPlaylistController.renameUserPlaylistByName(getContext(), userPlaylist.getName(), editTextMain.getText().toString());


            // Dismissed before the callback, so anything the listener opens appears on its own.
            dismiss();

            if (listener != null)
                listener.onRenamed(userPlaylist.setName(editTextMain.getText().toString()));
        }
    }

    public interface PlaylistCreationListener {
        void onRenamed(UserPlaylist userPlaylist);
    }
}
