package com.raldebex.app.database.entity;

import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

@Entity(primaryKeys = {"playlistId","songId"},
        foreignKeys =
                {
                        @ForeignKey(entity = PlaylistEntity.class,
                                parentColumns = "id",
                                childColumns = "playlistId"),
                        @ForeignKey(entity = PodcastMediaEntity.class,
                                parentColumns = "id",
                                childColumns = "songId"),
                },
        indices = {@Index(value = "playlistId", unique = false),
                @Index(value = "songId", unique = false),
        }
)
public class PlaylistSongMediaJoinEntity {

    public long playlistId;
    public long songId;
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
