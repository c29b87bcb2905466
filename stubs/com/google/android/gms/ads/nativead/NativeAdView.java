/*
 * Stand-in for play-services-ads' NativeAdView (ads >= 20) (not served by Maven): the root of the native ad
 * layouts (LayoutAdmobUnifiedNativeAdView(Compact)Binding). Ads are not rebuilt and no native ad is ever loaded,
 * so it is a plain FrameLayout holding the layout's children.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
