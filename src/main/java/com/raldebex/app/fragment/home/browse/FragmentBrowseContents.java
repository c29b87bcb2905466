/*
 * Hosts the browse screen's two top-level pages, songs and videos, in a tabbed ViewPager. A
 * BrowseTabs value may arrive by name in the arguments. onCreate turns it back into the enum, the
 * pager adapter forwards it to both child pages, and initializeViews uses its group to pick the
 * page that opens first. With no value, both children are built without it and the pager stays on
 * its first page.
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

public class FragmentBrowseContents extends FragmentCustomized {
    /**
     * Argument key shared with the child fragments, which read the same key from their own
     * arguments.
     */
    public static final String KEY_BROWSE_TAB = "KEY_BROWSE_TAB";

    public static FragmentBrowseContents getInstance() {
        return new FragmentBrowseContents();
    }

    /**
     * The enum is stored by name(), so onCreate must map it back with valueOf.
     */
    public static FragmentBrowseContents getInstance(BrowseTabs browseTab) {
        FragmentBrowseContents fragment = new FragmentBrowseContents();
        Bundle args = new Bundle();
        args.putString(KEY_BROWSE_TAB, browseTab.name());
        fragment.setArguments(args);
        return fragment;
    }

    private TabLayout tabLayoutMain;
    private ViewPager viewPagerMain;
    private BrowseTabs browseTabs = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() == null)
            return;

        // A missing key gives null and an empty string is skipped too, leaving browseTabs null; a
        // name that matches no constant would make valueOf throw.
        String enumBrowseTab = getArguments().getString(KEY_BROWSE_TAB, null);
        if (TextUtils.isEmpty(enumBrowseTab))
            return;

        this.browseTabs = BrowseTabs.valueOf(enumBrowseTab);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_browse_contents, container, false);
        initializeViews(view);
        return view;
    }

    private void initializeViews(View view) {
        viewPagerMain = view.findViewById(R.id.viewPagerMain);

        tabLayoutMain = view.findViewById(R.id.tabLayoutMain);
        // The tabs are linked to the pager before the adapter is set, so they are created from the
        // adapter's page count once it is attached.
        tabLayoutMain.setupWithViewPager(viewPagerMain);

        // The child manager is used because the pages are nested inside this fragment.
        SectionPageAdapter sectionPageAdapter = new SectionPageAdapter(getChildFragmentManager());
        viewPagerMain.setAdapter(sectionPageAdapter);

        // With two pages, a limit of two keeps both pages alive while the user switches tabs.
        viewPagerMain.setOffscreenPageLimit(2);

        //## SET LABELS
        Objects.requireNonNull(tabLayoutMain.getTabAt(0)).setText(getResources().getString(R.string.txt_songs));
        // Labels are set after the adapter so that tabs 0 and 1 exist; requireNonNull throws if
        // the layout ever yields fewer tabs.
        Objects.requireNonNull(tabLayoutMain.getTabAt(1)).setText(getResources().getString(R.string.txt_videos));

        // Every SONGS_ constant, SONGS_ALBUMS included, opens page 0, and every VIDEOS_ constant
        // opens page 1; the true flag animates the move.
        if (browseTabs != null)
            switch (browseTabs) {
                case SONGS_FEATURED:
                case SONGS_POPULAR_THIS_WEEK:
                case SONGS_POPULAR_THIS_MONTH:
                case SONGS_POPULAR_ALL_TIME:
                case SONGS_ALBUMS:
                    viewPagerMain.setCurrentItem(0, true);
                    break;
                case VIDEOS_FEATURED:
                case VIDEOS_POPULAR_THIS_WEEK:
                case VIDEOS_POPULAR_THIS_MONTH:
                case VIDEOS_POPULAR_ALL_TIME:
                    viewPagerMain.setCurrentItem(1, true);
                    break;
            }
    }

    //##Inner Classes
    public enum BrowseTabs {
        SONGS_FEATURED,
        SONGS_POPULAR_THIS_WEEK,
        SONGS_POPULAR_THIS_MONTH,
        SONGS_POPULAR_ALL_TIME,
        SONGS_ALBUMS,
        VIDEOS_FEATURED,
        VIDEOS_POPULAR_THIS_WEEK,
        VIDEOS_POPULAR_THIS_MONTH,
        VIDEOS_POPULAR_ALL_TIME
    }

    private class SectionPageAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragmentList = new ArrayList<>();

        SectionPageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);

            // Both children receive the same value and decide from it themselves. The order of the
            // adds fixes songs at position 0 and videos at 1, matching the labels and the switch
            // above.
            if (browseTabs == null) {
                fragmentList.add(FragmentBrowseSongsContents.getInstance());
                fragmentList.add(FragmentBrowseVideosContents.getInstance());
            } else {
                fragmentList.add(FragmentBrowseSongsContents.getInstance(browseTabs));
                fragmentList.add(FragmentBrowseVideosContents.getInstance(browseTabs));
            }
        }

        @Override
        public @NonNull
        Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
