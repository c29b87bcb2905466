/*
 * Runs the app's main screen: a five-page ViewPager driven by a bottom navigation bar, plus a
 * stack of detail fragments that FragmentStackHelper shows in its own container above the pages.
 * Every push, pop or clear on that stack ends in setHeaderAccordingly, which rebuilds the shared
 * header, the bottom bar and the mini player bar for whatever is now on top. So fragmentStack and
 * the pager's current item together decide what the header shows. The mini player bar is kept
 * current in two ways: by EventBus events, received only between onResume and onPause, and by
 * refreshQuickAction, which reads the song, radio or book player directly. Intents from onCreate
 * and onNewIntent go through handleIntent to players, fragments or a deep-link lookup that fetches
 * JSON on an IO coroutine and opens the result on the main thread.
 */
package com.raldebex.app.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.text.TextUtils
import android.util.Pair
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.animation.Animator
import android.animation.ValueAnimator
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.palette.graphics.Palette
import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.raldebex.app.R
import com.raldebex.app.activity.parent.AppCompatActivityPrime
import com.raldebex.app.ads.CoreAdsController
import com.raldebex.app.ads.helpers.AdmobConsentHelper
import com.raldebex.app.ads.helpers.AdmobUMPHelper
import com.raldebex.app.api.ApiRaldebex
import com.raldebex.app.api.objects.ApiDeepLink
import com.raldebex.app.book.controller.BookPlayerController
import com.raldebex.app.book.controller.BookPlayerController.Player
import com.raldebex.app.command.ActivityCommand
import com.raldebex.app.command.ActivityCommand.CommandType
import com.raldebex.app.controller.AppController
import com.raldebex.app.controller.AutoRefreshController
import com.raldebex.app.controller.NotificationController.LocalNotificationType
import com.raldebex.app.controller.SnackbarController
import com.raldebex.app.controller.ThemeController
import com.raldebex.app.controller.VIPController
import com.raldebex.app.controller.media.MediaController
import com.raldebex.app.controller.persist.MediaPlayerPreloadController
import com.raldebex.app.controller.persist.PreferencesController
import com.raldebex.app.controller.player.CorePlayerModuleController
import com.raldebex.app.controller.player.PlayerController
import com.raldebex.app.controller.player.RadioPlayerController
import com.raldebex.app.database.download.DownloadDbManager
import com.raldebex.app.databinding.ActivityMainBinding
import com.raldebex.app.dialogs.DialogAlertConfirmation
import com.raldebex.app.dialogs.DialogAlertOk
import com.raldebex.app.dialogs.DialogAlertYesNoPrime
import com.raldebex.app.dialogs.DialogClose
import com.raldebex.app.enums.PlayingModule
import com.raldebex.app.eventbus.EventBusEvent
import com.raldebex.app.eventbus.EventBusEvent.EventType
import com.raldebex.app.eventbus.EventRadioRefreshData
import com.raldebex.app.eventbus.EventRefreshData
import com.raldebex.app.extensions.setProgressSafe
import com.raldebex.app.fragment.FragmentAlbum
import com.raldebex.app.fragment.FragmentArtist
import com.raldebex.app.fragment.FragmentBlogList
import com.raldebex.app.fragment.FragmentPlaylist
import com.raldebex.app.fragment.FragmentSuggestedPlaylist
import com.raldebex.app.fragment.FragmentUserPlaylist
import com.raldebex.app.fragment.home.FragmentBrowseHome
import com.raldebex.app.fragment.home.FragmentHomeHome
import com.raldebex.app.fragment.home.FragmentMyMusicHome
import com.raldebex.app.fragment.home.FragmentPlaylistHome
import com.raldebex.app.fragment.home.FragmentSearchHome
import com.raldebex.app.fragment.home.books.FragmentBookAuthor
import com.raldebex.app.fragment.home.my_music.FragmentMyMusicContents
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedAlbumMediaList
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedAlbums
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedArtists
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedContent
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedMediaGroupList
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedPlaylistMediaList
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedPlaylistsContent
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedPodcasts
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedSongs
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedVideos
import com.raldebex.app.fragment.zap.FragmentNVZap
import com.raldebex.app.header_base.interfaces.IHeaderBaseExtraOption
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled
import com.raldebex.app.interfaces.CtxMenuOptionDelegate
import com.raldebex.app.interfaces.IBackPressWatcher
import com.raldebex.app.interfaces.ITopScrollable
import com.raldebex.app.interfaces.InitialLoadingListener
import com.raldebex.app.interfaces.Refreshable
import com.raldebex.app.language.Language
import com.raldebex.app.language.LanguageManager
import com.raldebex.app.objects.Album
import com.raldebex.app.objects.Artist
import com.raldebex.app.objects.Blog
import com.raldebex.app.objects.NotificationObject
import com.raldebex.app.objects.Playlist
import com.raldebex.app.objects.SongMedia
import com.raldebex.app.objects.VideoMedia
import com.raldebex.app.objects.settings.SettingsObject
import com.raldebex.app.permission.PermissionManager
import com.raldebex.app.raw_data.json.GsonManager
import com.raldebex.app.suggested_playlist.SuggestedPlaylistController
import com.raldebex.app.update.UpdateManager
import com.raldebex.app.utils.ImageLoaderUtility
import com.raldebex.app.utils.Utility
import com.raldebex.app.utils.ui.PaletteUtils
import com.skydoves.powermenu.CustomPowerMenu

import ir.dranenix.executor_support.ExecutorUtils
import ir.dranenix.logger.Log

import it.sephiroth.android.library.uigestures.UIGestureRecognizerDelegate
import it.sephiroth.android.library.uigestures.UITapGestureRecognizer

import java.util.Objects
import java.util.Stack

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements InitialLoadingListener so onInitialLoadingCompleted can be called from outside to end
 * the logo splash before its 10-second timeout, and the bottom navigation listener so tab presses
 * reach switchTab; every view it uses is reached through binding, which exists only after onCreate
 * inflates it.
 */
class ActivityMain : AppCompatActivityPrime(), InitialLoadingListener, BottomNavigationView.OnNavigationItemSelectedListener {

    //region Enums

    private enum class TABS(val valueInt: Int) {
        /**
         * The int values are ViewPager page indexes and must follow the order in which
         * SectionPageAdapter adds its fragments, because the pager, the bottom bar, switchTab and
         * onBackPressed all pass these ints around.
         */
        TAB_HOME(0), TAB_BROWSE(1), TAB_SEARCH(2), TAB_PLAYLIST(3), TAB_MYMUSIC(4);

        companion object {
            /**
             * Maps a page index back to a tab; any value outside 0 to 4, such as -1 or 7, falls
             * back to TAB_HOME, so the title lookup in switchTab always gets one of the five tabs.
             */
            fun getTabWithIntValue(valueInt: Int): TABS {
                return when (valueInt) {
                    0 -> TAB_HOME
                    1 -> TAB_BROWSE
                    2 -> TAB_SEARCH
                    3 -> TAB_PLAYLIST
                    4 -> TAB_MYMUSIC
                    else -> TAB_HOME
                }
            }
        }

    }

    //endregion Enums


    //region Companion

    companion object {
        private const val TAG = "ActivityMain"

        /**
         * Upper bound in milliseconds for the logo overlay: initializeViews posts
         * onInitialLoadingCompleted after this delay in case no listener call has ended the splash
         * first.
         */
        private const val LOGO_MAIN_MAX_TIME_MS = 10000
        /**
         * Length of the fade that hides the logo overlay when loading completes with animation.
         */
        private const val ANIMATION_TRANSITION_DURATION_MS = 500

        /**
         * Fragments that, when on top of the stack, make refreshQuickAction hide the mini player
         * bar outright.
         */
        private val hiddenTitleClasses: Array<Class<*>?> = arrayOf(
            FragmentPlaylist::class.java,
            FragmentAlbum::class.java,
            FragmentUserPlaylist::class.java,
            FragmentSuggestedPlaylist::class.java
        )

        /**
         * Fragments that have settings of their own: when one is on top, the header's settings
         * icon switches to ic_settings_video and a tap posts EVENT_OPTION_CLICKED to the event bus
         * instead of opening the settings screen.
         */
        private val settingableClasses: Array<Class<*>> = arrayOf(
            FragmentDownloadedContent::class.java,
            FragmentMyMusicContents::class.java,
            FragmentDownloadedSongs::class.java,
            FragmentDownloadedVideos::class.java,
            FragmentDownloadedPodcasts::class.java,
            FragmentDownloadedPlaylistsContent::class.java,
            FragmentDownloadedAlbums::class.java,
            FragmentDownloadedArtists::class.java
        )
        /**
         * Fragments that take the full screen: setHeaderAccordingly hides both the mini player bar
         * and the bottom navigation while one of them is shown.
         */
        private val hiddenQuickActionClasses: Array<Class<*>?> = arrayOf(
            FragmentPlaylist::class.java,
            FragmentAlbum::class.java,
            FragmentUserPlaylist::class.java,
            FragmentDownloadedPlaylistMediaList::class.java,
            FragmentSuggestedPlaylist::class.java,
            FragmentDownloadedAlbumMediaList::class.java,
            FragmentBookAuthor::class.java,
            FragmentNVZap::class.java,
        )
        /**
         * Pushing one of these fragments first goes through the interstitial ad controller, and
         * the fragment is stacked and shown only from that controller's callback.
         */
        private val interstitialEnabledFragments: Array<Class<*>?> = arrayOf(
            FragmentPlaylist::class.java,
            FragmentAlbum::class.java,
            FragmentBlogList::class.java,
            FragmentArtist::class.java
        )

    }

