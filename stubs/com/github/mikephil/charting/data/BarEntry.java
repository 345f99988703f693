// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.0.x): BarEntry.
package com.github.mikephil.charting.data;

/**
 * One bar: its x position and its height.
 */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
