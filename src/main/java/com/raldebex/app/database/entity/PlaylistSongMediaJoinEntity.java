/*
 * Links playlists to songs in a many-to-many join table, with one row per pairing. Both ids are
 * foreign keys to the id columns of the playlist and song entities, and each has its own index.
 * Setters return this for chaining.
 */
package com.raldebex.app.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

/**
 * The composite key lets a song appear only once in a given playlist; inserting the same pair
 * again conflicts. No onDelete is set, so the default foreign-key action applies.
 */
@Entity(tableName = "playlist_song_media_joins", primaryKeys = {"playlist_id","song_id"},
        foreignKeys =
                {
                        @ForeignKey(entity = PlaylistEntity.class,
                                parentColumns = "id",
                                childColumns = "playlist_id"),
                        @ForeignKey(entity = SongMediaEntity.class,
                                parentColumns = "id",
                                childColumns = "song_id"),
                },
        indices = {@Index(value = "playlist_id", unique = false),
                @Index(value = "song_id", unique = false),
        }
)
public class PlaylistSongMediaJoinEntity {

    // Holds PlaylistEntity.id, not its post id.
    @ColumnInfo(name = "playlist_id")
    public long playlistId;
    @ColumnInfo(name = "song_id")
    public long songId;
    // Stored beside the key but not part of the primary or foreign keys, so nothing ties it to the
    // row that song_id points at.
    @ColumnInfo(name = "song_post_id")
    public String songMediaPostId;



    public long getPlaylistId() {
        return playlistId;
    }

    public PlaylistSongMediaJoinEntity setPlaylistId(long playlistId) {
        this.playlistId = playlistId;
        return this;
    }

    public long getSongId() {
        return songId;
    }

    public PlaylistSongMediaJoinEntity setSongId(long songId) {
        this.songId = songId;
        return this;
    }

    public String getSongMediaPostId() {
        return songMediaPostId;
    }

    public PlaylistSongMediaJoinEntity setSongMediaPostId(String songMediaPostId) {
        this.songMediaPostId = songMediaPostId;
        return this;
    }
}
