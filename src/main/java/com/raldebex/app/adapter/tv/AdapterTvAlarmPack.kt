/*
 * Lists scheduled TV alarm packs, one row per AlarmTvNotification, showing media and artist names,
 * a picture taken from the pack's media, the next alert time and the lead time before play.
 * updateAuto passes the old and new lists to CoreDiffUtils before keeping the new one. Tapping the
 * alarm area asks for confirmation, removes every alarm for the video through NVAlarmHelper and
 * asks the owning ActivityTvAlarmManager to refreshData. Tapping the lead-time area opens a popup
 * whose chosen value is saved through NVAlarmHelper, written back onto the pack and shown again by
 * refreshBeforeStartDuration.
 */
package com.raldebex.app.adapter.tv

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldebex.app.R
import com.raldebex.app.activity.tv.ActivityTvAlarmManager
import com.raldebex.app.adapter.parent.AdapterBase
import com.raldebex.app.alarm.NVAlarmHelper
import com.raldebex.app.alarm.tv.AlarmTvNotification
import com.raldebex.app.databinding.LayoutItemTvAlarmPackBinding
import com.raldebex.app.dialogs.DialogAlertYesNo
import com.raldebex.app.diff_utils.CoreDiffUtils
import com.raldebex.app.humanize.NVHumanizeHelper
import com.raldebex.app.popup.tv.PopupTvAlertBeforeStartDuration
import com.raldebex.app.snackbar.SnackbarDefault
import com.raldebex.app.snackbar.SnackbarImageAnimation
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatterBuilder
import java.time.format.TextStyle
import java.time.temporal.ChronoField
import java.util.function.Consumer

class AdapterTvAlarmPack(private val context : ActivityTvAlarmManager) : AdapterBase<AlarmTvNotification, AdapterTvAlarmPack.ViewHolder>() {

