/*
 * Carries one item's chart statistics mapped by Gson from snake_case keys and turns them into
 * display strings. Rank movement is derived as last position minus current position and capped for
 * display at 50 either way, while the week label comes from the week end date, parsed if possible,
 * else raw, else a $DATE placeholder.
 */
package com.raldebex.app.objects.charts;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.raldebex.app.controller.DateTimeController;
import com.raldebex.app.objects.charts.period.ChartPeriodInfoCompact;
import com.raldebex.app.utils.Utility;

import java.util.Date;

@SuppressWarnings("unused")
public class SingleChartInfo {

    // this class contains chart information
    // for one object, for example one SongMedia

    @SerializedName("position")
    private int position;


    @SerializedName("peak_position")
    private int peakPosition;


    /**
     * Like the other int fields, stays 0 when the JSON lacks the key, which feeds straight into
     * getRankAdvanceCount.
     */
    @SerializedName("last_position")
    private int lastPosition;


    @SerializedName("last_peak_position")
    private int lastPeakPosition;


    @SerializedName("weeks_on_chart")
    private int weeksOnChartCount;


    @SerializedName("is_new")
    private boolean isNew;


    /**
     * Boxed so that a missing week id stays null instead of becoming 0.
     */
    @SerializedName("week_id")
    private Integer weekId = null;


    @SerializedName("week_start_at")
    private String weekStartDate = null;


    @SerializedName("week_end_at")
    private String weekEndDate = null;


    /**
     * Positive when the current position number is below the last one, for example last 12 and now
     * 5 gives 7; with lastPosition 0 the result is minus the position.
     */
    public int getRankAdvanceCount() {
        return lastPosition - position;
    }


    /**
     * Within -50 to 50 the magnitude is shown without a sign, so -7 and 7 both read 7 and the
     * direction must come from elsewhere; beyond that range the value is capped with a sign, so 63
     * reads +50 and -80 reads -50.
     */
    public String getRankAdvanceCountForDisplay() {
        int rankAdvanceCount = getRankAdvanceCount();

        if (-50 <= rankAdvanceCount && rankAdvanceCount <= 50) {
            return String.format(Utility.LOCALE_DEFAULT, "%d", Math.abs(rankAdvanceCount));
        }

        return (-50 > rankAdvanceCount) ? "-50" : "+50";
    }


    public String getPositionForDisplay() {
        return Utility.getIntStringForShow(position, 50);
    }


    public Date getWeekStartDateObj() {
        return DateTimeController.parseDateDefault(weekStartDate);
    }


    public Date getWeekEndDateObj() {
        return DateTimeController.parseDateDefault(weekEndDate);
    }


    /**
     * Uses the week end date, not the start date; a parsed date reads Week plus the week format,
     * an unparseable non-empty string is shown as is, and null or empty gives the $DATE
     * placeholder.
     */
    public String getWeekDateStringForShow() {

        String dateStringForShow;

        // try first to set from date object
        Date weekEndDateObj = getWeekEndDateObj();
        if (weekEndDateObj != null) {

            dateStringForShow = String.format(
                    Utility.LOCALE_DEFAULT, "Week %s", ChartPeriodInfoCompact.DATE_FORMAT_FOR_SHOW_WEEK.format(weekEndDateObj)
            );
            return dateStringForShow;
        }


        if ((dateStringForShow = weekEndDate) != null &&
                !TextUtils.isEmpty(dateStringForShow)) {
            return dateStringForShow;
        }


        return "$DATE";

    }


    public int getPosition() {
        return position;
    }

    public SingleChartInfo setPosition(int position) {
        this.position = position;
        return this;
    }

    public String getPeakPositionForDisplay() {
        return Utility.getIntStringForShow(peakPosition, 50);
    }

    public int getPeakPosition() {
        return peakPosition;
    }

    public SingleChartInfo setPeakPosition(int peakPosition) {
        this.peakPosition = peakPosition;
        return this;
    }

    public String getLastPositionForDisplay() {
        return Utility.getIntStringForShow(lastPosition, 50);
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public SingleChartInfo setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
        return this;
    }

    public String getLastPeakPositionForDisplay() {
        return Utility.getIntStringForShow(lastPeakPosition, 50);
    }

    public int getLastPeakPosition() {
        return lastPeakPosition;
    }

    public SingleChartInfo setLastPeakPosition(int lastPeakPosition) {
        this.lastPeakPosition = lastPeakPosition;
        return this;
    }

    public int getWeeksOnChartCount() {
        return weeksOnChartCount;
    }

    public SingleChartInfo setWeeksOnChartCount(int weeksOnChartCount) {
        this.weeksOnChartCount = weeksOnChartCount;
        return this;
    }

    public boolean isNew() {
        return isNew;
    }

    /**
     * Sets the isNew flag; the is_new key fills the same field during parsing.
     */
    public SingleChartInfo setNew(boolean aNew) {
        isNew = aNew;
        return this;
    }

    public Integer getWeekId() {
        return weekId;
    }

    public SingleChartInfo setWeekId(Integer weekId) {
        this.weekId = weekId;
        return this;
    }

    public String getWeekStartDate() {
        return weekStartDate;
    }

    public SingleChartInfo setWeekStartDate(String weekStartDate) {
        this.weekStartDate = weekStartDate;
        return this;
    }

    public String getWeekEndDate() {
        return weekEndDate;
    }

    public SingleChartInfo setWeekEndDate(String weekEndDate) {
        this.weekEndDate = weekEndDate;
        return this;
    }
}
