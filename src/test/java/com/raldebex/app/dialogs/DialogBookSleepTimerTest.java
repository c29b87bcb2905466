/*
 * Sets the end-of-episode sleep timer while an audiobook plays at the fast speed and checks that
 * playback stops near the episode's end. It then starts the next episode and checks that it keeps
 * playing and that the timer is no longer active. ServiceMain is created once and handed every
 * start intent the app issues, so pauses and plays sent through the service actually reach it.
 */
package com.raldebex.app.dialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.raldebex.app.PlaybackClock;
import com.raldebex.app.R;
import com.raldebex.app.RealTimeAudioTrack;
import com.raldebex.app.TestBackend;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.book.controller.BookPlayerController;
import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.player.PlayerController;
import com.raldebex.app.service.ServiceMain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class DialogBookSleepTimerTest {

    /**
     * The service that intents are delivered to. startId begins at 1 and goes up by one per
     * delivery.
     */
    private ServiceMain service;
    private int startId = 1;

    @After
    public void stop() {
        // The timer is reached through static calls, so it is switched off after each test to keep
        // it from pausing a later test's playback.
        BookPlayerController.SleepTimer.deactivateTimer();
        PlaybackClock.releasePlayers();
    }

    /** Plays on, handing the service every intent the app started it with (the timer's pause among them). */
    private boolean serveUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        return PlaybackClock.runUntil(() -> {
            // Each poll first drains the queued service intents into onStartCommand and only then
            // checks done. That way a pause sent by the timer is handled within the same wait.
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) service.onStartCommand(i, 0, startId++);
            return done.getAsBoolean();
        }, timeoutMs);
    }

    // The stand-in's episodes last 15 s; at 1.5x the rest of the first one (from 6 s) takes 6 s of real time.
    @Test
    public void endOfEpisodeTimerAt1_5xEndsWithTheEpisodeAndTheNextOnePlaysOn() throws Exception {
        TestBackend.pointAppAtServer();
        // nothing playing, as in a new process (earlier tests of this JVM leave the players' statics set)
        PlayerController.Player.currentPlayingSongMedia = null;
        BookPlayerController.Player.currentPlayingBook = null;
        BookPlayerController.Player.currentPlayingBookEpisode = null;
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        BookBase book = BookBase.getFromJson("{\"id\":\"7001\",\"book_name\":\"The Lantern Street\",\"free_pro_audio_book\":\"free\","
                + "\"files\":[{\"audio_book_file_name\":\"Chapter 1\"},{\"audio_book_file_name\":\"Chapter 2\"}]}");
        // Built without an intent; its start commands arrive later through serveUntil.
        service = Robolectric.buildService(ServiceMain.class).create().get();
        AppController.bookPlayerPlay(activity, book);
        assertTrue("episode plays", serveUntil(BookPlayerController::isPlaying, 20000));
        BookPlayerController.Player.setPlaybackSpeed(BookPlayerController.Player.PlayBackSpeed.FAST);
        // The seek is issued after the speed change; the short run that follows serves the service
        // while both take effect, before the timer is set.
        BookPlayerController.seekTo(6000);
        // A condition that is never true simply plays on for 500 ms while still delivering service
        // intents.
        serveUntil(() -> false, 500);

        DialogBookSleepTimer dialog = new DialogBookSleepTimer(activity, book,
                BookPlayerController.Player.currentPlayingBookEpisode, null);
        dialog.show();
        // Choosing end of episode arms the timer at once, as the next assertion checks.
        dialog.findViewById(R.id.btnEndOfEpisode).performClick();
        assertTrue(BookPlayerController.SleepTimer.isActive());

        // The 15 s limit leaves room beyond the roughly 6 s of real time the rest of the episode
        // needs.
        assertTrue("episode ends", serveUntil(() -> !BookPlayerController.isPlaying(), 15000));
        int duration = BookPlayerController.Player.getCurrentSongMediaDuration();
        assertTrue("stopped at the episode's end: " + BookPlayerController.Player.getCurrentPosition() + "/" + duration,
                BookPlayerController.Player.getCurrentPosition() >= duration - 1500);

        // The second episode is started explicitly after the timer has stopped the first.
        AppController.bookPlayerPlay(activity, book, book.getEpisodeList().get(1));
        assertTrue("next episode plays", serveUntil(BookPlayerController::isPlaying, 20000));
        // Plays on for five more seconds with the service still served; after that it must still
        // be playing.
        serveUntil(() -> false, 5000);

        assertTrue("next episode plays on", BookPlayerController.isPlaying());
        assertFalse(BookPlayerController.SleepTimer.isActive());
    }
}
