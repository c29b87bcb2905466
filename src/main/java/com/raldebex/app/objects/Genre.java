/*
 * Genre model with taxonomy ids, name, images and share URL, all held as strings and converted to
 * and from JSON with the shared Gson instance. Genres and genre lists compare either by term id
 * alone or by term id, name, cover and icon links together.
 */
package com.raldebex.app.objects;

import com.raldebex.app.raw_data.json.GsonManager;

import java.util.List;

public class Genre {
  /**
   * Every field starts as an empty string, so a freshly built genre can be compared without null
   * checks; count is kept as text, not a number.
   */
  private String termTaxonomyId = "";
  private String termId = "";
  private String taxonomy = "";
  private String termGroup = "";
  private String name = "";
  private String slug = "";
  private String description = "";
  private String parent = "";
  private String count = "";
  
  private String imageCoverLink = "";
  private String imageIconLink = "";
  
  private String type = "";
  
  private String shareUrl = "";
  
  //<editor-fold desc="getters and setters">
  public String getTermTaxonomyId() {
    return termTaxonomyId;
  }
  
  public Genre setTermTaxonomyId(String termTaxonomyId) {
    this.termTaxonomyId = termTaxonomyId;
    return this;
  }
  
  public String getTermId() {
    return termId;
  }
  
  public Genre setTermId(String termId) {
    this.termId = termId;
    return this;
  }
  
  public String getTaxonomy() {
    return taxonomy;
  }
  
  public Genre setTaxonomy(String taxonomy) {
    this.taxonomy = taxonomy;
    return this;
  }
  
  public String getTermGroup() {
    return termGroup;
  }
  
  public Genre setTermGroup(String termGroup) {
    this.termGroup = termGroup;
    return this;
  }
  
  public String getName() {
    return name;
  }
  
  public Genre setName(String name) {
    this.name = name;
    return this;
  }
  
  public String getSlug() {
    return slug;
  }
  
  public Genre setSlug(String slug) {
    this.slug = slug;
    return this;
  }
  
  public String getDescription() {
    return description;
  }
  
  public Genre setDescription(String description) {
    this.description = description;
    return this;
  }
  
  public String getParent() {
    return parent;
  }
  
  public Genre setParent(String parent) {
    this.parent = parent;
    return this;
  }
  
  public String getCount() {
    return count;
  }
  
  public Genre setCount(String count) {
    this.count = count;
    return this;
  }
  
  public String getImageCoverLink() {
    return imageCoverLink;
  }
  
  public Genre setImageCoverLink(String imageCoverLink) {
    this.imageCoverLink = imageCoverLink;
    return this;
  }
  
  public String getImageIconLink() {
    return imageIconLink;
  }
  
  public Genre setImageIconLink(String imageIconLink) {
    this.imageIconLink = imageIconLink;
    return this;
  }
  
  public String getType() {
    return type;
  }
  
  public Genre setType(String type) {
    this.type = type;
    return this;
  }
  
  
  public String getShareUrl() {
    return shareUrl;
  }
  
  public Genre setShareUrl(String shareUrl) {
    this.shareUrl = shareUrl;
    return this;
  }
  //</editor-fold>
  
  public String getJson() {
    return Genre.getJson(this);
  }
  
  public static String getJson(Genre genre) {
    return GsonManager.gsonDefault.toJson(genre);
  }
  
  public static Genre getFromJson(String json) {
    return GsonManager.gsonDefault.fromJson(json, Genre.class);
  }
  
  /**
   * Uses this genre's termId directly, so it must not have been set to null.
   */
  public boolean equalsByTermId(Genre genre) {
    if (genre == null) {
      return false;
    }
    return termId.equals(genre.getTermId());
  }
  
  /**
   * All four of term id, name, cover link and icon link must match; a different icon alone makes
   * two genres unequal.
   */
  public boolean equalsByMainContent(Genre genre) {
    if (genre == null) {
      return false;
    }
    return termId.equals(genre.getTermId()) &&
        name.equals(genre.getName()) &&
        imageCoverLink.equals(genre.getImageCoverLink()) &&
        imageIconLink.equals(genre.getImageIconLink());
  }
  
  /**
   * Pairwise by index and order-sensitive; null on either side gives false, and two empty lists
   * give true.
   */
  public static boolean equalsByTermId(List<Genre> list1, List<Genre> list2) {
    if (list1 == null || list2 == null)
      return false;
    
    if (list1.size() != list2.size()) {
      return false;
    }
    
    for (int i = 0; i < list1.size(); i++) {
      if (!list1.get(i).equalsByTermId(list2.get(i))) {
        return false;
      }
    }
    
    return true;
  }
  
  /**
   * Same index-by-index walk as the term-id check, using the four-field comparison instead.
   */
  public static boolean equalsByMainContent(List<Genre> list1, List<Genre> list2) {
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
  
  /**
   * Null-safe form of the instance check: either argument null gives false.
   */
  public static boolean equalsByTermId(Genre param1, Genre param2) {
    if (param1 == null || param2 == null) {
      return false;
    }
    
    return param1.equalsByTermId(param2);
  }
  
}
