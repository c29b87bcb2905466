/*
 * Runs the app's main screen. A five-page ViewPager of home pages is driven by a bottom navigation
 * bar. A stack of detail fragments is shown over it in a separate container. A shared header and a
 * mini-player bar (the "quick action" views) follow whichever of the song, radio or book players
 * is active. Intents are routed in handleIntent to player screens, fragments or a background
 * deep-link lookup; these come from local notifications, push notifications, file URIs, the app's
 * own scheme and web links. FragmentStackHelper owns the detail stack and recomputes the header,
 * navigation and mini-player each time its top changes. Player state arrives as EventBus events
 * between onResume and onPause, and a splash logo stays up until onInitialLoadingCompleted runs,
 * which then starts Firebase, mobile ads and suggested playlists.
 */
package com.raldebex.app.activity.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.palette.graphics.Palette;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.raldebex.app.R;
import com.raldebex.app.activity.parent.AppCompatActivityPrime;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.api.objects.ApiDeepLink;
import com.raldebex.app.book.controller.BookPlayerController;
import com.raldebex.app.command.ActivityCommand;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.AutoRefreshController;
import com.raldebex.app.controller.NotificationController;
import com.raldebex.app.controller.SnackbarController;
import com.raldebex.app.controller.ThemeController;
import com.raldebex.app.controller.VIPController;
import com.raldebex.app.controller.media.MediaController;
import com.raldebex.app.controller.persist.MediaPlayerPreloadController;
import com.raldebex.app.controller.persist.PreferencesController;
import com.raldebex.app.controller.player.CorePlayerModuleController;
import com.raldebex.app.controller.player.PlayerController;
import com.raldebex.app.controller.player.RadioPlayerController;
import com.raldebex.app.customView.DialogLoading;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;
import com.raldebex.app.database.migration.DatabaseMigrationHelper;
import com.raldebex.app.dialogs.DialogAlertConfirmation;
import com.raldebex.app.dialogs.DialogAlertOk;
import com.raldebex.app.dialogs.DialogClose;
import com.raldebex.app.eventbus.EventBusEvent;
import com.raldebex.app.eventbus.EventRadioRefreshData;
import com.raldebex.app.eventbus.EventRefreshData;
import com.raldebex.app.fragment.FragmentAlbum;
import com.raldebex.app.fragment.FragmentPlaylist;
import com.raldebex.app.fragment.FragmentSuggestedPlaylist;
import com.raldebex.app.fragment.FragmentUserPlaylist;
import com.raldebex.app.fragment.debug.FragmentDebug;
import com.raldebex.app.fragment.home.FragmentBrowseHome;
import com.raldebex.app.fragment.home.FragmentHomeHome;
import com.raldebex.app.fragment.home.FragmentMyMusicHome;
import com.raldebex.app.fragment.home.FragmentSearchHome;
import com.raldebex.app.fragment.home.books.FragmentBookAuthor;
import com.raldebex.app.fragment.home.my_music.FragmentMyMusicContents;
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedAlbumMediaList;
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedAlbums;
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedArtists;
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedContent;
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedMediaGroupList;
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedPlaylistMediaList;
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedPlaylistsContent;
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedPodcasts;
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedSongs;
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedVideos;
import com.raldebex.app.fragment.home.top_charts.FragmentChartsHome;
import com.raldebex.app.fragment.zap.FragmentNVZap;
import com.raldebex.app.header_base.HeaderBaseExtraOption;
import com.raldebex.app.header_base.interfaces.IHeaderBaseExtraOption;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.interfaces.CtxMenuOptionDelegate;
import com.raldebex.app.interfaces.IBackPressWatcher;
import com.raldebex.app.interfaces.ITopScrollable;
import com.raldebex.app.interfaces.InitialLoadingListener;
import com.raldebex.app.interfaces.Refreshable;
import com.raldebex.app.objects.Album;
import com.raldebex.app.objects.Artist;
import com.raldebex.app.objects.Blog;
import com.raldebex.app.objects.NotificationObject;
import com.raldebex.app.objects.Playlist;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.VideoMedia;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.objects.settings.SettingsObject;
import com.raldebex.app.permission.PermissionManager;
import com.raldebex.app.raw_data.json.GsonManager;
import com.raldebex.app.suggested_playlist.SuggestedPlaylistController;
import com.raldebex.app.utils.ImageLoaderUtility;
import com.raldebex.app.utils.Utility;
import com.raldebex.app.utils.ui.PaletteUtils;
import com.skydoves.powermenu.CustomPowerMenu;

import ir.dranenix.executor_support.ExecutorUtils;

import it.sephiroth.android.library.uigestures.UIGestureRecognizerDelegate;
import it.sephiroth.android.library.uigestures.UITapGestureRecognizer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The InitialLoadingListener callback ends the splash. The same callback is also posted as a
 * fallback after LOGO_MAIN_MAX_TIME_MS, so whichever comes first wins. Bottom-bar selections are
 * handled here directly, not by the pager.
 */
