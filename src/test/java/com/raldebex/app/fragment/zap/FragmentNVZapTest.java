/*
 * Robolectric tests of the zap screens in ActivityMain, with the RealTimeAudioTrack shadow
 * installed. The app is pointed at the test server before each test, and the activity is paused,
 * stopped and destroyed after it. One test taps the zap card and waits until the first feed item's
 * preview player plays and its position advances. The other fills the zapped songs database,
 * checks songs in the zapped list's multi-select mode across a list refresh that puts a new zap on
 * top, and adds them to favorites. The favorites must be the songs that were checked, not whatever
 * song now sits at a checked position.
 */
package com.raldebex.app.fragment.zap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.PlaybackClock;
import com.raldebex.app.RealTimeAudioTrack;
import com.raldebex.app.TestBackend;
import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.adapter.zap.feed.ViewHolderZapFeed;
import com.raldebex.app.database.my_music.MyMusicDbManager;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.player.NVPlayerZapPlayer;
import com.raldebex.app.zap.database.NVZapDatabase;
import com.raldebex.app.zap.database.data_access_objects.NVZappedSongMediaDao;
import com.raldebex.app.zap.database.entities.NVZappedSongMediaEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class FragmentNVZapTest {

    private ActivityController<ActivityMain> screen;
    /**
     * This is a field because the waiting lambda assigns it, which a local variable would not
     * allow.
     */
    private NVPlayerZapPlayer player;

    @Before
    public void startBackend() throws Exception {
        TestBackend.pointAppAtServer();
    }

    @After
    public void stop() {
        // The controller is still null if a test failed before building the activity.
        if (screen != null) screen.pause().stop().destroy();
    }

    @Test
    public void zapCardOpensTheFeedAndItsFirstSongPreviewPlays() throws Exception {
        screen = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain activity = screen.get();
        assertTrue(PlaybackClock.runUntil(() -> activity.findViewById(R.id.cardViewZap) != null, 10000));
        activity.findViewById(R.id.cardViewZap).performClick();

        assertTrue("zap preview reaches playing", PlaybackClock.runUntil(() -> {
            player = firstPreviewPlayer(activity);
            return player != null && player.isPlaying();
        }, 20000));
        // The position must grow by at least 500 ms within 10000 ms of waiting.
        int from = player.getCurrentPosition();
        assertTrue("position advances", PlaybackClock.runUntil(() -> player.getCurrentPosition() >= from + 500, 10000));
    }

    @Test
    public void songsCheckedInTheZappedListAreTheOnesAddedToFavoritesAfterANewZapComesFirst() throws Exception {
        String base = TestBackend.pointAppAtServer();
        Application app = RuntimeEnvironment.getApplication();
        NVZappedSongMediaDao zapped = NVZapDatabase.Companion.getDatabase(app).zappedSongMediaDao();
        // The sleeps separate the inserts in time. The list shows the newest first, so Night
        // Garden sits at row 0 and Morning Light at row 1.
        zapped.insert(new NVZappedSongMediaEntity(TestBackend.song(base, "1001", "Morning Light", "Aria Sol")));
        Thread.sleep(5);
        zapped.insert(new NVZappedSongMediaEntity(TestBackend.song(base, "1007", "Night Garden", "Leila Mehr")));
        screen = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain activity = screen.get();
        activity.findViewById(R.id.navItemBrowse).performClick();
        TestBackend.runUntil(() -> activity.findViewById(R.id.txtSeeAllZappedSongs) != null);
        activity.findViewById(R.id.txtSeeAllZappedSongs).performClick();
        TestBackend.runUntil(() -> zappedPage(activity) != null && TestBackend.row(zappedPage(activity).findViewById(R.id.recyclerViewMain), 1) != null);
        View page = zappedPage(activity);
        RecyclerView rows = page.findViewById(R.id.recyclerViewMain);

        page.findViewById(R.id.btnMultiSelect).performClick();
        TestBackend.row(rows, 1).findViewById(R.id.checkboxMain).performClick(); // Morning Light
        Thread.sleep(5);
        zapped.insert(new NVZappedSongMediaEntity(TestBackend.song(base, "1002", "Paper Boats", "Aria Sol")));
        // Pausing and resuming makes the page pick up Paper Boats. The order becomes Paper Boats,
        // Night Garden, Morning Light, with the checked Morning Light now at row 2.
        screen.pause().resume();
        // The row clicked next is read only after the list holds 3 items and has stopped
        // animating.
        TestBackend.runUntil(() -> rows.getAdapter().getItemCount() == 3 && !rows.isAnimating());
        TestBackend.row(rows, 1).findViewById(R.id.checkboxMain).performClick(); // Night Garden, moved down by the new zap
        page.findViewById(R.id.layoutContainerOptionAdd2Favorite).performClick();

        List<String> favorites = new ArrayList<>();
        for (SongMedia song : new MyMusicDbManager(app).getAllSongMedias()) favorites.add(song.getMediaName());
        // The names are compared as sets, so only membership counts. Paper Boats, now at row 0,
        // must not be among them.
        assertEquals(new HashSet<>(List.of("Morning Light", "Night Garden")), new HashSet<>(favorites));
    }

    /**
     * This returns the view of the first FragmentZappedList found, or null before one exists.
     */
    private static View zappedPage(ActivityMain activity) {
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentZappedList).map(f -> f.getView()).findFirst().orElse(null);
    }

    /**
     * This returns null until the fragment stack has a top fragment with a view and position 0 of
     * its list is bound. That holder's player is then returned.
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
