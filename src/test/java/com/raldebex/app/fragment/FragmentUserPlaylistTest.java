/*
 * Robolectric tests of a stored user playlist's page. Each test stores a three-song playlist named
 * NAME (Morning Light, Night Garden, Paper Boats) after clearing all others, then opens it from My
 * Music. The tests then remove a song through edit mode, through a row's options dialog, or from
 * the downloads page, or drag the first row down. Each test checks the names shown in the rows and
 * the names stored for the playlist, so the screen and the storage must agree. Helpers find pages
 * by scanning the activity's fragments and wait with runUntil, since rows appear asynchronously.
 */
package com.raldebex.app.fragment;

import static com.raldebex.app.TestBackend.pointAppAtServer;
import static com.raldebex.app.TestBackend.row;
import static com.raldebex.app.TestBackend.runUntil;
import static com.raldebex.app.TestBackend.song;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.controller.persist.UserPlaylistController;
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedUserPlaylistMediaList;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.UserPlaylist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** A user playlist opened from the My Music tab (and on the downloads' playlist page): its rows, removing a song and dragging one to a new place. */
@RunWith(RobolectricTestRunner.class)
public class FragmentUserPlaylistTest {

    /**
     * NAME names the stored playlist and is the key that storedNames and the downloads page use to
     * look it up.
     */
    private static final String NAME = "Evening Mix";

    @Test
    public void removeTakesTheSongOffTheRowsAndTheStoredPlaylist() throws Exception {
        View page = openStoredPlaylist();
        RecyclerView rows = page.findViewById(R.id.recyclerViewMain);
        // The rows show the songs in the order they were stored.
        assertEquals(Arrays.asList("Morning Light", "Night Garden", "Paper Boats"), shownNames(rows));

        // The settings icon opens the options dialog, and its edit entry shows a remove icon on
        // each row. The test waits until row 1's icon is visible before clicking it.
        page.findViewById(R.id.imgSettings).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(R.id.layoutEditContainer).performClick();
        runUntil(() -> row(rows, 1) != null && row(rows, 1).findViewById(R.id.imgRemove).isShown());
        row(rows, 1).findViewById(R.id.imgRemove).performClick();
        // The adapter drops to 2 items, and the test waits until position 1 is bound again so
        // shownNames can read every row.
        runUntil(() -> rows.getAdapter().getItemCount() == 2 && row(rows, 1) != null);

        assertEquals(Arrays.asList("Morning Light", "Paper Boats"), shownNames(rows));
        assertEquals(Arrays.asList("Morning Light", "Paper Boats"), storedNames());
    }

    @Test
    public void removeFromARowsOptionsTakesTheSongOffTheRows() throws Exception {
        View page = openStoredPlaylist();
        RecyclerView rows = page.findViewById(R.id.recyclerViewMain);

        // Row 1 is Night Garden, and the delete entry of its options dialog removes it.
        row(rows, 1).findViewById(R.id.imgOptions).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutDeleteContainer).performClick();
        runUntil(() -> rows.getAdapter().getItemCount() == 2 && row(rows, 1) != null);

        assertEquals(Arrays.asList("Morning Light", "Paper Boats"), shownNames(rows));
        assertEquals(Arrays.asList("Morning Light", "Paper Boats"), storedNames());
    }

    @Test
    public void dragMovesTheRowOnScreenAndInTheStoredOrder() throws Exception {
        View page = openStoredPlaylist();
        RecyclerView rows = page.findViewById(R.id.recyclerViewMain);
        // Reorder mode shows the drag handles. The drag starts on row 0's handle once it is
        // visible.
        page.findViewById(R.id.imgReorder).performClick();
        runUntil(() -> row(rows, 0) != null && row(rows, 0).findViewById(R.id.imgDrag).isShown());

        View handle = row(rows, 0).findViewById(R.id.imgDrag);
        int[] list = new int[2], at = new int[2];
        rows.getLocationInWindow(list);
        handle.getLocationInWindow(at);
        // dispatchTouchEvent expects coordinates relative to the RecyclerView. The handle's window
        // position minus the list's window position, plus half the handle's size, gives the
        // handle's centre in those coordinates.
        float x = at[0] - list[0] + handle.getWidth() / 2f, y = at[1] - list[1] + handle.getHeight() / 2f;
        int rowHeight = row(rows, 0).getHeight();
        // All events of the gesture share this down time, so they read as one drag.
        long down = SystemClock.uptimeMillis();
        touch(rows, down, MotionEvent.ACTION_DOWN, x, y);
        // There are eight moves, each a fifth of a row height further. With a 100 px row they go
        // 20, 40, up to 160 px below the start. The expected result is that Morning Light and
        // Night Garden change places.
        for (int step = 1; step <= 8; step++) touch(rows, down, MotionEvent.ACTION_MOVE, x, y + step * rowHeight / 5f);
        touch(rows, down, MotionEvent.ACTION_UP, x, y + 8 * rowHeight / 5f);
        // Rows are read only after the move animation ends.
        runUntil(() -> !rows.isAnimating());

        assertEquals(Arrays.asList("Night Garden", "Morning Light", "Paper Boats"), shownNames(rows));
        assertEquals(Arrays.asList("Night Garden", "Morning Light", "Paper Boats"), storedNames());
    }

    @Test
    public void removeFromARowsOptionsOnTheDownloadedPlaylistPageTakesTheSongOffTheRows() throws Exception {
        // FragmentManager.findFragment finds the fragment that owns the opened page, and that
        // fragment gives back the hosting activity.
        ActivityMain activity = (ActivityMain) FragmentManager.findFragment(openStoredPlaylist()).requireActivity();
        // The downloads playlist page for the same stored playlist is pushed on top.
        activity.fragmentStackHelper.pushFragmentStackAndShow(FragmentDownloadedUserPlaylistMediaList.getInstance(
                UserPlaylistController.getUserPlaylistByName(activity, NAME)));
        // The wait holds until the page has a view and its third row is bound.
        runUntil(() -> downloadedRows(activity) != null && row(downloadedRows(activity), 2) != null);
        RecyclerView rows = downloadedRows(activity);

        row(rows, 1).findViewById(R.id.imgOptions).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutDeleteContainer).performClick();
        runUntil(() -> downloadedRows(activity).getAdapter().getItemCount() == 2 && row(downloadedRows(activity), 1) != null);

        assertEquals(Arrays.asList("Morning Light", "Paper Boats"), shownNames(downloadedRows(activity)));
        assertEquals(Arrays.asList("Morning Light", "Paper Boats"), storedNames());
    }

    /**
     * This returns null until a downloads playlist fragment has a view. It otherwise returns that
     * view's list.
     */
    private static RecyclerView downloadedRows(ActivityMain activity) {
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentDownloadedUserPlaylistMediaList && f.getView() != null)
                .map(f -> (RecyclerView) f.getView().findViewById(R.id.recyclerViewMain)).findFirst().orElse(null);
    }

    /**
     * Clearing every stored playlist first makes this playlist the only one, so it is row 0 of the
     * My Music list.
     */
    private static View openStoredPlaylist() throws Exception {
        String base = pointAppAtServer();
        UserPlaylistController.clearAllUserPlaylists(RuntimeEnvironment.getApplication());
        UserPlaylistController.addNewUserPlaylist(RuntimeEnvironment.getApplication(), new UserPlaylist().setName(NAME)
                .setSongMediaList(new ArrayList<>(Arrays.asList(song(base, "1001", "Morning Light", "Aria Sol"),
                        song(base, "1007", "Night Garden", "Leila Mehr"), song(base, "1002", "Paper Boats", "Aria Sol")))));
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        activity.findViewById(R.id.navItemMyMusic).performClick();
        RecyclerView userPlaylists = activity.findViewById(R.id.recyclerViewUserPlaylists);
        runUntil(() -> row(userPlaylists, 0) != null);

        row(userPlaylists, 0).performClick();
        // The wait ends once the playlist page exists and its third row, Paper Boats, is bound.
        runUntil(() -> page(activity) != null && row(page(activity).findViewById(R.id.recyclerViewMain), 2) != null);
        return page(activity);
    }

    /**
     * This returns the view of the first FragmentUserPlaylist found, or null before one exists.
     */
    private static View page(ActivityMain activity) {
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentUserPlaylist).map(f -> f.getView()).findFirst().orElse(null);
    }

    /**
     * Every adapter position must have a bound row here, which is why callers wait for the last
     * row first.
     */
    private static List<String> shownNames(RecyclerView rows) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(rows, i).findViewById(R.id.txtMediaName)).getText().toString());
        }
        return names;
    }

    /**
     * The names are read from the stored playlist, not from the adapter, so the check covers what
     * was saved.
     */
    private static List<String> storedNames() {
        List<String> names = new ArrayList<>();
        for (SongMedia song : UserPlaylistController.getUserPlaylistByName(RuntimeEnvironment.getApplication(), NAME)
                .getSongMediaList()) {
            names.add(song.getMediaName());
        }
        return names;
    }

    /**
     * Each event gets the shared down time and the current time as its event time. It is recycled
     * after dispatch. Advancing the main looper by 20 ms lets the list handle the move before the
     * next event.
     */
    private static void touch(RecyclerView rows, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        rows.dispatchTouchEvent(event);
        event.recycle();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }
}
