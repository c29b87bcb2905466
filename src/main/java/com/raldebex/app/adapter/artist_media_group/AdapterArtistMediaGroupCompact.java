/*
 * Binds a list of Artist objects to compact items that show only the artist image, with no name.
 * Each ViewHolder wraps its container in a ViewHolderTouchHandler once. Every bind replaces that
 * handler's click and long-click runnables so they report the artist now at that position.
 * updateAuto passes the old list, the new list and this adapter to CoreDiffUtils, then makes the
 * new list current.
 */
package com.raldebex.app.adapter.artist_media_group;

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
import com.raldebex.app.interfaces.RecyclerViewArtistItemListener;
import com.raldebex.app.objects.Artist;

import java.util.List;

public class AdapterArtistMediaGroupCompact extends RecyclerView.Adapter<AdapterArtistMediaGroupCompact.ViewHolder> {
    private final Context context;
    private List<Artist> artistList;
    private final RecyclerViewArtistItemListener listener;


    public AdapterArtistMediaGroupCompact(Context context, List<Artist> artists, RecyclerViewArtistItemListener listener) {
        this.context = context;
        this.artistList = artists;
        this.listener = listener;
    }

    public void updateAuto(List<Artist> artistList) {
        // The old list goes in while the field still holds it; once the field is replaced,
        // getItemCount and later binds read the new list.
        CoreDiffUtils.updateAutoArtist(this.artistList ,artistList, this);
        this.artistList = artistList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_item_artist_media_group_compact, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any exception while binding is printed and not rethrown, so the item stays as far as
        // binding got.
        try {
            Artist artist = artistList.get(position);


            holder.imgMain.setImageURL(artist.getImageLink());

            // Both runnables capture this artist; setOnClickRunnable returns the object the
            // long-click runnable is set on, and a null listener makes both do nothing.
            holder.touchHandler.setOnClickRunnable(() -> {
                if (listener != null) {
                    listener.onRecyclerViewItemClick(artist);
                }
            }).setOnLongClickRunnable(() -> {
                if (listener != null) {
                    listener.onRecyclerViewItemLongClick(artist);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getItemCount() { return artistList == null ? 0 : artistList.size(); }

    // region کلاس ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageViewRoundedSquaredCustom imgMain;

        private final ViewHolderTouchHandler touchHandler;

        public ViewHolder(View v) {
            super(v);
            imgMain = (ImageViewRoundedSquaredCustom) itemView.findViewById(R.id.imgMain);

            // The container is looked up inline because the holder needs it only to build the
            // touch handler.
            touchHandler = new ViewHolderTouchHandler(itemView.findViewById(R.id.layoutContainer));
        }
    }
    // endregion
}
