/*
 * Shows the timeline of chart-topping songs. Each resume triggers a refresh that asks TextAPICache
 * for the golden-timeline URL. The loaded text is parsed in onCacheLoaded, then stored in timeline
 * and handed to the adapter on the main looper. A tap opens the player, and a long press opens the
 * option menu with the whole list.
 */
package com.raldebex.app.fragment.home.top_charts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldebex.app.R;
import com.raldebex.app.adapter.top_charts.AdapterGoldenTimelineTopCharts;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.databinding.FragmentTopChartsGoldenSongsBinding;
import com.raldebex.app.dialogs.DialogOptionMenu;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.interfaces.Refreshable;
import com.raldebex.app.objects.charts.golden.ChartGoldenTimeline;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.utils.Utility;

import ir.dranenix.executor_support.ExecutorUtils;
import ir.dranenix.text_api_cache_auto.TextAPICache;
import ir.dranenix.text_api_cache_auto.TextAPICacheListener;

import java.util.List;

public class FragmentTopChartsGoldenSongs extends FragmentCustomized implements Refreshable, IHeaderBaseTitled,
        TextAPICacheListener, RecyclerViewMediaBaseItemListener {
    private static final String TAG = "FragmentTopChartsGolden";

    private FragmentTopChartsGoldenSongsBinding binding;
    private AdapterGoldenTimelineTopCharts adapterGoldenTimelineTopCharts;

    /**
     * Null until the first successful parse; the adapter is created with it and later updated from
     * onCacheLoaded.
     */
    private ChartGoldenTimeline timeline = null;

    public static FragmentTopChartsGoldenSongs getInstance() {
        FragmentTopChartsGoldenSongs fragmentTopChartsSongs = new FragmentTopChartsGoldenSongs();
        return fragmentTopChartsSongs;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTopChartsGoldenSongsBinding.inflate(inflater, container, false);
        initializeViews();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    private void initializeViews() {
        adapterGoldenTimelineTopCharts = new AdapterGoldenTimelineTopCharts(getContext(), this, timeline);
        binding.recyclerViewMain.setAdapter(adapterGoldenTimelineTopCharts);
    }

    @Override
    public void onRefresh() {
        // No cache name is passed, so unlike the weekly charts the callback does no name check and
        // accepts whatever arrives for this URL.
        new TextAPICache(getContext(), this).get(ApiRaldebex.TopChartsApi.URLGenerator.getGoldenTimeline());
    }

    @Override
    public void onCacheLoaded(String url, String cacheName, String cacheData) {
        try {
            // Parsing runs on the callback's thread; only the field write and the adapter update
            // move to the main looper, so they change together on the main thread.
            ChartGoldenTimeline timeline = ChartGoldenTimeline.parseDefault(cacheData);
            // A null parse result leaves the list already shown unchanged; a parse exception is
            // caught below with the same effect.
            if (timeline == null) return;

            ExecutorUtils.runOnMainLooper(() -> {
                // Assigned inside the main-looper task, so the field and the adapter are never
                // updated separately.
                this.timeline = timeline;
                adapterGoldenTimelineTopCharts.updateAuto(this.timeline);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCacheError(String url, String cacheName, Exception error) {
        // Errors are passed to the shared handler along with the current context.
        Utility.handleTextApiCacheException(getContext(), error);
    }

    @Override
    public void onRecyclerViewItemClick(MediaBase media) {
        AppController.openMediaPlayerAuto(getActivity(), media);
    }

    @Override
    public void onRecyclerViewItemLongClick(MediaBase media, List<MediaBase> data) {
        if (getContext() == null) return;
        // Passes the clicked item together with the full list the adapter supplied.
        DialogOptionMenu dialogOptionMenu = new DialogOptionMenu(getContext(), getActivity(), media, null, false, data, true);
        dialogOptionMenu.show();
    }

    @Override
    public String getBaseHeaderTitle() {
        // Uses the fixed English title when the fragment has no context.
        if (getContext() != null) {
            return getContext().getString(R.string.txt_no_1_hits);
        } else {
            return "No. 1 Hits Timeline";
        }
    }
}
