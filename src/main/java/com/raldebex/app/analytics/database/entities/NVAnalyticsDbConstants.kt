/*
 * Holds the table and column names of the two song analytics tables as constants, so entities and
 * queries use the same strings. The record table and the summary table both use the column names
 * id, post_id and song_duration_sec. Only the summary table has columns for the full play count
 * and the total played seconds.
 */
package com.raldebex.app.analytics.database.entities

// Table and column names of NVAnalyticsSongSimpleRecordEntity
const val NV_ANALYTICS_SONG_SIMPLE_RECORD_TABLE_NAME = "song_simple_record"
const val NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_ID = "id"
const val NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_POST_ID = "post_id"
const val NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_ACTION = "action"
const val NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_DATE = "date"
const val NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_SONG_DURATION = "song_duration_sec"
const val NV_ANALYTICS_SONG_SIMPLE_RECORD_COLUMN_DURATION_PLAYED = "duration_played"

// Table and column names of NVAnalyticsSongSimpleSummaryRecordEntity
const val NV_ANALYTICS_SONG_SIMPLE_SUMMARY_TABLE_NAME = "song_simple_summary"
const val NV_ANALYTICS_SONG_SIMPLE_SUMMARY_COLUMN_ID = "id"
const val NV_ANALYTICS_SONG_SIMPLE_SUMMARY_COLUMN_POST_ID = "post_id"
const val NV_ANALYTICS_SONG_SIMPLE_SUMMARY_COLUMN_SONG_DURATION_Sec = "song_duration_sec"
const val NV_ANALYTICS_SONG_SIMPLE_SUMMARY_COLUMN_FULL_PLAYS_COUNT = "full_plays_count"
const val NV_ANALYTICS_SONG_SIMPLE_SUMMARY_COLUMN_TOTAL_PLAYED_DURATION_Sec = "total_played_duration_sec"
