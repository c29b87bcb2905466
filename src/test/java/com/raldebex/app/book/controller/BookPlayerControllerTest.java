/*
 * Robolectric tests of the audiobook player, driven the way the app drives it: a play or pause
 * request starts ServiceMain with an intent, and the test runs that service itself. Before each
 * test the app is pointed at the test server, and after each test the players are released. One
 * test measures how fast the playback position moves after switching to FAST speed. The other
 * pauses and checks the duration the media session exposes.
 */
package com.raldebex.app.book.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.media.MediaMetadataCompat;

import com.raldebex.app.PlaybackClock;
import com.raldebex.app.RealTimeAudioTrack;
import com.raldebex.app.TestBackend;
import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.service.ServiceMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The RealTimeAudioTrack shadow is installed for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class BookPlayerControllerTest {


    @Before
    public void startBackend() throws Exception {
        TestBackend.pointAppAtServer();
    }

    @After
    public void stop() {
        // Releasing the players after each test keeps one test's playback out of the next.
        PlaybackClock.releasePlayers();
    }

    // The episode comes without its file link (as My Books and the ongoing list keep it): the player asks the server.
    @Test
    public void episodePlaysAndSpeedsUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The single file entry has a name and no link, the case the opening comment describes.
        BookBase book = BookBase.getFromJson("{\"id\":\"7001\",\"book_name\":\"The Lantern Street\","
                + "\"free_pro_audio_book\":\"free\",\"files\":[{\"audio_book_file_name\":\"Chapter 1\"}]}");

        AppController.bookPlayerPlay(app, book);
        // Robolectric records a started service instead of running it. The test takes the recorded
        // intent and builds ServiceMain with it (flags 0, start id 1).
        Intent play = shadowOf(app).getNextStartedService();
        Robolectric.buildService(ServiceMain.class, play).create().startCommand(0, 1);

        // This waits for the playing state for at most 20000 ms of clock time, failing with the
        // message otherwise.
        assertTrue("episode reaches playing", PlaybackClock.runUntil(BookPlayerController::isPlaying, 20000));
        BookPlayerController.Player.setPlaybackSpeed(BookPlayerController.Player.PlayBackSpeed.FAST);
        PlaybackClock.runFor(1000); // the audio already handed to the output plays at the old speed

        long startNanos = System.nanoTime();
        int from = BookPlayerController.Player.getCurrentPosition();
        PlaybackClock.runFor(2000);
        // The rate is milliseconds of position gained per millisecond of wall time, using nanoTime
        // divided by 1e6. For example, 2600 ms of position over 2000 ms gives 1.3.
        double rate = (BookPlayerController.Player.getCurrentPosition() - from) / ((System.nanoTime() - startNanos) / 1e6);
        assertEquals(BookPlayerController.Player.PlayBackSpeed.FAST, BookPlayerController.Player.getPlaybackSpeed());
        // A rate at or below 1.25 means the speed change did not take effect.
        assertTrue("plays faster than real time: " + rate, rate > 1.25);
    }

    // Pausing updates the lock screen's media session with the episode's own length.
    @Test
    public void pausedEpisodeShowsItsLengthOnTheMediaSession() throws Exception {
        // The returned base URL also builds the episode's image link.
        String base = TestBackend.pointAppAtServer();
        Application app = RuntimeEnvironment.getApplication();
        BookBase book = BookBase.getFromJson("{\"id\":\"7001\",\"book_name\":\"The Lantern Street\","
                + "\"free_pro_audio_book\":\"free\",\"files\":[{\"audio_book_file_name\":\"Chapter 1\","
                + "\"audio_book_file_image\":\"" + base + "img/book/7001.png\"}]}");
        AppController.bookPlayerPlay(app, book);
        // The controller is kept so the pause intent reaches the same service instance.
        ServiceController<ServiceMain> service = Robolectric.buildService(ServiceMain.class, shadowOf(app).getNextStartedService());
        service.create().startCommand(0, 1);
        assertTrue("episode reaches playing", PlaybackClock.runUntil(BookPlayerController::isPlaying, 20000));

        AppController.bookPlayerPause(app);
        // The pause request is another recorded start intent, delivered to the same service with
        // start id 2.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        // The wait ends once a positive duration is set. That duration must then equal the
        // player's own length for the episode.
        assertTrue("session shows a length", PlaybackClock.runUntil(() -> sessionDuration() > 0, 10000));
        assertEquals(BookPlayerController.Player.getCurrentSongMediaDuration(), sessionDuration());
    }

    /**
     * This returns 0 while the session has no metadata, which the waiting condition treats as not
     * ready yet. It reads the session's mImpl field, then that object's mMetadata field.
     */
    private static long sessionDuration() {
        // Robolectric's MediaController keeps no metadata of the session: read what the session holds
        MediaMetadataCompat metadata = ReflectionHelpers.getField(ReflectionHelpers.getField(ServiceMain.mediaSession, "mImpl"), "mMetadata");
        return metadata == null ? 0 : metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
    }

}
