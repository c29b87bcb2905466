/*
 * Builds and posts the app's notifications: the foreground player notification for songs, book
 * episodes and radio, a blank placeholder foreground notification, cloud messages, per-download
 * progress entries and missed TV alarms. The public player entry points start loading the cover
 * image. They post as soon as the bitmap arrives, or post with a default icon from a check that
 * runs on the main looper after a delay. The private overloads create the channel, build a
 * MediaStyle notification whose buttons send media-button intents, and call startForeground on the
 * given Service. Static flags shared by the three player paths record whether a player
 * notification has been posted and whether cancelAll has closed it, so a pending fallback does
 * nothing after a close. Download entries keep one id per post from a static list, while cloud
 * messages and TV alarms take a new id on each call.
 */
package com.raldebex.app.controller;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.media.session.MediaButtonReceiver;

import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.alarm.tv.AlarmTvNotification;
import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.book.objects.base.BookEpisodeBase;
import com.raldebex.app.controller.error.ErrorController;
import com.raldebex.app.download.DownloadManager;
import com.raldebex.app.eventbus.EventBusEvent;
import com.raldebex.app.interfaces.ImageListenerPrime;
import com.raldebex.app.objects.NotificationObject;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.receiver.IntentActionCustom;
import com.raldebex.app.utils.ImageLoaderUtility;

import ir.dranenix.executor_support.ExecutorUtils;
import ir.dranenix.logger.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import static androidx.core.app.NotificationCompat.VISIBILITY_PUBLIC;
import static com.raldebex.app.controller.persist.PreferencesController.getNotificationAlert;
import static com.raldebex.app.raw_data.json.GsonManager.gsonDefault;
import static com.raldebex.app.utils.FileUtils.isContentUri;
import static ir.dranenix.device_support.DeviceSupportUtils.isLolliPopHuawei;

/**
 * All members are static: callers pass in the Context or Service each call needs, and the only
 * state kept between calls is in the static fields below.
 */
public class NotificationController {

    /**
     * Identifies which player notification launched ActivityMain. Its int value travels in the
     * KEY_LOCAL_NOTIFICATION_TYPE extra, and getNotificationTypeByIntValue turns it back into a
     * constant.
     */
    public enum LocalNotificationType
    {
        /**
         * Value 0 is written by the private song create overload.
         */
        SONG_MEDIA_PLAYER_NOTIFICATION(0) ,
        /**
         * Value 1 is written by the private book create overload.
         */
        BOOK_PLAYER_NOTIFICATION(1) ,
        /**
         * Value 2 is written by the private createRadio overload.
         */
        RADIO_PLAYER_NOTIFICATION(2) ;

        /**
         * The number placed in intent extras. It is set separately from ordinal(), so reordering
         * the constants does not change numbers already written into pending intents.
         */
        private final int intValue;

        LocalNotificationType(int value) {
            this.intValue = value;
        }
        /**
         * Reverse of getIntValue: 2 maps to RADIO_PLAYER_NOTIFICATION, and any number outside 0 to
         * 2 returns null, so callers must handle null.
         */
        public static LocalNotificationType getNotificationTypeByIntValue(int intValue)
        {
            switch (intValue)
            {
                case 0 : return SONG_MEDIA_PLAYER_NOTIFICATION ;
                case 1 : return BOOK_PLAYER_NOTIFICATION ;
                case 2 : return RADIO_PLAYER_NOTIFICATION ;
                default: return null ;
            }
        }

        public int getIntValue() {
            return intValue;
        }
    }


    /**
     * Log tag shared by every debug line in this class.
     */
    private final static String TAG = NotificationController.class.getSimpleName();

    /**
     * Boolean extra set on intents from the three player notifications. The cloud-message paths
     * call removeExtra on this key and set KEY_IS_FROM_NOTIFICATION instead.
     */
    public final static String KEY_IS_FROM_LOCAL_NOTIFICATION = "KEY_IS_FROM_LOCAL_NOTIFICATION";
    /**
     * Int extra carrying LocalNotificationType.getIntValue(), always set alongside
     * KEY_IS_FROM_LOCAL_NOTIFICATION.
     */
    public final static String KEY_LOCAL_NOTIFICATION_TYPE = "KEY_LOCAL_NOTIFICATION_TYPE";
    /**
     * Boolean extra set on the tap intents of both createCloudMessage overloads.
     */
    public final static String KEY_IS_FROM_NOTIFICATION = "KEY_IS_FROM_NOTIFICATION";
    /**
     * Extra holding the NotificationObject's getJson() result. Only the createCloudMessage
     * overload that receives a NotificationObject sets it.
     */
    public final static String KEY_NOTIFICATION_OBJECT = "KEY_NOTIFICATION_OBJECT";
    /**
     * Boolean extra set by createMissedTvAlarm on the intent that opens ActivityMain.
     */
    public final static String KEY_OPEN_TV = "KEY_OPEN_TV";

    /**
     * Delay in milliseconds between onImageStarted and the fallback check in the song and radio
     * entry points. For example, a cover still loading 4000 ms after the load started is shown as
     * ic_notification_default instead. The book path passes the literal 4000 rather than this
     * constant, so the two values must be kept equal by hand.
     */
    private final static int MAX_NOTIFICATION_IMAGE_LOAD_DURATION_MS = 4000;

    /**
     * Channel for the song player and for the placeholder from createTempNotification, created
     * with no sound.
     */
    private final static String NOTIFICATION_CHANNEL_ID = "com.raldebex.app.controller.notification.channel.id";
    private final static String NOTIFICATION_CHANNEL_NAME = "Raldebex Player";

    /**
     * Channel used by both createCloudMessage overloads. Whether it is given the alert sound
     * depends on getNotificationAlert when the channel is created.
     */
    private final static String NOTIFICATION_CLOUD_MESSAGING_CHANNEL_ID = "com.raldebex.app.controller.notification.firebase.cloud.messaging.channel.id";
    private final static String NOTIFICATION_CLOUD_MESSAGING_CHANNEL_NAME = "Raldebex Cloud Messaging";

    /**
     * Silent channel for per-download progress and completion entries.
     */
    private final static String NOTIFICATION_DOWNLOAD_CHANNEL_ID = "com.raldebex.app.controller.notification.download.channel.id";
    private final static String NOTIFICATION_DOWNLOAD_CHANNEL_NAME = "Raldebex Download Manager";

