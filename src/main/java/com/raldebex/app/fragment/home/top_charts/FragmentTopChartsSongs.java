/*
 * Shows a weekly or monthly top-songs chart, lets the user step between periods, and can highlight
 * and scroll to one song. The period type is read from preferences in onCreate, and the factory
 * that takes a context writes it there first, so the new fragment shows the period it was created
 * for. Each refresh asks TextAPICache for the chart under a cache name made of a period prefix and
 * periodId. onCacheLoaded checks that name against periodId, parses the chart, and updates the
 * adapter, scroll position and navigator labels on the main looper. The chart and periodId fields
 * are shared by the navigator handlers, the refresh, the callback and the context menu.
 */
package com.raldebex.app.fragment.home.top_charts;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldebex.app.R;
import com.raldebex.app.adapter.top_charts.AdapterMediaBaseTopCharts;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.contextual_menu.CtxMenuOptionHelper;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.ThemeController;
import com.raldebex.app.controller.persist.PreferencesController;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.databinding.FragmentTopChartsSongsBinding;
import com.raldebex.app.dialogs.DialogOptionMenu;
import com.raldebex.app.enums.charts.ChartPeriod;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.interfaces.Refreshable;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.charts.SongsChart;
import com.raldebex.app.objects.charts.period.ChartPeriodInfoCompact;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.popup.PopupChartPeriodInfoSelector;
import com.raldebex.app.utils.Utility;
import com.skydoves.powermenu.CustomPowerMenu;

