/*
 * Shows the songs of one downloaded playlist. The playlist arrives as JSON in the fragment
 * arguments and is parsed once in onCreate. On every resume the song list is reloaded from the
 * download database by the playlist's post id and pushed into a full-width media adapter, and then
 * the header views are filled: title, count, favourite icon and banner colours. Play, shuffle and
 * item clicks hand the current mediaList to the player controller, while the favourite button
 * toggles the playlist in the my-music database and redraws its icon. onCreateView must have bound
 * the views before onResume uses them.
 */
package com.raldebex.app.fragment.home.my_music.downloads;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.media_base.AdapterMediaBaseFullWidth;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.persist.PreferencesController;
import com.raldebex.app.controller.ui.UIController;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.database.download.DownloadDbManager;
import com.raldebex.app.database.my_music.MyMusicDbManager;
import com.raldebex.app.dialogs.DialogOptionMenu;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.Playlist;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.utils.ImageLoaderUtility;
import com.raldebex.app.utils.Utility;
import com.raldebex.app.utils.ui.PaletteUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentDownloadedPlaylistMediaList extends FragmentCustomized implements IHeaderBaseTitled,
        RecyclerViewMediaBaseItemListener {


    private final static String TAG = "FragmentDownloadedPlayl";

    private static final String KEY_PLAYLIST = "KEY_PLAYLIST";
    private Playlist playlist = null;

    private ImageView imgBackgroundMain, imgBackgroundBlurred, imgMyMusic, imgBack, imgPlay, imgShuffle;
    private TextView txtPlaylistName, txtMediaCount;
    private RecyclerView recyclerViewMain;
    private View layoutBackgroundFading;

    private List<MediaBase> mediaList = new ArrayList<>();
    private AdapterMediaBaseFullWidth adapterMain;


    public FragmentDownloadedPlaylistMediaList() {
        // Required empty public constructor
    }

    /**
     * Stores the playlist as JSON under KEY_PLAYLIST so the fragment can rebuild it from its
     * arguments after recreation. The playlist passed in must not be null, since getJson is called
     * on it directly.
     */
    public static FragmentDownloadedPlaylistMediaList getInstance(Playlist playlist) {
        FragmentDownloadedPlaylistMediaList fragmentDownloadedPlaylistMediaList = new FragmentDownloadedPlaylistMediaList();
        Bundle args = new Bundle();
        args.putString(KEY_PLAYLIST, playlist.getJson());
        fragmentDownloadedPlaylistMediaList.setArguments(args);
        return fragmentDownloadedPlaylistMediaList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleFragmentArguments();
    }

    private void handleFragmentArguments() {
        // Without arguments the playlist stays null, and refreshData and fillStaticViews then
        // return without touching the views.
        if (getArguments() == null) {
            return;
        }

        playlist = Playlist.getPlaylistFromJson(getArguments().getString(KEY_PLAYLIST));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_downloaded_playlist_media_list, container, false);

        // Initialize my own views
        initializeViews(view);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshData runs first so that a missing songs count can be filled in from the loaded
        // list before fillStaticViews writes the count text.
        refreshData();
        fillStaticViews();
    }

    private void fillStaticViews() {
        if (playlist == null || getContext() == null) {
            return;
        }
        txtPlaylistName.setText(playlist.getTitle());
        // Produces text such as "12 Songs" from the stored count string.
        txtMediaCount.setText(String.format("%s Songs", playlist.getSongsCount()));
        refreshImgMyMusic();
        // The banner is loaded into the blurred view, and once its bitmap arrives Palette picks a
        // swatch asynchronously. The colour then tints the main background and builds a
        // bottom-to-top gradient for the fading layout.
        ImageLoaderUtility.loadImage(playlist.getImageBannerLink(), imgBackgroundBlurred,
                bitmap -> Palette.from(bitmap).generate(palette -> {
                    final Palette.Swatch swatch = PaletteUtils.getSwatchAccordingly(palette);

                    // With no usable swatch, both backgrounds keep whatever they had before.
                    if (swatch != null) {
                        imgBackgroundMain.setBackgroundColor(swatch.getRgb());
                        layoutBackgroundFading.setBackground(UIController.generateGradientDrawableBottomTop(swatch.getRgb(), 0));
                    }

                }));

    }

    private void fillRecyclerView() {
        fillRecyclerView(false);
    }

    /**
     * The first call creates the adapter with options shown. Later calls reuse it: they swap in
     * the new list, reattach it and call notifyDataSetChanged to redraw every row. It is reached
     * only through refreshData, which has already returned early when playlist is null.
     */
    private void fillRecyclerView(boolean showDownload) {
        if (mediaList == null)
            return;

        if (adapterMain == null) {
            adapterMain = new AdapterMediaBaseFullWidth(getContext(), mediaList, this, true, showDownload);
            recyclerViewMain.setAdapter(adapterMain);
        } else {
            adapterMain
                    .setMediaList(mediaList)
                    .setShowDownload(showDownload)
                    .setShowOptions(true);
            recyclerViewMain.setAdapter(adapterMain);
            adapterMain.notifyDataSetChanged();
        }

        // The count is derived only when the stored one is empty. For example, 7 loaded songs set
        // the count to "7", and the text shows "7 Songs".
        if (TextUtils.isEmpty(playlist.getSongsCount())) {
            playlist.setSongsCount(String.format(Utility.LOCALE_DEFAULT, "%d", mediaList.size()));
            txtMediaCount.setText(String.format("%s Songs", playlist.getSongsCount()));
        }
    }

    private void refreshData() {
        if (playlist == null)
            return;
        // Copies the database result into a new ArrayList, so each resume replaces mediaList
        // rather than editing it.
        mediaList = new ArrayList<>(new DownloadDbManager(getContext()).getAllSongMediasForPlaylistByPostId(playlist.getPostId()));
        fillRecyclerView();
    }

    private void initializeViews(View view) {

        imgBackgroundMain = view.findViewById(R.id.imgBackgroundMain);
        txtPlaylistName = view.findViewById(R.id.txtPlaylistName);
        txtMediaCount = view.findViewById(R.id.txtMediaCount);
        imgBackgroundBlurred = view.findViewById(R.id.imgBackgroundBlur);
        imgMyMusic = view.findViewById(R.id.imgMyMusic);
        imgBack = view.findViewById(R.id.imgBack);
        imgBack.setOnClickListener(view1 -> com.raldebex.app.controller.AppController.popUpTheFragmentStackIfPossible(this));

        imgPlay = view.findViewById(R.id.imgPlay);
        imgShuffle = view.findViewById(R.id.imgShuffle);
        recyclerViewMain = view.findViewById(R.id.recyclerViewMain);
        layoutBackgroundFading = view.findViewById(R.id.layoutBackgroundFading);

        // Toggles membership first, then redraws the icon from the database state, so the icon
        // follows whatever the toggle stored.
        imgMyMusic.setOnClickListener(view1 -> {
            new MyMusicDbManager(getContext()).toggleToMyMusic(playlist);
            refreshImgMyMusic();
        });

        // Plays the list in its stored order, casting each item to SongMedia, so every item in
        // mediaList is expected to be a song.
        imgPlay.setOnClickListener(v -> {
            List<SongMedia> songMedias = new ArrayList<>();
            for (MediaBase mediaBase : mediaList) {
                songMedias.add((SongMedia) mediaBase);
            }
            com.raldebex.app.controller.AppController.playerPlay(getActivity(), songMedias);
        });

        // Shuffle is saved as a preference before playback starts, so the setting outlasts this
        // click.
        imgShuffle.setOnClickListener(v -> {
            List<SongMedia> songMedias = SongMedia.castMediaBaseList(mediaList);
            PreferencesController.setShuffle(getContext(), true);
            com.raldebex.app.controller.AppController.playerPlayShuffled(getActivity(), songMedias);
        });
    }

    /**
     * The icon always mirrors the database: the filled heart when the playlist is in my music, the
     * bordered one otherwise.
     */
    private void refreshImgMyMusic() {
        if (new MyMusicDbManager(getContext()).isInMyMusic(playlist)) {
            imgMyMusic.setImageResource(R.drawable.ic_favorite_active);
        } else {
            imgMyMusic.setImageResource(R.drawable.ic_favorite_bordered);
        }
    }

    @Override
    public void onRecyclerViewItemClick(MediaBase item) {
        // A song click plays the whole list starting at that song. Any other media type is handed
        // to openMediaPlayerAuto on its own.
        if (item instanceof SongMedia) {
            List<SongMedia> songMedias = SongMedia.castMediaBaseList(mediaList);
            com.raldebex.app.controller.AppController.playerPlay(getActivity(), songMedias, (SongMedia) item);
        } else {
            com.raldebex.app.controller.AppController.openMediaPlayerAuto(getActivity(), item);
        }
    }

    @Override
    public void onRecyclerViewItemLongClick(MediaBase item, List<MediaBase> list) {
        // A detached fragment has no context for the dialog, so the long click is ignored.
        if (getContext() == null) {
            return;
        }

        new DialogOptionMenu(getContext(), getActivity(), item).show();
    }


}
