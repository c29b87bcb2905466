/*
 * Turns a ZonedDateTime into ICU natural relative text when it lies within a limit of now, and
 * otherwise formats it with a given DateTimeFormatter.
 */
package com.raldebex.app.humanize;

import humanize.ICUHumanize;

import java.time.Duration;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

public class NVHumanizeHelper {
    public static String humanizeZonedDateTime(ZonedDateTime zonedDateTime) {
        // Whole seconds times 1000 give Date its milliseconds, so any sub-second part is dropped.
        return ICUHumanize.naturalTime(new Date(zonedDateTime.toEpochSecond() * 1000));
    }

    public static String humanizeZonedDateTimeAuto(ZonedDateTime zonedDateTime, DateTimeFormatter onNotHumanize, Duration humanizeDurationLimit) {
        // abs counts past and future alike; with a one-day limit, three hours ago is humanized,
        // while exactly one day goes to the formatter.
        if (Math.abs((ZonedDateTime.now().toEpochSecond() - zonedDateTime.toEpochSecond())) < humanizeDurationLimit.getSeconds())
            return humanizeZonedDateTime(zonedDateTime);
        return onNotHumanize.format(zonedDateTime);
    }
}
