/*
 * Shows an artist's songs, videos or albums in a grid, from a list handed over through one of the
 * static factories. Each factory keeps the list in a field and writes the ArtistMoreType name into
 * the arguments Bundle. onCreate reads that name back into moreType, onCreateView looks up the
 * RecyclerView, and every onResume builds a new adapter and grid for that type. Tapping a media
 * item opens the player, and a long press opens an option menu. getBaseHeaderTitle picks the
 * header text from moreType and, for songs, from the first item.
 */
package com.raldebex.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.album_media_group.AdapterAlbumSquaredBig;
import com.raldebex.app.adapter.media_base.AdapterMediaBaseSquaredBig;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.dialogs.DialogOptionMenu;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.interfaces.RecyclerViewAlbumItemListener;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.Album;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.VideoMedia;
import com.raldebex.app.objects.parents.MediaBase;

import java.util.ArrayList;
import java.util.List;

public class FragmentArtistMore extends FragmentCustomized implements RecyclerViewMediaBaseItemListener,
        IHeaderBaseTitled, RecyclerViewAlbumItemListener {

    //region Shared
    private static final String KEY_MORE_TYPE = "KEY_MORE_TYPE";

    /**
     * Filled for every type except ALBUM; ALBUM fragments set it to null and use albumList
     * instead.
     */
    private List<MediaBase> mediaBaseList;
    private List<Album> albumList;

    /**
     * Sets the grid column count in refreshData and the header text. SILVER_SONGS and GOLDEN_SONGS
     * share the song grid and differ only in title.
     */
    public enum ArtistMoreType {
        SONG_MEDIA,
        VIDEO_MEDIA,
        ALBUM,
        SILVER_SONGS,
        GOLDEN_SONGS
    }
    //endregion

    //region Initialize

    //region Others
    public static FragmentArtistMore getInstance(List<SongMedia> mediaBaseList) {
        FragmentArtistMore fragment = new FragmentArtistMore();
        // The copy gives the fragment its own list, so items the caller adds or removes later do
        // not change the grid.
        fragment.mediaBaseList = new ArrayList<>(mediaBaseList);
        fragment.albumList = null;

        Bundle bundle = new Bundle();
        bundle.putString(KEY_MORE_TYPE, ArtistMoreType.SONG_MEDIA.name());
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * The caller's moreType is stored unchanged, so passing GOLDEN_SONGS gives the three-column
     * song grid titled with the golden songs string.
     */
    public static FragmentArtistMore getInstanceChart(List<SongMedia> mediaBaseList, ArtistMoreType moreType) {
        FragmentArtistMore fragment = new FragmentArtistMore();
        fragment.mediaBaseList = new ArrayList<>(mediaBaseList);
        fragment.albumList = null;

        Bundle bundle = new Bundle();
        bundle.putString(KEY_MORE_TYPE, moreType.name());
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * The boolean only makes this signature different from the song overload. After erasure,
     * List<SongMedia> and List<VideoMedia> are the same parameter type.
     */
    public static FragmentArtistMore getInstance(List<VideoMedia> mediaBaseList, boolean dontMatter) {
        FragmentArtistMore fragment = new FragmentArtistMore();
        fragment.mediaBaseList = new ArrayList<>(mediaBaseList);
        fragment.albumList = null;

        Bundle bundle = new Bundle();
        bundle.putString(KEY_MORE_TYPE, ArtistMoreType.VIDEO_MEDIA.name());
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Both booleans exist only to tell this overload apart. The album list is stored as passed,
     * not copied.
     */
    public static FragmentArtistMore getInstance(List<Album> albumList, boolean dontMatter, boolean dontMatterAgain) {
        FragmentArtistMore fragment = new FragmentArtistMore();
        fragment.albumList = albumList;
        fragment.mediaBaseList = null;

        Bundle bundle = new Bundle();
        bundle.putString(KEY_MORE_TYPE, ArtistMoreType.ALBUM.name());
        fragment.setArguments(bundle);

        return fragment;
    }
    //endregion

    //region Override
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, moreType stays null, and getBaseHeaderTitle returns null.
        if (getArguments() == null)
            return;

        // The stored string always comes from an enum name(), so valueOf resolves it to the same
        // constant.
        moreType = ArtistMoreType.valueOf(getArguments().getString(KEY_MORE_TYPE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_artist_more, container, false);

        initializeViews(v);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The grid is rebuilt with a new adapter and layout manager each time the fragment comes
        // back to the foreground, not only the first time.
        refreshData();
    }
    //endregion
    //endregion

    //region Views
    private RecyclerView recyclerViewMain;
    private ArtistMoreType moreType = null;
    //endregion

    //region Helpers

    //region Main Actions
    private void refreshData() {
        // Song types use three columns and videos and albums use two. For example, seven songs
        // fill rows of 3, 3 and 1.
        switch (moreType) {
            case SONG_MEDIA:
            case SILVER_SONGS:
            case GOLDEN_SONGS: {
                // A fragment created for songs keeps albumList null, and the reverse, so only the
                // list that matches the type is checked.
                if (mediaBaseList == null)
                    return;

                AdapterMediaBaseSquaredBig adapterMediaBaseSquaredBig = new AdapterMediaBaseSquaredBig(getContext(),
                        mediaBaseList, this);
                recyclerViewMain.setLayoutManager(new GridLayoutManager(getContext(), 3));
                recyclerViewMain.setAdapter(adapterMediaBaseSquaredBig);

                break;
            }
            case VIDEO_MEDIA: {
                if (mediaBaseList == null)
                    return;

                AdapterMediaBaseSquaredBig adapterMediaBaseSquaredBig = new AdapterMediaBaseSquaredBig(getContext(),
                        mediaBaseList, this);
                recyclerViewMain.setLayoutManager(new GridLayoutManager(getContext(), 2));
                recyclerViewMain.setAdapter(adapterMediaBaseSquaredBig);

                break;
            }
            case ALBUM: {
                if (albumList == null)
                    return;

                AdapterAlbumSquaredBig adapterAlbumSquaredBig = new AdapterAlbumSquaredBig(getContext(),
                        albumList, this);

                recyclerViewMain.setLayoutManager(new GridLayoutManager(getContext(), 2));
                recyclerViewMain.setAdapter(adapterAlbumSquaredBig);

                break;
            }
        }
    }
    //endregion

    //region Views
    private void initializeViews(View v) {
        // Kept in a field because refreshData, which runs later in onResume, needs it.
        RecyclerView recyclerViewMain = v.findViewById(R.id.recyclerViewMain);
        this.recyclerViewMain = recyclerViewMain;
    }
    //endregion

    //region Handlers
    @Override
    public void onRecyclerViewItemClick(MediaBase mediaBase) {
        // A tap plays the item directly, with no menu in between.
        AppController.openMediaPlayerAuto(getActivity(), mediaBase);
    }

    @Override
    public void onRecyclerViewItemLongClick(MediaBase mediaBase, List<MediaBase> mediaBaseList) {
        if (getContext() == null)
            return;

        // The long-pressed item and the list given by the adapter both go to the menu, so the menu
        // can act on the whole list as well as the single item.
        DialogOptionMenu dialogOptionMenu = new DialogOptionMenu(getContext(), getActivity(),
                mediaBase, null, false, mediaBaseList, true);
        dialogOptionMenu.show();
    }

    @Override
    public void onRecyclerViewItemClick(Album album) {

    }

    @Override
    public void onRecyclerViewItemLongClick(Album album) {

    }

    @Override
    public String getBaseHeaderTitle() {
        if (moreType == null)
            return null;
        switch (moreType) {
            case SONG_MEDIA: {
                // Only the first item is checked. A list whose first entry is a podcast is titled
                // Podcasts even if later entries are not.
                if (mediaBaseList != null && !mediaBaseList.isEmpty()) {
                    MediaBase mediaBaseFirst = mediaBaseList.get(0);

                    if (mediaBaseFirst instanceof SongMedia) {
                        if (((SongMedia) mediaBaseFirst).isPodcast()) {
                            // The hard-coded English text is used only when the fragment has no
                            // Context, because it is detached.
                            return (getContext() != null) ? getContext().getString(R.string.txt_podcasts) : "Podcasts";
                        }
                    }
                }
                return (getContext() != null) ? getContext().getString(R.string.txt_songs) : "Songs";
            }
            case GOLDEN_SONGS: {
                return (getContext() != null) ? getContext().getString(R.string.txt_golden_songs) : "Golden Songs";
            }
            case SILVER_SONGS: {
                return (getContext() != null) ? getContext().getString(R.string.txt_silver_songs) : "Silver Songs";
            }
            case VIDEO_MEDIA: {
                return (getContext() != null) ? getContext().getString(R.string.txt_videos) : "Videos";
            }
            case ALBUM: {
                return (getContext() != null) ? getContext().getString(R.string.txt_albums) : "Albums";
            }
        }
        return "Medias";
    }
    //endregion
    //endregion
}