    class ViewHolder(val binding: LayoutItemTvAlarmPackBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The old dataList is handed to CoreDiffUtils before it is overwritten, so the comparison sees
     * both the previous and the new contents.
     */
    override fun updateAuto(newData: MutableList<AlarmTvNotification>) {
        CoreDiffUtils.updateAutoAlarmTvNotificationPack(dataList, newData, this)
        dataList = newData
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutItemTvAlarmPackBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }







    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val pack = dataList[position]
        val videoAction = pack.videoPlay

        holder.binding.txtMediaName.setText(videoAction.mediaName)
        holder.binding.txtArtistName.setText(videoAction.artistName)

        // set imgMain
        pack.videoPlay.let {
            // When both an MP3 and a Video item have a postId and media, setImage runs twice and
            // the video picture, set last, is the one that stays.
            if (it.compactMediaList.isNotEmpty()) {

                val mp3Media = it.compactMediaList.firstOrNull { it.category == "MP3" }

                if (mp3Media != null) {
                    if (mp3Media.postId != null) {
                        mp3Media.raldebexMediaBase?.let { media ->
                            holder.binding.imgMain.setImage(media)
                            holder.binding.imgMain.visibility = View.VISIBLE
                        }
                    }
                }

                // Unlike the MP3 match above, this comparison ignores case, and a null category
                // counts as no match because of the == true check.
                val videoMedia = it.compactMediaList.firstOrNull { it.category?.equals("Video", ignoreCase = true) == true }
                if (videoMedia != null) {
                    if (videoMedia.postId != null) {
                        videoMedia.raldebexMediaBase?.let { media ->
                            holder.binding.imgMain.setImage(media, enableVideoPlay = false)
                            holder.binding.imgMain.visibility = View.VISIBLE
                        }
                    }
                }
            } else if (it.imageLinkSomehow != null) {
                holder.binding.imgMain.visibility = View.VISIBLE
                holder.binding.imgMain.setImageURL(it.imageLinkSomehow!!)
            } else {
                holder.binding.imgMain.visibility = View.GONE
            }

            // The artist image is only a fallback, used when the branches above have left imgMain
            // hidden.
            if (it.artistCompact != null && holder.binding.imgMain.visibility == View.GONE) {
                if (it.artistCompact?.imageLink != null) {
                    holder.binding.imgMain.setImageURL(it.artistCompact?.imageLink!!)
                    holder.binding.imgMain.visibility = View.VISIBLE
                }
            }
        }

        // set alert times
        val minAlertTime: ZonedDateTime? = pack.alertList.map { it.triggerZonedDateTime }.minOrNull()
        // The start of tomorrow, with one second added, is the cut-off: alerts after it show the
        // day as well, and earlier alerts show only the clock time.
        val zonedDateTimeTomorrowMidnight = ZonedDateTime.now().withHour(0).withMinute(0).withSecond(1).plusDays(1)
        val formatterTime = DateTimeFormatterBuilder().appendPattern("HH").appendLiteral(":").appendPattern("mm").toFormatter()
        // Gives the full weekday name, a comma, the short month name and a two-digit day, so a
        // later alert renders as weekday, month and day followed by HH:mm.
        val formatterDay = DateTimeFormatterBuilder().appendText(ChronoField.DAY_OF_WEEK).appendLiteral(", ").appendText(ChronoField.MONTH_OF_YEAR, TextStyle.SHORT).appendLiteral(" ").appendPattern("dd").toFormatter()

        // minAlertTime is null only when alertList is empty, and then the row's time text is left
        // blank. An alert due today at 18:05 gives "(18:05)".
        val timesString = if (minAlertTime == null) {
            ""
        } else if (minAlertTime.isAfter(zonedDateTimeTomorrowMidnight)) {
            "(${formatterDay.format(minAlertTime)} ${formatterTime.format(minAlertTime)})"
        } else {
            "(${formatterTime.format(minAlertTime)})"
        }
        // The humanized relative time comes first, followed by the bracketed clock string built
        // above.
        holder.binding.txtTimes.setText(minAlertTime?.let { "Next Play: ${NVHumanizeHelper.humanizeZonedDateTime(it)} - $timesString" } ?: "")

        // set cancel alarm click
        holder.binding.layoutSetAlarm.setOnClickListener {

            // show cancel alarm dialog
            DialogAlertYesNo(context, context.getString(R.string.txt_cancel_alarm), DialogAlertYesNo.DialogAlertYesNoResultListener {
                // alarm canceled
                val alarmHelper = NVAlarmHelper(context)

                // Only isSuccess is checked, and it decides between the cancel snackbar and the
                // error snackbar.
                val alarmRemoveResult = alarmHelper.removeAllAlarms(videoAction)
                if (alarmRemoveResult.isSuccess) {
                    // update list
                    val snakeBuilder = SnackbarDefault(context as Activity, context.coordinatorLayout, 0)
                    snakeBuilder.setImageAnimation(SnackbarImageAnimation.CANCEL)
                    snakeBuilder.setText(context.getString(R.string.txt_alarm_canceled))
                    // The activity reloads its data only on success, and it does so before the
                    // confirmation snackbar appears.
                    context.refreshData()
                    snakeBuilder.show()
                } else {
                    // handle error
                    val snakeBuilder = SnackbarDefault(context as Activity, context.coordinatorLayout, 0)
                    snakeBuilder.setImageAnimation(SnackbarImageAnimation.ERROR)
                    snakeBuilder.setText(context.getString(R.string.txt_alarm_cancel_failed))
                    snakeBuilder.show()
                }

                // The dialog closes after either outcome.
                it.dismiss()
            }).show()
        }

        // The lead-time label is drawn once at bind time, and again after each change made in the
        // popup below.
        refreshBeforeStartDuration(pack, holder, this)

        // set beforeStartDuration
        holder.binding.layoutSetBeforeStartDuration.setOnClickListener {

            // beforeStartDurationMs must not be null here, because the !! throws on a tap when it
            // is.
            val popup = PopupTvAlertBeforeStartDuration(context,
                pack.beforeStartDurationMs!!,
                Consumer {
                    // The new value is saved through NVAlarmHelper first. It is then copied onto
                    // the pack so that the label, and any later rebind of this row, show the same
                    // value. Only this holder is redrawn and the adapter is not notified.
                    val alarmHelper = NVAlarmHelper(context)
                    alarmHelper.setBeforeStartDuration(videoAction, it)
                    pack.beforeStartDurationMs = it
                    refreshBeforeStartDuration(pack, holder, this)
                })
            popup.show(holder.binding.layoutSetBeforeStartDuration)
        }
    }

    /**
     * Converts milliseconds to whole minutes by integer division: 300000 ms gives "5", and 90000
     * ms gives "1". A value of exactly 0 shows the "exactly" text instead. A null value passes the
     * != 0 test and then throws at the !!.
     */
    private fun refreshBeforeStartDuration(pack: AlarmTvNotification, holder: ViewHolder, adapter: AdapterTvAlarmPack) {
        val text = if ((pack.beforeStartDurationMs != 0.toLong())) {
            "${pack.beforeStartDurationMs!! / 1000 / 60} ${adapter.context.getString(R.string.txt_minutes_before_play)}"
        } else {
            adapter.context.getText(R.string.txt_exactly)
        }
        holder.binding.txtBeforeStartDuration.setText(text)
    }
}
