/*
 * Album model built with chained setters, serialized to and from JSON with the shared Gson
 * instance, and converted to and from its database entity through AlbumEntity. Albums and album
 * lists can be compared either by post id alone or by post id, name, artist and image together.
 */
package com.raldebex.app.objects;

import android.text.TextUtils;

import com.raldebex.app.database.entity.AlbumEntity;
import com.raldebex.app.objects.parents.MediaGroup;
import com.raldebex.app.raw_data.json.GsonManager;

import java.util.List;

public class Album extends MediaGroup {
  /**
   * Fields start as empty strings so comparisons on a fresh album do not meet null.
   */
  private String name = "";
  private String type = "";
  private String title = "";
  private String imageLink = "";
  private String artistName = "";
  private String shareUrl = "";
  
  //<editor-fold desc="getters and setters">
  public String getName() {
    return name;
  }
  
  public Album setName(String name) {
    this.name = name;
    return this;
  }
  
  public String getType() {
    return type;
  }
  
  public Album setType(String type) {
    this.type = type;
    return this;
  }
  
  /**
   * Strips every "artist - " prefix from the stored title, e.g. title "Foo - Bar" with artist
   * "Foo" gives "Bar"; with an empty artist name, " - " itself is removed, turning "A - B" into
   * "AB".
   */
  public String getTitle() {
    if (title == null) {
      return null;
    }
    String albumName = title;
    if (artistName != null) {
      String tempArtistName = artistName + " - ";
      albumName = title.replace(tempArtistName, "");
    }
    return albumName;
  }
  
  public Album setTitle(String title) {
    this.title = title;
    return this;
  }
  
  public String getImageLink() {
    return imageLink;
  }
  
  public Album setImageLink(String imageLink) {
    this.imageLink = imageLink;
    return this;
  }
  
  public String getArtistName() {
    return artistName;
  }
  
  public Album setArtistName(String artistName) {
    this.artistName = artistName;
    return this;
  }
  
  public Album setArtist(Artist artist) {
    if (artist == null) {
      return this;
    }
    setArtistName(artist.getName());
    return this;
  }
  
  public String getShareUrl() {
    // A null or empty stored URL is not saved; a link is generated from the album on each call.
    if (TextUtils.isEmpty(shareUrl)) {
      return generateShareLink(this);
    }
    return shareUrl;
  }
  
  public Album setShareUrl(String shareUrl) {
    this.shareUrl = shareUrl;
    return this;
  }
  
  //</editor-fold>
  
  
  @Override
  public String getJson() {
    return Album.getJson(this);
  }
  
  public boolean equalsByMainContent(Album album) {
    if (album == null) {
      return false;
    }
    // Dereferences this album's own fields, so they must be non-null; the other album's values may
    // be null and then just fail to match.
    return postId.equals(album.getPostId()) &&
        name.equals(album.getName()) &&
        artistName.equals(album.getArtistName()) &&
        imageLink.equals(album.getImageLink());
  }
  
  /**
   * Compares pairwise by index, so equal content in a different order is unequal; two empty lists
   * are equal, and a null element in the first list throws.
   */
  public static boolean equalsByMainContent(List<Album> list1, List<Album> list2) {
    if (list1 == null || list2 == null) {
      return false;
    }
    
    if (list1.size() != list2.size()) {
      return false;
    }
    
    for (int i = 0; i < list1.size(); i++) {
      if (!list1.get(i).equalsByMainContent(list2.get(i))) {
        return false;
      }
    }
    
    return true;
  }
  
  
  public static String getJson(Album album) {
    return GsonManager.gsonDefault.toJson(album);
  }
  
  public static Album getFromJson(String json) {
    return GsonManager.gsonDefault.fromJson(json, Album.class);
  }
  
  
  public static Album convertAlbumEntityToAlbum(AlbumEntity albumEntity) {
    return AlbumEntity.convertAlbumEntityToAlbum(albumEntity);
  }
  
  public static AlbumEntity convertAlbumToAlbumEntity(Album album) {
    return AlbumEntity.convertAlbumToAlbumEntity(album);
  }
  
  public static List<Album> convertAlbumEntityToAlbum(List<AlbumEntity> albumEntityList) {
    return AlbumEntity.convertAlbumEntityToAlbum(albumEntityList);
  }
  
  public static List<AlbumEntity> convertAlbumToAlbumEntity(List<Album> albumList) {
    return AlbumEntity.convertAlbumToAlbumEntity(albumList);
  }
  
  /**
   * Same pairwise, order-sensitive check, but by post id alone.
   */
  public static boolean equalsAlbumById(List<Album> list1, List<Album> list2) {
    if (list1 == null || list2 == null)
      return false;
    
    if (list1.size() != list2.size()) {
      return false;
    }
    
    for (int i = 0; i < list1.size(); i++) {
      if (!list1.get(i).equalsByPostId(list2.get(i))) {
        return false;
      }
    }
    
    return true;
  }
}
