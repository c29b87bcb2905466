/*
 * Checks a search for Aria on the search screen. Text is set in the search field and the editor's
 * search action is fired directly. The test then polls until the artist and song result pages,
 * which are child fragments of the search screen, each show at least one item before it reads
 * their titles.
 */
package com.raldebex.app.fragment.home;

import static com.raldebex.app.TestBackend.itemCount;
import static com.raldebex.app.TestBackend.itemTexts;
import static com.raldebex.app.TestBackend.pointAppAtServer;
import static com.raldebex.app.TestBackend.runUntil;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.fragment.home.search.FragmentSearchedArtists;
import com.raldebex.app.fragment.home.search.FragmentSearchedSongs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentSearchHomeTest {

    @Test
    public void searchShowsTheMatchingArtistAndSongs() throws Exception {
        pointAppAtServer();
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        Fragment search = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentSearchHome).findFirst().get();
        EditText editText = search.getView().findViewById(R.id.editTxtSearch);

        editText.setText("Aria");
        // Firing the action on the EditText itself starts the search without a keyboard.
        editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        runUntil(() -> itemCount(resultList(search, FragmentSearchedArtists.class)) > 0
                && itemCount(resultList(search, FragmentSearchedSongs.class)) > 0);

        List<String> artists = itemTexts(resultList(search, FragmentSearchedArtists.class));
        assertTrue(artists.toString(), artists.contains("Aria Sol"));
        // Songs are matched as substrings of the whole list's text, so a title inside a longer row
        // text passes, while artists need an exact list entry.
        String songs = itemTexts(resultList(search, FragmentSearchedSongs.class)).toString();
        assertTrue(songs, songs.contains("Morning Light") && songs.contains("Paper Boats") && !songs.contains("Silver River"));
    }

    /** The result list of the tab page of the given kind that the search screen shows. */
    private static View resultList(Fragment search, Class<? extends Fragment> page) {
        // Picks the first child fragment of the given class that already has a view and returns
        // its recyclerViewMain. Before such a page exists it returns null, which the polling in
        // the test meets on its early rounds.
        return search.getChildFragmentManager().getFragments().stream()
                .filter(f -> page.isInstance(f) && f.getView() != null)
                .<View>map(f -> f.getView().findViewById(R.id.recyclerViewMain)).findFirst().orElse(null);
    }
}
