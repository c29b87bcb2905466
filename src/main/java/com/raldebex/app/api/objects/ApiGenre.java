/*
 * Converts the playlists listed under a genre into Playlist models, one record or a whole list at
 * a time.
 */
package com.raldebex.app.api.objects;

import com.raldebex.app.objects.Playlist;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ApiGenre {

    @Deprecated
    public class ApiGenrePlaylist {

        public String banner;
        public String cover_image;
        public String playlistId;
        public String post_title;
        public String total_songs;


        public Playlist getPlaylist() {
            // total_songs passes through as a string count; cover_image becomes the image and
            // playlistId the post id.
            return (Playlist) new Playlist()
                    .setTitle(post_title)
                    .setSongsCount(total_songs)
                    .setImageLink(cover_image)
                    .setImageBannerLink(banner)
                    .setPostId(playlistId);
        }


    }

    /**
     * @param apiGenrePlaylistList - Playlist List: ApiGenrePlaylist
     * @return - playlists: Playlist
     */
    @Deprecated
    public static List<Playlist> getGenrePlaylistPlaylists(final List<ApiGenrePlaylist> apiGenrePlaylistList) {
        // Gives one Playlist per record, in input order, with no filtering; a null list or element
        // throws NullPointerException.
        final List<Playlist> genrePlaylistPlaylists = new ArrayList<>();
        for (ApiGenrePlaylist apiGenrePlaylist : apiGenrePlaylistList)
            genrePlaylistPlaylists.add(apiGenrePlaylist.getPlaylist());

        return genrePlaylistPlaylists;
    }

}
