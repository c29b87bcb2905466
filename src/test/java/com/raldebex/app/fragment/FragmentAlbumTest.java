/*
 * Loads the album page for post id "3001" and checks that its song list holds "Morning Light" and
 * "Paper Boats" and does not hold "Hollow Sky".
 */
package com.raldebex.app.fragment;

import static com.raldebex.app.TestBackend.itemCount;
import static com.raldebex.app.TestBackend.itemTexts;
import static com.raldebex.app.TestBackend.pointAppAtServer;
import static com.raldebex.app.TestBackend.runUntil;
import static org.junit.Assert.assertTrue;

import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.objects.Album;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentAlbumTest {

    @Test
    public void albumPageListsTheAlbumsSongs() throws Exception {
        pointAppAtServer();
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        Album album = new Album().setName("First Light").setArtistName("Aria Sol");
        album.setPostId("3001");
        FragmentAlbum fragment = FragmentAlbum.getInstance(album);
        activity.fragmentStackHelper.pushFragmentStackAndShow(fragment);

        // The wait ends once the list has at least one item, so all the expected songs must
        // already be there by then.
        runUntil(() -> fragment.getView() != null
                && itemCount(fragment.getView().findViewById(R.id.recyclerViewMain)) > 0);

        List<String> songs = itemTexts(fragment.getView().findViewById(R.id.recyclerViewMain));
        // The listed texts are the assertion message, so a failure shows what the page actually
        // held.
        assertTrue(songs.toString(), songs.contains("Morning Light") && songs.contains("Paper Boats")
                && !songs.contains("Hollow Sky"));
    }
}
