/*
 * Opens three more screens from the main activity and checks what each shows. These are the author
 * page reached through the authors list, the Books screen with its Free and Premium tab pages, and
 * the podcast list reached from Browse. Each screen is reached by clicking the same layouts and
 * rows a user would, then found through the BookScreens helpers.
 */
package com.raldebex.app.fragment.home.books;

import static com.raldebex.app.TestBackend.itemTexts;
import static com.raldebex.app.TestBackend.pointAppAtServer;
import static com.raldebex.app.TestBackend.runUntil;
import static com.raldebex.app.fragment.home.books.BookScreens.openBooksHome;
import static com.raldebex.app.fragment.home.books.BookScreens.rowShowing;
import static com.raldebex.app.fragment.home.books.BookScreens.shown;
import static com.raldebex.app.fragment.home.books.BookScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.fragment.FragmentPodcastMediaList;
import com.raldebex.app.fragment.home.FragmentBrowseHome;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The author page, the free/premium book list and the podcast list open. */
@RunWith(RobolectricTestRunner.class)
public class BookPagesTest {

    /**
     * Rebuilt before each test, so no screen state carries from one test to the next.
     */
    private ActivityMain activity;

    @Before
    public void startApp() throws Exception {
        pointAppAtServer();
        activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
    }

    // Books home > Authors > an author: the page shows the author and their books, and follows them on a tap.
    @Test
    public void authorPageOpensFromTheAuthorsList() throws Exception {
        openBooksHome(activity).requireView().findViewById(R.id.layoutAuthors).performClick();
        FragmentBookAuthorsList authors = shown(activity, FragmentBookAuthorsList.class);
        rowShowing(authors.requireView().findViewById(R.id.recyclerViewMain), "Mina Dara").performClick();
        // The author page is taken as whatever FragmentBookAuthor is shown after the row click.
        FragmentBookAuthor author = shown(activity, FragmentBookAuthor.class);

        View page = author.requireView();
        View books = rowShowing(page.findViewById(R.id.recyclerViewMain), "The River House");
        assertEquals(View.VISIBLE, books.findViewById(R.id.imgDollarSignMain).getVisibility());
        // In the author's own book list, the row keeps the dollar sign but hides its author
        // container.
        assertEquals(View.GONE, books.findViewById(R.id.layoutContainer_Authors).getVisibility());
        assertEquals("Mina Dara", ((TextView) page.findViewById(R.id.txtAuthorName)).getText().toString());
        assertTrue(texts(page.findViewById(R.id.txtExAuthorDescription)).contains("Writes short novels about small towns."));
        // The label is checked right after performClick with no waiting, so the switch from Follow
        // to Unfollow must happen on the click itself.
        TextView follow = page.findViewById(R.id.txtFollowUnfollow);
        assertEquals("Follow", follow.getText().toString());
        follow.performClick();
        assertEquals("Unfollow", follow.getText().toString());
    }

    // Books home > Books: a Free and a Premium tab, each listing its books.
    @Test
    public void freeAndPremiumBookListsOpen() throws Exception {
        openBooksHome(activity).requireView().findViewById(R.id.layoutBooks).performClick();
        FragmentBookBooksListContent content = shown(activity, FragmentBookBooksListContent.class);
        TabLayout tabs = content.requireView().findViewById(R.id.tabLayoutMain);
        assertEquals("Free", tabs.getTabAt(0).getText().toString());
        assertEquals("Premium", tabs.getTabAt(1).getText().toString());

        // Both tab pages must be attached before they are read. The code then takes index 0 as the
        // Free page and index 1 as the Premium page, relying on the fragment manager's order
        // matching the tab order.
        runUntil(() -> content.getChildFragmentManager().getFragments().size() == 2);
        List<androidx.fragment.app.Fragment> pages = content.getChildFragmentManager().getFragments();
        View free = rowShowing(pages.get(0).requireView().findViewById(R.id.recyclerViewMain), "The Lantern Street");
        assertEquals(View.GONE, free.findViewById(R.id.imgDollarSignMain).getVisibility());
        // Wind Songs must be missing from the free page, and it must show with the dollar sign on
        // the premium page.
        assertFalse(itemTexts(pages.get(0).requireView().findViewById(R.id.recyclerViewMain)).contains("Wind Songs"));
        View premium = rowShowing(pages.get(1).requireView().findViewById(R.id.recyclerViewMain), "Wind Songs");
        assertEquals(View.VISIBLE, premium.findViewById(R.id.imgDollarSignMain).getVisibility());
    }

    // Browse > Podcasts: the podcast episodes in a grid.
    @Test
    public void podcastListOpens() throws Exception {
        // The Podcasts entry lives on the Browse fragment, not on the books home.
        shown(activity, FragmentBrowseHome.class).requireView().findViewById(R.id.layoutPodcasts).performClick();
        FragmentPodcastMediaList podcasts = shown(activity, FragmentPodcastMediaList.class);

        // rowShowing is called first and its result is not used, so itemTexts reads the list only
        // after a row with the first episode's title has been found.
        rowShowing(podcasts.requireView().findViewById(R.id.recyclerViewMain), "Studio Talk 1: Writing Songs");
        List<String> all = itemTexts(podcasts.requireView().findViewById(R.id.recyclerViewMain));
        assertTrue(all.toString(), all.contains("Studio Talk 2: The Old Modes") && all.contains("Studio Talk 3: On the Road"));
    }
}
