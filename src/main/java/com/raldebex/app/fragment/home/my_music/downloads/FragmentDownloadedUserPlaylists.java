/*
 * Lists the user playlists stored in the download database and lets the user open, reorder or
 * delete them. Every refreshData call reads all playlists from DownloadDbManager, replaces the
 * backing list and builds a new adapter, attaching a touch helper only when reorder mode is asked
 * for. The fragment registers on the EventBus while resumed and unregisters on pause. A tab
 * refresh event reloads the list, and an option event opens the My Music options dialog only while
 * the fragment is marked visible. Deletions write to the database and then either reload here or
 * post a refresh event so other listeners reload too.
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
import com.raldebex.app.adapter.playlist_media_group.AdapterUserPlaylistListPrime;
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
import com.raldebex.app.interfaces.RecyclerViewUserPlaylistItemListener;
import com.raldebex.app.objects.UserPlaylist;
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

public class FragmentDownloadedUserPlaylists extends FragmentCustomized implements RecyclerViewUserPlaylistItemListener,
        IHeaderBaseTitled, DeleteListener, ItemTouchHelperListener {

    private ImageView imgReorder;
    private TextView txtDoneEditing;
    private RecyclerView recyclerViewMain;
    private AdapterUserPlaylistListPrime adapterMain;
    /**
     * Same list object the adapter shows; onItemMove indexes it with adapter positions, so its
     * order must match the rows on screen.
     */
    private List<UserPlaylist> userPlaylistList = new ArrayList<>();
    /**
     * Only created and attached when refreshData runs with reorder mode on.
     */
    private ItemTouchHelper itemTouchHelperMain;

    public static FragmentDownloadedUserPlaylists getInstance() {
        return new FragmentDownloadedUserPlaylists();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView =  inflater.inflate(R.layout.fragment_downloaded_user_playlists, container, false);
        initializeViews(mView);
        return mView;
    }

    private void initializeViews(View view) {
        recyclerViewMain = view.findViewById(R.id.recyclerViewMain);
        imgReorder = view.findViewById(R.id.imgReorder);
        txtDoneEditing = view.findViewById(R.id.txtDoneEditing);
        // Done reloads with both remove and reorder modes turned off.
        txtDoneEditing.setOnClickListener(v -> {
            refreshData(false);
        });
        imgReorder.setOnClickListener(v -> {
            // Reorder mode is toggled from the current adapter's state, and remove mode is always
            // turned off.
            refreshData(false, !adapterMain.isShowReorder());
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
        // EventBus throws if the same subscriber registers twice, so the check makes repeated
        // resumes harmless.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    private void refreshData() {
        refreshData(false);
    }

    private void refreshData(boolean showRemove) {
        refreshData(showRemove, false);
    }

    /**
     * A null result from the database keeps the previous list and adapter; otherwise a new adapter
     * replaces the old one, and the reorder icon turns red while reorder mode is on.
     */
    private void refreshData(boolean showRemove, boolean showReorder) {
        txtDoneEditing.setVisibility(showRemove ? View.VISIBLE : View.GONE);
        if (getContext() != null)
            imgReorder.setColorFilter(showReorder ?
                    getResources().getColor(R.color.colorRedPure) :
                    UIController.ColorHelper.getColorWithCommonName(getContext(), UIController.ColorHelper.CommonColorName.COLOR_ACTIVE_ELEMENT));
        List<UserPlaylist> userPlaylists = new DownloadDbManager(getContext()).getAllUserPlaylistsComplete();
        if (userPlaylists == null) return;
        userPlaylistList = userPlaylists;
        adapterMain = new AdapterUserPlaylistListPrime(getContext(), userPlaylistList, this, this, showReorder, showRemove);
        if (showReorder) {
            itemTouchHelperMain = new ItemTouchHelper(new SimpleItemTouchHelperCallBack(adapterMain));
            itemTouchHelperMain.attachToRecyclerView(recyclerViewMain);
            adapterMain.setItemTouchHelper(itemTouchHelperMain);
        }
        // Set on every new adapter so its remove buttons reach onItemDelete.
        adapterMain.setDeleteListener(FragmentDownloadedUserPlaylists.this);
        recyclerViewMain.setAdapter(adapterMain);
    }

    @Override
    public String getBaseHeaderTitle() {
        // Falls back to a fixed English title while the fragment has no context.
        if (getContext() != null)
            return getContext().getString(R.string.txt_playlists);
        return "Playlists";
    }

    @Override
    public void onItemDelete(MediaGroup mediaGroup) {
        if (getContext() == null) return;
        // Deletes the group together with its sub-entries, then reloads with remove buttons still
        // shown so the user can keep deleting.
        new DownloadDbManager(getContext()).deleteMediaGroupWithSubs(mediaGroup);
        refreshData(true);
    }

    @Override
    public void onItemDelete(MediaBase mediaBase) {

    }

    /**
     * Updated from setUserVisibleHint; option events are ignored while it is false, so only the
     * visible tab opens the dialog.
     */
    private boolean isVisible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }

    private void openOptions() {
        if (getContext() == null || getActivity() == null) return;
        DialogOptionMenuMyMusic dialogOptionMenuMyMusic = new DialogOptionMenuMyMusic(getContext(), getActivity(),
                new DialogOptionMenuMyMusic.MyMusicOptionListener() {
                    @Override
                    public void onMyMusicOptionsRefresh(boolean isInEditMode) {
                        // The dialog's edit mode becomes the visibility of the remove buttons.
                        refreshData(isInEditMode);
                    }

                    @Override
                    public void onMyMusicOptionsDeleteAll() {
                        try {
                            if (getContext() == null) return;
                            // After deleting every playlist a tab refresh event is posted instead
                            // of reloading directly, which this fragment also receives while
                            // registered; any exception is printed and dropped.
                            new DownloadDbManager(getContext()).deleteAllUserPlaylistsWithSubs();
                            EventBus.getDefault().post(new EventBusEvent(EventBusEvent.EventType.EVENT_OFFLINE_MODE_TABS_REFRESH));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        dialogOptionMenuMyMusic.show();
    }



    /**
     * MAIN thread mode delivers events on the UI thread, so the handlers may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEvent event){
        if(event == null) return;
        Log.d(TAG, "onEvent: flag-01-EventType:" + event.getEventType().name());
        if (event.getEventType() == EventBusEvent.EventType.EVENT_OPTION_CLICKED) {
            if(!isVisible) return;
            openOptions();
        } else if (event.getEventType() == EventBusEvent.EventType.EVENT_OFFLINE_MODE_TABS_REFRESH) {
            refreshData();
        }
    }

    private static final String TAG = "FragmentDownloadedUserP";

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // The database swap runs first, while both playlists are still at their pre-move
        // positions, then the list and the adapter follow.
        new DownloadDbManager(getContext()).swap2Items(userPlaylistList.get(fromPosition), userPlaylistList.get(toPosition));
        Collections.swap(userPlaylistList, fromPosition, toPosition);
        adapterMain.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onRecyclerViewItemClick(UserPlaylist clickedUserPlaylist) {
        // Only an ActivityMain host has the fragment stack, so the detail screen opens only there.
        if (getActivity() instanceof ActivityMain)
            ((ActivityMain) getActivity()).fragmentStackHelper.pushFragmentStackAndShow(FragmentDownloadedUserPlaylistMediaList.getInstance(clickedUserPlaylist));
    }

    @Override
    public void onRecyclerViewItemLongClick(UserPlaylist clickedUserPlaylist) {
        if (getContext() == null) return;
        // Offers two deletions, each behind a confirmation: the first removes only the playlist
        // record and reloads here, while the second deletes the playlist with all its songs and
        // posts a tab refresh event so every listening tab reloads.
        new DialogOptionMenu(getContext(), getActivity(), clickedUserPlaylist, true,
                group -> new DialogAlertYesNoPrime(getContext(), "Do you really want to delete this playlist?", dialog -> {
                    new DownloadDbManager(getContext()).deleteUserPlaylistAlone(clickedUserPlaylist);
                    dialog.dismiss();
                    refreshData();
                }).showIt().setSubMessage("(Songs included in this playlist will not be deleted)"),
                true, group -> new DialogAlertYesNo(getContext(),
                        "Do you really want to delete this playlist with all its songs?", dialog -> {
                            new DownloadDbManager(getContext()).deleteUserPlaylistTotal(clickedUserPlaylist);
                            dialog.dismiss();
                            EventBus.getDefault().post(new EventBusEvent(EventBusEvent.EventType.EVENT_OFFLINE_MODE_TABS_REFRESH));
                        }).show()
        ).showIt().setDeleteText("Delete this playlist only").setDeleteSubText("Delete playlist with all songs");
    }
}
