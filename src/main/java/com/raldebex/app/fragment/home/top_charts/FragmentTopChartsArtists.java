/*
 * Shows one week's top-artists chart and lets the user step between weeks. Each refresh asks
 * TextAPICache for the chart URL under a cache name built from a fixed prefix plus the current
 * week id. The answer comes back through onCacheLoaded, which checks that the name still matches
 * the week id before it parses the chart and fills the adapter and the week navigator. The weekId
 * and chart fields are shared by the click handlers, the refresh and that callback, and a null
 * weekId means the latest chart.
 */
package com.raldebex.app.fragment.home.top_charts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.adapter.top_charts.AdapterArtistsTopCharts;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.databinding.FragmentTopChartsArtistsBinding;
import com.raldebex.app.dialogs.DialogOptionMenu;
import com.raldebex.app.fragment.FragmentArtist;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.interfaces.RecyclerViewArtistItemListener;
import com.raldebex.app.interfaces.Refreshable;
import com.raldebex.app.objects.Artist;
import com.raldebex.app.objects.charts.ArtistsChart;
import com.raldebex.app.objects.charts.period.ChartPeriodInfoCompact;
import com.raldebex.app.popup.PopupChartPeriodInfoSelector;

import ir.dranenix.executor_support.ExecutorUtils;
import ir.dranenix.logger.Log;
import ir.dranenix.text_api_cache_auto.TextAPICache;
import ir.dranenix.text_api_cache_auto.TextAPICacheListener;

