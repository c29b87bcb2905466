/*
 * Artist model with JSON names for name and image, social and share links, and chart data kept
 * only in memory. An artist without a post id uses its name as its id, and every id comparison
 * goes through that fallback. Names support a separate equality in which blank names never match.
 * Gson handles JSON conversion, and ArtistEntity handles database conversion.
 */
package com.raldebex.app.objects;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.raldebex.app.database.entity.ArtistEntity;
import com.raldebex.app.fragment.FragmentArtist;
import com.raldebex.app.objects.charts.ArtistChartSummary;
import com.raldebex.app.objects.charts.SingleChartInfo;
import com.raldebex.app.objects.parents.MediaGroup;
import com.raldebex.app.raw_data.json.GsonManager;
import com.raldebex.app.utils.Utility;

import java.util.List;

public class Artist extends MediaGroup {
  /**
   * Maps the JSON keys "name" and "image" onto these fields.
   */
  @SerializedName("name")
  private String name;
  @SerializedName("image")
  private String imageLink;
  
  /**
   * Transient, so Gson skips these by default and chart data never reaches the JSON form.
   */
  private transient SingleChartInfo chartInfo = null;
  private transient ArtistChartSummary chartSummary = null;
  
  private String shareUrl;
  private String facebookLink;
  private String instagramLink;
  
  public Artist() {
  
  }
  
  /**
   * Builds an artist from only an id and a name, leaving every other field null.
   */
  public Artist(String artistPostId, String artistName) {
    postId = artistPostId;
    name = artistName;
  }
  //region postId
  @Override
  public String getPostId() {
    // Treats null or empty postId as missing and falls back to the name, so artists parsed without
    // an id are still identified.
    if (Utility.isEmpty(postId)) {
      return this.getName();
    }
    return postId;
  }
  
  @Override
  public Artist setPostId(String postId) {
    this.postId = postId;
    return this;
  }
  
  @Override
  public boolean equalsByPostId(String postId) {
    if (postId == null) {
      return false;
    }
    // Compares the effective id, which may be the name when no post id is set.
    return this.getPostId().equals(postId);
  }
  
  @Override
  public boolean equalsByPostId(MediaGroup other) {
    if (other == null) {
      return false;
    }
    // The other side's getPostId is called virtually, so another Artist also gets the name
    // fallback before the null check.
    if ((this.getPostId() == null) || (other.getPostId() == null)) {
      return false;
    } else {
      return this.getPostId().equals(other.getPostId());
    }
  }
  //endregion
  
  @SuppressWarnings({"BooleanMethodIsAlwaysInverted", "unused"})
  public boolean equalsByName(Artist artist) {
    // Two artists that both have empty names count as different.
    if (artist == null || TextUtils.isEmpty(artist.getName()) || TextUtils.isEmpty(name)) {
      return false;
    }
    return this.name.equals(artist.getName());
  }
  
  //<editor-fold desc="getters and setters">
  public String getName() {
    return name;
  }
  
  public Artist setName(String name) {
    this.name = name;
    return this;
  }
  
  public String getImageLink() {
    return imageLink;
  }
  
  public Artist setImageLink(String imageLink) {
    this.imageLink = imageLink;
    return this;
  }
  
  public String getShareUrl() {
    // When no share URL is stored, one is generated from the artist on every call.
    if (TextUtils.isEmpty(shareUrl)) {
      return generateShareLink(this);
    }
    return shareUrl;
  }
  
  public Artist setShareUrl(String shareUrl) {
    this.shareUrl = shareUrl;
    return this;
  }
  
  public String getFacebookLink() {
    return facebookLink;
  }
  
  public Artist setFacebookLink(String facebookLink) {
    this.facebookLink = facebookLink;
    return this;
  }
  
  public String getInstagramLink() {
    return instagramLink;
  }
  
  public Artist setInstagramLink(String instagramLink) {
    this.instagramLink = instagramLink;
    return this;
  }
  
  public SingleChartInfo getChartInfo() {
    return chartInfo;
  }
  
  public Artist setChartInfo(SingleChartInfo chartInfo) {
    this.chartInfo = chartInfo;
    return this;
  }
  
  public ArtistChartSummary getChartSummary() {
    return chartSummary;
  }
  
  public Artist setChartSummary(ArtistChartSummary chartSummary) {
    this.chartSummary = chartSummary;
    return this;
  }
  
  //</editor-fold>
  
  @Override
  public String getJson() {
    return Artist.getJson(this);
  }
  
  
  public static String getJson(Artist artist) {
    return GsonManager.gsonDefault.toJson(artist);
  }
  
  public static Artist getFromJson(String json) {
    return GsonManager.gsonDefault.fromJson(json, Artist.class);
  }
  
  
  public static Artist convertArtistEntityToArtist(ArtistEntity artistEntity) {
    return ArtistEntity.convertArtistEntityToArtist(artistEntity);
  }
  
  public static ArtistEntity convertArtistToArtistEntity(Artist artist) {
    return ArtistEntity.convertArtistToArtistEntity(artist);
  }
  
  public static List<Artist> convertArtistEntityToArtist(List<ArtistEntity> artistEntityList) {
    return ArtistEntity.convertArtistEntityToArtist(artistEntityList);
  }
  
  public static List<ArtistEntity> convertArtistToArtistEntity(List<Artist> artistList) {
    return ArtistEntity.convertArtistToArtistEntity(artistList);
  }
  
  /**
   * Null on either side gives false before delegating.
   */
  public static boolean equalsByName(Artist artist1, Artist artist2) {
    if (artist1 == null || artist2 == null) {
      return false;
    }
    return artist1.equalsByName(artist2);
  }
  
  /**
   * This method returns whether all items in two list is equal by name parameter or not
   *
   * @param list1 The content which must matched with {@code list2} content
   * @param list2 The content which must matched with {@code list1} content
   * @return true if both of list contents is equal by name parameter and false if are not
   * If {@code list1} or {@code list2} value will be null, it will return false
   */
  @SuppressWarnings("WeakerAccess")
  public static boolean equalsByName(List<Artist> list1, List<Artist> list2) {
    if (list1 == null || list2 == null) {
      return false;
    }
    
    if (list1.size() != list2.size()) {
      return false;
    }
    
    for (int i = 0; i < list1.size(); i++) {
      // Index-by-index comparison, so order matters and two empty lists are equal.
      if (!list1.get(i).equalsByName(list2.get(i))) {
        return false;
      }
    }
    
    return true;
  }
  
  /**
   * Callback receiving a loaded artist.
   */
  public interface ArtistLoadListener {
    void onArtistLoaded(Artist artist);
  }
  
  /**
   * Callback receiving the built artist page fragment.
   */
  public interface ArtistPageLoadListener {
    void onArtistPageLoaded(FragmentArtist fragmentArtist);
  }
}
