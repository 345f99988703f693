// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.0.x): MarkerView.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * A view from a layout that the chart draws at the selected entry, moved by {@link #getOffset()}.
 * A subclass fills it in {@link #refreshContent}.
 */
public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        View content = LayoutInflater.from(context).inflate(layoutResource, this);
        content.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Nothing here needs the chart back. */
    public void setChartView(Chart<?> chart) {
    }

    /** Where the marker's top-left corner sits relative to the entry's point. */
    public MPPointF getOffset() {
        return new MPPointF(0, 0);
    }

    /** Fills the marker for the entry; a subclass calling super then gets it measured. */
    public void refreshContent(Entry e, Highlight highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Draws the marker with its offset from the point (posX, posY). */
    public void draw(Canvas canvas, float posX, float posY) {
        // Unlike the library, the offset is not shifted to keep the marker inside the chart.
        MPPointF offset = getOffset();
        int saved = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saved);
    }
}
