/*
 * Parses an artists chart from JSON through the shared charts deserializer and sets its period on
 * the result, WEEKLY by default; a null parse returns null.
 */
package com.raldebex.app.objects.charts

import com.raldebex.app.api.deserializer.charts.ApiChartsDeserializer
import com.raldebex.app.enums.charts.ChartPeriod
import com.raldebex.app.objects.Artist

class ArtistsChart: Chart<Artist>() {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun parseDefault(jsonString: String, period: ChartPeriod = ChartPeriod.WEEKLY): ArtistsChart? {
            return ApiChartsDeserializer.instance.dArtistsChart(jsonString)?.apply {
                this.period = period
            }
        }
    }
}
