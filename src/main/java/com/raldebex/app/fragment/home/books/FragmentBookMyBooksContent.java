/*
 * Hosts a two-tab pager for the user's books: the first tab shows saved books through
 * FragmentBookMyBooks and the second shows offline books through FragmentBookOfflineMode.
 * initializeViews wires the tab layout to the pager, installs the adapter, then gives each tab an
 * inflated icon-and-label view. The header title comes from a string resource.
 */
package com.raldebex.app.fragment.home.books;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class FragmentBookMyBooksContent extends FragmentCustomized implements IHeaderBaseTitled {

    private ViewPager viewPagerMain;
    private TabLayout tabLayoutMain;


    public static FragmentBookMyBooksContent getInstance() {
        return new FragmentBookMyBooksContent();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initializeViews(inflater.inflate(R.layout.fragment_book_my_books_content, container, false));
    }

    private View initializeViews(View view) {

        viewPagerMain = view.findViewById(R.id.viewPagerMain);
        tabLayoutMain = view.findViewById(R.id.tabLayoutMain);
        // The tab layout listens for the pager's adapter, so its tabs are created when setAdapter
        // runs below, and getTabAt(0) and getTabAt(1) are used only after that.
        tabLayoutMain.setupWithViewPager(viewPagerMain);
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        SectionPageAdapter sectionPageAdapter = new SectionPageAdapter(getChildFragmentManager());
        viewPagerMain.setAdapter(sectionPageAdapter);

        // Inflated with a null parent because the tab supplies its own container when
        // setCustomView is called.
        final LinearLayout viewTabNowPlaying = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.tab_layout_item, null);
        final TextView txtNowPlaying = viewTabNowPlaying.findViewById(R.id.nav_label);
        final ImageView imgNowPlaying = viewTabNowPlaying.findViewById(R.id.nav_icon);
        txtNowPlaying.setText(getResources().getString(R.string.txt_favorites));
        // The dimension is read in pixels and truncated to an int, and only the first tab's icon
        // gets this padding.
        final int padding = (int) Objects.requireNonNull(getContext()).getResources().getDimension(R.dimen.dimen_vv_small);
        imgNowPlaying.setPadding(padding, padding, padding, padding);
        imgNowPlaying.setImageResource(R.drawable.ic_favorite_active);


        final LinearLayout viewTabSuggestedPlaylist = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.tab_layout_item, null);
        final TextView txtSuggestedPlaylist = viewTabSuggestedPlaylist.findViewById(R.id.nav_label);
        final ImageView imgSuggestedPlaylist = viewTabSuggestedPlaylist.findViewById(R.id.nav_icon);
        txtSuggestedPlaylist.setText(getResources().getString(R.string.txt_downloads));
        imgSuggestedPlaylist.setImageResource(R.drawable.ic_download);

        // requireNonNull throws if either tab is absent, which happens only if the adapter holds
        // fewer than two fragments.
        Objects.requireNonNull(tabLayoutMain.getTabAt(0)).setCustomView(viewTabNowPlaying);
        Objects.requireNonNull(tabLayoutMain.getTabAt(1)).setCustomView(viewTabSuggestedPlaylist);

        return view;
    }

    @Override
    public String getBaseHeaderTitle() {
        return getResources().getString(R.string.txt_my_books);
    }


    private class SectionPageAdapter extends FragmentPagerAdapter {

        /**
         * Page order here sets tab order: index 0 is the saved books and index 1 the offline
         * books, matching the labels set in initializeViews.
         */
        private final List<Fragment> fragmentList = new ArrayList<>();

        SectionPageAdapter(FragmentManager fm) {
            super(fm);
            fragmentList.add(FragmentBookMyBooks.getInstance());
            fragmentList.add(FragmentBookOfflineMode.getInstance());

        }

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
