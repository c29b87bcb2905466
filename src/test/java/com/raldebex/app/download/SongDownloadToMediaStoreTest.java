/*
 * Drives a song download end to end through the app's screens under Robolectric. It opens an album
 * page and picks the LQ download from the first song's option menu. It then waits for the stored
 * download record and checks the media store row and the file that record points at. Finally it
 * plays the song from the My Music downloaded songs list. The URI read from DownloadDbManager
 * links the two halves, since it is the URI the player must end up playing.
 */
package com.raldebex.app.download;

import static com.raldebex.app.TestBackend.itemCount;
import static com.raldebex.app.TestBackend.itemTexts;
import static com.raldebex.app.TestBackend.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarMenuView;

import com.raldebex.app.PlaybackClock;
import com.raldebex.app.R;
import com.raldebex.app.TestMediaStore;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.controller.player.PlayerController;
import com.raldebex.app.database.download.DownloadDbManager;
import com.raldebex.app.dialogs.DialogDownloadSong;
import com.raldebex.app.dialogs.DialogOptionMenu;
import com.raldebex.app.fragment.FragmentAlbum;
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedSongs;
import com.raldebex.app.objects.Album;
import com.raldebex.app.service.ServiceMain;
import com.raldebex.app.utils.Utility;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class SongDownloadToMediaStoreTest {

    /**
     * JUnit runs this after each test, pass or fail, so PlaybackClock.releasePlayers is reached
     * even when an assertion ends the test early.
     */
    @After
    public void stop() {
        PlaybackClock.releasePlayers();
    }

    @Test
    public void songDownloadedFromItsOptionMenuGoesToTheMediaStoreAndPlaysFromMyMusicDownloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityMain activity = TestMediaStore.startApp();
        Album album = new Album().setName("First Light").setArtistName("Aria Sol");
        album.setPostId("3001");
        FragmentAlbum fragment = FragmentAlbum.getInstance(album);
        activity.fragmentStackHelper.pushFragmentStackAndShow(fragment);
        // The album page loads its rows asynchronously; firstRow stays null until the view exists
        // and position 0 has a bound view holder.
        runUntil(() -> firstRow(fragment.getView()) != null);

        // the song's option menu, its download item, then LQ in the download dialog
        firstRow(fragment.getView()).findViewById(R.id.imgOptions).performClick();
        // This check comes straight after the click with no wait, so the option menu must be shown
        // during performClick; the download dialog below is waited for instead.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogOptionMenu);
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutDownloadOrBuyContainer).performClick();
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogDownloadSong);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogDownloadSong);
        dialog.findViewById(R.id.layoutLQ).performClick();
        dialog.findViewById(R.id.btnDownloadNow).performClick();

        DownloadDbManager downloads = new DownloadDbManager(app);
        runUntil(() -> downloads.getSongMedia("1001") != null
                && downloads.getSongMedia("1001").getLQLink().startsWith("content://"));
        Uri uri = Uri.parse(downloads.getSongMedia("1001").getLQLink());
        // The expected URI names row 1 of the audio table, so the download is the first audio row
        // in the media store.
        assertEquals("content://media/external_primary/audio/media/1", uri.toString());
        try (Cursor row = app.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.Audio.Media.ARTIST}, null, null, null)) {
            // Columns are read by index in the projection's order, 0 being RELATIVE_PATH and 1
            // ARTIST; the try block closes the cursor.
            row.moveToFirst();
            assertEquals("Music/", row.getString(0));
            assertEquals("Aria Sol", row.getString(1));
        }
        try (InputStream file = new FileInputStream(TestMediaStore.file(app, uri))) {
            assertEquals("ID3", new String(file.readNBytes(3))); // tagged MP3
        }
        // The song must not also be saved in the app's own download directory under its artist -
        // title _LQ file name.
        assertFalse(new File(Utility.getExternalApplicationSongDownloadDirectory(app), "Aria Sol - Morning Light_LQ.mp3").exists());

        // My Music tab, its downloaded songs: listed there, and a tap plays it from the media store
        BottomNavigationView tabs = activity.findViewById(R.id.bottomNavigationViewPrime);
        ((NavigationBarMenuView) tabs.getMenuView()).findItemView(R.id.navItemMyMusic).performClick();
        runUntil(() -> activity.findViewById(R.id.layoutDownloadedSongs) != null);
        activity.findViewById(R.id.layoutDownloadedSongs).performClick();
        // isEmpty is tested first so peek is only reached on a non-empty stack; the wait also
        // needs the downloaded songs page to have bound its first row.
        runUntil(() -> !activity.fragmentStackHelper.getFragmentStack().isEmpty()
                && activity.fragmentStackHelper.getFragmentStack().peek() instanceof FragmentDownloadedSongs
                && firstRow(activity.fragmentStackHelper.getFragmentStack().peek().getView()) != null);
        View downloaded = activity.fragmentStackHelper.getFragmentStack().peek().getView();
        View list = downloaded.findViewById(R.id.recyclerViewMain);
        // Exactly one downloaded song must be listed.
        assertEquals(1, itemCount(list));
        assertTrue(itemTexts(list).toString(), itemTexts(list).contains("Morning Light"));
        firstRow(downloaded).findViewById(R.id.layoutContainer).performClick();
        // Robolectric records started services instead of running them, so the service is built
        // from the recorded intent and given onCreate and onStartCommand (flags 0, start id 1) by
        // hand.
        Robolectric.buildService(ServiceMain.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        runUntil(() -> PlayerController.Player.mediaPlayer != null
                && PlayerController.Player.mediaPlayer.getPlayer().getCurrentMediaItem() != null);
        // The current item must carry the media store URI taken from the download record, not a
        // file path.
        assertEquals(uri, PlayerController.Player.mediaPlayer.getPlayer().getCurrentMediaItem().playbackProperties.uri);
    }

    /**
     * Returns null while the page has no view or position 0 of its recyclerViewMain has no view
     * holder, so it can be polled inside runUntil conditions; a page without that list would throw
     * instead.
     */
    private static View firstRow(View page) {
        if (page == null) return null;
        RecyclerView.ViewHolder holder = ((RecyclerView) page.findViewById(R.id.recyclerViewMain))
                .findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }
}
