/*
 * Schedules, cancels and refreshes exact wake-up broadcasts that remind the user of TV video
 * plays, keeping one reminder record per video play in AlarmTvVideoPlayNotificationDb, matched by
 * equalsByStaticContent. Scheduling stores the record and then registers one PendingIntent per
 * alert, while cancelling rebuilds the same intents by request code so AlarmManager can find and
 * drop them. updateAllAlarms fetches the timeline and, for each stored record, removes it and
 * reschedules it from the fresh data. When the fetch or parse yields nothing, it falls back to
 * refreshing the stored records offline. Boot and lead-time changes run that refresh on an IO
 * coroutine.
 */
package com.raldebex.app.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Build

import com.raldebex.app.alarm.tv.AlarmTvNotification
import com.raldebex.app.alarm.tv.AlarmTvVideoPlayNotificationDb
import com.raldebex.app.api.ApiRaldebex
import com.raldebex.app.api.deserializer.tv.ApiTvDeserializer
import com.raldebex.app.controller.error.ErrorController
import com.raldebex.app.objects.result.NVResult
import com.raldebex.app.objects.tv.TvVideoPlay

import ir.dranenix.text_api_cache_auto.TextApiCacheNew

import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NVAlarmHelper(private val context: Context) {
    /**
     * The getters build a fresh value on every access, so each loop pass gets its own Intent
     * instance.
     */
    val alarmManager get() = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val alarmReceiverIntent get() = Intent(context, AlarmReceiver::class.java)
    /**
     * Registering and cancelling share the same receiver, action and flags, so a cancel resolves
     * to the PendingIntent that was registered.
     */
    val alarmReceiverFlags get() = if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE else FLAG_UPDATE_CURRENT

    /** Returns [NVResult] expressing success or failure. */
    fun scheduleTvVideoPlays(videoPlayList: List<TvVideoPlay>, beforeStartDurationMs: Long): NVResult{
        try {
            // The first play identifies the record, and an empty list fails before the database is
            // touched.
            val videoPlay = videoPlayList.firstOrNull()?: return NVResult(false, "List is empty!")
            val db = AlarmTvVideoPlayNotificationDb(context)
            // A record that already matches counts as success, and nothing new is scheduled.
            if(db.contains { this.videoPlay.equalsByStaticContent(videoPlay) })return NVResult(true, "Item already exists.")

            val nowZDT = ZonedDateTime.now()
            // Only plays whose reminder time is still ahead are kept: for a 20:00 start with a
            // lead of 900000 ms (15 minutes), the reminder falls at 19:45, so at 19:50 that play
            // is dropped.
            val sendableVideoPlays = videoPlayList.filter { it.startZonedDateTimeSystem.minus(beforeStartDurationMs,ChronoUnit.MILLIS).isAfter(nowZDT) }
            val alarm = AlarmTvNotification()
            alarm.videoPlay = videoPlay
            alarm.beforeStartDurationMs = beforeStartDurationMs
            alarm.setAlertsAccordingly(sendableVideoPlays)
            // The record is stored before its alerts are registered.
            db.insert(alarm)
            registerAlerts(alarm)
            // The count reports the whole input list, including plays filtered out above.
            return NVResult(true, "${videoPlayList.size} Programs added to schedule successfully", )
        }catch (e: Exception){
            e.printStackTrace()
            return NVResult(false)
        }
    }

    private fun registerAlerts(alarm: AlarmTvNotification){
        // The record is serialized once, and every alert's intent carries the same JSON.
        val json = alarm.toJson()
        for(alert in alarm.alertList){
            val intent = alarmReceiverIntent
            intent.action=ACTION_TV_VIDEO_PLAY_NOTIFICATION
            intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(KEY_EXTRA_JSON, json)
            // The request code separates the alerts, and FLAG_UPDATE_CURRENT replaces the extras
            // of an existing PendingIntent with the same code.
            val pendingIntent = PendingIntent.getBroadcast(context, alert.requestCode, intent, alarmReceiverFlags)
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, alert.triggerEpochTimeMs, pendingIntent)
        }
    }

    /**
     * Extras and intent flags take no part in Intent matching, so the action, receiver and request
     * code are enough to find the registered alerts.
     */
    private fun cancelAlerts(alarm: AlarmTvNotification){
        alarm.alertList.forEach { alert->
            val intent = alarmReceiverIntent
            intent.action=ACTION_TV_VIDEO_PLAY_NOTIFICATION
            val pendingIntent = PendingIntent.getBroadcast(context, alert.requestCode, intent, alarmReceiverFlags)
            alarmManager.cancel(pendingIntent)
        }
    }

    fun updateAllAlarmsJvm(){
        // The launched job is not kept, so callers cannot await or cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            updateAllAlarms()
        }
    }
    private suspend fun updateAllAlarmsOffline(){
        try {
            val db = AlarmTvVideoPlayNotificationDb(context)
            val all = db.getAllData()
            // Old alerts are cancelled before updateOffline can change the alert list, then the
            // records are saved and the new alerts registered.
            all.forEach { cancelAlerts(it) }
            all.forEach { it.updateOffline() }
            db.saveAllData(all)
            all.forEach { registerAlerts(it) }
        }catch (e: Exception){
            e.printStackTrace()
            ErrorController.reportError2Firebase(e, context)
        }
    }
    suspend fun updateAllAlarms(){
        try {
            val result = TextApiCacheNew.getInstance().getOnce(context, ApiRaldebex.TvApi.URLGenerator.getTimelineJson(), bGetFromInternetWhenFail = true)
            // A failed or empty fetch falls back to the stored data.
            if(!result.success || result.result==null) {
                updateAllAlarmsOffline()
                return
            }
            val all = ApiTvDeserializer.instance.dTvVideoPlayList(result.result)
            if(all.isEmpty()) {
                updateAllAlarmsOffline()
                return
            }

            val db = AlarmTvVideoPlayNotificationDb(context)
            val allDbAlarm = db.getAllData()
            allDbAlarm.forEach {dbAlarmData->  //Clear (cancel) any previously registered Alarm.
                val vpListToUpdate = all.filter { it.equalsByStaticContent(dbAlarmData.videoPlay) }
                // The record is removed first, so the duplicate check in scheduleTvVideoPlays does
                // not skip the reschedule.
                removeAllAlarms(dbAlarmData.videoPlay)
                // A record with no match in the fresh timeline stays removed.
                if(vpListToUpdate.isEmpty()) return@forEach
                // The stored lead time is reused for the new alerts.
                scheduleTvVideoPlays(vpListToUpdate, dbAlarmData.beforeStartDurationMs)
            }

        }catch (e: Exception){
            e.printStackTrace()
            ErrorController.reportError2Firebase(e, context)
        }
    }
    fun onBootCompleted(){
        try {
            // Only launch errors reach this catch, because the refresh handles its own exceptions.
            updateAllAlarmsJvm()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /** Returns [NVResult] expressing success or failure. */
    fun removeAllAlarms(videoPlay: TvVideoPlay): NVResult{
        try {
            val db = AlarmTvVideoPlayNotificationDb(context)
            val alarm = db.getFirstItem { videoPlay.equalsByStaticContent(this.videoPlay) } ?: return NVResult(false, "Alarm Not Found!")
            cancelAlerts(alarm)
            db.removeAll { videoPlay.equalsByStaticContent(this.videoPlay) }
            return NVResult(true, "Alarm Removed", )
        }catch (e: Exception){
            e.printStackTrace()
            return NVResult(false)
        }
    }

    fun hasAnyAlarm(videoPlay: TvVideoPlay): Boolean{
        val db = AlarmTvVideoPlayNotificationDb(context)
        return db.contains { this.videoPlay.equalsByStaticContent(videoPlay) }
    }
    /**
     * Only the stored lead times change here, and the background refresh then rebuilds the alerts
     * from them.
     */
    fun setBeforeStartDuration(videoPlay: TvVideoPlay, duration: Long){
        val db = AlarmTvVideoPlayNotificationDb(context)
        val all = db.getAllData()
        all.filter { videoPlay.equalsByStaticContent(it.videoPlay) }.forEach {
            it.beforeStartDurationMs = duration
        }
        db.saveAllData(all)
        CoroutineScope(Dispatchers.IO).launch {
            updateAllAlarms()
        }
    }

    companion object{
        private const val TAG = "NVAlarmHelper"
        /**
         * This extra carries the serialized AlarmTvNotification to the receiver.
         */
        @JvmStatic val KEY_EXTRA_JSON = "KEY_EXTRA_JSON"
        @JvmStatic val ACTION_TV_VIDEO_PLAY_NOTIFICATION= "com.raldebex.app.intent.action.tv.VIDEO_PLAY_NOTIFICATION"
    }
}
