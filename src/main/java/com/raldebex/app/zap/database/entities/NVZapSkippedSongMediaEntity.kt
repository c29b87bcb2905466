/*
 * A skipped_song row, one per skip. An id left at 0 is generated by Room on insert.
 */
package com.raldebex.app.zap.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "skipped_song")
data class NVZapSkippedSongMediaEntity(
        @PrimaryKey(autoGenerate = true)
        val id: Long = 0,
        val skipDate: Long,
        val postId: String
)
