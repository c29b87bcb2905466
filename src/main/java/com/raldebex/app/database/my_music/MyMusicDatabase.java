/*
 * Defines the Room database holding the six music entity tables and exposes their shared DAO.
 */
package com.raldebex.app.database.my_music;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.raldebex.app.database.entity.AlbumEntity;
import com.raldebex.app.database.entity.ArtistEntity;
import com.raldebex.app.database.entity.PlaylistEntity;
import com.raldebex.app.database.entity.PodcastMediaEntity;
import com.raldebex.app.database.entity.SongMediaEntity;
import com.raldebex.app.database.entity.VideoMediaEntity;

/**
 * Version 1 with no exported schema; changing any listed entity needs a version bump and a
 * migration, or Room refuses to open an existing database.
 */
@Database(entities = {
        ArtistEntity.class,
        PlaylistEntity.class,
        AlbumEntity.class,
        PodcastMediaEntity.class,
        VideoMediaEntity.class,
        SongMediaEntity.class
}, version = 1, exportSchema = false)
public abstract class MyMusicDatabase extends RoomDatabase {
    
    // File name to pass to Room's database builder.
    public static final String DATABASE_NAME = "MyMusic_Database";
    
    public abstract MyMusicDao myMusicDao();
}
