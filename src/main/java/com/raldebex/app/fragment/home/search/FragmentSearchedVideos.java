/*
 * Shows video search results in a RecyclerView and opens the player for a tapped item. Results
 * come through getInstance into a static field, so all instances share the last list given. Each
 * resume logs that list as JSON and sets a new adapter. A tap runs the media lookup by post id on
 * a background thread, with a loading dialog around it posted to the main looper. A long press
 * opens the option menu for the single item.
 */
package com.raldebex.app.fragment.home.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.video_media_base.AdapterVideoMediaList;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.media.MediaController;
import com.raldebex.app.customView.DialogLoading;
import com.raldebex.app.customView.FragmentCustomized;
import com.raldebex.app.dialogs.DialogOptionMenu;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.VideoMedia;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.raw_data.json.GsonManager;

import ir.dranenix.executor_support.ExecutorUtils;
import ir.dranenix.logger.Log;

import java.util.ArrayList;
import java.util.List;

public class FragmentSearchedVideos extends FragmentCustomized implements RecyclerViewMediaBaseItemListener {
    /**
     * Static and set by getInstance rather than fragment arguments, so it holds the latest list
     * for every instance.
     */
    private static List<VideoMedia> videoMediaList = new ArrayList<>();

    private RecyclerView recyclerView;
    private AdapterVideoMediaList adapterMain;

    public static FragmentSearchedVideos getInstance(List<VideoMedia> list) {
        // Stores the caller's reference as is, including null.
        videoMediaList = list;

        FragmentSearchedVideos fVideos = new FragmentSearchedVideos();
        return fVideos;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_searched_videos
                , container, false);

        initializeViews(rootView);

        return rootView;
    }

    private void initializeViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerViewMain);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    private void refreshData() {
        // Serialises the entire list with GsonManager's default Gson on every refresh, so the cost
        // grows with the number of results.
        Log.d("test", "refreshData: flag:\n" + GsonManager.gsonDefault.toJson(videoMediaList));
        // A fresh adapter on each resume picks up a list replaced by a later getInstance call.
        adapterMain = new AdapterVideoMediaList(getActivity(), videoMediaList, this);
        recyclerView.setAdapter(adapterMain);
    }

    @Override
    public void onRecyclerViewItemClick(MediaBase item) {
        // The lookup runs on a new thread, while the loading dialog calls are posted to the main
        // looper. The dismiss is posted on both the success and exception paths, so a failed
        // lookup still closes the dialog.
        new Thread(() -> {
            try {
                ExecutorUtils.runOnMainLooper(() -> DialogLoading.show(getActivity()));
                // The choice depends on the item's runtime type, not on this list's element type,
                // so a SongMedia item is also resolved. Any other type opens nothing, and the
                // dialog is dismissed anyway.
                if (item instanceof SongMedia) {
                    AppController.openMediaPlayerAutoNoAds(getActivity(), MediaController.getCompletedSongMedia(item.getPostId()));
                } else if (item instanceof VideoMedia) {
                    AppController.openMediaPlayerAutoNoAds(getActivity(), MediaController.getCompletedVideoMedia(item.getPostId()));
                }
                ExecutorUtils.runOnMainLooper(DialogLoading::dismiss);
            } catch (Exception e) {
                e.printStackTrace();
                ExecutorUtils.runOnMainLooper(DialogLoading::dismiss);
            }
        }).start();

    }

    @Override
    public void onRecyclerViewItemLongClick(MediaBase item, List<MediaBase> mediaList) {
        // A detached fragment has no context for the dialog, so the long press is ignored.
        if (getContext() == null) {
            return;
        }
        // Only the tapped item goes to the menu. The list parameter is not passed on here.
        DialogOptionMenu dialogOptionMenu = new DialogOptionMenu(getContext(), getActivity(), item);
        dialogOptionMenu.show();
    }
}
