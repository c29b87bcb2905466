/*
 * Binds a list of media items to numbered full-width rows, each with a position counter, media and
 * artist names, an options icon and, when enabled, a download progress button. onCreateViewHolder
 * picks one of two layouts. onBindViewHolder fills a ViewHolder's views and wires its touch
 * handler, options icon and download button to the listener and a DownloadManager, and isBoundTo
 * drops download callbacks that arrive after a holder has been rebound to another item. The list
 * is kept by reference, so the caller's changes to it show up on the next bind. setColorDigits
 * takes effect only on rows bound after it is called.
 */
package com.raldebex.app.adapter.media_base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.abdularis.buttonprogress.DownloadButtonProgress;
import com.raldebex.app.R;
import com.raldebex.app.adapter.tools.ui.ViewHolderTouchHandler;
import com.raldebex.app.controller.ThemeController;
import com.raldebex.app.download.DownloadManager;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.utils.Utility;

import java.util.List;

public class AdapterMediaBaseFullWidthDigitized extends RecyclerView.Adapter<AdapterMediaBaseFullWidthDigitized.ViewHolder> {

    private final Context context;
    private final List<MediaBase> mediaList;
    private final RecyclerViewMediaBaseItemListener listener;
    private final boolean showOptions, showArtistName;
    /**
     * -1 means no custom color, and the counter and divider then keep the colors from the layout.
     */
    private int colorDigits = -1;
    /**
     * Only checked against null, so any non-null theme selects the alternate row layout.
     */
    private ThemeController.ThemeName themeName = null;
    private final DownloadManager downloadManager;
    private final boolean showDownload;


