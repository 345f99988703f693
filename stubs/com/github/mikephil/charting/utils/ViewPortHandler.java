// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.0.x): ViewPortHandler.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * The chart's content area: where its data is drawn, inside the axis labels and offsets.
 */
public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }
}
