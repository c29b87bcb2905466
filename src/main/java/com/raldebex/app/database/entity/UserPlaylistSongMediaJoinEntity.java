package com.raldebex.app.database.entity;

public class UserPlaylistSongMediaJoinEntity {
    public long userPlaylistId;
    public long songId;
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
