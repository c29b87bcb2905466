/*
 * Binds MediaBase items into RecyclerView rows inflated from the squared prime layout, with a
 * rounded image, media and artist names, and a new-item badge. The image view receives the whole
 * item plus the showCoverImage flag, which is read on each bind. Data arrives through the
 * constructor, updateAuto (diffed by CoreDiffUtils), replaceList (full refresh) or setMediaList
 * (stored without notification). Taps go to the listener's click callback, and long presses go to
 * its long-click callback along with the current list.
 */
package com.raldebex.app.adapter.media_base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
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
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.parents.MediaBase;

import java.util.ArrayList;
import java.util.List;

public class AdapterMediaBaseSquared extends RecyclerView.Adapter<AdapterMediaBaseSquared.ViewHolder> {

    private final Context context;
    private List<MediaBase> mediaList;
    private final RecyclerViewMediaBaseItemListener listener;
    /**
     * Read only during binding, so changing it affects rows bound afterwards, not rows already on
     * screen.
     */
    private boolean showCoverImage = false;
    private final boolean hideArtistName;


    public AdapterMediaBaseSquared(Context context, List<MediaBase> mediaList, RecyclerViewMediaBaseItemListener listener, boolean hideArtistName) {

        this.context = context;
        // Copies the caller's list; passing null throws.
        this.mediaList = new ArrayList<>(mediaList);
        this.listener = listener;
        this.hideArtistName = hideArtistName;
    }

    //################# Class Core ######################################################################################

    public void updateAuto(List<MediaBase> newData) {

        // Runs the diff against the list that is still bound; the field is replaced only
        // afterwards.
        CoreDiffUtils.updateAutoMediaBase(mediaList, newData, this);

        mediaList = new ArrayList<>(newData);
    }

    /**
     * Accepts lists of any MediaBase subtype. Instead of a diff, notifyDataSetChanged rebinds
     * every row.
     */
    public void replaceList(List<? extends MediaBase> newData) {

        mediaList = new ArrayList<>(newData);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater
                        .from(context)
                        .inflate(R.layout.layout_item_media_base_squared_prime, parent, false)
        );
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        try {
            MediaBase base = mediaList.get(position);
            // The image view chooses what to load from the item and the flag; that choice happens
            // inside ImageViewRoundedCustom.
            holder.imgMain.setImage(base, showCoverImage);
            // Set on every bind because recycled holders carry the previous row's state.
            holder.imgNewSign.setVisibility(DateTimeController.isNew(base.getDateAdded()) ? View.VISIBLE : View.GONE);

            if (hideArtistName) {
                holder.txtArtistName.setVisibility(View.GONE);
            } else {
                holder.txtArtistName.setText(base.getArtistName());
            }

            holder.txtMediaName.setText(base.getMediaName());

            // The item is captured at bind time, while this.mediaList is read when the long press
            // fires, so a later updateAuto is reflected.
            holder.touchHandler.setOnClickRunnable(() -> {
                if (listener != null)
                    listener.onRecyclerViewItemClick(base);
            }).setOnLongClickRunnable(() -> {

                if (listener != null) {
                    listener.onRecyclerViewItemLongClick(base, this.mediaList);
                }
            });

        } catch (Exception e) {
            // Printing and moving on leaves the rest of this row unbound.
            e.printStackTrace();
        }
    }

    /**
     * Loads zoom_in_to_normal from the context on each call and starts it on the view.
     */
    private void setAnimationToView(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.zoom_in_to_normal));
    }

    @Override
    public int getItemCount() {
        // Returns 0 after setMediaList(null).
        if (mediaList == null) {
            return 0;
        }
        return mediaList.size();
    }

    //################# Getter & Setter #################################################################################


    public List<MediaBase> getMediaList() {
        // Returns the live list, not a copy.
        return mediaList;
    }

    /**
     * Keeps the given list object and sends no notification, so the caller must notify for the
     * change to show. Returns this for chaining.
     */
    public AdapterMediaBaseSquared setMediaList(List<MediaBase> mediaList) {
        this.mediaList = mediaList;
        return this;
    }

    public boolean isShowCoverImage() {
        return showCoverImage;
    }

    /**
     * Returns this for chaining; visible rows keep their image until they are rebound.
     */
    public AdapterMediaBaseSquared setShowCoverImage(boolean showCoverImage) {
        this.showCoverImage = showCoverImage;
        return this;
    }



    //################# Class ViewHolder ################################################################################

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;
        private final LinearLayout layoutContainer;
        private final ImageViewRoundedCustom imgMain;
        private final TextView txtMediaName;
        private final TextView txtArtistName;
        private final ImageView imgNewSign;

        private final ViewHolderTouchHandler touchHandler;

        /**
         * Resolves the children once per holder; touches are handled on layoutContainer.
         */
        ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            layoutContainer = itemView.findViewById(R.id.layoutContainer);
            imgMain = itemView.findViewById(R.id.imgMain);
            txtMediaName = itemView.findViewById(R.id.txtMediaName);
            txtArtistName = itemView.findViewById(R.id.txtArtistName);
            imgNewSign = itemView.findViewById(R.id.imgNewSign);

            touchHandler = new ViewHolderTouchHandler(layoutContainer);
        }

    }
}
