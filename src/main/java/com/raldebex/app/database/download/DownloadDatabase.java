/*
 * Room database that holds the eleven download tables and offers DownloadDao as its single access
 * point; Room generates the concrete subclass.
 */
package com.raldebex.app.database.download;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.raldebex.app.database.entity.AlbumEntity;
import com.raldebex.app.database.entity.AlbumSongMediaJoinEntity;
import com.raldebex.app.database.entity.ArtistEntity;
import com.raldebex.app.database.entity.ArtistSongMediaJoin;
import com.raldebex.app.database.entity.PlaylistEntity;
import com.raldebex.app.database.entity.PlaylistSongMediaJoinEntity;
import com.raldebex.app.database.entity.PodcastMediaEntity;
import com.raldebex.app.database.entity.SongMediaEntity;
import com.raldebex.app.database.entity.UserPlaylistEntity;
import com.raldebex.app.database.entity.UserPlaylistSongMediaJoinEntity;
import com.raldebex.app.database.entity.VideoMediaEntity;

/**
 * Changing any listed entity's columns, or this list, needs a higher version and a migration, or
 * Room fails when it opens an existing file; exportSchema false writes no schema file.
 */
@Database(entities = {
        AlbumEntity.class,
        PlaylistEntity.class,
        VideoMediaEntity.class,
        ArtistEntity.class,
        SongMediaEntity.class,
        PodcastMediaEntity.class,
        PlaylistSongMediaJoinEntity.class,
        AlbumSongMediaJoinEntity.class,
        UserPlaylistEntity.class,
        UserPlaylistSongMediaJoinEntity.class,
        ArtistSongMediaJoin.class
}, version = 1, exportSchema = false)
public abstract class DownloadDatabase extends RoomDatabase {

    // Name for the database file; nothing in this class reads it.
    public final static String DATABASE_NAME = "Download_Database";

    public abstract DownloadDao downloadDao();
}
