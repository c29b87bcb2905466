/*
 * Room access to the skipped_song table: insert adds a row and returns its new row ID, and
 * getAllPostIds lists each skipped postId once.
 */
package com.raldebex.app.zap.database.data_access_objects

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.raldebex.app.zap.database.entities.NVZapSkippedSongMediaEntity

@Dao
interface NVZapSkippedSongMediaDao {
    @Insert
    fun insert(entity: NVZapSkippedSongMediaEntity): Long

    @Query("SELECT DISTINCT postId FROM skipped_song")
    fun getAllPostIds(): List<String>
}
