/*
 * Maps one song entry of a chart JSON response through Gson, binding snake_case keys such as
 * "post_id" and "high_quality" to fields. generateSongMedia converts the entry into an app
 * SongMedia. The ranking numbers and the is_new flag become a SingleChartInfo, and the links,
 * names, ids, category, play count and date are copied across. Setters return this for chaining,
 * and the conversion reads the fields at call time, so values changed by setters apply to later
 * conversions.
 */
package com.raldebex.app.api.objects.charts;

import com.google.gson.annotations.SerializedName;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.charts.SingleChartInfo;

@Deprecated
public class ApiSongMediaChart {

    @SerializedName("post_id")
    private String postId;

    /**
     * The date is kept as the raw JSON string and handed to SongMedia unparsed.
     */
    @SerializedName("date_added")
    private String dateAdded;

    @SerializedName("download")
    private String downloadLink;

    /**
     * The low_quality and high_quality links are passed to SongMedia through setLQLink and
     * setHQLink.
     */
    @SerializedName("low_quality")
    private String lqLink;

    @SerializedName("high_quality")
    private String hqLink;

    @SerializedName("artist_name")
    private String artistName;

    @SerializedName("song_name")
    private String songName;

    @SerializedName("artist_id")
    private String artistId;

    @SerializedName("category")
    private String category;

    /**
     * The play count is a String exactly as sent and goes to SongMedia without number parsing, so
     * no format check happens here.
     */
    @SerializedName("plays")
    private String playsCount;

    @SerializedName("position")
    private int position;

    @SerializedName("last_position")
    private int lastPosition;

    @SerializedName("peak_position")
    private int peakPosition;

    @SerializedName("last_peak_position")
    private int lastPeakPosition;

    @SerializedName("weeks_on_chart")
    private int weeksOnChartCount;

    /**
     * isNew stays false when the key is absent, and generateSongMedia copies it into the chart
     * info through setNew.
     */
    @SerializedName("is_new")
    private boolean isNew;

    /**
     * "image" is the cover link and "image_main" the main link, and generateSongMedia forwards
     * both.
     */
    @SerializedName("image")
    private String imageCoverLink;

    @SerializedName("image_main")
    private String imageLink;

    /**
     * Creates a new SongMedia on every call. The chart info is built first so that it can be
     * attached within the same setter chain.
     */
    public SongMedia generateSongMedia() {

        SingleChartInfo chartInfo = new SingleChartInfo()
                .setPosition(position)
                .setPeakPosition(peakPosition)
                .setLastPosition(lastPosition)
                .setLastPeakPosition(lastPeakPosition)
                .setWeeksOnChartCount(weeksOnChartCount)
                .setNew(isNew);

        // The cast narrows the chain's declared return type back to SongMedia. If the final setter
        // returned an object of another class, it would throw ClassCastException at runtime.
        return (SongMedia) new SongMedia()
                .setLQLink(lqLink)
                .setHQLink(hqLink)
                .setChartInfo(chartInfo)
                .setArtistId(artistId)
                .setPlaysCount(playsCount)
                .setCategory(category)
                .setImageCoverLink(imageCoverLink)
                .setImageLink(imageLink)
                .setMediaName(songName)
                .setArtistName(artistName)
                .setDownloadLink(downloadLink)
                .setDateAdded(dateAdded)
                .setPostId(postId);
    }

    public String getPostId() {
        return postId;
    }

    public ApiSongMediaChart setPostId(String postId) {
        this.postId = postId;
        return this;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public ApiSongMediaChart setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
        return this;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public ApiSongMediaChart setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
        return this;
    }

    public String getArtistName() {
        return artistName;
    }

    public ApiSongMediaChart setArtistName(String artistName) {
        this.artistName = artistName;
        return this;
    }

    public String getSongName() {
        return songName;
    }

    public ApiSongMediaChart setSongName(String songName) {
        this.songName = songName;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public ApiSongMediaChart setCategory(String category) {
        this.category = category;
        return this;
    }

    public String getPlaysCount() {
        return playsCount;
    }

    public ApiSongMediaChart setPlaysCount(String playsCount) {
        this.playsCount = playsCount;
        return this;
    }

    public String getLqLink() {
        return lqLink;
    }

    public ApiSongMediaChart setLqLink(String lqLink) {
        this.lqLink = lqLink;
        return this;
    }

    public String getHqLink() {
        return hqLink;
    }

    public ApiSongMediaChart setHqLink(String hqLink) {
        this.hqLink = hqLink;
        return this;
    }

    public String getArtistId() {
        return artistId;
    }

    public ApiSongMediaChart setArtistId(String artistId) {
        this.artistId = artistId;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public ApiSongMediaChart setPosition(int position) {
        this.position = position;
        return this;
    }

    public int getPeakPosition() {
        return peakPosition;
    }

    public ApiSongMediaChart setPeakPosition(int peakPosition) {
        this.peakPosition = peakPosition;
        return this;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public ApiSongMediaChart setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
        return this;
    }

    public int getLastPeakPosition() {
        return lastPeakPosition;
    }

    public ApiSongMediaChart setLastPeakPosition(int lastPeakPosition) {
        this.lastPeakPosition = lastPeakPosition;
        return this;
    }

    public int getWeeksOnChartCount() {
        return weeksOnChartCount;
    }

    public ApiSongMediaChart setWeeksOnChartCount(int weeksOnChartCount) {
        this.weeksOnChartCount = weeksOnChartCount;
        return this;
    }

    public boolean isNew() {
        return isNew;
    }

    /**
     * The setter is named setNew so that it pairs with the boolean getter isNew and the JSON key
     * is_new.
     */
    public ApiSongMediaChart setNew(boolean aNew) {
        isNew = aNew;
        return this;
    }

    public String getImageCoverLink() {
        return imageCoverLink;
    }

    public ApiSongMediaChart setImageCoverLink(String imageCoverLink) {
        this.imageCoverLink = imageCoverLink;
        return this;
    }

    public String getImageLink() {
        return imageLink;
    }

    public ApiSongMediaChart setImageLink(String imageLink) {
        this.imageLink = imageLink;
        return this;
    }
}
