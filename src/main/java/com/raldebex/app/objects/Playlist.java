/*
 * Describes a playlist as plain text fields, each defaulting to an empty string, with fluent
 * setters that return the same instance. It converts to and from JSON through the shared default
 * Gson instance, and converts to and from PlaylistEntity by delegating to that class. It also
 * provides static helpers that compare whole lists of playlists, either by main content or by post
 * id.
 */
package com.raldebex.app.objects;

import android.text.TextUtils;

import com.raldebex.app.database.entity.PlaylistEntity;
import com.raldebex.app.objects.parents.MediaGroup;
import com.raldebex.app.raw_data.json.GsonManager;

import java.util.List;

public class Playlist extends MediaGroup {
    /**
     * Every field starts as "" rather than null, so the getters return an empty string until a
     * setter or Gson stores something else.
     */
    private String title = "";
    private String songsCount = "";
    private String imageLink = "";
    private String imageBannerLink = "";
    private String type = "";
    private String shareUrl = "";
    private String dateAdded = "";

    public String getTitle() {
        return title;
    }

    public Playlist setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getSongsCount() {
        return songsCount;
    }

    public Playlist setSongsCount(String songsCount) {
        this.songsCount = songsCount;
        return this;
    }

    public String getImageLink() {
        return imageLink;
    }

    public Playlist setImageLink(String imageLink) {
        this.imageLink = imageLink;
        return this;
    }

    public String getImageBannerLink() {
        return imageBannerLink;
    }

    public Playlist setImageBannerLink(String imageBannerLink) {
        this.imageBannerLink = imageBannerLink;
        return this;
    }

    public String getType() {
        return type;
    }

    public Playlist setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * An empty or null stored URL is not cached: each call delegates again to generateShareLink,
     * and shareUrl itself stays empty.
     */
    public String getShareUrl() {
        if (TextUtils.isEmpty(shareUrl))
            return generateShareLink(this);
        return shareUrl;
    }

    public Playlist setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public Playlist setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
        return this;
    }

    @Override
    public String getJson() {
        return getJson(this);
    }

    /**
     * Only the post id, title, banner link and image link are compared; songs count, type, share
     * URL and date added are ignored. This instance's four values must be non-null because equals
     * is called on them. The other playlist's values may be null, and then the result is false.
     */
    public boolean equalsByMainContent(Playlist playlist) {
        if (playlist == null)
            return false;
        return postId.equals(playlist.getPostId())
                && title.equals(playlist.getTitle())
                && imageBannerLink.equals(playlist.getImageBannerLink())
                && imageLink.equals(playlist.getImageLink());
    }

    public boolean isSuggestedPlaylist() {
        // The match is exact and case-sensitive, so "suggested_playlist_type" does not count.
        return type.equals("SUGGESTED_PLAYLIST_TYPE");
    }

    /**
     * Lists are compared position by position, so order matters: [A, B] against [B, A] gives false
     * even with the same members. If either list is null the result is false, even when both are
     * null. Two empty lists give true.
     */
    public static boolean equalsByMainContent(List<Playlist> playlists1, List<Playlist> playlists2) {
        if (playlists1 != null && playlists2 != null) {
            if (playlists1.size() != playlists2.size()) {
                return false;
            }
            for (int i = 0; i < playlists1.size(); ++i) {
                if (!playlists1.get(i).equalsByMainContent(playlists2.get(i))) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    public static String getJson(Playlist playlistSuggest) {
        return GsonManager.gsonDefault.toJson(playlistSuggest);
    }

    /**
     * Does the same thing as getPlaylistFromJson.
     */
    public static Playlist getFromJson(String gsonString) {
        return GsonManager.gsonDefault.fromJson(gsonString, Playlist.class);
    }

    public static Playlist getPlaylistFromJson(String gsonString) {
        return GsonManager.gsonDefault.fromJson(gsonString, Playlist.class);
    }

    public static Playlist convertPlaylistEntityToPlaylist(PlaylistEntity playlistEntity) {
        return PlaylistEntity.convertPlaylistEntityToPlaylist(playlistEntity);
    }

    public static PlaylistEntity convertPlaylistToPlaylistEntity(Playlist playlist) {
        return PlaylistEntity.convertPlaylistToPlaylistEntity(playlist);
    }

    public static List<Playlist> convertPlaylistEntityToPlaylist(List<PlaylistEntity> playlistEntityList) {
        return PlaylistEntity.convertPlaylistEntityToPlaylist(playlistEntityList);
    }

    public static List<PlaylistEntity> convertPlaylistToPlaylistEntity(List<Playlist> playlistEntityList) {
        return PlaylistEntity.convertPlaylistToPlaylistEntity(playlistEntityList);
    }

    /**
     * Uses the same positional and null rules as equalsByMainContent, but each pair is matched
     * only by post id through equalsByPostId.
     */
    public static boolean equalsPlaylistById(List<Playlist> playlists1, List<Playlist> playlists2) {
        if (playlists1 != null && playlists2 != null) {
            if (playlists1.size() != playlists2.size()) {
                return false;
            } else {
                for (int i = 0; i < playlists1.size(); ++i) {
                    if (!playlists1.get(i).equalsByPostId(playlists2.get(i))) {
                        return false;
                    }
                }
                return true;
            }
        } else {
            return false;
        }
    }
}
