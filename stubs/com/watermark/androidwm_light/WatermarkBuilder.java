/*
 * Stand-in for AndroidWM-light (com.watermark:androidwm-light, not served by Maven): collects the background
 * bitmap and the watermark images and texts, and makes the Watermark that draws them.
 */
package com.watermark.androidwm_light;

import android.content.Context;
import android.graphics.Bitmap;

import com.watermark.androidwm_light.bean.WatermarkImage;
import com.watermark.androidwm_light.bean.WatermarkText;

import java.util.ArrayList;
import java.util.List;

public final class WatermarkBuilder {

    private final Bitmap background;
    private final List<WatermarkText> texts = new ArrayList<>();
    private final List<WatermarkImage> images = new ArrayList<>();

    private WatermarkBuilder(Bitmap background) {
        this.background = background;
    }

    public static WatermarkBuilder create(Context context, Bitmap background) {
        return new WatermarkBuilder(background);
    }

    public WatermarkBuilder loadWatermarkTexts(List<WatermarkText> watermarkTexts) {
        texts.addAll(watermarkTexts);
        return this;
    }

    public WatermarkBuilder loadWatermarkImages(List<WatermarkImage> watermarkImages) {
        images.addAll(watermarkImages);
        return this;
    }

    public Watermark getWatermark() {
        return new Watermark(background, images, texts);
    }
}
