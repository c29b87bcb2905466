/*
 * Maps one row of the "playlists" table and converts it to and from the app's Playlist and
 * SuggestedPlaylist objects. The static converters copy field by field through the chained
 * setters, so every setter returns this. The single-item converters turn null input into null, and
 * the list converters build new lists in the same order. The converters never copy the generated
 * id. swapWithoutId exchanges the data of two rows while each row keeps its own id.
 */
package com.raldebex.app.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.raldebex.app.objects.Playlist;
import com.raldebex.app.objects.offlines.PlaylistOffline;
import com.raldebex.app.suggested_playlist.objects.SuggestedPlaylist;

import java.util.ArrayList;
import java.util.List;

/**
 * Entity is like table or document in other databases
 * One instance of this property is one row in that table
 * One from member variables are columns in that table
 */

@Entity(tableName = "playlists", indices = {@Index(value = "post_id", unique = false)})
public class PlaylistEntity {

    // Room fills this on insert when it is 0, and every converter here leaves it at 0, so
    // converted entities insert as new rows. The join table points at this id, so links follow the
    // row, not its data.
    @PrimaryKey(autoGenerate = true)
    public long id;
    // The index is not unique, so several rows may share one post id, and lookups by post id can
    // return more than one playlist.
    @ColumnInfo(name = "post_id")
    public String postId;
    public String title;
    // Kept as text exactly as received from Playlist or SuggestedPlaylist; it is never parsed
    // here.
    public String songsCount;
    public String imageLink;
    public String imageBannerLink;
    public String type;
    public String shareUrl;
    // Text date; convertPlaylistEntityToSuggestedPlaylist passes it on as the parsable creation
    // date string.
    public String dateAdded;

    // Exchanges all eight data columns of two entities but leaves both ids in place. Saving both
    // afterwards swaps the content of the two rows while each id, and any join rows keyed on it,
    // stays with its row.
    public static void swapWithoutId(PlaylistEntity entity1, PlaylistEntity entity2){
        // If either side is null, nothing is changed, so the swap is all or nothing.
        if(entity1 == null || entity2 == null){
            return;
        }
        //Backup of entity1
        PlaylistEntity tempPlaylistEntity = new PlaylistEntity();
        // A separate copy is needed because entity1 is overwritten next. For example, with titles
        // "A" and "B", temp takes "A", entity1 becomes "B", then entity2 gets "A" back from temp.
        tempPlaylistEntity.setPostId    (entity1.getPostId())                           .setTitle           (entity1.getTitle())
                .setSongsCount          (entity1.getSongsCount())                       .setImageLink       (entity1.getImageLink())
                .setImageBannerLink     (entity1.getImageBannerLink())                  .setType            (entity1.getType())
                .setShareUrl            (entity1.getShareUrl())                         .setDateAdded       (entity1.getDateAdded());

        // After this step both entities hold entity2's data; entity1's old values survive only in
        // the temp copy.
        entity1.setPostId           (entity2.getPostId())                               .setTitle           (entity2.getTitle())
                .setSongsCount      (entity2.getSongsCount())                           .setImageLink       (entity2.getImageLink())
                .setImageBannerLink (entity2.getImageBannerLink())                      .setType            (entity2.getType())
                .setShareUrl        (entity2.getShareUrl())                             .setDateAdded       (entity2.getDateAdded());

        // Completes the swap from the backup, never from entity1, which now holds entity2's
        // values.
        entity2.setPostId           (tempPlaylistEntity.getPostId())                    .setTitle           (tempPlaylistEntity.getTitle())
                .setSongsCount      (tempPlaylistEntity.getSongsCount())                .setImageLink       (tempPlaylistEntity.getImageLink())
                .setImageBannerLink (tempPlaylistEntity.getImageBannerLink())           .setType            (tempPlaylistEntity.getType())
                .setShareUrl        (tempPlaylistEntity.getShareUrl())                  .setDateAdded       (tempPlaylistEntity.getDateAdded());
    }


    public long getId() {
        return id;
    }

    // Like every setter in this class, it returns this so calls can be chained, as the converters
    // and swap do.
    public PlaylistEntity setId(long id) {
        this.id = id;
        return this;
    }

    public String getPostId() {
        return postId;
    }

