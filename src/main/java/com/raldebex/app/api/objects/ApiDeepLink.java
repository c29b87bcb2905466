/*
 * Holds the album and playlist records that a deep link resolves to, and converts each into its
 * app model.
 */
package com.raldebex.app.api.objects;

import com.raldebex.app.objects.Album;
import com.raldebex.app.objects.Playlist;

@Deprecated
public class ApiDeepLink {

    /**
     * One album as returned for a deep link; all values are raw strings.
     */
    @Deprecated
    public class ApiDeepLinkAlbum {

        public String album_name;
        public String artist_id;
        public String artist_name;
        public String date_added;
        public String image;
        public String post_id;
        public String tax_id;
        public String term_id;


        public Album getAlbum() {
            // album_name fills both the title and the name, so the two always match; post_id
            // becomes the id.
            return (Album) new Album()
                    .setTitle(album_name)
                    .setImageLink(image)
                    .setArtistName(artist_name)
                    .setName(album_name)
                    .setPostId(post_id);
        }
    }


    @Deprecated
    public class ApiDeepLinkPlaylist {

        public String banner;
        public String date_added;
        public String image;
        public String post_id;
        public String post_title;
        public String tax_id;
        public String term_id;


        public Playlist getPlaylist() {
            // banner becomes the banner link, image the main image, post_title the title and
            // post_id the id.
            return (Playlist) new Playlist()
                    .setTitle(post_title)
                    .setImageBannerLink(banner)
                    .setImageLink(image)
                    .setDateAdded(date_added)
                    .setPostId(post_id);
        }
    }

}
