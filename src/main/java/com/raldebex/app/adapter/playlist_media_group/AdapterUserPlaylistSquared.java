/*
 * Shows UserPlaylist items as square tiles, each with a name and either the playlist's image URL
 * or a bundled playlist icon when the link is empty. Taps and long presses go through a
 * ViewHolderTouchHandler built on each tile's container and are reported to a
 * RecyclerViewUserPlaylistItemListener. The list changes either through updateAuto, which hands
 * the old and new lists to CoreDiffUtils, or through replaceList, which rebinds everything.
 */
package com.raldebex.app.adapter.playlist_media_group;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.tools.ui.ViewHolderTouchHandler;
import com.raldebex.app.customView.ImageViewRoundedCustom;
import com.raldebex.app.diff_utils.CoreDiffUtils;
import com.raldebex.app.interfaces.RecyclerViewUserPlaylistItemListener;
import com.raldebex.app.objects.UserPlaylist;

import java.util.List;

public class AdapterUserPlaylistSquared extends RecyclerView.Adapter<AdapterUserPlaylistSquared.ViewHolder> {

    private final Context context;
    private final RecyclerViewUserPlaylistItemListener listener;
    private List<UserPlaylist> userPlaylistList;

    public AdapterUserPlaylistSquared(Context context, RecyclerViewUserPlaylistItemListener listener, List<UserPlaylist> userPlaylistList) {
        this.context = context;
        this.listener = listener;
        this.userPlaylistList = userPlaylistList;
    }

    public void updateAuto(List<UserPlaylist> userPlaylistList) {
        // The diff helper receives the current list before the field is replaced, so the
        // reassignment has to stay after this call.
        CoreDiffUtils.updateAutoUserPlaylist(this.userPlaylistList, userPlaylistList, this);
        this.userPlaylistList = userPlaylistList;
    }

    public void replaceList(List<UserPlaylist> userPlaylistList) {
        // Swaps the list and requests a full rebind of every row, with no per-item change
        // information.
        this.userPlaylistList = userPlaylistList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_user_playlist_squared, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            final UserPlaylist playlist = userPlaylistList.get(position);

            holder.txtPlaylistName.setText(playlist.getName());

            // TextUtils.isEmpty treats both a null and a zero-length link as missing, so either
            // case shows the bundled icon.
            if (TextUtils.isEmpty(playlist.getImageLink())) {
                holder.imageViewRoundedCustom.setImageResource(R.drawable.ic_playlist_big);
            } else {
                holder.imageViewRoundedCustom.setImageURL(playlist.getImageLink());
            }

            // The touch handler's setters chain, so one statement installs both runnables. Each
            // bind sets them again for the playlist at this position.
            holder.touchHandler.setOnClickRunnable(() -> {
                if (listener != null) {
                    listener.onRecyclerViewItemClick(playlist);
                }
            }).setOnLongClickRunnable(() -> {
                if (listener != null) {
                    listener.onRecyclerViewItemLongClick(playlist);
                }
            });

        } catch (Exception e) {
            // Bind failures are printed and swallowed.
            e.printStackTrace();
        }
    }

    private void setAnimationToView(View viewToAnimate) {
        viewToAnimate.startAnimation(AnimationUtils.loadAnimation(context, R.anim.zoom_in_to_normal));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return userPlaylistList == null ? 0 : userPlaylistList.size();
    }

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

            // Created once per holder and kept across rebinds; onBindViewHolder only supplies new
            // runnables to it.
            touchHandler = new ViewHolderTouchHandler(layoutContainer);
        }
    }

    public List<UserPlaylist> getUserPlaylistList() {
        return userPlaylistList;
    }

    /**
     * Unlike replaceList, sends no change notification.
     */
    public AdapterUserPlaylistSquared setUserPlaylistList(List<UserPlaylist> userPlaylistList) {
        this.userPlaylistList = userPlaylistList;
        return this;
    }
}
