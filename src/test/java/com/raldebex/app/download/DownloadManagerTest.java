/*
 * Downloads one song whose low-quality link points at a WAV file. It checks that the song ends up
 * in the download database with its path in the app's song download folder. The file name is built
 * from artist, title and quality with an .mp3 suffix, even though the content is WAV. The download
 * runs off the test thread, so the test polls the database while stepping the main looper.
 */
package com.raldebex.app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.raldebex.app.controller.media.MediaController;
import com.raldebex.app.database.download.DownloadDbManager;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.utils.Utility;
import com.raldebex.app.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;


@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    @Test
    public void downloadedFileThatIsNoMp3StaysInTheDownloadFolderAndIsListedInDownloads() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // each test has its own Application, as a new process would: drop the one an earlier test left
        ReflectionHelpers.setStaticField(DownloadManager.class, "context", null);
        // a device with free space
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        // Free space is registered for both external storage and the data directory, 1 << 20
        // blocks each, so a space check on either location finds room.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 20, 1 << 20);
        String base = TestBackend.pointAppAtServer();
        // The full song record comes from the server; its low-quality link is then replaced and
        // low quality chosen.
        SongMedia song = MediaController.getCompletedSongMedia("1001");
        song.setDownloadQuality(SongMedia.SongQuality.LQ);
        // the tag writer reads MP3 only: a WAV is not moved to the media store
        song.setLQLink(base + "files/audio/1001-lq.wav");

        // download returns before the file arrives, so completion can only be seen through the
        // database below.
        new DownloadManager(context).download(song);

        DownloadDbManager downloads = new DownloadDbManager(context);
        List<SongMedia> downloaded = downloads.getAllSongMedias();
        // Polls for up to 20 s. Each step runs the main-looper tasks due within 100 ms, sleeps 50
        // ms and reads again, so results posted to the main thread can land.
        for (long end = System.currentTimeMillis() + 20000; downloaded.isEmpty() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            downloaded = downloads.getAllSongMedias();
        }

        assertEquals(1, downloaded.size());
        assertEquals("1001", downloaded.get(0).getPostId());
        // For artist Aria Sol, title Morning Light and quality LQ, the stored name is "Aria Sol -
        // Morning Light_LQ.mp3". The saved record's LQ link is replaced by this local path.
        File file = new File(Utility.getExternalApplicationSongDownloadDirectory(context), "Aria Sol - Morning Light_LQ.mp3");
        assertEquals(file.getAbsolutePath(), downloaded.get(0).getLQLink());
        // More than 1000 bytes shows that content was actually written, not just an empty file.
        assertTrue(file.length() > 1000);
    }
}
