/*
 * Base class for week and month chart periods as Gson decodes them. The id, start and end fields
 * accept plain keys and keys with a week_ or month_ prefix, so one field set fits both payload
 * shapes. getDateStringForShow parses the start string and picks a label format from getPeriod,
 * which subclasses override with a fixed value. When getStartDateObj returns null, it falls back
 * to the raw start string or a placeholder.
 */
package com.raldebex.app.objects.charts.period;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.raldebex.app.controller.DateTimeController;
import com.raldebex.app.enums.charts.ChartPeriod;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class ChartPeriodInfoCompact {
    /**
     * Pattern letter W is the week of the month, so the label is a week number, a comma, the short
     * month name and a four-digit year.
     */
    public static final SimpleDateFormat DATE_FORMAT_FOR_SHOW_WEEK = new SimpleDateFormat("W, MMM yyyy");
    public static final SimpleDateFormat DATE_FORMAT_FOR_SHOW_MONTH = new SimpleDateFormat("MMM yyyy");
    /**
     * value is the key written on output; the alternate names are only accepted when reading JSON.
     */
    @SerializedName(alternate = {"week_id", "month_id"}, value = "id")
    protected int id;
    @SerializedName(alternate = {"week_start_at", "month_start_at"}, value = "start_at")
    protected String startDate;
    @SerializedName(alternate = {"week_end_at", "month_end_at"}, value = "end_at")
    protected String endDate;
    /**
     * Stays null unless setPeriod is called, and subclasses that override getPeriod never read it.
     */
    protected ChartPeriod period = null;

    public String getDateStringForShow() {
        final Date startDateObj = getStartDateObj();

        if (startDateObj != null) {
            // A null period is handled like any non-weekly period and shows only the month and
            // year.
            if (getPeriod() != null) {
                switch (getPeriod()) {
                    case WEEKLY:
                        return "Week " + DATE_FORMAT_FOR_SHOW_WEEK.format(startDateObj);
                    default:
                        return DATE_FORMAT_FOR_SHOW_MONTH.format(startDateObj);
                }
            } else {
                return DATE_FORMAT_FOR_SHOW_MONTH.format(startDateObj);
            }
        }

        // TextUtils.isEmpty covers both null and empty, so a missing start date yields the
        // placeholder.
        if (TextUtils.isEmpty(startDate)) {
            return "DOW";
        }

        return startDate;
    }

    public Date getStartDateObj() {
        return DateTimeController.parseDateDefault(startDate);
    }

    public int getId() {
        return id;
    }

    public ChartPeriodInfoCompact setId(int id) {
        this.id = id;
        return this;
    }

    public String getStartDate() {
        return startDate;
    }

    public ChartPeriodInfoCompact setStartDate(String startDate) {
        this.startDate = startDate;
        return this;
    }

    public String getEndDate() {
        return endDate;
    }

    public ChartPeriodInfoCompact setEndDate(String endDate) {
        this.endDate = endDate;
        return this;
    }

    public ChartPeriod getPeriod() {
        return period;
    }

    public ChartPeriodInfoCompact setPeriod(ChartPeriod period) {
        this.period = period;
        return this;
    }
}
