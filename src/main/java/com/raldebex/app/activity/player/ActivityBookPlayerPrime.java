/*
 * Shows the audiobook player screen for one book: cover with a blurred backdrop, metadata,
 * playback controls, sleep timer, playback speed, download, favourite and subscribe toggles, and a
 * two-tab pager for episodes and description. The book arrives as JSON in the launch intent, or is
 * taken from the currently playing book when opened from a notification or without extras. Each
 * resume repaints the screen from that book, and for online books it reloads the book by id
 * through TextAPICache, whose callback replaces the book and rebuilds the pager. While the screen
 * is resumed, EventBus events from the player drive the play/pause icon, seek bar, time labels and
 * remaining-book time. Download progress arrives through BookDownloadListener callbacks and is
 * shown on the download button.
 */
package com.raldebex.app.activity.player;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.abdularis.buttonprogress.DownloadButtonProgress;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.book.controller.BookDownloadController;
import com.raldebex.app.book.controller.BookPlayerController;
import com.raldebex.app.book.database.DBMyBooks;
import com.raldebex.app.book.database.DBSubscribedBooks;
import com.raldebex.app.book.objects.base.BookAuthorBase;
import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.book.objects.base.BookEpisodeBase;
import com.raldebex.app.book.objects.base.BookGenreBase;
import com.raldebex.app.book.objects.offline.BookOffline;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.SnackbarController;
import com.raldebex.app.controller.ThemeController;
import com.raldebex.app.controller.VIPController;
import com.raldebex.app.controller.player.CorePlayerModuleController;
import com.raldebex.app.controller.ui.UIController;
import com.raldebex.app.customView.ImageViewRoundedCustom;
import com.raldebex.app.dialogs.DialogBookPlaybackSpeed;
import com.raldebex.app.dialogs.DialogBookSleepTimer;
import com.raldebex.app.enums.BookDownloadState;
import com.raldebex.app.enums.PlayingModule;
import com.raldebex.app.eventbus.EventBusEvent;
import com.raldebex.app.eventbus.EventRefreshData;
import com.raldebex.app.fragment.home.books.FragmentBookDescription;
import com.raldebex.app.fragment.home.books.FragmentBookEpisodes;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jp.wasabeef.blurry.Blurry;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityBookPlayerPrime extends AppCompatActivity implements RecyclerViewBookEpisodeItemListener, TextAPICacheListener, BookDownloadListener {

    private static final String TAG = "ActivityBookPlayerPrime";
    /**
     * Drives the once-per-second sleep-timer countdown; every callback on it is cleared on each
     * refresh and in onDestroy.
     */
    private final Handler handler = new Handler();
    /**
     * Idle click opens the download dialog and, when it finishes, rebuilds the pager and re-checks
     * the download state. Cancel click stops the download of the current book. Finish click does
     * nothing.
     */
    private final DownloadButtonProgress.OnClickListener downloadProgressButtonClickListener = new DownloadButtonProgress.OnClickListener() {
        @Override
        public void onIdleButtonClick(View view) {
            BookDownloadController bookDownloadController = new BookDownloadController(ActivityBookPlayerPrime.this);
            bookDownloadController.showDownloadDialog(ActivityBookPlayerPrime.this, bookBase, ActivityBookPlayerPrime.this, () -> {
                fillRecyclerView();
                refreshDownloadButton(bookBase);
            });
        }

        @Override
        public void onCancelButtonClick(View view) {
            BookDownloadController bookDownloadController = new BookDownloadController(ActivityBookPlayerPrime.this);
            bookDownloadController.cancel(bookBase);
        }

        @Override
        public void onFinishButtonClick(View view) {

        }
    };
    private final SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // Seeking happens only when the drag ends, so a drag issues one seek to the final thumb
        // position instead of one per progress step.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            AppController.bookPlayerSeekTo(ActivityBookPlayerPrime.this, progress);
        }
    };
    private CoordinatorLayout layoutContainerRoot;
    private ImageView imgMyBooks;
    private ImageView imgSeekBackward;
    private ImageView imgSeekForward;
    private ImageView imgPlayPause;
    private LinearLayout layoutBookSubscribe;
    private TextView txtBookSubscribe;
    private ImageView imgBookSubscribe;
    private TextView txtPlaybackSpeed;
    private ImageView imgSleepTimer;
    private TextView txtSleepTimer;
    private TextView txtEpisodeName;
    private FrameLayout layoutAds;
    private TextView txtTitle;
    private TextView txtBookDuration;
    private TextView txtBookTotalRemained;
    private TextView txtTimeSpend;
    private TextView txtTimeRemained;
    private TextView txtBookNarrator;
    private SeekBar seekBarMain;
    private ImageViewRoundedCustom imgMain;
    private ImageViewRoundedCustom imgBackgroundBlur;
    private LinearLayout layoutContainer_Information;
    private LinearLayout layoutContainer_Authors;
    private LinearLayout layoutContainer_Genres;
    private LinearLayout layoutContainer_Parts;
    private LinearLayout layoutContainer_BookTotalRemained;
    private LinearLayout layoutContainer_Narrator;
    private LinearLayout layoutShieldVipOnly;
    private ImageView imgBack;
    private ViewPager viewPagerMain;
    private TabLayout tabLayoutMain;
    private AudioManager audioManager;
    private DownloadButtonProgress downloadButtonProgressCtrlDownload;
    /**
     * Book shown on this screen; set from the intent or the player in onCreate and replaced by the
     * fresh copy delivered to onCacheLoaded.
     */
    private BookBase bookBase = null;
    /**
     * True when launched with the notification flag; changes back navigation to reopen the main
     * activity.
     */
    private boolean isFromNotification = false;
    private boolean isOfflineBook = false;
    private static final String KEY_BOOK_EXTRA = "KEY_BOOK_EXTRA";
    private static final String KEY_OFFLINE_EXTRA = "KEY_OFFLINE_EXTRA";

    /**
     * Derives the offline flag from the runtime type, so a BookOffline is later parsed back as
     * BookOffline.
     */
    public static Intent getInitialIntent(Activity activity, BookBase bookBase) {
        return getInitialIntent(activity, bookBase, bookBase instanceof BookOffline);
    }

    public static Intent getInitialIntent(Activity activity, BookBase bookBase, boolean isOfflineBook) {
        Intent intent = new Intent(activity, ActivityBookPlayerPrime.class);
        // The book travels as its JSON string and is parsed again in handleIntent.
        intent.putExtra(KEY_BOOK_EXTRA, bookBase.getJson());
        intent.putExtra(KEY_OFFLINE_EXTRA, isOfflineBook);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeController.onActivityCreateSetTheme(this);
        setContentView(R.layout.activity_book_player_prime2);

        this.audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        initializeViews();
        handleIntent();
        Utility.removeTranslucent(this);
    }

    /**
     * Picks the book source: without extras, or when launched from a notification, the currently
     * playing book is used and the activity finishes if there is none. Otherwise the JSON extra is
     * parsed with the parser matching the offline flag.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent == null || intent.getExtras() == null) {
            getBookFromPlayerOrFinish();
            return;
        }

        isFromNotification = intent.getExtras().getBoolean("KEY_IS_FROM_NOTIFICATION", false);

        if (isFromNotification) {
            getBookFromPlayerOrFinish();
            return;
        } else {
            isOfflineBook = intent.getBooleanExtra(KEY_OFFLINE_EXTRA, false);

            String json = intent.getStringExtra(KEY_BOOK_EXTRA);
            // An empty JSON extra leaves bookBase unchanged, which is null on first creation.
            if (TextUtils.isEmpty(json)) {
                return;
            }

            try {
                if (isOfflineBook) {
                    this.bookBase = BookOffline.getFromJson(json);
                } else {
                    this.bookBase = BookBase.getFromJson(json);
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.bookBase = BookBase.getFromJson(json);
            }
        }
    }

    /**
     * Calling finish() does not stop onCreate from running to its end, so the rest of onCreate
     * still runs with bookBase left null.
     */
    private void getBookFromPlayerOrFinish() {
        if (BookPlayerController.Player.currentPlayingBook == null) {
            finish();
            return;
        }
        this.bookBase = BookPlayerController.Player.currentPlayingBook;
    }

    /**
     * Repaints from the current book and sleep timer state first, then registers for EventBus, so
     * events are only handled while the screen is resumed; onPause unregisters.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshData(bookBase);
        refreshSleepTimerStatus();
        refreshBookSubscribeState();
        Utility.setEventBusRegistration(this, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Utility.setEventBusRegistration(this, false);
    }

    /**
     * Fills every static part of the screen from the given book, then starts the download-state
     * check and the episode load. The blurred background is produced from the cover bitmap once
     * the image loader delivers it.
     */
    private void refreshData(BookBase bookBase) {
        ImageLoaderUtility.loadImage(bookBase.getImageLinkStandard(), imgMain, (Bitmap bitmap) ->
                Blurry.with(ActivityBookPlayerPrime.this)
                        .radius(UIController.BLURRING_RADIUS)
                        .sampling(UIController.BLURRING_SAMPLING)
                        .from(bitmap)
                        .into(imgBackgroundBlur));
        txtTitle.setText(bookBase.getName());
        txtBookDuration.setText(bookBase.getTotalDurationForShow());
        if (Utility.isEmpty(bookBase.getNarrator())) {
            layoutContainer_Narrator.setVisibility(View.GONE);
        } else {
            txtBookNarrator.setText(bookBase.getNarrator());
            layoutContainer_Narrator.setVisibility(View.VISIBLE);
        }
        // The whole-book remaining time stays hidden until an EVENT_BOOK_REFRESH for this book
        // computes it.
        txtBookTotalRemained.setText("");
        layoutContainer_BookTotalRemained.setVisibility(View.GONE);
        // Containers are cleared first because this runs on every resume; without it authors and
        // genres would be added again each time.
        this.layoutContainer_Authors.removeAllViews();
        int marginEnd = (int) getResources().getDimension(R.dimen.dimen_small);
        for (BookAuthorBase bookAuthorBase : bookBase.getAuthorList()) {
            View view = UIController.BookItemHelper.generateViewForAuthor(this, bookAuthorBase);
            this.layoutContainer_Authors.addView(view);
            // The layout params are read after addView, since adding to a LinearLayout gives the
            // child LinearLayout params and makes the cast valid.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMarginEnd(marginEnd);
        }
        this.layoutContainer_Genres.removeAllViews();
        for (BookGenreBase bookGenreBase : bookBase.getGenreList()) {
            View view = UIController.BookItemHelper.generateViewForGenre(this, bookGenreBase);
            this.layoutContainer_Genres.addView(view);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMarginEnd(marginEnd);
        }
        // The episode name is shown only when this book is the one the player holds; otherwise it
        // is blanked.
        if (BookPlayerController.Player.equalsCurrentPlaying(bookBase)) {
            if (BookPlayerController.Player.currentPlayingBookEpisode != null) {
                txtEpisodeName.setText(BookPlayerController.Player.currentPlayingBookEpisode.getName());
            } else {
                txtEpisodeName.setText("");
            }
        } else {
            txtEpisodeName.setText("");
        }
        refreshImgMyBooks(bookBase);
        refreshDownloadButton(bookBase);
        loadEpisodes();
        boolean isPro = bookBase.isPro();
        // The VIP-only shield covers the screen only for pro books when the user is not VIP.
        layoutShieldVipOnly.setVisibility(isPro && !VIPController.isVIP(this) ? View.VISIBLE : View.GONE);
    }

    /**
     * Offline books already carry their episodes, so the pager is built directly. Online books are
     * requested by id, and the response reaches onCacheLoaded or onCacheError.
     */
    private void loadEpisodes() {
        if (bookBase == null) {
            return;
        }
        if (isOfflineBook && bookBase instanceof BookOffline) {
            fillRecyclerView();
            return;
        }
        TextAPICache textAPICache = new TextAPICache(this, this, TextAPICacheMode.MOST_OFFLINE_MODE);
        textAPICache.get(ApiRaldebex.BooksApi.URLGenerator.getBookById(bookBase.getId()));
    }

    /**
     * The check runs on the main looper after a delay. If this book is downloading, the activity
     * listens either to the whole book (more than one episode) or to its only episode, and the
     * button is set to indeterminate until the first progress callback arrives. A book with zero
     * episodes registers no listener but still shows the indeterminate state.
     */
    private void refreshDownloadButton(BookBase bookBase) {
        ExecutorUtils.postOnMainLooper(() -> {
            if (BookDownloadController.isInDownloadings(bookBase)) {
                if (bookBase.getEpisodeListSize() > 1) {
                    BookDownloadController.registerListener(this, bookBase);
                } else if (bookBase.getEpisodeListSize() == 1) {
                    BookDownloadController.registerListener(this, bookBase, bookBase.getEpisodeList().get(0));
                }
                downloadButtonProgressCtrlDownload.setIndeterminate();
            }
        }, 900);
    }

    private void refreshImgMyBooks(BookBase bookBase) {
        @DrawableRes int imgDrawableRes = R.drawable.ic_favorite_inactive;
        if (bookBase.isInMyBooks(this)) {
            imgDrawableRes = R.drawable.ic_favorite_active;
        } else {
            imgDrawableRes = R.drawable.ic_favorite_inactive;
        }
        imgMyBooks.setImageResource(imgDrawableRes);
    }

    private void refreshBookSubscribeState() {
        refreshBookSubscribeState(false);
    }

    /**
     * Shows either the timer icon or the countdown text. While the timer is active it reposts
     * itself every second. Because it first removes all pending callbacks, calls from resume, the
     * dialog and refresh events never stack into several loops.
     */
    private void refreshSleepTimerStatus() {
        handler.removeCallbacksAndMessages(null);
        boolean isActive = BookPlayerController.SleepTimer.isActive();
        if (isActive) {
            imgSleepTimer.setVisibility(View.GONE);
            txtSleepTimer.setVisibility(View.VISIBLE);

            long timeLeftInMillisecond = BookPlayerController.SleepTimer.getTimeLeftMilliseconds();
            String timeLeftInMillisecondString = Utility.convertMillisecondToTimeString(timeLeftInMillisecond);
            txtSleepTimer.setText(timeLeftInMillisecondString);

            handler.postDelayed(this::refreshSleepTimerStatus, TimeCustom.SECOND_1_MS);
        } else {
            imgSleepTimer.setVisibility(View.VISIBLE);
            txtSleepTimer.setVisibility(View.GONE);
        }
    }

    /**
     * Formats the speed with a trailing x, e.g. 1.5f becomes "1.5x" and 1.0f becomes "1.0x".
     */
    private void refreshPlaybackSpeedStatus() {
        float playbackSPeedValue = BookPlayerController.Player.getPlaybackSpeedValue();
        txtPlaybackSpeed.setText(String.format("%sx", playbackSPeedValue));
    }

    /**
     * The dialog is offered only on API 23 and above, matching the disabled speed label on older
     * versions.
     */
    private void showPlaybackSpeedDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            DialogBookPlaybackSpeed dialogBookPlaybackSpeed = new DialogBookPlaybackSpeed(this, this::refreshPlaybackSpeedStatus);
            dialogBookPlaybackSpeed.show();
        }
    }

    /**
     * Builds a fresh adapter on each call, so the episode and description fragments receive the
     * current bookBase. An offscreen limit of 2 keeps both pages alive.
     */
    private void fillRecyclerView() {
        Log.d(TAG, "fillRecyclerView: flag-00");
        tabLayoutMain.setupWithViewPager(viewPagerMain);
        ActivityBookPlayerPrime.SectionPageAdapter sectionPageAdapter = new SectionPageAdapter(getSupportFragmentManager());
        viewPagerMain.setAdapter(sectionPageAdapter);
        viewPagerMain.setOffscreenPageLimit(2);

        // Titles are set again after attaching the adapter, because setupWithViewPager recreates
        // the tabs from the adapter, which supplies no page titles.
        Objects.requireNonNull(tabLayoutMain.getTabAt(0)).setText(getResources().getString(R.string.txt_episodes));
        Objects.requireNonNull(tabLayoutMain.getTabAt(1)).setText(getResources().getString(R.string.txt_description));
    }

    /**
     * When opened from a notification there may be no screen behind this one, so the main activity
     * is started with CLEAR_TOP and SINGLE_TOP instead of just popping back.
     */
    @Override
    public void onBackPressed() {
        if (isFromNotification) {
            Intent intent = new Intent(this, ActivityMain.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            finish();
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    private void initializeViews() {
        layoutContainerRoot = findViewById(R.id.layoutContainerRoot);
        imgMyBooks = findViewById(R.id.imgMyBooks);
        imgSeekBackward = findViewById(R.id.imgSeekBackward);
        imgPlayPause = findViewById(R.id.imgPlayPause);
        imgSeekForward = findViewById(R.id.imgSeekForward);
        txtPlaybackSpeed = findViewById(R.id.txtPlaybackSpeed);
        // Below API 23 the speed label is dimmed to 0.4 alpha and disabled; from API 23 it shows
        // the current speed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            txtPlaybackSpeed.setAlpha(1f);
            txtPlaybackSpeed.setEnabled(true);
            refreshPlaybackSpeedStatus();
        } else {
            txtPlaybackSpeed.setAlpha(0.4f);
            txtPlaybackSpeed.setEnabled(false);
        }
        imgSleepTimer = findViewById(R.id.imgSleepTimer);
        txtSleepTimer = findViewById(R.id.txtSleepTimer);
        txtEpisodeName = findViewById(R.id.txtEpisodeName);
        layoutAds = findViewById(R.id.layoutAds);
        txtTitle = findViewById(R.id.txtTitle);
        txtBookDuration = findViewById(R.id.txtBookDuration);
        txtBookTotalRemained = findViewById(R.id.txtBookTotalRemained);
        txtTimeSpend = findViewById(R.id.txtTimeSpend);
        txtTimeRemained = findViewById(R.id.txtTimeRemained);
        txtBookNarrator = findViewById(R.id.txtBookNarrator);
        downloadButtonProgressCtrlDownload = findViewById(R.id.downloadButtonProgressCtrlDownload);
        downloadButtonProgressCtrlDownload.addOnClickListener(downloadProgressButtonClickListener);
        seekBarMain = findViewById(R.id.seekBarMain);
        seekBarMain.setOnSeekBarChangeListener(this.seekBarChangeListener);
        imgMain = findViewById(R.id.imgMain);
        imgBackgroundBlur = findViewById(R.id.imgBackgroundBlur);
        layoutContainer_Information = findViewById(R.id.layoutContainer_Information);
        layoutContainer_Authors = findViewById(R.id.layoutContainer_Authors);
        layoutContainer_Genres = findViewById(R.id.layoutContainer_Genres);
        layoutContainer_Parts = findViewById(R.id.layoutContainer_Parts);
        layoutContainer_BookTotalRemained = findViewById(R.id.layoutContainer_BookTotalRemained);
        layoutContainer_Narrator = findViewById(R.id.layoutNarratorContainer);
        layoutShieldVipOnly = findViewById(R.id.layoutShieldVipOnly);
        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(v -> onBackPressed());
        viewPagerMain = findViewById(R.id.viewPagerMain);
        tabLayoutMain = findViewById(R.id.tabLayoutMain);
        // requireNonNull throws if the layout declares fewer than two tabs.
        Objects.requireNonNull(tabLayoutMain.getTabAt(0)).setText(getResources().getString(R.string.txt_episodes));
        Objects.requireNonNull(tabLayoutMain.getTabAt(1)).setText(getResources().getString(R.string.txt_description));
        layoutBookSubscribe = findViewById(R.id.layoutBookSubscribe);
        imgBookSubscribe = findViewById(R.id.imgBookSubscribe);
        txtBookSubscribe = findViewById(R.id.txtBookSubscribe);
        // Toggles the subscription and repaints with the Snackbar enabled, so the message appears
        // only when the toggle results in a subscribed state.
        layoutBookSubscribe.setOnClickListener(v -> {
            DBSubscribedBooks.toggleToSubscription(this, bookBase);
            refreshBookSubscribeState(true);
        });
        imgMyBooks.setOnClickListener((View v) -> {
            // The toggle returns the new membership state, which picks the filled or outline
            // favourite icon without querying the database again.
            boolean result = DBMyBooks.toggleToMyBooks(this, bookBase);
            @DrawableRes int imgDrawableRes = R.drawable.ic_favorite_inactive;
            if (result) {
                imgDrawableRes = R.drawable.ic_favorite_active;
            } else {
                imgDrawableRes = R.drawable.ic_favorite_inactive;
            }
            imgMyBooks.setImageResource(imgDrawableRes);
        });
        imgSeekBackward.setOnClickListener(v -> {
            AppController.bookPlayerSeekBackward(this);
        });
        imgPlayPause.setOnClickListener(v -> {
            // Toggles play and pause only when this book is the player's book and the book player
            // is the active module. In any other case this book starts playing.
            if (bookBase.equalsById(BookPlayerController.Player.currentPlayingBook) && CorePlayerModuleController.getCurrentPlayingModule(this) == PlayingModule.BOOK_PLAYER) {
                AppController.bookPlayerToggle(this);
            } else {
                AppController.bookPlayerPlay(this, bookBase);
            }
        });
        imgSeekForward.setOnClickListener(v -> {
            AppController.bookPlayerSeekForward(this);
        });
        imgMain.setOnClickListener((View v) -> {
        });
        txtPlaybackSpeed.setOnClickListener(v -> {
            showPlaybackSpeedDialog();
        });
        // Shared by the icon and the countdown text, since only one of them is visible at a time.
        // The dialog receives the player's current episode, which may be null or belong to another
        // book. Any exception while opening it is printed and swallowed.
        View.OnClickListener sleepTimerOnClickListener = v -> {
            try {
                BookBase bookBase = ActivityBookPlayerPrime.this.bookBase;
                BookEpisodeBase bookEpisodeBase = BookPlayerController.Player.currentPlayingBookEpisode;
                new DialogBookSleepTimer(ActivityBookPlayerPrime.this, bookBase, bookEpisodeBase, this::refreshSleepTimerStatus).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        imgSleepTimer.setOnClickListener(sleepTimerOnClickListener);
        txtSleepTimer.setOnClickListener(sleepTimerOnClickListener);
        this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reopens the download dialog only for request code 2 when at least two results came back
        // and the first two are both granted.
        if (requestCode == 2 && grantResults.length >= 2 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            BookDownloadController bookDownloadController = new BookDownloadController(this);
            bookDownloadController.showDownloadDialog(this, bookBase, this, this::fillRecyclerView);
        }
    }

    @Override
    public void onRecyclerViewItemLongClick(BookEpisodeBase bookEpisodeBase) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        BookDownloadController.removeListener(this);
    }

    /**
     * Pro books are blocked for non-VIP users with a long toast; otherwise playback starts at the
     * tapped episode.
     */
    @Override
    public void onRecyclerViewItemClick(BookEpisodeBase bookEpisodeBase) {
        if (bookBase.isPro() && !VIPController.isVIP(this)) {
            String message = this.getResources().getString(R.string.toast_premium_only);
            Utility.toastLong(this, message);
            return;
        }
        AppController.bookPlayerPlay(this, bookBase, bookEpisodeBase);
    }

    /**
     * A response that does not parse to a book is ignored and the current book stays. A parsed
     * book replaces bookBase, and the pager is rebuilt on the main looper.
     */
    @Override
    public void onCacheLoaded(String url, String cacheName, String cacheData) {
        BookBase bookBase = BookBase.getFromJson(cacheData);
        if (bookBase == null) {
            return;
        }
        this.bookBase = bookBase;
        ExecutorUtils.runOnMainLooper(this::fillRecyclerView);
    }

    @Override
    public void onCacheError(String url, String cacheName, Exception exception) {
        Utility.handleTextApiCacheException(this, exception);
    }

    /**
     * The subscribed state uses the inactive tint, a filled bookmark icon and the "subscribed"
     * label; the other state uses the normal tint, an outline icon and the "subscribe" label.
     */
    private void refreshBookSubscribeState(boolean showToastWhenSubscribed) {
        boolean isSubscribed = DBSubscribedBooks.doesBookExist(this, bookBase);
        if (isSubscribed) {
            txtBookSubscribe.setText(getResources().getString(R.string.txt_subscribed));
            layoutBookSubscribe.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorBookPlayerSecondThemeInactive)));
            imgBookSubscribe.setImageResource(R.drawable.ic_turned_in);
            if (showToastWhenSubscribed) {
                Snackbar.make(layoutContainerRoot, getResources().getString(R.string.txt_subscribed), Snackbar.LENGTH_SHORT).show();
            }
        } else {
            layoutBookSubscribe.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorBookPlayerSecondTheme)));
            imgBookSubscribe.setImageResource(R.drawable.ic_turned_in_not);
            txtBookSubscribe.setText(getResources().getString(R.string.txt_subscribe));
        }
    }

    /**
     * Runs on the main thread, and only while registered between onResume and onPause. Play, pause
     * and refresh updates apply only when this book matches the player's book by id.
     * EVENT_BOOK_CLOSE finishes the screen whatever the book.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEvent event) {
        if (event == null) {
            return;
        }

        Log.d(TAG, "onEvent: flag-01-EventType:" + event.getEventType().name());

        switch (event.getEventType()) {
            // Play and resume share one branch: show the pause icon, update the episode name and
            // rebuild the pager.
            case EVENT_BOOK_PLAY:
            case EVENT_BOOK_RESUME:
                if (bookBase.equalsById(BookPlayerController.Player.currentPlayingBook)) {
                    imgPlayPause.setImageResource(R.drawable.ic_pause_circle_outline);
                    if (BookPlayerController.Player.currentPlayingBookEpisode != null) {
                        txtEpisodeName.setText(BookPlayerController.Player.currentPlayingBookEpisode.getName());
                    } else {
                        txtEpisodeName.setText("");
                    }
                    fillRecyclerView();
                }
                break;
            case EVENT_BOOK_PAUSE:
                if (bookBase.equalsById(BookPlayerController.Player.currentPlayingBook)) {
                    imgPlayPause.setImageResource(R.drawable.ic_play_circle_outline);
                }
                break;
            case EVENT_BOOK_CLOSE:
                imgPlayPause.setImageResource(R.drawable.ic_play_circle_outline);
                finish();
                break;
            case EVENT_BOOK_REFRESH:
                if (event.getDataMain() instanceof EventRefreshData) {
                    if (bookBase.equalsById(BookPlayerController.Player.currentPlayingBook)) {
                        EventRefreshData eventRefreshData = (EventRefreshData) event.getDataMain();

                        @DrawableRes int imgPlayPauseDrawableRes = R.drawable.ic_play_circle_outline;
                        if (BookPlayerController.isPlaying()) {
                            imgPlayPauseDrawableRes = R.drawable.ic_pause_circle_outline;
                        } else {
                            imgPlayPauseDrawableRes = R.drawable.ic_play_circle_outline;
                        }
                        imgPlayPause.setImageResource(imgPlayPauseDrawableRes);
                        // Progress is not pushed while the user holds the seek bar, so playback
                        // updates do not pull the thumb away mid-drag. The position is animated
                        // from API 24.
                        if (!seekBarMain.isPressed()) {
                            int duration = eventRefreshData.getDuration();
                            int position = eventRefreshData.getPosition();
                            seekBarMain.setMax(duration);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                seekBarMain.setProgress(position, true);
                            } else {
                                seekBarMain.setProgress(position);
                            }
                        }

                        long episodeTimeLeftMilliseconds = Utility.calculateRemainedTime(
                                eventRefreshData.getDuration(),
                                eventRefreshData.getPosition()
                        );
                        txtTimeRemained.setText(
                                String.format("-%s", Utility.convertMillisecondToTimeString(episodeTimeLeftMilliseconds))
                        );
                        txtTimeSpend.setText(Utility.convertMillisecondToTimeString(eventRefreshData.getPosition()));

                        // remaining time of the current episode plus all following episodes
                        TimeCustom totalWholeBookTimeLeft = new TimeCustom(episodeTimeLeftMilliseconds);
                        Log.d(TAG, "onEvent: flag-twremained:   " + totalWholeBookTimeLeft.toString());
                        // The remaining time starts with what is left of the current episode, and
                        // the durations of all later episodes are added. For example, with five
                        // episodes and the current one at index 2, nextIndex is 3 and episodes 3
                        // and 4 are added.
                        int nextIndex = bookBase.getIndexOfBookEpisodeBase(BookPlayerController.Player.currentPlayingBookEpisode) + 1;
                        for (int i = nextIndex; i < bookBase.getEpisodeListSize(); i++) {
                            BookEpisodeBase episode = bookBase.getEpisodeList().get(i);
                            TimeCustom durationTimeCustom = episode.getDurationTimeCustom();
                            totalWholeBookTimeLeft.addTime(durationTimeCustom);
                            Log.d(TAG, "onEvent: flag_tw-i(" + i + "):         " + totalWholeBookTimeLeft);
                        }
                        Log.d(TAG, "onEvent: flag-remained:             " + episodeTimeLeftMilliseconds);
                        Log.d(TAG, "onEvent: flag_tw-remainedWholeBook:    " + totalWholeBookTimeLeft);
                        // The whole-book remaining line appears only when the player's book has
                        // more than one episode; for a single episode it would repeat the episode
                        // time.
                        if (BookPlayerController.Player.currentPlayingBook != null && BookPlayerController.Player.currentPlayingBook.getEpisodeListSize() > 1) {
                            long totalWholeBookTimeLeftMilliseconds = totalWholeBookTimeLeft.reformat().getMilliseconds();
                            String wholeBookTimeLeftString = Utility.convertMillisecondsToBookDurationForShow(totalWholeBookTimeLeftMilliseconds);
                            txtBookTotalRemained.setText(String.format("%s Remaining", wholeBookTimeLeftString));
                            layoutContainer_BookTotalRemained.setVisibility(View.VISIBLE);
                        } else {
                            layoutContainer_BookTotalRemained.setVisibility(View.GONE);
                        }
                    }
                }
                // Runs for every refresh event, matching book or not, keeping the sleep-timer
                // countdown current.
                refreshSleepTimerStatus();
                break;
            case EVENT_NEW_MEDIA_DOWNLOADED:
                SnackbarController.onNewMediaDownloadedEventReceived(this, this.layoutContainerRoot, event);
                break;
        }
    }

    /**
     * Ignores books other than this one by id. QUEUED shows indeterminate, and DOWNLOADING maps -1
     * to indeterminate, 100 to finished, and any other value, e.g. 42, to a determinate 42
     * percent. NONE returns the button to idle. Other states leave the button unchanged.
     */
    @Override
    public void onBookBaseDownloadStateChanged(
            BookBase bookBase,
            BookDownloadState state,
            int progressPercentage) {
        Log.d(TAG, "onBookBaseDownloadStateChanged: flag-00:    " +
                "BookId: " + bookBase.getId() +
                "    " +
                "downloadState: " + state.name()
                + " progress: " + progressPercentage);
        if (!bookBase.equalsById(this.bookBase)) {
            return;
        }
        switch (state) {
            case QUEUED:
                downloadButtonProgressCtrlDownload.setIndeterminate();
                break;
            case DOWNLOADING:
                if (progressPercentage == -1) {
                    downloadButtonProgressCtrlDownload.setIndeterminate();
                } else if (progressPercentage == 100) {
                    downloadButtonProgressCtrlDownload.setFinish();
                } else {
                    downloadButtonProgressCtrlDownload.setDeterminate();
                    downloadButtonProgressCtrlDownload.setCurrentProgress(progressPercentage);
                }
                break;
            case NONE:
                downloadButtonProgressCtrlDownload.setIdle();
                break;
        }
    }

    /**
     * Episode progress is forwarded to the book-level handler, so a single-episode download drives
     * the same button.
     */
    @Override
    public void onBookEpisodeDownloadStateChanged(
            BookBase bookBase,
            BookEpisodeBase bookEpisodeBase,
            BookDownloadState state,
            int progressPercentage) {
        Log.d(TAG, "onBookEpisodeDownloadStateChanged: flag-00");
        this.onBookBaseDownloadStateChanged(bookBase, state, progressPercentage);
    }

    /**
     * Two fixed pages, episodes then description, created once per adapter. The episodes fragment
     * is fed through the static updateData before getInstance. The description fragment receives
     * the description, or null when there is no book.
     */
    private class SectionPageAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragmentList = new ArrayList<>();

        SectionPageAdapter(FragmentManager fm) {
            super(fm);
            Log.d(TAG, "SectionPageAdapter: flag-00");
            FragmentBookEpisodes.updateData(bookBase, bookBase.getEpisodeList());
            Log.d(TAG, "SectionPageAdapter: flag-01");
            fragmentList.add(FragmentBookEpisodes.getInstance());
            Log.d(TAG, "SectionPageAdapter: flag-02");
            fragmentList.add(FragmentBookDescription.getInstance(bookBase == null ? null : bookBase.getDescription()));
            Log.d(TAG, "SectionPageAdapter: flag-99");
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
