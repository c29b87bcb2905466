/*
 * Shows suggested playlists, each with a name, a creation-date text prepared by SuggestedPlaylist
 * and four cover images taken from that playlist's image list. Taps and long presses on a row's
 * container go to a listener through the touch handler, which is reset on each bind. updateAuto
 * diffs the held list against a new one through CoreDiffUtils and then keeps the new list.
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
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;
import com.raldebex.app.diff_utils.CoreDiffUtils;
import com.raldebex.app.interfaces.RecyclerViewSuggestedPlaylistItemListener;
import com.raldebex.app.suggested_playlist.objects.SuggestedPlaylist;
import com.raldebex.app.utils.ImageLoaderUtility;

import java.util.List;

public class AdapterSuggestedPlaylist extends RecyclerView.Adapter<AdapterSuggestedPlaylist.ViewHolder> {

  private final Activity activity;
  private List<SuggestedPlaylist> suggestedPlaylistList;
  private final RecyclerViewSuggestedPlaylistItemListener listener;
  /**
   * The old list is passed to the diff before the field is reassigned; in the reverse order
   * CoreDiffUtils would get the new list as both old and new.
   */
  public void updateAuto(List<SuggestedPlaylist> newItems) {
    CoreDiffUtils.updateAutoSuggestedPlaylist(
            this.suggestedPlaylistList,
            newItems,
            this
    );
    this.suggestedPlaylistList = newItems;
  }

  public AdapterSuggestedPlaylist(Activity activity, List<SuggestedPlaylist> suggestedPlaylistList, RecyclerViewSuggestedPlaylistItemListener listener) {
    this.activity = activity;
    this.suggestedPlaylistList = suggestedPlaylistList;
    this.listener = listener;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_item_suggested_playlist, parent, false));
  }

  @Override
  public void onBindViewHolder(ViewHolder viewHolder, int position) {

    try {

      // Used inside both lambdas, so each click reports the suggested playlist of this bind.
      SuggestedPlaylist entity = suggestedPlaylistList.get(position);

      viewHolder.txtPlaylistName.setText(entity.getName());
      viewHolder.txtCreationDate.setText(entity.getCreationDatePreParedWithoutPrefix());

      // The runnables are set before the images load, so a row whose image loading fails still
      // responds to touches.
      viewHolder.touchHandler
              .setOnClickRunnable(() -> {
                if (listener != null) listener.onRecyclerViewItemClick(entity);
              }).setOnLongClickRunnable(() -> {
                if (listener != null) listener.onRecyclerViewItemLongClick(entity);
              });

      // Needs at least four entries. With fewer, get throws and the catch below logs it, so images
      // before the missing index are loaded and the later views keep whatever a recycled row last
      // showed.
      List<String> imageList = entity.getImageList();

      // Entries 0 to 3 go to imgMain_00, imgMain_01, imgMain_10 and imgMain_11, in that order.
      ImageLoaderUtility.loadImage(imageList.get(0), viewHolder.imgMain_00);
      ImageLoaderUtility.loadImage(imageList.get(1), viewHolder.imgMain_01);
      ImageLoaderUtility.loadImage(imageList.get(2), viewHolder.imgMain_10);
      ImageLoaderUtility.loadImage(imageList.get(3), viewHolder.imgMain_11);


    } catch (Exception e) {
      // Any exception in the bind, such as a short or null image list, is printed and the row
      // stays partly filled.
      e.printStackTrace();
    }
  }

  @Override
  public int getItemCount() {
    // A null list is treated as empty.
    return suggestedPlaylistList == null ? 0 : suggestedPlaylistList.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    private final View itemView;

    private final FrameLayout layoutContainer;
    private final ImageViewRoundedSquaredCustom imgMain_00;
    private final ImageViewRoundedSquaredCustom imgMain_01;
    private final ImageViewRoundedSquaredCustom imgMain_10;
    private final ImageViewRoundedSquaredCustom imgMain_11;
    private final TextView txtPlaylistName;
    private final TextView txtCreationDate;

    //listeners
    private final ViewHolderTouchHandler touchHandler;


    public ViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;

      layoutContainer = itemView.findViewById(R.id.layoutContainer);

      imgMain_00 = itemView.findViewById(R.id.imgMain_00);
      imgMain_01 = itemView.findViewById(R.id.imgMain_01);

      imgMain_10 = itemView.findViewById(R.id.imgMain_10);
      imgMain_11 = itemView.findViewById(R.id.imgMain_11);

      txtPlaylistName = itemView.findViewById(R.id.txtPlaylistName);
      txtCreationDate = itemView.findViewById(R.id.txtCreationDate);

      // The container is the touch target; the runnables come from onBindViewHolder.
      touchHandler = new ViewHolderTouchHandler(layoutContainer);
    }
  }
}
