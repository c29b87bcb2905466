/*
 * Room database over the per-event song record table and the per-post summary table, with
 * NVAnalyticsRecordAction columns stored through NVAnalyticsDbTypeConverter. It is reached through
 * one shared instance. getDatabase builds that instance on first use or after it was closed, and
 * closeDatabase closes and clears it. The builder allows queries on the main thread.
 */
package com.raldebex.app.analytics.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.raldebex.app.analytics.database.converters.NVAnalyticsDbTypeConverter
import com.raldebex.app.analytics.database.data_access_objects.NVSongSimpleRecordDao
import com.raldebex.app.analytics.database.data_access_objects.NVSongSimpleSummaryRecordDao
import com.raldebex.app.analytics.database.entities.NVAnalyticsSongSimpleRecordEntity
import com.raldebex.app.analytics.database.entities.NVAnalyticsSongSimpleSummaryRecordEntity

@Database(
    entities = [
        NVAnalyticsSongSimpleRecordEntity::class,
        NVAnalyticsSongSimpleSummaryRecordEntity::class
    ], version = 2, exportSchema = false
)
@TypeConverters(NVAnalyticsDbTypeConverter::class)
abstract class NVAnalyticsDatabase: RoomDatabase() {

    abstract fun songSimpleRecordDao(): NVSongSimpleRecordDao
    abstract fun songSimpleSummaryRecordDao(): NVSongSimpleSummaryRecordDao

    companion object {
        private const val DATABASE_NAME = "NVAnalytics.db"

        /**
         * Volatile so a thread reading INSTANCE outside the lock sees the value written inside it.
         */
        @Volatile
        private var INSTANCE: NVAnalyticsDatabase? = null

        fun getDatabase(context: Context): NVAnalyticsDatabase {

            // A closed instance counts as missing, so a call after closeDatabase gets a freshly
            // built database.
            if (INSTANCE == null ||
                    !(INSTANCE!!.isOpen)
                ) {
                    synchronized(this) {
                        // Uses the application context so the shared instance holds no
                        // shorter-lived Context; fallbackToDestructiveMigration drops and
                        // recreates the tables when the stored schema version differs from 2 and
                        // no migration is given, losing recorded data.
                        INSTANCE = Room.databaseBuilder(
                            context.applicationContext,
                            NVAnalyticsDatabase::class.java,
                            DATABASE_NAME
                        ).allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build()
                    }
                }
            return INSTANCE!!
        }

        /**
         * Does nothing when there is no instance or it is already closed; clearing INSTANCE makes
         * the next getDatabase build anew.
         */
        fun closeDatabase() {
            if (INSTANCE != null && INSTANCE!!.isOpen) {
                INSTANCE!!.close()
                INSTANCE = null
            }
        }
    }
}
