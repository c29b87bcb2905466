/*
 * Holds one media item's metadata as strings that default to empty, plus chart info and history in
 * transient fields that default serialization leaves out. The artist and media name getters decode
 * HTML on every call, getShareUrl builds a link through MediaController when none is stored, and
 * getPlaysCountKMGT formats the count. Static helpers compare single items or lists by post id or
 * by main content and sort category strings into song-like or video. importData copies every field
 * from another item, and setters return this so calls chain.
 */
package com.raldebex.app.objects.parents;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.raldebex.app.controller.media.MediaController;
import com.raldebex.app.objects.Artist;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.charts.MediaChartSummary;
import com.raldebex.app.objects.charts.SingleChartInfo;
import com.raldebex.app.utils.Utility;

import java.util.List;

public class MediaBase {
    private String postId = "";
    private String termId = "";
    private String artistId = "";
    private String dateAdded = "";
    private String downloadLink = "";

    private String imageLink = "";
    private String imageCoverLink = "";

    private String artistName = "";
    private String mediaName = "";
    private String category = "";

    private String playsCount = "";
    private String shareUrl = "";

    private transient SingleChartInfo chartInfo = null;
    private transient MediaChartSummary chartHistory = null;

    /**
     * Always builds a SongMedia, whatever the runtime type, and copies the twelve string fields
     * through the setters; chart info and chart history are not carried over.
     */
    @Override
    protected Object clone() {
        return new SongMedia()
                .setPostId(postId)
                .setTermId(termId)
                .setArtistId(artistId)
                .setDateAdded(dateAdded)
                .setDownloadLink(downloadLink)
                .setImageLink(imageLink)
                .setImageCoverLink(imageCoverLink)
                .setArtistName(artistName)
                .setMediaName(mediaName)
                .setCategory(category)
                .setPlaysCount(playsCount)
                .setShareUrl(shareUrl);
    }

    public String getPostId() {
        return postId;
    }

    public MediaBase setPostId(String postId) {
        this.postId = postId;
        return this;
    }

    public String getTermId() {
        return termId;
    }

    public MediaBase setTermId(String termId) {
        this.termId = termId;
        return this;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public MediaBase setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
        return this;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public MediaBase setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
        return this;
    }

    public String getImageLink() {
        return imageLink;
    }

    public MediaBase setImageLink(String imageLink) {
        this.imageLink = imageLink;
        return this;
    }

    public String getImageCoverLink() {
        return imageCoverLink;
    }

    public MediaBase setImageCoverLink(String imageCoverLink) {
        this.imageCoverLink = imageCoverLink;
        return this;
    }

    /**
     * A null name becomes empty; otherwise HTML entities and tags are decoded on each call, so a
     * stored "A &amp; B" is read back as "A & B".
     */
    public String getArtistName() {
        if (artistName == null) {
            return "";
        }
        return Html.fromHtml(artistName).toString();
    }

    /**
     * Null is stored as empty, which keeps the field non-null for the equals calls made on it
     * later.
     */
    public MediaBase setArtistName(String artistName) {
        if (artistName == null) {
            this.artistName = "";
        } else {
            this.artistName = artistName;
        }
        return this;
    }

    /**
     * Unlike the artist name, a null media name stays null, and getTitleFullName checks for that
     * null.
     */
    public String getMediaName() {
        if (mediaName == null) {
            return null;
        }
        return Html.fromHtml(mediaName).toString();
    }

