/*
 * Shows downloaded songs from DownloadDbManager in a RecyclerView with play, shuffle, drag
 * reordering and delete. Each successful refreshData reloads the songs and builds a new
 * AdapterSongMediaList whose edit and reorder flags set the mode, and that adapter reports clicks,
 * long clicks, deletes and drag moves back to this fragment. While resumed the fragment listens on
 * the default EventBus. An option click opens the My Music menu only when it is the visible
 * fragment, and an offline-mode refresh event reloads the list. A post id passed to getInstance is
 * highlighted on the first load that returns a list.
 */
package com.raldebex.app.fragment.home.my_music.downloads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.song_media_base.AdapterSongMediaList;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.ui.UIController;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.database.download.DownloadDbManager;
import com.raldebex.app.dialogs.DialogAlertYesNo;
import com.raldebex.app.dialogs.DialogOptionMenu;
import com.raldebex.app.dialogs.DialogOptionMenuMyMusic;
import com.raldebex.app.eventbus.EventBusEvent;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.interfaces.DeleteListener;
import com.raldebex.app.interfaces.ItemTouchHelperListener;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.objects.parents.MediaGroup;
import com.raldebex.app.utils.SimpleItemTouchHelperCallBack;

import ir.dranenix.logger.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentDownloadedSongs
        extends FragmentCustomized
        implements RecyclerViewMediaBaseItemListener, IHeaderBaseTitled, DeleteListener, ItemTouchHelperListener {

    /*
        Constants
     */
    private static final String TAG = "FragmentDownloadedSongs";

    /**
     * Bundle key that getInstance and onCreateView share for the post id to highlight.
     */
    private static final String KEY_BLINKING_MEDIA_BASE_POST_ID = "KEY_BLINKING_MEDIA_BASE_POST_ID";


    /*
        Variables
     */
    private List<SongMedia> songMediaList = new ArrayList<>();

    private RecyclerView recyclerViewMain;
    private TextView txtDoneEditing;
    private ImageView imgPlay, imgShuffle, imgReorder;

    /**
     * Rebuilt by each refresh that gets a list; its reorder flag tells the imgReorder tap which
     * mode comes next.
     */
    private AdapterSongMediaList adapterMain;
    /**
     * Only set by a refresh run with the reorder option on.
     */
    private ItemTouchHelper itemTouchHelperMain;
    /**
     * Tracks the last setUserVisibleHint value; onEvent asks getUserVisibleHint directly.
     */
    private boolean isVisible = false;
    /**
     * Pending highlight id, handed to the first adapter built and then cleared so it blinks once.
     */
    private String blinkingPostId = null;

    public static FragmentDownloadedSongs getInstance() {
        return getInstance(null);
    }

    /**
     * A null id leaves the fragment without arguments, so no row is highlighted.
     */
    public static FragmentDownloadedSongs getInstance(@Nullable String blinkingMediaPostId) {
        FragmentDownloadedSongs instance = new FragmentDownloadedSongs();
        if (blinkingMediaPostId != null) {
            Bundle bundleBlinkingMediaBasePost = new Bundle();
            bundleBlinkingMediaBasePost.putString(KEY_BLINKING_MEDIA_BASE_POST_ID, blinkingMediaPostId);
            instance.setArguments(bundleBlinkingMediaBasePost);
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.fragment_downloaded_songs, container, false);
        initializeViews(viewRoot);

        // Read before onResume, whose first refreshData passes it on to the adapter.
        if (getArguments() != null) {
            blinkingPostId = getArguments().getString(KEY_BLINKING_MEDIA_BASE_POST_ID, null);
        }

        return viewRoot;
    }

    private void initializeViews(View view) {
        recyclerViewMain = (RecyclerView) view.findViewById(R.id.recyclerViewMain);
        imgPlay = (ImageView) view.findViewById(R.id.imgPlay);
        imgShuffle = (ImageView) view.findViewById(R.id.imgShuffle);
        imgReorder = (ImageView) view.findViewById(R.id.imgReorder);
        txtDoneEditing = (TextView) view.findViewById(R.id.txtDoneEditing);

        // The done button leaves edit mode and also turns reorder off.
        txtDoneEditing.setOnClickListener((clickedView) -> refreshData(false));

        // Copies and reverses the list, so playback runs from the last row up to the first and the
        // field keeps its order.
        imgPlay.setOnClickListener((clickedView) -> {
            List<SongMedia> copySongMediaBases = new ArrayList<>(songMediaList);
            Collections.reverse(copySongMediaBases);
            AppController.playerPlay(getActivity(), copySongMediaBases);
        });

        // Unlike imgPlay, this passes the field itself and leaves the shuffling to
        // AppController.playerPlayShuffled.
        imgShuffle.setOnClickListener((clickedView) ->
                AppController.playerPlayShuffled(getActivity(), songMediaList));

        // Rebuilds with the opposite of the current adapter's reorder flag and always with edit
        // mode off.
        imgReorder.setOnClickListener((clickedView) -> refreshData(false, !adapterMain.isShowReorder()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the database in normal mode, then registers for events.
        refreshData();
        // Checking first avoids a second registration, which EventBus refuses with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // After pausing, neither option clicks nor refresh events reach this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void refreshData() {
        refreshData(false);
    }

    private void refreshData(boolean showEditOption) {
        refreshData(showEditOption, false);
    }

    /**
     * For example, refreshData(false, true) hides the done button, tints imgReorder red and
     * attaches a drag helper, while refreshData(true) shows the done button with normal tint and
     * no drag helper.
     */
    private void refreshData(boolean showEditOption, boolean showReorderOption) {
        txtDoneEditing.setVisibility(showEditOption ? View.VISIBLE : View.GONE);

        // The tint needs resources, so it is skipped while no context is attached.
        if (getContext() != null) {
            imgReorder.setColorFilter(
                    showReorderOption ? getResources().getColor(R.color.colorRedPure) :
                            UIController.ColorHelper.getColorWithCommonName(getContext(),
                                    UIController.ColorHelper.CommonColorName.COLOR_ACTIVE_ELEMENT)
            );
        }

        // A null list keeps the old list and adapter on screen; an empty one yields an adapter
        // with no rows.
        List<SongMedia> songMediaList = new DownloadDbManager(getContext()).getAllSongMedias();
        if (songMediaList != null) {
            this.songMediaList = songMediaList;


            adapterMain = new AdapterSongMediaList(
                    getContext(),
                    this.songMediaList,
                    this,
                    this,
                    showReorderOption, false, true, showEditOption
            );

            // The blinking highlight is shown only once
            if (blinkingPostId != null) {
                adapterMain.setBlinkingPostIds(Collections.singletonList(blinkingPostId));
                // Clearing it stops refreshes after deletes or mode changes from blinking the same
                // row again.
                blinkingPostId = null;
            }
            if (showReorderOption) {
                // A fresh helper wraps the fresh adapter, and drags come back through onItemMove.
                itemTouchHelperMain = new ItemTouchHelper(new SimpleItemTouchHelperCallBack(adapterMain));
                itemTouchHelperMain.attachToRecyclerView(recyclerViewMain);

                adapterMain.setItemTouchHelper(itemTouchHelperMain);
            }
            // The adapter's delete reports land in onItemDelete(MediaBase).
            adapterMain.setDeleteListener(this);
            recyclerViewMain.setAdapter(adapterMain);

        }
    }

    @Override
    public void onRecyclerViewItemClick(MediaBase mediaBase) {
        // Plays the list in the same reversed order as imgPlay, starting from the clicked song.
        List<SongMedia> copySongMediaBases = new ArrayList<>(songMediaList);
        Collections.reverse(copySongMediaBases);
        AppController.playerPlay(getActivity(), copySongMediaBases, (SongMedia) mediaBase);
    }

    @Override
    public void onRecyclerViewItemLongClick(MediaBase mediaBase, List<MediaBase> mediaBaseList) {
        // A detached fragment ignores long clicks, since the dialogs need a context.
        if (getContext() == null) return;
         new DialogOptionMenu(
                 getContext(),
                 getActivity(),
                 mediaBase,
                 (shareOption) -> new DialogAlertYesNo(
                         getContext(),
                         "Do you want to delete this song?",
                         (dialogInterface) -> {
                             new DownloadDbManager(getContext()).deleteMediaBase(mediaBase);
                             dialogInterface.dismiss();
                             refreshData();
                         }).show(),
                 true
         ).show();
    }

    @Override
    public String getBaseHeaderTitle() {
        // Without a context the string resource cannot be read, so a fixed English title is
        // returned.
        if (getContext() != null) {
            return getContext().getString(R.string.txt_songs);
        } else {
            return "Songs";
        }
    }

    @Override
    public void onItemDelete(MediaBase mediaBase) {
        if (getContext() == null) return;
        new DownloadDbManager(getContext()).deleteMediaBase(mediaBase);
        // Keeps the done button visible after a delete so editing can go on, but reorder mode
        // ends.
        refreshData(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }

    private void openOptions() {
        // The dialog is built with both the context and the activity, so either being null stops
        // it.
        if (getContext() == null || getActivity() == null) return;

        new DialogOptionMenuMyMusic(
                getContext(),
                getActivity(),
                new DialogOptionMenuMyMusic.MyMusicOptionListener() {
                    @Override
                    public void onMyMusicOptionsRefresh(boolean showEdit) {
                        // The refresh choice from the menu decides whether editing controls come
                        // back.
                        refreshData(showEdit);
                    }

                    @Override
                    public void onMyMusicOptionsDeleteAll() {
                        // Failures in the bulk delete are printed and swallowed, skipping the
                        // reload.
                        try {
                            if (getContext() == null) return;
                            new DownloadDbManager(getContext())
                                    .deleteAllSongMediasWithParents();
                            refreshData(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ).show();
    }


    //region @Override Listeners
    //--------------------------------------------------------
    //--------------------------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEvent eventBusEvent) {
        // Null events are dropped before getEventType is read for the log line.
        if (eventBusEvent == null) return;
        Log.d(TAG, "onEvent: flag-01-EventType:" + eventBusEvent.getEventType().name());

        // Option clicks need the user-visible hint so only the fragment on screen opens the menu,
        // but the offline tabs refresh event reloads this list whether or not it is the visible
        // one.
        if (eventBusEvent.getEventType() == EventBusEvent.EventType.EVENT_OPTION_CLICKED) {
            if (getUserVisibleHint()) openOptions();
        } else if (eventBusEvent.getEventType() == EventBusEvent.EventType.EVENT_OFFLINE_MODE_TABS_REFRESH) {
            refreshData();
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {

        // Swaps the two songs in the database, then the same positions in the field, then notifies
        // the adapter; dragging row 0 onto row 1 swaps those two everywhere. Both indexes must lie
        // within the current list, or get throws.
        DownloadDbManager dbManager = new DownloadDbManager(getContext());
        dbManager.swap2Items(songMediaList.get(fromPosition), songMediaList.get(toPosition));
        Collections.swap(songMediaList, fromPosition, toPosition);
        adapterMain.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDelete(MediaGroup mediaGroup) {

    }

    //--------------------------------------------------------
    //--------------------------------------------------------
    //endregion
}
