/*
 * Exercises the local My Music store using records completed from the test server. Toggling adds a
 * song, then removes it, and reports which of the two happened. Clearing everything also empties
 * podcasts, which the store lists apart from songs.
 */
package com.raldebex.app.database.my_music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.raldebex.app.controller.media.MediaController;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class MyMusicDbManagerTest {

    @Test
    public void toggleAddsASongToMyMusicAndTogglingAgainRemovesIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestBackend.pointAppAtServer();
        // Fetches the full record for the id from the server, so the name compared below is the
        // server's.
        SongMedia song = MediaController.getCompletedSongMedia("1003");
        MyMusicDbManager myMusic = new MyMusicDbManager(context);

        // toggleToMyMusic returns true when it adds the song and false when it removes it, as the
        // second call checks.
        assertTrue(myMusic.toggleToMyMusic(song));
        List<SongMedia> songs = myMusic.getAllSongMedias();
        assertEquals(1, songs.size());
        assertEquals("1003", songs.get(0).getPostId());
        assertEquals("Silver River", songs.get(0).getMediaName());
        assertTrue(myMusic.isInMyMusic(song));

        assertFalse(myMusic.toggleToMyMusic(song));
        assertTrue(myMusic.getAllSongMedias().isEmpty());
        assertFalse(myMusic.isInMyMusic(song));
    }

    @Test
    public void clearingMyMusicAlsoRemovesSavedPodcasts() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestBackend.pointAppAtServer();
        // The same toggle used for songs stores this record among podcasts, as the count from
        // getAllPodcastMedias shows.
        SongMedia podcast = MediaController.getCompletedSongMedia("1101");
        MyMusicDbManager myMusic = new MyMusicDbManager(context);

        assertTrue(myMusic.toggleToMyMusic(podcast));
        assertEquals(1, myMusic.getAllPodcastMedias().size());

        // deleteEverything must reach podcasts as well; checking songs alone would miss that.
        myMusic.deleteEverything();
        assertTrue(myMusic.getAllPodcastMedias().isEmpty());
    }
}
