/*
 * Holds the Room migration from database version 1 to version 2 as a constant that a Room database
 * builder can take.
 */
package com.raldebex.app.database.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class MyMusicDbMigration {

    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

        }
    };
}
