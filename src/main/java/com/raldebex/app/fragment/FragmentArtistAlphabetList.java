/*
 * Shows a grid of artist initials and, when one is tapped, pushes an artist list for that letter
 * onto the main activity's fragment stack. The adapter is rebuilt on each resume.
 */
package com.raldebex.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.adapter.AdapterAlphabet;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.interfaces.RecyclerViewAlphabetItemListener;

public class FragmentArtistAlphabetList extends FragmentCustomized implements IHeaderBaseTitled, RecyclerViewAlphabetItemListener {
    private RecyclerView recyclerViewMain;
    private AdapterAlphabet adapterMain;

    public static FragmentArtistAlphabetList getInstance() {
        FragmentArtistAlphabetList result = new FragmentArtistAlphabetList();
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_artist_alphabet_list, container, false);
        initializeViews(rootView);
        return rootView;
    }

    private void initializeViews(View rootView) {
        //Recycler Views
        recyclerViewMain = rootView.findViewById(R.id.recyclerViewMain);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * Returns early when the fragment is detached. Otherwise it builds a new adapter every time,
     * with this fragment as the click listener.
     */
    private void refreshData() {
        if (getContext() == null) {
            return;
        }
        adapterMain = new AdapterAlphabet(getContext(), FragmentArtistAlphabetList.this);
        recyclerViewMain.setAdapter(adapterMain);
    }

    //---------OnClick---------//
    @Override
    public void onRecyclerViewItemClick(String alphabetCode, String character) {
        // Navigation happens only when the host is ActivityMain. Both the code and the character
        // are passed: the list uses the code to fetch and the character as its title.
        if (getActivity() instanceof ActivityMain) {
            ((ActivityMain) getActivity()).fragmentStackHelper.pushFragmentStackAndShow(FragmentArtistList.getInstance(alphabetCode, character));
        }
    }

    //---------Header---------//
    @Override
    public String getBaseHeaderTitle() {
        // Falls back to a fixed English title when no context is attached.
        if (getContext() != null)
            return getContext().getString(R.string.txt_artists);
        else
            return "Artists";
    }
}
