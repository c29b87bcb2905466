/*
 * Shows an anchored popup that lists chart periods, weeks or months depending on the ChartPeriod,
 * and reports the one the user taps. show inflates the layout with a loading view, wires up an
 * adapter that knows the current selection, and starts both TextApiCacheNew and TextAPICache on
 * the same URL. Either result path parses the text, fills the adapter on the main looper and
 * scrolls to the selected period. Parse failures, load errors and unsupported periods all close
 * the popup.
 */
package com.raldebex.app.popup

import android.app.Activity
import android.view.LayoutInflater
import android.view.View

import com.raldebex.app.adapter.top_charts.AdapterChartPeriodCompactInfoCharts
import com.raldebex.app.api.ApiRaldebex
import com.raldebex.app.controller.persist.PreferencesController
import com.raldebex.app.databinding.LayoutPopupChartPeriodInfoSelectorBinding
import com.raldebex.app.enums.charts.ChartPeriod
import com.raldebex.app.interfaces.RecyclerViewChartPeriodInfoCompactItemListener
import com.raldebex.app.objects.charts.period.ChartMonthInfoCompact
import com.raldebex.app.objects.charts.period.ChartPeriodInfoCompact
import com.raldebex.app.objects.charts.period.ChartWeekInfoCompact
import com.raldebex.app.popup.base.PopupBase
import com.raldebex.app.utils.Utility

import ir.dranenix.executor_support.ExecutorUtils
import ir.dranenix.text_api_cache_auto.TextAPICache
import ir.dranenix.text_api_cache_auto.TextAPICacheListener
import ir.dranenix.text_api_cache_auto.TextApiCacheNew
import ir.dranenix.text_api_cache_auto.TextApiCacheNewDelegate
import ir.dranenix.text_api_cache_auto.TextApiCacheResult

/**
 * period defaults to the stored preference; currentSelectedPeriodId may be null, in which case no
 * scroll happens after loading.
 */
