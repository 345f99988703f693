// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.0.x): LineData.
package com.github.mikephil.charting.data;

/**
 * The line sets of a LineChart.
 */
public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }
}
