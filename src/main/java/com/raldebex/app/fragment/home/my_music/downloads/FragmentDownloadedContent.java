/*
 * Hosts the downloads section as a ViewPager with six icon-only tabs, for songs, videos, podcasts,
 * playlists, albums and artists, and keeps the activity header in step with the page on screen.
 * The factory methods store a starting tab name, and optionally a post id to highlight, in the
 * arguments. onCreate reads both back before onCreateView builds the pager, and the post id is
 * passed only to the songs, videos and podcasts pages. The page order in SectionPageAdapter, the
 * DownloadedTabs constants, the tab icons and the switch indices all follow the same order.
 */
package com.raldebex.app.fragment.home.my_music.downloads;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.VideoMedia;
import com.raldebex.app.objects.parents.MediaBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FragmentDownloadedContent extends FragmentCustomized implements
        IHeaderBaseTitled {
    public final static String KEY_DOWNLOADED_TAB = "KEY_DOWNLOADED_TAB";
    public final static String KEY_FLASHING_MEDIA_POST_ID = "KEY_FLASHING_MEDIA_POST_ID";
    private ViewPager viewPagerMain;
    private TabLayout tabLayoutMain;
    private SectionPageAdapter sectionPageAdapter;
    /**
     * Null when no starting tab was requested, in which case the pager opens on its first page.
     */
    private DownloadedTabs downloadedTabs = null;
    /**
     * Post id of the media to highlight, passed to the first three pages; null when the fragment
     * was not built from a MediaBase.
     */
    private String blinkingMediaBasePostId = null;

    public static FragmentDownloadedContent getInstance() {
        return new FragmentDownloadedContent();
    }

    /**
     * Picks the starting tab from the media type: videos open VIDEOS, podcast songs open PODCASTS,
     * and other songs or any other MediaBase open SONGS.
     */
    public static FragmentDownloadedContent getInstance(MediaBase mediaBase) {
        FragmentDownloadedContent fragmentDownloadedContent = new FragmentDownloadedContent();
        Bundle args = new Bundle();
        args.putString(KEY_FLASHING_MEDIA_POST_ID, mediaBase.getPostId());
        if (mediaBase instanceof VideoMedia) {
            args.putString(KEY_DOWNLOADED_TAB, DownloadedTabs.VIDEOS.name());
        } else if (mediaBase instanceof SongMedia) {
            SongMedia songMedia = (SongMedia) mediaBase;
            if (songMedia.isPodcast())
                args.putString(KEY_DOWNLOADED_TAB, DownloadedTabs.PODCASTS.name());
            else
                args.putString(KEY_DOWNLOADED_TAB, DownloadedTabs.SONGS.name());
        } else
            args.putString(KEY_DOWNLOADED_TAB, DownloadedTabs.SONGS.name());

        fragmentDownloadedContent.setArguments(args);
        return fragmentDownloadedContent;
    }

    public static FragmentDownloadedContent getInstance(DownloadedTabs downloadedTabs) {
        FragmentDownloadedContent fragmentDownloadedContent = new FragmentDownloadedContent();
        Bundle args = new Bundle();
        args.putString(KEY_DOWNLOADED_TAB, downloadedTabs.name());
        fragmentDownloadedContent.setArguments(args);
        return fragmentDownloadedContent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null)
            return;
        // The tab name was written with name(), so valueOf maps it back to the same constant; a
        // missing or empty name leaves downloadedTabs null.
        String downloadedTab = getArguments().getString(KEY_DOWNLOADED_TAB, null);
        blinkingMediaBasePostId = getArguments().getString(KEY_FLASHING_MEDIA_POST_ID, null);
        if (TextUtils.isEmpty(downloadedTab))
            return;
        downloadedTabs = DownloadedTabs.valueOf(downloadedTab);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloaded_content, container, false);
        initializeViews(view);
        return view;
    }

    private void initializeViews(View view) {
        viewPagerMain = view.findViewById(R.id.viewPagerMain);
        tabLayoutMain = view.findViewById(R.id.tabLayoutMain);

        // After this link the TabLayout builds its tabs when setAdapter runs, so the getTabAt
        // calls must come after the adapter is set.
        tabLayoutMain.setupWithViewPager(viewPagerMain);
        sectionPageAdapter = new SectionPageAdapter(getChildFragmentManager(), blinkingMediaBasePostId);
        viewPagerMain.setAdapter(sectionPageAdapter);
        // With a limit of six on each side, none of the six pages is destroyed when the user
        // swipes away from it.
        viewPagerMain.setOffscreenPageLimit(6);

        // requireNonNull fails fast if the adapter yields fewer than six tabs; icon indices follow
        // the adapter's page order.
        Objects.requireNonNull(tabLayoutMain.getTabAt(0)).setIcon(R.drawable.ic_music_note);
        Objects.requireNonNull(tabLayoutMain.getTabAt(1)).setIcon(R.drawable.ic_video_camera);
        Objects.requireNonNull(tabLayoutMain.getTabAt(2)).setIcon(R.drawable.ic_microphone);
        Objects.requireNonNull(tabLayoutMain.getTabAt(3)).setIcon(R.drawable.ic_playlist);
        Objects.requireNonNull(tabLayoutMain.getTabAt(4)).setIcon(R.drawable.ic_album);
        Objects.requireNonNull(tabLayoutMain.getTabAt(5)).setIcon(R.drawable.ic_person);

        // The header for the starting page is set here because setCurrentItem runs before the
        // page-change listener below is added, so that listener is not yet there to do it.
        if (downloadedTabs != null) {
            switch (downloadedTabs) {
                case SONGS:
                    viewPagerMain.setCurrentItem(0, true);
                    if (getActivity() instanceof ActivityMain)
                        ((ActivityMain) getActivity()).fragmentStackHelper.setHeaderAccordingly(sectionPageAdapter.getItem(0));
                    break;
                case VIDEOS:
                    viewPagerMain.setCurrentItem(1, true);
                    if (getActivity() instanceof ActivityMain)
                        ((ActivityMain) getActivity()).fragmentStackHelper.setHeaderAccordingly(sectionPageAdapter.getItem(1));
                    break;
                case PODCASTS:
                    viewPagerMain.setCurrentItem(2, true);
                    if (getActivity() instanceof ActivityMain)
                        ((ActivityMain) getActivity()).fragmentStackHelper.setHeaderAccordingly(sectionPageAdapter.getItem(2));
                    break;
                case PLAYLISTS:
                    viewPagerMain.setCurrentItem(3, true);
                    if (getActivity() instanceof ActivityMain)
                        ((ActivityMain) getActivity()).fragmentStackHelper.setHeaderAccordingly(sectionPageAdapter.getItem(3));
                    break;
                case ALBUMS:
                    viewPagerMain.setCurrentItem(4, true);
                    if (getActivity() instanceof ActivityMain)
                        ((ActivityMain) getActivity()).fragmentStackHelper.setHeaderAccordingly(sectionPageAdapter.getItem(4));
                    break;
                case ARTISTS:
                    viewPagerMain.setCurrentItem(5, true);
                    if (getActivity() instanceof ActivityMain)
                        ((ActivityMain) getActivity()).fragmentStackHelper.setHeaderAccordingly(sectionPageAdapter.getItem(5));
                    break;
            }
        }

        viewPagerMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each newly selected page sets the activity header, and only when the host is
                // ActivityMain.
                if (getActivity() instanceof ActivityMain)
                    ((ActivityMain) getActivity()).fragmentStackHelper
                            .setHeaderAccordingly(sectionPageAdapter.getItem(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public String getBaseHeaderTitle() {
        // Takes the title from the page currently shown; if the views are not built yet, or the
        // cast or lookup throws, it falls back to the downloads string resource, or to a literal
        // when detached.
        String ret = "Downloads";
        try {
            if (sectionPageAdapter != null && viewPagerMain != null) {
                ret = ((IHeaderBaseTitled) sectionPageAdapter.getItem(viewPagerMain.getCurrentItem())).getBaseHeaderTitle();
            } else {
                if (getContext() != null)
                    ret = getContext().getString(R.string.txt_downloads);
                else
                    ret = "Downloads";
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (getContext() != null)
                ret = getContext().getString(R.string.txt_downloads);
            else
                ret = "Downloads";
        }
        return ret;
    }


    /**
     * Creates all six page fragments up front, in tab order, and getItem returns those same
     * instances, so the header code works with the page objects the pager was given.
     */
    private class SectionPageAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragmentList = new ArrayList<>();

        SectionPageAdapter(FragmentManager fragmentManager, String blinkingMediaBasePostId) {
            super(fragmentManager);
            fragmentList.add(FragmentDownloadedSongs.getInstance(blinkingMediaBasePostId));
            fragmentList.add(FragmentDownloadedVideos.getInstance(blinkingMediaBasePostId));
            fragmentList.add(FragmentDownloadedPodcasts.getInstance(blinkingMediaBasePostId));
            fragmentList.add(FragmentDownloadedPlaylistsContent.getInstance());
            fragmentList.add(FragmentDownloadedAlbums.getInstance());
            fragmentList.add(FragmentDownloadedArtists.getInstance());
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

    /**
     * Constant order matches the page indices in SectionPageAdapter, from SONGS at 0 to ARTISTS at
     * 5.
     */
    public enum DownloadedTabs {
        SONGS,
        VIDEOS,
        PODCASTS,
        PLAYLISTS,
        ALBUMS,
        ARTISTS
    }
}
