/*
 * Shows four chart sections (top songs, top videos, top artists and a golden timeline), each in
 * its own RecyclerView, for a chart period the user picks. onCreate builds the adapters and reads
 * the saved period, and onCreateView wires the layout to them, so initialize must run before
 * initializeViews. refreshData sends four cache-backed requests with this fragment as delegate.
 * onApiCacheResult then routes each reply by comparing its URL with URLs rebuilt from the current
 * period, parses it and feeds the matching adapter.
 */
package com.raldebex.app.fragment.home.top_charts

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearSnapHelper
import com.raldebex.app.R
import com.raldebex.app.activity.ActivityMain
import com.raldebex.app.adapter.snappy.AdapterArtistChartSnappy
import com.raldebex.app.adapter.snappy.AdapterMediaBaseSnappy
import com.raldebex.app.adapter.top_charts.AdapterMediaBaseGoldenChartLinear
import com.raldebex.app.adapter.top_charts.AdapterMediaBaseTopCharts
import com.raldebex.app.api.ApiRaldebex
import com.raldebex.app.controller.persist.PreferencesController
import com.raldebex.app.customView.FragmentCustomized
import com.raldebex.app.customView.snap_helper.GravityPagerSnapHelper
import com.raldebex.app.databinding.FragmentChartsHomeBinding
import com.raldebex.app.enums.charts.ChartPeriod
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled
import com.raldebex.app.interfaces.ITopScrollable
import com.raldebex.app.interfaces.RecyclerViewArtistItemListener
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener
import com.raldebex.app.interfaces.Refreshable
import com.raldebex.app.objects.charts.ArtistsChart
import com.raldebex.app.objects.charts.SongsChart
import com.raldebex.app.objects.charts.VideosChart
import com.raldebex.app.objects.parents.MediaBase
import com.raldebex.app.objects.charts.golden.ChartGoldenTimeline
import com.raldebex.app.popup.PopupChartPeriodSelector
import ir.dranenix.text_api_cache_auto.TextApiCacheNew
import ir.dranenix.text_api_cache_auto.TextApiCacheNewDelegate
import ir.dranenix.text_api_cache_auto.TextApiCacheResult

/**
 * Refreshing starts from the swipe gesture, a period change or an external onRefresh call; none of
 * the view setup here loads data on its own.
 */
