/*
 * Plays one video that arrives as JSON in the "MEDIA" intent extra, and shows its details, a
 * related-videos list, favorite, repeat and share buttons, a download button and a banner ad.
 * onCreate builds the views and then calls fetchVideo. fetchVideo is also what runs when a related
 * item is clicked. It resets playback, loads the related list (from the download database, or from
 * a cached API call answered in onCacheLoaded) and, for remote media, completes the media on a
 * background thread before an optional autoplay. currentPlayingVideoMedia is the shared state
 * every button acts on. The screen stays locked to portrait until a clip is prepared; rotating
 * then switches the fullscreen layout in onConfigurationChanged. Download progress reaches the
 * button through a per-postId DownloadManager listener that calls back into
 * onDownloadStateChanged.
 */
package com.raldebex.app.activity.player;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.abdularis.buttonprogress.DownloadButtonProgress;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.snackbar.Snackbar;
import com.raldebex.app.R;
import com.raldebex.app.activity.parent.AppCompatActivityPrime;
import com.raldebex.app.adapter.video_media_base.AdapterVideoMediaList;
import com.raldebex.app.ads.CoreAdsController;
import com.raldebex.app.ads.helpers.AdmobAdHelper;
import com.raldebex.app.ads.ui.NVAdView;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.api.deserializer.ApiRelatedDeserializer;
import com.raldebex.app.command.ActivityCommand;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.SnackbarController;
import com.raldebex.app.controller.ThemeController;
import com.raldebex.app.controller.ThemeController.ThemeName;
import com.raldebex.app.controller.VIPController;
import com.raldebex.app.controller.media.MediaController;
import com.raldebex.app.controller.persist.DownloadController;
import com.raldebex.app.controller.persist.PreferencesController;
import com.raldebex.app.customView.ImageViewTopCropCustom;
import com.raldebex.app.customView.VideoCtrl;
import com.raldebex.app.database.download.DownloadDbManager;
import com.raldebex.app.database.my_music.MyMusicDbManager;
import com.raldebex.app.dialogs.DialogOptionMenu;
import com.raldebex.app.download.DownloadManager;
import com.raldebex.app.download.DownloadManager.DownloadStatus;
import com.raldebex.app.eventbus.EventBusEvent;
import com.raldebex.app.eventbus.EventBusEvent.EventType;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.VideoMedia;
import com.raldebex.app.objects.VideoMedia.VideoQuality;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.permission.PermissionManager;
import com.raldebex.app.raw_data.json.GsonManager;
import com.raldebex.app.snackbar.SnackbarDefault;
import com.raldebex.app.snackbar.SnackbarImageAnimation;
import com.raldebex.app.utils.ImageLoaderUtility;
import com.raldebex.app.utils.Utility;

import ir.dranenix.executor_support.ExecutorUtils;
import ir.dranenix.logger.Log;
import ir.dranenix.text_api_cache_auto.TextAPICache;
import ir.dranenix.text_api_cache_auto.TextAPICacheListener;
import ir.dranenix.text_api_cache_auto.TextAPICacheMode;
import ir.dranenix.text_api_cache_auto.exceptions.InternetNotAvailableException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements five callback interfaces so that this activity is the listener for API cache answers,
 * related-list clicks, quality changes from the video controller, the download dialog's choice,
 * and download progress.
 */
public class ActivityVideoPlayer extends AppCompatActivityPrime implements TextAPICacheListener, RecyclerViewMediaBaseItemListener, VideoCtrl.IVideoControl, DownloadController.DownloadControllerListener, DownloadManager.DownloadListener {
    private static final String TAG = "ActivityVideoPlayer";

    private CoordinatorLayout layoutContainerRoot;
    private NVAdView layoutAds;
    private AdView adView;
    private LinearLayout layoutContentTopContainer;
    private LinearLayout layoutContentBottomContainer;
    private RecyclerView recyclerViewRelateds;
    private ImageView imgBack, imgMyMusic, imgShare;
    private ImageViewTopCropCustom imgPreviewMain;
    private ImageView imgPlay, imgRepeatOne;
    private VideoView videoViewMain;
    private TextView txtInfoMediaName, txtTitle, txtInfoPlaysCount;
    private FrameLayout layoutContentMainContainer;
    private DownloadButtonProgress downloadButtonProgressCtrlDownload;


