/*
 * Shows playlists as cards whose width is the device width minus a padding dimension, with an
 * optional fixed height. It uses one of two layouts, chosen by smallVersion. On each bind the
 * cover image is loaded into imgMain; the image loader's callback then passes the loaded result to
 * Blurry, which draws a blurred copy into the background view. updateAuto compares the old list
 * with the new one through CoreDiffUtils before swapping the list in. setPlaylistList swaps the
 * list without any comparison.
 */
package com.raldebex.app.adapter.playlist_media_group;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.tools.ui.ViewHolderTouchHandler;
import com.raldebex.app.controller.ui.UIController;
import com.raldebex.app.customView.image_view.NVImageView;
import com.raldebex.app.diff_utils.CoreDiffUtils;
import com.raldebex.app.interfaces.RecyclerViewPlaylistItemListener;
import com.raldebex.app.objects.Playlist;
import com.raldebex.app.utils.ImageLoaderUtility;
import com.raldebex.app.utils.Utility;

import java.util.List;

import jp.wasabeef.blurry.Blurry;

public class AdapterSelectedPlaylists extends RecyclerView.Adapter<AdapterSelectedPlaylists.ViewHolder> {

  private final Activity activity;
  private List<Playlist> playlistList;
  private final RecyclerViewPlaylistItemListener listener;
  private final int itemWidth;
  private final boolean smallVersion;
  /**
   * Null means each card keeps the height from its layout; a value set here applies from the next
   * bind on.
   */
  private Integer itemHeight = null;

  public AdapterSelectedPlaylists(Activity activity, List<Playlist> playlistList, RecyclerViewPlaylistItemListener listener, boolean smallVersion) {
    this.activity = activity;
    this.playlistList = playlistList;
    this.listener = listener;
    this.smallVersion = smallVersion;
    // getDimension gives pixels as a float, and the cast truncates it. For example, with a device
    // width of 1080 and a dimension of 96, itemWidth is 984. The width is computed once, here, so
    // it does not follow later changes to the device width.
    int itemXXXLargePadding = (int) activity.getResources().getDimension(R.dimen.dimen_xxx_large);
    itemWidth = Utility.getDeviceWidth(activity) - itemXXXLargePadding;
  }

  public AdapterSelectedPlaylists(Activity activity, List<Playlist> playlistList, RecyclerViewPlaylistItemListener listener) {
    this(activity, playlistList, listener, false);
  }

  /**
   * The current list goes to CoreDiffUtils as the old side, so the field is reassigned only after
   * the call; reassigning first would pass newItems on both sides.
   */
  public void updateAuto(List<Playlist> newItems) {
    CoreDiffUtils.updateAutoPlaylist(
            this.playlistList,
            newItems,
            this
    );
    this.playlistList = newItems;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    // smallVersion is fixed at construction, so every row of one adapter uses the same layout.
    int layoutId = smallVersion ? R.layout.layout_item_selected_playlist_small_version : R.layout.layout_item_selected_playlist;
    View view = LayoutInflater.from(activity).inflate(layoutId, viewGroup, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final ViewHolder viewHolder, int i) {

    try {

      final Playlist entity = playlistList.get(i);

      // Sets the width on the container's existing LayoutParams object on every bind, so recycled
      // cards are resized to itemWidth.
      viewHolder.layoutContainer.getLayoutParams().width = itemWidth;

      // The height is written only when one is set. A card that was given a height keeps it even
      // if itemHeight is later set back to null, because nothing here restores the layout's own
      // height.
      if (itemHeight != null) viewHolder.layoutContainer.getLayoutParams().height = itemHeight;

      viewHolder.txtPlaylistName.setText(entity.getTitle());
      viewHolder.txtMediaCount.setText(String.format("%s Songs", entity.getSongsCount()));

      viewHolder.touchHandler
              .setOnClickRunnable(() -> {
                if (listener != null) listener.onRecyclerViewItemClick(entity);
              }).setOnLongClickRunnable(() -> {
                if (listener != null) listener.onRecyclerViewItemLongClick(entity);
              });

      // The third argument runs with the loaded result, which is handed to Blurry's from and
      // blurred with radius 5 and the shared sampling constant into imgBackGround, so the
      // background depends on the main image having loaded.
      ImageLoaderUtility.loadImage(
              entity.getImageLink(),
              viewHolder.imgMain,
              arg -> Blurry.
                      with(activity)
                      .sampling(UIController.BLURRING_SAMPLING)
                      .radius(5)
                      .from(arg)
                      .into(viewHolder.imgBackGround)
      );

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public int getItemCount() {
    return playlistList == null ? 0 : playlistList.size();
  }

  public Integer getItemHeight() {
    return itemHeight;
  }

  /**
   * Returns this so calls can be chained; it does not notify the RecyclerView, so cards that are
   * already bound change only when they are rebound.
   */
  public AdapterSelectedPlaylists setItemHeight(Integer itemHeight) {
    this.itemHeight = itemHeight;
    return this;
  }

  public boolean isSmallVersion() {
    return smallVersion;
  }

  public List<Playlist> getPlaylistList() {
    return playlistList;
  }

  /**
   * Replaces the list without any diff or notification, unlike updateAuto; the caller must notify
   * the RecyclerView.
   */
  public AdapterSelectedPlaylists setPlaylistList(List<Playlist> playlistList) {
    this.playlistList = playlistList;
    return this;
  }

  /**
   * Static, so the holder keeps no reference to the adapter; it only caches the child views found
   * in the constructor.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {

    private final View itemView;

    private final FrameLayout layoutContainer;
    private final NVImageView imgMain;
    private final NVImageView imgBackGround;
    private final TextView txtPlaylistName;
    private final TextView txtMediaCount;

    //listeners
    private final ViewHolderTouchHandler touchHandler;

    public ViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      layoutContainer = itemView.findViewById(R.id.layoutContainer);
      imgMain = itemView.findViewById(R.id.imgMain);
      imgBackGround = itemView.findViewById(R.id.imgBackgroundBlur);
      txtPlaylistName = itemView.findViewById(R.id.txtPlaylistName);
      txtMediaCount = itemView.findViewById(R.id.txtMediaCount);

      touchHandler = new ViewHolderTouchHandler(layoutContainer);
    }
  }
}
