/*
 * Generic base for one period of a chart: Gson fills the current, next and previous period ids,
 * the start and end date strings and the item list from their JSON keys. The period kind, WEEKLY
 * unless given to the constructor or a setter, decides how the start date is shown. Setters return
 * this for chaining.
 */
package com.raldebex.app.objects.charts;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.raldebex.app.controller.DateTimeController;
import com.raldebex.app.enums.charts.ChartPeriod;
import com.raldebex.app.objects.charts.period.ChartPeriodInfoCompact;
import com.raldebex.app.utils.Utility;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings("ALL")
public abstract class Chart<T> {

    @SerializedName("current")
    protected int currentId;
    @SerializedName("next")
    protected int nextId;


    @SerializedName("prev")
    protected int previousId;
    @SerializedName("start_at")
    protected String startDate;
    @SerializedName("end_at")
    protected String endDate;
    /**
     * Starts as an empty list; getItemsSize reads it directly, so it must stay non-null.
     */
    @SerializedName("items")
    protected List<T> items = new ArrayList<>();
    protected ChartPeriod period;


    public Chart(ChartPeriod chartPeriod) {
        period = chartPeriod;
    }

    /**
     * A chart made without a period formats its date as a week.
     */
    public Chart() {
        this(ChartPeriod.WEEKLY);
    }

    public int getCurrentId() {
        return currentId;
    }

    public Chart<T> setCurrentId(int currentId) {
        this.currentId = currentId;
        return this;
    }

    public int getPreviousId() {
        return previousId;
    }

    public Chart<T> setPreviousId(int previousId) {
        this.previousId = previousId;
        return this;
    }

    public int getNextId() {
        return nextId;
    }

    public Chart<T> setNextId(int nextId) {
        this.nextId = nextId;
        return this;
    }


    /**
     * Prefers the parsed start date: weekly charts show Week plus the week format, monthly ones
     * the month format, any other period the $DATE placeholder; if parsing fails the raw non-empty
     * start string is shown, and with no start string the placeholder.
     */
    public String getDateForShow() {

        Date startDateObj = getStartDateObj();

        if (startDateObj != null) {

            if (getPeriod() == ChartPeriod.WEEKLY) {
                return String.format(
                        Utility.LOCALE_DEFAULT, "Week %s", ChartPeriodInfoCompact.DATE_FORMAT_FOR_SHOW_WEEK.format(startDateObj)
                );
            } else if (getPeriod() == ChartPeriod.MONTHLY) {
                return ChartPeriodInfoCompact.DATE_FORMAT_FOR_SHOW_MONTH.format(startDateObj);
            }

            return "$DATE";
        }

        if (!TextUtils.isEmpty(startDate)) {
            return startDate;
        }

        return "$DATE";
    }


    /**
     * Parsing is left to DateTimeController; getDateForShow treats a null result as unparseable.
     */
    public Date getStartDateObj() {
        return DateTimeController.parseDateDefault(startDate);
    }

    public String getStartDate() {
        return startDate;
    }

    public Chart<T> setStartDate(String startDate) {
        this.startDate = startDate;
        return this;
    }

    public String getEndDate() {
        return endDate;
    }

    public Chart<T> setEndDate(String endDate) {
        this.endDate = endDate;
        return this;
    }

    public List<T> getItems() {
        return items;
    }

    public Chart<T> setItems(List<T> items) {
        this.items = items;
        return this;
    }

    public ChartPeriod getPeriod() {
        return period;
    }

    public Chart<T> setPeriod(ChartPeriod period) {
        this.period = period;
        return this;
    }


    public int getItemsSize() {
        return items.size();
    }


}