    /**
     * Backing list for the related adapter; it is cleared and refilled in place for both local and
     * remote results, and the adapter is handed this same instance.
     */
    private final List<VideoMedia> relatedList = new ArrayList<>();
    /**
     * Set only from the VideoView prepared and completion listeners, so it stays null before the
     * first clip is prepared and refreshLoopingState does nothing until then.
     */
    @Nullable
    private MediaPlayer mediaPlayer = null;
    /**
     * The media that play, share, favorite and download act on; after background completion it is
     * replaced by the completed copy.
     */
    @Nullable
    private VideoMedia currentPlayingVideoMedia = null;
    /**
     * Created lazily on the first fillViews call and reused afterwards.
     */
    private AdapterVideoMediaList adapterRelateds;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the layout is inflated with it.
        ThemeController.onActivityCreateSetTheme(this);
        setContentView(R.layout.activity_video_player);
        // Views must exist before initializeIntent, because fetchVideo writes into them right
        // away.
        initializeViews();
        initializeIntent();
        Utility.removeTranslucent(this);
        if (ThemeController.getThemeName(this) == ThemeName.THEME_CUSTOM_01) {
            setNavigationBarColor(getResources().getColor(R.color.colorWhitePure));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the favorite state from the database on every resume so the icon matches it;
        // when no media is set this does nothing.
        refreshImgMyMusic();
        showAds();
        // Registration here pairs with unregistration in onPause, so onEvent only receives events
        // while the screen is resumed.
        Utility.setEventBusRegistration(this, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detaches this activity as a download listener while paused; onResume does not attach it
        // again, only refreshDownloadButtonProgressDownload and onDownload do.
        new DownloadManager(this).removeListener(this);
        Utility.setEventBusRegistration(this, false);
    }


    /**
     * VIP users get the banner hidden and no ad request; everyone else gets a banner that stays
     * invisible until onAdLoaded reports a loaded ad. The empty initialization callback means the
     * request is not held back until the SDK finishes initializing.
     */
    private void showAds() {
        if (VIPController.isVIP(this)) {
            adView.setVisibility(View.GONE);
            return;
        }
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adView.loadAd(AdmobAdHelper.getAdRequest());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Hands the native ad container to the shared ads controller to fill.
     */
    private void showNativeAds() {
        CoreAdsController.getInstance().fillWithNative(this, layoutAds);
    }

    /**
     * Any orientation other than portrait is treated as landscape: window decorations are hidden
     * and the video takes the whole screen. Portrait brings back the normal layout.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setFullScreenModeActive(false);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setFullScreenModeActive(true);
        }
    }

    /**
     * In fullscreen the top and bottom containers are hidden and the video container fills its
     * parent. Otherwise they are shown again and the video container gets a 16:9 height based on
     * the current device width.
     */
    private void setFullScreenModeActive(boolean fullScreenModeActive) {
        if (fullScreenModeActive) {
            layoutContentTopContainer.setVisibility(View.GONE);
            layoutContentBottomContainer.setVisibility(View.GONE);
            layoutContentMainContainer.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        } else {
            final float dimen_300dp = getResources().getDimension(R.dimen.dimen_300dp);
            // Integer math truncates the result, e.g. a width of 1080 gives 9720 / 16 = 607 px.
            final int height16By9 = Utility.getDeviceWidth(this) * 9 / 16;//<- 16:9 Ratio
            final int height = height16By9;
            layoutContentTopContainer.setVisibility(View.VISIBLE);
            layoutContentBottomContainer.setVisibility(View.VISIBLE);
            layoutContentMainContainer.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    height));
        }
    }

