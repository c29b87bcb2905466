/*
 * Shows albums as compact items that carry only a cover image, inflated from
 * layout_item_album_media_group_compact, and reports taps and long presses to a
 * RecyclerViewAlbumItemListener. Clicks go through a ViewHolderTouchHandler built around each
 * row's container, and every bind gives it new click and long-click runnables. updateAuto passes
 * the old and new lists to CoreDiffUtils with this adapter and only then stores the new list.
 */
package com.raldebex.app.adapter.album_media_group;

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
import com.raldebex.app.interfaces.RecyclerViewAlbumItemListener;
import com.raldebex.app.objects.Album;

import java.util.List;

public class AdapterAlbumMediaGroupCompact extends RecyclerView.Adapter<AdapterAlbumMediaGroupCompact.ViewHolder> {

    private final Context context;
    /**
     * Not final because updateAuto swaps it; the caller's list is kept by reference, not copied.
     */
    private List<Album> albumList;
    private final RecyclerViewAlbumItemListener listener;

    public AdapterAlbumMediaGroupCompact(Context context, List<Album> albumList, RecyclerViewAlbumItemListener listener) {
        this.context = context;
        this.albumList = albumList;
        this.listener = listener;
    }

    /**
     * The old list is passed before the field is replaced; reversing these two lines would hand
     * the helper the new list as both old and new.
     */
    public void updateAuto(List<Album> newAlbumsList) {
        CoreDiffUtils.updateAutoAlbum(this.albumList, newAlbumsList, this);
        this.albumList = newAlbumsList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_album_media_group_compact, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            Album album = albumList.get(position);
            holder.imgMain.setImageURL(album.getImageLink());
            // Runnables are reset on each bind so a recycled holder reports the album captured
            // here; the setter's return value takes the long-click runnable next.
            holder.touchHandler.setOnClickRunnable(() -> {
                if (listener != null) {
                    listener.onRecyclerViewItemClick(album);
                }
            }).setOnLongClickRunnable(() -> {
                if (listener != null) {
                    listener.onRecyclerViewItemLongClick(album);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items.
        return albumList == null ? 0 : albumList.size();
    }

    /**
     * Static, so holders hold no adapter reference; the touch handler is created once per holder
     * and reused across binds.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final ViewHolderTouchHandler touchHandler;
        private final ImageViewRoundedSquaredCustom imgMain;

        public ViewHolder(View itemView) {
            super(itemView);
            imgMain = itemView.findViewById(R.id.imgMain);
            touchHandler = new ViewHolderTouchHandler(itemView.findViewById(R.id.layoutContainer));
        }
    }
}
