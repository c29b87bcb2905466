/*
 * Gson target for a response that holds a count and a data array of weeks; count is stored as sent
 * and is not checked against the list size.
 */
package com.raldebex.app.objects.charts.period;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChartWeeksWrapperCompact {
    @SerializedName("count")
    private int count;
    @SerializedName("data")
    private List<ChartWeekInfoCompact> weeks = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public ChartWeeksWrapperCompact setCount(int count) {
        this.count = count;
        return this;
    }

    public List<ChartWeekInfoCompact> getWeeks() {
        return weeks;
    }

    public ChartWeeksWrapperCompact setWeeks(List<ChartWeekInfoCompact> weeks) {
        this.weeks = weeks;
        return this;
    }
}