public class FragmentTopChartsArtists extends FragmentCustomized implements Refreshable, IHeaderBaseTitled,
        TextAPICacheListener, RecyclerViewArtistItemListener {
    private static final String TAG = "FragmentTopChartsArtist";
    /**
     * The prefix has no dash, so the only dash in a cache name is the one before the week id, and
     * onCacheLoaded splits on it to get the id back.
     */
    private static final String CACHE_NAME_PREFIX = "TOP_CHARTS_WEEKLY_ARTISTS-";


    private FragmentTopChartsArtistsBinding binding;
    private AdapterArtistsTopCharts adapterArtistsTopCharts;
    /**
     * Last chart parsed for the current week; the next and previous handlers read its neighbour
     * ids, where -1 means there is no neighbour.
     */
    private ArtistsChart chart = null;


    /**
     * Null asks for the latest chart; once that chart loads, this becomes the chart's own id, so
     * later refreshes ask for that exact week.
     */
    private Integer weekId = null;

    public static FragmentTopChartsArtists getInstance() {
        FragmentTopChartsArtists fragmentTopChartsArtist = new FragmentTopChartsArtists();
        return fragmentTopChartsArtist;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTopChartsArtistsBinding.inflate(inflater, container, false);
        initializeViews();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, not only on first display, so the chart reloads whenever the
        // user comes back.
        onRefresh();
    }

    private void initializeViews() {
        // The arrows stay hidden until a chart has loaded and reported whether neighbour weeks
        // exist.
        binding.layoutContainerWeekNavigator.layoutContainerNextWeek.setVisibility(View.INVISIBLE);
        binding.layoutContainerWeekNavigator.layoutContainerPreviousWeek.setVisibility(View.INVISIBLE);
        adapterArtistsTopCharts = new AdapterArtistsTopCharts(getContext(), this, null);
        binding.recyclerViewMain.setAdapter(adapterArtistsTopCharts);
        binding.layoutContainerWeekNavigator.layoutContainerNextWeek.setOnClickListener(view -> {
            if (chart == null || chart.getNextId() == -1 ) {
                return;
            }
            loadWeekWithId(chart.getNextId());
        });
        binding.layoutContainerWeekNavigator.layoutContainerPreviousWeek.setOnClickListener(view -> {
            if (chart == null || chart.getPreviousId() == -1) {
                return;
            }
            loadWeekWithId(chart.getPreviousId());
        });
        binding.layoutContainerWeekNavigator.txtCurrentWeek.setOnClickListener(view -> {
            if (getActivity() == null) return;
            // The selector opens at the current week id, and a chosen entry loads through the same
            // path as the arrows.
            new PopupChartPeriodInfoSelector(getActivity(),weekId, new PopupChartPeriodInfoSelector.IPopupChartPeriodInfoSelectorListener() {
                @Override
                public void onItemSelected(ChartPeriodInfoCompact itemInfo) {
                    if (itemInfo != null) loadWeekWithId(itemInfo.getId());
                }
            }).show(view);
        });
    }

    /**
     * Sets the week before clearing and refreshing, because onRefresh builds the request and cache
     * name from weekId and the callback drops responses for any other week.
     */
    private void loadWeekWithId(Integer weekId) {
        this.weekId = weekId;
        clearChart();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        String cacheName = CACHE_NAME_PREFIX + (weekId != null ? weekId.toString() : "");
        new TextAPICache(getContext(), this).get(ApiRaldebex.TopChartsApi.URLGenerator.getTopArtistsChart(weekId), cacheName);
    }

    /**
     * With the chart gone, the arrow handlers ignore taps while the new week loads, and the
     * loading overlay stays up until the next cache callback.
     */
    private void clearChart() {
        chart = null;
        binding.layoutContainerLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecyclerViewItemClick(Artist artist) {
        if (getActivity() instanceof ActivityMain) {
            ((ActivityMain) getActivity()).fragmentStackHelper.pushFragmentStackAndShow(FragmentArtist.getInstance(artist));
        }
    }

    @Override
    public void onRecyclerViewItemLongClick(Artist artist) {
        if (getContext() == null) return;
        DialogOptionMenu dialogOptionMenu = new DialogOptionMenu(getContext(), getActivity(), artist);
        dialogOptionMenu.show();
    }

    @Override
    public void onCacheLoaded(String url, String cacheName, String cacheData) {
        Log.d(TAG, String.format("onCacheLoaded: url:%s  cacheName:%s", url, cacheName));
        // The overlay is hidden on every callback, before the checks below, so even a rejected
        // response ends the loading state.
        ExecutorUtils.runOnMainLooper(() -> {
            binding.layoutContainerLoading.setVisibility(View.GONE);
        });
        if (cacheData == null) return;
        if (cacheName == null || TextUtils.isEmpty(cacheData) || !cacheName.contains("-")) return;

        // Example: weekId 12 gives TOP_CHARTS_WEEKLY_ARTISTS-12, which splits into two parts with
        // 12 second; a null weekId gives a name ending in a dash, and split drops the trailing
        // empty part, leaving one.
        String[] splits = cacheName.split("-");
        // A one-part name while a specific week is wanted belongs to a latest-chart request, so it
        // is dropped.
        if (splits.length != 2 && weekId != null) return;

        try {
            if (splits.length == 1 && weekId == null) {
                // latest chart was requested, no week id to compare
            } else {
                // A response named for another week, such as 11 after the user has moved to 12,
                // fails this comparison and is ignored; with weekId null, any two-part name also
                // fails.
                Integer receivedWeekId = Integer.valueOf(Integer.parseInt(splits[1]));
                if (!receivedWeekId.equals(weekId)) {
                    return;
                }
            }


            chart = ArtistsChart.parseDefault(cacheData);
            if (chart == null) return;
            // Takes the loaded chart's id, so the selector and later refreshes point at this week.
            weekId = chart.getCurrentId();
            ExecutorUtils.tryRunOnMainLooper(() -> {
                adapterArtistsTopCharts.updateAuto(chart);
                binding.recyclerViewMain.scrollToPosition(0);
                binding.layoutContainerWeekNavigator.txtCurrentWeek.setText(chart.getDateForShow());
                // Each arrow shows only when the chart reports a neighbour id other than -1.
                binding.layoutContainerWeekNavigator.layoutContainerNextWeek.setVisibility(chart != null && chart.getNextId() != -1 ? View.VISIBLE : View.INVISIBLE);
                binding.layoutContainerWeekNavigator.layoutContainerPreviousWeek.setVisibility(chart != null && chart.getPreviousId() != -1 ? View.VISIBLE : View.INVISIBLE);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onCacheError(String url, String cacheName, Exception error) {

    }

    @Override
    public String getBaseHeaderTitle() {
        // Falls back to a fixed English title when the fragment has no context.
        if (getContext() != null) {
            return getContext().getString(R.string.txt_top_artists);
        } else {
            return "Top Artists";
        }
    }
}
