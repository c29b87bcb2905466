/*
 * Keeps AlarmTvNotification entries in a PaperDb store named by bookName and paperName. It checks
 * whether a notification's due alert was saved with it. It also hands out request codes that no
 * stored alert uses.
 */
package com.raldebex.app.alarm.tv

import android.content.Context
import android.util.Log
import com.raldebex.app.paperdb.PaperDb
import kotlin.math.abs
import kotlin.random.Random

class AlarmTvVideoPlayNotificationDb(context: Context):
    PaperDb<AlarmTvNotification>(context) {

    companion object {
        private const val TAG = "AlarmTvVideoPlayNoDb"
    }

    fun shouldAlarmNow(notification: AlarmTvNotification): Boolean {
        Log.d(TAG, "shouldAlarmNow: flag-00")
        val nowTime = System.currentTimeMillis()
        // Takes the first alert triggering within 15 s either side of now; e.g. now 100000 ms and
        // trigger 112000 ms gives 12000 < 15000, so it qualifies; with none, the answer is false.
        val alert = notification.alertList.firstOrNull {
            abs(it.triggerEpochTimeMs - nowTime) < 15 * 1000
        } ?: return false

        Log.d(TAG, "shouldAlarmNow: flag-01")

        // True only if a stored notification equal by content holds an alert equal by content to
        // the due one; no stored match gives false.
        return getAllData().firstOrNull { it.equalsByContent(notification) }?.alertList?.let { thisNotificationSavedDossiers ->
            return thisNotificationSavedDossiers.any { dossier ->
                alert.equalsByContent(dossier)
            }
        } ?: false
    }

    fun generateNewRequestCode(): Int{
        var newRequestCode = 0
        do {
            // Draws again while any alert of any stored notification already uses the code; any
            // Int, negatives and zero included, can be returned.
            newRequestCode = Random.nextInt()
        } while (
            this.contains {
                this.alertList.any { alert ->
                    alert.requestCode == newRequestCode
                }
            }
            )
        return newRequestCode
    }

    override val bookName: String get() {
        return "TvAlarms"
    }

    override val paperName: String get() {
        return "TvVideoPlays"
    }
}
