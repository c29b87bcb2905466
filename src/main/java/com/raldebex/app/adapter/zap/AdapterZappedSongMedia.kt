/*
 * Binds zapped song items into RecyclerView rows, showing name, image, artist, a relative time
 * since the zap and a selection checkbox. Which rows are checked is kept in the base adapter by
 * position. Clicks write that state back through the holder's current position. Switching
 * checkable mode also updates each holder kept in viewHoldersList, not only rows bound later.
 */
package com.raldebex.app.adapter.zap

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.raldebex.app.adapter.parent.AdapterBaseMediaBase
import com.raldebex.app.databinding.LayoutItemZappedSongMediaBinding
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener
import com.raldebex.app.objects.zap.ZappedSongMedia
import com.raldebex.app.utils.Utility
import humanize.ICUHumanize
import java.util.Date

class AdapterZappedSongMedia(
    private val context: Context,
    listener: RecyclerViewMediaBaseItemListener?,
) : AdapterBaseMediaBase<AdapterZappedSongMedia.ViewHolder>(listener) {

    constructor(context: Context) : this(context, null)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        LayoutItemZappedSongMediaBinding.inflate(LayoutInflater.from(context), parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mediaInfo = dataList[position]

        holder.binding.txtMediaName.text = mediaInfo.mediaName
        holder.binding.imgMain.setImageURL(mediaInfo.imageLink)
        holder.binding.txtArtistName.text = mediaInfo.artistName

        // Every item in dataList must be a ZappedSongMedia, or this cast throws
        // ClassCastException.
        val zappedSongMedia = mediaInfo as ZappedSongMedia
        // Date(Long) reads zapDate as epoch milliseconds.
        holder.binding.txtZappedTime.text = ICUHumanize.naturalTime(
            Date(zappedSongMedia.zapDate),
            Utility.LOCALE_DEFAULT
        )

        holder.binding.checkboxMain.isChecked = isIndexChecked(position)
        // The position is read when the click happens, so the right index is updated even after
        // rows shift.
        holder.binding.checkboxMain.setOnClickListener { view ->
            setCheckedStatusForIndex(holder.adapterPosition, (view as CheckBox).isChecked)
        }
        holder.binding.checkboxMain.visibility = if (isCheckableMode) View.VISIBLE else View.GONE

        add2ViewHoldersListAuto(holder)
    }

    /**
     * Leaving checkable mode unticks each listed row's checkbox. The base class's checked state is
     * not changed here.
     */
    override fun setCheckableMode(checkableMode: Boolean) {
        super.setCheckableMode(checkableMode)

        viewHoldersList.forEach { item ->
            item.setEditMode(checkableMode)
        }
    }

    inner class ViewHolder(internal val binding: LayoutItemZappedSongMediaBinding) :
        RecyclerView.ViewHolder(binding.root) {

        internal fun setEditMode(enabled: Boolean) {
            binding.checkboxMain.visibility = if (enabled) View.VISIBLE else View.GONE
            if (!enabled) {
                binding.checkboxMain.isChecked = false
            }
        }
    }
}
