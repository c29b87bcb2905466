/*
 * Robolectric tests that reach the song player the way a tap on the home tab does. The main screen
 * loads its new releases from the test backend, and one row is bound and tapped. The service and
 * the player activity that the tap requested are then built by hand from the captured intents.
 * Static state (playback players, the current song, activity subscribers on the default EventBus)
 * is cleared by one method before and after each test. The tests then check the player's layout,
 * its lyrics dialogs and the reordering of its now-playing list.
 */
package com.raldebex.app.activity;

import static com.raldebex.app.TestBackend.itemCount;
import static com.raldebex.app.TestBackend.pointAppAtServer;
import static com.raldebex.app.TestBackend.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.PlaybackClock;
import com.raldebex.app.R;
import com.raldebex.app.RealTimeAudioTrack;
import com.raldebex.app.controller.player.PlayerController;
import com.raldebex.app.fragment.home.FragmentHomeHome;
import com.raldebex.app.interfaces.ItemTouchHelperListener;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.service.ServiceMain;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The song player as the home tab opens it: a tap on a new song plays it and opens the player over the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class ActivitySongPlayerTest {

    /**
     * Kept so openPlayerFromHome can pause and stop the main screen once the player has been
     * requested.
     */
    private ActivityController<ActivityMain> main;
    private ActivitySongPlayer player;
    /**
     * Name and artist read from the tapped row; the player and dialog checks compare against them.
     */
    private String tappedName;
    private String tappedArtist;

    /**
     * Runs both as setup and as teardown, so each test starts with, and leaves behind, no playing
     * song and no subscribed activity.
     */
    @Before
    @After
    @SuppressWarnings("unchecked")
    public void stop() throws Exception {
        // The app starts with no song playing and no screen of its own: none left over from another test in this JVM
        // (screens other tests leave resumed stay subscribed to the process-wide EventBus).
        PlaybackClock.releasePlayers();
        PlayerController.Player.currentPlayingSongMedia = null;
        // EventBus offers no public list of its subscribers, so its private typesBySubscriber map
        // is read by reflection; if the library renames that field, this step throws.
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        // The key set is copied first because unregister removes entries from the same map during
        // the loop; only Activity subscribers are removed.
        for (Object subscriber : new ArrayList<>(((Map<Object, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            if (subscriber instanceof Activity) EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void songTappedOnHomeOpensThePlayerShowingIt() throws Exception {
        openPlayerFromHome();

        assertEquals(tappedName, ((TextView) player.findViewById(R.id.txtInfoMediaName)).getText().toString());
        assertEquals(tappedArtist, ((TextView) player.findViewById(R.id.txtTitle)).getText().toString());
        ImageSwitcher background = player.findViewById(R.id.imgBackgroundBlur);
        // setFactory on an ImageSwitcher creates both of its children, so a count of 2 shows the
        // switcher was set up.
        assertEquals(2, background.getChildCount());
        // The background lies behind the texts and the controls, which sit side by side in one row under the texts.
        View name = player.findViewById(R.id.txtInfoMediaName);
        View playPause = player.findViewById(R.id.imgPlayPause);
        View next = player.findViewById(R.id.imgNext);
        // A zero size would mean layout never ran, which would make the position checks below
        // meaningless.
        assertTrue(name.getWidth() > 0 && name.getHeight() > 0);
        // top() uses window coordinates, so views in different parents can be compared directly.
        assertTrue(top(background) <= top(name) && top(background) + background.getHeight() >= top(name) + name.getHeight());
        assertTrue(top(name) < top(playPause));
        assertEquals(top(playPause), top(next));
        // The right edge of play/pause must be at or before the left edge of next, so next sits to
        // its right without overlap.
        assertTrue(left(playPause) + playPause.getWidth() <= left(next) && playPause.getWidth() > 0);
    }

    @Test
    public void lyricsOfThePlayingSongOfferTheSubmissionDialog() throws Exception {
        openPlayerFromHome();

        player.findViewById(R.id.imgLyrics).performClick();
        Dialog lyrics = ShadowDialog.getLatestDialog();
        EditText lyricsText = lyrics.findViewById(R.id.editLyrics_oldStuff);
        // The lyrics load after the dialog opens; this waits until the editor holds text.
        runUntil(() -> lyricsText.getText().length() > 0);
        assertEquals(tappedName, ((TextView) lyrics.findViewById(R.id.txtMediaName)).getText().toString());
        // The lyrics text is passed as the failure message, so a failed visibility check shows
        // what was loaded.
        assertTrue(lyricsText.getText().toString(), lyricsText.getVisibility() == View.VISIBLE);

        lyrics.findViewById(R.id.btnSubmitLyrics).performClick();
        Dialog submit = ShadowDialog.getLatestDialog();
        // The submit button opens a second dialog instead of reusing the lyrics dialog.
        assertNotSame(lyrics, submit);
        assertTrue(submit.isShowing());
        assertEquals("Submit Lyrics", ((TextView) submit.findViewById(R.id.popup_contact_us_txt_contact_us)).getText().toString());
        // The submit form uses the contact-us view ids: the name field carries the artist and the
        // email field carries the song name.
        assertEquals(tappedArtist, ((EditText) submit.findViewById(R.id.edt_your_name)).getText().toString());
        assertEquals(tappedName, ((EditText) submit.findViewById(R.id.edt_your_email)).getText().toString());
        submit.findViewById(R.id.popup_contact_us_btn_cancel).performClick();
        assertFalse(submit.isShowing());
    }

    @Test
    public void songDraggedOntoTheLastRowOfTheNowPlayingListMovesThereInThePlaylist() throws Exception {
        openPlayerFromHome();
        List<SongMedia> next = new ArrayList<>();
        // Songs with only a post id are enough for the playlist manager here; names and links stay
        // unset.
        for (String id : new String[]{"1001", "1002", "1003"}) next.add((SongMedia) new SongMedia().setPostId(id));
        // The asserts below read indices 1 to 3, so the playlist is expected to keep the playing
        // song at index 0 ahead of these three.
        PlayerController.PlaylistManager.replacePlaylistSongMediasAuto(next);
        player.findViewById(R.id.imgReorder_NowPlaying).performClick();

        // the drag handle hands the move of the second row onto the last one to the list's adapter
        RecyclerView nowPlaying = player.findViewById(R.id.recyclerViewRelateds);
        ((ItemTouchHelperListener) nowPlaying.getAdapter()).onItemMove(1, 2);

        // Adapter row n maps to playlist index n+1: moving row 1 onto row 2 moves 1002 behind
        // 1003, giving 1001, 1003 and 1002 at indices 1 to 3.
        List<SongMedia> playlist = PlayerController.PlaylistManager.getSongMediaPlayList();
        assertEquals("1001", playlist.get(1).getPostId());
        assertEquals("1003", playlist.get(2).getPostId());
        assertEquals("1002", playlist.get(3).getPostId());
        // The playlist is static, so it is cleared to keep these songs out of later tests.
        playlist.clear();
    }

    /** Taps the song City of Wind among the home tab's new releases (a video shares the name Silver River), then
     *  starts the song it plays and the player screen it opens. */
    private void openPlayerFromHome() throws Exception {
        // Called before the main screen is built, so the home tab fetches its lists from the test
        // server.
        pointAppAtServer();
        Application app = RuntimeEnvironment.getApplication();
        main = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain activity = main.get();
        // The home tab is found among the attached fragments by type; get() throws if none is
        // attached.
        View home = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentHomeHome).findFirst().get().getView();
        RecyclerView newReleases = home.findViewById(R.id.recyclerViewNewReleases);
        // New releases arrive asynchronously, and the loop below needs at least one item.
        runUntil(() -> itemCount(newReleases) > 0);

        // Rows are created and bound by hand against a throwaway parent instead of being taken
        // from the on-screen list, so every item can be reached whether or not it is laid out.
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView.ViewHolder row = null;
        // Rows are bound in order until one is named City of Wind; if none matches, row stays at
        // the last item and that item is tapped.
        for (int i = 0; i < itemCount(newReleases); i++) {
            row = newReleases.getAdapter().createViewHolder(parent, newReleases.getAdapter().getItemViewType(i));
            newReleases.getAdapter().bindViewHolder(row, i);
            if (((TextView) row.itemView.findViewById(R.id.txtMediaName)).getText().toString().equals("City of Wind")) break;
        }
        tappedName = ((TextView) row.itemView.findViewById(R.id.txtMediaName)).getText().toString();
        tappedArtist = ((TextView) row.itemView.findViewById(R.id.txtArtistName)).getText().toString();
        row.itemView.findViewById(R.id.layoutContainer).performClick();

        // The tap only requests the player activity and the service, and Robolectric creates
        // neither, so both are built from the captured intents.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivitySongPlayer.class.getName(), open.getComponent().getClassName());
        main.pause().stop();  // the player comes over the main screen
        // startCommand(0, 1) delivers the captured intent with no flags and start id 1.
        Robolectric.buildService(ServiceMain.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        player = Robolectric.buildActivity(ActivitySongPlayer.class, open).setup().get();
        // Waits up to 20000 ms of PlaybackClock time until the song plays and the player shows the
        // tapped name.
        assertTrue("song plays", PlaybackClock.runUntil(() -> PlayerController.isPlaying()
                && tappedName.equals(((TextView) player.findViewById(R.id.txtInfoMediaName)).getText().toString()), 20000));
    }

    /**
     * Returns the y coordinate of the view's top-left corner in the window; left() returns x the
     * same way.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    private static int left(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }
}
