/*
 * Opens a video from the main activity in the video player and starts it. Through the player's
 * current media item, it checks that the default 480 stream plays and that picking 1080 in the
 * quality dialog makes the player open the 1080 stream.
 */
package com.raldebex.app.dialogs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;
import com.raldebex.app.R;
import com.raldebex.app.TestBackend;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.activity.player.ActivityVideoPlayerNew;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.media.MediaController;
import com.raldebex.app.objects.VideoMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogVideoQualitySelectorTest {

    /**
     * Returns the URI of the item the player currently holds. It returns null when there is no
     * player, no item or no playback properties, so polling can begin before playback is set up.
     */
    private static String playingUri(PlayerView view) {
        MediaItem item = view.getPlayer() == null ? null : view.getPlayer().getCurrentMediaItem();
        return item == null || item.playbackProperties == null ? null : item.playbackProperties.uri.toString();
    }

    @Test
    public void chosenQualityIsTheOneThePlayerOpens() throws Exception {
        TestBackend.pointAppAtServer();
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        VideoMedia video = MediaController.getCompletedVideoMedia("2001");
        AppController.openVideoMediaPlayer(main, video);
        ActivityVideoPlayerNew player = Robolectric.buildActivity(ActivityVideoPlayerNew.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        PlayerView view = player.findViewById(R.id.playerViewMain);
        player.findViewById(R.id.imgPlay).performClick();
        // The media item is set some time after the click, so the test waits until one exists.
        TestBackend.runUntil(() -> playingUri(view) != null);
        assertTrue(playingUri(view), playingUri(view).endsWith("/2001-480.ts")); // the default quality

        // The quality button sits in the player view's controls, so it is looked up on the
        // PlayerView.
        view.findViewById(R.id.btnVideoQuality).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirms that the latest dialog is the quality selector and not some other dialog shown
        // meanwhile.
        assertTrue(dialog instanceof DialogVideoQualitySelector);
        dialog.findViewById(R.id.layout1080).performClick();
        // Waits until the player's current item is the 1080 stream, which shows the choice reached
        // the player itself.
        TestBackend.runUntil(() -> playingUri(view).endsWith("/2001-1080.ts"));

        assertTrue(playingUri(view), playingUri(view).endsWith("/2001-1080.ts"));
    }
}
