/*
 * Shows the player's current song in a header and the rest of the playlist in a drag-to-reorder
 * list. Each onResume, and each play or playlist-updated event, reruns refreshData. It reads the
 * current song and a playlist copy from PlayerController, removes the playing song from that list,
 * and builds a new adapter and drag helper around it. Events arrive only between onResume and
 * onPause, when this activity is registered with EventBus.
 */
package com.raldebex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.adapter.song_media_base.AdapterSongMediaFullWidthReorder;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.ThemeController;
import com.raldebex.app.controller.player.PlayerController;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;
import com.raldebex.app.eventbus.EventBusEvent;
import com.raldebex.app.interfaces.ItemTouchHelperListener;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.utils.SimpleItemTouchHelperCallBack;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityNowPlayingPlaylist extends AppCompatActivity
	implements RecyclerViewMediaBaseItemListener,
	ItemTouchHelperListener {

	private RecyclerView recyclerViewMain;
	private ImageView imgBack;
	private ImageViewRoundedSquaredCustom imgMain_NowPlaying;
	private ImageView imgOptions_NowPlaying;
	private TextView txtArtistName_NowPlaying;
	private TextView txtMediaName_NowPlaying;

	/**
	 * Same list object that getCopyOfPlaylist returned, minus the playing song; adapter positions
	 * in onItemMove index into it.
	 */
	private List<SongMedia> playlistSongMediaList;
	private AdapterSongMediaFullWidthReorder adapterMain;
	private ItemTouchHelper itemTouchHelperMain;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView so the layout is inflated after the theme call has taken
		// effect.
		ThemeController.onActivityCreateSetTheme(this);
		setContentView(R.layout.activity_now_playing_playlist);

		// The views looked up here are used by refreshData, which first runs in onResume, after
		// onCreate.
		initializeViews();
	}

	@Override
	protected void onResume() {
		super.onResume();

		//load data into views
		refreshData();

		//Register for EventBus
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		//un-register for EventBus
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	private void refreshData() {
		//load Player Info into views
		SongMedia currentPlayingSongMedia = PlayerController.Player.currentPlayingSongMedia;
		// With nothing playing, the header keeps its previous text and image and the whole
		// playlist is listed.
		if (currentPlayingSongMedia != null) {
			//updateUI
			imgMain_NowPlaying.setImageURL(currentPlayingSongMedia.getImageLink());
			txtArtistName_NowPlaying.setText(currentPlayingSongMedia.getArtistName());
			txtMediaName_NowPlaying.setText(currentPlayingSongMedia.getMediaName());
		}

		//refresh data
		List<SongMedia> tempPlaylistSongMedia = PlayerController.PlaylistManager.getCopyOfPlaylist();
		playlistSongMediaList = tempPlaylistSongMedia;

		//remove NowPlaying song from its old place in playlist
		if (currentPlayingSongMedia != null) {
			// The loop removes from the same list it iterates, so the break right after remove is
			// what stops the for-each from throwing ConcurrentModificationException; only the
			// first match by post id goes, e.g. playing B in [A, B, C] leaves [A, C].
			for (SongMedia songMedia : tempPlaylistSongMedia) {
				if (currentPlayingSongMedia.equalsByPostId(songMedia)) {
					playlistSongMediaList.remove(songMedia);
					break;
				}
			}
		}

		//initialize ItemTouch Handler
		itemTouchHelperMain = new ItemTouchHelper(new SimpleItemTouchHelperCallBack((from, to) -> adapterMain.onItemMove(from, to)));

		//initialize Adapter
		adapterMain = new AdapterSongMediaFullWidthReorder(
			this, playlistSongMediaList,
			this, //listener
			this, //viewHolderTouchListener
			itemTouchHelperMain); //itemTouchHelper
		recyclerViewMain.setAdapter(adapterMain);

		//attach ItemTouch to RecyclerView
		itemTouchHelperMain.attachToRecyclerView(recyclerViewMain);
	}

	private void initializeViews() {
		//recyclerView
		recyclerViewMain = (RecyclerView) findViewById(R.id.recyclerViewMain);

		//top layout views
		imgBack = (ImageView) findViewById(R.id.imgBack);
		imgBack.setOnClickListener(v -> onBackPressed());

		//container_now_playing_item views
		imgMain_NowPlaying = (ImageViewRoundedSquaredCustom) findViewById(R.id.imgMain);
		imgOptions_NowPlaying = (ImageView) findViewById(R.id.imgOptions);
		txtArtistName_NowPlaying = (TextView) findViewById(R.id.txtArtistName);
		txtMediaName_NowPlaying = (TextView) findViewById(R.id.txtMediaName);

		imgOptions_NowPlaying.setVisibility(View.GONE);//no options needed
	}


	@Override
	public void onRecyclerViewItemClick(MediaBase mediaBase) {
		if (mediaBase instanceof SongMedia) {
			// Items that are not SongMedia are ignored.
			AppController.playerPlay(ActivityNowPlayingPlaylist.this, (SongMedia) mediaBase);
		}
	}

	@Override
	public void onRecyclerViewItemLongClick(MediaBase mediaBase, List<MediaBase> list) {

	}


	@Override
	public void onItemMove(int fromPosition, int toPosition) {

		// Changes only the list held here; when called with adjacent positions a swap equals a
		// move, e.g. 0 to 1 turns [A, B, C] into [B, A, C].
		Collections.swap(playlistSongMediaList, fromPosition, toPosition);
		adapterMain.notifyItemMoved(fromPosition, toPosition);

	}


	/**
	 * MAIN thread mode lets refreshData touch views directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventBusEvent event) {
		if (event == null)
			return;
		// Event types other than the two listed are ignored.
		switch (event.getEventType()) {
			case EVENT_PLAY:
			case EVENT_PLAYLIST_UPDATED:
				refreshData();
				break;
		}
	}

}
