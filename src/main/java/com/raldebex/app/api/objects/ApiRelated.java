/*
 * Converts related-content lists into app media objects: songs become SongMedia and videos become
 * VideoMedia, each built by copying string fields. The two static helpers walk a list in order and
 * call the per-item converter. An empty input gives an empty list, and a null input throws
 * NullPointerException.
 */
package com.raldebex.app.api.objects;

import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.VideoMedia;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ApiRelated {

    public static List<SongMedia> getSongMediaList(List<ApiRelatedSong> playlistSongsSongMedias) {
        List<SongMedia> mediaList = new ArrayList<>();
        for (ApiRelatedSong playlistSong : playlistSongsSongMedias) {
            mediaList.add(playlistSong.getSongMedia());
        }
        return mediaList;
    }

    public static List<VideoMedia> getVideoMediaList(List<ApiRelatedVideo> playlistSongsSongMedias) {
        List<VideoMedia> mediaList = new ArrayList<>();
        for (ApiRelatedVideo apiRelatedVideo : playlistSongsSongMedias) {
            mediaList.add(apiRelatedVideo.getVideoMedia());
        }
        return mediaList;
    }

    @Deprecated
    public class ApiRelatedSong {
        public String artist_id, artist_name, category, high_quality, image, low_quality, playerimage, plays, post_id, song;

        /**
         * low_quality serves as both the LQ link and the download link, while high_quality only
         * sets the HQ link. The category field is not copied.
         */
        public SongMedia getSongMedia() {
            return (SongMedia) new SongMedia()
                    .setLQLink(low_quality)
                    .setHQLink(high_quality)
                    .setImageLink(image)
                    .setArtistId(artist_id)
                    .setImageCoverLink(playerimage)
                    .setArtistName(artist_name)
                    .setMediaName(song)
                    .setPlaysCount(plays)
                    .setDownloadLink(low_quality)
                    .setPostId(post_id);
        }
    }

    @Deprecated
    public class ApiRelatedVideo {
        /**
         * song holds the title, which becomes the media name.
         */
        public String artist_id, artist_name, category, date_added, download, image, playerimage, plays, post_id, song;

        /**
         * The single download URL fills both the 480p link and the download link; no other
         * resolution is set.
         */
        public VideoMedia getVideoMedia() {
            return (VideoMedia) new VideoMedia()
                    .setP480Link(download)
                    .setPostId(post_id)
                    .setDateAdded(date_added)
                    .setImageLink(image)
                    .setArtistId(artist_id)
                    .setArtistName(artist_name)
                    .setMediaName(song)
                    .setCategory(category)
                    .setDownloadLink(download)
                    .setPlaysCount(plays)
                    .setImageCoverLink(playerimage);
        }
    }

}
