/*
 * Holds the three sections of a playlist home response (featured playlists, genre playlists and
 * selected playlists), each as a list of raw entries. Each entry type copies its string fields
 * into an app-level Playlist or Genre. The three static helpers map a whole list of entries
 * through those converters and keep the order. The getters return the raw lists as stored, and the
 * setters return this so calls can be chained.
 */
package com.raldebex.app.api.objects;

import com.raldebex.app.objects.Genre;
import com.raldebex.app.objects.Playlist;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ApiPlaylistHome {

    private List<ApiFeaturedPlaylist> FEATURED;
    private List<ApiGenrePlaylist> GENRE_PLAYLIST;
    private List<ApiSelectedPlaylist> SELECTED_PLAYLIST;

    public List<ApiFeaturedPlaylist> getFeatured() {
        return FEATURED;
    }

    public ApiPlaylistHome setFeatured(List<ApiFeaturedPlaylist> FEATURED) {
        this.FEATURED = FEATURED;
        return this;
    }

    public List<ApiGenrePlaylist> getGenrePlaylist() {
        return GENRE_PLAYLIST;
    }

    public ApiPlaylistHome setGenrePlaylist(List<ApiGenrePlaylist> GENRE_PLAYLIST) {
        this.GENRE_PLAYLIST = GENRE_PLAYLIST;
        return this;
    }

    public List<ApiSelectedPlaylist> getSelectedPlaylist() {
        return SELECTED_PLAYLIST;
    }

    public ApiPlaylistHome setSelectedPlaylist(List<ApiSelectedPlaylist> SELECTED_PLAYLIST) {
        this.SELECTED_PLAYLIST = SELECTED_PLAYLIST;
        return this;
    }

    /**
     * Builds a new list with one Playlist per featured entry; an empty list gives an empty result,
     * and a null list throws NullPointerException because the loop dereferences it.
     */
    public static List<Playlist> getPlaylistsFromApiFeaturedPlaylist(List<ApiFeaturedPlaylist> apiFeaturedPlaylistList) {
        List<Playlist> playlist = new ArrayList<>();
        for (ApiFeaturedPlaylist apiFeaturedPlaylist : apiFeaturedPlaylistList) {
            playlist.add(apiFeaturedPlaylist.getPlaylist());
        }
        return playlist;
    }

    /**
     * Same mapping as the featured helper, but each genre entry becomes a Genre.
     */
    public static List<Genre> getGenreFromApiGenrePlaylist(List<ApiGenrePlaylist> apiGenrePlaylist) {
        List<Genre> genre = new ArrayList<>();
        for (ApiGenrePlaylist apiGenrePlaylist1 : apiGenrePlaylist) {
            genre.add(apiGenrePlaylist1.getGenre());
        }
        return genre;
    }

    /**
     * Selected entries differ from featured ones in carrying total_songs, which reaches the
     * Playlist as its songs count.
     */
    public static List<Playlist> getPlaylistsFromApiSelectedPlaylist(List<ApiSelectedPlaylist> apiSelectedPlaylistList) {
        List<Playlist> playlistList = new ArrayList<>();
        for (ApiSelectedPlaylist apiSelectedPlaylist : apiSelectedPlaylistList) {
            playlistList.add(apiSelectedPlaylist.getPlaylist());
        }
        return playlistList;
    }

    /**
     * A featured entry has no song count, so the Playlist built from it leaves that value unset.
     */
    @Deprecated
    public class ApiFeaturedPlaylist {
        public String banner;
        public String cover_image;
        public String playlistId;
        public String playlist_type;
        public String post_title;

        /**
         * Maps post_title to the title, cover_image to the main image, banner to the banner image
         * and playlistId to the post id.
         */
        public Playlist getPlaylist() {
            return (Playlist) new Playlist()
                    .setTitle(post_title)
                    .setImageLink(cover_image)
                    .setImageBannerLink(banner)
                    .setType(playlist_type)
                    .setPostId(playlistId);
        }
    }

    @Deprecated
    public class ApiGenrePlaylist {
        public String count;
        public String cover_image;
        public String description;
        public String icon;
        public String name;
        public String parent;
        public String playlist_type;
        public String slug;
        public String taxonomy;
        public String term_group;
        public String term_id;
        public String term_taxonomy_id;

        /**
         * Most fields keep their own name on the Genre side; cover_image becomes the cover image
         * link, icon the icon image link, and playlist_type the type.
         */
        public Genre getGenre() {
            return new Genre()
                    .setCount(count)
                    .setDescription(description)
                    .setImageCoverLink(cover_image)
                    .setImageIconLink(icon)
                    .setName(name)
                    .setSlug(slug)
                    .setParent(parent)
                    .setTaxonomy(taxonomy)
                    .setTermTaxonomyId(term_taxonomy_id)
                    .setTermGroup(term_group)
                    .setType(playlist_type)
                    .setTermId(term_id);
        }
    }

    @Deprecated
    public class ApiSelectedPlaylist {
        public String banner;
        public String cover_image;
        /**
         * icon is not passed to the Playlist built below.
         */
        public String icon;
        public String playlistId;
        public String playlist_type;
        public String post_title;
        public String total_songs;

        public Playlist getPlaylist() {
            return (Playlist) new Playlist()
                    .setType(playlist_type)
                    .setTitle(post_title)
                    .setImageBannerLink(banner)
                    .setImageLink(cover_image)
                    .setSongsCount(total_songs)
                    .setPostId(playlistId);
        }
    }
}
