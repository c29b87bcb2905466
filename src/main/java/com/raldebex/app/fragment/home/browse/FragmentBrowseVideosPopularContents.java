/*
 * Nests three popular-video pages (this week, this month and all time) in a ViewPager with a
 * TabLayout. onCreate reads an optional BrowseTabs name from the arguments. initializeViews then
 * builds the pages and tab titles and selects the page matching that value. The parent video
 * browse screen creates this fragment through either factory.
 */
package com.raldebex.app.fragment.home.browse;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.raldebex.app.R;
import com.raldebex.app.customView.FragmentCustomized;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FragmentBrowseVideosPopularContents extends FragmentCustomized {

    private ViewPager viewPagerMain;
    private TabLayout tabLayoutMain;

    /**
     * Requested period. It stays null without arguments or with an empty name, and then the pager
     * keeps its first page.
     */
    private FragmentBrowseContents.BrowseTabs browseTabs = null;

    public FragmentBrowseVideosPopularContents() {
    }

    public static FragmentBrowseVideosPopularContents getInstance() {
        return new FragmentBrowseVideosPopularContents();
    }

    /**
     * Precondition: browseTabs must be non-null, because its name() is stored.
     */
    public static FragmentBrowseVideosPopularContents getInstance(FragmentBrowseContents.BrowseTabs browseTabs) {
        FragmentBrowseVideosPopularContents fragment = new FragmentBrowseVideosPopularContents();

        Bundle args = new Bundle();
        args.putString("KEY_BROWSE_TAB", browseTabs.name());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null)
            return;
        String tab_name = getArguments().getString("KEY_BROWSE_TAB", null);
        if (TextUtils.isEmpty(tab_name))
            return;
        // valueOf throws IllegalArgumentException when the stored name is no BrowseTabs constant.
        browseTabs = FragmentBrowseContents.BrowseTabs.valueOf(tab_name);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentLayout = inflater.inflate(R.layout.fragment_browse_videos_popular_contents, container, false);

        initializeViews(fragmentLayout);

        return fragmentLayout;
    }

    private void initializeViews(View fragmentLayout) {

        viewPagerMain = fragmentLayout.findViewById(R.id.viewPagerMain);
        tabLayoutMain = fragmentLayout.findViewById(R.id.tabLayoutMain);

        // Tabs are created once the adapter below is set, because TabLayout follows the pager's
        // adapter by default. requireNonNull throws if any of the three tabs is missing.
        tabLayoutMain.setupWithViewPager(viewPagerMain);


        SectionPageAdapter pageAdapter = new SectionPageAdapter(getChildFragmentManager());

        viewPagerMain.setAdapter(pageAdapter);
        // A limit of 3 keeps all three pages alive while the user switches between them.
        viewPagerMain.setOffscreenPageLimit(3);

        Objects.requireNonNull(tabLayoutMain.getTabAt(0)).setText(getResources().getString(R.string.txt_this_week));
        Objects.requireNonNull(tabLayoutMain.getTabAt(1)).setText(getResources().getString(R.string.txt_this_month));
        Objects.requireNonNull(tabLayoutMain.getTabAt(2)).setText(getResources().getString(R.string.txt_all_time));

        // Each period maps to its page index in the adapter list. The featured constant and any
        // other constant leave the current page as it is.
        if (browseTabs != null)
            switch (browseTabs) {
                case VIDEOS_POPULAR_THIS_WEEK:
                    viewPagerMain.setCurrentItem(0, true);
                    break;
                case VIDEOS_POPULAR_THIS_MONTH:
                    viewPagerMain.setCurrentItem(1, true);
                    break;
                case VIDEOS_POPULAR_ALL_TIME:
                    viewPagerMain.setCurrentItem(2, true);
                    break;
            }

    }

    /**
     * Creates the three page fragments once and returns those same instances from getItem. Their
     * order (week, month, all time) must match the tab titles and the switch above.
     */
    private class SectionPageAdapter extends FragmentPagerAdapter {

        @NonNull
        private final List<Fragment> fragmentList = new ArrayList<>();

        SectionPageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            fragmentList.add(FragmentBrowseVideosPopularThisWeek.getInstance());
            fragmentList.add(FragmentBrowseVideosPopularThisMonth.getInstance());
            fragmentList.add(FragmentBrowseVideosPopularAllTime.getInstance());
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
