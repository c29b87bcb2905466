/*
 * Runs audiobook playback through one shared player held in the static fields of Player, together
 * with the book and episode it is playing. A play call replaces that player, resolves the
 * episode's source URL asynchronously and, on the main looper, hands it over and starts a
 * one-second tick. Each tick runs postEvents on the player's handler, which posts a progress
 * refresh while audio plays and checks the sleep timer. When the SleepTimer's time arrives, the
 * tick pauses playback through AppController, clears the timer and posts an arrival event. pause
 * and stop end the tick, and resume restarts it or replays from scratch when no player exists.
 */
package com.raldebex.app.book.controller;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.raldebex.app.book.database.DBOngoingBooks;
import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.book.objects.base.BookEpisodeBase;
import com.raldebex.app.book.objects.offline.BookOfflineEpisode;
import com.raldebex.app.book.objects.ongoing.BookOngoing;
import com.raldebex.app.book.objects.ongoing.BookOngoingEpisode;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.error.ErrorController;
import com.raldebex.app.eventbus.EventBusEvent;
import com.raldebex.app.eventbus.EventRefreshData;
import com.raldebex.app.player.NVPlayerBookPlayer;
import com.raldebex.app.player.interfaces.NVAudioPlayerBaseDelegate;
import com.raldebex.app.player.parent.NVAudioPlayerBase;
import com.raldebex.app.service.ServiceMain;

