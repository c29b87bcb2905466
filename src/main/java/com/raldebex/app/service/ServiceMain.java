/*
 * Runs the app's media playback service. It owns one static MediaSessionCompat, registers headset,
 * media-button and call-state listeners, and turns start intents into commands for a song player,
 * a radio player and a book player. onCreate builds the session, publishes its token and registers
 * the listeners. onStartCommand then switches on the intent action: it sets the shared
 * current-module flag in CorePlayerModuleController, pauses the other players, drives the chosen
 * controller, posts an EventBus event and redraws the session and notification. Session art is
 * fetched asynchronously with Glide and applied through the public static updateMediaSession
 * overloads, which do nothing before initialize or after onDestroy.
 */
package com.raldebex.app.service;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.raldebex.app.R;
import com.raldebex.app.analytics.NVAnalytics;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.audio_system.AudioFocusHelper;
import com.raldebex.app.book.controller.BookController;
import com.raldebex.app.book.controller.BookPlayerController;
import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.book.objects.base.BookEpisodeBase;
import com.raldebex.app.book.objects.offline.BookOffline;
import com.raldebex.app.book.objects.offline.BookOfflineEpisode;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.NotificationController;
import com.raldebex.app.controller.PlayerCallbackController;
import com.raldebex.app.controller.RelatedController;
import com.raldebex.app.controller.error.ErrorController;
import com.raldebex.app.controller.persist.HistoryController;
import com.raldebex.app.controller.player.CorePlayerModuleController;
import com.raldebex.app.controller.player.PlayerController;
import com.raldebex.app.controller.player.RadioPlayerController;
import com.raldebex.app.controller.ui.UIController;
import com.raldebex.app.enums.PlayingModule;
import com.raldebex.app.eventbus.EventBusEvent;
import com.raldebex.app.eventbus.EventRefreshData;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.raw_data.json.GsonManager;
import com.raldebex.app.receiver.IntentActionCustom;
import com.raldebex.app.receiver.ReceiverHeadset;
import com.raldebex.app.receiver.ReceiverMain;
import com.raldebex.app.receiver.ReceiverPhoneState;
import com.raldebex.app.suggested_playlist.SuggestedPlaylistController;
import com.raldebex.app.tasks.AsyncSendToken;
import com.raldebex.app.utils.Utility;

import ir.dranenix.executor_support.ExecutorUtils;
import ir.dranenix.logger.Log;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A MediaBrowserServiceCompat whose state is held mostly in static fields. This lets static
 * helpers and other classes reach the session, context and listeners without a service reference.
 * Those fields are filled in initialize and cleared in onDestroy.
 */
public class ServiceMain extends MediaBrowserServiceCompat {
    public static final String TAG = ServiceMain.class.getSimpleName();

    /**
     * Shared session that every updateMediaSession overload writes to, and that notifications and
     * MediaButtonReceiver are handed. It is null before initialize and after onDestroy, which is
     * why the static overloads check it first.
     */
    public static MediaSessionCompat mediaSession;
    /**
     * Created in initialize with the service as its context, or lazily by requestAudioFocusAuto if
     * it is still null at that point.
     */
    public static AudioFocusHelper audioFocusHelper;
    /**
     * Application context stored by initialize and set to null in onDestroy; requestAudioFocusAuto
     * passes it to AudioFocusHelper.
     */
    public static Context context;

    /**
     * Every return path of onStartCommand uses this value. After the process is killed, the system
     * therefore does not recreate the service unless new start intents are pending.
     */
    private static final int ON_START_COMMAND_RESULT = START_NOT_STICKY;

    /**
     * Each listener field doubles as its registration flag: non-null means registered. The
     * set...Active methods can therefore be called repeatedly without registering twice or
     * unregistering something that is absent.
     */
    private static ReceiverHeadset receiverHeadset;
    private static ReceiverMain receiverMain;
    /**
     * Fetched once from getSystemService and reused both to start and to stop the call-state
     * listener.
     */
    private static TelephonyManager telephonyManager;
    private static ReceiverPhoneState receiverPhoneState;

