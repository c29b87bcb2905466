/*
 * Keeps a static deadline for freshness: onPause sets it two hours ahead, isValid is true until
 * that time passes, and onDestroy clears it so isValid is true again.
 */
package com.raldebex.app.controller;

import java.util.Calendar;

public class AutoRefreshController {

    /**
     * Zero means no deadline is set.
     */
    private static long invalidTime_MS = 0L;

    public static boolean isValid(){
        if(invalidTime_MS == 0)
            return true;
        // Example: paused at 10:00, so the deadline is 12:00; isValid is still true at exactly
        // 12:00 and false after.
        return Calendar.getInstance().getTimeInMillis() <= invalidTime_MS;
    }

    public static void onPause(){
        Calendar c = Calendar.getInstance();
        // Calendar.HOUR adds two hours to the current time.
        c.add(Calendar.HOUR, 2);
        invalidTime_MS = c.getTimeInMillis();
    }

    public static void onDestroy(){
        invalidTime_MS = 0L;
    }
}
