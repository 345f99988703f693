// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.0.x): BarData.
package com.github.mikephil.charting.data;

/**
 * The bar sets of a BarChart and the width of a bar (in x units).
 */
public class BarData extends ChartData<BarDataSet> {

    private float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public float getBarWidth() {
        return barWidth;
    }
}
