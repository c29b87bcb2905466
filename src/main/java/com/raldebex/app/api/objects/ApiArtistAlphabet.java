/*
 * Converts the artist entries of an alphabetical listing into Artist models, one at a time or a
 * whole list at once.
 */
package com.raldebex.app.api.objects;

import com.raldebex.app.objects.Artist;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ApiArtistAlphabet {

    public String artist_id;
    public String artist_name;
    public String image;


    /**
     * artist_id becomes the post id.
     */
    public Artist getArtist() {
        return new Artist()
                .setPostId(artist_id)
                .setImageLink(image)
                .setName(artist_name);
    }


    public static List<Artist> getArtistAlphabeteArtists(final List<ApiArtistAlphabet> apiArtistAlphabets) {
        // Gives one Artist per input, in input order; a null list or a null element throws
        // NullPointerException.
        final List<Artist> artistAlphabetArtists = new ArrayList<>();
        for (ApiArtistAlphabet apiArtistAlphabet : apiArtistAlphabets)
            artistAlphabetArtists.add(apiArtistAlphabet.getArtist());

        return artistAlphabetArtists;
    }

}
