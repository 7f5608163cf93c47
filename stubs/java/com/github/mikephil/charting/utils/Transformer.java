package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart 2.2 (a fork): turns x-indexes and values into pixels.
 */
public class Transformer {

    private float scaleX = 1;
    private float offsetX;

    public void prepare(float scaleX, float offsetX) {
        this.scaleX = scaleX;
        this.offsetX = offsetX;
    }

    /**
     * Only the x values at even indices are mapped here and the y values stay as given, while the
     * library maps both through its matrices.
     */
    public void pointValuesToPixel(float[] points) {
        for (int i = 0; i < points.length; i += 2) {
            points[i] = offsetX + points[i] * scaleX;
        }
    }
}
