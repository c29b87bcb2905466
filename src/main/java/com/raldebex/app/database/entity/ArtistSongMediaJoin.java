/*
 * Room row for artist_song_media_joins that links one artist id to one song id and keeps the
 * song's post_id for deletes by post id.
 */
package com.raldebex.app.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * Composite key: an artist and song pair can exist once, and update and delete match on both
 * columns.
 */
@Entity(tableName = "artist_song_media_joins", primaryKeys = {"artist_id", "song_id"})
public class ArtistSongMediaJoin {

    @ColumnInfo(name = "artist_id")
    public long artistId;

    @ColumnInfo(name = "song_id")
    public long songId;

    @ColumnInfo(name = "song_post_id")
    public String songMediaPostId;

    public ArtistSongMediaJoin() {
    }

    public long getArtistId() {
        return artistId;
    }

    public ArtistSongMediaJoin setArtistId(long artistId) {
        this.artistId = artistId;
        return this;
    }

    public long getSongId() {
        return songId;
    }

    public ArtistSongMediaJoin setSongId(long songId) {
        this.songId = songId;
        return this;
    }

    public String getSongMediaPostId() {
        return songMediaPostId;
    }

    public ArtistSongMediaJoin setSongMediaPostId(String songMediaPostId) {
        this.songMediaPostId = songMediaPostId;
        return this;
    }
}
