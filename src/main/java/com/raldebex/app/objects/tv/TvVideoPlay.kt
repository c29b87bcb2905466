/*
 * Models one scheduled TV play read from JSON through Gson, keeping its start and stop as GMT text
 * and deriving zoned times from them lazily. The device-zone times feed the display strings, the
 * now-playing check and the static prepare step, which drops finished plays and flags the first
 * play of each day. Several equality helpers compare different subsets of fields.
 */
package com.raldebex.app.objects.tv

import com.google.gson.annotations.SerializedName
import com.raldebex.app.raw_data.json.interfaces.IJSONable
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.TextStyle
import java.time.temporal.ChronoField

class TvVideoPlay : IJSONable
{
    // The alternate names let the short JSON keys fill the same property.
    @SerializedName(value = "artist_name", alternate = ["an"])
    var artistName: String? = null

    @SerializedName(value = "artist", alternate = ["ac"])
    val artistCompact: TvCompactArtist? = null

    @SerializedName(value = "is_custom_tagged", alternate = ["ct"])
    var isCustomTagged: Boolean = false

    @SerializedName(value = "title", alternate = ["t"])
    val title: String? = null

    @SerializedName(value = "description", alternate = ["d"])
    var description: String? = null

    @SerializedName(value = "img_fallback")
    var imageLinkFallback: String? = null

    @SerializedName(value = "media_name", alternate = ["m"])
    var mediaName: String? = null

    @SerializedName(value = "compact_media_list", alternate = ["cml"])
    val compactMediaList: MutableList<TvCompactMedia> = mutableListOf()

    @SerializedName("start_gmt")
    var startDateTimeGmtIsoString: String? = null
    // The delegate is transient so Gson skips it. Parsing runs on first access and throws if the
    // string is null or not a date, a space, then a time. The result is cached, so later changes
    // to the string are not picked up.
    @delegate:Transient
    val startZonedDateTimeGmt: ZonedDateTime by lazy {
        LocalDateTime.parse(startDateTimeGmtIsoString!!, DEFAULT_DATE_TIME_FORMATTER).atZone(ZONE_ID_GMT)
    }
    @delegate:Transient
    val startZonedDateTimeSystem: ZonedDateTime by lazy {
        // Uses the device's default zone at first access and keeps that result.
        startZonedDateTimeGmt.withZoneSameInstant(ZoneId.systemDefault())
    }
    @delegate:Transient
    val startSystemZonedDateDisplayString: String by lazy {
        // Gives the day name, short month and two-digit day, with text in the default locale.
        val dateTimeFormatter = DateTimeFormatterBuilder()
            .appendText(ChronoField.DAY_OF_WEEK).appendLiteral(", ")
            .appendText(ChronoField.MONTH_OF_YEAR, TextStyle.SHORT).appendLiteral(" ")
            .appendPattern("dd").toFormatter()
        startZonedDateTimeSystem.format(dateTimeFormatter)
    }
    @delegate:Transient
    val startSystemZonedTimeDisplayString: String by lazy {
        // Gives a 24-hour time such as 18:05.
        val dateTimeFormatter = DateTimeFormatterBuilder()
            .appendPattern("HH").appendLiteral(":")
            .appendPattern("mm").toFormatter()
        startZonedDateTimeSystem.format(dateTimeFormatter)
    }

    @SerializedName("stop_gmt")
    var stopDateTimeGmtIsoString: String? = null
    @delegate:Transient
    val stopZonedDateTimeGmt: ZonedDateTime by lazy {
        LocalDateTime.parse(stopDateTimeGmtIsoString!!, DEFAULT_DATE_TIME_FORMATTER).atZone(ZONE_ID_GMT)
    }
    @delegate:Transient
    val stopZonedDateTimeSystem: ZonedDateTime by lazy {
        stopZonedDateTimeGmt.withZoneSameInstant(ZoneId.systemDefault())
    }

