/*
 * Checks that tapping the zap card on ActivityMain opens a feed whose first item's preview player
 * starts and moves forward. The test waits for the card and clicks it. It then polls the top
 * fragment's list until the player behind row 0 reports playing, and finally requires that
 * player's position to advance by at least 500 ms. Each wait goes through PlaybackClock.runUntil
 * with a limit in milliseconds, and its boolean result is asserted.
 */
package com.raldebex.app.fragment.zap;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.PlaybackClock;
import com.raldebex.app.RealTimeAudioTrack;
import com.raldebex.app.TestBackend;
import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.adapter.zap.feed.ViewHolderZapFeed;
import com.raldebex.app.player.NVPlayerZapPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class FragmentNVZapTest {

    private ActivityController<ActivityMain> screen;
    private NVPlayerZapPlayer player;

    @Before
    public void startBackend() throws Exception {
        TestBackend.pointAppAtServer();
    }

    @After
    public void stop() {
        // screen is still null when the test fails before building the activity.
        if (screen != null) screen.pause().stop().destroy();
    }

    @Test
    public void zapCardOpensTheFeedAndItsFirstSongPreviewPlays() throws Exception {
        screen = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain activity = screen.get();
        assertTrue(PlaybackClock.runUntil(() -> activity.findViewById(R.id.cardViewZap) != null, 10000));
        activity.findViewById(R.id.cardViewZap).performClick();

        assertTrue("zap preview reaches playing", PlaybackClock.runUntil(() -> {
            // A field rather than a local, because a lambda cannot assign a local variable; it is
            // looked up again on each poll since the feed's row may not exist yet.
            player = firstPreviewPlayer(activity);
            return player != null && player.isPlaying();
        }, 20000));
        int from = player.getCurrentPosition();
        assertTrue("position advances", PlaybackClock.runUntil(() -> player.getCurrentPosition() >= from + 500, 10000));
    }

    /**
     * Gives null while the stack is empty, the top fragment has no view yet or row 0 has no
     * holder, so the poll above simply retries.
     */
    private static NVPlayerZapPlayer firstPreviewPlayer(ActivityMain activity) {
        if (activity.fragmentStackHelper.getFragmentStack().isEmpty()) return null;
        View view = activity.fragmentStackHelper.getFragmentStack().peek().getView();
        if (view == null) return null;
        RecyclerView list = view.findViewById(R.id.recyclerViewMain);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return holder == null ? null : ((ViewHolderZapFeed) holder).getPlayer$app();
    }
}
