/*
 * Shows top charts as three tabbed child pages (songs, artists, golden songs) in a ViewPager bound
 * through view binding. onRefresh forwards a refresh request to the page currently visible,
 * provided that page is Refreshable. The pages are created once when the adapter is built in
 * onCreateView.
 */
package com.raldebex.app.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.raldebex.app.R;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.databinding.FragmentTopChartsHomeBinding;
import com.raldebex.app.fragment.home.top_charts.FragmentTopChartsArtists;
import com.raldebex.app.fragment.home.top_charts.FragmentTopChartsGoldenSongs;
import com.raldebex.app.fragment.home.top_charts.FragmentTopChartsSongs;
import com.raldebex.app.interfaces.Refreshable;

import java.util.ArrayList;
import java.util.List;

public class FragmentTopChartsHome extends FragmentCustomized implements Refreshable {
    private FragmentTopChartsHomeBinding binding;
    private SectionPageAdapter pageAdapter;

    public static FragmentTopChartsHome getInstance(){
        return new FragmentTopChartsHome();
    }

    public FragmentTopChartsHome() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTopChartsHomeBinding.inflate(inflater, container, false);
        initializeViews();
        return binding.getRoot();
    }

    /**
     * The tabs are linked first so that setting the adapter creates one tab per page; labels are
     * then set by index 0–2, matching the adapter's page order.
     */
    private void initializeViews() {
        binding.tabLayoutMain.setupWithViewPager(binding.viewPagerMain);
        pageAdapter = new SectionPageAdapter(getChildFragmentManager());
        binding.viewPagerMain.setAdapter(pageAdapter);
        binding.tabLayoutMain.getTabAt(0).setText(R.string.txt_top_50);
        binding.tabLayoutMain.getTabAt(1).setText(R.string.txt_top_artists);
        binding.tabLayoutMain.getTabAt(2).setText(R.string.txt_timeline);
    }

    /**
     * FragmentPagerAdapter tags each page "android:switcher:<pager id>:<item id>", and the item id
     * defaults to the position, so this lookup finds the current page. Any exception, such as
     * calling this before the view exists, is caught and printed.
     */
    @Override
    public void onRefresh() {
        try {
            Fragment fr = getChildFragmentManager().findFragmentByTag("android:switcher:"
                    + binding.viewPagerMain.getId() + ":"
                    + pageAdapter.getItemId(binding.viewPagerMain.getCurrentItem()));
            if (fr instanceof Refreshable) {
                ((Refreshable) fr).onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the three page instances created in the constructor; getItem returns them by position
     * instead of creating new ones.
     */
    private class SectionPageAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragmentList = new ArrayList<>();

        SectionPageAdapter(FragmentManager fm) {
            super(fm);
            fragmentList.add(FragmentTopChartsSongs.getInstance());
            fragmentList.add(FragmentTopChartsArtists.getInstance());
            fragmentList.add(FragmentTopChartsGoldenSongs.getInstance());
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
