/*
 * Blog post model read from and written to JSON with the shared Gson instance, identified by its
 * ID string.
 */
package com.raldebex.app.objects;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.raldebex.app.raw_data.json.GsonManager;

public class Blog {
  
  /**
   * Binds the JSON key "ID"; the other fields rely on their snake_case names matching the JSON
   * keys directly.
   */
  @SerializedName("ID")
  private String ID;
  
  private String post_title;
  private String post_content;
  
  private String post_image;
  private String post_url;
  
  //<editor-fold desc="getters and setters">
  public String getID() {
    return ID;
  }
  
  public Blog setID(String ID) {
    this.ID = ID;
    return this;
  }
  
  public String getPost_title() {
    return post_title;
  }
  
  public Blog setPost_title(String post_title) {
    this.post_title = post_title;
    return this;
  }
  
  public String getPost_content() {
    return post_content;
  }
  
  public Blog setPost_content(String post_content) {
    this.post_content = post_content;
    return this;
  }
  
  public String getPost_image() {
    return post_image;
  }
  
  public Blog setPost_image(String post_image) {
    this.post_image = post_image;
    return this;
  }
  
  public String getPost_url() {
    return post_url;
  }
  
  public Blog setPost_url(String post_url) {
    this.post_url = post_url;
    return this;
  }
  //</editor-fold>
  
  public String getJson() {
    return Blog.getJson(this);
  }
  
  public boolean equalsById(Blog blog) {
    return Blog.equalsById(this, blog);
  }
  
  public static boolean equalsById(Blog blog1, Blog blog2) {
    // Both blogs must be non-null and both IDs non-empty, so two blogs whose IDs are both empty
    // are not equal.
    return blog1 != null && blog2 != null && !TextUtils.isEmpty(blog1.getID()) && !TextUtils.isEmpty(blog2.getID()) && blog1.getID().equals(blog2.getID());
  }
  
  public static String getJson(Blog blog) {
    return GsonManager.gsonDefault.toJson(blog);
  }
  
  public static Blog getFromJson(String json) {
    return GsonManager.gsonDefault.fromJson(json, Blog.class);
  }
  
}
