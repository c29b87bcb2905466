/*
 * Lists downloaded albums from DownloadDbManager and supports an edit mode, drag reordering and
 * deletion. Every refreshData overload ends in the three-argument form, which reloads the albums
 * and rebuilds the adapter with flags for edit mode and reorder handles. The fragment registers
 * with EventBus in onResume and unregisters in onPause, so events are handled only while it is
 * resumed. An option-clicked event opens the options dialog, but only if setUserVisibleHint has
 * marked the fragment visible; a tabs-refresh event reloads the list. Drag moves are written to
 * the database and mirrored in albumList and the adapter.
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
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.adapter.album_media_group.AdapterAlbumList;
import com.raldebex.app.controller.ui.UIController;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.database.download.DownloadDbManager;
import com.raldebex.app.dialogs.DialogAlertYesNo;
import com.raldebex.app.dialogs.DialogAlertYesNoPrime;
import com.raldebex.app.dialogs.DialogOptionMenu;
import com.raldebex.app.dialogs.DialogOptionMenuMyMusic;
import com.raldebex.app.eventbus.EventBusEvent;
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled;
import com.raldebex.app.interfaces.DeleteListener;
import com.raldebex.app.interfaces.ItemTouchHelperListener;
import com.raldebex.app.interfaces.RecyclerViewAlbumItemListener;
import com.raldebex.app.objects.Album;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.objects.parents.MediaGroup;
import com.raldebex.app.utils.SimpleItemTouchHelperCallBack;

import ir.dranenix.logger.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentDownloadedAlbums extends FragmentCustomized implements RecyclerViewAlbumItemListener, IHeaderBaseTitled, DeleteListener, ItemTouchHelperListener {

    private static final String TAG = "FragmentDownloadedAlbum";
    private ImageView imgReorder;
    private RecyclerView recyclerViewMain;
    private AdapterAlbumList adapterMain;
    private TextView txtDoneEditing;
    /**
     * This changes only in setUserVisibleHint. Because it starts false, option events are ignored
     * until the hint is set to true.
     */
    private boolean isVisible = false;
    private ItemTouchHelper itemTouchHelperMain;
    /**
     * The indices in this list match adapter positions, which onItemMove relies on when it swaps
     * entries.
     */
    private List<Album> albumList = new ArrayList<>();

    public FragmentDownloadedAlbums() {
        // Required empty public constructor
    }

    public static FragmentDownloadedAlbums getInstance() {
        FragmentDownloadedAlbums fragment = new FragmentDownloadedAlbums();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloaded_albums, container, false);
        initializeViews(view);
        return view;
    }

    private void initializeViews(View view) {
        recyclerViewMain = view.findViewById(R.id.recyclerViewMain);
        imgReorder = view.findViewById(R.id.imgReorder);
        txtDoneEditing = view.findViewById(R.id.txtDoneEditing);
        // Finishing editing rebuilds the list with edit mode off and reorder handles hidden.
        txtDoneEditing.setOnClickListener(v -> refreshData(false));
        // Reorder is toggled from the current adapter's flag, so it depends on refreshData having
        // already built adapterMain. Edit mode is always turned off by this toggle.
        imgReorder.setOnClickListener(v -> refreshData(false, !adapterMain.isShowReorder()));
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshData();
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when the subscriber is not already registered.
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

    private void refreshData(boolean isEditMode) {
        refreshData(isEditMode, false);
    }

    private void refreshData(boolean isEditMode, boolean showReorder) {

        // The visibility and the reorder icon tint change before the database read, so they update
        // even when the early return below skips the adapter rebuild.
        txtDoneEditing.setVisibility(isEditMode ? View.VISIBLE:View.GONE);

        if (getContext() != null) {
            imgReorder.setColorFilter(showReorder ? getResources().getColor(R.color.colorRedPure) : UIController.ColorHelper.getColorWithCommonName(getContext(), UIController.ColorHelper.CommonColorName.COLOR_ACTIVE_ELEMENT));
        }

        List<Album> temp = new DownloadDbManager(getContext()).getAllAlbums();
        // A null result leaves the previous albumList and adapter in place.
        if (temp == null) return;
        albumList = temp;
        adapterMain = new AdapterAlbumList(
                getContext(),
                albumList,
                this,
                this,
                showReorder,
                isEditMode
        );
        // An ItemTouchHelper is created and attached only when reorder handles are shown, and the
        // adapter gets it so its handles can start drags.
        if (showReorder) {
            itemTouchHelperMain = new ItemTouchHelper(new SimpleItemTouchHelperCallBack(adapterMain));
            itemTouchHelperMain.attachToRecyclerView(recyclerViewMain);
            adapterMain.setItemTouchHelper(itemTouchHelperMain);
        }
        adapterMain.setDeleteListener(this);
        recyclerViewMain.setAdapter(adapterMain);
    }


    @Override
    public void onRecyclerViewItemClick(Album item) {
        // Pushing onto the stack instead of clearing it lets back navigation return to this list.
        if (getActivity() instanceof ActivityMain) {
            ((ActivityMain) getActivity()).fragmentStackHelper.pushFragmentStackAndShow(FragmentDownloadedAlbumMediaList.getInstance(item));
        }
    }

    @Override
    public void onRecyclerViewItemLongClick(Album item) {
        if (getContext() == null) return;
        // The first callback deletes the album record only and reloads this list directly. The
        // second callback deletes the album with its songs and then posts a tabs-refresh event,
        // which reloads this list and any other subscribers of that event.
        new DialogOptionMenu(getContext(), getActivity(), item, true, mediaGroup -> {
            new DialogAlertYesNoPrime(getContext(), "Do you really want to delete this album?", v -> {
                new DownloadDbManager(getContext()).deleteAlbumAlone(item);
                v.dismiss();
                refreshData();
            }).showIt().setSubMessage("(Songs included in this album will not be deleted)");
        }, true, mediaGroup -> {
            new DialogAlertYesNo(getContext(), "Do you really want to delete this album with all its songs?", v -> {
                new DownloadDbManager(getContext()).deleteAlbumTotal(item);
                v.dismiss();
                EventBus.getDefault().post(new EventBusEvent(EventBusEvent.EventType.EVENT_OFFLINE_MODE_TABS_REFRESH));
            }).show();
        }).showIt()

        .setDeleteText("Delete this album only")
        .setDeleteSubText("Delete album with all songs");
    }



    @Override
    public String getBaseHeaderTitle() {
        if (getContext() != null) {
            return getContext().getString(R.string.txt_albums);
        }
        return "Albums";
    }

    @Override
    public void onItemDelete(MediaBase mediaBase) {

    }

    @Override
    public void onItemDelete(MediaGroup mediaGroup) {
        // The group is deleted together with its sub-items, and the list is rebuilt still in edit
        // mode so the user can keep editing.
        if (getContext() == null) return;
        new DownloadDbManager(getContext()).deleteMediaGroupWithSubs(mediaGroup);
        refreshData(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }

    private void openOptions() {
        if (getContext() == null || getActivity() == null) return;
        new DialogOptionMenuMyMusic(getContext(), getActivity(), new DialogOptionMenuMyMusic.MyMusicOptionListener() {
            @Override
            public void onMyMusicOptionsRefresh(boolean isEditMode) {
                refreshData(isEditMode);
            }

            @Override
            public void onMyMusicOptionsDeleteAll() {
                // After deleting every album with its songs, a refresh event is posted so all
                // subscribed tabs reload. Exceptions are only printed.
                try {
                    if (getContext() == null) return;
                    new DownloadDbManager(getContext()).deleteAllAlbumsWithSubs();
                    EventBus.getDefault().post(new EventBusEvent(EventBusEvent.EventType.EVENT_OFFLINE_MODE_TABS_REFRESH));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEvent event) {
        // Null events are dropped before getEventType is read for the log line.
        if (event == null) return;

        Log.d(TAG, "onEvent: flag-01-EventType:" + event.getEventType().name());

        if (event.getEventType() == EventBusEvent.EventType.EVENT_OPTION_CLICKED) {
            if (isVisible) openOptions();
        } else if (event.getEventType() == EventBusEvent.EventType.EVENT_OFFLINE_MODE_TABS_REFRESH) {
            refreshData();
        }
    }

    /**
     * The database swap reads both albums before Collections.swap reorders the list, so the order
     * of these steps matters. Moving from position 2 to 3 swaps the albums at indices 2 and 3 in
     * the database, then in albumList, and then the adapter animates the move.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        new DownloadDbManager(getContext()).swap2Items(albumList.get(fromPosition), albumList.get(toPosition));
        Collections.swap(albumList, fromPosition, toPosition);
        adapterMain.notifyItemMoved(fromPosition, toPosition);
    }
}
