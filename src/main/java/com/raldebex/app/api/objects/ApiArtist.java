/*
 * Turns one artist-work record, whose fields all arrive as strings, into an app model: an Album, a
 * SongMedia or a VideoMedia. getObjectAccordingly picks the converter from the category string.
 * Each converter copies fields straight across with no checks, so a missing field comes through as
 * null.
 */
package com.raldebex.app.api.objects;

import com.raldebex.app.objects.Album;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.VideoMedia;

@Deprecated
public class ApiArtist {

    public String albumId;
    public String artist;
    public String artist_name;
    public String category;
    public String cover_image_thumb;
    public String date_added;
    public String download;
    public String high_quality;
    public String image;
    public String playerimage;
    public String plays;
    public String post_id;
    public String post_title;
    public String song;
    public String song_name;


    /**
     * Maps playerimage to the album image, song to its name, category to its type and albumId to
     * its post id.
     */
    public Album getAlbum(final String artistImageLink) {
        return (Album) new Album()
                .setArtistName(artist_name)
                .setTitle(post_title)
                .setImageLink(playerimage)
                .setName(song)
                .setType(category)
                .setPostId(albumId);
    }


    public SongMedia getSongMedia(final String artistImageLink) {
        // download fills the low quality, high quality and download links alike, so the starting
        // state plays one file at both qualities; for example, a null high_quality leaves the HQ
        // link equal to download.
        SongMedia emptySongMedia = (SongMedia) new SongMedia()
                .setLQLink(download)
                .setHQLink(download)
                .setArtistName(artist_name)
                .setMediaName(song_name)
                .setPlaysCount(plays)
                .setDateAdded(date_added)
                .setCategory(category)
                .setDownloadLink(download)
                .setImageLink(image)
                .setImageCoverLink(playerimage)
                .setPostId(post_id);
        // Only links hosted on the service's own domain are used as the high quality source
        if (high_quality != null && high_quality.contains("raldebex.net"))
            emptySongMedia.setHQLink(high_quality);


        return emptySongMedia;
    }


    public VideoMedia getVideoMedia(final String artistImageLink) {
        return (VideoMedia) new VideoMedia()
                .setArtistName(artist_name)
                .setMediaName(song_name)
                .setPlaysCount(plays)
                .setDateAdded(date_added)
                .setCategory(category)
                .setDownloadLink(download)
                .setImageLink(image)
                .setImageCoverLink(playerimage)
                .setPostId(post_id);
    }


    public Object getObjectAccordingly(final String artistImageLink) {
        // Matching ignores case, so "MP3" and "mp3" both yield a SongMedia, and podcasts take the
        // same path as songs. A null category throws NullPointerException here.
        switch (category.toLowerCase()) {
            case "mp3":
            case "podcast":
                return getSongMedia(artistImageLink);

            case "album":
                return getAlbum(artistImageLink);

            case "video":
                return getVideoMedia(artistImageLink);
        }

        // Any other category, such as "image", yields null, so callers must check the result.
        return null;
    }

}
