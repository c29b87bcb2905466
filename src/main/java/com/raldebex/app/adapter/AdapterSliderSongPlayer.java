/*
 * Shows song cover images in a RecyclerView, one item per song, with no click handling. The list
 * can be set three ways. The constructor and setSongMediaList only store the reference. updateAuto
 * first hands the old and new lists to the diff helper. In each case the adapter holds the
 * caller's list itself rather than a copy.
 */
package com.raldebex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustomPrime;
import com.raldebex.app.diff_utils.CoreDiffUtils;
import com.raldebex.app.objects.SongMedia;

import java.util.ArrayList;
import java.util.List;

public class AdapterSliderSongPlayer extends RecyclerView.Adapter<AdapterSliderSongPlayer.ViewHolder> {

    private final Context context;
    private List<SongMedia> songMediaList;

    /**
     * @param newList - new list to update the existing list according to
     */
    public void updateAuto(List<SongMedia> newList) {
        // The old list must reach the diff helper before the field is reassigned, since afterwards
        // both arguments would be the same list.
        CoreDiffUtils.updateAutoSongMedia(songMediaList, newList, this);
        songMediaList = newList;
    }

    public List<SongMedia> getSongMediaList() {
        return songMediaList;
    }

    /**
     * Starts with an empty list, so getItemCount returns 0 until songs are supplied.
     */
    public AdapterSliderSongPlayer(Context context) {
        this(context, new ArrayList<>());
    }

    public AdapterSliderSongPlayer(Context context, List<SongMedia> songMediaList) {
        this.context = context;
        this.songMediaList = songMediaList;
    }

    /**
     * No notify call happens here, so rows already on screen keep their old images until the
     * caller refreshes the adapter. Returning this lets the call be chained.
     */
    public AdapterSliderSongPlayer setSongMediaList(List<SongMedia> songMediaList){
        this.songMediaList = songMediaList;
        return this;
    }

    @NonNull
    @Override
    public AdapterSliderSongPlayer.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdapterSliderSongPlayer.ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_metal_slider_song_player_main, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterSliderSongPlayer.ViewHolder holder, int position) {
        try {
            SongMedia songMedia = songMediaList.get(position);
            // Uses the song's cover image link.
            holder.imgMain.setImageURL(songMedia.getImageCoverLink());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        if (songMediaList == null) return 0;
        return songMediaList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;
        private final FrameLayout layoutContainer;
        private final ImageViewRoundedSquaredCustomPrime imgMain;
        private final ImageView imgNewSign;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            layoutContainer = itemView.findViewById(R.id.root_layout);
            imgMain = itemView.findViewById(R.id.imgMain);
            imgNewSign = itemView.findViewById(R.id.imgNewSign);

        }
    }
}
