/*
 * Room row summarizing one post: full play count and total played seconds, plus a song duration
 * that is -1 unless given. The count, duration and total fields are mutable, so a caller can
 * change them on a loaded row before writing it back.
 */
package com.raldebex.app.analytics.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.raldebex.app.raw_data.json.interfaces.IJSONable

@Entity(tableName = NV_ANALYTICS_SONG_SIMPLE_SUMMARY_TABLE_NAME)
data class NVAnalyticsSongSimpleSummaryRecordEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = NV_ANALYTICS_SONG_SIMPLE_SUMMARY_COLUMN_ID)
    val id: Long = 0L,

    @ColumnInfo(name = NV_ANALYTICS_SONG_SIMPLE_SUMMARY_COLUMN_POST_ID)
    val postId: String,

    @ColumnInfo(name = NV_ANALYTICS_SONG_SIMPLE_SUMMARY_COLUMN_SONG_DURATION_Sec)
    var songDuration_sec: Long = SONG_DURATION_UNKNOWN,

    @ColumnInfo(name = NV_ANALYTICS_SONG_SIMPLE_SUMMARY_COLUMN_FULL_PLAYS_COUNT)
    var fullPlaysCount: Int,

    @ColumnInfo(name = NV_ANALYTICS_SONG_SIMPLE_SUMMARY_COLUMN_TOTAL_PLAYED_DURATION_Sec)
    var totalPlayDuration_Sec: Long
):
    IJSONable
{
    companion object {
        /**
         * Marks a song duration as not known; both secondary constructors set it.
         */
        const val SONG_DURATION_UNKNOWN = -1L
    }
    // Keeps a caller-given id for a row already in the table while setting song duration to
    // unknown.
    constructor(
        id: Long,
        postId: String,
        fullPlaysCount: Int,
        totalPlayDuration_Sec: Long
    ): this(
        id = id,
        postId = postId,
        songDuration_sec = SONG_DURATION_UNKNOWN,
        fullPlaysCount = fullPlaysCount,
        totalPlayDuration_Sec = totalPlayDuration_Sec
    )

    // id 0 lets autoGenerate assign a new key when the row is inserted.
    constructor(
        postId: String,
        fullPlaysCount: Int,
        totalPlayDuration_Sec: Long
    ): this(
        id = 0,
        postId = postId,
        songDuration_sec = SONG_DURATION_UNKNOWN,
        fullPlaysCount = fullPlaysCount,
        totalPlayDuration_Sec = totalPlayDuration_Sec
    )
}
