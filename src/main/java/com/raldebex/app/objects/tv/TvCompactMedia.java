/*
 * Gson-mapped media summary holding only an image link and a category, read from "image_link" or
 * "img" and "category" or "cat"; getRaldebexMediaBase turns it into the matching media subtype.
 */
package com.raldebex.app.objects.tv;

import com.google.gson.annotations.SerializedName;
import com.raldebex.app.objects.Postable;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.VideoMedia;
import com.raldebex.app.objects.parents.MediaBase;

public class TvCompactMedia extends Postable {

    @SerializedName(value = "image_link", alternate = "img")
    private String imageLink;
    @SerializedName(value = "category", alternate = "cat")
    private String category;

    /**
     * The video check runs first, so a category both checks accept yields VideoMedia; a category
     * neither accepts returns null, which callers must handle. Only category and image link are
     * copied, not the post id.
     */
    public MediaBase getRaldebexMediaBase() {
        if (MediaBase.isVideoMediaCategoried(category))
            return new VideoMedia().setCategory(category).setImageLink(imageLink);
        else if (MediaBase.isSongMediaCategoried(category))
            return new SongMedia().setCategory(category).setImageLink(imageLink);
        else return null;
    }

    public String getImageLink() {
        return imageLink;
    }

    public TvCompactMedia setImageLink(String imageLink) {
        this.imageLink = imageLink;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public TvCompactMedia setCategory(String category) {
        this.category = category;
        return this;
    }
}
