/*
 * Drives one shared music player and its play queue, all held in static fields. play creates the
 * NVPlayerMusicPlayer once, resets it, and resolves the song's URL asynchronously. On the main
 * looper it then sets the data source and starts a one-second timer that posts progress refresh
 * events and per-second analytics while audio is playing. PlaylistManager keeps the current song
 * at index 0; next, previous and index jumps rotate the list and pass the new head to
 * AppController.playerPlay. Player completion goes to AppController.playerCompletion, and
 * onCompletion here replays or advances depending on the repeat preference.
 */
package com.raldebex.app.controller.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;

import com.raldebex.app.analytics.NVAnalytics;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.error.ErrorController;
import com.raldebex.app.controller.persist.MediaPlayerPreloadController;
import com.raldebex.app.controller.persist.PreferencesController;
import com.raldebex.app.eventbus.EventBusEvent;
import com.raldebex.app.eventbus.EventRefreshData;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.player.NVPlayerMusicPlayer;
import com.raldebex.app.player.interfaces.NVAudioPlayerBaseDelegate;
import com.raldebex.app.player.parent.NVAudioPlayerBase;
import com.raldebex.app.raw_data.json.GsonManager;
import com.raldebex.app.service.ServiceMain;
import com.raldebex.app.utils.Utility;

