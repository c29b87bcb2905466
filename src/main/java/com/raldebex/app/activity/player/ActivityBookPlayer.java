/*
 * Shows a player screen for one audiobook, with its cover, details, episode list, seek and volume
 * bars, playback speed, sleep timer and download button. The book comes from a JSON intent extra,
 * or else from the book the player is currently playing; if neither exists the screen finishes.
 * Each onResume redraws the views from bookBase and reloads the episode list through TextAPICache,
 * whose callback replaces bookBase and rebuilds the list. While resumed, EventBus events on the
 * main thread drive the play/pause icon, the position and the remaining-time labels. Download
 * progress arrives through the BookDownloadListener callbacks, and a shared Handler redraws the
 * sleep timer once a second.
 */
package com.raldebex.app.activity.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.abdularis.buttonprogress.DownloadButtonProgress;
import com.hungnc.expandabletextview.ExpandableTextView;
import com.raldebex.app.R;
import com.raldebex.app.adapter.book.AdapterBookEpisodeList;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.book.controller.BookDownloadController;
import com.raldebex.app.book.controller.BookPlayerController;
import com.raldebex.app.book.database.DBMyBooks;
import com.raldebex.app.book.objects.base.BookAuthorBase;
import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.book.objects.base.BookEpisodeBase;
import com.raldebex.app.book.objects.base.BookGenreBase;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.ThemeController;
import com.raldebex.app.controller.VIPController;
import com.raldebex.app.controller.ui.UIController;
import com.raldebex.app.customView.ImageViewRoundedCustom;
import com.raldebex.app.dialogs.DialogBookPlaybackSpeed;
import com.raldebex.app.dialogs.DialogBookSleepTimer;
import com.raldebex.app.enums.BookDownloadState;
import com.raldebex.app.eventbus.EventBusEvent;
import com.raldebex.app.eventbus.EventRefreshData;
import com.raldebex.app.interfaces.BookDownloadListener;
import com.raldebex.app.interfaces.RecyclerViewBookEpisodeItemListener;
import com.raldebex.app.utils.ImageLoaderUtility;
import com.raldebex.app.utils.Utility;

import ir.dranenix.executor_support.ExecutorUtils;
import ir.dranenix.logger.Log;
import ir.dranenix.text_api_cache_auto.TextAPICache;
import ir.dranenix.text_api_cache_auto.TextAPICacheListener;
import ir.dranenix.text_api_cache_auto.TextAPICacheMode;
import ir.dranenix.timing_support.TimeCustom;

import jp.wasabeef.blurry.Blurry;

import me.angrybyte.numberpicker.view.ActualNumberPicker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is itself the listener for episode row clicks, cache results and download updates,
 * so it passes `this` to the adapter, the cache and the download controller.
 */