    public PlaylistEntity setPostId(String postId) {
        this.postId = postId;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public PlaylistEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getSongsCount() {
        return songsCount;
    }

    public PlaylistEntity setSongsCount(String songsCount) {
        this.songsCount = songsCount;
        return this;
    }

    public String getImageLink() {
        return imageLink;
    }

    public PlaylistEntity setImageLink(String imageLink) {
        this.imageLink = imageLink;
        return this;
    }

    public String getImageBannerLink() {
        return imageBannerLink;
    }

    public PlaylistEntity setImageBannerLink(String imageBannerLink) {
        this.imageBannerLink = imageBannerLink;
        return this;
    }

    public String getType() {
        return type;
    }

    public PlaylistEntity setType(String type) {
        this.type = type;
        return this;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public PlaylistEntity setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public PlaylistEntity setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
        return this;
    }

    /**
     * Parse the PlaylistEntity to Playlist
     * */
    public static Playlist convertPlaylistEntityToPlaylist(PlaylistEntity playlistEntity){
        // Defaults to a plain Playlist, not the offline subtype.
        return convertPlaylistEntityToPlaylist(playlistEntity, false);
    }
    /**
     * Parse the PlaylistEntity to Playlist
     * */
    public static Playlist convertPlaylistEntityToPlaylist(PlaylistEntity playlistEntity, boolean isLocalPlaylist){
        if(playlistEntity == null){
            return null;
        }
        // PlaylistOffline is assigned to a Playlist variable, so it is a subtype of Playlist and
        // the same setters fill both kinds.
        Playlist playlist = (isLocalPlaylist ? new PlaylistOffline() : new Playlist());
        // Copies all eight data columns; the row id is not carried over.
        playlist
                .setTitle           (playlistEntity.getTitle())                     .setSongsCount  (playlistEntity.getSongsCount())
                .setImageLink       (playlistEntity.getImageLink())                 .setImageBannerLink(playlistEntity.getImageBannerLink())
                .setType            (playlistEntity.getType())                      .setShareUrl    (playlistEntity.getShareUrl())
                .setDateAdded       (playlistEntity.getDateAdded())                 .setPostId      (playlistEntity.getPostId());
        return playlist;
    }
    /**
     * Parse the PlaylistEntity to SuggestedPlaylist
     * */
    public static SuggestedPlaylist convertPlaylistEntityToSuggestedPlaylist(PlaylistEntity playlistEntity){
        if(playlistEntity == null){
            return null;
        }
        SuggestedPlaylist suggestedPlaylist = new SuggestedPlaylist();
        // Only name, creation date and post id are carried over; count, images, type and share url
        // are dropped.
        suggestedPlaylist
                .setName(playlistEntity.getTitle())                                 .setParsableCreationDateString(playlistEntity.getDateAdded())
                .setPostId(playlistEntity.getPostId())
                ;
        return suggestedPlaylist;
    }

    /**
     * Parse the Playlist to PlaylistEntity
     * */
    public static PlaylistEntity convertPlaylistToPlaylistEntity(Playlist playlist){
        if(playlist == null){
            return null;
        }
        PlaylistEntity playlistEntity = new PlaylistEntity();
        // The id stays 0, so inserting the result makes Room generate a new row id.
        playlistEntity
                .setPostId(playlist.getPostId())                                    .setTitle(playlist.getTitle())
                .setSongsCount(playlist.getSongsCount())                            .setImageLink(playlist.getImageLink())
                .setImageBannerLink(playlist.getImageBannerLink())                  .setType(playlist.getType())
                .setShareUrl(playlist.getShareUrl())                                .setDateAdded(playlist.getDateAdded());
        return playlistEntity;
    }
    /**
     * Parse the SuggestedPlaylist to PlaylistEntity
     * */
    public static PlaylistEntity convertSuggestedPlaylistToPlaylistEntity(SuggestedPlaylist suggestedPlaylist){
        if(suggestedPlaylist == null){
            return null;
        }
        PlaylistEntity playlistEntity = new PlaylistEntity();
        // The single image fills both the image and the banner column, and the share url is stored
        // as an empty string, not null.
        playlistEntity
                .setPostId                  (suggestedPlaylist.getPostId())                 .setTitle               (suggestedPlaylist.getName())
                .setSongsCount              (suggestedPlaylist.getSongMediaListCountString())   .setImageLink           (suggestedPlaylist.getImage())
                .setImageBannerLink         (suggestedPlaylist.getImage())                  .setType                (suggestedPlaylist.getType())
                .setShareUrl                ("")                                            .setDateAdded           (suggestedPlaylist.getCreationDateString());
        return playlistEntity;
    }

    /**
     * Parse the List<PlaylistEntity> to List<Playlist>
     * */
    public static List<Playlist> convertPlaylistEntityToPlaylist(List<PlaylistEntity> playlistEntityList){
        // Defaults to plain Playlist items.
        return convertPlaylistEntityToPlaylist(playlistEntityList, false);
    }
    /**
     * Parse the List<PlaylistEntity> to List<Playlist>
     * */
    public static List<Playlist> convertPlaylistEntityToPlaylist(List<PlaylistEntity> playlistEntityList, boolean isLocalPlaylist){
        // A null list gives null, while an empty list gives a new empty list.
        if(playlistEntityList == null){
            return null;
        }
        List<Playlist> playlistList = new ArrayList<>();
        for (PlaylistEntity playlistEntity : playlistEntityList) {
            // A null element becomes a null entry, so the result has the same size and order as
            // the input.
            playlistList.add(convertPlaylistEntityToPlaylist(playlistEntity, isLocalPlaylist));
        }
        return playlistList;
    }
    /**
     * Parse the List<Playlist> to List<PlaylistEntity>
     * */
    public static List<PlaylistEntity> convertPlaylistToPlaylistEntity(List<Playlist> playlistList){
        // A null list gives null and an empty list gives an empty one.
        if(playlistList == null){
            return null;
        }
        List<PlaylistEntity> playlistEntityList = new ArrayList<>();
        for(Playlist playlist : playlistList){
            // Null elements map to null entries, keeping positions aligned with the input list.
            playlistEntityList.add(convertPlaylistToPlaylistEntity(playlist));
        }
        return playlistEntityList;
    }

}
