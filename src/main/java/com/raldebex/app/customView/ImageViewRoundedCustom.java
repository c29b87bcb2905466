/*
 * Rounded image view that loads images through ImageLoaderUtility, either from a URL or from a
 * media object, and remembers the last URL so it can skip repeat loads.
 */
package com.raldebex.app.customView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.utils.ImageLoaderUtility;

/** A customized subclass of {@link RoundedImageView} with helper functions for loading images.
 */
public class ImageViewRoundedCustom extends RoundedImageView {

    // caching last loaded url:
    protected String lastUrl = null;

    public ImageViewRoundedCustom(Context context) {
        super(context);
    }

    public ImageViewRoundedCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewRoundedCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Returns the last URL accepted by setImageURL, or null if none has been accepted.
     */
    public String getImageURL() {

        return lastUrl;
    }

    public void setImageURL(String url) {

        setImageURL(url, false);
    }

    /**
     * A null or empty URL is ignored and lastUrl stays unchanged; the same URL as last time is
     * loaded again only when isForce is true.
     */
    public void setImageURL(String url, boolean isForce) {

        // To optimize loadings:
        if ( TextUtils.isEmpty(url))
            return;
        else if( !isForce && url.equals(lastUrl))
            return;

        lastUrl = url;
        ImageLoaderUtility.loadImage(url, this);
    }

    public void setImage(MediaBase mediaBase) {

        setImage(mediaBase, false);
    }

    public void setImage(MediaBase mediaBase, boolean isPlayer) {

        ImageLoaderUtility.loadImage(this, mediaBase, isPlayer);
    }


}
