/*
 * Room data access contract for the caches table: insert or replace returning the row id, update
 * by id, and lookup of one row by name.
 */
package ir.dranenix.text_api_cache_auto.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface CacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long addCache(CacheEntity cacheEntity);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateCache(CacheEntity cacheEntity);

    @Query("SELECT * FROM caches WHERE name = :name LIMIT 1")
    CacheEntity getCacheByName(String name);

}
