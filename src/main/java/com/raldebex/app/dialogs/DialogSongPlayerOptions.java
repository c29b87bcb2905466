/*
 * Shows an options dialog for the song that is playing. Its header shows the name, artist and
 * image taken from the static PlayerController.Player.currentPlayingSongMedia. Each of eight
 * option rows reports one DialogSongPlayerOptionsResponse value to the caller's listener and then
 * dismisses the dialog. The caller supplies the listener at construction and decides what each
 * response does, while the close icon only dismisses. Views are looked up and wired in onCreate,
 * after the content view is set.
 */
package com.raldebex.app.dialogs;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldebex.app.R;
import com.raldebex.app.controller.player.PlayerController;
import com.raldebex.app.customView.ImageViewRoundedCustom;
import com.raldebex.app.objects.SongMedia;

public class DialogSongPlayerOptions extends Dialog {

    /**
     * Tappable option rows, each wired in initializeViews to exactly one response value.
     */
    private LinearLayout layoutAddToUserPlaylistContainer;
    private LinearLayout layoutGoToArtistContainer;
    private LinearLayout layoutViewEqualizerContainer;
    private LinearLayout layoutViewCreditsContainer;
    private LinearLayout layoutViewLyricsContainer;
    private LinearLayout layoutCreateDubsmashContainer;
    private LinearLayout layoutCreateMusicClipContainer;
    private LinearLayout layoutShareContainer;
    private ImageViewRoundedCustom imgMain;
    private TextView txtMediaName;
    private TextView txtArtistName;
    private ImageView imgClose;
    /**
     * Receives every option choice. Each tap calls it without a null check, so it must be non-null
     * before any row is tapped.
     */
    private final DialogSongPlayerOptionsResponseListener listener;

    /**
     * The host implements this callback to act on the chosen option; the dialog only reports the
     * choice and never carries it out itself.
     */
    public interface DialogSongPlayerOptionsResponseListener {
        void onDialogSongPlayerOptionsResponse(DialogSongPlayerOptionsResponse response);
    }

    public DialogSongPlayerOptions(Context context, DialogSongPlayerOptionsResponseListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initializeViews, because every findViewById there searches
        // this content view.
        setContentView(R.layout.dialog_song_player_options);
        initializeViews();


        // getWindow can return null, hence the guard. The window is made full width and only as
        // tall as its content, gets the named animation style, and gets a transparent background
        // so only the layout's own drawing shows.
        if(getWindow() != null) {
            getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.WRAP_CONTENT);
            getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTheme;
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

    }

    private void initializeViews(){
        imgMain = findViewById(R.id.imgMain);
        txtMediaName = findViewById(R.id.txtMediaName);
        txtArtistName = findViewById(R.id.txtArtistName);
        imgClose = findViewById(R.id.imgClose);

        layoutAddToUserPlaylistContainer = findViewById(R.id.layoutAddToUserPlaylistContainer);
        layoutGoToArtistContainer = findViewById(R.id.layoutGoToArtistContainer);
        layoutViewEqualizerContainer = findViewById(R.id.layoutViewEqualizerContainer);
        layoutViewCreditsContainer = findViewById(R.id.layoutViewCreditsContainer);
        layoutViewLyricsContainer = findViewById(R.id.layoutViewLyricsContainer);
        layoutCreateDubsmashContainer = findViewById(R.id.layoutCreateDubsmashContainer);
        layoutCreateMusicClipContainer = findViewById(R.id.layoutCreateMusicClipContainer);
        layoutShareContainer = findViewById(R.id.layoutShareContainer);

        // The song is read only here, once per dialog. If nothing is playing, the header keeps
        // whatever text and image the layout defines.
        if (PlayerController.Player.currentPlayingSongMedia != null) {
            SongMedia currentPlayingSongMedia =  PlayerController.Player.currentPlayingSongMedia;
            txtMediaName.setText(currentPlayingSongMedia.getMediaName());
            txtArtistName.setText(currentPlayingSongMedia.getArtistName());
            imgMain.setImageURL(currentPlayingSongMedia.getImageLink());
        }

        // Each row reports to the listener first and then dismisses, so the listener runs while
        // the dialog is still showing.
        layoutAddToUserPlaylistContainer.setOnClickListener(view -> {
            listener.onDialogSongPlayerOptionsResponse(DialogSongPlayerOptionsResponse.ADD_2_USER_PLAYLIST);
            DialogSongPlayerOptions.this.dismiss();
        });

        layoutGoToArtistContainer.setOnClickListener(view -> {
            listener.onDialogSongPlayerOptionsResponse(DialogSongPlayerOptionsResponse.GO_TO_ARTIST_PAGE);
            DialogSongPlayerOptions.this.dismiss();
        });

        layoutViewEqualizerContainer.setOnClickListener(view -> {
            listener.onDialogSongPlayerOptionsResponse(DialogSongPlayerOptionsResponse.EQUALIZER);
            DialogSongPlayerOptions.this.dismiss();
        });

        layoutViewCreditsContainer.setOnClickListener(view -> {
            listener.onDialogSongPlayerOptionsResponse(DialogSongPlayerOptionsResponse.VIEW_CREDITS);
            DialogSongPlayerOptions.this.dismiss();
        });

        layoutViewLyricsContainer.setOnClickListener(view -> {
            listener.onDialogSongPlayerOptionsResponse(DialogSongPlayerOptionsResponse.VIEW_LYRICS);
            DialogSongPlayerOptions.this.dismiss();
        });

        layoutCreateDubsmashContainer.setOnClickListener(view -> {
            listener.onDialogSongPlayerOptionsResponse(DialogSongPlayerOptionsResponse.CREATE_DUBSMASH);
            DialogSongPlayerOptions.this.dismiss();
        });

        layoutCreateMusicClipContainer.setOnClickListener(view -> {
            listener.onDialogSongPlayerOptionsResponse(DialogSongPlayerOptionsResponse.CREATE_MUSIC_CLIP);
            DialogSongPlayerOptions.this.dismiss();
        });

        layoutShareContainer.setOnClickListener(view -> {
            listener.onDialogSongPlayerOptionsResponse(DialogSongPlayerOptionsResponse.SHARE);
            DialogSongPlayerOptions.this.dismiss();
        });

        // Closing reports nothing to the listener, so to the caller it looks the same as making no
        // choice.
        imgClose.setOnClickListener(view -> DialogSongPlayerOptions.this.dismiss());
    }

    /**
     * DOWNLOAD is deprecated and no row here sends it. The eight rows map one-to-one onto the
     * other eight values.
     */
    public enum DialogSongPlayerOptionsResponse {
        @Deprecated DOWNLOAD, ADD_2_USER_PLAYLIST, GO_TO_ARTIST_PAGE, VIEW_CREDITS, VIEW_LYRICS,
        CREATE_DUBSMASH, CREATE_MUSIC_CLIP, EQUALIZER, SHARE
    }
}
