/*
 * Lists the user's playlists for one song. For each playlist it checks whether the song is already
 * in it and shows a remove control when it is. A tap on a row reports the playlist together with
 * whether that control is visible, and a tap on the control reports a delete. In media-group mode
 * the membership check is skipped and the control is always hidden, so taps report false. When an
 * activity is given, the optional anti-wrap mode stretches each row to the device width.
 */
package com.raldebex.app.adapter.playlist_media_group;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.tools.ui.ViewHolderTouchHandler;
import com.raldebex.app.controller.persist.UserPlaylistController;
import com.raldebex.app.customView.ImageViewRoundedCustom;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.UserPlaylist;
import com.raldebex.app.utils.Utility;

import java.util.List;

public class AdapterUserPlaylistList extends RecyclerView.Adapter<AdapterUserPlaylistList.ViewHolder> {

  /**
   * Callbacks for a row tap and a tap on the remove control.
   */
  public interface RecyclerViewItemListener {
    /**
     * isCurrentlyInThisPlaylist is read from the remove control's visibility at the moment of the
     * tap.
     */
    void onItemClicked(UserPlaylist entity, boolean isCurrentlyInThisPlaylist);

    void onItemDeleteClicked(UserPlaylist entity);
  }

  private final List<UserPlaylist> userPlaylistList;
  /**
   * The song whose membership is checked against each playlist when rows are bound; not consulted
   * in media-group mode.
   */
  private final SongMedia songMedia;
  private final RecyclerViewItemListener listener;
  private final Context context;
  //optional
  private final boolean useAntiWrap;
  /**
   * Needed only to measure the device width for anti-wrap; when it is null, anti-wrap is skipped
   * even if useAntiWrap is true.
   */
  @Nullable
  private final Activity activity;

  /**
   * When true, the remove control stays hidden and UserPlaylistController is never queried.
   */
  private final boolean isMediaGroup;

  public AdapterUserPlaylistList(Context context, List<UserPlaylist> userPlaylistList, SongMedia songMedia, RecyclerViewItemListener listener, boolean useAntiWrap, boolean isMediaGroup, @Nullable Activity activity) {
    this.context = context;
    this.userPlaylistList = userPlaylistList;
    this.songMedia = songMedia;
    this.listener = listener;
    this.useAntiWrap = useAntiWrap;
    this.activity = activity;
    this.isMediaGroup = isMediaGroup;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(context).inflate(R.layout.layout_item_user_playlist, viewGroup, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final ViewHolder viewHolder, int i) {

    try {

      final UserPlaylist entity = userPlaylistList.get(i);

      // TextUtils.isEmpty is true for null as well as for "", so a playlist with no link shows the
      // bundled drawable.
      if (TextUtils.isEmpty(entity.getImageLink())) {
        viewHolder.imgMain.setImageResource(R.drawable.ic_playlist_big);
      } else {
        viewHolder.imgMain.setImageURL(entity.getImageLink());
      }
      viewHolder.txtPlaylistName.setText(entity.getName());

      // The membership lookup runs on every bind, and its result is kept only as the control's
      // visibility, which the click handler reads later.
      if (isMediaGroup)
        viewHolder.layoutRemoveFromPlaylist.setVisibility(View.GONE);
      else
        viewHolder.layoutRemoveFromPlaylist.setVisibility(UserPlaylistController.isInUserPlaylist(context, entity, songMedia) ? View.VISIBLE : View.GONE);

      // Replaces the container's params with new ones: the device width and a wrap-content height.
      if (useAntiWrap && activity != null) {
        //noinspection SuspiciousNameCombination
        viewHolder.layoutContainer.setLayoutParams(new ViewGroup.LayoutParams(Utility.getDeviceWidth(activity), ViewGroup.LayoutParams.WRAP_CONTENT));
      }

      // Reset on every bind so a recycled row deletes the playlist it currently shows.
      viewHolder.layoutRemoveFromPlaylist.setOnClickListener(v -> {
        if (listener != null) listener.onItemDeleteClicked(entity);
      });

      setOnClickListener(viewHolder, entity);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Only a click runnable is set, so long presses report nothing. The membership flag is read when
   * the tap happens, not when the row is bound.
   */
  private void setOnClickListener(final ViewHolder viewHolder, final UserPlaylist entity) {
    viewHolder.touchHandler
            .setOnClickRunnable(() -> {
              if (listener != null)
                listener.onItemClicked(entity, viewHolder.layoutRemoveFromPlaylist.getVisibility() == View.VISIBLE);
            });
  }

  @Override
  public int getItemCount() {
    // A null list yields no rows.
    return userPlaylistList == null ? 0 : userPlaylistList.size();
  }

  /**
   * Declared as an inner class, so each holder keeps a reference to the adapter.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {


    private final LinearLayout layoutContainer;
    private final ImageViewRoundedCustom imgMain;
    private final TextView txtPlaylistName;
    private final LinearLayout layoutRemoveFromPlaylist;
    //listeners
    private final ViewHolderTouchHandler touchHandler;

    public ViewHolder(View itemView) {
      super(itemView);

      layoutContainer = itemView.findViewById(R.id.layoutContainer);
      imgMain = itemView.findViewById(R.id.imgMain);
      txtPlaylistName = itemView.findViewById(R.id.txtPlaylistName);
      layoutRemoveFromPlaylist = itemView.findViewById(R.id.layoutRemoveFromPlaylist);

      // The touch handler is attached to the container, and setOnClickListener gives it the click
      // runnable on each bind.
      touchHandler = new ViewHolderTouchHandler(layoutContainer);
    }
  }

}
