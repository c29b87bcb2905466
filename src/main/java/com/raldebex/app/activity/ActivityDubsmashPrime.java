/*
 * Records a camera clip in step with a chosen stretch of a downloaded song, then joins the two
 * into one MP4 that can be saved or shared. On start, the song is downloaded to a temp file and
 * loaded into a MediaPlayer, whose length sets the range bar in whole seconds; the user can then
 * play, filter and record. A recording starts two jobs: the camera writes a video snapshot as long
 * as the range, while FFmpeg cuts the same range from the song into an AAC file. Each job sets a
 * ready flag; with both set, the clip is repackaged with mp4parser and merged with the cut audio,
 * and the finished panel enables its share buttons for the path in Final.
 */
package com.raldebex.app.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.appyvet.materialrangebar.RangeBar;
import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.raldebex.app.R;
import com.raldebex.app.adapter.dubsmash.AdapterFilters_Dubsmash;
import com.raldebex.app.ads.CoreAdsController;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.VIPController;
import com.raldebex.app.controller.player.PlayerController;
import com.raldebex.app.customView.CircleProgressBar;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.permission.PermissionManager;
import com.raldebex.app.utils.Merge_Video_Audio;
import com.raldebex.app.utils.Utility;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Grid;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.WhiteBalance;
import com.otaliastudios.cameraview.filter.Filter;
import com.otaliastudios.cameraview.filter.Filters;
import com.otaliastudios.cameraview.filter.OneParameterFilter;
import com.otaliastudios.cameraview.filter.TwoParameterFilter;

import ir.dranenix.executor_support.ExecutorUtils;
import ir.dranenix.logger.Log;
import ir.dranenix.mobile_ffmpeg_support.FFmpegHelper;
import ir.dranenix.mobile_ffmpeg_support.FFmpegHelperListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import lib.folderpicker.FolderPicker;

