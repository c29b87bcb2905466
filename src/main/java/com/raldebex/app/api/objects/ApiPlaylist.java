/*
 * Holds a playlist response made of a share link and a list of songs, and turns those songs into
 * SongMedia objects for the rest of the app. Each PlaylistSong copies its raw string fields into a
 * new SongMedia, and the static helper applies that to a whole list in order.
 */
package com.raldebex.app.api.objects;

import com.raldebex.app.objects.SongMedia;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ApiPlaylist {
    private ShareLinkApi SHARE_LINK;
    private List<PlaylistSong> SONG_LIST;

    /**
     * Reads the link from the nested share-link object, so SHARE_LINK must be set first; a null
     * value throws NullPointerException.
     */
    public String getShareLink() {
        return SHARE_LINK.link;
    }

    /**
     * Returns one SongMedia per input song in the same order; an empty input gives an empty list
     * and a null input throws NullPointerException.
     */
    public static List<SongMedia> getPlaylistSongsSongMedias(List<PlaylistSong> playlistSongsSongMedias) {
        List<SongMedia> mediaList = new ArrayList<>();
        for (PlaylistSong playlistSong : playlistSongsSongMedias) {
            mediaList.add(playlistSong.getSongMedia());
        }
        return mediaList;
    }

    public ShareLinkApi getSHARE_LINK() {
        return SHARE_LINK;
    }

    public ApiPlaylist setSHARE_LINK(ShareLinkApi SHARE_LINK) {
        this.SHARE_LINK = SHARE_LINK;
        return this;
    }

    public List<PlaylistSong> getSONG_LIST() {
        return SONG_LIST;
    }

    public ApiPlaylist setSONG_LIST(List<PlaylistSong> SONG_LIST) {
        this.SONG_LIST = SONG_LIST;
        return this;
    }

    @Deprecated
    public class ShareLinkApi {
        public String album_name;
        public String link;
    }

    @Deprecated
    public class PlaylistSong {
        public String artist_id;
        public String artist_name;
        public String date_added;
        public String high_quality;
        public String image;
        public String low_quality;
        public String playerimage;
        public String plays;
        public String post_id;
        public String song_name;

        /**
         * The low_quality URL fills both the LQ link and the download link, while high_quality
         * only sets the HQ link.
         */
        public SongMedia getSongMedia() {
            return (SongMedia) new SongMedia()
                    .setLQLink(low_quality)
                    .setHQLink(high_quality)
                    .setDownloadLink(low_quality)
                    .setPostId(post_id)
                    .setArtistId(artist_id)
                    .setDateAdded(date_added)
                    .setArtistName(artist_name)
                    .setMediaName(song_name)
                    .setPlaysCount(plays)
                    .setImageLink(image)
                    .setImageCoverLink(playerimage);
        }
    }

}
