/*
 * Square-tile playlist adapter that shows each playlist's title and image and sends taps and long
 * presses to the playlist listener, detected on the row container by a ViewHolderTouchHandler.
 * Unlike the list passed to the constructor, lists given through setPlaylistList or updateAuto are
 * copied, so later edits to the caller's list do not change the adapter's data.
 */
package com.raldebex.app.adapter.playlist_media_group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.tools.ui.ViewHolderTouchHandler;
import com.raldebex.app.customView.ImageViewRoundedCustom;
import com.raldebex.app.diff_utils.CoreDiffUtils;
import com.raldebex.app.interfaces.RecyclerViewPlaylistItemListener;
import com.raldebex.app.objects.Playlist;

import ir.dranenix.logger.Log;

import java.util.ArrayList;
import java.util.List;

public class AdapterPlaylistSquared extends RecyclerView.Adapter<AdapterPlaylistSquared.ViewHolder> {
    private final Context context;
    private final RecyclerViewPlaylistItemListener listener;
    private List<Playlist> playlistList;

    public AdapterPlaylistSquared(Context context, RecyclerViewPlaylistItemListener listener, List<Playlist> playlistList) {
        this.context = context;
        this.listener = listener;
        this.playlistList = playlistList;
    }

    public List<Playlist> getPlaylistList() {
        return playlistList;
    }

    /**
     * Copies the list without notifying; a null argument throws from the ArrayList constructor.
     */
    public AdapterPlaylistSquared setPlaylistList(List<Playlist> playlistList) {
        this.playlistList = new ArrayList<>(playlistList);
        return this;
    }

    public void updateAuto(List<Playlist> playlistList) {
        // The diff receives the adapter's previous copy and the caller's list; the copy is taken
        // afterwards so the diff still sees the old contents.
        CoreDiffUtils.updateAutoPlaylist(this.playlistList, playlistList, this);
        this.playlistList = new ArrayList<>(playlistList);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_playlist_squared, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Exceptions during binding are printed and swallowed instead of reaching RecyclerView.
        try {
            Playlist playlist = playlistList.get(position);

            holder.txtPlaylistName.setText(playlist.getTitle());
            // Debug log of each bound image link under the tag test.
            Log.d("test", "onBindViewHolder: flag-00:   " + playlist.getImageLink());

            holder.imageViewRoundedCustom.setImageURL(playlist.getImageLink());

            // Runnables are reset on each bind so a recycled tile reports the playlist it now
            // shows.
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

    private void setAnimationToView(View view) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.zoom_in_to_normal);
        view.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        // Only the constructor can leave the list null, and that case shows no tiles.
        if(playlistList == null) return 0;
        return playlistList.size();
    }

    /**
     * Inner (non-static) holder; the touch handler is built on layoutContainer, so that container
     * receives the click handling.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;
        private final FrameLayout layoutContainer;
        private final ImageViewRoundedCustom imageViewRoundedCustom;
        private final TextView txtPlaylistName;
        private final ViewHolderTouchHandler touchHandler;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            layoutContainer = itemView.findViewById(R.id.layoutContainer);
            imageViewRoundedCustom = itemView.findViewById(R.id.imgMain);
            txtPlaylistName = itemView.findViewById(R.id.txtPlaylistName);

            touchHandler = new ViewHolderTouchHandler(layoutContainer);
        }
    }
}
