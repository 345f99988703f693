// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.0.x): LineChart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Each data set as a line through its points, with a circle on each point.
 */
public class LineChart extends Chart<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        List<LineDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            LineDataSet set = sets.get(i);
            List<Entry> entries = set.getEntries();
            Path path = new Path();
            for (int j = 0; j < entries.size(); j++) {
                float x = xToPixel(entries.get(j).getX());
                float y = yToPixel(entries.get(j).getY());
                if (j == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(null);
            paint.setStrokeWidth(set.getLineWidth() * density);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            float radius = set.getCircleRadius() * density;
            for (Entry e : entries) {
                float x = xToPixel(e.getX());
                float y = yToPixel(e.getY());
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, radius / 2, paint);
                }
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, set, i, e, x, y - radius - 2 * density);
                }
            }
        }
    }

    /** A vertical line through the selected entry. */
    @Override
    protected void drawHighlight(Canvas canvas, Highlight highlight, Entry entry) {
        LineDataSet set = mData.getDataSets().get(highlight.getDataSetIndex());
        float[] dash = set.getHighlightDash();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(set.getHighLightColor());
        paint.setPathEffect(dash == null ? null
                : new DashPathEffect(new float[]{dash[0] * density, dash[1] * density}, dash[2] * density));
        RectF content = viewPortHandler.getContentRect();
        float x = xToPixel(entry.getX());
        // Only the vertical line is drawn here, unlike MPAndroidChart, whose line data sets by
        // default also draw a horizontal highlight line through the entry's value.
        canvas.drawLine(x, content.top, x, content.bottom, paint);
        paint.setPathEffect(null);
    }
}