import ir.dranenix.executor_support.ExecutorUtils;
import ir.dranenix.logger.Log;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class BookPlayerController {

    private static final int TIMER_DELAY_MS = 1000;
    private static final String TAG = "BookPlayerController";
    public static final int INDEX_UNKNOWN = -1;
    public static final String KEY_EXTRA_POSITION = "POSITION";
    static final int POSITION_UNKNOWN = -1;
    static final int POSITION_START_DEFAULT = 0;
    /**
     * Current one-shot timer for the tick; null means no tick is scheduled, and a task that finds
     * it null does not reschedule itself.
     */
    private static Timer timerMain;

    /**
     * Starts at the book's first episode from the beginning, unless the book has an ongoing record
     * with at least one episode, in which case the first ongoing episode resumes at its saved
     * time, cast to int.
     */
    public static void play(final Context context, BookBase book) {
        BookEpisodeBase bookEpisodePlaying = book.getEpisodeList().get(0);

        int startFrom = -1;
        if (book.isInOngoingBooks(context)) {
            BookOngoing bookOngoing = DBOngoingBooks.getBookOngoingForBookBase(context, book);
            if (bookOngoing != null && bookOngoing.getOngoingEpisodeList() != null && bookOngoing.getOngoingEpisodeList().size() > 0) {
                bookEpisodePlaying = bookOngoing.getOngoingEpisodeList().get(0).getEpisode();
                startFrom = (int) bookOngoing.getOngoingEpisodeList().get(0).getTime();
            }
        }
        play(context, book, bookEpisodePlaying, startFrom);
    }

    public static void play(final Context context, BookBase book, BookEpisodeBase episodePlaying) {
        play(context, book, episodePlaying, -1);
    }

    /**
     * A startFrom of 0 or -1 plays from the beginning, because the prepared callback seeks only
     * when the value is above zero.
     */
    public static void play(final Context context, BookBase book, BookEpisodeBase episodePlaying, final int startFrom) {
        Log.d(TAG, "play: flag-00:\n" +
                "StartFrom:  " + startFrom
        );
        ServiceMain.requestAudioFocusAuto();
        try {
            // Release if not null
            if (Player.mediaPlayer != null) {
                Player.mediaPlayer.stop();
                Player.mediaPlayer.release();
            }

            Player.mediaPlayer = new NVPlayerBookPlayer(context, new NVAudioPlayerBaseDelegate() {
                @Override
                public void onPrepared(NVAudioPlayerBase player) {
                    Log.d(TAG, "play: flag-OnPrepared-00");

                    Player.mediaPlayer.play();

                    if (startFrom > 0) {
                        Log.d(TAG, "play: flag-OnPrepared-01_startFrom: " + startFrom);
                        Player.mediaPlayer.seekTo(startFrom, true);
                    }
                }

                @Override
                public void onCompletion(NVAudioPlayerBase player) {
                    Log.d(TAG, "onCompletion: flag-00");
                    SleepTimer.onEpisodeEnd();
                    AppController.bookPlayerCompletion(context);
                }

                @Override
                public void onError(NVAudioPlayerBase player, Throwable error) {
                    android.util.Log.e(TAG, "onError: ", error);
                    ErrorController.reportError2Firebase(error, context);
                }
            });
            // The book is stored right away, while the episode is stored only once its URL has
            // been resolved, so for a short time the two can refer to different items.
            Player.currentPlayingBook = book;

            Log.d(TAG, "play: flag-002");

            Player.mediaPlayer.stop();
            Player.mediaPlayer.reset();

            Log.d(TAG, "play: flag-02");
            // The URL lookup is asynchronous, so setting the data source, recording the episode
            // and starting the tick all happen later on the main looper.
            book.getPlayableBookEpisodeBaseUrlAccordinglyAsync(episodePlaying, dataSourceUrl -> ExecutorUtils.tryRunOnMainLooper(() -> {
                Log.d(TAG, "play: flag-03-dataSourceUrl:    " + dataSourceUrl);
                Player.mediaPlayer.setDataSource(dataSourceUrl, true);
                Player.currentPlayingBookEpisode = episodePlaying;
                activateTimer();
            }));

        } catch (Exception e) {
            Log.d(TAG, "play: flag-03");
            e.printStackTrace();
        }
    }

    /**
     * Each Timer fires once after TIMER_DELAY_MS, and its task calls this method again, which
     * cancels that Timer and schedules a fresh one. The result is a roughly one-second repeating
     * tick. Synchronized so that concurrent calls cannot leave two timers running.
     */
    private synchronized static void activateTimer() {
        deactivateTimer();
        try {

            timerMain = new Timer();
            timerMain.schedule(new TimerTask() {
                @Override
                public void run() {
                    // A tick that races with pause or stop finds the timer cleared and returns
                    // before rescheduling, so the chain ends.
                    if (timerMain == null || Player.mediaPlayer == null) {
                        return;
                    }

                    // postEvents runs on the player's own handler rather than on the Timer thread,
                    // since it reads player state.
                    Player.mediaPlayer.postOnPlayerHandler(() -> postEvents());

                    // Because this is an infinity repeating task and we have to make is repeatable
                    activateTimer();
                }
            }, TIMER_DELAY_MS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Purges and cancels the Timer and then clears the field, which the running task checks so
     * that it does not start a new one.
     */
    private static void deactivateTimer() {
        if (timerMain == null) {
            return;
        }

        try {
            timerMain.purge();
            timerMain.cancel();
            timerMain = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The refresh event carries the duration and position in milliseconds and is posted only while
     * audio is playing. The sleep check runs on every tick, whether playing or not.
     */
    private static void postEvents() {
        try {
            if (isPlaying()) {
                EventBus.getDefault().post(new EventBusEvent(
                        EventBusEvent.EventType.EVENT_BOOK_REFRESH,
                        new EventRefreshData(Player.getCurrentSongMediaDuration(), Player.getCurrentPosition())
                ));
            }

            if (SleepTimer.isArrivalTime()) {
                Context context = SleepTimer.getContext();
                // The context is the application context saved by SleepTimer.activateTimer; the
                // arrival event is posted even when no context is held.
                if (context != null) {
                    AppController.bookPlayerPause(context);
                    SleepTimer.deactivateTimer();
                }

                EventBus.getDefault().post(
                        new EventBusEvent(EventBusEvent.EventType.EVENT_BOOK_SLEEP_TIMER_ARRIVAL)
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void pause() {
        if (Player.mediaPlayer == null) {
            return;
        }

        try {
            Player.mediaPlayer.pause();
            deactivateTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isSkipSilenceEnabled() {
        if (Player.mediaPlayer == null) {
            return false;
        }

        return Player.mediaPlayer.isSilenceSkippingAudioProcessorEnabled();
    }

    public static void setSkipSilenceEnabled(boolean isEnabled) {
        if (Player.mediaPlayer == null) {
            return;
        }

        Player.mediaPlayer.setSilenceSkippingAudioProcessorEnabled(isEnabled);
    }

    /**
     * Does nothing without a recorded episode, which stop clears. Without a player it replays the
     * episode from the beginning; otherwise it regains audio focus, continues and restarts the
     * tick.
     */
    public static void resume(Context context) {
        if (Player.currentPlayingBookEpisode == null) {
            return;
        }

        if (Player.mediaPlayer == null) {
            play(context, Player.currentPlayingBook, Player.currentPlayingBookEpisode);
        } else {
            ServiceMain.requestAudioFocusAuto();
            Player.mediaPlayer.play();
            activateTimer();
        }
    }

    /**
     * Negative positions are ignored instead of being clamped to zero.
     */
    public static void seekTo(int position) {
        if (position >= 0 && Player.mediaPlayer != null) {
            Player.mediaPlayer.seekTo(position);
        }
    }
    
    /**
     * Clearing the book and episode makes later resume calls do nothing; the player object itself
     * is kept.
     */
    public static void stop() {
        Player.currentPlayingBook = null;
        Player.currentPlayingBookEpisode = null;
        
        if (Player.mediaPlayer != null) {
            Player.mediaPlayer.stop();
        }
        deactivateTimer();
    }

    /**
     * Thirty seconds, which is 30000 ms.
     */
    private static final int SEEK_AMOUNT = (int) TimeUnit.MILLISECONDS.convert(30, TimeUnit.SECONDS);
    public static void seekForward() {
        int currentPosition = Player.getCurrentPosition();
        seekTo(currentPosition+SEEK_AMOUNT);
    }

    public static void seekBackward() {
        int currentPosition = Player.getCurrentPosition();
        // At 10000 ms this gives -20000, which seekTo ignores, so a backward seek in the first 30
        // seconds does not move playback.
        seekTo(currentPosition-SEEK_AMOUNT);
    }

    public static void close() {
        deactivateTimer();
        stop();
    }

    public static boolean isPlaying() {
        if (Player.mediaPlayer == null) {
            return false;
        }
        
        return Player.mediaPlayer.isPlaying();
    }

    public static void onCompletion(Context context) {
    }

    public static class Player {
        public static NVPlayerBookPlayer mediaPlayer = null;
        public static BookBase currentPlayingBook = null;
        public static BookEpisodeBase currentPlayingBookEpisode = null;

        /**
         * Books match by id and episodes by name; false whenever either episode is null.
         */
        public static boolean equalsCurrentPlaying(BookBase book, BookEpisodeBase bookEpisode) {
            if (bookEpisode == null || currentPlayingBookEpisode == null) {
                return false;
            }

            return equalsCurrentPlaying(book) && bookEpisode.equalsByName(currentPlayingBookEpisode);
        }

        public static boolean equalsCurrentPlaying(BookBase book) {
            if (book == null || currentPlayingBook == null) {
                return false;
            }

            return book.equalsById(currentPlayingBook);
        }

        /**
         * Returns 0 when there is no player or when reading the position throws.
         */
        public static int getCurrentPosition() {
            if (Player.mediaPlayer == null) {
                return 0;
            }

            int position = 0;
            try {
                position = Player.mediaPlayer.getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return position;
        }

        public static void setPlaybackSpeed(PlayBackSpeed playbackSpeed) {
            setPlaybackSpeedValue(playbackSpeed.getSpeedValue());
        }

        /**
         * Falls back to MEDIUM when there is no player or no playback parameters; otherwise maps
         * the exact speed back to a constant.
         */
        public static PlayBackSpeed getPlaybackSpeed() {
            if (Player.mediaPlayer == null || Player.mediaPlayer.getPlaybackParameters() == null) {
                return PlayBackSpeed.MEDIUM;
            }

            return PlayBackSpeed.getPlaybackSpeedForSpeedValue(
                    Player.mediaPlayer.getPlaybackParameters().speed
            );
        }

        public static float getPlaybackSpeedValue() {
            if (Player.mediaPlayer == null || Player.mediaPlayer.getPlaybackParameters() == null) {
                return PlayBackSpeed.MEDIUM.getSpeedValue();
            }

            return Player.mediaPlayer.getPlaybackParameters().speed;
        }

        public static void setPlaybackSpeedValue(float value) {
            if (Player.mediaPlayer == null) {
                return;
            }

            Player.mediaPlayer.setPlaybackSpeed(value);
        }

        /**
         * Returns 0 until an episode has been recorded, even if a player already exists.
         */
        public static int getCurrentSongMediaDuration() {
            if (currentPlayingBookEpisode == null || Player.mediaPlayer == null) {
                return 0;
            }

            return Player.mediaPlayer.getDuration();
        }

        public enum PlayBackSpeed {
            SLOW(0.5f), MEDIUM(1.0f), FAST(1.5f);

            private final float speedValue;

            PlayBackSpeed(float speedValue) {
                this.speedValue = speedValue;
            }

            public float getSpeedValue() {
                return this.speedValue;
            }

            /**
             * Uses exact float equality, so a speed such as 1.25 that matches no constant is
             * reported as MEDIUM.
             */
            public static PlayBackSpeed getPlaybackSpeedForSpeedValue(float playbackSpeedValue) {
                if (playbackSpeedValue == SLOW.getSpeedValue()) {
                    return SLOW;
                }

                if (playbackSpeedValue == FAST.getSpeedValue()) {
                    return FAST;
                }

                return MEDIUM;
            }
        }
    }

    public static class SleepTimer {

        /**
         * Sentinel for both start and duration; the timer counts as active only when neither holds
         * it.
         */
        private static final long DEACTIVATE_VALUE = -1;
        private static long sleepTimerStart = DEACTIVATE_VALUE;
        private static long sleepTimerDuration = DEACTIVATE_VALUE;
        private static Context context;
        private static boolean isUntilEpisodeEnd = false;

        public static void deactivateTimer() {
            sleepTimerStart = DEACTIVATE_VALUE;
            sleepTimerDuration = DEACTIVATE_VALUE;
            context = null;
            isUntilEpisodeEnd = false;
        }

        // The end of the playing episode: whatever its countdown shows (seeks, speed), it ends with the episode.
        public static void activateTimerUntilEpisodeEnd(Context context, long sleepTimerDuration_MS) {
            activateTimer(context, sleepTimerDuration_MS);
            // Must come after activateTimer, because activateTimer resets this flag through
            // deactivateTimer.
            isUntilEpisodeEnd = true;
        }

        /**
         * Called from the player's completion callback. Only episode-end timers are cleared, so a
         * plain timed countdown continues into the next episode.
         */
        static void onEpisodeEnd() {
            if (isUntilEpisodeEnd) {
                deactivateTimer();
            }
        }

        public static void activateTimer(Context context, long sleepTimerDuration_MS) {
            deactivateTimer();

            // Keeps the application context so the timer does not hold on to a shorter-lived
            // component.
            SleepTimer.context = context.getApplicationContext();
            sleepTimerDuration = sleepTimerDuration_MS;
            sleepTimerStart = new Date().getTime();
        }

        /**
         * Sums that are zero or below are rejected; with a duration of 60000, adding -90000 gives
         * -30000, so nothing changes.
         */
        public static void add2TimerDuration(long milliseconds2Add) {
            long newDuration = milliseconds2Add + sleepTimerDuration;
            if (newDuration <= 0) {
                return;
            }

            sleepTimerDuration = newDuration;
        }

        public static Context getContext() {
            return context;
        }

        /**
         * Returns -1 when inactive. The value can go below zero after arrival and stay there until
         * the next tick clears the timer.
         */
        public static long getTimeLeftMilliseconds() {
            if (!isActive()) {
                return DEACTIVATE_VALUE;
            }

            long arrivalTime = sleepTimerStart + sleepTimerDuration;
            long currentTime = new Date().getTime();
            return arrivalTime - currentTime;
        }

        public static long getDuration() {
            return sleepTimerDuration;
        }

        public static long getSleepTimerStart() {
            return sleepTimerStart;
        }

        public static boolean isActive() {
            return sleepTimerStart != DEACTIVATE_VALUE && sleepTimerDuration != DEACTIVATE_VALUE;
        }

        public static boolean isArrivalTime() {
            Log.d(TAG, "isArrivalTime: flag-start:      " + sleepTimerStart);
            Log.d(TAG, "isArrivalTime: flag-duration:   " + sleepTimerDuration);
            Log.d(TAG, "isArrivalTime: flag-time:       " + new Date().getTime());
            // Due once start plus duration is at or before now; for example, a start of T with
            // 1800000 ms is due from T+1800000.
            return isActive() && sleepTimerStart + sleepTimerDuration <= new Date().getTime();
        }
    }
    
    private static class Tools {
        private static void gainAudioFocus(Context context) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return;
            }
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            AudioAttributes attrs = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();

            AudioFocusRequest focusRequest =
                    new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                            .setAudioAttributes(attrs)
                            .build();
        }

        private static String getBookUrlAccordingly(BookEpisodeBase episode) {
            if (episode == null) {
                return null;
            }

            String finalUrl;
            if (episode instanceof BookOfflineEpisode) {
                finalUrl = ((BookOfflineEpisode) episode).getFileLinkLocal();
            } else {
                finalUrl = episode.getFileLink();
            }

            return finalUrl;
        }
    }
}
