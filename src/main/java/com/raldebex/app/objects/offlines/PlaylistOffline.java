/*
 * Playlist type for offline use; adds no fields or behaviour to Playlist.
 */
package com.raldebex.app.objects.offlines;

import com.raldebex.app.objects.Playlist;

public class PlaylistOffline extends Playlist {
}
