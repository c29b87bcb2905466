/*
 * Shows MediaBase items as rows stretched to the device width, each with a rank counter, name,
 * optional artist name and optional options button. The adapter holds a private copy of the list;
 * updateAuto hands the old and new lists to CoreDiffUtils and then replaces the copy. Row taps go
 * through ViewHolderTouchHandler and, like the options button, end in the optional item listener.
 */
package com.raldebex.app.adapter.media_base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.tools.ui.ViewHolderTouchHandler;
import com.raldebex.app.diff_utils.CoreDiffUtils;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.utils.Utility;

import java.util.ArrayList;
import java.util.List;

/** Full width items stretched over the device width, each numbered by its rank in the list. */
public class AdapterMediaBaseStretchedNumberedFullWidth extends RecyclerView.Adapter<AdapterMediaBaseStretchedNumberedFullWidth.ViewHolder> {

    private final Context context;
    private List<MediaBase> mediaList;
    private final RecyclerViewMediaBaseItemListener listener;
    private final boolean showOptions, showArtistName;

    /**
     * Both the options button and the artist name are shown by default.
     */
    public AdapterMediaBaseStretchedNumberedFullWidth(Context context, RecyclerViewMediaBaseItemListener listener, List<MediaBase> mediaList) {
        this(context, listener, mediaList, true, true);
    }

    public AdapterMediaBaseStretchedNumberedFullWidth(Context context, RecyclerViewMediaBaseItemListener listener, List<MediaBase> mediaList, boolean showOptions, boolean showArtistName) {
        this.context = context;
        this.listener = listener;
        // Because the list is copied, callers must use updateAuto to change what is shown; edits
        // to their own list are not seen.
        this.mediaList = new ArrayList<>(mediaList);
        this.showOptions = showOptions;
        this.showArtistName = showArtistName;
    }

    /**
     * CoreDiffUtils receives the list still backing the adapter as the old state; only after it
     * returns is a copy of newData swapped in, so later edits by the caller to newData are not
     * seen.
     */
    public void updateAuto(List<MediaBase> newData) {
        CoreDiffUtils.updateAutoMediaBase(mediaList, newData, this);
        mediaList = new ArrayList<>(newData);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_media_base_full_width_digitized, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            final MediaBase mediaBase = mediaList.get(position);
            // The context must be an Activity; any other context throws here and the catch below
            // leaves the row unbound.
            int deviceWidth = Utility.getDeviceWidth((Activity) context);

            // Each row's container gets the full device width and a height that wraps its content.
            holder.layoutContainer.setLayoutParams(new FrameLayout.LayoutParams(deviceWidth, FrameLayout.LayoutParams.WRAP_CONTENT));
            holder.txtArtistName.setText(mediaBase.getArtistName());
            holder.txtArtistName.setVisibility(showArtistName ? View.VISIBLE : View.GONE);
            holder.txtMediaName.setText(mediaBase.getMediaName());
            // Rank is the adapter position plus one, so the first row reads "1." and the tenth
            // "10."; formatting uses Utility.LOCALE_DEFAULT rather than the device locale.
            holder.txtCounter.setText(String.format(Utility.LOCALE_DEFAULT, "%d.", position + 1));
            holder.imgOptions.setVisibility(showOptions ? View.VISIBLE : View.GONE);
            // The download progress view is hidden on every bind in this adapter.
            holder.downloadButtonProgressMain.setVisibility(View.GONE);

            holder.touchHandler
                    .setOnClickRunnable(() -> {
                        if (listener != null)
                            listener.onRecyclerViewItemClick(mediaBase);
                    })
                    .setOnLongClickRunnable(() -> {
                        if (listener != null)
                            listener.onRecyclerViewItemLongClick(mediaBase, mediaList);
                    });
            // The options button opens the same long-click action, passing this item and the
            // current list.
            holder.imgOptions.setOnClickListener(view -> {
                if (listener != null)
                    listener.onRecyclerViewItemLongClick(mediaBase, mediaList);
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mediaList == null ? 0 : mediaList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView txtCounter, txtMediaName, txtArtistName;
        private final ImageView imgOptions;
        private final FrameLayout layoutContainer;
        private final View downloadButtonProgressMain;
        private final ViewHolderTouchHandler touchHandler;

        public ViewHolder(View itemView) {
            super(itemView);

            layoutContainer = itemView.findViewById(R.id.layoutContainer);
            txtCounter = itemView.findViewById(R.id.txtCounter);
            txtMediaName = itemView.findViewById(R.id.txtMediaName);
            txtArtistName = itemView.findViewById(R.id.txtArtistName);
            imgOptions = itemView.findViewById(R.id.imgOptions);
            downloadButtonProgressMain = itemView.findViewById(R.id.downloadButtonProgressMain);
            // Unlike the layoutContainer reference above, touch handling covers the whole row
            // view.
            touchHandler = new ViewHolderTouchHandler(itemView);
        }
    }
}
