package ir.dranenix.timing_support;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A duration kept as hours, minutes, seconds and milliseconds.
 * {@link #addTime(TimeCustom)} adds field by field; {@link #reformat()} carries the overflow of each field
 * into the next one (1000 ms to a second, 60 s to a minute, 60 min to an hour).
 */
public class TimeCustom {
    public static final long SECOND_1_MS = 1000L;
    private static final long MINUTE_1_MS = 60 * SECOND_1_MS;
    private static final long HOUR_1_MS = 60 * MINUTE_1_MS;

    private long hours;
    private long minutes;
    private long seconds;
    private long milliseconds;

    public TimeCustom(long milliseconds) {
        this.hours = milliseconds / HOUR_1_MS;
        this.minutes = (milliseconds % HOUR_1_MS) / MINUTE_1_MS;
        this.seconds = (milliseconds % MINUTE_1_MS) / SECOND_1_MS;
        this.milliseconds = milliseconds % SECOND_1_MS;
    }

    /**
     * A duration read as a time of day, e.g. one parsed from "HH:mm:ss" in the default time zone:
     * its wall-clock time since the start of 1970-01-01.
     */
    public TimeCustom(Date date) {
        this(date.getTime() + TimeZone.getDefault().getOffset(date.getTime()));
    }

    public TimeCustom addTime(TimeCustom timeCustom) {
        if (timeCustom == null)
            return this;
        this.hours += timeCustom.hours;
        this.minutes += timeCustom.minutes;
        this.seconds += timeCustom.seconds;
        this.milliseconds += timeCustom.milliseconds;
        return this;
    }

    public TimeCustom reformat() {
        this.seconds += this.milliseconds / SECOND_1_MS;
        this.milliseconds %= SECOND_1_MS;
        this.minutes += this.seconds / 60;
        this.seconds %= 60;
        this.hours += this.minutes / 60;
        this.minutes %= 60;
        return this;
    }

    /**
     * The whole duration in milliseconds.
     */
    public long getMilliseconds() {
        return hours * HOUR_1_MS + minutes * MINUTE_1_MS + seconds * SECOND_1_MS + milliseconds;
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d.%03d", hours, minutes, seconds, milliseconds);
    }
}
