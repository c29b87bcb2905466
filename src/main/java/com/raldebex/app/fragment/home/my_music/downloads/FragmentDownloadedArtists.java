/*
 * Shows the downloaded artists held in the local download database as a list, where the user can
 * open an artist's songs, delete an artist with or without its songs, and drag artists into a new
 * order. The three-argument refreshData is the one path that reloads from DownloadDbManager. It
 * also sets the done-editing label and the reorder tint, and it installs a fresh AdapterArtistList
 * with this fragment as click, delete and move listener. onResume refreshes and registers with
 * EventBus, and onPause unregisters, so option and tab-refresh events reach this fragment only
 * while it is resumed.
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
import com.raldebex.app.adapter.artist_media_group.AdapterArtistList;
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
import com.raldebex.app.interfaces.RecyclerViewArtistItemListener;
import com.raldebex.app.objects.Artist;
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

public class FragmentDownloadedArtists extends FragmentCustomized
        implements RecyclerViewArtistItemListener, IHeaderBaseTitled, DeleteListener, ItemTouchHelperListener {
    private final static String TAG = "FragmentDownloadedArtis";

    private RecyclerView recyclerViewMain;
    private AdapterArtistList adapterMain;
    private TextView txtDoneEditing;
    /**
     * The list handed to the current adapter; onItemMove indexes and swaps it, so it must be the
     * same instance the adapter shows, which the refresh keeps by assigning it just before
     * building the adapter.
     */
    private List<Artist> artistList = new ArrayList<>();
    private ImageView imgReorder;
    private ItemTouchHelper itemTouchHelperMain;
    private boolean isVisible = false;

    public static FragmentDownloadedArtists getInstance() {
        return new FragmentDownloadedArtists();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloaded_artists, container, false);
        initializeViews(view);
        return view;
    }

    private void initializeViews(View view) {
        recyclerViewMain = view.findViewById(R.id.recyclerViewMain);
        imgReorder = view.findViewById(R.id.imgReorder);
        txtDoneEditing = view.findViewById(R.id.txtDoneEditing);
        // Done hides the edit label and turns reorder off, because the one-argument overload
        // forwards showReorder as false.
        txtDoneEditing.setOnClickListener(v -> refreshData(false));
        // Toggles reorder mode by asking for the opposite of the flag held by the adapter from the
        // last refresh; the edit label is hidden at the same time.
        imgReorder.setOnClickListener(v -> refreshData(false, !adapterMain.isShowReorder()));
    }

    @Override
    public void onResume() {
        super.onResume();
        this.refreshData();
        // The guard keeps a second resume from registering twice, which greenrobot EventBus
        // rejects with an exception.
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

    private void refreshData(boolean showEditText) {
        refreshData(showEditText, false);
    }

    /**
     * Each call rebuilds the adapter from scratch, so edit and reorder state come only from these
     * two flags and not from the previous adapter.
     */
    private void refreshData(boolean showEditText, boolean showReorder) {
        txtDoneEditing.setVisibility(showEditText ? View.VISIBLE : View.GONE);

        List<Artist> artistList = new DownloadDbManager(getContext()).getAllArtists();
        // The reorder icon is tinted red while reordering is on and takes the theme's active
        // colour otherwise; without a context the tint is left unchanged.
        if (getContext() != null)
            imgReorder.setColorFilter(showReorder ? getResources().getColor(R.color.colorRedPure)
                    : UIController.ColorHelper.getColorWithCommonName(getContext(), UIController.ColorHelper.CommonColorName.COLOR_ACTIVE_ELEMENT));
        // A null query result keeps the previous list and adapter, although the label visibility
        // above has already changed.
        if (artistList == null)
            return;
        this.artistList = artistList;
        adapterMain = new AdapterArtistList(getContext(), this.artistList, this, this, showReorder, showEditText);

        // A touch helper is attached only when reordering, and it is given to the adapter so that
        // dragged rows report their moves back to onItemMove.
        if (showReorder) {
            itemTouchHelperMain = new ItemTouchHelper(new SimpleItemTouchHelperCallBack(adapterMain));
            itemTouchHelperMain.attachToRecyclerView(recyclerViewMain);
            adapterMain.setItemTouchHelper(itemTouchHelperMain);
        }

        adapterMain.setDeleteListener(this);

        recyclerViewMain.setAdapter(adapterMain);
    }

    @Override
    public void onRecyclerViewItemClick(Artist artist) {
        // Opening an artist pushes the song list for that artist, but only when the host is
        // ActivityMain, which owns the fragment stack.
        if (getActivity() instanceof ActivityMain)
            ((ActivityMain) getActivity())
                    .fragmentStackHelper
                    .pushFragmentStackAndShow(
                            FragmentDownloadedMediaGroupList.getInstance(artist)
                    );
    }

    @Override
    public void onRecyclerViewItemLongClick(final Artist artist) {
        if (getContext() == null)
            return;
        // The long-press menu offers two deletes: the first removes only the artist entry and
        // refreshes this list directly, while the second removes the artist with its songs and
        // posts a tab-refresh event so that every subscribed downloads tab reloads, this one
        // included.
        new DialogOptionMenu(getContext(), getActivity(), artist, true,
                optionMenuGroup -> new DialogAlertYesNoPrime(getContext(),
                        "Do you really want to delete this artist?",
                        dialogInterface -> {
                            new DownloadDbManager(getContext()).deleteArtistAlone(artist);
                            dialogInterface.dismiss();
                            refreshData();
                        }).showIt().setSubMessage("(Songs included in this artist will not be deleted)"),
                true,
                optionMenuGroup -> new DialogAlertYesNo(getContext(),
                        "Do you really want to delete this artist with all its songs?",
                        dialogInterface -> {
                            new DownloadDbManager(getContext()).deleteArtistTotal(artist);
                            dialogInterface.dismiss();
                            EventBus.getDefault().post(new EventBusEvent(EventBusEvent.EventType.EVENT_OFFLINE_MODE_TABS_REFRESH));
                        }).show()
        ).showIt().setDeleteText("Delete this artist only")
                .setDeleteSubText("Delete artist with all songs");
    }

    @Override
    public String getBaseHeaderTitle() {
        // Uses the string resource when attached and falls back to a literal when there is no
        // context.
        if (getContext() != null)
            return getContext().getString(R.string.txt_artists);
        else
            return "Artists";
    }

    @Override
    public void onItemDelete(MediaGroup mediaGroup) {
        // Called by the adapter's delete control, this removes the group with its sub-items and
        // then refreshes with the edit label still shown, so the user stays in editing mode while
        // reorder is turned off.
        if (getContext() == null)
            return;
        new DownloadDbManager(getContext()).deleteMediaGroupWithSubs(mediaGroup);
        refreshData(true);
    }

    @Override
    public void onItemDelete(MediaBase mediaBase) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }

    /**
     * Does nothing unless the fragment is attached to both a context and an activity, since the
     * dialog needs both.
     */
    private void openOptions() {
        if (getContext() == null || getActivity() == null)
            return;
        new DialogOptionMenuMyMusic(getContext(), getActivity()
                , new DialogOptionMenuMyMusic.MyMusicOptionListener() {
            @Override
            public void onMyMusicOptionsRefresh(boolean showEdit) {
                refreshData(showEdit);
            }

            @Override
            public void onMyMusicOptionsDeleteAll() {
                // Exceptions are printed and swallowed, so a failing delete leaves the list as it
                // was, and no refresh is posted if the failure comes before the post.
                try {
                    if (getContext() == null)
                        return;
                    new DownloadDbManager(getContext()).deleteAllArtistsWithSubs();
                    EventBus.getDefault().post(new EventBusEvent(EventBusEvent.EventType.EVENT_OFFLINE_MODE_TABS_REFRESH));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        })
                .show();
    }

    /**
     * Delivered on the main thread because both branches touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEvent event) {
        if (event == null)
            return;
        Log.d(TAG, "onEvent: flag-01-EventType:" + event.getEventType().name());
        // The option-click event goes to every resumed tab, so only the page whose user-visible
        // hint is true opens the menu.
        if (event.getEventType() == EventBusEvent.EventType.EVENT_OPTION_CLICKED) {
            if (getUserVisibleHint())
                openOptions();
        } else if (event.getEventType() == EventBusEvent.EventType.EVENT_OFFLINE_MODE_TABS_REFRESH)
            refreshData();

    }

    /**
     * The two artists are read before Collections.swap so the database swaps the pair that the
     * drag moved; for example, dragging row 2 onto row 3 swaps those two artists in storage, then
     * in the list, and then animates the move.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        new DownloadDbManager(getContext()).swap2Items(artistList.get(fromPosition), artistList.get(toPosition));
        Collections.swap(artistList, fromPosition, toPosition);
        adapterMain.notifyItemMoved(fromPosition, toPosition);
    }
}
