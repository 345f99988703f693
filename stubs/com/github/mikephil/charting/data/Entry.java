// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.0.x): Entry.
package com.github.mikephil.charting.data;

/**
 * One data point: an x and a y value.
 */
public class Entry {

    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
