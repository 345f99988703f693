// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.0.x): Legend.
package com.github.mikephil.charting.components;

/**
 * The row under the chart naming each data set beside its colour.
 */
public class Legend extends ComponentBase {
}
