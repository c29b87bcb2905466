/*
 * Hosts the three popular-song lists (this week, this month, all time) as tabs over a ViewPager,
 * and can open on a tab named in its arguments. getInstance with a BrowseTabs value stores the
 * constant's name in the arguments, and onCreate turns it back into browseTabs. initializeViews
 * then builds the pager and tabs and selects the matching page.
 */
package com.raldebex.app.fragment.home.browse;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class FragmentBrowseSongsPopularContent extends FragmentCustomized {

    private ViewPager viewPagerMain;
    private TabLayout tabLayoutMain;
    /**
     * Tab to open first; null leaves the pager on its first page.
     */
    private FragmentBrowseContents.BrowseTabs browseTabs = null;


    //region constructor

    public FragmentBrowseSongsPopularContent() {
        // Required empty public constructor
    }

    public static FragmentBrowseSongsPopularContent getInstance() {
        return new FragmentBrowseSongsPopularContent();
    }

    public static FragmentBrowseSongsPopularContent getInstance(FragmentBrowseContents.BrowseTabs browseTabs) {
        FragmentBrowseSongsPopularContent fragmentSongsPopularTab = new FragmentBrowseSongsPopularContent();
        Bundle bundle = new Bundle();
        // The enum is stored by name so it fits in a Bundle; a null browseTabs throws here.
        bundle.putString("KEY_BROWSE_TAB", browseTabs.name());
        fragmentSongsPopularTab.setArguments(bundle);
        return fragmentSongsPopularTab;
    }
    //endregion


    //region inner parts

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments or no stored name, browseTabs stays null and no tab is preselected.
        if (getArguments() == null) return;
        String tabName = getArguments().getString("KEY_BROWSE_TAB", null);
        if (TextUtils.isEmpty(tabName)) return;
        // valueOf throws if the stored name does not match a BrowseTabs constant.
        browseTabs = FragmentBrowseContents.BrowseTabs.valueOf(tabName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_browse_songs_popular_content, container, false);

        initializeViews(rootView);

        return rootView;
    }

    //endregion


    //region elements
    private void initializeViews(View rootView) {
        //init
        viewPagerMain = rootView.findViewById(R.id.viewPagerMain);
        tabLayoutMain = rootView.findViewById(R.id.tabLayoutMain);

        //setups
        tabLayoutMain.setupWithViewPager(viewPagerMain);


        SectionPageAdapter pageAdapter = new SectionPageAdapter(getChildFragmentManager());
        viewPagerMain.setAdapter(pageAdapter);
        // A limit of 3 covers every other page, so all three lists stay alive while the user
        // switches tabs.
        viewPagerMain.setOffscreenPageLimit(3);

        //Setup tab titles
        Objects.requireNonNull(tabLayoutMain.getTabAt(0)).setText(getResources().getString(R.string.txt_this_week));
        Objects.requireNonNull(tabLayoutMain.getTabAt(1)).setText(getResources().getString(R.string.txt_this_month));
        Objects.requireNonNull(tabLayoutMain.getTabAt(2)).setText(getResources().getString(R.string.txt_all_time));


        if (browseTabs != null) {
            // Any other BrowseTabs constant leaves the current page unchanged.
            switch (browseTabs) {
                case SONGS_POPULAR_THIS_WEEK:
                    viewPagerMain.setCurrentItem(0, true);
                    break;

                case SONGS_POPULAR_THIS_MONTH:
                    viewPagerMain.setCurrentItem(1, true);
                    break;

                case SONGS_POPULAR_ALL_TIME:
                    viewPagerMain.setCurrentItem(2, true);
                    break;
            }
        }

    }
    //endregion

    private class SectionPageAdapter extends FragmentPagerAdapter {
        // The fragments to be displayed in the viewPager.
        private final List<Fragment> fragmentList = new ArrayList<>();


        /**
         * Each adapter creates its three fragments once, in tab order: week, month, all time.
         */
        SectionPageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            //Initialize the fragments list with the 3 fragments
            fragmentList.add(FragmentBrowseSongsPopularThisWeek.getInstance());
            fragmentList.add(FragmentBrowseSongsPopularThisMonth.getInstance());
            fragmentList.add(FragmentBrowseSongsPopularAllTime.getInstance());
        }


        // Return the desired fragment to put inside the Viewpager.
        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The position indexes straight into the list, so it must stay below getCount.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

    }


}
