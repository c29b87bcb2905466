/*
 * Lists recent search strings as rows that can be tapped to reuse a search or, when delete mode is
 * on, removed through a delete icon. One flag, showDelete, controls the icon on every row;
 * toggleShowDelete flips it and rebinds all rows. Both taps hand the row's string to the same
 * listener through separate callbacks.
 */
package com.raldebex.app.adapter;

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
import com.raldebex.app.interfaces.RecyclerViewRecentSearchItemListener;

import java.util.List;

public class AdapterRecentSearches extends RecyclerView.Adapter<AdapterRecentSearches.ViewHolder>{
    private Context context;
    private List<String> stringList;
    private RecyclerViewRecentSearchItemListener listener;
    private boolean showDelete;

    public AdapterRecentSearches(Context context, List<String> stringList, RecyclerViewRecentSearchItemListener listener) {
        // Starts with the delete icons hidden.
        this(context, stringList, listener, false);
    }

    /**
     * The list is kept by reference, so items the caller adds or removes show up once the caller
     * notifies the adapter.
     */
    public AdapterRecentSearches(Context context, List<String> stringList, RecyclerViewRecentSearchItemListener listener, boolean showDelete) {
        this.context = context;
        this.stringList = stringList;
        this.listener = listener;
        this.showDelete = showDelete;
    }

    @NonNull
    @Override
    public AdapterRecentSearches.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdapterRecentSearches.ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_recent_serach,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterRecentSearches.ViewHolder holder, int position) {
        try {
            String itemString = stringList.get(position);

            /** Set Delete **/
            holder.imgDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
            // The string is captured at bind time, so a delete tap reports the text this holder
            // currently shows; a null listener ignores the tap.
            holder.imgDelete.setOnClickListener(operation -> {
                if (listener!=null) listener.onRecyclerViewItemDeleteClick(itemString);
            });

            /** Main Text **/
            holder.txtMain.setText(itemString);

            holder.layoutContainer.setOnClickListener(operation -> {
                if (listener!=null) listener.onRecyclerViewItemClick(itemString);
            });



        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (stringList==null) return 0;
        return stringList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        View itemView;
        FrameLayout layoutContainer;
        TextView txtMain;
        ImageView imgDelete;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;

            txtMain = itemView.findViewById(R.id.txtMain);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            layoutContainer = itemView.findViewById(R.id.layoutContainer);
        }
    }

    /**
     * notifyDataSetChanged makes every bound row run onBindViewHolder again, which is where the
     * new flag takes effect. The method returns the flag after flipping, for example true when the
     * delete icons are now shown.
     */
    public boolean toggleShowDelete(){
        showDelete = !showDelete;
        notifyDataSetChanged();
        return showDelete;
    }

}
