// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.0.x): Highlight.
package com.github.mikephil.charting.highlight;

/**
 * The selected entry: the index of its data set.
 */
public class Highlight {

    private final int dataSetIndex;

    public Highlight(int dataSetIndex) {
        this.dataSetIndex = dataSetIndex;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