    /**
     * A missing intent, an empty "MEDIA" extra, or JSON that Gson turns into null all end the
     * activity with the same toast, so fetchVideo never runs without media.
     */
    private void initializeIntent() {
        if (getIntent() == null || TextUtils.isEmpty(getIntent().getStringExtra("MEDIA"))) {
            Utility.toastLong(this, getResources().getString(R.string.toast_media_not_found_error));
            finish();
            return;
        }
        final String dMedia = getIntent().getStringExtra("MEDIA");
        final VideoMedia videoMedia = GsonManager.gsonDefault.fromJson(dMedia, VideoMedia.class);
        if (videoMedia == null) {
            Utility.toastLong(this, getResources().getString(R.string.toast_media_not_found_error));
            finish();
            return;
        }
        fetchVideo(videoMedia);
    }


    /**
     * Local media gets its related items synchronously from the download database, and a null
     * result leaves the current list as it is. Remote media starts a cached request in
     * MOST_OFFLINE_MODE, and its answer comes back through onCacheLoaded or onCacheError.
     */
    private void loadRelatedsForVideoMedia(@NonNull VideoMedia videoMedia) {
        if (videoMedia.isLocal()) {
            final List<VideoMedia> localRelatedVideoMediaList = new DownloadDbManager(this).getRelatedVideoMediasForVideoMedia(videoMedia);
            if (localRelatedVideoMediaList == null) return;
            relatedList.clear();
            relatedList.addAll(localRelatedVideoMediaList);
            fillViews();
        } else {
            new TextAPICache(this, this, TextAPICacheMode.MOST_OFFLINE_MODE).get(ApiRaldebex.URLGenerator.getRelatedMediaVideo(videoMedia.getPostId()));
        }
    }


    /**
     * Shared entry point for the first video and for any related item picked later. Each call
     * resets the screen to the preview state for the new media.
     */
    private void fetchVideo(@NonNull VideoMedia videoMedia) {
        // Stops the previous clip so it does not keep playing under the new media's details.
        videoViewMain.stopPlayback();
        // Locks to portrait until the new clip is prepared, which leaves any fullscreen landscape
        // view.
        setFullScreenEnabledActive(false);
        // Must be set before the calls below, since completeCurrentVideoMedia, refreshImgMyMusic
        // and the download refresh all read this field.
        currentPlayingVideoMedia = videoMedia;
        loadRelatedsForVideoMedia(videoMedia);
        Utility.showFileNotFoundErrorIfNeeded(this, videoMedia);
        ImageLoaderUtility.loadImage(videoMedia.getImageCoverLink(), imgPreviewMain, null);
        // %s accepts any type, e.g. a count of 1200 shows as "1200 Views".
        txtInfoPlaysCount.setText(String.format("%s Views", videoMedia.getPlaysCount()));
        txtInfoMediaName.setText(videoMedia.getMediaName());
        txtTitle.setText(videoMedia.getArtistName());
        // Autoplay happens only after completion, so local media always waits for a tap on the
        // play image.
        if (!videoMedia.isLocal()) completeCurrentVideoMedia();
        // Brings back the overlay that playTheCurrentVideoMedia hides, so a new selection shows
        // its cover until it is played.
        imgPreviewMain.setVisibility(View.VISIBLE);
        imgBack.setVisibility(View.VISIBLE);
        imgPlay.setVisibility(View.VISIBLE);
        refreshImgMyMusic();
        refreshDownloadButtonProgressDownload(videoMedia);


    }

    /**
     * Null media does nothing. The listener is detached first, so it is registered again only
     * while the status is QUEUED or DOWNLOADING.
     */
    private void refreshDownloadButtonProgressDownload(@Nullable VideoMedia videoMedia) {
        if (videoMedia == null) return;
        final DownloadManager downloader = new DownloadManager(this);
        downloader.removeListener(this);
        final DownloadStatus downloadStatus = downloader.getDownloadStatus(videoMedia);
        switch (downloadStatus) {
            case QUEUED:
            case DOWNLOADING:
                // QUEUED and DOWNLOADING register for progress and then fall through into NONE's
                // branch, so all three set the button to their own status.
                downloader.registerListenerForPostIdIfNotExits(videoMedia.getPostId(), this);
            case NONE:
                setDownloadButtonProgressState(downloadStatus);
                break;
            case DOWNLOADED:
                // A downloaded item counts as finished only if every quality is available offline;
                // otherwise the button goes back to idle so another quality can still be
                // requested. The check runs 500 ms later on the main looper.
                ExecutorUtils.postOnMainLooper(() -> {
                    if (videoMedia.areAllQualitiesAvailableOffline(this)) {
                        setDownloadButtonProgressState(DownloadStatus.DOWNLOADED);
                    } else {
                        setDownloadButtonProgressState(DownloadStatus.NONE);
                    }
                }, 500);
                break;
        }
    }

