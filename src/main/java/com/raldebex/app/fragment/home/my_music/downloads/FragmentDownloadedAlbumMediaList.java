/*
 * Shows one downloaded album: a header with its name, artist, cover, a blurred backdrop and
 * palette-derived colors, above a list of that album's downloaded songs read from
 * DownloadDbManager. The album travels as JSON in the arguments and is parsed in onCreate.
 * onCreateView binds the views and click handlers. Every onResume reloads the songs, rebuilds the
 * adapter and repaints the header. colorDigits is shared between the asynchronous palette callback
 * and fillRecyclerView, so the color reaches both an adapter built before the palette finishes and
 * one built after it.
 */
package com.raldebex.app.fragment.home.my_music.downloads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.media_base.AdapterMediaBaseFullWidthDigitized;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.error.ErrorController;
import com.raldebex.app.controller.persist.PreferencesController;
import com.raldebex.app.controller.ui.UIController;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;
import com.raldebex.app.database.download.DownloadDbManager;
import com.raldebex.app.database.my_music.MyMusicDbManager;
import com.raldebex.app.dialogs.DialogOptionMenu;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.Album;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.utils.ImageLoaderUtility;
import com.raldebex.app.utils.ui.PaletteUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

public class FragmentDownloadedAlbumMediaList extends FragmentCustomized implements IHeaderBaseTitled, RecyclerViewMediaBaseItemListener {

    private static final String TAG = "FragmentDownloadedAlbum";
    private ImageView imgBackgroundMain;
    private TextView txtAlbumName;
    private TextView txtArtistName;
    private ImageView imgBack;
    private ImageView imgBackgroundBlurred;
    private ImageView imgMyMusic;
    private ImageView imgPlay;
    private ImageView imgShuffle;
    private ImageViewRoundedSquaredCustom imgMain;
    private RecyclerView recyclerViewMain;
    private LinearLayout layoutBackgroundFading;
    private static final String KEY_ALBUM = "KEY_ALBUM";
    /**
     * This stays null until onCreate parses the argument. refreshData and fillStaticViews return
     * early while it is null, which leaves the screen empty.
     */
    private Album album = null;
    /**
     * A value of -1 means no palette color has been found yet, and fillRecyclerView skips
     * setColorDigits in that case. A swatch whose RGB equals 0xFFFFFFFF, which is -1 as an int, is
     * indistinguishable from this marker.
     */
    private int colorDigits = -1;
    /**
     * refreshData replaces this list wholesale instead of mutating it. Each adapter receives the
     * reference current at the moment it is built.
     */
    private List<MediaBase> mediaList = new ArrayList<>();
    private AdapterMediaBaseFullWidthDigitized adapterMain;



    public FragmentDownloadedAlbumMediaList() {
        // Required empty public constructor
    }

