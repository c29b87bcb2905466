/*
 * Video type for offline use; adds no fields or behaviour to VideoMedia.
 */
package com.raldebex.app.objects.offlines;

import com.raldebex.app.objects.VideoMedia;

public class VideoMediaOffline extends VideoMedia {
}
