/*
 * Maps one artist entry of a chart JSON response through Gson, binding keys such as "position" and
 * "weeks_on_chart" to fields by their annotations. generateArtist turns the parsed entry into an
 * app Artist that carries a SingleChartInfo built from the five ranking numbers. Every setter
 * returns this, so values can be set in a chain before conversion.
 */
package com.raldebex.app.api.objects.charts;

import com.google.gson.annotations.SerializedName;
import com.raldebex.app.objects.Artist;
import com.raldebex.app.objects.charts.SingleChartInfo;

@Deprecated
public class ApiArtistMediaGroupChart {

    /**
     * The entry's id comes from the key "id", while the song chart entry reads its id from
     * "post_id".
     */
    @SerializedName("id")
    private String postId;

    /**
     * The "image" link is kept only here, because generateArtist passes the "main_image" link to
     * the Artist instead.
     */
    @SerializedName("image")
    private String imageSmallLink;

    @SerializedName("main_image")
    private String imageLargeLink;

    @SerializedName("name")
    private String name;

    /**
     * slug can be read and set, but generateArtist does not copy it onto the Artist.
     */
    @SerializedName("slug")
    private String slug;

    /**
     * The ranking ints stay 0 when their keys are absent from the JSON, and generateArtist passes
     * that 0 on unchanged.
     */
    @SerializedName("position")
    private int position;

    @SerializedName("peak_position")
    private int peakPosition;

    @SerializedName("last_position")
    private int lastPosition;

    @SerializedName("last_peak_position")
    private int lastPeakPosition;

    @SerializedName("weeks_on_chart")
    private int weeksOnChartCount;

    /**
     * Creates a new Artist on every call from the current field values, so setter changes made
     * earlier are reflected. Position, peak, last position, last peak and weeks on chart go into a
     * new SingleChartInfo. Name, large image link and post id go onto the Artist.
     */
    public Artist generateArtist() {

        SingleChartInfo chartInfo = new SingleChartInfo()
                .setPosition(position)
                .setPeakPosition(peakPosition)
                .setLastPosition(lastPosition)
                .setLastPeakPosition(lastPeakPosition)
                .setWeeksOnChartCount(weeksOnChartCount);

        return new Artist()
                .setChartInfo(chartInfo)
                .setName(name)
                .setImageLink(imageLargeLink)
                .setPostId(postId);
    }

    public String getPostId() {
        return postId;
    }

    public ApiArtistMediaGroupChart setPostId(String postId) {
        this.postId = postId;
        return this;
    }

    public String getImageSmallLink() {
        return imageSmallLink;
    }

    public ApiArtistMediaGroupChart setImageSmallLink(String imageSmallLink) {
        this.imageSmallLink = imageSmallLink;
        return this;
    }

    public String getImageLargeLink() {
        return imageLargeLink;
    }

    public ApiArtistMediaGroupChart setImageLargeLink(String imageLargeLink) {
        this.imageLargeLink = imageLargeLink;
        return this;
    }

    public String getName() {
        return name;
    }

    public ApiArtistMediaGroupChart setName(String name) {
        this.name = name;
        return this;
    }

    public String getSlug() {
        return slug;
    }

    public ApiArtistMediaGroupChart setSlug(String slug) {
        this.slug = slug;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public ApiArtistMediaGroupChart setPosition(int position) {
        this.position = position;
        return this;
    }

    public int getPeakPosition() {
        return peakPosition;
    }

    public ApiArtistMediaGroupChart setPeakPosition(int peakPosition) {
        this.peakPosition = peakPosition;
        return this;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public ApiArtistMediaGroupChart setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
        return this;
    }

    public int getLastPeakPosition() {
        return lastPeakPosition;
    }

    public ApiArtistMediaGroupChart setLastPeakPosition(int lastPeakPosition) {
        this.lastPeakPosition = lastPeakPosition;
        return this;
    }

    public int getWeeksOnChartCount() {
        return weeksOnChartCount;
    }

    public ApiArtistMediaGroupChart setWeeksOnChartCount(int weeksOnChartCount) {
        this.weeksOnChartCount = weeksOnChartCount;
        return this;
    }
}
