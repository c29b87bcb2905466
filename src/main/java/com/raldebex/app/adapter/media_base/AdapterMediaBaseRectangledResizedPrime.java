/*
 * Binds MediaBase items into RecyclerView rows inflated from the rectangled prime layout, with an
 * image, media and artist names, a new-item badge and an optional options icon. The constructor
 * copies the list and sizes every row's image from the device width. Both width and height are
 * forced on bind when they came out positive. Row taps reach the listener's click callback, while
 * long presses and the options icon reach its long-click callback with the current list. The list
 * can be swapped through updateAuto, which diffs via CoreDiffUtils, or through setMediaList, which
 * stores the list directly.
 */
package com.raldebex.app.adapter.media_base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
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

public class AdapterMediaBaseRectangledResizedPrime extends RecyclerView.Adapter<AdapterMediaBaseRectangledResizedPrime.ViewHolder> {

    private static final String TAG = "AdapterMediaBaseRectPr";

    private final Activity activity;
    private List<MediaBase> mediaList;
    private final RecyclerViewMediaBaseItemListener listener;
    private final boolean hideArtistName;
    private final boolean doResize;
    private final boolean showOptions;

    /**
     * Positive pixel sizes when computed; -1 after a failure. Binding applies them only when both
     * are above zero.
     */
    private int itemWidth;
    private int itemHeight;


    /**
     * Defaults: artist name shown, image resized, options icon shown.
     */
    public AdapterMediaBaseRectangledResizedPrime(Activity activity,
                                                  List<MediaBase> mediaList,
                                                  RecyclerViewMediaBaseItemListener listener) {
        this(activity, mediaList, listener, false, true, true);
    }


    public AdapterMediaBaseRectangledResizedPrime(Activity activity,
                                                  List<MediaBase> mediaList,
                                                  RecyclerViewMediaBaseItemListener listener,
                                                  boolean hideArtistName,
                                                  boolean doResize,
                                                  boolean showOptions) {

        this.activity = activity;
        // Copied so the caller's later edits do not leak in; a null list throws here.
        this.mediaList = new ArrayList<>(mediaList);
        this.listener = listener;
        this.hideArtistName = hideArtistName;
        this.doResize = doResize;
        this.showOptions = showOptions;

        try {
            int deviceWidth = Utility.getDeviceWidth(activity);
            int defMargin = (int) activity.getResources().getDimension(R.dimen.dimen_medium);
            // Three margins are subtracted instead of one. For example, a 1080 px screen with a 16
            // px margin gives width 540 - 48 = 492 and height 246 + 16 = 262. A narrow screen can
            // make these zero or negative, which the bind check rejects.
            itemWidth = deviceWidth / 2 - 3 * defMargin;
            itemHeight = itemWidth / 2 + defMargin;

        } catch (Exception e) {
            e.printStackTrace();
            itemWidth = -1;
            itemHeight = -1;
        }
    }

    //################# Class Core ######################################################################################

    public void updateAuto(List<MediaBase> newData) {

        // CoreDiffUtils gets the currently bound list before the field changes, so it compares the
        // old and new data.
        CoreDiffUtils.updateAutoMediaBase(mediaList, newData, this);

        // A copy again, keeping the adapter's list separate from the caller's.
        mediaList = new ArrayList<>(newData);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater
                        .from(activity)
                        .inflate(R.layout.layout_item_media_base_rectangled_prime, parent, false)
        );
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        try {

            Log.d(TAG, "onBindViewHolder: flag-00:  position:" + position + " doResize:" + doResize + " height:" + itemHeight + " width:" + itemWidth);

            MediaBase base = mediaList.get(position);
            // Uses getImageLink, not the cover link.
            holder.imgMain.setImageURL(base.getImageLink());

            holder.imgNewSign.setVisibility(DateTimeController.isNew(base.getDateAdded()) ? View.VISIBLE : View.GONE);

            // Artist-name visibility is touched only when hiding.
            if (hideArtistName) {
                holder.txtArtistName.setVisibility(View.GONE);
            } else {
                holder.txtArtistName.setText(base.getArtistName());
            }

            // The > 0 test covers both the -1 failure marker and sizes the formula pushed to zero
            // or below. The cast needs imgMain's parent to be a FrameLayout, or the catch below
            // swallows the error.
            if (doResize && itemWidth > 0 && itemHeight > 0) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.imgMain.getLayoutParams();
                params.width = itemWidth;
                params.height = itemHeight;
                holder.imgMain.setLayoutParams(params);
            }

            holder.txtMediaName.setText(base.getMediaName());

            // The item is captured per bind, while listener and this.mediaList are read when the
            // user acts.
            holder.touchHandler.setOnClickRunnable(() -> {
                if (listener != null)
                    listener.onRecyclerViewItemClick(base);
            }).setOnLongClickRunnable(() -> {

                if (listener != null)
                    listener.onRecyclerViewItemLongClick(base, this.mediaList);
            });

            holder.imgOptions.setVisibility(showOptions ? View.VISIBLE : View.GONE);
            // Same callback and arguments as a long press.
            holder.imgOptions.setOnClickListener(v -> {
                if (listener != null)
                    listener.onRecyclerViewItemLongClick(base, this.mediaList);
            });

        } catch (Exception e) {
            // A failure anywhere above leaves the rest of this row's binding undone.
            e.printStackTrace();
        }
    }

    private void setAnimationToView(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.zoom_in_to_normal));
    }

    @Override
    public int getItemCount() {
        // Returns 0 when setMediaList was given null.
        if (mediaList == null) {
            return 0;
        }
        return mediaList.size();
    }

    //################# Getter & Setter #################################################################################


    public List<MediaBase> getMediaList() {
        return mediaList;
    }

    /**
     * Stores the given list itself, not a copy, and sends no change notification. Callers must
     * notify the adapter for rows to redraw. Returns this for chaining.
     */
    public AdapterMediaBaseRectangledResizedPrime setMediaList(List<MediaBase> mediaList) {
        this.mediaList = mediaList;
        return this;
    }

    //################# Class ViewHolder ################################################################################

    class ViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;
        private final LinearLayout layoutContainer;
        private final ImageViewTopCropCustom imgMain;
        private final TextView txtMediaName;
        private final TextView txtArtistName;
        private final ImageView imgNewSign;
        private final ImageView imgOptions;

        private final ViewHolderTouchHandler touchHandler;

        /**
         * Caches the child views, and attaches the touch handler to layoutContainer rather than to
         * the whole row.
         */
        ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            layoutContainer = itemView.findViewById(R.id.layoutContainer);
            imgMain = itemView.findViewById(R.id.imgMain);
            txtMediaName = itemView.findViewById(R.id.txtMediaName);
            txtArtistName = itemView.findViewById(R.id.txtArtistName);
            imgNewSign = itemView.findViewById(R.id.imgNewSign);
            imgOptions = itemView.findViewById(R.id.imgOptions);

            touchHandler = new ViewHolderTouchHandler(layoutContainer);
        }

    }
}