    /**
     * High-importance channel used only by createMissedTvAlarm.
     */
    private final static String NOTIFICATION_TV_ALERT_CHANNEL_ID = "com.raldebex.app.controller.notification.channel.tv.alert.id";
    private final static String NOTIFICATION_TV_ALERT_CHANNEL_NAME = "Raldebex TV Alert";

    /**
     * Holds the same string as NOTIFICATION_CHANNEL_ID, so the book notification lands in the same
     * channel as the song player.
     */
    private final static String NOTIFICATION_BOOK_CHANNEL_ID = "com.raldebex.app.controller.notification.channel.id";
    private final static String NOTIFICATION_BOOK_CHANNEL_NAME = "Raldebex Player";

    /**
     * Also equal to NOTIFICATION_CHANNEL_ID, so radio shares the player channel too.
     */
    private final static String NOTIFICATION_RADIO_CHANNEL_ID = "com.raldebex.app.controller.notification.channel.id";
    private final static String NOTIFICATION_RADIO_CHANNEL_NAME = "Raldebex Player";

    /**
     * Foreground id for the song player. The book and radio ids hold the same value, so
     * startForeground from any player path replaces whichever player notification is showing.
     * createTempNotification looks for this id so it does not overwrite a showing player
     * notification.
     */
    private final static int NOTIFICATION_ID = 85;
    private final static int NOTIFICATION_BOOK_ID = 85;
    private final static int NOTIFICATION_RADIO_ID = 85;
    /**
     * Next id for cloud messages, advanced by each post. Starting from 100, the first message uses
     * 100 and the next uses 101, so messages stack instead of replacing each other.
     */
    private static int NOTIFICATION_CLOUD_MESSAGING_ID = 100;


    /**
     * Pairs each download's post id with its notification id. Entries are only added and never
     * removed in this class, so a post keeps the same id for every progress update.
     */
    private final static List<Pair<String , Integer>> notificationDownloadPostIds = new ArrayList<>() ;

    /**
     * Post id of the media last passed to the public createRadio, including the placeholder's id
     * when null was passed.
     */
    private static String RADIO_NOTIFICATION_PLAYER_MEDIA_POST_ID = null ;
    /**
     * The isPlaying value from the last public createRadio call.
     */
    private static boolean RADIO_NOTIFICATION_PLAYER_IS_PLAYING = false ;

    /**
     * Cleared when a public player create starts and when cancelAll runs. It is set when a song
     * notification is posted and when a book or radio cover arrives. All three fallback checks
     * read it.
     */
    public static boolean isSongMediaNotificationLoaded = false;
    /**
     * Set by cancelAll and cleared by each public player create. The delayed fallbacks check it,
     * so a close during the wait is not undone by a late post.
     */
    private static boolean isNotificationClosed = false;
    /**
     * Set by the book and radio fallback paths and read by getCurrentNotificationType.
     */
    public static boolean isBookNotificationLoaded = false;
    /**
     * Read by getCurrentNotificationType and logged in the radio fallback.
     */
    public static boolean isRadioNotificationLoaded = false;