    /**
     * Pushes playback state and metadata for a song or radio item straight into the session, using
     * a bitmap the caller has already loaded. Position is read from PlayerController.Player and
     * the rate is fixed at 1, so controllers advance the shown position in real time. Radio gets
     * only play, pause and stop. Songs also advertise seek, fast-forward, skip, search, repeat and
     * shuffle. The action bits OR-ed in here decide which buttons external controllers offer.
     */
    public static void updateMediaSession(SongMedia songMedia, boolean state, Bitmap bitmap, boolean isRadio) {
        // Both checks return silently: no session exists outside the initialize-to-onDestroy
        // window, and a null item leaves nothing to show.
        if (mediaSession == null) {
            return;
        }
        if (songMedia == null) {
            return;
        }
        PlaybackStateCompat.Builder playbackStateBuilder = new PlaybackStateCompat.Builder()
                .setState(
                        state ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED,
                        PlayerController.Player.getCurrentPosition(),
                        1f
                );
        if (isRadio) {
            playbackStateBuilder.setActions(
                    PlaybackStateCompat.ACTION_PLAY_PAUSE
                            | PlaybackStateCompat.ACTION_PLAY
                            | PlaybackStateCompat.ACTION_PAUSE
                            | PlaybackStateCompat.ACTION_STOP);
        } else {
            playbackStateBuilder.setActions(
                    PlaybackStateCompat.ACTION_PLAY_PAUSE
                            | PlaybackStateCompat.ACTION_PLAY
                            | PlaybackStateCompat.ACTION_PAUSE
                            | PlaybackStateCompat.ACTION_STOP
                            | PlaybackStateCompat.ACTION_SEEK_TO
                            | PlaybackStateCompat.ACTION_FAST_FORWARD
                            | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                            | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                            | PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
                            | PlaybackStateCompat.ACTION_SET_REPEAT_MODE
                            | PlaybackStateCompat.ACTION_SET_SHUFFLE_MODE);
        }

        // Metadata is rebuilt from scratch on every call, so no key survives from a previous item.
        MediaMetadataCompat.Builder mediaMetadataBuilder = new MediaMetadataCompat.Builder();

        // A duration of zero or less is left out of the metadata rather than published, so
        // controllers show no length instead of a zero length. For example, 215000 is stored as
        // is, while 0 is skipped.
        int duration = PlayerController.Player.getCurrentSongMediaDuration();
        if (duration > 0) {
            mediaMetadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration);
        }
        // A null bitmap just leaves the art key unset. The Glide callbacks in this class pass
        // either the loaded image or the decoded default notification icon.
        if (bitmap != null) {
            mediaMetadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, bitmap);
        }
        mediaMetadataBuilder
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, songMedia.getArtistName())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, songMedia.getMediaName());
        PlaybackStateCompat playbackStateCompat = playbackStateBuilder.build();
        MediaMetadataCompat mediaMetadataCompat = mediaMetadataBuilder.build();

        // State is set before metadata. Both calls replace what the session held, so a key not put
        // above, such as duration or art, disappears from controllers.
        mediaSession.setPlaybackState(playbackStateCompat);
        mediaSession.setMetadata(mediaMetadataCompat);
    }

    /**
     * Every bind request gets null, so binding yields no binder. Control arrives through start
     * intents and the media session callback instead.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * On Android O and later, a temporary notification is posted first; then initialize builds the
     * session and registers the listeners. initialize posts the same temporary notification again
     * on every version.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(TAG, "onCreate: flag-FFFFFFFFFFFFFFFFFFFFFFFF");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationController.createTempNotification(this);
        }

        initialize();
    }

    /**
     * Requests audio focus through the shared helper. If initialize has not created a helper yet,
     * one is built from the stored application context.
     */
    public static void requestAudioFocusAuto() {
        if (audioFocusHelper == null) {
            audioFocusHelper = new AudioFocusHelper(context);
        }
        audioFocusHelper.requestAudioFocus();
    }

    /**
     * Used when this service starts another service. On O and later, the temporary notification is
     * posted before the request is passed on unchanged.
     */
    @Nullable
    @Override
    public ComponentName startForegroundService(Intent service) {
        Log.d(TAG, "startForegroundService: flag-00");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationController.createTempNotification(this);
        }
        return super.startForegroundService(service);
    }

    /**
     * Logs the call, then delegates unchanged.
     */
    @Nullable
    @Override
    public ComponentName startService(Intent service) {
        Log.d(TAG, "startService: flag-00");
        return super.startService(service);
    }

    /**
     * Registers or unregisters the receiver for media-button broadcasts and the custom
     * stop-download action. A second activate or a second deactivate returns early because of the
     * null check on the static field. Any exception from registering or unregistering is printed
     * and swallowed, so callers never see a failure.
     */
    private void setReceiverMainActive(boolean activate) {
        try {
            if (activate) {
                if (receiverMain != null) {
                    return;
                }
                receiverMain = new ReceiverMain();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_MEDIA_BUTTON);
                intentFilter.addAction(IntentActionCustom.ACTION_STOP_DOWNLOAD.getRawValue());
                // registerReceiver is called on the service, so this registration is tied to the
                // service instance and is undone in onDestroy.
                registerReceiver(receiverMain, intentFilter);
            } else {
                if (receiverMain == null) {
                    return;
                }
                unregisterReceiver(receiverMain);
                receiverMain = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same toggle pattern, here for wired-headset plug events and Bluetooth ACL connect,
     * disconnect-request and disconnect broadcasts, all delivered to one ReceiverHeadset instance.
     */
    private void setReceiverHeadsetActive(boolean activate) {
        try {
            Log.d(TAG, "setReceiverHeadsetActive: flag-00");
            if (activate) {
                Log.d(TAG, "setReceiverHeadsetActive: flag-01");
                if (receiverHeadset != null) {
                    return;
                }
                receiverHeadset = new ReceiverHeadset();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
                intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
                intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
                intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
                registerReceiver(receiverHeadset, intentFilter);
            } else {
                Log.d(TAG, "setReceiverHeadsetActive: flag-02");
                if (receiverHeadset == null) {
                    return;
                }
                unregisterReceiver(receiverHeadset);
                receiverHeadset = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts or stops call-state listening through TelephonyManager rather than through a
     * broadcast. Starting passes a new ReceiverPhoneState to listen with LISTEN_CALL_STATE.
     * Stopping passes that same instance with LISTEN_NONE, which is why it is kept in a static
     * field until removal.
     */
    private void setReceiverCallActive(boolean activate) {
        try {
            Log.d(TAG, "setReceiverCallActive: flag-00");
            // Looked up lazily here, so the manager exists before either branch uses it.
            if (telephonyManager == null) {
                telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            }
            Log.d(TAG, "setReceiverCallActive: flag-0.5");
            if (activate) {
                Log.d(TAG, "setReceiverCallActive: flag-01");
                if (receiverPhoneState != null) {
                    return;
                }
                receiverPhoneState = new ReceiverPhoneState(this);
                // The null check above keeps a second activate from adding another listener
                // instance.
                telephonyManager.listen(receiverPhoneState, PhoneStateListener.LISTEN_CALL_STATE);
            } else {
                Log.d(TAG, "setReceiverCallActive: flag-02");
                if (receiverPhoneState == null) {
                    return;
                }
                telephonyManager.listen(receiverPhoneState, PhoneStateListener.LISTEN_NONE);
                receiverPhoneState = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning null refuses every media-browser client connection, so no browse tree is exposed
     * and onLoadChildren below is not asked for content.
     */
    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        return null;
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {

    }

    /**
     * Loads the item's image with Glide and, once it is ready, replaces the session metadata with
     * only title, artist and art. When the load is cleared, the default notification icon is used
     * instead. Unlike updateMediaSession, it sets no playback state and no duration.
     */
    private void updateMediaSessionMetadata(SongMedia songMedia) {
        Glide.with(this)
                .asBitmap()
                .diskCacheStrategy(UIController.DISK_CACHE_STRATEGY)
                .load(songMedia.getImageLink())
                .into(new CustomTarget<Bitmap>() {
                    // Glide delivers this on the main thread, possibly well after
                    // updateMediaSessionMetadata has returned.
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
                        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, songMedia.getMediaName())
                                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, songMedia.getArtistName())
                                .putBitmap(MediaMetadataCompat.METADATA_KEY_ART, resource);

                        ServiceMain.mediaSession.setMetadata(builder.build());
                    }

                    // Called when Glide clears the target; the bundled default icon is decoded
                    // here as replacement art.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
                        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, songMedia.getMediaName())
                                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, songMedia.getArtistName())
                                .putBitmap(MediaMetadataCompat.METADATA_KEY_ART, BitmapFactory.decodeResource(getResources(), R.drawable.ic_notification_default));

                        ServiceMain.mediaSession.setMetadata(builder.build());
                    }
                });
    }

    /**
     * Builds the session and everything that depends on it; onCreate calls it once. The session
     * must exist before its token is published and before the listeners are registered.
     */
    private void initialize() {

        // The application context outlives the service, so static users such as
        // requestAudioFocusAuto do not hold the service object through it.
        context = getApplicationContext();

        // The flags ask the session to receive media-button and transport-control commands, which
        // go to the PlayerCallbackController set below.
        mediaSession = new MediaSessionCompat(this, TAG);
        mediaSession.setFlags(
                MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                        | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
        );

        // The initial state carries the full song action set but no setState call. The session
        // therefore starts with the builder's default state and position until the first
        // updateMediaSession call replaces them.
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder()
                .setActions(
                        PlaybackStateCompat.ACTION_PLAY_PAUSE
                                | PlaybackStateCompat.ACTION_PLAY
                                | PlaybackStateCompat.ACTION_PAUSE
                                | PlaybackStateCompat.ACTION_STOP
                                | PlaybackStateCompat.ACTION_SEEK_TO
                                | PlaybackStateCompat.ACTION_FAST_FORWARD
                                | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                                | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                                | PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
                                | PlaybackStateCompat.ACTION_SET_REPEAT_MODE
                                | PlaybackStateCompat.ACTION_SET_SHUFFLE_MODE
                );

        mediaSession.setActive(true);
        mediaSession.setPlaybackState(stateBuilder.build());

        // Transport controls and media buttons sent to the session are handled by
        // PlayerCallbackController, which is given this service.
        mediaSession.setCallback(new PlayerCallbackController(this));
        // Publishes the token to MediaBrowserServiceCompat. The library allows this only once per
        // service instance, which holds because initialize runs only from onCreate.
        setSessionToken(mediaSession.getSessionToken());

        // All three listeners are registered after the session exists; onDestroy removes them.
        setReceiverHeadsetActive(true);
        setReceiverMainActive(true);
        setReceiverCallActive(true);

        // Replaces any helper that requestAudioFocusAuto created earlier, so from here on the
        // helper is built on this service instance.
        audioFocusHelper = new AudioFocusHelper(this);

        NotificationController.createTempNotification(this);
    }

    @Override
    public boolean stopService(Intent name) {
        return super.stopService(name);
    }

    /**
     * Records each start command with an action as a Firebase Analytics event whose single
     * parameter is the intent action. Exceptions are printed and swallowed, so an analytics
     * failure does not stop command handling.
     */
    private void log2Firebase(Intent intent) {
        try {
            if (intent == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("ACTION_NAME", intent.getAction());
            FirebaseAnalytics firebaseInstance = FirebaseAnalytics.getInstance(this);
            firebaseInstance.logEvent("service_main_start_command", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Teardown mirrors initialize: notifications are cancelled, the three listeners removed,
     * foreground state dropped and the session released. Setting the static mediaSession to null
     * turns every later static updateMediaSession call into a no-op.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        NotificationController.cancelAll(this);

        setReceiverHeadsetActive(false);
        setReceiverMainActive(false);
        context = null;
        setReceiverCallActive(false);
        // Passing true also removes the foreground notification, in addition to cancelAll above.
        stopForeground(true);
        if (mediaSession != null) {
            mediaSession.release();
            mediaSession = null;
        }
    }

    /**
     * Song-player shortcut: forwards with isRadio false and prints any exception instead of
     * propagating it.
     */
    private void updateMediaSession(SongMedia songMedia, boolean state) {
        try {
            updateMediaSession(songMedia, state, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the episode image with Glide, without the disk-cache strategy the song path uses,
     * then hands the bitmap to the static book overload. If the load is cleared, the default
     * notification icon is passed instead. The session therefore changes asynchronously, after
     * this method has returned.
     */
    private void updateMediaSession(BookEpisodeBase bookEpisodeBase, BookBase bookBase, boolean state) {
        if (bookEpisodeBase == null) {
            return;

        }
        // state and bookBase are captured here and applied when the image arrives.
        Glide.with(this)
                .asBitmap()
                .load(bookEpisodeBase.getImageLink())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        updateMediaSession(bookEpisodeBase, bookBase, state, resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        updateMediaSession(bookEpisodeBase, bookBase, state, BitmapFactory.decodeResource(getResources(), R.drawable.ic_notification_default));
                    }
                });
    }

    /**
     * Asynchronous front end for the static song and radio overload. A null item returns at once.
     * Otherwise the image link is loaded with UIController's disk-cache strategy, and the result
     * or the default icon is applied with the state and radio flag captured here.
     */
    private void updateMediaSession(SongMedia songMedia, boolean state, boolean isRadio) {
        if (songMedia == null) {
            return;
        }
        Glide.with(this)
                .asBitmap()
                .diskCacheStrategy(UIController.DISK_CACHE_STRATEGY)
                .load(songMedia.getImageLink())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        updateMediaSession(songMedia, state, resource, isRadio);

                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        updateMediaSession(songMedia, state, BitmapFactory.decodeResource(getResources(), R.drawable.ic_notification_default), isRadio);
                    }
                });
    }

    /**
     * Book version of the song overload: state, position, speed and duration come from
     * BookPlayerController.Player, the title is the episode name and the artist is the book's
     * first author. It needs an active session and a non-null episode. A null book only drops the
     * artist key.
     */
    public static void updateMediaSession(BookEpisodeBase bookEpisodeBase, BookBase bookBase, boolean state, Bitmap bitmap) {
        if (mediaSession == null) {
            return;
        }
        if (bookEpisodeBase == null) {
            return;
        }
        // On Android M and later, the reported rate is the player's current speed, so controllers
        // advance position at that rate; for example, 1.5 moves 1.5 seconds per second. Earlier
        // versions report 1. Fast-forward is offered only on M and later. No skip, repeat or
        // shuffle actions are offered for books on any version.
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder()
                .setState(
                        state ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED,
                        BookPlayerController.Player.getCurrentPosition(),
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                ? BookPlayerController.Player.getPlaybackSpeed().getSpeedValue()
                                : 1f
                )
                .setActions(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? PlaybackStateCompat.ACTION_PLAY_PAUSE
                        | PlaybackStateCompat.ACTION_PLAY
                        | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_STOP
                        | PlaybackStateCompat.ACTION_SEEK_TO
                        | PlaybackStateCompat.ACTION_FAST_FORWARD
                        | PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH

                        : PlaybackStateCompat.ACTION_PLAY_PAUSE
                        | PlaybackStateCompat.ACTION_PLAY
                        | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_STOP
                        | PlaybackStateCompat.ACTION_SEEK_TO
                        | PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
                );

        // Built fresh, so no key from a song or an earlier episode carries over.
        MediaMetadataCompat.Builder mediaMetadataBuilder = new MediaMetadataCompat.Builder();

        // The same rule as songs applies: a duration of zero or less is omitted.
        int duration = BookPlayerController.Player.getCurrentSongMediaDuration();
        if (duration > 0) {
            mediaMetadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration);
        }
        if (bitmap != null) {
            mediaMetadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, bitmap);
        }
        mediaMetadataBuilder
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, bookEpisodeBase.getName());
        // Artist is filled only when the book, its author list and at least one author exist. With
        // authors [A, B] it is A; an empty list leaves the artist key unset.
        if (bookBase != null) {
            if (bookBase.getAuthorList() != null) {
                if (bookBase.getAuthorList().size() > 0) {
                    mediaMetadataBuilder
                            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, bookBase.getAuthorList().get(0).getName());
                }
            }
        }

        PlaybackStateCompat playbackStateCompat = stateBuilder.build();
        MediaMetadataCompat mediaMetadataCompat = mediaMetadataBuilder.build();

        // As in the song overload, state goes in before metadata, and both replace what the
        // session held.
        mediaSession.setPlaybackState(playbackStateCompat);
        mediaSession.setMetadata(mediaMetadataCompat);
    }

    /**
     * Central command dispatcher: every player action arrives as a start intent whose action
     * string picks a case. All cases sit in one outer try, so an exception is printed and reported
     * to Firebase and the method still returns START_NOT_STICKY. Inner try blocks around session
     * and notification work keep a failure there from skipping the steps that follow.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: flag-00");
        // A null intent, or a null or empty action, ends the call before analytics or dispatch.
        if (intent == null) {
            return ON_START_COMMAND_RESULT;
        }

        Log.d(TAG, "onStartCommand: flag-01");

        String action = intent.getAction();

        if (action == null || TextUtils.isEmpty(action)) {
            return ON_START_COMMAND_RESULT;
        }

        // Logged before the switch, so actions that match no case are still recorded.
        log2Firebase(intent);

        try {
            switch (action) {
                // Media keys: MediaButtonReceiver pulls the KeyEvent from the intent and forwards
                // it to the session's callback, PlayerCallbackController.
                case Intent.ACTION_MEDIA_BUTTON: {
                    MediaButtonReceiver.handleIntent(mediaSession, intent);
                    break;
                }
                // Plays one song passed as JSON in the MEDIA extra. The module flag is switched to
                // the song player, and the radio and book players are paused, before parsing. An
                // empty or unusable extra therefore still leaves the other players paused and the
                // module changed.
                case "com.raldebex.app.service.action.play": {

                    Log.d(TAG, "onStartCommand: flag-ACTION_PLAY");

                    CorePlayerModuleController.changeCurrentPlayingModule(this, PlayingModule.SONG_PLAYER);
                    AppController.radioPlayerPause(this);
                    AppController.bookPlayerPause(this);

                    String gsonData = intent.getStringExtra("MEDIA");

                    if (TextUtils.isEmpty(gsonData)) {
                        break;
                    }
                    // JSON that Gson maps to null, such as the literal null, ends the case after
                    // the pauses above.
                    SongMedia songMedia = GsonManager.gsonDefault.fromJson(gsonData, SongMedia.class);
                    if (songMedia == null) {
                        break;
                    }

                    // Analytics is told about the start before PlayerController.play runs.
                    NVAnalytics.Companion.getSharedInstance()
                            .onSongMediaStartedPlaying(this, songMedia);

                    Utility.showFileNotFoundErrorIfNeeded(this, songMedia);

                    Log.d(TAG, "onStartCommand: flag-ACTION_PLAY_media:\n" + GsonManager.gsonDefault.toJson(songMedia));
                    PlayerController.play(this, songMedia);
                    Utility.showInternetNotAvailableIfNeeded(this, songMedia);
                    songMedia.hitMedia(this);

                    // EVENT_PLAY carries the parsed song to EventBus subscribers.
                    EventBus.getDefault().post(
                            new EventBusEvent(
                                    EventBusEvent.EventType.EVENT_PLAY,
                                    songMedia
                            )
                    );

                    // The session update only starts an asynchronous image load. The notification
                    // below is built in its own try, so a failure in one does not prevent the
                    // other.
                    try {
                        Log.d(TAG, "onStartCommand: flag-ACTION_PLAY -*");
                        updateMediaSession(songMedia, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        Log.d(TAG, "onStartCommand: flag-ACTION_PLAY -**");
                        // The notification gets a clone() of the song, while the history,
                        // related-song and suggested-playlist controllers below receive the parsed
                        // object itself.
                        NotificationController.create(songMedia.clone(), mediaSession, this, this, true, false, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // These controllers are handed the song only after playback, the event and the
                    // controls have been started.
                    HistoryController.addNewHistory(this, songMedia);

                    RelatedController relatedController = new RelatedController(this);
                    relatedController.replaceRelatedSongMediasAuto(songMedia);
                    SuggestedPlaylistController.addSongMedia(this, songMedia);

                    break;
                }
                // Starts the radio stream. The module switch and the song and book pauses come
                // first. refreshRadioData is called before the session and notification are built
                // from currentPlayingSongMedia. If that item is null, updateMediaSession returns
                // early.
                case "com.raldebex.app.service.action.radio.play": {
                    Log.d(TAG, "onStartCommand: flag-ACTION_RADIO_PLAY");

                    CorePlayerModuleController.changeCurrentPlayingModule(this, PlayingModule.RADIO_PLAYER);
                    AppController.playerPause(this);
                    AppController.bookPlayerPause(this);

                    RadioPlayerController.refreshRadioData();

                    Log.d(TAG, "onStartCommand: flag-ACTION_RADIO_PLAY_01");

                    try {
                        updateMediaSession(RadioPlayerController.Player.currentPlayingSongMedia, true, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        NotificationController.createRadio(RadioPlayerController.Player.currentPlayingSongMedia, mediaSession, this, this, true, true, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Playback starts only after the session and notification updates;
                    // EVENT_RADIO_PLAY is then posted without a payload.
                    RadioPlayerController.play(this, ApiRaldebex.getRadioStreamPrepared());
                    EventBus.getDefault().post(
                            new EventBusEvent(EventBusEvent.EventType.EVENT_RADIO_PLAY)
                    );
                    break;
                }
                // Pauses the radio. Controls are redrawn only while the radio is the current
                // module, so another player's controls are left as they are. EVENT_RADIO_PAUSE is
                // posted in every case.
                case "com.raldebex.app.service.action.radio.pause": {
                    android.util.Log.d(TAG, "onStartCommand: flag-ACTION_RADIO_PAUSE");

                    RadioPlayerController.pause();

                    if (CorePlayerModuleController.getCurrentPlayingModule(this) == PlayingModule.RADIO_PLAYER) {
                        // With an item known, the session and the notification are redrawn as
                        // paused right away, each in its own try.
                        if (RadioPlayerController.Player.currentPlayingSongMedia != null) {
                            android.util.Log.d(TAG, "onStartCommand: flag-ACTION_RADIO_PAUSE_01");
                            try {
                                updateMediaSession(RadioPlayerController.Player.currentPlayingSongMedia, false, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                NotificationController.createRadio(RadioPlayerController.Player.currentPlayingSongMedia, mediaSession, this, this, false, true, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            android.util.Log.d(TAG, "onStartCommand: flag-ACTION_RADIO_PAUSE_02");
                            // With no radio item yet, the redraw is tried once on the main looper
                            // after 4000 ms. The module is checked again at that moment. For
                            // example, a pause at t=0 leads to a redraw at t=4s only if the radio
                            // is still the current module then.
                            ExecutorUtils.postOnMainLooper(() -> {
                                if (CorePlayerModuleController.getCurrentPlayingModule(this) != PlayingModule.RADIO_PLAYER) {
                                    return;
                                }
                                android.util.Log.d(TAG, "onStartCommand: flag-ACTION_RADIO_PAUSE_03");
                                updateMediaSession(RadioPlayerController.Player.currentPlayingSongMedia, false, true);
                                NotificationController.createRadio(RadioPlayerController.Player.currentPlayingSongMedia, mediaSession, this, this, false, true, false);
                            }, 4000L);
                        }
                    }

                    EventBus.getDefault().post(
                            new EventBusEvent(EventBusEvent.EventType.EVENT_RADIO_PAUSE)
                    );
                    break;
                }
                // Redraws radio controls only while the radio is playing and has an item;
                // otherwise nothing happens. The playing state passed along is read again from
                // isPlaying.
                case "com.raldebex.app.service.action.radio.refresh": {
                    if (!RadioPlayerController.isPlaying()) {
                        break;
                    }
                    SongMedia songMedia = RadioPlayerController.Player.currentPlayingSongMedia;
                    if (songMedia == null) {
                        break;
                    }
                    try {
                        updateMediaSession(songMedia, RadioPlayerController.isPlaying(), true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        NotificationController.createRadio(songMedia, mediaSession, this, this, RadioPlayerController.isPlaying(), true, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // Pauses the radio player and announces EVENT_RADIO_CLOSE. It then cancels the
                // notifications through NotificationController.cancelAll. Nothing here stops the
                // service.
                case "com.raldebex.app.service.action.radio.close": {

                    RadioPlayerController.pause();
                    EventBus.getDefault().post(
                            new EventBusEvent(EventBusEvent.EventType.EVENT_RADIO_CLOSE)
                    );

                    NotificationController.cancelAll(this);
                    break;
                }
                // Pauses the song player. EVENT_PAUSE is posted before the null check, so
                // subscribers hear about the pause even when no song is loaded. With no song, the
                // session, notification and analytics steps are skipped.
                case "com.raldebex.app.service.action.pause": {

                    Log.d(TAG, "onStartCommand: flag-ACTION_PAUSE");
                    PlayerController.pause();

                    EventBus.getDefault().post(
                            new EventBusEvent(EventBusEvent.EventType.EVENT_PAUSE)
                    );

                    if (PlayerController.Player.currentPlayingSongMedia == null) {
                        break;
                    }

                    // Controls are redrawn as paused only when the song player is the current
                    // module, so another module's controls are not replaced.
                    if (CorePlayerModuleController.getCurrentPlayingModule(this) == PlayingModule.SONG_PLAYER) {
                        try {
                            updateMediaSession(PlayerController.Player.currentPlayingSongMedia, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            NotificationController.create(PlayerController.Player.currentPlayingSongMedia, mediaSession, this, this, false, true, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    NVAnalytics.Companion.getSharedInstance()
                            .onSongMediaPausedPlaying(this, PlayerController.Player.currentPlayingSongMedia);
                    break;
                }
                // Resumes the song player and then marks it as the current module. With a current
                // song, EVENT_RESUME carries it, the notification is rebuilt as playing and
                // analytics is told about the resume.
                case "com.raldebex.app.service.action.resume": {
                    Log.d(TAG, "onStartCommand: flag-ACTION_RESUME");

                    PlayerController.resume(this);

                    CorePlayerModuleController.changeCurrentPlayingModule(this, PlayingModule.SONG_PLAYER);

                    if (PlayerController.Player.currentPlayingSongMedia == null) {
                        break;
                    }

                    EventBus.getDefault().post(
                            new EventBusEvent(
                                    EventBusEvent.EventType.EVENT_RESUME,
                                    PlayerController.Player.currentPlayingSongMedia
                            )
                    );
                    try {
                        NotificationController.create(PlayerController.Player.currentPlayingSongMedia, mediaSession, this, this, true, false, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    NVAnalytics.Companion.getSharedInstance()
                            .onSongMediaResumedPlaying(this, PlayerController.Player.currentPlayingSongMedia);

                    break;
                }
                // Skip commands are delegated entirely to PlayerController; this service posts no
                // event and updates no controls for them.
                case "com.raldebex.app.service.action.next": {
                    Log.d(TAG, "onStartCommand: flag-ACTION_NEXT");
                    PlayerController.next(this);
                    break;
                }
                case "com.raldebex.app.service.action.previous": {
                    Log.d(TAG, "onStartCommand: flag-ACTION_PREVIOUS");
                    PlayerController.previous(this);
                    break;
                }
                // Analytics reads currentPlayingSongMedia before PlayerController.stop() runs.
                // Then EVENT_STOP is posted and notifications are cancelled.
                case "com.raldebex.app.service.action.stop": {

                    Log.d(TAG, "onStartCommand: flag-ACTION_STOP");

                    if (PlayerController.Player.currentPlayingSongMedia != null) {
                        NVAnalytics.Companion.getSharedInstance()
                                .onSongMediaStoppedPlaying(this, PlayerController.Player.currentPlayingSongMedia);
                    }

                    PlayerController.stop();

                    EventBus.getDefault().post(
                            new EventBusEvent(EventBusEvent.EventType.EVENT_STOP)
                    );
                    try {
                        NotificationController.cancelAll(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                }
                // Closes the song player, announces EVENT_CLOSE and cancels notifications; no
                // analytics call is made here.
                case "com.raldebex.app.service.action.close": {

                    Log.d(TAG, "onStartCommand: flag-ACTION_CLOSE");

                    PlayerController.close();

                    EventBus.getDefault().post(
                            new EventBusEvent(EventBusEvent.EventType.EVENT_CLOSE)
                    );
                    try {
                        NotificationController.cancelAll(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case "com.raldebex.app.service.action.seek": {

                    Log.d(TAG, "onStartCommand: flag-ACTION_SEEK");
                    // POSITION defaults to -1 when absent, so a missing extra and any negative
                    // value are both ignored; 0 is accepted. For example, POSITION 30000 calls
                    // seekTo(30000).
                    int position = intent.getIntExtra("POSITION", -1);

                    Log.d(TAG, "onStartCommand: flag-ACTION_SEEK-position:" + position);

                    if (position < 0) {
                        break;
                    }
                    PlayerController.seekTo(position);
                    // The EVENT_SEEK payload is built from duration and position read after
                    // seekTo, so subscribers get the player's own values.
                    EventBus.getDefault().post(
                            new EventBusEvent(
                                    EventBusEvent.EventType.EVENT_SEEK,
                                    new EventRefreshData(
                                            PlayerController.Player.getCurrentSongMediaDuration(),
                                            PlayerController.Player.getCurrentPosition()
                                    )
                            )
                    );
                    break;
                }
                // Relative song seeks are delegated to PlayerController, and no event is posted
                // here.
                case "com.raldebex.app.service.action.seek.forward": {
                    Log.d(TAG, "onStartCommand: flag-ACTION_SEEK_FORWARD");
                    PlayerController.seekFroward();
                    break;
                }
                case "com.raldebex.app.service.action.seek.backward": {
                    Log.d(TAG, "onStartCommand: flag-ACTION_SEEK_BACKWARD");
                    PlayerController.seekBackward();
                    break;
                }
                // Analytics reads currentPlayingSongMedia before PlayerController.onCompletion
                // runs; without a current song, only onCompletion is called.
                case "com.raldebex.app.service.action.player.completion": {
                    Log.d(TAG, "onStartCommand: flag-ACTION_PLAYER_COMPLETION");

                    if (PlayerController.Player.currentPlayingSongMedia != null) {
                        NVAnalytics.Companion.getSharedInstance()
                                .onSongMediaFinishedPlaying(this, PlayerController.Player.currentPlayingSongMedia);
                    }

                    PlayerController.onCompletion(this);
                    break;
                }
                // A non-empty token from KEY_EXTRA_TOKEN is sent by AsyncSendToken through
                // ExecutorUtils.startAsyncTask. An absent or empty token is dropped.
                case "com.raldebex.app.service.action.firebase.token": {
                    Log.d(TAG, "onStartCommand: flag-ACTION_FIREBASE_TOKEN");
                    String token = intent.getStringExtra("KEY_EXTRA_TOKEN");
                    if (!TextUtils.isEmpty(token)) {
                        ExecutorUtils.startAsyncTask(new AsyncSendToken(this, token));
                    }
                    break;
                }
                //book start
                case "com.raldebex.app.service.action.book.play": {
                    Log.d(TAG, "onStartCommand: flag-ACTION_BOOK_PLAY");

                    // Starts a book episode. If the book player is already playing as the current
                    // module, its current book and episode first go through
                    // BookController.bookPaused, just as with an explicit pause.
                    if (BookPlayerController.isPlaying()) {
                        if (CorePlayerModuleController.getCurrentPlayingModule(this) == PlayingModule.BOOK_PLAYER) {
                            BookController.bookPaused(this,
                                    BookPlayerController.Player.currentPlayingBook,
                                    BookPlayerController.Player.currentPlayingBookEpisode);
                        }
                    }

                    // The module switch and the song and radio pauses happen before parsing, so
                    // they take effect even if the extras prove unusable.
                    CorePlayerModuleController.changeCurrentPlayingModule(this, PlayingModule.BOOK_PLAYER);
                    AppController.playerPause(this);
                    AppController.radioPlayerPause(this);

                    // KEY_EXTRA_BOOK and KEY_EXTRA_BOOK_EPISODE hold JSON. Two booleans, both
                    // false by default, choose whether each is parsed as the offline type or the
                    // base type.
                    String jsonBookEpisode = intent.getStringExtra("KEY_EXTRA_BOOK_EPISODE");
                    String jsonBookBase = intent.getStringExtra("KEY_EXTRA_BOOK");
                    boolean isOffline = intent.getBooleanExtra("KEY_EXTRA_BOOK_OFFLINE", false);
                    boolean isOfflineEpisode = intent.getBooleanExtra("KEY_EXTRA_BOOK_EPISODE_OFFLINE", false);

                    BookBase book;
                    if (isOffline) {
                        book = BookOffline.getFromJson(jsonBookBase);
                    } else {
                        book = BookBase.getFromJson(jsonBookBase);
                    }
                    // A book that cannot be parsed ends the case with the other players paused and
                    // nothing started.
                    if (book == null) {
                        break;
                    }

                    // Episode and start position are resolved in three steps. First, a given
                    // episode has its start position chosen by BookController. Second, with no
                    // episode extra, BookController chooses both episode and position. Third, a
                    // still-null episode falls back to the first in the list. Example: no episode
                    // extra and a null pair give episode 0 at position 0.
                    BookEpisodeBase bookEpisode = null;
                    int currentStartPosition = 0;
                    if (!TextUtils.isEmpty(jsonBookEpisode)) {
                        Log.d(TAG, "onStartCommand: flag-01");
                        if (isOfflineEpisode) {
                            bookEpisode = BookOfflineEpisode.getFromJson(jsonBookEpisode);
                        } else {
                            bookEpisode = BookEpisodeBase.getFromJson(jsonBookEpisode);
                        }
                        if (bookEpisode != null) {
                            Log.d(TAG, "onStartCommand: flag-01.1");
                            // An episode extra that fails to parse leaves bookEpisode null and
                            // position 0, so the first-episode fallback below applies.
                            currentStartPosition = BookController.chooseOngoingOrDefault(this, book, bookEpisode);
                        }


                    } else {
                        Log.d(TAG, "onStartCommand: flag-02");
                        Pair<BookEpisodeBase, Integer> completeBookEpisode = BookController.chooseOngoingOrDefault(this, book);
                        if (completeBookEpisode != null) {
                            bookEpisode = completeBookEpisode.first;
                            currentStartPosition = completeBookEpisode.second;
                        }
                    }

                    // currentStartPosition keeps its value, which is 0 unless a pair came back
                    // with a null episode. An empty episode list throws here, and the outer catch
                    // reports it to Firebase.
                    if (bookEpisode == null) {
                        Log.d(TAG, "onStartCommand: flag-03");
                        bookEpisode = book.getEpisodeList().get(0);
                    }

                    Log.d(TAG, "onStartCommand: flag-ACTION_BOOK_PLAY:\n" + bookEpisode.getJson());
                    // Playback starts before EVENT_BOOK_PLAY is posted and before the session and
                    // notification are rebuilt. The notification gets a clone() of the episode.
                    BookPlayerController.play(this, book, bookEpisode, currentStartPosition);

                    EventBus.getDefault().post(
                            new EventBusEvent(
                                    EventBusEvent.EventType.EVENT_BOOK_PLAY,
                                    bookEpisode,
                                    book

                            )
                    );

                    try {
                        updateMediaSession(bookEpisode, book, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        NotificationController.create(bookEpisode.clone(), book, mediaSession, this, this, true, false, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                }
                // Pauses the book player and posts EVENT_BOOK_PAUSE before checking the current
                // book and episode; if either is null, nothing else happens.
                case "com.raldebex.app.service.action.book.pause": {
                    Log.d(TAG, "onStartCommand: flag-ACTION_BOOK_PAUSE");
                    BookPlayerController.pause();

                    BookBase bookBase = BookPlayerController.Player.currentPlayingBook;
                    BookEpisodeBase bookEpisodeBase = BookPlayerController.Player.currentPlayingBookEpisode;

                    EventBus.getDefault().post(
                            new EventBusEvent(
                                    EventBusEvent.EventType.EVENT_BOOK_PAUSE
                            )

                    );

                    if (bookBase == null) {
                        break;
                    }
                    if (bookEpisodeBase == null) {
                        break;
                    }

                    // The session is redrawn only when the book player is the current module. The
                    // notification and BookController.bookPaused below run in every module.
                    if (CorePlayerModuleController.getCurrentPlayingModule(this) == PlayingModule.BOOK_PLAYER) {
                        try {
                            updateMediaSession(bookEpisodeBase, bookBase, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        NotificationController.create(bookEpisodeBase, bookBase, mediaSession, this, this, false, true, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    BookController.bookPaused(this, bookBase, bookEpisodeBase);

                    break;
                }
                // Makes the book player current and pauses the song and radio players before
                // resuming. It then posts EVENT_BOOK_RESUME.
                case "com.raldebex.app.service.action.book.resume": {
                    Log.d(TAG, "onStartCommand: flag-ACTION_BOOK_RESUME");

                    CorePlayerModuleController.changeCurrentPlayingModule(this, PlayingModule.BOOK_PLAYER);
                    AppController.playerPause(this);
                    AppController.radioPlayerPause(this);

                    BookPlayerController.resume(this);

                    BookBase bookBase = BookPlayerController.Player.currentPlayingBook;
                    BookEpisodeBase bookEpisodeBase = BookPlayerController.Player.currentPlayingBookEpisode;

                    EventBus.getDefault().post(
                            new EventBusEvent(
                                    EventBusEvent.EventType.EVENT_BOOK_RESUME
                            )

                    );

                    // Session and notification are rebuilt as playing only when both a current
                    // book and a current episode exist.
                    if (bookBase == null) {
                        break;
                    }
                    if (bookEpisodeBase == null) {
                        break;
                    }

                    try {
                        updateMediaSession(bookEpisodeBase, bookBase, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        NotificationController.create(bookEpisodeBase, bookBase, mediaSession, this, this, true, true, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                }
                // Absolute book seek with the same -1 default as the song seek: a missing or
                // negative POSITION is ignored. EVENT_BOOK_REFRESH carries no payload.
                case "com.raldebex.app.service.action.book.seek": {
                    Log.d(TAG, "onStartCommand: flag-ACTION_BOOK_SEEK");

                    int position = intent.getIntExtra("POSITION", -1);
                    if (position < 0) {
                        break;
                    }
                    BookPlayerController.seekTo(position);
                    EventBus.getDefault().post(
                            new EventBusEvent(
                                    EventBusEvent.EventType.EVENT_BOOK_REFRESH
                            )
                    );
                    break;
                }
                // Relative book seeks post the same payload-free refresh event after delegating to
                // BookPlayerController.
                case "com.raldebex.app.service.action.book.seek.forward": {
                    Log.d(TAG, "onStartCommand: flag-ACTION_BOOK_SEEK_FORWARD");
                    BookPlayerController.seekForward();
                    EventBus.getDefault().post(
                            new EventBusEvent(EventBusEvent.EventType.EVENT_BOOK_REFRESH)
                    );
                    break;
                }
                case "com.raldebex.app.service.action.book.seek.backward": {
                    Log.d(TAG, "onStartCommand: flag-ACTION_BOOK_SEEK_BACKWARD");
                    BookPlayerController.seekBackward();
                    EventBus.getDefault().post(
                            new EventBusEvent(EventBusEvent.EventType.EVENT_BOOK_REFRESH)
                    );
                    break;
                }
                // EVENT_BOOK_CLOSE goes out first. The current book and episode are read before
                // BookPlayerController.close(), so bookPaused receives them when both exist.
                // Notifications are cancelled in between.
                case "com.raldebex.app.service.action.book.close": {
                    Log.d(TAG, "onStartCommand: flag-ACTION_BOOK_CLOSE");
                    EventBus.getDefault().post(
                            new EventBusEvent(EventBusEvent.EventType.EVENT_BOOK_CLOSE)
                    );

                    BookBase bookBase = BookPlayerController.Player.currentPlayingBook;
                    BookEpisodeBase bookEpisodeBase = BookPlayerController.Player.currentPlayingBookEpisode;
                    try {
                        NotificationController.cancelAll(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (bookBase != null && bookEpisodeBase != null) {
                        BookController.bookPaused(this, bookBase, bookEpisodeBase);
                    }
                    BookPlayerController.close();

                    break;
                }
                // Episode end: EVENT_BOOK_COMPLETION is posted first. Then, when a current book
                // and episode exist, BookController.bookEpisodeCompleted runs.
                case "com.raldebex.app.service.action.book.episode.completion": {
                    Log.d(TAG, "onStartCommand: flag-ACTION_BOOK_EPISODE_COMPLETION");

                    EventBus.getDefault().post(
                            new EventBusEvent(
                                    EventBusEvent.EventType.EVENT_BOOK_COMPLETION
                            )
                    );

                    BookBase bookBase = BookPlayerController.Player.currentPlayingBook;
                    BookEpisodeBase bookEpisodeBase = BookPlayerController.Player.currentPlayingBookEpisode;

                    if (bookBase == null) {
                        break;
                    }
                    if (bookEpisodeBase == null) {
                        break;
                    }

                    BookController.bookEpisodeCompleted(this, bookBase, bookEpisodeBase);

                    // The notification is rebuilt with false for its first flag, as in the pause
                    // case, and only while the book player is still the current module.
                    if (CorePlayerModuleController.getCurrentPlayingModule(this) == PlayingModule.BOOK_PLAYER) {
                        try {
                            NotificationController.create(bookEpisodeBase, bookBase, mediaSession, this, this, false, false, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                }
            }

        } catch (Exception e) {
            // An exception escaping a case skips that case's remaining steps; it is printed and
            // sent to Firebase through ErrorController.
            e.printStackTrace();
            ErrorController.reportError2Firebase(e, this);
        }

        // Every path, including the early returns, reports START_NOT_STICKY.
        return ON_START_COMMAND_RESULT;
    }
}
