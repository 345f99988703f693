// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.0.x): Easing.
package com.github.mikephil.charting.animation;

/**
 * Easing curves for chart animations.
 */
public class Easing {

    public enum EasingOption {
        /**
         * Only one curve here, unlike the library's many.
         */
        EaseInCubic
    }
}
