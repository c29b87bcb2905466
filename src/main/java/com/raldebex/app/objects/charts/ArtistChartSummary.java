/*
 * Holds an artist's chart summary: current and peak position, golden and silver hit counts with
 * their song lists, and top-artist and top-50 counts with their week id lists. Instances come from
 * the shared chart deserializer via parseDefault or are filled through chained setters that return
 * this object.
 */
package com.raldebex.app.objects.charts;

import com.raldebex.app.api.deserializer.charts.ApiChartsDeserializer;
import com.raldebex.app.objects.SongMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Each count is stored apart from its list, and nothing here keeps the two in step, so a count
 * need not equal its list's size.
 */
@SuppressWarnings("unused")
public class ArtistChartSummary {

    private int position;
    private int peakPosition;
    private int goldenHitsCount;
    /**
     * The lists start empty so getters return an empty list rather than null until a setter
     * replaces them; the setters keep the caller's list itself, so later changes to it show up
     * here.
     */
    private List<SongMedia> goldenHitsSongMediaList = new ArrayList<>();
    private int silverHitsCount;
    private List<SongMedia> silverHitsSongMediaList = new ArrayList<>();
    private int topArtistCount;
    private List<Integer> topArtistWeeksId = new ArrayList<>();
    private int top50ArtistsCount;
    private List<Integer> top50ArtistsWeeksId = new ArrayList<>();


    /**
     * Parses the JSON text through the singleton instance held by the chart deserializer's
     * companion object.
     */
    public static ArtistChartSummary parseDefault(String artistChartSummaryDataJson) {
        return ApiChartsDeserializer.Companion.getInstance().dArtistChartSummary(artistChartSummaryDataJson);
    }


    public int getPosition() {
        return position;
    }

    public ArtistChartSummary setPosition(int position) {
        this.position = position;
        return this;
    }

    public int getPeakPosition() {
        return peakPosition;
    }

    public ArtistChartSummary setPeakPosition(int peakPosition) {
        this.peakPosition = peakPosition;
        return this;
    }

    public int getGoldenHitsCount() {
        return goldenHitsCount;
    }

    public ArtistChartSummary setGoldenHitsCount(int goldenHitsCount) {
        this.goldenHitsCount = goldenHitsCount;
        return this;
    }

    /**
     * Returns the held list itself, not a copy, so edits by the caller change this summary.
     */
    public List<SongMedia> getGoldenHitsSongMediaList() {
        return goldenHitsSongMediaList;
    }

    public ArtistChartSummary setGoldenHitsSongMediaList(List<SongMedia> goldenHitsSongMediaList) {
        this.goldenHitsSongMediaList = goldenHitsSongMediaList;
        return this;
    }

    public int getSilverHitsCount() {
        return silverHitsCount;
    }

    public ArtistChartSummary setSilverHitsCount(int silverHitsCount) {
        this.silverHitsCount = silverHitsCount;
        return this;
    }

    public List<SongMedia> getSilverHitsSongMediaList() {
        return silverHitsSongMediaList;
    }

    public ArtistChartSummary setSilverHitsSongMediaList(List<SongMedia> silverHitsSongMediaList) {
        this.silverHitsSongMediaList = silverHitsSongMediaList;
        return this;
    }

    public int getTopArtistCount() {
        return topArtistCount;
    }

    public ArtistChartSummary setTopArtistCount(int topArtistCount) {
        this.topArtistCount = topArtistCount;
        return this;
    }

    public List<Integer> getTopArtistWeeksId() {
        return topArtistWeeksId;
    }

    public ArtistChartSummary setTopArtistWeeksId(List<Integer> topArtistWeeksId) {
        this.topArtistWeeksId = topArtistWeeksId;
        return this;
    }

    public int getTop50ArtistsCount() {
        return top50ArtistsCount;
    }

    public ArtistChartSummary setTop50ArtistsCount(int top50ArtistsCount) {
        this.top50ArtistsCount = top50ArtistsCount;
        return this;
    }

    public List<Integer> getTop50ArtistsWeeksId() {
        return top50ArtistsWeeksId;
    }

    public ArtistChartSummary setTop50ArtistsWeeksId(List<Integer> top50ArtistsWeeksId) {
        this.top50ArtistsWeeksId = top50ArtistsWeeksId;
        return this;
    }


}