    //endregion Companion

    //region Variables & Widgets


    lateinit var binding: ActivityMainBinding
    /**
     * Holds the five tab fragments; created in initializeViews, so getCurrentTopFragment,
     * onResumeTab and onNavigationItemSelected must not run before that.
     */
    private lateinit var sectionPageAdapter: SectionPageAdapter
    /**
     * Set in onCreate to the binding's outer container and stays null until then.
     */
    var coordinatorLayout: CoordinatorLayout? = null

    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Guards the one-time work in onInitialLoadingCompleted, which both the timeout and a listener
     * call can trigger; only the first of them hides the logo and runs initializeInitializes.
     */
    private var isInitialLoaded: Boolean = false

    /**
     * Built while the activity object is constructed, before any layout exists, which is why the
     * helper looks up its container lazily instead of at construction time.
     */
    @JvmField var fragmentStackHelper: FragmentStackHelper = FragmentStackHelper(
        this,
        R.id.layoutFragmentContainerMain
    )

    //endregion Variables & Widgets


    //region Override Activity Methods

    override fun onCreate(savedInstanceState: Bundle?) {
        android.util.Log.d(TAG, "onCreate: flag-00[FF]")
        super.onCreate(savedInstanceState)

        // Runs before the theme and LanguageManager, so the language the user picked is the last
        // locale change applied before the layout is inflated.
        Utility.setLocalToEnglishForce()
        this.setNavigationBarColor(Color.BLACK)
        ThemeController.onActivityCreateSetTheme(this)
        LanguageManager.shared.changeLocaleAccordingly(this)
        this.setNavigationBarColor(Color.BLACK)

        // The binding must exist before initializeViews, handleIntent and every handler below,
        // because all of them reach their views through it.
        binding = ActivityMainBinding.inflate(layoutInflater)
        coordinatorLayout = binding.layoutContainerContainer
        setContentView(binding.root)

        binding.layoutLogoMain.txtVersionCode.text = "3.2.5"

        initializeViews()
        // The launch intent is routed right away; later intents to this instance arrive through
        // onNewIntent and take the same path.
        handleIntent(intent)

        // RadioPlayerController keeps a context of its own; the application context is handed over
        // so that reference does not hold this activity.
        RadioPlayerController.context = applicationContext

        // With no connection a dialog offers the offline content; confirming it replaces whatever
        // stack is open with the downloaded songs tab.
        if (!Utility.isInternetAvailable(this)) {
            DialogAlertConfirmation(
                this,
                "You have no internet connection!",
                "Go to Downloads"
            ) {
                fragmentStackHelper.clearFragmentStackAndShow(
                    FragmentDownloadedContent.getInstance(
                        FragmentDownloadedContent.DownloadedTabs.SONGS
                    )
                )
            }.show()
        }

        // The storage migration runs on an IO coroutine so its database and file work stays off
        // the UI thread.
        initializeMigration()

        // The VIP state and the media preload are set up on every creation of this activity,
        // before the language prompt.
        VIPController.refreshVIPStatus(this)

        MediaPlayerPreloadController.initialize(this)

        showLanguageSelectionDialogIfNeeded()
    }


