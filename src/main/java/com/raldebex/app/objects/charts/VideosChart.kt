/*
 * Parses a videos chart from JSON through the shared charts deserializer, then sets the chosen
 * period, WEEKLY unless given; a null result from the deserializer is returned unchanged.
 */
package com.raldebex.app.objects.charts

import com.raldebex.app.api.deserializer.charts.ApiChartsDeserializer
import com.raldebex.app.enums.charts.ChartPeriod
import com.raldebex.app.objects.VideoMedia

class VideosChart: MediaBaseChart<VideoMedia>() {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun parseDefault(jsonString: String, period: ChartPeriod = ChartPeriod.WEEKLY): VideosChart? {
            return ApiChartsDeserializer.instance.dVideosChart(jsonString)?.apply {
                this.period = period
            }
        }
    }
}
