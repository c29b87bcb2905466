/*
 * Drives the app from the main activity to the TV screen under Robolectric, then checks that
 * pressing the play/pause switcher starts the ExoPlayer stream and swaps the icon to pause. The TV
 * activity is built from the intent the main activity recorded as started, so it gets the same
 * extras a real launch would.
 */
package com.raldebex.app.activity.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.raldebex.app.R;
import com.raldebex.app.TestBackend;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.customView.switcher.ImageSwitcherCustom;
import com.raldebex.app.fragment.home.FragmentBrowseHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityTVNewTest {

    @Test
    public void playButtonStartsTheStreamAndShowsPause() throws Exception {
        // Called before any activity is built, so anything read during activity creation already
        // sees it.
        TestBackend.pointAppAtServer();
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        FragmentBrowseHome browse = (FragmentBrowseHome) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentBrowseHome).findFirst().get();
        browse.getView().findViewById(R.id.layoutRaldebexTV).performClick();
        // getNextStartedActivity pops the intent that the click recorded. If the click had started
        // nothing, it would be null here.
        ActivityTVNew tv = Robolectric.buildActivity(ActivityTVNew.class, shadowOf(main).getNextStartedActivity()).setup().get();
        PlayerView playerView = tv.findViewById(R.id.playerViewMain);
        ImageSwitcherCustom playPause = tv.findViewById(R.id.imgPlayPause);

        playPause.performClick();

        assertTrue(playerView.getPlayer().getPlayWhenReady());
        ImageView shown = (ImageView) playPause.getCurrentView();
        // getCreatedFromResId reports which drawable resource the shown image was made from. This
        // checks that the switcher now shows the pause icon, not only that playback changed.
        assertEquals(R.drawable.ic_pause, shadowOf(shown.getDrawable()).getCreatedFromResId());
    }
}