    /**
     * Maps a status to the button's visual state; for DOWNLOADING, the progress value itself is
     * set separately in onDownloadStateChanged.
     */
    private void setDownloadButtonProgressState(DownloadStatus state) {
        switch (state) {
            case NONE:
                downloadButtonProgressCtrlDownload.setIdle();
                break;
            case QUEUED:
                downloadButtonProgressCtrlDownload.setIndeterminate();
                break;
            case DOWNLOADING:
                downloadButtonProgressCtrlDownload.setDeterminate();
                break;
            case DOWNLOADED:
                downloadButtonProgressCtrlDownload.setFinish();
                break;
        }
    }

    /**
     * The action depends on the button's current state code. Any exception is printed instead of
     * escaping the click handler.
     */
    private void downloadButtonPressed() {
        try {
            // 1: idle, 2/3: in progress, 4: finished
            switch (downloadButtonProgressCtrlDownload.getCurrState()) {
                case 1:
                    PermissionManager permissionManager = new PermissionManager(this);
                    // If either storage permission is missing, both are requested and nothing else
                    // happens, so the user has to tap again after granting.
                    if (!permissionManager.checkPermissionForWriteExternalStorage() || !permissionManager.checkPermissionForReadExternalStorage()) {
                        permissionManager.requestPermissionForReadAndWriteExternalStorageIfNeeded();
                    } else {
                        // The dialog gets this activity as its listener, and the user's choice
                        // returns through onDownload.
                        new DownloadController(this, currentPlayingVideoMedia, this)
                                .setColorDialogBackground(Color.BLACK).show();
                    }
                    break;
                case 3: {
                    new DownloadManager(this).cancelDownload(currentPlayingVideoMedia);
                }
                break;
                case 2: {
                    new DownloadManager(this).cancelDownload(currentPlayingVideoMedia);
                }
                break;
                case 4: {
                    Utility.toastLong(this, getResources().getString(R.string.toast_already_downloaded_message));
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True lets the user rotate freely and false forces portrait; the resulting rotation is what
     * drives onConfigurationChanged and the layout switch.
     */
    private void setFullScreenEnabledActive(boolean enabled) {
        if (enabled) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Completes the media off the main thread and applies the result on the UI thread. The media
     * is captured first so the result can be matched against the selection.
     */
    private void completeCurrentVideoMedia() {
        final VideoMedia videoMedia = currentPlayingVideoMedia;
        new Thread(() -> {
            final VideoMedia completedMedia = (VideoMedia) MediaController.getCompletedMedia(videoMedia);
            runOnUiThread(() -> {
                // If another video was picked while this one was being completed, the stale result
                // is dropped so it cannot replace the newer selection or start playing.
                if (currentPlayingVideoMedia != videoMedia) return;
                currentPlayingVideoMedia = completedMedia;
                if (PreferencesController.getVideoAutoPlay(ActivityVideoPlayer.this)) {
                    playTheCurrentVideoMedia();
                }
            });
        }).start();
    }


    /**
     * Starts from the beginning; used by the play image and by autoplay.
     */
    private void playTheCurrentVideoMedia() {
        playTheCurrentVideoMedia(0);
    }

    /**
     * Resolves a playable URL asynchronously for the current media, and an empty URL aborts
     * silently. The player setup is then run on the main looper, since the callback's thread is
     * not guaranteed.
     */
    private void playTheCurrentVideoMedia(int currentPosition) {
        Log.d(TAG, "playTheCurrentVideoMedia: flag-00");
        if (currentPlayingVideoMedia == null) return;
        currentPlayingVideoMedia.getPlayableVideoUrlAccordinglyAsync(this, dataSourceUrl -> {
            if (TextUtils.isEmpty(dataSourceUrl)) return;
            Log.d(TAG, "playTheCurrentVideoMedia: flag-01: dataSourceUrl: " + dataSourceUrl);
            ExecutorUtils.tryRunOnMainLooper(() -> {
                imgPreviewMain.setVisibility(View.GONE);
                imgBack.setVisibility(View.GONE);
                imgPlay.setVisibility(View.GONE);
                videoViewMain.requestFocus(3);
                videoViewMain.setVideoURI(Uri.parse(dataSourceUrl));
                // Once prepared, the player is stored, the repeat preference is applied and
                // rotation is unlocked.
                videoViewMain.setOnPreparedListener(mediaPlayer -> {
                    refreshLoopingState(mediaPlayer);
                    setFullScreenEnabledActive(true);
                });
                // While looping is on, MediaPlayer repeats without reporting completion, so this
                // listener only runs with repeat off. It locks the screen back to portrait.
                videoViewMain.setOnCompletionListener(mediaPlayer -> {
                    refreshLoopingState(mediaPlayer);
                    setFullScreenEnabledActive(false);
                });
                // Pauses the music, radio and book players so their audio does not overlap the
                // video.
                AppController.playerPause(this);
                AppController.radioPlayerPause(this);
                AppController.bookPlayerPause(this);
                // Zero means a plain start; a quality change passes its position instead, e.g.
                // 45000 ms resumes the new stream at the 45th second.
                if (currentPosition > 0) {
                    videoViewMain.seekTo(currentPosition);
                }
                // A new controller is attached on each play; it gets this activity as
                // IVideoControl, so quality changes come back through onVideoSettingsChanged.
                VideoCtrl ctrl = new VideoCtrl(this, true, this, currentPlayingVideoMedia);
                videoViewMain.setMediaController(ctrl);
                videoViewMain.start();
                // Counts a hit on every successful start, including a restart after a quality
                // change.
                currentPlayingVideoMedia.hitMedia(this);
            });
        });
    }


    //region Views
    private void initializeViews() {
        layoutContainerRoot = findViewById(R.id.layoutContainerRoot);
        imgBack = findViewById(R.id.imgBack);
        imgMyMusic = findViewById(R.id.imgMyMusic);
        imgShare = findViewById(R.id.imgShare);
        imgPreviewMain = findViewById(R.id.imgMain);
        imgPlay = findViewById(R.id.imgPlay);
        imgRepeatOne = findViewById(R.id.imgRepeatOne);
        videoViewMain = findViewById(R.id.videoViewMain);
        txtInfoMediaName = findViewById(R.id.txtInfoMediaName);
        txtTitle = findViewById(R.id.txtTitle);
        txtInfoPlaysCount = findViewById(R.id.txtInfoPlaysCount);
        adView = findViewById(R.id.adView);
        layoutAds = findViewById(R.id.layoutAds);
        layoutContentMainContainer = findViewById(R.id.layoutContentMainContainer);
        // Sets the initial 16:9 height before the first layout, e.g. a 720 px wide screen gives
        // 405 px.
        layoutContentMainContainer.getLayoutParams().height = Utility.getDeviceWidth(this) * 9 / 16;//16:9 Ratio

        layoutContentTopContainer = findViewById(R.id.layoutContentTopContainer);
        layoutContentBottomContainer = findViewById(R.id.layoutContentBottomContainer);
        recyclerViewRelateds = findViewById(R.id.recyclerViewRelateds);
        downloadButtonProgressCtrlDownload = findViewById(R.id.downloadButtonProgressCtrlDownload);

        imgBack.setOnClickListener(v -> onBackPressed());
        // The icon starts from the stored repeat preference.
        imgRepeatOne.setImageResource(PreferencesController.isVideoRepeatOne(this) ? R.drawable.ic_repeat_active : R.drawable.ic_repeat_inactive);
        // Toggling saves the preference and applies it at once to a prepared player; if there is
        // none yet, it is applied when the next clip is prepared.
        imgRepeatOne.setOnClickListener(v -> {
            final boolean newState = PreferencesController.toggleVideoRepeatOne(this);
            imgRepeatOne.setImageResource(newState ? R.drawable.ic_repeat_active : R.drawable.ic_repeat_inactive);
            refreshLoopingState();
        });
        // toggleToMyMusic returns the new membership, which is shown with a snackbar instead of
        // being read again from the database.
        imgMyMusic.setOnClickListener(v -> {
            if (currentPlayingVideoMedia == null) return;
            final boolean newState = new MyMusicDbManager(this).toggleToMyMusic(currentPlayingVideoMedia);
            refreshImgMyMusic(newState, true);
        });
        imgShare.setOnClickListener(v -> Utility.shareLink(currentPlayingVideoMedia.getShareUrl(), this));
        imgPreviewMain.setOnClickListener(v -> {
        });
        // Always plays from position 0.
        imgPlay.setOnClickListener(v -> playTheCurrentVideoMedia());
        downloadButtonProgressCtrlDownload.setOnClickListener(v -> downloadButtonPressed());
    }

    /**
     * Updates only the icon, with no snackbar; used on resume and on each new video.
     */
    private void refreshImgMyMusic() {
        refreshImgMyMusic(false);
    }

    /**
     * Reads membership from the database for the current media; with no media set it does nothing.
     */
    private void refreshImgMyMusic(boolean showSnackbar) {
        if (currentPlayingVideoMedia == null) return;
        final boolean isInMyMusic = new MyMusicDbManager(this).isInMyMusic(currentPlayingVideoMedia);
        refreshImgMyMusic(isInMyMusic, showSnackbar);
    }

    private void refreshImgMyMusic(boolean isInMyMusic, boolean showSnackbar) {
        // A local copy is taken so the snackbar's Open action finishes with the media shown when
        // the snackbar was built.
        final VideoMedia currentPlayingVideoMedia = this.currentPlayingVideoMedia;
        if (currentPlayingVideoMedia == null) return;
        imgMyMusic.setImageResource(isInMyMusic ? R.drawable.ic_favorite_active : R.drawable.ic_favorite_inactive);
        if (showSnackbar) {
            final SnackbarDefault snackbar = new SnackbarDefault(this, layoutContainerRoot, Snackbar.LENGTH_LONG);
            snackbar.setImageAnimation(isInMyMusic ? SnackbarImageAnimation.ADDED_TO_FAVORITES : SnackbarImageAnimation.REMOVED_FROM_FAVORITES);
            snackbar.setText(getString(isInMyMusic ? R.string.txt_video_added_to_favorites : R.string.txt_video_removed_from_favorites));
            if (isInMyMusic) {
                snackbar.setActionText("Open");
                snackbar.setActionClickListener(() -> ActivityCommand.finishActivityWithOkResultOpeningFavorites(this, currentPlayingVideoMedia));
            } else {
                snackbar.setActionText("Undo");
                // Undo clicks the favorite icon again, which toggles membership back and shows a
                // new snackbar.
                snackbar.setActionClickListener(() -> imgMyMusic.performClick());
            }
            snackbar.show();
        }
    }

    /**
     * Keeps the player so later repeat toggles can reach it.
     */
    private void refreshLoopingState(@NonNull MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        refreshLoopingState();
    }

    /**
     * setLooping throws IllegalStateException when the player is in an invalid state, such as
     * after the VideoView has released it; the catch keeps a repeat toggle from crashing.
     */
    private void refreshLoopingState() {
        if (mediaPlayer == null) return;
        try {
            mediaPlayer.setLooping(PreferencesController.isVideoRepeatOne(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs on the main looper. The recycled view pool is cleared, then the adapter is created the
     * first time and re-fed the shared list with a full refresh after that.
     */
    private void fillViews() {
        ExecutorUtils.runOnMainLooper(() -> {
            recyclerViewRelateds.getRecycledViewPool().clear();
            if (adapterRelateds == null) {
                adapterRelateds = new AdapterVideoMediaList(this, relatedList, this);
                recyclerViewRelateds.setAdapter(adapterRelateds);
            } else {
                adapterRelateds.setVideoMediaList(relatedList);
                adapterRelateds.notifyDataSetChanged();
            }
        });
    }
    //endregion

    /*Interfaces Callbacks*/
    @Override
    public void onCacheLoaded(String url, String cacheName, String response) {
        // An empty response, or a null result from deserializing it, leaves the previous related
        // list on screen.
        if (TextUtils.isEmpty(response)) return;
        List<VideoMedia> itemList = ApiRelatedDeserializer.Companion.getInstance().dVideoMediaRelateds(response);
        if (itemList == null) return;
        relatedList.clear();
        relatedList.addAll(itemList);
        runOnUiThread(this::fillViews);
    }

    /**
     * Only a missing connection produces a visible message; other cache errors are ignored.
     */
    @Override
    public void onCacheError(String url, String cacheName, Exception exception) {
        if (exception instanceof InternetNotAvailableException) {
            Utility.showInternetNotAvailableError(this);
        }
    }

    /**
     * A related video replaces the current one through fetchVideo; items that are not videos are
     * ignored.
     */
    @Override
    public void onRecyclerViewItemClick(MediaBase mediaBaseItem) {
        if (mediaBaseItem instanceof VideoMedia) {
            fetchVideo((VideoMedia) mediaBaseItem);
        }
    }

    /**
     * A long press opens the option menu for that item, with this activity passed in alongside it.
     */
    @Override
    public void onRecyclerViewItemLongClick(MediaBase mediaBaseItem, List<MediaBase> mediaBaseList) {
        new DialogOptionMenu(this, this, mediaBaseItem).show();
    }

    /**
     * Restarts the current media at the position it had reached, so the new quality continues
     * where the old one stopped.
     */
    @Override
    public void onVideoSettingsChanged(VideoQuality newQuality) {
        playTheCurrentVideoMedia(videoViewMain.getCurrentPosition());
    }

    /**
     * DOWNLOADED runs the full refresh so the all-qualities check decides between finished and
     * idle. Other statuses go straight to the button, and DOWNLOADING also updates its progress
     * value.
     */
    @Override
    public void onDownloadStateChanged(DownloadStatus status, int downloadProgress, String postId) {
        Log.d(TAG, "onDownloadStateChanged: flag-00: status= " + status.name() + "  progress= " + downloadProgress + "    postId= " + postId);
        if (status.equals(DownloadStatus.DOWNLOADED)) {
            refreshDownloadButtonProgressDownload(currentPlayingVideoMedia);
        } else {
            setDownloadButtonProgressState(status);
        }
        if (status.equals(DownloadStatus.DOWNLOADING)) downloadButtonProgressCtrlDownload.setCurrentProgress(downloadProgress);
    }

    /**
     * Called with the dialog's choice. Items that are not videos, or videos with no chosen
     * download quality, abort. The button shows QUEUED at once, while the download and the
     * progress registration start 1000 ms later on the main looper.
     */
    @Override
    public void onDownload(MediaBase mediaItem) {
        if (!(mediaItem instanceof VideoMedia)) return;
        Log.d(TAG, "onDownload: flag-00_VideoMedia:\n" + GsonManager.gsonDefault.toJson(mediaItem));
        Log.d(TAG, "onDownload: flag-01");
        final VideoMedia videoMedia = (VideoMedia) mediaItem;
        if (videoMedia.getDownloadQuality() == null) return;
        Log.d(TAG, "onDownload: flag-02");
        final DownloadManager downloader = new DownloadManager(this);
        setDownloadButtonProgressState(DownloadStatus.QUEUED);
        Log.d(TAG, "onDownload: flag-03");
        ExecutorUtils.postOnMainLooper(() -> {
            downloader.download(videoMedia);
            downloader.registerListenerForPostIdIfNotExits(videoMedia.getPostId(), this);
        }, 1000);
    }

    /**
     * Delivered on the main thread while registered; only new-media-downloaded events are acted
     * on, by showing a snackbar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEvent event) {
        Log.d(TAG, "onEvent: flag-00");
        if (event == null) return;
        if (event.getEventType() == EventType.EVENT_NEW_MEDIA_DOWNLOADED) {
            SnackbarController.onNewMediaDownloadedEventReceived(this, layoutContainerRoot, event);
        }
    }
}
