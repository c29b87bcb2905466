/*
 * Turns the song held in selectedMedia into a short shareable video clip. It downloads the song,
 * its cover and, on demand, template videos into the m/, p/ and v/ folders of the app's clip
 * directory. The user picks a time range on a range bar plus preset, duration, channels, quality,
 * layout and visualizer style, with each button's selection kept in its view tag ("1" means
 * selected). Saving either renders the a/b/c templates through OfflineGenerator or FrameGenerator,
 * the latter fed PCM from an ExoPlayer audio tee, or runs a chain of FFmpegHelper commands for the
 * round, story and square layouts, where each callback starts the next step and adds to
 * totalPercentage. Both routes end at a rewarded-ad gate, after which a share panel offers the
 * result held in Final or smFinal.
 */
package com.raldebex.app.activity.old_stuff;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.palette.graphics.Palette;

import com.appyvet.materialrangebar.RangeBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.audio.TeeAudioProcessor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.raldebex.app.R;
import com.raldebex.app.ads.CoreAdsController;
import com.raldebex.app.ads.RewardedAdResponse;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.Audio2ClipLimitController;
import com.raldebex.app.controller.ThemeController;
import com.raldebex.app.controller.VIPController;
import com.raldebex.app.controller.error.ErrorController;
import com.raldebex.app.controller.player.PlayerController;
import com.raldebex.app.controller.ui.UIController;
import com.raldebex.app.customView.CircleProgressBar;
import com.raldebex.app.customView.ImageViewBitmapCustom;
import com.raldebex.app.interfaces.ImageListenerPrime;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.permission.PermissionManager;
import com.raldebex.app.raw_data.json.GsonManager;
import com.raldebex.app.utils.AsyncImageBlur;
import com.raldebex.app.utils.FrameGenerator;
import com.raldebex.app.utils.ImageLoaderUtility;
import com.raldebex.app.utils.OfflineGenerator;
import com.raldebex.app.utils.ProcessUpdateListener;
import com.raldebex.app.utils.Utility;
import com.watermark.androidwm_light.WatermarkBuilder;
import com.watermark.androidwm_light.bean.WatermarkImage;
import com.watermark.androidwm_light.bean.WatermarkText;
import com.yalantis.ucrop.UCrop;

import ir.dranenix.dynamic_ffmpeg.FFtask;
import ir.dranenix.executor_support.ExecutorUtils;
import ir.dranenix.logger.Log;
import ir.dranenix.mobile_ffmpeg_support.FFmpegHelper;
import ir.dranenix.mobile_ffmpeg_support.FFmpegHelperListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Timer;

import jp.wasabeef.blurry.Blurry;

import lib.folderpicker.FolderPicker;

/**
 * Implements View.OnClickListener so that the single onClick method handles every button on the
 * screen, telling them apart by comparing the clicked view with the stored fields.
 */
