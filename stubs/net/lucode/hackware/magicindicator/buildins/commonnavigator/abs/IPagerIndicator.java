// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator): IPagerIndicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * The mark (a View laid over the titles) that shows which tab is selected.
 */
public interface IPagerIndicator {

    /** The titles' bounds, in the indicator's coordinates, one per tab. */
    void onPositionDataProvide(List<Rect> titleBounds);

    void onPageSelected(int position);
}
