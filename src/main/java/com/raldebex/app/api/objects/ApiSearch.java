/*
 * Holds a search response split into artists, albums, songs and videos, and turns each raw result
 * into the matching app object. The Gson SerializedName annotations bind the four lists to the
 * keys "Artist", "Album", "MP3" and "Video". Each public list getter starts from a new empty list
 * and returns it unchanged when its source list is null. Otherwise it adds one converted object
 * per result, skipping any null the converter gives. Song, video and album results derive artist
 * and name by splitting the title on an en dash, and all four result kinds strip a "/75x75/"
 * segment from the image path.
 */
package com.raldebex.app.api.objects;

import com.google.gson.annotations.SerializedName;
import com.raldebex.app.objects.Album;
import com.raldebex.app.objects.Artist;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.VideoMedia;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ApiSearch {

    private static final String TAG = "ApiSearch";
    @SerializedName("Artist")
    private List<ApiSearchItem> apiArtistMediaList;
    @SerializedName("Album")
    private List<ApiSearchItem> apiAlbumsList;
    @SerializedName("MP3")
    private List<ApiSearchItem> apiSongMediaList;
    @SerializedName("Video")
    private List<ApiSearchItem> apiVideoMediaList;

    /**
     * A missing "MP3" section therefore yields an empty list rather than null, so callers can
     * iterate without a check.
     */
    public List<SongMedia> getSongMedias() {
        List<SongMedia> list = new ArrayList<>();
        if (apiSongMediaList == null) return list;
        for (ApiSearchItem apiSearchItem : apiSongMediaList) {
            SongMedia songMedia = apiSearchItem.getSongMedia();
            if (songMedia == null) continue;
            list.add(songMedia);
        }
        return list;
    }

    public List<VideoMedia> getVideoMedias() {
        List<VideoMedia> list = new ArrayList<>();
        if (apiVideoMediaList == null) return list;
        for (ApiSearchItem apiSearchItem : apiVideoMediaList) {
            VideoMedia videoMedia = apiSearchItem.getVideoMedia();
            if (videoMedia == null) continue;
            list.add(videoMedia);
        }
        return list;
    }

    public List<Album> getAlbums() {
        List<Album> list = new ArrayList<>();
        if (apiAlbumsList == null) return list;
        for (ApiSearchItem apiSearchItem : apiAlbumsList) {
            Album album = apiSearchItem.getAlbum();
            if (album == null) continue;
            list.add(album);
        }
        return list;
    }

    public List<Artist> getArtists() {
        List<Artist> list = new ArrayList<>();
        if (apiArtistMediaList == null) return list;
        for (ApiSearchItem apiSearchItem : apiArtistMediaList) {
            Artist artist = apiSearchItem.getArtist();
            if (artist == null) continue;
            list.add(artist);
        }
        return list;
    }

    /**
     * Raw accessors return the stored list, which may be null when the section was absent.
     */
    public List<ApiSearchItem> getApiAlbumsList() {
        return apiAlbumsList;
    }

    public ApiSearch setApiAlbumsList(List<ApiSearchItem> apiAlbumsList) {
        this.apiAlbumsList = apiAlbumsList;
        return this;
    }

    public List<ApiSearchItem> getApiSongMediaList() {
        return apiSongMediaList;
    }

    public ApiSearch setApiSongMediaList(List<ApiSearchItem> apiSongMediaList) {
        this.apiSongMediaList = apiSongMediaList;
        return this;
    }

    public List<ApiSearchItem> getApiVideoMediaList() {
        return apiVideoMediaList;
    }

    public ApiSearch setApiVideoMediaList(List<ApiSearchItem> apiVideoMediaList) {
        this.apiVideoMediaList = apiVideoMediaList;
        return this;
    }

    public List<ApiSearchItem> getApiArtistMediaList() {
        return apiArtistMediaList;
    }

    public ApiSearch setApiArtistMediaList(List<ApiSearchItem> apiArtistMediaList) {
        this.apiArtistMediaList = apiArtistMediaList;
        return this;
    }

    @Deprecated
    public class ApiSearchItem {
        public String id;
        public String q;
        public String title;
        public String type;
        public String url;
        public String image;

        /**
         * Splits on the en dash "–", not the hyphen "-". With two or more parts, the first two are
         * trimmed and any further parts are dropped; for example, "Artist – Song – Live" gives
         * artist "Artist" and name "Song". With no dash, both get the untrimmed full title. A null
         * title or image throws NullPointerException.
         */
        public SongMedia getSongMedia() {
            String[] split = title.split("–");
            String artist;
            String mediaName;
            if (split.length >= 2) {
                artist = split[0].trim();
                mediaName = split[1].trim();
            } else {
                artist = title;
                mediaName = title;
            }
            // Replacing "/75x75/" with "/" removes that path segment, so ".../75x75/a.jpg" becomes
            // ".../a.jpg". The same URL is used for both the image and the cover.
            return (SongMedia) new SongMedia()
                    .setMediaName(mediaName)
                    .setArtistName(artist)
                    .setImageLink(image.replace("/75x75/", "/"))
                    .setImageCoverLink(image.replace("/75x75/", "/"))
                    .setCategory(type)
                    .setShareUrl(url)
                    .setPostId(id);
        }

        /**
         * Uses the same title split and image handling as getSongMedia, only producing a
         * VideoMedia.
         */
        public VideoMedia getVideoMedia() {
            String[] split = title.split("–");
            String artist;
            String mediaName;
            if (split.length >= 2) {
                artist = split[0].trim();
                mediaName = split[1].trim();
            } else {
                artist = title;
                mediaName = title;
            }
            return (VideoMedia) new VideoMedia()
                    .setMediaName(mediaName)
                    .setArtistName(artist)
                    .setImageLink(image.replace("/75x75/", "/"))
                    .setImageCoverLink(image.replace("/75x75/", "/"))
                    .setShareUrl(url)
                    .setCategory(type)
                    .setPostId(id);
        }

        /**
         * No split here: the whole title becomes the artist name. A null image throws
         * NullPointerException.
         */
        public Artist getArtist() {
            return new Artist()
                    .setName(this.title)
                    .setShareUrl(this.url)
                    .setImageLink(this.image.replace("/75x75/", "/"))
                    .setPostId(this.id);
        }

        /**
         * Splits like getSongMedia, but also keeps the unsplit title via setTitle alongside the
         * derived name and artist.
         */
        public Album getAlbum() {
            String[] split = title.split("–");
            String artist;
            String alubmName;
            if (split.length >= 2) {
                artist = split[0].trim();
                alubmName = split[1].trim();
            } else {
                artist = title;
                alubmName = title;
            }
            return (Album) new Album()
                    .setName(alubmName)
                    .setArtistName(artist)
                    .setShareUrl(url)
                    .setType(type)
                    .setTitle(title)
                    .setImageLink(image.replace("/75x75/", "/"))
                    .setPostId(id);
        }
    }


}
