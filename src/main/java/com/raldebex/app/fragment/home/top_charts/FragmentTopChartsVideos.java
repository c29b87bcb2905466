/*
 * Shows a weekly chart of top videos in a RecyclerView, under a week navigator with next and
 * previous arrows and a tappable current-week label. onRefresh asks TextAPICache for the chart,
 * building both the URL and the cache name from weekId. onCacheLoaded uses that cache name to drop
 * answers for any other week, then parses a VideosChart and pushes it to the adapter and the
 * navigator. Every week change, from the arrows or the period popup, goes through loadWeekWithId,
 * which sets weekId, clears the chart and refreshes; onResume also refreshes. The click handlers
 * and the cache callback share the chart and weekId fields.
 */
package com.raldebex.app.fragment.home.top_charts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldebex.app.R;
import com.raldebex.app.adapter.top_charts.AdapterMediaBaseTopCharts;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.databinding.FragmentTopChartsVideosBinding;
import com.raldebex.app.dialogs.DialogOptionMenu;
import com.raldebex.app.enums.charts.ChartPeriod;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.interfaces.Refreshable;
import com.raldebex.app.objects.charts.VideosChart;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.popup.PopupChartPeriodInfoSelector;
import com.raldebex.app.utils.Utility;

import ir.dranenix.executor_support.ExecutorUtils;
import ir.dranenix.logger.Log;
import ir.dranenix.text_api_cache_auto.TextAPICache;
import ir.dranenix.text_api_cache_auto.TextAPICacheListener;

import java.util.List;

