/*
 * Holds one author as parsed from JSON with Gson, including an optional image object and a list of
 * books, and can turn it back into JSON. Identity rests on ids: equalsById treats a null or empty
 * id on either side as no match. isFollowed asks DBFollowedAuthors whether this author is stored.
 * Setters return this so calls can be chained.
 */
package com.raldebex.app.book.objects.base;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.raldebex.app.book.database.DBFollowedAuthors;
import com.raldebex.app.raw_data.json.GsonManager;

import java.util.List;
import java.util.stream.Collectors;

public class BookAuthorBase {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    /**
     * Gson reads either Pic or pic and writes Pic; Books and files below work the same way.
     */
    @SerializedName(value = "Pic", alternate = "pic")
    private BookAuthorImage images;

    @SerializedName("persian_name")
    private String namePersian;

    @SerializedName("Desc")
    private String Desc;

    @SerializedName(value = "Books", alternate = "files")
    private List<BookBase> bookList;

    public String getId() {
        return id;
    }

    public BookAuthorBase setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public BookAuthorBase setName(String name) {
        this.name = name;
        return this;
    }

    public BookAuthorImage getImages() {
        return images;
    }

    public BookAuthorBase setImages(BookAuthorImage images) {
        this.images = images;
        return this;
    }

    public String getDesc() {
        return Desc;
    }

    public BookAuthorBase setDesc(String desc) {
        Desc = desc;
        return this;
    }

    public List<BookBase> getBookList() {
        return bookList;
    }

    public BookAuthorBase setBookList(List<BookBase> bookList) {
        this.bookList = bookList;
        return this;
    }

    public String getNamePersian() {
        return namePersian;
    }

    public BookAuthorBase setNamePersian(String namePersian) {
        this.namePersian = namePersian;
        return this;
    }

    /**
     * Returns null when no image object was parsed, otherwise whatever the image holds.
     */
    public String getImageLinkStandard() {
        if (images == null) {
            return null;
        }
        return images.getImageLinkStandard();
    }

    public String getImageLinkSmall() {
        if (images == null) {
            return null;
        }
        return images.getImageLinkSmall();
    }

    public boolean equalsById(BookAuthorBase book) {
        if (book == null) return false;
        return equalsById(book.getId());
    }

    /**
     * Two authors with empty ids never match. For example, "" against "" gives false, and so does
     * a null id.
     */
    public boolean equalsById(String id) {
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(this.getId())) return false;
        return this.getId().equals(id);
    }

    public boolean isFollowed(Context c) {
        return DBFollowedAuthors.doesAuthorExist(c, this);
    }

    public String getJson() {
        return getJson(this);
    }

    /**
     * A null author gives null rather than the JSON text for null.
     */
    public static String getJson(BookAuthorBase a) {
        if (a == null) {
            return null;
        } else {
            return GsonManager.gsonDefault.toJson(a);
        }
    }

    /**
     * Null or empty input gives null without calling Gson.
     */
    public static BookAuthorBase getFromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            return GsonManager.gsonDefault.fromJson(json, BookAuthorBase.class);
        }
    }

    /**
     * Replaces bookList with each book passed through removeAllPlayableUrlsOfEpisodes and returns
     * this. With no book list, nothing changes.
     */
    public BookAuthorBase removeAllPlayableUrlsOfBooks() {
        if (bookList == null) {
            return this;
        } else {
            return this.setBookList(getBookList().stream().map(o -> o.removeAllPlayableUrlsOfEpisodes()).collect(Collectors.toList()));
        }
    }

    /**
     * Inner class holding the two image links. Its fields start as empty strings when it is
     * constructed directly, and its setters return it for chaining.
     */
    public class BookAuthorImage {
        @SerializedName("standard")
        private String imageLinkStandard = "";
        @SerializedName("small")
        private String imageLinkSmall = "";

        public String getImageLinkStandard() {
            return imageLinkStandard;
        }

        public BookAuthorImage setImageLinkStandard(String imageLinkStandard) {
            this.imageLinkStandard = imageLinkStandard;
            return this;
        }

        public String getImageLinkSmall() {
            return imageLinkSmall;
        }

        public BookAuthorImage setImageLinkSmall(String imageLinkSmall) {
            this.imageLinkSmall = imageLinkSmall;
            return this;
        }
    }
}
