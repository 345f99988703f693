/*
 * Stand-in for the Android Support Library class of the same name (not served on Maven Central).
 * SmartRefreshLayout 2.x (io.github.scwang90) is built against the Support Library and relies on
 * Jetifier; this hands each use on to the AndroidX class that replaced it.
 */
package android.support.v4.view;

/**
 * The static helpers (isNestedScrollingEnabled, ...) are inherited from AndroidX ViewCompat.
 */
public class ViewCompat extends androidx.core.view.ViewCompat {
}
