/*
 * Checks that a song zapped from the feed appears in the Browse tab's zapped-songs row. The feeder
 * agent loads feed songs, and a listener marks the first one as zapped. The test waits until the
 * zap database holds a post id, then refreshes the Browse fragment and waits for the row to fill.
 */
package com.raldebex.app.fragment.home;

import static com.raldebex.app.TestBackend.itemCount;
import static com.raldebex.app.TestBackend.itemTexts;
import static com.raldebex.app.TestBackend.pointAppAtServer;
import static com.raldebex.app.TestBackend.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.adapter.zap.feed.AdapterNVZapFeed;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.zap.ZappableSongMedia;
import com.raldebex.app.zap.database.NVZapDatabase;
import com.raldebex.app.zap.feeder.NVZapFeederListenerAgent;
import com.raldebex.app.zap.listener.NVZapListenerBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentBrowseHomeTest {

    @Test
    public void browseTabShowsTheSongZappedFromTheFeed() throws Exception {
        pointAppAtServer();
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Asks the feeder agent, built on a new feed adapter, for feed songs with 5 as the
        // argument. The assertion below pins the first entry, so the zapped song's title is known.
        List<SongMedia> feed = new NVZapFeederListenerAgent(activity, new AdapterNVZapFeed(activity)).getMoreFeed(5);
        assertEquals("City of Wind", feed.get(0).getMediaName());
        new NVZapListenerBase(activity).onZapStateChanged(new ZappableSongMedia(feed.get(0), true), true);
        // A refresh that ran before the database write landed could show an empty row, so the test
        // first waits for at least one stored post id.
        runUntil(() -> !NVZapDatabase.Companion.getDatabase(activity).zappedSongMediaDao().getAllPostIds().isEmpty());

        // Choosing the Browse tab refreshes it (ActivityMain.onResumeTab); the bottom navigation has no menu yet.
        FragmentBrowseHome browse = (FragmentBrowseHome) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentBrowseHome).findFirst().get();
        // findFirst().get() throws if no FragmentBrowseHome is attached, which fails the test
        // before any refresh.
        browse.onRefresh();
        runUntil(() -> itemCount(browse.getView().findViewById(R.id.recyclerViewZappedSongs)) > 0);

        List<String> zapped = itemTexts(browse.getView().findViewById(R.id.recyclerViewZappedSongs));
        // Silver River is a title the test never zaps, so its absence shows that the row lists
        // zapped songs only.
        assertTrue(zapped.toString(), zapped.contains("City of Wind") && !zapped.contains("Silver River"));
        assertEquals(View.VISIBLE, browse.getView().findViewById(R.id.layoutTitleZappedSongs).getVisibility());
    }
}
