/*
 * Shows a list of scheduled TV plays as timeline cards inside an ActivityTVNew. A new list goes
 * through TvVideoPlay.prepare, is diffed against the current dataList by CoreDiffUtils, and then
 * replaces dataList. onBindViewHolder sets up each card: the day header, now-playing styling,
 * music and video play buttons, the artist link and the image, chosen by priority.
 * refreshAlarmState asks NVAlarmHelper whether the play has an alarm and wires the set or cancel
 * button, calling itself again after a success so the button switches state. Play buttons show
 * DialogLoading and then launch a closure on the IO dispatcher.
 */
package com.raldebex.app.adapter.tv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.raldebex.app.R
import com.raldebex.app.activity.tv.ActivityTVNew
import com.raldebex.app.adapter.parent.AdapterBase
import com.raldebex.app.alarm.NVAlarmHelper
import com.raldebex.app.command.ActivityCommand
import com.raldebex.app.controller.AppController
import com.raldebex.app.controller.ui.UIController
import com.raldebex.app.controller.ui.UIController.ColorHelper.CommonColorName
import com.raldebex.app.customView.DialogLoading
import com.raldebex.app.databinding.LayoutItemTvTimelineBinding
import com.raldebex.app.dialogs.DialogAlertYesNo
import com.raldebex.app.diff_utils.CoreDiffUtils
import com.raldebex.app.fragment.FragmentArtist
import com.raldebex.app.objects.tv.TvVideoPlay
import com.raldebex.app.permission.PermissionDrawOverlayController
import com.raldebex.app.snackbar.SnackbarDefault
import com.raldebex.app.snackbar.SnackbarImageAnimation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdapterTvTimeline(internal val context: ActivityTVNew) : AdapterBase<TvVideoPlay,AdapterTvTimeline.ViewHolder>() {

    /**
     * Passes a new list holding the same item objects, so prepare and the diff run again over
     * unchanged content while the old and new lists stay separate list objects.
     */
    fun updateSelfAuto(){
        this.updateAuto(this.dataList.toMutableList())
    }

    override fun updateAuto(newData: MutableList<TvVideoPlay>) {
        // Prepare runs before the diff, so the diff compares the prepared values.
        TvVideoPlay.prepare(newData);
        // The diff compares against the old dataList, so dataList may only be reassigned after
        // this call.
        CoreDiffUtils.updateAutoTvVideoPlayList(this.dataList, newData, this)
        try{
            // Row 0 always shows a header, whatever its flags, so it is re-notified even when the
            // diff reports no change for it; for example, when the previous first play is removed,
            // the new first row needs its header drawn. A failure here is printed and ignored.
            notifyItemChanged(0)
        }catch(e:Exception){
            e.printStackTrace()
        }
        this.dataList = newData
    }

    class ViewHolder(val binding:LayoutItemTvTimelineBinding):RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutItemTvTimelineBinding.inflate(LayoutInflater.from(context),parent,false)
        return ViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        println("Binding: position=${position}")
        val play = dataList[position]

        // Null flags compare unequal to true, so a null isFirstScheduleOfDay hides the header for
        // every row except row 0.
        if(position == 0||play.isFirstScheduleOfDay == true){
            holder.binding.layoutContainerHeader.visibility = View.VISIBLE
            holder.binding.txtHeader.text = play.startSystemZonedDateDisplayString
        }else{
            holder.binding.layoutContainerHeader.visibility = View.GONE
        }



        // A now-playing row is highlighted, keeps its options open, hides the info button and
        // shows a red "Now: " label in place of the start time.
        if(play.isNowPlaying == true){
            holder.binding.cardViewContainerBody.setCardBackgroundColor(context.resources.getColor(R.color.colorBGCharts))
            holder.binding.layoutContainerOptions.visibility = View.VISIBLE
            refreshAlarmState(play, holder)
            holder.binding.btnInfo.visibility = View.GONE

            holder.binding.txtTime.text = "Now: "
            holder.binding.txtTime.setTextColor(context.resources.getColor(R.color.colorRedPure))
        }else{
            holder.binding.cardViewContainerBody.setCardBackgroundColor(
                UIController.ColorHelper.getColorWithCommonName(
                    context,
                    CommonColorName.COLOR_RELATED_BACKGROUND
                )
            )
            holder.binding.layoutContainerOptions.visibility = View.GONE
            holder.binding.btnInfo.visibility = View.VISIBLE

            holder.binding.txtTime.text = play.startSystemZonedTimeDisplayString
            holder.binding.txtTime.setTextColor(
                UIController.ColorHelper.getColorWithCommonName(
                    context,
                    CommonColorName.COLOR_ACTIVE_ELEMENT
                )
            )
        }


        holder.binding.txtMediaName.text = play.displayableMediaName
        holder.binding.txtArtistName.text = play.displayableArtistName


        holder.binding.txtDescription.text = play.displayableDescription


            // Every row refreshes its alarm button, so a recycled holder never keeps the icon,
            // text or listener of the play it showed before.
            refreshAlarmState(play, holder)

            // Tapping toggles the options panel; the alarm state is queried only when the panel
            // opens.
            val timelineElementOnClickListener = View.OnClickListener {
                val newVisibility:Int = if(holder.binding.layoutContainerOptions.visibility  == View.VISIBLE) View.GONE else View.VISIBLE
                if (newVisibility == View.VISIBLE) refreshAlarmState(play,holder) //only refresh when show
                holder.binding.layoutContainerOptions.visibility = newVisibility
            }

            // The set-alarm option appears only when isCustomTagged is exactly false and the play
            // is not now playing; for example, false and true gives false, so the layout is
            // hidden.
            val showSetAlarm:Boolean
        if(play.isCustomTagged == false){
            showSetAlarm = !play.isNowPlaying
        }else{
            showSetAlarm = false
        }

        if(showSetAlarm == false){
            holder.binding.layoutSetAlarm.visibility = View.GONE
        }else{
            holder.binding.layoutSetAlarm.visibility = View.VISIBLE
        }

        if(play.isCustomTagged == false){
        // Now-playing rows get null listeners because their options are always open and must not
        // collapse.
        if(!play.isNowPlaying) holder.binding.btnInfo.setOnClickListener(timelineElementOnClickListener) else holder.binding.btnInfo.setOnClickListener(null)
        if(!play.isNowPlaying) holder.binding.layoutContainerBody.setOnClickListener(timelineElementOnClickListener) else holder.binding.layoutContainerBody.setOnClickListener(null)

        // The image is hidden first and then set by the MP3 entry and by the Video entry in turn,
        // so when both have a media base the video image wins. If neither sets it, the artist
        // image further down can still fill it.
        if(!play.compactMediaList.isEmpty()){
            holder.binding.imgMain.visibility = View.GONE
            // The MP3 category must match exactly, while the Video match ignores case.
            val md = play.compactMediaList.firstOrNull { it.category == "MP3" }
            if(md?.postId != null){
                if(md.raldebexMediaBase != null){
                    holder.binding.imgMain.setImage(md.raldebexMediaBase!!)
                    holder.binding.imgMain.visibility = View.VISIBLE
                }
                val musicPostId = md.postId
                holder.binding.layoutPlayAsMusic.visibility = View.VISIBLE
                holder.binding.layoutPlayAsMusic.setOnClickListener(View.OnClickListener {

                    DialogLoading.show(context)

                    // The loading dialog is shown on the main thread before the closure starts on
                    // the IO dispatcher with this adapter and the post id.
                    CoroutineScope(Dispatchers.IO).launch(block = AdapterTvTimelinePlayAsMusicClosure(this@AdapterTvTimeline, musicPostId!!))

                }
                )
            }else{
                holder.binding.layoutPlayAsMusic.visibility = View.GONE
                // The listener is cleared as well as hidden so a recycled holder cannot start the
                // previous play's music.
                holder.binding.layoutPlayAsMusic.setOnClickListener(null)
            }

            val vd = play.compactMediaList.firstOrNull { it.category.equals("Video", ignoreCase = true) }
            if(vd?.postId != null){
                if(vd.raldebexMediaBase != null){
                    holder.binding.imgMain.setImage(vd.raldebexMediaBase!!, allowToIncreaseLevelSize = false)
                    holder.binding.imgMain.visibility = View.VISIBLE
                }
                val videoPostId = vd.postId
                holder.binding.layoutPlayAsVideo.visibility = View.VISIBLE
                holder.binding.layoutPlayAsVideo.setOnClickListener(
                    View.OnClickListener {
                        DialogLoading.show(context)

                        CoroutineScope(Dispatchers.IO).launch(block = AdapterTvTimelinePlayAsVideoClosure(this@AdapterTvTimeline, videoPostId!!))
                    }
                )
            }else{
                holder.binding.layoutPlayAsVideo.visibility = View.GONE
                holder.binding.layoutPlayAsVideo.setOnClickListener(null)
            }
        }else{
            // With no compact media, only the fallback URL can supply the image, and both play
            // buttons are hidden and cleared.
            if(play.imageLinkFallback != null){
                holder.binding.imgMain.setImageURL( play.imageLinkFallback!!)
                holder.binding.imgMain.visibility = View.VISIBLE
            }else{
                holder.binding.imgMain.visibility = View.GONE
            }
            holder.binding.layoutPlayAsMusic.visibility = View.GONE
            holder.binding.layoutPlayAsMusic.setOnClickListener(null)
            holder.binding.layoutPlayAsVideo.visibility = View.GONE
            holder.binding.layoutPlayAsVideo.setOnClickListener(null)
        }
        }

        // This runs after the media block, so the artist image is used only when no media or
        // fallback image was set.
        if(play.isCustomTagged == false){
            if(play.artistCompact != null){
                holder.binding.layoutOpenArtistPage.visibility = View.VISIBLE
                holder.binding.layoutOpenArtistPage.setOnClickListener(View.OnClickListener {
                    val raldebexArtist = play.artistCompact!!.raldebexArtist
                    val fragment = FragmentArtist.getInstance(raldebexArtist)
                    // Opening the artist hands a FragmentArtist built from the compact artist to
                    // ActivityCommand along with this activity.
                    ActivityCommand.finishActivityWithOkResultPushingFragment(context,fragment)
                })

                if(holder.binding.imgMain.visibility == View.GONE){
                    if(play.artistCompact!!.imageLink != null){
                        holder.binding.imgMain.setImageURL( play.artistCompact!!.imageLink!!)
                        holder.binding.imgMain.visibility = View.VISIBLE
                    }
                }

            }else{
                holder.binding.layoutOpenArtistPage.visibility = View.GONE
                holder.binding.layoutOpenArtistPage.setOnClickListener(null)
            }
        }else{
            // Custom-tagged rows lose every action. The image is always visible, and it is set to
            // a null drawable when there is no fallback so that a recycled holder does not keep an
            // old picture.
            holder.binding.layoutSetAlarm.visibility = View.GONE

            holder.binding.layoutPlayAsVideo.visibility = View.GONE
            holder.binding.layoutPlayAsMusic.visibility = View.GONE
            holder.binding.layoutOpenArtistPage.visibility = View.GONE

            holder.binding.imgMain.visibility = View.VISIBLE

            if(play.imageLinkFallback != null){
                holder.binding.imgMain.setImageURL( play.imageLinkFallback!!)
            }else{
                holder.binding.imgMain.setImageDrawable(null)
            }
        }

            // The description is always hidden, even though its text is set above.
            holder.binding.txtDescription.visibility = View.GONE
    }



    /**
     * A new NVAlarmHelper is built on each call, so the state always comes from the helper and is
     * never cached in the adapter.
     */
    private fun refreshAlarmState(play:TvVideoPlay, holder:AdapterTvTimeline.ViewHolder){
        val alarm = NVAlarmHelper(context)
        if(alarm.hasAnyAlarm(play) == true){
            holder.binding.imgAlarmAction.setImageResource(R.drawable.ic_alarm_on_24)
            holder.binding.txtAlarmAction.text = context.getString(R.string.txt_cancel_alarm)
            holder.binding.layoutSetAlarm.setOnClickListener(View.OnClickListener () {
                // The cancel path asks for confirmation and then removes all alarms for this play.
                // The dialog is dismissed whether or not the removal succeeds.
                DialogAlertYesNo(
                    context,
                    context.getString(R.string.txt_cancel_alarm),
                    DialogAlertYesNo.DialogAlertYesNoResultListener{dialog ->
                        val alarm2 = NVAlarmHelper(context)
                        val success= alarm2.removeAllAlarms(play).isSuccess
                        if(success == true){
                            val snackbar = SnackbarDefault(
                                context,
                                context.coordinatorLayout,
                                0)
                            snackbar.setImageAnimation(SnackbarImageAnimation.CANCEL)
                            snackbar.setText(context.getString(R.string.txt_alarm_canceled))
                            snackbar.show()
                            // Re-running switches the button to the set-alarm state now that no
                            // alarm remains.
                            refreshAlarmState(play,holder)
                        }else{
                            val snackbar = SnackbarDefault(
                                context,
                                context.coordinatorLayout,
                                0)
                            snackbar.setImageAnimation(SnackbarImageAnimation.ERROR)
                            snackbar.setText(context.getString(R.string.txt_alarm_cancel_failed))
                            snackbar.show()
                        }
                        dialog.dismiss()
                    }
                ).show()
            })
        }else{
            holder.binding.imgAlarmAction.setImageResource(R.drawable.ic_alarm_add_24)
            holder.binding.txtAlarmAction.text = context.getString(R.string.txt_set_alarm)

            holder.binding.layoutSetAlarm.setOnClickListener(View.OnClickListener {
                    // Without the draw-overlay permission nothing is scheduled; only the
                    // permission dialog is shown.
                    if(PermissionDrawOverlayController.isPermitted(context) == true){
                        // Alarms are scheduled for every row in dataList whose static content
                        // equals this play, so repeated airings of the same content are all
                        // covered by one tap.
                        val alarmResult = NVAlarmHelper(context).scheduleTvVideoPlays(dataList.filter { play.equalsByStaticContent(it) }, 0)

                        if(alarmResult.isSuccess == true){
                            val snackbar = SnackbarDefault(
                                context,
                                context.coordinatorLayout,
                                0)
                            snackbar.setImageAnimation(SnackbarImageAnimation.ALARM_ADD)

                            snackbar.setText(context.getString(R.string.txt_alarm_set_successfully))
                            snackbar.setActionText(context.getString(R.string.txt_manage_alarms))
                            // The snackbar action opens the alarm management screen.
                            snackbar.setActionClickListener {
                                AppController.openTvManageAlarmsActivity(context)
                            }
                            snackbar.show()
                            // Re-running turns the button into the cancel action for the alarm
                            // just set.
                            refreshAlarmState(play,holder)
                        }else{
                            val snackbar = SnackbarDefault(
                                context,
                                context.coordinatorLayout,
                                0)
                            snackbar.setImageAnimation(SnackbarImageAnimation.ERROR)
                            snackbar.setText(context.getString(R.string.txt_alarm_set_failed))
                            snackbar.show()
                        }
                    }else{
                        PermissionDrawOverlayController.showPermissionDialog(context)
                    }
                }
            )
        }
    }
}
