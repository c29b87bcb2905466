/*
 * Binds a list of MediaBase items to RecyclerView rows built from a view-binding layout, each
 * showing the item's image, name and, unless hidden, artist name. Rows are filled in
 * onBindViewHolder, and their ViewHolderTouchHandler turns taps into listener callbacks. The
 * adapter keeps its own copy of the list, and the row count it reports passes through the parent's
 * getLimitedItemCount.
 */
package com.raldebex.app.adapter.media_base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.adapter.tools.RecyclerViewAdapterLimitable;
import com.raldebex.app.adapter.tools.ui.ViewHolderTouchHandler;
import com.raldebex.app.databinding.LayoutItemMediaBaseSquaredPrimePrimeBinding;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.parents.MediaBase;

import java.util.ArrayList;
import java.util.List;

public class AdapterMediaBaseSquaredPrime extends RecyclerViewAdapterLimitable<AdapterMediaBaseSquaredPrime.ViewHolder> {

    private final Context context;
    private final List<MediaBase> mediaList;
    private final RecyclerViewMediaBaseItemListener listener;
    private final boolean hideArtistName;

    public AdapterMediaBaseSquaredPrime(Context context, List<MediaBase> mediaList, RecyclerViewMediaBaseItemListener listener, boolean hideArtistName) {

        this.context = context;
        // Copies the caller's list, so later changes to that list never reach this adapter, which
        // has no setter to replace it.
        this.mediaList = new ArrayList<>(mediaList);
        this.listener = listener;
        this.hideArtistName = hideArtistName;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutItemMediaBaseSquaredPrimePrimeBinding.inflate(LayoutInflater.from(context), parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        try {
            MediaBase base = mediaList.get(position);
            holder.binding.imgMain.setImage(base);

            // The flag is final, so every row of one adapter takes the same branch; the artist
            // text is left unset when hidden.
            if (hideArtistName) {
                holder.binding.txtArtistName.setVisibility(View.GONE);
            } else {
                holder.binding.txtArtistName.setText(base.getArtistName());
            }

            holder.binding.txtMediaName.setText(base.getMediaName());

            // Click reports just this item; long click also passes the adapter's own copy of the
            // whole list. A null listener makes both do nothing.
            holder.touchHandler.setOnClickRunnable(() -> {
                if (listener != null)
                    listener.onRecyclerViewItemClick(base);
            }).setOnLongClickRunnable(() -> {
                if (listener != null)
                    listener.onRecyclerViewItemLongClick(base, this.mediaList);
            });

        } catch (Exception e) {
            // Any failure, such as a null item, is only printed; the row keeps whatever a recycled
            // holder last showed.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mediaList == null ? 0 : getLimitedItemCount(mediaList.size());
    }

    //################# Class ViewHolder ################################################################################

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final LayoutItemMediaBaseSquaredPrimePrimeBinding binding;
        private final ViewHolderTouchHandler touchHandler;

        ViewHolder(LayoutItemMediaBaseSquaredPrimePrimeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Taps are taken on the binding's layoutContainer, not on the whole root view.
            touchHandler = new ViewHolderTouchHandler(binding.layoutContainer);
        }
    }
}
