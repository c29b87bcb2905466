/*
 * Shows media items as rows with an image, media and artist names, a "new" badge and a video or
 * music icon, and forwards taps and long presses to a listener. The constructor and updateAuto
 * copy their input list, while setMediaList stores the given list as it is. updateAuto first
 * passes the old list, the new data and this adapter to CoreDiffUtils, and only then replaces the
 * copy. An optional InitialLoadingListener is told each time a row's image load reports back.
 * setOnPressedStateListener attaches a touch-driven margin animation to a row view.
 */
package com.raldebex.app.adapter.media_base;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.tools.ui.ViewHolderTouchHandler;
import com.raldebex.app.controller.DateTimeController;
import com.raldebex.app.customView.ImageViewRoundedCustom;
import com.raldebex.app.diff_utils.CoreDiffUtils;
import com.raldebex.app.interfaces.InitialLoadingListener;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.VideoMedia;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.utils.ImageLoaderUtility;

import java.util.ArrayList;
import java.util.List;

public class AdapterMediaBaseFullWidthLeftLeft extends RecyclerView.Adapter<AdapterMediaBaseFullWidthLeftLeft.ViewHolder> {
    private static final String TAG = "AdapterMediaBaseFullWidthLeftLeft";

    private final Context context;
    private final RecyclerViewMediaBaseItemListener listener;
    /**
     * May be null, and then image loads report to nobody.
     */
    private final InitialLoadingListener initialLoadingListener;
    private List<MediaBase> mediaList;


    public AdapterMediaBaseFullWidthLeftLeft(Context context, List<MediaBase> mediaList, RecyclerViewMediaBaseItemListener listener) {
        this(context, mediaList, listener, null);
    }

    public AdapterMediaBaseFullWidthLeftLeft(Context context, List<MediaBase> mediaList, RecyclerViewMediaBaseItemListener listener, InitialLoadingListener initialLoadingListener) {
        this.context = context;
        // Copied so later changes to the caller's list do not alter what is displayed without a
        // notification.
        this.mediaList = new ArrayList<>(mediaList);
        this.listener = listener;
        this.initialLoadingListener = initialLoadingListener;
    }