    /**
     * Defaults: options icon and artist name shown, download button hidden, no theme.
     */
    public AdapterMediaBaseFullWidthDigitized(Context context, List<MediaBase> mediaList, RecyclerViewMediaBaseItemListener listener) {
        this(context, mediaList, listener, true, true, false);
    }
    public AdapterMediaBaseFullWidthDigitized(Context context, List<MediaBase> mediaList, RecyclerViewMediaBaseItemListener listener, boolean showOptions, boolean showArtistName,boolean showDownload){
        this(context,mediaList,listener,showOptions,showArtistName,showDownload,null);
    }
    public AdapterMediaBaseFullWidthDigitized(Context context, List<MediaBase> mediaList, RecyclerViewMediaBaseItemListener listener, boolean showOptions, boolean showArtistName,boolean showDownload,ThemeController.ThemeName themeName) {
        this.context = context;
        this.mediaList = mediaList;
        this.listener = listener;
        this.showOptions = showOptions;
        this.showArtistName = showArtistName;
        // A single manager, created from the same context, serves the status lookups and listener
        // registrations of every row.
        downloadManager = new DownloadManager(context);
        this.showDownload = showDownload;
        this.themeName = themeName;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout choice depends only on whether a theme was given, not on which theme it is.
        if(themeName==null)
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_media_base_full_width_digitized, parent, false));
        else
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_media_base_full_width_digitized_theme_default, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try{
            final MediaBase mediaBase = mediaList.get(position);
            // The context must be an Activity; otherwise this cast throws, the catch at the end
            // logs it and the row is left partly bound.
            int deviceWidth = Utility.getDeviceWidth((Activity) context);

            // Each row is forced to the full device width, whatever the parent's width.
            holder.layoutContainer.setLayoutParams(new FrameLayout.LayoutParams(deviceWidth, FrameLayout.LayoutParams.WRAP_CONTENT));
            holder.txtArtistName.setText(mediaBase.getArtistName());
            // showArtistName is fixed per adapter, so every row hides the name in the same way and
            // no recycled row has to show it again.
            if(!showArtistName) holder.txtArtistName.setVisibility(View.GONE);
            holder.txtMediaName.setText(mediaBase.getMediaName());
            // One-based counter with a trailing dot: position 0 shows "1." and position 9 shows
            // "10.".
            holder.txtCounter.setText(String.format(Utility.LOCALE_DEFAULT, "%d.", position+1));
            if( colorDigits != -1){
                holder.txtCounter.setTextColor(colorDigits);
                holder.layoutDividerMain.setBackgroundColor(colorDigits);
            }


            // Set both ways on every bind because a recycled holder keeps the visibility of the
            // row it showed before.
            if(showOptions)
                holder.imgOptions.setVisibility(View.VISIBLE);
            else holder.imgOptions.setVisibility(View.GONE);

            holder.touchHandler
                    .setOnClickRunnable(() -> {
                        if(listener!=null)
                            listener.onRecyclerViewItemClick(mediaBase);
                    })
                    .setOnLongClickRunnable(() -> {
                        if(listener!=null)
                            listener.onRecyclerViewItemLongClick(mediaBase, mediaList);
                    });
            // The options icon reuses the long-click callback, so tapping it does the same as a
            // long press on the row.
            holder.imgOptions.setOnClickListener(view -> {
                if(listener!=null)
                    listener.onRecyclerViewItemLongClick(mediaBase, mediaList);
            });



            // A row starts from the status the manager reports now; QUEUED and DOWNLOADING rows
            // then follow later changes through a callback registered under the item's post id.
            if(showDownload && downloadManager!=null){

                final DownloadManager.DownloadStatus downloadStatus = downloadManager.getDownloadStatus(mediaBase);
                switch (downloadStatus){
                    case NONE:{
                        holder.downloadButtonProgressMain.setVisibility(View.GONE);
                        break;
                    }
                    case QUEUED:{
                        holder.downloadButtonProgressMain.setVisibility(View.VISIBLE);
                        holder.downloadButtonProgressMain.setIndeterminate();
                        // Callbacks can arrive after the holder was rebound, so isBoundTo filters
                        // them out and progress is not drawn on the wrong row. DOWNLOADING
                        // switches the button to determinate mode, DOWNLOADED shows the finished
                        // state and NONE hides it.
                        downloadManager.registerListenerForPostIdIfNotExits(mediaBase.getPostId(), (status,percent,errorMessage)->{
                            if(!isBoundTo(holder, mediaBase)) return;
                            switch (status){
                                case DOWNLOADING:
                                    holder.downloadButtonProgressMain.setDeterminate();
                                    break;
                                case DOWNLOADED:
                                    holder.downloadButtonProgressMain.setFinish();
                                    break;
                                case NONE:
                                    holder.downloadButtonProgressMain.setVisibility(View.GONE);
                                    break;
                            }
                            // Runs for every status, including ones that no case above matches.
                            holder.downloadButtonProgressMain.setCurrentProgress(percent);
                        });
                        break;
                    }
                    case DOWNLOADING:{
                        holder.downloadButtonProgressMain.setVisibility(View.VISIBLE);
                        // Same handling as the QUEUED callback, but this case does not put the
                        // button into indeterminate mode first.
                        downloadManager.registerListenerForPostIdIfNotExits(mediaBase.getPostId(), (status,percent,errorMessage)->{
                            if(!isBoundTo(holder, mediaBase)) return;
                            switch (status){
                                case DOWNLOADING:
                                    holder.downloadButtonProgressMain.setDeterminate();
                                    break;
                                case DOWNLOADED:
                                    holder.downloadButtonProgressMain.setFinish();
                                    break;
                                case NONE:
                                    holder.downloadButtonProgressMain.setVisibility(View.GONE);
                                    break;
                            }
                            holder.downloadButtonProgressMain.setCurrentProgress(percent);

                        });
                        break;
                    }
                    case DOWNLOADED:{
                        holder.downloadButtonProgressMain.setVisibility(View.VISIBLE);
                        holder.downloadButtonProgressMain.setFinish();
                        break;
                    }
                }
                // Only the cancel action does anything here; idle and finish clicks are ignored.
                holder.downloadButtonProgressMain.addOnClickListener(new DownloadButtonProgress.OnClickListener() {
                    @Override
                    public void onIdleButtonClick(View view) {

                    }

                    @Override
                    public void onCancelButtonClick(View view) {
                        // Ignores a click that reaches a holder which now shows a different item.
                        if(!isBoundTo(holder, mediaBase)) return;
                        downloadManager.cancelDownload(mediaBase);
                        holder.downloadButtonProgressMain.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinishButtonClick(View view) {

                    }
                });

            }else{
                // Hidden explicitly so a recycled holder that showed a download button before does
                // not keep it.
                holder.downloadButtonProgressMain.setVisibility(View.GONE);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * True only while the holder has a valid adapter position inside the list and that slot holds
     * this very object, compared by identity rather than equals. Example: a holder bound to item A
     * at position 3 and then rebound to item B at position 7 finds B at 7, so a late callback for
     * A returns false.
     */
    private boolean isBoundTo(ViewHolder holder, MediaBase mediaBase){
        int pos = holder.getAdapterPosition();
        return pos != RecyclerView.NO_POSITION && pos < mediaList.size() && mediaList.get(pos) == mediaBase;
    }

    /**
     * Loads the zoom_in_to_normal animation resource and starts it on the given view.
     */
    private void setAnimationToView(View viewToAnimate){
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.zoom_in_to_normal);
        viewToAnimate.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if(mediaList ==null) return 0;
        return mediaList.size();
    }

    public int getColorDigits() {
        return colorDigits;
    }

    /**
     * Returns this so it can be chained after the constructor. The color is read at bind time, so
     * rows already bound keep their old color until they are rebound.
     */
    public AdapterMediaBaseFullWidthDigitized setColorDigits(int colorDigits) {
        this.colorDigits = colorDigits;
        return this;
    }

    /**
     * Looks up each row view once, when the holder is created, and creates the touch handler whose
     * runnables every bind replaces.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;

        private final TextView txtCounter, txtMediaName, txtArtistName;
        private final ImageView imgOptions;
        private final FrameLayout layoutContainer, layoutDividerMain;
        private final DownloadButtonProgress downloadButtonProgressMain;
        private final ViewHolderTouchHandler touchHandler;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            layoutContainer = itemView.findViewById(R.id.layoutContainer);
            txtCounter = itemView.findViewById(R.id.txtCounter);
            txtMediaName = itemView.findViewById(R.id.txtMediaName);
            txtArtistName= itemView.findViewById(R.id.txtArtistName);
            imgOptions=itemView.findViewById(R.id.imgOptions);
            layoutDividerMain=itemView.findViewById(R.id.layoutDividerMain);
            downloadButtonProgressMain=itemView.findViewById(R.id.downloadButtonProgressMain);
            touchHandler = new ViewHolderTouchHandler(itemView);
        }
    }
}
