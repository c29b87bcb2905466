/*
 * One row of the caches table; its setters return this, so a row can be built in one chained
 * expression.
 */
package ir.dranenix.text_api_cache_auto.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "caches")
public class CacheEntity {
    /**
     * Leave this at 0 for a new row: addCache stores 0 as NULL, so SQLite assigns the id and
     * returns it.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;

    public String name;
    public String url;
    public String data;
    /**
     * Stored as a plain long; no unit is enforced here.
     */
    public long time;

    public long getId() {
        return id;
    }

    public CacheEntity setId(long id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public CacheEntity setName(String name) {
        this.name = name;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public CacheEntity setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getData() {
        return data;
    }

    public CacheEntity setData(String data) {
        this.data = data;
        return this;
    }

    public long getTime() {
        return time;
    }

    public CacheEntity setTime(long time) {
        this.time = time;
        return this;
    }
}
