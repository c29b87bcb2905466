/*
 * Hosts two tabs in a ViewPager linked to a TabLayout. The first tab shows the downloaded
 * playlists and the second the user's downloaded playlists, with both pages created once by the
 * inner adapter.
 */
package com.raldebex.app.fragment.home.my_music.downloads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class FragmentDownloadedPlaylistsContent extends FragmentCustomized implements IHeaderBaseTitled {


    private ViewPager viewPagerMain;
    private TabLayout tabLayoutMain;
    private SectionPageAdapter sectionPageAdapter;


    public FragmentDownloadedPlaylistsContent() {
        // Required empty public constructor
    }

    public static FragmentDownloadedPlaylistsContent getInstance() {
        return new FragmentDownloadedPlaylistsContent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_downloaded_playlists_content, container, false);

        // Initialize my own views
        initializeViews(view);


        return view;
    }

    private void initializeViews(View view) {

        viewPagerMain = view.findViewById(R.id.viewPagerMain);
        tabLayoutMain = view.<TabLayout>findViewById(R.id.tabLayoutMain);
        // Tabs are linked before the adapter is set, so the TabLayout builds one tab per page when
        // setAdapter runs. The titles are therefore set afterwards, by index.
        tabLayoutMain.setupWithViewPager(viewPagerMain);
        sectionPageAdapter = new SectionPageAdapter(getChildFragmentManager());
        viewPagerMain.setAdapter(sectionPageAdapter);
        // With only two pages, this keeps both attached while switching tabs.
        viewPagerMain.setOffscreenPageLimit(2); // Set limit to 2

        // requireNonNull fails fast if a tab is missing; the adapter always supplies exactly two
        // pages.
        Objects.requireNonNull(tabLayoutMain.getTabAt(0)).setText(R.string.txt_playlists);
        Objects.requireNonNull(tabLayoutMain.getTabAt(1)).setText(R.string.txt_your_playlists);


    }


    @Override
    public String getBaseHeaderTitle() {
        // Falls back to a literal title when detached.
        if (getContext() != null) {
            return getContext().getString(R.string.txt_playlists);
        } else {
            return "Playlists";
        }
    }


    /**
     * Creates both page fragments in its constructor and returns them by position. That fixes the
     * count at two and makes tab index 0 the downloaded playlists and index 1 the user playlists.
     */
    private class SectionPageAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragmentList = new ArrayList<>();

        SectionPageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            fragmentList.add(FragmentDownloadedPlaylists.getInstance());
            fragmentList.add(FragmentDownloadedUserPlaylists.getInstance());
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }


        @Override
        public int getCount() {
            return fragmentList.size();
        }


    }


}
