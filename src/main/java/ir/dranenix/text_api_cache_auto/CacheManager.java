/*
 * Stores named text entries with their save time in a Room database and reads them back, so
 * TextAPICache can serve text offline. Every call goes through getDatabase, which keeps one shared
 * database for the process. Any exception is printed and turned into a null or false result.
 */
package ir.dranenix.text_api_cache_auto;

import android.content.Context;
import android.util.Pair;

import androidx.room.Room;

import ir.dranenix.text_api_cache_auto.database.CacheDao;
import ir.dranenix.text_api_cache_auto.database.CacheDatabase;
import ir.dranenix.text_api_cache_auto.database.CacheEntity;

import java.util.Date;

public class CacheManager {

    private static final String TAG = "CacheManager";

    /**
     * Shared by all callers; getDatabase creates it on first use and replaces it if it has been
     * closed.
     */
    private static CacheDatabase dbInstance;

    private static CacheDatabase getDatabase(Context context) {

        // Built from the application context, so the static field does not hold an Activity;
        // allowMainThreadQueries lets the synchronous DAO calls below run on any calling thread,
        // including the one getUIThread runs on.
        if (dbInstance == null || !dbInstance.isOpen())
            dbInstance = Room
                    .databaseBuilder(context.getApplicationContext(), CacheDatabase.class, "Cache_Database.db")
                    .allowMainThreadQueries()
                    .build();
        return dbInstance;
    }

    private static CacheDao getDao(Context context) {
        return getDatabase(context).getCacheDao();
    }

    /**
     * Returns the stored text with its save time in epoch milliseconds, or null both when no row
     * matches and when the query throws.
     */
    public static Pair<String, Long> loadCacheWithTime(String cacheName, Context context) {
        try {
            CacheEntity cacheEntity = getDatabase(context).getCacheDao().getCacheByName(cacheName);
            if (cacheEntity == null) return null;
            return new Pair<>(cacheEntity.getData(), cacheEntity.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String loadCache(String cacheName, Context context) {
        try {
            CacheEntity cacheEntity = getDatabase(context).getCacheDao().getCacheByName(cacheName);
            if (cacheEntity == null) return null;
            return cacheEntity.getData();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns true once addCache returns without throwing, and false on any exception.
     */
    public static boolean saveCache(String cacheName, String data, Context context) {
        try {
            CacheDatabase cacheDatabase = getDatabase(context);
            CacheEntity cacheEntity = new CacheEntity();
            // keep the row getCacheByName finds: same id, so the insert replaces it
            CacheEntity oldCacheEntity = cacheDatabase.getCacheDao().getCacheByName(cacheName);
            if (oldCacheEntity != null) cacheEntity.setId(oldCacheEntity.getId());
            // The stored time is the current clock in epoch milliseconds, which TextAPICache later
            // passes to isTimeValid to judge the entry's age.
            cacheEntity.setName(cacheName).setData(data).setTime(new Date().getTime());
            cacheDatabase.getCacheDao().addCache(cacheEntity);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
