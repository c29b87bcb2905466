/*
 * Hosts two tabs, free books and premium books, each a FragmentBookBooksListFreePremium page
 * inside a ViewPager, and supplies the header title for this screen.
 */
package com.raldebex.app.fragment.home.books;

import android.os.Bundle;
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

public class FragmentBookBooksListContent extends FragmentCustomized
        implements IHeaderBaseTitled {
    public static FragmentBookBooksListContent getInstance() {
        return new FragmentBookBooksListContent();
    }

    //GUI
    private ViewPager viewPagerMain;
    private TabLayout tabLayoutMain;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_book_books_list_content, container, false);
        return initializeViews(v);
    }

    private View initializeViews(View v) {
        viewPagerMain = v.findViewById(R.id.viewPagerMain);
        tabLayoutMain = v.findViewById(R.id.tabLayoutMain);
        // The tab layout is linked before the adapter is set, and the tab texts are set
        // afterwards, once the adapter has produced the two tabs; requireNonNull throws if either
        // tab is missing.
        tabLayoutMain.setupWithViewPager(viewPagerMain);

        SectionPageAdapter adapter = new SectionPageAdapter(getChildFragmentManager());
        viewPagerMain.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both pages alive when switching tabs.
        viewPagerMain.setOffscreenPageLimit(2);

        Objects.requireNonNull(tabLayoutMain.getTabAt(0)).setText(getResources().getString(R.string.txt_free));
        Objects.requireNonNull(tabLayoutMain.getTabAt(1)).setText(getResources().getString(R.string.txt_premium));

        return v;
    }



    @Override
    public String getBaseHeaderTitle() {
        return getResources().getString(R.string.txt_books);
    }



    /**
     * Creates both pages up front and hands them out by position; the order must match the tab
     * labels, with index 0 free and index 1 premium.
     */
    private class SectionPageAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragmentList = new ArrayList<>();

        /**
         * Built with the child fragment manager because the pages are nested inside this fragment.
         */
        SectionPageAdapter(FragmentManager fm) {
            super(fm);

            fragmentList.add(FragmentBookBooksListFreePremium.getInstance(true));
            fragmentList.add(FragmentBookBooksListFreePremium.getInstance(false));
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
