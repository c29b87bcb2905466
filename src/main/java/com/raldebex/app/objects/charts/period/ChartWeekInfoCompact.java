/*
 * Weekly variant of the period info that adds a position read from the position key. Its parse
 * helpers use the shared default Gson instance for one object or an array. getPeriod always
 * reports WEEKLY, so inherited labels use the week format.
 */
package com.raldebex.app.objects.charts.period;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.raldebex.app.enums.charts.ChartPeriod;
import com.raldebex.app.raw_data.json.GsonManager;

import java.lang.reflect.Type;
import java.util.List;

public class ChartWeekInfoCompact extends ChartPeriodInfoCompact {
    /**
     * Boxed Integer, so an absent key stays null instead of becoming zero.
     */
    @SerializedName("position")
    private Integer position;

    public static ChartWeekInfoCompact parseSingleDefault(String jsonData) {
        return GsonManager.gsonDefault.fromJson(jsonData, ChartWeekInfoCompact.class);
    }

    public static List<ChartWeekInfoCompact> parseListDefault(String jsonData) {
        // The anonymous TypeToken keeps the element type, so the list holds ChartWeekInfoCompact
        // objects.
        final Type foundListType = new TypeToken<List<ChartWeekInfoCompact>>() {
        }.getType();
        return GsonManager.gsonDefault.fromJson(jsonData, foundListType);
    }

    @Override
    public ChartPeriod getPeriod() {
        return ChartPeriod.WEEKLY;
    }

    public Integer getPosition() {
        return position;
    }

    public ChartWeekInfoCompact setPosition(Integer position) {
        this.position = position;
        return this;
    }
}
