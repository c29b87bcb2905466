/*
 * Shows a list of Playlist objects as cards with a title, a song count and an image, and passes
 * taps and long presses on each card to a listener. onCreateViewHolder inflates the row layout,
 * and the ViewHolder looks up its child views once. onBindViewHolder then fills those views from
 * the playlist at the bound position and resets the touch runnables to that playlist. The list
 * comes in through the constructor and is kept by reference; nothing here replaces it.
 */
package com.raldebex.app.adapter.playlist_media_group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.tools.ui.ViewHolderTouchHandler;
import com.raldebex.app.customView.ImageViewRoundedCustom;
import com.raldebex.app.interfaces.RecyclerViewPlaylistItemListener;
import com.raldebex.app.objects.Playlist;

import java.util.List;

public class AdapterPlaylistSquaredBig extends RecyclerView.Adapter<AdapterPlaylistSquaredBig.ViewHolder> {

  /**
   * Kept by reference, so changes the caller makes to this list appear only after the RecyclerView
   * is notified; a null list counts as empty in getItemCount.
   */
  private final List<Playlist> playlistList;
  private final RecyclerViewPlaylistItemListener listener;
  private final Context context;

  public AdapterPlaylistSquaredBig(Context context, RecyclerViewPlaylistItemListener listener, List<Playlist> playlistList) {
    this.context = context;
    this.listener = listener;
    this.playlistList = playlistList;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    // The parent is passed so the row's layout params resolve against it; attachToRoot is false
    // because RecyclerView adds the view itself.
    View view = LayoutInflater.from(context).inflate(R.layout.layout_item_playlist_squared_big, viewGroup, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final ViewHolder viewHolder, int i) {

    try {

      // Captured as final so both lambdas below act on the playlist of this bind.
      final Playlist entity = playlistList.get(i);

      viewHolder.txtPlaylistName.setText(entity.getTitle());
      // %s formats whatever getSongsCount returns, so a count of 12 shows "12 Songs" and a null
      // shows "null Songs".
      viewHolder.txtMediaCount.setText(String.format("%s Songs", entity.getSongsCount()));
      viewHolder.imgMain.setImageURL(entity.getImageLink());

      // Holders are recycled, so both runnables are replaced on every bind; otherwise a reused
      // card would report the playlist it showed before.
      viewHolder.touchHandler
              .setOnClickRunnable(() -> {
                if (listener != null) listener.onRecyclerViewItemClick(entity);
              })
              .setOnLongClickRunnable(() -> {
                if (listener != null) listener.onRecyclerViewItemLongClick(entity);
              });

    } catch (Exception e) {
      // Any failure during binding is printed and swallowed, and the card keeps whatever had been
      // set up to that point.
      e.printStackTrace();
    }
  }


  private void setAnimationToView(View view) {
    Animation animation = AnimationUtils.loadAnimation(context, R.anim.zoom_in_to_normal);
    view.startAnimation(animation);
  }

  @Override
  public int getItemCount() {
    // A null list gives 0 rows instead of throwing.
    return playlistList == null ? 0 : playlistList.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder {

    private final View itemView;

    private final LinearLayout layoutContainer;
    private final ImageViewRoundedCustom imgMain;
    private final TextView txtPlaylistName;
    private final TextView txtMediaCount;

    //listeners
    private final ViewHolderTouchHandler touchHandler;

    public ViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      layoutContainer = itemView.findViewById(R.id.layoutContainer);
      imgMain = itemView.findViewById(R.id.imgMain);
      txtPlaylistName = itemView.findViewById(R.id.txtPlaylistName);
      txtMediaCount = itemView.findViewById(R.id.txtMediaCount);

      // The handler is built around the container view, and onBindViewHolder supplies its click
      // and long-click runnables.
      touchHandler = new ViewHolderTouchHandler(layoutContainer);
    }
  }
}
