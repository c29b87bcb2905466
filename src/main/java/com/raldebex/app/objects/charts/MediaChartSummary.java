/*
 * Holds two private int chart fields with no accessors or setters.
 */
package com.raldebex.app.objects.charts;

@SuppressWarnings("unused")
public class MediaChartSummary {

    private int peakPosition;
    private int top50WeeksCount;

}
