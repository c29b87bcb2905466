/*
 * Fixes RecyclerViewSingleItemListener to ChartPeriodInfoCompact items and adds no methods; the
 * annotation compiles only because exactly one abstract method is inherited.
 */
package com.raldebex.app.interfaces;

import com.raldebex.app.interfaces.base.RecyclerViewSingleItemListener;
import com.raldebex.app.objects.charts.period.ChartPeriodInfoCompact;

@FunctionalInterface
public interface RecyclerViewChartPeriodInfoCompactItemListener extends RecyclerViewSingleItemListener<ChartPeriodInfoCompact> {
}
