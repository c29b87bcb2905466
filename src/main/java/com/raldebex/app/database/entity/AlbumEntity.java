/*
 * Room row for the albums table, with static converters to and from the app's Album object and a
 * helper that swaps the contents of two rows. Setters return this, so fields can be chained, and
 * the converters and swapWithoutId rely on that. Both conversion directions copy every column
 * except id, so an entity rebuilt from an Album has id 0, and Room's autoGenerate gives it a fresh
 * id when it is inserted.
 */
package com.raldebex.app.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.raldebex.app.objects.Album;
import com.raldebex.app.objects.offlines.AlbumOffline;

import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "albums")
public class AlbumEntity {

    /**
     * 0 means unset, so DownloadDao.insertAlbum assigns the next id and returns it.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;

    /**
     * Nullable with no unique index; DownloadDao's post_id lookups and deletes key on it.
     */
    @ColumnInfo(name = "post_id")
    public String postId;


    @NonNull
    @ColumnInfo(name = "name")
    public String name;

    @NonNull
    @ColumnInfo(name = "type")
    public String type;
    @ColumnInfo(name = "title")
    public String title;

    @ColumnInfo(name = "image_link")
    public String imageLink;

    @NonNull
    @ColumnInfo(name = "artist_name")
    public String artistName;

    @NonNull
    @ColumnInfo(name = "share_url")
    public String shareUrl;

    public AlbumEntity() {
    }

    public long getId() {
        return id;
    }

    public AlbumEntity setId(long id) {
        this.id = id;
        return this;
    }

    public String getPostId() {
        return postId;
    }

    public AlbumEntity setPostId(String postId) {
        this.postId = postId;
        return this;
    }

    public String getName() {
        return name;
    }

    public AlbumEntity setName(String name) {
        this.name = name;
        return this;
    }

    public String getType() {
        return type;
    }

    public AlbumEntity setType(String type) {
        this.type = type;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public AlbumEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getImageLink() {
        return imageLink;
    }

    public AlbumEntity setImageLink(String imageLink) {
        this.imageLink = imageLink;
        return this;
    }

    public String getArtistName() {
        return artistName;
    }

    public AlbumEntity setArtistName(String artistName) {
        this.artistName = artistName;
        return this;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public AlbumEntity setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    //----converting methods-------

    public static Album convertAlbumEntityToAlbum(AlbumEntity albumEntity) {
        return convertAlbumEntityToAlbum(albumEntity, false);
    }

    public static Album convertAlbumEntityToAlbum(AlbumEntity albumEntity, boolean isDownloaded) {
        if (albumEntity == null) return null;

        // isDownloaded true yields an AlbumOffline and false a plain Album; both receive the same
        // seven fields.
        Album album = isDownloaded ? new AlbumOffline() : new Album();

        // The entity's id is not copied, and the chain's result is cast back to Album.
        return (Album) album.setName(albumEntity.getName())
                .setType(albumEntity.getType())
                .setTitle(albumEntity.getTitle())
                .setImageLink(albumEntity.getImageLink())
                .setArtistName(albumEntity.getArtistName())
                .setShareUrl(albumEntity.getShareUrl())
                .setPostId(albumEntity.getPostId());
    }

    /**
     * The new entity keeps id 0, so inserting it adds a row rather than replacing one; setId is
     * needed before updateAlbum can match an existing row.
     */
    public static AlbumEntity convertAlbumToAlbumEntity(Album album) {
        if (album == null) return null;
        return new AlbumEntity().setPostId(album.getPostId())
                .setName(album.getName())
                .setType(album.getType())
                .setTitle(album.getTitle())
                .setImageLink(album.getImageLink())
                .setArtistName(album.getArtistName())
                .setShareUrl(album.getShareUrl());
    }

    public static List<Album> convertAlbumEntityToAlbum(List<AlbumEntity> albumEntityList) {
        return convertAlbumEntityToAlbum(albumEntityList, false);
    }

    /**
     * Keeps order and size: a null element becomes a null entry instead of being skipped, and a
     * null list returns null rather than an empty list.
     */
    public static List<Album> convertAlbumEntityToAlbum(List<AlbumEntity> albumEntityList, boolean isDownloaded) {
        if (albumEntityList == null) return null;
        List<Album> albumList = new ArrayList<>();
        for (AlbumEntity entity :
                albumEntityList) {
            albumList.add(convertAlbumEntityToAlbum(entity, isDownloaded));
        }
        return albumList;
    }

    /**
     * Same rules as the reverse list conversion; every result has id 0.
     */
    public static List<AlbumEntity> convertAlbumToAlbumEntity(List<Album> albumList) {
        if (albumList == null) return null;
        List<AlbumEntity> albumEntityList = new ArrayList<>();
        for (Album item :
                albumList) {
            albumEntityList.add(convertAlbumToAlbumEntity(item));
        }
        return albumEntityList;
    }


    //-----other methods

    public static void swapWithoutId(AlbumEntity item1, AlbumEntity item2) {
        // If either argument is null, nothing is swapped.
        if (item1 == null || item2 == null) return;

        // temp keeps item1's original values, because item1 is overwritten next and item2 still
        // has to receive them.
        AlbumEntity temp = new AlbumEntity();
        temp.setPostId(item1.getPostId())
                .setName(item1.getName())
                .setType(item1.getType())
                .setTitle(item1.getTitle())
                .setImageLink(item1.getImageLink())
                .setArtistName(item1.getArtistName())
                .setShareUrl(item1.getShareUrl());
        // Ids stay put. If item1 (id 3) holds album A and item2 (id 7) holds B, afterwards id 3
        // holds B and id 7 holds A, so updating both swaps their places in an order by id listing.
        item1.setPostId(item2.getPostId())
                .setName(item2.getName())
                .setType(item2.getType())
                .setTitle(item2.getTitle())
                .setImageLink(item2.getImageLink())
                .setArtistName(item2.getArtistName())
                .setShareUrl(item2.getShareUrl());

        item2.setPostId(temp.getPostId())
                .setName(temp.getName())
                .setType(temp.getType())
                .setTitle(temp.getTitle())
                .setImageLink(temp.getImageLink())
                .setArtistName(temp.getArtistName())
                .setShareUrl(temp.getShareUrl());
    }
}
