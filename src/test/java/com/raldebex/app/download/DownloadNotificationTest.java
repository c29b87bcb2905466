/*
 * Checks two download paths through the download manager's notifications and status listeners. One
 * test serves a file slowly from its own local HTTP server and presses Cancel on the in-progress
 * notification. It then lets the rest of the file through and confirms nothing was saved and the
 * notification is gone. The other test asks twice for a file the server lacks and checks that both
 * tries report failure and that the second really starts. Setup clears static fields left behind,
 * registers free space, points the app at the test server and builds the main activity.
 */
package com.raldebex.app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Environment;
import android.os.Looper;

import com.raldebex.app.PlaybackClock;
import com.raldebex.app.TestBackend;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.controller.media.MediaController;
import com.raldebex.app.database.download.DownloadDbManager;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.service.ServiceMain;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class DownloadNotificationTest {

    private String base;
    private ActivityMain activity;

    @Before
    public void start() throws Exception {
        // each test has its own Application, as a new process would: drop the one an earlier test left
        ReflectionHelpers.setStaticField(DownloadManager.class, "context", null);
        ReflectionHelpers.setStaticField(ServiceMain.class, "receiverMain", null);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 20, 1 << 20);
        base = TestBackend.pointAppAtServer();
        activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
    }

    /**
     * Searches all posted notifications for one whose sub text is "Downloading" and that has an
     * action titled "Cancel", and returns that action. It returns null when none matches, so a
     * notification that is gone and one without actions read alike.
     */
    private Notification.Action cancelActionOfDownloadingNotification() {
        for (Notification n : shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications()) {
            // String.valueOf turns a missing sub text into the text "null", so the comparison
            // cannot throw.
            if ("Downloading".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_SUB_TEXT))) && n.actions != null) {
                for (Notification.Action a : n.actions) if ("Cancel".contentEquals(a.title)) return a;
            }
        }
        return null;
    }

    @Test
    public void cancelOnTheNotificationOfADownloadInProgressStopsItWithNothingPlayedBefore() throws Exception {
        // a file that comes slowly: a tenth at a time (the notification shows whole tens), half of it before the test lets it go
        CountDownLatch rest = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, which is read back below to build the song
        // link.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", exchange -> {
            // The full 10000-byte length is sent up front, so the client knows the total and can
            // report progress in tenths.
            exchange.sendResponseHeaders(200, 10000);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = 0; i < 10; i++) {
                    // Before the sixth chunk, the handler blocks on the latch for up to 20 s. This
                    // holds the download at half until the test releases it after cancelling.
                    if (i == 5) rest.await(20, TimeUnit.SECONDS);
                    out.write(new byte[1000]);
                    out.flush();
                    // Waiting 250 ms between chunks keeps progress slow enough for the in-progress
                    // notification to be caught.
                    Thread.sleep(250);
                }
            } catch (Exception ignored) {
            }
        });
        // A cached pool gives each request its own thread, so the handler blocked on the latch
        // does not hold up others.
        slow.setExecutor(Executors.newCachedThreadPool());
        slow.start();
        SongMedia song = MediaController.getCompletedSongMedia("1001");
        song.setHQLink("http://127.0.0.1:" + slow.getAddress().getPort() + "/1001-hq.wav");
        song.setDownloadQuality(SongMedia.SongQuality.HQ);
        DownloadManager downloadManager = new DownloadManager(activity);

        downloadManager.download(song);
        // one main-thread step at a time, until the notification shows the download in progress
        Notification.Action cancel = null;
        for (long end = System.currentTimeMillis() + 20000; cancel == null && System.currentTimeMillis() < end; ) {
            // Runs main-looper tasks one at a time and sleeps briefly when none are queued. The
            // notification is checked after every step, so it is caught while it still shows
            // progress.
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(2);
            else shadowOf(Looper.getMainLooper()).runOneTask();
            cancel = cancelActionOfDownloadingNotification();
        }
        assertNotNull("a notification of the download in progress with its Cancel", cancel);
        // Sending the action's PendingIntent delivers Cancel the same way a tap on the
        // notification would.
        cancel.actionIntent.send();
        TestBackend.runUntil(() -> !downloadManager.isDownloading(song));
        // Waits for the in-progress notification with its Cancel action to go away as well.
        TestBackend.runUntil(() -> cancelActionOfDownloadingNotification() == null);

        // Releasing the rest only after cancelling lets a download that was not really stopped
        // finish, which the checks below would then catch.
        rest.countDown();
        // Waits up to 3 s for a saved row. The result is ignored; the assertions below require
        // that none appear.
        PlaybackClock.runUntil(() -> !new DownloadDbManager(activity).getAllSongMedias().isEmpty(), 3000); // would it finish?
        // stop(0) closes the server without waiting for open exchanges to finish.
        slow.stop(0);

        assertFalse(downloadManager.isDownloading(song));
        assertTrue(new DownloadDbManager(activity).getAllSongMedias().isEmpty());
        assertEquals(null, cancelActionOfDownloadingNotification());
    }

    @Test
    public void failedDownloadCanBeTriedAgain() throws Exception {
        // The test server has no file under this id, so the request gets a 404.
        SongMedia missing = (SongMedia) new SongMedia().setLQLink(base + "files/audio/9999-lq.wav")
                .setPostId("9999").setMediaName("Lost Song").setArtistName("Nobody");
        missing.setDownloadQuality(SongMedia.SongQuality.LQ);
        DownloadManager downloadManager = new DownloadManager(activity);
        List<DownloadManager.DownloadStatus> first = new CopyOnWriteArrayList<>();
        List<DownloadManager.DownloadStatus> second = new CopyOnWriteArrayList<>();

        // Collects every status reported for this post id, from the first try, into its own list.
        downloadManager.registerListenerForPostIdIfNotExits("9999", (status, percent, postId) -> first.add(status));
        downloadManager.download(missing);
        TestBackend.runUntil(() -> first.contains(DownloadManager.DownloadStatus.NONE)); // the server's 404

        // A second list, fed by a listener registered after the first try ended, captures what the
        // retry reports.
        downloadManager.registerListenerForPostIdIfNotExits("9999", (status, percent, postId) -> second.add(status));
        downloadManager.download(missing);
        TestBackend.runUntil(() -> second.contains(DownloadManager.DownloadStatus.NONE));

        assertTrue("first try fails: " + first, first.contains(DownloadManager.DownloadStatus.NONE));
        // DOWNLOADING in the second list shows the retry actually began rather than being skipped;
        // NONE shows that it failed too.
        assertTrue("second try starts and gets the server's answer: " + second,
                second.contains(DownloadManager.DownloadStatus.DOWNLOADING) && second.contains(DownloadManager.DownloadStatus.NONE));
    }
}
