/*
 * Hosts two video browse pages, featured and popular, in a ViewPager bound to a TabLayout. An
 * optional BrowseTabs value arrives as its enum name in the fragment arguments and is parsed back
 * in onCreate. Once the view is built, that value is used twice: initializeViews selects the
 * matching page, and the adapter passes it on to the popular page so that page can pick its own
 * sub-tab. With no value, the ViewPager keeps its default first page, featured.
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
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FragmentBrowseVideosContents extends FragmentCustomized implements IHeaderBaseTitled {

    private ViewPager viewPagerMain;
    private TabLayout tabLayoutMain;

    /**
     * Requested starting tab. It stays null when there are no arguments or the stored name is
     * empty, and then no page is forced.
     */
    private FragmentBrowseContents.BrowseTabs browseTabs = null;

    public FragmentBrowseVideosContents() {
    }

    public static FragmentBrowseVideosContents getInstance() {
        return new FragmentBrowseVideosContents();
    }

    /**
     * Precondition: browseTabs must be non-null, because name() is called on it. The constant's
     * name is stored so it travels in the Bundle as a plain string.
     */
    public static FragmentBrowseVideosContents getInstance(FragmentBrowseContents.BrowseTabs browseTabs) {
        FragmentBrowseVideosContents fragment = new FragmentBrowseVideosContents();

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
        // valueOf throws IllegalArgumentException if the stored name matches no BrowseTabs
        // constant.
        browseTabs = FragmentBrowseContents.BrowseTabs.valueOf(tab_name);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentLayout = inflater.inflate(R.layout.fragment_browse_videos_contents, container, false);

        initializeViews(fragmentLayout);

        return fragmentLayout;
    }

    private void initializeViews(View fragmentLayout) {

        viewPagerMain = fragmentLayout.findViewById(R.id.viewPagerMain);
        tabLayoutMain = fragmentLayout.findViewById(R.id.tabLayoutMain);

        // The adapter is set after this call. TabLayout by default follows later adapter changes
        // on the pager, so tabs 0 and 1 exist by the time their titles are set below.
        // requireNonNull throws if either tab is missing.
        tabLayoutMain.setupWithViewPager(viewPagerMain);


        SectionPageAdapter pageAdapter = new SectionPageAdapter(getChildFragmentManager());

        viewPagerMain.setAdapter(pageAdapter);
        // A limit of 2 covers both pages, so neither is destroyed when the user switches tabs.
        viewPagerMain.setOffscreenPageLimit(2);

        Objects.requireNonNull(tabLayoutMain.getTabAt(0)).setText(getResources().getString(R.string.txt_featured));
        Objects.requireNonNull(tabLayoutMain.getTabAt(1)).setText(getResources().getString(R.string.txt_popular));

        // All three popular periods map to page 1, and the popular page chooses week, month or all
        // time from the same value. Any other BrowseTabs constant leaves the current page
        // unchanged.
        if (browseTabs != null)
            switch (browseTabs) {
                case VIDEOS_FEATURED:
                    viewPagerMain.setCurrentItem(0, true);
                    break;
                case VIDEOS_POPULAR_THIS_WEEK:
                case VIDEOS_POPULAR_THIS_MONTH:
                case VIDEOS_POPULAR_ALL_TIME:
                    viewPagerMain.setCurrentItem(1, true);
                    break;
            }

    }

    /**
     * Returns the localized title while attached to a context and falls back to a fixed English
     * title when detached.
     */
    @Override
    public String getBaseHeaderTitle() {
        if (getContext() != null)
            return getContext().getString(R.string.txt_music_videos);
        return "Music Videos";
    }

    /**
     * Builds both page fragments once, in the constructor, and returns those same instances from
     * getItem. The list order makes page 0 featured and page 1 popular, which matches the tab
     * titles and the switch above.
     */
    private class SectionPageAdapter extends FragmentPagerAdapter {

        @NonNull
        private final List<Fragment> fragmentList = new ArrayList<>();

        SectionPageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            fragmentList.add(FragmentBrowseVideosFeatured.getInstance());
            // The no-argument factory is used when no tab was requested, because the other factory
            // dereferences the value.
            if (browseTabs == null)
                fragmentList.add(FragmentBrowseVideosPopularContents.getInstance());
            else
                fragmentList.add(FragmentBrowseVideosPopularContents.getInstance(browseTabs));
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
