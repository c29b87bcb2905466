/*
 * Splits the songs section into a featured page and a popular page inside a tabbed ViewPager. Like
 * its parent, it reads an optional BrowseTabs name from its arguments in onCreate. initializeViews
 * then uses that value to choose the first page, and the adapter passes it on only to the popular
 * page.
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
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FragmentBrowseSongsContents extends FragmentCustomized implements IHeaderBaseTitled {
    public static FragmentBrowseSongsContents getInstance() {
        return new FragmentBrowseSongsContents();
    }

    /**
     * Uses the same key and by-name encoding as FragmentBrowseContents, so a value forwarded from
     * there is read the same way here.
     */
    public static FragmentBrowseSongsContents getInstance(FragmentBrowseContents.BrowseTabs browseTab) {
        FragmentBrowseSongsContents fragment = new FragmentBrowseSongsContents();
        Bundle args = new Bundle();
        args.putString(FragmentBrowseContents.KEY_BROWSE_TAB, browseTab.name());
        fragment.setArguments(args);
        return fragment;
    }

    private TabLayout tabLayoutMain;
    private ViewPager viewPagerMain;
    private FragmentBrowseContents.BrowseTabs browseTabs = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() == null)
            return;

        // Without arguments, or with an empty name, browseTabs stays null and the pager opens on
        // its default first page.
        String enumBrowseTab = getArguments().getString(FragmentBrowseContents.KEY_BROWSE_TAB, null);
        if (TextUtils.isEmpty(enumBrowseTab))
            return;

        this.browseTabs = FragmentBrowseContents.BrowseTabs.valueOf(enumBrowseTab);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_browse_songs_contents, container, false);
        initializeViews(view);
        return view;
    }

    private void initializeViews(View view) {
        viewPagerMain = view.findViewById(R.id.viewPagerMain);

        tabLayoutMain = view.findViewById(R.id.tabLayoutMain);
        // The tabs follow the pager before the adapter is attached, so they are created from its
        // two pages.
        tabLayoutMain.setupWithViewPager(viewPagerMain);

        SectionPageAdapter sectionPageAdapter = new SectionPageAdapter(getChildFragmentManager());
        viewPagerMain.setAdapter(sectionPageAdapter);

        // Two pages and a limit of two keep both loaded while the user moves between tabs.
        viewPagerMain.setOffscreenPageLimit(2);

        //## SET LABELS
        Objects.requireNonNull(tabLayoutMain.getTabAt(0)).setText(getResources().getString(R.string.txt_featured));
        // Labels go on after the adapter so that tabs 0 and 1 exist; requireNonNull throws
        // otherwise.
        Objects.requireNonNull(tabLayoutMain.getTabAt(1)).setText(getResources().getString(R.string.txt_popular));

        // Featured opens page 0 and the three popular periods open page 1. Any other constant,
        // such as SONGS_ALBUMS or a VIDEOS_ value, leaves the pager where it starts.
        if (browseTabs != null)
            switch (browseTabs) {
                case SONGS_FEATURED:
                    viewPagerMain.setCurrentItem(0, true);
                    break;

                case SONGS_POPULAR_THIS_WEEK:
                case SONGS_POPULAR_THIS_MONTH:
                case SONGS_POPULAR_ALL_TIME:
                    viewPagerMain.setCurrentItem(1, true);
                    break;
            }
    }

    @Override
    public String getBaseHeaderTitle() {
        // Fixed fallback text for when the fragment is detached and resources are not reachable.
        if (getContext() != null)
            return this.getContext().getString(R.string.txt_songs);
        else
            return "Songs";
    }

    //##Inner Classes
    private class SectionPageAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragmentList = new ArrayList<>();

        SectionPageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);

            // The featured page always gets no arguments; only the popular page is told the chosen
            // constant.
            fragmentList.add(FragmentBrowseSongsFeatured.getInstance());
            if (browseTabs == null)
                fragmentList.add(FragmentBrowseSongsPopularContent.getInstance());
            else
                fragmentList.add(FragmentBrowseSongsPopularContent.getInstance(browseTabs));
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
