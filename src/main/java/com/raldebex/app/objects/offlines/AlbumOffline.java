/*
 * Album type for offline use; adds no fields or behaviour to Album.
 */
package com.raldebex.app.objects.offlines;

import com.raldebex.app.objects.Album;

public class AlbumOffline extends Album {
}