class PopupChartPeriodInfoSelector @JvmOverloads internal constructor(
    private val activity: Activity,
    private val currentSelectedPeriodId: Int?,
    private val callback: IPopupChartPeriodInfoSelectorListener?,
    private val period: ChartPeriod = PreferencesController.getChartPeriod(activity)
) : TextAPICacheListener,
    RecyclerViewChartPeriodInfoCompactItemListener,
    TextApiCacheNewDelegate
{

    private var adapterChartPeriodCompactInfoCharts: AdapterChartPeriodCompactInfoCharts? = null
    private var binding: LayoutPopupChartPeriodInfoSelectorBinding? = null
    // Stays null until show inflates the layout; earlier dismiss calls pass through the null
    // checks and do nothing.
    internal var popupBase: PopupBase? = null

    // Routes the dismissal through ExecutorUtils.tryRunOnMainLooper, matching how the result paths
    // post their view updates.
    private fun dismissDefault() {
        ExecutorUtils.tryRunOnMainLooper { popupBase?.dismiss() }
    }

    @JvmOverloads
    fun show(
        anchor: View,
        verticalPosition: Int = 2,
        horizontalPosition: Int = 0
    ) {
        // The list stays hidden and the loading view stays shown until a parsed result swaps them.
        binding = LayoutPopupChartPeriodInfoSelectorBinding.inflate(LayoutInflater.from(activity))
        binding?.recyclerViewMain?.visibility = View.GONE
        binding?.layoutContainerLoading?.visibility = View.VISIBLE
        adapterChartPeriodCompactInfoCharts =
            AdapterChartPeriodCompactInfoCharts(activity, this, null, currentSelectedPeriodId)
        binding?.recyclerViewMain?.adapter = adapterChartPeriodCompactInfoCharts
        // Only WEEKLY and MONTHLY have parsers in the callbacks; any other period fetches weeks
        // here, but it then parses to null and the popup is dismissed.
        val mainCall = when(period) {
            ChartPeriod.WEEKLY -> ApiRaldebex.TopChartsApi.URLGenerator.getWeeks()
            ChartPeriod.MONTHLY -> ApiRaldebex.TopChartsApi.URLGenerator.getMonths()
            else -> ApiRaldebex.TopChartsApi.URLGenerator.getWeeks()    // fallback
        }
        // Both loaders start on the same URL and answer through separate callbacks; each
        // successful answer replaces the adapter's list.
        TextApiCacheNew.getInstance().get(activity, mainCall, delegate = this)
        TextAPICache(activity, this).get(mainCall)
        binding?.let {
            popupBase = PopupBase(activity, it.root, true, true)
                .also { popup -> popup.setWidth(activity, (2f / 3f), 0.5f) }
            popupBase?.showOnAnchor(anchor, verticalPosition, horizontalPosition)
        }
    }

    override fun onCacheLoaded(url: String, cacheName: String, cacheData: String) {
        try {
            // The parser picked here must match the URL picked in show; a null list closes the
            // popup.
            val list = when(period) {
                ChartPeriod.WEEKLY -> ChartWeekInfoCompact.parseListDefault(cacheData)
                ChartPeriod.MONTHLY -> ChartMonthInfoCompact.parseListDefault(cacheData)
                else -> null
            }
            if (list == null)
                dismissDefault()
            else ExecutorUtils.runOnMainLooper {
                adapterChartPeriodCompactInfoCharts?.chartPeriodInfoCompacts = list
                adapterChartPeriodCompactInfoCharts?.notifyDataSetChanged()
                binding?.recyclerViewMain?.visibility = View.VISIBLE
                val selectedIndex = list.indexOfFirst {
                    it.id == currentSelectedPeriodId
                }
                if (selectedIndex != -1)
                    binding?.recyclerViewMain?.smoothScrollToPosition(selectedIndex)
                binding?.layoutContainerLoading?.visibility = View.GONE
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            dismissDefault()
        }
    }

    // Utility reports the failure, and then the popup closes.
    override fun onCacheError(url: String, cacheName: String, e: Exception) {
        Utility.handleTextApiCacheException(activity, e)
        ExecutorUtils.tryRunOnMainLooper {
            popupBase?.dismiss()
        }
    }

    // A null item closes the popup without notifying the callback.
    override fun onRecyclerViewItemClick(item: ChartPeriodInfoCompact?) {
        if (item != null)
            this.callback?.onItemSelected(item)
        popupBase?.dismiss()
    }

    // Handles the newer cache the same way as onCacheLoaded; an unsuccessful result or a null
    // payload closes the popup.
    override fun onApiCacheResult(result: TextApiCacheResult) {
        try {
            if (result.success && result.result != null) {
                val list = when(period) {
                    ChartPeriod.WEEKLY -> ChartWeekInfoCompact.parseListDefault(result.result)
                    ChartPeriod.MONTHLY -> ChartMonthInfoCompact.parseListDefault(result.result)
                    else -> null
                }
                if (list == null)
                    dismissDefault()
                else ExecutorUtils.runOnMainLooper {
                    adapterChartPeriodCompactInfoCharts?.chartPeriodInfoCompacts = list
                    adapterChartPeriodCompactInfoCharts?.notifyDataSetChanged()
                    binding?.recyclerViewMain?.visibility = View.VISIBLE
                    val selectedIndex = list.indexOfFirst {
                        it.id == currentSelectedPeriodId
                    }
                    if (selectedIndex != -1)
                        binding?.recyclerViewMain?.smoothScrollToPosition(selectedIndex)
                    binding?.layoutContainerLoading?.visibility = View.GONE
                }
            } else
                dismissDefault()
        } catch (ex: Exception) {
            ex.printStackTrace()
            dismissDefault()
        }
    }

    // Only ever receives non-null items picked from the list.
    fun interface IPopupChartPeriodInfoSelectorListener {
        fun onItemSelected(item: ChartPeriodInfoCompact)
    }

    companion object {
        private const val TAG = "PopupChartPeriodInfoSelector"
    }
}
