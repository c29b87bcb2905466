/*
 * Drives the radio player screen: it shows the track now playing, colors its controls from the
 * cover art, ties a seek bar to the music stream volume, and offers per-track actions such as
 * download, lyrics, share, favorites, playlists and artist. Track data always passes through
 * fetchNewData, which is fed by the start-up AsyncGetInitialization task and by
 * EVENT_RADIO_REFRESH events. Every action button runs a small AsyncTask that first fetches the
 * completed media in the background, then opens a dialog or updates the UI on the main thread. The
 * screen and RadioPlayerController share one piece of state, the static
 * RadioPlayerController.Player.currentPlayingSongMedia, which most handlers read at click time.
 * onResume registers for EventBus events and starts loading and refreshing; onPause unregisters,
 * so events reach this screen only while it is resumed.
 */
package com.raldebex.app.activity.player;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.github.abdularis.buttonprogress.DownloadButtonProgress;
import com.raldebex.app.R;
import com.raldebex.app.activity.parent.AppCompatActivityPrime;
import com.raldebex.app.adapter.media_base.AdapterMediaBaseFullWidth;
import com.raldebex.app.ads.CoreAdsController;
import com.raldebex.app.ads.ui.NVAdView;
import com.raldebex.app.command.ActivityCommand;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.ThemeController;
import com.raldebex.app.controller.media.MediaController;
import com.raldebex.app.controller.persist.DownloadController;
import com.raldebex.app.controller.persist.PreferencesController;
import com.raldebex.app.controller.player.RadioPlayerController;
import com.raldebex.app.controller.ui.UIController;
import com.raldebex.app.customView.DialogLoading;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;
import com.raldebex.app.database.my_music.MyMusicDbManager;
import com.raldebex.app.dialogs.DialogAdd2UserPlaylist;
import com.raldebex.app.dialogs.DialogLyrics;
import com.raldebex.app.dialogs.DialogOptionMenu;
import com.raldebex.app.download.DownloadManager;
import com.raldebex.app.eventbus.EventBusEvent;
import com.raldebex.app.eventbus.EventRadioRefreshData;
import com.raldebex.app.fragment.FragmentArtist;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.old_stuff.lyrics.LyricsController;
import com.raldebex.app.raw_data.json.GsonManager;
import com.raldebex.app.utils.ImageLoaderUtility;
import com.raldebex.app.utils.Utility;
import com.raldebex.app.utils.ui.PaletteUtils;

import ir.dranenix.executor_support.ExecutorUtils;
import ir.dranenix.logger.Log;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the item listener for the playlist adapter (clicks and long clicks) and as the
 * DownloadManager listener that keeps the download button in step with download progress.
 */
public class ActivityRadio extends AppCompatActivityPrime implements RecyclerViewMediaBaseItemListener, DownloadManager.DownloadListener {
    private static final String TAG = "ActivityRadio";

    private ImageViewRoundedSquaredCustom imgMain;
    private ImageView imgPlayPause, imgLyrics, imgGoToSongMedia, imgShare, imgMyMusic, imgVolumeDown, imgVolumeUp, imgBackgroundBlur, imgBackgroundColor, imgBack, imgArtist, imgAdd2UserPlaylist;
    private TextView txtTitle, txtInfoMediaName, txtInfoArtistName;
    private LinearLayout layoutBackgroundFading;
    private FrameLayout layoutLyricsContainer;
    /**
     * Created in initializeViews over layoutLyricsContainer; its type field tells toggleSongInfo
     * what the container is showing.
     */
    private LyricsController lyricsController;
    private NVAdView layoutAds;
    private RecyclerView recyclerViewMain;
    /**
     * Rebuilt on every fetchNewData call and set on recyclerViewMain, so it always holds the
     * latest playlist.
     */
    private AdapterMediaBaseFullWidth adapterMain;
    /**
     * Its current state (idle, indeterminate, determinate, finished) selects the branch in
     * downloadButtonPressed, and setDownloadButtonProgressState is the only place in this class
     * that moves it between states.
     */
    private DownloadButtonProgress downloadButtonProgressCtrlDownload;

    private SeekBar seekBarVolume;
    /**
     * Obtained in onCreate before initializeViews, which reads the stream volumes from it to set
     * up seekBarVolume.
     */
    private AudioManager audioManager;

    /**
     * Each of these fields holds the latest task of its kind, so a new click can cancel the
     * previous run with cancel(true) before starting another; a cancelled AsyncTask skips
     * onPostExecute.
     */
    private AsyncShowOptionDialog asyncShowOptionDialog = null;
    private AsyncAddToMyMusic asyncAddToMyMusic = null;
    private AsyncDownload asyncDownload = null;
    private AsyncAdd2UserPlaylist asyncAdd2UserPlaylist = null;
    private AsyncShowLyrics asyncShowLyrics = null;
    private AsyncShareLink asyncShareLink = null;
    private AsyncGetInitialization asyncGetInitialization = null;
    private AsyncGoToArtist asyncGoToArtist = null;


