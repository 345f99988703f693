/*
 * Stand-in for the Android Support Library's design CoordinatorLayout (not served on Maven
 * Central). SmartRefreshLayout 2.x only asks whether its parent is one, so a plain container is
 * enough; no layout of this app uses it.
 */
package android.support.design.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    /**
     * No XML-inflation constructor, unlike the real class.
     */
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
