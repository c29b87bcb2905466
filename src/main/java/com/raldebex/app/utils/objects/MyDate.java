package com.raldebex.app.utils.objects;

import java.util.Calendar;

/** A calendar day (year, month, day of month), as stored for the daily limits. */
public class MyDate {

    private int year;
    private int month;
    private int day;

    public MyDate() {
    }

    public MyDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** Today. */
    public static MyDate getCurrent() {
        Calendar calendar = Calendar.getInstance();
        return new MyDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    public int getDay() {
        return day;
    }
}
