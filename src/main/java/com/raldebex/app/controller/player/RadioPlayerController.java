/*
 * Static controller for a streaming radio player, with all state held in static fields shared
 * across calls. play lazily creates one MediaPlayer, resets it, sets the stream URL and prepares
 * it asynchronously. The prepared listener starts playback only if IS_PREPARING is still true, so
 * a pause during buffering cancels the start. play also arms a self-renewing 10-second timer. Each
 * tick fetches a song list in the background, replaces the shared playlist and, while the timer is
 * active, updates the current song and posts a refresh event.
 */
package com.raldebex.app.controller.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.RadioMediaController;
import com.raldebex.app.controller.persist.PreferencesController;
import com.raldebex.app.eventbus.EventBusEvent;
import com.raldebex.app.eventbus.EventRadioRefreshData;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.service.ServiceMain;

import ir.dranenix.logger.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class RadioPlayerController {

    private static final String TAG = RadioPlayerController.class.getSimpleName();

    /*RadioPlayerController Constants*/
    private static final int TIMER_DELAY_MS = 10 * 1000;


    /**
     * Read by postEvents and passed to AppController.radioPlayerRefresh; nothing in this class
     * assigns it, so callers must set it before refreshes post events.
     */
    public static Context context = null;


    /*RadioPlayer Attributes*/
    private static boolean IS_PREPARING = false;
    /**
     * IS_LOADING stops refreshRadioData from starting a second background load while one runs; the
     * task clears it in its finally block.
     */
    private static boolean IS_LOADING = false;

    /*Timer Attributes*/
    private static boolean isActivated = false;
    /**
     * Holds the pending refresh timer; activateTimer replaces it and deactivateTimer cancels and
     * nulls it. isActivated is set alongside, so a task already running can see that refreshing
     * was stopped.
     */
    private static Timer timerMain = null;


    /*This block holds the Android MediaPlayer and the current song*/
    public static class Player {
        /**
         * Created on the first play call and reused afterwards; each later play resets this
         * instance instead of making a new one.
         */
        public static MediaPlayer mediaPlayer = null;
        /**
         * Set to the first playlist entry by play and by each active refresh, and sent in the
         * refresh event.
         */
        public static SongMedia currentPlayingSongMedia = null;
    }


    /*This block holds the tools and listeners to help interact app with Player*/
    private static class Tools {
        private static void gainAudioFocus(Context context) {
            AudioManager audioManager = (AudioManager)
                    context.getSystemService(Context.AUDIO_SERVICE);//getting system audiomanager
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(
                    AudioAttributes.CONTENT_TYPE_MUSIC).build();
            AudioFocusRequest audioFocusRequest =
                    new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                            .setOnAudioFocusChangeListener(ON_AUDIO_FOCUS_CHANGE_LISTENER)
                            .setAudioAttributes(audioAttributes)
                            .build();
        }

        /**
         * Reads the preferred quality from preferences and delegates to the overload below.
         */
        private static String getSongUrlAccordingly(SongMedia songMedia, Context context) {
            return getSongUrlAccordingly(songMedia, PreferencesController.getSongQuality(context));
        }

        /**
         * Picks the link for the requested quality and falls back to the other one when it is null
         * or empty. For example, LQ with an empty LQ link returns the HQ link, and a null song or
         * quality returns null.
         */
        private static String getSongUrlAccordingly(SongMedia songMedia, SongMedia.SongQuality songQuality) {
            String songUrl = null;
            if (songMedia == null || songQuality == null) return songUrl;
            if (songQuality.equals(SongMedia.SongQuality.LQ)) {
                songUrl = songMedia.getLQLink();
                if (songUrl == null || TextUtils.isEmpty(songUrl))
                    songUrl = songMedia.getHQLink();
            } else {
                songUrl = songMedia.getHQLink();
                if (songUrl == null || TextUtils.isEmpty(songUrl))
                    songUrl = songMedia.getLQLink();
            }
            return songUrl;
        }

        /*region Listeners*/
        private static final AudioManager.OnAudioFocusChangeListener ON_AUDIO_FOCUS_CHANGE_LISTENER = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                Log.d(TAG, "onAudioFocusChange: flag-00");
            }
        };

        private static final MediaPlayer.OnPreparedListener ON_PREPARED_LISTENER = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.d(TAG, "onPrepared: flag-00");
                // IS_PREPARING stays true from play until this callback; if pause cleared it
                // meanwhile, the prepared stream is left unstarted.
                if (!IS_PREPARING) return;
                IS_PREPARING = false;
                mp.start();
            }
        };

        private static final MediaPlayer.OnErrorListener ON_ERROR_LISTENER = new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.d(TAG, "onError: flag-00");
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // an OnCompletionListener; clearing the flag makes isPlaying report false.
                IS_PREPARING = false;
                return true;
            }
        };

        private static final MediaPlayer.OnSeekCompleteListener ON_SEEK_COMPLETE_LISTENER = new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                Log.d(TAG, "onSeekComplete: flag-00");
            }
        };

        private static final MediaPlayer.OnInfoListener ON_INFO_LISTENER = new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                Log.d(TAG, "onInfo: flag-00");
                // Returning false leaves the info event unhandled; it is only logged.
                return false;
            }
        };
        /*endregion*/
    }


    /*Playlist Holder*/
    public static class Playlist {
        private final static List<SongMedia> songMediaPlaylist = new ArrayList<>();

        public static void replacePlaylist(List<SongMedia> songMediaList) {
            // A null list is ignored and keeps the old playlist; otherwise the held list is
            // cleared and refilled in place, so the object returned by getSongMediaPlaylist stays
            // the same.
            if (songMediaList == null) return;
            try {
                Playlist.songMediaPlaylist.clear();
                Playlist.songMediaPlaylist.addAll(songMediaList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static List<SongMedia> getSongMediaPlaylist() {
            // Returns the held list itself, not a copy, so callers see later replacements.
            return songMediaPlaylist;
        }
    }


    /*region RadioPlayerController Methods*/
    public static void play(final Context context, String streamURL) {

        // Audio focus is requested through ServiceMain first; the player and its listeners are
        // then built only if none exists yet.
        Log.d(TAG, "play: flag-00");

        ServiceMain.requestAudioFocusAuto();

        if (Player.mediaPlayer == null) {
            Log.d(TAG, "play: flag-01");
            /*Activating Player and its listeners*/
            Player.mediaPlayer = new MediaPlayer();
            Player.mediaPlayer.setOnPreparedListener(Tools.ON_PREPARED_LISTENER);
            Player.mediaPlayer.setLooping(false);
            Player.mediaPlayer.setOnErrorListener(Tools.ON_ERROR_LISTENER);
            Player.mediaPlayer.setOnSeekCompleteListener(Tools.ON_SEEK_COMPLETE_LISTENER);
            Player.mediaPlayer.setOnInfoListener(Tools.ON_INFO_LISTENER);
        }

        try {
            Log.d(TAG, "play: flag-002");
            // reset returns the player to the idle state that setDataSource needs when an earlier
            // stream was already prepared or playing.
            Player.mediaPlayer.reset();

            Log.d(TAG, "play: flag-02");

            Log.d(TAG, "play: flag-03-dataSourceUrl:    " + streamURL);
            Player.mediaPlayer.setDataSource(streamURL);

            // prepare music
            IS_PREPARING = true;
            // IS_PREPARING is set before prepareAsync so the prepared callback sees it. IS_LOADING
            // is cleared here too, so a refresh can start right after play.
            IS_LOADING = false;

            // Returns at once; playback begins in ON_PREPARED_LISTENER once buffering is done.
            Player.mediaPlayer.prepareAsync();

            // Takes the head of the current playlist as the playing song; an empty playlist keeps
            // the previous value.
            if(Playlist.getSongMediaPlaylist().size() > 0)
                Player.currentPlayingSongMedia = Playlist.getSongMediaPlaylist().get(0);

            // Starts the refresh cycle. An exception earlier in the block, such as from
            // setDataSource, is only logged and leaves the timer unstarted.
            activateTimer();
        } catch (Exception e) {
            Log.d(TAG, "play: flag-03");
            e.printStackTrace();
        }
    }

    public static void pause() {
        if (Player.mediaPlayer == null) return;
        try {
            // Stopping the timer first means no refresh events are posted while paused.
            deactivateTimer();
            // While still preparing, only the flag is cleared instead of calling pause on a player
            // that is not yet prepared; onPrepared then skips start.
            if (IS_PREPARING) {
                IS_PREPARING = false;
                return;
            }
            Player.mediaPlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void refreshRadioData() {
        try {
            // Runs one refresh on the AsyncTask thread pool. A null list from RadioMediaController
            // leaves the playlist and current song unchanged.
            if(IS_LOADING) return;
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    try {
                        IS_LOADING = true;
                        List<SongMedia> songMediaList = RadioMediaController.getCompletedSongMediaList();
                        if(songMediaList == null) return null;
                        Playlist.replacePlaylist(songMediaList);
                        // After stopRefreshing or pause the playlist is still replaced, but the
                        // current song is not changed and no event is posted.
                        if(isActivated) {
                            if(songMediaList.size() > 0)
                                Player.currentPlayingSongMedia = songMediaList.get(0);
                            postEvents();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        IS_LOADING = false;
                    }
                    return null;
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*endregion*/


    /*region Timer>>> Controlling Refreshing Obj*/
    private synchronized static void activateTimer() {
        // Any previous timer is cancelled before a new one is made, so repeated calls do not stack
        // timers.
        deactivateTimer();
        try {
            isActivated = true;
            timerMain = new Timer();
            // One-shot task: after 10,000 ms it refreshes and then calls activateTimer again,
            // which cancels this timer and schedules a fresh one, giving a refresh about every ten
            // seconds until deactivated.
            timerMain.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Ends the chain if deactivateTimer ran after this task was queued.
                    if (timerMain == null || !isActivated) return;
                    refreshRadioData();
                    activateTimer();
                }
            }, TIMER_DELAY_MS);
        } catch (Exception e) {
            e.printStackTrace();
            // Marks refreshing inactive when scheduling fails, so refreshRadioData skips event
            // posting.
            isActivated = false;
        }
    }

    private static void deactivateTimer() {
        // Cleared before the null check so a running task or refresh sees the stop even when no
        // timer exists.
        isActivated = false;
        if(timerMain == null) return;
        try {
            // purge drops cancelled tasks from the queue and cancel ends the timer after any task
            // already running; then the reference is released.
            timerMain.purge();
            timerMain.cancel();
            timerMain = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*endregion*/


    /*region Normal>>> Controlling Refreshing Obj*/
    public static void startRefreshing() {
        activateTimer();
    }

    public static void stopRefreshing() {
        deactivateTimer();
    }
    /*endregion*/


    /*region EventBus Methods*/
    private static void postEvents() {
        try {

            // Posts the current song and the live playlist on the default EventBus, then notifies
            // AppController with the static context.
            EventBus.getDefault().post(new EventBusEvent(EventBusEvent.EventType.EVENT_RADIO_REFRESH,
                    new EventRadioRefreshData(Player.currentPlayingSongMedia,
                            Playlist.getSongMediaPlaylist())));

            AppController.radioPlayerRefresh(context);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*endregion*/


    public static SongMedia getNowPlayingSongMedia() {
        // Comes from RadioMediaController, not from Player.currentPlayingSongMedia, so the two can
        // differ.
        return RadioMediaController.getNowPlayingSongMedia();
    }

    public static boolean isPlaying() {
        if (Player.mediaPlayer == null) return false;
        // A stream still buffering counts as playing, so callers see a started state as soon as
        // play is called.
        return (Player.mediaPlayer.isPlaying() || IS_PREPARING);
    }
}