    /**
     * Song entry point that clears the flags and starts loading the cover through
     * ImageLoaderUtility. Two callbacks can race. onImageLoaded posts with the real cover.
     * onImageStarted schedules a main-looper check that posts with the default icon only if
     * nothing has been posted and cancelAll has not run. If the cover arrives after the fallback
     * has posted, it is posted again under the same id and replaces the default-icon version.
     */
    public static void create(final SongMedia songMedia, final MediaSessionCompat mediaSession , final Context context, final Service service, final boolean isPlaying, boolean isDismissible, boolean autoCancel) {
        Log.d(TAG, "create: flag-00:\n" + gsonDefault.toJson(songMedia)) ;
        String imageCoverLink = songMedia.getImageCoverLink();

        // Reset before the load, so a close from an earlier session does not block this session's
        // fallback.
        isNotificationClosed = false ;
        isSongMediaNotificationLoaded = false ;

        ImageLoaderUtility.loadImage(context, imageCoverLink, new ImageListenerPrime() {
            @Override
            public void onImageStarted() {

                Log.d(TAG, "create: flag-01");

                // Runs MAX_NOTIFICATION_IMAGE_LOAD_DURATION_MS later whether or not the image has
                // loaded; the flag check inside decides whether to post.
                ExecutorUtils.postOnMainLooper(() -> {


                    Log.d(TAG, "onImageStarted: flag-isSongMediaNotificationLoaded: " + NotificationController.isSongMediaNotificationLoaded) ;

                    // Both conditions must hold: a false loaded flag means no cover has posted
                    // yet, and a false closed flag means cancelAll has not run since this create
                    // began.
                    if (!NotificationController.isSongMediaNotificationLoaded && !NotificationController.isNotificationClosed)
                    {
                        Bitmap decodeResource = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_default);
                        create(songMedia, mediaSession, decodeResource, context, service, isPlaying, isDismissible, autoCancel);

                        // Marks the notification as posted, so getCurrentNotificationType reports
                        // a song.
                        NotificationController.isSongMediaNotificationLoaded = true ;
                    }

                }, MAX_NOTIFICATION_IMAGE_LOAD_DURATION_MS) ;
            }

            @Override
            public void onImageLoaded(Bitmap notificationIconBitmap) {

                Log.d(TAG, "create: flag-02");

                // Posts with the loaded cover even if the fallback already posted. The shared id
                // makes this replace the default-icon version.
                create(songMedia, mediaSession, notificationIconBitmap, context, service, isPlaying, isDismissible, autoCancel);

                NotificationController.isSongMediaNotificationLoaded = true ;
            }
        });

    }

   /**
    * Book entry point, built like the song one, but titled from the episode and book and using the
    * book's small image as cover. It resets and checks isSongMediaNotificationLoaded and
    * isNotificationClosed, the same flags as the song path, so a song load and a book load in
    * flight at once share one guard.
    */
   public static void create(final BookEpisodeBase bookEpisodeBase, final BookBase bookBase, final MediaSessionCompat mediaSession , final Context context, final Service service, final boolean isPlaying, boolean isDismissible, boolean autoCancel) {
        Log.d(TAG, "create: flag-00:\n" + gsonDefault.toJson(bookEpisodeBase)) ;
        // The small image link of the book, not of the episode, becomes the cover.
        String imageCoverLink = bookBase.getImageLinkSmall();

        isNotificationClosed = false ;
        isSongMediaNotificationLoaded = false ;

        ImageLoaderUtility.loadImage(context, imageCoverLink, new ImageListenerPrime() {
            @Override
            public void onImageStarted() {

                Log.d(TAG, "create: flag-01");

                    // Waits a literal 4000 ms, the same value as
                    // MAX_NOTIFICATION_IMAGE_LOAD_DURATION_MS, before deciding whether to post the
                    // default icon.
                    ExecutorUtils.postOnMainLooper(() -> {

                        // Posts the default icon only if no cover has arrived and cancelAll has
                        // not run since this create started.
                        if (!NotificationController.isSongMediaNotificationLoaded && !NotificationController.isNotificationClosed)
                        {
                            Bitmap decodeResource = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_default);
                            create(bookEpisodeBase, bookBase, mediaSession, decodeResource, context, service, isPlaying, isDismissible, autoCancel);

                            NotificationController.isBookNotificationLoaded = true ;
                        }

                    }, 4000) ;
                }


            @Override
            public void onImageLoaded(Bitmap notificationIconBitmap) {

                Log.d(TAG, "create: flag-02");

                // Set before the post, so the pending fallback check finds it true and skips the
                // default icon.
                NotificationController.isSongMediaNotificationLoaded = true ;

                create(bookEpisodeBase, bookBase, mediaSession, notificationIconBitmap, context, service, isPlaying, isDismissible, autoCancel);
            }
        });

    }

    /**
     * Radio entry point. It substitutes a placeholder SongMedia when null is passed, records the
     * post id and playing state in static fields, then follows the same load-or-fallback pattern
     * as the song path and shares its flags.
     */
    public static void createRadio(final SongMedia songMediaInput, final MediaSessionCompat mediaSession , final Context context, final Service service, final boolean isPlaying, boolean isDismissible, boolean autoCancel) {
        Log.d(TAG, "createRadio: flag-00:\n" + gsonDefault.toJson(songMediaInput)) ;

        final SongMedia songMedia ;
        // A null input gets a placeholder with a fixed post id, artist and name and no cover link,
        // so the notification can still be built and the post id recorded below.
        if (songMediaInput == null)
        {
            songMedia = (SongMedia) new SongMedia()
                    .setPostId("858585")
                    .setImageCoverLink(null)
                    .setArtistName("Artist")
                    .setMediaName("Navahagn") ;
        }
        else
            songMedia = songMediaInput ;
        // Recorded before the image load, so these fields reflect this call even while the
        // notification is still pending.
        RADIO_NOTIFICATION_PLAYER_IS_PLAYING = isPlaying ;
        RADIO_NOTIFICATION_PLAYER_MEDIA_POST_ID = songMedia.getPostId() ;

        String imageCoverLink = songMedia.getImageCoverLink();

        // Reset before the load, so this call's fallback is not suppressed by an earlier post or
        // close.
        isSongMediaNotificationLoaded = false ;
        isNotificationClosed = false ;

        ImageLoaderUtility.loadImage(context, imageCoverLink, new ImageListenerPrime() {
            @Override
            public void onImageStarted() {

               Log.d(TAG, "createRadio: flag-01");

                // Fires after MAX_NOTIFICATION_IMAGE_LOAD_DURATION_MS on the main looper, whether
                // or not the cover has arrived.
                ExecutorUtils.postOnMainLooper(() -> {


                    Log.d(TAG, "onImageStarted: flag-isRadioNotificationLoaded: " + NotificationController.isRadioNotificationLoaded) ;

                    // Posts the default icon only if no cover has arrived and cancelAll has not
                    // run in the meantime.
                    if (!NotificationController.isSongMediaNotificationLoaded && !NotificationController.isNotificationClosed)
                    {
                        Bitmap decodeResource = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_default);
                        createRadio(songMedia, mediaSession, decodeResource, context, service, isPlaying, isDismissible, autoCancel);

                        isBookNotificationLoaded = true ;
                    }

                }, MAX_NOTIFICATION_IMAGE_LOAD_DURATION_MS) ;
            }

            @Override
            public void onImageLoaded(Bitmap notificationIconBitmap) {
                Log.d(TAG, "createRadio: flag-02");

                // Set before posting, so the pending fallback check sees it and does not overwrite
                // the real cover.
                NotificationController.isSongMediaNotificationLoaded = true ;

                createRadio(songMedia, mediaSession, notificationIconBitmap, context, service, isPlaying, isDismissible, autoCancel);
            }
        });

    }

    /**
     * Builds the song player notification and makes service a foreground service with it. On O and
     * later it first creates the silent player channel. It then builds a tap intent to
     * ActivityMain tagged as a song launch and four media-button actions. Except on Lollipop
     * Huawei devices, it adds a MediaStyle bound to the session token.
     */
    private static void create(final SongMedia songMedia, MediaSessionCompat mediaSession , final Bitmap largeImageBitmap, final Context context, Service service, boolean isPlaying, boolean isDismissible, boolean autoCancel) {

        Log.d(TAG, "create: flag-00");

        MediaControllerCompat controller = mediaSession.getController();
        MediaMetadataCompat mediaMetadata = controller.getMetadata();

        // Channels exist only from O (API 26). Creating a channel whose id already exists does not
        // add a duplicate, so this runs on every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            int importance = NotificationManager.IMPORTANCE_DEFAULT ;

            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, importance);

            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.setLightColor(Color.BLUE);
            // A null sound keeps the channel silent, so repeated rebuilds on play and pause make
            // no noise.
            notificationChannel.setSound(null, null) ;

            NotificationManager notificationManager = service.getSystemService(NotificationManager.class) ;
            if (notificationManager != null)
                notificationManager.createNotificationChannel(notificationChannel);
        }

        Intent intent = new Intent(service, ActivityMain.class);

        intent.removeExtra(KEY_IS_FROM_NOTIFICATION);
        intent.putExtra(KEY_IS_FROM_LOCAL_NOTIFICATION, true) ;
        // The value 0 maps back to SONG_MEDIA_PLAYER_NOTIFICATION through
        // getNotificationTypeByIntValue.
        intent.putExtra(KEY_LOCAL_NOTIFICATION_TYPE, LocalNotificationType.SONG_MEDIA_PLAYER_NOTIFICATION.getIntValue()) ;

        // Intent.filterEquals ignores extras, so a time-based action keeps this intent from
        // matching an earlier one. Each post therefore gets its own PendingIntent even though the
        // request code is always 0.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        // CLEAR_TOP removes any activities above an existing ActivityMain in its task before
        // delivering the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE exists from M (API 23), so older versions pass FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            pendingIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        else
            pendingIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, NOTIFICATION_CHANNEL_ID);

        // The order of the actions fixes the indices used by setShowActionsInCompactView below: 0
        // previous, 1 play or pause, 2 next, 3 close. While isPlaying, the second slot shows Pause
        // and sends ACTION_PAUSE; otherwise it shows Play and sends ACTION_PLAY. Callers must
        // therefore rebuild after each state change. Swiping the notification away fires
        // ACTION_STOP through the delete intent.
        builder.setContentIntent(pendingIntent)
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentTitle(songMedia.getArtistName())
                .setContentText(songMedia.getMediaName())
                .setSubText("Playing Now")
                .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP))
                .setVisibility(VISIBILITY_PUBLIC)
                .setSmallIcon(R.drawable.ic_stat_raldebex)
                .setLargeIcon(largeImageBitmap)
                .addAction(new NotificationCompat.Action(
                        R.drawable.ic_skip_previous_notification,
                        "Previous",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)))
                .addAction(new NotificationCompat.Action(
                        isPlaying ? R.drawable.ic_pause_circle_filled_notification : R.drawable.ic_play_circle_filled_notification,
                        isPlaying ? "Pause" : "Play",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(context, isPlaying ? PlaybackStateCompat.ACTION_PAUSE : PlaybackStateCompat.ACTION_PLAY)))
                .addAction(new NotificationCompat.Action(
                        R.drawable.ic_skip_next_notification,
                        "Next",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)))
                .addAction(new NotificationCompat.Action(
                        R.drawable.ic_close_notification,
                        "Close",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP)));

        // Raises the builder priority to high on N and later. On O and later the channel's
        // importance governs instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);

        // Lollipop Huawei devices skip MediaStyle and get only a dark background color. All other
        // devices list indices 0 to 3 for the compact view and get a cancel button that sends
        // ACTION_STOP.
        if (!isLolliPopHuawei())
            builder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                .setMediaSession(mediaSession.getSessionToken())
                .setShowActionsInCompactView(0, 1, 2, 3)
                    .setShowCancelButton(true)
                    .setCancelButtonIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP)));
        else
            builder.setColor(Color.parseColor("#282828")) ;

        // When notification is deleted (when playback is paused and notification can be  deleted) fire MediaButtonPendingIntent with ACTION_STOP.

        service.startForeground(NOTIFICATION_ID, builder.build());

    }

    /**
     * Builds the book player notification with the same structure as the song builder. Rewind and
     * fast-forward take the place of previous and next, and the title is the episode name over the
     * book name.
     */
    private static void create(final BookEpisodeBase bookEpisodeBase, final BookBase bookBase, MediaSessionCompat mediaSession , final Bitmap largeImageBitmap, final Context context, Service service, boolean isPlaying, boolean isDismissible, boolean autoCancel) {

        Log.d(TAG, "create: flag-00");

        mediaSession.getController().getMetadata();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            int importance = NotificationManager.IMPORTANCE_DEFAULT ;

            // The book channel constants match the player channel, so this call updates that one
            // channel rather than adding another.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_BOOK_CHANNEL_ID, NOTIFICATION_BOOK_CHANNEL_NAME, importance);

            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setSound(null, null) ;

            NotificationManager notificationManager = service.getSystemService(NotificationManager.class) ;
            if (notificationManager != null)
                notificationManager.createNotificationChannel(notificationChannel);
        }

        Intent intent = new Intent(service, ActivityMain.class);

        intent.removeExtra(KEY_IS_FROM_NOTIFICATION);
        intent.putExtra(KEY_IS_FROM_LOCAL_NOTIFICATION, true) ;
        // The value 1 maps back to BOOK_PLAYER_NOTIFICATION.
        intent.putExtra(KEY_LOCAL_NOTIFICATION_TYPE, LocalNotificationType.BOOK_PLAYER_NOTIFICATION.getIntValue()) ;

        // The time-based action keeps this PendingIntent distinct from earlier ones with request
        // code 0.
        intent.setAction(Long.toString(System.currentTimeMillis()));

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            pendingIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        else
            pendingIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Built against NOTIFICATION_CHANNEL_ID, the same string as NOTIFICATION_BOOK_CHANNEL_ID.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, NOTIFICATION_CHANNEL_ID);

        // Actions at indices 0 to 3 are rewind, play or pause, fast forward and close. They send
        // ACTION_REWIND, ACTION_PAUSE or ACTION_PLAY, ACTION_FAST_FORWARD and ACTION_STOP to the
        // media session.
        builder.setContentIntent(pendingIntent)
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentTitle(bookEpisodeBase.getName())
                .setContentText(bookBase.getName())
                .setSubText("Playing Now")
                .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP))
                .setVisibility(VISIBILITY_PUBLIC)
                .setSmallIcon(R.drawable.ic_stat_raldebex)
                .setLargeIcon(largeImageBitmap)
                .addAction(new NotificationCompat.Action(
                        R.drawable.ic_backward_30_min_notification,
                        "30 Min Backward",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_REWIND)))
                .addAction(new NotificationCompat.Action(
                        isPlaying ? R.drawable.ic_pause_circle_filled_notification : R.drawable.ic_play_circle_filled_notification,
                        isPlaying ? "Pause" : "Play",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(context, isPlaying ? PlaybackStateCompat.ACTION_PAUSE : PlaybackStateCompat.ACTION_PLAY)))
                .addAction(new NotificationCompat.Action(
                        R.drawable.ic_forward_30_min_notification,
                        "30 Min Forward",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_FAST_FORWARD)))
                .addAction(new NotificationCompat.Action(
                        R.drawable.ic_close_notification,
                        "Close",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP)));
        // The high priority matters only below O, where there are no channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);

        // Same split as the song builder: MediaStyle with all four compact actions, or a dark
        // color on Lollipop Huawei.
        if (!isLolliPopHuawei())
            builder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                .setMediaSession(mediaSession.getSessionToken())
                .setShowActionsInCompactView(0, 1, 2, 3)
                    .setShowCancelButton(true)
                    .setCancelButtonIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP)));
        else
            builder.setColor(Color.parseColor("#282828")) ;

        // Uses the shared player id, so this replaces a song or radio notification if one is
        // showing.
        service.startForeground(NOTIFICATION_BOOK_ID, builder.build());

    }

    /**
     * Builds the radio player notification. It has only play or pause and close actions, and
     * announces the rebuild on the default EventBus.
     */
    private static void createRadio(final SongMedia songMedia, MediaSessionCompat mediaSession , final Bitmap largeImageBitmap, final Context context, Service service, boolean isPlaying, boolean isDismissible, boolean autoCancel) {

        Log.d(TAG, "create: flag-00");

        mediaSession.getController().getMetadata();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            int importance = NotificationManager.IMPORTANCE_DEFAULT ;

            // The radio channel constants equal the player channel's, so this updates that shared
            // channel.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_RADIO_CHANNEL_ID, NOTIFICATION_RADIO_CHANNEL_NAME, importance);

            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setSound(null, null) ;

            NotificationManager notificationManager = service.getSystemService(NotificationManager.class) ;
            if (notificationManager != null)
                notificationManager.createNotificationChannel(notificationChannel);
        }

        Intent intent = new Intent(service, ActivityMain.class);

        intent.removeExtra(KEY_IS_FROM_NOTIFICATION);
        intent.putExtra(KEY_IS_FROM_LOCAL_NOTIFICATION, true) ;
        // The value 2 maps back to RADIO_PLAYER_NOTIFICATION.
        intent.putExtra(KEY_LOCAL_NOTIFICATION_TYPE, LocalNotificationType.RADIO_PLAYER_NOTIFICATION.getIntValue()) ;

        // The time-based action keeps this PendingIntent from matching earlier ones, which differ
        // only in extras.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            pendingIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        else
            pendingIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Built on NOTIFICATION_RADIO_CHANNEL_ID, which holds the player channel's string.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, NOTIFICATION_RADIO_CHANNEL_ID);

        // Only two actions: play or pause at index 0 and close at index 1, matching
        // setShowActionsInCompactView(0, 1) below.
        builder.setContentIntent(pendingIntent)
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentTitle(songMedia.getArtistName())
                .setContentText(songMedia.getMediaName())
                .setSubText("Playing Now")
                .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP))
                .setVisibility(VISIBILITY_PUBLIC)
                .setSmallIcon(R.drawable.ic_stat_raldebex)
                .setLargeIcon(largeImageBitmap)
                .addAction(new NotificationCompat.Action(
                        isPlaying ? R.drawable.ic_pause_circle_filled_notification : R.drawable.ic_play_circle_filled_notification,
                        isPlaying ? "Pause" : "Play",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(context, isPlaying ? PlaybackStateCompat.ACTION_PAUSE : PlaybackStateCompat.ACTION_PLAY)))
                .addAction(new NotificationCompat.Action(
                        R.drawable.ic_close_notification,
                        "Close",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP)));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);


        // MediaStyle lists only indices 0 and 1 because only two actions exist; Lollipop Huawei
        // gets the dark color instead.
        if (!isLolliPopHuawei())
            builder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                    .setMediaSession(mediaSession.getSessionToken())
                    .setShowActionsInCompactView(0, 1)
                    .setShowCancelButton(true)
                    .setCancelButtonIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP)));
        else
            builder.setColor(Color.parseColor("#282828")) ;



        // Shares the player id, so this replaces a song or book notification if one is showing.
        service.startForeground(NOTIFICATION_RADIO_ID, builder.build());


        // Only this builder posts EVENT_RADIO_REFRESH. It runs after startForeground, once the
        // radio notification is in place.
        EventBus.getDefault().post(new EventBusEvent(EventBusEvent.EventType.EVENT_RADIO_REFRESH)) ;

    }

    /**
     * On O and later, puts service in the foreground with an empty, ongoing notification unless
     * one with the player id is already active. Below O it does nothing.
     */
    public static void createTempNotification(Service service)
    {
        // Notification channels and this placeholder apply only from O upward.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return;

        int importance = NotificationManager.IMPORTANCE_DEFAULT ;

        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, importance);

        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationChannel.setLightColor(Color.BLUE);
        notificationChannel.setSound(null, null) ;

        NotificationManager notificationManager = service.getSystemService(NotificationManager.class) ;

        // If a notification with the player id is already showing, returns without touching it, so
        // the real player content is kept.
        StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();

        for (StatusBarNotification statusBarNotification : activeNotifications) {
            if (statusBarNotification.getId() == NOTIFICATION_ID)
                return;
        }


        if (notificationManager != null)
            notificationManager.createNotificationChannel(notificationChannel);


        Intent intent = new Intent(service, ActivityMain.class);


        // CLEAR_TOP removes any activities above an existing ActivityMain when the placeholder is
        // tapped.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The time-based action keeps this PendingIntent from matching an earlier one with request
        // code 0.
        intent.setAction(Long.toString(System.currentTimeMillis()));

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            pendingIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        else
            pendingIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, NOTIFICATION_CHANNEL_ID);

        // Empty title, text and subtext. The entry is ongoing and not auto-cancelled, so it stays
        // until a player notification replaces it under the same id or cancelAll removes it.
        builder.setContentIntent(pendingIntent)
                .setOngoing(true)
                .setAutoCancel(false)
                .setContentTitle("")
                .setContentText("")
                .setSubText("")
                .setVisibility(VISIBILITY_PUBLIC)
                .setSmallIcon(R.drawable.ic_stat_raldebex);


        service.startForeground(NOTIFICATION_ID, builder.build());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
    }

    /**
     * Tears down the player notification. It marks it closed so pending fallback posts skip,
     * removes the foreground notification and stops service. Any exception is printed and reported
     * through ErrorController.
     */
    public static void cancelAll(Service service) {
        try {
            // Both flags change before stopForeground, so a fallback that runs later on the main
            // looper sees the closed state and does not post again.
            isSongMediaNotificationLoaded = false ;
            isNotificationClosed = true ;

            // Passing true removes the foreground notification as well as leaving the foreground
            // state.
            service.stopForeground(true);

            service.stopSelf();
        } catch (Exception e) {
            e.printStackTrace();

            ErrorController.reportError2Firebase(e, service);
        }
    }

    /**
     * Posts a plain cloud message from a title and message. If either is null or empty,
     * TextUtils.isEmpty makes it return without posting.
     */
    public static void createCloudMessage(Context context, String title, String message)
    {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(message))
            return;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Resource uri for the bundled alert sound, built from the package name and R.raw.alert.
        final Uri alarmSound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.alert) ;
        final AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        // On O and later the channel carries the sound. Below O the builder's setSound further
        // down is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            int importance = NotificationManager.IMPORTANCE_DEFAULT ;

            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CLOUD_MESSAGING_CHANNEL_ID, NOTIFICATION_CLOUD_MESSAGING_CHANNEL_NAME, importance);

            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.setLightColor(Color.BLUE);

            // The channel gets the alert sound only while getNotificationAlert returns true.
            if (getNotificationAlert(context))
                notificationChannel.setSound(alarmSound, audioAttributes) ;

            if (notificationManager != null)
                notificationManager.createNotificationChannel(notificationChannel);
        }

        Intent intent = new Intent(context, ActivityMain.class);

        intent.removeExtra(KEY_IS_FROM_LOCAL_NOTIFICATION);
        // Marks the launch as coming from a cloud message, with no local-player keys.
        intent.putExtra(KEY_IS_FROM_NOTIFICATION, true) ;

        // The time-based action keeps this PendingIntent separate from earlier ones that differ
        // only in extras.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        else
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CLOUD_MESSAGING_CHANNEL_ID);


        // Title and message are shown as given, and auto-cancel removes the entry when tapped.
        builder
                .setContentIntent(pendingIntent)
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(message)
                .setVisibility(VISIBILITY_PUBLIC)
                .setSmallIcon(R.drawable.ic_stat_raldebex)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_stat_raldebex)) ;

        // Sound for versions below O, gated by the same preference as the channel sound.
        if (getNotificationAlert(context))
            builder.setSound(alarmSound) ;



        // The expanded view shows the message as big title and the title as summary. Lollipop
        // Huawei devices get a dark color instead of the style.
        if (!isLolliPopHuawei())
            builder.setStyle(new NotificationCompat.BigTextStyle()
                    .setSummaryText(title)
                    .setBigContentTitle(message)) ;
        else
            builder.setColor(Color.parseColor("#282828")) ;

        // The post-increment uses the current id and advances the counter, so the next message
        // gets the next number.
        if (notificationManager != null)
            notificationManager.notify(NOTIFICATION_CLOUD_MESSAGING_ID++, builder.build());
    }

    /**
     * Cloud message built from a NotificationObject. Its type picks the sub text and image, and
     * its JSON rides in the tap intent. When an image link is found, the post waits for the image
     * load callback. Any exception in the body is caught, printed and reported through
     * ErrorController, so the caller never sees it.
     */
    public static void createCloudMessage(Context context, NotificationObject notificationObject, String message)
    {
        try {

            Log.d(TAG, "createCloudMessage: flag-00");

            Log.d(TAG, "createCloudMessage: flag-01-notifObj:\n" + gsonDefault.toJson(notificationObject));
            Log.d(TAG, "createCloudMessage: flag-message:\n" + message) ;

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            final Uri alarmSound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.alert) ;
            final AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {


                Log.d(TAG, "createCloudMessage: flag-02");

                // Creates the shared cloud channel with low importance and a red light, while the
                // other overload uses default importance and blue.
                int importance = NotificationManager.IMPORTANCE_LOW ;

                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CLOUD_MESSAGING_CHANNEL_ID, NOTIFICATION_CLOUD_MESSAGING_CHANNEL_NAME, importance);

                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationChannel.setLightColor(Color.RED);

                // The alert sound is set on the channel only while getNotificationAlert returns
                // true.
                if (getNotificationAlert(context))
                    notificationChannel.setSound(alarmSound, audioAttributes) ;

                if (notificationManager != null)
                    notificationManager.createNotificationChannel(notificationChannel);
            }

            Log.d(TAG, "createCloudMessage: flag-03");

            Intent intent = new Intent(context, ActivityMain.class);

            intent.removeExtra(KEY_IS_FROM_LOCAL_NOTIFICATION);
            intent.putExtra(KEY_IS_FROM_NOTIFICATION, true) ;
            // Carries the object's JSON, so ActivityMain can read it back from
            // KEY_NOTIFICATION_OBJECT.
            intent.putExtra(KEY_NOTIFICATION_OBJECT, notificationObject.getJson());

            // The time-based action makes each tap intent distinct, so older cloud notifications
            // keep their own JSON extra.
            intent.setAction(Long.toString(System.currentTimeMillis()));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            else
                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            final String messageSubText ;
            // Sub text by type. For example, SONG_MEDIA gives New Song, and any type not listed
            // gives an empty string.
            switch (notificationObject.getType())
            {
                case UPDATE: messageSubText = "New Update" ; break ;
                case ALBUM: messageSubText = "Album" ; break ;
                case PLAYLIST: messageSubText = "Playlist" ; break ;
                case VIDEO_MEDIA: messageSubText = "New Video" ; break ;
                case SONG_MEDIA: messageSubText = "New Song" ; break ;
                default: messageSubText = "" ;
            }

            Log.d(TAG, "createCloudMessage: flag-04");


            Log.d(TAG, "createCloudMessage: flag-05");

            Log.d(TAG, "createCloudMessage: flag-06");

            final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CLOUD_MESSAGING_CHANNEL_ID);


            // No content title is set. The message is the content text, and the type label is the
            // sub text.
            builder
                    .setContentIntent(pendingIntent)
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setContentText(message)
                    .setSubText(messageSubText)
                    .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                    .setVisibility(VISIBILITY_PUBLIC)
                    .setSmallIcon(R.drawable.ic_stat_raldebex)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_stat_raldebex)) ;

            // Sound for versions below O, gated by the same preference as the channel.
            if (getNotificationAlert(context))
                builder.setSound(alarmSound) ;



            // Lollipop Huawei devices get the dark color instead of BigTextStyle.
            if (!isLolliPopHuawei())
                builder.setStyle(new NotificationCompat.BigTextStyle()) ;
            else
                builder.setColor(Color.parseColor("#282828")) ;

            // Picks an image by type. Album and playlist use their image link. Video and song use
            // the cover link, or the plain image link when the cover link is empty. Other types
            // leave the link null.
            String imageLink = null ;
            switch (notificationObject.getType())
            {
                case ALBUM: imageLink = notificationObject.getAlbum().getImageLink() ; break ;
                case PLAYLIST: imageLink = notificationObject.getPlaylist().getImageLink() ; break ;
                case VIDEO_MEDIA:
                    imageLink = notificationObject.getVideoMedia().getImageCoverLink();

                    if (TextUtils.isEmpty(imageLink))
                        imageLink = notificationObject.getVideoMedia().getImageLink() ;

                        break ;
                case SONG_MEDIA:
                    imageLink = notificationObject.getSongMedia().getImageCoverLink();

                    if (TextUtils.isEmpty(imageLink))
                        imageLink = notificationObject.getSongMedia().getImageLink() ;

                    break ;
            }

            // With a link, the notification is posted only from onImageLoaded, using the loaded
            // bitmap as large icon. Without one, it is posted at once with the app icon.
            if (!TextUtils.isEmpty(imageLink))
            {
                    ImageLoaderUtility.loadImage(context, imageLink, new ImageListenerPrime() {

                        @Override
                        public void onImageStarted() {

                        }

                        @Override
                        public void onImageLoaded(Bitmap decodeResource) {

                                // Replaces the app icon set above with the loaded image before
                                // building.
                                builder.setLargeIcon(decodeResource) ;

                                // Each post takes the next cloud id, so loaded-image messages also
                                // stack.
                                if (notificationManager != null)
                                    notificationManager.notify(NOTIFICATION_CLOUD_MESSAGING_ID++, builder.build());
                        }
                    }) ;
            }
            else
            {
                // With no image link, it posts at once with the app icon and the next cloud id.
                if (notificationManager != null)
                    notificationManager.notify(NOTIFICATION_CLOUD_MESSAGING_ID++, builder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();

            ErrorController.reportError2Firebase(e, context);
        }

    }

    //region [[NotificationDownloadCallbacks]]

        public static void createDownloadProgress(final Context context, MediaBase mediaBase, int currentDownloadPercentage, DownloadManager.DownloadStatus downloadStatus, String filePath)
        {
            // Shows one download's state under an id that stays the same for its post. NONE
            // removes the entry, QUEUED shows an indeterminate bar, DOWNLOADING shows a 0 to 100
            // bar and DOWNLOADED shows a completion entry. Queued and downloading entries are
            // ongoing and carry a Cancel action that broadcasts ACTION_STOP_DOWNLOAD with the post
            // id. Exceptions, including those from a null mediaBase or status, are printed and
            // reported.
            try {

                Log.d(TAG, String.format("createDownloadProgress: postId:%s    downloadPercentage:%d   status:%s    filePath:%s", mediaBase.getPostId(), currentDownloadPercentage, downloadStatus.name(), filePath));

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Nothing can be shown without the manager, so it returns quietly.
                if (notificationManager == null)
                    return;

                // Looked up first because the Cancel request code, the cancel calls and the final
                // notify all use it.
                int notificationId = getOrGenerateNotificationId(mediaBase.getPostId()) ;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    int importance = NotificationManager.IMPORTANCE_DEFAULT ;

                    NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_DOWNLOAD_CHANNEL_ID, NOTIFICATION_DOWNLOAD_CHANNEL_NAME, importance);

                    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    notificationChannel.setSound(null, null) ;
                    notificationChannel.setLightColor(Color.GREEN);

                    notificationManager.createNotificationChannel(notificationChannel);
                }

                final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_DOWNLOAD_CHANNEL_ID);

                // setPackage limits the broadcast to this app, and the postId extra tells the
                // receiver which download to stop.
                Intent stopIntent = new Intent();
                stopIntent.setAction(IntentActionCustom.ACTION_STOP_DOWNLOAD.getRawValue());
                stopIntent.putExtra("postId", mediaBase.getPostId());
                stopIntent.setPackage(context.getPackageName());
                PendingIntent stopIntentPresented;
                // The notification id is the request code, so each download's Cancel PendingIntent
                // stays separate. With a shared code, intents that differ only in the postId extra
                // would match, and FLAG_UPDATE_CURRENT would overwrite the earlier download's post
                // id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    stopIntentPresented = PendingIntent.getBroadcast(context, notificationId, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                else
                    stopIntentPresented = PendingIntent.getBroadcast(context, notificationId, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                switch (downloadStatus) {
                    // NONE clears the entry and returns before the final notify, so nothing is
                    // reposted.
                    case NONE :
                        notificationManager.cancel(notificationId);
                        return ;

                    case QUEUED: {
                        builder
                                .setContentTitle(mediaBase.getMediaName())
                                .setContentText(mediaBase.getArtistName())
                                .setSubText("Waiting to download...")
                                .setProgress(100, 30, true)
                                .addAction(R.drawable.ic_default_cancel, "Cancel", stopIntentPresented)
                                .setOngoing(true)
                                .setAutoCancel(false)
                                .setSmallIcon(android.R.drawable.stat_sys_download)
                                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), android.R.drawable.stat_sys_download)) ;
                    } break;

                    // The percentage is drawn against a max of 100, so 45 fills 45 percent of the
                    // bar.
                    case DOWNLOADING: {
                        builder
                                .setContentTitle(mediaBase.getMediaName())
                                .setContentText(mediaBase.getArtistName())
                                .setSubText("Downloading")
                                .setProgress(100, currentDownloadPercentage, false)
                                .addAction(R.drawable.ic_default_cancel, "Cancel", stopIntentPresented)
                                .setOngoing(true)
                                .setAutoCancel(false)
                                .setSmallIcon(android.R.drawable.stat_sys_download)
                                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), android.R.drawable.stat_sys_download)) ;
                    } break;

                    case DOWNLOADED: {
                        // Removes the ongoing progress entry before the completion entry is posted
                        // under the same id.
                        notificationManager.cancel(notificationId);

                        // The completion entry is not ongoing and auto-cancels. It drops the
                        // Cancel action and the progress bar because the builder is fresh.
                        builder
                                .setContentText("Download Completed")
                                .setContentTitle(String.format("%s - %s", mediaBase.getArtistName(), mediaBase.getMediaName()))
                                .setOngoing(false)
                                .setAutoCancel(true)
                                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), android.R.drawable.stat_sys_download_done)) ;

                        // Without a file path, the completion entry has no tap action.
                        if (filePath != null)
                        {
                            Uri downloadedMediaUri;
                            // A content uri is used as is. A plain path becomes a FileProvider uri
                            // under the authority package name plus .provider, which must match
                            // the provider declared for the app, or getUriForFile throws.
                            if (isContentUri(filePath)) {
                                downloadedMediaUri = Uri.parse(filePath) ;
                            } else {

                                File mediaFile = new File(filePath);

                                Log.d(TAG, "createDownloadProgress: fileExists:" + mediaFile.exists());
                                downloadedMediaUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", mediaFile) ; // TODO - Append "provider" name to a const String !!
                            }

                            Intent viewIntent = new Intent(Intent.ACTION_VIEW);

                            // Targets any app that handles audio and grants it read access to the
                            // uri.
                            viewIntent.setDataAndType(downloadedMediaUri, "audio/*") ;
                            viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) ;

                            Intent chooser = Intent.createChooser(viewIntent, "Open Media Using");

                            PendingIntent filePendingIntent = PendingIntent.getActivity(context, 0, viewIntent, 0);
                            builder.setContentIntent(filePendingIntent);

                        }
                    } break;
                }

                // Posts the state built above under the post's id, replacing the previous progress
                // entry.
                notificationManager.notify(notificationId, builder.build());

            } catch (Exception e) {
                e.printStackTrace();

                ErrorController.reportError2Firebase(e, context);
            }
        }

    //endregion [[NotificationDownloadCallbacks]]

    //region [[UtilMethods]]

        private static int getOrGenerateNotificationId(String postId)
        {
            // Returns the id stored for postId, or appends a new pair whose id is one more than
            // the largest stored id. An empty list gives -1 + 1 = 0, and with ids 0, 1 and 2
            // stored a new post gets 3. Lookup calls equals on the stored post ids, so every call
            // for the same post returns its first id.
            Pair<String, Integer> pair =
                    notificationDownloadPostIds.stream()
                            .filter(iterPair -> iterPair.first.equals(postId))
                            .findAny()
                            .orElseGet(() -> {
                                Pair<String, Integer> stringIntegerPair = new Pair<>(postId, notificationDownloadPostIds.stream().mapToInt((dummyPair) -> dummyPair.second).max().orElse(-1) + 1);
                                notificationDownloadPostIds.add(stringIntegerPair);
                                return stringIntegerPair ;
                            });

            return pair.second ;
        }

    //endregion

    public static void createMissedTvAlarm(Context context, AlarmTvNotification alarmTvNotification)
    {
        // Posts a separate high-importance notification for each missed TV alarm, using the
        // alarm's video image as large icon. Returns without posting when no NotificationManager
        // is available.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null)
            return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // IMPORTANCE_HIGH allows sound and heads-up display, unlike the default and low
            // channels above.
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_TV_ALERT_CHANNEL_ID, NOTIFICATION_TV_ALERT_CHANNEL_NAME, importance);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mChannel.setLightColor(Color.RED);
            notificationManager.createNotificationChannel(mChannel);
        }

        Intent resultIntent = new Intent(context, ActivityMain.class);
        // Tells ActivityMain that the launch came from a missed TV alarm.
        resultIntent.putExtra(NotificationController.KEY_OPEN_TV, true) ;
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A random request code gives each alarm its own PendingIntent, so posting a new alarm
        // does not update an earlier alarm's intent.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, new Random().nextInt(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // For example, artist A and name B give You have missed A - B alarm.
        String content = "You have missed " + alarmTvNotification.getVideoPlay().getArtistName() + " - " + alarmTvNotification.getVideoPlay().getMediaName() + " alarm.";
        String imageLink = alarmTvNotification.getVideoPlay()
                .getImageLinkSomehow();

        // Uses the bitmap from loadImageSync when getImageLinkSomehow returns a link, and the app
        // icon when it returns null.
        Bitmap notificationIconBitmap = imageLink != null ? ImageLoaderUtility.loadImageSync(context, imageLink) : BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_stat_raldebex);

        // The collapsed view shows only the title, since no content text is set. The full sentence
        // appears in the expanded BigTextStyle.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, NOTIFICATION_TV_ALERT_CHANNEL_ID)
                        .setContentIntent(resultPendingIntent)
                        .setOngoing(false)
                        .setAutoCancel(true)
                        .setContentTitle("Missed TV Alarm")
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setSmallIcon(R.drawable.ic_stat_raldebex)
                        .setLargeIcon(notificationIconBitmap)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(content)
                                .setSummaryText("Missed TV Alarm")
                                .setBigContentTitle("Missed TV Alarm"));

        // A random id keeps each missed alarm as its own entry instead of replacing the previous
        // one.
        notificationManager.notify(new Random().nextInt(), mBuilder.build()) ;
    }

    /**
     * Checks song first, then radio, then book, and returns null when no flag is set. Only
     * cancelAll and the public creates reset isSongMediaNotificationLoaded, and nothing here
     * resets the book or radio flags, so values from earlier sessions can decide the result.
     */
    @Deprecated
    public static LocalNotificationType getCurrentNotificationType()
    {
        if (isSongMediaNotificationLoaded == true)
            return LocalNotificationType.SONG_MEDIA_PLAYER_NOTIFICATION ;

        if (isRadioNotificationLoaded == true)
            return LocalNotificationType.RADIO_PLAYER_NOTIFICATION ;

        if (isBookNotificationLoaded == true)
            return LocalNotificationType.BOOK_PLAYER_NOTIFICATION ;

        return null ;
    }
}
