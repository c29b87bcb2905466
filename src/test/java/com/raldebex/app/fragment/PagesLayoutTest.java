/*
 * Opens the app's screens under Robolectric and forces each one into a 1080 by 1920 pixel layout
 * with laidOut. It then asserts geometry: views stacked top to bottom with inOrder, pairs placed
 * side by side, and grid and cell sizes. One test renders the whole window into bitmaps to see
 * whether the tab under an opened page still shows. top, inOrder and sideBySide work on pixel
 * positions after layout, so they must run after laidOut.
 */
package com.raldebex.app.fragment;

import static com.raldebex.app.TestBackend.itemCount;
import static com.raldebex.app.TestBackend.pointAppAtServer;
import static com.raldebex.app.TestBackend.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.fragment.home.FragmentBrowseHome;
import com.raldebex.app.fragment.home.FragmentHomeHome;
import com.raldebex.app.fragment.home.FragmentSearchHome;
import com.raldebex.app.fragment.home.browse.FragmentBrowseSongsAlbums;
import com.raldebex.app.fragment.home.browse.FragmentBrowseSongsContents;
import com.raldebex.app.objects.Album;
import com.raldebex.app.objects.Artist;
import com.raldebex.app.objects.Playlist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** The browse, search, artist, album and playlist screens as the app lays them out. */
@RunWith(RobolectricTestRunner.class)
public class PagesLayoutTest {

    @Test
    public void browseAlbumsTileOpensTheAlbumsGrid() throws Exception {
        pointAppAtServer();
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        Fragment browse = tab(activity, FragmentBrowseHome.class);
        browse.getView().findViewById(R.id.layoutAlbums).performClick();
        // Waits for the albums page to be on top of the fragment stack and for its grid to have
        // items.
        runUntil(() -> activity.fragmentStackHelper.getFragmentStack().peek() instanceof FragmentBrowseSongsAlbums
                && itemCount(activity.fragmentStackHelper.getFragmentStack().peek().getView().findViewById(R.id.recyclerViewMain)) > 0);

        View page = laidOut(activity.fragmentStackHelper.getFragmentStack().peek().getView());
        RecyclerView albums = page.findViewById(R.id.recyclerViewMain);
        assertTrue(albums.getLayoutManager() instanceof GridLayoutManager);
        List<String> names = new ArrayList<>();
        // getChildCount covers only the cells laid out within the 1920 px height, not every
        // adapter item.
        for (int i = 0; i < albums.getChildCount(); i++) {
            names.add(((TextView) albums.getChildAt(i).findViewById(R.id.txtAlbumName)).getText().toString());
        }
        assertTrue(names.toString(), names.contains("First Light") && names.contains("Stone Roads"));
        // The first two cells share a top and do not overlap, which places them in one grid row.
        sideBySide(albums.getChildAt(0), albums.getChildAt(1));
    }

    @Test
    public void tabsAndPagesOverThemReadTopToBottom() throws Exception {
        pointAppAtServer();
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();

        View browse = laidOut(tab(activity, FragmentBrowseHome.class).getView());
        inOrder(browse, R.id.cardViewZap, R.id.layoutNewSongs, R.id.layoutArtists, R.id.layoutContainerSatelliteInfo,
                R.id.layoutTitleZappedSongs);
        sideBySide(browse.findViewById(R.id.layoutNewSongs), browse.findViewById(R.id.layoutNewVideos));

        View search = laidOut(tab(activity, FragmentSearchHome.class).getView());
        inOrder(search, R.id.editTxtSearch, R.id.tabLayoutMain, R.id.viewPagerMain);

        FragmentArtist artist = FragmentArtist.getInstance(new Artist("101", "Aria Sol"));
        activity.fragmentStackHelper.pushFragmentStackAndShow(artist);
        runUntil(() -> artist.getView() != null
                && itemCount(artist.getView().findViewById(R.id.recyclerViewAlbums)) > 0);
        View artistPage = laidOut(artist.getView());
        inOrder(artistPage, R.id.imgArtistImage, R.id.txtArtistName, R.id.imgPlay, R.id.layoutTxtLatestSongsContainer,
                R.id.layoutTxtAlbumsContainer, R.id.recyclerViewAlbums);
        RecyclerView albums = artistPage.findViewById(R.id.recyclerViewAlbums);
        View cell = albums.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("First Light", ((TextView) cell.findViewById(R.id.txtAlbumName)).getText().toString());
        // A cell narrower than half the page lets at least two fit across; a width of 0 would mean
        // no layout happened.
        assertTrue("cell width " + cell.getWidth(), cell.getWidth() > 0 && cell.getWidth() < artistPage.getWidth() / 2);
        View cover = cell.findViewById(R.id.imgMain);
        // The cover must be square, and the album name must start at or below the cover's bottom
        // edge within the cell.
        assertEquals(cover.getWidth(), cover.getHeight());
        assertTrue(top(cell.findViewById(R.id.txtAlbumName), cell) >= top(cover, cell) + cover.getHeight());

        Album album = new Album().setName("First Light").setArtistName("Aria Sol");
        album.setPostId("3001");
        FragmentAlbum albumFragment = FragmentAlbum.getInstance(album);
        activity.fragmentStackHelper.pushFragmentStackAndShow(albumFragment);
        runUntil(() -> albumFragment.getView() != null
                && itemCount(albumFragment.getView().findViewById(R.id.recyclerViewMain)) > 0);
        View albumPage = laidOut(albumFragment.getView());
        inOrder(albumPage, R.id.imgBack, R.id.imgMain, R.id.txtAlbumName, R.id.txtArtistName, R.id.imgPlay,
                R.id.recyclerViewMain);
        RecyclerView list = albumPage.findViewById(R.id.recyclerViewMain);
        assertTrue(list.getChildCount() > 0);
        // The song list spans the page's full width, and its bottom meets the page's bottom.
        assertEquals(albumPage.getWidth(), list.getWidth());
        assertEquals(albumPage.getHeight(), top(list, albumPage) + list.getHeight());

        Playlist playlist = new Playlist().setTitle("Calm Evenings");
        playlist.setPostId("4001");
        FragmentPlaylist playlistFragment = FragmentPlaylist.getInstance(playlist);
        activity.fragmentStackHelper.pushFragmentStackAndShow(playlistFragment);
        runUntil(() -> playlistFragment.getView() != null
                && itemCount(playlistFragment.getView().findViewById(R.id.recyclerViewMain)) > 0);
        View playlistPage = laidOut(playlistFragment.getView());
        inOrder(playlistPage, R.id.imgBack, R.id.txtPlaylistName, R.id.imgPlay, R.id.recyclerViewMain);
        assertTrue(((RecyclerView) playlistPage.findViewById(R.id.recyclerViewMain)).getChildCount() > 0);
    }

