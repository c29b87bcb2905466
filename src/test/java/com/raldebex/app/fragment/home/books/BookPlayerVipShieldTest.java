/*
 * Checks that the VIP-only shield of the book player blocks or passes taps, depending on the
 * stored VIP state. Each test sets that state, opens Wind Songs from the Featured row, and taps
 * the play and download buttons with real touch events. It then looks for a started book-play
 * service or a shown download dialog. The @After step puts the state back to unpaid.
 */
package com.raldebex.app.fragment.home.books;

import static com.raldebex.app.TestBackend.pointAppAtServer;
import static com.raldebex.app.fragment.home.books.BookScreens.openBooksHome;
import static com.raldebex.app.fragment.home.books.BookScreens.rowShowing;
import static com.raldebex.app.fragment.home.books.BookScreens.startedPlayer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.activity.player.ActivityBookPlayerPrime;
import com.raldebex.app.controller.VIPController;
import com.raldebex.app.dialogs.DialogBookEpisodeDownload;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The book player's VIP shield takes the taps on play and download of a VIP-only book. */
@RunWith(RobolectricTestRunner.class)
public class BookPlayerVipShieldTest {

    /**
     * Action a started service intent must carry for tapStartsPlayback to count the tap as
     * starting playback.
     */
    private static final String BOOK_PLAY = "com.raldebex.app.service.action.book.play";

    private Application app;

    @Before
    public void startBackend() throws Exception {
        pointAppAtServer();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void backToUnpaid() {
        // The non-VIP test never calls setVIP itself, so it relies on starting from the unpaid
        // state.
        VIPController.setVIP(app, false, -1);
    }

    @Test
    public void aNonVipUsersTapsOnPlayAndDownloadOfAVipOnlyBookStartNothing() throws Exception {
        ActivityBookPlayerPrime player = openVipOnlyBook();

        assertEquals(View.VISIBLE, player.findViewById(R.id.layoutShieldVipOnly).getVisibility());
        assertFalse("playback started", tapStartsPlayback(player));
        assertFalse("download dialog shown", tapShowsDownloadDialog(player));
    }

    @Test
    public void aVipUsersTapsOnPlayAndDownloadOfAVipOnlyBookStartThem() throws Exception {
        // VIP is set before the player opens, so the shield is already gone when the book is
        // shown.
        VIPController.setVIP(app, true, 1);
        ActivityBookPlayerPrime player = openVipOnlyBook();

        assertEquals(View.GONE, player.findViewById(R.id.layoutShieldVipOnly).getVisibility());
        assertTrue("playback started", tapStartsPlayback(player));
        assertTrue("download dialog shown", tapShowsDownloadDialog(player));
    }

    // Books home > Featured > Wind Songs (premium).
    private ActivityBookPlayerPrime openVipOnlyBook() throws Exception {
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        rowShowing(openBooksHome(activity).requireView().findViewById(R.id.recyclerViewFeaturedBooks), "Wind Songs").performClick();
        ActivityBookPlayerPrime player = startedPlayer(activity);
        // Runs the main looper's pending work, so the player's views are laid out and the shield's
        // visibility is set before the test reads them or taps.
        ShadowLooper.idleMainLooper();
        return player;
    }

    private boolean tapStartsPlayback(ActivityBookPlayerPrime player) {
        while (shadowOf(app).getNextStartedService() != null) ;
        tapAt(player, player.findViewById(R.id.imgPlayPause));
        // Every start after the tap is read and other actions are skipped, so false comes back
        // only when none of them carries BOOK_PLAY.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (BOOK_PLAY.equals(started.getAction())) return true;
        }
        return false;
    }

    private boolean tapShowsDownloadDialog(ActivityBookPlayerPrime player) {
        tapAt(player, player.findViewById(R.id.downloadButtonProgressCtrlDownload));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog of another type, or one no longer showing, counts as no download dialog.
        return dialog instanceof DialogBookEpisodeDownload && dialog.isShowing();
    }

    /** A finger down and up at the middle of the view, dispatched to the activity's window at that place. */
    private static void tapAt(Activity activity, View view) {
        // The tap goes through the activity's touch dispatch rather than performClick, so
        // hit-testing picks the topmost view at that point. The shield, when visible over the
        // button, therefore receives it.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A view with zero width or height has no point to hit, so the tap fails the test early.
        assertTrue("laid out: " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        // Finds the centre of the view in window coordinates, so a view at (40, 100) sized 80 by
        // 60 is tapped at (80, 130).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        MotionEvent press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        // The release is stamped 50 ms after the press at the same point, which makes a short tap
        // rather than a long press or a drag.
        MotionEvent release = MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0);
        activity.dispatchTouchEvent(press);
        activity.dispatchTouchEvent(release);
        press.recycle();
        release.recycle();
        // A view runs the click of a completed tap as posted work, so the looper is idled for the
        // click to run before the caller checks its effects.
        ShadowLooper.idleMainLooper();
    }
}
