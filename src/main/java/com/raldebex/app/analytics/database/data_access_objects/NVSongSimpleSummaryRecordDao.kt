/*
 * Room queries over the summary table, where a row holds one post's full play count and total
 * played seconds. They give one post's summary, all summaries ordered by full play count, and
 * totals over every post. Room generates the implementation.
 */
package com.raldebex.app.analytics.database.data_access_objects

import androidx.room.Dao
import androidx.room.Query
import com.raldebex.app.analytics.database.entities.NVAnalyticsSongSimpleSummaryRecordEntity
import com.raldebex.app.analytics.database.entities.NV_ANALYTICS_SONG_SIMPLE_SUMMARY_COLUMN_FULL_PLAYS_COUNT
import com.raldebex.app.analytics.database.entities.NV_ANALYTICS_SONG_SIMPLE_SUMMARY_COLUMN_POST_ID
import com.raldebex.app.analytics.database.entities.NV_ANALYTICS_SONG_SIMPLE_SUMMARY_COLUMN_TOTAL_PLAYED_DURATION_Sec
import com.raldebex.app.analytics.database.entities.NV_ANALYTICS_SONG_SIMPLE_SUMMARY_TABLE_NAME
import com.raldebex.app.database.dao.NVDatabaseDaoBase

@Dao
interface NVSongSimpleSummaryRecordDao: NVDatabaseDaoBase<NVAnalyticsSongSimpleSummaryRecordEntity> {
    @Query("SELECT * FROM $NV_ANALYTICS_SONG_SIMPLE_SUMMARY_TABLE_NAME")
    override suspend fun getAll(): Array<NVAnalyticsSongSimpleSummaryRecordEntity>

    /**
     * Nullable, so a post without a summary row gives null; if several rows share the post id,
     * only one is returned.
     */
    @Query("SELECT * FROM $NV_ANALYTICS_SONG_SIMPLE_SUMMARY_TABLE_NAME WHERE $NV_ANALYTICS_SONG_SIMPLE_SUMMARY_COLUMN_POST_ID = :postId")
    suspend fun get(postId: String): NVAnalyticsSongSimpleSummaryRecordEntity?

    @Query("SELECT * FROM $NV_ANALYTICS_SONG_SIMPLE_SUMMARY_TABLE_NAME ORDER BY $NV_ANALYTICS_SONG_SIMPLE_SUMMARY_COLUMN_FULL_PLAYS_COUNT limit :limit")
    suspend fun getAllFullPlayCountSorted(limit: Int): Array<NVAnalyticsSongSimpleSummaryRecordEntity>

    /**
     * ORDER BY without a direction sorts ascending, so the post with the fewest full plays comes
     * first.
     */
    @Query("SELECT * FROM $NV_ANALYTICS_SONG_SIMPLE_SUMMARY_TABLE_NAME ORDER BY $NV_ANALYTICS_SONG_SIMPLE_SUMMARY_COLUMN_FULL_PLAYS_COUNT")
    suspend fun getAllFullPlayCountSorted(): Array<NVAnalyticsSongSimpleSummaryRecordEntity>

    /**
     * Adds fullPlaysCount over all rows; e.g. 3, 5 and 0 give 8.
     */
    @Query("SELECT SUM($NV_ANALYTICS_SONG_SIMPLE_SUMMARY_COLUMN_FULL_PLAYS_COUNT) FROM $NV_ANALYTICS_SONG_SIMPLE_SUMMARY_TABLE_NAME")
    suspend fun getTotalFullPlaysCount(): Int

    /**
     * Adds total played seconds over every post's summary row.
     */
    @Query("SELECT SUM($NV_ANALYTICS_SONG_SIMPLE_SUMMARY_COLUMN_TOTAL_PLAYED_DURATION_Sec) FROM $NV_ANALYTICS_SONG_SIMPLE_SUMMARY_TABLE_NAME")
    suspend fun getTotalPlayDurationSeconds():Long
}
