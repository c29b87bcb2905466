/*
 * Checks that a media-button Next handed to ServiceMain moves playback from the first queued song
 * to the second. The service is created directly by Robolectric, so nothing delivers the app's
 * started-service intents to it. serveUntil does that on every poll, feeding each pending intent
 * to onStartCommand with a rising start id before testing its condition. The test queues songs
 * 1001 and 1002 through AppController.playerPlay and waits for the first to be current. It then
 * sends the key event and waits for the second.
 */
package com.raldebex.app.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import com.raldebex.app.PlaybackClock;
import com.raldebex.app.RealTimeAudioTrack;
import com.raldebex.app.SessionMediaController;
import com.raldebex.app.TestBackend;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.media.MediaController;
import com.raldebex.app.controller.player.PlayerController;
import com.raldebex.app.objects.SongMedia;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTimeAudioTrack.class, SessionMediaController.class})
public class ServiceMainTest {

    private ServiceMain service;
    private int startId = 1;

    @After
    public void stop() {
        PlaybackClock.releasePlayers();
    }

    /** Hands the service every intent the app started it with, as the system does. */
    private boolean serveUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        return PlaybackClock.runUntil(() -> {
            // getNextStartedService removes the intent it returns, so this loop empties the queue
            // on each poll and never delivers one intent twice.
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) service.onStartCommand(i, 0, startId++);
            return done.getAsBoolean();
        }, 20000);
    }

    // The notification's Next is MediaButtonReceiver's MEDIA_BUTTON intent, which the system hands to ServiceMain.
    @Test
    public void notificationNextGivenToTheServiceMovesToTheNextSong() throws Exception {
        TestBackend.pointAppAtServer();
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        SongMedia first = MediaController.getCompletedSongMedia("1001");
        SongMedia second = MediaController.getCompletedSongMedia("1002");
        service = Robolectric.buildService(ServiceMain.class).create().get();

        AppController.playerPlay(activity, Arrays.asList(first, second));
        // The wait's result is not asserted; if it times out, the next line fails because no song
        // is current.
        serveUntil(() -> PlayerController.Player.currentPlayingSongMedia != null);
        assertEquals(first.getMediaName(), PlayerController.Player.currentPlayingSongMedia.getMediaName());

        // Only an ACTION_DOWN key event is sent, delivered straight to onStartCommand like the
        // queued intents.
        service.onStartCommand(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT)), 0, startId++);
        serveUntil(() -> second.getPostId().equals(PlayerController.Player.currentPlayingSongMedia.getPostId()));

        assertEquals(second.getMediaName(), PlayerController.Player.currentPlayingSongMedia.getMediaName());
    }
}
