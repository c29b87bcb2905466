/*
 * Shows ZappableSongMedia items in a RecyclerView, binding each row's cover, names and player data
 * into a ViewHolderZapFeed. Both update methods hand the old list, the new list and this adapter
 * to CoreDiffUtils.updateAutoSongMedia, then replace items. Bound holders are also kept in
 * viewHolderZaps, one per position.
 */
package com.raldebex.app.adapter.zap.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldebex.app.databinding.LayoutItemNvZapFeedBaseBinding
import com.raldebex.app.diff_utils.CoreDiffUtils
import com.raldebex.app.objects.SongMedia
import com.raldebex.app.objects.zap.ZappableSongMedia
import com.raldebex.app.utils.ImageLoaderUtility

class AdapterNVZapFeed( private val context: Context)
    : RecyclerView.Adapter<ViewHolderZapFeed>() {

    /**
     * Read by onBindViewHolder and getItemCount; the update methods replace it rather than change
     * it in place.
     */
    internal var items = arrayListOf<ZappableSongMedia>()
    internal var viewHolderZaps = arrayListOf<ViewHolderZapFeed>()

    internal fun updateDataAuto(newData : List<ZappableSongMedia>){
        // The old list is passed before the field is reassigned, so the diff compares old with
        // new; swapping these two lines would compare the new list with itself.
        CoreDiffUtils.updateAutoSongMedia(this.items as List<SongMedia>,newData,this)
        this.items = newData as ArrayList<ZappableSongMedia>
    }

    internal fun addDataAuto(newData: List<ZappableSongMedia>) {
        // Concatenation builds a fresh list, for example 3 current plus 2 new gives 5, and leaves
        // items as it was for the diff call.
        val union = items + newData
        CoreDiffUtils.updateAutoSongMedia(this.items as List<SongMedia>,union,this)
        this.items = union as ArrayList<ZappableSongMedia>
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderZapFeed = ViewHolderZapFeed(this.context,LayoutItemNvZapFeedBaseBinding.inflate(LayoutInflater.from(this.context),parent,false))
    
    override fun onBindViewHolder(holderZap: ViewHolderZapFeed, position: Int) {
        val itemData = items[position]

        ImageLoaderUtility.loadImage(itemData.imageCoverLink,itemData.imageLink,holderZap.binding.imgMain)
        holderZap.binding.txtMediaName.text = itemData.mediaName
        holderZap.binding.txtArtistName.text = itemData.artistName
        holderZap.currentPosition = position
        holderZap.songMedia = itemData
        holderZap.prepare(itemData)
        viewHolderZaps.removeAll { it.currentPosition == position }
        viewHolderZaps.add(holderZap)
    }

    override fun getItemCount(): Int = this.items.size
}
