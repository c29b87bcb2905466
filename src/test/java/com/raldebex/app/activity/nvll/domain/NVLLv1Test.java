/*
 * Plain JUnit tests of NVLLv1: splitting raw text into untimed lines, timing the lines one after
 * another through start and stop times, and matching stored timed lines against a playback
 * position. Stored lyrics pass through NVLLWrapper and Gson first, to check that they survive a
 * JSON round trip.
 */
package com.raldebex.app.activity.nvll.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.raldebex.app.raw_data.json.GsonManager;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class NVLLv1Test {

    @Test
    public void rawLyricsBecomeUntimedLinesWithoutTheBlankOnes() {
        NVLLv1 nvll = new NVLLv1();
        // Mixed \n and \r\n endings, an empty line and a whitespace-only line; three non-blank
        // lines remain.
        nvll.onNewRawLyrics("first line\n\n   \r\nsecond line\r\nthird line\n");

        assertEquals(3, nvll.getLines().size());
        assertEquals("second line", nvll.getLines().get(1).getText());
        assertTrue(nvll.getLines().get(2).isUntimed());
        // With nothing timed, index 0 is the first untimed line, no line is open, and the last
        // timed index is -1.
        assertEquals(0, nvll.getFirstUntimedLineIndex());
        assertNull(nvll.getOpenLine());
        assertEquals(-1, nvll.getLastTimedLineIndex());
    }

    @Test
    public void linesAreTimedOneAfterTheOther() {
        NVLLv1 nvll = new NVLLv1();
        nvll.onNewRawLyrics("a\nb\nc");
        // what the generator's "next line" does: close the open line, open the first untimed one
        nvll.getFirstUntimedLine().setStartMs(1000L);
        assertEquals(0, nvll.getOpenLineIndex());
        assertTrue(nvll.getLines().get(0).isOpen());
        assertEquals(-1, nvll.getLastTimedLineIndex());

        nvll.getOpenLine().setStopMs(2500L);
        nvll.getFirstUntimedLine().setStartMs(2500L);

        assertEquals(1, nvll.getOpenLineIndex());
        assertEquals(0, nvll.getLastTimedLineIndex());
        assertSame(nvll.getLines().get(2), nvll.getFirstUntimedLine());
    }

    @Test
    public void storedLyricsFollowThePlaybackPosition() {
        String contents = "{\"lines\":[{\"start_ms\":1000,\"stop_ms\":2000,\"text\":\"one\"},"
                + "{\"start_ms\":2000,\"stop_ms\":3500,\"text\":\"two\"},{\"text\":\"unsung\"}]}";
        // The contents are wrapped, serialized and read back before being parsed, so they must
        // survive Gson as an escaped string.
        NVLLWrapper wrapper = GsonManager.gsonDefault.fromJson(
                GsonManager.gsonDefault.toJson(new NVLLWrapper().setPostId("7").setContents(contents)),
                NVLLWrapper.class);
        NVLLv1 nvll = GsonManager.gsonDefault.fromJson(wrapper.getContents(), NVLLv1.class);

        assertEquals("two", nvll.getLines().get(1).getText());
        assertTrue(nvll.getLines().get(1).isTimed());
        assertTrue(nvll.getLines().get(2).isUntimed());

        assertEquals(Collections.emptyList(), nvll.setIsNowPlayingLines(500));
        assertEquals(-1, nvll.getIsNowPlayingIndex());
        assertEquals(Collections.singletonList(0), nvll.setIsNowPlayingLines(1500));
        assertEquals(0, nvll.getIsNowPlayingIndex());
        assertEquals(Collections.emptyList(), nvll.setIsNowPlayingLines(1800));
        assertEquals(Arrays.asList(0, 1), nvll.setIsNowPlayingLines(2700));
        assertEquals(1, nvll.getIsNowPlayingIndex());
        assertEquals(Collections.singletonList(1), nvll.setIsNowPlayingLines(9000));
        assertEquals(-1, nvll.getIsNowPlayingIndex());
        // The now-playing state is not written out to JSON.
        assertFalse(GsonManager.gsonDefault.toJson(nvll).contains("NowPlaying"));
    }
}
