// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.0.x): BarChart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Each entry as a bar from 0 (or the axis minimum) up to its value.
 */
public class BarChart extends Chart<BarData> {

    private boolean fitBars = false;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Leaves half a bar of room at each end so that the outer bars show whole. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
        invalidate();
    }

    @Override
    protected float getXPadding() {
        return fitBars && mData != null ? mData.getBarWidth() / 2 : 0f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2;
        float base = yToPixel(Math.max(yMin, Math.min(yMax, 0f)));
        List<BarDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            BarDataSet set = sets.get(i);
            paint.setStyle(Paint.Style.FILL);
            for (BarEntry e : set.getEntries()) {
                float top = yToPixel(e.getY());
                paint.setColor(set.getColor());
                canvas.drawRect(xToPixel(e.getX() - half), Math.min(top, base), xToPixel(e.getX() + half), Math.max(top, base), paint);
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, set, i, e, xToPixel(e.getX()), Math.min(top, base) - 3 * density);
                }
            }
        }
    }

    /** The selected bar darkened. */
    @Override
    protected void drawHighlight(Canvas canvas, Highlight highlight, Entry entry) {
        float half = mData.getBarWidth() / 2;
        float base = yToPixel(Math.max(yMin, Math.min(yMax, 0f)));
        float top = yToPixel(entry.getY());
        paint.setStyle(Paint.Style.FILL);
        // The data set's own highlight colour and alpha are ignored in this stub, which always
        // lays a fixed translucent black over the bar; MPAndroidChart takes both from the data
        // set.
        paint.setColor(Color.argb(90, 0, 0, 0));
        canvas.drawRect(xToPixel(entry.getX() - half), Math.min(top, base), xToPixel(entry.getX() + half), Math.max(top, base), paint);
    }
}