    // Only prepare sets this flag.
    @Transient
    internal var isFirstScheduleOfDay = false
    internal val isNowPlaying: Boolean
        get()
        {
            val now = ZonedDateTime.now()
            // Both comparisons are strict, so a play starting exactly now does not count as
            // playing.
            return startZonedDateTimeSystem.isBefore(now) && stopZonedDateTimeSystem.isAfter(now)
        }
    val displayableMediaName: String?
        get() = if (isCustomTagged) "" else mediaName
    val displayableArtistName: String?
        get() = if (isCustomTagged) title else artistName
    val displayableDescription: String?
        get() = description
    val imageLinkSomehow: String?
        get()
        {
            // Uses the first media image, then the artist image, then the fallback link.
            return compactMediaList.firstOrNull()?.imageLink ?: artistCompact?.imageLink ?: imageLinkFallback
        }


    companion object
    {
        private val DEFAULT_DATE_TIME_FORMATTER = DateTimeFormatterBuilder()
            .parseCaseInsensitive().append(DateTimeFormatter.ISO_LOCAL_DATE).appendLiteral(" ")
            .append(DateTimeFormatter.ISO_LOCAL_TIME).toFormatter()
        private val ZONE_ID_GMT = ZoneId.of("GMT")

        // Optionally drops finished plays, then flags the first play of each day
        @JvmStatic
        fun prepare(videoPlayList: MutableList<TvVideoPlay>, trimPasts: Boolean = true)
        {
            if (trimPasts)
            {
                val now = ZonedDateTime.now()
                // A play whose stop equals now is kept. This step forces every play's lazy times
                // to parse.
                videoPlayList.removeIf { it.stopZonedDateTimeSystem.isBefore(now) }
            }

            // Clearing first means a repeated call leaves no stale flags.
            videoPlayList.forEach { it.isFirstScheduleOfDay = false }
            // groupBy keeps list order inside each group, so the flag marks the earliest play only
            // if the list is already sorted by start. Grouping uses day of year alone, so days a
            // year apart share one group.
            videoPlayList.groupBy { it.startZonedDateTimeSystem.dayOfYear }.forEach()
            { group ->
                group.value.firstOrNull()?.let { firstVideo ->
                    firstVideo.isFirstScheduleOfDay = true
                }
            }
        }
    }

    @delegate:Transient
    val isForTodaySystem: Boolean by lazy { startZonedDateTimeSystem.dayOfYear == ZonedDateTime.now().dayOfYear }

    @Deprecated(
        "Deprecated due to the lack of title & description properties",
        ReplaceWith("equalsByStaticContent"),
        DeprecationLevel.WARNING
    )
    fun equalsByArtistMediaName(videoPlay: TvVideoPlay?): Boolean
    {
        return (videoPlay != null) && (artistName == videoPlay.artistName) && (mediaName == videoPlay.mediaName)
    }

    // Ignores start and stop, so repeats of the same show at different times match.
    fun equalsByStaticContent(videoPlay: TvVideoPlay?): Boolean
    {
        return (videoPlay != null) && (artistName == videoPlay.artistName) && (mediaName == videoPlay.mediaName) && (title == videoPlay.title) && (description == videoPlay.description)
    }

    fun equalsByContent(videoPlay: TvVideoPlay?): Boolean
    {
        // Adds the raw GMT time strings to the static-content comparison.
        return (videoPlay != null) && (artistName == videoPlay.artistName) && (mediaName == videoPlay.mediaName) && (title == videoPlay.title) && (description == videoPlay.description) && (startDateTimeGmtIsoString == videoPlay.startDateTimeGmtIsoString) && (stopDateTimeGmtIsoString == videoPlay.stopDateTimeGmtIsoString)
    }

    // Compares artist name, media name and the raw time strings. Title and description are not
    // compared.
    override fun equals(other: Any?): Boolean
    {
        if ((other != null) && (other is TvVideoPlay))
        {
            if (this === other) return true
            return artistName == other.artistName
                    && mediaName == other.mediaName
                    && startDateTimeGmtIsoString == other.startDateTimeGmtIsoString
                    && stopDateTimeGmtIsoString == other.stopDateTimeGmtIsoString
        } else
        {
            return false
        }
    }
}
