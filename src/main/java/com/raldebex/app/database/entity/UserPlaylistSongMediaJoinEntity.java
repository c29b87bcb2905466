/*
 * Room entity for a membership table that pairs a user playlist id with a song id, and also
 * records the song's post id. The composite primary key means a given pair can appear at most
 * once.
 */
package com.raldebex.app.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

@Entity(tableName = "user_playlist_song_media_joins", primaryKeys = {"user_playlist_id", "song_id"})
public class UserPlaylistSongMediaJoinEntity {
    @ColumnInfo(name = "user_playlist_id")
    public long userPlaylistId;
    @ColumnInfo(name = "song_id")
    public long songId;
    // This column is not part of the key, so inserting the same pair again with a different post
    // id clashes on the key.
    @ColumnInfo(name = "song_post_id")
    public String songMediaPostId;

    public long getUserPlaylistId() {
        return userPlaylistId;
    }

    public UserPlaylistSongMediaJoinEntity setUserPlaylistId(long userPlaylistId) {
        this.userPlaylistId = userPlaylistId;
        return this;
    }

    public long getSongId() {
        return songId;
    }

    public UserPlaylistSongMediaJoinEntity setSongId(long songId) {
        this.songId = songId;
        return this;
    }

    public String getSongMediaPostId() {
        return songMediaPostId;
    }

    public UserPlaylistSongMediaJoinEntity setSongMediaPostId(String songMediaPostId) {
        this.songMediaPostId = songMediaPostId;
        return this;
    }
}
