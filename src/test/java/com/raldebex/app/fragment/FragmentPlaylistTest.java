/*
 * Loads the playlist page for post id "4001" and checks that its list holds four named songs and
 * leaves out "Hollow Sky".
 */
package com.raldebex.app.fragment;

import static com.raldebex.app.TestBackend.itemCount;
import static com.raldebex.app.TestBackend.itemTexts;
import static com.raldebex.app.TestBackend.pointAppAtServer;
import static com.raldebex.app.TestBackend.runUntil;
import static org.junit.Assert.assertTrue;

import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.objects.Playlist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentPlaylistTest {

    @Test
    public void playlistPageListsThePlaylistsSongs() throws Exception {
        pointAppAtServer();
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        Playlist playlist = new Playlist().setTitle("Calm Evenings");
        playlist.setPostId("4001");
        FragmentPlaylist fragment = FragmentPlaylist.getInstance(playlist);
        activity.fragmentStackHelper.pushFragmentStackAndShow(fragment);

        // The wait ends at the first item, so the later check needs all four songs present by
        // then.
        runUntil(() -> fragment.getView() != null
                && itemCount(fragment.getView().findViewById(R.id.recyclerViewMain)) > 0);

        List<String> songs = itemTexts(fragment.getView().findViewById(R.id.recyclerViewMain));
        // All five conditions sit in one assertion whose message prints the whole list on failure.
        assertTrue(songs.toString(), songs.contains("Jasmine Window") && songs.contains("Old Lanterns")
                && songs.contains("Winter Tea") && songs.contains("Paper Boats") && !songs.contains("Hollow Sky"));
    }
}
