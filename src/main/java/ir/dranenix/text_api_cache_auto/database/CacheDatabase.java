/*
 * Room database holding only the caches table at schema version 1, with no schema export;
 * DATABASE_NAME names its file.
 */
package ir.dranenix.text_api_cache_auto.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {CacheEntity.class}, version = 1, exportSchema = false)
public abstract class CacheDatabase extends RoomDatabase {
    public static final String DATABASE_NAME = "Cache_Database.db";
    public abstract CacheDao getCacheDao();
}
