/*
 * Turns JSON strings from the charts API into chart model objects: weekly song, video and artist
 * charts, an artist's chart summary and a timeline of golden entries. Each public method parses
 * the string with NVJsonObject, copies scalar fields with defaults for missing keys, and hands
 * nested item arrays to the shared ApiDeserializer instance for song, video or artist conversion.
 * Every method except dArtistChartSummary catches any exception, prints its stack trace and
 * returns null. The timeline parser calls the private dGolden once per array element. Callers
 * reach the class only through the companion's single instance.
 */
package com.raldebex.app.api.deserializer.charts

import com.raldebex.app.api.deserializer.ApiDeserializer
import com.raldebex.app.json.NVJsonObject
import com.raldebex.app.objects.charts.ArtistChartSummary
import com.raldebex.app.objects.charts.ArtistsChart
import com.raldebex.app.objects.charts.SongsChart
import com.raldebex.app.objects.charts.VideosChart
import com.raldebex.app.objects.charts.golden.ChartGolden
import com.raldebex.app.objects.charts.golden.ChartGoldenTimeline

/**
 * The private constructor means the only instance is the one the companion object creates.
 */
class ApiChartsDeserializer private constructor() {
    fun dSongsChart(jsonString: String): SongsChart? {
        return try {
            val songsChart = SongsChart()
            val root = NVJsonObject(jsonString)
            // Missing current, previous or next ids become -1, which callers can test for. Missing
            // dates stay null.
            songsChart.currentId = root["current"]?.intValue ?: -1
            songsChart.previousId = root["prev"]?.intValue ?: -1
            songsChart.nextId = root["next"]?.intValue ?: -1
            songsChart.startDate = root["start_at"]?.stringValue
            songsChart.endDate = root["end_at"]?.stringValue
            val items = root["items"]
            // When "items" is absent or not an array, items keeps whatever the new SongsChart
            // starts with, and the chart is still returned.
            if (items != null) {
                val jsonArray = items.array
                if (jsonArray != null) {
                    songsChart.items =
                        ApiDeserializer.Companion.instance.dSongMediaList(jsonArray, ApiDeserializer.MediaBaseImageType.IMAGE_IMAGE_MAIN)
                }
            }
            songsChart
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    /**
     * Follows the same steps and defaults as dSongsChart, but converts the items as video media.
     */
    fun dVideosChart(jsonString: String): VideosChart? {
        return try {
            val videosChart = VideosChart()
            val root = NVJsonObject(jsonString)
            videosChart.currentId = root["current"]?.intValue ?: -1
            videosChart.previousId = root["prev"]?.intValue ?: -1
            videosChart.nextId = root["next"]?.intValue ?: -1
            videosChart.startDate = root["start_at"]?.stringValue
            videosChart.endDate = root["end_at"]?.stringValue
            val items = root["items"]
            if (items != null) {
                val jsonArray = items.array
                if (jsonArray != null) {
                    videosChart.items = ApiDeserializer.Companion.instance.dVideoMediaList(jsonArray, ApiDeserializer.MediaBaseImageType.IMAGE_IMAGE_MAIN)
                }
            }
            videosChart
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    /**
     * Follows the same steps as dSongsChart, but converts the items with the compact artist
     * converter, which takes no image type.
     */
    fun dArtistsChart(jsonString: String): ArtistsChart? {
        return try {
            val artistsChart = ArtistsChart()
            val root = NVJsonObject(jsonString)
            artistsChart.currentId = root["current"]?.intValue ?: -1
            artistsChart.previousId = root["prev"]?.intValue ?: -1
            artistsChart.nextId = root["next"]?.intValue ?: -1
            artistsChart.startDate = root["start_at"]?.stringValue
            artistsChart.endDate = root["end_at"]?.stringValue
            val items = root["items"]
            if (items != null) {
                val jsonArray = items.array
                if (jsonArray != null) {
                    artistsChart.items = ApiDeserializer.Companion.instance.dArtistCompactList(jsonArray)
                }
            }
            artistsChart
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    /**
     * Has no try/catch, so a parse or conversion exception reaches the caller. Missing counts
     * default to 0 here, not -1.
     */
    fun dArtistChartSummary(jsonString: String): ArtistChartSummary {
        val chart = ArtistChartSummary()
        val root = NVJsonObject(jsonString)
        chart.position = root["position"]?.intValue ?: 0
        chart.peakPosition = root["peak_position"]?.intValue ?: 0
        chart.goldenHitsCount = root["golden_hits"]?.intValue ?: 0
        val goldenItems = root["golden_hits_items"]
        // Each hits count is read separately from its item list, so a count and the length of its
        // list can differ.
        if (goldenItems != null) {
            val jsonArray = goldenItems.array
            if (jsonArray != null) {
                chart.goldenHitsSongMediaList =
                    ApiDeserializer.Companion.instance.dSongMediaList(jsonArray, ApiDeserializer.MediaBaseImageType.IMAGE_IMAGE_MAIN)
            }
        }
        chart.silverHitsCount = root["silver_hits"]?.intValue ?: 0
        val silverItems = root["silver_hits_items"]
        if (silverItems != null) {
            val jsonArray = silverItems.array
            if (jsonArray != null) {
                chart.silverHitsSongMediaList =
                    ApiDeserializer.Companion.instance.dSongMediaList(jsonArray, ApiDeserializer.MediaBaseImageType.IMAGE_IMAGE_MAIN)
            }
        }
        chart.topArtistCount = root["top_artist"]?.intValue ?: 0
        val topArtistWeeks = root["top_artist_weeks"]
        if (topArtistWeeks != null) {
            val jsonArray = topArtistWeeks.array
            if (jsonArray != null) {
                // Elements whose intValue is null are skipped. With three elements where only the
                // first and third have an intValue, two ids are appended, in array order.
                val num = jsonArray.lenght
                for (i in 0 until num) {
                    val currentID = jsonArray[i]?.intValue
                    if (currentID != null) {
                        // The ids are appended to the list the new summary already holds, not
                        // assigned as a new list.
                        chart.topArtistWeeksId.add(currentID)
                    }
                }
            }
        }
        // Reads the same way as the top-artist weeks above, but from the top_50 keys.
        chart.top50ArtistsCount = root["top_50_artist"]?.intValue ?: 0
        val top50ArtistsWeeks = root["top_50_artist_weeks"]
        if (top50ArtistsWeeks != null) {
            val jsonArray = top50ArtistsWeeks.array
            if (jsonArray != null) {
                val num = jsonArray.lenght
                for (i in 0 until num) {
                    val currentID = jsonArray[i]?.intValue
                    if (currentID != null) {
                        chart.top50ArtistsWeeksId.add(currentID)
                    }
                }
            }
        }
        return chart
    }

    fun dGoldenTimeline(jsonString: String): ChartGoldenTimeline? {
        return try {
            val timeline = ChartGoldenTimeline()
            val root = NVJsonObject(jsonString)
            // Expects the top level to be a JSON array. Any other shape returns null from the
            // whole method, not an empty timeline.
            val jsonArray = root.array ?: return null
            val num = jsonArray.lenght
            for (i in 0 until num) {
                // Elements that dGolden rejects are dropped, so the timeline can hold fewer
                // entries than the array has.
                val golden = dGolden(jsonArray[i])
                if (golden != null) {
                    timeline.goldenList.add(golden)
                }
            }
            timeline
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    /**
     * Returns an entry only when it has an "id" with an intValue and a "best" object. For example,
     * an element with id 5 but no "best" key gives null. Dates stay optional.
     */
    private fun dGolden(jsonObject: NVJsonObject?): ChartGolden? {
        return if (jsonObject == null) {
            null
        } else try {
            val golden = ChartGolden()
            val idObject = jsonObject["id"]
            if (idObject != null) {
                val currentID = idObject.intValue
                if (currentID != null) {
                    golden.id = currentID
                    golden.startDate = jsonObject["start_at"]?.stringValue
                    golden.endDate = jsonObject["end_at"]?.stringValue
                    val bestObject = jsonObject["best"]
                    if (bestObject != null) {
                        // The return inside the try leaves dGolden directly. Every path that does
                        // not reach it falls through to the null below.
                        golden.bestMedia = ApiDeserializer.Companion.instance.dSongMedia(bestObject, ApiDeserializer.MediaBaseImageType.IMAGE_IMAGE_MAIN)
                        return golden
                    }
                }
            }
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        @JvmStatic
        val instance: ApiChartsDeserializer = ApiChartsDeserializer()
    }
}
