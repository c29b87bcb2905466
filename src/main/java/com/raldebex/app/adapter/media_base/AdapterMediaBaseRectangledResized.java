/*
 * Shows media items as rectangular cards sized from the screen width, with an image, names, a
 * "new" badge and an options icon, and forwards taps, long presses and option clicks to a
 * listener. Card size is computed once in the constructor and applied to each bound image when
 * resizing is on. The row count is capped by getLimitedItemCount, inherited from
 * RecyclerViewAdapterLimitable. updateAuto passes the old and new lists to CoreDiffUtils before
 * keeping a copy of the new one.
 */
package com.raldebex.app.adapter.media_base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.tools.RecyclerViewAdapterLimitable;
import com.raldebex.app.adapter.tools.ui.ViewHolderTouchHandler;
import com.raldebex.app.controller.DateTimeController;
import com.raldebex.app.customView.ImageViewTopCropCustom;
import com.raldebex.app.diff_utils.CoreDiffUtils;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.utils.Utility;

import ir.dranenix.logger.Log;

import java.util.ArrayList;
import java.util.List;

public class AdapterMediaBaseRectangledResized extends RecyclerViewAdapterLimitable<AdapterMediaBaseRectangledResized.ViewHolder> {
    private static final String TAG = "AdapterMediaBaseRectang";

    private final Activity activity;
    private final RecyclerViewMediaBaseItemListener listener;
    private final boolean hideArtistName, doResize,showOptions;
    private final int itemWidth,itemHeight;
    private List<MediaBase> mediaList;


    public AdapterMediaBaseRectangledResized(Activity activity, List<MediaBase> mediaList, RecyclerViewMediaBaseItemListener listener){
        // Defaults: artist name shown, cards resized, options icon shown.
        this(activity,mediaList,listener,false,true,true);
    }
    public AdapterMediaBaseRectangledResized(Activity activity, List<MediaBase> mediaList, RecyclerViewMediaBaseItemListener listener, boolean hideArtistName, boolean doResize,boolean showOptions ) {
        this.activity = activity;
        this.mediaList = new ArrayList<>(mediaList);
        this.listener = listener;
        this.hideArtistName = hideArtistName;
        this.doResize = doResize;
        this.showOptions = showOptions;
        // Two cards per row: each card is half the device width minus three medium margins wide,
        // and half its width plus one margin tall. Example with width 1080 and a 16-pixel margin:
        // 540 - 48 = 492 wide and 246 + 16 = 262 tall. An unknown width gives -1 for both, and
        // bind then skips resizing.
        final int deviceWidth = Utility.getDeviceWidth(activity);
        if(deviceWidth>0) {
            final int dimen =(int) activity.getResources().getDimension(R.dimen.dimen_medium);
            itemWidth = (deviceWidth / 2) - (dimen * 3);
            itemHeight = (itemWidth/2) + dimen;
        }
        else {
            itemWidth = -1;
            itemHeight = -1;
        }
    }

    /**
     * The diff has to see the old list before it is replaced by a copy of the new data.
     */
    public void updateAuto(List<MediaBase> newData){
        CoreDiffUtils.updateAutoMediaBase(mediaList,newData,this);
        mediaList = new ArrayList<>(newData);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_item_media_base_rectangled, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try{
            Log.d(TAG, "onBindViewHolder: flag-00:  position:"+position+" doResize:"+doResize+" height:"+itemHeight+" width:"+itemWidth);
            final MediaBase mediaBase = mediaList.get(position);

            holder.imgMain.setImage(mediaBase);
            holder.imgNewSign.setVisibility(DateTimeController.isNew(mediaBase.getDateAdded())?View.VISIBLE : View.GONE);

            // When the name is hidden, its text is not set at all; only the view's visibility
            // changes.
            if(hideArtistName)
                holder.txtArtistName.setVisibility(View.GONE);
            else
                holder.txtArtistName.setText(mediaBase.getArtistName());

            // Also skipped when the computed size is not positive, for example on a narrow screen
            // where three margins are more than half the width. The cast needs imgMain to sit in a
            // FrameLayout; otherwise the exception is caught below and the rest of the row stays
            // unbound.
            if(doResize && itemHeight>0 && itemWidth>0){
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.imgMain.getLayoutParams();
                params.width = itemWidth;
                params.height = itemHeight;
                holder.imgMain.setLayoutParams(params);
            }

            holder.txtMediaName.setText(mediaBase.getMediaName());

            holder.touchHandler
                    .setOnClickRunnable(() -> {
                        if(listener!=null)
                            listener.onRecyclerViewItemClick(mediaBase);
                    })
                    .setOnLongClickRunnable(() -> {
                        if(listener!=null)
                            listener.onRecyclerViewItemLongClick(mediaBase, mediaList);
                    });

            holder.imgOptions.setVisibility(showOptions ? View.VISIBLE : View.GONE);
            // The options click goes to the long-click callback, just like a long press on the
            // card.
            holder.imgOptions.setOnClickListener(view -> {
                if(listener!=null)
                    listener.onRecyclerViewItemLongClick(mediaBase, mediaList);
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setAnimationToView(View viewToAnimate){
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_to_normal);
        viewToAnimate.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        // Null counts as empty; otherwise the full size goes through getLimitedItemCount, so fewer
        // cards than list items may be shown.
        return mediaList == null ? 0 : getLimitedItemCount(mediaList.size());

    }

    public List<MediaBase> getMediaList() {
        return mediaList;
    }

    /**
     * Stores the list as given, without copying it or notifying the adapter.
     */
    public AdapterMediaBaseRectangledResized setMediaList(List<MediaBase> mediaList) {
        this.mediaList = mediaList;
        return this;
    }

    /**
     * Caches the card's views and creates the touch handler that each bind configures.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;

        private final LinearLayout layoutContainer;
        private final ImageViewTopCropCustom imgMain;
        private final TextView txtMediaName, txtArtistName;
        private final ImageView imgNewSign, imgOptions;
        private final ViewHolderTouchHandler touchHandler;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;

            layoutContainer = itemView.findViewById(R.id.layoutContainer);
            imgMain = itemView.findViewById(R.id.imgMain);
            txtMediaName = itemView.findViewById(R.id.txtMediaName);
            txtArtistName = itemView.findViewById(R.id.txtArtistName);
            imgNewSign = itemView.findViewById(R.id.imgNewSign);
            imgOptions = itemView.findViewById(R.id.imgOptions);
            touchHandler = new ViewHolderTouchHandler(itemView);

        }
    }
}
