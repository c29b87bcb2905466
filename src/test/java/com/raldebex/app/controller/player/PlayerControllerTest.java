/*
 * Plays a song through the app's own route. playerPlay records a service start; the test builds
 * ServiceMain from that intent, sends one start command, then waits for playing and for the
 * position to move on. The song is filled in by hand with low- and high-quality links on the test
 * server, so no lookup is needed.
 */
package com.raldebex.app.controller.player;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.raldebex.app.PlaybackClock;
import com.raldebex.app.RealTimeAudioTrack;
import com.raldebex.app.TestBackend;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.service.ServiceMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class PlayerControllerTest {

    /**
     * Base URL of the test server that the song links are built from; it is set again before each
     * test.
     */
    private String base;

    @Before
    public void startBackend() throws Exception {
        base = TestBackend.pointAppAtServer();
    }

    @After
    public void stop() {
        // Runs after every test, including failed ones, so the player started here is released.
        PlaybackClock.releasePlayers();
    }

    @Test
    public void songStartedThroughTheServicePlaysAndAdvances() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SongMedia song = (SongMedia) new SongMedia()
                .setLQLink(base + "files/audio/1001-lq.wav")
                .setHQLink(base + "files/audio/1001-hq.wav")
                .setPostId("1001").setMediaName("Morning Light").setArtistName("Aria Sol");

        AppController.playerPlay(app, song, false);
        Intent play = shadowOf(app).getNextStartedService();
        Robolectric.buildService(ServiceMain.class, play).create().startCommand(0, 1);

        assertTrue("song reaches playing", PlaybackClock.runUntil(PlayerController::isPlaying, 20000));
        // The position is read only after playing begins. Gaining 500 ms within 10 s proves audio
        // is actually advancing, not just that the playing flag was set.
        int from = PlayerController.Player.getCurrentPosition();
        assertTrue("position advances",
                PlaybackClock.runUntil(() -> PlayerController.Player.getCurrentPosition() >= from + 500, 10000));
    }
}