public class ActivityDubsmashPrime extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "ActivityDubsmashPrime";
    /**
     * Used both as the countdown step before a recording and as the interval of the playback timer
     * chain, so changing it changes both.
     */
    private static final int TIMER_DELAY_MS = 1000;
    /**
     * Holds only the path of the latest recorded clip: onVideoTaken clears it before adding, and
     * append reads it from a worker thread.
     */
    private final ArrayList<String> videopaths = new ArrayList<>();
    private final Handler handler = null;
    private final Runnable runnable = null;
    private final int SHOW_CONTROLS_DELAY_MS = 3000;
    /**
     * Set in onStart from a clone of the shared player's current song; its download link is the
     * source for the temp audio file.
     */
    private SongMedia songMedia = null;
    /**
     * Set in onCreate; the downloaded song is stored here, and cropAndConvert writes its cut to
     * the same path with .mp3 replaced by .aac.
     */
    private File dubsmashTempAudioFile = null;
    /**
     * Target of takeVideoSnapshot and the video input of Merge_withAudio.
     */
    private File dubsmashTempVideoFile = null;
    /**
     * Output of Merge_withAudio; its path becomes Final once the merge callback runs.
     */
    private File dubsmashFinalVideoFile = null;
    /**
     * Set by the FFmpeg success callback; isVideoReady is set by onVideoTaken. append and the done
     * state of the finished panel need both to be true.
     */
    private boolean isAudioReady = false;
    private boolean isVideoReady = false;
    private CoordinatorLayout layoutContainer;
    private TextView txtCounter;
    private FrameLayout layoutContainerSecondary;
    private LinearLayout layoutControlsContainer;
    private LinearLayout layoutControlsContainer_Finished;
    private ImageView imgRecord;
    private ImageView imgPlayPause;
    private ImageView imgFilter;
    private ImageView imgSwitchCamera;
    private ImageView imgWatermarkMain;
    private ImageView imgOptions;
    private ImageView imgBack_Finished;
    private TextView txtTimeSpend;
    private TextView txtTimeDuration;
    private TextView txtStatus_Finished;
    private SeekBar seekBarMain;
    private SeekBar seekBarCtrl1;
    private SeekBar seekBarCtrl2;
    private RangeBar rangeBarMain;
    /**
     * Null until initializeViews binds it, which is why several handlers check it before use.
     */
    private CameraView cameraViewMain = null;
    /**
     * Replaced on every tick by activateTimer; null when deactivateTimer has stopped the chain.
     */
    private Timer timerMain;
    private Button btnStopRecording;

    private LinearLayout share_download_finished;
    private LinearLayout share_instagram_finished;
    private LinearLayout share_envelope_finished;
    private LinearLayout share_at_finished;
    private LinearLayout share_more_finished;
    private LinearLayout share_upload_finished;
    private CircleProgressBar circleProgressBar_finished;
    private RecyclerView recyclerViewFilters;  //Filter
    private AdapterFilters_Dubsmash adapterFilters = null;
    private FrameLayout layoutContainerMain_Finished;
    private RelativeLayout layoutShareContainer_finished;

    private ProgressBar progressBarMain_Finished;

    private ImageView imgFlash_OptionsDubsmash, imgGrid_OptionsDubsmash, imgHDR_OptionsDubsmash, imgWB_OptionsDubsmash;
    private TextView txtFlash_OptionsDubsmash, txtGrid_OptionsDubsmash, txtHDR_OptionsDubsmash, txtWB_OptionsDubsmash;
    private FrameLayout layoutContainer_OptionsDubsmash;
    private LinearLayout layoutContainerFlash_OptionsDubsmash, layoutContainerGrid_OptionsDubsmash, layoutContainerHDR_OptionsDubsmash, layoutContainerWB_OptionsDubsmash;
    /**
     * Shared by the download, the player preparation and the merge. onPostExecute swaps it for a
     * fresh spinner dialog, so each user reads whichever instance the field holds at that moment.
     */
    private ProgressDialog progressDialog;
    private FFmpegHelper fFmpegHelper;

    /**
     * Reapplies the range bar's label formatter on every resume; it is also applied once the
     * player is prepared and the tick range is known.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setFormatter();
    }

    @Override
    protected void onStart() {
        super.onStart();


        // Without a song on the shared player there is nothing to record against, so the screen
        // closes before any download starts.
        if (PlayerController.Player.currentPlayingSongMedia == null) {
            Log.d(TAG, "onResume: flag-01");
            Utility.toastLong(this, "Failed to open song!");
            finish();
            return;
        }

        this.songMedia = PlayerController.Player.currentPlayingSongMedia.clone();
        Log.d(TAG, "onResume: flag-02");

        // Downloads into the temp audio path computed in onCreate. The task returns at once if
        // that file already exists, and its onPostExecute then prepares the MediaPlayer.
        new ActivityDubsmashPrime.DownloadFileFromURL("").execute(this.songMedia.getDownloadLink(), dubsmashTempAudioFile.getAbsolutePath());
        // Shows the record, play, filter and option controls, which setRecording hides when a take
        // begins.
        showLayoutControlsContainer();
    }

    /**
     * Binds the recording screen's views and wires their listeners. It must run after
     * setContentView, and before onStart uses layoutControlsContainer and the range bar.
     */
    private void initializeViews() {

        this.layoutContainer = findViewById(R.id.layoutContainer);
        this.layoutControlsContainer = findViewById(R.id.layoutControlsContainer);
        this.imgRecord = findViewById(R.id.imgRecord);
        this.imgPlayPause = findViewById(R.id.imgPlayPause);
        this.imgSwitchCamera = findViewById(R.id.imgSwitchCamera);
        this.imgFilter = findViewById(R.id.imgFilter);
        this.imgOptions = findViewById(R.id.imgOptions);
        this.imgWatermarkMain = findViewById(R.id.imgWatermarkMain);
        this.txtTimeSpend = findViewById(R.id.txtTimeSpend);
        this.txtTimeDuration = findViewById(R.id.txtTimeDuration);
        this.txtCounter = findViewById(R.id.txtCounter);
        this.seekBarMain = findViewById(R.id.seekBarMain);
        this.rangeBarMain = findViewById(R.id.rangeBarMain);
        this.cameraViewMain = findViewById(R.id.cameraViewMain);
        this.layoutContainerSecondary = findViewById(R.id.layoutContainerSecondary);

        // Binding to the activity lifecycle lets the CameraView open and close the camera along
        // with the activity, so no explicit open or close calls appear here.
        this.cameraViewMain.setLifecycleOwner(this);
        this.cameraViewMain.setMode(Mode.VIDEO);
        this.cameraViewMain.addCameraListener(new CameraListener() {
            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                // Keeps only the newest file, so append never joins an earlier take.
                videopaths.clear();
                videopaths.add(result.getFile().getAbsolutePath());
                // Marks the video half done; if the audio cut has already succeeded, this also
                // starts append.
                setVideoReady(true);
            }

            @Override
            public void onVideoRecordingStart() {
                Log.d(TAG, "onVideoRecordingStart: flag-00");
            }

            @Override
            public void onVideoRecordingEnd() {
                Log.d(TAG, "onVideoRecordingEnd: flag-00");
                // Pauses the song when the camera stops, whether the snapshot ran its full length
                // or btnStopRecording ended it early.
                audio.pause();
            }

        });
        this.btnStopRecording = findViewById(R.id.btnStopRecording);


        // For VIP users the watermark overlay is removed from the camera view's children; other
        // users keep it.
        if (VIPController.isVIP(this)) {
            cameraViewMain.removeView(imgWatermarkMain);

        }


        // Starts as a determinate dialog that cannot be cancelled; DownloadFileFromURL
        // reconfigures it as a horizontal bar from 0 to 100 before showing it.
        this.progressDialog = new ProgressDialog(this, R.style.DialogStyle);
        progressDialog.setMessage("Downloading Music");
        progressDialog.setIndeterminate(false);
        progressDialog.setProgress(0);
        progressDialog.setCancelable(false);

        this.recyclerViewFilters = findViewById(R.id.recyclerViewFilters);
        this.seekBarCtrl1 = findViewById(R.id.seekBarCtrl1);
        // Both filter parameter bars use the range 0 to 100. The filter callbacks map this to the
        // filters' 0 to 1 parameters by dividing by 100.
        this.seekBarCtrl1.setMax(100);
        this.seekBarCtrl2 = findViewById(R.id.seekBarCtrl2);
        this.seekBarCtrl2.setMax(100);

        // The main bar's max is set in milliseconds by the timer, so its listener can seek by raw
        // progress.
        this.seekBarMain.setOnSeekBarChangeListener(this.seekBarChangeListener);
        // Ends a recording early; a tap while nothing is being recorded is ignored.
        this.btnStopRecording.setOnClickListener(v -> {

            if (!cameraViewMain.isTakingVideo()) {
                return;
            }

            cameraViewMain.stopVideo();
        });
        this.imgRecord.setOnClickListener(v -> toggleRecording());
        // Play always restarts from the left range pin rather than from where playback paused; for
        // example, a left pin at 30 seeks to 30000 ms. Pausing also stops the progress timer.
        this.imgPlayPause.setOnClickListener((v) -> {
            // The song keeps playing during a recording, so toggling it then is refused with a
            // toast.
            if (cameraViewMain != null && cameraViewMain.isTakingVideo()) {
                Utility.toastLong(this, "Cannot Pause while recording!");
                return;
            }

            // audio is null until the download and preparation finish. Any exception from calling
            // it, a NullPointerException included, is caught here and only logged.
            try {
                if (audio.isPlaying()) {
                    audio.pause();
                    deactivateTimer();
                    this.imgPlayPause.setImageResource(R.drawable.ic_play_circle_outline);
                } else {
                    audio.seekTo(rangeBarMain.getLeftIndex() * 1000);
                    audio.start();
                    this.imgPlayPause.setImageResource(R.drawable.ic_pause_circle_outline);
                    activateTimer();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        this.imgSwitchCamera.setOnClickListener(v -> switchCamera());
        this.imgFilter.setOnClickListener(v -> toggleFilterOption());
        this.imgOptions.setOnClickListener(v -> toggleOptions());

    }

    /**
     * Binds the options panel and makes each of its four rows cycle one camera setting. Its click
     * handlers use cameraViewMain, which initializeViews has already bound.
     */
    private void initializeOptionViews() {
        this.layoutContainer_OptionsDubsmash = findViewById(R.id.layoutContainer_OptionsDubsmash);

        this.layoutContainerFlash_OptionsDubsmash = findViewById(R.id.layoutContainerFlash_OptionsDubsmash);
        this.layoutContainerGrid_OptionsDubsmash = findViewById(R.id.layoutContainerGrid_OptionsDubsmash);
        this.layoutContainerHDR_OptionsDubsmash = findViewById(R.id.layoutContainerHDR_OptionsDubsmash);
        this.layoutContainerWB_OptionsDubsmash = findViewById(R.id.layoutContainerWB_OptionsDubsmash);

        this.imgFlash_OptionsDubsmash = findViewById(R.id.imgFlash_OptionsDubsmash);
        this.imgGrid_OptionsDubsmash = findViewById(R.id.imgGrid_OptionsDubsmash);
        this.imgHDR_OptionsDubsmash = findViewById(R.id.imgHDR_OptionsDubsmash);
        this.imgWB_OptionsDubsmash = findViewById(R.id.imgWB_OptionsDubsmash);
        this.txtFlash_OptionsDubsmash = findViewById(R.id.txtFlash_OptionsDubsmash);
        this.txtGrid_OptionsDubsmash = findViewById(R.id.txtGrid_OptionsDubsmash);
        this.txtHDR_OptionsDubsmash = findViewById(R.id.txtHDR_OptionsDubsmash);
        this.txtWB_OptionsDubsmash = findViewById(R.id.txtWB_OptionsDubsmash);

        // Tapping the panel's backdrop closes the panel.
        this.layoutContainer_OptionsDubsmash.setOnClickListener(v -> toggleOptions());

        this.layoutContainerFlash_OptionsDubsmash.setOnClickListener(v -> {
            // Steps to the next enum constant by ordinal and wraps around: with n values, the last
            // ordinal n-1 gives n % n = 0. Grid, HDR and white balance below use the same scheme.
            this.cameraViewMain.setFlash(Flash.values()[(this.cameraViewMain.getFlash().ordinal() + 1) % Flash.values().length]);
            // Redraws icons and labels so they match the new camera setting.
            refreshOptions();
        });

        this.layoutContainerGrid_OptionsDubsmash.setOnClickListener(v -> {
            this.cameraViewMain.setGrid(Grid.values()[(this.cameraViewMain.getGrid().ordinal() + 1) % Grid.values().length]);
            refreshOptions();
        });

        this.layoutContainerHDR_OptionsDubsmash.setOnClickListener(v -> {
            this.cameraViewMain.setHdr(Hdr.values()[(this.cameraViewMain.getHdr().ordinal() + 1) % Hdr.values().length]);
            refreshOptions();
        });

        this.layoutContainerWB_OptionsDubsmash.setOnClickListener(v -> {
            this.cameraViewMain.setWhiteBalance(WhiteBalance.values()[(this.cameraViewMain.getWhiteBalance().ordinal() + 1) % WhiteBalance.values().length]);
            refreshOptions();
        });
    }

    /**
     * Binds the finished panel that shows merge progress and the share targets.
     */
    private void initializeFinishedViews() {

        this.layoutContainerMain_Finished = findViewById(R.id.layoutContainer_Finished);
        this.layoutShareContainer_finished = findViewById(R.id.layoutShareContainer);

        this.share_download_finished = findViewById(R.id.share_download);
        this.share_instagram_finished = findViewById(R.id.share_insta);
        this.share_envelope_finished = findViewById(R.id.share_envelope);
        this.share_at_finished = findViewById(R.id.share_at);
        this.share_more_finished = findViewById(R.id.share_more);
        this.share_upload_finished = findViewById(R.id.share_upload);
        this.circleProgressBar_finished = findViewById(R.id.progressBar2);
        this.layoutControlsContainer_Finished = findViewById(R.id.layoutControlsContainer_Finished);
        this.imgBack_Finished = findViewById(R.id.imgBack_Finished);
        this.txtStatus_Finished = findViewById(R.id.stat);
        this.progressBarMain_Finished = findViewById(R.id.progressBarMain);
        // Starts a new take by recreating this screen, but only while the finished controls are
        // showing. finish comes before startActivity, so the new instance replaces this one
        // instead of stacking on top of it.
        this.imgBack_Finished.setOnClickListener(v -> {
            if (this.layoutControlsContainer_Finished.getVisibility() == View.VISIBLE) {
                finish();
                startActivity(new Intent(this, getClass()));
            }
        });

        // All six share targets route to onClick, which tells them apart by identity.
        this.share_download_finished.setOnClickListener(this);
        this.share_instagram_finished.setOnClickListener(this);
        this.share_envelope_finished.setOnClickListener(this);
        this.share_at_finished.setOnClickListener(this);
        this.share_more_finished.setOnClickListener(this);
        this.share_upload_finished.setOnClickListener(this);
    }

    /**
     * Shows or hides the options panel with a short fade. Any open filter strip is closed first,
     * so at most one of the two panels is open.
     */
    private void toggleOptions() {

        // adapterFilters is non-null exactly while the filter strip is open, so this call closes
        // the strip.
        if (adapterFilters != null) {
            toggleFilterOption();
        }
        if (this.layoutContainer_OptionsDubsmash.getVisibility() == View.GONE) {
            // Labels are refreshed before the fade-in, so the panel never shows stale settings.
            refreshOptions();
            this.layoutContainer_OptionsDubsmash.setVisibility(View.VISIBLE);
            this.layoutContainer_OptionsDubsmash.setAlpha(0f);
            // The listener is cleared because the animator is reused; otherwise a listener left
            // from an earlier fade-out would set GONE at the end of this fade-in.
            this.layoutContainer_OptionsDubsmash.animate()
                    .alpha(1f)
                    .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
                    .setInterpolator(new AccelerateInterpolator())
                    .setListener(null)
                    .start();
            return;
        }

        // Visibility becomes GONE only when the fade ends. Until then getVisibility still returns
        // VISIBLE, so a tap during the fade runs this branch again.
        this.layoutContainer_OptionsDubsmash.animate()
                .alpha(0f)
                .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        layoutContainer_OptionsDubsmash.setVisibility(View.GONE);
                    }
                })
                .start();
    }

    /**
     * Brings the four option rows in line with the camera's current settings. The flash row is
     * hidden while the front camera is active.
     */
    private void refreshOptions() {
        this.layoutContainerFlash_OptionsDubsmash.setVisibility(cameraViewMain.getFacing().equals(Facing.FRONT) ? View.GONE : View.VISIBLE);
        switch (cameraViewMain.getFlash()) {
            case OFF:
                imgFlash_OptionsDubsmash.setImageResource(R.drawable.ic_flash_off);
                txtFlash_OptionsDubsmash.setText(R.string.txt_off);
                break;
            case ON:
                imgFlash_OptionsDubsmash.setImageResource(R.drawable.ic_flash_on);
                txtFlash_OptionsDubsmash.setText(R.string.txt_on);
                break;
            case AUTO:
                imgFlash_OptionsDubsmash.setImageResource(R.drawable.ic_flash_auto);
                txtFlash_OptionsDubsmash.setText(R.string.txt_auto);
                break;
            case TORCH:
                imgFlash_OptionsDubsmash.setImageResource(R.drawable.ic_flarex);
                txtFlash_OptionsDubsmash.setText(R.string.txt_torch);
                break;
        }

        // All three drawn grid types share the same "on" icon and label.
        switch (cameraViewMain.getGrid()) {
            case OFF:
                imgGrid_OptionsDubsmash.setImageResource(R.drawable.ic_grid_off);
                txtGrid_OptionsDubsmash.setText(R.string.txt_grid_off);
                break;
            case DRAW_3X3:
            case DRAW_4X4:
            case DRAW_PHI:
                imgGrid_OptionsDubsmash.setImageResource(R.drawable.ic_grid_on);
                txtGrid_OptionsDubsmash.setText(R.string.txt_grid_on);
                break;
        }

        switch (cameraViewMain.getHdr()) {
            case OFF:
                imgHDR_OptionsDubsmash.setImageResource(R.drawable.ic_hdr_off);
                txtHDR_OptionsDubsmash.setText(R.string.txt_hdr_off);
                break;
            case ON:
                imgHDR_OptionsDubsmash.setImageResource(R.drawable.ic_hdr_on);
                txtHDR_OptionsDubsmash.setText(R.string.txt_hdr_on);
                break;
        }

        switch (cameraViewMain.getWhiteBalance()) {
            case AUTO:
                imgWB_OptionsDubsmash.setImageResource(R.drawable.ic_wb_auto);
                txtWB_OptionsDubsmash.setText(R.string.txt_wb_auto);
                break;
            case INCANDESCENT:
                imgWB_OptionsDubsmash.setImageResource(R.drawable.ic_wb_incandescent);
                txtWB_OptionsDubsmash.setText(R.string.txt_wb_incandescent);
                break;
            case FLUORESCENT:
                imgWB_OptionsDubsmash.setImageResource(R.drawable.ic_wb_iridescent);
                txtWB_OptionsDubsmash.setText(R.string.txt_wb_fluorescent);
                break;
            case DAYLIGHT:
                imgWB_OptionsDubsmash.setImageResource(R.drawable.ic_wb_sunny);
                txtWB_OptionsDubsmash.setText(R.string.txt_wb_daylight);
                break;
            case CLOUDY:
                imgWB_OptionsDubsmash.setImageResource(R.drawable.ic_wb_cloudy);
                txtWB_OptionsDubsmash.setText(R.string.txt_wb_cloudy);
                break;
        }
    }

    /**
     * Opens the filter strip by creating a new adapter, or closes it by dropping the adapter;
     * adapterFilters serves as the open flag.
     */
    private void toggleFilterOption() {
        Log.d(TAG, "toggleFilterOption: flag-00");


        // Closes the options panel first so the two panels never overlap.
        if (this.layoutContainer_OptionsDubsmash.getVisibility() == View.VISIBLE) {
            toggleOptions();
        }


        if (this.adapterFilters == null) {
            Log.d(TAG, "toggleFilterOption: flag-01");

            Log.d(TAG, "toggleFilterOption: flag-02");
            this.adapterFilters = new AdapterFilters_Dubsmash(
                    this,
                    null,
                    (filters) -> {

                        // Each pick creates a new filter instance, so its parameters start at that
                        // filter's defaults, not at the values of the filter currently on the
                        // camera.
                        Filter filter = filters.newInstance();
                        // Picking the filter class that is already on the camera closes the strip
                        // instead of resetting that filter.
                        if (cameraViewMain.getFilter().getClass().equals(filter.getClass())) {
                            toggleFilterOption();
                            return;
                        }

                        // The number of visible parameter bars matches the filter's parameter
                        // count: two, one or none.
                        if (filter instanceof TwoParameterFilter) {
                            ActivityDubsmashPrime.this.seekBarCtrl1.setVisibility(View.VISIBLE);
                            ActivityDubsmashPrime.this.seekBarCtrl2.setVisibility(View.VISIBLE);
                            // Parameters in the range 0 to 1 are shown on the 0 to 100 bars; for
                            // example, 0.35 becomes 35.
                            ActivityDubsmashPrime.this.seekBarCtrl1.setProgress((int) (((TwoParameterFilter) filter).getParameter1() * 100f));
                            ActivityDubsmashPrime.this.seekBarCtrl2.setProgress((int) (((TwoParameterFilter) filter).getParameter2() * 100f));
                            // Values are applied only when the finger lifts; for example, progress
                            // 35 sets 0.35. The listener captures this same filter instance, which
                            // is the one handed to the camera below.
                            ActivityDubsmashPrime.this.seekBarCtrl1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                @Override
                                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                }

                                @Override
                                public void onStartTrackingTouch(SeekBar seekBar) {
                                }

                                @Override
                                public void onStopTrackingTouch(SeekBar seekBar) {
                                    ((TwoParameterFilter) filter).setParameter1(seekBar.getProgress() / 100f);
                                }
                            });
                            ActivityDubsmashPrime.this.seekBarCtrl2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                @Override
                                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                }

                                @Override
                                public void onStartTrackingTouch(SeekBar seekBar) {
                                }

                                @Override
                                public void onStopTrackingTouch(SeekBar seekBar) {
                                    ((TwoParameterFilter) filter).setParameter2(seekBar.getProgress() / 100f);
                                }
                            });
                        } else if (filter instanceof OneParameterFilter) {
                            ActivityDubsmashPrime.this.seekBarCtrl1.setVisibility(View.VISIBLE);
                            ActivityDubsmashPrime.this.seekBarCtrl2.setVisibility(View.GONE);
                            ActivityDubsmashPrime.this.seekBarCtrl1.setProgress((int) (((OneParameterFilter) filter).getParameter1() * 100f));
                            ActivityDubsmashPrime.this.seekBarCtrl1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                @Override
                                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                }

                                @Override
                                public void onStartTrackingTouch(SeekBar seekBar) {
                                }

                                @Override
                                public void onStopTrackingTouch(SeekBar seekBar) {
                                    ((OneParameterFilter) filter).setParameter1(seekBar.getProgress() / 100f);
                                }
                            });

                        } else {
                            ActivityDubsmashPrime.this.seekBarCtrl1.setVisibility(View.GONE);
                            ActivityDubsmashPrime.this.seekBarCtrl2.setVisibility(View.GONE);
                        }


                        // Set last, after the seek bars are bound to this same instance.
                        cameraViewMain.setFilter(filter);

                    }
            ).setSelectedFilter(cameraViewMain.getFilter());
            // setSelectedFilter, chained on the new adapter above, marks the camera's current
            // filter in the list.
            recyclerViewFilters.setAdapter(adapterFilters);

            recyclerViewFilters.setVisibility(View.VISIBLE);
            return;
        }


        // Detaching the adapter and clearing the field closes the strip; the parameter bars are
        // hidden along with it.
        recyclerViewFilters.setAdapter(null);
        adapterFilters = null;

        recyclerViewFilters.setVisibility(View.GONE);
        seekBarCtrl1.setVisibility(View.GONE);
        seekBarCtrl2.setVisibility(View.GONE);
    }

    /**
     * Called from the FFmpeg success callback. When both flags are true, the finished panel is
     * refreshed and append starts.
     */
    private void setAudioReady(boolean ready) {
        Log.d(TAG, "setAudioReady: flag-00: " + ready);
        this.isAudioReady = ready;

        if (isVideoReady && isAudioReady) {
            setFinishedActive(true);
        }
        if (ready && isVideoReady) {
            append();
        }
    }

    /**
     * Unlike the audio path, a ready video alone already opens the finished panel, in its waiting
     * state until audio is ready. append still needs both flags.
     */
    private void setVideoReady(boolean ready) {
        Log.d(TAG, "setVideoReady: flag-00: " + ready);
        this.isVideoReady = ready;
        if (ready) {
            setFinishedActive(true);
        }
        if (ready && isAudioReady) {
            append();
        }
    }

    /**
     * Set right after the interstitial is requested, so only the first setFinishedActive call goes
     * through the ad path; later calls update the panel directly.
     */
    private boolean isAdShown = false;

    /**
     * Drives the finished panel. The first activation shows the panel from the ad controller's
     * callback. Later activations switch it between the waiting state (50%, dimmed, share buttons
     * not clickable) and the done state (100%, full opacity, clickable), and the done state needs
     * both ready flags. Passing false hides the panel.
     */
    private void setFinishedActive(boolean active) {
        if (active) {
            if (isAdShown) {
                if (isAudioReady && isVideoReady) {
                    this.circleProgressBar_finished.setProgress(100f);
                    this.circleProgressBar_finished.setText("Done");
                    this.txtStatus_Finished.setText("Generated!");
                    this.layoutControlsContainer_Finished.setAlpha(1f);
                    this.layoutControlsContainer_Finished.setClickable(true);
                    this.progressBarMain_Finished.setVisibility(View.GONE);
                    this.share_download_finished.setClickable(true);
                    this.share_instagram_finished.setClickable(true);
                    this.share_envelope_finished.setClickable(true);
                    this.share_at_finished.setClickable(true);
                    this.share_more_finished.setClickable(true);
                    this.share_upload_finished.setClickable(true);
                    return;
                }
                this.circleProgressBar_finished.setProgress(50f);
                this.circleProgressBar_finished.setText("Wait");
                this.txtStatus_Finished.setText("Generating Dubsmash\nPlease Wait...");
                this.layoutControlsContainer_Finished.setAlpha(0.5f);
                this.progressBarMain_Finished.setVisibility(View.VISIBLE);
                this.layoutControlsContainer_Finished.setClickable(false);
                this.share_download_finished.setClickable(false);
                this.share_instagram_finished.setClickable(false);
                this.share_envelope_finished.setClickable(false);
                this.share_at_finished.setClickable(false);
                this.share_more_finished.setClickable(false);
                this.share_upload_finished.setClickable(false);
            } else {
                // The panel is made visible inside this callback, so it appears only when the ad
                // controller invokes it; the ready flags are read at that moment, not when the ad
                // was requested.
                CoreAdsController.getInstance().showInterstitialIfAvailable(this, () -> {


                    this.layoutContainerMain_Finished.setVisibility(View.VISIBLE);

                    if (isAudioReady && isVideoReady) {
                        circleProgressBar_finished.setProgress(100f);
                        circleProgressBar_finished.setText("Done");
                        txtStatus_Finished.setText("Generated!");
                        layoutControlsContainer_Finished.setAlpha(1f);
                        layoutControlsContainer_Finished.setClickable(true);

                        progressBarMain_Finished.setVisibility(View.GONE);

                        share_download_finished.setClickable(true);
                        share_instagram_finished.setClickable(true);
                        share_envelope_finished.setClickable(true);
                        share_at_finished.setClickable(true);
                        share_more_finished.setClickable(true);
                        share_upload_finished.setClickable(true);


                    } else {

                        circleProgressBar_finished.setProgress(50f);
                        circleProgressBar_finished.setText("Wait");
                        layoutControlsContainer_Finished.setAlpha(0.5f);
                        layoutControlsContainer_Finished.setClickable(false);
                        txtStatus_Finished.setText("Generating Dubsmash\nPlease Wait...");
                        progressBarMain_Finished.setVisibility(View.VISIBLE);

                        share_download_finished.setClickable(false);
                        share_instagram_finished.setClickable(false);
                        share_envelope_finished.setClickable(false);
                        share_at_finished.setClickable(false);
                        share_more_finished.setClickable(false);
                        share_upload_finished.setClickable(false);
                    }


                });
                isAdShown = true;
            }
        } else {
            this.layoutContainerMain_Finished.setVisibility(View.GONE);
        }
    }

    /**
     * Range bar ticks are whole seconds, and the formatter shows each one as a time string; for
     * example, tick 75 is passed on as 75000 ms. A failure is only logged.
     */
    private void setFormatter() {
        Log.d(TAG, "setFormatter: flag-00");
        try {
            this.rangeBarMain.setFormatter((text) -> Utility.milliseconds2Time2(Integer.valueOf(text) * 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_dubsmash_prime);
        // All three view groups must be bound before onStart runs, because onStart shows
        // layoutControlsContainer and the download's callbacks use the dialog and range bar.
        initializeViews();
        initializeOptionViews();
        initializeFinishedViews();

        // The three working files are fixed for this activity instance. onStart downloads into the
        // audio file, and that file's existence is what lets a later start skip the download.
        this.dubsmashTempAudioFile = Utility.getDubsmashTempAudioFile(this, PlayerController.Player.currentPlayingSongMedia);
        this.dubsmashTempVideoFile = Utility.getDubsmashTempVideoFile(this);
        this.dubsmashFinalVideoFile = Utility.generateNewFileForDubsmash(this);

        // Camera and storage permissions are requested at once; the code here does not wait for
        // the results.
        new PermissionManager(this).requestPermissionForCamera();
        new PermissionManager(this).requestPermissionForExternalStorage();

        Utility.removeTranslucent(this);
        // Pauses the app's own player so that only this screen's MediaPlayer is heard.
        AppController.playerPause(this);


    }

    /**
     * Seeks when the user releases the main bar. Its max is the song length in milliseconds, set
     * by the timer, so progress is a position in milliseconds; for example, 45000 seeks to 45 s.
     */
    private final SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (audio == null) {
                return;
            }
            try {
                audio.seekTo(seekBar.getProgress());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Starts a recording when none is running, and stops the current one otherwise.
     */
    private void toggleRecording() {
        if (cameraViewMain == null) {
            return;
        }

        setRecording(!cameraViewMain.isTakingVideo());
    }

    /**
     * Starting hides the controls, seeks the song to the left pin and runs a 3-second countdown,
     * then starts audio and camera together. The audio cut and the timer are launched at once,
     * without waiting for the countdown. Stopping just asks the camera to stop; onVideoTaken
     * carries on from there.
     */
    private void setRecording(boolean recording) {
        Log.d(TAG, "setRecording: flag-00");

        if (cameraViewMain == null) {
            return;
        }
        if (recording) {
            this.layoutControlsContainer.setVisibility(View.GONE);

            // Without a prepared player there is no song to record against, so the screen closes
            // with a toast.
            if (audio == null) {
                Utility.toastShort(this, getResources().getString(R.string.toast_something_went_wrong_try_again_error));
                finish();
                return;
            }

            if (audio.isPlaying()) {
                audio.pause();
            }

            // Starts from the left pin; for example, pin 30 means 30000 ms, which matches the -ss
            // 30 cut made by cropAndConvert.
            audio.seekTo(rangeBarMain.getLeftIndex() * 1000);
            Log.d(TAG, "setRecording: flag-01");
            // The countdown runs off the UI thread, showing 3, 2 and 1 one second apart, then
            // posts the start of audio and camera to the UI thread.
            new Thread(() -> {
                try {
                    Log.d(TAG, "setRecording: flag-02");

                    runOnUiThread(() -> this.txtCounter.setVisibility(View.VISIBLE));
                    for (int i = 3; i >= 1; i--) {
                        final int j = i;
                        runOnUiThread(() -> txtCounter.setText(String.format(Utility.LOCALE_DEFAULT, "%d", j)));
                        Thread.sleep(TIMER_DELAY_MS);
                    }
                    Log.d(TAG, "setRecording: flag-03");
                    runOnUiThread(() -> {
                        try {


                            Log.d(TAG, "setRecording: flag-04");
                            this.txtCounter.setVisibility(View.GONE);
                            this.layoutContainerSecondary.setVisibility(View.VISIBLE);

                            Log.d(TAG, "setRecording: flag-before_takeSnapshot");
                            Log.d(TAG, "setRecording: flag-05");
                            // Audio starts before the camera. The pause that follows, 300 ms
                            // without a filter and 500 ms with one, runs on the UI thread and
                            // delays the snapshot by that much.
                            audio.start();

                            try {
                                // A filter counts as "none" when its class equals that of a fresh
                                // Filters.NONE instance.
                                if (cameraViewMain.getFilter().getClass().equals(Filters.NONE.newInstance().getClass())) {
                                    Thread.sleep(300);
                                } else {
                                    Thread.sleep(500);
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            Log.d(TAG, "setRecording: flag-06");
                            // The snapshot length is the range in seconds times 1000; for example,
                            // pins 30 and 60 give 30000 ms. Math.abs keeps the length non-negative
                            // whatever the order of the pins.
                            cameraViewMain.takeVideoSnapshot(dubsmashTempVideoFile, Math.abs(rangeBarMain.getRightIndex() - rangeBarMain.getLeftIndex()) * 1000);

                            Log.d(TAG, "setRecording: flag-07");
                            ActivityDubsmashPrime.this.activateTimer();

                            Utility.toastLong(this, "Recording...");
                            Log.d(TAG, "setRecording: flag-08");


                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();


            // These run at once, before the countdown ends: the timer starts and the audio cut is
            // launched, so the audio and video jobs proceed in parallel.
            Log.d(TAG, "onSuccess: flag-started-recording");
            ActivityDubsmashPrime.this.activateTimer();
            cropAndConvert();


        } else {
            // onVideoTaken then delivers the clip and sets the video flag.
            cameraViewMain.stopVideo();
        }
    }

    /**
     * Switches between the front and back cameras; refused while a recording is running.
     */
    private void switchCamera() {
        if (cameraViewMain.isTakingVideo()) {
            Utility.toastLong(this, "Cannot switch camera while recording!");
            return;
        }
        if (cameraViewMain.getFacing().equals(Facing.FRONT)) {
            cameraViewMain.setFacing(Facing.BACK);
        } else {
            cameraViewMain.setFacing(Facing.FRONT);
        }
    }


    /**
     * Uses FFmpeg to cut the selected range from the downloaded song into an AAC file next to it,
     * and marks audio ready on success. For example, pins 30 and 60 give -ss 30 -t 30, which is 30
     * seconds starting at the 30-second mark.
     */
    private void cropAndConvert() {


        // Without FFmpeg support no take can be finished, so the screen closes.
        if (FFmpegHelper.isSupported() == false) {
            Utility.toastLong(this, "Not Supported By Your Device!");
            finish();
            return;
        }


        final String audioSampleStringPath = dubsmashTempAudioFile.getAbsolutePath();
        // The output path is the source path with .mp3 replaced by .aac. Any earlier output there
        // is deleted first, so no old cut remains at that path.
        File file = new File(audioSampleStringPath.replace(".mp3", ".aac"));
        if (file.exists()) {
            file.delete();
        }

        // -ss and -t are whole seconds read from the range bar; placing -ss before -i makes FFmpeg
        // seek the input before decoding.
        String cmd[] = new String[]{
                "-ss",
                String.valueOf(rangeBarMain.getLeftIndex()),
                "-t",
                String.valueOf(rangeBarMain.getRightIndex() - rangeBarMain.getLeftIndex()),
                "-i",
                audioSampleStringPath,
                "-acodec",
                "aac",
                "-preset",
                "ultrafast",
                dubsmashTempAudioFile.getAbsolutePath().replace(".mp3", ".aac"),

        };
        Log.d(TAG, "cropAndConvert: flag-cmd:\n" + Arrays.toString(cmd));


        this.fFmpegHelper = new FFmpegHelper(cmd, new FFmpegHelperListener() {
            @Override
            public void onStart() {
                Log.d("FFmpegHelperListener", "onStart: flag-00");
            }

            @Override
            public void onFinish() {
                // Dismisses whichever progressDialog is current when the job ends.
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(String message) {
                Log.d("FFmpegHelperListener", "onSuccess: flag-00");
                Log.d("FFmpegHelperListener", "onSuccess: flag-stating-audio");
                // Audio half done; if the clip has already arrived, this starts append.
                ActivityDubsmashPrime.this.setAudioReady(true);
            }

            @Override
            public void onProgress(String message, int generatedTime) {
                Log.d("FFmpegHelperListener", "onProgress: flag-message:\n" + message);
            }

            @Override
            public void onFailure(String message) {
                Log.e("FFmpegHelperListener", "onFailure: flag-message:\n" + message);
                // On failure the audio flag stays false, so append never runs and the panel stays
                // in its waiting state.
                Utility.toastShort(ActivityDubsmashPrime.this, "Process failed to finish!");
            }
        });


        fFmpegHelper.execute();
    }

    /**
     * Builds a repeating one-second tick out of one-shot tasks: each call cancels the old Timer
     * and schedules a new one. It is synchronized because each tick calls it again from the Timer
     * thread, while the UI thread calls it too.
     */
    private synchronized void activateTimer() {
        deactivateTimer();
        try {
            this.timerMain = new Timer();
            this.timerMain.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The chain stops once deactivateTimer has cleared timerMain, or when there is
                    // no player.
                    if (timerMain == null || audio == null) {
                        return;
                    }

                    runOnUiThread(() -> {
                        try {
                            // Bar max and progress are in milliseconds; for example, a 90 s song
                            // gives max 90000.
                            ActivityDubsmashPrime.this.seekBarMain.setMax(audio.getDuration());
                            ActivityDubsmashPrime.this.seekBarMain.setProgress(audio.getCurrentPosition());
                            ActivityDubsmashPrime.this.txtTimeDuration.setText(Utility.convertMillisecondToTimeString(audio.getDuration()));
                            ActivityDubsmashPrime.this.txtTimeSpend.setText(Utility.convertMillisecondToTimeString(audio.getCurrentPosition()));

                            // Playback stops at the right pin; for example, pin 60 stops at or
                            // after 60000 ms. Checks come about one second apart, so playback can
                            // run past the pin by up to roughly a second.
                            if (audio.getCurrentPosition() >= rangeBarMain.getRightIndex() * 1000) {
                                audio.pause();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                    // Scheduling the next tick from inside the task is what makes the chain
                    // repeat.
                    activateTimer();
                }
            }, TIMER_DELAY_MS);
        } catch (Exception e1) {

            e1.printStackTrace();
        }

    }

    /**
     * Cancels any pending tick and clears timerMain; with no timer there is nothing to do.
     */
    private void deactivateTimer() {
        if (this.timerMain == null) {
            return;
        }
        try {
            this.timerMain.purge();
            this.timerMain.cancel();
            this.timerMain = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLayoutControlsContainer() {
        this.layoutControlsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * On a worker thread, repackages the recorded clips with mp4parser. Valid files from
     * videopaths are loaded, their sound tracks and their video tracks are each joined end to end,
     * and the result is written as an MP4. Merge_withAudio then starts on the UI thread. Always
     * returns true; failures are only logged.
     */
    private boolean append() {
        Log.d(TAG, "append: flag-00");
        new Thread(() -> {
            try {
                Log.d(TAG, "append: flag-01");

                this.runOnUiThread(() -> {
                    Log.d(TAG, "append: flag-02");
                    progressDialog.setMessage("Please wait..");
                });
                Log.d(TAG, "append: flag-03");

                ArrayList<String> listVideoPaths = new ArrayList<>();


                // A file counts only if it exists, reports a video track and is larger than 3000
                // bytes, so empty or aborted takes are skipped.
                for (int i = 0; i < videopaths.size(); i++) {
                    File file = new File(videopaths.get(i));
                    if (file.exists()) {
                        MediaMetadataRetriever r = new MediaMetadataRetriever();
                        r.setDataSource(this, Uri.fromFile(file));
                        String res = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
                        if ("yes".equals(res) && file.length() > 3000) {
                            Log.d("resp", videopaths.get(i));
                            listVideoPaths.add(videopaths.get(i));
                        }
                    }
                }
                Log.d(TAG, "append: flag-04");

                int l = listVideoPaths.size();
                Movie[] inMovies = new Movie[l];
                for (int i = 0; i < listVideoPaths.size(); i++) {

                    inMovies[i] = MovieCreator.build(listVideoPaths.get(i));

                }
                List<Track> videoTracks = new LinkedList<>();
                List<Track> audioTracks = new LinkedList<>();
                // Tracks are sorted by handler type: "soun" for audio and "vide" for video.
                for (int i = 0; i < l; i++) {
                    for (Track track : inMovies[i].getTracks()) {
                        if (track.getHandler().equals("soun")) {
                            audioTracks.add(track);
                        }
                        if (track.getHandler().equals("vide")) {
                            videoTracks.add(track);
                        }
                    }
                }

                Movie outputMovie = new Movie();
                Log.d(TAG, "append: flag-05");
                // Each list becomes one AppendTrack that plays its tracks back to back. A type
                // with no tracks is left out of the output.
                if (audioTracks.size() > 0) {
                    Log.d(TAG, "append: flag-06");
                    outputMovie.addTrack(new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])));
                }
                if (videoTracks.size() > 0) {
                    Log.d(TAG, "append: flag-07");
                    outputMovie.addTrack(new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()])));
                }

                Container mp4file = new DefaultMp4Builder().build(outputMovie);
                FileOutputStream fos;
                // When a player exists, the result is written to the final file; otherwise it is
                // written back over the temp video file.
                if (audio != null) {
                    Log.d(TAG, "append: flag-08");
                    fos = new FileOutputStream(new File(dubsmashFinalVideoFile.getAbsolutePath()));
                } else {
                    Log.d(TAG, "append: flag-09");
                    fos = new FileOutputStream(new File(dubsmashTempVideoFile.getAbsolutePath()));
                }
                mp4file.writeContainer(fos.getChannel());
                fos.close();
                // Runs after the file is written and closed; the merge starts only when a player
                // exists.
                runOnUiThread(() -> {
                    Log.d(TAG, "append: flag-10");
                    progressDialog.dismiss();
                    if (audio != null) {
                        Log.d(TAG, "append: flag-11");
                        Merge_withAudio();
                    } else {
                        Log.d(TAG, "append: flag-12");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
        return true;
    }

    /**
     * Combines the cut AAC and the temp video into the final file through Merge_Video_Audio. Its
     * callback sets Final to the output path and refreshes the finished panel on the main looper,
     * which switches the panel to done and enables sharing.
     */
    public void Merge_withAudio() {
        // Uses the same .mp3-to-.aac mapping as cropAndConvert, so this reads the cut audio.
        final String audio = dubsmashTempAudioFile.getAbsolutePath().replace(".mp3", ".aac");
        final String video = dubsmashTempVideoFile.getAbsolutePath();
        final String output = dubsmashFinalVideoFile.getAbsolutePath();
        Merge_Video_Audio merge = new Merge_Video_Audio(ActivityDubsmashPrime.this, progressDialog, success -> {
            ExecutorUtils.runOnMainLooper(() -> {
                Final = output;
                setFinishedActive(true);
            });
        });
        merge.doInBackground(audio, video, output);
    }


    /**
     * Back is blocked while recording; if the options panel is open, back closes the panel first.
     */
    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed: flag-00");
        if (cameraViewMain.isTakingVideo()) {
            Utility.toastLong(this, "Cannot go back while recording!");
            return;
        }

        if (this.layoutContainer_OptionsDubsmash.getVisibility() == View.VISIBLE) {
            toggleOptions();
            return;
        }


        super.onBackPressed();
    }

    /**
     * isDestroyed is set first, so download callbacks that arrive after this return early. The
     * timer chain is then stopped and the player released.
     */
    @Override
    protected void onDestroy() {
        try {
            isDestroyed = true;
            deactivateTimer();
            if (audio != null) {
                // stop has its own try block, so release still runs if stop throws
                // IllegalStateException.
                try {
                    audio.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                audio.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }

    /**
     * Request code for the folder picker; onActivityResult checks for it.
     */
    private final int REQUEST_DIRECTORY = 2019;
    /**
     * Path of the finished video. It is null until the merge callback sets it, validateFinal
     * checks it before most share actions, and after a save it points to the saved copy.
     */
    private String Final = null;

    /**
     * Copies the finished video into the picked folder under a name ending in a
     * yyyy_MM_dd_HH.mm.ss timestamp and .mp4. Final then points to the copy, so later shares send
     * the copy.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_DIRECTORY && resultCode == Activity.RESULT_OK) {
            try {
                // The picker returns the chosen folder path in the "data" extra.
                String path = data.getExtras().getString("data");
                File initialFile = new File(Final);
                String getTime = new SimpleDateFormat("yyyy_MM_dd_HH.mm.ss").format(new Date());
                String savedPath = path + "/Raldebex" + " " + "Dubsmash" + "_" + getTime + ".mp4";
                // If Final is still null, new File above throws, and the catch shows the failure
                // toast.
                Utility.copyFile(initialFile, new File(savedPath));
                Final = savedPath;
                Utility.notifyNewMediaSaved(ActivityDubsmashPrime.this, Final);
                Toast.makeText(ActivityDubsmashPrime.this, "File Saved!", Toast.LENGTH_SHORT).show();

            } catch (Exception e) {
                e.printStackTrace();
                Utility.toastLong(this, "Failed to save video!");
            }

        }
    }


    /**
     * Downloads the song: argument 0 is the URL and argument 1 the destination path, and the
     * result is that path, or null on failure. The pre- and post-execute hooks drive
     * progressDialog on the UI thread.
     */
    private class DownloadFileFromURL extends AsyncTask<String, String, String> {
        String type;

        public DownloadFileFromURL(String type) {
            this.type = type;
        }

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d(TAG, "onPreExecute: flag-00");
            // Reconfigures the shared dialog as a horizontal bar from 0 to 100, fed by
            // onProgressUpdate.
            progressDialog.setMessage("Downloading Music");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIndeterminate(false);
            progressDialog.setProgress(0);
            progressDialog.setMax(100);
            progressDialog.show();
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            Log.d(TAG, "doInBackground: flag-00");
            // An existing file counts as already downloaded and is reused as it is.
            if (new File(f_url[1]).exists()) {
                return f_url[1];
            }
            int count;
            try {
                URL url = new URL(f_url[0]);
                // The connection here is used only to read the content length; the bytes come from
                // a second stream opened on the same URL.
                URLConnection conection = url.openConnection();
                conection.connect();
                int lenghtOfFile = conection.getContentLength();

                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                File savePath = new File(f_url[1]);
                if (!savePath.exists()) {
                    savePath.createNewFile();
                }
                FileOutputStream output = new FileOutputStream(savePath, false);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percent of the content length, computed in long arithmetic; for example,
                    // 524288 of 2097152 bytes gives 25.
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }

                output.flush();

                output.close();
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
                // The partial file is deleted so the existence check above will not reuse it next
                // time; then the screen closes.
                new File(f_url[1]).delete();
                ActivityDubsmashPrime.this.finish();
                return null;
            }

            return f_url[1];
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Skipped after onDestroy, so a closed screen's dialog is left alone.
            if (isDestroyed) return;
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }


        @Override
        protected void onPostExecute(String file_url) {
            Log.d(TAG, "onPostExecute: flag-00");
            if (isDestroyed) return;
            try {
                // The download dialog is replaced by a fresh one that cannot be cancelled, now a
                // spinner, and it stays up until the player is prepared.
                progressDialog.dismiss();
                progressDialog.cancel();
                progressDialog = new ProgressDialog(ActivityDubsmashPrime.this, R.style.DialogStyle);
                progressDialog.setCancelable(false);
            } catch (Exception e) {
                e.printStackTrace();

            }
            // null means the download failed and the activity is already finishing.
            if (file_url == null) return;


            progressDialog.setMessage("Preparing Media Player");
            progressDialog.setProgress(0);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            ActivityDubsmashPrime.this.initializeMediaPlayer(file_url);

        }

    }

    /**
     * The song player. It is null until the download completes, and again after a failed load; the
     * timer thread reads it as well as the UI thread.
     */
    private MediaPlayer audio;
    /**
     * Set in onDestroy; the download task's UI callbacks check it.
     */
    private boolean isDestroyed = false;

    /**
     * Releases any previous player, loads the file and prepares it asynchronously. Once prepared,
     * the range bar spans the song in whole seconds with pins at one third and two thirds; for
     * example, a 95 s song gives tickEnd 95 and pins 31 and about 63.33.
     */
    private void initializeMediaPlayer(String fileUrl) {
        Log.d(TAG, "initializeMediaPlayer: flag-00_fileUrl:\n" + fileUrl);
        try {
            if (audio != null) {
                audio.release();
            }
            audio = new MediaPlayer();
            audio.setDataSource(fileUrl);
            audio.setOnPreparedListener((mp) -> {
                try {


                    int duration = audio.getDuration() / 1000;

                    ActivityDubsmashPrime.this.rangeBarMain.setTickEnd(duration);
                    ActivityDubsmashPrime.this.rangeBarMain.setRangePinsByValue(duration / 3, (float) duration / 3 * 2);

                    setFormatter();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Dismisses the spinner set up by onPostExecute even if the range setup
                    // throws.
                    progressDialog.dismiss();
                }
            });
            audio.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed load leaves audio null, which setRecording treats as fatal.
            audio = null;
        }
    }

    /**
     * Handles the finished panel's share targets. Every target except download first needs a
     * non-null Final, and files are passed as FileProvider content URIs whose authority is the
     * package name plus ".provider".
     */
    @Override
    public void onClick(View v) {
        // Opens the video in a viewer, granting read permission on the content URI.
        if (v == share_upload_finished) {
            if (!validateFinal()) return;
            Intent intent = null;
            try {

                Log.d(TAG, "onClick: flag-final:\n" + Final);
                Uri photoURI = FileProvider.getUriForFile(this,
                        getApplicationContext().getPackageName() + ".provider",
                        new File(Final));
                intent = new Intent(Intent.ACTION_VIEW, photoURI);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // setDataAndType sets the same URI again, now with an explicit video/mp4 type.
                intent.setDataAndType(FileProvider.getUriForFile(this,
                        getApplicationContext().getPackageName() + ".provider",
                        new File(Final)), "video/mp4");

                startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == share_more_finished) {
            // Opens the generic share sheet; nothing happens if the file at Final no longer
            // exists.
            if (!validateFinal()) return;
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            File file = new File(Final);
            if (file.exists()) {
                shareIntent.setType("application/mp4");
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(Final)));
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
                startActivity(Intent.createChooser(shareIntent, "Share File"));
            }
        } else if (v == share_at_finished) {
            if (!validateFinal()) return;
            // Opens an email chooser with the video attached and no preset recipients.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("vnd.android.cursor.dir/email");
            String to[] = {};
            intent.putExtra(Intent.EXTRA_EMAIL, to);
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(Final)));
            intent.putExtra(Intent.EXTRA_SUBJECT, "");
            startActivity(Intent.createChooser(intent, "Send email..."));

        } else if (v == share_envelope_finished) {
            if (!validateFinal()) return;
            // Three package names are tried in order, and the first installed one receives the
            // video; if none is installed, a toast says so.
            if (Utility.isAppAvailable(getApplicationContext(), "org.telegram.messenger")) {
                Log.d(TAG, "onClick: flag-*1");
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/*");
                intent.setPackage("org.telegram.messenger");
                // The content URI is converted to a string and parsed back, which gives the same
                // URI.
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(Final)).toString()));
                startActivity(Intent.createChooser(intent, "Share with"));
            } else if (Utility.isAppAvailable(getApplicationContext(), "org.layoutTelegram.messenger")) {
                Log.d(TAG, "onClick: flag-*2");
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/*");
                intent.setPackage("org.layoutTelegram.messenger");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(Final)).toString()));
                startActivity(Intent.createChooser(intent, "Share with"));
            } else if (Utility.isAppAvailable(getApplicationContext(), "org.thunderdog.challegram")) {
                Log.d(TAG, "onClick: flag-*3");
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/*");
                intent.setPackage("org.thunderdog.challegram");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(Final)).toString()));
                startActivity(Intent.createChooser(intent, "Share with"));
            } else {
                Log.d(TAG, "onClick: flag-*4");
                Utility.toastShort(this, "Telegram not Installed");
            }

        } else if (v == share_instagram_finished) {
            if (!validateFinal()) return;
            // Two package names are tried in order, as above, with a toast if neither is
            // installed.
            if (Utility.isAppAvailable(getApplicationContext(), "com.instagram.android")) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/*");
                share.setPackage("com.instagram.android");
                File mediaFile = new File(Final);
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", mediaFile));
                startActivity(Intent.createChooser(share, "Share to"));
            } else if (Utility.isAppAvailable(getApplicationContext(), "com.layoutInstagram.android")) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/*");
                share.setPackage("com.layoutInstagram.android");
                File mediaFile = new File(Final);
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", mediaFile));
                startActivity(Intent.createChooser(share, "Share to"));
            } else {
                Utility.toastShort(this, "Instagram not installed");
            }
        } else if (v == share_download_finished) {
            // No validateFinal check here; the copy happens in onActivityResult once a folder is
            // picked.
            Intent in = new Intent(this, FolderPicker.class);
            startActivityForResult(in, REQUEST_DIRECTORY);
        }
    }

    /**
     * Returns false, with a toast, while no finished video path exists.
     */
    private boolean validateFinal() {
        if (Final == null) {
            Utility.toastShort(this, "Something went wrong!");
            return false;
        }
        return true;
    }
}
