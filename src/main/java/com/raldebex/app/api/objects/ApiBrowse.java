/*
 * Converts the browse-screen record lists into app models: new albums, new videos, new songs,
 * popular videos and popular songs. Each nested record type carries the raw string fields from the
 * API and one method that copies them into an Album, VideoMedia or SongMedia. A static helper
 * beside each type maps a whole list. The helpers keep input order, give exactly one output per
 * input and filter nothing, so a null list or a null element throws NullPointerException.
 */
package com.raldebex.app.api.objects;

import com.raldebex.app.objects.Album;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.VideoMedia;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ApiBrowse {

    /**
     * One album row of the new-albums list, with every value kept as a string.
     */
    @Deprecated
    public class ApiNewAlbum {

        public String albumId;
        public String album_type;
        public String artist;
        public String banner;
        public String cover_image;
        public String cover_image_thumb;
        public String post_title;
        public String song;


        /**
         * cover_image becomes the album image; album_type becomes the type and albumId the post
         * id.
         */
        public Album getAlbum() {
            return (Album) new Album()
                    .setArtistName(artist)
                    .setName(song)
                    .setTitle(post_title)
                    .setType(album_type)
                    .setImageLink(cover_image)
                    .setPostId(albumId);
        }
    }


    public static List<Album> getNewAlbumAlbums(final List<ApiNewAlbum> apiNewAlbums) {
        final List<Album> albumNewAlbumAlbums = new ArrayList<>();
        // For example, two records in give two Albums out, in the same order.
        for (ApiNewAlbum apiNewAlbum : apiNewAlbums)
            albumNewAlbumAlbums.add(apiNewAlbum.getAlbum());

        return albumNewAlbumAlbums;
    }


    @Deprecated
    public class ApiNewVideo {

        public String artist_id;
        public String artist_name;
        public String category;
        public String date_added;
        public String download;
        public String image;
        public String playerimage;
        public String plays;
        public String post_id;
        public String song_name;


        /**
         * playerimage becomes the cover link and image the plain image link; download is the only
         * media link set.
         */
        public VideoMedia getVideoMedia() {
            return (VideoMedia) new VideoMedia()
                    .setPostId(post_id)
                    .setDateAdded(date_added)
                    .setDownloadLink(download)
                    .setArtistName(artist_name)
                    .setArtistId(artist_id)
                    .setMediaName(song_name)
                    .setCategory(category)
                    .setPlaysCount(plays)
                    .setImageCoverLink(playerimage)
                    .setImageLink(image);
        }
    }


    public static List<VideoMedia> getNewVideoVideoMedias(final List<ApiNewVideo> apiNewVideos) {
        final List<VideoMedia> videoMediaNewAlbumAlbums = new ArrayList<>();
        // Maps each record in turn; the list name aside, the result holds VideoMedia built from
        // new-video records.
        for (ApiNewVideo apiNewVideo : apiNewVideos)
            videoMediaNewAlbumAlbums.add(apiNewVideo.getVideoMedia());

        return videoMediaNewAlbumAlbums;
    }


    /**
     * One song row of the new-songs list. Every field is a raw string, plays included, and is
     * passed on without parsing.
     */
    @Deprecated
    public class ApiNewSong {

        public String artist_id;
        public String artist_name;
        public String category;
        public String date_added;
        public String high_quality;
        public String image;
        public String low_quality;
        public String playerimage;
        public String plays;
        public String post_id;
        public String song_name;


        /**
         * low_quality serves as both the low quality link and the download link, so downloads
         * fetch the low quality file. high_quality is set only as the HQ link, as given, with no
         * domain check such as the artist record makes.
         */
        public SongMedia getSongMedia() {
            return (SongMedia) new SongMedia()
                    .setLQLink(low_quality)
                    .setHQLink(high_quality)
                    .setPostId(post_id)
                    .setDateAdded(date_added)
                    .setArtistId(artist_id)
                    .setDownloadLink(low_quality)
                    .setArtistName(artist_name)
                    .setMediaName(song_name)
                    .setCategory(category)
                    .setPlaysCount(plays)
                    .setImageCoverLink(playerimage)
                    .setImageLink(image);
        }
    }


    public static List<SongMedia> getNewSongSongMedias(final List<ApiNewSong> apiNewSongs) {
        // For example, three ApiNewSong entries give three SongMedia in the same order.
        final List<SongMedia> emptySongMediaNewSongSongMedias = new ArrayList<>();
        for (ApiNewSong apiNewSong : apiNewSongs)
            emptySongMediaNewSongSongMedias.add(apiNewSong.getSongMedia());


        return emptySongMediaNewSongSongMedias;
    }


    /**
     * Has the same fields as ApiNewVideo plus image_main, term_id and term_id_2.
     */
    @Deprecated
    public class ApiPopularVideo {

        public String artist_id;
        public String artist_name;
        public String category;
        public String date_added;
        public String download;
        public String image;
        public String image_main;
        public String playerimage; //coverImage
        public String plays;
        public String post_id;
        public String song_name;
        public String term_id;
        public String term_id_2;


        /**
         * Unlike ApiNewVideo, this mapping also carries term_id into the VideoMedia.
         */
        public VideoMedia getVideoMedia() {
            return (VideoMedia) new VideoMedia()
                    .setPostId(post_id)
                    .setTermId(term_id)
                    .setDateAdded(date_added)
                    .setArtistName(artist_name)
                    .setMediaName(song_name)
                    .setArtistId(artist_id)
                    .setDownloadLink(download)
                    .setCategory(category)
                    .setPlaysCount(plays)
                    .setImageLink(image)
                    .setImageCoverLink(playerimage);
        }
    }


    public static List<VideoMedia> getPopularVideoVideoMedias(final List<ApiPopularVideo> apiPopularVideoList) {
        // Nothing is deduplicated: the same post_id twice gives two separate VideoMedia objects.
        final List<VideoMedia> emptyVideoMediaPopularVideos = new ArrayList<>();
        for (ApiPopularVideo apiPopularVideo : apiPopularVideoList)
            emptyVideoMediaPopularVideos.add(apiPopularVideo.getVideoMedia());


        return emptyVideoMediaPopularVideos;
    }


    /**
     * Has the same fields as ApiNewSong plus image_main.
     */
    @Deprecated
    public class ApiPopularSong {
        public String artist_id;
        public String artist_name;
        public String category;
        public String date_added;
        public String high_quality;
        public String image;
        public String image_main;
        public String low_quality;
        public String playerimage;
        public String plays;
        public String post_id;
        public String song_name;


        public SongMedia getSongMedia() {
            // Uses the same mapping as ApiNewSong: low_quality fills both the LQ and download
            // links, playerimage the cover and image the plain image.
            final SongMedia emptySongMedia = (SongMedia) new SongMedia()
                    .setLQLink(low_quality)
                    .setHQLink(high_quality)
                    .setPostId(post_id)
                    .setDateAdded(date_added)
                    .setDownloadLink(low_quality)
                    .setArtistId(artist_id)
                    .setArtistName(artist_name)
                    .setMediaName(song_name)
                    .setCategory(category)
                    .setPlaysCount(plays)
                    .setImageCoverLink(playerimage)
                    .setImageLink(image);

            return emptySongMedia;

        }
    }


    public static List<SongMedia> getPopularSongSongMedias(final List<ApiPopularSong> apiPopularSongList) {
        // Gives one SongMedia per record, in input order, with no filtering.
        final List<SongMedia> emptySongMediaPopularSongs = new ArrayList<>();
        for (ApiPopularSong apiPopularSong : apiPopularSongList)
            emptySongMediaPopularSongs.add(apiPopularSong.getSongMedia());


        return emptySongMediaPopularSongs;
    }


}
