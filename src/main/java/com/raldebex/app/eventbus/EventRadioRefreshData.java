/*
 * Pairs the song currently playing with a list of songs in one object, with setters that return
 * the same instance for chaining. Both fields start null and keep exactly the references passed
 * in, so later changes to the caller's list show through here.
 */
package com.raldebex.app.eventbus;

import com.raldebex.app.objects.SongMedia;

import java.util.List;

public class EventRadioRefreshData {

	private SongMedia currentPlayingSongMedia = null;

	private List<SongMedia> songMediaPlaylist = null;

	public EventRadioRefreshData(SongMedia currentPlayingSongMedia, List<SongMedia> songMediaPlaylist) {
		this.currentPlayingSongMedia = currentPlayingSongMedia;
		this.songMediaPlaylist = songMediaPlaylist;
	}

	public SongMedia getCurrentPlayingSongMedia() {
		return currentPlayingSongMedia;
	}

	public EventRadioRefreshData setCurrentPlayingSongMedia(SongMedia currentPlayingSongMedia) {
		this.currentPlayingSongMedia = currentPlayingSongMedia;
		return this;
	}

	public List<SongMedia> getSongMediaPlaylist() {
		return songMediaPlaylist;
	}

	public EventRadioRefreshData setSongMediaPlaylist(List<SongMedia> songMediaPlaylist) {
		this.songMediaPlaylist = songMediaPlaylist;
		return this;
	}
}
