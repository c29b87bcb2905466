/*
 * Room row for album_song_media_joins that links one album id to one song id and carries the
 * song's post_id, so links can also be deleted by post id.
 */
package com.raldebex.app.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * Composite key: each album and song pair can be linked only once, and Room's update and delete
 * match on both columns together.
 */
@Entity(tableName = "album_song_media_joins", primaryKeys = {"album_id", "song_id"})
public class AlbumSongMediaJoinEntity {

    @ColumnInfo(name = "album_id")
    public long albumId;

    @ColumnInfo(name = "song_id")
    public long songId;

    @ColumnInfo(name = "song_post_id")
    public String songMediaPostId;

    public AlbumSongMediaJoinEntity() {
    }

    public long getAlbumId() {
        return albumId;
    }

    public AlbumSongMediaJoinEntity setAlbumId(long albumId) {
        this.albumId = albumId;
        return this;
    }

    public long getSongId() {
        return songId;
    }

    public AlbumSongMediaJoinEntity setSongId(long songId) {
        this.songId = songId;
        return this;
    }

    public String getSongMediaPostId() {
        return songMediaPostId;
    }

    public AlbumSongMediaJoinEntity setSongMediaPostId(String songMediaPostId) {
        this.songMediaPostId = songMediaPostId;
        return this;
    }
}
