/*
 * Handles broadcasts for TV video-play alarms. It reads the alarm JSON from the intent extra,
 * parses it with Gson, and asks the alarm database whether the alarm should fire now. When the
 * draw-over-other-apps permission is granted, it opens the alert activity with the same JSON and
 * then refreshes all alarms through NVAlarmHelper. Without that permission, a missed-alarm
 * notification is created instead. Other actions and a missing extra end the call, and a parse
 * error is printed and swallowed.
 */
package com.raldebex.app.alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.raldebex.app.activity.tv.ActivityTvAlarmAlert
import com.raldebex.app.alarm.tv.AlarmTvNotification
import com.raldebex.app.alarm.tv.AlarmTvVideoPlayNotificationDb
import com.raldebex.app.controller.NotificationController
import com.raldebex.app.permission.PermissionDrawOverlayController
import com.raldebex.app.raw_data.json.GsonManager

/**
 * BroadcastReceiver for alarms
 *
 */
class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Log.d(TAG, "onReceive: *******************Something Received*******************")
        if (intent.action == null) return
        when(intent.action){
            NVAlarmHelper.ACTION_TV_VIDEO_PLAY_NOTIFICATION -> {
                val jsonAlarm = intent.getStringExtra(NVAlarmHelper.KEY_EXTRA_JSON)
                jsonAlarm ?: return
                try {
                    val alarm = GsonManager.gsonDefault.fromJson(jsonAlarm, AlarmTvNotification::class.java)
                    val alarmDb = AlarmTvVideoPlayNotificationDb(context)
                    if (alarmDb.shouldAlarmNow(alarm)){
                        if (PermissionDrawOverlayController.isPermitted(context)){
                            val newIntent = Intent(context, ActivityTvAlarmAlert::class.java)
                            // NEW_TASK is required because a receiver context has no activity
                            // task. CLEAR_TASK combined with it replaces any existing task for the
                            // alert, and EXCLUDE_FROM_RECENTS keeps the alert out of the recents
                            // list.
                            newIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                            newIntent.putExtra(ActivityTvAlarmAlert.KEY_ALARM_TV_NOTIFICATION_OBJ, jsonAlarm)
                            context.startActivity(newIntent)

                            NVAlarmHelper(context).updateAllAlarmsJvm()
                        }else{
                            NotificationController.createMissedTvAlarm(context, alarm)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    companion object{
        private const val TAG = "AlarmReceiver"
    }
}