public class FragmentTopChartsVideos
        extends FragmentCustomized
        implements Refreshable, IHeaderBaseTitled, TextAPICacheListener, RecyclerViewMediaBaseItemListener {


    //    --------------------->>>  TAG & CONSTANTS & IDs  <<<---------------------
    private static final String
            TAG = "FragmentTopChartsSongs",
            CACHE_NAME_PREFIX = "TOP_CHARTS_WEEKLY_VIDEOS-";


    //    --------------------->>>  STATIC  <<<---------------------
    public static FragmentTopChartsVideos getInstance() {
        return new FragmentTopChartsVideos();
    }


    //    --------------------->>>  VIEW / ACTIVITY / FRAGMENT / INTENT  <<<---------------------
    private FragmentTopChartsVideosBinding binding;


    //    --------------------->>>  ADAPTERS & LAYOUT MANAGERS  <<<---------------------
    private AdapterMediaBaseTopCharts adapterMediaBaseTopCharts;


    //    --------------------->>>  VARIABLES & TOOLS & STUFF  <<<---------------------
    private final ChartPeriod chartPeriod = ChartPeriod.WEEKLY;
    /**
     * Last chart shown; it is null while a new week loads, and during that time the arrow handlers
     * ignore taps.
     */
    private VideosChart chart = null;
    /**
     * Selected week id, or null when none has been picked; it feeds both the URL and the cache
     * name, and onCacheLoaded checks each answer against it.
     */
    private Integer weekId = null;


    //    --------------------->>>  OVERRIDE METHODS  <<<---------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTopChartsVideosBinding.inflate(inflater, container, false);
        // Must come after the inflate, since initializeView reaches into binding.
        initializeView();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-requests whatever week weekId currently holds.
        onRefresh();
    }

    @Override
    public void onRecyclerViewItemClick(MediaBase video) {
        AppController.openMediaPlayerAuto(getActivity(), video);
    }

    @Override
    public void onRecyclerViewItemLongClick(MediaBase video, List<MediaBase> baseListVisible) {
        // The dialog needs a Context, which is null once the fragment is detached.
        if (getContext() == null)
            return;
        DialogOptionMenu dialog = new DialogOptionMenu(getContext(),
                getActivity(), video,
                null,
                false, baseListVisible,
                true);
        dialog.show();
    }

    @Override
    public String getBaseHeaderTitle() {
        // Resources need a Context, so a fixed English title is returned while detached.
        if (getContext() == null)
            return "Top 50 Hit";
        return getContext().getString(R.string.txt_top_50_hit);
    }


    //    --------------------->>>  INITIALIZE VIEW  <<<---------------------
    private void initializeView() {
        // Both arrows stay hidden until onCacheLoaded sets them from a parsed chart's ids.
        binding.layoutContainerWeekNavigator.layoutContainerNextWeek.setVisibility(View.INVISIBLE);
        binding.layoutContainerWeekNavigator.layoutContainerPreviousWeek.setVisibility(View.INVISIBLE);

        adapterMediaBaseTopCharts = new AdapterMediaBaseTopCharts(getContext(), this, null);
        binding.recyclerViewMain.setAdapter(adapterMediaBaseTopCharts);

        binding.layoutContainerWeekNavigator.layoutContainerNextWeek.setOnClickListener(view -> {
            // An id of -1 means the chart has no neighbour in that direction; a null chart, while
            // loading, also blocks the tap.
            if (chart != null && chart.getNextId() != -1)
                loadWeekWithId(chart.getNextId());
        });

        binding.layoutContainerWeekNavigator.layoutContainerPreviousWeek.setOnClickListener(view -> {
            if (chart != null && chart.getPreviousId() != -1)
                loadWeekWithId(chart.getPreviousId());
        });

        binding.layoutContainerWeekNavigator.txtCurrentWeek.setOnClickListener(view -> {
            if (getActivity() == null)
                return;

            // The popup gets the current weekId and calls back with the picked entry; a null pick
            // leaves the week unchanged.
            PopupChartPeriodInfoSelector popupChartPeriodInfoSelector = new PopupChartPeriodInfoSelector(getActivity(), weekId, baseSource ->
            {
                if (baseSource != null) {
                    loadWeekWithId(baseSource.getId());
                }
            });
            popupChartPeriodInfoSelector.show(view);
        });
    }


    //    --------------------->>>  LOAD DATA  <<<---------------------
    private void loadWeekWithId(Integer id) {
        // weekId is set first because onRefresh reads it for both the URL and the cache name;
        // clearing the chart before the request keeps the arrows inert until the new week is
        // parsed.
        weekId = id;
        clearChart();
        onRefresh();
    }


    //    --------------------->>>  GET DATA  <<<---------------------
    @Override
    public void onRefresh() {
        // The cache name carries the week: weekId 42 gives TOP_CHARTS_WEEKLY_VIDEOS-42, and null
        // gives the prefix with nothing after the dash.
        String cacheName = CACHE_NAME_PREFIX + ((weekId == null) ? "" : weekId.toString());
        TextAPICache textAPICache = new TextAPICache(getContext(), this);
        // The cache name passed here comes back in onCacheLoaded, which relies on it to tell which
        // week an answer belongs to.
        textAPICache.get(ApiRaldebex.TopChartsApi.URLGenerator.getTopVideosChart(weekId, chartPeriod), cacheName);
    }


    //    --------------------->>>  CLEAR  <<<---------------------
    private void clearChart() {
        chart = null;
        binding.layoutContainerLoading.setVisibility(View.VISIBLE);
    }


    //    --------------------->>>  TEXT_API_CACHE LISTENER  <<<---------------------
    @Override
    public void onCacheLoaded(String url, String cacheName, String cacheData) {
        Log.d(TAG, String.format("onCacheLoaded: url:%s  cacheName:%s", url, cacheName));
        // Hidden before any check, so even a dropped or empty answer ends the loading state;
        // Android views belong to the main thread, hence the main-looper helper.
        ExecutorUtils.runOnMainLooper(() -> binding.layoutContainerLoading.setVisibility(View.GONE));
        if (cacheData == null) return;
        // A name without a dash cannot carry a week, so nothing is shown for it.
        if (cacheName == null || TextUtils.isEmpty(cacheData) || !cacheName.contains("-")) {
            return;
        }
        // String.split drops trailing empty parts, so TOP_CHARTS_WEEKLY_VIDEOS- splits into one
        // part and TOP_CHARTS_WEEKLY_VIDEOS-42 into two.
        String[] split = cacheName.split("-");
        // With a week selected, only a two-part name, one that names a week, can match.
        if (split.length != 2 && weekId != null) return;
        try {
            // Only the response belonging to the currently selected week is shown
            Integer cacheWeekId = null;
            // With weekId null and a one-part name, cacheWeekId stays null; a part that is not a
            // number lands in the catch below.
            if (split.length != 1 || weekId != null)
                cacheWeekId = Integer.parseInt(split[1]);
            // Both null means the answer to the no-week request matched. Otherwise both must be
            // set and equal: with weekId 42, a late answer named -41 returns here.
            if (!(weekId == null && cacheWeekId == null)) {
                if (weekId == null || cacheWeekId == null)
                    return;
                if (!cacheWeekId.equals(weekId))
                    return;
            }
            // Stored before the UI update so the arrow handlers see the new ids.
            chart = VideosChart.parseDefault(cacheData);

            // The adapter and navigator update on the main thread, and the list jumps back to its
            // first entry for the new week.
            ExecutorUtils.tryRunOnMainLooper(() -> {
                adapterMediaBaseTopCharts.updateAuto(this.chart);
                binding.recyclerViewMain.scrollToPosition(0);
                binding.layoutContainerWeekNavigator.txtCurrentWeek.setText(this.chart.getDateForShow());
                // Each arrow shows only when the chart has a real neighbour in that direction,
                // meaning an id other than -1.
                binding.layoutContainerWeekNavigator.layoutContainerNextWeek.setVisibility(this.chart != null && this.chart.getNextId() != -1 ? View.VISIBLE : View.INVISIBLE);
                binding.layoutContainerWeekNavigator.layoutContainerPreviousWeek.setVisibility(this.chart == null || this.chart.getPreviousId() == -1 ? View.INVISIBLE : View.VISIBLE);
            });

        } catch (Exception e) {
            // Parse failures, including a bad week number, are only printed, and the list stays as
            // it was.
            e.printStackTrace();
        }
    }

    @Override
    public void onCacheError(String url, String cacheName, Exception e) {
        // Ends the loading state as onCacheLoaded does, then passes the exception and current
        // Context to the shared handler.
        ExecutorUtils.runOnMainLooper(() -> binding.layoutContainerLoading.setVisibility(View.GONE));
        Utility.handleTextApiCacheException(getContext(), e);
    }
}
