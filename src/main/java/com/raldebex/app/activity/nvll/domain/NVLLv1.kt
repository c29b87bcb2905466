/*
 * Holds version 1 lyrics as a list of lines, each with optional start and stop times in
 * milliseconds, plus a runtime now-playing flag. onNewRawLyrics builds the list from raw text,
 * making one untimed line per non-blank line. A line is untimed with neither time, open with only
 * a start, and timed with both. The lookup properties find the first open or untimed line and the
 * last timed one. setIsNowPlayingLines takes the playback position, refreshes each line's flag and
 * reports which rows changed.
 */
package com.raldebex.app.activity.nvll.domain

import com.google.gson.annotations.SerializedName

class NVLLv1:
    NVLLBase<NVLLv1.Line>() {

    /**
     * The fields map to the snake_case JSON keys through Gson's SerializedName.
     */
    class Line {

        @SerializedName("start_ms")
        var startMs: Long? = null

        @SerializedName("stop_ms")
        var stopMs: Long? = null

        @SerializedName("text")
        var text: String? = null

        val isTimed: Boolean
            get() {
                return startMs != null && stopMs != null
            }

        /**
         * A line with only stopMs set counts as none of timed, untimed or open.
         */
        val isUntimed: Boolean
            get() {
                return startMs == null && stopMs == null
            }

        val isOpen: Boolean
            get() {
                return startMs != null && stopMs == null
            }

        @Transient var isNowPlaying : Boolean = false
        /**
         * Returns true only when the flag flipped. A line missing either time keeps its previous
         * flag and returns false.
         */
        fun setIsNowPlaying(now: Long): Boolean {
            var isNowPlayingChanged = false

            val wasNowPlaying = isNowPlaying

            startMs?.let{startMs ->
                stopMs?.let{stopMs ->
                    val earlyTime = 0
                    val lateTime = 0
                    // With both offsets at zero the window is inclusive at both ends. For start
                    // 1000 and stop 2000, now 1000 and now 2000 count as playing, and now 2001
                    // does not.
                    isNowPlaying = (
                            now <= stopMs + earlyTime &&
                                    now + lateTime >= startMs
                            )
                    if (wasNowPlaying != isNowPlaying)
                        isNowPlayingChanged = true
                }
            }

            return isNowPlayingChanged
        }
    }

    override fun onNewRawLyrics(rawLyrics: String) {
        // Replaces the whole list and drops blank lines, so "a\n\nb" yields two untimed lines.
        lines = rawLyrics.lines()
            .filter { it.isNotBlank() }
            .map { rawLine ->
                Line().also {
                    it.startMs = null
                    it.stopMs = null
                    it.text = rawLine
                }
            }
    }

    override fun getVersion(): Int {
        return 1
    }

    /**
     * @param now current playback position in milliseconds
     * @return Indices of the lines whose now-playing state changed.
     */
    fun setIsNowPlayingLines(now: Long): List<Int> {
        // Indices are added in ascending order. The list is empty when no flag flipped.
        val CHANGED_INDICES = ArrayList<Int>()
        lines.forEachIndexed {
                index, line ->
            if (line.setIsNowPlaying(now))
                CHANGED_INDICES.add(index)
        }
        return CHANGED_INDICES
    }

    /**
     * Returns only the first playing line, even if overlapping windows make several lines play at
     * once, and -1 when none is playing.
     */
    fun getIsNowPlayingIndex(): Int {
        lines.forEachIndexed {
                index, line ->
            if (line.isNowPlaying)
                return index
        }
        return -1
    }

    val openLine: Line? get() {
        lines.forEach {
                line ->
            if (line.isOpen)
                return line
        }
        return null
    }

    val openLineIndex: Int get() {
        lines.forEachIndexed {
                index, line ->
            if (line.isOpen)
                return index
        }
        return -1
    }

    val firstUntimedLine: Line? get() {
        lines.forEach {
                line ->
            if (line.isUntimed)
                return line
        }
        return null
    }

    val firstUntimedLineIndex: Int get() {
        lines.forEachIndexed {
                index, line ->
            if (line.isUntimed)
                return index
        }
        return -1
    }

    /**
     * Scans from the end, so it returns the highest-index timed line even when untimed lines
     * follow it.
     */
    val lastTimedLine: Line? get() {
        for (index in lines.indices.reversed()) {
            val line = lines[index]
            if (line.isTimed)
                return line
        }
        return null
    }

    val lastTimedLineIndex: Int get() {
        for (index in lines.indices.reversed())
            if (lines[index].isTimed)
                return index
        return -1
    }

}
