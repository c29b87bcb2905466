/*
 * Groups song media under one post id and name, collecting SongMedia items in insertion order;
 * every mutator returns this so calls can be chained.
 */
package com.raldebex.app.database.migration;

import com.raldebex.app.objects.SongMedia;

import java.util.ArrayList;
import java.util.List;

class MigrationMediaGroup {
    
    private String postId;
    private String name;

    /**
     * Starts empty; getSongMediaList hands out this same list, so changes made through it show up
     * here.
     */
    private List<SongMedia> songMediaList = new ArrayList<>();

    public MigrationMediaGroup(String postId, String name) {
        this.postId = postId;
        this.name = name;
    }

    public MigrationMediaGroup addSongMedia(SongMedia songMedia) {
        // A null item is ignored and the group is returned unchanged, so this method never adds a
        // null entry.
        if (songMedia == null) return this;

        songMediaList.add(songMedia);

        return this;
    }

    // Setters and getters-----------------------------------------------------------------------------------------------
    public String getPostId() {
        return postId;
    }

    public MigrationMediaGroup setPostId(String postId) {
        this.postId = postId;

        return this;
    }

    public String getName() {
        return name;
    }

    public MigrationMediaGroup setName(String name) {
        this.name = name;

        return this;
    }

    public List<SongMedia> getSongMediaList() {
        return songMediaList;
    }

    /**
     * Stores the given list reference as is, replacing the current one.
     */
    public MigrationMediaGroup setSongMediaList(List<SongMedia> songMediaList) {
        this.songMediaList = songMediaList;

        return this;
    }
    // Setters and getters-----------------------------------------------------------------------------------------------
}