public class ActivityMainBackUp extends AppCompatActivityPrime implements InitialLoadingListener, BottomNavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = "ActivityMainBackUp";

    /**
     * Upper bound on the splash: 10 * 1000 = 10000 ms. initializeViews posts
     * onInitialLoadingCompleted after this delay, so the logo goes away even if no loading
     * callback ever arrives.
     */
    private static final int LOGO_MAIN_MAX_TIME_MS = 10 * 1000;
    /**
     * Fade-out length of the splash logo, 500 ms. It is used only when onInitialLoadingCompleted
     * runs with animation.
     */
    private static final int ANIMATION_TRANSITION_DURATION_MS = 500;

    private SectionPageAdapter sectionPageAdapter;
    private ViewPager viewPagerMain;
    private CoordinatorLayout layoutContainerRoot;
    private ViewGroup layoutContainerHeader;
    private ImageView imgMainHeader, imgSettingsHeader, imgBackHeader, imgOptionsHeader, imgExtraOptionHeader, imgLogoMain;
    private FrameLayout layoutLogoMain;
    private ConstraintLayout layoutMain;
    private BottomNavigationViewEx navigationViewEx;
    private TextView txtMainHeader, txtArtistNameQuickAction, txtMediaNameQuickAction;
    private LinearLayout layoutQuickActionContainer;
    private ImageView imgPlayPauseQuickAction, imgCloseQuickAction, imgNextQuickAction, imgPreviousQuickAction, imgSeekBackwardQuickAction, imgSeekForwardQuickAction;
    private ImageViewRoundedSquaredCustom imgMainQuickAction;
    private SeekBar seekBarMainQuickAction;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Set by the first run of onInitialLoadingCompleted. A later call, from either the listener or
     * the 10-second fallback, then returns early, so the SDK setup runs once per activity
     * instance.
     */
    private boolean isInitialLoaded = false;

    /**
     * Despite the name, refreshQuickAction uses this list: when one of these fragments is on top
     * of the detail stack, the mini-player bar is hidden instead of filled.
     */
    private static final Class[] hiddenTitleClasses = new Class[]{
            FragmentPlaylist.class,
            FragmentAlbum.class,
            FragmentUserPlaylist.class,
            FragmentSuggestedPlaylist.class,
    };

    /**
     * Fragments that share the header's settings icon. For these, setHeaderAccordingly shows the
     * video-settings drawable, and a click posts EVENT_OPTION_CLICKED on EventBus instead of
     * opening the settings activity.
     */
    private static final Class[] settingableClasses = new Class[]{
            FragmentDownloadedContent.class,
            FragmentMyMusicContents.class,
            FragmentDownloadedSongs.class,
            FragmentDownloadedVideos.class,
            FragmentDownloadedPodcasts.class,
            FragmentDownloadedPlaylistsContent.class,
            FragmentDownloadedAlbums.class,
            FragmentDownloadedArtists.class
    };

    /**
     * When the top fragment is one of these, setHeaderAccordingly hides both the mini-player bar
     * and the bottom navigation. Any other fragment, or none, brings both back.
     */
    private static final Class[] hiddenQuickActionClasses = new Class[]{
            FragmentPlaylist.class,
            FragmentAlbum.class,
            FragmentUserPlaylist.class,
            FragmentDownloadedPlaylistMediaList.class,
            FragmentSuggestedPlaylist.class,
            FragmentDownloadedAlbumMediaList.class,
            FragmentBookAuthor.class,
            FragmentNVZap.class,
    };


    /**
     * Names the pager positions. The ints must match the order in which SectionPageAdapter adds
     * its five fragments, since both the pager and the header logic index by them.
     */
    private enum TABS {

        TAB_HOME(0),
        TAB_BROWSE(1),
        TAB_SEARCH(2),
        TAB_TOP_CHARTS(3),
        TAB_MYMUSIC(4);


        private final int valueInt;

        TABS(int valueInt) {
            this.valueInt = valueInt;
        }

        public int getValueInt() {
            return this.valueInt;
        }

        /**
         * Values outside 0..4 fall back to TAB_HOME. For example, -1 or 7 yields TAB_HOME, for
         * which switchTab's title switch has no case, so the header text is left unchanged.
         */
        public static TABS getTabWithIntValue(int tabInt) {
            switch (tabInt) {

                case 0:
                    return TAB_HOME;
                case 1:
                    return TAB_BROWSE;
                case 2:
                    return TAB_SEARCH;
                case 3:
                    return TAB_TOP_CHARTS;
                case 4:
                    return TAB_MYMUSIC;
                default:
                    return TAB_HOME;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: flag-00[FF]");
        super.onCreate(savedInstanceState);
        // Runs before the theme and setContentView, so whatever this sets is already in effect
        // when the layout is inflated.
        Utility.setLocalToEnglishForce();
        setNavigationBarColor(Color.BLACK);
        ThemeController.onActivityCreateSetTheme(this);
        // Applied a second time after ThemeController.onActivityCreateSetTheme, so black is the
        // navigation-bar color in force when the layout is set, whatever the theme step did. The
        // splash end later recolors it.
        setNavigationBarColor(Color.BLACK);
        setContentView(R.layout.activity_main);
        TextView txtVersionCode = findViewById(R.id.txtVersionCode);
        txtVersionCode.setText("3.2.5");
        // Views must be bound before handleIntent. The routes it starts show fragments through
        // fragmentStackHelper, whose header updates read these view fields, and the file-URI
        // branch runs synchronously.
        initializeViews();
        handleIntent(getIntent());
        // The application context is stored, not the activity, in this static field, so the
        // reference does not tie the radio controller to this activity's lifetime.
        RadioPlayerController.context = getApplicationContext();
        // When offline at launch, a dialog offers to jump straight to the downloaded-songs page.
        // That page replaces any detail stack, including one a notification intent may have
        // queued.
        if (!Utility.isInternetAvailable(this)) {
            DialogAlertConfirmation dialog = new DialogAlertConfirmation(ActivityMainBackUp.this, "You have no internet connection!", "Go to Downloads", dialog1 -> {
                fragmentStackHelper.clearFragmentStackAndShow(FragmentDownloadedContent.getInstance(FragmentDownloadedContent.DownloadedTabs.SONGS));
            });
            dialog.show();
        }

        initializeMigration();

        VIPController.refreshVIPStatus(this);
        MediaPlayerPreloadController.initialize(this);
    }

    /**
     * Called once, from onInitialLoadingCompleted after the splash goes away. A Firebase failure
     * is caught and logged so that ad and suggested-playlist setup still run after it.
     */
    private void initializeInitializes() {
        try {
            initializeFirebase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initializeAdMob();
        SuggestedPlaylistController.initialize(this);
    }

    @Deprecated
    private void checkForBatteryOptimization() {
        // Only on API 23 and above, where the exemption check exists. If the package is not exempt
        // from battery optimizations, an OK dialog is shown. Its button opens the system request
        // screen for a package: URI built from this app's package name. Any exception, including a
        // missing power service in requireNonNull, is logged.
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                Intent intent = new Intent();
                String packageName = getPackageName();
                PowerManager pm = Objects.requireNonNull((PowerManager) getSystemService(Context.POWER_SERVICE));
                if (!pm.isIgnoringBatteryOptimizations(packageName)) {

                    new DialogAlertOk(this, getResources().getString(R.string.txt_dialog_battery_optimization)).setListener(view -> {
                        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                        intent.setData(Uri.parse("package:" + packageName));
                        startActivity(intent);
                    }).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initializeAdMob() {
        // Starts the mobile ads SDK. The completion callback is empty, so nothing in this class
        // waits for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
    }

    private void initializeFirebase() {
        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Subscribes this device to the t_android messaging topic. The call is asynchronous and
        // its result is not checked.
        FirebaseMessaging.getInstance().subscribeToTopic("t_android");
    }

    /**
     * First opens and at once closes a readable database through DatabaseMigrationHelper, logging
     * any failure. Then it deletes the database file named below and, on a first run, imports the
     * user's playlists from the cloud.
     */
    private void runMigrationTasks() {
        try {
            SQLiteDatabase sqLiteDatabase = new DatabaseMigrationHelper(this).getReadableDatabase();
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        deleteDatabase("raldebex.db");
        // The first-run flag comes from PreferencesController and decides whether
        // addAllUserPlaylistsFromCloud runs at all.
        Boolean isFirstTime = PreferencesController.isFirstTime(this);
        if (isFirstTime) {
            DatabaseMigrationHelper.addAllUserPlaylistsFromCloud(this);
        }
    }

    @Deprecated
    private void setLayoutMainPaddingTop() {
        // Pads the root coordinator by the status bar height, so content starts below the status
        // bar rather than under it.
        int statusBarHeight = Utility.getStatusBarHeight(this);
        layoutContainerRoot.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the activity becomes visible, so this token check repeats. It
        // only requests a token while none is stored.
        handleFirebase();
    }

    /**
     * Initializes the Firebase app. When no token is stored in preferences, it asks
     * FirebaseInstanceId for one asynchronously. A successful, non-empty token is saved. A failure
     * or empty token leaves preferences untouched, so the next onStart tries again. Exceptions
     * while starting the request are logged.
     */
    private void handleFirebase() {
        try {
            FirebaseApp.initializeApp(this);
            String token = PreferencesController.getFirebaseToken(this);
            if (TextUtils.isEmpty(token)) {
                FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (task.isSuccessful() && task.getResult() != null) {
                            String tokenNew = task.getResult().getToken();
                            if (TextUtils.isEmpty(tokenNew)) {
                                return;
                            } else {
                                PreferencesController.setFirebaseToken(ActivityMainBackUp.this, tokenNew);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shared by onCreate and onNewIntent. The local-notification flag is checked first, then the
     * push flag; the two are exclusive. Only when neither is set is the data URI examined: first
     * as a file URI carrying settings, then as the app's own scheme or the site's web host.
     */
    private void handleIntent(Intent intent) {
        ir.dranenix.logger.Log.d(TAG, "handleIntent: flag-00");
        if (intent == null) {
            return;
        }
        ir.dranenix.logger.Log.d(TAG, "handleIntent: flag-01");
        // A local notification carries an int type. An int that getNotificationTypeByIntValue does
        // not recognise gives null, and nothing opens. The chosen action is posted with a 300 ms
        // delay, so it runs after the current lifecycle call has returned.
        if (intent.getBooleanExtra("KEY_IS_FROM_LOCAL_NOTIFICATION", false)) {
            int localNotificationTypeInt = intent.getIntExtra("KEY_LOCAL_NOTIFICATION_TYPE", -1);
            NotificationController.LocalNotificationType localNotificationType = NotificationController.LocalNotificationType.getNotificationTypeByIntValue(localNotificationTypeInt);
            if (localNotificationType != null) {
                ExecutorUtils.postOnMainLooper(() -> {
                    Log.d(TAG, "handleIntent: flag-01.01");
                    switch (localNotificationType) {
                        case SONG_MEDIA_PLAYER_NOTIFICATION: {
                            AppController.openSongMediaPlayer(ActivityMainBackUp.this);
                            break;
                        }
                        case BOOK_PLAYER_NOTIFICATION: {
                            // Opens the book player with the book held statically in
                            // BookPlayerController.Player, not anything read from the intent.
                            AppController.openBookPlayerActivity(ActivityMainBackUp.this, BookPlayerController.Player.currentPlayingBook);
                            break;
                        }
                        case RADIO_PLAYER_NOTIFICATION: {
                            AppController.openRadioActivity(ActivityMainBackUp.this);
                            break;
                        }
                        default: {
                            //
                        }
                    }
                }, 300);
            }
        } else if (intent.getExtras() != null && intent.getBooleanExtra("KEY_IS_FROM_NOTIFICATION", false)) {
            ir.dranenix.logger.Log.d(TAG, "handleIntent: flag-02");
            try {
                ExecutorUtils.postOnMainLooper(() -> {
                    NotificationObject notificationObject = NotificationObject.getFromJson(intent.getExtras().getString("KEY_NOTIFICATION_OBJECT"));
                    ir.dranenix.logger.Log.d(TAG, "handleIntent: flag-03-notifObj:\n" + GsonManager.gsonDefault.toJson(notificationObject));
                    // Each type has its own route. A type with no case here does nothing, and the
                    // activity simply stays on its current page.
                    switch (notificationObject.getType()) {

                        case UPDATE: {
                            Utility.rateApplication(ActivityMainBackUp.this);
                            break;
                        }
                        case LINK: {
                            Utility.handlePushLink(ActivityMainBackUp.this, notificationObject.getLink());
                            break;
                        }
                        case ALBUM: {
                            // Album and playlist pushes replace the whole detail stack with the
                            // one fragment, so back from it returns straight to the tabs.
                            fragmentStackHelper.clearFragmentStackAndShow(FragmentAlbum.getInstance(notificationObject.getAlbum()));
                            break;
                        }
                        case PLAYLIST: {
                            fragmentStackHelper.clearFragmentStackAndShow(FragmentPlaylist.getInstance(notificationObject.getPlaylist()));
                            break;
                        }
                        case VIDEO_MEDIA: {
                            ir.dranenix.logger.Log.d(TAG, "handleIntent: flag-3.9");
                            ir.dranenix.logger.Log.d(TAG, "handleIntent: flag-3.9-mediaBase:\n" + GsonManager.gsonDefault.toJson(notificationObject.getVideoMedia()));
                            AppController.openVideoMediaPlayer(ActivityMainBackUp.this, notificationObject.getVideoMedia());
                            break;
                        }
                        case SONG_MEDIA: {
                            ir.dranenix.logger.Log.d(TAG, "handleIntent: flag-04");
                            ir.dranenix.logger.Log.d(TAG, "handleIntent: flag-04-mediaBase:\n" + GsonManager.gsonDefault.toJson(notificationObject.getSongMedia()));
                            // Before a pushed song opens, the playlist manager is taken out of
                            // playlist mode and put into related-songs mode with an empty list,
                            // and shuffle is turned off. testPush applies the same reset.
                            PlayerController.PlaylistManager.setIsInPlaylist(false);
                            PlayerController.PlaylistManager.setIsInRelateds(true);
                            PlayerController.PlaylistManager.clearList();
                            PreferencesController.setShuffle(this, false);
                            AppController.openSongMediaPlayer(ActivityMainBackUp.this, notificationObject.getSongMedia());
                            break;
                        }
                    }
                }, 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A file URI applies settings from its decoded path, but only when read and write
            // storage permissions are both granted. Otherwise permission is requested and this URI
            // is dropped. onRequestPermissionsResult only calls super, so the intent is not
            // handled again after a grant.
            Uri data = intent.getData();
            if (data != null) {
                String scheme = data.getScheme();
                if (!TextUtils.isEmpty(scheme)) {
                    if (scheme.equalsIgnoreCase("file")) {
                        PermissionManager permissionManager = new PermissionManager(this);
                        if (permissionManager.checkPermissionForReadExternalStorage() && permissionManager.checkPermissionForWriteExternalStorage()) {
                            String path = data.getEncodedPath();
                            // getEncodedPath keeps percent escapes. Decoding turns, for example,
                            // %20 into a space before SettingsObject reads the path.
                            path = Uri.decode(path);
                            SettingsObject.affectSettings(path, this);
                        } else {
                            permissionManager.requestPermissionForReadAndWriteExternalStorageIfNeeded();
                        }
                    }
                }
            }


            if (data != null) {
                String host = data.getHost();
                String scheme = data.getScheme();
                if (scheme != null) {
                    // For the app's own scheme, the host picks the player ("music" or "video") and
                    // the id query parameter names the media. The page parameter only has to be
                    // present; its value is not used.
                    if (scheme.equals("raldebex")) {
                        String page = data.getQueryParameter("page");
                        String mediaId = data.getQueryParameter("id");

                        if (page != null) {
                            if (host.equals("music")) {
                                // Completing the media record runs on a new thread, and the player
                                // is then opened by posting back to the main looper. If
                                // getCompletedSongMedia returns null, that null is what reaches
                                // openMediaPlayerAuto.
                                new Thread(() -> {
                                    SongMedia songMedia = MediaController.getCompletedSongMedia(mediaId);
                                    ExecutorUtils.runOnMainLooper(() -> {
                                        AppController.openMediaPlayerAuto(this, songMedia);
                                    });
                                }).start();

                            } else if (host.equals("video")) {
                                new Thread(() -> {
                                    VideoMedia videoMedia = MediaController.getCompletedVideoMedia(mediaId);
                                    ExecutorUtils.runOnMainLooper(() -> {
                                        AppController.openMediaPlayerAuto(this, videoMedia);
                                    });
                                }).start();
                            }
                        }


                    } else if (host != null && (host.equals("music.example") || host.equals("www.music.example")) && data.getPath() != null) {
                        List<String> list = data.getPathSegments();
                        String path = null;
                        String slug = null;
                        // At least two path segments are needed. A bare host or a single segment
                        // leaves path and slug null, and the isEmpty check below skips the lookup.
                        if (list != null && list.size() > 1) {
                            path = list.get(0);
                            slug = list.get(1);
                            if (!TextUtils.isEmpty(slug)) {
                                if (path.equals("mp3")) {
                                    path = "mp3";
                                } else if (path.equals("music-video")) {
                                    path = "video";
                                } else if (path.equalsIgnoreCase("blog")) {
                                    path = "blog";
                                    if (list.size() > 2) {
                                        slug = list.get(2);
                                    }
                                } else if (path.equals("artist")) {
                                    path = "artist";
                                    slug = list.get(1);
                                    if (list.size() > 2) {
                                        slug = list.get(2);
                                    } else if (slug.equals("featured-video")) {
                                        slug = null;
                                    }
                                } else if (path.equals("playlist")) {
                                    path = "playlist";
                                    if (list.size() >= 2) {
                                        ir.dranenix.logger.Log.d(TAG, "handleIntent: flag-7+");
                                        slug = list.get(1);
                                    }
                                } else if (path.equals("albums")) {
                                    path = "albums";
                                    if (list.size() >= 2) {
                                        ir.dranenix.logger.Log.d(TAG, "handleIntent: flag-8+");
                                        slug = list.get(1);
                                    }
                                } else {
                                    path = null;
                                    slug = null;
                                }
                            }
                        }
                        // TextUtils.isEmpty treats null and "" alike, so any branch that cleared
                        // either value stops the lookup here.
                        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(slug)) {
                            deepLink(path, slug);
                        }
                    }
                }
            }

            ir.dranenix.logger.Log.d(TAG, "handleIntent: flag-99");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent: flag-00[FF]");
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If AutoRefreshController reports the session invalid, every activity in the task is
        // finished and a fresh instance is started. The remaining steps below still run on this
        // instance before it is torn down.
        if (!AutoRefreshController.isValid()) {
            finishAffinity();
            startActivity(new Intent(this, ActivityMainBackUp.class));
        }
        // EventBus registration is paired with unregistration in onPause, so onEvent only receives
        // player events while the activity is resumed. The refresh calls after it catch up on
        // anything that changed while paused.
        Utility.setEventBusRegistration(this, true);
        refreshQuickAction();
        onResumeTab();
    }

    /**
     * Opens the song player for a fixed song parsed from an inline JSON literal. It uses the same
     * playlist and shuffle reset as a SONG_MEDIA push, so it exercises that route without a real
     * notification.
     */
    private void testPush() {
        ir.dranenix.logger.Log.d(TAG, "testPush: flag-00");
        SongMedia songMedia = GsonManager.gsonDefault.fromJson("{\"artistName\":\"Hamid Hiraad\",\"category\":\"MP3\",\"dateAdded\":\"Sep 26, 2019\",\"downloadLink\":\"http://media.example/media/2019/mp3/09/lq/Hamid%20Hiraad%20-%20Ashoob.mp3\",\"imageCoverLink\":\"https://images.example/images/2019/09/Hamid-Hiraad-Ashoob.jpg\",\"imageLink\":\"https://images.example/images/2019/09/Hamid-Hiraad-Ashoob.jpg\",\"mediaName\":\"Ashoob\",\"playsCount\":\"1457\",\"postId\":\"220778\",\"shareUrl\":\"\",\"termId\":\"123\"}", SongMedia.class);
        PlayerController.PlaylistManager.setIsInPlaylist(false);
        PlayerController.PlaylistManager.setIsInRelateds(true);
        PlayerController.PlaylistManager.clearList();
        PreferencesController.setShuffle(this, false);
        AppController.openSongMediaPlayer(this, songMedia);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The auto-refresh timing is told about the pause before event delivery stops. onResume
        // checks isValid on the way back.
        AutoRefreshController.onPause();
        Utility.setEventBusRegistration(this, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AutoRefreshController.onDestroy();
    }

    /**
     * Keeps detail fragments in a Stack, of which only the top is attached: each show replaces
     * whatever occupies the container. The container is visible while the stack has entries and
     * hidden once it empties. Every change ends in setHeaderAccordingly, so the header, navigation
     * and mini-player match the new top. As an inner class it uses the activity's view fields
     * directly.
     */
    public class FragmentStackHelper {
        private final String TAG = FragmentStackHelper.class.getSimpleName();

        /**
         * The same id serves as the target of replace transactions and as the view whose
         * visibility follows the stack.
         */
        private final int fragmentContainerId;
        /**
         * Looked up lazily on first use, because the helper is built in a field initializer that
         * runs before setContentView, when findViewById would still return null.
         */
        private ViewGroup viewGroupContainer = null;
        private final Stack<Fragment> fragmentStack = new Stack<>();
        private final AppCompatActivity activity;

        FragmentStackHelper(AppCompatActivity activity, int fragmentId) {
            this.activity = activity;
            this.fragmentContainerId = fragmentId;
        }

        public void pushFragmentStackAndShow(Fragment fragment) {
            pushFragmentStackAndShow(fragment, null);
        }

        /**
         * Pushes first, then shows, so the stack already holds the fragment when
         * setHeaderAccordingly inspects it. Shared-element pairs, if given, are added to the same
         * replace transaction so that transition can animate them.
         */
        public void pushFragmentStackAndShow(Fragment fragment, List<Pair<View, String>> sharedElementList) {
            ir.dranenix.logger.Log.d(TAG, "pushFragmentStackAndShow: flag-00");
            fragmentStack.push(fragment);
            showFragment(fragment, sharedElementList);
        }

        /**
         * On an empty stack only the header is reset. Otherwise the top entry is popped. If that
         * empties the stack, the container is hidden and the tab header restored; if not, the new
         * top replaces it. For example, [A, B] pops B and shows A again, while [A] pops A and
         * returns to the tabs.
         */
        public void popFragmentStackAndShowIfExist() {
            if (fragmentStack.empty()) {
                setHeaderAccordingly(null);
                return;
            }

            Fragment fragment = fragmentStack.pop();

            if (fragment != null) {
                // The popped fragment's onDestroy is called directly here, before the replace
                // transaction for the next top runs.
                fragment.onDestroy();
            }

            if (fragmentStack.empty()) {
                setViewGroupContainerVisibility(false);
                setHeaderAccordingly(null);
                return;
            }

            showFragment(fragmentStack.peek());
        }

        /**
         * Hides the container before the stack is cleared. setHeaderAccordingly(null) then sees an
         * empty stack and restores the plain tab header. switchTab calls this when a bottom-bar
         * selection changes pages.
         */
        public void clearFragmentStackAndHide() {
            setViewGroupContainerVisibility(false);
            if (!fragmentStack.empty()) {
                removeFragment(fragmentStack.peek());
            }
            fragmentStack.clear();
            setHeaderAccordingly(null);
        }

        /**
         * Drops every entry without calling onDestroy on them, then shows the new fragment alone.
         * Its replace transaction swaps out whatever was attached, and back from it returns to the
         * tabs.
         */
        public void clearFragmentStackAndShow(Fragment fragment) {
            fragmentStack.clear();
            pushFragmentStackAndShow(fragment);
        }

        private void removeFragment(Fragment fragment) {
            ir.dranenix.logger.Log.d(TAG, "removeFragmentIfExists: flag-00");
            activity.getSupportFragmentManager().beginTransaction().remove(fragment);
        }

        private void showFragment(Fragment fragment) {
            showFragment(fragment, null);
        }

        /**
         * executePendingTransactions runs the commit at once, so the fragment is attached before
         * the container is shown and the header is recomputed. Any exception, for example from a
         * commit after state was saved, is logged and leaves the container and header as they
         * were.
         */
        private void showFragment(Fragment fragment, List<Pair<View, String>> sharedElementList) {
            ir.dranenix.logger.Log.d(TAG, "showFragment: flag-00");
            try {
                FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(fragmentContainerId, fragment);
                if (sharedElementList != null) {
                    for (Pair<View, String> pair : sharedElementList) {
                        fragmentTransaction.addSharedElement(pair.first, pair.second);
                    }
                }

                fragmentTransaction.commit();

                activity.getSupportFragmentManager().executePendingTransactions();

                setViewGroupContainerVisibility(true);
                setHeaderAccordingly(fragment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Touches visibility only when it actually differs from the wanted state. Visible maps to
         * VISIBLE and hidden to GONE, so a hidden container takes no layout space.
         */
        private void setViewGroupContainerVisibility(boolean visible) {
            ViewGroup viewGroup = getViewGroupContainer();
            if (visible) {
                if (viewGroup.getVisibility() == View.VISIBLE) {
                    return;
                }
                viewGroup.setVisibility(View.VISIBLE);
                return;
            }

            if (viewGroup.getVisibility() == View.GONE) {
                return;
            }
            viewGroup.setVisibility(View.GONE);
        }

        private ViewGroup getViewGroupContainer() {
            if (viewGroupContainer == null) {
                viewGroupContainer = activity.findViewById(fragmentContainerId);
            }
            return viewGroupContainer;
        }


        /**
         * Recomputes the header for the given top fragment, or for the plain tab view when the
         * fragment is null. The settings icon, title and back arrow, extra-option icon,
         * mini-player with bottom bar, and options icon are decided in that order. The options
         * icon falls back to the pager's current page when the fragment is null.
         */
        public void setHeaderAccordingly(Fragment fragment) {
            if (fragment != null) {
                ir.dranenix.logger.Log.d(TAG, "setHeaderAccordingly: flag-fragment-type:   " + fragment.getClass().getSimpleName());
            }
            // Settingable fragments always get the video-settings drawable and a visible icon.
            // Otherwise the plus drawable is set and the icon shows only with an empty stack while
            // the bottom bar's current item is My Music.
            if (Utility.isInstanceOfThese(fragment, settingableClasses)) {
                imgSettingsHeader.setImageResource(R.drawable.ic_settings_video);
                imgSettingsHeader.setVisibility(View.VISIBLE);
            } else {
                imgSettingsHeader.setImageResource(R.drawable.ic_settings_plus);
                if (fragmentStack.empty() && navigationViewEx.getCurrentItem() == TABS.TAB_MYMUSIC.getValueInt()) {
                    imgSettingsHeader.setVisibility(View.VISIBLE);
                } else {
                    imgSettingsHeader.setVisibility(View.GONE);
                }
            }

            // A titled fragment with a non-empty title gets text instead of the logo, plus a back
            // arrow. FragmentDownloadedMediaGroupList is excluded, and a titled fragment whose
            // title is empty hides the whole header bar.
            if (fragment instanceof IHeaderBaseTitled) {
                IHeaderBaseTitled headerTitled = (IHeaderBaseTitled) fragment;
                String title = headerTitled.getBaseHeaderTitle();
                if (!TextUtils.isEmpty(title) && !(fragment instanceof FragmentDownloadedMediaGroupList)) {
                    layoutContainerHeader.setVisibility(View.VISIBLE);
                    imgMainHeader.setVisibility(View.GONE);
                    txtMainHeader.setVisibility(View.VISIBLE);
                    txtMainHeader.setText(title);
                    imgBackHeader.setVisibility(View.VISIBLE);
                } else {
                    layoutContainerHeader.setVisibility(View.GONE);
                }
            } else {
                // Non-titled fragments and null get the logo header back. switchTab(..., false)
                // then re-applies the page's title text and settings icon without clearing the
                // stack, so its settings rule overrides the one above. It also calls onRefresh on
                // the current page.
                imgBackHeader.setVisibility(View.GONE);
                imgMainHeader.setVisibility(View.VISIBLE);
                txtMainHeader.setVisibility(View.GONE);
                layoutContainerHeader.setVisibility(View.VISIBLE);
                switchTab(viewPagerMain.getCurrentItem(), false);
            }

            // The extra-option icon is shown only when the fragment supplies a non-null
            // HeaderBaseExtraOption, which then configures the icon through effect.
            if (fragment instanceof IHeaderBaseExtraOption) {
                HeaderBaseExtraOption headerBaseExtraOption = ((IHeaderBaseExtraOption) fragment).getHeaderBaseExtraOption();
                if (headerBaseExtraOption != null) {
                    imgExtraOptionHeader.setVisibility(View.VISIBLE);
                    headerBaseExtraOption.effect(imgExtraOptionHeader);
                } else {
                    imgExtraOptionHeader.setVisibility(View.GONE);
                }
            } else {
                imgExtraOptionHeader.setVisibility(View.GONE);
            }

            // Hidden fragments take the full screen below the header, without the mini-player or
            // bottom bar. Every other case rebuilds the mini-player from the current player state
            // and shows the bottom bar.
            if (Utility.isInstanceOfThese(fragment, hiddenQuickActionClasses)) {
                layoutQuickActionContainer.setVisibility(View.GONE);
                navigationViewEx.setVisibility(View.GONE);
            } else {
                refreshQuickAction();
                navigationViewEx.setVisibility(View.VISIBLE);
            }

            // With a fragment, the options icon follows that fragment. With null, it follows
            // getCurrentTopFragment, which by then is the pager's current page.
            if (fragment != null) {
                ActivityMainBackUp.this.refreshCtxOptionMenuState(fragment);
            } else {
                ActivityMainBackUp.this.refreshCtxOptionMenuState();
            }
        }
    }


    /**
     * Created as a field initializer, before onCreate. Because the helper looks up its container
     * lazily, constructing it this early is possible.
     */
    public FragmentStackHelper fragmentStackHelper = new FragmentStackHelper(this, R.id.layoutFragmentContainerMain);

    @Override
    public void onBackPressed() {
        if (!fragmentStackHelper.fragmentStack.empty()) {
            if (!(fragmentStackHelper.fragmentStack.peek() instanceof IBackPressWatcher) || !((IBackPressWatcher) fragmentStackHelper.fragmentStack.peek()).onBackPressed()) {
                fragmentStackHelper.popFragmentStackAndShowIfExist();
            }
            return;
        }

        if (viewPagerMain.getCurrentItem() != TABS.TAB_HOME.getValueInt()) {
            viewPagerMain.setCurrentItem(TABS.TAB_HOME.getValueInt());
            return;
        }

        DialogClose dialog = new DialogClose(ActivityMainBackUp.this);
        dialog.show();
    }

    /**
     * Defaults to closing any open detail stack. A plain tab change uses this form;
     * setHeaderAccordingly uses the two-argument form with false.
     */
    private void switchTab(int tab) {
        switchTab(tab, true);
    }

    /**
     * With closeActivePage true, the detail stack is cleared and hidden first. Home shows the logo
     * image, and other pages show a text title set by the switch below. TAB_HOME has no case
     * there, so its text keeps its previous value but is hidden. It ends by refreshing the options
     * icon for the new top fragment and calling onRefresh on the page.
     */
    private void switchTab(int tab, boolean closeActivePage) {

        ir.dranenix.logger.Log.d(TAG, "switchTab: flag-00");

        if (closeActivePage) {
            fragmentStackHelper.clearFragmentStackAndHide();
        }


        // The settings icon follows the page only: it shows on My Music and nowhere else, whatever
        // setHeaderAccordingly decided just before.
        if (tab == TABS.TAB_MYMUSIC.getValueInt()) {
            imgSettingsHeader.setVisibility(View.VISIBLE);
        } else {
            imgSettingsHeader.setVisibility(View.GONE);
        }

        layoutContainerHeader.setVisibility(View.VISIBLE);
        if (tab == TABS.TAB_HOME.getValueInt()) {
            imgMainHeader.setVisibility(View.VISIBLE);
            txtMainHeader.setVisibility(View.GONE);


        } else {
            imgMainHeader.setVisibility(View.GONE);
            txtMainHeader.setVisibility(View.VISIBLE);

        }

        // The pager's own page-change listener does no work, so all header changes for a page come
        // from this method.
        viewPagerMain.setCurrentItem(tab);

        switch (TABS.getTabWithIntValue(tab)) {

            case TAB_TOP_CHARTS:
                txtMainHeader.setText(R.string.txt_charts);
                break;
            case TAB_BROWSE:
                txtMainHeader.setText(this.getResources().getString(R.string.txt_browse));
                break;
            case TAB_SEARCH:
                txtMainHeader.setText(this.getResources().getString(R.string.txt_search));
                break;
            case TAB_MYMUSIC:
                txtMainHeader.setText(this.getResources().getString(R.string.txt_mymusic));
                break;
        }
        refreshCtxOptionMenuState();
        onResumeTab(tab);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && data.getExtras() != null && !TextUtils.isEmpty(data.getExtras().getString("COMMAND_KEY"))) {
                obeyCommand();
            }
        }
    }

    /**
     * Runs the command left in the static ActivityCommand.lastCommand and releases it once
     * handled. A command whose fragment or media is null breaks out before release, so it stays in
     * place for a later call.
     */
    public void obeyCommand() {
        if (ActivityCommand.lastCommand == null) {
            return;
        }

        switch (ActivityCommand.lastCommand.getType()) {
            case PUSH_FRAGMENT: {
                if (ActivityCommand.lastCommand.getFragment() == null) {
                    break;
                }
                fragmentStackHelper.pushFragmentStackAndShow(ActivityCommand.lastCommand.getFragment());
                ActivityCommand.release();
                break;
            }
            case OPEN_FAVORITES: {
                MediaBase mediaBase = ActivityCommand.lastCommand.getMediaBase();
                if (mediaBase == null) {
                    break;
                }
                // The My Music item is selected on the bottom bar, and the favorites page is shown
                // 1500 ms later on the main looper. mediaBase is captured in a local, so releasing
                // the command right away does not affect the delayed task.
                navigationViewEx.setCurrentItem(TABS.TAB_MYMUSIC.getValueInt());
                ExecutorUtils.postOnMainLooper(() -> {
                    fragmentStackHelper.clearFragmentStackAndShow(FragmentMyMusicContents.getInstance(mediaBase));
                }, 1500);
                ActivityCommand.release();
                break;
            }
            case OPEN_DOWNLOADS: {
                MediaBase mediaBase = ActivityCommand.lastCommand.getMediaBase();
                if (mediaBase == null) {
                    break;
                }
                // Same sequence as favorites, but the delayed page is the downloads page opened
                // for the given media.
                navigationViewEx.setCurrentItem(TABS.TAB_MYMUSIC.getValueInt());
                ExecutorUtils.postOnMainLooper(() -> {
                    fragmentStackHelper.clearFragmentStackAndShow(FragmentDownloadedContent.getInstance(mediaBase));
                }, 1500);
                ActivityCommand.release();
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Binds and wires every view, builds the pager adapter, shows the splash logo and schedules
     * its 10-second fallback. It relies on setContentView having run and is called once, from
     * onCreate.
     */
    private void initializeViews() {
        navigationViewEx = findViewById(R.id.bottomNavigationViewPrime);

        navigationViewEx.enableAnimation(true)
                .enableShiftingMode(false)
                .enableItemShiftingMode(false);
        // The activity itself handles item selection, in onNavigationItemSelected, which maps menu
        // ids to pager positions.
        navigationViewEx.setOnNavigationItemSelectedListener(this);


        viewPagerMain = findViewById(R.id.viewPagerMain);
        sectionPageAdapter = new SectionPageAdapter(getSupportFragmentManager());
        layoutMain = findViewById(R.id.layoutContainer);
        layoutContainerRoot = findViewById(R.id.layoutContainerContainer);

        viewPagerMain.setAdapter(sectionPageAdapter);
        // Keeps up to three pages on each side of the current one. From page 0, pages 1 to 3 stay
        // created while page 4 may be torn down; the adapter still holds all five instances.
        viewPagerMain.setOffscreenPageLimit(3);
        viewPagerMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        layoutContainerHeader = findViewById(R.id.layoutHeaderBase);
        txtMainHeader = findViewById(R.id.txtMain_HeaderBase);
        imgMainHeader = findViewById(R.id.imgMain_HeaderBase);
        imgExtraOptionHeader = findViewById(R.id.imgExtra_HeaderBase);

        // a single tap on the header logo opens the debug page
        UIGestureRecognizerDelegate delegate = new UIGestureRecognizerDelegate();
        UITapGestureRecognizer tap = new UITapGestureRecognizer(this);
        tap.setTapsRequired(1);
        tap.setTouchesRequired(1);
        tap.setActionListener(gestureRecognizer -> {
            fragmentStackHelper.clearFragmentStackAndShow(FragmentDebug.Companion.getInstance());
            return null;
        });
        delegate.addGestureRecognizer(tap);

        // Touches on the logo image go to the gesture delegate. The listener returns the
        // delegate's result, which decides whether the touch counts as consumed.
        imgMainHeader.setOnTouchListener(delegate::onTouchEvent);

        imgSettingsHeader = findViewById(R.id.imgSettings_HeaderBase);
        imgBackHeader = findViewById(R.id.imgBack_HeaderBase);
        imgOptionsHeader = findViewById(R.id.imgOptions_HeaderBase);

        // Tapping the text title selects the Home item on the bottom bar. That goes through
        // onNavigationItemSelected and clears any detail stack.
        txtMainHeader.setOnClickListener(view -> {
            navigationViewEx.setCurrentItem(TABS.TAB_HOME.getValueInt());
        });
        imgSettingsHeader.setOnClickListener(view -> {

            // With a settingable fragment on top, the click is posted as EVENT_OPTION_CLICKED for
            // that fragment to handle. With any other top fragment, or an empty stack, the
            // settings activity opens.
            if (fragmentStackHelper.fragmentStack.size() > 0) {
                Fragment topStackFragment = fragmentStackHelper.fragmentStack.peek();
                boolean isSettingable = Utility.isInstanceOfThese(topStackFragment, settingableClasses);
                if (isSettingable) {
                    EventBus.getDefault().post(new EventBusEvent(EventBusEvent.EventType.EVENT_OPTION_CLICKED));
                    return;
                } else {
                    AppController.openSettingsActivity(ActivityMainBackUp.this);
                    return;
                }
            }
            AppController.openSettingsActivity(ActivityMainBackUp.this);
        });
        imgBackHeader.setOnClickListener(view -> {
            // The header back arrow pops the stack directly. Unlike onBackPressed, it does not
            // first give an IBackPressWatcher fragment the chance to consume the action.
            fragmentStackHelper.popFragmentStackAndShowIfExist();
        });
        // The options icon shows the current top fragment's menu. onCtxOptionBtnClicked re-checks
        // that a menu exists at click time.
        imgOptionsHeader.setOnClickListener(this::onCtxOptionBtnClicked);


        layoutLogoMain = findViewById(R.id.layoutLogoMain);
        // The splash overlay starts visible on every creation. onInitialLoadingCompleted hides it,
        // and the GONE state is what makes later calls to that method return early.
        layoutLogoMain.setVisibility(View.VISIBLE);
        imgLogoMain = findViewById(R.id.imgLogoMain);

        // Fallback so the splash ends after LOGO_MAIN_MAX_TIME_MS even if no loader calls
        // onInitialLoadingCompleted. If the listener already ran, this call returns early.
        ExecutorUtils.postOnMainLooper(this::onInitialLoadingCompleted, LOGO_MAIN_MAX_TIME_MS);


        layoutQuickActionContainer = findViewById(R.id.layoutQuickActionContainer);
        txtArtistNameQuickAction = findViewById(R.id.txtArtistName_QuickAction);
        txtMediaNameQuickAction = findViewById(R.id.txtMediaName_QuickAction);
        imgPlayPauseQuickAction = findViewById(R.id.imgPlayPause_QuickAction);
        imgCloseQuickAction = findViewById(R.id.imgClose_QuickAction);
        imgPreviousQuickAction = findViewById(R.id.imgPrevious_QuickAction);
        imgNextQuickAction = findViewById(R.id.imgNext_QuickAction);
        imgMainQuickAction = findViewById(R.id.imgMain_QuickAction);
        seekBarMainQuickAction = findViewById(R.id.seekBarMain_QuickAction);
        imgSeekBackwardQuickAction = findViewById(R.id.imgSeekBackward_QuickAction);
        imgSeekForwardQuickAction = findViewById(R.id.imgSeekForward_QuickAction);

        imgPreviousQuickAction.setOnClickListener(view -> {
            AppController.playerPrevious(ActivityMainBackUp.this);
        });
        imgPlayPauseQuickAction.setOnClickListener(view -> {
            // Play/pause goes to whichever module CorePlayerModuleController reports. Any other
            // value does nothing, since there is no default case.
            switch (CorePlayerModuleController.getCurrentPlayingModule(ActivityMainBackUp.this)) {
                case SONG_PLAYER: {
                    AppController.playerToggle(ActivityMainBackUp.this);
                    break;
                }
                case RADIO_PLAYER: {
                    AppController.radioPlayerToggle(ActivityMainBackUp.this);
                    break;
                }
                case BOOK_PLAYER: {
                    AppController.bookPlayerToggle(ActivityMainBackUp.this);
                    break;
                }
            }
        });
        // Closing stops every player module and hides the bar at once, without waiting for a close
        // event to arrive through onEvent.
        imgCloseQuickAction.setOnClickListener(view -> {
            AppController.closeAllModules(ActivityMainBackUp.this);
            hideQuickAction();
        });
        imgNextQuickAction.setOnClickListener(view -> {
            AppController.playerNext(ActivityMainBackUp.this);
        });
        // Tapping the bar opens a player chosen from the buttons refreshQuickAction made visible.
        // A visible next button means the song player, a visible seek-forward button means the
        // book player, and neither means radio. Changing those visibility rules changes this
        // routing.
        layoutQuickActionContainer.setOnClickListener(view -> {
            if (imgNextQuickAction.getVisibility() == View.VISIBLE) {
                AppController.openSongMediaPlayer(ActivityMainBackUp.this);
            } else if (imgSeekForwardQuickAction.getVisibility() == View.VISIBLE) {
                AppController.openBookPlayerActivity(ActivityMainBackUp.this, BookPlayerController.Player.currentPlayingBook);
            } else {
                AppController.openRadioActivity(ActivityMainBackUp.this);
            }
        });

        imgSeekForwardQuickAction.setOnClickListener(view -> {
            AppController.bookPlayerSeekForward(ActivityMainBackUp.this);
        });
        imgSeekBackwardQuickAction.setOnClickListener(view -> {
            AppController.bookPlayerSeekBackward(ActivityMainBackUp.this);
        });
    }

    /**
     * Runs at most once: it returns early if the logo is already gone or isInitialLoaded is set.
     * With animation, the logo fades to alpha 0 over 500 ms and only then is hidden and the system
     * bars recolored. Without animation, it is hidden at once and the bar colors stay. In both
     * cases the SDK setup starts immediately, not after the fade.
     */
    private void onInitialLoadingCompleted(boolean withAnimation) {
        ir.dranenix.logger.Log.d(TAG, "onInitialLoadingCompleted: flag-00");
        if (layoutLogoMain.getVisibility() == View.GONE || isInitialLoaded) {
            return;
        }

        isInitialLoaded = true;
        if (withAnimation) {
            layoutLogoMain.animate().alpha(0.0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    layoutLogoMain.setVisibility(View.GONE);
                    // The bars keep the black set in onCreate until the fade ends. The navigation
                    // bar then takes the primary color and the status bar a fixed dark grey.
                    setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
                    setStatusBarColor(Color.parseColor("#111111"));

                }
            }).setDuration(ANIMATION_TRANSITION_DURATION_MS).start();
        } else {
            layoutLogoMain.setVisibility(View.GONE);
        }

        initializeInitializes();
    }

    @Override
    public void onInitialLoadingCompleted() {
        onInitialLoadingCompleted(true);
    }


    /**
     * Receives player events on the main thread while the activity is resumed and keeps the
     * mini-player in step. Events with a null body are dropped, and event types with no case are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEvent event) {
        ir.dranenix.logger.Log.d(TAG, "onEvent: flag-00");
        if (event == null) {
            return;
        }
        switch (event.getEventType()) {
            // Song progress: the event's duration becomes the seek bar's max and its position the
            // progress, animated on API 24 and above. Events whose payload is not EventRefreshData
            // change nothing, not even the play icon.
            case EVENT_REFRESH:
            case EVENT_SEEK: {
                if (event.getDataMain() instanceof EventRefreshData) {
                    setQuickActionPlaying(PlayerController.isPlaying());
                    EventRefreshData eventRefreshData = (EventRefreshData) event.getDataMain();
                    seekBarMainQuickAction.setMax(eventRefreshData.getDuration());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        seekBarMainQuickAction.setProgress(eventRefreshData.getPosition(), true);
                    } else {
                        seekBarMainQuickAction.setProgress(eventRefreshData.getPosition());
                    }

                }
                break;
            }
            case EVENT_PLAY:

            // The icon switches to pause first. The bar contents are rebuilt only when the payload
            // is a SongMedia, and the rebuild reads the player's current song, not the payload
            // itself.
            case EVENT_RESUME: {
                setQuickActionPlaying(true);
                if (event.getDataMain() != null) {
                    if (event.getDataMain() instanceof SongMedia) {
                        SongMedia currentSongMedia = (SongMedia) event.getDataMain();
                        refreshQuickAction();
                    }
                }

                break;
            }
            case EVENT_PAUSE:
            // Both song and radio pauses only swap the icon to play and widen the close button.
            // The bar stays visible with its current contents.
            case EVENT_RADIO_PAUSE: {
                setQuickActionPlaying(false);
                break;
            }
            case EVENT_BOOK_CLOSE:
            case EVENT_RADIO_CLOSE:
            case EVENT_CLOSE:
            // Any close or stop, from any of the three players, hides the bar outright. A later
            // play or refresh event shows it again through refreshQuickAction.
            case EVENT_STOP: {
                hideQuickAction();
                break;
            }
            case EVENT_RADIO_REFRESH:
            // The bar is rebuilt only when the payload is EventRadioRefreshData. The play icon
            // follows RadioPlayerController.isPlaying in either case, even without a payload.
            case EVENT_RADIO_PLAY: {
                if (event.getDataMain() != null) {
                    if (event.getDataMain() instanceof EventRadioRefreshData) {
                        ir.dranenix.logger.Log.d(TAG, "onEvent: flag-EVENT_RADIO_REFRESH-02");
                        EventRadioRefreshData eventRadioRefreshData = (EventRadioRefreshData) event.getDataMain();
                        refreshQuickAction();
                        ir.dranenix.logger.Log.d(TAG, "onEvent: flag-EVENT_RADIO_REFRESH-03");
                    }
                }
                setQuickActionPlaying(RadioPlayerController.isPlaying());

                break;
            }
            case EVENT_BOOK_PLAY:
            // Book play and pause also rebuild the bar, so the episode name and seek buttons are
            // current whenever the book player changes state.
            case EVENT_BOOK_RESUME: {
                setQuickActionPlaying(true);
                refreshQuickAction();
                break;
            }
            case EVENT_BOOK_PAUSE: {
                setQuickActionPlaying(false);
                refreshQuickAction();
                break;
            }
            case EVENT_BOOK_REFRESH: {
                // Same seek-bar update as the song refresh case, but the play state comes from
                // BookPlayerController.
                if (event.getDataMain() instanceof EventRefreshData) {
                    setQuickActionPlaying(BookPlayerController.isPlaying());
                    EventRefreshData eventRefreshData = (EventRefreshData) event.getDataMain();
                    seekBarMainQuickAction.setMax(eventRefreshData.getDuration());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        seekBarMainQuickAction.setProgress(eventRefreshData.getPosition(), true);
                    } else {
                        seekBarMainQuickAction.setProgress(eventRefreshData.getPosition());
                    }

                }
                break;
            }
            case EVENT_NEW_MEDIA_DOWNLOADED: {
                // The snackbar is anchored to the root coordinator layout, which is the view that
                // snackbar placement needs here.
                SnackbarController.onNewMediaDownloadedEventReceived(ActivityMainBackUp.this, layoutContainerRoot, event);
                break;
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

        int id = -1;
        switch (menuItem.getItemId()) {

            case R.id.navItemHome:
                id = TABS.TAB_HOME.getValueInt();
                break;
            case R.id.navItemBrowse:
                id = TABS.TAB_BROWSE.getValueInt();
                break;
            case R.id.navItemSearch:
                id = TABS.TAB_SEARCH.getValueInt();
                break;
            case R.id.navItemMyMusic:
                id = TABS.TAB_MYMUSIC.getValueInt();
                break;

        }

        if (id == -1) {
            return true;
        }
        // Compared before switchTab moves the pager. Re-selecting the page already shown also
        // scrolls it to the top when it implements ITopScrollable.
        if (id == viewPagerMain.getCurrentItem()) {
            Fragment fragment = sectionPageAdapter.getItem(id);
            if (fragment instanceof ITopScrollable) {
                ITopScrollable topScrollable = (ITopScrollable) fragment;
                topScrollable.scrollToTop();
            }
        }

        switchTab(id, true);
        return true;
    }


    /**
     * Creates the five home fragments once, in TABS order, and returns those same instances for
     * their positions. Other methods call getItem to reach a page without going through the
     * fragment manager.
     */
    private class SectionPageAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragmentList = new ArrayList<>();

        SectionPageAdapter(FragmentManager fm) {
            super(fm);
            // Only the home page receives the activity itself when it is created.
            fragmentList.add(FragmentHomeHome.getInstance(ActivityMainBackUp.this));
            fragmentList.add(FragmentBrowseHome.getInstance());
            fragmentList.add(FragmentSearchHome.getInstance());
            fragmentList.add(FragmentChartsHome.getInstance());
            fragmentList.add(FragmentMyMusicHome.getInstance());
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    private void onResumeTab() {
        onResumeTab(viewPagerMain.getCurrentItem());
    }

    /**
     * Calls onRefresh on the page at the given position when it implements Refreshable. It runs on
     * each resume and at the end of every switchTab.
     */
    private void onResumeTab(int page) {
        if (sectionPageAdapter.getItem(page) instanceof Refreshable) {
            ((Refreshable) sectionPageAdapter.getItem(page)).onRefresh();
        }
    }

    private void refreshCtxOptionMenuState() {
        this.refreshCtxOptionMenuState(getCurrentTopFragment());
    }

    /**
     * The options icon is shown only when the fragment is a CtxMenuOptionDelegate that returns a
     * non-null menu. A null fragment, any other type, or an exception from getCustomPowerMenu
     * hides it.
     */
    private void refreshCtxOptionMenuState(Fragment fragment) {
        try {
            CtxMenuOptionDelegate ctxMenuOptionDelegate = null;
            if (fragment instanceof CtxMenuOptionDelegate) {
                ctxMenuOptionDelegate = (CtxMenuOptionDelegate) fragment;
            }
            CustomPowerMenu customPowerMenu = null;
            if (ctxMenuOptionDelegate != null) {
                customPowerMenu = ctxMenuOptionDelegate.getCustomPowerMenu();
            }
            if (customPowerMenu == null) {
                imgOptionsHeader.setVisibility(View.GONE);
            } else {
                imgOptionsHeader.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            imgOptionsHeader.setVisibility(View.GONE);
        }
    }

    private void onCtxOptionBtnClicked(View view) {
        // Re-checks at click time and hides the icon if the top fragment no longer offers a menu.
        // Otherwise the menu is anchored to the icon's left-bottom corner.
        Fragment fragment = getCurrentTopFragment();
        if (!(fragment instanceof CtxMenuOptionDelegate)) {
            view.setVisibility(View.GONE);
            return;
        }
        CustomPowerMenu customPowerMenu = ((CtxMenuOptionDelegate) fragment).getCustomPowerMenu();

        if (customPowerMenu == null) {
            view.setVisibility(View.GONE);
            return;
        }

        customPowerMenu.showAsAnchorLeftBottom(view);
    }

    /**
     * Returns the top of the detail stack if there is one, otherwise the pager's current page. The
     * options menu logic treats this as the visible fragment.
     */
    public Fragment getCurrentTopFragment() {
        Fragment fragment;
        if (!fragmentStackHelper.fragmentStack.isEmpty()) {
            fragment = fragmentStackHelper.fragmentStack.peek();
        } else {
            fragment = sectionPageAdapter.getItem(viewPagerMain.getCurrentItem());
        }
        return fragment;
    }

    /**
     * Shows and fills the mini-player for the module CorePlayerModuleController reports, or hides
     * it. Song mode shows next, previous and the seek bar. Radio hides every transport extra. Book
     * mode shows the seek buttons and the seek bar. The tap handler on the bar depends on these
     * visibilities.
     */
    private void refreshQuickAction() {
        ir.dranenix.logger.Log.d(TAG, "refreshQuickAction: flag-00");

        // A hiddenTitleClasses fragment on top hides the bar before any player state is consulted.
        if (!fragmentStackHelper.fragmentStack.isEmpty()) {
            Fragment fragment = fragmentStackHelper.fragmentStack.peek();
            if (fragment != null) {
                if (Utility.isInstanceOfThese(fragment, hiddenTitleClasses)) {
                    hideQuickAction();
                    return;
                }
            }
        }

        ir.dranenix.logger.Log.d(TAG, "refreshQuickAction: flag-01");
        boolean isNotificationLoaded = CorePlayerModuleController.isNotificationLoaded();
        // With no player notification loaded, the bar is hidden regardless of which module is
        // current. In every module, a missing current item also hides it.
        if (isNotificationLoaded) {
            switch (CorePlayerModuleController.getCurrentPlayingModule(this)) {
                case SONG_PLAYER: {
                    ir.dranenix.logger.Log.d(TAG, "refreshQuickAction: flag-02");
                    if (PlayerController.Player.currentPlayingSongMedia != null) {
                        ir.dranenix.logger.Log.d(TAG, "refreshQuickAction: flag-02.0");
                        showQuickAction();

                        // The background tint comes from the cover after the image loads
                        // asynchronously. When a dominant swatch exists, the dark muted swatch is
                        // used; if that is null, the previous color stays. Otherwise PaletteUtils
                        // chooses.
                        ImageLoaderUtility.loadImage(PlayerController.Player.currentPlayingSongMedia.getImageCoverLink(), imgMainQuickAction, bitmap -> {
                            Palette.from(bitmap).generate(palette -> {
                                Palette.Swatch swatch = null;
                                if (palette != null && palette.getDominantSwatch() != null) {
                                    swatch = palette.getDarkMutedSwatch();
                                } else {
                                    swatch = PaletteUtils.getSwatchAccordingly(palette);
                                }

                                if (swatch != null) {
                                    layoutQuickActionContainer.setBackgroundColor(swatch.getRgb());
                                }
                            });
                        });

                        txtMediaNameQuickAction.setText(PlayerController.Player.currentPlayingSongMedia.getMediaName());
                        txtArtistNameQuickAction.setText(PlayerController.Player.currentPlayingSongMedia.getArtistName());
                        setQuickActionPlaying(PlayerController.isPlaying());
                        imgNextQuickAction.setVisibility(View.VISIBLE);
                        imgPreviousQuickAction.setVisibility(View.VISIBLE);
                        seekBarMainQuickAction.setVisibility(View.VISIBLE);
                        imgSeekBackwardQuickAction.setVisibility(View.GONE);
                        imgSeekForwardQuickAction.setVisibility(View.GONE);
                        int duration = PlayerController.Player.getCurrentSongMediaDuration();
                        int currentPosition = PlayerController.Player.getCurrentPosition();

                        // The seek bar is set only when both values are positive. For example, a
                        // song at position 0 keeps the previous max and progress until an
                        // EVENT_REFRESH or EVENT_SEEK arrives.
                        if (duration > 0 && currentPosition > 0) {
                            seekBarMainQuickAction.setMax(duration);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                seekBarMainQuickAction.setProgress(currentPosition, true);
                            } else {
                                seekBarMainQuickAction.setProgress(currentPosition);
                            }
                        }
                    } else {
                        ir.dranenix.logger.Log.d(TAG, "refreshQuickAction: flag-02.1");
                        hideQuickAction();
                    }
                    break;
                }
                case RADIO_PLAYER: {
                    ir.dranenix.logger.Log.d(TAG, "refreshQuickAction: flag-03");
                    if (RadioPlayerController.Player.currentPlayingSongMedia != null) {
                        ir.dranenix.logger.Log.d(TAG, "refreshQuickAction: flag-03.0");
                        showQuickAction();
                        // Radio passes a null callback, so its bar keeps whatever background color
                        // was set last, possibly from an earlier song cover.
                        ImageLoaderUtility.loadImage(RadioPlayerController.Player.currentPlayingSongMedia.getImageCoverLink(), imgMainQuickAction, null);
                        txtMediaNameQuickAction.setText(RadioPlayerController.Player.currentPlayingSongMedia.getMediaName());
                        txtArtistNameQuickAction.setText(RadioPlayerController.Player.currentPlayingSongMedia.getArtistName());
                        setQuickActionPlaying(RadioPlayerController.isPlaying());
                        imgNextQuickAction.setVisibility(View.GONE);
                        imgPreviousQuickAction.setVisibility(View.GONE);
                        imgSeekBackwardQuickAction.setVisibility(View.GONE);
                        imgSeekForwardQuickAction.setVisibility(View.GONE);
                        seekBarMainQuickAction.setVisibility(View.GONE);
                    } else {
                        ir.dranenix.logger.Log.d(TAG, "refreshQuickAction: flag-03.1");
                        hideQuickAction();
                    }
                    break;
                }
                case BOOK_PLAYER: {
                    ir.dranenix.logger.Log.d(TAG, "refreshQuickAction: flag-04");
                    // The bar needs both the book and the episode. If either is null, it is
                    // hidden.
                    if (BookPlayerController.Player.currentPlayingBook != null && BookPlayerController.Player.currentPlayingBookEpisode != null) {
                        ir.dranenix.logger.Log.d(TAG, "refreshQuickAction: flag-04.0");
                        showQuickAction();
                        ImageLoaderUtility.loadImage(BookPlayerController.Player.currentPlayingBook.getImageLinkSmall(), imgMainQuickAction, null);
                        txtMediaNameQuickAction.setText(BookPlayerController.Player.currentPlayingBookEpisode.getName());
                        txtArtistNameQuickAction.setText(BookPlayerController.Player.currentPlayingBook.getAuthorListForShow());
                        setQuickActionPlaying(BookPlayerController.isPlaying());
                        imgNextQuickAction.setVisibility(View.GONE);
                        imgPreviousQuickAction.setVisibility(View.GONE);
                        imgSeekBackwardQuickAction.setVisibility(View.VISIBLE);
                        imgSeekForwardQuickAction.setVisibility(View.VISIBLE);
                        seekBarMainQuickAction.setVisibility(View.VISIBLE);
                    } else {
                        ir.dranenix.logger.Log.d(TAG, "refreshQuickAction: flag-04.1");
                        hideQuickAction();
                    }
                    break;
                }
                default: {
                    ir.dranenix.logger.Log.d(TAG, "refreshQuickAction: flag-05");
                    hideQuickAction();
                    break;
                }
            }
        } else {
            hideQuickAction();
        }
    }

    /**
     * Sets the play/pause icon and animates the close button's width from its measured width over
     * the platform's short animation time. Playing shrinks it to 0, and paused grows it to
     * dimen_xv_large. For example, at width W, a play event animates W to 0, so the close button
     * is reachable only while paused.
     */
    private void setQuickActionPlaying(boolean isPlaying) {
        ir.dranenix.logger.Log.d(TAG, "setQuickActionPlaying: flag-00");
        imgPlayPauseQuickAction.setImageResource(isPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
        ValueAnimator valueAnimator;
        int desiredWidth = (int) getResources().getDimension(R.dimen.dimen_xv_large);
        ir.dranenix.logger.Log.d(TAG, "setQuickActionPlaying: flag-01");
        if (isPlaying) {
            ir.dranenix.logger.Log.d(TAG, "setQuickActionPlaying: flag-02");
            valueAnimator = ValueAnimator.ofInt(imgCloseQuickAction.getMeasuredWidth(), 0);
        } else {
            ir.dranenix.logger.Log.d(TAG, "setQuickActionPlaying: flag-03");
            valueAnimator = ValueAnimator.ofInt(imgCloseQuickAction.getMeasuredWidth(), desiredWidth);
        }
        valueAnimator.addUpdateListener(updatedAnimation -> {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgCloseQuickAction.getLayoutParams();
            // The animated int is written back into the layout params on every frame. Setting the
            // params again is what makes the LinearLayout lay out the new width.
            layoutParams.width = (int) updatedAnimation.getAnimatedValue();
            imgCloseQuickAction.setLayoutParams(layoutParams);
        });

        valueAnimator.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.start();
    }

    private void showQuickAction() {
        layoutQuickActionContainer.setVisibility(View.VISIBLE);
    }

    private void hideQuickAction() {
        layoutQuickActionContainer.setVisibility(View.GONE);
    }


    /**
     * Holds the deep-link lookup currently in progress, so that a newer link can cancel it first.
     */
    private AsyncDeepLink asyncDeepLink = null;

    /**
     * Cancels any previous lookup, then starts a new one when online. Offline, an error is shown
     * and nothing is queued. The arguments arrive from handleIntent as (path, slug), for example
     * ("playlist", "some-slug"), and are stored as type and path.
     */
    public void deepLink(String type, String path) {
        unDeepLink();

        if (Utility.isInternetAvailable(this)) {
            asyncDeepLink = new AsyncDeepLink(this, type, path);
            ExecutorUtils.startAsyncTask(asyncDeepLink);
        } else {
            Utility.showInternetNotAvailableError(this);
        }
    }

    public void unDeepLink() {
        if (asyncDeepLink != null) {
            // Only a RUNNING task is cancelled, with interruption allowed. A pending or finished
            // task is simply dropped from the field.
            if (asyncDeepLink.getStatus() == AsyncTask.Status.RUNNING) {
                asyncDeepLink.cancel(true);
            }
            asyncDeepLink = null;
        }
    }


    /**
     * Shows a loading dialog, fetches JSON for (type, path) in the background, and then parses it
     * into the matching model on the main thread. mp3 and video open the player, artist is
     * resolved to a fragment by name, blog opens its own activity, and playlist and albums push a
     * fragment onto the detail stack.
     */
    public class AsyncDeepLink extends AsyncTask<Object, Object, Object> {

        private final String path, type;
        /**
         * Exactly one of these is filled in onPostExecute, chosen by type. A failed or blank
         * response leaves all of them null.
         */
        private MediaBase mediaBase = null;
        private Playlist playlist = null;
        private Album album = null;
        private Artist artist = null;
        private Blog blog = null;
        private final Context context;

        public AsyncDeepLink(Context context, String type, String path) {
            this.context = context;
            this.path = path;
            this.type = type;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            DialogLoading.show(this.context);
        }

        @Override
        public Object doInBackground(Object... objArr) {
            ir.dranenix.logger.Log.d(TAG, "doInBackground: flag-type:" + type);
            ir.dranenix.logger.Log.d(TAG, "doInBackground: flag-path:" + path);
            // Returns whatever getHttpJSON gives. onPostExecute treats null or a whitespace-only
            // string as no result.
            return ApiRaldebex.Tools.getHttpJSON(ApiRaldebex.URLGenerator.getDeepLinkByPath(type, path));
        }

        @Override
        public void onPostExecute(Object objResult) {
            super.onPostExecute(objResult);
            // Carriage returns and newlines are stripped, and the text is test-parsed with
            // JSONObject. A parse or mapping failure jumps to the catch, leaving every model null
            // so nothing opens. The loading dialog is dismissed in either case.
            if (objResult != null) {
                try {
                    if (objResult.toString().trim().length() > 0) {
                        String dataJSON = objResult.toString().replace("\n", "").replace("\r", "");
                        new JSONObject(dataJSON.toString());
                        // These type strings match the path names handleIntent produces.
                        // "music-video" links arrive here as "video".
                        if (type.equals("mp3")) {
                            mediaBase = GsonManager.gsonDefault.fromJson(dataJSON.toString(), MediaController.SongMediaFullSingle.class).getSongMedia();
                        } else if (type.equals("video")) {
                            mediaBase = GsonManager.gsonDefault.fromJson(dataJSON.toString(), MediaController.VideoMediaFullSingle.class).getVideoMedia();
                        } else if (type.equals("artist")) {
                            artist = GsonManager.gsonDefault.fromJson(dataJSON.toString(), Artist.class);
                        } else if (type.equals("blog")) {
                            blog = GsonManager.gsonDefault.fromJson(dataJSON.toString(), Blog.class);
                        } else if (type.equals("playlist")) {
                            playlist = GsonManager.gsonDefault.fromJson(dataJSON.toString(), ApiDeepLink.ApiDeepLinkPlaylist.class).getPlaylist();
                        } else if (type.equals("albums")) {
                            album = GsonManager.gsonDefault.fromJson(dataJSON.toString(), ApiDeepLink.ApiDeepLinkAlbum.class).getAlbum();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            DialogLoading.dismiss();

            // Each type branch returns after its own handling. A null model just ends with the
            // dialog dismissed and no message.
            if (type.equals("mp3") || type.equals("video")) {
                if (mediaBase != null) {
                    AppController.openMediaPlayerAuto(ActivityMainBackUp.this, mediaBase);
                }
                return;
            }

            if (type.equals("artist")) {
                if (artist != null) {
                    // The artist is resolved to a fragment by name through a callback. A null
                    // fragment shows a long toast instead of pushing anything onto the stack.
                    AppController.getArtistFragmentForNameIfExists(ActivityMainBackUp.this, artist.getName(), fragmentArtist -> {
                        if (fragmentArtist == null) {
                            Utility.toastLong(ActivityMainBackUp.this, "Artist Not Found!");
                        } else {
                            fragmentStackHelper.pushFragmentStackAndShow(fragmentArtist);
                        }
                    });
                }
                return;
            }


            if (type.equals("blog")) {
                if (blog != null) {
                    AppController.openBlogActivity(ActivityMainBackUp.this, blog);
                }
                return;
            }

            if (type.equals("playlist")) {
                if (playlist != null) {
                    fragmentStackHelper.pushFragmentStackAndShow(FragmentPlaylist.getInstance(playlist));
                }
                return;
            }

            if (type.equals("albums")) {
                if (album != null) {
                    fragmentStackHelper.pushFragmentStackAndShow(FragmentAlbum.getInstance(album));
                }
            }
        }
    }


    private void initializeMigration() {

    }
}
