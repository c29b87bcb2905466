/*
 * Taps rows on the main screen and on the screens they open, and checks the texts shown, the
 * activity each tap starts and the song that reaches ServiceMain. The app's network config points
 * at the local test server, and each test waits on the paused main looper while background threads
 * load the data. Robolectric does not run started services, so a test that needs playback builds
 * ServiceMain itself from the intent it catches. RealTimeAudioTrack makes the players play at real
 * speed.
 */
package com.raldebex.app.activity;

import static com.raldebex.app.TestBackend.itemTexts;
import static com.raldebex.app.TestBackend.pointAppAtServer;
import static com.raldebex.app.TestBackend.row;
import static com.raldebex.app.TestBackend.runUntil;
import static com.raldebex.app.TestBackend.song;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.PlaybackClock;
import com.raldebex.app.R;
import com.raldebex.app.RealTimeAudioTrack;
import com.raldebex.app.activity.player.ActivityRadio;
import com.raldebex.app.activity.player.ActivityVideoPlayerNew;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.persist.HistoryController;
import com.raldebex.app.controller.persist.UserPlaylistController;
import com.raldebex.app.controller.player.PlayerController;
import com.raldebex.app.fragment.home.FragmentHomeHome;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.UserPlaylist;
import com.raldebex.app.raw_data.json.GsonManager;
import com.raldebex.app.service.ServiceMain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Rows and the mini player of the main screen, driven by taps from ActivityMain. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class ActivityMainJobsTest {

    /**
     * The player statics outlive each test in this JVM, so the players a test leaves behind are
     * released after every test.
     */
    @After
    public void stopPlayer() {
        PlaybackClock.releasePlayers();
    }

    @Test
    public void songTappedOnHomeShowsInTheMiniPlayer() throws Exception {
        // The server must be set up before the activity is built, because the app reads its
        // network config at start.
        pointAppAtServer();
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        RecyclerView releases = homeView(activity).findViewById(R.id.recyclerViewNewReleases);
        // Any service intents queued during start are drained here, so the next ServiceMain intent
        // caught must come from the tap.
        runUntil(() -> row(releases, 1) != null);
        while (startedService(activity.getApplication()) != null) ;

        row(releases, 1).performClick();
        // A one-element array, because the lambda cannot assign a local variable but can fill an
        // array slot.
        Intent[] play = new Intent[1];
        runUntil(() -> (play[0] = startedService(activity.getApplication())) != null);
        // The service gets the caught intent through startCommand with flags 0 and start id 1, as
        // the system would deliver it.
        Robolectric.buildService(ServiceMain.class, play[0]).create().startCommand(0, 1);

        View quickAction = activity.findViewById(R.id.layoutQuickActionContainer);
        TextView name = activity.findViewById(R.id.txtMediaName_QuickAction);
        ViewSwitcher background = activity.findViewById(R.id.solidColorSwitcherBackground);
        // Waits up to 20 s for the mini player to show and for the background switcher to move to
        // its second child. The first assertion's message includes the player state, to help when
        // the mini player never appears.
        PlaybackClock.runUntil(() -> quickAction.isShown() && background.getDisplayedChild() == 1, 20000);
        assertEquals("playing " + PlayerController.isPlaying(), View.VISIBLE, quickAction.getVisibility());
        assertEquals("City of Wind", name.getText().toString());
        assertEquals("mini player takes the cover's colour", 1, background.getDisplayedChild());
        assertFalse(activity.isFinishing());
    }

    /**
     * Uses peek in the wait so the started activity stays queued, then getNextStartedActivity
     * takes it off the queue for the check.
     */
    @Test
    public void featuredVideoOnHomeShowsItsTextsAndOpensOnTap() throws Exception {
        pointAppAtServer();
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        RecyclerView videos = homeView(activity).findViewById(R.id.recyclerViewFeaturedVideos);
        runUntil(() -> row(videos, 0) != null);

        View cell = row(videos, 0);
        assertEquals("Silver River", ((TextView) cell.findViewById(R.id.txtMediaName)).getText().toString());
        assertEquals("Darius Vale", ((TextView) cell.findViewById(R.id.txtArtistName)).getText().toString());
        cell.performClick();

        runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ActivityVideoPlayerNew.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recentlyPlayedOnMyMusicShowsItsTextsAndPlaysOnTap() throws Exception {
        String base = pointAppAtServer();
        // The history entry is written before the activity is built, so it already sits in row 0
        // of Recently Played when My Music opens.
        HistoryController.addNewHistory(RuntimeEnvironment.getApplication(), song(base, "1006", "Stone Roads", "Sky Caravan"));
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();

        activity.findViewById(R.id.navItemMyMusic).performClick();
        RecyclerView recent = activity.findViewById(R.id.recyclerViewRecentlyPlayed);
        runUntil(() -> row(recent, 0) != null);

        View cell = row(recent, 0);
        assertEquals("Stone Roads", ((TextView) cell.findViewById(R.id.txtMediaName)).getText().toString());
        assertEquals("Sky Caravan", ((TextView) cell.findViewById(R.id.txtArtistName)).getText().toString());
        cell.performClick();

        runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ActivitySongPlayer.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nowPlayingListOfTheSongPlayerShowsThePlaylistsRows() throws Exception {
        String base = pointAppAtServer();
        // Clearing first leaves the new playlist as the only one, so row 0 of the user playlists
        // is "Evening Mix".
        UserPlaylistController.clearAllUserPlaylists(RuntimeEnvironment.getApplication());
        UserPlaylistController.addNewUserPlaylist(RuntimeEnvironment.getApplication(), new UserPlaylist()
                .setName("Evening Mix").setSongMediaList(Arrays.asList(song(base, "1001", "Morning Light", "Aria Sol"),
                        song(base, "1007", "Night Garden", "Leila Mehr"), song(base, "1002", "Paper Boats", "Aria Sol"))));
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        activity.findViewById(R.id.navItemMyMusic).performClick();
        RecyclerView userPlaylists = activity.findViewById(R.id.recyclerViewUserPlaylists);
        runUntil(() -> row(userPlaylists, 0) != null);
        row(userPlaylists, 0).performClick();
        runUntil(() -> activity.findViewById(R.id.imgPlay) != null && activity.findViewById(R.id.imgPlay).isShown());

        activity.findViewById(R.id.imgPlay).performClick();
        Intent songPlayer = shadowOf(activity).getNextStartedActivity();
        ActivityController<ActivitySongPlayer> playerScreen = Robolectric.buildActivity(ActivitySongPlayer.class, songPlayer).setup();
        ActivitySongPlayer player = playerScreen.get();
        RecyclerView nowPlaying = player.findViewById(R.id.recyclerViewRelateds);
        // itemTexts binds every adapter item, including rows that are not laid out. The check
        // needs only the second and third songs and one artist, so it passes whatever other texts
        // appear.
        runUntil(() -> nowPlaying.getAdapter() != null && nowPlaying.getAdapter().getItemCount() > 0);

        List<String> texts = itemTexts(nowPlaying);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Night Garden", "Leila Mehr", "Paper Boats")));
        playerScreen.pause().stop().destroy();
        // Runs the looper for one second after destroy, so the player's pending image work
        // finishes in this test.
        PlaybackClock.runFor(1000);  // the player's pending image work ends here, not in a later test
    }


    @Test
    public void radioUpNextRowOpensThatSongsPlayer() throws Exception {
        pointAppAtServer();
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        activity.findViewById(R.id.navItemBrowse).performClick();
        runUntil(() -> activity.findViewById(R.id.layoutRadio) != null && activity.findViewById(R.id.layoutRadio).isShown());
        activity.findViewById(R.id.layoutRadio).performClick();
        // The radio screen is built from the intent that the Browse tile recorded, as with the
        // other screens in these tests.
        ActivityRadio radio = Robolectric.buildActivity(ActivityRadio.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView upNext = radio.findViewById(R.id.recyclerViewMain);
        runUntil(() -> row(upNext, 0) != null);
        String name = ((TextView) row(upNext, 0).findViewById(R.id.txtMediaName)).getText().toString();
        while (startedService(radio.getApplication()) != null) ;

        row(upNext, 0).performClick();
        Intent[] play = new Intent[1];
        runUntil(() -> (play[0] = startedService(radio.getApplication())) != null);
        assertEquals(ActivitySongPlayer.class.getName(), shadowOf(radio).getNextStartedActivity().getComponent().getClassName());
        // The service's KEY_EXTRA_MEDIA extra is the song as JSON. Decoding it with the app's Gson
        // must give the name shown in the tapped row.
        assertEquals(name, GsonManager.gsonDefault.fromJson(play[0].getStringExtra(AppController.KEY_EXTRA_MEDIA), SongMedia.class).getMediaName());
    }

    private static View homeView(ActivityMain activity) {
        // Takes the first FragmentHomeHome among the added fragments; get() throws if no such
        // fragment has been added yet.
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentHomeHome).findFirst().get().getView();
    }

    private static Intent startedService(Application app) {
        // Takes intents off Robolectric's started-service queue until one names ServiceMain. Any
        // other intents taken on the way are dropped, and the result is null once the queue is
        // empty.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (ServiceMain.class.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }
}