import ir.dranenix.executor_support.ExecutorUtils;
import ir.dranenix.logger.Log;
import ir.dranenix.text_api_cache_auto.TextAPICache;
import ir.dranenix.text_api_cache_auto.TextAPICacheListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class FragmentTopChartsSongs extends FragmentCustomized implements Refreshable, IHeaderBaseTitled,
        TextAPICacheListener, RecyclerViewMediaBaseItemListener {
    private static final String TAG = "FragmentTopChartsSongs";
    /**
     * Neither prefix has a dash, so the split in onCacheLoaded gives the period id as the second
     * part.
     */
    private static final String CACHE_NAME_WEEK_PREFIX = "TOP_CHARTS_WEEKLY_SONGS-";
    private static final String CACHE_NAME_MONTH_PREFIX = "TOP_CHARTS_MONTH_SONGS-";


    private FragmentTopChartsSongsBinding binding;
    private AdapterMediaBaseTopCharts adapterMediaBaseTopCharts;
    /**
     * Post id of a song to highlight and scroll to; scrollAccordingly clears it when the loaded
     * chart does not contain that song.
     */
    private String flashingPostId = null;
    /**
     * onCreate replaces this with the stored preference, so the default holds only before then.
     */
    private ChartPeriod chartPeriod = ChartPeriod.WEEKLY;


    private SongsChart chart = null;

    /**
     * Null asks for the latest chart of the current period type.
     */
    private Integer periodId = null;

    public static FragmentTopChartsSongs getInstance() {
        FragmentTopChartsSongs fragmentTopChartsSongs = new FragmentTopChartsSongs();
        return fragmentTopChartsSongs;
    }

    public static FragmentTopChartsSongs getInstance(Context context, Integer weekId, ChartPeriod chartPeriod) {
        return getInstance(context, weekId, chartPeriod, null);
    }

    /**
     * Stores the period in preferences before creating the fragment, because onCreate reads the
     * period from there rather than from the instance; the ids are set straight on the new
     * instance's fields.
     */
    public static FragmentTopChartsSongs getInstance(Context context, Integer weekId, ChartPeriod chartPeriod, String flashingPostId) {
        PreferencesController.setChartPeriod(context, chartPeriod);
        FragmentTopChartsSongs fragmentTopChartsSongs = new FragmentTopChartsSongs();
        fragmentTopChartsSongs.periodId = weekId;
        fragmentTopChartsSongs.flashingPostId = flashingPostId;
        return fragmentTopChartsSongs;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTopChartsSongsBinding.inflate(inflater, container, false);
        initializeView();


        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    private void initialize() {
        // Must run before the first refresh, since onRefresh picks both the URL and the cache
        // prefix from chartPeriod.
        chartPeriod = PreferencesController.getChartPeriod(getContext());
    }

    private void initializeView() {
        binding.layoutContainerWeekNavigator.layoutContainerNextWeek.setVisibility(View.INVISIBLE);
        binding.layoutContainerWeekNavigator.layoutContainerPreviousWeek.setVisibility(View.INVISIBLE);


        // The two custom themes use a different row background, and every other theme keeps the
        // chart default.
        int backgroundColorResId = R.color.colorBGCharts;
        if (getContext() != null) {
            switch (ThemeController.getThemeName(getContext())) {
                case THEME_CUSTOM_01:
                case THEME_CUSTOM_02:
                    backgroundColorResId = R.color.colorRelatedsBackground_01;
                    break;
                default:
                    backgroundColorResId = R.color.colorBGCharts;
            }
            // The adapter is built and attached only when a context exists.
            adapterMediaBaseTopCharts = new AdapterMediaBaseTopCharts(getContext(), this, null, getContext().getResources().getColor(backgroundColorResId));
            binding.recyclerViewMain.setAdapter(adapterMediaBaseTopCharts);
        }

        binding.layoutContainerWeekNavigator.layoutContainerNextWeek.setOnClickListener(view -> {
            if (chart == null || chart.getNextId() == -1) {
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
            // The selector opens at the current period id and loads the chosen one through
            // loadWeekWithId, just like the arrows.
            new PopupChartPeriodInfoSelector(getActivity(), periodId, new PopupChartPeriodInfoSelector.IPopupChartPeriodInfoSelectorListener() {
                @Override
                public void onItemSelected(ChartPeriodInfoCompact itemInfo) {
                    if (itemInfo != null) loadWeekWithId(itemInfo.getId());
                }
            }).show(view);
        });
    }

    /**
     * Updates periodId before clearing and refreshing, so the request and the name check in
     * onCacheLoaded both use the new period.
     */
    private void loadWeekWithId(Integer weekId) {
        this.periodId = weekId;
        clearChart();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        String cacheName = null;
        // Only WEEKLY and MONTHLY produce a name, and any other period leaves cacheName null.
        // Example: WEEKLY with periodId 37 gives TOP_CHARTS_WEEKLY_SONGS-37.
        switch (chartPeriod) {
            case WEEKLY:
                cacheName = CACHE_NAME_WEEK_PREFIX + (periodId != null ? periodId.toString() : "");
                break;
            case MONTHLY:
                cacheName = CACHE_NAME_MONTH_PREFIX + (periodId != null ? periodId.toString() : "");

        }

        new TextAPICache(getContext(), this).get(ApiRaldebex.TopChartsApi.URLGenerator.getTopSongsChart(periodId, chartPeriod), cacheName);
    }

    private void clearChart() {
        chart = null;
        binding.layoutContainerLoading.setVisibility(View.VISIBLE);
    }


    @Override
    public void onCacheLoaded(String url, String cacheName, String cacheData) {
        Log.d(TAG, String.format("onCacheLoaded: url:%s  cacheName:%s", url, cacheName));
        // Hides the overlay on every callback, before any response is rejected.
        ExecutorUtils.runOnMainLooper(() -> {
            binding.layoutContainerLoading.setVisibility(View.GONE);
        });
        if (cacheData == null) return;
        if (cacheName == null || TextUtils.isEmpty(cacheData) || !cacheName.contains("-")) return;

        // A name without an id, such as TOP_CHARTS_MONTH_SONGS-, splits into one part because
        // split drops the trailing empty string; a name with an id splits into two.
        String[] splits = cacheName.split("-");
        // One part while a specific period is wanted means the response is for the latest chart,
        // so it is dropped.
        if (splits.length != 2 && periodId != null) return;

        try {
            if (splits.length == 1 && periodId == null) {
                // latest chart was requested, no period id to compare
            } else {
                // Any name carrying an id must match periodId; with periodId null a two-part name
                // never matches, so a late response for an earlier period is ignored.
                Integer receivedWeekId = Integer.valueOf(Integer.parseInt(splits[1]));
                if (!receivedWeekId.equals(periodId)) {
                    return;
                }
            }

            // Parsed with the current period type; periodId is left unchanged here, so later
            // refreshes keep the same request and cache name.
            chart = SongsChart.parseDefault(cacheData, chartPeriod);
            ExecutorUtils.tryRunOnMainLooper(() -> {
                // The flashing id joins the adapter's blinking set before the data update.
                if (flashingPostId != null) adapterMediaBaseTopCharts.getBlinkingPostIds().add(flashingPostId);
                adapterMediaBaseTopCharts.updateAuto(chart);
                // Scrolls to the flashing song when it is in the chart, otherwise to the top.
                scrollAccordingly();
                binding.layoutContainerWeekNavigator.txtCurrentWeek.setText(chart.getDateForShow());
                binding.layoutContainerWeekNavigator.layoutContainerNextWeek.setVisibility(chart != null && chart.getNextId() != -1 ? View.VISIBLE : View.INVISIBLE);
                // The navigator labels follow the period type, so the same arrows read as week or
                // as month.
                switch (chartPeriod) {
                    case WEEKLY:
                        binding.layoutContainerWeekNavigator.txtPrevious.setText(getContext().getString(R.string.txt_previous_week));
                        binding.layoutContainerWeekNavigator.txtNext.setText(getContext().getString(R.string.txt_next_week));
                        break;
                    case MONTHLY:
                        binding.layoutContainerWeekNavigator.txtPrevious.setText(getContext().getString(R.string.txt_previous_month));
                        binding.layoutContainerWeekNavigator.txtNext.setText(getContext().getString(R.string.txt_next_month));
                        break;
                }
                binding.layoutContainerWeekNavigator.layoutContainerPreviousWeek.setVisibility(chart != null && chart.getPreviousId() != -1 ? View.VISIBLE : View.INVISIBLE);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Finds the song by post id and scrolls to its index; for example, if it is the fifth item,
     * position 4 is shown. When the song is absent, the id is cleared so later loads simply scroll
     * to the top.
     */
    private void scrollAccordingly() {
        if (flashingPostId != null) {
            Optional<SongMedia> optionalSong = chart.getItems().stream().filter(i -> i.equalsByPostId(flashingPostId)).findFirst();
            if (optionalSong.isPresent()) {
                int position = chart.getItems().indexOf(optionalSong.get());
                if (position >= 0) {
                    binding.recyclerViewMain.scrollToPosition(position);
                    return;
                }
            }
            flashingPostId = null;
        }
        binding.recyclerViewMain.scrollToPosition(0);
    }

    @Override
    public void onCacheError(String url, String cacheName, Exception e) {
        // Ends the loading state before the error goes to the shared handler.
        ExecutorUtils.runOnMainLooper(() -> {
            binding.layoutContainerLoading.setVisibility(View.GONE);
        });
        Utility.handleTextApiCacheException(getContext(), e);

    }

    @Override
    public void onRecyclerViewItemClick(MediaBase media) {
        AppController.openMediaPlayerAuto(getActivity(), media);
    }

    @Override
    public void onRecyclerViewItemLongClick(MediaBase media, List<MediaBase> data) {
        if (getContext() == null) return;
        DialogOptionMenu dialogOptionMenu = new DialogOptionMenu(getContext(), getActivity(), media, null, false, data, true);
        dialogOptionMenu.show();
    }

    @Override
    public CustomPowerMenu getCustomPowerMenu() {
        android.util.Log.d(TAG, "getCustomPowerMenu: flag-00");
        // Uses an empty list when no chart has loaded yet, so the menu is still built, just over
        // no songs.
        List songMedias = new ArrayList();
        if (chart != null) {
            songMedias = chart.getItems();
        }
        // The menu covers every song of the current chart.
        return CtxMenuOptionHelper.getInstance().getPowerMenuSongMediaList(getActivity(), songMedias, false, null);
    }

    @Override
    public String getBaseHeaderTitle() {
        // Falls back to a fixed English title when the fragment has no context.
        if (getContext() != null) {
            return getContext().getString(R.string.txt_top_50_hit);
        } else {
            return "Top 50 Hit";
        }
    }
}
