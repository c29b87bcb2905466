/*
 * Shows artists from the inherited dataList as wide chart cards. Each card has an image, a name,
 * the current chart position and a rank icon comparing the position with the last position. Taps
 * and long presses on a card go to the listener passed to the AdapterArtistMediaGroup parent, and
 * nothing happens when that listener is null.
 */
package com.raldebex.app.adapter.snappy

import android.app.Activity
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.raldebex.app.R
import com.raldebex.app.adapter.parent.AdapterArtistMediaGroup
import com.raldebex.app.databinding.LayoutItemArtistChartSnappyBinding
import com.raldebex.app.interfaces.RecyclerViewArtistItemListener
import com.raldebex.app.objects.Artist
import com.raldebex.app.utils.Utility

class AdapterArtistChartSnappy(private val activity: Activity,
                               listener: RecyclerViewArtistItemListener) :
    AdapterArtistMediaGroup<AdapterArtistChartSnappy.ViewHolder>(listener) {

    inner class ViewHolder(val binding: LayoutItemArtistChartSnappyBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutItemArtistChartSnappyBinding
            .inflate(LayoutInflater.from(activity), parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val artist: Artist = dataList[position]

        // Width is the device width minus dimen_xxx_large. For example, a 1080 px width and a 96
        // px dimension give 1020 px.
        holder.binding.root.layoutParams.width = Utility.getDeviceWidth(activity) -
                activity.resources.getDimension(R.dimen.dimen_xxx_large).toInt()

        holder.binding.imgMain.setImageURL(artist.getImageLink())
        holder.binding.txtArtistName.text = artist.name

        // The !! reads below depend on this check. When chartInfo is null, the position text and
        // rank icon are left untouched on this bind.
        if (artist.chartInfo != null) {
            holder.binding.txtChartCurrentPosition.text = artist.chartInfo!!.positionForDisplay

            // A smaller position number is a better rank. Position 3 with lastPosition 5 takes the
            // up branch, 5 with 3 takes the down branch, and equal values take the circle.
            if (artist.chartInfo!!.position < artist.chartInfo!!.lastPosition) {
                // going up
                holder.binding.imgChartRankStatus.setImageResource(R.drawable.ic_triangle_simple_up)
                holder.binding.imgChartRankStatus.imageTintList =
                    ColorStateList.valueOf(activity.resources.getColor(R.color.colorRedPure))
                holder.binding.imgChartRankStatus.setPadding(0, 0, 0, 0)

            } else if (artist.chartInfo!!.position > artist.chartInfo!!.lastPosition) {
                // going down
                holder.binding.imgChartRankStatus.setImageResource(R.drawable.ic_triangle_simple_down)
                holder.binding.imgChartRankStatus.imageTintList =
                    ColorStateList.valueOf(activity.resources.getColor(R.color.colorRedPure))
                holder.binding.imgChartRankStatus.setPadding(0, 0, 0, 0)

            } else {
                // remaining on same place..
                holder.binding.imgChartRankStatus.setImageResource(R.drawable.ic_circle_simple)
                holder.binding.imgChartRankStatus.imageTintList =
                    ColorStateList.valueOf(activity.resources.getColor(R.color.colorPrimaryHalfBright))
                // Padding is in pixels. Every branch sets padding, so a recycled view moving
                // between triangle and circle gets the right inset: zero for triangles, 5 on each
                // side for the circle.
                holder.binding.imgChartRankStatus.setPadding(5, 5, 5, 5)
            }
        }

        // Listeners are set again on every bind, replacing those of the artist the recycled view
        // showed before.
        holder.binding.root.setOnClickListener {
            listener?.onRecyclerViewItemClick(artist)
        }

        holder.binding.root.setOnLongClickListener{
            listener?.onRecyclerViewItemLongClick(artist)
            // Returning true consumes the long press, so Android does not also deliver a click for
            // it.
            true
        }
    }
}
