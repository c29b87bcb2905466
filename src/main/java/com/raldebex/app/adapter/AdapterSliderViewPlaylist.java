/*
 * Pages playlists two at a time in an image slider, filling a left and a right card on each page
 * from consecutive list entries. Page p shows entries 2p and 2p+1, and the right card is hidden
 * when the list runs out. Each card shows the song count, title and image, and forwards taps and
 * long taps on its playlist to the listener.
 */
package com.raldebex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;
import com.raldebex.app.interfaces.RecyclerViewPlaylistItemListener;
import com.raldebex.app.objects.Playlist;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

public class AdapterSliderViewPlaylist extends SliderViewAdapter<AdapterSliderViewPlaylist.ViewHolder> {

    private Context context;
    private List<Playlist> playlistList;
    private RecyclerViewPlaylistItemListener listener;

    public AdapterSliderViewPlaylist(Context context, List<Playlist> playlistList, RecyclerViewPlaylistItemListener listener) {
        this.context = context;
        this.playlistList = playlistList;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_slider_playlist,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        try {
            /** Left**/

            int firstIndex = position*2;

            // firstIndex is always in range for the pages counted by getCount, since 2p is at most
            // size-1 on the last page; with 5 playlists, for example, page 2 starts at index 4.
            Playlist playlist0 = playlistList.get(firstIndex);
            // The count is formatted with %s, so whatever getSongsCount returns is printed as text
            // before the word Songs.
            viewHolder.txtCount0.setText(String.format("%s Songs", playlist0.getSongsCount()));
            viewHolder.txtPlaylistName0.setText(playlist0.getTitle());
            viewHolder.imgMain0.setImageURL(playlist0.getImageLink());

            viewHolder.layoutContainer0.setOnClickListener(view -> {
                if (listener!=null) listener.onRecyclerViewItemClick(playlist0);
            });
            viewHolder.layoutContainer0.setOnLongClickListener(view -> {
                // Returning true consumes the long press, so a plain click is not also fired when
                // the finger lifts.
                if (listener!=null) listener.onRecyclerViewItemLongClick(playlist0);
                return true;
            });

            int secondIndex = position*2 + 1;
            // With 5 playlists, page 2 gets secondIndex 5, which is not below 5, so the right card
            // is hidden. On page 1 the index is 3, so the card shows.
            if (secondIndex < playlistList.size()){


                /** Right **/
                Playlist playlist1 = playlistList.get(secondIndex);
                // Visibility is set in both branches, so the card's state depends only on the
                // current page even if this holder was bound before.
                viewHolder.layoutContainer1.setVisibility(View.VISIBLE);
                viewHolder.txtCount1.setText(String.format("%s Songs", playlist1.getSongsCount()));
                viewHolder.txtPlaylistName1.setText(playlist1.getTitle());
                viewHolder.imgMain1.setImageURL(playlist1.getImageLink());

                viewHolder.layoutContainer1.setOnClickListener(view -> {
                    if (listener!=null) listener.onRecyclerViewItemClick(playlist1);
                });
                viewHolder.layoutContainer1.setOnLongClickListener(view -> {
                    if (listener!=null) listener.onRecyclerViewItemLongClick(playlist1);
                    return true;
                });

            }else {
                viewHolder.layoutContainer1.setVisibility(View.GONE);
            }

        }catch (Exception e){e.printStackTrace();}

    }

    @Override
    public int getCount() {
        if (playlistList ==null) return 0;
        // two playlists per page; an odd last one gets a page of its own
        return (playlistList.size() + 1)/2;
    }

    /**
     * Holds the two card views of one page: fields ending in 0 belong to the left card and those
     * ending in 1 to the right card.
     */
    class ViewHolder extends SliderViewAdapter.ViewHolder{

        private View itemView;

        private FrameLayout layoutContainer0;
        private TextView txtPlaylistName0;
        private ImageViewRoundedSquaredCustom imgMain0;
        private TextView txtCount0;

        private FrameLayout layoutContainer1;
        private TextView txtPlaylistName1;
        private ImageViewRoundedSquaredCustom imgMain1;
        private TextView txtCount1;


        public ViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            layoutContainer0 = itemView.findViewById(R.id.layoutContainer0);
            txtPlaylistName0 = itemView.findViewById(R.id.txtPlaylistName0);
            imgMain0 = itemView.findViewById(R.id.imgMain0);
            txtCount0 = itemView.findViewById(R.id.txtMediaCount0);

            layoutContainer1 = itemView.findViewById(R.id.layoutContainer1);
            txtPlaylistName1 = itemView.findViewById(R.id.txtPlaylistName1);
            imgMain1 = itemView.findViewById(R.id.imgMain1);
            txtCount1 = itemView.findViewById(R.id.txtMediaCount1);


        }
    }
}
