package com.raldebex.app.adapter.video_media_base;

import android.content.Context;

import com.raldebex.app.adapter.media_base.AdapterMediaBaseStretchedNumberedFullWidth;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.parents.MediaBase;

import java.util.List;

/** The numbered full width list for videos: the media base one, with its options and artist names switchable. */
public class AdapterVideoMediaStretchedNumberedFullWidth extends AdapterMediaBaseStretchedNumberedFullWidth {

    public AdapterVideoMediaStretchedNumberedFullWidth(Context context, RecyclerViewMediaBaseItemListener listener, List<MediaBase> mediaList, boolean showOptions, boolean showArtistName) {
        super(context, listener, mediaList, showOptions, showArtistName);
    }
}
