/*
 * TimerTask that, when it fires, updates the activity's timeline adapter on the main thread and
 * passes the same play list back to refreshTimerTimeline.
 */
package com.raldebex.app.activity.tv

import com.raldebex.app.objects.tv.TvVideoPlay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.TimerTask

class ActivityTVNewRefreshTimelineAtNextPlayClosure internal constructor(private val activity: ActivityTVNew, private val videoPlayList : List<TvVideoPlay> ): TimerTask() {
    override fun run() {
        // TimerTask runs on the timer's background thread, so the adapter update is posted to Main
        // and refreshTimerTimeline runs without waiting for it.
        CoroutineScope(Dispatchers.Main).launch {
            activity.adapterTimeline.updateSelfAuto()
        }
        activity.refreshTimerTimeline(videoPlayList)
    }

}
