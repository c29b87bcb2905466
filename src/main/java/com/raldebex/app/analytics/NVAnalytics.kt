/*
 * Logs song playback events to a local analytics database and later rolls them up into one summary
 * row per post id. A single shared instance remembers the current song and counts its played
 * seconds. Start, stop and finish events each insert a raw record from a background IO coroutine,
 * and a duration update patches the latest record for that post id. updateSummaryInfo reads those
 * raw records, combines partial seconds with full plays times song length, and inserts or updates
 * summaries, which the two total getters then add up.
 */
package com.raldebex.app.analytics

import android.content.Context

import com.raldebex.app.analytics.database.NVAnalyticsDatabase
import com.raldebex.app.analytics.database.data_access_objects.NVSongSimpleRecordDao
import com.raldebex.app.analytics.database.data_access_objects.NVSongSimpleSummaryRecordDao
import com.raldebex.app.analytics.database.entities.NVAnalyticsSongSimpleRecordEntity
import com.raldebex.app.analytics.database.entities.NVAnalyticsSongSimpleSummaryRecordEntity
import com.raldebex.app.analytics.database.enums.NVAnalyticsRecordAction
import com.raldebex.app.objects.SongMedia

import ir.dranenix.logger.Log

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The private constructor leaves sharedInstance as the only instance, so the current song and its
 * second counter are shared by every caller.
 */
class NVAnalytics  private constructor() {

    companion object {

        private const val TAG = "NVAnalytics"

        // Singleton Object
        val sharedInstance = NVAnalytics()
    }

    // Refs
    @Volatile    private var currentSongMedia: SongMedia? = null
                 /**
                  * Seconds counted by onSongMediaPlayed1MoreSecond for currentSongMedia.
                  * onSongMediaStoppedPlaying reads and zeroes it, and onSongMediaFinishedPlaying
                  * only zeroes it.
                  */
                 private var currentSongMediaPlayedDuration: Long = 0L

    private fun getSimpleSummaryRecordDao(context: Context): NVSongSimpleSummaryRecordDao {
        return NVAnalyticsDatabase.getDatabase(context).songSimpleSummaryRecordDao()
    }

    private fun getSimpleRecordDao(context: Context) : NVSongSimpleRecordDao  {
        return NVAnalyticsDatabase.getDatabase(context).songSimpleRecordDao()
    }

    private fun invalidateCurrentSongMedia(context: Context) {
        currentSongMedia?.let {
            val postId = it.postId
        }

        // Once this is null, per-second ticks are no longer matched to a current song.
        currentSongMedia = null
    }

    fun onSongMediaStartedPlaying(context: Context, songMedia: SongMedia) {
        Log.d(TAG, "onSongMediaStartedPlaying: flag-00")
        // A song without a post id is ignored completely: the current song stays the same and no
        // record is written.
        songMedia.postId ?: return

        currentSongMedia?.let {
            // Only a different post id closes the previous song. Restarting the same post id keeps
            // its accumulated seconds but still inserts another STARTED_PLAYING record.
            if (!songMedia.equalsByPostId(it)) {
                onSongMediaStoppedPlaying(context, it)
            }
        }

        currentSongMedia = songMedia
        val newRecord = NVAnalyticsSongSimpleRecordEntity(
            postId = songMedia.postId,
            action = NVAnalyticsRecordAction.STARTED_PLAYING,
            nowInUTCInMS = Date().time,
        )

        // Each call launches its own fire-and-forget scope, so the insert is not awaited and its
        // order relative to other events' inserts is not fixed here.
        CoroutineScope(Dispatchers.IO).launch {
            val simpleRecordDao = getSimpleRecordDao(context)
            simpleRecordDao.insert(newRecord)
        }
    }

    fun onSongMediaResumedPlaying(context: Context, songMedia: SongMedia) {
        Log.d(TAG, "onSongMediaResumedPlaying: flag-00")

    }

    fun onSongMediaPausedPlaying(context: Context, songMedia: SongMedia) {
        Log.d(TAG, "onSongMediaPausedPlaying: flag-00")

    }

    fun onSongMediaStoppedPlaying(context: Context, songMedia: SongMedia) {
        Log.d(TAG, "onSongMediaStoppedPlaying: flag-00")
        // The counter is read and reset before launching, so the stored seconds belong to the song
        // that just stopped, and the next song starts at zero even if the insert runs late.
        val oldSongPlayedDuration = currentSongMediaPlayedDuration
        currentSongMediaPlayedDuration = 0L

        songMedia.postId?.let { songPostId ->
            CoroutineScope(Dispatchers.IO).launch {
                val simpleRecordDao = getSimpleRecordDao(context)

                val newRecord = NVAnalyticsSongSimpleRecordEntity(
                    postId = songPostId,
                    action = NVAnalyticsRecordAction.STOPPED_PLAYING,
                    nowInUTCInMS = Date().time,
                    playedDuration_sec = oldSongPlayedDuration,
                )

                simpleRecordDao.insert(newRecord)
            }
        }
    }