    private fun initializeInitializes() {
        try {
            initializeFirebase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        SuggestedPlaylistController.initialize(this)
    }

    private fun showLanguageSelectionDialogIfNeeded() {
        // Asks only until LanguageManager records a choice. Choosing Persian records it, finishes
        // this activity and starts a new one so onCreate applies the new locale to every view;
        // choosing English only records the choice and leaves the current screen as it is.
        if (!LanguageManager.shared.isLanguageSelected(this)) {
            DialogAlertYesNoPrime(
                this,
                "Please select your preferred language\nYou can always change it from the settings\n        "
            ) {
                LanguageManager.shared.userSelectedLanguage(this, Language.PERSIAN)
                this.finish()
                startActivity(Intent(this, ActivityMain::class.java))
            }.setNoListener {
                LanguageManager.shared.userSelectedLanguage(this, Language.ENGLISH)
            }.showIt()
                .setSubMessage("        لطفا زبان مورد نظر خود را انتخاب کنید\nشما همواره می\u200cتوانید زبان برنامه را در نتظیمات تغییر دهید")
                .setNoBtnText(getString(R.string.txt_english))
                .setYesBtnText(getString(R.string.txt_persian)).let {
                    // Both message lines are centred so the English message and the right-to-left
                    // sub-message line up the same way inside the dialog.
                    it.txtMessage.apply {
                        textAlignment = View.TEXT_ALIGNMENT_CENTER
                        gravity = Gravity.CENTER
                    }
                    it.txtSubMessage.apply {
                        textAlignment = View.TEXT_ALIGNMENT_CENTER
                        gravity = Gravity.CENTER
                    }
                }
        }
    }

    @Deprecated("")
    private fun checkForBatteryOptimization() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val intent = Intent()
                val packageName = this.packageName
                val pm =
                    this.getSystemService(Context.POWER_SERVICE) as PowerManager
                if (!Objects.requireNonNull(pm).isIgnoringBatteryOptimizations(
                        packageName
                    )
                ) {
                    DialogAlertOk(
                        this,
                        this.resources.getString(R.string.txt_dialog_battery_optimization)
                    ).setListener {
                        intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                        intent.data = Uri.parse("package:$packageName")
                        startActivity(intent)
                    }.show()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Subscribes the device to two messaging topics so pushes sent to them reach the app; reached
     * once per activity instance through initializeInitializes.
     */
    private fun initializeFirebase() {
        FirebaseMessaging.getInstance().subscribeToTopic("t_android")
        FirebaseMessaging.getInstance().subscribeToTopic("t_android_tv_schedule_update")
    }

    /**
     * The IO dispatcher keeps the migration work off the main thread.
     */
    private fun initializeMigration() {
        CoroutineScope(Dispatchers.IO).launch {
            migrationJob(this@ActivityMain)
        }
    }

    @Deprecated("")
    private fun setLayoutMainPaddingTop() {
        val heightStatusBar = Utility.getStatusBarHeight(this)
        binding.layoutContainerContainer
            .setPadding(0, heightStatusBar, 0, 0)
    }

    /**
     * Routes an intent by its extras in a fixed order: the TV flag, then a local player
     * notification, then a push notification, and each of these returns early. Only an intent with
     * none of them reaches the data URI checks for a settings file and for deep links.
     */
    private fun handleIntent(intent: Intent?) {
        Log.d(TAG, "handleIntent: flag-00")
        if (intent == null) {
            return
        }
        Log.d(TAG, "handleIntent: flag-01")
        if (intent.getBooleanExtra("KEY_OPEN_TV", false)) {
            AppController.openActivityTV(this)
            return
        }

        // A local player notification carries a type int. For -1, or any value
        // LocalNotificationType does not know, the lookup gives null and nothing opens, yet the
        // method still returns here, so such an intent never reaches the URI checks.
        if (intent.getBooleanExtra("KEY_IS_FROM_LOCAL_NOTIFICATION", false)) {
            LocalNotificationType.getNotificationTypeByIntValue(
                intent.getIntExtra("KEY_LOCAL_NOTIFICATION_TYPE", -1)
            )?.let { notificationType: LocalNotificationType ->
                ExecutorUtils.postOnMainLooper({
                    android.util.Log.d(TAG, "handleIntent: flag-01.01")
                    // The screen is opened by a task posted 300 ms later on the main looper, so it
                    // runs after the current onCreate or onNewIntent call has returned.
                    when (notificationType) {
                        LocalNotificationType.SONG_MEDIA_PLAYER_NOTIFICATION -> {
                            AppController.openSongMediaPlayer(this)
                        }
                        LocalNotificationType.BOOK_PLAYER_NOTIFICATION -> {
                            AppController.openBookPlayerActivity(
                                this,
                                Player.currentPlayingBook
                            )
                        }
                        LocalNotificationType.RADIO_PLAYER_NOTIFICATION -> {
                            AppController.openRadioActivity(this)
                        }
                        else -> {}
                    }
                }, 300L)
            }
            return
        }

        if (intent.extras != null) {
            // A push notification carries its whole NotificationObject as JSON under
            // KEY_NOTIFICATION_OBJECT; it is parsed inside the delayed task on the main thread,
            // and its type picks the screen.
            if (intent.getBooleanExtra("KEY_IS_FROM_NOTIFICATION", false)) {
                Log.d(TAG, "handleIntent: flag-02")

                // The task posted below runs after this block has returned, so the code inside the
                // task executes outside this try.
                try {
                    ExecutorUtils.postOnMainLooper({
                        val notifObj: NotificationObject =
                            NotificationObject.getFromJson(
                                intent.extras!!.getString(
                                    "KEY_NOTIFICATION_OBJECT"
                                )
                            )

                        Log.d(TAG, """
     handleIntent: flag-03-notifObj:
     ${GsonManager.gsonDefault.toJson(notifObj)}
     """.trimIndent())

                        // ALBUM and PLAYLIST replace the whole fragment stack, so back from them
                        // goes straight to the tabs.
                        when (notifObj.type) {
                            NotificationObject.NotificationObjectType.UPDATE -> {
                                Utility.rateApplication(this)
                            }
                            NotificationObject.NotificationObjectType.LINK -> {
                                Utility.handlePushLink(this, notifObj.link)
                            }
                            NotificationObject.NotificationObjectType.ALBUM -> {
                                fragmentStackHelper.clearFragmentStackAndShow(
                                    FragmentAlbum.getInstance(
                                        notifObj.album
                                    )
                                )
                            }
                            NotificationObject.NotificationObjectType.PLAYLIST -> {
                                fragmentStackHelper.clearFragmentStackAndShow(
                                    FragmentPlaylist.getInstance(
                                        notifObj.playlist
                                    )
                                )
                            }
                            // A pushed video opens the video player directly, with no playlist
                            // reset.
                            NotificationObject.NotificationObjectType.VIDEO_MEDIA -> {
                                Log.d(TAG, "handleIntent: flag-3.9")
                                Log.d(TAG, """
     handleIntent: flag-3.9-mediaBase:
     ${GsonManager.gsonDefault.toJson(notifObj.videoMedia)}
     """.trimIndent())

                                AppController.openVideoMediaPlayer(this, notifObj.videoMedia)
                            }
                            NotificationObject.NotificationObjectType.SONG_MEDIA -> {
                                Log.d(TAG, "handleIntent: flag-04")
                                Log.d(TAG, """
     handleIntent: flag-04-mediaBase:
     ${GsonManager.gsonDefault.toJson(notifObj.songMedia)}
     """.trimIndent())

                                // Before a pushed song plays, the playlist state is reset: not in
                                // a playlist, related-songs mode, an empty queue and shuffle off,
                                // so no earlier queue or shuffle setting carries over into it.
                                PlayerController.PlaylistManager.setIsInPlaylist(false)
                                PlayerController.PlaylistManager.setIsInRelateds(true)
                                PlayerController.PlaylistManager.clearList()
                                PreferencesController.setShuffle(this, false)
                                AppController.openSongMediaPlayer(
                                    this,
                                    notifObj.songMedia
                                )
                            }
                            else -> {}
                        }
                    }, 300L)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                // Push intents stop here even when their type matched no branch.
                return
            }
        }
        // A file URI is treated as a settings file: its decoded path goes to
        // SettingsObject.affectSettings, but only when both storage permissions are already
        // granted; otherwise only the permission request is made and this intent is not processed
        // again from here.
        intent.data?.let { data ->
            val scheme: String = data.scheme ?: ""
            if (!TextUtils.isEmpty(scheme)) {
                if (scheme.equals("file", ignoreCase = true)) {
                    val permissionManager = PermissionManager(this)
                    if (permissionManager.checkPermissionForReadExternalStorage() && permissionManager.checkPermissionForWriteExternalStorage()) {
                        SettingsObject.affectSettings(Uri.decode(data.encodedPath), this)
                    } else {
                        permissionManager.requestPermissionForReadAndWriteExternalStorageIfNeeded()
                    }
                }
            }
        }

        // Deep links come in two forms: the app's own raldebex scheme, where the host picks music
        // or video and the id query parameter names the item, and web URLs on the site's two host
        // names, where the path segments give the type and slug.
        intent.data?.let {
            val host: String? = it.host
            val scheme: String? = it.scheme
            scheme?.let { s ->
                if (s == "raldebex") {
                    val page: String? = it.getQueryParameter("page")
                    val id: String? = it.getQueryParameter("id")
                    // A page parameter must be present, although its value is never read; a link
                    // with an id but no page, or with a host other than music or video, opens
                    // nothing.
                    page?.let {
                        if (host == "music")
                            // Both branches skip deepLink's connection check and start their
                            // closure on an IO coroutine; a null id makes the helper return before
                            // any closure is built.
                            CoroutineScope(Dispatchers.IO).launch {
                                openMusicDeepLink(id, this@ActivityMain)
                            }
                        else if (host == "video")
                            CoroutineScope(Dispatchers.IO).launch {
                                openVideoDeepLink(id, this@ActivityMain)
                            }
                        // Ending with Unit keeps the if chain a statement; as the lambda's last
                        // expression, an if without a final else would not compile.
                        Unit
                    }
                } else {
                    // Web links need at least two path segments and a non-empty second one; the
                    // first segment decides the type and a later one the slug.
                    if (host != null && (host == "site.example" || host == "www.site.example")) {
                        if (it.path != null) {
                            val uris = it.pathSegments
                            var deepLinkType: String? = null
                            var deepLinkPath: String? = null
                            // Worked cases: segments [music-video, x] give video and x; [mp3, x]
                            // and [podcast, x] both give mp3 and x; [blog, a, b] gives blog and b,
                            // while [blog, a] gives blog and a; [artist, featured-video] leaves
                            // the path null, so nothing opens.
                            uris?.let { urisNotNull ->
                                if (urisNotNull.size > 1) {
                                    val type: String = urisNotNull[0]
                                    val pathEnd: String = urisNotNull[1]
                                    if (!TextUtils.isEmpty(pathEnd)) {
                                        when {
                                            type == "music-video" -> {
                                                deepLinkType = "video"
                                                deepLinkPath = pathEnd
                                            }
                                            type == "mp3" -> {
                                                deepLinkType = "mp3"
                                                deepLinkPath = pathEnd
                                            }
                                            type == "podcast" -> {
                                                deepLinkType = "mp3"
                                                deepLinkPath = pathEnd
                                            }
                                            // Blog is the only type matched without regard to
                                            // case; every other type must match in lower case
                                            // exactly.
                                            type.equals("blog", ignoreCase = true) -> {
                                                deepLinkType = "blog"
                                                if (uris.size > 2) deepLinkPath = uris[2]
                                                else deepLinkPath = pathEnd
                                            }
                                            type == "artist" -> {
                                                deepLinkType = "artist"
                                                // An artist link takes the third segment when there
                                                // is one; with only two segments, a second segment
                                                // of featured-video is ignored and the link opens
                                                // nothing.
                                                if (uris.size > 2) deepLinkPath = uris[2]
                                                else
                                                    if (pathEnd != "featured-video") deepLinkPath =
                                                        pathEnd
                                            }
                                            // Playlist and album links take the second segment as
                                            // their path; this size check always holds, because
                                            // the outer check already needs more than one segment.
                                            type == "playlist" -> {
                                                deepLinkType = "playlist"
                                                if (uris.size >= 2) {
                                                    deepLinkPath = uris[1]
                                                    Log.d(TAG, "handleIntent: flag-7+")
                                                }
                                            }
                                            type == "albums" -> {
                                                deepLinkType = "albums"
                                                if (uris.size >= 2) {
                                                    deepLinkPath = uris[1]
                                                    Log.d(TAG, "handleIntent: flag-8+")
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Only a link that filled both a type and a path is passed on; an
                            // unknown first segment leaves both null and falls through silently.
                            if (!TextUtils.isEmpty(deepLinkType) && !TextUtils.isEmpty(
                                    deepLinkPath
                                )
                            ) {
                                deepLink(deepLinkType, deepLinkPath)
                            }
                        }
                    }
                }
                Unit
            }
        }
        Log.d(TAG, "handleIntent: flag-99")
    }

    override fun onNewIntent(intent: Intent) {
        android.util.Log.d(TAG, "onNewIntent: flag-00[FF]")
        super.onNewIntent(intent)
        // Later intents delivered to this running instance are routed exactly like the launch
        // intent.
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // When AutoRefreshController reports that the session is no longer valid, every activity
        // of the task is finished and a fresh main activity started; the rest of this onResume
        // still runs on the finishing instance.
        if (!AutoRefreshController.isValid()) {
            finishAffinity()
            startActivity(Intent(this, ActivityMain::class.java))
        }
        // Paired with the false call in onPause; refreshQuickAction right below rebuilds the mini
        // player from the players' current state instead of relying on events missed while paused.
        Utility.setEventBusRegistration(this, true)

        refreshQuickAction()

        // Lets the visible page reload its content if it implements Refreshable.
        onResumeTab()

        AdmobUMPHelper(this).resetUMPConsent()

        // Both consent helpers run on every resume, after the mini player and the page have been
        // refreshed.
        AdmobConsentHelper(this).updateConsentInfo()

        // The update check runs on an IO coroutine after every resume, not only at launch.
        CoroutineScope(Dispatchers.IO).launch {
            resumeJob(this@ActivityMain)
        }
    }

    @Deprecated("Debug use only")
    private fun testPush() {
        Log.d(TAG, "testPush: flag-00")
        val mediaBase: SongMedia? = GsonManager.gsonDefault.fromJson(
            "{\"artistName\":\"Sample Artist\",\"category\":\"MP3\",\"dateAdded\":\"Sep 26, 2019\",\"downloadLink\":\"http://files.example/media/2019/mp3/09/lq/Sample%20Artist%20-%20Ashoob.mp3\",\"imageCoverLink\":\"https://images.example/images/2019/09/Sample-Artist-Ashoob.jpg\",\"imageLink\":\"https://images.example/images/2019/09/Sample-Artist-Ashoob.jpg\",\"mediaName\":\"Ashoob\",\"playsCount\":\"1457\",\"postId\":\"220778\",\"shareUrl\":\"\",\"termId\":\"123\"}",
            SongMedia::class.java
        )
        PlayerController.PlaylistManager.setIsInPlaylist(false)
        PlayerController.PlaylistManager.setIsInRelateds(true)
        PlayerController.PlaylistManager.clearList()
        PreferencesController.setShuffle(this, false)
        AppController.openSongMediaPlayer(this, mediaBase)
    }

    override fun onPause() {
        super.onPause()
        // AutoRefreshController is told about the pause here and about the destroy in onDestroy;
        // its isValid result in onResume decides whether the activity restarts.
        AutoRefreshController.onPause()
        Utility.setEventBusRegistration(this, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        AutoRefreshController.onDestroy()
    }

    /**
     * Back goes first to the top stacked fragment, which can consume it through IBackPressWatcher;
     * otherwise the stack is popped. With an empty stack, back returns to the home tab, and only
     * when home is already showing does it show the close dialog.
     */
    override fun onBackPressed() {
        if (!fragmentStackHelper.fragmentStack.empty()) {
            if (fragmentStackHelper.fragmentStack.peek() is IBackPressWatcher) {
                if ((fragmentStackHelper.fragmentStack.peek() as IBackPressWatcher).onBackPressed()) {
                    return
                }
            }
            fragmentStackHelper.popFragmentStackAndShowIfExist()
        } else {
            if (binding.viewPagerMain.currentItem != TABS.TAB_HOME.valueInt) {
                binding.viewPagerMain.currentItem = TABS.TAB_HOME.valueInt
            } else {
                DialogClose(this).show()
            }
        }
    }

    //endregion Override Activity Methods


    //region Shared Methods

    private fun switchTab(tabInt: Int, clearFragmentStack: Boolean = true) {
        // Shows the page at tabInt and rebuilds the header for it. With clearFragmentStack true
        // the stack is emptied first, and that path runs setHeaderAccordingly(null), which calls
        // switchTab again with false for the old page before this call sets the new one; the false
        // variant must never clear the stack, or the two methods would call each other without
        // end.
        Log.d(TAG, "switchTab: flag-00")
        if (clearFragmentStack) {
            fragmentStackHelper.clearFragmentStackAndHide()
        }

        // The settings icon shows only on the My Music tab; setHeaderAccordingly applies the same
        // rule when the stack is empty.
        if (tabInt == TABS.TAB_MYMUSIC.valueInt) {
            binding.layoutHeaderBase.imgSettingsHeaderBase.visibility = View.VISIBLE
        } else {
            binding.layoutHeaderBase.imgSettingsHeaderBase.visibility = View.GONE
        }

        binding.layoutHeaderBase.root.visibility = View.VISIBLE

        // Home shows the logo image in the header; every other tab shows its title text instead.
        if (tabInt == TABS.TAB_HOME.valueInt) {
            binding.layoutHeaderBase.imgMainHeaderBase.visibility = View.VISIBLE
            binding.layoutHeaderBase.txtMainHeaderBase.visibility = View.GONE
        } else {
            binding.layoutHeaderBase.imgMainHeaderBase.visibility = View.GONE
            binding.layoutHeaderBase.txtMainHeaderBase.visibility = View.VISIBLE
        }


        binding.viewPagerMain.currentItem = tabInt
        // The when needs no else, because getTabWithIntValue always returns one of the five tabs,
        // with TAB_HOME for any unknown index.
        binding.layoutHeaderBase.txtMainHeaderBase.setText(
            when (TABS.getTabWithIntValue(tabInt)) {
                TABS.TAB_HOME -> R.string.txt_home
                TABS.TAB_BROWSE -> R.string.txt_browse
                TABS.TAB_SEARCH -> R.string.txt_search
                TABS.TAB_PLAYLIST -> R.string.txt_playlists
                TABS.TAB_MYMUSIC -> R.string.txt_mymusic
            }
        )

        // Uses the default argument, the current top fragment, which after a cleared stack is the
        // page just selected.
        refreshCtxOptionMenuState()

        // Refreshes the newly selected page if it implements Refreshable.
        onResumeTab(tabInt)
    }

    /**
     * Another activity can leave a command for this one: a RESULT_OK carrying a non-empty
     * COMMAND_KEY extra triggers obeyCommand, which reads the command from
     * ActivityCommand.lastCommand and not from the result intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null && data.extras != null
            && !TextUtils.isEmpty(
                data.extras!!.getString(
                    "COMMAND_KEY"
                )
            )
        ) {
            obeyCommand()
        }
    }

    /**
     * Carries out the pending ActivityCommand, if any, and releases it once used. PUSH_FRAGMENT
     * stacks the given fragment over the current screen; OPEN_FAVORITES and OPEN_DOWNLOADS first
     * select the My Music tab in the bottom bar and, 1500 ms later, replace the stack with the
     * matching screen for the given media. A command whose fragment or media is null is neither
     * carried out nor released, so it stays as lastCommand.
     */
    fun obeyCommand() {
        val activityCommand: ActivityCommand =
            ActivityCommand.lastCommand ?: return

        when (activityCommand.type) {
            CommandType.PUSH_FRAGMENT -> {
                ActivityCommand.lastCommand!!.fragment?.let { fragment ->
                    fragmentStackHelper.pushFragmentStackAndShow(fragment)
                    ActivityCommand.release()
                }
            }
            CommandType.OPEN_FAVORITES -> {
                activityCommand.mediaBase?.let { mediaBase ->
                    binding.bottomNavigationViewPrime.currentItem =
                        TABS.TAB_MYMUSIC.valueInt
                    // The delayed task has already captured mediaBase, so releasing the command
                    // right after scheduling it does not affect the screen it opens 1500 ms later.
                    ExecutorUtils.postOnMainLooper({
                        fragmentStackHelper.clearFragmentStackAndShow(
                            FragmentMyMusicContents.getInstance(mediaBase)
                        )
                    }, 1500L)
                    ActivityCommand.release()
                }
            }
            CommandType.OPEN_DOWNLOADS -> {
                activityCommand.mediaBase?.let { mediaBase ->
                    binding.bottomNavigationViewPrime.currentItem =
                        TABS.TAB_MYMUSIC.valueInt
                    ExecutorUtils.postOnMainLooper({
                        fragmentStackHelper.clearFragmentStackAndShow(
                            FragmentDownloadedContent.getInstance(mediaBase)
                        )
                    }, 1500L)
                    ActivityCommand.release()
                }
            }
            else -> {}
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Wires every view once, from onCreate: bottom bar, pager, header buttons, the logo timeout
     * and the mini player controls.
     */
    private fun initializeViews() {
        binding.bottomNavigationViewPrime.enableAnimation(true)
        binding.bottomNavigationViewPrime.enableShiftingMode(false)
        binding.bottomNavigationViewPrime.enableItemShiftingMode(false)
        // Tab presses come back to onNavigationItemSelected in this activity.
        binding.bottomNavigationViewPrime.setOnNavigationItemSelectedListener(this)


        sectionPageAdapter = SectionPageAdapter(supportFragmentManager)
        binding.viewPagerMain.adapter = sectionPageAdapter
        // Keeps pages up to three positions away alive; with five pages only the two ends, 0 and
        // 4, are ever far enough apart to drop each other.
        binding.viewPagerMain.offscreenPageLimit = 3
        binding.viewPagerMain.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Ten taps on the header logo
        val delegate = UIGestureRecognizerDelegate()
        delegate.addGestureRecognizer(UITapGestureRecognizer(this).apply {
            tapsRequired = 10
            actionListener = { }
        })
        // Touches on the header logo go to the gesture delegate, which counts the taps.
        binding.layoutHeaderBase.imgMainHeaderBase.setOnTouchListener { view, event -> delegate.onTouchEvent(
            view,
            event
        ) }
        // Tapping the title returns to home only while nothing is stacked; over a stacked fragment
        // the title tap does nothing.
        binding.layoutHeaderBase.txtMainHeaderBase.setOnClickListener {
            if (fragmentStackHelper.fragmentStack.isEmpty()) {
                binding.bottomNavigationViewPrime.currentItem = TABS.TAB_HOME.valueInt
            }
        }
        // The settings icon has two meanings: for a stacked fragment listed in settingableClasses
        // it posts EVENT_OPTION_CLICKED for that fragment to handle, and in every other case it
        // opens the settings activity.
        binding.layoutHeaderBase.imgSettingsHeaderBase.setOnClickListener {
            if (fragmentStackHelper.fragmentStack.size > 0) {
                if (Utility.isInstanceOfThese(
                        fragmentStackHelper.fragmentStack.peek(),
                        settingableClasses
                    )
                ) {
                    EventBus.getDefault().post(EventBusEvent(EventType.EVENT_OPTION_CLICKED))
                } else {
                    AppController.openSettingsActivity(this)
                }
            } else {
                AppController.openSettingsActivity(this)
            }
        }
        // The back arrow pops one stacked fragment without asking IBackPressWatcher, unlike the
        // system back key.
        binding.layoutHeaderBase.imgBackHeaderBase.setOnClickListener {
            fragmentStackHelper.popFragmentStackAndShowIfExist()
        }

        binding.layoutHeaderBase.imgOptionsHeaderBase.setOnClickListener {
            onCtxOptionBtnClicked(it)
        }

        // The logo overlay starts visible and is hidden by onInitialLoadingCompleted, either from
        // the timeout posted below or earlier through InitialLoadingListener.
        binding.layoutLogoMain.root.visibility = View.VISIBLE


        ExecutorUtils.postOnMainLooper({
            onInitialLoadingCompleted()
        }, LOGO_MAIN_MAX_TIME_MS.toLong())

        // Previous and next always act on the song player; they are visible only in song mode.
        binding.layoutQuickActionContainer.imgPreviousQuickAction.setOnClickListener {
            AppController.playerPrevious(this)
        }
        // Play/pause acts on whichever module CorePlayerModuleController reports as current; with
        // no module the tap does nothing.
        binding.layoutQuickActionContainer.imgPlayPauseQuickAction.setOnClickListener {
            when (CorePlayerModuleController.getCurrentPlayingModule(this)) {
                PlayingModule.SONG_PLAYER -> AppController.playerToggle(this)
                PlayingModule.RADIO_PLAYER -> AppController.radioPlayerToggle(this)
                PlayingModule.BOOK_PLAYER -> AppController.bookPlayerToggle(this)
                else -> { }
            }
        }
        // Closing stops every player module and hides the bar at once, without waiting for the
        // close events that onEvent would also handle.
        binding.layoutQuickActionContainer.imgCloseQuickAction.setOnClickListener {
            AppController.closeAllModules(this)
            hideQuickAction()
        }

        binding.layoutQuickActionContainer.imgNextQuickAction.setOnClickListener {
            AppController.playerNext(this)
        }
        // The bar opens the player that matches its current layout: a visible next button means
        // the song player, a visible seek-forward button means the book player, and anything else
        // the radio, which relies on refreshQuickAction having set those visibilities.
        binding.layoutQuickActionContainer.root.setOnClickListener {
            if (binding.layoutQuickActionContainer.imgNextQuickAction.visibility == View.VISIBLE)
                AppController.openSongMediaPlayer(this)
            else if (binding.layoutQuickActionContainer.imgSeekForwardQuickAction.visibility == View.VISIBLE)
                AppController.openBookPlayerActivity(this, Player.currentPlayingBook)
            else
                AppController.openRadioActivity(this)
        }
        // Seek buttons are visible only in book mode, so they always act on the book player.
        binding.layoutQuickActionContainer.imgSeekForwardQuickAction.setOnClickListener {
            AppController.bookPlayerSeekForward(this)
        }
        binding.layoutQuickActionContainer.imgSeekBackwardQuickAction.setOnClickListener {
            AppController.bookPlayerSeekBackward(this)
        }

    }

    /**
     * Hides the logo overlay and runs initializeInitializes at most once per activity: nothing
     * happens when the overlay is already gone or isInitialLoaded is set. With animation the
     * overlay fades to alpha 0 over 500 ms and becomes GONE only when the fade ends, so during the
     * fade it is isInitialLoaded that stops a second call.
     */
    private fun onInitialLoadingCompleted(withAnimation: Boolean) {
        Log.d(TAG, "onInitialLoadingCompleted: flag-00")
        if (binding.layoutLogoMain.root.visibility != View.GONE) {
            if (!isInitialLoaded) {
                isInitialLoaded = true
                if (withAnimation) {
                    binding.layoutLogoMain.root.animate()
                        .alpha(0f)
                        .setListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {}

                            override fun onAnimationEnd(animation: Animator) {
                                binding.layoutLogoMain.root.visibility = View.GONE
                            }

                            override fun onAnimationCancel(animation: Animator) {}

                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                        .setDuration(ANIMATION_TRANSITION_DURATION_MS.toLong())
                        .start()
                } else {
                    binding.layoutLogoMain.root.visibility = View.GONE
                }
                // Deferred setup starts here, after the splash ends, not in onCreate.
                initializeInitializes()
            }
        }
    }

    /**
     * Listener entry point; always hides the overlay with the fade.
     */
    override fun onInitialLoadingCompleted() {
        onInitialLoadingCompleted(true)
    }

    //endregion Shared Methods


    //region OverWrite & Interface Methods

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventBusEvent?) {
        Log.d(TAG, "onEvent: flag-00")
        if (event == null) return
        // Handles player events while the activity is registered. Song and book refresh events
        // move the mini player's seek bar to the duration and position they carry; play, pause,
        // close and radio events switch the icon, rebuild the bar or hide it.
        when (event.eventType) {
            EventType.EVENT_REFRESH, EventType.EVENT_SEEK -> {
                // The icon comes from PlayerController.isPlaying, not from the event, and the max
                // is set before the progress so the position is measured against the new duration:
                // a duration of 200000 with a position of 50000 fills a quarter of the bar.
                if (event.dataMain is EventRefreshData) {
                    setQuickActionPlaying(PlayerController.isPlaying())
                    val data = event.dataMain as EventRefreshData
                    binding.layoutQuickActionContainer.seekBarMainQuickAction.max = data.duration
                    binding.layoutQuickActionContainer.seekBarMainQuickAction.setProgressSafe(
                        data.position
                    )
                }
            }
            // A song start or resume switches the icon to pause in every case, but rebuilds the
            // bar only when the payload is a SongMedia.
            EventType.EVENT_PLAY, EventType.EVENT_RESUME -> {
                setQuickActionPlaying(true)
                if (event.dataMain is SongMedia) {
                    val songMedia: SongMedia = event.dataMain as SongMedia
                    refreshQuickAction()
                }
            }
            EventType.EVENT_PAUSE, EventType.EVENT_RADIO_PAUSE -> {
                setQuickActionPlaying(false)
            }
            // Any stop or close event from the song, book or radio module hides the bar.
            EventType.EVENT_STOP, EventType.EVENT_CLOSE, EventType.EVENT_BOOK_CLOSE,
            EventType.EVENT_RADIO_CLOSE -> {
                hideQuickAction()
            }
            // Radio play and refresh rebuild the bar only with an EventRadioRefreshData payload,
            // but the icon always follows RadioPlayerController.isPlaying.
            EventType.EVENT_RADIO_PLAY, EventType.EVENT_RADIO_REFRESH -> {
                if (event.dataMain is EventRadioRefreshData) {
                    Log.d(TAG, "onEvent: flag-EVENT_RADIO_REFRESH-02")
                    val data = event.dataMain as EventRadioRefreshData
                    refreshQuickAction()
                    Log.d(TAG, "onEvent: flag-EVENT_RADIO_REFRESH-03")
                }
                setQuickActionPlaying(RadioPlayerController.isPlaying())
            }
            EventType.EVENT_BOOK_PLAY, EventType.EVENT_BOOK_RESUME -> {
                setQuickActionPlaying(true)
                refreshQuickAction()
            }
            // A book pause both flips the icon and rebuilds the bar, so the book's cover and title
            // lines are refreshed too.
            EventType.EVENT_BOOK_PAUSE -> {
                setQuickActionPlaying(false)
                refreshQuickAction()
            }
            // Book refresh works like the song refresh above, but takes the icon state from
            // BookPlayerController.
            EventType.EVENT_BOOK_REFRESH -> {
                if (event.dataMain is EventRefreshData) {
                    setQuickActionPlaying(BookPlayerController.isPlaying())
                    val data = event.dataMain as EventRefreshData
                    binding.layoutQuickActionContainer.seekBarMainQuickAction.max = data.duration
                    binding.layoutQuickActionContainer.seekBarMainQuickAction.setProgressSafe(
                        data.position
                    )
                }
            }
            // Download completions are shown as a snackbar inside the main container.
            EventType.EVENT_NEW_MEDIA_DOWNLOADED -> {
                SnackbarController.onNewMediaDownloadedEventReceived(this, binding.layoutContainerContainer, event)
            }
            else -> { }
        }
    }

    /**
     * Maps the bottom bar's menu ids to pager indexes; an unknown id is still accepted by
     * returning true but changes nothing.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val tab = when(item.itemId) {
            R.id.navItemBrowse -> TABS.TAB_BROWSE.valueInt
            R.id.navItemHome -> TABS.TAB_HOME.valueInt
            R.id.navItemMyMusic -> TABS.TAB_MYMUSIC.valueInt
            R.id.navItemPlaylist -> TABS.TAB_PLAYLIST.valueInt
            R.id.navItemSearch -> TABS.TAB_SEARCH.valueInt
            else -> -1
        }
        if (tab == -1) return true

        // Reselecting the current tab also asks that page to scroll to the top; switchTab then
        // runs either way and always clears the fragment stack.
        if (tab == binding.viewPagerMain.currentItem) {
            val fragment = sectionPageAdapter.getItem(tab)
            if (fragment is ITopScrollable) {
                (fragment as ITopScrollable).scrollToTop()
            }
        }

        switchTab(tab)
        return true
    }

    /**
     * The default argument is evaluated at each call, so a call without arguments refreshes
     * whichever page is current at that moment.
     */
    private fun onResumeTab(forcedTabPosition: Int = binding.viewPagerMain.currentItem) {
        if (sectionPageAdapter.getItem(forcedTabPosition) is Refreshable)
            (sectionPageAdapter.getItem(forcedTabPosition) as Refreshable).onRefresh()
    }

    /**
     * Shows the header's options button only when the given fragment, by default the current top
     * one, implements CtxMenuOptionDelegate and returns a menu; any exception while asking hides
     * the button.
     */
    private fun refreshCtxOptionMenuState(contextSpecifiedFragment: Fragment? = getCurrentTopFragment()) {
        try {
            val ctxMenuDelegatee: CtxMenuOptionDelegate? = if (contextSpecifiedFragment is CtxMenuOptionDelegate) contextSpecifiedFragment as CtxMenuOptionDelegate  else null
            val customPowerMenu: CustomPowerMenu<*, *>? = ctxMenuDelegatee?.getCustomPowerMenu()
            if (customPowerMenu == null) {
                binding.layoutHeaderBase.imgOptionsHeaderBase.visibility = View.GONE
                return

            }
            binding.layoutHeaderBase.imgOptionsHeaderBase.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
            binding.layoutHeaderBase.imgOptionsHeaderBase.visibility = View.GONE
        }

    }

    /**
     * Asks the top fragment for its menu again on each tap and anchors it to the button; if the
     * fragment has no menu now, the button hides itself.
     */
    private fun onCtxOptionBtnClicked(view: View) {
        val currentFragment: Fragment = getCurrentTopFragment()
        if (currentFragment is CtxMenuOptionDelegate) {
            val ctxMenu: CustomPowerMenu<*, *> = currentFragment.getCustomPowerMenu() ?: run {
                view.visibility = View.GONE
                return
            }
            ctxMenu.showAsAnchorLeftBottom(view)
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * A stacked fragment covers the pager, so the stack's top wins; the pager's current page
     * counts only while nothing is stacked.
     */
    private fun getCurrentTopFragment(): Fragment {
        return if (fragmentStackHelper.fragmentStack.isEmpty()) {
            sectionPageAdapter.getItem(binding.viewPagerMain.currentItem)
        } else {
            fragmentStackHelper.fragmentStack.peek()
        }
    }
    //endregion OverWrite & Interface Methods


    //region Inner Class & Anonymous Class
    private inner class SectionPageAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        /**
         * The five instances are created once and getItem returns the same object every time, so
         * this activity's own calls (scrollToTop, onRefresh, the menu lookup) reach these page
         * fragments; their order must match TABS.
         */
        private val fragmentList = ArrayList<Fragment>()
        init {
            fragmentList.add(FragmentHomeHome.getInstance(this@ActivityMain))
            fragmentList.add(FragmentBrowseHome.getInstance())
            fragmentList.add(FragmentSearchHome.getInstance())
            fragmentList.add(FragmentPlaylistHome.getInstance())
            fragmentList.add(FragmentMyMusicHome.getInstance())
        }
        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }
        override fun getCount(): Int {
            return fragmentList.size
        }
    }


    /**
     * Keeps the stack of detail fragments shown over the pager in fragmentContainerId. Only the
     * top fragment is in the container, since every show replaces its content, and
     * setHeaderAccordingly runs after each change so the header, bottom bar and mini player match
     * the new top.
     */
    inner class FragmentStackHelper(
        private val activity: AppCompatActivity,
        private val fragmentContainerId: Int
    ) {
        private var viewGroupContainer: ViewGroup? = null
        /**
         * Public because the activity reads it for back handling, the header buttons,
         * getCurrentTopFragment and refreshQuickAction; changes should go through this helper's
         * methods so the header stays in step.
         */
        val fragmentStack: Stack<Fragment> = Stack()
        private val TAG = FragmentStackHelper::class.java.simpleName
        /**
         * Looks up the container on first use, since the helper is built before setContentView; a
         * lookup that finds nothing is tried again on the next call because null is not kept.
         */
        private fun getViewGroupContainer(): ViewGroup? {
            if (viewGroupContainer == null) {
                viewGroupContainer =
                    activity.findViewById<ViewGroup>(fragmentContainerId)
            }
            return viewGroupContainer
        }

        /**
         * Pushes without shared-element transitions.
         */
        fun pushFragmentStackAndShow(fragment: Fragment) {
            pushFragmentStackAndShow(fragment, null)
        }


        /**
         * For fragments listed in interstitialEnabledFragments, the push waits for the ad
         * controller's callback plus 300 ms, so fragmentStack does not hold the fragment until
         * then; any other fragment is pushed and shown at once. Shared elements, when given, are
         * added to the replace transaction.
         */
        fun pushFragmentStackAndShow(
            fragment: Fragment,
            sharedElements: List<Pair<View, String>>?
        ) {
            Log.d(TAG, "pushFragmentStackAndShow: flag-00")

            if (Utility.isInstanceOfThese(fragment, interstitialEnabledFragments)) {
                Log.d(TAG, "pushFragmentStackAndShow: flag-01")
                CoreAdsController.getInstance().showInterstitialIfAvailable(this@ActivityMain) {
                    ExecutorUtils.postOnMainLooper({
                        Log.d(TAG, "pushFragmentStackAndShow: flag-02")
                        fragmentStack.push(fragment)
                        showFragment(fragment, sharedElements)
                    }, 300L)
                }
            } else {
                Log.d(TAG, "pushFragmentStackAndShow: flag-03")
                fragmentStack.push(fragment)
                showFragment(fragment, sharedElements)
            }
        }


        /**
         * Pops the top fragment and shows the one beneath it. When the stack becomes empty the
         * container is hidden so the pager shows through and the header is reset for the current
         * page; on an already empty stack only the header reset happens.
         */
        fun popFragmentStackAndShowIfExist() {
            if (fragmentStack.empty()) {
                setHeaderAccordingly(null)
                return
            }
            val fragment: Fragment? = fragmentStack.pop()
            fragment?.onDestroy()
            if (fragmentStack.empty()) {
                setViewGroupContainerVisibility(false)
                setHeaderAccordingly(null)
            } else {
                showFragment(fragmentStack.peek())
            }
        }

        /**
         * Hides the container, empties the stack and only then resets the header, because
         * setHeaderAccordingly checks fragmentStack.empty() when it decides the settings icon.
         */
        fun clearFragmentStackAndHide() {
            setViewGroupContainerVisibility(false)
            if (!fragmentStack.empty()) removeFragment(fragmentStack.peek())
            fragmentStack.clear()
            setHeaderAccordingly(null)
        }

        /**
         * Clearing before the push makes the new fragment the only entry, so back from it returns
         * to the pager.
         */
        fun clearFragmentStackAndShow(fragment: Fragment) {
            fragmentStack.clear()
            pushFragmentStackAndShow(fragment, null)
        }

        private fun removeFragment(fragment: Fragment?) {
            Log.d(TAG, "removeFragmentIfExists: flag-00")
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.remove(fragment!!)
        }

        private fun showFragment(fragment: Fragment?) {
            showFragment(fragment, null)
        }

        /**
         * Replaces the container's content with fragment and commits. executePendingTransactions
         * runs the replace at once, so the fragment is attached before setHeaderAccordingly reads
         * its context and title. A null fragment throws at the !! and, like any failure here, is
         * only printed, leaving the container and header as they were.
         */
        private fun showFragment(fragment: Fragment?, sharedElements: List<Pair<View, String>>?) {
            Log.d(TAG, "showFragment: flag-00")
            try {
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.replace(fragmentContainerId, fragment!!)
                if (sharedElements != null) {
                    for (pair: Pair<View, String> in sharedElements) {
                        transaction.addSharedElement(pair.first, pair.second)
                    }
                }
                transaction.commit()
                activity.supportFragmentManager.executePendingTransactions()
                setViewGroupContainerVisibility(true)
                setHeaderAccordingly(fragment)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Changes the container's visibility only when it differs from the wanted state; a start
         * state such as INVISIBLE is always overwritten.
         */
        private fun setViewGroupContainerVisibility(visibility: Boolean) {
            val container = getViewGroupContainer()!!
            if (container.visibility == View.GONE && !visibility) {
                return
            }
            if (container.visibility == View.VISIBLE && visibility) {
                return
            }
            if (visibility) container.visibility = View.VISIBLE else container.visibility =
                View.GONE
        }

        /**
         * Rebuilds the header, bottom bar and mini player for fragment, where null means the pager
         * page is on top. A titled fragment with a non-empty title gets a back arrow and its
         * title; an empty title, or a downloaded group list, hides the header row. An untitled
         * fragment or null falls back to the page header through switchTab with clearFragmentStack
         * false.
         */
        fun setHeaderAccordingly(fragment: Fragment?) {
            fragment?.let {
                Log.d(TAG, "setHeaderAccordingly: flag-fragment-type:   ${it::class.java.simpleName}")
            }
            // A fragment that is not attached has no context, and then the locale is left as it
            // is.
            fragment?.context?.let {
                LanguageManager.shared.changeLocaleAccordingly(it)
            }

            if (Utility.isInstanceOfThese(fragment, settingableClasses)) {
                binding.layoutHeaderBase.imgSettingsHeaderBase.setImageResource(R.drawable.ic_settings_video)
                binding.layoutHeaderBase.imgSettingsHeaderBase.visibility = View.VISIBLE
            } else {
                binding.layoutHeaderBase.imgSettingsHeaderBase.setImageResource(R.drawable.ic_settings_plus)
                // Without a settings-type fragment, the icon shows only on the My Music tab with
                // nothing stacked, matching switchTab.
                if (fragmentStack.empty() && binding.bottomNavigationViewPrime.currentItem == TABS.TAB_MYMUSIC.valueInt)
                    binding.layoutHeaderBase.imgSettingsHeaderBase.visibility = View.VISIBLE
                else binding.layoutHeaderBase.imgSettingsHeaderBase.visibility =
                    View.GONE
            }

            if (fragment is IHeaderBaseTitled) {
                val title = (fragment as IHeaderBaseTitled).baseHeaderTitle
                if (TextUtils.isEmpty(title) || fragment is FragmentDownloadedMediaGroupList) {
                    binding.layoutHeaderBase.layoutContainerHeaderBase.visibility = View.GONE
                } else {
                    binding.layoutHeaderBase.layoutContainerHeaderBase.visibility = View.VISIBLE
                    binding.layoutHeaderBase.imgMainHeaderBase.visibility = View.GONE
                    binding.layoutHeaderBase.txtMainHeaderBase.visibility = View.VISIBLE
                    binding.layoutHeaderBase.txtMainHeaderBase.text = title
                    binding.layoutHeaderBase.imgBackHeaderBase.visibility = View.VISIBLE
                }
            } else {
                binding.layoutHeaderBase.imgBackHeaderBase.visibility = View.GONE
                binding.layoutHeaderBase.imgMainHeaderBase.visibility = View.VISIBLE
                binding.layoutHeaderBase.txtMainHeaderBase.visibility = View.GONE
                binding.layoutHeaderBase.layoutContainerHeaderBase.visibility = View.VISIBLE
                // Passing false keeps switchTab from clearing the stack, which would call back
                // into this method.
                switchTab(binding.viewPagerMain.currentItem, false)
            }

            // A fragment can supply an extra header action for imgExtraHeaderBase; effect sets up
            // that view, and for any other fragment it is hidden.
            if (fragment is IHeaderBaseExtraOption) {
                val extraOption = fragment.headerBaseExtraOption
                if (extraOption != null) {
                    binding.layoutHeaderBase.imgExtraHeaderBase.visibility = View.VISIBLE
                    extraOption.effect(binding.layoutHeaderBase.imgExtraHeaderBase)
                } else {
                    binding.layoutHeaderBase.imgExtraHeaderBase.visibility = View.GONE
                }
            } else {
                binding.layoutHeaderBase.imgExtraHeaderBase.visibility = View.GONE
            }

            // Full-screen fragments hide the mini player and bottom bar; everything else, null
            // included, rebuilds the mini player and shows the bottom bar again.
            if (Utility.isInstanceOfThese(fragment, hiddenQuickActionClasses)) {
                binding.layoutQuickActionContainer.root.visibility = View.GONE
                binding.bottomNavigationViewPrime.visibility = View.GONE
            } else {
                refreshQuickAction()
                binding.bottomNavigationViewPrime.visibility = View.VISIBLE
            }

            if (fragment != null) {
                refreshCtxOptionMenuState(fragment)
            } else {
                refreshCtxOptionMenuState()
            }
        }


    }


    //endregion Inner Class & Anonymous Class

    private fun refreshQuickAction() {
        // Rebuilds the mini player bar from whichever player module is current. It hides the bar
        // when a hiddenTitleClasses fragment is on top, when no module is active, or when the
        // active module has nothing loaded. Otherwise it fills the cover, titles, icon and
        // controls: next, previous and seek bar for songs, seek buttons and seek bar for books,
        // and no transport buttons or seek bar for radio.
        Log.d(TAG, "refreshQuickAction: flag-00")
        if (!fragmentStackHelper.fragmentStack.isEmpty()) {
            val lastFragment = fragmentStackHelper.fragmentStack.peek()
            if (lastFragment != null && Utility.isInstanceOfThese(
                    lastFragment,
                    hiddenTitleClasses
                )
            ) {
                hideQuickAction()
                return
            }
        }
        Log.d(TAG, "refreshQuickAction: flag-01")
        when (CorePlayerModuleController.getCurrentPlayingModule(this)) {
            PlayingModule.SONG_PLAYER -> {
                Log.d(TAG, "refreshQuickAction: flag-02")
                // A song module with no current song hides the bar instead of showing empty
                // fields.
                if (PlayerController.Player.currentPlayingSongMedia != null) {
                    Log.d(TAG, "refreshQuickAction: flag-02.0")
                    showQuickAction()
                    // The background tint comes from the loaded cover: Palette extracts a swatch
                    // asynchronously, and the colour changes only when it differs from the current
                    // one.
                    ImageLoaderUtility.loadImage(
                        PlayerController.Player.currentPlayingSongMedia!!.imageCoverLink,
                        binding.layoutQuickActionContainer.imgMainQuickAction
                    ) {
                        it?.let { bitmap ->
                            Palette.from(bitmap).generate { palette: Palette? ->
                                PaletteUtils.getSwatchAccordingly(palette)
                                    ?.let { swatch ->
                                        binding.layoutQuickActionContainer.solidColorSwitcherBackground.setColorIfDifferent(
                                            swatch.rgb
                                        )
                                    }
                            }
                        }
                    }
                    binding.layoutQuickActionContainer.txtMediaNameQuickAction.text =
                        PlayerController.Player.currentPlayingSongMedia!!.mediaName
                    binding.layoutQuickActionContainer.txtArtistNameQuickAction.text =
                        PlayerController.Player.currentPlayingSongMedia!!.artistName
                    setQuickActionPlaying(PlayerController.isPlaying())
                    // These visibilities also tell the bar's click handler to open the song
                    // player.
                    binding.layoutQuickActionContainer.imgNextQuickAction.visibility = View.VISIBLE
                    binding.layoutQuickActionContainer.imgPreviousQuickAction.visibility = View.VISIBLE
                    binding.layoutQuickActionContainer.seekBarMainQuickAction.visibility = View.VISIBLE

                    binding.layoutQuickActionContainer.imgSeekBackwardQuickAction.visibility = View.GONE
                    binding.layoutQuickActionContainer.imgSeekForwardQuickAction.visibility = View.GONE
                    val duration: Int =
                        PlayerController.Player.getCurrentSongMediaDuration()
                    val position: Int = PlayerController.Player.getCurrentPosition()
                    // The seek bar is set only when both values are positive; at position 0, just
                    // after a song starts, it keeps its previous max and progress until the next
                    // refresh event.
                    if (duration > 0 && position > 0) {
                        binding.layoutQuickActionContainer.seekBarMainQuickAction.max =
                            duration
                        binding.layoutQuickActionContainer.seekBarMainQuickAction.setProgressSafe(
                            position
                        )
                    }
                } else {
                    Log.d(TAG, "refreshQuickAction: flag-02.1")
                    hideQuickAction()
                }
            }
            // Radio has no track position, so its seek bar and skip buttons are hidden; the bar's
            // click handler then opens the radio screen, since neither next nor seek-forward is
            // visible.
            PlayingModule.RADIO_PLAYER -> {
                Log.d(TAG, "refreshQuickAction: flag-03")
                if (RadioPlayerController.Player.currentPlayingSongMedia != null) {
                    Log.d(TAG, "refreshQuickAction: flag-03.0")
                    showQuickAction()
                    ImageLoaderUtility.loadImage(
                        RadioPlayerController.Player.currentPlayingSongMedia!!.imageCoverLink,
                        binding.layoutQuickActionContainer.imgMainQuickAction
                    ) {
                        it?.let { bitmap ->
                            Palette.from(bitmap).generate { palette: Palette? ->
                                PaletteUtils.getSwatchAccordingly(palette)
                                    ?.let { swatch ->
                                        binding.layoutQuickActionContainer.solidColorSwitcherBackground.setColorIfDifferent(
                                            swatch.rgb
                                        )
                                    }
                            }
                        }
                    }
                    binding.layoutQuickActionContainer.txtMediaNameQuickAction.text =
                        RadioPlayerController.Player.currentPlayingSongMedia!!.mediaName
                    binding.layoutQuickActionContainer.txtArtistNameQuickAction.text =
                        RadioPlayerController.Player.currentPlayingSongMedia!!.artistName
                    setQuickActionPlaying(RadioPlayerController.isPlaying())
                    binding.layoutQuickActionContainer.imgNextQuickAction.visibility = View.GONE
                    binding.layoutQuickActionContainer.imgPreviousQuickAction.visibility = View.GONE

                    binding.layoutQuickActionContainer.imgSeekBackwardQuickAction.visibility = View.GONE
                    binding.layoutQuickActionContainer.imgSeekForwardQuickAction.visibility = View.GONE
                    binding.layoutQuickActionContainer.seekBarMainQuickAction.visibility = View.GONE
                } else {
                    Log.d(TAG, "refreshQuickAction: flag-03.1")
                    hideQuickAction()
                }
            }
            PlayingModule.BOOK_PLAYER -> {
                Log.d(TAG, "refreshQuickAction: flag-04")
                // A book needs both the book and its current episode: the episode gives the title
                // line and the book gives the cover and author line.
                if (Player.currentPlayingBook != null && Player.currentPlayingBookEpisode != null) {
                    Log.d(TAG, "refreshQuickAction: flag-04.0")
                    showQuickAction()
                    ImageLoaderUtility.loadImage(
                        Player.currentPlayingBook!!.imageLinkSmall,
                        binding.layoutQuickActionContainer.imgMainQuickAction
                    ) {
                        it?.let { bitmap ->
                            Palette.from(bitmap).generate { palette: Palette? ->
                                PaletteUtils.getSwatchAccordingly(palette)
                                    ?.let { swatch ->
                                        binding.layoutQuickActionContainer.solidColorSwitcherBackground.setColorIfDifferent(
                                            swatch.rgb
                                        )
                                    }
                            }
                        }
                    }
                    binding.layoutQuickActionContainer.txtMediaNameQuickAction.text =
                        Player.currentPlayingBookEpisode!!.name
                    binding.layoutQuickActionContainer.txtArtistNameQuickAction.text =
                        Player.currentPlayingBook!!.authorListForShow
                    setQuickActionPlaying(BookPlayerController.isPlaying())
                    binding.layoutQuickActionContainer.imgNextQuickAction.visibility = View.GONE
                    binding.layoutQuickActionContainer.imgPreviousQuickAction.visibility = View.GONE

                    // Book mode shows the seek buttons instead of next and previous; the seek
                    // bar's values come later from EVENT_BOOK_REFRESH, not from here.
                    binding.layoutQuickActionContainer.imgSeekBackwardQuickAction.visibility = View.VISIBLE
                    binding.layoutQuickActionContainer.imgSeekForwardQuickAction.visibility = View.VISIBLE
                    binding.layoutQuickActionContainer.seekBarMainQuickAction.visibility = View.VISIBLE
                } else {
                    Log.d(TAG, "refreshQuickAction: flag-04.1")
                    hideQuickAction()
                }
            }
            // NONE and any other module hide the bar the same way.
            PlayingModule.NONE -> {
                Log.d(TAG, "refreshQuickAction: flag-05")
                hideQuickAction()
            }
            else -> {
                Log.d(TAG, "refreshQuickAction: flag-05")
                hideQuickAction()
            }
        }
    }

    /**
     * Sets the play/pause icon and animates the close button's width: to 0 while playing, so it
     * disappears, and to dimen_xv_large while paused. The start value is the current measured
     * width, so a paused bar that starts playing shrinks the button from its full width to 0 over
     * config_shortAnimTime.
     */
    private fun setQuickActionPlaying(isPlaying: Boolean) {
        Log.d(TAG, "setQuickActionPlaying: flag-00")
        binding.layoutQuickActionContainer.imgPlayPauseQuickAction.setImageResource(
            if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play
        )
        val expandedWidth: Int =
            resources.getDimension(R.dimen.dimen_xv_large).toInt()
        Log.d(TAG, "setQuickActionPlaying: flag-01")
        val valueAnimator: ValueAnimator
        if (isPlaying) {
            Log.d(TAG, "setQuickActionPlaying: flag-02")
            valueAnimator = ValueAnimator.ofInt(
                binding.layoutQuickActionContainer.imgCloseQuickAction.measuredWidth, 0
            )
        } else {
            Log.d(TAG, "setQuickActionPlaying: flag-03")
            valueAnimator = ValueAnimator.ofInt(
                binding.layoutQuickActionContainer.imgCloseQuickAction.measuredWidth, expandedWidth
            )
        }
        // Each frame writes the animated width into the button's LinearLayout params.
        valueAnimator.addUpdateListener { animation: ValueAnimator ->
            val layoutParams =
                binding.layoutQuickActionContainer.imgCloseQuickAction.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = animation.animatedValue as Int
            binding.layoutQuickActionContainer.imgCloseQuickAction.layoutParams = layoutParams //request layout
        }
        valueAnimator.duration =
            resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator.start()
    }

    private fun showQuickAction() {
        binding.layoutQuickActionContainer.root.visibility = View.VISIBLE
    }

    private fun hideQuickAction() {
        binding.layoutQuickActionContainer.root.visibility = View.GONE
    }

    /**
     * Without a connection only the error is shown; with one, a null type or path is ignored, and
     * otherwise the lookup runs on an IO coroutine.
     */
    private fun deepLink(type: String?, path: String?) {
        if (!Utility.isInternetAvailable(this)) {
            Utility.showInternetNotAvailableError(this)
        } else
            if (type != null && path != null) {
            CoroutineScope(Dispatchers.IO).launch {
                checkDeepLinkAndShowAccordingly(type, path)
            }
        }
    }


    /**
     * Resolves a deep link: shows a loading state on the main thread, fetches JSON for type and
     * path on the caller's dispatcher, hides the loading state, then parses the JSON into the
     * model for the type and opens it on the main thread. A null response returns right after the
     * loading state is shown; a blank response, an unknown type or a null parsed object opens
     * nothing.
     */
    internal suspend fun checkDeepLinkAndShowAccordingly(type: String, path: String) {
        withContext(Dispatchers.Main) {
            deepLinkStep2(this@ActivityMain)
        }
        // Runs on the caller's dispatcher, which is IO when started from deepLink, so the network
        // call stays off the main thread.
        var json: String? = ApiRaldebex.Tools.getHttpJSON(
            ApiRaldebex.URLGenerator.getDeepLinkByPath(type, path)
        ) ?: return

        // A failure while hiding the loading state ends the lookup before any parsing.
        try {
            withContext(Dispatchers.Main) {
                deepLinkStep3()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            // trim with it <= ' ' removes spaces and control characters at both ends before the
            // emptiness check; line breaks inside are then stripped too before Gson parses the
            // text.
            if (json!!.trim { it <= ' ' }.isNotEmpty()) {
                json = json.replace("\n", "").replace("\r", "")
                // The type is lower-cased with Utility.LOCALE_DEFAULT, so a type such as MP3 still
                // matches the mp3 branch.
                when (type.lowercase(Utility.LOCALE_DEFAULT)) {
                    "playlist" -> {
                        // Playlist, album, video and song responses are wrappers whose inner
                        // object is taken; blog and artist responses are parsed directly as the
                        // model.
                        val playlist: Playlist =
                            GsonManager.gsonDefault.fromJson(
                                json,
                                ApiDeepLink.ApiDeepLinkPlaylist::class.java
                            ).playlist ?: return
                        withContext(Dispatchers.Main) {
                            deepLinkPlaylist(
                                this@ActivityMain,
                                playlist
                            )
                        }
                    }
                    "video" -> {
                        val videoMedia: VideoMedia =
                            GsonManager.gsonDefault.fromJson(
                                json,
                                MediaController.VideoMediaFullSingle::class.java
                            ).videoMedia
                            ?: return
                        withContext(Dispatchers.Main) {
                            deepLinkVideo(
                                this@ActivityMain,
                                videoMedia
                            )
                        }
                    }
                    "blog" -> {
                        val blog: Blog =
                            GsonManager.gsonDefault.fromJson(
                                json,
                                Blog::class.java
                            ) ?: return
                        withContext(Dispatchers.Main) {
                            deepLinkBlog(
                                this@ActivityMain,
                                blog
                            )
                        }
                    }
                    "mp3" -> {
                        val songMedia: SongMedia =
                            GsonManager.gsonDefault.fromJson(
                                json,
                                MediaController.SongMediaFullSingle::class.java
                            ).songMedia ?: return
                        withContext(Dispatchers.Main) {
                            deepLinkMp3(
                                this@ActivityMain,
                                songMedia
                            )
                        }
                    }
                    "podcast" -> {
                        val songMedia: SongMedia =
                            GsonManager.gsonDefault.fromJson(
                                json,
                                MediaController.SongMediaFullSingle::class.java
                            ).songMedia ?: return
                        withContext(Dispatchers.Main) {
                            deepLinkPodcast(
                                this@ActivityMain,
                                songMedia
                            )
                        }
                    }
                    "artist" -> {
                        val artist: Artist =
                            GsonManager.gsonDefault.fromJson(
                                json,
                                Artist::class.java
                            ) ?: return
                        withContext(Dispatchers.Main) {
                            deepLinkArtist(
                                this@ActivityMain,
                                artist
                            )
                        }
                    }
                    "albums" -> {
                        val album: Album =
                            GsonManager.gsonDefault.fromJson(
                                json,
                                ApiDeepLink.ApiDeepLinkAlbum::class.java
                            ).album ?: return
                        withContext(Dispatchers.Main) {
                            deepLinkAlbum(
                                this@ActivityMain,
                                album
                            )
                        }
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

/**
 * Entry point for the raldebex music host: a null id returns before any closure is built;
 * otherwise the mp3 closure gets the id and is invoked in the calling coroutine.
 */
private suspend fun CoroutineScope.openMusicDeepLink(id: String?, main: ActivityMain) { ActivityMainDeepLinkClosure(main, "mp3", id ?: return).invoke(this) }

/**
 * Same as openMusicDeepLink, but for the video host and the video closure.
 */
private suspend fun CoroutineScope.openVideoDeepLink(id: String?, main: ActivityMain) { ActivityMainDeepLinkClosure(main, "video", id ?: return).invoke(this) }

/**
 * Each function below wraps one closure class: it builds the closure from its arguments and
 * invokes it with the current coroutine scope, so it runs on whatever dispatcher the caller chose,
 * the main one in checkDeepLinkAndShowAccordingly.
 */
private suspend fun CoroutineScope.deepLinkStep2(main: ActivityMain) = ActivityMainDeepLinkShowLoadingClosure(main).invoke(this)

private suspend fun CoroutineScope.deepLinkStep3() = ActivityMainDeepLinkDismissLoadingClosure().invoke(this)

private suspend fun CoroutineScope.deepLinkPlaylist(main: ActivityMain, playlist: Playlist) = ActivityMainDeepLinkOpenPlaylistClosure(main, playlist).invoke(this)

private suspend fun CoroutineScope.deepLinkVideo(main: ActivityMain, videoMedia: VideoMedia) = ActivityMainDeepLinkOpenVideoClosure(main, videoMedia).invoke(this)

private suspend fun CoroutineScope.deepLinkBlog(main: ActivityMain, blog: Blog) = ActivityMainDeepLinkOpenBlogClosure(main, blog).invoke(this)

private suspend fun CoroutineScope.deepLinkMp3(main: ActivityMain, songMedia: SongMedia) = ActivityMainDeepLinkOpenSongClosure(main, songMedia).invoke(this)

private suspend fun CoroutineScope.deepLinkPodcast(main: ActivityMain, songMedia: SongMedia) = ActivityMainDeepLinkOpenPodcastClosure(main, songMedia).invoke(this)

private suspend fun CoroutineScope.deepLinkArtist(main: ActivityMain, artist: Artist) = ActivityMainDeepLinkOpenArtistClosure(main, artist).invoke(this)

private suspend fun CoroutineScope.deepLinkAlbum(main: ActivityMain, album: Album) = ActivityMainDeepLinkOpenAlbumClosure(main, album).invoke(this)

// Moves downloads that still sit in public storage into the app's scoped storage.
private fun migrationJob(main: ActivityMain) = DownloadDbManager(main).migrateAllDownloadedContentsIntoScopedStorage()

// Offers a flexible in-app update when the store has a newer version.
private fun resumeJob(main: ActivityMain) = UpdateManager(main).checkForUpdate()
