package com.raldebex.app.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.UserPlaylist;

import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "user_playlists")
public class UserPlaylistEntity {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String name;

    /**
     * name is the only non-id column, so swapping it exchanges the whole content. If either
     * argument is null, it returns without changing anything.
     */
    public static void swapWithoutId(UserPlaylistEntity userPlaylistEntity1, UserPlaylistEntity userPlaylistEntity2){
        if(userPlaylistEntity1 == null)
            return;
        if(userPlaylistEntity2 == null)
            return;
        String tempName = userPlaylistEntity1.getName();
        userPlaylistEntity1.setName(userPlaylistEntity2.getName());
        userPlaylistEntity2.setName(tempName);
    }

    /**
     * Null gives null. The result has only a name; its song list is not set here.
     */
    public static UserPlaylist convertUserPlaylistEntityToUserPlaylist(UserPlaylistEntity userPlaylistEntity){
        if(userPlaylistEntity == null)
            return null;
        UserPlaylist userPlaylist = new UserPlaylist();
        userPlaylist.setName(userPlaylistEntity.getName());

        return userPlaylist;
    }

    /**
     * The song list is attached as passed, and this method does no lookup of its own.
     */
    public static UserPlaylist convertUserPlaylistEntityToUserPlaylist(
            UserPlaylistEntity userPlaylistEntity, List<SongMedia> songMediaList){
        if(userPlaylistEntity == null)
            return null;
        UserPlaylist userPlaylist = new UserPlaylist();
        userPlaylist.setName(userPlaylistEntity.getName())
                    .setSongMediaList(songMediaList);

        return userPlaylist;
    }

    /**
     * Null gives null. The entity keeps id 0, so Room gives it a new key on insert.
     */
    public static UserPlaylistEntity convertUserPlaylistToUserPlaylistEntity(UserPlaylist userPlaylist){
        if(userPlaylist == null)
            return null;
        UserPlaylistEntity userPlaylistEntity = new UserPlaylistEntity();
        userPlaylistEntity.setName(userPlaylist.getName());

        return userPlaylistEntity;
    }

    /**
     * Order is kept, and null elements become null entries through the single mapper.
     */
    public static List<UserPlaylist> convertUserPlaylistEntityToUserPlaylist(List<UserPlaylistEntity> userPlaylistEntityList){
        if(userPlaylistEntityList == null)
            return null;
        List<UserPlaylist> userPlaylistList = new ArrayList<>();
        for(UserPlaylistEntity userPlaylistEntity : userPlaylistEntityList)
            userPlaylistList.add(convertUserPlaylistEntityToUserPlaylist(userPlaylistEntity));

        return userPlaylistList;
    }

    /**
     * Order is kept, null elements stay null, and each new entity has id 0.
     */
    public static List<UserPlaylistEntity> convertUserPlaylistToUserPlaylistEntity(List<UserPlaylist> userPlaylistList){
        if(userPlaylistList == null)
            return null;
        List<UserPlaylistEntity> userPlaylistEntityList = new ArrayList<>();
        for(UserPlaylist userPlaylist : userPlaylistList)
            userPlaylistEntityList.add(convertUserPlaylistToUserPlaylistEntity(userPlaylist));

        return userPlaylistEntityList;
    }

    public long getId() {
        return id;
    }

    public UserPlaylistEntity setId(long id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public UserPlaylistEntity setName(String name) {
        this.name = name;
        return this;
    }

}