    /**
     * Order matters: the diff has to see the old list before it is replaced, and the new data is
     * then copied as in the constructor.
     */
    public void updateAuto(List<MediaBase> newData){
        CoreDiffUtils.updateAutoMediaBase(mediaList,newData,this);
        mediaList = new ArrayList<>(newData);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The same layout is used for every view type.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_media_base_full_width_fade_left_temporary, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try{
            MediaBase mediaBase = mediaList.get(position);

            holder.txtArtistName.setText(mediaBase.getArtistName());

            holder.txtMediaName.setText(mediaBase.getMediaName());

            // Set both ways because a recycled holder may still carry the badge from its previous
            // row.
            if(DateTimeController.isNew(mediaBase.getDateAdded()))
                holder.imgNewSign.setVisibility(View.VISIBLE);
            else
                holder.imgNewSign.setVisibility(View.GONE);

            // The callback runs for each bound row whose image load reports back, so the listener
            // can be told several times; nothing here limits it to the first load.
            ImageLoaderUtility.loadImage(mediaBase.getImageLink(), holder.imageViewRoundedCustom, bitmap -> {
                if(initialLoadingListener !=null)
                    initialLoadingListener.onInitialLoadingCompleted();
            });

            // Any item that is not a VideoMedia, including other MediaBase subclasses, gets the
            // music icon.
            if(mediaBase instanceof VideoMedia)
                holder.imgMediaTypeIndicator.setImageResource(R.drawable.ic_movie);
            else
                holder.imgMediaTypeIndicator.setImageResource(R.drawable.ic_music_note);

            holder.touchHandler
                    .setOnClickRunnable(() -> {
                        if(listener!=null)
                            listener.onRecyclerViewItemClick(mediaBase);
                    })
                    .setOnLongClickRunnable(() -> {
                        // The long-click callback also receives the adapter's current list, the
                        // same object that getMediaList returns.
                        if(listener!=null)
                            listener.onRecyclerViewItemLongClick(mediaBase, mediaList);
                    });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Both margins come from dimension resources, cut to whole pixels by the int cast.
     */
    private void setOnPressedStateListener(View viewItem){
        int paddingPressed = (int) context.getResources().getDimension(R.dimen.dimen_large);
        int paddingNormal = (int) context.getResources().getDimension(R.dimen.dimen_small);

        viewItem.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Masking drops the pointer index bits, so multi-touch variants of an action reach
                // the same case.
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:  {
                        // Animates all four margins from dimen_small to dimen_large over the
                        // platform's short animation time. The cast requires the view to be laid
                        // out directly inside a RecyclerView.
                        ValueAnimator valueAnimator = ValueAnimator.ofInt(paddingNormal, paddingPressed);
                        valueAnimator.addUpdateListener(valueAnimator1 -> {
                            int animatedValue = (int) valueAnimator1.getAnimatedValue();
                            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
                            params.setMargins(animatedValue, animatedValue, animatedValue, animatedValue);
                            view.setLayoutParams(params);
                        });
                        valueAnimator.setDuration(context.getResources().getInteger(android.R.integer.config_shortAnimTime));
                        valueAnimator.setInterpolator(new AccelerateInterpolator());
                        valueAnimator.start();
                        break;
                    }
                    case MotionEvent.ACTION_UP:{
                        ValueAnimator valueAnimator = ValueAnimator.ofInt(paddingNormal, paddingPressed);
                        valueAnimator.addUpdateListener(valueAnimator1 -> {
                            int animatedValue = (int) valueAnimator1.getAnimatedValue();
                            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
                            params.setMargins(animatedValue, animatedValue, animatedValue, animatedValue);
                            view.setLayoutParams(params);
                        });
                        valueAnimator.setDuration(context.getResources().getInteger(android.R.integer.config_shortAnimTime));
                        valueAnimator.setInterpolator(new AccelerateInterpolator());
                        valueAnimator.start();
                        break;
                    }
                }
                // Returning false leaves the event unconsumed, so click handling on the same view
                // still runs.
                return false;
            }
        } );
    }

    @Override
    public int getItemCount() {
        // The list is null only after setMediaList(null), and that case counts as empty.
        if(mediaList ==null) return 0;
        return mediaList.size();
    }

    public List<MediaBase> getMediaList() {
        return mediaList;
    }

    /**
     * Stores the list as given, without copying it or notifying the adapter, so the caller has to
     * send the change notification.
     */
    public AdapterMediaBaseFullWidthLeftLeft setMediaList(List<MediaBase> mediaList) {
        this.mediaList = mediaList;
        return this;
    }

    /**
     * Caches the row's views and creates the touch handler that each bind configures.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;

        private final ImageViewRoundedCustom imageViewRoundedCustom;
        private final TextView txtMediaName,txtArtistName;
        private final LinearLayout layoutContainer;
        private final LinearLayout layoutBackground;
        private final ImageView imgMediaTypeIndicator;
        private final ImageView imgNewSign;
        private final ViewHolderTouchHandler touchHandler;



        ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;

            imageViewRoundedCustom = itemView.findViewById(R.id.imgMain);
            txtArtistName = itemView.findViewById(R.id.txtArtistName);
            txtMediaName = itemView.findViewById(R.id.txtMediaName);
            layoutContainer = itemView.findViewById(R.id.layoutContainer);
            layoutBackground = itemView.findViewById(R.id.layoutBackground);
            imgMediaTypeIndicator = itemView.findViewById(R.id.imgMediaTypeIndicator);
            imgNewSign = itemView.findViewById(R.id.imgNewSign);
            touchHandler = new ViewHolderTouchHandler(itemView);

        }
    }
}
