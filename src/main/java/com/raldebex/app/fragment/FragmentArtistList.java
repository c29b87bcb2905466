/*
 * Lists the artists for one alphabet code, fetched through a text API cache, and filters them
 * locally as the user types. The code and the display character come in through the arguments, and
 * the character becomes the header title. Each resume clears the search box and requests the list
 * again, and onCacheLoaded replaces both artistList and the adapter. Tapping an artist pushes its
 * detail fragment, and a long press opens the option menu.
 */
package com.raldebex.app.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.adapter.artist_media_group.AdapterArtistCircle;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.api.objects.ApiArtistAlphabet;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.dialogs.DialogOptionMenu;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.interfaces.RecyclerViewArtistItemListener;
import com.raldebex.app.objects.Artist;
import com.raldebex.app.raw_data.json.GsonManager;
import com.raldebex.app.utils.Utility;

import ir.dranenix.executor_support.ExecutorUtils;
import ir.dranenix.text_api_cache_auto.TextAPICache;
import ir.dranenix.text_api_cache_auto.TextAPICacheListener;
import ir.dranenix.text_api_cache_auto.TextAPICacheMode;
import ir.dranenix.text_api_cache_auto.exceptions.InternetNotAvailableException;

import java.util.ArrayList;
import java.util.List;

public class FragmentArtistList extends FragmentCustomized implements TextAPICacheListener, IHeaderBaseTitled, RecyclerViewArtistItemListener {
    //Constants
    private static final String TAG = FragmentArtistList.class.getSimpleName();
    private static final String KEY_ARTIST_CODE = "KEY_ARTIST_CODE";
    private static final String KEY_ARTIST_CHARACTER = "KEY_ARTIST_CHARACTER";

    //Views
    private RecyclerView recyclerViewMain;
    private EditText editTxtSearch;

    //Main
    private AdapterArtistCircle adapterMain;
    /**
     * The full, unfiltered list. It is replaced on each cache load and is the source for every
     * search filter.
     */
    private List<Artist> artistList = new ArrayList<>();
    /**
     * A null or empty code makes refreshData skip the request, so the list stays empty.
     */
    private String artistCode = null;
    private String character = null;

    public static FragmentArtistList getInstance(String artistCode, String character) {
        FragmentArtistList result = new FragmentArtistList();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ARTIST_CODE, artistCode);
        bundle.putString(KEY_ARTIST_CHARACTER, character);
        result.setArguments(bundle);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        artistCode = getArguments().getString(KEY_ARTIST_CODE);
        character = getArguments().getString(KEY_ARTIST_CHARACTER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_artist_list, container, false);
        initializeViews(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    private void initializeViews(View rootView) {
        //EditTexts
        editTxtSearch = rootView.findViewById(R.id.editTxtSearch);
        editTxtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable textEntered) {
                if (artistList == null || adapterMain == null) {
                    return;
                }
                String text = textEntered.toString().trim().toLowerCase();
                if (TextUtils.isEmpty(text)) {
                    adapterMain.updateAuto(artistList);
                } else {
                    List<Artist> list = new ArrayList<>();
                    for (int i = 0; i < artistList.size(); i++) {
                        String title = artistList.get(i).getName().toLowerCase();
                        if (title.contains(text)) {
                            list.add(artistList.get(i));
                        }
                    }
                    adapterMain.updateAuto(list);
                }

            }
        });
        //Recycler Views
        recyclerViewMain = rootView.findViewById(R.id.recyclerViewMain);
    }

    private void refreshData() {
        if (TextUtils.isEmpty(artistCode)) {
            return;
        }
        // Clearing the box fires afterTextChanged. On the first resume adapterMain is still null,
        // so it returns early; on later resumes it resets the old adapter to the full list before
        // new data arrives.
        editTxtSearch.setText("");
        TextAPICache textAPICache = new TextAPICache(getContext(), this, TextAPICacheMode.MOST_OFFLINE_MODE);
        textAPICache.get(ApiRaldebex.URLGenerator.getArtistName(artistCode));
    }

    //---------Cache---------//
    @Override
    public void onCacheLoaded(String requestUrl, String tag, String dataResult) {
        if (dataResult == null) {
            return;
        }
        // Parses the payload as a JSON array of ApiArtistAlphabet entries, then converts them into
        // Artist objects.
        List<ApiArtistAlphabet> apiArtistAlphabets = GsonManager.gsonDefault.fromJson(dataResult, new TypeToken<List<ApiArtistAlphabet>>() {
        }.getType());
        // artistList is replaced before the adapter swap is posted, so a query typed in between
        // filters the new data while the old adapter is still shown.
        artistList = ApiArtistAlphabet.getArtistAlphabeteArtists(apiArtistAlphabets);
        // A new adapter starts from the full list, so any text already in the search box is not
        // applied until the user types again.
        ExecutorUtils.runOnMainLooper(() -> {
            adapterMain = new AdapterArtistCircle(getContext(), artistList, FragmentArtistList.this);
            recyclerViewMain.setAdapter(adapterMain);
        });
    }

    @Override
    public void onCacheError(String requestUrl, String tag, Exception e) {
        // Only a missing-connection error is shown; other cache errors are ignored.
        if (e instanceof InternetNotAvailableException) {
            Utility.showInternetNotAvailableError(getContext());
        }
    }

    //---------OnClick---------//
    @Override
    public void onRecyclerViewItemClick(Artist artist) {
        // Opens the artist's detail only when the host is ActivityMain.
        if (getActivity() instanceof ActivityMain) {
            ((ActivityMain) getActivity()).fragmentStackHelper.pushFragmentStackAndShow(FragmentArtist.getInstance(artist));
        }
    }

    @Override
    public void onRecyclerViewItemLongClick(Artist artist) {
        if (getContext() == null) {
            return;
        }
        new DialogOptionMenu(getContext(), getActivity(), artist).show();
    }

    //---------Header---------//
    @Override
    public String getBaseHeaderTitle() {
        // The title is the character from the arguments, which is null when no arguments were
        // passed.
        return character;
    }
}
