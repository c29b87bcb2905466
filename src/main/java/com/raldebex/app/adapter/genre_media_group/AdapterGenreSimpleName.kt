/*
 * Adapter that shows each Genre in a RecyclerView as one row holding its name. updateAuto hands
 * the current and new lists to CoreDiffUtils.updateAutoGenre together with this adapter, then
 * replaces genresList, which onBindViewHolder and getItemCount read.
 */
package com.raldebex.app.adapter.genre_media_group

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldebex.app.databinding.LayoutItemGenreSimpleNameBinding
import com.raldebex.app.diff_utils.CoreDiffUtils
import com.raldebex.app.objects.Genre

class AdapterGenreSimpleName(private val context: Context) :
    RecyclerView.Adapter<AdapterGenreSimpleName.ViewHolder>() {

    internal var genresList: List<Genre> = emptyList()

    fun updateAuto(newData: List<Genre>) {
        // The previous list is passed here, before the assignment below replaces it.
        CoreDiffUtils.updateAutoGenre(genresList, newData, this)
        this.genresList = newData
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutItemGenreSimpleNameBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position indexes genresList directly, so it must be below getItemCount.
        val genre = genresList[position]
        holder.binding.txtMain.text = genre.name
    }

    override fun getItemCount(): Int {
        return genresList.size
    }

    inner class ViewHolder(val binding: LayoutItemGenreSimpleNameBinding) :
        RecyclerView.ViewHolder(binding.root)
}
