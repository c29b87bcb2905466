/*
 * Enumerates playback analytics actions, each carrying an internal integer code.
 */
package com.raldebex.app.analytics.database.enums

enum class NVAnalyticsRecordAction(internal val rawValue: Int) {
    STARTED_PLAYING(0),
    STOPPED_PLAYING(1),
    FULLY_PLAYED(2),
    UNKNOWN(-1)
}
