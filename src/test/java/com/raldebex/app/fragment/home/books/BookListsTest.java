/*
 * Walks from the books home into the book player and across the other book lists. The BookScreens
 * helpers open the books home, find the row showing a title, and return the shown fragment or the
 * started player. The tests click rows and check the texts and the dollar-sign visibility that
 * each list binds. Each test builds its own main activity after the @Before step.
 */
package com.raldebex.app.fragment.home.books;

import static com.raldebex.app.TestBackend.itemTexts;
import static com.raldebex.app.TestBackend.pointAppAtServer;
import static com.raldebex.app.fragment.home.books.BookScreens.openBooksHome;
import static com.raldebex.app.fragment.home.books.BookScreens.rowShowing;
import static com.raldebex.app.fragment.home.books.BookScreens.shown;
import static com.raldebex.app.fragment.home.books.BookScreens.startedPlayer;
import static com.raldebex.app.fragment.home.books.BookScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.activity.player.ActivityBookPlayerPrime;
import com.raldebex.app.book.database.DBFinishedBooks;
import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.fragment.home.FragmentBooksHome;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A book opens from the book lists into its player. */
@RunWith(RobolectricTestRunner.class)
public class BookListsTest {

    @Before
    public void startBackend() throws Exception {
        pointAppAtServer();
    }

    // Books home > Featured (AdapterBooksTop) > a book: the player shows it, its two tabs and its episodes.
    @Test
    public void aFeaturedBookOpensIntoItsPlayer() throws Exception {
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        FragmentBooksHome home = openBooksHome(activity);

        View featured = rowShowing(home.requireView().findViewById(R.id.recyclerViewFeaturedBooks), "The Lantern Street");
        // The featured row must carry the author name as well as the title.
        assertTrue(texts(featured).toString(), texts(featured).contains("Mina Dara"));
        featured.performClick();
        ActivityBookPlayerPrime player = startedPlayer(activity);

        // The player's title and its two tab labels are read straight after startedPlayer returns.
        assertEquals("The Lantern Street", ((TextView) player.findViewById(R.id.txtTitle)).getText().toString());
        TabLayout tabs = player.findViewById(R.id.tabLayoutMain);
        assertEquals("Episodes", tabs.getTabAt(0).getText().toString());
        assertEquals("Description", tabs.getTabAt(1).getText().toString());
        // The episodes page is found among the player's own fragments. get() throws if it is not
        // attached, which fails the test.
        FragmentBookEpisodes episodes = (FragmentBookEpisodes) player.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentBookEpisodes).findFirst().get();
        List<String> episodeTexts = itemTexts(episodes.requireView().findViewById(R.id.recyclerViewMain));
        assertTrue(episodeTexts.toString(), episodeTexts.contains("Chapter 1") && episodeTexts.contains("Chapter 2"));
    }

    // The other lists bind their rows to the end (the pro sign is the last view before the click handlers).
    @Test
    public void theOtherBookListsShowTheirBooks() throws Exception {
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // The finished book is stored before the books home is opened, so the Listen again row can
        // show it. Its free_pro_audio_book value of premium is what the visible dollar sign below
        // is checked against.
        DBFinishedBooks.addBook(activity, BookBase.getFromJson("{\"id\":\"7002\",\"book_name\":\"Wind Songs\","
                + "\"free_pro_audio_book\":\"premium\",\"files\":[{\"audio_book_file_name\":\"Part 1\"}]}"));
        FragmentBooksHome home = openBooksHome(activity);

        // Listen again (AdapterBookBox)
        View finished = rowShowing(home.requireView().findViewById(R.id.recyclerViewListenAgain), "Wind Songs");
        assertEquals(View.VISIBLE, finished.findViewById(R.id.imgDollarSignMain).getVisibility());

        // Genres > Novel > its books (AdapterBookBoxPrime)
        home.requireView().findViewById(R.id.layoutGenres).performClick();
        FragmentBookGenreList genres = shown(activity, FragmentBookGenreList.class);
        rowShowing(genres.requireView().findViewById(R.id.recyclerViewMain), "Novel").performClick();
        FragmentBookGenreBookList novels = shown(activity, FragmentBookGenreBookList.class);
        View river = rowShowing(novels.requireView().findViewById(R.id.recyclerViewMain), "The River House");
        // In the same list, The River House expects the sign shown and The Lantern Street expects
        // it gone, so both the shown and the hidden case of the sign are covered.
        assertEquals(View.VISIBLE, river.findViewById(R.id.imgDollarSignMain).getVisibility());
        View lantern = rowShowing(novels.requireView().findViewById(R.id.recyclerViewMain), "The Lantern Street");
        assertEquals(View.GONE, lantern.findViewById(R.id.imgDollarSignMain).getVisibility());
    }
}
