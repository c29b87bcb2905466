/*
 * Checks that the Home tab fills its playlists and new-releases rows. The test finds the
 * FragmentHomeHome among the main activity's fragments, polls until both lists hold items, and
 * then checks the titles each list shows.
 */
package com.raldebex.app.fragment.home;

import static com.raldebex.app.TestBackend.itemCount;
import static com.raldebex.app.TestBackend.itemTexts;
import static com.raldebex.app.TestBackend.pointAppAtServer;
import static com.raldebex.app.TestBackend.runUntil;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentHomeHomeTest {

    @Test
    public void homeTabFillsItsRowsFromTheHomeFeed() throws Exception {
        pointAppAtServer();
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // findFirst().get() throws if no FragmentHomeHome is attached after setup, which fails the
        // test before any waiting.
        View home = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentHomeHome).findFirst().get().getView();

        // Both rows are waited on in one condition, because one row filling first says nothing
        // about the other.
        runUntil(() -> itemCount(home.findViewById(R.id.recyclerViewPlaylists)) > 0
                && itemCount(home.findViewById(R.id.recyclerViewNewReleases)) > 0);

        List<String> playlists = itemTexts(home.findViewById(R.id.recyclerViewPlaylists));
        assertTrue(playlists.toString(), playlists.contains("Calm Evenings") && playlists.contains("Road Trip"));
        List<String> newReleases = itemTexts(home.findViewById(R.id.recyclerViewNewReleases));
        assertTrue(newReleases.toString(), newReleases.contains("Silver River") && newReleases.contains("City of Wind"));
    }
}
