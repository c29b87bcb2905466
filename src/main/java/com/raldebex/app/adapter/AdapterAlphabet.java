/*
 * Shows a fixed list of letters from string-array resources as clickable rows in a RecyclerView.
 * Two parallel arrays are loaded once in the constructor: display labels and matching codes,
 * paired by index. Each bind sets the label text and installs a click handler that hands both the
 * code and the label for that row to the listener.
 */
package com.raldebex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.interfaces.RecyclerViewAlphabetItemListener;

public class AdapterAlphabet extends RecyclerView.Adapter<AdapterAlphabet.ViewHolder>{
    private Context context;
    private RecyclerViewAlphabetItemListener listener;
    private String[] alphabetArray;
    private String[] codeArray;

    /**
     * Both arrays are read here and never reloaded. codeArray must hold at least as many entries
     * as alphabetArray, because rows are counted from the labels but clicks index the codes with
     * the same position.
     */
    public AdapterAlphabet(Context context, RecyclerViewAlphabetItemListener listener) {
        this.context = context;
        this.listener = listener;
        this.alphabetArray = context.getResources().getStringArray(R.array.alphabetical_list);
        this.codeArray = context.getResources().getStringArray(R.array.alphabetical_list_code);
    }

    @NonNull
    @Override
    public AdapterAlphabet.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdapterAlphabet.ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_alphabet,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterAlphabet.ViewHolder holder, int position) {
        try {

            holder.txtMain.setText(alphabetArray[position]);

            // The handler is replaced on each bind, so a recycled holder reports the row it now
            // shows; a null listener makes clicks do nothing.
            holder.layoutContainer.setOnClickListener(view -> {
                if (listener != null) listener.onRecyclerViewItemClick(codeArray[position],alphabetArray[position]);
            });

        }catch (Exception e){e.printStackTrace();}

    }

    private void setAnimationToView(View view) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.zoom_in_to_normal);
        view.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        return alphabetArray.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        View itemView;
        FrameLayout layoutContainer;
        TextView txtMain;
        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            layoutContainer = itemView.findViewById(R.id.layoutContainer);
            txtMain = itemView.findViewById(R.id.txtMain);

        }
    }

}
