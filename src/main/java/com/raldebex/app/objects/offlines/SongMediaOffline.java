/*
 * Song type for offline use; adds no fields or behaviour to SongMedia.
 */
package com.raldebex.app.objects.offlines;

import com.raldebex.app.objects.SongMedia;

public class SongMediaOffline extends SongMedia {
}
