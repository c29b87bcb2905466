/*
 * Describes one scheduled alert: a request code, the original event time and the earlier time the
 * alert should fire. The ZonedDateTime fields are transient, so only their ISO zoned strings are
 * serialized. Each setter writes both forms, and each getter re-parses its string lazily after
 * deserialization. The gap between the two times is kept in whole seconds, and callers convert to
 * and from milliseconds.
 */
package com.raldebex.app.alarm;

import com.raldebex.app.raw_data.json.interfaces.IJSONable;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public class NVAlert implements IJSONable {

    /**
     * Stays -1 until set; AlarmTvNotification supplies a random int.
     */
    private int requestCode = -1;
    private transient ZonedDateTime triggerZonedDateTime = null, originalZonedDataTime = null;
    private String triggerZonedDateTimeString = null, originalZonedDateTimeString = null;

    public NVAlert() {}
    public NVAlert(int requestCode, ZonedDateTime originalZonedDataTime, ZonedDateTime triggerZonedDateTime) {
        setRequestCode(requestCode);
        setTriggerZonedDateTime(triggerZonedDateTime);
        setOriginalZonedDataTime(originalZonedDataTime);
    }
    public NVAlert(int requestCode, ZonedDateTime originalZonedDataTime, long beforeStartDurationMs) {
        // Milliseconds are truncated to whole seconds: 90500 ms puts the trigger 90 s before the
        // original time.
        this(requestCode, originalZonedDataTime, originalZonedDataTime.minusSeconds(beforeStartDurationMs/1000));
    }
    public NVAlert updateBeforeStartDurationMs(long beforeStartDurationMs) {
        // Needs the original time to be present or parseable; the trigger is recomputed from it.
        setTriggerZonedDateTime(getOriginalZonedDataTime().minusSeconds(beforeStartDurationMs/1000));
        return this;
    }
    public long calculateGetBeforeStartDurationMs() {
        if(getTriggerZonedDateTime() == null || getOriginalZonedDataTime() == null)
            return 0;
        // Takes the absolute difference, so a trigger after the original time still gives a
        // positive value; 90 s apart gives 90000.
        return Math.abs(getOriginalZonedDataTime().toEpochSecond() - getTriggerZonedDateTime().toEpochSecond()) * 1000;
    }

    public boolean equalsByContent(NVAlert other) {
        if(other == null)
            return false;
        // ZonedDateTime.equals also compares the zone, so the same instant in different zones does
        // not match.
        return this.requestCode == other.getRequestCode() &&
                this.getTriggerZonedDateTime().equals(other.getTriggerZonedDateTime()) &&
                this.getOriginalZonedDataTime().equals(other.getOriginalZonedDataTime());
    }

    public long getTriggerEpochTimeMs() {
        try {
            // Sub-second precision is dropped. -1 marks a missing or unparseable trigger, which
            // the time filters in AlarmTvNotification treat as already past.
            return getTriggerZonedDateTime() == null ? -1 : getTriggerZonedDateTime().toEpochSecond() * 1000;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int getRequestCode() {
        return requestCode;
    }

    public NVAlert setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public ZonedDateTime getTriggerZonedDateTime() {
        if(triggerZonedDateTime == null) {
            try {
                // On a null or malformed string the exception is caught and null is returned, and
                // parsing is tried again on the next call.
                triggerZonedDateTime = ZonedDateTime.parse(getTriggerZonedDateTimeString(), DateTimeFormatter.ISO_ZONED_DATE_TIME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return triggerZonedDateTime;
    }

    public NVAlert setTriggerZonedDateTime(ZonedDateTime triggerZonedDateTime) {
        this.triggerZonedDateTime = triggerZonedDateTime;
        try {
            // A null argument makes format throw. The catch leaves the previous string in place
            // while the object field becomes null.
            setTriggerZonedDateTimeString(triggerZonedDateTime.format(DateTimeFormatter.ISO_ZONED_DATE_TIME));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public ZonedDateTime getOriginalZonedDataTime() {
        if(originalZonedDataTime == null) {
            try {
                originalZonedDataTime = ZonedDateTime.parse(originalZonedDateTimeString, DateTimeFormatter.ISO_ZONED_DATE_TIME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return originalZonedDataTime;
    }

    public NVAlert setOriginalZonedDataTime(ZonedDateTime originalZonedDataTime) {
        this.originalZonedDataTime = originalZonedDataTime;
        try {
            setOriginalZonedDateTimeString(originalZonedDataTime.format(DateTimeFormatter.ISO_ZONED_DATE_TIME));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public String getTriggerZonedDateTimeString() {
        return triggerZonedDateTimeString;
    }

    public NVAlert setTriggerZonedDateTimeString(String triggerZonedDateTimeString) {
        this.triggerZonedDateTimeString = triggerZonedDateTimeString;
        return this;
    }

    public String getOriginalZonedDateTimeString() {
        return originalZonedDateTimeString;
    }

    public NVAlert setOriginalZonedDateTimeString(String originalZonedDateTimeString) {
        this.originalZonedDateTimeString = originalZonedDateTimeString;
        return this;
    }
}
