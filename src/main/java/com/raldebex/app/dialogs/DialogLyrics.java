/*
 * Full-screen dialog that shows either lyrics or song details for one SongMedia, plus play/pause
 * and seek controls for the music or radio player. The constructor only stores the media and two
 * flags. onCreate builds the views, opens the lyrics or info panel, and hides the seek and time
 * views for radio. Between onStart and onStop the dialog is an EventBus subscriber, and player
 * events keep the play/pause icon, seek bar and time labels in step. User actions go back out
 * through AppController.
 */
package com.raldebex.app.dialogs;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.raldebex.app.R;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.player.PlayerController;
import com.raldebex.app.controller.player.RadioPlayerController;
import com.raldebex.app.customView.ImageViewRoundedCustom;
import com.raldebex.app.eventbus.EventBusEvent;
import com.raldebex.app.eventbus.EventRefreshData;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.old_stuff.lyrics.LyricsController;
import com.raldebex.app.utils.Utility;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialogLyrics extends Dialog {

    private ImageView imgClose;
    private TextView txtArtistName;
    private TextView txtMediaName;
    private LyricsController lyricsController;
    private FrameLayout layoutLyricsContainer;
    private LinearLayout layoutControlsContainer;
    private ImageView imgPlayPause;
    private TextView txtTimeSpend;
    private TextView txtTimeDuration;
    private SeekBar seekBarMain;
    private EditText editLyrics_oldStuff;
    private ImageViewRoundedCustom imgMain;

    private final SongMedia songMedia;
    private final boolean showDetails;
    private final boolean isRadio;

    /**
     * Seeks only when the finger is lifted, so a drag issues one seek with the final progress
     * instead of one per step. The progress uses the same units as the duration that onEvent sets
     * as the bar's max.
     */
    private final SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(@NonNull SeekBar seekBar) {
            AppController.playerSeek(getContext(), seekBar.getProgress());
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

    };

    /**
     * Defaults isRadio to false, so the seek bar, the time labels and the music-player toggle are
     * used.
     */
    public DialogLyrics(@NonNull Context context, SongMedia songMedia, boolean showDetails) {
        this(context, songMedia, showDetails, false);
    }

    /**
     * Only stores the arguments, since no views exist until onCreate. A null songMedia is accepted
     * here and makes onCreate dismiss the dialog.
     */
    public DialogLyrics(@NonNull Context context, SongMedia songMedia, boolean showDetails, boolean isRadio) {
        super(context);
        this.songMedia = songMedia;
        this.showDetails = showDetails;
        this.isRadio = isRadio;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lyrics);

        initializeViews();

        // Window settings come after setContentView. Matching the parent in both directions with a
        // transparent background lets the layout fill the screen and supply its own backdrop.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTheme;
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // showDetails picks the starting panel: true hides the player controls and opens song
        // info, false shows the controls and opens lyrics. Both toggles return without opening
        // anything when songMedia is null.
        if (showDetails) {
            layoutControlsContainer.setVisibility(View.GONE);
            toggleSongInfo();
        } else {
            layoutControlsContainer.setVisibility(View.VISIBLE);
            toggleSongLyrics();
        }
        
        // For radio, play/pause is the only visible player control. EVENT_REFRESH still writes to
        // the hidden views.
        if (isRadio) {
            txtTimeSpend.setVisibility(View.GONE);
            txtTimeDuration.setVisibility(View.GONE);
            seekBarMain.setVisibility(View.GONE);
        }

        // Header text and cover come from the media. With no media the dialog closes itself, and
        // any exception from that dismiss is printed instead of crashing onCreate.
        if (songMedia != null) {
            txtArtistName.setText(songMedia.getArtistName());
            txtMediaName.setText(songMedia.getMediaName());
            imgMain.setImageURL(songMedia.getImageCoverLink());
        } else {
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so player events reach the dialog only while it is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes whichever lyrics or info session is open before unsubscribing, so nothing keeps
        // running once the dialog stops.
        closeLyricsAndInfo();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Must run after setContentView, because every lookup here needs the inflated layout.
     */
    private void initializeViews() {
        imgClose = findViewById(R.id.imgClose);
        txtArtistName = findViewById(R.id.txtArtistName);
        txtMediaName = findViewById(R.id.txtMediaName);
        layoutLyricsContainer = findViewById(R.id.layoutLyricsContainer);
        // The LyricsController fills layoutLyricsContainer; the dialog itself only shows or hides
        // that container.
        lyricsController = new LyricsController(getContext(), layoutLyricsContainer);
        layoutControlsContainer = findViewById(R.id.layoutControlsContainer);
        imgPlayPause = findViewById(R.id.imgPlayPause);
        txtTimeSpend = findViewById(R.id.txtTimeSpend);
        txtTimeDuration = findViewById(R.id.txtTimeDuration);
        seekBarMain = findViewById(R.id.seekBarMain);
        editLyrics_oldStuff = findViewById(R.id.editLyrics_oldStuff);
        imgMain = findViewById(R.id.imgMain);

        seekBarMain.setOnSeekBarChangeListener(seekBarChangeListener);

        imgClose.setOnClickListener(v -> dismiss());

        // One button serves both players, and isRadio picks which one is toggled. The icon changes
        // only when a matching event reaches onEvent.
        imgPlayPause.setOnClickListener(view -> {
            if (isRadio) {
                AppController.radioPlayerToggle(getContext());
            } else {
                AppController.playerToggle(getContext());
            }
        });

        // A long press copies the whole lyrics text as plain text. Returning true consumes the
        // press even when no clipboard service exists and nothing is copied.
        editLyrics_oldStuff.setOnLongClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard == null)
                return true;

            ClipData clip = ClipData.newPlainText("Lyrics", editLyrics_oldStuff.getText().toString());
            clipboard.setPrimaryClip(clip);

            Utility.toastLong(getContext(), "Lyrics copied to clipboard");
            return true;
        });
    }

    // type 0 is lyrics, type 1 is song info
    private void closeLyricsAndInfo() {
        // Nothing to close while the container is hidden. Otherwise, calling the toggle that
        // matches the current type takes its stop branch, which hides the container and stops that
        // session.
        if (layoutLyricsContainer.getVisibility() != View.VISIBLE)
            return;

        if (lyricsController.type == 0) {
            toggleSongLyrics();
        } else if (lyricsController.type == 1) {
            toggleSongInfo();
        }
    }

    /**
     * Works as a switch: if lyrics are not the current type, it shows the container and starts
     * lyrics for the media's post id; otherwise it hides the container and stops them.
     */
    private void toggleSongLyrics() {
        if (lyricsController.type != 0) {
            if (songMedia == null)
                return;
            layoutLyricsContainer.setVisibility(View.VISIBLE);
            lyricsController.startLyrics(getContext(), songMedia.getPostId(), songMedia);
        } else {
            layoutLyricsContainer.setVisibility(View.GONE);
            lyricsController.stopLyrics();
        }
    }

    /**
     * The same switch for song info: starts info unless info is already the current type, in which
     * case it hides the container and stops it.
     */
    private void toggleSongInfo() {
        if (lyricsController.type != 1) {
            if (songMedia == null)
                return;
            layoutLyricsContainer.setVisibility(View.VISIBLE);
            lyricsController.startInfo(getContext(), songMedia);
        } else {
            layoutLyricsContainer.setVisibility(View.GONE);
            lyricsController.stopInfo();
        }
    }

    /**
     * Runs on the main thread because every branch touches views. Only the player controls are
     * updated here; the lyrics panel is left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEvent event) {
        if (event == null) return;

        switch (event.getEventType()) {

            case EVENT_REFRESH:

                // Only an EventRefreshData payload updates the controls. The icon here follows the
                // music player's state even in a radio dialog.
                if (event.getDataMain() instanceof EventRefreshData) {
                    imgPlayPause.setImageResource((!PlayerController.isPlaying()) ? R.drawable.ic_play_circle_outline : R.drawable.ic_pause_circle_outline);
                    EventRefreshData eventRefreshData = (EventRefreshData) event.getDataMain();

                    // While the user holds the bar, its max and progress are left untouched so the
                    // thumb stays under the finger until onStopTrackingTouch seeks. The labels
                    // below update regardless.
                    if (!seekBarMain.isPressed()) {
                        seekBarMain.setMax(eventRefreshData.getDuration());

                        // The animated setProgress overload exists from API 24 (N); older versions
                        // jump without animation.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                            seekBarMain.setProgress(eventRefreshData.getPosition(), true);
                        } else {
                            seekBarMain.setProgress(eventRefreshData.getPosition());
                        }
                    }

                    // Both labels go through the millisecond formatter, so duration and position
                    // are treated as milliseconds.
                    txtTimeDuration.setText(Utility.convertMillisecondToTimeString(eventRefreshData.getDuration()));
                    txtTimeSpend.setText(Utility.convertMillisecondToTimeString(eventRefreshData.getPosition()));
                }

                break;
            // Play and resume show the pause icon; pause, stop and close all show the play icon.
            case EVENT_PLAY:
            case EVENT_RESUME:
                imgPlayPause.setImageResource(R.drawable.ic_pause_circle_outline);
                break;
            case EVENT_PAUSE:
                imgPlayPause.setImageResource(R.drawable.ic_play_circle_outline);
                break;

            case EVENT_STOP:
                imgPlayPause.setImageResource(R.drawable.ic_play_circle_outline);
                break;
            case EVENT_CLOSE:
                imgPlayPause.setImageResource(R.drawable.ic_play_circle_outline);
                break;

            // Radio events change the icon only in a radio dialog, and they read the radio
            // player's state instead of the music player's.
            case EVENT_RADIO_PLAY:
            case EVENT_RADIO_PAUSE:
            case EVENT_RADIO_REFRESH:
                if (isRadio)
                    imgPlayPause.setImageResource((!RadioPlayerController.isPlaying()) ? R.drawable.ic_play_circle_outline : R.drawable.ic_pause_circle_outline);
                break;
        }
    }

}
