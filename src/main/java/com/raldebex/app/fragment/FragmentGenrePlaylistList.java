/*
 * Shows the playlists of one genre. The genre arrives as JSON in the arguments and is parsed in
 * onCreate. Each onResume requests the genre's playlist URL through TextAPICache, with this
 * fragment as listener. onCacheLoaded parses the JSON into ApiGenrePlaylist objects, converts them
 * to Playlist objects and attaches a new adapter on the main looper. Tapping a playlist pushes a
 * FragmentPlaylist onto ActivityMain's fragment stack, and a long press opens an option menu.
 */
package com.raldebex.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.adapter.playlist_media_group.AdapterPlaylistSquaredBig;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.api.objects.ApiGenre;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.dialogs.DialogOptionMenu;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.interfaces.RecyclerViewPlaylistItemListener;
import com.raldebex.app.objects.Genre;
import com.raldebex.app.objects.Playlist;
import com.raldebex.app.raw_data.json.GsonManager;
import com.raldebex.app.utils.Utility;

import ir.dranenix.executor_support.ExecutorUtils;
import ir.dranenix.text_api_cache_auto.TextAPICache;
import ir.dranenix.text_api_cache_auto.TextAPICacheListener;
import ir.dranenix.text_api_cache_auto.TextAPICacheMode;
import ir.dranenix.text_api_cache_auto.exceptions.InternetNotAvailableException;

import java.util.ArrayList;
import java.util.List;

public class FragmentGenrePlaylistList extends FragmentCustomized
        implements IHeaderBaseTitled, TextAPICacheListener, RecyclerViewPlaylistItemListener {
    //region Initialize
    private static final String KEY_GENRE = "KEY_GENRE";

    public static FragmentGenrePlaylistList getInstance(Genre genre) {
        FragmentGenrePlaylistList fragmentGenrePlaylistList = new FragmentGenrePlaylistList();

        Bundle bundle = new Bundle();
        bundle.putString(KEY_GENRE, genre.getJson());
        fragmentGenrePlaylistList.setArguments(bundle);

        return fragmentGenrePlaylistList;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments, an empty string and a failed parse all show the same toast and leave
        // genre null. Then refreshData does nothing and the header falls back to the generic text.
        if (getArguments() == null) {
            Utility.toastLong(getContext(), getResources().getString(R.string.toast_genre_not_found_error));
            return;
        }

        String genreJson = getArguments().getString(KEY_GENRE);

        if (TextUtils.isEmpty(genreJson)) {
            Utility.toastLong(getContext(), getResources().getString(R.string.toast_genre_not_found_error));
            return;
        }

        genre = Genre.getFromJson(genreJson);

        if (genre == null)
            Utility.toastLong(getContext(), getResources().getString(R.string.toast_genre_not_found_error));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_genre_playlist_list, container, false);

        initializeViews(v);

        return v;
    }

    private void initializeViews(View v) {
        recyclerViewMain = v.findViewById(R.id.recyclerViewMain);
    }

    //endregion

    //region Variables
    private RecyclerView recyclerViewMain;
    private AdapterPlaylistSquaredBig adapterMain;

    /**
     * Replaced on each successful load in onCacheLoaded instead of being filled in place.
     */
    private List<Playlist> playlistList = new ArrayList<>();

    private Genre genre = null;

    //endregion

    //region Helpers

    @Override
    public void onResume() {
        super.onResume();

        refreshData();
    }

    //region Data
    private void refreshData() {
        if (genre == null)
            return;

        // Each resume makes a new TextAPICache in MOST_OFFLINE_MODE and starts a new request. The
        // result comes back through onCacheLoaded or onCacheError.
        TextAPICache textAPICache = new TextAPICache(getContext(), this, TextAPICacheMode.MOST_OFFLINE_MODE);
        textAPICache.get(ApiRaldebex.URLGenerator.getGenrePlaylists(genre.getTermTaxonomyId()));
    }

    @Override
    public void onCacheLoaded(String realURL, String cacheName, String cacheData) {
        // Null data leaves the current adapter and list as they are.
        if (cacheData == null)
            return;

        List<ApiGenre.ApiGenrePlaylist> apiGenrePlaylists = GsonManager.gsonDefault.fromJson(cacheData,
                new TypeToken<List<ApiGenre.ApiGenrePlaylist>>() {
                }.getType());

        // The converted list replaces the field and may be null, which the next check handles.
        playlistList = ApiGenre.getGenrePlaylistPlaylists(apiGenrePlaylists);

        if (playlistList != null) {
            // The adapter is built and attached through runOnMainLooper, so the view work runs on
            // the main thread whatever thread delivers this callback.
            ExecutorUtils.runOnMainLooper(() -> {
                adapterMain = new AdapterPlaylistSquaredBig(getContext(), FragmentGenrePlaylistList.this, playlistList);
                recyclerViewMain.setAdapter(adapterMain);
            });
        }
    }

    @Override
    public void onCacheError(String realURL, String cacheName, Exception exception) {
        // Only a missing connection produces a message; any other exception is ignored.
        if (exception instanceof InternetNotAvailableException)
            Utility.showInternetNotAvailableError(getContext());
    }
    //endregion

    //region Handlers
    @Override
    public void onRecyclerViewItemClick(Playlist playlist) {
        // Opening the playlist works only when the host is ActivityMain, because it uses that
        // activity's fragmentStackHelper. In any other host a tap does nothing.
        if (getActivity() instanceof ActivityMain)
            ((ActivityMain) getActivity()).fragmentStackHelper.
                    pushFragmentStackAndShow(FragmentPlaylist.getInstance(playlist));
    }

    @Override
    public void onRecyclerViewItemLongClick(Playlist playlist) {
        if (getContext() == null)
            return;

        DialogOptionMenu dialogOptionMenu = new DialogOptionMenu(getContext(),
                getActivity(), playlist);
        dialogOptionMenu.show();
    }

    @Override
    public String getBaseHeaderTitle() {
        // The genre's own name is used when it has one; otherwise the generic genres string or its
        // English fallback is shown.
        if (genre != null && !TextUtils.isEmpty(genre.getName()))
            return genre.getName();
        return (getContext() != null) ? getContext().getString(R.string.txt_genres) : "Genre";
    }
    //endregion
    //endregion
}
