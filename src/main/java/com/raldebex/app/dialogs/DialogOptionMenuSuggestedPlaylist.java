/*
 * Full-screen options menu for one suggested playlist, offering delete and edit. A confirmed
 * delete removes the playlist from SuggestedPlaylistController and, by its post id, from the
 * my-music database, then tells the listener. Edit only hands the playlist to the listener in
 * one-by-one mode. An optional background color tints the controls panel.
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
import com.raldebex.app.controller.ui.UIController;
import com.raldebex.app.database.my_music.MyMusicDbManager;
import com.raldebex.app.suggested_playlist.SuggestedPlaylistController;
import com.raldebex.app.suggested_playlist.objects.SuggestedPlaylist;

public class DialogOptionMenuSuggestedPlaylist extends Dialog {

    private final Activity activity;
    private final SuggestedPlaylist suggestedPlaylist;
    private final SuggestedPlaylistOptionListener listener;
    private Integer backgroundColor;

    /**
     * Leaves the background color null, so the controls panel keeps the layout's own background.
     */
    public DialogOptionMenuSuggestedPlaylist(@NonNull Context context, Activity activity, SuggestedPlaylist suggestedPlaylist, SuggestedPlaylistOptionListener listener) {
        this(context, activity, suggestedPlaylist, listener, null);
    }

    public DialogOptionMenuSuggestedPlaylist(@NonNull Context context, Activity activity, SuggestedPlaylist suggestedPlaylist, SuggestedPlaylistOptionListener listener, Integer backgroundColor) {
        super(context);
        this.activity = activity;
        this.suggestedPlaylist = suggestedPlaylist;
        this.listener = listener;
        this.backgroundColor = backgroundColor;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_option_menu_suggested_playlist);

        initializeViews();

        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTheme;
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * backgroundColor is read only here, during onCreate, so setBackgroundColor has an effect only
     * when called before the dialog is first shown.
     */
    private void initializeViews() {
        ((FrameLayout) findViewById(R.id.layoutContainer)).setOnClickListener(view -> dismiss());

        // The same color at both ends of the gradient gives the panel a single flat color.
        if (backgroundColor != null)
            ((LinearLayout) findViewById(R.id.layoutControlsContainer)).setBackground(UIController.generateGradientDrawableBottomTop(backgroundColor, backgroundColor, 0));

        ((LinearLayout) findViewById(R.id.layoutDeleteContainer)).setOnClickListener(view -> {

            // The confirmation is shown and this menu is dismissed at once. The removal runs later
            // from the confirm callback, which still uses this dialog's context.
            new DialogAlertYesNo(getContext(), "Are you sure you want to delete this playlist?", (dialog1) -> {

                // Both stores are cleared before the listener is told, so any reload the listener
                // triggers runs after both removals.
                SuggestedPlaylistController.removeSuggestedPlaylist(getContext(), suggestedPlaylist);

                MyMusicDbManager musicDbManager = new MyMusicDbManager(getContext());
                musicDbManager.deletePlaylist(suggestedPlaylist.getPostId());

                if (listener != null)
                    listener.onSuggestedPlaylistDeleted();

                dialog1.dismiss();
            }).show();

            dismiss();

        });

        ((LinearLayout) findViewById(R.id.layoutEditContainer)).setOnClickListener(view -> {
            // true selects one-by-one mode, and the playlist is passed so the listener knows which
            // one to edit.
            if (listener != null)
                listener.onSuggestedPlaylistRefresh(true, suggestedPlaylist);

            dismiss();
        });
    }

    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Returns this so it can be chained after the constructor and before show.
     */
    public DialogOptionMenuSuggestedPlaylist setBackgroundColor(Integer backgroundColor) {
        this.backgroundColor = backgroundColor;

        return this;
    }

    public interface SuggestedPlaylistOptionListener {
        void onSuggestedPlaylistDeleted();

        void onSuggestedPlaylistRefresh(boolean isDeleteOneByOne, SuggestedPlaylist suggestedPlaylist);
    }
}