public class ActivityBookPlayer extends AppCompatActivity implements RecyclerViewBookEpisodeItemListener,
        TextAPICacheListener, BookDownloadListener {

    //region TAG & KEYS  ( public and private static final )
    private static final String TAG = ActivityBookPlayer.class.getSimpleName();

    /**
     * Holds the JSON string made by BookBase.getJson; handleIntent parses it back with
     * BookBase.getFromJson.
     */
    private static final String KEY_BOOK_EXTRA = "KEY_BOOK_EXTRA";
    /**
     * Boolean extra that getInitialIntent writes next to the book JSON.
     */
    private static final String KEY_OFFLINE_EXTRA = "KEY_OFFLINE_EXTRA";
    //endregion

    //region member variables    ( all member variable except ( public static final ) and controls )
    private BookBase bookBase = null;
    private final boolean isOfflineBook = false;
    /**
     * Set in onCreate before initializeViews runs, because initializeViews reads the music
     * stream's maximum and current volume from it.
     */
    private AudioManager audioManager;
    //endregion

    //region deceleration of views
    private ImageView
            imgBack, imgInfo
            , imgMyBooks
            , imgSeekBackward, imgPlayPause, imgSeekForward
            , imgVolumeDown, imgVolumeUp
            , imgSleepTimer
    ;
    private TextView
            txtPlaybackSpeed,
            txtSleepTimer;
    private FrameLayout layoutAds;
    private FrameLayout layoutActualNumberPickerPlaybackSpeedContainer;
    private ActualNumberPicker actualNumberPickerPlaybackSpeed;
    private TextView
            txtTitle
            , txtBookDuration, txtBookNarrator
            , txtBookTotalRemained
            , txtTimeSpend, txtEpisodeName, txtTimeRemained
            ;
    private ExpandableTextView txtBookDescription;
    private LinearLayout layoutContainer_BookTotalRemained;
    /**
     * layoutShieldVipOnly is shown over the player only when the book is pro and the user is not
     * VIP; see refreshData.
     */
    private LinearLayout layoutContainer_Information
            ,layoutContainer_Authors
            ,layoutContainer_Genres
            , layoutContainer_Parts
            , layoutShieldVipOnly
            ;
    /**
     * seekBarMain uses the same units as the duration and position in refresh events, while
     * seekBarVolume maps one to one onto the STREAM_MUSIC volume index.
     */
    private SeekBar seekBarMain, seekBarVolume;
    private RecyclerView recyclerViewParts;
    private ImageViewRoundedCustom
            imgMain,
            imgBackgroundBlur
            ;
    private DownloadButtonProgress downloadButtonProgressCtrlDownload;
    //endregion

    //region objects  ( Object that has constructor but non of above from this list )
    private final Handler handler = new Handler();
    /**
     * Replaced with a new adapter each time fillRecyclerView runs.
     */
    private AdapterBookEpisodeList adapterParts;
    //endregion

    //region interfaces  ( interfaces )
    private final DownloadButtonProgress.OnClickListener
            downloadProgressButtonClickListener
            = new DownloadButtonProgress.OnClickListener() {
        @Override
        public void onIdleButtonClick(View view) {
            // From the idle state the button opens the download dialog; its completion callback
            // rebuilds the episode list and hooks the button to the new download.
            final BookDownloadController bookDownloadController = new BookDownloadController(ActivityBookPlayer.this);
            bookDownloadController.showDownloadDialog(
                    ActivityBookPlayer.this,
                    bookBase,
                    ActivityBookPlayer.this
                    , () -> {
                        // The adapter is rebuilt so the episode rows show the new download state.
                        fillRecyclerView();

                        // re-register for download updates
                        refreshDownloadButton(bookBase);
                    }
            );
        }

        @Override
        public void onCancelButtonClick(View view) {
            final BookDownloadController bookDownloadController = new BookDownloadController(ActivityBookPlayer.this);

            // Cancelling goes through the controller; the button changes only when a state
            // callback reports NONE.
            bookDownloadController.cancel(bookBase);
        }

        @Override
        public void onFinishButtonClick(View view) {

        }
    };

    private final SeekBar.OnSeekBarChangeListener
            seekBarChangeListener
            = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeking happens only when the finger is lifted, so dragging does not seek on every
            // tick; progress is in the units set by setMax(duration) in the refresh event.
            AppController.bookPlayerSeekTo(
                    ActivityBookPlayer.this,
                    seekBar.getProgress()
            );
        }
    };
    //endregion

    //region methods
    /**
     * @return Construct an intent to open the book player
     */
    public static Intent getInitialIntent(Activity activity, BookBase bookBase) {
        // Same as the three-argument form with the offline flag set to false.
        return getInitialIntent(activity, bookBase, false);
    }

    /**
     * @return Construct an intent to open the book player
     */
    public static Intent getInitialIntent(Activity activity, BookBase bookBase, boolean isOfflineBook) {
        Intent intent = new Intent(activity, ActivityBookPlayer.class);

        // The book travels as a JSON string because the Intent carries only serialisable extras;
        // the receiver rebuilds a new BookBase from it.
        intent.putExtra(KEY_BOOK_EXTRA, bookBase.getJson());
        intent.putExtra(KEY_OFFLINE_EXTRA, isOfflineBook);

        return intent;
    }

    //region override
    //region lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied after super.onCreate and before setContentView, so the inflated
        // layout uses it.
        ThemeController.onActivityCreateSetTheme(this);
        setContentView(R.layout.activity_book_player);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        
        // Views are bound before the book is resolved; if handleIntent calls finish() here,
        // Android skips onResume, so refreshData never sees a null bookBase.
        initializeViews();
        handleIntent();
        Utility.removeTranslucent(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refreshData runs on every resume, not only the first, so details and episodes are
        // rebuilt each time the screen returns to the front.
        refreshData(bookBase);
        refreshSleepTimerStatus();
        // Events are received only between onResume and onPause; any missed while paused are
        // covered by the refreshData call above.
        Utility.setEventBusRegistration(this, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Utility.setEventBusRegistration(this, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the once-a-second sleep timer loop so no runnable outlives the activity.
        handler.removeCallbacksAndMessages(null);
        // Drops the download listener that refreshDownloadButton may have registered.
        BookDownloadController.removeListener(this);
    }
    //endregion

    @Override
    public void onBackPressed() {
        // While the description panel is open (imgInfo activated), Back closes the panel through
        // the same click handler instead of leaving the screen.
        if (imgInfo.isActivated()) {
            imgInfo.callOnClick();
            return;
        }
        super.onBackPressed();
    }

    /**
     * default download button select
     *
     * @param requestCode  permission request code
     * @param permissions  permissions list
     * @param grantResults permissions result list
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 2 is handled, and both of the first two results must be granted; a
        // one-element result array fails the length check and nothing happens.
        if (requestCode == 2) {// default download button select
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                final BookDownloadController bookDownloadController = new BookDownloadController(ActivityBookPlayer.this);
                bookDownloadController.showDownloadDialog(
                        ActivityBookPlayer.this,
                        bookBase,
                        ActivityBookPlayer.this
                        , this::fillRecyclerView
                );
            }
        }
    }
    //endregion

    private void handleIntent() {
        Intent intent = getIntent();
        // With no extras, or with JSON that does not parse, the screen falls back to the book that
        // is currently playing.
        if (intent == null || intent.getExtras() == null) {
            getBookFromPlayerOrFinish();
        } else {
            bookBase = BookBase.getFromJson(intent.getStringExtra(KEY_BOOK_EXTRA));
            if (bookBase == null) {
                getBookFromPlayerOrFinish();
            }
        }
    }

    private void getBookFromPlayerOrFinish() {
        // With nothing playing there is no book to show, so the activity finishes and bookBase
        // stays null.
        if (BookPlayerController.Player.currentPlayingBook == null) {
            finish();
            return;
        }
        this.bookBase = BookPlayerController.Player.currentPlayingBook;
    }

    private void refreshData(BookBase bookBase) {
        // The cover loads asynchronously; the callback blurs the same bitmap into the background
        // view, so the background appears only after the cover arrives.
        ImageLoaderUtility.loadImage(bookBase.getImageLinkStandard(), imgMain, bitmap -> {
                Blurry.with(ActivityBookPlayer.this).radius(UIController.BLURRING_RADIUS)
                        .sampling(UIController.BLURRING_SAMPLING)
                        .from(bitmap)
                        .into(imgBackgroundBlur);
        });
        txtTitle.setText(bookBase.getName());
        txtBookDuration.setText(bookBase.getTotalDurationForShow());
        txtBookNarrator.setText(bookBase.getNarrator());
        // Episode name and total remaining are cleared here and filled again by the next
        // EVENT_BOOK_REFRESH for this book.
        txtEpisodeName.setText("");
        txtBookTotalRemained.setText("");
        layoutContainer_BookTotalRemained.setVisibility(View.GONE);

        // information list
        layoutContainer_Authors.removeAllViews();
        int spaceInPixel = (int) getResources().getDimension(R.dimen.dimen_small);
        for (BookAuthorBase bookAuthorBase : bookBase.getAuthorList()) {
            View view = UIController.BookItemHelper.generateViewForAuthor(this, bookAuthorBase);
            // The end margin is set after addView, since the cast needs LinearLayout.LayoutParams,
            // which the view has once it sits in this LinearLayout.
            layoutContainer_Authors.addView(view);
            ((LinearLayout.LayoutParams) view.getLayoutParams()).setMarginEnd(spaceInPixel);
        }
        layoutContainer_Genres.removeAllViews();
        for (BookGenreBase bookGenreBase : bookBase.getGenreList()) {
            View view = UIController.BookItemHelper.generateViewForGenre(this, bookGenreBase);
            layoutContainer_Genres.addView(view);
            ((LinearLayout.LayoutParams) view.getLayoutParams()).setMarginEnd(spaceInPixel);
        }

        refreshImgMyBooks(bookBase);
        refreshDownloadButton(bookBase);

        // Asynchronous; onCacheLoaded later swaps in the fetched book and builds the episode list.
        loadEpisodes();

        // The shield covers the controls for a pro book when the user is not VIP; for example
        // pro=true and VIP=false gives VISIBLE, and every other mix gives GONE.
        layoutShieldVipOnly.setVisibility(
                bookBase.isPro() && !VIPController.isVIP(this)
                        ? View.VISIBLE
                        : View.GONE);
    }

    private void loadEpisodes() {
        if (bookBase == null) {
            return;
        }

        // The activity is the listener, so the result arrives in onCacheLoaded or onCacheError;
        // MOST_OFFLINE_MODE is passed to prefer cached text.
        TextAPICache cacheAll = new TextAPICache(this, this, TextAPICacheMode.MOST_OFFLINE_MODE);
        cacheAll.get(ApiRaldebex.BooksApi.URLGenerator.getBookById(bookBase.getId()));
    }

    private void refreshDownloadButton(BookBase bookBase) {
        // Runs 900 ms later on the main looper and acts only for a book already being downloaded.
        // A book with several episodes registers for the whole book, and a single-episode book
        // registers for its only episode. With zero episodes nothing is registered, but the button
        // still turns indeterminate.
        ExecutorUtils.postOnMainLooper(() -> {
            if (BookDownloadController.isInDownloadings(bookBase)) {
                // Registering for download notification
                if (bookBase.getEpisodeListSize() > 1) {
                    BookDownloadController.registerListener(
                            this,
                            bookBase
                    );
                } else if (bookBase.getEpisodeListSize() == 1) {
                    BookDownloadController.registerListener(
                            this,
                            bookBase,
                            bookBase.getEpisodeList().get(0)
                    );
                }

                downloadButtonProgressCtrlDownload.setIndeterminate();
            }
        }, 900);
    }

    private void refreshImgMyBooks(BookBase bookBase) {
        // The heart icon follows the stored My Books state each time data refreshes.
        imgMyBooks.setImageResource(
                bookBase.isInMyBooks(this)
                        ? R.drawable.ic_favorite_active
                        : R.drawable.ic_favorite_inactive
        );
    }

    //region initializations
    private void initializeViews() {
        imgBack = findViewById(R.id.imgBack);
        imgInfo = findViewById(R.id.imgInfo);
        imgMyBooks = findViewById(R.id.imgMyBooks);
        imgSeekBackward = findViewById(R.id.imgSeekBackward);
        imgPlayPause = findViewById(R.id.imgPlayPause);
        imgSeekForward = findViewById(R.id.imgSeekForward);
        imgVolumeDown = findViewById(R.id.imgVolumeDown);
        imgVolumeUp = findViewById(R.id.imgVolumeUp);
        txtPlaybackSpeed = findViewById(R.id.txtPlaybackSpeed);
        // The speed control works only on API 23 (M) and above; on older versions it stays visible
        // but dimmed to 0.4 alpha and disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            txtPlaybackSpeed.setAlpha(1);
            txtPlaybackSpeed.setEnabled(true);
            refreshPlaybackSpeedStatus();
        } else {
            txtPlaybackSpeed.setAlpha(0.4f);
            txtPlaybackSpeed.setEnabled(false);
        }
        imgSleepTimer = findViewById(R.id.imgSleepTimer);
        txtSleepTimer = findViewById(R.id.txtSleepTimer);
        layoutAds = findViewById(R.id.layoutAds);
        actualNumberPickerPlaybackSpeed = findViewById(R.id.actualNumberPickerPlaybackSpeed);
        actualNumberPickerPlaybackSpeed.setListener((oldValue, newValue) -> {
            // A listener call with an unchanged value is ignored, so the player speed is not set
            // again.
            if (oldValue == newValue){
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Picker value n maps to speed (n + 5) / 10: n = 0 gives 0.5x, n = 5 gives 1.0x
                // and n = 15 gives 2.0x.
                float speedValue = (float) (newValue + 5) / 10f;
                BookPlayerController.Player.setPlaybackSpeedValue(speedValue);
            }
        });
        layoutActualNumberPickerPlaybackSpeedContainer = findViewById(R.id.layoutActualNumberPickerPlaybackSpeedContainer);
        txtTitle = findViewById(R.id.txtTitle);
        txtBookDuration = findViewById(R.id.txtBookDuration);
        txtBookTotalRemained = findViewById(R.id.txtBookTotalRemained);
        txtBookDescription = findViewById(R.id.txtBookDescription);
        txtTimeSpend = findViewById(R.id.txtTimeSpend);
        txtTimeRemained = findViewById(R.id.txtTimeRemained);
        txtEpisodeName = findViewById(R.id.txtEpisodeName);
        txtBookNarrator = findViewById(R.id.txtBookNarrator);
        downloadButtonProgressCtrlDownload = findViewById(R.id.downloadButtonProgressCtrlDownload);
        downloadButtonProgressCtrlDownload.addOnClickListener(downloadProgressButtonClickListener);
        seekBarMain = findViewById(R.id.seekBarMain);
        seekBarMain.setOnSeekBarChangeListener(seekBarChangeListener);
        seekBarVolume = findViewById(R.id.seekBarVolume);
        imgMain = findViewById(R.id.imgMain);
        imgBackgroundBlur = findViewById(R.id.imgBackgroundBlur);

        layoutContainer_Information = findViewById(R.id.layoutContainer_Information);
        layoutContainer_Authors = findViewById(R.id.layoutContainer_Authors);
        layoutContainer_Genres = findViewById(R.id.layoutContainer_Genres);
        layoutContainer_Parts = findViewById(R.id.layoutContainer_Parts);
        layoutContainer_BookTotalRemained = findViewById(R.id.layoutContainer_BookTotalRemained);
        recyclerViewParts = findViewById(R.id.recyclerViewParts);
        layoutShieldVipOnly = findViewById(R.id.layoutShieldVipOnly);

        imgBack.setOnClickListener(v -> onBackPressed());
        // The activated state of imgInfo tracks whether the description panel is open; open hides
        // Back and the info block and shows the close icon, and closing reverses all three.
        imgInfo.setOnClickListener(v -> {
            if (imgInfo.isActivated()) {
                txtBookDescription.setVisibility(View.GONE);
                layoutContainer_Information.setVisibility(View.VISIBLE);

                imgBack.setVisibility(View.VISIBLE);

                imgInfo.setImageResource(R.drawable.ic_info_outlined);
                imgInfo.setActivated(false);
            } else {
                // set visibilities
                txtBookDescription.toggle(false);
                txtBookDescription.setDefaultExpand(false);
                // The text is read from bookBase on every open, so it shows the book that
                // onCacheLoaded may have replaced.
                txtBookDescription.setText(bookBase.getDescription());
                txtBookDescription.setDefaultExpand(false);
                txtBookDescription.setVisibility(View.VISIBLE);

                imgBack.setVisibility(View.GONE);

                layoutContainer_Information.setVisibility(View.GONE);

                imgInfo.setImageResource(R.drawable.ic_close);
                imgInfo.setActivated(true);
            }
        });
        // toggleToMyBooks returns the new membership, so the icon is set from that result without
        // a second lookup.
        imgMyBooks.setOnClickListener(v -> imgMyBooks.setImageResource(
                DBMyBooks.toggleToMyBooks(this, bookBase)
                        ? R.drawable.ic_favorite_active
                        : R.drawable.ic_favorite_inactive
        ));
        imgSeekBackward.setOnClickListener(v -> AppController.bookPlayerSeekBackward(this));
        imgPlayPause.setOnClickListener(v -> {
            // If this screen's book is already the current one, the button toggles play and pause;
            // otherwise it starts playing this book.
            if (bookBase.equalsById(BookPlayerController.Player.currentPlayingBook)) {
                AppController.bookPlayerToggle(this);
            } else {
                AppController.bookPlayerPlay(this, bookBase);
            }
        });
        imgSeekForward.setOnClickListener(v -> AppController.bookPlayerSeekForward(this));
        // The volume buttons only move the seek bar; its onProgressChanged then sets the stream
        // volume, so 0 mutes and getMax sets full volume. The move is animated on API 24+.
        imgVolumeDown.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                seekBarVolume.setProgress(0, true);
            } else {
                seekBarVolume.setProgress(0);
            }
        });
        imgVolumeUp.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                seekBarVolume.setProgress(seekBarVolume.getMax(), true);
            } else {
                seekBarVolume.setProgress(seekBarVolume.getMax());
            }
        });
        imgMain.setOnClickListener(v -> {
        });
        txtPlaybackSpeed.setOnClickListener(v ->{
            showPlaybackSpeedDialog();
        });
        imgSleepTimer.setOnClickListener(v -> {
            try {
                // Both the icon and the countdown text open the same dialog;
                // refreshSleepTimerStatus is passed as its callback so the display restarts when
                // the timer changes.
                new DialogBookSleepTimer(this, null, null, this::refreshSleepTimerStatus).show();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        });
        txtSleepTimer.setOnClickListener(v -> {
            try {
                new DialogBookSleepTimer(this, null, null, this::refreshSleepTimerStatus).show();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        });

        // volume seek bar
        final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        final int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The bar's range equals the stream maximum, so progress is the volume index itself; for a
        // maximum of 15 the bar runs from 0 to 15.
        seekBarVolume.setMax(maxVolume);
        seekBarVolume.setProgress(currentVolume);
        // Keyboard or D-pad presses move the volume two steps at a time.
        seekBarVolume.setKeyProgressIncrement(2);
        seekBarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change, including the ones set by the volume buttons, is applied
                // to the music stream; flags 0 means no system volume panel is shown.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
    //endregion

    private void refreshSleepTimerStatus() {
        // Pending runs are cleared first, so the many callers (resume, dialogs, every refresh
        // event) still leave at most one loop queued on the handler.
        handler.removeCallbacksAndMessages(null);
        if (BookPlayerController.SleepTimer.isActive()) {
            imgSleepTimer.setVisibility(View.GONE);
            txtSleepTimer.setVisibility(View.VISIBLE);
            txtSleepTimer.setText(Utility.convertMillisecondToTimeString(
                    BookPlayerController.SleepTimer.getTimeLeftMilliseconds()
            ));

            // While the timer is active the method runs again every second, turning the label into
            // a live countdown until the timer ends.
            handler.postDelayed(this::refreshSleepTimerStatus,
                    TimeCustom.SECOND_1_MS
            );
        } else {
            imgSleepTimer.setVisibility(View.VISIBLE);
            txtSleepTimer.setVisibility(View.GONE);
        }
    }

    private void refreshPlaybackSpeedStatus() {
        // Appends an "x" to the speed value, so a speed of 1.5 shows as "1.5x".
        txtPlaybackSpeed.setText(String.format("%sx", BookPlayerController.Player.getPlaybackSpeedValue()));
    }

    private void showPlaybackSpeedDialog() {
        // The dialog opens only on API 23+, matching the control that initializeViews disables on
        // older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new DialogBookPlaybackSpeed(
                    this,
                    this::refreshPlaybackSpeedStatus
            ).show();
        }
    }

    private void fillRecyclerView() {
        adapterParts = new AdapterBookEpisodeList(this, bookBase, this);
        recyclerViewParts.setAdapter(adapterParts);

        // The parts section appears only for more than one episode; a null list or a single
        // episode hides it.
        if (bookBase.getEpisodeList() != null && bookBase.getEpisodeList().size() > 1) {
            layoutContainer_Parts.setVisibility(View.VISIBLE);
        } else {
            layoutContainer_Parts.setVisibility(View.GONE);
        }
    }
    //endregion

    //region interfaces methods
    @Override
    public void onRecyclerViewItemClick(BookEpisodeBase bookEpisodeBase) {
        // Episodes of a pro book cannot be played by non-VIP users; a toast is shown instead and
        // playback is not started.
        if (bookBase.isPro() && !VIPController.isVIP(this)) {
            Utility.toastLong(this, getResources().getString(R.string.toast_premium_only));
            return;
        }

        AppController.bookPlayerPlay(this, bookBase, bookEpisodeBase);
    }

    @Override
    public void onRecyclerViewItemLongClick(BookEpisodeBase bookEpisodeBase) {

    }

    //region TextAPICache
    @Override
    public void onCacheLoaded(String uniqueUrl, String cacheKey, String responseText) {
        // A response that does not parse leaves the current bookBase as it is.
        BookBase temp = BookBase.getFromJson(responseText);
        if (temp == null) {
            return;
        }

        bookBase = temp;
        // fillRecyclerView touches views, so it runs on the main looper.
        ExecutorUtils.runOnMainLooper(this::fillRecyclerView);
    }

    @Override
    public void onCacheError(String uniqueUrl, @Nullable String cacheKey, Exception exception) {
        Utility.handleTextApiCacheException(this, exception);
    }
    //endregion

    //region EventBus
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEvent event) {
        if (event == null) {
            return;
        }

        Log.d(TAG, "onEvent: flag-01-EventType:" + event.getEventType().name());
        switch (event.getEventType()) {
            case EVENT_BOOK_PLAY:
            case EVENT_BOOK_RESUME:
                // Play and pause events change the icon only when they concern the book shown on
                // this screen.
                if (bookBase.equalsById(BookPlayerController.Player.currentPlayingBook)) {
                    imgPlayPause.setImageResource(R.drawable.ic_pause_circle_outline);
                }
                break;
            case EVENT_BOOK_PAUSE:
                if (bookBase.equalsById(BookPlayerController.Player.currentPlayingBook)) {
                    imgPlayPause.setImageResource(R.drawable.ic_play_circle_outline);
                }
                break;
            // A close event ends this screen whatever book it shows.
            case EVENT_BOOK_CLOSE:
                imgPlayPause.setImageResource(R.drawable.ic_play_circle_outline);
                finish();
                break;
            case EVENT_BOOK_REFRESH: {
                if (event.getDataMain() instanceof EventRefreshData) {
                    if (bookBase.equalsById(BookPlayerController.Player.currentPlayingBook)) {
                        EventRefreshData eventRefreshData = (EventRefreshData) event.getDataMain();

                        imgPlayPause.setImageResource(
                                BookPlayerController.isPlaying()
                                        ? R.drawable.ic_pause_circle_outline
                                        : R.drawable.ic_play_circle_outline
                        );

                        // While the user holds the seek bar, position updates are skipped so the
                        // thumb is not pulled out from under the finger.
                        if (!seekBarMain.isPressed()) {
                            seekBarMain.setMax(eventRefreshData.getDuration());

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                seekBarMain.setProgress(eventRefreshData.getPosition(), true);
                            } else {
                                seekBarMain.setProgress(eventRefreshData.getPosition());
                            }
                        }

                        // remained is the time left in the current episode, built from the event's
                        // duration and position.
                        final long remained = Utility.calculateRemainedTime(eventRefreshData.getDuration(), eventRefreshData.getPosition());
                        txtTimeRemained.setText(String.format("-%s", Utility.convertMillisecondToTimeString(remained)));
                        txtTimeSpend.setText(Utility.convertMillisecondToTimeString(eventRefreshData.getPosition()));

                        final TimeCustom remainedTimeCustom = new TimeCustom(remained);
                        Log.d(TAG, "onEvent: flag-twremained:   " + remainedTimeCustom.toString());
                        // The whole-book remainder adds the durations of every episode after the
                        // current one. For episodes of 10, 20 and 30 minutes, with 5 minutes left
                        // in the second, the loop adds only index 2 and gives 35 minutes.
                        for (int i = bookBase.getIndexOfBookEpisodeBase(BookPlayerController.Player.currentPlayingBookEpisode) + 1; i < bookBase.getEpisodeListSize(); i++) {
                            BookEpisodeBase bookEpisodeBase = bookBase.getEpisodeList().get(i);

                            remainedTimeCustom.addTime(bookEpisodeBase.getDurationTimeCustom());
                            Log.d(TAG, "onEvent: flag_tw-i(" + i + "):         " + remainedTimeCustom.toString());
                        }
                        Log.d(TAG, "onEvent: flag-remained:             " + remained);
                        Log.d(TAG, "onEvent: flag_tw-remainedWholeBook:    " + remainedTimeCustom.toString());

                        // The book-wide remainder is shown only when the playing book has more
                        // than one episode.
                        if (BookPlayerController.Player.currentPlayingBook != null && BookPlayerController.Player.currentPlayingBook.getEpisodeListSize() > 1) {
                            txtBookTotalRemained.setText(String.format("%s Remained",
                                    Utility.convertMillisecondsToBookDurationForShow(remainedTimeCustom.reformat().getMilliseconds()))
                            );
                            layoutContainer_BookTotalRemained.setVisibility(View.VISIBLE);
                        } else {
                            layoutContainer_BookTotalRemained.setVisibility(View.GONE);
                        }
                    }
                }

                // Runs for every refresh event, even when its payload is another type or concerns
                // another book, so the countdown stays current.
                refreshSleepTimerStatus();
                break;
            }
        }
    }
    //endregion

    //region download
    @Override
    public void onBookBaseDownloadStateChanged(
            BookBase bookBase,
            BookDownloadState downloadState,
            int downloadProgressPercentage) {
        Log.d(TAG, "onBookBaseDownloadStateChanged: flag-00" +
                "    BookId: " + bookBase.getId()
                + "    downloadState: " + downloadState.name()
                + " progress: " + downloadProgressPercentage);

        // Updates about other books are ignored; matching is by id, not by object.
        if (!bookBase.equalsById(this.bookBase)) {
            return;
        }

        switch (downloadState) {
            case NONE:
                downloadButtonProgressCtrlDownload.setIdle();
                break;
            case QUEUED:
                downloadButtonProgressCtrlDownload.setIndeterminate();
                break;
            case DOWNLOADING: {
                // Progress -1 means unknown and shows an indeterminate spinner, 100 shows the
                // finished state, and any other value is drawn as a percentage; states not listed
                // here leave the button as it is.
                if (downloadProgressPercentage == -1) {
                    downloadButtonProgressCtrlDownload.setIndeterminate();
                } else if (downloadProgressPercentage == 100) {
                    downloadButtonProgressCtrlDownload.setFinish();
                } else {
                    downloadButtonProgressCtrlDownload.setDeterminate();
                    downloadButtonProgressCtrlDownload.setCurrentProgress(downloadProgressPercentage);
                }
                break;
            }
        }
    }

    @Override
    public void onBookEpisodeDownloadStateChanged(
            BookBase bookBase,
            BookEpisodeBase bookEpisodeBase,
            BookDownloadState downloadState,
            int downloadProgressPercentage) {
        Log.d(TAG, "onBookEpisodeDownloadStateChanged: flag-00");
        // Episode updates are handled like book updates, so the one button shows the progress of a
        // single-episode download; which episode changed is not used.
        onBookBaseDownloadStateChanged(
                bookBase,
                downloadState,
                downloadProgressPercentage
        );
    }
    //endregion
    //endregion
}
