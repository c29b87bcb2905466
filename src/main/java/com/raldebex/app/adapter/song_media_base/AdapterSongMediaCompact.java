/*
 * Displays SongMedia items as compact cover images in a RecyclerView and reports taps and long
 * presses to a RecyclerViewMediaBaseItemListener. A long press passes the pressed item together
 * with the whole current list, converted with SongMedia.castToMediaBase. The list changes either
 * through updateAuto, which hands the old and new lists to CoreDiffUtils, or through
 * setSongMediaList, which sends no notification.
 */
package com.raldebex.app.adapter.song_media_base;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.tools.ui.ViewHolderTouchHandler;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;
import com.raldebex.app.diff_utils.CoreDiffUtils;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.SongMedia;

import java.util.List;

public class AdapterSongMediaCompact extends RecyclerView.Adapter<AdapterSongMediaCompact.ViewHolder> {

    private final static String TAG = "AdapterSongMediaCompact";
    private Context context;
    private List<SongMedia> songMediaList;
    private RecyclerViewMediaBaseItemListener listener;

    public AdapterSongMediaCompact(Context context, List<SongMedia> songMediaList,
                                   RecyclerViewMediaBaseItemListener listener) {
        this.context = context;
        this.songMediaList = songMediaList;
        this.listener = listener;
    }

    public void updateAuto(List<SongMedia> songMediaList) {
        // The old list must reach the diff helper before the field is reassigned, because
        // afterwards only the new list is reachable here.
        CoreDiffUtils.updateAutoSongMedia(this.songMediaList, songMediaList, this);
        this.songMediaList = songMediaList;
    }

    @NonNull
    @Override
    public AdapterSongMediaCompact.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdapterSongMediaCompact.ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.layout_item_song_media_compact, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterSongMediaCompact.ViewHolder holder, int position) {
        try {
            SongMedia media = songMediaList.get(position);

            holder.imgMain.setImageURL(media.getImageCoverLink());

            // The click callback receives only the item. The long-click lambda reads songMediaList
            // when the press happens, so the converted list reflects what the adapter holds at
            // that moment rather than at bind time.
            holder.touchHandler.setOnClickRunnable(() -> {
                if (listener != null) {
                    listener.onRecyclerViewItemClick(media);
                }
            }).setOnLongClickRunnable(() -> {
                if (listener != null) {
                    listener.onRecyclerViewItemLongClick(media, SongMedia.castToMediaBase(songMediaList));
                }
            });

        } catch (Exception e) {
            // Failures while binding are printed and not rethrown.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Logs the item count on every call, and RecyclerView may call this often during layout.
        Log.d(TAG, "getItemCount: flag-00: listCount: " + (songMediaList == null ? 0 : songMediaList.size()));
        return songMediaList == null ? 0 : songMediaList.size();
    }

    /**
     * Static, so it holds no reference to the adapter. It keeps the cover view and one touch
     * handler created per holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageViewRoundedSquaredCustom imgMain;
        private final ViewHolderTouchHandler touchHandler;

        public ViewHolder(View itemView) {
            super(itemView);
            this.imgMain = itemView.findViewById(R.id.imgMain);
            // Only the touch handler keeps a reference to layoutContainer; no field stores it.
            touchHandler = new ViewHolderTouchHandler(itemView.findViewById(R.id.layoutContainer));
        }
    }

    public Context getContext() {
        return context;
    }

    public AdapterSongMediaCompact setContext(Context context) {
        this.context = context;
        return this;
    }

    public List<SongMedia> getSongMediaList() {
        return songMediaList;
    }

    public AdapterSongMediaCompact setSongMediaList(List<SongMedia> songMediaList) {
        this.songMediaList = songMediaList;
        return this;
    }

    public RecyclerViewMediaBaseItemListener getListener() {
        return listener;
    }

    public AdapterSongMediaCompact setListener(RecyclerViewMediaBaseItemListener listener) {
        this.listener = listener;
        return this;
    }
}
