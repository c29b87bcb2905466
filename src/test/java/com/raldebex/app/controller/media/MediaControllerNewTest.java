/*
 * Calls the Kotlin suspend lyrics lookup from Java by running it in runBlocking with the empty
 * coroutine context; runBlocking's continuation is passed in as the last argument. It then checks
 * the text the test server returns for song 1002.
 */
package com.raldebex.app.controller.media;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.raldebex.app.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class MediaControllerNewTest {

    @Test
    public void lyricsOfASongComeFromTheServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestBackend.pointAppAtServer();

        // what the song player's lyrics panel asks for
        String lyrics = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> MediaControllerNew.getInstance().getLyricsString(context, "1002", continuation));

        // The match is exact, so any change in line breaks or trailing spaces in the returned
        // lyrics fails the test.
        assertEquals("We folded every letter\nInto paper boats\nAnd let the river take them", lyrics);
    }
}