import ir.dranenix.executor_support.ExecutorUtils;
import ir.dranenix.logger.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class PlayerController {
    // region Static
    static final int POSITION_UNKNOWN = -1;
    /**
     * Returned by getIndexOfSongMediaInPlaylist when the song is null or not in the queue.
     */
    public static final int INDEX_UNKNOWN = -1;
    public static final String KEY_EXTRA_MEDIA = "MEDIA";
    public static final String KEY_EXTRA_POSITION = "POSITION";
    private static final String TAG = "PlayerController";
    /**
     * Delay of each one-shot timer task; the task reschedules itself, so progress events arrive
     * roughly once a second.
     */
    private static final int TIMER_DELAY_MS = 1000;
    /**
     * Step in milliseconds for seekFroward and seekBackward.
     */
    private static final int SEEK_AMOUNT = 500;
    /**
     * Replaced by a new Timer on every tick; deactivateTimer sets it to null, which also stops the
     * self-rescheduling.
     */
    private static Timer timerMain;
    // endregion

    public static void start() {
    }

    /**
     * Always requests audio focus first, then reuses the one player instance, so the delegate
     * below keeps the context from the first call that created it.
     */
    public static void play(final Context context, SongMedia songMedia) {
        Log.d(TAG, "play: flag-00: songMedia:\n" + GsonManager.gsonDefault.toJson(songMedia));
        ServiceMain.requestAudioFocusAuto();
        Log.d(TAG, "play: flag-P00");
        if (Player.mediaPlayer == null) {
            Log.d(TAG, "play: flag-01");
            Player.mediaPlayer = new NVPlayerMusicPlayer(context, new NVAudioPlayerBaseDelegate() {
                @Override
                public void onPrepared(NVAudioPlayerBase audioPlayer) {
                    // Whether a prepared song starts playing is decided by the auto-play
                    // preference, not by the caller.
                    if (PreferencesController.getSongAutoPlay(context)) {
                        Player.mediaPlayer.play();
                    } else {
                        Player.mediaPlayer.pause();
                    }
                    // Preloading of neighbouring queue items starts only after the current song is
                    // prepared.
                    PlaylistManager.prefetchPreloadAuto(context);
                }


                @Override
                public void onCompletion(NVAudioPlayerBase audioPlayer) {
                    Log.d(TAG, "onCompletion: flag-00");
                    AppController.playerCompletion(context);
                }


                @Override
                public void onError(NVAudioPlayerBase audioPlayer, Throwable throwable) {
                    android.util.Log.e(TAG, "onError: ", throwable);
                    ErrorController.reportError2Firebase(throwable, context);
                }
            });
        }
        try {
            Log.d(TAG, "play: flag-002");


            Log.d(TAG, "play: flag-004");
            // Reset comes before the new song is recorded, so whatever was loaded stops before the
            // asynchronous URL lookup starts.
            Player.mediaPlayer.reset();
            Player.currentPlayingSongMedia = songMedia;

            Log.d(TAG, "play: flag-02");
            songMedia.getPlayableSongUrlAccordinglyAsync(context, dataSourceUrl ->
                    ExecutorUtils.tryRunOnMainLooper(() -> {
                        // An empty URL leaves the player reset and the timer not started.
                        if (TextUtils.isEmpty(dataSourceUrl)) return;
                        // Identity check drops a late URL result when another play call has
                        // changed the current song in the meantime, so an earlier song cannot
                        // overwrite the newer one.
                        if (Player.currentPlayingSongMedia != songMedia) return;
                        Log.d(TAG, "play: flag-03-dataSourceUrl:    " + dataSourceUrl);
                        if (Player.currentPlayingSongMedia != null) {
                            // The duration listener reads currentPlayingSongMedia when it fires,
                            // not when it is set, so it reports against whatever song is current
                            // at that moment.
                            Player.mediaPlayer.setMediaDurationListener(duration -> NVAnalytics.Companion
                                    .getSharedInstance()
                                    .onSongMediaDurationUpdated(context,
                                            Player.currentPlayingSongMedia, duration));
                        }
                        Player.mediaPlayer.setDataSource(dataSourceUrl, true);
                        activateTimer();
                    })
            );
        } catch (Exception e) {
            Log.d(TAG, "play: flag-03");
            e.printStackTrace();
        }
    }


    /**
     * Synchronized because the timer thread calls this again on each tick while play and resume
     * call it from other threads; cancelling first ensures only one pending tick exists.
     */
    private static synchronized void activateTimer() {
        PlayerController.deactivateTimer();
        try {
            timerMain = new Timer();
            timerMain.schedule(new TimerTask() {
                @Override
                public void run() {
                    // A null timer means deactivateTimer ran after this tick was scheduled, so the
                    // tick neither posts nor reschedules.
                    if (timerMain != null && Player.mediaPlayer != null) {
                        // The event work runs on the player's handler rather than the Timer
                        // thread.
                        Player.mediaPlayer.postOnPlayerHandler(PlayerController::postEvents);
                        activateTimer();
                    }
                }
            }, TIMER_DELAY_MS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static void deactivateTimer() {

        if (timerMain == null) return;

        try {
            timerMain.purge();
            timerMain.cancel();
            timerMain = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is posted while paused. When playing, one refresh event carries duration and
     * position in milliseconds, and analytics counts one more second per tick.
     */
    private static void postEvents() {
        try {
            if (isPlaying()) {
                EventBus.getDefault().post(new EventBusEvent(EventBusEvent.EventType.EVENT_REFRESH, new EventRefreshData(
                        Player.getCurrentSongMediaDuration(), Player.getCurrentPosition())

                ));
                if (Player.currentPlayingSongMedia != null) {
                    NVAnalytics.Companion
                            .getSharedInstance()
                            .onSongMediaPlayed1MoreSecond(Player.currentPlayingSongMedia);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only REPEAT_ONE replays the current song; REPEAT_ALL and NONE both advance with next.
     */
    public static void onCompletion(Context context) {
        if (PreferencesController.getRepeatOne(context).equals(RepeatMode.REPEAT_ONE)) {
            PlayerController.play(context, Player.currentPlayingSongMedia);
        } else {
            PlayerController.next(context);
        }
    }


    public static void pause() {

        if (Player.mediaPlayer == null) return;
        try {

            Player.mediaPlayer.pause();
            // Stopping the timer here ends progress events until resume or play starts it again.
            PlayerController.deactivateTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void resume(Context context) {
        // After stop clears the current song, resume does nothing.
        if (Player.currentPlayingSongMedia == null) return;

        // If no player was ever created, resume goes through play, which builds the player and
        // loads the song.
        if (Player.mediaPlayer == null) {
            PlayerController.play(context, Player.currentPlayingSongMedia);
        } else {
            ServiceMain.requestAudioFocusAuto();
            Player.mediaPlayer.play();
            activateTimer();
        }
    }


    /**
     * Rotates the queue left so the old head goes to the tail, e.g. [A,B,C] becomes [B,C,A]. With
     * shuffle on, an element at a random index between 0 and size-1 is then moved to the front.
     */
    public static void next(Context context) {
        Log.d(TAG, "next: flag-00");
        if (PlaylistManager.songMediaPlayList.size() == 0) return;
        PlaylistManager.songMediaPlayList.add(PlaylistManager.songMediaPlayList.remove(0));
        if (PreferencesController.getShuffle(context)) {
            SongMedia songMedia = PlaylistManager.songMediaPlayList.remove(Utility.generateRandomNumberFromTo(0, PlaylistManager.songMediaPlayList.size() - 1));
            PlaylistManager.songMediaPlayList.add(0, songMedia);
        }

        Player.currentPlayingSongMedia = PlaylistManager.songMediaPlayList.get(0);
        AppController.playerPlay(context, Player.currentPlayingSongMedia, PlaylistManager.isInPlaylist());
    }


    /**
     * Rotates the queue right so the last element becomes current, e.g. [A,B,C] becomes [C,A,B];
     * this undoes one non-shuffled next.
     */
    public static void previous(Context context) {
        if (PlaylistManager.songMediaPlayList.size() == 0) return;
        PlaylistManager.songMediaPlayList.add(0, PlaylistManager.songMediaPlayList.remove(PlaylistManager.songMediaPlayList.size() - 1));

        Player.currentPlayingSongMedia = PlaylistManager.songMediaPlayList.get(0);
        AppController.playerPlay(context, Player.currentPlayingSongMedia, PlaylistManager.isInPlaylist());
    }


    public static void seekTo(int milis) {
        // Negative positions are ignored, which is how seekBackward near the start becomes a
        // no-op.
        if (milis >= 0) {
            if (Player.mediaPlayer != null) {
                Player.mediaPlayer.seekTo(milis);
            }
        }
    }


    public static boolean isPlaying() {
        if (Player.mediaPlayer == null) return false;
        return Player.mediaPlayer.isPlaying();
    }


    /**
     * Clears both the current song and the queue, so a later resume or next has nothing to play.
     */
    public static void stop() {
        Player.currentPlayingSongMedia = null;
        PlaylistManager.songMediaPlayList.clear();
        if (Player.mediaPlayer != null) Player.mediaPlayer.stop();
        PlayerController.deactivateTimer();
    }


    /**
     * No upper bound is checked here; the target is the current position plus 500 ms.
     */
    public static void seekFroward() {
        int positionMin = Player.getCurrentPosition();
        positionMin += SEEK_AMOUNT;
        PlayerController.seekTo(positionMin);
    }


    /**
     * At position 300 the target is -200, which seekTo ignores, so the player does not move.
     */
    public static void seekBackward() {
        int positionMin = Player.getCurrentPosition();
        positionMin -= SEEK_AMOUNT;
        PlayerController.seekTo(positionMin);
    }


    public static void close() {
        PlayerController.deactivateTimer();
    }


    /**
     * Shared player state read by the controller, the timer and the playlist code.
     */
    public static class Player {
        public static NVPlayerMusicPlayer mediaPlayer = null;
        public static SongMedia currentPlayingSongMedia;


        /**
         * Returns 0 when there is no player or the player throws, so callers always get a number.
         */
        public static int getCurrentPosition() {
            if (Player.mediaPlayer == null) return 0;
            try {
                return Player.mediaPlayer.getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }


        /**
         * Duration is reported only when a song is current as well as a player existing; otherwise
         * 0.
         */
        public static int getCurrentSongMediaDuration() {
            if (currentPlayingSongMedia != null && mediaPlayer != null) {
                return mediaPlayer.getDuration();
            } else {
                return 0;
            }
        }

    }

    private static class Tools {
        private static final AudioManager.OnAudioFocusChangeListener ON_AUDIO_FOCUS_CHANGE_LISTENER = new AudioManager.OnAudioFocusChangeListener() {

            @Override
            public void onAudioFocusChange(int focusChange) {
                Log.d(TAG, "onAudioFocusChange: flag-00");
            }
        };


        // Builds a focus request but does not submit it to the AudioManager.
        private static void gainAudioFocus(Context context) {
            // AudioFocusRequest exists only from API 26, so older devices return at once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
            AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            AudioAttributes mAudioAttributes =
                    new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build();
            AudioFocusRequest audioFocusRequest =
                    new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                            .setOnAudioFocusChangeListener(ON_AUDIO_FOCUS_CHANGE_LISTENER)
                            .setAudioAttributes(mAudioAttributes)
                            .build();
        }
    }


    /**
     * The queue's invariant is that index 0 holds the current song; the moves in next, previous
     * and shiftSongMediaListTillPeekIndex keep it.
     */
    public static class PlaylistManager {


        /**
         * Passed on to AppController.playerPlay on every move through the queue.
         */
        static boolean isInPlaylist = false;

        static boolean isInRelateds = false;


        public static List<SongMedia> songMediaPlayList = new ArrayList<>();


        public static int getPlaylistSize() {
            if (songMediaPlayList == null) return 0;
            return songMediaPlayList.size();
        }

        public static void clearList() {
            songMediaPlayList.clear();
        }


        public static void addToQueue(SongMedia songMedia) {

            // Inserting at index 1 on an empty list would throw IndexOutOfBoundsException, so the
            // call is ignored; with one or more items the song plays right after the current one.
            if (songMediaPlayList.size() == 0) return;

            songMediaPlayList.add(1, songMedia);//0 is current
        }


        /**
         * Matches by post id, not by object equality.
         */
        public static boolean containsSongMedia(SongMedia songMedia) {
            for (SongMedia playlistSongMedia : songMediaPlayList) {
                if (playlistSongMedia.equalsByPostId(songMedia)) return true;
            }
            return false;
        }


        public static int getIndexOfSongMediaInPlaylist(SongMedia songMedia) {

            if (songMedia == null) return INDEX_UNKNOWN;

            for (int i = 0; i < songMediaPlayList.size(); i++) {

                if (songMedia.equalsByPostId(songMediaPlayList.get(i))) {
                    return i;
                }
            }

            return INDEX_UNKNOWN;
        }


        public static int getPlaylistItemsCount() {
            if (songMediaPlayList == null) return 0;
            return songMediaPlayList.size();
        }


        /**
         * Keeps the current song at index 0 and appends the rest, skipping entries equal to it,
         * e.g. current B with [A,B,C] gives [B,A,C].
         */
        public static void replacePlaylistSongMediasAuto(List<SongMedia> songMedias) {

            PlaylistManager.songMediaPlayList.clear();
            if (Player.currentPlayingSongMedia != null) {
                PlaylistManager.songMediaPlayList.add(Player.currentPlayingSongMedia);
            }

            for (int i = 0; i < songMedias.size(); i++) {
                SongMedia songMedia = songMedias.get(i);
                if (!songMedia.equals(Player.currentPlayingSongMedia)) {
                    PlaylistManager.songMediaPlayList.add(songMedia);
                }

            }
        }


        /**
         * Unlike the method above, this keeps no current song at the front; the new list's first
         * item becomes index 0.
         */
        public static void replaceWholePlaylistWithSongMedias(List<SongMedia> songMediaList) {
            PlaylistManager.songMediaPlayList.clear();
            PlaylistManager.songMediaPlayList.addAll(songMediaList);
        }


        public static void playSongMediaWithIndexInPlaylistShift(Context context, int indexOfPlaylist) {
            Log.d(TAG, "playSongMediaWithIndexOfPlaylist: flag-00-index:    " + indexOfPlaylist);
            Log.d(TAG, "playSongMediaWithIndexOfPlaylist: flag-00-playlistSize:    " + songMediaPlayList.size());
            // Index 0 is already current, so only positive indexes inside the list cause a jump.
            if (indexOfPlaylist <= 0) return;
            if (songMediaPlayList.size() - 1 < indexOfPlaylist) return;

            shiftSongMediaListTillPeekIndex(songMediaPlayList, indexOfPlaylist);
            AppController.playerPlay(context, songMediaPlayList.get(0), isInPlaylist());
        }


        /**
         * Rotates left peekIndexInList times, e.g. [A,B,C,D] with 2 becomes [C,D,A,B], so skipped
         * songs move to the tail instead of being removed.
         */
        public static void shiftSongMediaListTillPeekIndex(List<SongMedia> songMediaList, int peekIndexInList) {
            if (peekIndexInList < 0) return;
            if (songMediaList.size() - 1 < peekIndexInList) return;


            for (int i = 0; i < peekIndexInList; i++) {
                Log.d(TAG, "shiftSongMediaListTillPeekIndex: flag-shifting");
                SongMedia songMedia = songMediaList.remove(0);
                songMediaList.add(songMediaList.size(), songMedia);
            }
        }


        public static void prefetchPreloadAuto(Context context) {
            // Preloads index 1, the song next will play, and, with more than two items, the last
            // item, the one previous will play. With exactly two items both are the same entry, so
            // it is preloaded once.
            if (PlaylistManager.songMediaPlayList.size() <= 1) return;
            MediaPlayerPreloadController.preloadSongMediaPrime(context, PlaylistManager.songMediaPlayList.get(1));

            if (PlaylistManager.songMediaPlayList.size() > 2) {
                MediaPlayerPreloadController.preloadSongMediaPrime(context, PlaylistManager.songMediaPlayList.get(PlaylistManager.songMediaPlayList.size() - 1));
            }

        }


        /**
         * Shallow copy: changing the list does not touch the queue, but the SongMedia objects are
         * shared.
         */
        public static List<SongMedia> getCopyOfPlaylist() {
            return new ArrayList<>(songMediaPlayList);
        }


        /**
         * Returns the live list, so callers' changes alter the queue directly.
         */
        public static List<SongMedia> getSongMediaPlayList() {
            return songMediaPlayList;
        }

        public static boolean isInPlaylist() {
            return isInPlaylist;
        }

        public static void setIsInPlaylist(boolean isInPlaylist) {
            PlaylistManager.isInPlaylist = isInPlaylist;
        }

        public static boolean isInRelateds() {
            return isInRelateds;
        }

        public static void setIsInRelateds(boolean isInRelateds) {
            PlaylistManager.isInRelateds = isInRelateds;
        }
    }


    /**
     * onCompletion only checks for REPEAT_ONE.
     */
    public enum RepeatMode {
        REPEAT_ONE //0
        , REPEAT_ALL//1
        , NONE//2
    }
}
