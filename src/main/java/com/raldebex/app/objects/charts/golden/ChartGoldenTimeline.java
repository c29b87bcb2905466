/*
 * Wraps an ordered list of ChartGolden entries. parseDefault hands JSON parsing to the shared
 * charts deserializer singleton, and getGoldenListSize reports zero rather than throwing when
 * setGoldenList was given null.
 */
package com.raldebex.app.objects.charts.golden;

import com.raldebex.app.api.deserializer.charts.ApiChartsDeserializer;

import java.util.ArrayList;
import java.util.List;

public class ChartGoldenTimeline {
    private List<ChartGolden> goldenList = new ArrayList<>();

    public static ChartGoldenTimeline parseDefault(String jsonData) {
        return ApiChartsDeserializer.getInstance().dGoldenTimeline(jsonData);
    }

    public List<ChartGolden> getGoldenList() {
        return goldenList;
    }

    public ChartGoldenTimeline setGoldenList(List<ChartGolden> goldenList) {
        this.goldenList = goldenList;
        return this;
    }

    public int getGoldenListSize() {
        return goldenList == null ? 0 : goldenList.size();
    }
}