public class ActivityAudio2Clip extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request codes for the image picker and the storage permission request, plus the tolerance
     * that every FFmpeg progress callback passes to Utility.equalsEstimating before it redraws the
     * progress bar.
     */
    private static final int CODE_SELECT_IMAGE = 85, CODE_PERMISSION_EXTERNAL_STORAGE = 86, PERCENTAGE_TOLERANCE = 3;
    /**
     * The song being clipped. It is static, so every instance shares it. load, musicPath,
     * coverPath and the download tasks all build local file names from its post id and its links.
     */
    public static SongMedia selectedMedia = new SongMedia();
    //Template videos downloaded from the server on demand
    private static final String DURATIONONLY = "http://media.sonora.example/audio-clip/15sdurationonly.flv";
    private static final String ENDINGVIDEO = "http://media.sonora.example/audio-clip/endingvideo.mp4";
    /**
     * There are two loop templates. goSave downloads the VIP one when VIPController.isVIP is true,
     * which matches the nl15_VIP file name that load assigns to LoopVideo for VIP users.
     */
    private static final String NEWLOOP_VIP = "http://media.sonora.example/audio-clip/15snewloop-pro.mp4";
    private static final String NEWLOOP = "http://media.sonora.example/audio-clip/15snewloop.mp4";
    public static final String TAG = "ActivityAudio2Clip";
    /**
     * Part of the progress bar already earned by finished FFmpeg steps. Each step maps its own
     * progress into a window that starts at this value, then adds its fixed share when it
     * completes, so the bar only moves forward across the chain.
     */
    private int totalPercentage = 0;
    /**
     * Request code for the folder picker. Its result copies the finished video into the chosen
     * folder.
     */
    private final int REQUEST_DIRECTORY = 2019;
    private Visualizer mVisualizer;
    private FFtask task;
    private FFmpegHelper ffmpegHelper;
    private RelativeLayout bottom_add_layout;
    private ImageView img1, img2, img3;
    private TextView stat;
    private LinearLayout share_download, share_insta, share_envelope, share_at, share_more, share_upload;
    private ImageButton back, imgBtnPlay;
    private RelativeLayout layoutTelegram, layoutFacebook, layoutInstagram, layoutSave, layoutCancel, layoutProcess, share, layoutMedium, layoutHigh, layoutLow, layoutRound, layoutStory, layoutSquare, layoutVisualizerNormal, layoutVisualizerThin, layoutVisualizerBold;
    RelativeLayout mATypeRl, mBTypeRl, mCTypeRl;
    private ImageView imgCover;
    private File newImageFile = null;
    private ProgressDialog pDialog;
    private TextView txtSongName, txtArtistName, txtChangeImage;
    private LinearLayout layoutExtraOptions, layoutExtraOptionsAB;
    private RelativeLayout layoutStereo, layoutMono, layoutS15, layoutS30, layoutS60, layoutSFull;
    private Switch switch_ending_video, switch_fade_out, switch_fade_in;
    private EditText pg_instagram, pg_facebook, pg_telegram, hashtag;
    private TextView txtStatus_Warning;
    private RangeBar rangeBar1;
    private AudioManager audioManager;
    private SeekBar seekVolume;
    /**
     * time is the preset clip length in seconds that the range bar enforces. iTime is the span
     * actually selected when processing starts. mLeft and mRight hold the pin indices at
     * touch-down. start is the preview countdown in milliseconds that goStop decrements.
     */
    private int state = 0, time = 60, iTime = 60, mLeft = 0, mRight = 60, start = 60000;
    private Timer timer;

    private final AsyncGetTime asyncTime = null;
    /**
     * Song length in milliseconds. The range bar gets one tick per second, so it has DURATION /
     * 1000 ticks; for example, 185000 gives ticks 0 to 185.
     */
    public static int DURATION = 0;
    /**
     * Local paths of the template videos and of the intermediate FFmpeg outputs. Final ends up
     * holding the finished video, which the share buttons use when mVideoType is empty.
     */
    private String EndVideo = "", LoopVideo = "", LoopVideo2 = "", Final = "", TimeBar = "", TimeBarFLV = "";
    /**
     * Output path of the a/b/c template generators. The share buttons use it whenever mVideoType
     * is not empty.
     */
    private String smFinal;
    private CircleProgressBar progressBar, progressBar2;
    /**
     * Set when a run is cancelled or has reached the share panel. The onFinish callbacks check it,
     * so a cancelled chain does not start its next FFmpeg step.
     */
    private Boolean iscnsel = false;
    private final boolean isadload = false;
    /**
     * Video bitrate string chosen in ExEProc. last_per_filter and last_filter reuse it, so every
     * encode of one run uses the same rate.
     */
    private String quality = "";
    /**
     * Visualizer style handed to FrameGenerator. It follows the thin, normal and bold buttons and
     * starts as NORMAL in initialize.
     */
    private FrameGenerator.FrameType frameType = null;

    /**
     * Step count that goProcess derives from layout, span and the ending-video switch. For
     * example, round with a 45 s span and the ending video on gives 5 + 1 = 6.
     */
    private int plexer = 1;

    /**
     * Time in milliseconds of the last PCM buffer turned into a frame. handleBuffer drops any
     * buffer that arrives within 82 ms of it.
     */
    private long frameCounterPlus = new Date().getTime();
    /**
     * mQuality is "low", "medium" or "high" from the quality buttons, and "low" selects the faster
     * generator. mVideoType is "a", "b" or "c" for the templates and empty for the round, story
     * and square layouts, which goSave treats as the FFmpeg route.
     */
    private String mQuality = "medium", mVideoType = "";
    /**
     * Cover handed to the template generators. It is set when the downloaded cover loads and
     * replaced by an 80% scaled copy after a crop.
     */
    private Bitmap mCoverBmp;
    private SimpleExoPlayer mMediaPlayer;
    /**
     * Count of PCM buffers turned into frames during the current slow generation. It serves as the
     * frame index and decides when the player stops.
     */
    private int mFrameCounter;
    private AudioManager mAudioManager;
    /**
     * Music stream volume read in initialize. It is restored in onPause and when frame capture
     * reaches the end of the range.
     */
    private int mPrevVolume;
    private FrameGenerator mFrameGenerator;
    private OfflineGenerator mOfflineGenerator;
    private FrameLayout layoutSubscribeNow;

    /**
     * Sets the window colors, builds the download progress dialog and all views, pauses the
     * app-wide player, and preloads a rewarded ad for goSend and smGoSend to show later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: flag-00");
        super.onCreate(savedInstanceState);

        Utility.removeTranslucent(this);
        ThemeController.onActivityCreateSetTheme(this);

        if (getWindow() != null) {
            // Set the navigation and status bar colors to black
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorBlackPure));
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorBlackPure));
        }

        setContentView(R.layout.activity_audio2clip_old_stuff);

        // One dialog instance serves all three download tasks. Each task sets its message before
        // showing it, and the dialog cannot be cancelled, so the screen stays blocked until a
        // download ends.
        pDialog = new ProgressDialog(this, R.style.DialogStyle);
        pDialog.setMessage("Downloading Music");
        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pDialog.setIndeterminate(false);
        pDialog.setProgress(0);
        pDialog.setCancelable(false);

        // Must run after setContentView because it looks up every view, and it calls load(), which
        // shows pDialog when the music is not cached.
        initialize();

        AppController.playerPause(this);

        CoreAdsController.getInstance().preloadRewardedAd(this);

    }

    /**
     * Keeps the screen on while the activity is in the foreground, which covers long FFmpeg and
     * frame-generation runs. onPause clears the flag again.
     */
    @Override
    public void onResume() {
        Log.d(TAG, "onResume: flag-00");
        super.onResume();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    /**
     * Restores the music volume saved in initialize, since slowGenerateVideo lowers and then mutes
     * it. It also stops and releases the generation player and the visualizer.
     */
    @Override
    public void onPause() {
        Log.d(TAG, "onPause: flag-00");
        super.onPause();
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mPrevVolume, 0);
        // Either object may still be null here, for instance when no slow generation has run. The
        // resulting NullPointerException is a RuntimeException, so this catch absorbs it.
        try {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mVisualizer.release();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /**
     * Installs the range bar label formatter. Pin values are seconds, multiplied by 1000 for
     * Utility.milliseconds2Time2. With orNot true, the right label gets leading spaces and the
     * left label trailing spaces, padding them on opposite sides.
     */
    private void setFormatter(boolean orNot) {
        if (orNot) {
            rangeBar1.mRightThumb.setFormatter((i) -> "        " + Utility.milliseconds2Time2(Integer.valueOf(i) * 1000));
            rangeBar1.mLeftThumb.setFormatter((i) -> Utility.milliseconds2Time2(Integer.valueOf(i) * 1000) + "        ");
        } else {
            rangeBar1.setFormatter((i) -> Utility.milliseconds2Time2(Integer.valueOf(i) * 1000));
        }
    }
    /**
     * Restores the plain, unpadded formatter on the whole bar. Every duration or preset change
     * calls it after moving the pins.
     */
    private void setFormatter() {
        Log.d(TAG, "setFormatter: flag-00");
        setFormatter(false);
    }

    /**
     * Looks up every view and wires the click listeners. It applies the default selections:
     * Instagram preset, 60 s, normal visualizer, stereo, medium quality. It then loads the song
     * and applies the VIP and usage-limit rules. Each selection is stored as the tag "1" on the
     * chosen view, and the processing methods later read only those tags, so a highlight without a
     * tag has no effect on the output.
     */
    private void initialize() {
        Log.d(TAG, "initialize: flag-00");
        bottom_add_layout = findViewById(R.id.bottom_add_layout);

        imgCover = findViewById(R.id.cover);
        txtSongName = findViewById(R.id.song_name);
        txtArtistName = findViewById(R.id.artist_name);
        txtChangeImage = findViewById(R.id.txtChangeImage);
        // Opens the system content picker for images when both storage permissions are held.
        // Otherwise it requests them, and onRequestPermissionsResult clicks this view again once
        // every permission is granted.
        txtChangeImage.setOnClickListener(view -> {
            PermissionManager permissionManager = new PermissionManager(this);
            if (permissionManager.checkPermissionForReadExternalStorage() && permissionManager.checkPermissionForWriteExternalStorage()) {
                Intent i = new Intent(
                        Intent.ACTION_GET_CONTENT);

                i.setType("image/*");

                startActivityForResult(i, CODE_SELECT_IMAGE);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_PERMISSION_EXTERNAL_STORAGE);
            }
        });

        //Social Network
        //first Row
        layoutInstagram = findViewById(R.id.instagram);
        layoutFacebook = findViewById(R.id.facebook);
        layoutTelegram = findViewById(R.id.telegram);
        //Initialize first
        layoutInstagram.setTag("1");
        setSelectedTopButton(layoutInstagram);
        layoutInstagram.setOnClickListener(this);
        layoutFacebook.setOnClickListener(this);
        layoutTelegram.setOnClickListener(this);

        //Second Row


        layoutS15 = findViewById(R.id.layoutS15);
        layoutS30 = findViewById(R.id.layoutS30);
        layoutS60 = findViewById(R.id.layoutS60);
        layoutSFull = findViewById(R.id.layoutSfull);
        txtStatus_Warning = findViewById(R.id.txtWarning);
        layoutS60.setTag("1");
        //Visualizer
        layoutVisualizerThin = findViewById(R.id.visualizerThin);
        layoutVisualizerNormal = findViewById(R.id.visualizerNormal);
        layoutVisualizerBold = findViewById(R.id.visualizerBold);
        layoutVisualizerThin.setOnClickListener(this);
        layoutVisualizerNormal.setOnClickListener(this);
        layoutVisualizerBold.setOnClickListener(this);
        // Highlight, frameType and tag are kept in step here, the same way the visualizer branches
        // of onClick update them.
        setSelectedOtherButton(layoutVisualizerNormal);
        frameType = FrameGenerator.FrameType.NORMAL;
        layoutVisualizerNormal.setTag("1");

        setSelectedOtherButton(layoutS60);
        layoutS15.setOnClickListener(this);
        layoutS30.setOnClickListener(this);
        layoutS60.setOnClickListener(this);
        layoutSFull.setOnClickListener(this);

        //seekbar --Range bar
        rangeBar1 = findViewById(R.id.rangeBar1);
        rangeBar1.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex, String leftThumbValue, String rightThumbValue) {
               // When the pins are fewer than 15 ticks apart the padded formatter is used;
               // otherwise the plain one.
               if(Math.abs(leftThumbIndex - rightThumbIndex)< 15 ){
                    setFormatter(true);
               }else
                   setFormatter(false);
            }

            @Override
            public void onTouchEnded(RangeBar rangeBar) {

            }

            @Override
            public void onTouchStarted(RangeBar rangeBar) {

            }
        });
        // One tick per second of the song, from 0 to DURATION / 1000.
        rangeBar1.setTickStart(0);
        rangeBar1.setTickEnd(DURATION / 1000);
        // The starting range is 0 to 60 s. The call is guarded so that a failure, for example on a
        // song shorter than 60 ticks, does not abort initialize.
        try {
            rangeBar1.setRangePinsByIndices(0, 60);
        } catch (final Exception e) {
            e.printStackTrace();
        }

        rangeBar1.setFormatter((i) -> {
            return Utility.milliseconds2Time2(Integer.valueOf(i) * 1000);
        });
        rangeBar1.setOnClickListener(v -> {
        });

        // On finger release, the pins are corrected in a runnable posted 50 ms later. Because the
        // listener returns false, the range bar handles this same event first, and the runnable
        // then reads the pins after that.
        rangeBar1.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                {
                    Log.d(TAG, "onTouch: flag-00");
                    new Handler().postDelayed(() -> {
                        try {
                            // The left pin was dragged left of its touch-down position, so the
                            // right pin follows to keep the span equal to time. Example: mLeft 20,
                            // pin dragged to 10, time 60 gives pins 10 and 70.
                            if (mLeft > rangeBar1.getLeftIndex()) {
                                Log.d(TAG, "run: flag-01");
                                // Keep the selected length, moving the right pin with the left one
                                int mN_Left = rangeBar1.getLeftIndex();
                                int mN_Right = time + mN_Left;
                                rangeBar1.setRangePinsByValue(mN_Left, mN_Right);

                            } else {
                                // Otherwise a span wider than time is shrunk to time while the
                                // right pin stays put. Example: pins 0 and 90 with time 60 become
                                // 30 and 90; pins 0 and 40 with time 30 become 10 and 40. A
                                // narrower span is left alone.
                                Log.d(TAG, "run: flag-02");
                                int mN_Right = rangeBar1.getRightIndex();
                                int md = rangeBar1.getRightIndex() - rangeBar1.getLeftIndex();

                                if (md > time) {
                                    int mN_Left = rangeBar1.getRightIndex() - time;
                                    if (mN_Left < 0)
                                        mN_Left = 0;
                                    mN_Right = mN_Left + time;
                                    if (mN_Right < rangeBar1.getRightIndex())
                                        mN_Right = mN_Left + time;
                                    else
                                        mN_Right = rangeBar1.getRightIndex();

                                    rangeBar1.setRangePinsByValue(mN_Left, mN_Right);
                                }
                            }
                            Log.d(TAG, "initialize: flag-rl:    " + rangeBar1.getLeftIndex());
                            Log.d(TAG, "initialize: flag-rr:    " + rangeBar1.getRightIndex());
                            stop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, 50);
                }
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Pin positions at touch-down. On release they are compared with the new ones to
                // tell whether the left pin moved leftwards.
                mRight = rangeBar1.getRightIndex();
                mLeft = rangeBar1.getLeftIndex();

            }
            return false;

        });

        //Play Button
        imgBtnPlay = findViewById(R.id.imgPlay);
        imgBtnPlay.setOnClickListener(this);
        //Seek Bar Volume
        seekVolume = findViewById(R.id.progress_single_media_volume);
        seekVolume.setKeyProgressIncrement(2);
        seekVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                try {

                    // Progress maps one to one onto the music stream volume index, because
                    // AsyncGetTime sets the bar's max to the stream maximum. audioManager is
                    // assigned by that task, so a change before it finishes throws and is caught
                    // here.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //Audio Type
        layoutMono = findViewById(R.id.mono);
        layoutStereo = findViewById(R.id.stereo);
        layoutStereo.setTag("1");
        //Initialize Audio Type
        setSelectedOtherButton(layoutStereo);
        layoutMono.setOnClickListener(this);
        layoutStereo.setOnClickListener(this);

        //Video Type
        layoutStory = findViewById(R.id.story);
        layoutSquare = findViewById(R.id.square);
        layoutRound = findViewById(R.id.round);
        mATypeRl = findViewById(R.id.a_temp);
        mBTypeRl = findViewById(R.id.b_temp);
        mCTypeRl = findViewById(R.id.c_temp);
        mATypeRl.setOnClickListener(this);
        mBTypeRl.setOnClickListener(this);
        mCTypeRl.setOnClickListener(this);
        mATypeRl.setTag("1");
        // Template A starts highlighted, but mVideoType stays empty until a template branch of
        // onClick runs. Until then the FFmpeg route is the one goSave takes.
        setSelectedButButton(mATypeRl);
        layoutStory.setOnClickListener(this);
        layoutSquare.setOnClickListener(this);
        layoutRound.setOnClickListener(this);

        //Quality
        layoutLow = findViewById(R.id.low);
        layoutMedium = findViewById(R.id.medium);
        layoutHigh = findViewById(R.id.high);
        layoutLow.setOnClickListener(this);
        layoutMedium.setOnClickListener(this);
        layoutHigh.setOnClickListener(this);
        layoutMedium.setTag("1");
        setSelectedOtherButton(layoutMedium);

        //Ending Video In Last
        switch_ending_video = findViewById(R.id.switch_ending_video);

        //Fade Video Switches
        switch_fade_out = findViewById(R.id.switch_fade_out);
        switch_fade_in = findViewById(R.id.switch_fade_in);

        //Publication ID
        pg_instagram = findViewById(R.id.pg_instageram);
        pg_facebook = findViewById(R.id.pg_facebook);
        pg_telegram = findViewById(R.id.pg_telegram);


        hashtag = findViewById(R.id.hashtag);

        //Save
        layoutSave = findViewById(R.id.save);
        layoutSave.setOnClickListener(this);
        layoutProcess = findViewById(R.id.layoutProcess);
        //Progress
        layoutCancel = findViewById(R.id.layoutCancel);
        progressBar = findViewById(R.id.progressBar);
        layoutCancel.setOnClickListener(this);

        stat = findViewById(R.id.stat);

        share = findViewById(R.id.share);
        progressBar2 = findViewById(R.id.progressBar2);
        progressBar2.setProgress(100);

        //Export Formats Download
        share_download = findViewById(R.id.share_download);
        //Export Formats Insta
        share_insta = findViewById(R.id.share_insta);
        //Export Formats Envelope
        share_envelope = findViewById(R.id.share_envelope);
        //Export Formats At
        share_at = findViewById(R.id.share_at);
        //Export Formats More
        share_more = findViewById(R.id.share_more);
        //Export Formats Upload
        share_upload = findViewById(R.id.share_upload);
        share_download.setOnClickListener(this);
        share_insta.setOnClickListener(this);
        share_envelope.setOnClickListener(this);
        share_at.setOnClickListener(this);
        share_more.setOnClickListener(this);
        share_upload.setOnClickListener(this);

        img1 = findViewById(R.id.ig1);
        img2 = findViewById(R.id.ig2);
        img3 = findViewById(R.id.ig3);
        // Icons next to the handle fields are tinted gray, and further below they are dimmed for
        // non-VIP users.
        int gray = Color.parseColor("#a0a0a0");
        img1.setColorFilter(gray);
        img2.setColorFilter(gray);
        img3.setColorFilter(gray);

        //Back Button
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        // load() runs before layoutExtraOptions and mAudioManager are looked up below, so it
        // depends on neither of them.
        load();

        layoutExtraOptions = findViewById(R.id.layoutExtraOptions);
        layoutExtraOptionsAB = findViewById(R.id.layoutExtraOptionsAB);

        // requireNonNull fails at once if the audio service is unavailable. The volume read here
        // is the value that onPause and the end of frame capture restore.
        mAudioManager = (AudioManager) Objects.requireNonNull(getSystemService(Context.AUDIO_SERVICE));
        mPrevVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);


        // Only VIP users may edit the handle and hashtag fields. For other users the surrounding
        // containers send taps to VIPController's premium-only listener.
        if (VIPController.isVIP(this)) {
            pg_instagram.setEnabled(true);
            pg_facebook.setEnabled(true);
            pg_telegram.setEnabled(true);
            hashtag.setEnabled(true);
        } else {
            pg_instagram.setEnabled(false);
            pg_facebook.setEnabled(false);
            pg_telegram.setEnabled(false);
            hashtag.setEnabled(false);

            img1.setAlpha(0.4f);
            img2.setAlpha(0.4f);
            img3.setAlpha(0.4f);

            findViewById(R.id.layoutContainer_Instagram_OldStuff).setOnClickListener(VIPController.OnPremiumOnlyViewClickListener);

            findViewById(R.id.layoutContainer_FaceBook_OldStuff).setOnClickListener(VIPController.OnPremiumOnlyViewClickListener);

            findViewById(R.id.layoutContainer_Telegram_OldStuff).setOnClickListener(VIPController.OnPremiumOnlyViewClickListener);

            findViewById(R.id.layoutContainer_Hashtag_OldStuff).setOnClickListener(VIPController.OnPremiumOnlyViewClickListener);
        }


        layoutSubscribeNow = findViewById(R.id.layoutSubscribeNow);
        layoutSubscribeNow.setOnClickListener(v -> {
            AppController.openInAppBillingActivity(ActivityAudio2Clip.this);
        });

        // Round is selected first, so the screen has a layout while Audio2ClipLimitController
        // answers. Its callback may then switch to template A.
        layoutRound.performClick();

        // The view changes run on the UI thread whichever thread delivers the callback. Allowed
        // users get template A and lose the subscribe banner and layout options; others see the
        // banner and stay on round.
        Audio2ClipLimitController.isAllowed(this, isAllowed -> {
            try {
                runOnUiThread(() -> {
                    if (isAllowed) {
                        layoutSubscribeNow.setVisibility(View.GONE);

                        layoutExtraOptions.setVisibility(View.GONE);

                        mATypeRl.performClick();

                    } else {
                        layoutSubscribeNow.setVisibility(View.VISIBLE);

                        layoutRound.performClick();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


    }

    /**
     * Pauses the app-wide player and resets the play icon, but only when something is playing.
     */
    private void stop() {
        Log.d(TAG, "stop: flag-00");
        if (PlayerController.isPlaying()) {
            AppController.playerPause(this);
            imgBtnPlay.setImageResource(R.drawable.ic_play_circle_outline);
        }
    }

    /**
     * Shows the cover and names, fetches the music and cover into the clip directory when they are
     * not cached, and fixes the local paths of the template videos. Both files are named with the
     * post id plus the tail of their link from its last character 46; musicPath and coverPath
     * rebuild the same names later.
     */
    private void load() {
        Log.d(TAG, "load: flag-00");
        String _coverURL = selectedMedia.getImageCoverLink();

        Log.d(TAG, "load: flag-image:   " + _coverURL);

        pDialog.setMessage(String.format("Downloading \"%s\"", selectedMedia.getMediaName()));

        if (!TextUtils.isEmpty(_coverURL)) {
            // The loaded cover is shown, kept as mCoverBmp for the template generators, and
            // blurred in the background by AsyncImageBlur. A null bitmap changes nothing.
            ImageLoaderUtility.loadImage(this, _coverURL, new ImageListenerPrime() {
                @Override
                public void onImageLoaded(Bitmap bitmap) {
                    if (bitmap == null)
                        return;

                    imgCover.setImageBitmap(bitmap);

                    mCoverBmp = bitmap;

                    ExecutorUtils.startAsyncTask(new AsyncImageBlur(ActivityAudio2Clip.this, 0, imgCover, bitmap));
                }

                @Override
                public void onImageStarted() {

                }
            });
        }

        //Show SongName And ArtistName
        if (TextUtils.isEmpty(selectedMedia.getMediaName())) {
            txtArtistName.setText(selectedMedia.getArtistName());
        } else {
            txtArtistName.setText(selectedMedia.getArtistName());
            txtSongName.setText(selectedMedia.getMediaName());
        }
        //Initialize the volume bar
        new AsyncGetTime(this, selectedMedia).execute();

        // The folders must exist before the downloads below write into m/ and p/.
        makeFolders();
        String download_Link = selectedMedia.getDownloadLink();

        try {

            // With no usable link of any kind, a toast is shown and the activity finishes. The
            // return skips the rest of load.
            if (TextUtils.isEmpty(download_Link)) {
                //Fall back to LQ, then HQ
                download_Link = selectedMedia.getLQLink();
                if (TextUtils.isEmpty(download_Link)) {
                    download_Link = selectedMedia.getHQLink();
                }
                if (TextUtils.isEmpty(download_Link)) {
                    Utility.toastShort(this, "Please try again later...");
                    finish();
                    return;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The suffix is everything from the last character with code 46 to the end of the link, so
        // the link must contain one. musicPath applies the same rule and reaches the same file.
        int extensionIndex = download_Link.lastIndexOf(46);
        String mp3 = download_Link.substring(extensionIndex);
        String path_music = Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/m/" + selectedMedia.getPostId() + mp3;
        // A cached file from an earlier visit is reused. The download task deletes partial files
        // when it fails, so an existing file is taken as complete.
        if (!new File(path_music).exists()) {
            new DownloadFileFromURL(mp3).execute(download_Link);
        }

        cover();

        // These names must match the ones DownloadLoopVideoFromURL writes, because goSave checks
        // exactly these paths with exists() to decide what to download next.
        EndVideo = Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/v/ev2.mp4";

        // VIP and regular users get separately named loop files, so each status keeps its own
        // cached template.
        if (VIPController.isVIP(this)) {
            LoopVideo = Utility.getExternalApplicationAudio2ClipDirectory(this).toString() + "/v/nl15_VIP.mp4";
        } else {
            LoopVideo = Utility.getExternalApplicationAudio2ClipDirectory(this).toString() + "/v/nl15.mp4";
        }

        TimeBar = Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/v/d15.flv";
    }

    //Make Folder
    private void makeFolders() {
        Log.d(TAG, "makeFolders: flag-00");
        //Music File
        String path_m = Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/m/";
        File m_dir = new File(path_m);
        if (!m_dir.exists())
            m_dir.mkdirs();
        //Cover File
        String path_p = Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/p/";
        File p_dir = new File(path_p);
        if (!p_dir.exists())
            p_dir.mkdirs();
        //Video File
        String path_v = Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/v/";
        File v_dir = new File(path_v);
        if (!v_dir.exists())
            v_dir.mkdirs();
    }

    /**
     * Downloads the cover to p/ as the post id plus the link's suffix, unless already cached.
     * Songs without a cover link skip this, and coverPath then returns a path without a suffix.
     */
    private void cover() {
        Log.d(TAG, "cover: flag-00");
        String _cover_link = selectedMedia.getImageCoverLink();
        if (TextUtils.isEmpty(_cover_link))
            return;
        int extensionIndex = _cover_link.lastIndexOf(46);
        String png = _cover_link.substring(extensionIndex);
        String path_cover = Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/p/" + selectedMedia.getPostId() + png;
        if (!new File(path_cover).exists()) {
            new DownloadCoverFromURL(png).execute(selectedMedia.getImageCoverLink());
        }
    }

    /**
     * Rebuilds the local music path with the same fallback as load (download link, then the LQ
     * link when non-empty, otherwise HQ). It therefore points at the file DownloadFileFromURL
     * wrote for that link.
     */
    private String musicPath() {
        Log.d(TAG, "musicPath: flag-00");
        String _Download_Link = selectedMedia.getDownloadLink();
        if (TextUtils.isEmpty(_Download_Link))
            _Download_Link = TextUtils.isEmpty(selectedMedia.getLQLink()) ? selectedMedia.getHQLink() : selectedMedia.getLQLink();
        int extensionIndex = _Download_Link.lastIndexOf(46);
        String mp3 = _Download_Link.substring(extensionIndex);
        return Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/m/" + selectedMedia.getPostId() + mp3;
    }

    /**
     * Returns the cropped image once one exists. Otherwise it returns the cached downloaded cover.
     * With no cover link it returns p/ plus the post id without a suffix, which ExEProc rejects if
     * no such file exists.
     */
    private String coverPath() {
        Log.d(TAG, "coverPath: flag-00");

        if (newImageFile != null && newImageFile.exists()) {
            return newImageFile.getAbsolutePath();
        }

        String _cover_link = selectedMedia.getImageCoverLink();
        if (TextUtils.isEmpty(_cover_link))
            return Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/p/" + selectedMedia.getPostId();
        int extensionIndex = _cover_link.lastIndexOf(46);
        String png = _cover_link.substring(extensionIndex);
        return Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/p/" + selectedMedia.getPostId() + png;
    }

    //Player Part
    private void check() {
        Log.d(TAG, "check: flag-00");
        String s_url;
        s_url = PlayerController.Player.currentPlayingSongMedia == null ? null : PlayerController.Player.currentPlayingSongMedia.getDownloadLink();

        if (s_url == null) {
            AppController.playerPlay(this, selectedMedia);
        } else if (s_url.equals(selectedMedia.getDownloadLink())) {

            Utility.milliseconds2Time(PlayerController.Player.getCurrentPosition());
            Utility.milliseconds2Time(PlayerController.Player.getCurrentSongMediaDuration());

        } else {
            AppController.playerPlay(this, selectedMedia);
        }

    }

    /**
     * Expects the layout's first child to be a LinearLayout holding an icon then a label. Both are
     * tinted with the highlight color and the selected background is set; callers set the tag
     * themselves.
     */
    private void setSelectedTopButton(RelativeLayout layoutRelative) {
        Log.d(TAG, "setSelectedTopButton: flag-00");
        LinearLayout child = (LinearLayout) layoutRelative.getChildAt(0);
        ImageView child12 = (ImageView) child.getChildAt(0);
        TextView child13 = (TextView) child.getChildAt(1);
        child12.setColorFilter(Color.parseColor("#D71E1E"));
        child13.setTextColor(Color.parseColor("#D71E1E"));
        layoutRelative.setBackgroundResource(R.drawable.audio2clip_button_selected);
    }

    /**
     * Reverses setSelectedTopButton and also sets the tag to "0". Callers therefore reset every
     * button of a group before tagging and highlighting the new choice.
     */
    private void resetTopButton(RelativeLayout layoutRelative) {
        Log.d(TAG, "resetTopButton: flag-00");
        LinearLayout child = (LinearLayout) layoutRelative.getChildAt(0);
        ImageView child12 = (ImageView) child.getChildAt(0);
        TextView child13 = (TextView) child.getChildAt(1);

        layoutRelative.setTag("0");
        layoutRelative.setBackgroundResource(R.drawable.audio2clip_button);
        child12.setColorFilter(Color.parseColor("#ffffff"));
        child13.setTextColor(Color.parseColor("#ffffff"));

    }

    /**
     * For text-only buttons whose inner LinearLayout holds the label at index 0. The tag is left
     * to the caller.
     */
    private void setSelectedOtherButton(RelativeLayout layoutRelative) {
        Log.d(TAG, "setSelectedOtherButton: flag-00");
        LinearLayout child = (LinearLayout) layoutRelative.getChildAt(0);
        TextView child13 = (TextView) child.getChildAt(0);
        child13.setTextColor(Color.parseColor("#D71E1E"));
        layoutRelative.setBackgroundResource(R.drawable.audio2clip_button_selected);
    }

    /**
     * Clears the tag to "0" and restores the plain background and label color for the text-only
     * buttons.
     */
    private void resetOrderButton(RelativeLayout layoutRelative) {
        Log.d(TAG, "resetOrderButton: flag-00");
        LinearLayout child = (LinearLayout) layoutRelative.getChildAt(0);
        TextView child13 = (TextView) child.getChildAt(0);

        layoutRelative.setTag("0");
        layoutRelative.setBackgroundResource(R.drawable.audio2clip_button);
        child13.setTextColor(Color.parseColor("#ffffff"));

    }

    /**
     * For layout and template buttons whose label sits at index 1 of the inner LinearLayout.
     */
    private void setSelectedButButton(RelativeLayout layoutRelative) {
        Log.d(TAG, "setSelectedButButton: flag-00");
        LinearLayout child = (LinearLayout) layoutRelative.getChildAt(0);
        TextView child1 = (TextView) child.getChildAt(1);
        child1.setTextColor(Color.parseColor("#D71E1E"));
        layoutRelative.setBackgroundResource(R.drawable.audio2clip_button_selected);
    }

    /**
     * Does the same as setSelectedButButton without logging. The template branches of onClick call
     * this one.
     */
    private void setSelectdButButton(RelativeLayout layoutRelative) {
        LinearLayout child = (LinearLayout) layoutRelative.getChildAt(0);
        TextView child1 = (TextView) child.getChildAt(1);
        child1.setTextColor(Color.parseColor("#D71E1E"));
        layoutRelative.setBackgroundResource(R.drawable.audio2clip_button_selected);
    }

    /**
     * Clears the tag and restores the plain look of layout and template buttons. onClick resets
     * all six of them before selecting one.
     */
    private void resetButButton(RelativeLayout layoutRelative) {
        Log.d(TAG, "resetButButton: flag-00");
        LinearLayout child = (LinearLayout) layoutRelative.getChildAt(0);
        TextView child1 = (TextView) child.getChildAt(1);

        layoutRelative.setTag("0");
        layoutRelative.setBackgroundResource(R.drawable.audio2clip_button);
        child1.setTextColor(Color.parseColor("#ffffff"));

    }

    /**
     * Dispatches every click by identity against the stored views. Each group branch resets all
     * members, then tags and highlights the chosen one, and updates time, mQuality, frameType or
     * mVideoType; presets also move the range bar. Any exception from a branch is printed and
     * swallowed so the activity keeps running.
     */
    @Override
    public void onClick(View v) {
        Log.d(TAG, "onClick: flag-00");
        try {
            // Instagram preset: 60 s, stereo, medium quality, with the span starting at the
            // current left pin.
            if (v == layoutInstagram) {
                resetTopButton(layoutInstagram);
                resetTopButton(layoutFacebook);
                resetTopButton(layoutTelegram);

                layoutInstagram.setTag("1");
                setSelectedTopButton(layoutInstagram);

                resetOrderButton(layoutS15);
                resetOrderButton(layoutS30);
                resetOrderButton(layoutS60);
                resetOrderButton(layoutSFull);

                layoutS60.setTag("1");
                setSelectedOtherButton(layoutS60);

                resetOrderButton(layoutMono);
                resetOrderButton(layoutStereo);

                layoutStereo.setTag("1");
                setSelectedOtherButton(layoutStereo);

                resetOrderButton(layoutLow);
                resetOrderButton(layoutMedium);
                resetOrderButton(layoutHigh);

                layoutMedium.setTag("1");
                setSelectedOtherButton(layoutMedium);

                time = 60;
                // Pins are set by value to left and left + time; for example, left 12 gives 12 and
                // 72.
                rangeBar1.setRangePinsByValue(rangeBar1.getLeftIndex(), rangeBar1.getLeftIndex() + time);
                setFormatter();

            } else if (v == layoutFacebook) {
                resetTopButton(layoutInstagram);
                resetTopButton(layoutFacebook);
                resetTopButton(layoutTelegram);

                layoutFacebook.setTag("1");
                setSelectedTopButton(layoutFacebook);

                resetOrderButton(layoutS15);
                resetOrderButton(layoutS30);
                resetOrderButton(layoutS60);
                resetOrderButton(layoutSFull);

                layoutSFull.setTag("1");
                setSelectedOtherButton(layoutSFull);

                resetOrderButton(layoutMono);
                resetOrderButton(layoutStereo);

                layoutStereo.setTag("1");
                setSelectedOtherButton(layoutStereo);

                resetOrderButton(layoutLow);
                resetOrderButton(layoutMedium);
                resetOrderButton(layoutHigh);

                layoutMedium.setTag("1");
                setSelectedOtherButton(layoutMedium);

                time = DURATION / 1000;
                rangeBar1.setRangePinsByValue(0, time);
                setFormatter();

            } else if (v == layoutTelegram) {
                resetTopButton(layoutInstagram);
                resetTopButton(layoutFacebook);
                resetTopButton(layoutTelegram);

                layoutTelegram.setTag("1");
                setSelectedTopButton(layoutTelegram);

                resetOrderButton(layoutS15);
                resetOrderButton(layoutS30);
                resetOrderButton(layoutS60);
                resetOrderButton(layoutSFull);

                layoutS30.setTag("1");
                setSelectedOtherButton(layoutS30);

                resetOrderButton(layoutMono);
                resetOrderButton(layoutStereo);

                layoutStereo.setTag("1");
                setSelectedOtherButton(layoutStereo);

                resetOrderButton(layoutLow);
                resetOrderButton(layoutMedium);
                resetOrderButton(layoutHigh);

                layoutLow.setTag("1");
                setSelectedOtherButton(layoutLow);

                time = 30;
                rangeBar1.setRangePinsByValue(rangeBar1.getLeftIndex(), rangeBar1.getLeftIndex() + time);
                setFormatter();

            } else if (v == layoutS15) {
                resetOrderButton(layoutS15);
                resetOrderButton(layoutS30);
                resetOrderButton(layoutS60);
                resetOrderButton(layoutSFull);


                layoutS15.setTag("1");
                setSelectedOtherButton(layoutS15);
                time = 15;
                rangeBar1.setRangePinsByIndices(rangeBar1.getLeftIndex(), rangeBar1.getLeftIndex() + time);
                setFormatter();

            } else if (v == layoutS30) {
                resetOrderButton(layoutS15);
                resetOrderButton(layoutS30);
                resetOrderButton(layoutS60);
                resetOrderButton(layoutSFull);

                layoutS30.setTag("1");
                setSelectedOtherButton(layoutS30);

                time = 30;
                rangeBar1.setRangePinsByIndices(rangeBar1.getLeftIndex(), rangeBar1.getLeftIndex() + time);
                setFormatter();

            } else if (v == layoutS60) {
                resetOrderButton(layoutS15);
                resetOrderButton(layoutS30);
                resetOrderButton(layoutS60);
                resetOrderButton(layoutSFull);

                layoutS60.setTag("1");
                setSelectedOtherButton(layoutS60);

                time = 60;
                rangeBar1.setRangePinsByIndices(rangeBar1.getLeftIndex(), rangeBar1.getLeftIndex() + time);
                setFormatter();

            } else if (v == layoutSFull) {
                resetOrderButton(layoutS15);
                resetOrderButton(layoutS30);
                resetOrderButton(layoutS60);
                resetOrderButton(layoutSFull);

                layoutSFull.setTag("1");
                setSelectedOtherButton(layoutSFull);

                time = DURATION / 1000;
                rangeBar1.setRangePinsByIndices(0, time);
                setFormatter();

            } else if (v == imgBtnPlay) {
                if (PlayerController.Player.currentPlayingSongMedia != null) {
                    Log.d(TAG, "onClick: flag-*");
                    if (PlayerController.isPlaying()) {
                        Log.d(TAG, "onClick: flag-*1");
                        AppController.playerPause(this);
                        imgBtnPlay.setImageResource(R.drawable.ic_play_circle_outline);
                    } else {
                        Log.d(TAG, "onClick: flag-*2");
                        imgBtnPlay.setImageResource(R.drawable.ic_pause_circle_outline);

                        // The countdown for goStop starts at the preset length; time 30 gives
                        // 30000 ms.
                        start = time * 1000;
                        Log.d(TAG, "onClick: flag-start:    " + start);

                        Log.d(TAG, "onClick: flag-start:    " + rangeBar1.getLeftIndex()*1000);
                        // Playback resumes from the left pin at one tick per second; pin 42 seeks
                        // to 42000 ms. The 100 ms sleep runs on the UI thread between the seek and
                        // the resume.
                        AppController.playerSeek(this, rangeBar1.getLeftIndex() * 1000);
                        Thread.sleep(100);
                        AppController.playerResume(this);

                        goStop();
                    }
                } else {
                    check();
                }

            } else if (v == layoutMono) {
                resetOrderButton(layoutMono);
                resetOrderButton(layoutStereo);

                layoutMono.setTag("1");
                setSelectedOtherButton(layoutMono);
            } else if (v == layoutStereo) {
                resetOrderButton(layoutMono);
                resetOrderButton(layoutStereo);

                layoutStereo.setTag("1");
                setSelectedOtherButton(layoutStereo);
            } else if (v == mATypeRl) {
                layoutExtraOptions.setVisibility(View.GONE);

                if (layoutMedium.getTag().equals("1") || layoutHigh.getTag().equals("1")) {
                    layoutExtraOptionsAB.setVisibility(View.VISIBLE);
                } else {
                    layoutExtraOptionsAB.setVisibility(View.GONE);
                }

                resetButButton(layoutRound);
                resetButButton(layoutStory);
                resetButButton(layoutSquare);

                resetButButton(mBTypeRl);
                resetButButton(mCTypeRl);
                resetButButton(mATypeRl);

                mATypeRl.setTag("1");
                setSelectdButButton(mATypeRl);

                // A non-empty mVideoType makes goSave use the frame generators instead of the
                // FFmpeg chain.
                mVideoType = "a";
            } else if (v == mBTypeRl) {
                layoutExtraOptions.setVisibility(View.GONE);

                if (layoutMedium.getTag().equals("1") || layoutHigh.getTag().equals("1")) {
                    layoutExtraOptionsAB.setVisibility(View.VISIBLE);
                } else {
                    layoutExtraOptionsAB.setVisibility(View.GONE);
                }

                resetButButton(layoutRound);
                resetButButton(layoutStory);
                resetButButton(layoutSquare);

                resetButButton(mBTypeRl);
                resetButButton(mCTypeRl);
                resetButButton(mATypeRl);

                mBTypeRl.setTag("1");
                setSelectdButButton(mBTypeRl);

                mVideoType = "b";
            } else if (v == mCTypeRl) {
                layoutExtraOptions.setVisibility(View.GONE);

                layoutExtraOptionsAB.setVisibility(View.GONE);

                resetButButton(layoutRound);
                resetButButton(layoutStory);
                resetButButton(layoutSquare);

                resetButButton(mBTypeRl);
                resetButButton(mCTypeRl);
                resetButButton(mATypeRl);

                mCTypeRl.setTag("1");
                setSelectdButButton(mCTypeRl);

                mVideoType = "c";
            } else if (v == layoutRound) {
                layoutExtraOptions.setVisibility(View.VISIBLE);

                layoutExtraOptionsAB.setVisibility(View.GONE);

                resetButButton(layoutRound);
                resetButButton(layoutStory);
                resetButButton(layoutSquare);

                resetButButton(mBTypeRl);
                resetButButton(mCTypeRl);
                resetButButton(mATypeRl);

                mVideoType = "";

                layoutRound.setTag("1");
                setSelectedButButton(layoutRound);

                switch_ending_video.setEnabled(true);
                pg_facebook.setEnabled(true);
                pg_instagram.setEnabled(true);
                pg_telegram.setEnabled(true);
                hashtag.setEnabled(true);
            } else if (v == layoutStory) {
                layoutExtraOptions.setVisibility(View.VISIBLE);

                layoutExtraOptionsAB.setVisibility(View.GONE);

                resetButButton(layoutRound);
                resetButButton(layoutStory);
                resetButButton(layoutSquare);

                resetButButton(mBTypeRl);
                resetButButton(mCTypeRl);
                resetButButton(mATypeRl);

                mVideoType = "";

                layoutStory.setTag("1");
                setSelectedButButton(layoutStory);

                switch_ending_video.setChecked(false);
                switch_ending_video.setEnabled(false);
                pg_facebook.setEnabled(false);
                pg_facebook.setText("");
                pg_instagram.setEnabled(false);
                pg_instagram.setText("");
                pg_telegram.setEnabled(false);
                pg_telegram.setText("");
                hashtag.setEnabled(false);
                hashtag.setText("");

                resetOrderButton(layoutS15);
                resetOrderButton(layoutS30);
                resetOrderButton(layoutS60);
                resetOrderButton(layoutSFull);

                layoutS15.setTag("1");
                setSelectedOtherButton(layoutS15);
                time = 15;
                rangeBar1.setRangePinsByIndices(rangeBar1.getLeftIndex(), rangeBar1.getLeftIndex() + time);
                setFormatter();

                resetOrderButton(layoutMono);
                resetOrderButton(layoutStereo);

                layoutStereo.setTag("1");
                setSelectedOtherButton(layoutStereo);

                resetOrderButton(layoutLow);
                resetOrderButton(layoutMedium);
                resetOrderButton(layoutHigh);

                layoutHigh.setTag("1");
                setSelectedOtherButton(layoutHigh);
            } else if (v == layoutSquare) {
                layoutExtraOptions.setVisibility(View.VISIBLE);

                layoutExtraOptionsAB.setVisibility(View.GONE);

                resetButButton(layoutRound);
                resetButButton(layoutStory);
                resetButButton(layoutSquare);

                resetButButton(mBTypeRl);
                resetButButton(mCTypeRl);
                resetButButton(mATypeRl);

                mVideoType = "";

                layoutSquare.setTag("1");
                setSelectedButButton(layoutSquare);

                switch_ending_video.setEnabled(true);
                pg_facebook.setEnabled(true);
                pg_instagram.setEnabled(true);
                pg_telegram.setEnabled(true);
                hashtag.setEnabled(true);
            } else if (v == layoutLow) {
                layoutExtraOptionsAB.setVisibility(View.GONE);
                mQuality = "low";
                resetOrderButton(layoutLow);
                resetOrderButton(layoutMedium);
                resetOrderButton(layoutHigh);

                layoutLow.setTag("1");
                setSelectedOtherButton(layoutLow);
            } else if (v == layoutMedium) {
                if (mATypeRl.getTag().equals("1") || mBTypeRl.getTag().equals("1")) {
                    layoutExtraOptionsAB.setVisibility(View.VISIBLE);
                } else {
                    layoutExtraOptionsAB.setVisibility(View.GONE);
                }

                mQuality = "medium";
                resetOrderButton(layoutLow);
                resetOrderButton(layoutMedium);
                resetOrderButton(layoutHigh);

                layoutMedium.setTag("1");
                setSelectedOtherButton(layoutMedium);
            } else if (v == layoutHigh) {
                if (mATypeRl.getTag().equals("1") || mBTypeRl.getTag().equals("1")) {
                    layoutExtraOptionsAB.setVisibility(View.VISIBLE);
                } else {
                    layoutExtraOptionsAB.setVisibility(View.GONE);
                }

                mQuality = "high";
                resetOrderButton(layoutLow);
                resetOrderButton(layoutMedium);
                resetOrderButton(layoutHigh);

                layoutHigh.setTag("1");
                setSelectedOtherButton(layoutHigh);
            } else if (v == layoutVisualizerThin) {
                resetOrderButton(layoutVisualizerThin);
                resetOrderButton(layoutVisualizerNormal);
                resetOrderButton(layoutVisualizerBold);

                layoutVisualizerThin.setTag("1");
                frameType = FrameGenerator.FrameType.THIN;
                setSelectedOtherButton(layoutVisualizerThin);
            } else if (v == layoutVisualizerNormal) {
                resetOrderButton(layoutVisualizerThin);
                resetOrderButton(layoutVisualizerNormal);
                resetOrderButton(layoutVisualizerBold);

                layoutVisualizerNormal.setTag("1");
                frameType = FrameGenerator.FrameType.NORMAL;
                setSelectedOtherButton(layoutVisualizerNormal);
            } else if (v == layoutVisualizerBold) {
                resetOrderButton(layoutVisualizerThin);
                resetOrderButton(layoutVisualizerNormal);
                resetOrderButton(layoutVisualizerBold);
                frameType = FrameGenerator.FrameType.BOLD;
                layoutVisualizerBold.setTag("1");
                setSelectedOtherButton(layoutVisualizerBold);
            } else if (v == layoutSave) {
                goSave();
            } else if (v == layoutCancel) {
                cancelProcess();
            } else if (v == share_upload) {
                Log.d(TAG, "onClick: flag-final:\n" + Final);
                File file;
                if (!mVideoType.equals("")) {
                    file = new File(smFinal);
                } else {
                    file = new File(Final);
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file), "video/mp4");
                startActivity(intent);
            } else if (v == share_download) {
                Intent intent = new Intent(this, FolderPicker.class);
                startActivityForResult(intent, REQUEST_DIRECTORY);
            } else if (v == share_insta) {
                File file;
                if (!mVideoType.equals("")) {
                    file = new File(smFinal);
                } else {
                    file = new File(Final);
                }
                if (isAppAvailable(getApplicationContext(), "com.instagram.android")) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.setPackage("com.instagram.android");
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file));
                    startActivity(Intent.createChooser(intent, "Share to"));
                } else if (isAppAvailable(getApplicationContext(), "com.layoutInstagram.android")) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.setPackage("com.layoutInstagram.android");
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file));
                    startActivity(Intent.createChooser(intent, "Share to"));
                } else {
                    Utility.toastShort(this, "Instagram not installed");
                }
            } else if (v == share_envelope) {
                File file;
                if (!mVideoType.equals("")) {
                    file = new File(smFinal);
                } else {
                    file = new File(Final);
                }
                if (isAppAvailable(getApplicationContext(), "org.telegram.messenger")) {
                    Log.d(TAG, "onClick: flag-*1");
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.setPackage("org.telegram.messenger");
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file).toString()));
                    startActivity(Intent.createChooser(intent, "Share with"));
                } else if (isAppAvailable(getApplicationContext(), "org.layoutTelegram.messenger")) {
                    Log.d(TAG, "onClick: flag-*2");
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.setPackage("org.layoutTelegram.messenger");
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file).toString()));
                    startActivity(Intent.createChooser(intent, "Share with"));
                } else if (isAppAvailable(getApplicationContext(), "org.thunderdog.challegram")) {
                    Log.d(TAG, "onClick: flag-*3");
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.setPackage("org.thunderdog.challegram");
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file).toString()));
                    startActivity(Intent.createChooser(intent, "Share with"));
                } else {
                    Log.d(TAG, "onClick: flag-*4");
                    Utility.toastShort(this, "Telegram not Installed");
                }
            } else if (v == share_at) {
                File file;
                if (!mVideoType.equals("")) {
                    file = new File(smFinal);
                } else {
                    file = new File(Final);
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("vnd.android.cursor.dir/email");
                String to[] = {};
                intent.putExtra(Intent.EXTRA_EMAIL, to);
                // the attachment
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file));
                // the mail subject
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                startActivity(Intent.createChooser(intent, "Send email..."));
            } else if (v == share_more) {
                File file;
                if (!mVideoType.equals("")) {
                    file = new File(smFinal);
                } else {
                    file = new File(Final);
                }
                Intent share = new Intent(Intent.ACTION_SEND);
                if (new File(Final).exists()) {
                    share.setType("application/mp4");
                    share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file));
                    share.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
                    share.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
                    startActivity(Intent.createChooser(share, "Share File"));
                }
            } else if (v == back) {
                finish();
            }
        } catch (Exception k) {
            k.printStackTrace();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * becomes false.
     */
    private boolean isAppAvailable(Context context, String appName) {
        Log.d(TAG, "isAppAvailable: flag-00");
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(appName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Only when every requested permission was granted is the change-image click replayed to open
     * the picker. An empty result array or any denial leaves the screen as it is.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == CODE_PERMISSION_EXTERNAL_STORAGE) {
            if (grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                // Permission Granted
                txtChangeImage.performClick();
            }
        }
    }

    /**
     * Handles four request codes: 222 delivers an mp4 path into smFinal, the folder picker copies
     * the video out, the image picker starts a square crop, and 69 loads the crop output as the
     * new cover.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        Log.d(TAG, "onActivityResult: flag-00");
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 222) {
            if (resultCode == RESULT_OK) {
                // smGoSend(false) skips recording a use with Audio2ClipLimitController.
                smFinal = data.getStringExtra("mp4_path");
                smGoSend(false);

            }

        } else if (requestCode == REQUEST_DIRECTORY && resultCode == -1) {
            // resultCode -1 is Activity.RESULT_OK. The copy is named with the pattern
            // yyyy_MM_dd_HH.mm.ss plus ".mp4", and Final is switched to it so later shares use the
            // copy.
            Log.d(TAG, "onActivityResult: flag-DD:01");
            try {
                String newDir = data.getExtras().getString("data");
                Log.d(TAG, "onActivityResult: flag-DD:02_folderLocation:    " + newDir);
                Log.d(TAG, "onActivityResult: flag-DD:03_Final:     " + Final);
                File newFile = new File(Final);
                newDir = newDir + "/Sonora Music Clip_" + new SimpleDateFormat("yyyy_MM_dd_HH.mm.ss").format(new Date()) + ".mp4";
                Log.d(TAG, "onActivityResult: flag-DD:04");
                Utility.copyFile(newFile, new File(newDir));
                Final = newDir;
                Log.d(TAG, "onActivityResult: flag-DD:05");
                Utility.notifyNewMediaSaved(this, newDir);
                Log.d(TAG, "onActivityResult: flag-DD:06");
                copyFile(newFile, new File(newDir));
                Log.d(TAG, "onActivityResult: flag-DD:07");
                Toast.makeText(this, "File Saved!", Toast.LENGTH_SHORT).show();


            } catch (final Exception e) {
                e.printStackTrace();
                String excep = e.getMessage();
                // Any failure during the copy, including a missing extra, ends with this toast.
                // Final may already point at the new path by then.
                Utility.toastLong(this, "Failed to save video!");
            }
        } else if (requestCode == CODE_SELECT_IMAGE && resultCode == RESULT_OK) {
            Uri img = data.getData();

            Log.d(TAG, "onActivityResult: flag-uri: " + img);

            Log.d(TAG, "onActivityResult: flag-uri: " + GsonManager.gsonDefault.toJson(img));

            // A picker result without a data URI is ignored.
            if (img == null)
                return;

            //Crop Here
            String path2 = Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/p/";
            File p_dir2 = new File(path2);
            if (!p_dir2.exists())
                p_dir2.mkdirs();
            // Each crop gets a new file named with the current time in milliseconds, so earlier
            // crops stay untouched. The delete only matters if that name already exists.
            File croppedImage = new File(p_dir2, "cropped_image" + new Date().getTime() + ".jpg");

            if (croppedImage.exists())
                croppedImage.delete();

            // The crop is fixed to a 1:1 aspect and at most 600 by 600 pixels. UCrop delivers its
            // result back to onActivityResult.
            UCrop.of(img, Uri.fromFile(croppedImage))
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(600, 600)
                    .start(ActivityAudio2Clip.this);

        } else if (requestCode == 69 && resultCode == RESULT_OK) {
            // Glide shows the cropped image in imgCover while the listener keeps copies for the
            // generators and the blur.
            Log.d(TAG, "onActivityResult: flag-cropResult");
            final Uri result_uri = UCrop.getOutput(data);

            Glide.with(this).asBitmap().addListener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    if (e != null)
                        e.printStackTrace();

                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    if (bitmap == null)
                        return false;

                    // 80% copy; 600 by 600 becomes 480 by 480.
                    mCoverBmp = Bitmap.createScaledBitmap(bitmap, (int) (0.8f * bitmap.getWidth()), (int) (0.8f * bitmap.getHeight()), true);

                    ExecutorUtils.startAsyncTask(new AsyncImageBlur(ActivityAudio2Clip.this, 0, imgCover, bitmap));

                    try {

                        // newImageFile makes coverPath return the cropped file from now on. The
                        // URI's path is used directly because UCrop was given a file URI.
                        newImageFile = new File(Objects.requireNonNull(Objects.requireNonNull(result_uri).getPath()));


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Returning false lets Glide still put the image into imgCover itself.
                    return false;
                }
            }).load(result_uri).into(imgCover);

        }
    }

    /**
     * Back finishes the activity directly. During slow generation, onKeyDown and onKeyUp intercept
     * the key first.
     */
    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed: flag-00");
        finish();
    }

    /**
     * Chooses the generation route and first fetches any missing template. Templates use
     * OfflineGenerator for low quality and FrameGenerator otherwise. The FFmpeg route needs
     * ev2.mp4 when the ending video is on, and for round also the loop and the time bar. Each
     * missing file starts one DownloadLoopVideoFromURL, whose successful onPostExecute calls
     * goSave again, so the checks repeat until every file exists and goProcess runs.
     */
    private void goSave() {
        Log.d(TAG, "goSave: flag-00");

        pDialog.setProgress(0);

        if (!mVideoType.equals("")) {
            if (mQuality.equals("low")) {
                fastGenerateVideo();
            } else {
                slowGenerateVideo();
            }
        } else if (switch_ending_video.isChecked()) {
            // The ending video is checked first; once it is present, round still needs its loop
            // and then its time bar.
            if (false == new File(EndVideo).exists()) {
                new DownloadLoopVideoFromURL("endvideo").execute(ENDINGVIDEO);

            } else if (layoutRound.getTag().toString().contentEquals("1")) {
                if (false == new File(LoopVideo).exists()) {
                    if (VIPController.isVIP(this)) {
                        new DownloadLoopVideoFromURL("newloopvip").execute(NEWLOOP_VIP);
                    } else {
                        new DownloadLoopVideoFromURL("newloop").execute(NEWLOOP);
                    }
                } else if (!new File(TimeBar).exists()) {
                    new DownloadLoopVideoFromURL("timebar").execute(DURATIONONLY);
                } else {
                    goProcess();
                }
            } else {
                goProcess();
            }
        } else if (layoutRound.getTag().toString().contentEquals("1")) {
            if (false == new File(LoopVideo).exists()) {
                //Round Template
                if (VIPController.isVIP(this)) {
                    new DownloadLoopVideoFromURL("newloopvip").execute(NEWLOOP_VIP);
                } else {
                    new DownloadLoopVideoFromURL("newloop").execute(NEWLOOP);
                }
                //TimeBar Selected Duration
            } else if (!new File(TimeBar).exists()) {
                new DownloadLoopVideoFromURL("timebar").execute(DURATIONONLY);
            } else {
                goProcess();
            }
        } else {
            goProcess();
        }
    }

    /**
     * Starts the FFmpeg chain after resetting the progress state. It computes iTime from the pins
     * and, when that differs from DURATION, first cuts the song to the selected range with stream
     * copy, then hands the cut file to ExERProc for round or ExEProc otherwise.
     */
    private void goProcess() {
        Log.d(TAG, "goProcess: flag-00");

        //check ffmpeg
        if (FFmpegHelper.isSupported()) {
            //Show Progress Part And Start The Process
            progressBar.setProgress(0);
            progressBar.setText("0");
            state = 0;
            // Span in seconds; pins 30 and 90 give 60.
            iTime = rangeBar1.getRightIndex() - rangeBar1.getLeftIndex();
            if (layoutRound.getTag().toString().contentEquals("1")) {
                // Round spans that are multiples of 15 give 5 and others 3; story and square give
                // 1; the ending video adds 1.
                if (iTime % 15 == 0) {
                    plexer = 5;
                } else {
                    plexer = 3;
                }
            } else if (layoutStory.getTag().toString().contentEquals("1") || layoutSquare.getTag().toString().contentEquals("1")) {
                plexer = 1;
            }
            if (switch_ending_video.isChecked()) {
                plexer = plexer + 1;
            }

            // A new run starts uncancelled, so its onFinish callbacks go on to the next step.
            iscnsel = false;
            progressBar.setProgress(0);
            layoutProcess.setVisibility(View.VISIBLE);

            //Music Part : Creating Along with Times
            String path_music = musicPath();
            //if Time Selected not as It is - Make new Music File With New Duration
            if (iTime != DURATION) {
                // The temp file is temp_ plus the post id plus the music's suffix. It is deleted
                // first because this command has no -y flag to overwrite an existing output.
                String _Download_Link = path_music;
                int extensionIndex = _Download_Link.lastIndexOf(46);
                String mp3 = _Download_Link.substring(extensionIndex);
                String path_temp_music = Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/m/" + "temp_" + selectedMedia.getPostId() + mp3;

                File mp = new File(path_temp_music);
                if (mp.exists()) {
                    mp.delete();
                }
                int start_time = rangeBar1.getLeftIndex();
                int lengthtime = rangeBar1.getRightIndex() - rangeBar1.getLeftIndex();
                Log.d(TAG, "goProcess: flag-*: start: " + start_time + " end: " + lengthtime);
                // -ss comes before -i, so FFmpeg seeks within the input; -t is the length in
                // seconds and -acodec copy keeps the audio without re-encoding. Example: pins 42
                // and 72 give a start at 42 s and -t 30.
                String startTime = Utility.convertSecondsToFFmpegDuration(start_time);
                Log.d(TAG, "goProcess: flag-*: startFormatted: " + startTime);
                //Now Making Music Cut
                String[] cmd = new String[]{"-ss", startTime, "-t", String.valueOf(lengthtime), "-i", path_music, "-acodec", "copy", path_temp_music};
                Log.d(TAG, "goProcess: flag-cmd:\n" + Arrays.toString(cmd));
                ffmpegHelper = new FFmpegHelper(cmd, new FFmpegHelperListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(String message, int generatedTime) {
                        try {
                            Log.d("FFmpegHelperListener", "goProcess: onProgress: generatedTime: " + generatedTime);
                            // Percent = generated ms / 1000 / span seconds * 100; 15000 ms of a 60
                            // s span gives 25. That value is mapped into the window from
                            // totalPercentage to totalPercentage + 10, capped at 100. The bar
                            // changes only when Utility.equalsEstimating accepts the new value
                            // with PERCENTAGE_TOLERANCE.
                            int percentage = (int) (1f * generatedTime / 1000 / (rangeBar1.getRightIndex() - rangeBar1.getLeftIndex()) * 100);
                            Log.d("FFmpegHelperListener", "goProcess: onProgress: percentage: " + percentage);
                            percentage = Utility.mapIntValue(percentage, 0, 100, totalPercentage, Math.min(totalPercentage + 10, 100));
                            Log.d("FFmpegHelperListener", "goProcess: onProgress: percentagePrime: " + percentage);
                            if (!Utility.equalsEstimating((int) progressBar.getProgress(), percentage, PERCENTAGE_TOLERANCE))
                                return;
                            progressBar.setProgress(percentage);
                            progressBar.setText(String.valueOf(percentage));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(String message) {
                        // Round continues with the loop concatenation; other layouts go straight
                        // to composing and encoding.
                        if (layoutRound.getTag().toString().contentEquals("1")) {
                            ExERProc(path_temp_music);
                        } else {
                            ExEProc(path_temp_music);
                        }

                        // The cut earns the first 10 points of the bar.
                        totalPercentage += 10;
                        progressBar.setProgress(totalPercentage);
                        progressBar.setText(String.valueOf(totalPercentage));

                    }

                    @Override
                    public void onFailure(String message) {

                    }

                    @Override
                    public void onFinish() {

                    }
                }).execute();
            } else {
                // When the span equals DURATION, the original file goes to ExEProc without a cut.
                ExEProc(path_music);
            }
        } else {
            // Devices where FFmpegHelper reports no support get a toast and the screen closes.
            Toast.makeText(this, "Your Device is Not Support This Action", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    //StoryMode
    private Bitmap mergeBitmap(Bitmap frontBitmap, Bitmap backBitmap) {
        Log.d(TAG, "mergeBitmap: flag-00");
        Bitmap bitmap = Bitmap.createBitmap(frontBitmap.getWidth(), frontBitmap.getHeight(), frontBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(backBitmap, 0, 0, null);
        canvas.drawBitmap(frontBitmap, new Matrix(), null);
        return bitmap;
    }

    /**
     * Mirrors horizontally, then rotates by angle; createBitmap with a matrix moves the result
     * back to positive coordinates. With 180 the output is the source flipped top to bottom, which
     * the story layout uses as a reflection.
     */
    public static Bitmap RotateBitmap(Bitmap source, float angle) {
        Log.d(TAG, "RotateBitmap: flag-00");
        Bitmap retVal;

        Matrix matrix = new Matrix();
        matrix.preScale(-1, 1);
        matrix.postRotate(angle);
        retVal = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

        return retVal;
    }

    //For roundCorner
    public Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
        Log.d(TAG, "getRoundedCornerBitmap: flag-00");
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = pixels;


        paint.setAntiAlias(true);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);


        return output;
    }

    /**
     * Round step two: builds the moving background by concatenating d copies of LoopVideo into
     * result_temp.mp4 with the concat filter, video only, where d = iTime / 15 + 1; 60 s gives 5
     * and 40 s gives 3. On success LoopVideo2 points at that file, and the chain goes to
     * makeTimeBar when iTime is a multiple of 15, otherwise straight to ExEProc.
     */
    private void ExERProc(final String path_music) {
        Log.d(TAG, "ExERProc: flag-00");
        int d = iTime / 15 + 1;

        String path_out = Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/v/result_temp.mp4";
        File zz = new File(path_out);
        if (zz.exists()) {
            zz.delete();
        }
        List cmd0 = new ArrayList();
        for (int i = 0; i < d; i++) {
            cmd0.add("-i");
            cmd0.add(LoopVideo);
        }
        // One video stream per input; for d = 3 the filter is
        // [0:v:0][1:v:0][2:v:0]concat=n=3[outv].
        String filter = "";
        for (int i = 0; i < d; i++) {
            filter = filter + "[" + i + ":v:0]";
        }
        filter = filter + "concat=n=" + d + "[outv]";
        cmd0.add("-filter_complex");
        cmd0.add(filter);
        cmd0.add("-map");
        cmd0.add("[outv]");
        cmd0.add("-y");
        cmd0.add("-preset");
        cmd0.add("ultrafast");
        cmd0.add("-strict");
        cmd0.add("-2");
        cmd0.add(path_out);
        String[] ccc0 = new String[cmd0.size()];
        cmd0.toArray(ccc0);

        // state counts the FFmpeg steps started in this run; each step adds one before it
        // executes.
        state = state + 1;
        ffmpegHelper = new FFmpegHelper(ccc0, new FFmpegHelperListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(String message, int generatedTime) {
                try {
                    Log.d("FFmpegHelperListener", "onProgress: ExERProc: generatedTime: " + generatedTime);
                    int percentage = (int) (1f * generatedTime / 1000 / (rangeBar1.getRightIndex() - rangeBar1.getLeftIndex()) * 100);

                    Log.d("FFmpegHelperListener", "onProgress: ExERProc: percentage: " + percentage);

                    // This step's window is 20 points.
                    percentage = Utility.mapIntValue(percentage, 0, 100, totalPercentage, Math.min(totalPercentage + 20, 100));
                    Log.d("FFmpegHelperListener", "onProgress: ExERProc: percentagePrime: " + percentage);
                    if (!Utility.equalsEstimating((int) progressBar.getProgress(), percentage, PERCENTAGE_TOLERANCE))
                        return;
                    progressBar.setProgress(percentage);
                    progressBar.setText(String.valueOf(percentage));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(String message) {
                LoopVideo2 = path_out;

                totalPercentage += 20;
                progressBar.setProgress(totalPercentage);
                progressBar.setText(String.valueOf(totalPercentage));

                if (iTime % 15 == 0) {
                    makeTimeBar(path_music);
                } else {
                    ExEProc(path_music);
                }
            }

            @Override
            public void onFailure(String message) {
                // Any FFmpeg failure cancels the whole run and closes the screen.
                cancelProcess();
            }

            @Override
            public void onFinish() {

            }
        }).execute();
    }

    /**
     * Round step three, only for spans that are multiples of 15: stretches the time-bar clip in
     * time by d = iTime / 15 using setpts, writing time_temp.flv; 60 s gives setpts=4.0*PTS. The
     * next step is started from onFinish, not onSuccess.
     */
    private void makeTimeBar(final String path_music) {
        Log.d(TAG, "makeTimeBar: flag-00");
        List cmd0 = new ArrayList();
        String path_out = Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/v/time_temp.flv";

        File zz = new File(path_out);
        if (zz.exists()) {
            zz.delete();
        }

        int d = iTime / 15;
        cmd0.add("-i");
        cmd0.add(TimeBar);
        cmd0.add("-filter:v");
        cmd0.add("setpts=" + d + ".0*PTS");
        cmd0.add("-preset");
        cmd0.add("ultrafast");
        cmd0.add("-strict");
        cmd0.add("-2");
        cmd0.add(path_out);
        String[] ccc0 = new String[cmd0.size()];
        cmd0.toArray(ccc0);

        final int per = 100 / plexer;
        state = state + 1;
        ffmpegHelper = new FFmpegHelper(ccc0, new FFmpegHelperListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(String message, int generatedTime) {
                float timeTaken = generatedTime / 1000f;
                try {
                    int percentage = (int) (1f * timeTaken / (rangeBar1.getRightIndex() - rangeBar1.getLeftIndex()) * 100);

                    Log.d("FFmpegHelperListener", "onProgress: makeTimeBar: percentage: " + percentage);

                    percentage = Utility.mapIntValue(percentage, 0, 100, totalPercentage, Math.min(totalPercentage + 10, 100));

                    Log.d("FFmpegHelperListener", "onProgress: makeTimeBar: percentagePrime: " + percentage);

                    if (!Utility.equalsEstimating((int) progressBar.getProgress(), percentage, PERCENTAGE_TOLERANCE))
                        return;
                    progressBar.setProgress(percentage);
                    progressBar.setText(String.valueOf(percentage));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(String message) {

            }

            @Override
            public void onFailure(String message) {
                cancelProcess();
            }

            @Override
            public void onFinish() {
                // iscnsel, set by cancelProcess from onFailure, stops the chain here.
                if (iscnsel)
                    return;
                totalPercentage += 10;
                progressBar.setProgress(totalPercentage);
                progressBar.setText(String.valueOf(totalPercentage));

                // last_per_filter2 reads the stretched bar from TimeBarFLV, so it is set before
                // that call.
                TimeBarFLV = path_out;
                last_per_filter2(path_music);
            }
        }).execute();
    }

    /**
     * Round step four: overlays the stretched time bar at 0.3 alpha on the concatenated loop, both
     * restarted at time 0 and scaled to 640x640, stopping at the shorter input. It writes
     * result4.mp4, then LoopVideo2 points at it and ExEProc runs.
     */
    private void last_per_filter2(final String path_music) {
        Log.d(TAG, "last_per_filter2: flag-00");
        String path_out2 = Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/v/result4.mp4";

        File zz2 = new File(path_out2);
        if (zz2.exists()) {
            zz2.delete();
        }

        List cmd2 = new ArrayList();
        cmd2.add("-i");
        cmd2.add(LoopVideo2);
        cmd2.add("-i");
        cmd2.add(TimeBarFLV);
        cmd2.add("-filter_complex");
        cmd2.add("[0:v]setpts=PTS-STARTPTS, scale=640x640[top];[1:v]setpts=PTS-STARTPTS, scale=640x640,format=yuva420p,colorchannelmixer=aa=0.3[bottom];[top][bottom]overlay=shortest=1");
        cmd2.add("-preset");
        cmd2.add("ultrafast");
        cmd2.add("-strict");
        cmd2.add("-2");
        cmd2.add(path_out2);
        final int per = 100 / plexer;
        state = state + 1;
        String[] ccc2 = new String[cmd2.size()];
        cmd2.toArray(ccc2);
        ffmpegHelper = new FFmpegHelper(ccc2, new FFmpegHelperListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(String message, int generatedTime) {
                float timeTaken = generatedTime / 1000f;
                try {
                    int percentage = (int) (1f * timeTaken / (rangeBar1.getRightIndex() - rangeBar1.getLeftIndex()) * 100);
                    Log.d("FFmpegHelperListener", "onProgress: ExERProc: percentage: " + percentage);
                    percentage = Utility.mapIntValue(percentage, 0, 100, totalPercentage, Math.min(totalPercentage + 10, 100));
                    Log.d("FFmpegHelperListener", "onProgress: ExERProc: percentagePrime: " + percentage);
                    if (!Utility.equalsEstimating((int) progressBar.getProgress(), percentage, PERCENTAGE_TOLERANCE))
                        return;
                    progressBar.setProgress(percentage);
                    progressBar.setText(String.valueOf(percentage));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(String message) {
                totalPercentage += 10;
                progressBar.setProgress(totalPercentage);
                progressBar.setText(String.valueOf(totalPercentage));

                // ExEProc uses LoopVideo2 as its video input for round, so it now gets the loop
                // with the time bar.
                LoopVideo2 = path_out2;
                ExEProc(path_music);

            }

            @Override
            public void onFailure(String message) {
                cancelProcess();
            }

            @Override
            public void onFinish() {

            }
        }).execute();
    }

    /**
     * Builds the still layer for the selected layout, then encodes it with the music into
     * v/result.mp4. Story composes a 1080x1920 JPEG, square a handle-labelled JPEG, and round a
     * PNG with a round cover and handles; an I/O error leaves path_cover at its last written
     * value. The encode's onFinish adds its share and continues to last_per_filter for round,
     * last_filter for the ending video, or goSend.
     */
    private void ExEProc(String path_music) {
        Log.d(TAG, "ExEProc: flag-00");
        String path_cover = coverPath();
        // The cover must already be on disk. If its download has not finished, the user is told to
        // wait and nothing starts.
        if (!new File(path_cover).exists()) {
            Toast.makeText(this, "Wait few minutes to download_link imgCover", Toast.LENGTH_SHORT).show();
            return;
        }

        if (path_cover != null) {

            if (layoutStory.getTag().toString().contentEquals("1")) {
                // Story: the background resource is the front in mergeBitmap, so the merged image
                // takes its size.
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.bg1080);

                Bitmap bmp2 = BitmapFactory.decodeFile(path_cover);
                Bitmap mergedbmp = mergeBitmap(bmp, bmp2);

                FileOutputStream fos = null;
                try {
                    String path_merged = Utility.getExternalApplicationAudio2ClipDirectory(this).toString() + "/p/result.jpg";

                    fos = new FileOutputStream(path_merged);

                    mergedbmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                    path_cover = path_merged;

                    Bitmap bm = BitmapFactory.decodeFile(path_cover);

                    List<WatermarkText> watermarkTexts = new ArrayList<WatermarkText>();
                    List<WatermarkImage> watermarkImages = new ArrayList<WatermarkImage>();

                    //Scalling bitmap
                    Bitmap bmScalling = Bitmap.createScaledBitmap(bmp2, 1080, 1920, true);
                    Bitmap bmg = Utility.fastBlur(bmScalling, 0.1f, 20);

                    WatermarkImage watermark1 = new WatermarkImage(bmg)
                            .setPositionX(0.0)
                            .setPositionY(0.0)
                            .setImageAlpha(255)
                            .setSize(1.0);

                    watermarkImages.add(watermark1);

                    // Layers are drawn in the order added: blurred backdrop, the cover at 80% size
                    // near the top, a faint flipped reflection below it at alpha 50, the story
                    // frame, and a logo for non-VIP users.
                    WatermarkImage watermark2 = new WatermarkImage(bmp2)
                            .setPositionX(0.1)
                            .setPositionY(0.06)
                            .setImageAlpha(240)
                            .setSize(0.8);

                    watermarkImages.add(watermark2);

                    WatermarkImage watermark3 = new WatermarkImage(RotateBitmap(bmp2, 180f))
                            .setPositionX(0.1)
                            .setPositionY(0.5)
                            .setImageAlpha(50)
                            .setSize(0.8);

                    watermarkImages.add(watermark3);

                    WatermarkImage watermark4 = new WatermarkImage(this, R.drawable.story)
                            .setPositionX(0.0)
                            .setPositionY(0.0)
                            .setImageAlpha(255)
                            .setSize(1.0);

                    watermarkImages.add(watermark4);

                    if (!VIPController.isVIP(this)) {
                        WatermarkImage watermark5 = new WatermarkImage(this, R.drawable.s1080logo)
                                .setPositionX(0.25)
                                .setPositionY(0.69)
                                .setImageAlpha(255)
                                .setSize(0.50);
                        watermarkImages.add(watermark5);
                    }

                    if (watermarkImages.size() > 0) {

                        Bitmap outputImage = WatermarkBuilder.create(this, bm)
                                .loadWatermarkTexts(watermarkTexts)
                                .loadWatermarkImages(watermarkImages)
                                .getWatermark()
                                .getOutputImage();

                        //overWright into path_cover
                        String path_res = Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/p/result.jpg";

                        //Write Image
                        fos = new FileOutputStream(path_res);

                        outputImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                        path_cover = path_res;
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (layoutSquare.getTag().toString().contentEquals("1")) {
                // Square: the base is the cover scaled to 2560x2560, overlaid with a blurred
                // full-frame cover, the cover inset at 0.04 with size 0.92, and handle rows.
                Bitmap bmp = BitmapFactory.decodeFile(path_cover);
                Bitmap bmp2 = BitmapFactory.decodeResource(getResources(), R.drawable.bg640);
                Bitmap mergedbmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(mergedbmp);
                canvas.drawBitmap(bmp2, 10, 10, null);


                FileOutputStream fos = null;
                try {
                    String path_copy = Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/p/result.jpg";
                    fos = new FileOutputStream(path_copy);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    path_cover = path_copy;
                    Bitmap b = BitmapFactory.decodeFile(path_cover);
                    Bitmap b2 = BitmapFactory.decodeFile(path_cover);

                    Bitmap b3 = Bitmap.createScaledBitmap(b, 2560, 2560, false);


                    List<WatermarkText> watermarkTexts = new ArrayList<WatermarkText>();
                    List<WatermarkImage> watermarkImages = new ArrayList<WatermarkImage>();

                    Bitmap bmg = Utility.fastBlur(bmp, 0.1f, 20);

                    WatermarkImage watermark1 = new WatermarkImage(bmg)
                            .setPositionX(0.0)
                            .setPositionY(0.0)
                            .setImageAlpha(255)
                            .setSize(1.0);

                    watermarkImages.add(watermark1);

                    WatermarkImage watermark0 = new WatermarkImage(b2)
                            .setPositionX(0.04)
                            .setPositionY(0.04)
                            .setImageAlpha(255)
                            .setSize(0.92);


                    watermarkImages.add(watermark0);

                    // Handle rows stack upward from y 0.94 in steps of 0.05, in the order
                    // Telegram, Instagram, Facebook, then the hashtag without an icon. For
                    // example, Telegram and hashtag filled put Telegram at 0.94 and the hashtag at
                    // 0.89. Blank or whitespace-only fields are skipped.
                    float lastY = 0.94f;
                    if (pg_telegram.getText().toString().trim().length() > 0) {

                        WatermarkText watermarkText0 = new WatermarkText(pg_telegram.getText().toString())
                                .setPositionX(0.08)
                                .setPositionY(lastY)
                                .setTextColor(Color.WHITE)
                                .setTextShadow(0.1f, 5, 5, Color.BLACK)
                                .setTextSize(20)
                                .setTextAlpha(255);

                        WatermarkImage watermark6 = new WatermarkImage(this, R.drawable.ic_telegram_audio_2_clip)
                                .setPositionX(0.02)
                                .setPositionY(lastY)
                                .setImageAlpha(255)
                                .setSize(0.04);

                        watermarkTexts.add(watermarkText0);
                        watermarkImages.add(watermark6);
                        lastY -= 0.05;
                    }
                    if (pg_instagram.getText().toString().trim().length() > 0) {

                        WatermarkText watermarkText0 = new WatermarkText(pg_instagram.getText().toString())
                                .setPositionX(0.08)
                                .setPositionY(lastY)
                                .setTextColor(Color.WHITE)
                                .setTextShadow(0.1f, 5, 5, Color.BLACK)
                                .setTextSize(20)
                                .setTextAlpha(255);


                        WatermarkImage watermark6 = new WatermarkImage(this, R.drawable.ic_instagram_audio_2_clip)
                                .setPositionX(0.02)
                                .setPositionY(lastY)
                                .setImageAlpha(255)
                                .setSize(0.04);

                        watermarkTexts.add(watermarkText0);
                        watermarkImages.add(watermark6);
                        lastY -= 0.05;
                    }
                    if (pg_facebook.getText().toString().trim().length() > 0) {

                        WatermarkText watermarkText0 = new WatermarkText(pg_facebook.getText().toString())
                                .setPositionX(0.08)
                                .setPositionY(lastY)
                                .setTextColor(Color.WHITE)
                                .setTextShadow(0.1f, 5, 5, Color.BLACK)
                                .setTextSize(20)
                                .setTextAlpha(255);


                        WatermarkImage watermark6 = new WatermarkImage(this, R.drawable.f_share_icon)
                                .setPositionX(0.02)
                                .setPositionY(lastY)
                                .setImageAlpha(255)
                                .setSize(0.04);

                        watermarkTexts.add(watermarkText0);
                        watermarkImages.add(watermark6);
                        lastY -= 0.05;
                    }
                    if (hashtag.getText().toString().trim().length() > 0) {
                        WatermarkText watermarkText0 = new WatermarkText(hashtag.getText().toString())
                                .setPositionX(0.02)
                                .setPositionY(lastY)
                                .setTextColor(Color.WHITE)
                                .setTextShadow(0.1f, 5, 5, Color.BLACK)
                                .setTextSize(20)
                                .setTextAlpha(255);

                        watermarkTexts.add(watermarkText0);
                    }
                    // Non-VIP output gets a logo at alpha 107 toward the lower right.
                    if (!VIPController.isVIP(this)) {
                        WatermarkImage watermark5 = new WatermarkImage(this, R.drawable.s640logo)
                                .setPositionX(0.74)
                                .setPositionY(0.88f)
                                .setImageAlpha(107)
                                .setSize(0.20);

                        watermarkImages.add(watermark5);
                    }
                    //createWatermark
                    if (watermarkImages.size() > 0) {
                        Bitmap outputImage = WatermarkBuilder.create(this, b3)
                                .loadWatermarkTexts(watermarkTexts)
                                .loadWatermarkImages(watermarkImages)
                                .getWatermark()
                                .getOutputImage();

                        //overWright into path_cover
                        String path_res = Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/p/result.jpg";

                        //Write Image
                        fos = new FileOutputStream(path_res);

                        outputImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                        path_cover = path_res;

                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (layoutRound.getTag().toString().contentEquals("1")) {
                // Round: the background resource, scaled to 2560x2560, carries a round cover at
                // 0.024 with size 0.203 and small handle rows beneath it, starting at y 0.23 and
                // moving up in steps of 0.013.
                try {
                    Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.ibg640);
                    bm = Bitmap.createScaledBitmap(bm, 2560, 2560, false);

                    Bitmap root = BitmapFactory.decodeFile(path_cover);

                    Bitmap roundbmp = getRoundedCornerBitmap(root, root.getWidth());

                    List<WatermarkText> watermarkTexts = new ArrayList<WatermarkText>();
                    List<WatermarkImage> watermarkImages = new ArrayList<WatermarkImage>();


                    WatermarkImage watermark1 = new WatermarkImage(roundbmp)
                            .setPositionX(0.024)
                            .setPositionY(0.024)
                            .setImageAlpha(255)
                            .setSize(0.203);


                    watermarkImages.add(watermark1);
                    float lastY = 0.23f;

                    if (pg_telegram.getText().toString().trim().length() > 0) {

                        WatermarkText watermarkText0 = new WatermarkText(pg_telegram.getText().toString())
                                .setPositionX(0.02)
                                .setPositionY(lastY)
                                .setTextColor(Color.WHITE)
                                .setTextShadow(0.1f, 2, 2, Color.BLACK)
                                .setTextSize(5)
                                .setTextAlpha(255);

                        WatermarkImage watermark6 = new WatermarkImage(this, R.drawable.ic_telegram_audio_2_clip)
                                .setPositionX(0.01)
                                .setPositionY(lastY)
                                .setImageAlpha(255)
                                .setSize(0.009);

                        watermarkTexts.add(watermarkText0);
                        watermarkImages.add(watermark6);
                        lastY -= 0.013;

                    }
                    if (pg_instagram.getText().toString().trim().length() > 0) {

                        WatermarkText watermarkText0 = new WatermarkText(pg_instagram.getText().toString())
                                .setPositionX(0.02)
                                .setPositionY(lastY)
                                .setTextColor(Color.WHITE)
                                .setTextShadow(0.1f, 2, 2, Color.BLACK)
                                .setTextSize(5)
                                .setTextAlpha(255);


                        WatermarkImage watermark6 = new WatermarkImage(this, R.drawable.ic_instagram_audio_2_clip)
                                .setPositionX(0.01)
                                .setPositionY(lastY)
                                .setImageAlpha(255)
                                .setSize(0.009);

                        watermarkTexts.add(watermarkText0);
                        watermarkImages.add(watermark6);
                        lastY -= 0.013;
                    }
                    if (pg_facebook.getText().toString().trim().length() > 0) {

                        WatermarkText watermarkText0 = new WatermarkText(pg_facebook.getText().toString())
                                .setPositionX(0.02)
                                .setPositionY(lastY)
                                .setTextColor(Color.WHITE)
                                .setTextShadow(0.1f, 2, 2, Color.BLACK)
                                .setTextSize(5)
                                .setTextAlpha(255);


                        WatermarkImage watermark6 = new WatermarkImage(this, R.drawable.f_share_icon)
                                .setPositionX(0.01)
                                .setPositionY(lastY)
                                .setImageAlpha(255)
                                .setSize(0.009);

                        watermarkTexts.add(watermarkText0);
                        watermarkImages.add(watermark6);
                        lastY -= 0.013;

                    }
                    if (hashtag.getText().toString().trim().length() > 0) {
                        WatermarkText watermarkText0 = new WatermarkText(hashtag.getText().toString())
                                .setPositionX(0.01)
                                .setPositionY(lastY)
                                .setTextColor(Color.WHITE)
                                .setTextShadow(0.1f, 2, 2, Color.BLACK)
                                .setTextSize(5)
                                .setTextAlpha(255);

                        watermarkTexts.add(watermarkText0);
                    }
                    if (watermarkImages.size() > 0) {
                        Bitmap outputImage = WatermarkBuilder.create(this, bm)
                                .loadWatermarkTexts(watermarkTexts)
                                .loadWatermarkImages(watermarkImages)
                                .getWatermark()
                                .getOutputImage();

                        //overWright into path_cover
                        String path_res = Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/p/result.png";

                        //Write Image
                        FileOutputStream fos = new FileOutputStream(path_res);

                        outputImage.compress(Bitmap.CompressFormat.PNG, 100, fos);

                        path_cover = path_res;

                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        // The encode below writes v/result.mp4 afresh on every run.
        String path_out = Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/v/result.mp4";
        File xx = new File(path_out);
        if (xx.exists()) {
            xx.delete();
        }

        // The tags decide channels and bitrate: stereo gives -ac 2, otherwise 1; low gives 700k,
        // medium 1700K and high 3200K, used for the target, minimum and maximum rate.
        String stereo = "1";
        if (layoutStereo.getTag().toString().contentEquals("1")) {
            stereo = "2";
        }
        quality = "700k";
        if (layoutMedium.getTag().toString().contentEquals("1")) {
            quality = "1700K";
        } else if (layoutHigh.getTag().toString().contentEquals("1")) {
            quality = "3200K";
        }

        List cmd = new ArrayList();
        // Round uses the processed loop video with the music as audio. Other layouts loop the
        // still image indefinitely (-loop 1 before its -i), and -shortest ends the output with the
        // music.
        if (layoutRound.getTag().toString().contentEquals("1")) {
            cmd.add("-i");
            cmd.add(LoopVideo2);
            cmd.add("-i");
            cmd.add(path_music);
        } else {
            cmd.add("-i");
            cmd.add(path_music);
            cmd.add("-loop");
            cmd.add("1");
            cmd.add("-i");
            cmd.add(path_cover);
        }

        cmd.add("-pix_fmt");
        cmd.add("yuv420p");
        cmd.add("-shortest");
        cmd.add("-preset");
        cmd.add("ultrafast");
        cmd.add("-strict");
        cmd.add("-2");
        cmd.add("-ac");
        cmd.add(stereo);
        cmd.add("-b:v");
        cmd.add(quality);
        cmd.add("-minrate");
        cmd.add(quality);
        cmd.add("-maxrate");
        cmd.add(quality);
        cmd.add("-bufsize");
        cmd.add("4M");
        cmd.add("-movflags");
        cmd.add("+faststart");
        // The Facebook preset copies the audio stream unchanged; the others re-encode it to AAC at
        // 160k.
        if (!layoutFacebook.getTag().toString().contentEquals("1")) {
            cmd.add("-c:a");
            cmd.add("aac");
            cmd.add("-b:a");
            cmd.add("160k");
        } else {
            cmd.add("-c:a");
            cmd.add("copy");
        }
        // The output is 1080:1920 for story and 640:640 otherwise.
        String size = "640:640";
        if (layoutStory.getTag().toString().contentEquals("1")) {
            size = "1080:1920";
        }
        // Fades are added here only for non-round layouts; round fades come later in
        // last_per_filter. The video fade-out starts at frame iTime * 25 and the audio fade-out at
        // iTime - 2 seconds, so 30 s gives frame 750 and 28 s.
        if (switch_fade_in.isChecked() && switch_fade_out.isChecked()) {
            if (!layoutRound.getTag().toString().contentEquals("1")) {
                cmd.add("-vf");
                cmd.add("fade=in:0:25,fade=out:" + (iTime * 25) + ":25,scale=" + size);
                cmd.add("-af");
                cmd.add("afade=in:st=0:d=2,afade=out:st=" + (iTime - 2) + ":d=2");
            }

        } else if (switch_fade_in.isChecked()) {
            if (!layoutRound.getTag().toString().contentEquals("1")) {
                cmd.add("-vf");
                cmd.add("fade=in:0:9,scale=".concat(size));
                cmd.add("-af");
                cmd.add("afade=in:st=0:d=2");
            }

        } else if (switch_fade_out.isChecked()) {
            if (!layoutRound.getTag().toString().contentEquals("1")) {
                cmd.add("-vf");
                cmd.add("fade=out:" + (iTime * 25) + ":9,scale=" + size);
                cmd.add("-af");
                cmd.add("afade=out:st=" + (iTime - 2) + ":d=2");
            }

        } else {
            // With no fade switch on, only scaling is applied, and in this branch round output is
            // scaled too.
            cmd.add("-vf");
            cmd.add("scale=".concat(size));

        }

        cmd.add(path_out);
        String[] ccc = new String[cmd.size()];
        cmd.toArray(ccc);

        final int per = 100 / plexer;
        state = state + 1;
        // This step's window is everything left, minus 10 for last_per_filter on round and minus
        // 10 for last_filter with the ending video, so the run ends at 100. Example, round with 60
        // s and ending video: cut 10 + concat 20 + time bar 10 + overlay 10 = 50; remaining 50
        // gives div2 30; then 80, 90 and 100.
        final int remaning = 100 - totalPercentage;
        int div = remaning;
        if (layoutRound.getTag().toString().contentEquals("1")) {
            div = remaning - 10;
        }
        if (switch_ending_video.isChecked()) {
            div -= 10;
        }
        final int div2 = div;
        Log.d(TAG, "ExEProc: cmd: " + Arrays.toString(ccc));
        // Copied into a final local because the anonymous listener can only capture effectively
        // final variables.
        final String path_cover2 = path_cover;
        ffmpegHelper = new FFmpegHelper(ccc, new FFmpegHelperListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(String message, int generatedTime) {
                try {
                    Log.d("FFmpegHelperListener", "onProgress: ExEProc: generatedTime: " + generatedTime);
                    int percentage = (int) (1f * generatedTime / 1000 / (rangeBar1.getRightIndex() - rangeBar1.getLeftIndex()) * 100);
                    Log.d("FFmpegHelperListener", "onProgress: ExEProc: percentage: " + percentage);
                    percentage = Utility.mapIntValue(percentage, 0, 100, totalPercentage, Math.min(totalPercentage + div2, 100));
                    Log.d("FFmpegHelperListener", "onProgress: ExEProc: percentagePrime: " + percentage);
                    if (!Utility.equalsEstimating((int) progressBar.getProgress(), percentage, PERCENTAGE_TOLERANCE))
                        return;
                    progressBar.setProgress(percentage);
                    progressBar.setText(String.valueOf(percentage));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(String message) {

            }

            @Override
            public void onFailure(String message) {
                cancelProcess();
            }

            @Override
            public void onFinish() {
                if (iscnsel)
                    return;
                totalPercentage += div2;
                progressBar.setProgress(totalPercentage);
                progressBar.setText(String.valueOf(totalPercentage));

                if (layoutRound.getTag().toString().contentEquals("1")) {
                    last_per_filter(path_out, path_cover2);
                } else if (switch_ending_video.isChecked()) {
                    last_filter(path_out);
                } else {
                    // Without round or the ending video, this encode is the finished video.
                    Final = path_out;
                    Utility.notifyNewMediaSaved(ActivityAudio2Clip.this, Final);
                    goSend();
                }
            }
        }).execute();
    }

    /**
     * Round step six: overlays the composed round image at 0:0 on the encoded video for t between
     * 0 and iTime and adds the fades that ExEProc skipped for round. It writes result3.mp4, then
     * continues to last_filter or goSend.
     */
    private void last_per_filter(String path_out, String path_cover) {
        Log.d(TAG, "last_per_filter: flag-00");
        String path_out2 = Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/v/result3.mp4";

        File zz2 = new File(path_out2);
        if (zz2.exists()) {
            zz2.delete();
        }

        List cmd2 = new ArrayList();
        cmd2.add("-i");
        cmd2.add(path_out);
        cmd2.add("-i");
        cmd2.add(path_cover);

        cmd2.add("-filter_complex");
        if (switch_fade_in.isChecked() && switch_fade_out.isChecked()) {
            // The video fade-out starts 40 frames earlier than in ExEProc; 60 s gives frame 1460.
            cmd2.add("[0:v][1:v] overlay=0:0:enable='between(t,0," + iTime + ")',fade=in:0:25,fade=out:" + (iTime * 25 - 40) + ":25");
            cmd2.add("-af");
            cmd2.add("afade=in:st=0:d=2,afade=out:st=" + (iTime - 2) + ":d=2");
        } else if (switch_fade_in.isChecked()) {
            cmd2.add("[0:v][1:v] overlay=0:0:enable='between(t,0," + iTime + ")'");
            cmd2.add("-af");
            cmd2.add("afade=in:st=0:d=2");
        } else if (switch_fade_out.isChecked()) {
            cmd2.add("[0:v][1:v] overlay=0:0:enable='between(t,0," + iTime + ")',fade=out:" + (iTime * 25 - 40) + ":25");
            cmd2.add("-af");
            cmd2.add("afade=out:st=" + (iTime - 2) + ":d=2");
        } else {
            cmd2.add("[0:v][1:v] overlay=0:0:enable='between(t,0," + iTime + ")'");

        }
        cmd2.add("-pix_fmt");
        cmd2.add("yuv420p");
        cmd2.add("-b:v");
        cmd2.add(quality);
        cmd2.add("-maxrate");
        cmd2.add(quality);
        cmd2.add("-minrate");
        cmd2.add(quality);
        cmd2.add("-bufsize");
        cmd2.add("2M");
        if (!layoutFacebook.getTag().toString().contentEquals("1")) {
            cmd2.add("-c:a");
            cmd2.add("aac");
            cmd2.add("-b:a");
            cmd2.add("160k");
        } else {
            cmd2.add("-c:a");
            cmd2.add("copy");
        }
        cmd2.add("-preset");
        cmd2.add("ultrafast");
        cmd2.add("-strict");
        cmd2.add("-2");

        cmd2.add(path_out2);

        String[] ccc2 = new String[cmd2.size()];

        cmd2.toArray(ccc2);
        final int per = 100 / plexer;
        state = state + 1;
        ffmpegHelper = new FFmpegHelper(ccc2, new FFmpegHelperListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(String message, int generatedTime) {
                try {
                    Log.d("FFmpegHelperListener", "onProgress: last_per_filter: generatedTime: " + generatedTime);
                    int percentage = (int) (1f * generatedTime / 1000 / (rangeBar1.getRightIndex() - rangeBar1.getLeftIndex()) * 100);
                    Log.d("FFmpegHelperListener", "onProgress: last_per_filter: percentage: " + percentage);
                    percentage = Utility.mapIntValue(percentage, 0, 100, totalPercentage, Math.min(totalPercentage + 10, 100));
                    Log.d("FFmpegHelperListener", "onProgress: last_per_filter: percentagePrime: " + percentage);
                    if (!Utility.equalsEstimating((int) progressBar.getProgress(), percentage, PERCENTAGE_TOLERANCE))
                        return;
                    progressBar.setProgress(percentage);
                    progressBar.setText(String.valueOf(percentage));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(String message) {

            }

            @Override
            public void onFailure(String message) {
                cancelProcess();
            }

            @Override
            public void onFinish() {
                if (iscnsel)
                    return;
                totalPercentage += 10;
                progressBar.setProgress(totalPercentage);
                progressBar.setText(String.valueOf(totalPercentage));
                if (switch_ending_video.isChecked()) {
                    last_filter(path_out2);
                } else {
                    Final = path_out2;
                    Utility.notifyNewMediaSaved(ActivityAudio2Clip.this, Final);
                    goSend();
                }
            }
        }).execute();
    }

    /**
     * Ending video: overlays EndVideo on the clip, shifted by -itsoffset iTime - 8 seconds; a 30 s
     * clip starts it at 22 s. -itsoffset sits before the second -i, so it shifts only that input.
     * The output is result2.mp4, then goSend runs.
     */
    private void last_filter(String path_out) {
        Log.d(TAG, "last_filter: flag-00");
        String path_out2 = Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/v/result2.mp4";

        File zz2 = new File(path_out2);
        if (zz2.exists()) {
            zz2.delete();
        }

        List cmd2 = new ArrayList();
        cmd2.add("-i");
        cmd2.add(path_out);
        cmd2.add("-itsoffset");
        cmd2.add(String.valueOf(iTime - 8));

        cmd2.add("-i");
        cmd2.add(EndVideo);
        cmd2.add("-filter_complex");
        cmd2.add("overlay");
        cmd2.add("-y");
        cmd2.add("-preset");
        cmd2.add("ultrafast");
        cmd2.add("-strict");
        cmd2.add("-2");
        cmd2.add("-b:v");
        cmd2.add(quality);
        cmd2.add("-maxrate");
        cmd2.add(quality);
        cmd2.add("-minrate");
        cmd2.add(quality);
        cmd2.add("-bufsize");
        cmd2.add("4M");
        if (!layoutFacebook.getTag().toString().contentEquals("1")) {
            cmd2.add("-c:a");
            cmd2.add("aac");
            cmd2.add("-b:a");
            cmd2.add("160k");
        } else {
            cmd2.add("-c:a");
            cmd2.add("copy");
        }
        cmd2.add(path_out2);

        String[] ccc2 = new String[cmd2.size()];
        cmd2.toArray(ccc2);


        final int per = 100 / plexer;
        state = state + 1;
        ffmpegHelper = new FFmpegHelper(ccc2, new FFmpegHelperListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(String message, int generatedTime) {
                try {
                    Log.d("FFmpegHelperListener", "onProgress: last_filter: generatedTime: " + generatedTime);
                    int percentage = (int) (1f * generatedTime / 1000 / (rangeBar1.getRightIndex() - rangeBar1.getLeftIndex()) * 100);
                    Log.d("FFmpegHelperListener", "onProgress: last_filter: percentage: " + percentage);
                    // The window runs to 100 because this is always the last FFmpeg step.
                    percentage = Utility.mapIntValue(percentage, 0, 100, totalPercentage, 100);
                    Log.d("FFmpegHelperListener", "onProgress: last_filter: percentagePrime: " + percentage);
                    if (!Utility.equalsEstimating((int) progressBar.getProgress(), percentage, PERCENTAGE_TOLERANCE))
                        return;
                    progressBar.setProgress(percentage);
                    progressBar.setText(String.valueOf(percentage));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(String message) {
                totalPercentage += 10;
                progressBar.setProgress(totalPercentage);
                progressBar.setText(String.valueOf(totalPercentage));

                // goSend moves this file out of the clip folder and repoints Final.
                Final = path_out2;
                goSend();
            }

            @Override
            public void onFailure(String message) {
                cancelProcess();
            }

            @Override
            public void onFinish() {

            }
        }).execute();
    }

    /**
     * Creates the parent folders and the target, then copies the whole source with
     * FileChannel.transferFrom. The output stream truncates existing content, and both channels
     * are closed in finally even when the transfer fails.
     */
    private void copyFile(File src, File dst) throws IOException {
        Log.d(TAG, "copyFile: flag-00");
        if (!dst.getParentFile().exists())
            dst.getParentFile().mkdirs();

        if (!dst.exists()) {
            dst.createNewFile();
        }

        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } finally {
            if (inChannel != null)
                inChannel.close();

            if (outChannel != null)
                outChannel.close();
        }
    }

    /**
     * Moves the finished video out of the clip folder into a timestamped file in a fixed folder
     * under DCIM, points Final at it and deletes the source. It then shows the rewarded ad: if
     * dismissed, the user gets a toast and the result stays hidden; otherwise the progress layout
     * gives way to the share panel and leftover intermediates are removed.
     */
    private void goSend() {
        Log.d(TAG, "goSend: flag-00");
        bottom_add_layout.setVisibility(View.VISIBLE);
        try {

            File newFile = new File(Final);

            String fileName = new SimpleDateFormat("yyyy_MM_dd_HH.mm.ss").format(new Date());

            String _newFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "Sonora Music Clip/Sonora Music Clip_" + fileName + ".mp4";

            Final = _newFile;

            Utility.notifyNewMediaSaved(this, _newFile);

            // The copy runs before the delete, so if the copy throws, the catch skips the delete
            // and the source is kept.
            copyFile(newFile, new File(_newFile));

            newFile.delete();

        } catch (final Exception e) {
            e.printStackTrace();
        }

        CoreAdsController.getInstance().showRewardedAdIfAvailable(this, respone -> {

            if (respone == RewardedAdResponse.DISMISSED) {
                Toast.makeText(this, "You need to watch the ad in order to continue...", Toast.LENGTH_SHORT).show();
                return;
            }

            android.util.Log.d(TAG, "goSend: flag-ASD");

            // Marks the run as finished so remaining onFinish callbacks stop.
            iscnsel = true;

            bottom_add_layout.setVisibility(View.GONE);

            layoutProcess.setVisibility(View.GONE);
            share.setVisibility(View.VISIBLE);

            //Delete Temporary Videos
            if (switch_ending_video.isChecked()) {
                String path_out2 = Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/v/result3.mp4";
                File zz2 = new File(path_out2);
                if (zz2.exists()) {
                    zz2.delete();
                }
                String path_out11 = Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/v/result_temp.mp4";
                File zz11 = new File(path_out11);
                if (zz11.exists()) {
                    zz11.delete();
                }
                String path_out22 = Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/v/result.mp4";
                File zz22 = new File(path_out22);
                if (zz22.exists()) {
                    zz22.delete();
                }
                String path_o = Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/v/result4.mp4";
                File zzo = new File(path_o);
                if (zzo.exists()) {
                    zzo.delete();
                }
                String path_o22 = Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/v/time_temp.flv";
                File zzo22 = new File(path_o22);
                if (zzo22.exists()) {
                    zzo22.delete();
                }

            } else if (layoutRound.getTag().toString().contentEquals("1")) {
                String path_out11 = Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/v/result_temp.mp4";
                File zz11 = new File(path_out11);
                if (zz11.exists()) {
                    zz11.delete();
                }
                String path_out22 = Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/v/result.mp4";
                File zz22 = new File(path_out22);
                if (zz22.exists()) {
                    zz22.delete();
                }
                String path_o = Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/v/result4.mp4";
                File zzo = new File(path_o);
                if (zzo.exists()) {
                    zzo.delete();
                }
                String path_o22 = Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/v/time_temp.flv";
                File zzo22 = new File(path_o22);
                if (zzo22.exists()) {
                    zzo22.delete();
                }
            } else {
                String path_out11 = Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/v/result_temp.mp4";
                File zz11 = new File(path_out11);
                if (zz11.exists()) {
                    zz11.delete();
                }
                String path_o = Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/v/result4.mp4";
                File zzo = new File(path_o);
                if (zzo.exists()) {
                    zzo.delete();
                }
                String path_o22 = Utility.getExternalApplicationAudio2ClipDirectory(this).getAbsolutePath() + "/v/time_temp.flv";
                File zzo22 = new File(path_o22);
                if (zzo22.exists()) {
                    zzo22.delete();
                }
            }
        });

    }

    /**
     * Stops everything and closes the screen. It hides the progress layout, sets iscnsel, cancels
     * the FFmpeg task, releases the player and cancels the offline generator. Each call has its
     * own try, so a missing player or generator does not skip the rest.
     */
    private void cancelProcess() {
        Log.d(TAG, "cancelProcess: flag-00");
        try {
            layoutProcess.setVisibility(View.GONE);
            iscnsel = true;
            FFmpegHelper.cancelFFmpegTask();
        } catch (final Exception e) {
            e.printStackTrace();

        }

        try {
            mMediaPlayer.stop();
            mMediaPlayer.release();
        } catch (final Exception e) {
            e.printStackTrace();
        }

        try {
            mOfflineGenerator.cancel();
        } catch (final Exception e) {
            e.printStackTrace();
        }

        finish();
    }

    /**
     * Counts start down by 1000 ms each second through chained postDelayed calls and pauses
     * playback once start is 1000 or less. Example: time 15 gives 15000, so the preview pauses
     * after 14 ticks, about 14 s.
     */
    private void goStop() {
        Log.d(TAG, "goStop: flag-00");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                start = start - 1000;

                if (start <= 1000) {
                    stop();
                } else {
                    goStop();
                }
            }
        }, 1000);
    }

    /**
     * Template route for low quality: blurs the cover, picks palette colors and hands the range to
     * OfflineGenerator. mCoverBmp must already be loaded. The range goes in as length and start in
     * milliseconds; pins 30 and 60 give 30000 and 30000.
     */
    private void fastGenerateVideo() {
        Log.d(TAG, "fastGenerateVideo: flag-00");
        layoutProcess.setVisibility(View.VISIBLE);
        updateProgress(0, 0);

        Bitmap bk = mCoverBmp;

        Log.d(TAG, "fastGenerateVideo: flag-mcoverBmp:  " + mCoverBmp.getWidth() + ":" + mCoverBmp.getHeight());

        ImageViewBitmapCustom ib = new ImageViewBitmapCustom(this.getApplicationContext());

        //Blurring Image
        Blurry.with(this)
                .radius(UIController.BLURRING_RADIUS)
                .sampling(UIController.BLURRING_SAMPLING)
                .from(bk)
                .into(ib);

        // The blurred bitmap is read back from the custom view right after Blurry draws into it.
        Bitmap k = ib.getBitmap();

        Log.d(TAG, "fastGenerateVideo: flag-01");
        // Palette colors with fallbacks when a swatch is missing: dark muted else black, light
        // vibrant else white, vibrant else red.
        Palette palette = Palette.from(bk).generate();

        mOfflineGenerator = new OfflineGenerator(
                this,
                progressBar,
                musicPath(),
                mVideoType,
                rangeBar1.getRightIndex() * 1000 - rangeBar1.getLeftIndex() * 1000,
                rangeBar1.getLeftIndex() * 1000,
                getApplicationContext(),
                mCoverBmp,
                selectedMedia.getMediaName(),
                selectedMedia.getArtistName(),
                palette.getDarkMutedColor(Color.BLACK),
                palette.getLightVibrantColor(Color.WHITE),
                palette.getVibrantColor(Color.RED),
                120000,
                k,

                new ProcessUpdateListener() {
                    @Override
                    public void OnProcessUpdated(int progress, int percent) {
                        System.out.println("----------------> " + progress);
                        updateProgress(progress, percent);
                    }

                    @Override
                    public void OnProcessFinish(String path) {
                        layoutProcess.setVisibility(View.GONE);
                        // A null path means generation failed, and the user is asked to retry.
                        if (path == null) {
                            Utility.toastShort(ActivityAudio2Clip.this, "Please try again later...");
                            return;
                        }

                        smFinal = path;
                        Final = smFinal;
                        Utility.notifyNewMediaSaved(ActivityAudio2Clip.this, Final);
                        // smGoSend(true) records one use with Audio2ClipLimitController before
                        // showing the ad.
                        smGoSend(true);
                    }
                });

        // A timer over one third of the clip length drives the first half of the bar, ticking
        // every 200 ms: progress = elapsed * 50 / frameInterval. A 30 s clip gives 10000 ms, and
        // at 5000 ms left the bar shows 25.
        int frameInterval = (rangeBar1.getRightIndex() * 1000 - rangeBar1.getLeftIndex() * 1000) / 3;
        CountDownTimer countDownTimer = new CountDownTimer(frameInterval, 200) {
            @Override
            public void onTick(long millisUntilFinished) {

                updateProgress(((frameInterval - (int) (millisUntilFinished)) * 50) / frameInterval, 1);
            }

            @Override
            public void onFinish() {

            }
        }.start();

        mOfflineGenerator.generateVideo();
    }

    /**
     * Template route for medium and high quality: FrameGenerator draws one frame per captured
     * audio buffer. ExoPlayer plays the music from the left pin while a TeeAudioProcessor copies
     * its PCM into handleBuffer, which samples it and calls createFrame. The output volume is
     * first set to 30% of maximum and then muted; the stored level comes back when generation
     * finishes.
     */
    private void slowGenerateVideo() {
        Log.d(TAG, "slowGenerateVideo: flag-00");
        layoutProcess.setVisibility(View.VISIBLE);
        updateProgress(0, 0);

        Bitmap bk = mCoverBmp;

        ImageViewBitmapCustom ib = new ImageViewBitmapCustom(this.getApplicationContext());

        //Blurring Image
        Blurry.with(this)
                .radius(UIController.BLURRING_RADIUS)
                .sampling(UIController.BLURRING_SAMPLING)
                .from(bk)
                .into(ib);

        Bitmap k = ib.getBitmap();

        Log.d(TAG, "slowGenerateVideo: flag-01");
        Palette palette = Palette.from(bk).generate();

        mFrameGenerator = new FrameGenerator(
                this,
                musicPath(),
                mVideoType,
                rangeBar1.getRightIndex() * 1000 - rangeBar1.getLeftIndex() * 1000,
                rangeBar1.getLeftIndex() * 1000,
                getApplicationContext(),
                mCoverBmp,
                selectedMedia.getMediaName(),
                selectedMedia.getArtistName(),
                palette.getDarkMutedColor(Color.BLACK),
                palette.getLightVibrantColor(Color.WHITE),
                palette.getVibrantColor(Color.RED),
                120000,
                k,
                new ProcessUpdateListener() {
                    @Override
                    public void OnProcessUpdated(int progress, int percent) {
                        updateProgress(progress, percent);
                    }

                    @Override
                    public void OnProcessFinish(String path) {
                        // Clearing volume also ends the key blocking in onKeyDown and onKeyUp.
                        if (volume != null && mAudioManager != null) {
                            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                        }
                        volume = null;
                        layoutProcess.setVisibility(View.GONE);
                        if (path == null) {
                            Utility.toastShort(ActivityAudio2Clip.this, "Please try again later...");
                            return;
                        }

                        smFinal = path;
                        Final = smFinal;
                        Utility.notifyNewMediaSaved(ActivityAudio2Clip.this, Final);
                        smGoSend(true);
                    }
                },
                frameType
        );
        // The quality string from the buttons goes to FrameGenerator unchanged: "medium" or "high"
        // on this route.
        mFrameGenerator.setQuality(mQuality);


        Uri uri = Uri.parse(musicPath());

        // The player feeds the decoded PCM into the frame generator
        mMediaPlayer = new SimpleExoPlayer.Builder(this, new DefaultRenderersFactory(this) {
            @Override
            protected AudioSink buildAudioSink(Context context, boolean enableFloatOutput, boolean enableAudioTrackPlaybackParams, boolean enableOffload) {

                TeeAudioProcessor teeAudioProcessor = new TeeAudioProcessor(new TeeAudioProcessor.AudioBufferSink() {
                    @Override
                    public void flush(int sampleRateHz, int channelCount, int encoding) {
                        Log.d(TAG, "flush: flag-00: sampleRateHz:   " + sampleRateHz);
                        Log.w("DEBUG", "PCM configuration: sampleRateHz=" + sampleRateHz + ", channelCount=" + channelCount + ", encoding=" + encoding);
                    }

                    @Override
                    public void handleBuffer(ByteBuffer buffer) {
                        try {
                            long tempTime = new Date().getTime();
                            // Throttle: a buffer arriving within 82 ms of the last accepted one is
                            // dropped whole.
                            if (Math.abs(tempTime - frameCounterPlus) < 82)
                                return;
                            else
                                frameCounterPlus = tempTime;
                            int bufferSize = 1024;
                            int i = 0;
                            byte bytes[] = new byte[bufferSize];

                            // Takes one byte of every four (skip three, read the fourth) and
                            // shifts it by -127, up to 1024 values; bytes b0 to b7 yield b3 - 127
                            // and b7 - 127.
                            while (buffer.hasRemaining() && i < bufferSize) {
                                for (int j = 0; j < 3; j++) {
                                    if (buffer.hasRemaining()) buffer.get();//Skipping the other three values;
                                    else break;
                                }

                                bytes[i] = (byte) (buffer.get() - 127);
                                i++;
                            }

                            mFrameCounter++;
                            Log.d(TAG, "frame counter : " + mFrameCounter);
                            Log.d(TAG, "bytes lenght : " + bufferSize);

                            // Each accepted buffer becomes frame number mFrameCounter. Capture
                            // stops when the count reaches span ms / 100, so a 30 s span stops
                            // after 300 frames.
                            mFrameGenerator.createFrame(mFrameCounter, bytes);

                            //Stop once the selected range has been captured
                            if (mFrameCounter == ((rangeBar1.getRightIndex() * 1000 - rangeBar1.getLeftIndex() * 1000) / 100)) {
                                runOnUiThread(() -> {
                                    //Stop the player
                                    mMediaPlayer.stop();
                                    mMediaPlayer.release();
                                    //Restore the previous volume
                                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mPrevVolume, 0);
                                });
                            }
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The tee is the only audio processor in the chain. The last argument turns the
                // offload flag into the sink's int parameter, 1 or 0.
                DefaultAudioSink defaultAudioSink = new DefaultAudioSink(AudioCapabilities.getCapabilities(context), new DefaultAudioSink.DefaultAudioProcessorChain(teeAudioProcessor), enableFloatOutput, enableAudioTrackPlaybackParams, enableOffload ? 1 : 0);
                return defaultAudioSink;
            }
        }).build();

        // Produces DataSource instances through which the media data is loaded.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "Sonora"));
        // This is the MediaSource representing the media to be played.
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        // Prepare the player with the source.

        mMediaPlayer.prepare(mediaSource);

        //Mute the audio while generating frames
        System.out.println("audio seasonId : -1");

        // Example: a maximum of 15 gives 15 * 30 / 100 = 4.
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int mod = maxVolume * 30 / 100;
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mod, 0);


        // Playback and capture start at the left pin; pin 42 seeks to 42000 ms.
        mMediaPlayer.seekTo(rangeBar1.getLeftIndex() * 1000);
        if (mAudioManager != null) {
            // The saved value is the 30% level just set, not mPrevVolume. The stream is then muted
            // for the capture.
            volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        } else {
            volume = null;
        }

        // Playback begins once the player is ready, and with it the buffers that drive capture.
        mMediaPlayer.setPlayWhenReady(true);
        mMediaPlayer.getPlaybackState();


    }

    /**
     * Runs on the UI thread whichever thread calls it; only progress is shown, and percent is not
     * displayed.
     */
    private void updateProgress(int progress, int percent) {
        runOnUiThread(() -> {
            progressBar.setProgress(progress);
            progressBar.setText(String.valueOf(progress));
        });
    }

    /**
     * isAnd true records one performed generation with Audio2ClipLimitController; the template
     * generators pass true and the request 222 result passes false. The rewarded ad then decides,
     * as in goSend, whether the share panel appears.
     */
    private void smGoSend(boolean isAnd) {
        if (isAnd) {
            Audio2ClipLimitController.performed(ActivityAudio2Clip.this);
        }

        android.util.Log.d(TAG, "smGoSend: flag-00");

        CoreAdsController.getInstance().showRewardedAdIfAvailable(this, respone -> {

            if (respone == RewardedAdResponse.DISMISSED) {
                Toast.makeText(this, "You need to watch the ad in order to continue...", Toast.LENGTH_SHORT).show();
                return;
            }

            android.util.Log.d(TAG, "smGoSend: flag-01");

            bottom_add_layout.setVisibility(View.GONE);

            iscnsel = true;

            layoutProcess.setVisibility(View.GONE);
            share.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Non-null while slow generation runs. It holds the volume to restore and puts the key
     * handlers into blocking mode.
     */
    private Integer volume = null;

    /**
     * Back still leaves through super.onBackPressed, bypassing this class's onBackPressed. Every
     * other key, including the volume keys, is consumed by returning true.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        //Swallow key presses while the frames are being generated
        if (volume != null) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                return true;
            } else {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    super.onBackPressed();
                    return true;
                }
                return true;

            }
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Mirrors onKeyDown for key releases.
     */
    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        //Swallow key releases while the frames are being generated
        if (volume != null) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                return true;
            } else {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    super.onBackPressed();
                    return true;
                }
                return true;
            }
        } else
            return super.onKeyUp(keyCode, event);
    }

    /**
     * Gets the audio manager on a background thread, then on the UI thread sizes the volume seek
     * bar to the music stream's maximum and current volume. Until it finishes, audioManager is
     * null.
     */
    public class AsyncGetTime extends AsyncTask<Object, Object, String> {

        private final SongMedia song;

        public AsyncGetTime(Context context, SongMedia songMedia) {
            song = songMedia;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(Object... arg0) {

            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            return "";
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            seekVolume.setMax(maxVolume);
            seekVolume.setProgress(curVolume);
        }
    }

    //Create an asynchronous operation for downloading Musics from server
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        /**
         * Suffix appended to the post id to name the file in m/; load passes the tail of the
         * download link.
         */
        String type;

        public DownloadFileFromURL(String file_type) {
            type = file_type;
        }

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Showing the dialog is guarded; a failure is printed and reported through
                // ErrorController.
                pDialog.show();

            } catch (final Exception e) {
                e.printStackTrace();
                ErrorController.reportError2Firebase(e, ActivityAudio2Clip.this);
            }
        }

        /**
         * Downloading file in background thread
         * */
        @Override
        protected String doInBackground(String... f_url) {

            // Streams the link into m/ plus the post id and suffix in 1 KB chunks, publishing the
            // percent of the announced length; 512 KB of 2048 KB gives 25.
            try {
                android.util.Log.d(TAG, "doInBackground: downloading: " + Arrays.toString(f_url));
                int count;
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                // getting file length
                int lenghtOfFile = conection.getContentLength();

                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream to write file
                OutputStream output = new FileOutputStream(Utility.getExternalApplicationAudio2ClipDirectory(ActivityAudio2Clip.this).getAbsolutePath() + "/m/" + selectedMedia.getPostId() + type);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                e.printStackTrace();
                // A failed download deletes the partial file, so the exists() check in load starts
                // a fresh download next time.
                new File(Utility.getExternalApplicationAudio2ClipDirectory(ActivityAudio2Clip.this).getAbsolutePath() + "/m/" + selectedMedia.getPostId() + type).delete();
            }
            return null;
        }

        /**
         * Updating progress bar
         * */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded

            try {
                // The dialog is dismissed when the task ends, whether it succeeded or failed.
                pDialog.dismiss();
            } catch (final Exception e) {
                e.printStackTrace();
            }

        }
    }

    //Downloads the cover image from server
    class DownloadCoverFromURL extends AsyncTask<String, String, String> {

        /**
         * Same transfer as DownloadFileFromURL but into p/ and without a dialog. Published
         * progress has no onProgressUpdate here, so nothing shows it.
         */
        String type;

        public DownloadCoverFromURL(String file_type) {
            type = file_type;
        }

        /**
         * Downloading file in background thread
         * */
        @Override
        protected String doInBackground(String... f_url) {
            try {
                int count;
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                // getting file length
                int lenghtOfFile = conection.getContentLength();

                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream to write file
                OutputStream output = new FileOutputStream(Utility.getExternalApplicationAudio2ClipDirectory(ActivityAudio2Clip.this).getAbsolutePath() + "/p/" + selectedMedia.getPostId() + type);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // Writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                e.printStackTrace();
                // Removing a partial cover makes cover() fetch it again on the next visit, and
                // ExEProc's exists() check fails until then.
                new File(Utility.getExternalApplicationAudio2ClipDirectory(ActivityAudio2Clip.this).getAbsolutePath() + "/p/" + selectedMedia.getPostId() + type).delete();
            }

            return null;
        }

    }

    //Downloads the video templates from server, then retries saving
    class DownloadLoopVideoFromURL extends AsyncTask<String, String, String> {
        /**
         * folder and file_name come from the constructor key and must match the paths load
         * assigned to TimeBar, LoopVideo and EndVideo.
         */
        String type = "", folder = "", file_name = "";

        public DownloadLoopVideoFromURL(String file_type) {

            // Keys: timebar gives v/d15.flv; newloop and newloopvip give v/nl15_VIP.mp4 or
            // v/nl15.mp4 depending on the current VIP status; endvideo gives v/ev2.mp4. The dialog
            // message is set here, before onPreExecute shows it. An unknown key leaves all three
            // fields empty.
            if (file_type.contentEquals("timebar")) {
                pDialog.setMessage("Download Time Template");
                type = ".flv";
                folder = "v";
                file_name = "d15";
            } else if (file_type.contentEquals("newloop") || file_type.contentEquals("newloopvip")) {
                pDialog.setMessage("Download Round Template");
                type = ".mp4";
                folder = "v";
                if (VIPController.isVIP(ActivityAudio2Clip.this)) {
                    file_name = "nl15_VIP";
                } else {
                    file_name = "nl15";
                }
            } else if (file_type.contentEquals("endvideo")) {
                pDialog.setMessage("Download Ending Video");
                type = ".mp4";
                folder = "v";
                file_name = "ev2";
            }
        }

        /**
         * before starting background thread
         * Show Progress Bar Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.show();
        }

        /**
         * Downloading file in background thread
         * */
        @Override
        protected String doInBackground(String... f_url) {
            try {
                android.util.Log.d(TAG, "doInBackground: flag-url:  " + f_url[0]);
                int count;
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                // getting file length
                int lenghtOfFile = conection.getContentLength();

                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream to write file
                OutputStream output = new FileOutputStream(Utility.getExternalApplicationAudio2ClipDirectory(ActivityAudio2Clip.this).getAbsolutePath() + "/" + folder + "/" + file_name + type);

                byte data[] = new byte[1024];

                long total = 0;

                // Same chunked copy and percent reporting as the music download, written into v/.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // Writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                e.printStackTrace();
                // Failure removes the partial file and returns the exception text instead of null,
                // which onPostExecute treats as an error.
                new File(Utility.getExternalApplicationAudio2ClipDirectory(ActivityAudio2Clip.this).getAbsolutePath() + "/" + folder + "/" + file_name + type).delete();
                return e.toString();
            }

            return null;
        }

        /**
         * Updating progress bar
         * */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task
         * Dismiss the progress dialog and continue saving
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // Dismiss the dialog after the file was downloaded

            try {
                pDialog.dismiss();
                // Success runs goSave again; it now finds this file and moves on to the next
                // missing one or to processing. Failure stops with a toast and no retry.
                if (file_url == null) {
                    goSave();
                } else {
                    Utility.toastShort(ActivityAudio2Clip.this, "Please try again later...");
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }

    }


}
