/*
 * Covers the video side of downloads. A 720p download started from the video player's download
 * button must land in the media store and play back from the My Music downloaded videos list. A
 * "Delete all" on that list must clear video records while keeping song records. Robolectric only
 * records the activities the app starts, so each test builds the player activity from the last
 * started intent itself, and DownloadDbManager is read directly to check what each UI action
 * stored.
 */
package com.raldebex.app.download;

import static com.raldebex.app.TestBackend.row;
import static com.raldebex.app.TestBackend.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.raldebex.app.PlaybackClock;
import com.raldebex.app.R;
import com.raldebex.app.TestMediaStore;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.activity.player.ActivityVideoPlayerNew;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.media.MediaController;
import com.raldebex.app.database.download.DownloadDbManager;
import com.raldebex.app.dialogs.DialogAlertYesNo;
import com.raldebex.app.dialogs.DialogDownloadVideo;
import com.raldebex.app.dialogs.DialogOptionMenuMyMusic;
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedVideos;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoDownloadToMediaStoreTest {

    /**
     * JUnit runs this after each test, pass or fail, so PlaybackClock.releasePlayers is reached
     * even after a failed assertion.
     */
    @After
    public void stop() {
        PlaybackClock.releasePlayers();
    }

    @Test
    public void video720pDownloadedFromItsPlayerGoesToTheMediaStoreAndPlaysFromMyMusicVideos() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityMain activity = TestMediaStore.startApp();
        // Under Robolectric this only records an intent; setup() then takes the built player
        // through create, start and resume so its views can be clicked.
        AppController.openVideoMediaPlayer(activity, MediaController.getCompletedVideoMedia("2001"));
        ActivityVideoPlayerNew player = Robolectric.buildActivity(ActivityVideoPlayerNew.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();

        // the player's download button, then 720p in the download dialog
        player.findViewById(R.id.downloadButtonProgressCtrlDownload).performClick();
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogDownloadVideo);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogDownloadVideo);
        // The 720 quality is selected before the download button is pressed, in the order a user
        // would tap them.
        dialog.findViewById(R.id.layout720).performClick();
        dialog.findViewById(R.id.btnDownload).performClick();

        DownloadDbManager downloads = new DownloadDbManager(app);
        runUntil(() -> downloads.getVideoMedia("2001") != null
                && downloads.getVideoMedia("2001").getP720Link().startsWith("content://"));
        // the media store's first row: none was made for the qualities not downloaded
        Uri uri = Uri.parse(downloads.getVideoMedia("2001").getP720Link());
        assertEquals("content://media/external_primary/video/media/1", uri.toString());
        // The file behind the URI must hold data, not just exist empty.
        assertTrue(TestMediaStore.file(app, uri).length() > 0);

        // My Music tab, its downloaded videos: a tap opens the player, which plays it from the media store
        activity.findViewById(R.id.navItemMyMusic).performClick();
        runUntil(() -> activity.findViewById(R.id.layoutDownloadedVideos) != null);
        activity.findViewById(R.id.layoutDownloadedVideos).performClick();
        // isEmpty is checked before peek so an empty stack is never peeked, and row 0 of the
        // videos list must be bound before it is tapped.
        runUntil(() -> !activity.fragmentStackHelper.getFragmentStack().isEmpty()
                && activity.fragmentStackHelper.getFragmentStack().peek() instanceof FragmentDownloadedVideos
                && row(activity.fragmentStackHelper.getFragmentStack().peek().getView().findViewById(R.id.recyclerViewMain), 0) != null);
        RecyclerView videos = activity.fragmentStackHelper.getFragmentStack().peek().getView().findViewById(R.id.recyclerViewMain);
        row(videos, 0).findViewById(R.id.layoutContainer).performClick();
        // The tap starts a second player activity, built here from the newly recorded intent.
        ActivityVideoPlayerNew downloaded = Robolectric.buildActivity(ActivityVideoPlayerNew.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The player gets a current item only after imgPlay is clicked; the wait needs both a
        // player on the PlayerView and that item.
        downloaded.findViewById(R.id.imgPlay).performClick();
        PlayerView view = downloaded.findViewById(R.id.playerViewMain);
        runUntil(() -> view.getPlayer() != null && view.getPlayer().getCurrentMediaItem() != null);
        assertEquals(uri, view.getPlayer().getCurrentMediaItem().playbackProperties.uri);
    }

    /**
     * Seeds one song and one video as completed downloads straight into DownloadDbManager, so no
     * download runs and only the scope of the deletion is tested.
     */
    @Test
    public void deleteAllInMyMusicVideosDeletesTheVideosAndKeepsTheDownloadedSongs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityMain activity = TestMediaStore.startApp();
        DownloadDbManager downloads = new DownloadDbManager(app);
        downloads.insertSongMedia(MediaController.getCompletedSongMedia("1001"));
        downloads.insertVideoMedia(MediaController.getCompletedVideoMedia("2001"));

        // My Music tab, its downloaded videos, the header's options: Delete all, Yes
        activity.findViewById(R.id.navItemMyMusic).performClick();
        runUntil(() -> activity.findViewById(R.id.layoutDownloadedVideos) != null);
        activity.findViewById(R.id.layoutDownloadedVideos).performClick();
        runUntil(() -> !activity.fragmentStackHelper.getFragmentStack().isEmpty()
                && activity.fragmentStackHelper.getFragmentStack().peek() instanceof FragmentDownloadedVideos);
        // The header's options button is looked up on the whole activity, which shows the
        // downloaded videos page at this point.
        activity.findViewById(R.id.imgSettings_HeaderBase).performClick();
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogOptionMenuMyMusic);
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutDeleteContainer).performClick();
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogAlertYesNo);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();

        // Deletion may finish later, so the video list is polled until empty; a song count of 1
        // then shows the song record was kept.
        runUntil(() -> downloads.getAllVideoMedias().isEmpty());
        assertEquals(1, downloads.getAllSongMedias().size());
    }
}
