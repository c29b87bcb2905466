/*
 * Room row for the artists table, with static converters to and from the app's Artist object and a
 * helper that swaps two rows' non-id contents. The converters copy post id, name, image link and
 * share URL but never id. An Artist turned into an entity through convertArtistToArtistEntity
 * therefore has id 0 and becomes a new row when inserted.
 */
package com.raldebex.app.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.raldebex.app.objects.Artist;
import com.raldebex.app.objects.offlines.ArtistOffline;

import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "artists")
public class ArtistEntity {

    @PrimaryKey(autoGenerate = true)
    public long id;

    @ColumnInfo(name = "post_id")
    public String postId;

    @NonNull
    @ColumnInfo(name = "name")
    public String name;

    @ColumnInfo(name = "image_link")
    public String imageLink;

    @NonNull
    @ColumnInfo(name = "share_url")
    public String shareUrl;

    public ArtistEntity() {
    }

    public long getId() {
        return id;
    }

    public ArtistEntity setId(long id) {
        this.id = id;
        return this;
    }

    public String getPostId() {
        return postId;
    }

    public ArtistEntity setPostId(String postId) {
        this.postId = postId;
        return this;
    }

    public String getName() {
        return name;
    }

    public ArtistEntity setName(String name) {
        this.name = name;
        return this;
    }

    public String getImageLink() {
        return imageLink;
    }

    public ArtistEntity setImageLink(String imageLink) {
        this.imageLink = imageLink;
        return this;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public ArtistEntity setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    //----converting methods-------

    public static Artist convertArtistEntityToArtist(ArtistEntity artistEntity) {
        return convertArtistEntityToArtist(artistEntity, false);
    }

    public static Artist convertArtistEntityToArtist(ArtistEntity artistEntity, boolean isDownloaded) {
        if (artistEntity == null) return null;

        // isDownloaded picks ArtistOffline over Artist; the copied fields are the same either way.
        Artist artist = isDownloaded ? new ArtistOffline() : new Artist();

        return artist.setName(artistEntity.getName())
                .setImageLink(artistEntity.getImageLink())
                .setShareUrl(artistEntity.getShareUrl())
                .setPostId(artistEntity.getPostId());
    }

    /**
     * The result has id 0, so updateArtist cannot match it to a row until setId is called.
     */
    public static ArtistEntity convertArtistToArtistEntity(Artist artist) {
        if (artist == null) return null;
        return new ArtistEntity().setPostId(artist.getPostId())
                .setName(artist.getName())
                .setImageLink(artist.getImageLink())
                .setShareUrl(artist.getShareUrl());
    }

    public static List<Artist> convertArtistEntityToArtist(List<ArtistEntity> artistEntityList) {
        return convertArtistEntityToArtist(artistEntityList, false);
    }

    /**
     * A null list returns null; elements convert in order, and null elements become null entries.
     */
    public static List<Artist> convertArtistEntityToArtist(List<ArtistEntity> artistEntityList, boolean isDownloaded) {
        if (artistEntityList == null) return null;
        List<Artist> artistList = new ArrayList<>();
        for (ArtistEntity entity :
                artistEntityList) {
            artistList.add(convertArtistEntityToArtist(entity, isDownloaded));
        }
        return artistList;
    }

    public static List<ArtistEntity> convertArtistToArtistEntity(List<Artist> artistList) {
        if (artistList == null) return null;
        List<ArtistEntity> artistEntityList = new ArrayList<>();
        for (Artist item :
                artistList) {
            artistEntityList.add(convertArtistToArtistEntity(item));
        }
        return artistEntityList;
    }


    //-----other methods

    public static void swapWithoutId(ArtistEntity item1, ArtistEntity item2) {
        // temp keeps item1's values before item1 is overwritten. The id fields are not touched, so
        // each object keeps its row, and updating both swaps what the two rows show.
        ArtistEntity temp = new ArtistEntity();
        temp.setPostId(item1.getPostId())
                .setName(item1.getName())
                .setImageLink(item1.getImageLink())
                .setShareUrl(item1.getShareUrl());
        item1.setPostId(item2.getPostId())
                .setName(item2.getName())
                .setImageLink(item2.getImageLink())
                .setShareUrl(item2.getShareUrl());

        item2.setPostId(temp.getPostId())
                .setName(temp.getName())
                .setImageLink(temp.getImageLink())
                .setShareUrl(temp.getShareUrl());
    }
}
