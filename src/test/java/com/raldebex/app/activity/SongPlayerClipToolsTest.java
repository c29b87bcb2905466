/*
 * Robolectric tests that start a song through AppController, open the song player from the main
 * screen, tap one entry of its options dialog and build the activity that the tap requested. The
 * dubsmash test checks that the options panel shows and that the flash label toggles. The clip
 * test waits for the clip screen to prepare its audio and image, picks the story format and saves.
 * It then probes the written video with ffprobe. After each test the PlaybackClock players are
 * released, so no song keeps playing into the next test.
 */
package com.raldebex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldebex.app.PlaybackClock;
import com.raldebex.app.R;
import com.raldebex.app.RealTimeAudioTrack;
import com.raldebex.app.TestBackend;
import com.raldebex.app.activity.old_stuff.ActivityAudio2Clip;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.player.PlayerController;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.service.ServiceMain;
import com.raldebex.app.utils.Utility;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;

/** The song player's "Create Dubsmash" and "Create Music Clip" options, with a song playing from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SongPlayerClipToolsTest {

    @After
    public void stop() {
        PlaybackClock.releasePlayers();
    }

    @Test
    public void dubsmashOpensOnceItsPermissionsAreGranted() throws Exception {
        // Camera and storage are granted on the application before anything is built, which is the
        // condition the dubsmash test name refers to.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // the platform MediaPlayer of Robolectric plays the downloaded song as a 20 s clip
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
        Activity player = openSongPlayerOptionsAndTap(R.id.layoutCreateDubsmashContainer);

        Intent intent = shadowOf(player).getNextStartedActivity();
        assertEquals(ActivityDubsmashPrime.class.getName(), intent.getComponent().getClassName());
        ActivityDubsmashPrime dubsmash = Robolectric.buildActivity(ActivityDubsmashPrime.class, intent).setup().get();
        View options = dubsmash.findViewById(R.id.layoutContainer_OptionsDubsmash);
        // The options panel starts hidden, and the imgOptions click below shows it.
        assertEquals(View.GONE, options.getVisibility());

        dubsmash.findViewById(R.id.imgOptions).performClick();
        assertEquals(View.VISIBLE, options.getVisibility());
        TextView flash = dubsmash.findViewById(R.id.txtFlash_OptionsDubsmash);
        assertEquals("Off", flash.getText().toString());
        assertEquals("Grid Off", ((TextView) dubsmash.findViewById(R.id.txtGrid_OptionsDubsmash)).getText().toString());
        // Tapping the flash row flips its label from Off to On.
        dubsmash.findViewById(R.id.layoutContainerFlash_OptionsDubsmash).performClick();
        assertEquals("On", flash.getText().toString());
    }

    @Test
    public void audioToClipSavesAStoryClip() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity player = openSongPlayerOptionsAndTap(R.id.layoutCreateMusicClipContainer);

        Intent intent = shadowOf(player).getNextStartedActivity();
        assertEquals(ActivityAudio2Clip.class.getName(), intent.getComponent().getClassName());
        ActivityAudio2Clip clip = Robolectric.buildActivity(ActivityAudio2Clip.class, intent).setup().get();
        // The clip screen shows the song name that the player passed on; Morning Light is the name
        // set in openSongPlayerOptionsAndTap.
        assertEquals("Morning Light", ((TextView) clip.findViewById(R.id.song_name)).getText().toString());
        File dir = Utility.getExternalApplicationAudio2ClipDirectory(clip);
        // Preparation counts as done only when the wav and png for post id 1001 both have content
        // and a_temp carries the tag "1".
        TestBackend.runUntil(() -> new File(dir, "m/1001.wav").length() > 0 && new File(dir, "p/1001.png").length() > 0
                && "1".equals(clip.findViewById(R.id.a_temp).getTag()));

        RelativeLayout story = clip.findViewById(R.id.story);
        // Choosing the story format turns its label red and sets the tag of layoutS15 to "1".
        story.performClick();
        TextView storyLabel = (TextView) ((LinearLayout) story.getChildAt(0)).getChildAt(1);
        assertEquals(Color.parseColor("#D71E1E"), storyLabel.getCurrentTextColor());
        assertEquals("1", clip.findViewById(R.id.layoutS15).getTag());

        // Saving shows the progress layout first; the share button appears once the clip is
        // written, waited for up to 90000 ms.
        clip.findViewById(R.id.save).performClick();
        assertEquals(View.VISIBLE, clip.findViewById(R.id.layoutProcess).getVisibility());
        assertTrue("clip made", PlaybackClock.runUntil(() -> clip.findViewById(R.id.share).getVisibility() == View.VISIBLE, 90000));
        // Exactly one clip file must be in this DCIM subfolder.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Sonora Music Clip").listFiles();
        assertEquals(1, saved.length);
        // ffprobe runs as an external process from /usr/bin, so the machine running the test needs
        // it installed. It prints the first video stream's width and height and the container
        // duration as key=value lines.
        Process probe = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-select_streams", "v:0",
                "-show_entries", "stream=width,height:format=duration", "-of", "default=nw=1", saved[0].getAbsolutePath())
                .redirectErrorStream(true).start();
        String info = new String(probe.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(info, info.contains("width=1080") && info.contains("height=1920"));
        // The regex keeps only the number after "duration="; for example "duration=15.020000"
        // parses to 15.02.
        double seconds = Double.parseDouble(info.replaceAll("(?s).*duration=([0-9.]+).*", "$1"));
        // The story clip is expected to be 1080 by 1920 and to last between 13 and 17 seconds.
        assertTrue(info, seconds > 13 && seconds < 17);
    }

    /** Plays a song of the backend, opens the song player from the main screen and taps an entry of its options. */
    private static Activity openSongPlayerOptionsAndTap(int optionId) throws Exception {
        // The returned base url prefixes every link of the song below.
        String base = TestBackend.pointAppAtServer();
        Application app = RuntimeEnvironment.getApplication();
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // The low-quality link and the download link point to the same lq file.
        SongMedia song = (SongMedia) new SongMedia()
                .setLQLink(base + "files/audio/1001-lq.wav").setHQLink(base + "files/audio/1001-hq.wav")
                .setDownloadLink(base + "files/audio/1001-lq.wav")
                .setImageLink(base + "img/song/1001.png").setImageCoverLink(base + "img/cover/1001.png")
                .setPostId("1001").setMediaName("Morning Light").setArtistName("Aria Sol");
        // This call starts the service, which is then built from its captured intent, because
        // Robolectric does not create it.
        AppController.playerPlay(main, song, false);
        Robolectric.buildService(ServiceMain.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        assertTrue("song plays", PlaybackClock.runUntil(PlayerController::isPlaying, 20000));

        // The player is started for a result, so its intent is taken from the for-result queue.
        AppController.openSongMediaPlayer(main);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivitySongPlayer player = Robolectric.buildActivity(ActivitySongPlayer.class, intent).setup().get();
        // Idling runs what the player posted during setup before its options button is tapped.
        ShadowLooper.idleMainLooper();
        player.findViewById(R.id.imgOptions).performClick();
        // The options open as a dialog, and the requested entry is clicked on the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(optionId).performClick();
        return player;
    }
}
