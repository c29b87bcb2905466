/*
 * Stand-in for AndroidWM-light (com.watermark:androidwm-light, not served by Maven): draws the images, then the
 * texts, in the order given, with Canvas on an ARGB_8888 copy of the background (the background itself is left
 * as it was) and hands out the result.
 */
package com.watermark.androidwm_light;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.watermark.androidwm_light.bean.WatermarkImage;
import com.watermark.androidwm_light.bean.WatermarkText;

import java.util.List;

public final class Watermark {

    /** WatermarkText sizes are in this fraction of the background's width. */
    private static final float TEXT_SIZE_UNIT = 1f / 500f;

    private final Bitmap outputImage;

    Watermark(Bitmap background, List<WatermarkImage> images, List<WatermarkText> texts) {
        outputImage = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(outputImage);
        int width = outputImage.getWidth();
        int height = outputImage.getHeight();

        Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        for (WatermarkImage image : images) {
            Bitmap bitmap = image.getImage();
            int left = (int) Math.round(image.getPositionX() * width);
            int top = (int) Math.round(image.getPositionY() * height);
            int drawWidth = (int) Math.round(image.getSize() * width);
            int drawHeight = (int) Math.round((double) drawWidth * bitmap.getHeight() / bitmap.getWidth());
            imagePaint.setAlpha(image.getImageAlpha());
            canvas.drawBitmap(bitmap, null, new Rect(left, top, left + drawWidth, top + drawHeight), imagePaint);
        }

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (WatermarkText text : texts) {
            textPaint.setColor(text.getTextColor());
            textPaint.setAlpha(text.getTextAlpha());
            textPaint.setTextSize((float) (text.getTextSize() * TEXT_SIZE_UNIT * width));
            textPaint.setShadowLayer(text.getShadowRadius(), text.getShadowDx(), text.getShadowDy(),
                    text.getShadowColor());
            float x = (float) (text.getPositionX() * width);
            float top = (float) (text.getPositionY() * height);
            canvas.drawText(text.getText(), x, top - textPaint.ascent(), textPaint);
        }
    }

    public Bitmap getOutputImage() {
        return outputImage;
    }
}
