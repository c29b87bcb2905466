/*
 * Room queries over the song record table, where each row is one recorded event for a post id with
 * a date, song duration and played duration. Most lookups, counts and sums come in two overloads,
 * one filtered by postId and one over every row. All are suspend functions, so callers run them
 * from coroutines.
 */
package com.raldebex.app.analytics.database.data_access_objects

import androidx.room.Dao
import androidx.room.Query
import com.raldebex.app.analytics.database.entities.NVAnalyticsSongSimpleRecordEntity
import com.raldebex.app.analytics.database.entities.NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_DATE
import com.raldebex.app.analytics.database.entities.NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_DURATION_PLAYED
import com.raldebex.app.analytics.database.entities.NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_ID
import com.raldebex.app.analytics.database.entities.NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_POST_ID
import com.raldebex.app.analytics.database.entities.NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_SONG_DURATION
import com.raldebex.app.analytics.database.entities.NV_ANALYTICS_SONG_SIMPLE_RECORD_TABLE_NAME
import com.raldebex.app.database.dao.NVDatabaseDaoBase

@Dao
interface NVSongSimpleRecordDao: NVDatabaseDaoBase<NVAnalyticsSongSimpleRecordEntity> {
    /**
     * Every row in the table; an empty table gives an empty array.
     */
    @Query("SELECT * FROM $NV_ANALYTICS_SONG_SIMPLE_RECORD_TABLE_NAME")
    override suspend fun getAll(): Array<NVAnalyticsSongSimpleRecordEntity>

    /**
     * EXISTS yields 0 or 1, which Room maps to false or true.
     */
    @Query("SELECT EXISTS(SELECT * FROM $NV_ANALYTICS_SONG_SIMPLE_RECORD_TABLE_NAME WHERE $NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_POST_ID = :postId)")
    suspend fun exists(postId: String): Boolean

    /**
     * Each post id once; e.g. rows for A, A and B give A and B.
     */
    @Query("SELECT DISTINCT $NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_POST_ID FROM $NV_ANALYTICS_SONG_SIMPLE_RECORD_TABLE_NAME")
    suspend fun getAllPostIdsDistinct(): Array<String>

    @Query("SELECT * FROM $NV_ANALYTICS_SONG_SIMPLE_RECORD_TABLE_NAME where $NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_POST_ID = :postId")
    suspend fun getAll(postId: String): Array<NVAnalyticsSongSimpleRecordEntity>

    /**
     * The newest row by date for the post; null when the post has no rows.
     */
    @Query("SELECT * FROM $NV_ANALYTICS_SONG_SIMPLE_RECORD_TABLE_NAME where $NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_POST_ID = :postId ORDER BY $NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_DATE DESC LIMIT 1")
    suspend fun getLast(postId: String): NVAnalyticsSongSimpleRecordEntity?

    @Query("SELECT * FROM $NV_ANALYTICS_SONG_SIMPLE_RECORD_TABLE_NAME WHERE $NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_POST_ID = :postId AND $NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_DATE >= :from AND $NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_DATE <= :till")
    suspend fun getAllWithinDate(postId: String, from: Long, till: Long): Array<NVAnalyticsSongSimpleRecordEntity>

    /**
     * Both bounds are inclusive, so rows dated exactly from or till are returned; from greater
     * than till gives an empty array.
     */
    @Query("SELECT * FROM $NV_ANALYTICS_SONG_SIMPLE_RECORD_TABLE_NAME WHERE $NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_DATE >= :from AND $NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_DATE <= :till")
    suspend fun getAllWithinDate(from: Long, till: Long): Array<NVAnalyticsSongSimpleRecordEntity>

    /**
     * Inclusive upper bound: rows dated exactly till are included.
     */
    @Query("SELECT * FROM $NV_ANALYTICS_SONG_SIMPLE_RECORD_TABLE_NAME WHERE $NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_DATE <= :till")
    suspend fun getAllBeforeDate(till: Long): Array<NVAnalyticsSongSimpleRecordEntity>

    @Query("SELECT * FROM $NV_ANALYTICS_SONG_SIMPLE_RECORD_TABLE_NAME WHERE $NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_POST_ID = :postId AND $NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_DATE <= :till")
    suspend fun getAllBeforeDate(postId: String, till: Long): Array<NVAnalyticsSongSimpleRecordEntity>


    /**
     * Distinct durations recorded for the post; rows created without a duration carry the entity
     * default -1, which then appears here as one value.
     */
    @Query("SELECT DISTINCT $NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_SONG_DURATION FROM $NV_ANALYTICS_SONG_SIMPLE_RECORD_TABLE_NAME WHERE $NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_POST_ID = :postId")
    suspend fun getSongDurations(postId: String): Array<Long>

    /**
     * Counting the primary key counts every row of the post.
     */
    @Query("SELECT count($NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_ID) FROM $NV_ANALYTICS_SONG_SIMPLE_RECORD_TABLE_NAME WHERE $NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_POST_ID = :postId")
    suspend fun getPlayedCount(postId: String): Long

    @Query("SELECT count($NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_ID) FROM $NV_ANALYTICS_SONG_SIMPLE_RECORD_TABLE_NAME")
    suspend fun getPlayedCount(): Long

    /**
     * A row counts as fully played when played duration is at least song duration; e.g. played 200
     * against duration 180 counts, and a row left at duration -1 counts for any non-negative
     * played value.
     */
    @Query("SELECT count($NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_ID) FROM $NV_ANALYTICS_SONG_SIMPLE_RECORD_TABLE_NAME WHERE $NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_POST_ID = :postId AND $NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_DURATION_PLAYED >= $NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_SONG_DURATION")
    suspend fun getFullyPlayedCount(postId: String): Int

    @Query("SELECT count($NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_ID) FROM $NV_ANALYTICS_SONG_SIMPLE_RECORD_TABLE_NAME WHERE $NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_DURATION_PLAYED >= $NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_SONG_DURATION")
    suspend fun getFullyPlayedCount(): Long

    /**
     * Adds played durations over the post's rows; e.g. rows of 30000 and 45000 give 75000.
     */
    @Query("SELECT SUM($NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_DURATION_PLAYED) FROM $NV_ANALYTICS_SONG_SIMPLE_RECORD_TABLE_NAME WHERE $NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_POST_ID = :postId")
    suspend fun getTotalPlayedDuration(postId: String): Long

    /**
     * Same sum over all rows of every post.
     */
    @Query("SELECT SUM($NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_DURATION_PLAYED) FROM $NV_ANALYTICS_SONG_SIMPLE_RECORD_TABLE_NAME")
    suspend fun getTotalPlayedDuration(): Long
}
