/*
 * Renders each line of an NVLLv1 as a text row, with the line marked as now playing in a heavy
 * font and every other line in a light font. Row count and binding both read nvll.lines, so they
 * stay consistent only while that list matches what RecyclerView last saw. nvll is a public var,
 * and the adapter sends no change notification when it is replaced.
 */
package com.raldebex.app.adapter.nvll

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.raldebex.app.R
import com.raldebex.app.activity.nvll.domain.NVLLv1
import com.raldebex.app.databinding.LayoutItemNvllV1DisplayLineBinding

class AdapterNVLLv1DisplayLine(private val context: Context,
                               var nvll: NVLLv1) :
    RecyclerView.Adapter<AdapterNVLLv1DisplayLine.ViewHolder>() {

    class ViewHolder(val binding: LayoutItemNvllV1DisplayLineBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutItemNvllV1DisplayLineBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position indexes nvll.lines directly and stays in range only while getItemCount's size
        // still describes this list.
        val line = nvll.lines[position]

        holder.binding.txtMain.text = line.text
        // Both branches set a typeface, so a recycled row that last showed the playing line does
        // not keep the heavy font.
        if (line.isNowPlaying) {
            val font: Typeface? = ResourcesCompat.getFont(context, R.font.isans_black)
            holder.binding.txtMain.typeface = font
        } else {
            val font: Typeface? = ResourcesCompat.getFont(context, R.font.isans_light)
            holder.binding.txtMain.typeface = font
        }
    }

    override fun getItemCount(): Int {
        return nvll.lines.size
    }
}
