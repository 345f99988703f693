// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.0.x): XAxis.
package com.github.mikephil.charting.components;

/**
 * The horizontal axis, with its labels above or below the chart.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        /**
         * The library also has BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
         */
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