    /**
     * The album is serialized with getJson so the framework can rebuild it from the Bundle after
     * recreation. album must be non-null, because getJson is called on it directly.
     */
    public static FragmentDownloadedAlbumMediaList getInstance(Album album) {
        FragmentDownloadedAlbumMediaList fragment = new FragmentDownloadedAlbumMediaList();
        Bundle args = new Bundle();
        args.putString(KEY_ALBUM, album.getJson());
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when the fragment is built through the bare constructor,
        // album remains null and the screen shows nothing.
        if (getArguments() == null) return;
        album = Album.getFromJson(getArguments().getString(KEY_ALBUM));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloaded_album_media_list, container, false);
        initializeViews(view);
        return view;
    }


    private void initializeViews(View view) {
        imgBackgroundMain = view.findViewById(R.id.imgBackgroundMain);
        txtAlbumName = view.findViewById(R.id.txtAlbumName);
        txtArtistName = view.findViewById(R.id.txtArtistName);
        imgBack = view.findViewById(R.id.imgBack);
        imgBack.setOnClickListener(v -> AppController.popUpTheFragmentStackIfPossible(this));
        imgBackgroundBlurred = view.findViewById(R.id.imgBackgroundBlur);
        imgMyMusic = view.findViewById(R.id.imgMyMusic);
        imgPlay = view.findViewById(R.id.imgPlay);
        imgShuffle = view.findViewById(R.id.imgShuffle);
        imgMain = view.findViewById(R.id.imgMain);
        recyclerViewMain = view.findViewById(R.id.recyclerViewMain);
        layoutBackgroundFading = view.findViewById(R.id.layoutBackgroundFading);

        // The state is toggled in the database and then re-read by refreshImgMyMusic instead of
        // flipping the icon locally, so the icon always reflects the stored state.
        imgMyMusic.setOnClickListener(v -> {
            new MyMusicDbManager(getContext()).toggleToMyMusic(album);
            refreshImgMyMusic();
        });

        // Every entry in mediaList must be a SongMedia here, because each one is cast explicitly
        // and a different subtype would throw ClassCastException.
        imgPlay.setOnClickListener(v -> {
            List<SongMedia> list = new ArrayList<>();
            for (MediaBase mediaBase: mediaList) {
                list.add((SongMedia) mediaBase);
            }
            AppController.playerPlay(getActivity(), list);
        });

        imgShuffle.setOnClickListener(v -> {
            List<SongMedia> list = SongMedia.castMediaBaseList(mediaList);
            // Shuffle is written to preferences before playback starts, so it remains enabled
            // after this screen is left.
            PreferencesController.setShuffle(getContext(), true);
            AppController.playerPlayShuffled(getActivity(), list);
        });

        imgMain.setOnClickListener(v -> {
            AppController.openActivityImageViewer(getContext(), album.getImageLink());
        });

    }

    /**
     * Each call runs a fresh database query, so the icon matches changes made elsewhere once this
     * method runs again.
     */
    private void refreshImgMyMusic() {
        boolean favoured = new MyMusicDbManager(getContext()).isInMyMusic(album);
        if (favoured) imgMyMusic.setImageResource(R.drawable.ic_favorite_active);
        else imgMyMusic.setImageResource(R.drawable.ic_favorite_inactive);
    }

    private void fillRecyclerView() {
        fillRecyclerView(false);
    }

    /**
     * A new adapter is built on every call. If the palette has already produced a color, it is
     * applied immediately, because the palette callback only updates the adapter that exists when
     * it fires.
     */
    private void fillRecyclerView(boolean isEditMode) {

        if (mediaList == null) return;

        adapterMain = new AdapterMediaBaseFullWidthDigitized(
                getContext(),
                mediaList,
                this,
                true,
                true,
                isEditMode
        );
        if (colorDigits != -1) {
            adapterMain.setColorDigits(colorDigits);
        }
        recyclerViewMain.setAdapter(adapterMain);
    }

    @Override
    public void onResume() {
        // Reloading on every resume means songs deleted on another screen disappear when the user
        // comes back here.
        super.onResume();
        refreshData();
        fillStaticViews();
    }

    @Override
    public void onPause() {
        super.onPause();
    }





    private void refreshData() {
        if (album == null) return;
        // The query result is copied into a new ArrayList typed as MediaBase, which gives the
        // adapter a list independent of the one the manager returned.
        mediaList = new ArrayList<>(new DownloadDbManager(getContext()).getAllSongMediasForAlbumByPostId(album.getPostId()));
        fillRecyclerView();
    }


    private void fillStaticViews() {
        if (album == null) return;
        // The context is checked because Blurry and the resource lookups below need an attached
        // fragment.
        if (getContext() == null) return;
        txtAlbumName.setText(album.getName());
        txtArtistName.setText(album.getArtistName());
        refreshImgMyMusic();

        // The loaded bitmap feeds both the blur and the palette, so the backdrop and colors come
        // from the same cover image.
        ImageLoaderUtility.loadImage(album.getImageLink(), imgMain, bitmap -> {

            Blurry.with(getContext())
                    .sampling(UIController.BLURRING_SAMPLING)
                    .radius(UIController.BLURRING_RADIUS)
                    .from(bitmap)
                    .into(imgBackgroundBlurred);

            // Palette.generate runs asynchronously and delivers its result on the main thread, so
            // the fragment may have changed state by the time the callback runs.
            Palette.from(bitmap).generate(palette -> {
                try {
                    if (palette != null) {
                        // A light vibrant swatch is preferred, with light muted as the fallback.
                        // If both are missing, colorDigits keeps its previous value.
                        Palette.Swatch swatch = palette.getLightVibrantSwatch();
                        if (swatch == null) swatch = palette.getLightMutedSwatch();
                        if (swatch != null) {
                            colorDigits = swatch.getRgb();
                            if (adapterMain != null) {
                                adapterMain.setColorDigits(swatch.getRgb());
                            }
                        }
                    }

                    Palette.Swatch swatchAccordingly = PaletteUtils.getSwatchAccordingly(palette);
                    if (swatchAccordingly != null) {
                        imgBackgroundMain.setBackgroundColor(swatchAccordingly.getRgb());
                        // The gradient drawable is built from the swatch color and the
                        // fullTransparent color, so the fading layout blends the header color into
                        // the content below.
                        layoutBackgroundFading.setBackground(UIController.generateGradientDrawableBottomTop(swatchAccordingly.getRgb(), getResources().getColor(R.color.fullTransparent)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorController.reportError2Firebase(e, getContext());
                }
            });

        });
    }

    @Override
    public void onRecyclerViewItemClick(MediaBase item) {
        // Tapping a song plays the whole album list starting at that song. Any other media type
        // goes to openMediaPlayerAuto instead.
        if (item instanceof SongMedia) {
            List<SongMedia> list = SongMedia.castMediaBaseList(mediaList);
            AppController.playerPlay(getActivity(), list, (SongMedia) item);
        } else {
            AppController.openMediaPlayerAuto(getActivity(), item);
        }
    }

    @Override
    public void onRecyclerViewItemLongClick(MediaBase mediaBase, List<MediaBase> mediaBaseList) {
        // The neighbouring list passed in is ignored. The option menu acts on the single
        // long-pressed item.
        if (getContext() == null) return;
        new DialogOptionMenu(getContext(), getActivity(), mediaBase).show();
    }


}
