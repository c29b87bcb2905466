/*
 * Compact playlist adapter that shows only each playlist's image and sends taps and long presses
 * to the playlist listener. Clicks are detected by a ViewHolderTouchHandler on the row container.
 * Its list is replaced through updateAuto, which lets CoreDiffUtils see the old and new lists
 * before the new one is stored.
 */
package com.raldebex.app.adapter.playlist_media_group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.tools.ui.ViewHolderTouchHandler;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;
import com.raldebex.app.diff_utils.CoreDiffUtils;
import com.raldebex.app.interfaces.RecyclerViewPlaylistItemListener;
import com.raldebex.app.objects.Playlist;

import java.util.List;

public class AdapterPlaylistMediaGroupCompact extends RecyclerView.Adapter<AdapterPlaylistMediaGroupCompact.ViewHolder> {

    private final Context context;
    private List<Playlist> playlistList;
    private final RecyclerViewPlaylistItemListener listener;

    public AdapterPlaylistMediaGroupCompact(Context context, List<Playlist> playlistList, RecyclerViewPlaylistItemListener listener) {
        this.context = context;
        this.playlistList = playlistList;
        this.listener = listener;
    }

    /**
     * The diff gets the current list before the field is reassigned; the new list is then kept by
     * reference, so later outside changes to it reach this adapter without any notification.
     */
    public void updateAuto(List<Playlist> playlistList) {
        CoreDiffUtils.updateAutoPlaylist(this.playlistList, playlistList, this);
        this.playlistList = playlistList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_playlist_media_group_compact, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Bind errors are printed and swallowed, so an exception here does not propagate into
        // RecyclerView's layout pass.
        try {
            Playlist playlist = playlistList.get(position);

            holder.imgMain.setImageURL(playlist.getImageLink());
            holder.touchHandler.setOnClickRunnable(() -> {
                if(listener != null) {
                    listener.onRecyclerViewItemClick(playlist);
                }
            }).setOnLongClickRunnable(() -> {
                if(listener != null) {
                    listener.onRecyclerViewItemLongClick(playlist);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list, possible through the constructor, is shown as zero rows.
        return playlistList == null ? 0 : playlistList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageViewRoundedSquaredCustom imgMain;
        private final ViewHolderTouchHandler touchHandler;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgMain = itemView.findViewById(R.id.imgMain);

            // Clicks are detected on the layoutContainer view, not on the whole item view.
            touchHandler = new ViewHolderTouchHandler(itemView.findViewById(R.id.layoutContainer));
        }
    }
}
