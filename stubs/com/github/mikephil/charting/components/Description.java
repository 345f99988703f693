// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.0.x): Description.
package com.github.mikephil.charting.components;

/**
 * The chart's description text; the stand-in holds only whether it is shown.
 */
public class Description extends ComponentBase {
}
