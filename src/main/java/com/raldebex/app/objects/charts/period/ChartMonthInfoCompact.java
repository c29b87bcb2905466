/*
 * Monthly variant of the period info: it parses one object or a JSON array through the shared
 * default Gson instance, and getPeriod reports MONTHLY whatever the inherited period field holds.
 */
package com.raldebex.app.objects.charts.period;

import com.google.gson.reflect.TypeToken;
import com.raldebex.app.enums.charts.ChartPeriod;
import com.raldebex.app.raw_data.json.GsonManager;

import java.lang.reflect.Type;
import java.util.List;

public class ChartMonthInfoCompact extends ChartPeriodInfoCompact {
    public static ChartMonthInfoCompact parseSingleDefault(String jsonData) {
        return GsonManager.gsonDefault.fromJson(jsonData, ChartMonthInfoCompact.class);
    }

    public static List<ChartMonthInfoCompact> parseListDefault(String jsonData) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ChartMonthInfoCompact items instead of generic maps.
        final Type foundListType = new TypeToken<List<ChartMonthInfoCompact>>() {
        }.getType();
        return GsonManager.gsonDefault.fromJson(jsonData, foundListType);
    }

    @Override
    public ChartPeriod getPeriod() {
        return ChartPeriod.MONTHLY;
    }
}