    /**
     * The qualifiers give a 360 by 780 dp screen, and NATIVE graphics mode makes View.draw produce
     * real pixels, so the bitmap comparisons see what is actually drawn.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pageOpenedFromATabHidesTheTab() throws Exception {
        pointAppAtServer();
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        View releases = tab(activity, FragmentHomeHome.class).getView().findViewById(R.id.recyclerViewNewReleases);
        runUntil(() -> itemCount(releases) > 0);
        // The decor view is the whole window, so each bitmap holds everything on screen at once.
        View screen = activity.getWindow().getDecorView();
        View tabs = activity.findViewById(R.id.viewPagerMain);
        Bitmap tabAlone = drawn(screen);
        // At the start, hiding the tab pager must change the picture; without this, the later
        // unchanged-picture check would prove nothing.
        tabs.setVisibility(View.INVISIBLE);
        assertFalse("the home feed is seen at start", tabAlone.sameAs(drawn(screen)));
        tabs.setVisibility(View.VISIBLE);

        activity.findViewById(R.id.navItemBrowse).performClick();
        tab(activity, FragmentBrowseHome.class).getView().findViewById(R.id.layoutNewSongs).performClick();
        // Waits until the Songs page is on top of the stack and its view is actually shown.
        runUntil(() -> activity.fragmentStackHelper.getFragmentStack().peek() instanceof FragmentBrowseSongsContents
                && activity.fragmentStackHelper.getFragmentStack().peek().getView() != null
                && activity.fragmentStackHelper.getFragmentStack().peek().getView().isShown());

        // the screen looks the same with the tab under the page taken away
        Bitmap withTab = drawn(screen);
        // If the page fully covers the tab, hiding the tab leaves the drawn screen unchanged; the
        // tab is not made visible again afterwards.
        tabs.setVisibility(View.INVISIBLE);
        assertTrue("the Browse tab shows through the Songs page", withTab.sameAs(drawn(screen)));
    }

    /**
     * The bitmap takes the view's current size, so the view must already be laid out: a zero width
     * or height makes createBitmap throw.
     */
    private static Bitmap drawn(View screen) {
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The first attached fragment of the given class; get() throws NoSuchElementException when
     * there is none.
     */
    private static Fragment tab(ActivityMain activity, Class<? extends Fragment> kind) {
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(kind::isInstance).findFirst().get();
    }

    /** The screen laid out at a phone's size. */
    private static View laidOut(View page) {
        // The specs are exact pixels, not dp, so every page gets the same 1080 by 1920 size
        // whatever the configured density.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        return page;
    }

    /** Each view is shown with a size and starts below the one before it. */
    private static void inOrder(View page, int... ids) {
        // bottom starts at 0, so the first view only has to start at or below the page's top; a
        // view at top 0 with height 100 sets bottom to 100, and a next view starting at 90 then
        // fails.
        int bottom = 0;
        for (int id : ids) {
            View view = page.findViewById(id);
            // The resource entry name makes the failure messages readable.
            String name = page.getResources().getResourceEntryName(id);
            assertTrue(name + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
            assertTrue(name + " starts below the view before it: " + top(view, page) + " < " + bottom, top(view, page) >= bottom);
            bottom = top(view, page) + view.getHeight();
        }
    }

    /**
     * getTop and getLeft are relative to each view's own parent, so this means side by side only
     * for views that share a parent; only the first view's size is checked.
     */
    private static void sideBySide(View first, View second) {
        assertTrue(first.getWidth() > 0 && first.getHeight() > 0);
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() >= first.getRight());
    }

    /**
     * Adds each level's top minus its parent's scroll until page is reached, giving the top in
     * page coordinates: a view at top 40 inside a container scrolled by 100, whose top is 300 in
     * an unscrolled page, gives 40 - 100 + 300 = 240. The view must lie inside page, or the walk
     * passes the root and the cast fails.
     */
    private static int top(View view, View page) {
        int top = 0;
        for (View v = view; v != page; v = (View) v.getParent()) top += v.getTop() - ((View) v.getParent()).getScrollY();
        return top;
    }
}
