/*
 * Notification payload whose type is paired with one of a song, video, album, playlist or link,
 * serialized to and from JSON with the shared Gson instance.
 */
package com.raldebex.app.objects;

import com.raldebex.app.raw_data.json.GsonManager;

public class NotificationObject {
  
  /**
   * Set at construction; payloads are attached afterwards with chained setters, and this class
   * never checks that the attached payload matches the type.
   */
  private NotificationObjectType type;
  private SongMedia songMedia;
  private VideoMedia videoMedia;
  private Album album;
  private Playlist playlist;
  private String link;
  
  
  public NotificationObject(NotificationObjectType type) {
    this.type = type;
  }
  
  //<editor-fold desc="getters and setters">
  public NotificationObjectType getType() {
    return type;
  }
  
  public NotificationObject setType(NotificationObjectType type) {
    this.type = type;
    return this;
  }
  
  public SongMedia getSongMedia() {
    return songMedia;
  }
  
  public NotificationObject setSongMedia(SongMedia songMedia) {
    this.songMedia = songMedia;
    return this;
  }
  
  public VideoMedia getVideoMedia() {
    return videoMedia;
  }
  
  public NotificationObject setVideoMedia(VideoMedia videoMedia) {
    this.videoMedia = videoMedia;
    return this;
  }
  
  public Album getAlbum() {
    return album;
  }
  
  public NotificationObject setAlbum(Album album) {
    this.album = album;
    return this;
  }
  
  public Playlist getPlaylist() {
    return playlist;
  }
  
  public NotificationObject setPlaylist(Playlist playlist) {
    this.playlist = playlist;
    return this;
  }
  
  public String getLink() {
    return link;
  }
  
  public NotificationObject setLink(String link) {
    this.link = link;
    return this;
  }
  
  //</editor-fold>
  
  public String getJson() {
    return NotificationObject.getJson(this);
  }
  
  public static String getJson(NotificationObject notificationObject) {
    return GsonManager.gsonDefault.toJson(notificationObject);
  }
  
  public static NotificationObject getFromJson(String json) {
    return GsonManager.gsonDefault.fromJson(json, NotificationObject.class);
  }
  
  /**
   * Kinds of notification, one for each payload field plus UPDATE, which has no field of its own.
   */
  public enum NotificationObjectType {
    UPDATE,
    LINK,
    ALBUM,
    PLAYLIST,
    VIDEO_MEDIA,
    SONG_MEDIA
  }
}
