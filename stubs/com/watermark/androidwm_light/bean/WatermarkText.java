/*
 * Stand-in for AndroidWM-light (com.watermark:androidwm-light, not served by Maven): a text to draw on the
 * background, with its top-left position as fractions of the background's width and height, its size in
 * 1/500ths of the background's width (so 20 is 4% of the width), colour, alpha (0..255) and shadow
 * (radius, dx, dy, colour).
 */
package com.watermark.androidwm_light.bean;

import android.graphics.Color;

public class WatermarkText {

    private final String text;
    private double positionX = 0;
    private double positionY = 0;
    private int textColor = Color.BLACK;
    private double textSize = 20;
    private int textAlpha = 255;
    private float shadowRadius = 0;
    private float shadowDx = 0;
    private float shadowDy = 0;
    private int shadowColor = Color.TRANSPARENT;

    public WatermarkText(String text) {
        this.text = text;
    }

    public WatermarkText setPositionX(double positionX) {
        this.positionX = positionX;
        return this;
    }

    public WatermarkText setPositionY(double positionY) {
        this.positionY = positionY;
        return this;
    }

    public WatermarkText setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public WatermarkText setTextShadow(float radius, float dx, float dy, int color) {
        this.shadowRadius = radius;
        this.shadowDx = dx;
        this.shadowDy = dy;
        this.shadowColor = color;
        return this;
    }

    public WatermarkText setTextSize(double textSize) {
        this.textSize = textSize;
        return this;
    }

    public WatermarkText setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
        return this;
    }

    public String getText() {
        return text;
    }

    public double getPositionX() {
        return positionX;
    }

    public double getPositionY() {
        return positionY;
    }

    public int getTextColor() {
        return textColor;
    }

    public double getTextSize() {
        return textSize;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public float getShadowDx() {
        return shadowDx;
    }

    public float getShadowDy() {
        return shadowDy;
    }

    public int getShadowColor() {
        return shadowColor;
    }
}
