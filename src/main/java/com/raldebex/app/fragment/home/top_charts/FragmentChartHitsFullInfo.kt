/*
 * Lists media handed to getInstance in reverse order and starts playback when a song row is
 * tapped. The adapter is made in onCreate, so it already exists when onCreateView inflates the
 * layout, attaches the adapter and loads the reversed list. The header text comes from a string
 * resource.
 */
package com.raldebex.app.fragment.home.top_charts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.raldebex.app.R
import com.raldebex.app.adapter.top_charts.AdapterMediaBaseChartFullInfo
import com.raldebex.app.controller.AppController
import com.raldebex.app.customView.FragmentCustomized
import com.raldebex.app.databinding.FragmentChartHitsFullInfoBinding
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled
import com.raldebex.app.objects.SongMedia
import com.raldebex.app.objects.parents.MediaBase

class FragmentChartHitsFullInfo private constructor(private val mediaList: List<MediaBase>) : FragmentCustomized(), IHeaderBaseTitled {

    // the system recreates a restored fragment through its no-arg constructor
    constructor() : this(emptyList())

    private lateinit var binding: FragmentChartHitsFullInfoBinding
    private lateinit var adapterMain: AdapterMediaBaseChartFullInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChartHitsFullInfoBinding.inflate(inflater, container, false)
        initializeViews()
        return binding.root
    }

    private fun initialize() {
        // onCreate follows attachment, so context!! does not fail here.
        adapterMain = AdapterMediaBaseChartFullInfo(context!!  , this)
    }

    private fun initializeViews() {
        // reversed() copies, leaving mediaList unchanged: [X, Y] is shown as Y then X. An instance
        // built with the no-arg constructor gets an empty list.
        binding.recyclerViewMain.adapter = adapterMain
        // The list is displayed in reverse order
        adapterMain.updateAuto(mediaList.reversed())
    }

    /**
     * Only SongMedia plays, and only while a context exists; every other case, null included, goes
     * to the parent.
     */
    override fun onRecyclerViewItemClick(media: MediaBase?) {
        when (media) {
            is SongMedia -> context?.also { AppController.playerPlay(it , media , false) }
            else -> super.onRecyclerViewItemClick(media)
        }
    }

    /**
     * The fallback text covers a detached fragment.
     */
    override fun getBaseHeaderTitle(): String = context?.getString(R.string.txt_top_50_hit) ?: "Top 50 Hit"

    companion object {
        /**
         * Sole entry point for the list, since that constructor is private.
         */
        @JvmStatic fun getInstance(mediaList: List<MediaBase>): FragmentChartHitsFullInfo = FragmentChartHitsFullInfo(mediaList)
    }
}
