/*
 * Lists the videos stored in the download database and lets the user play, delete, reorder or
 * delete all of them. Every change goes through refreshData. It reloads the whole list from
 * DownloadDbManager, builds a new AdapterVideoMediaList in the requested edit or reorder mode, and
 * sets it on the RecyclerView. Option clicks and tab refresh requests arrive as EventBus events
 * only between onResume and onPause, because registration is tied to those two callbacks. A post
 * id given to getInstance is read in onCreateView and passed to the first adapter built, so that
 * one item blinks once.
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
import com.raldebex.app.adapter.video_media_base.AdapterVideoMediaList;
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
import com.raldebex.app.objects.VideoMedia;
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

public class FragmentDownloadedVideos extends FragmentCustomized implements RecyclerViewMediaBaseItemListener, IHeaderBaseTitled, DeleteListener, ItemTouchHelperListener {
    /**
     * Bundle key that getInstance writes and onCreateView reads back.
     */
    private static final String KEY_BLINKING_MEDIA_BASE_POST_ID = "KEY_BLINKING_MEDIA_BASE_POST_ID";
    private static final String TAG = "FragmentDownloadedVideo";

    private RecyclerView recyclerViewMain;
    private ImageView imgReorder;
    private TextView txtDoneEditing;

    private AdapterVideoMediaList adapterMain;
    /**
     * refreshData replaces this list after each successful reload and hands it to the new adapter.
     * onItemMove swaps its entries by adapter position.
     */
    private List<VideoMedia> videoMediaList = new ArrayList<>();
    private ItemTouchHelper itemTouchHelperMain;
    private boolean isVisible = false;
    /**
     * Kept only until the first adapter is built, then cleared, so later reloads do not highlight
     * the item again.
     */
    private String blinkingPostId = null;

    public static FragmentDownloadedVideos getInstance() {
        return new FragmentDownloadedVideos();
    }

    /**
     * With a null id no arguments are set here, so onCreateView finds no blinking id.
     */
    public static FragmentDownloadedVideos getInstance(@Nullable String blinkingMediaPostId) {
        FragmentDownloadedVideos fragmentDownloadedVideos = new FragmentDownloadedVideos();
        if (blinkingMediaPostId != null) {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_BLINKING_MEDIA_BASE_POST_ID, blinkingMediaPostId);
            fragmentDownloadedVideos.setArguments(bundle);
        }
        return fragmentDownloadedVideos;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_downloaded_videos
                , container, false);

        initializeViews(rootView);

        if (getArguments() != null) {
            // Read here rather than in onResume because onCreateView runs first, and the first
            // refreshData call in onResume consumes the id.
            blinkingPostId = getArguments().getString(KEY_BLINKING_MEDIA_BASE_POST_ID, null);
        }
        return rootView;
    }

    private void initializeViews(View rootView) {
        recyclerViewMain = rootView.findViewById(R.id.recyclerViewMain);
        imgReorder = rootView.findViewById(R.id.imgReorder);
        txtDoneEditing = rootView.findViewById(R.id.txtDoneEditing);


        // Leaves edit mode by rebuilding the adapter in plain mode.
        txtDoneEditing.setOnClickListener(v -> refreshData(false));
        // Flips reorder mode by reading the current adapter's flag and rebuilding with the
        // opposite value. Edit mode is always dropped, and this relies on adapterMain having been
        // built by an earlier refreshData.
        imgReorder.setOnClickListener(v -> refreshData(false, !adapterMain.isShowReorder()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so videos whose download finished while the fragment was away
        // appear.
        refreshData();
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void refreshData() {
        refreshData(false);
    }

    private void refreshData(boolean wantToEdit) {
        refreshData(wantToEdit, false);
    }

    /**
     * Both flags feed the header controls and the new adapter. For example, refreshData(true)
     * shows the done text, tints the reorder icon with the active colour and builds an edit-mode
     * adapter. refreshData(false, true) hides the done text, tints the icon red and attaches drag
     * support.
     */
    private void refreshData(boolean wantToEdit, boolean wantToReorder) {
        txtDoneEditing.setVisibility(wantToEdit ? View.VISIBLE : View.GONE);
        // getResources() and the colour lookup need an attached fragment, so tinting is skipped
        // while detached.
        if (getContext() != null) {
            imgReorder.setColorFilter(wantToReorder
                    ? getResources().getColor(R.color.colorRedPure)
                    : UIController.ColorHelper.getColorWithCommonName(getContext(), UIController.ColorHelper.CommonColorName.COLOR_ACTIVE_ELEMENT));
        }

        List<VideoMedia> tempList = new DownloadDbManager(getContext()).getAllVideoMedias();
        // A null result from the database leaves the previous list and adapter on screen.
        if (tempList != null) {
            videoMediaList = tempList;
            adapterMain = new AdapterVideoMediaList(
                    getActivity()
                    , videoMediaList
                    , this
                    , this
                    , wantToReorder
                    , wantToEdit
            );

            if (blinkingPostId != null) {
                adapterMain.setBlinkingPostIds(Collections.singletonList(blinkingPostId));
                blinkingPostId = null;
            }

            // Drag support is attached only in reorder mode. The helper is also given to the
            // adapter, and onItemMove receives the moves.
            if (wantToReorder) {
                itemTouchHelperMain = new ItemTouchHelper(new SimpleItemTouchHelperCallBack(adapterMain));
                itemTouchHelperMain.attachToRecyclerView(recyclerViewMain);
                adapterMain.setItemTouchHelper(itemTouchHelperMain);
            }
            adapterMain.setDeleteListener(this);

            recyclerViewMain.setAdapter(adapterMain);
        }
    }

    @Override
    public void onRecyclerViewItemClick(MediaBase item) {
        AppController.openMediaPlayerAuto(getActivity(), item);
    }

    @Override
    public void onRecyclerViewItemLongClick(MediaBase item, List<MediaBase> mediaList) {
        if (getContext() == null) {
            return;
        }

        DialogOptionMenu dialogOptionMenu = new DialogOptionMenu(getContext(), getActivity(), item, clickedItem -> {
            DialogAlertYesNo dialogAlertYesNo = new DialogAlertYesNo(getContext(), "Do you want to delete this video?", dialog -> {
                DownloadDbManager downloadDbManager = new DownloadDbManager(getContext());
                downloadDbManager.deleteMediaBase(item);
                dialog.dismiss();
                refreshData();
            });
            dialogAlertYesNo.show();
        }, true);
        dialogOptionMenu.show();
    }



    @Override
    public void onItemDelete(MediaBase mediaBase) {
        if (getContext() == null) {
            return;
        }
        new DownloadDbManager(getContext()).deleteMediaBase(mediaBase);
        refreshData(true);

    }

    @Override
    public String getBaseHeaderTitle() {
        // getString needs a context, so a literal title is returned while detached.
        return getContext() != null ? getContext().getString(R.string.txt_videos) : "Videos";
    }

    @Override
    public void onItemDelete(MediaGroup mediaGroup) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }

    /**
     * Reached only from an EVENT_OPTION_CLICKED event while this fragment is user-visible. The
     * menu either reloads in the chosen edit mode or deletes every downloaded video.
     */
    private void openOptions() {
        if (getContext() == null
                || getActivity() == null) {
            return;
        }

        DialogOptionMenuMyMusic dialogOptionMenu = new DialogOptionMenuMyMusic(getContext(), getActivity(), new DialogOptionMenuMyMusic.MyMusicOptionListener() {
            @Override
            public void onMyMusicOptionsRefresh(boolean editMode) {
                refreshData(editMode);
            }

            @Override
            public void onMyMusicOptionsDeleteAll() {
                // Items are deleted one by one. If an exception is thrown partway, earlier
                // deletions remain, the stack trace is printed and the list is not reloaded.
                try {
                    if (getContext() == null) {
                        return;
                    }
                    DownloadDbManager downloadDbManager = new DownloadDbManager(getContext());
                    List<VideoMedia> allVideoMedias = downloadDbManager.getAllVideoMedias();
                    if (allVideoMedias != null) {
                        for (VideoMedia videoMedia : allVideoMedias) {
                            downloadDbManager.deleteMediaBase(videoMedia);
                        }
                    }
                    refreshData(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialogOptionMenu.show();
    }

    /**
     * Delivered on the main thread because both branches touch views. Option clicks are ignored
     * when getUserVisibleHint() is false, so a fragment not shown to the user does not open its
     * menu.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEvent eventBusEvent) {
        if (eventBusEvent == null) {
            return;
        }
        Log.d(TAG, "onEvent: flag-01-EventType:" + eventBusEvent.getEventType().name());

        if (eventBusEvent.getEventType() == EventBusEvent.EventType.EVENT_OPTION_CLICKED && getUserVisibleHint()) {
            openOptions();
        } else if (eventBusEvent.getEventType() == EventBusEvent.EventType.EVENT_OFFLINE_MODE_TABS_REFRESH) {
            refreshData();
        }
    }

    /**
     * Entries are read before the in-memory swap, so the database gets the items as they were at
     * both positions. For example, onItemMove(0, 1) on [A, B, C] asks the database to swap A and
     * B, the list becomes [B, A, C], and the adapter moves row 0 to row 1.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        DownloadDbManager downloadDbManager = new DownloadDbManager(getContext());
        downloadDbManager.swap2Items(videoMediaList.get(fromPosition), videoMediaList.get(toPosition));
        Collections.swap(videoMediaList, fromPosition, toPosition);
        adapterMain.notifyItemMoved(fromPosition, toPosition);
    }
}
