/*
 * Lets Room store NVAnalyticsRecordAction as its Int rawValue and read it back.
 */
package com.raldebex.app.analytics.database.converters

import androidx.room.TypeConverter
import com.raldebex.app.analytics.database.enums.NVAnalyticsRecordAction

class NVAnalyticsDbTypeConverter {

    @TypeConverter
    internal fun recordActionToInt(recordAction: NVAnalyticsRecordAction): Int{
        return recordAction.rawValue
    }

    @TypeConverter
    internal fun intToRecordAction(value: Int): NVAnalyticsRecordAction {
        // An Int matching no rawValue maps to UNKNOWN instead of failing, so any stored value
        // still loads.
        return NVAnalyticsRecordAction.values().firstOrNull { recordAction ->
            recordAction.rawValue == value
        } ?: NVAnalyticsRecordAction.UNKNOWN
    }
}
