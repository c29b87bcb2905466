/*
 * Holds one weekly chart entry: an id, start and end date strings, and the best media of that
 * period, with setters that return this so calls chain. getDateStringForShow turns the start date
 * from getStartDateObj into a display label, and falls back to the raw start string or a
 * placeholder when getStartDateObj returns null.
 */
package com.raldebex.app.objects.charts.golden;

import android.text.TextUtils;

import com.raldebex.app.controller.DateTimeController;
import com.raldebex.app.enums.charts.ChartPeriod;
import com.raldebex.app.objects.charts.period.ChartPeriodInfoCompact;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.utils.Utility;

import java.util.Date;

public class ChartGolden {
    /**
     * Final and fixed to WEEKLY, so the switch in getDateStringForShow always takes the week
     * branch.
     */
    private final ChartPeriod period = ChartPeriod.WEEKLY;
    private int id;
    private String startDate;
    private String endDate;

    private MediaBase bestMedia;

    public String getDateStringForShow() {
        final Date startDateObj = getStartDateObj();

        // A parsed start date wins, and the checks below run only when getStartDateObj returns
        // null.
        if (startDateObj != null) {
            switch (period) {
                case WEEKLY:
                    return String.format(Utility.LOCALE_DEFAULT, "Week %s", ChartPeriodInfoCompact.DATE_FORMAT_FOR_SHOW_WEEK.format(startDateObj));
                default:
                    return "$DATE";
            }
        }

        // A null or empty start date gets a placeholder label rather than an empty string.
        if (startDate == null || TextUtils.isEmpty(startDate)) {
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

    public ChartGolden setId(int id) {
        this.id = id;
        return this;
    }

    public String getStartDate() {
        return startDate;
    }

    public ChartGolden setStartDate(String startDate) {
        this.startDate = startDate;
        return this;
    }

    public String getEndDate() {
        return endDate;
    }

    public ChartGolden setEndDate(String endDate) {
        this.endDate = endDate;
        return this;
    }

    public MediaBase getBestMedia() {
        return bestMedia;
    }

    public ChartGolden setBestMedia(MediaBase bestMedia) {
        this.bestMedia = bestMedia;
        return this;
    }
}
