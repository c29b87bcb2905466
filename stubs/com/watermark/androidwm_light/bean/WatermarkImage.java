/*
 * Stand-in for AndroidWM-light (com.watermark:androidwm-light, not served by Maven): an image to draw on the
 * background, with its top-left position as fractions of the background's width and height, its width as a
 * fraction of the background's width (height keeps the aspect ratio) and its alpha (0..255).
 */
package com.watermark.androidwm_light.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class WatermarkImage {

    private final Bitmap image;
    private double positionX = 0;
    private double positionY = 0;
    private int imageAlpha = 255;
    private double size = 0.2;

    public WatermarkImage(Bitmap image) {
        this.image = image;
    }

    /** The drawable resource drawn at its intrinsic size (bitmaps and vectors alike). */
    public WatermarkImage(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        image = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
    }

    public WatermarkImage setPositionX(double positionX) {
        this.positionX = positionX;
        return this;
    }

    public WatermarkImage setPositionY(double positionY) {
        this.positionY = positionY;
        return this;
    }

    public WatermarkImage setImageAlpha(int imageAlpha) {
        this.imageAlpha = imageAlpha;
        return this;
    }

    public WatermarkImage setSize(double size) {
        this.size = size;
        return this;
    }

    public Bitmap getImage() {
        return image;
    }

    public double getPositionX() {
        return positionX;
    }

    public double getPositionY() {
        return positionY;
    }

    public int getImageAlpha() {
        return imageAlpha;
    }

    public double getSize() {
        return size;
    }
}
