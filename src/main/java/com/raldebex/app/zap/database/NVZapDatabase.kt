package com.raldebex.app.zap.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.raldebex.app.zap.database.data_access_objects.NVZapSkippedSongMediaDao
import com.raldebex.app.zap.database.data_access_objects.NVZappedSongMediaDao
import com.raldebex.app.zap.database.entities.NVZapSkippedSongMediaEntity
import com.raldebex.app.zap.database.entities.NVZappedSongMediaEntity

@Database(
    entities = [
        NVZappedSongMediaEntity::class,
        NVZapSkippedSongMediaEntity::class
    ], version = 1, exportSchema = false
)
abstract class NVZapDatabase : RoomDatabase() {
    abstract fun zappedSongMediaDao(): NVZappedSongMediaDao
    abstract fun skippedSongMediaDao(): NVZapSkippedSongMediaDao

    companion object {
        private const val DATABASE_NAME: String = "NVZap.db"

        @Volatile
        private var instance: NVZapDatabase? = null

        /**
         * A closed instance counts as missing, so a new one is built after closeDatabase.
         */
        fun getDatabase(context: Context): NVZapDatabase {
            if (instance != null && instance!!.isOpen) return instance as NVZapDatabase
            return synchronized(this) {
                instance = Room.databaseBuilder(
                    context.applicationContext,
                    NVZapDatabase::class.java,
                    DATABASE_NAME
                ).allowMainThreadQueries()
                    .build()
                instance!!
            }
        }

        fun closeDatabase() {
            if (instance != null && instance!!.isOpen) {
                instance?.close()
                // Cleared so the next getDatabase builds a fresh instance.
                instance = null
            }
        }
    }
}
