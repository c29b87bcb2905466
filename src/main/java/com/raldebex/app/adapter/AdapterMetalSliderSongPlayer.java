/*
 * Feeds song images to a MetalRecyclerViewPager slider and shrinks every page except the first
 * completely visible one, so that page stands taller than its neighbours. Each bind first calls
 * the MetalAdapter superclass's onBindViewHolder, whose constructor received the display metrics.
 * It then loads the image and sets the container height. The pager reference given at construction
 * is needed because the pager's layout manager is read on every bind.
 */
package com.raldebex.app.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustomPrime;
import com.raldebex.app.customView.MetalRecyclerViewPager;
import com.raldebex.app.objects.SongMedia;

import java.util.List;

public class AdapterMetalSliderSongPlayer extends MetalRecyclerViewPager.MetalAdapter<AdapterMetalSliderSongPlayer.ViewHolder>{
    private Context context;
    private List<SongMedia> songMediaList;
    private MetalRecyclerViewPager viewPager;

    public AdapterMetalSliderSongPlayer(DisplayMetrics displayMetrics, Context context, List<SongMedia> songMediaList,MetalRecyclerViewPager viewPager) {
        super(displayMetrics);
        this.context = context;
        this.songMediaList = songMediaList;
        this.viewPager = viewPager;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_metal_slider_song_player_main,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        try {
            SongMedia songMedia = songMediaList.get(position);
            holder.imgMain.setImageURL(songMedia.getImageLink());

            /** Set Height **/

            LinearLayoutManager layoutManager = ((LinearLayoutManager) viewPager.getLayoutManager());

            // This stays 0 when the pager has no layout manager, so the first item is then treated
            // as the full-height one. The cast assumes a LinearLayoutManager.
            int firstVisibleProductPosition = 0;
            if (layoutManager!=null) {
                firstVisibleProductPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            }

            // The original layout height is recorded only on the holder's first bind, because
            // later binds overwrite that same height. Without the cache, a reused holder would
            // shrink again on each bind.
            if (holder.baseHeight == null) {
                holder.baseHeight = holder.layoutContainer.getLayoutParams().height;
            }
            // For example, with a base height of 300 px and dimen_large of 40 px, a page that is
            // not the first completely visible one gets 260 px, while the first one is restored to
            // 300 px.
            if (position != firstVisibleProductPosition){
                int dimenLarge = (int)context.getResources().getDimension(R.dimen.dimen_large);
                int layoutHeight = holder.baseHeight;
                holder.layoutContainer.getLayoutParams().height= layoutHeight - dimenLarge;
            } else {
                holder.layoutContainer.getLayoutParams().height = holder.baseHeight;
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        if (songMediaList==null) return 0;
        return songMediaList.size();
    }

    class ViewHolder extends MetalRecyclerViewPager.MetalViewHolder{

        private View itemView;
        private FrameLayout layoutContainer;
        private ImageViewRoundedSquaredCustomPrime imgMain;
        private ImageView imgNewSign;
        private Integer baseHeight;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            layoutContainer = itemView.findViewById(R.id.root_layout);
            imgMain = itemView.findViewById(R.id.imgMain);
            imgNewSign = itemView.findViewById(R.id.imgNewSign);

        }
    }
}
