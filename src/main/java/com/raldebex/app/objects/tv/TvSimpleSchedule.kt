/*
 * Holds one TV listing whose date and time arrive as GMT ISO strings and are parsed lazily into a
 * system-zone ZonedDateTime, from which the display strings and today checks derive. The two
 * mutable flags are set only by setFirstScheduleOfDays, which takes the whole list, clears both
 * flags and then recomputes them against the current clock.
 */
package com.raldebex.app.objects.tv

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.TextStyle
import java.time.temporal.ChronoField
import java.util.stream.Collectors

data class TvSimpleSchedule internal constructor(
        internal val dateGMTString: String,
        internal val timeGMTString: String,
        internal val title: String,
        internal val description: String
) {
    companion object {
        internal fun setFirstScheduleOfDays(schedules: List<TvSimpleSchedule>) {
            schedules.forEach {
                it.isFirstScheduleOfDay = false
                it.isNowPlaying = false
            }
            // Groups by local day-of-year, and the grouping keeps list order within each day, so
            // the first item in list order is flagged; this is the earliest one only if the input
            // is sorted by time.
            schedules
                    .stream()
                    .collect(Collectors.groupingBy { it.zonedDateTime.dayOfYear })
                    .forEach { (_, daySchedules) ->
                        daySchedules.firstOrNull()?.isFirstScheduleOfDay = true
                    }
            // The schedule right before today's first upcoming one is the one playing now
            val todaySchedules = schedules.filter { it.isForTodayZoned }
            todaySchedules
                    .forEachIndexed { index, schedule ->
                        if (schedule.zonedDateTime.isAfter(ZonedDateTime.now())) {
                            if (index > 0) {
                                todaySchedules[index - 1].isNowPlaying = true
                            }
                            return
                        }
                    }
            // This line is reached only when none of today's schedules is still upcoming, so the
            // last one is treated as playing. Nothing is marked when no schedule falls on today.
            todaySchedules.lastOrNull()?.isNowPlaying = true
        }
    }

    private val localDate: LocalDate by lazy {
        LocalDate.parse(dateGMTString, DateTimeFormatter.ISO_DATE)
    }

    private val localTime: LocalTime by lazy {
        LocalTime.parse(timeGMTString, DateTimeFormatter.ISO_TIME)
    }

    private val localDateTime: LocalDateTime by lazy {
        LocalDateTime.of(localDate, localTime)
    }

    /**
     * The GMT time converted to the system zone can change the day: 22:30 GMT in a zone two hours
     * ahead becomes 00:30 the next day, which moves it to another day group.
     */
    internal val zonedDateTime: ZonedDateTime by lazy {
        ZonedDateTime
                .of(localDateTime, ZoneId.of("GMT"))
                .withZoneSameInstant(ZoneId.systemDefault())
    }

    internal val zonedTimeString: String by lazy {
        zonedDateTime.format(
                DateTimeFormatterBuilder()
                        .appendPattern("HH")
                        .appendLiteral(":")
                        .appendPattern("mm")
                        .toFormatter()
        )
    }

    internal val zonedDateString: String by lazy {
        zonedDateTime.format(
                DateTimeFormatterBuilder()
                        .appendText(ChronoField.DAY_OF_WEEK)
                        .appendLiteral(", ")
                        .appendText(ChronoField.MONTH_OF_YEAR, TextStyle.SHORT)
                        .appendLiteral(" ")
                        .appendPattern("dd")
                        .toFormatter()
        )
    }

    internal val isForTodayZoned: Boolean
        get() = zonedDateTime.dayOfYear == ZonedDateTime.now().dayOfYear

    internal var isFirstScheduleOfDay: Boolean = false
    internal var isNowPlaying: Boolean = false

    fun equalsByContent(schedule: TvSimpleSchedule?): Boolean {
        if (schedule == null) return false
        return title == schedule.title &&
               timeGMTString == schedule.timeGMTString &&
               dateGMTString == schedule.dateGMTString &&
               description == schedule.description
    }
}
