package com.raldebex.app.analytics.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.raldebex.app.analytics.database.enums.NVAnalyticsRecordAction
import com.raldebex.app.raw_data.json.interfaces.IJSONable

@Entity(tableName = NV_ANALYTICS_SONG_SIMPLE_RECORD_TABLE_NAME)
data class NVAnalyticsSongSimpleRecordEntity @JvmOverloads constructor(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_ID)
    val id: Long = 0L,

    @ColumnInfo(name = NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_POST_ID)
    val postId: String,

    @ColumnInfo(name = NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_ACTION)
    val action: NVAnalyticsRecordAction,

    @ColumnInfo(name = NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_DATE)
    val date: Long, //epoch time

    @ColumnInfo(name = NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_SONG_DURATION)
    var songDuration_sec: Long = -1,

    @ColumnInfo(name = NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_DURATION_PLAYED)
    val durationPlayed:Long = 0 //ms
):
    IJSONable
{
    // Builder for new events: id 0 lets Room assign a key on insert, the given time becomes date,
    // the played value goes to durationPlayed, and songDuration_sec keeps its default -1.
    constructor(
        postId: String,
        action: NVAnalyticsRecordAction,
        nowInUTCInMS: Long,
        playedDuration_sec: Long = 0L
    ): this(
        id = 0L,
        postId = postId,
        action = action,
        date = nowInUTCInMS,
        durationPlayed = playedDuration_sec
    )
}
