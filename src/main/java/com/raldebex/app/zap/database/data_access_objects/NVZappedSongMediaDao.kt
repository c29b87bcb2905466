/*
 * Room access to the zapped_song table. Both list queries put the newest zapDate first.
 * deleteByPostId removes every row for that postId and returns how many went. getAllPostIds lists
 * each postId once, however many rows share it.
 */
package com.raldebex.app.zap.database.data_access_objects

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.raldebex.app.zap.database.entities.NVZappedSongMediaEntity

@Dao
interface NVZappedSongMediaDao {
    @Insert
    fun insert(entity: NVZappedSongMediaEntity): Long

    @Query("DELETE FROM zapped_song WHERE postId = :postId")
    fun deleteByPostId(postId: String): Int

    @Query("SELECT * FROM zapped_song ORDER BY zapDate DESC")
    fun getAllReversed(): List<NVZappedSongMediaEntity>

    @Query("SELECT * FROM zapped_song ORDER BY zapDate DESC LIMIT :limit")
    fun getSomeReversed(limit: Int): List<NVZappedSongMediaEntity>

    @Query("SELECT DISTINCT postId FROM zapped_song")
    fun getAllPostIds(): List<String>
}
