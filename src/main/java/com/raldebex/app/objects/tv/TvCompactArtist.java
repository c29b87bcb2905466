/*
 * Gson-mapped artist summary that accepts either the long or the short JSON key for name and image
 * link, and converts itself into the app's Artist using the post id inherited from Postable.
 */
package com.raldebex.app.objects.tv;

import com.google.gson.annotations.SerializedName;
import com.raldebex.app.objects.Artist;
import com.raldebex.app.objects.Postable;

public class TvCompactArtist extends Postable {
    @SerializedName(value = "name",alternate = "n")
    private String name;
    @SerializedName(value = "imageLink",alternate = "img")
    private String imageLink;

    public String getName() {
        return name;
    }

    public TvCompactArtist setName(String name) {
        this.name = name;
        return this;
    }

    public String getImageLink() {
        return imageLink;
    }

    public TvCompactArtist setImageLink(String imageLink) {
        this.imageLink = imageLink;
        return this;
    }

    /**
     * Builds a new Artist on every call from the post id and name, then copies the image link onto
     * it.
     */
    public Artist getRaldebexArtist() {
        return new Artist(getPostId(), getName()).setImageLink(getImageLink());
    }
}
