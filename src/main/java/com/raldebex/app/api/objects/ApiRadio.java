/*
 * Holds a radio feed with its channel fields and a list of items, plus a per-song details record
 * that converts to SongMedia. Items derive artist and track names by splitting their title on a
 * hyphen, and take their image from an optional enclosure object. Setters on the feed return this
 * for chaining.
 */
package com.raldebex.app.api.objects;

import android.text.TextUtils;

import com.raldebex.app.objects.SongMedia;

import java.util.List;

@Deprecated
public class ApiRadio {

    public String category, date, description, generator, link, title;
    public List<ApiRadioItem> items;

    public String getTitle() {
        return title;
    }

    public ApiRadio setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public ApiRadio setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getLink() {
        return link;
    }

    public ApiRadio setLink(String link) {
        this.link = link;
        return this;
    }

    public String getDate() {
        return date;
    }

    public ApiRadio setDate(String date) {
        this.date = date;
        return this;
    }

    public String getGenerator() {
        return generator;
    }

    public ApiRadio setGenerator(String generator) {
        this.generator = generator;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public ApiRadio setCategory(String category) {
        this.category = category;
        return this;
    }

    public List<ApiRadioItem> getItems() {
        return items;
    }

    public ApiRadio setItems(List<ApiRadioItem> items) {
        this.items = items;
        return this;
    }

    @Deprecated
    public class ApiRadioItem {
        public String date, description, link, title;
        public ApiRadioItemEnclosure enclosure;

        public String getTitle() {
            return title;
        }

        /**
         * Returns the part after the hyphen only when the title splits into exactly two parts;
         * otherwise it returns the whole title, and "" for a null or empty title. Example:
         * "Artist-Song" gives "Song" and "A-B-C" gives "A-B-C". "Artist - Song" gives " Song",
         * with its leading space, because nothing is trimmed.
         */
        public String getMediaName() {
            if (TextUtils.isEmpty(this.title)) return "";
            String[] spliced = this.title.split("-");
            if (spliced.length == 2) return spliced[1];
            return this.title;
        }

        /**
         * Mirror of getMediaName that takes the part before the hyphen. "Artist-" splits into one
         * part because split drops trailing empty strings, so the whole title comes back.
         */
        public String getArtistName() {
            if (TextUtils.isEmpty(this.title)) return "";
            String[] spliced = this.title.split("-");
            if (spliced.length == 2) return spliced[0];
            return this.title;
        }

        public String getImageLink() {
            // A missing enclosure yields "" instead of null; an enclosure without a url still
            // returns null.
            if (enclosure == null) return "";
            return enclosure.getImageLink();
        }

        public class ApiRadioItemEnclosure {
            public String type, url;

            public String getImageLink() {
                return url;
            }
        }

    }

    @Deprecated
    public class ApiRadioSongDetails {
        public String artist_name, category, date_added, download, image, playerimage, plays, post_id, song_name, term_id;

        /**
         * No high-quality source exists here, so download fills both the LQ link and the download
         * link, and no HQ link is set.
         */
        public SongMedia getSongMedia() {
            return (SongMedia) new SongMedia()
                    .setLQLink(download)
                    .setDownloadLink(download)
                    .setPostId(post_id)
                    .setImageLink(image)
                    .setImageCoverLink(playerimage)
                    .setTermId(term_id)
                    .setDateAdded(date_added)
                    .setArtistName(artist_name)
                    .setMediaName(song_name)
                    .setCategory(category)
                    .setPlaysCount(plays);
        }
    }

}
