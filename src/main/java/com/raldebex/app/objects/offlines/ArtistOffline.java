/*
 * Artist type for offline use; adds no fields or behaviour to Artist.
 */
package com.raldebex.app.objects.offlines;

import com.raldebex.app.objects.Artist;

public class ArtistOffline extends Artist {
}