    fun onSongMediaFinishedPlaying(context: Context, songMedia: SongMedia) {
        Log.d(TAG, "onSongMediaFinishedPlaying: flag-00")
        // Seconds are dropped rather than stored, because updateSummaryInfo adds the full song
        // length for each FULLY_PLAYED record, and storing them too would count that play twice.
        currentSongMediaPlayedDuration = 0L

        songMedia.postId?.let { songPostId ->
            CoroutineScope(Dispatchers.IO).launch {
                val simpleRecordDao: NVSongSimpleRecordDao = getSimpleRecordDao(context)

                val newRecord = NVAnalyticsSongSimpleRecordEntity(
                    postId = songPostId,
                    action = NVAnalyticsRecordAction.FULLY_PLAYED,
                    nowInUTCInMS = Date().time,
                )

                simpleRecordDao.insert(newRecord)
            }
        }
    }

    fun onSongMediaDurationUpdated(context: Context, songMedia: SongMedia, duration_ms: Long) {
        Log.d(TAG, "onSongMediaDurationUpdated: flag-00: Duration: $duration_ms")

        // Skipped when the duration is not yet known (zero or negative) or the song has no post
        // id.
        if (songMedia.postId!=null && duration_ms>0L) {
            CoroutineScope(Dispatchers.IO).launch {
                val simpleRecordDao: NVSongSimpleRecordDao = getSimpleRecordDao(context)

                val lastRecord = simpleRecordDao.getLast(songMedia.postId)
                // Integer division truncates, so 215999 ms becomes 215 s. The last record is only
                // rewritten when that value differs.
                val newDuration_sec = duration_ms / 1000

                if (lastRecord != null && lastRecord.songDuration_sec != newDuration_sec) {
                    lastRecord.songDuration_sec = newDuration_sec
                    simpleRecordDao.update(lastRecord)
                }
            }
        }
    }

    fun onSongMediaPlayed1MoreSecond(songMedia: SongMedia) {
        Log.d(TAG, "onSongMediaPlayed1MoreSecond: flag-00")
        // Ticks for any song other than the current one are not counted.
        if (songMedia.equalsByPostId(currentSongMedia)) {
            currentSongMediaPlayedDuration++
        }
    }

    suspend fun updateSummaryInfo(context: Context) {
        Log.d(TAG, "updateSummaryInfo: flag-00")

        val simpleRecordDao = getSimpleRecordDao(context)
        val simpleSummaryRecordDao = getSimpleSummaryRecordDao(context)

        Log.d(TAG, "updateSummaryInfo: flag-01")

        for (postId in simpleRecordDao.getAllPostIdsDistinct().asSequence()) {

            Log.d(TAG, "updateSummaryInfo: flag-02: postId: $postId")

            // Takes the first positive duration found among this post id's records, or 0 if no
            // record has one yet.
            val actualSongDuration = simpleRecordDao.getSongDurations(postId).asSequence().firstOrNull { it > 0L } ?: 0L
            val fullPlayedCount = simpleRecordDao.getFullyPlayedCount(postId)
            val playedDuration = simpleRecordDao.getTotalPlayedDuration(postId)
            // Example: 90 partial seconds plus 3 full plays of a 200 s song gives 90 + 600 = 690
            // s.
            val totalPlayedDuration = playedDuration + fullPlayedCount * actualSongDuration

            Log.d(TAG, "updateSummaryInfo: flag-03: postId:$postId duration:$actualSongDuration fullPlayedCount:$fullPlayedCount totalPlayedDuration:$totalPlayedDuration")

            // insert into summary if no summary record is present for it yet
            simpleSummaryRecordDao.get(postId)?.let { existingSummaryRecord ->
                Log.d(TAG, "updateSummaryInfo: flag-04.0: postId: $postId summaryAlreadyExists")

                // A zero duration does not overwrite a length stored by an earlier run.
                if (actualSongDuration > 0) {
                    existingSummaryRecord.songDuration_sec = actualSongDuration
                }

                // Values are replaced, not added, because each run recomputes them from all raw
                // records. Running it again on the same records gives the same summary.
                existingSummaryRecord.fullPlaysCount = fullPlayedCount
                existingSummaryRecord.totalPlayDuration_Sec = totalPlayedDuration

                simpleSummaryRecordDao.update(existingSummaryRecord)
            } ?: run {
                Log.d(TAG, "updateSummaryInfo: flag-04.1: postId: $postId summaryNotExists")

                val newSummaryRecord = NVAnalyticsSongSimpleSummaryRecordEntity(
                    postId = postId,
                    songDuration_sec = actualSongDuration,
                    fullPlaysCount = fullPlayedCount,
                    totalPlayDuration_Sec = totalPlayedDuration,
                )
                simpleSummaryRecordDao.insert(newSummaryRecord)
            }
        }
    }

    /**
     * Reads only the summary table, so the result reflects the last updateSummaryInfo run and not
     * newer raw records.
     */
    suspend fun getTotalFullPlaysCount(context: Context): Int {
        val simpleSummaryRecordDao = getSimpleSummaryRecordDao(context)
        return simpleSummaryRecordDao.getTotalFullPlaysCount()
    }

    suspend fun getTotalPlaysDurationSeconds(context: Context): Long {
        val simpleSummaryRecordDao = getSimpleSummaryRecordDao(context)
        return simpleSummaryRecordDao.getTotalPlayDurationSeconds()
    }
}
