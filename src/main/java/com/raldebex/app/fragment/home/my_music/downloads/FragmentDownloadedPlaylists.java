/*
 * Lists the downloaded playlists from the download database and lets the user open, delete and
 * reorder them. refreshData builds a new adapter on every call, using its edit and reorder flags.
 * In reorder mode it attaches an ItemTouchHelper, whose drags arrive at onItemMove and are
 * mirrored in the database and the list. The fragment listens on EventBus only between onResume
 * and onPause. Option-click events open the my-music options dialog, and tab-refresh events reload
 * the list. The delete-with-songs and delete-all paths post that refresh event instead of
 * reloading directly.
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
import com.raldebex.app.adapter.playlist_media_group.AdapterPlaylistList;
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
import com.raldebex.app.interfaces.RecyclerViewPlaylistItemListener;
import com.raldebex.app.objects.Playlist;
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

public class FragmentDownloadedPlaylists extends FragmentCustomized implements RecyclerViewPlaylistItemListener,
        IHeaderBaseTitled, DeleteListener, ItemTouchHelperListener {


    private final static String TAG = "FragmentDownloadedPlayl";

    private RecyclerView recyclerViewMain;
    private List<Playlist> playlistList = new ArrayList<>();
    private AdapterPlaylistList adapterMain;
    private ImageView imgReorder;
    private TextView txtDoneEditing;
    private ItemTouchHelper itemTouchHelperMain;


    public FragmentDownloadedPlaylists() {
        // Required empty public constructor
    }

    /**
     * Needs no arguments, because all data comes from the download database on resume.
     */
    public static FragmentDownloadedPlaylists getInstance() {
        return new FragmentDownloadedPlaylists();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_downloaded_playlists, container, false);

        // Initialize my own views
        initializeViews(view);


        return view;
    }

    private void initializeViews(View view) {

        recyclerViewMain = view.findViewById(R.id.recyclerViewMain);
        imgReorder = view.findViewById(R.id.imgReorder);

        txtDoneEditing = view.findViewById(R.id.txtDoneEditing);
        // Done leaves edit mode, and reorder mode too, because the one-argument refreshData passes
        // showReorder as false.
        txtDoneEditing.setOnClickListener(v -> refreshData(false));
        // Reorder flips the adapter's current state and leaves edit mode off. adapterMain must
        // exist by then, which refreshData ensures on resume whenever the database returns a list.
        imgReorder.setOnClickListener(v -> refreshData(false, !adapterMain.isShowReorder()));

    }


    @Override
    public void onResume() {
        super.onResume();
        refreshData();
        // The isRegistered check stops a repeated resume from registering the fragment a second
        // time.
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

    private void refreshData(boolean showEdit) {
        refreshData(showEdit, false);
    }

    private void refreshData(boolean showEdit, boolean showReorder) {

        // The Done text is visible only in edit mode. The reorder icon turns red while reordering
        // and otherwise takes the common active-element colour.
        txtDoneEditing.setVisibility(showEdit ? View.VISIBLE : View.GONE);

        if (getContext() != null) {
            imgReorder.setColorFilter(showReorder ? getResources().getColor(R.color.colorRedPure) : UIController.ColorHelper.getColorWithCommonName(getContext(), UIController.ColorHelper.CommonColorName.COLOR_ACTIVE_ELEMENT));
        }

        List<Playlist> list = new DownloadDbManager(getContext()).getAllPlaylists();
        // A null list from the database leaves the previous list and adapter in place.
        if (list == null)
            return;
        playlistList = list;
        adapterMain = new AdapterPlaylistList(getContext(), playlistList, this, this, showReorder, showEdit);
        // The touch helper is created only in reorder mode. It is also handed to the adapter so
        // the rows can start drags.
        if (showReorder) {
            itemTouchHelperMain = new ItemTouchHelper(new SimpleItemTouchHelperCallBack(adapterMain));
            itemTouchHelperMain.attachToRecyclerView(recyclerViewMain);
            adapterMain.setItemTouchHelper(itemTouchHelperMain);
        }
        // The fragment receives adapter deletions through onItemDelete(MediaGroup).
        adapterMain.setDeleteListener(this);
        recyclerViewMain.setAdapter(adapterMain);
    }


    @Override
    public void onRecyclerViewItemClick(Playlist item) {
        // The media list screen is pushed only when the host is ActivityMain; otherwise the click
        // does nothing.
        if (getActivity() instanceof com.raldebex.app.activity.ActivityMain) {
            ((ActivityMain) getActivity()).fragmentStackHelper.pushFragmentStackAndShow(FragmentDownloadedPlaylistMediaList.getInstance(item));
        }
    }

    @Override
    public void onRecyclerViewItemLongClick(Playlist item) {
        if (getContext() == null) {
            return;
        }
        // The options dialog offers two deletes. "Playlist only" removes the playlist, keeps its
        // songs and reloads this list directly. "Playlist with all songs" removes both and then
        // broadcasts a tab refresh.
        new DialogOptionMenu(getContext(), getActivity(), item, true,
                        onDeleteClicked -> new DialogAlertYesNoPrime(getContext(),
                                "Do you really want to delete this playlist?", dialogInterface -> {
                            new DownloadDbManager(getContext()).deletePlaylistAlone(item);
                            dialogInterface.dismiss();
                            refreshData();
                        }).showIt().setSubMessage("(Songs included in this playlist will not be deleted)"), true,
                        onDeleteWithSubItemsClicked -> new DialogAlertYesNo(getContext(),
                                "Do you really want to delete this playlist with all its songs?", dialogInterface -> {
                            new DownloadDbManager(getContext()).deletePlaylistTotal(item);
                            dialogInterface.dismiss();
                            // The broadcast reaches this fragment's onEvent, while it is
                            // registered, and any other subscriber, so every offline tab reloads
                            // together.
                            EventBus.getDefault().post(new EventBusEvent(EventBusEvent.EventType.EVENT_OFFLINE_MODE_TABS_REFRESH));
                        }).show())
                .showIt()
                .setDeleteText("Delete this playlist only")
                .setDeleteSubText("Delete playlist with all songs");

    }

    @Override
    public String getBaseHeaderTitle() {
        // Falls back to a literal title when the fragment is detached and no string resource can
        // be read.
        if (getContext() != null) {
            return getContext().getString(R.string.txt_playlists);
        } else {
            return "Playlists";
        }
    }

    @Override
    public void onItemDelete(MediaGroup mediaGroup) {
        if (getContext() == null) {
            return;
        }

        // Deletes the group with its sub items, then reloads in edit mode so the Done text stays
        // visible.
        new DownloadDbManager(getContext()).deleteMediaGroupWithSubs(mediaGroup);
        refreshData(true);
    }

    /**
     * Holds the last value passed to setUserVisibleHint.
     */
    private boolean isVisible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }


    private void openOptions() {
        if (getContext() == null || getActivity() == null) {
            return;
        }
        // The dialog's refresh callback reloads with its edit flag. Delete-all removes every
        // playlist with its songs and then broadcasts a refresh; any exception is printed and
        // swallowed.
        new DialogOptionMenuMyMusic(getContext(), getActivity(), new DialogOptionMenuMyMusic.MyMusicOptionListener() {
            @Override
            public void onMyMusicOptionsRefresh(boolean isEditMyMusic) {
                refreshData(isEditMyMusic);
            }

            @Override
            public void onMyMusicOptionsDeleteAll() {
                try {
                    if (getContext() == null) {
                        return;
                    }
                    new DownloadDbManager(getContext()).deleteAllPlaylistsWithSubs();
                    EventBus.getDefault().post(new EventBusEvent(EventBusEvent.EventType.EVENT_OFFLINE_MODE_TABS_REFRESH));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }).show();
    }


    /********************************** EventBus onEvent *****************************************/


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEvent event) {

        // Null events are dropped before getEventType is called on them.
        if (event == null)
            return;

        Log.d(TAG, "onEvent: flag-01-EventType:" + event.getEventType().name());

        if (event.getEventType() == EventBusEvent.EventType.EVENT_OPTION_CLICKED) {
            // Option clicks go to every registered subscriber, and only the page the user can see
            // opens the dialog, so pages in the same pager do not each open one.
            if (getUserVisibleHint()) {
                openOptions();
            }
        } else if (event.getEventType() == EventBusEvent.EventType.EVENT_OFFLINE_MODE_TABS_REFRESH) {
            refreshData();
        }

    }


    /************************************* ItemTouchHelper *****************************************/
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // The database swap uses the items at the old positions before the list is swapped, so
        // both stay in step. For example, dragging from 0 to 1 swaps those two playlists in the
        // database, then in playlistList, then animates the row.
        new DownloadDbManager(getContext()).swap2Items(playlistList.get(fromPosition), playlistList.get(toPosition));
        Collections.swap(playlistList, fromPosition, toPosition);
        adapterMain.notifyItemMoved(fromPosition, toPosition);
    }


    @Override
    public void onItemDelete(MediaBase mediaBase) {

    }
}
