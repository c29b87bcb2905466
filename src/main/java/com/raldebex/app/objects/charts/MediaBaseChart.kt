/*
 * Narrows Chart to MediaBase elements, the base of the song and video charts.
 */
package com.raldebex.app.objects.charts

import com.raldebex.app.objects.parents.MediaBase

abstract class MediaBaseChart<T: MediaBase>: Chart<T>()