    public MediaBase setMediaName(String mediaName) {
        this.mediaName = mediaName;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public MediaBase setCategory(String category) {
        this.category = category;
        return this;
    }

    public String getPlaysCount() {
        return playsCount;
    }

    /**
     * Parses the stored count as a long and formats it with Utility.formatNumericKMGT; a null,
     * empty or non-numeric count prints the exception and returns null.
     */
    public String getPlaysCountKMGT() {
        try {
            return Utility.formatNumericKMGT(Long.parseLong(getPlaysCount()));
        } catch (Exception exp) {
            exp.printStackTrace();
            return null;
        }
    }

    public MediaBase setPlaysCount(String playsCount) {
        this.playsCount = playsCount;
        return this;
    }

    /**
     * A stored URL is returned as is; a null or empty one makes MediaController build a link from
     * this item on every call, and that link is not cached.
     */
    public String getShareUrl() {
        if (TextUtils.isEmpty(shareUrl)) {
            return MediaController.generateShareLink(this);
        } else {
            return shareUrl;
        }
    }

    public MediaBase setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    public SingleChartInfo getChartInfo() {
        return chartInfo;
    }

    public MediaBase setChartInfo(SingleChartInfo chartInfo) {
        this.chartInfo = chartInfo;
        return this;
    }

    public MediaChartSummary getChartHistory() {
        return chartHistory;
    }

    public MediaBase setChartHistory(MediaChartSummary chartHistory) {
        this.chartHistory = chartHistory;
        return this;
    }

    public String getArtistId() {
        return artistId;
    }

    public MediaBase setArtistId(String artistId) {
        this.artistId = artistId;
        return this;
    }

    /**
     * A null artist leaves this item unchanged; otherwise the artist's name (null becomes empty)
     * and post id are copied in.
     */
    public MediaBase setArtist(Artist artist) {
        if (artist == null) {
            return this;
        }

        setArtistName(artist.getName())
                .setArtistId(artist.getPostId());
        return this;
    }

    /**
     * A null on either side means not equal, so two nulls also compare false.
     */
    public static boolean equalsByPostId(MediaBase media1, MediaBase media2) {
        if (media1 == null || media2 == null) {
            return false;
        }
        return media1.equalsByPostId(media2);
    }

    public boolean hasArtistId() {
        return !Utility.isEmpty(getArtistId());
    }

    /**
     * Case-insensitive match against the song-like categories, with null or empty giving false;
     * for example "podcast" gives true and "VIDEO" gives false.
     */
    public static boolean isSongMediaCategoried(String category) {
        if (category == null || category.isEmpty() || (
                !category.equalsIgnoreCase("MP3") &&
                        !category.equalsIgnoreCase("Exclusive Interview") &&
                        !category.equalsIgnoreCase("PODCAST") &&
                        !category.equalsIgnoreCase("Exclusive Interview") &&
                        !category.equalsIgnoreCase("Radio Program")
        )) {
            return false;
        }

        return true;
    }

    public boolean equalsByPostId(MediaBase media) {
        if (media == null) {
            return false;
        }
        return equalsByPostId(media.getPostId());
    }

    /**
     * Null ids never match, not even when both are null.
     */
    public boolean equalsByPostId(String postId) {
        if (postId == null || getPostId() == null) {
            return false;
        }
        return getPostId().equals(postId);
    }

    /**
     * With both names present it returns "Artist - Title", plus ".mp3" when appendExtension is
     * set, so artist "A" and title "B" give "A - B.mp3". With no media name, only the artist name
     * is returned and no extension is added.
     */
    public String getTitleFullName(boolean appendExtension) {
        if (getArtistName() != null) {
            if (getMediaName() != null) {
                return String.format(Utility.LOCALE_DEFAULT, appendExtension ? "%s - %s.mp3" : "%s - %s", getArtistName(), getMediaName());
            }

            return getArtistName();
        } else {
            if (getMediaName() != null) {
                return getMediaName();
            }

            if (getPostId() != null) {
                return String.format(Utility.LOCALE_DEFAULT, appendExtension ? "Media_%s.mp3" : "Media_%s", getPostId());
            }

            return "Media";
        }
    }

    /**
     * Items match only when post id, media name, date added, artist name and both image links are
     * equal; category, plays count, download link and share link are ignored.
     */
    public boolean equalsByMainContent(MediaBase media) {
        if (media == null) {
            return false;
        }

        return this.postId.equals(media.getPostId()) &&
                TextUtils.equals(this.mediaName, media.getMediaName()) &&
                this.dateAdded.equals(media.getDateAdded()) &&
                this.artistName.equals(media.getArtistName()) &&
                this.imageLink.equals(media.getImageLink()) &&
                this.imageCoverLink.equals(media.getImageCoverLink());
    }

    /**
     * Passes this item and the context to MediaController.
     */
    public void hitMedia(Context context) {
        MediaController.hitMedia(this, context);
    }

    /**
     * Compares by position: the sizes must match and each pair must share a post id, so the same
     * items in another order give false.
     */
    public static boolean equalsByPostId(List<MediaBase> first, List<MediaBase> second) {
        if (first == null || second == null) {
            return false;
        }

        if (first.size() != second.size()) {
            return false;
        }

        for (int i = 0; i < first.size(); ++i) {
            if (!first.get(i).equalsByPostId(second.get(i))) {
                return false;
            }
        }

        return true;
    }

    public static boolean equalsByMainContent(List<MediaBase> first, List<MediaBase> second) {
        if (first == null || second == null) {
            return false;
        }

        if (first.size() != second.size()) {
            return false;
        }

        for (int i = 0; i < first.size(); ++i) {
            if (!first.get(i).equalsByMainContent(second.get(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Ignores order: the sizes must match and each item in first must have a post-id match
     * somewhere in second. Duplicates are not counted, so ids [1,1,2] against [1,2,2] give true.
     */
    public static boolean containEachOtherByPostId(List<MediaBase> first, List<MediaBase> second) {
        if (first == null || second == null) {
            return false;
        }

        if (first.size() != second.size()) {
            return false;
        }

        for (int i = 0; i < first.size(); ++i) {
            boolean foundAndEqualted = false;
            for (int j = 0; j < second.size(); ++j) {
                if (first.get(i).equalsByPostId(second.get(j))) {
                    foundAndEqualted = true;
                    break;
                }
            }

            if (!foundAndEqualted) {
                return false;
            }
        }

        return true;
    }

    /**
     * Only a case-insensitive "VIDEO" counts; null and empty give false.
     */
    public static boolean isVideoMediaCategoried(String category) {
        if (category == null || category.isEmpty() || !category.equalsIgnoreCase("VIDEO")) {
            return false;
        }

        return true;
    }

    /**
     * A base item is never local and never has all qualities available; these three checks return
     * false at this level.
     */
    public boolean isLocal() {
        return false;
    }

    public boolean areAllQualitiesAvailable() {
        return false;
    }

    public boolean areAllQualitiesAvailableOffline(Context context) {
        return false;
    }

    /**
     * Copies every field by reference, the transient chart data included; a null input leaves this
     * item untouched. Unlike setArtistName, a null artist name is copied as is.
     */
    public void importData(MediaBase inputMedia) {
        if (inputMedia == null) {
            return;
        }

        this.postId = inputMedia.postId;
        this.termId = inputMedia.termId;
        this.artistId = inputMedia.artistId;
        this.dateAdded = inputMedia.dateAdded;
        this.downloadLink = inputMedia.downloadLink;
        this.imageLink = inputMedia.imageLink;
        this.imageCoverLink = inputMedia.imageCoverLink;
        this.artistName = inputMedia.artistName;
        this.mediaName = inputMedia.mediaName;
        this.category = inputMedia.category;
        this.playsCount = inputMedia.playsCount;
        this.shareUrl = inputMedia.shareUrl;
        this.chartInfo = inputMedia.chartInfo;
        this.chartHistory = inputMedia.chartHistory;
    }

    /**
     * Builds a new Artist from the stored id and the HTML-decoded artist name.
     */
    public Artist generateArtist() {
        return new Artist(getArtistId(), getArtistName());
    }
}
