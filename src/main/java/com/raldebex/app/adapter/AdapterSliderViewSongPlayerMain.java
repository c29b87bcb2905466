/*
 * Shows song images in an image slider, marks recently added songs with a badge, and opens the
 * full image in a viewer when a page is tapped. getIndexOfItem finds the page that holds a given
 * song. The list is kept by reference and exposed through getSongMediaList.
 */
package com.raldebex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.raldebex.app.R;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.DateTimeController;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;
import com.raldebex.app.objects.SongMedia;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

public class AdapterSliderViewSongPlayerMain extends SliderViewAdapter<AdapterSliderViewSongPlayerMain.ViewHolder> {

    private final Context context;
    private final List<SongMedia> songMediaList;

    public AdapterSliderViewSongPlayerMain(Context context, List<SongMedia> songMediaList) {
        this.context = context;
        this.songMediaList = songMediaList;
    }

    /**
     * @param songMedia to find its position
     * @return position of songMedia (if found). return -1 if list is null or not contain songMedia
     */
    public int getIndexOfItem(SongMedia songMedia) {
        if (songMediaList == null) return -1;

        // Matches with equalsByPostId, not equals, and returns the first hit. songMedia must be
        // non-null because the comparison is called on it.
        for (int i = 0; i < songMediaList.size(); i++) {
            if (songMedia.equalsByPostId(songMediaList.get(i)))
                return i;
        }
        return -1;
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it affect the pages once
     * the slider is notified.
     */
    public List<SongMedia> getSongMediaList() {
        return songMediaList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_slider_song_player_main, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        try {

            SongMedia songMedia = songMediaList.get(position);
            viewHolder.imgMain.setImageURL(songMedia.getImageLink());

            // The badge shows only when DateTimeController.isNew reports the song's added date as
            // new. Otherwise it is set to GONE rather than left unchanged.
            viewHolder.imgNewSign.setVisibility(DateTimeController.isNew(songMedia.getDateAdded()) ? View.VISIBLE : View.GONE);

            // The tap opens the viewer with the same image link shown on this page, captured at
            // bind time.
            viewHolder.layoutContainer.setOnClickListener(view -> {
                AppController.openActivityImageViewer(context, songMedia.getImageLink());
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getCount() {
        if (songMediaList == null) return 0;
        return songMediaList.size();
    }

    class ViewHolder extends SliderViewAdapter.ViewHolder {

        private final View itemView;
        private final FrameLayout layoutContainer;
        private final ImageViewRoundedSquaredCustom imgMain;
        private final ImageView imgNewSign;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            layoutContainer = itemView.findViewById(R.id.layoutContainer);
            imgMain = itemView.findViewById(R.id.imgMain);
            imgNewSign = itemView.findViewById(R.id.imgNewSign);

        }
    }

}