class FragmentChartsHome : FragmentCustomized(),
    IHeaderBaseTitled, Refreshable, ITopScrollable,
    TextApiCacheNewDelegate,
    RecyclerViewArtistItemListener,
    RecyclerViewMediaBaseItemListener
{
    private lateinit var binding: FragmentChartsHomeBinding

    private lateinit var adapterTopSongs: AdapterMediaBaseTopCharts
    private lateinit var adapterTopVideos: AdapterMediaBaseSnappy
    private lateinit var adapterTopArtists: AdapterArtistChartSnappy
    private lateinit var adapterGoldenTimeline: AdapterMediaBaseGoldenChartLinear

    // Starts as MONTHLY until initialize replaces it with the stored preference. The same value
    // builds request URLs and matches replies, so a reply requested under an older period stops
    // matching once this changes.
    private var chartPeriod: ChartPeriod = ChartPeriod.MONTHLY

    // Hold the last chart that parsed, so a later reply that fails to parse leaves the previous
    // data in place.
    private var chartTopSongs: SongsChart? = null
    private var chartTopVideos: VideosChart? = null
    private var chartTopArtist: ArtistsChart? = null
    private var chartGoldenTimeline: ChartGoldenTimeline? = null

    companion object {
        private const val TAG = "FragmentChartsHome"

        @JvmStatic
        fun getInstance(): FragmentChartsHome {
            return FragmentChartsHome()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentChartsHomeBinding.inflate(inflater, container, false)
        initializeViews()
        return binding.root
    }

    private fun initialize() {
        // activity!! and context!! throw if the fragment is not attached. This runs from onCreate,
        // after attachment.
        adapterTopSongs = AdapterMediaBaseTopCharts(activity!!, this)
        // Songs are capped at 5 items, while videos, artists and the timeline are capped at 9
        // each.
        adapterTopSongs.setItemLimitCount(5)
        adapterTopVideos = AdapterMediaBaseSnappy(activity!!, this)
        adapterTopVideos.setDataLimit(9)
        adapterTopArtists = AdapterArtistChartSnappy(activity!!, this)
        adapterTopArtists.setDataLimit(9)
        adapterGoldenTimeline = AdapterMediaBaseGoldenChartLinear(activity!!, this)
        adapterGoldenTimeline.setDataLimit(9)
        chartPeriod = PreferencesController.getChartPeriod(this.context!!)
    }

    private fun initializeViews() {
        // The swipe passes true for forceOnline, whereas a period change and onRefresh pass false.
        binding.swipeRefreshLayoutMain.setOnRefreshListener {
            refreshData(true)
        }

        binding.txtChartPeriod.setText(chartPeriod.getDisplayResource())
        binding.layoutChartPeriodContainer.setOnClickListener { _ ->
            context?.let { context ->
                PopupChartPeriodSelector(context).show(binding.imgChartPeriod, 2, 0) { chartPeriodSelected ->
                    if (chartPeriod != chartPeriodSelected) {
                        PreferencesController.setChartPeriod(context, chartPeriodSelected)
                        chartPeriod = chartPeriodSelected
                        binding.txtChartPeriod.setText(chartPeriodSelected.getDisplayResource())
                        refreshData(false)
                    }
                }
            }
        }

        binding.recyclerViewTopSongs.adapter = adapterTopSongs
        binding.recyclerViewTopArtists.adapter = adapterTopArtists

        // Each RecyclerView gets its own snap helper instance. Artists and videos use the
        // start-gravity pager helper, and the golden timeline uses LinearSnapHelper.
        GravityPagerSnapHelper(Gravity.START).also { snapHelper ->
            snapHelper.attachToRecyclerView(binding.recyclerViewTopArtists)
        }

        binding.recyclerViewTopVideos.adapter = adapterTopVideos

        GravityPagerSnapHelper(Gravity.START).also { snapHelper ->
            snapHelper.attachToRecyclerView(binding.recyclerViewTopVideos)
        }

        binding.recyclerViewGoldenTimeline.adapter = adapterGoldenTimeline

        LinearSnapHelper().also { snapHelper ->
            snapHelper.attachToRecyclerView(binding.recyclerViewGoldenTimeline)
        }

        // Title taps open the full chart screen only when the host is ActivityMain with a non-null
        // fragmentStackHelper, and otherwise do nothing. The same pattern repeats for all four
        // sections.
        binding.layoutTitleTopSongs.setOnClickListener {
            (activity as? ActivityMain)?.let ActivityMain@ { act ->
                act.fragmentStackHelper?.pushFragmentStackAndShow(FragmentTopChartsSongs.getInstance())
            }
        }

        binding.layoutTitleTopVideos.setOnClickListener {
            (activity as? ActivityMain)?.let ActivityMain@ { act ->
                act.fragmentStackHelper?.pushFragmentStackAndShow(FragmentTopChartsVideos.getInstance())
            }
        }

        binding.layoutTitleTopArtists.setOnClickListener {
            (activity as? ActivityMain)?.let ActivityMain@ { act ->
                act.fragmentStackHelper?.pushFragmentStackAndShow(FragmentTopChartsArtists.getInstance())
            }
        }

        binding.layoutTitleGoldenTimeline.setOnClickListener {
            (activity as? ActivityMain)?.let ActivityMain@ { act ->
                act.fragmentStackHelper?.pushFragmentStackAndShow(FragmentTopChartsGoldenSongs.getInstance())
            }
        }
    }

    // The four requests are independent, so their replies reach onApiCacheResult separately and in
    // any order. Only the golden timeline URL ignores chartPeriod.
    private fun refreshData(forceOnline: Boolean) {
        val delegate: TextApiCacheNewDelegate = this
        TextApiCacheNew.getInstance().get(context, ApiRaldebex.TopChartsApi.URLGenerator.getTopSongsChart(null, chartPeriod), null, forceOnline, false, 0, delegate)
        TextApiCacheNew.getInstance().get(context, ApiRaldebex.TopChartsApi.URLGenerator.getTopVideosChart(null, chartPeriod), null, forceOnline, false, 0, delegate)
        TextApiCacheNew.getInstance().get(context, ApiRaldebex.TopChartsApi.URLGenerator.getTopArtistsChart(null, chartPeriod), null, forceOnline, false, 0, delegate)
        TextApiCacheNew.getInstance().get(context, ApiRaldebex.TopChartsApi.URLGenerator.getGoldenTimeline(), null, forceOnline, false, 0, delegate)
    }

    override fun getBaseHeaderTitle(): String? {
        // Falls back to the literal "Charts" when the fragment has no context.
        return context?.getString(R.string.txt_charts) ?: "Charts"
    }

    override fun scrollToTop() {
        // Can be called before onCreateView has set binding, so the isInitialized check avoids a
        // lateinit exception.
        if (!::binding.isInitialized) return
        binding.scrollViewMain.smoothScrollTo(0, 0)
    }

    override fun onRefresh() {
        refreshData(false)
    }

    override fun onApiCacheResult(result: TextApiCacheResult) {
        // Any reply stops the refresh spinner, including a failure or one whose URL matches no
        // branch.
        binding.swipeRefreshLayoutMain.isRefreshing = false

        // Matching uses string equality on URLs rebuilt with the current chartPeriod. For example,
        // if the period changes from MONTHLY before the monthly songs reply arrives, that reply
        // equals no branch and is dropped.
        when(result.url) {
            ApiRaldebex.TopChartsApi.URLGenerator.getTopSongsChart(null, chartPeriod) -> {
                if (result.success && result.result != null) {
                    val chart = SongsChart.parseDefault(result.result, chartPeriod)
                    // When parsing returns null, the previous chart is kept and is still pushed to
                    // the adapter, even if it is null.
                    if (chart != null) {
                        chartTopSongs = chart
                    }
                    adapterTopSongs.updateAuto(chartTopSongs)
                }
            }
            ApiRaldebex.TopChartsApi.URLGenerator.getTopVideosChart(null, chartPeriod) -> {
                if (result.success && result.result != null) {
                    val chart = VideosChart.parseDefault(result.result, chartPeriod)
                    if (chart != null) {
                        chartTopVideos = chart
                    }
                    // An absent chart becomes an empty list. The list is cast to List<MediaBase>
                    // for the generic snappy adapter.
                    adapterTopVideos.updateAuto((chartTopVideos?.items ?: emptyList()) as List<MediaBase>)
                }
            }
            ApiRaldebex.TopChartsApi.URLGenerator.getTopArtistsChart(null, chartPeriod) -> {
                if (result.success && result.result != null) {
                    val chart = ArtistsChart.parseDefault(result.result, chartPeriod)
                    if (chart != null) {
                        chartTopArtist = chart
                    }
                    // As with videos, an absent artist chart gives the adapter an empty list
                    // rather than null.
                    adapterTopArtists.updateAuto(chartTopArtist?.items ?: emptyList())
                }
            }
            // This URL does not depend on the period, so timeline replies always match, whatever
            // the period changes.
            ApiRaldebex.TopChartsApi.URLGenerator.getGoldenTimeline() -> {
                if (result.success && result.result != null) {
                    val timeline = ChartGoldenTimeline.parseDefault(result.result)
                    // Unlike the other three sections, the adapter is touched only when the new
                    // timeline parses, so a failed parse leaves the displayed list untouched.
                    if (timeline != null) {
                        chartGoldenTimeline = timeline
                        adapterGoldenTimeline.updateAuto(timeline.getGoldenList())
                    }
                }
            }
        }
    }
}
