/*
 * Loads the artist page for artist "101" and checks two of its lists. The latest songs must
 * include "Morning Light" and "Paper Boats" but not "Silver River", and the albums must include
 * "First Light".
 */
package com.raldebex.app.fragment;

import static com.raldebex.app.TestBackend.itemCount;
import static com.raldebex.app.TestBackend.itemTexts;
import static com.raldebex.app.TestBackend.pointAppAtServer;
import static com.raldebex.app.TestBackend.runUntil;
import static org.junit.Assert.assertTrue;

import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.objects.Artist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentArtistTest {

    @Test
    public void artistPageListsTheArtistsSongsAndAlbums() throws Exception {
        pointAppAtServer();
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        FragmentArtist fragment = FragmentArtist.getInstance(new Artist("101", "Aria Sol"));
        activity.fragmentStackHelper.pushFragmentStackAndShow(fragment);

        // Only the latest songs list is waited for; the albums list is read afterwards with no
        // wait of its own, so it must be filled by then.
        runUntil(() -> fragment.getView() != null
                && itemCount(fragment.getView().findViewById(R.id.recyclerViewLatestSongs)) > 0);

        List<String> songs = itemTexts(fragment.getView().findViewById(R.id.recyclerViewLatestSongs));
        // The listed texts are the message, so a failure shows what was actually on the page.
        assertTrue(songs.toString(), songs.contains("Morning Light") && songs.contains("Paper Boats")
                && !songs.contains("Silver River"));
        List<String> albums = itemTexts(fragment.getView().findViewById(R.id.recyclerViewAlbums));
        assertTrue(albums.toString(), albums.contains("First Light"));
    }
}