    /**
     * Applies the theme after super.onCreate and before setContentView so the inflated layout uses
     * it; audioManager must be set before initializeViews, because the volume setup dereferences
     * it.
     */
    @SuppressWarnings("unused")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeController.onActivityCreateSetTheme(this);
        setContentView(R.layout.activity_radio);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        initializeViews();
        Utility.removeTranslucent(this);
    }


    /**
     * Runs on every return to the foreground, so the EventBus registration, the data load and the
     * ad fill are repeated each time the screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // EventBus throws if the same subscriber registers twice, so the check makes repeated
        // resumes harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Starts the background load of the now-playing track and asks the controller to refresh
        // its radio data.
        initializeRadio();
        showNativeAds();

        // Starts the controller's refresh and sets the play/pause icon from the current playing
        // state, since events that arrived while paused were missed.
        RadioPlayerController.startRefreshing();
        imgPlayPause.setImageResource(RadioPlayerController.isPlaying()? R.drawable.ic_pause_circle_outline:R.drawable.ic_play_circle_outline);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here means onEvent is not called while the screen is paused.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Refreshing is stopped only when nothing is playing, so a playing radio keeps refreshing
        // while this screen is in the background.
        if(!RadioPlayerController.isPlaying()){
            RadioPlayerController.stopRefreshing();
        }

        // Resets the download button icons to pure white; they stay white until the next palette
        // pass in fetchNewData tints them again.
        int colorDownloadBTN = getResources().getColor(R.color.colorWhitePure);
        downloadButtonProgressCtrlDownload.getIdleIcon().setTint(colorDownloadBTN);
        downloadButtonProgressCtrlDownload.getFinishIcon().setTint(colorDownloadBTN);
        downloadButtonProgressCtrlDownload.getCancelIcon().setTint(colorDownloadBTN);
    }

    /*
     ===============================================================================================
     ========================================== layoutAds ==========================================
     ===============================================================================================
     */

    private void showNativeAds() {
        // Fills layoutAds with a native ad through the shared ads controller.
        CoreAdsController.getInstance().fillWithNative(this, layoutAds);
    }

    /*
     ===============================================================================================
     ====================================== initializeViews ========================================
     ===============================================================================================
     */

    private void initializeViews() {

        // Binds every view and wires all listeners; it needs setContentView to have run and
        // audioManager to be set.
        imgBackgroundBlur = findViewById(R.id.imgBackgroundBlur);
        imgBack = findViewById(R.id.imgBack);
        imgPlayPause = findViewById(R.id.imgPlayPause);
        imgLyrics = findViewById(R.id.imgLyrics);
        imgGoToSongMedia = findViewById(R.id.imgGoToSongMedia);
        imgShare = findViewById(R.id.imgShare);
        imgMyMusic = findViewById(R.id.imgMyMusic);
        imgArtist = findViewById(R.id.imgArtist);
        imgAdd2UserPlaylist = findViewById(R.id.imgAdd2UserPlaylist);
        txtTitle = findViewById(R.id.txtTitle);
        txtInfoMediaName = findViewById(R.id.txtInfoMediaName);
        txtInfoArtistName = findViewById(R.id.txtInfoArtistName);
        layoutLyricsContainer = findViewById(R.id.layoutLyricsContainer);
        layoutAds = findViewById(R.id.layoutAds);
        imgMain = findViewById(R.id.imgMain);
        recyclerViewMain = findViewById(R.id.recyclerViewMain);
        seekBarVolume = findViewById(R.id.seekBarVolume);
        imgVolumeDown = findViewById(R.id.imgVolumeDown);
        imgVolumeUp = findViewById(R.id.imgVolumeUp);

        /* Volume */
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The seek bar mirrors the music stream: its max is the stream's max index and its
        // progress is the current index, so one seek bar step equals one volume step.
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        seekBarVolume.setMax(max);
        seekBarVolume.setProgress(current);
        // Arrow keys move the seek bar by 2 when it has focus.
        seekBarVolume.setKeyProgressIncrement(2);

        // Jumps to progress 0 (animated on API 24 and up); the change listener then sets the
        // stream volume to 0.
        imgVolumeDown.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                seekBarVolume.setProgress(0, true);
            } else{
                seekBarVolume.setProgress(0);
            }
        });
        // Jumps to the seek bar max, which the change listener turns into the stream's max volume.
        imgVolumeUp.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                seekBarVolume.setProgress(seekBarVolume.getMax(), true);
            } else{
                seekBarVolume.setProgress(seekBarVolume.getMax());
            }
        });
        seekBarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Writes every progress change to the stream, whether it came from the user or
                // from code (the fromUser flag is ignored); flags 0 means no system volume UI is
                // shown.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        /* Volume ---------------------- END */

        layoutBackgroundFading = findViewById(R.id.layoutBackgroundFading);
        imgBackgroundColor = findViewById(R.id.imgBackgroundColor);
        downloadButtonProgressCtrlDownload = findViewById(R.id.downloadButtonProgressCtrlDownload);

        // Each press is routed through downloadButtonPressed, which branches on the button's
        // current state.
        downloadButtonProgressCtrlDownload.setOnClickListener(view -> downloadButtonPressed());

        lyricsController = new LyricsController(this, layoutLyricsContainer);

        imgBack.setOnClickListener(view -> onBackPressed());

        // Toggles the radio through AppController, then restarts the controller's refresh after
        // 3000 ms; the icon itself is updated later by the EVENT_RADIO_PLAY and EVENT_RADIO_PAUSE
        // events.
        imgPlayPause.setOnClickListener(view -> {
            AppController.radioPlayerToggle(this);
            new Handler().postDelayed(RadioPlayerController::startRefreshing, 3 * 1000);
        });

        imgLyrics.setOnClickListener(view -> toggleSongLyrics());

        imgGoToSongMedia.setOnClickListener(view -> {
            // A track without a post id cannot be opened, so the user gets an
            // information-not-found toast instead.
            if(RadioPlayerController.Player.currentPlayingSongMedia == null || TextUtils.isEmpty(RadioPlayerController.Player.currentPlayingSongMedia.getPostId())){
                Utility.toastLong(this, getResources().getString(R.string.toast_information_not_found_error));
                return;
            }
            AppController.openMediaPlayerAuto(this, RadioPlayerController.Player.currentPlayingSongMedia);
        });

        imgShare.setOnClickListener(view -> {
            // The track may be null here; AsyncShareLink checks for null and an empty post id in
            // the background and shows the error toast.
            if(asyncShareLink != null){
                asyncShareLink.cancel(true);
                asyncShareLink = null;
            }
            asyncShareLink = new AsyncShareLink(RadioPlayerController.Player.currentPlayingSongMedia);
            ExecutorUtils.startAsyncTask(asyncShareLink);
        });

        imgAdd2UserPlaylist.setOnClickListener(view -> {
            if(asyncAdd2UserPlaylist != null){
                asyncAdd2UserPlaylist.cancel(true);
                asyncAdd2UserPlaylist = null;
            }

            // Unlike share and artist, this returns before creating a task when no track is
            // playing, because AsyncAdd2UserPlaylist reads the post id without a null check.
            if(RadioPlayerController.Player.currentPlayingSongMedia == null) return;
            asyncAdd2UserPlaylist = new AsyncAdd2UserPlaylist(RadioPlayerController.Player.currentPlayingSongMedia);
            ExecutorUtils.startAsyncTask(asyncAdd2UserPlaylist);
        });

        imgMyMusic.setOnClickListener(view -> {
            if(asyncAddToMyMusic != null){
                asyncAddToMyMusic.cancel(true);
                asyncAddToMyMusic = null;
            }

            // Same null guard as the playlist button, needed because AsyncAddToMyMusic
            // dereferences the media in doInBackground.
            if(RadioPlayerController.Player.currentPlayingSongMedia == null) return;
            asyncAddToMyMusic = new AsyncAddToMyMusic(RadioPlayerController.Player.currentPlayingSongMedia);
            ExecutorUtils.startAsyncTask(asyncAddToMyMusic);
        });

        imgArtist.setOnClickListener(view -> {
            if(asyncGoToArtist != null){
                asyncGoToArtist.cancel(true);
                asyncGoToArtist = null;
            }
            // The task captures the current track at click time; a track change afterwards does
            // not affect this lookup.
            asyncGoToArtist = new AsyncGoToArtist(RadioPlayerController.Player.currentPlayingSongMedia);
            ExecutorUtils.startAsyncTask(asyncGoToArtist);
        });
    }

    /*
     ===============================================================================================
     ========================================= imgLyrics ===========================================
     ===============================================================================================
     */

    private void toggleSongLyrics() {
        // Although named toggle, this always cancels any pending lyrics task and starts a new one
        // that opens the lyrics dialog; it never closes anything.
        if(asyncShowLyrics != null){
            asyncShowLyrics.cancel(true);
            asyncShowLyrics = null;
        }
        asyncShowLyrics = new AsyncShowLyrics(RadioPlayerController.Player.currentPlayingSongMedia);
        ExecutorUtils.startAsyncTask(asyncShowLyrics);
    }

    /*
     ===============================================================================================
     ======================================== toggleSongInfo =======================================
     ===============================================================================================
     */

    private void toggleSongInfo() {
        // type 1: the container currently shows song info
        if(layoutLyricsContainer.getVisibility() == View.VISIBLE && lyricsController.type == 1){
            // A second call while info is showing hides the container, shows the cover image again
            // and stops the info view.
            layoutLyricsContainer.setVisibility(View.GONE);
            imgMain.setVisibility(View.VISIBLE);
            lyricsController.stopInfo();
            return;
        }

        // Otherwise it shows info for the current track, hiding the cover with INVISIBLE so it
        // still takes up its layout space; a null track leaves the screen unchanged.
        SongMedia sm = RadioPlayerController.Player.currentPlayingSongMedia;
        if(sm == null) return;

        layoutLyricsContainer.setVisibility(View.VISIBLE);
        imgMain.setVisibility(View.INVISIBLE);
        lyricsController.startInfo(this, sm);
    }

    /*
     ===============================================================================================
     =========================================== onKeyDown =========================================
     ===============================================================================================
     */

    @SuppressWarnings("NullableProblems")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back and the volume keys itself and returns true for them, so those keys are
        // consumed and not passed on for default handling; other keys return false.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                return true;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                final int volumeMin = AudioManager.ADJUST_LOWER;
                // Moves the music stream one step down without sound or vibration feedback.
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        volumeMin, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                // Syncs the seek bar to the new volume; this fires onProgressChanged, which writes
                // the same value back to the stream.
                seekBarVolume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                return true;

            case KeyEvent.KEYCODE_VOLUME_UP:
                final int volumeMax = AudioManager.ADJUST_RAISE;
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        volumeMax, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                // Same sync after one step up; for example, going from index 7 to 8 moves the seek
                // bar to 8.
                seekBarVolume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                return true;

            default:
                break;
        }
        return false;
    }

    /*
     ===============================================================================================
     ======================================== downloadButtonProgressCtrlDownload ===================
     ===============================================================================================
     */

    private void downloadButtonPressed() {
        // Same post id guard as the open-track button; the download path needs the post id.
        if (RadioPlayerController.Player.currentPlayingSongMedia == null || TextUtils.isEmpty(RadioPlayerController.Player.currentPlayingSongMedia.getPostId())) {
            Utility.toastLong(this, getResources().getString(R.string.toast_information_not_found_error));
            return;
        }

        // The button's visible state picks the action: idle starts the download flow, queued or
        // running cancels, finished only shows a toast.
        switch (downloadButtonProgressCtrlDownload.getCurrState()) {
            case DownloadButtonProgress.STATE_IDLE:
                Log.d(TAG, "downloadButtonPressed: flag-STATE_IDLE");
                // A task that has not finished yet is cancelled so only the latest press opens the
                // download dialog.
                if (asyncDownload != null) {
                    asyncDownload.cancel(true);
                    asyncDownload = null;
                }
                asyncDownload = new AsyncDownload(RadioPlayerController.Player.currentPlayingSongMedia);
                ExecutorUtils.startAsyncTask(asyncDownload);
                break;

            case DownloadButtonProgress.STATE_INDETERMINATE:
            case DownloadButtonProgress.STATE_DETERMINATE:
                Log.d(TAG, "downloadButtonPressed: flag-STATE_INDETERMINATE-STATE_DETERMINATE");
                // Cancels by passing the track to a fresh DownloadManager; the DownloadManager
                // listener then reports the new state.
                new DownloadManager(this).cancelDownload(RadioPlayerController.Player.currentPlayingSongMedia);
                break;

            case DownloadButtonProgress.STATE_FINISHED:
                Log.d(TAG, "downloadButtonPressed: flag-STATE_FINISHED");
                Utility.toastLong(this, getResources().getString(R.string.toast_already_downloaded_message));
                break;
        }
    }

    private void setDownloadButtonProgressState(DownloadManager.DownloadStatus downloadStatus) {
        // Maps each download status onto one button state; any status not listed leaves the button
        // as it is.
        switch (downloadStatus) {
            case DOWNLOADED:
                downloadButtonProgressCtrlDownload.setFinish();
                break;
            case DOWNLOADING:
                downloadButtonProgressCtrlDownload.setDeterminate();
                break;
            case QUEUED:
                downloadButtonProgressCtrlDownload.setIndeterminate();
                break;
            case NONE:
                downloadButtonProgressCtrlDownload.setIdle();
                break;
            default:
                break;
        }
    }

    /*
     ===============================================================================================
     ======================================= refreshDownloadButtonProgressDownload ================
     ===============================================================================================
     */

    private void refreshDownloadButtonProgressDownload(SongMedia songMedia) {
        // Returns without touching the button when there is no track or no post id, so the button
        // keeps its previous state.
        if(songMedia == null || TextUtils.isEmpty(songMedia.getPostId())) {
            return;
        }

        DownloadManager downloadManager = new DownloadManager(this);
        // Removes this screen as a listener before checking the status; it is registered again
        // below only while a download is queued or running.
        downloadManager.removeListener(this);
        DownloadManager.DownloadStatus downloadStatus = downloadManager.getDownloadStatus(songMedia);
        Log.d(TAG, "refreshDownloadButtonProgressDownload: flag-downloadStatus:     " + downloadStatus.name());
        switch (downloadStatus) {
            case DOWNLOADING:
            case QUEUED:
                // DOWNLOADING and QUEUED register for progress updates by post id and then fall
                // through to NONE, so all three set the button straight from the status.
                downloadManager.registerListenerForPostIdIfNotExits(songMedia.getPostId(), this);
            case NONE:
                setDownloadButtonProgressState(downloadStatus);
                break;
            case DOWNLOADED:
                // A downloaded track shows as finished only when all its qualities are available;
                // otherwise the button goes idle, and pressing it opens the download flow again.
                if (songMedia.areAllQualitiesAvailable()) {
                    setDownloadButtonProgressState(DownloadManager.DownloadStatus.DOWNLOADED);
                } else {
                    setDownloadButtonProgressState(DownloadManager.DownloadStatus.NONE);
                }
                break;
        }
    }

    /*
     ===============================================================================================
     ===================================== initializeRadio =========================================
     ===============================================================================================
     */

    private void initializeRadio() {
        // Runs the now-playing load task first, then asks RadioPlayerController to refresh its
        // data.
        doInit();
        RadioPlayerController.refreshRadioData();
    }

    /*
     ===============================================================================================
     ======================================= doInit ================================================
     ===============================================================================================
     */

    private void doInit() {
        // Cancels a load that is still pending before starting a new one, so two resumes in a row
        // do not race.
        if(asyncGetInitialization != null){
            asyncGetInitialization.cancel(true);
            asyncGetInitialization = null;
        }

        asyncGetInitialization = new AsyncGetInitialization();
        ExecutorUtils.startAsyncTask(asyncGetInitialization);
    }

    /*
     ===============================================================================================
     ================================= fetchNewData ================================================
     ===============================================================================================
     */

    private void fetchNewData(SongMedia currentSongMedia, List<SongMedia> songMediaPlaylist) {
        // Logs both inputs, including their JSON form, before the null check below.
        Log.d(TAG, "fetchNewData: flag-00-currentSongMedia: " + currentSongMedia);
        Log.d(TAG, "fetchNewData: flag-00-songMediaPlaylist: " + songMediaPlaylist);
        Log.d(TAG, "fetchNewData: flag-00-current:\n" + GsonManager.gsonDefault.toJson(currentSongMedia));
        Log.d(TAG, "fetchNewData: flag-00-list:\n" + GsonManager.gsonDefault.toJson(songMediaPlaylist));

        // Both the track and the list are needed; if either is null nothing is updated and the
        // previous screen content stays.
        if(currentSongMedia == null || songMediaPlaylist == null) return;
        Log.d(TAG, "fetchNewData: flag-01");

        try {
            // The cover loads into imgMain; the callback then receives the bitmap, which drives
            // both the blurred background and the palette.
            ImageLoaderUtility.loadImage(currentSongMedia.getImageLink(), imgMain, (bitmap) -> {
                // Blurs the same bitmap into imgBackgroundBlur, behind the content.
                Blurry.with(this).from(bitmap).into(imgBackgroundBlur);

                // Palette generation runs asynchronously; the lambda receives the result, which
                // may be null.
                Palette
                        .from(bitmap)
                        .generate(palette -> {
                            if(palette != null) {
                                // Prefers the light vibrant swatch and falls back to light muted;
                                // if both are missing the controls keep their current colors.
                                Palette.Swatch swatch2 = palette.getLightVibrantSwatch();
                                if(swatch2 == null) {
                                    swatch2 = palette.getLightMutedSwatch();
                                }
                                // One swatch color is applied to every control, including the
                                // download button's idle, finish and cancel icons and its progress
                                // colors, undoing the white tint from onPause.
                                if (swatch2 != null) {
                                    /* Init -------------------------------------------------------------- */
                                    imgPlayPause.setColorFilter(swatch2.getRgb());
                                    imgMyMusic.setColorFilter(swatch2.getRgb());
                                    downloadButtonProgressCtrlDownload.getIdleIcon().setTint(swatch2.getRgb());
                                    downloadButtonProgressCtrlDownload.getFinishIcon().setTint(swatch2.getRgb());
                                    downloadButtonProgressCtrlDownload.getCancelIcon().setTint(swatch2.getRgb());
                                    downloadButtonProgressCtrlDownload.setProgressDeterminateColor(swatch2.getRgb());
                                    downloadButtonProgressCtrlDownload.setProgressIndeterminateColor(swatch2.getRgb());
                                    imgAdd2UserPlaylist.setColorFilter(swatch2.getRgb());
                                    imgLyrics.setColorFilter(swatch2.getRgb());
                                    imgShare.setColorFilter(swatch2.getRgb());
                                    imgArtist.setColorFilter(swatch2.getRgb());
                                    imgGoToSongMedia.setColorFilter(swatch2.getRgb());
                                    imgVolumeUp.setColorFilter(swatch2.getRgb());
                                    imgVolumeDown.setColorFilter(swatch2.getRgb());
                                    // MULTIPLY blends the swatch color into the seek bar's thumb
                                    // and track drawables rather than replacing them.
                                    seekBarVolume.getThumb().setColorFilter(swatch2.getRgb(), PorterDuff.Mode.MULTIPLY);
                                    seekBarVolume.getProgressDrawable().setColorFilter(swatch2.getRgb(), PorterDuff.Mode.MULTIPLY);
                                    /* ---------------------------------------------- Init -------------- */
                                }
                            }

                            // A second swatch, chosen by PaletteUtils, colors the background; this
                            // step also runs when the first swatch was missing.
                            Palette.Swatch swatch = PaletteUtils.getSwatchAccordingly(palette);
                            Log.d(TAG, "onImageLoaded: flag-00");
                            if(swatch == null) return;

                            // Fills imgBackgroundColor with the swatch color and puts a
                            // bottom-to-top gradient from that color over layoutBackgroundFading.
                            imgBackgroundColor.setBackgroundColor(swatch.getRgb());
                            GradientDrawable gradientDrawable = UIController.generateGradientDrawableBottomTop(swatch.getRgb(), 0);
                            layoutBackgroundFading.setBackground(gradientDrawable);

                            Log.d(TAG, "onImageLoaded: flag-01");
                        });
            });
            // The text updates run right after the image load is requested, without waiting for
            // the image callback.
            txtInfoArtistName.setText(currentSongMedia.getArtistName());
            txtInfoMediaName.setText(currentSongMedia.getMediaName());

            //Get all except 1st media base
            if (songMediaPlaylist.size() > 0) {
                // The list is changed in place: a list [current, a, b] leaves [a, b] for the
                // adapter, and the one-item list from AsyncGetInitialization ends up empty.
                songMediaPlaylist.remove(0);
            }

            /* Init playlist */
            adapterMain = new AdapterMediaBaseFullWidth(this, SongMedia.castToMediaBase(songMediaPlaylist), this, true, false, true);
            recyclerViewMain.setAdapter(adapterMain);

            // Brings the download button and the favorite icon in line with the new track.
            refreshDownloadButtonProgressDownload(currentSongMedia);
            refreshImgMyMusic(currentSongMedia);
        } catch (Exception e) {
            // Any exception in the steps above is only printed, so the screen may end up partly
            // updated.
            e.printStackTrace();
        }
    }

    private void refreshImgMyMusic(SongMedia songMedia) {
        // The favorite icon shows the active or inactive drawable depending on whether the track
        // is in My Music.
        MyMusicDbManager myMusicDbManager = new MyMusicDbManager(this);
        imgMyMusic.setImageResource(myMusicDbManager.isInMyMusic(songMedia) ? R.drawable.ic_favorite_active : R.drawable.ic_favorite_inactive);
    }

    /*
     ===============================================================================================
     ============================================ Event ============================================
     ===============================================================================================
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEvent eventBusEvent) {
        // Delivered on the main thread, so the handlers below can update views directly.
        if(eventBusEvent == null) return;
        Log.d(TAG, "onEvent: flag-eventType:    " + eventBusEvent.getEventType().name());

        // Only the four radio event types below are handled; any other type falls through the
        // switch and does nothing.
        switch (eventBusEvent.getEventType()) {
            case EVENT_RADIO_REFRESH:
                Log.d(TAG, "onEvent: flag-EVENT_RADIO_REFRESH-01");
                // Refresh data is used only when the payload is an EventRadioRefreshData; the
                // play/pause icon is refreshed in every case.
                if(eventBusEvent.getDataMain() != null && eventBusEvent.getDataMain() instanceof EventRadioRefreshData) {
                    Log.d(TAG, "onEvent: flag-EVENT_RADIO_REFRESH-02");
                    EventRadioRefreshData eventRadioRefreshData = (EventRadioRefreshData) eventBusEvent.getDataMain();
                    fetchNewData(eventRadioRefreshData.getCurrentPlayingSongMedia(), eventRadioRefreshData.getSongMediaPlaylist());
                    Log.d(TAG, "onEvent: flag-EVENT_RADIO_REFRESH-03");
                }
                // Sets the icon from the controller's actual state instead of trusting the event
                // type.
                imgPlayPause.setImageResource(RadioPlayerController.isPlaying()? R.drawable.ic_pause_circle_outline:R.drawable.ic_play_circle_outline);
                break;
            case EVENT_RADIO_PLAY:
                // The pause icon appears only if the controller confirms it is playing; a stale
                // play event changes nothing.
                if(RadioPlayerController.isPlaying()) {
                    imgPlayPause.setImageResource(R.drawable.ic_pause_circle_outline);
                }
                break;
            case EVENT_RADIO_PAUSE:
                // Mirrors the play case: the play icon appears only when the controller reports it
                // is not playing.
                if(!RadioPlayerController.isPlaying()) {
                    imgPlayPause.setImageResource(R.drawable.ic_play_circle_outline);
                }
                break;
            case EVENT_RADIO_CLOSE:
                // A close event ends this screen.
                finish();
                break;
        }
    }

    /*
     ===============================================================================================
     =================================== RecyclerViewMediaBaseItemListener =========================
     ===============================================================================================
     */

    @Override
    public void onRecyclerViewItemClick(MediaBase mediaBase) {
        // Items without a post id cannot be opened; the user sees the not-found toast.
        if(TextUtils.isEmpty(mediaBase.getPostId())){
            Utility.toastLong(this, getResources().getString(R.string.toast_information_not_found_error));
            return;
        }
        // Opens the clicked item in the media player through AppController.
        AppController.openMediaPlayerAuto(this, mediaBase);
    }

    @Override
    public void onRecyclerViewItemLongClick(MediaBase mediaBase, List<MediaBase> list) {
        // A long click cancels any pending option-menu load and starts a new one for the pressed
        // item; the list argument is not used.
        if(asyncShowOptionDialog != null){
            asyncShowOptionDialog.cancel(true);
            asyncShowOptionDialog = null;
        }
        // The item is cast to SongMedia, so the adapter list is expected to hold only SongMedia
        // items.
        asyncShowOptionDialog = new AsyncShowOptionDialog((SongMedia) mediaBase);
        ExecutorUtils.startAsyncTask(asyncShowOptionDialog);
    }

    /*
     ===============================================================================================
     =================================== DownloadManager.DownloadListener ==========================
     ===============================================================================================
     */

    @Override
    public void onDownloadStateChanged(DownloadManager.DownloadStatus downloadStatus, int downloadProgressPercentage, String downloadPostId) {
        // Called by DownloadManager for each post id this screen registered for.
        Log.d(TAG, "onDownloadStateChanged: flag-00: status= " + downloadStatus.name() + "  progress= " + downloadProgressPercentage + "    postId= " + downloadPostId);
        // A finished download goes back through refreshDownloadButtonProgressDownload so the
        // all-qualities check decides between finished and idle; other statuses map directly.
        if (downloadStatus.equals(DownloadManager.DownloadStatus.DOWNLOADED)) {
            refreshDownloadButtonProgressDownload(RadioPlayerController.Player.currentPlayingSongMedia);
        } else {
            setDownloadButtonProgressState(downloadStatus);
        }

        // For a running download the percentage is applied after setDeterminate; for example, 42
        // sets the ring to 42.
        if (downloadStatus.equals(DownloadManager.DownloadStatus.DOWNLOADING)) {
            downloadButtonProgressCtrlDownload.setCurrentProgress(downloadProgressPercentage);
        }
    }

    /*
     ===============================================================================================
     ================================== AsyncGetInitialization =====================================
     ===============================================================================================
     */

    private class AsyncGetInitialization extends AsyncTask<Object, Object, Object> {
        /**
         * Loads the now-playing track when the screen resumes, with the loading dialog shown
         * meanwhile.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogLoading.show(ActivityRadio.this);
        }

        @Override
        protected Object doInBackground(Object... objects) {
            // May return something other than a SongMedia, including null; onPostExecute filters
            // on the type.
            return RadioPlayerController.getNowPlayingSongMedia();
        }

        @Override
        protected void onPostExecute(Object object) {
            // The dialog is dismissed before any check, so an early return does not leave it on
            // screen.
            DialogLoading.dismiss();

            // Any result that is not a SongMedia, null included, ends the load without changing
            // the screen.
            if(!(object instanceof SongMedia)) return;
            // Sets the shared current track only when none is set, so a track already chosen by
            // the controller is kept.
            if(RadioPlayerController.Player.currentPlayingSongMedia == null) {
                RadioPlayerController.Player.currentPlayingSongMedia = (SongMedia) object;
            }
            // Builds a one-item list whose only entry is the current track; fetchNewData removes
            // that entry, so the playlist shows empty until a refresh event brings a full list.
            List<SongMedia> songMediaList = new ArrayList<>();
            songMediaList.add((SongMedia) object);

            fetchNewData((SongMedia) object, songMediaList);
        }
    }

    /*
     ===============================================================================================
     ================================== AsyncGoToArtist =======================================
     ===============================================================================================
     */

    private class AsyncGoToArtist extends AsyncTask<Object, Object, Object> {
        /**
         * The track captured when the task was created; doInBackground and the artist lookup both
         * read it.
         */
        private final SongMedia songMedia;

        public AsyncGoToArtist(SongMedia songMedia) {
            this.songMedia = songMedia;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogLoading.show(ActivityRadio.this);
        }

        @Override
        protected Object doInBackground(Object... objects) {
            // A null track or empty post id returns null, which onPostExecute turns into the
            // not-found toast.
            if(songMedia == null || TextUtils.isEmpty(songMedia.getPostId())) return null;
            return MediaController.getCompletedMedia(songMedia);
        }

        @Override
        protected void onPostExecute(Object object) {
            DialogLoading.dismiss();

            // A null result comes from the guard above or from getCompletedMedia.
            if(object == null) {
                Utility.toastLong(ActivityRadio.this, getResources().getString(R.string.toast_information_not_found_error));
                return;
            }
            if(!(object instanceof SongMedia)) return;
            // The inherited isActive flag is checked before any UI navigation; when it is false
            // the result is dropped.
            if(!isActive) return;

            // The artist lookup uses the name from the captured track, not from the completed
            // media returned by doInBackground.
            AppController.getArtistIfExists(ActivityRadio.this, songMedia.getArtistName(), artist -> {
                if(artist == null) {
                    Utility.toastLong(ActivityRadio.this, getResources().getString(R.string.txt_artist_not_found));
                    return;
                }
                // Passes the artist fragment to
                // ActivityCommand.finishActivityWithOkResultPushingFragment, which is given this
                // activity.
                ActivityCommand.finishActivityWithOkResultPushingFragment(ActivityRadio.this, FragmentArtist.getInstance(artist));
            });
        }
    }

    /*
     ===============================================================================================
     ===================================== AsyncShareLink ==========================================
     ===============================================================================================
     */

    private class AsyncShareLink extends AsyncTask<Object, Object, Object> {
        private final SongMedia songMedia;

        public AsyncShareLink(SongMedia songMedia) {
            this.songMedia = songMedia;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogLoading.show(ActivityRadio.this);
        }

        @Override
        protected Object doInBackground(Object... objects) {
            // The same guard and completion call as AsyncGoToArtist; the share link is read from
            // the completed media.
            if(songMedia == null || TextUtils.isEmpty(songMedia.getPostId())) return null;
            return MediaController.getCompletedMedia(songMedia);
        }

        @Override
        protected void onPostExecute(Object object) {
            DialogLoading.dismiss();

            if(object == null) {
                Utility.toastLong(ActivityRadio.this, getResources().getString(R.string.toast_information_not_found_error));
                return;
            }
            if(!(object instanceof SongMedia)) return;
            if(!isActive) return;

            // The share URL comes from the completed media, not from the captured track, so fields
            // filled in by completion are available here.
            String shareUrl = ((SongMedia) object).getShareUrl();
            if(TextUtils.isEmpty(shareUrl)) {
                Utility.toastLong(ActivityRadio.this, getResources().getString(R.string.toast_information_not_found_error));
                return;
            }
            // Only a non-empty URL reaches Utility.shareLink; an empty one shows the not-found
            // toast.
            Utility.shareLink(shareUrl, ActivityRadio.this);
        }
    }

    /*
     ===============================================================================================
     =================================== AsyncAdd2UserPlaylist =====================================
     ===============================================================================================
     */

    private class AsyncAdd2UserPlaylist extends AsyncTask<Object, Object, Object> {
        private final SongMedia songMedia;

        public AsyncAdd2UserPlaylist(SongMedia songMedia) {
            this.songMedia = songMedia;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogLoading.show(ActivityRadio.this);
        }

        @Override
        protected Object doInBackground(Object... objects) {
            // No null check on songMedia: the playlist button returns before creating this task
            // when no track is playing.
            if(TextUtils.isEmpty(songMedia.getPostId())) return null;
            return MediaController.getCompletedMedia(songMedia);
        }

        @Override
        protected void onPostExecute(Object object) {
            DialogLoading.dismiss();

            if(object == null) {
                Utility.toastLong(ActivityRadio.this, getResources().getString(R.string.toast_information_not_found_error));
                return;
            }
            if(!(object instanceof SongMedia)) return;
            if(!isActive) return;

            // Opens the add-to-playlist dialog with the completed media, but only when isActive is
            // true.
            new DialogAdd2UserPlaylist(ActivityRadio.this, (SongMedia) object).show();
        }
    }

    /*
     ===============================================================================================
     ====================================== AsyncShowLyrics ========================================
     ===============================================================================================
     */

    private class AsyncShowLyrics extends AsyncTask<Object, Object, Object> {
        private final SongMedia songMedia;

        public AsyncShowLyrics(SongMedia songMedia) {
            this.songMedia = songMedia;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogLoading.show(ActivityRadio.this);
        }

        @Override
        protected Object doInBackground(Object... objects) {
            // Guards a null track because toggleSongLyrics creates this task without checking the
            // current track.
            if(songMedia == null || TextUtils.isEmpty(songMedia.getPostId())) return null;
            return MediaController.getCompletedMedia(songMedia);
        }

        @Override
        protected void onPostExecute(Object object) {
            DialogLoading.dismiss();

            if(object == null) {
                Utility.toastLong(ActivityRadio.this, getResources().getString(R.string.toast_information_not_found_error));
                return;
            }
            if(!(object instanceof SongMedia)) return;
            if(!isActive) return;

            // Shows the lyrics dialog for the completed media, again only when isActive is true.
            new DialogLyrics(ActivityRadio.this, (SongMedia) object, false, true).show();
        }
    }

    /*
     ===============================================================================================
     ================================= AsyncAddToMyMusic ===========================================
     ===============================================================================================
     */

    private class AsyncAddToMyMusic extends AsyncTask<Object, Object, Object> {
        private final SongMedia songMedia;

        public AsyncAddToMyMusic(SongMedia songMedia) {
            this.songMedia = songMedia;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogLoading.show(ActivityRadio.this);
        }

        @Override
        protected Object doInBackground(Object... objects) {
            // Relies on the caller's null guard, like AsyncAdd2UserPlaylist.
            if(TextUtils.isEmpty(songMedia.getPostId())) return null;
            return MediaController.getCompletedMedia(songMedia);
        }

        @Override
        protected void onPostExecute(Object object) {
            DialogLoading.dismiss();

            if(object == null) {
                Utility.toastLong(ActivityRadio.this, getResources().getString(R.string.toast_information_not_found_error));
                return;
            }
            if(!(object instanceof SongMedia)) return;

            // No isActive check here; the My Music state is toggled and the icon updated whenever
            // a SongMedia comes back.
            MyMusicDbManager myMusicDbManager = new MyMusicDbManager(ActivityRadio.this);
            // A true result shows the active favorite icon, false shows the inactive one.
            boolean b = myMusicDbManager.toggleToMyMusic((SongMedia) object);
            if (b) {
                imgMyMusic.setImageResource(R.drawable.ic_favorite_active);
            } else {
                imgMyMusic.setImageResource(R.drawable.ic_favorite_inactive);
            }
        }
    }

    /*
     ===============================================================================================
     =========================================== AsyncDownload =====================================
     ===============================================================================================
     */

    private class AsyncDownload extends AsyncTask<Object, Object, Object> {
        private final SongMedia songMedia;

        public AsyncDownload(SongMedia songMedia) {
            this.songMedia = songMedia;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogLoading.show(ActivityRadio.this);
        }

        @Override
        protected Object doInBackground(Object... objects) {
            // Relies on downloadButtonPressed having rejected a null track or empty post id before
            // creating this task.
            if(TextUtils.isEmpty(songMedia.getPostId())) return null;
            return MediaController.getCompletedMedia(songMedia);
        }

        @Override
        protected void onPostExecute(Object object) {
            DialogLoading.dismiss();

            if(object == null) {
                Utility.toastLong(ActivityRadio.this, getResources().getString(R.string.toast_information_not_found_error));
                return;
            }
            // There is no isActive check before the download dialog below is shown.
            if(!(object instanceof SongMedia)) return;

            // Called by the DownloadController dialog with the media to download; its work happens
            // in the callback, not when the dialog opens.
            DownloadController.DownloadControllerListener downloadListener = base -> {
                DownloadManager downloadManager = new DownloadManager(ActivityRadio.this);
                // The button moves to the queued (indeterminate) state at once, before the real
                // download starts.
                setDownloadButtonProgressState(DownloadManager.DownloadStatus.QUEUED);
                SongMedia songMedia1 = (SongMedia) base;
                // A track without a chosen quality gets the quality from preferences.
                if (songMedia1.getDownloadQuality() == null) {
                    songMedia1.setDownloadQuality(PreferencesController.getSongQuality(ActivityRadio.this));
                }
                // After 1000 ms the download starts and this screen registers for progress by post
                // id; both steps run inside the delayed runnable.
                new Handler().postDelayed(() -> {
                    downloadManager.download(songMedia1);
                    downloadManager.registerListenerForPostIdIfNotExits(songMedia1.getPostId(), ActivityRadio.this);
                }, 1000);
            };
            // The dialog is built from the completed media, so the callback receives that media.
            new DownloadController(ActivityRadio.this, (SongMedia)object, downloadListener).show();
        }
    }

    /*
     ===============================================================================================
     ================================= AsyncShowOptionDialog =======================================
     ===============================================================================================
     */

    private class AsyncShowOptionDialog extends AsyncTask<Object, Object, Object> {
        private final SongMedia songMedia;

        public AsyncShowOptionDialog(SongMedia songMedia) {
            this.songMedia = songMedia;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogLoading.show(ActivityRadio.this);
        }

        @Override
        protected Object doInBackground(Object... objects) {
            // The long-clicked item, cast in onRecyclerViewItemLongClick, is completed in the
            // background before the option menu opens.
            if(TextUtils.isEmpty(songMedia.getPostId())) return null;
            return MediaController.getCompletedMedia(songMedia);
        }

        @Override
        protected void onPostExecute(Object object) {
            DialogLoading.dismiss();

            if(object == null) {
                Utility.toastLong(ActivityRadio.this, getResources().getString(R.string.toast_information_not_found_error));
                return;
            }
            if(!(object instanceof SongMedia)) return;

            // Passes this activity twice, once as the context and once as the second constructor
            // argument, together with the completed media.
            new DialogOptionMenu(ActivityRadio.this, ActivityRadio.this, (SongMedia)object).show();
        }
    }

}
