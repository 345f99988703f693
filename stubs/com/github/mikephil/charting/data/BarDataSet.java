// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.0.x): BarDataSet.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Entries drawn as bars.
 */
public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }
}
