/*
 * Shows SongMedia items as small cards, each with a cover image, a title, an artist and a "new"
 * badge driven by the item's added date. Taps and long presses reach a
 * RecyclerViewMediaBaseItemListener through a ViewHolderTouchHandler attached to each card's
 * container. The constructor and updateAuto keep private copies of the lists they receive, while
 * setSongMediaList stores the given list as is.
 */
package com.raldebex.app.adapter.song_media_base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.tools.ui.ViewHolderTouchHandler;
import com.raldebex.app.controller.DateTimeController;
import com.raldebex.app.customView.ImageViewRoundedCustom;
import com.raldebex.app.diff_utils.CoreDiffUtils;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.utils.ImageLoaderUtility;

import ir.dranenix.logger.Log;

import java.util.ArrayList;
import java.util.List;

public class AdapterSongMediaSquaredSmall extends RecyclerView.Adapter<AdapterSongMediaSquaredSmall.ViewHolder> {
    private final Context context;
    private List<SongMedia> songMediaList;
    private final RecyclerViewMediaBaseItemListener listener;

    /**
     * Copying the input means later changes to the caller's list do not change what the adapter
     * reports to the RecyclerView; a null list throws here.
     */
    public AdapterSongMediaSquaredSmall(Context context, RecyclerViewMediaBaseItemListener listener, List<SongMedia> songMediaList) {
        this.context = context;
        this.listener = listener;
        this.songMediaList = new ArrayList<>(songMediaList);
    }

    /**
     * Diffs against the old copy through CoreDiffUtils with this adapter, then keeps a fresh copy
     * of newData for later diffs and binds.
     */
    public void updateAuto(List<SongMedia> newData) {
        CoreDiffUtils.updateAutoSongMedia(songMediaList, newData, this);
        songMediaList = new ArrayList<>(newData);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_song_media_squared_small, parent, false));
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            SongMedia songMedia = songMediaList.get(position);
            holder.txtArtistName.setText(songMedia.getArtistName());
            holder.txtMediaName.setText(songMedia.getMediaName());
            Log.d("test", "onBindViewHolder: flag-00:   "+songMedia.getImageLink());
            ImageLoaderUtility.loadImage(songMedia.getImageLink(), holder.imageViewRoundedCustom, null);
            // Both runnables are set on every bind, so a recycled holder calls back with the item
            // it shows now.
            holder.touchHandler.setOnClickRunnable(() -> {
                if (listener != null) {
                    listener.onRecyclerViewItemClick(songMedia);
                }

            }).setOnLongClickRunnable(() -> {
                // The long-press callback receives the item together with the whole current list
                // cast to the media base type.
                if (listener != null) {
                    listener.onRecyclerViewItemLongClick(songMedia, SongMedia.castToMediaBase(songMediaList));
                }

            });
            // The badge is hidden explicitly when the item is not new, so a recycled card does not
            // keep an earlier item's badge.
            holder.imgNewSign.setVisibility(DateTimeController.isNew(songMedia.getDateAdded()) ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            // Binding errors are only printed, so a failing item leaves the card partly filled.
            e.printStackTrace();
        }
    }

    private void setAnimationToView(View itemView) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.zoom_in_to_normal);
        itemView.startAnimation(animation);
    }


    @Override
    public int getItemCount() {
        // A null list, possible only through setSongMediaList, counts as zero items.
        return songMediaList == null ? 0 : songMediaList.size();
    }
    public List<SongMedia> getSongMediaList() {
        return songMediaList;
    }

    /**
     * Unlike the constructor and updateAuto, this keeps the caller's list itself and does not
     * notify the adapter.
     */
    public AdapterSongMediaSquaredSmall setSongMediaList(List<SongMedia> songMediaList) {
        this.songMediaList = songMediaList;
        return this;
    }

    class ViewHolder extends RecyclerView.ViewHolder {



        private final View itemView;
        private final FrameLayout layoutContainer;
        private final ImageViewRoundedCustom imageViewRoundedCustom;
        private final TextView txtArtistName;
        private final TextView txtMediaName;
        private final ImageView imgNewSign;
        /**
         * Built once per holder around layoutContainer; onBindViewHolder supplies its click and
         * long-click actions.
         */
        private final ViewHolderTouchHandler touchHandler;

        ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.layoutContainer = itemView.findViewById(R.id.layoutContainer);
            this.imageViewRoundedCustom = itemView.findViewById(R.id.imgMain);
            this.txtArtistName = itemView.findViewById(R.id.txtArtistName);
            this.txtMediaName = itemView.findViewById(R.id.txtMediaName);
            this.imgNewSign = itemView.findViewById(R.id.imgNewSign);
            touchHandler = new ViewHolderTouchHandler(layoutContainer);
        }
    }
}
