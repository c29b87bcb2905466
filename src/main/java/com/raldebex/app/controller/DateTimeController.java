/*
 * Parses date strings and checks the device time zone. One shared formatter with the pattern
 * "yyyy-MM-dd HH:mm:ss", in the device's default zone, serves both isNew and parseDateDefault. The
 * time zone helpers compare the default zone with zones looked up by ID and turn any exception
 * into false.
 */
package com.raldebex.app.controller;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateTimeController {

    private static final String TAG = "DateTimeController";

    /**
     * Parses in the device's default time zone, so the same text means a different instant on
     * devices in different zones.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");

    /////////////////////////////////////////////////////////////// Methods

    public static boolean isNew(@Nullable final String s){

        // True when the parsed time is at most 24 whole hours before now. Hours are truncated, so
        // a gap of 24 h 59 min gives 24 and counts as new, and a future date gives a negative gap
        // and also counts as new; text that fails to parse throws, is caught, and gives false.
        if(TextUtils.isEmpty(s))
            return false;

        boolean result = false;

        try {
            Date date = FORMAT.parse(s);

            if(date == null)
                return false;

            final Date now = new Date();
            final long different = getDateDifference(date,now,TimeUnit.HOURS);

            result = different <= 24;
        }catch (Exception e){
        }

        return result;
    }

    /**
     * Subtracts date1 from date2 in milliseconds and converts to the unit, truncating toward zero.
     */
    private static long getDateDifference(@NonNull Date date1, @NonNull Date date2, @NonNull TimeUnit timeUnit) {
        long diffInMillis = date2.getTime() - date1.getTime();
        return timeUnit.convert(diffInMillis,TimeUnit.MILLISECONDS);
    }

    /**
     * Gives null for empty input or text that does not parse, printing the stack trace in the
     * second case.
     */
    @Nullable
    public static Date parseDateDefault(@Nullable final String date){
        if(TextUtils.isEmpty(date))
            return null;

        try {
            return FORMAT.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /////////////////////////////////////////////////////////////// Time Zone

    @NonNull
    public static TimeZone getCurrentTimeZone(){
        return TimeZone.getDefault();
    }

    /**
     * True when the default zone equals the zone looked up for either of the two IDs.
     */
    public static boolean isIranTimeZone(){

        TimeZone currentTimeZone = getCurrentTimeZone();
        TimeZone iranTimeZone = TimeZone.getTimeZone("Iran");
        TimeZone iranTimeZone2 = TimeZone.getTimeZone("Asia/Tehran");

        return
                currentTimeZone.equals(iranTimeZone) ||
                currentTimeZone.equals(iranTimeZone2);
    }

    /**
     * TimeZone.getTimeZone returns GMT for an unknown ID, so an unknown ID matches only when the
     * device zone equals GMT.
     */
    public static boolean isCurrentTimeZone(@Nullable final String timeZone){

        try{
            TimeZone currentTimeZone = getCurrentTimeZone();
            TimeZone timeZone2 = TimeZone.getTimeZone(timeZone);
            boolean result = currentTimeZone.equals(timeZone2);
            return result;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True if any ID in the list matches the default zone; an empty list gives false, and a null
     * list throws on stream(), is caught, and gives false.
     */
    public static boolean isCurrentTimeZone(@Nullable final List<String> timeZones){

        try{
            TimeZone currentTimeZone = getCurrentTimeZone();
            return timeZones
                    .stream()
                    .anyMatch(timezone -> {
                        return currentTimeZone.equals(TimeZone.getTimeZone(timezone));
                    });
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

}
