/*
 * Base for albums, artists and playlists, each identified by a post id that Gson reads from ID,
 * post_id or postId. Groups and lists of groups are compared by that id, importData copies only
 * the id, and the JSON helpers go through the shared default Gson instance. generateShareLink
 * builds a lower-case link from a subtype's name fields and picks the path segment by runtime
 * type.
 */
package com.raldebex.app.objects.parents;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.raldebex.app.objects.Album;
import com.raldebex.app.objects.Artist;
import com.raldebex.app.objects.Playlist;
import com.raldebex.app.raw_data.json.GsonManager;

import java.util.List;

public class MediaGroup {
    /**
     * ID is the key written on output; the alternate names are only accepted when reading JSON.
     */
    @SerializedName(alternate = {"post_id", "postId"}, value = "ID")
    protected String postId;
    /**
     * Has no annotation, so Gson maps it under its field name; importData does not copy it.
     */
    private int downloadMediaCount;

    public String getPostId() {
        return postId;
    }

    public MediaGroup setPostId(String postId) {
        this.postId = postId;
        return this;
    }

    public int getDownloadMediaCount() {
        return downloadMediaCount;
    }

    public MediaGroup setDownloadMediaCount(int downloadMediaCount) {
        this.downloadMediaCount = downloadMediaCount;
        return this;
    }

    public void importData(MediaGroup group) {
        if (group == null) {
            return;
        }

        postId = group.postId;
    }

    /**
     * A null argument or a null id on either side gives false; otherwise the ids are compared as
     * plain strings.
     */
    public boolean equalsByPostId(MediaGroup mediaGroup) {
        if (mediaGroup == null) {
            return false;
        } else if (postId == null || mediaGroup.postId == null) {
            return false;
        }

        return getPostId().equals(mediaGroup.getPostId());
    }

    public boolean equalsByPostId(String postId) {
        if (postId == null || getPostId() == null) {
            return false;
        }

        return getPostId().equals(postId);
    }

    /**
     * Compares by position: the lists must be the same size and hold matching ids at each index.
     */
    public static boolean equalsByPostId(List<MediaGroup> first, List<MediaGroup> second) {
        if (first == null || second == null) {
            return false;
        }

        if (first.size() != second.size()) {
            return false;
        }

        for (int i = 0; i < first.size(); ++i) {
            if (!first.get(i).equalsByPostId(second.get(i))) {
                return false;
            }
        }

        return true;
    }

    public static boolean equalsByPostId(MediaGroup mediaGroup1, MediaGroup mediaGroup2) {
        if (mediaGroup1 == null || mediaGroup2 == null) {
            return false;
        }

        return mediaGroup1.equalsByPostId(mediaGroup2);
    }

    /**
     * Starts from a fixed base address, then adds a type segment and name slugs; a group of any
     * other type gets just the base. Each name has spaces turned into hyphens, and apostrophes,
     * ampersands, dots and parentheses removed, so "Mr. Jones (Live)" becomes "mr-jones-live"
     * after lower-casing.
     */
    protected static String generateShareLink(MediaGroup mediaGroup) {
        String detailsLink = "https://www.media-share.example/";

        if (mediaGroup instanceof Album) {
            Album album = (Album) mediaGroup;
            detailsLink += "albums/";

            String artistNameShort = album.getArtistName();
            artistNameShort = artistNameShort.replaceAll(" ", "-").replaceAll("'", "");
            artistNameShort = artistNameShort.replaceAll("&", "").replaceAll("\\.", "");
            artistNameShort = artistNameShort.replaceAll("\\(", "").replaceAll("\\)", "");

            // Album links join the artist slug and the album slug with a hyphen and end with a
            // slash.
            detailsLink += artistNameShort + "-";

            String albumNameShort = album.getName();
            albumNameShort = albumNameShort.replaceAll(" ", "-").replaceAll("'", "");
            albumNameShort = albumNameShort.replaceAll("&", "").replaceAll("\\.", "");
            albumNameShort = albumNameShort.replaceAll("\\(", "").replaceAll("\\)", "");

            detailsLink += albumNameShort + "/";
        } else if (mediaGroup instanceof Artist) {
            detailsLink += "artist/";

            Artist artist = (Artist) mediaGroup;
            String artistNameShort = artist.getName();
            artistNameShort = artistNameShort.replaceAll(" ", "-").replaceAll("'", "");
            artistNameShort = artistNameShort.replaceAll("&", "").replaceAll("\\.", "");
            artistNameShort = artistNameShort.replaceAll("\\(", "").replaceAll("\\)", "");

            detailsLink += artistNameShort + "/";
        } else if (mediaGroup instanceof Playlist) {
            detailsLink += "playlist/";

            Playlist playlist = (Playlist) mediaGroup;
            String playlistName = playlist.getTitle();
            playlistName = playlistName.replaceAll(" ", "-").replaceAll("'", "");
            playlistName = playlistName.replaceAll("&", "").replaceAll("\\.", "");
            playlistName = playlistName.replaceAll("\\(", "").replaceAll("\\)", "");

            detailsLink += playlistName + "/";
        }

        // Lower-casing covers the whole link, base address included.
        return detailsLink.toLowerCase();
    }

    public String getJson() {
        return getJson(this);
    }

    /**
     * A null group gives null; otherwise it is serialized with the shared default Gson settings.
     */
    public static String getJson(MediaGroup mediaGroup) {
        if (mediaGroup == null) {
            return null;
        }

        return GsonManager.gsonDefault.toJson(mediaGroup);
    }

    /**
     * Null or empty input gives null; the result is a plain MediaGroup, not a subtype, so only
     * MediaGroup's own fields are filled.
     */
    public static MediaGroup getFromJson(String stringData) {
        if (TextUtils.isEmpty(stringData)) {
            return null;
        }

        return GsonManager.gsonDefault.fromJson(stringData, MediaGroup.class);
    }
}
