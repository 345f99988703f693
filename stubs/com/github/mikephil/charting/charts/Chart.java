// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.0.x): Chart (with BarLineChartBase's axes).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.List;

/**
 * A plain x/y chart: it holds its data and draws it inside a left y axis and an x axis, with a
 * legend below. When fewer x values are visible than the data holds, a drag pans along x; a tap
 * selects the nearest entry, tells the listener and shows the marker there. It does not zoom or
 * animate (an animation draws the final state at once).
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected final float density;
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private OnChartValueSelectedListener selectionListener;
    private MarkerView marker;
    private boolean scaleEnabled = true;
    private final float[] extraOffsets = new float[4];
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float lowestVisibleX = -Float.MAX_VALUE;

    private Highlight highlight;
    private Entry highlightedEntry;

    // the current view, set by prepare()
    protected float lowX;
    protected float visibleRange;
    protected float yMin;
    protected float yMax;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float downX;
    private float downLowX;
    private boolean dragging;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(10 * density);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    // ---- data and settings

    public void setData(T data) {
        mData = data;
        highlight = null;
        highlightedEntry = null;
        lowestVisibleX = -Float.MAX_VALUE;
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
        invalidate();
    }

    /**
     * The description is never drawn in this stub, whatever it holds, unlike MPAndroidChart, which
     * draws the description's text in a corner of the chart when it is enabled.
     */
    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /** Held only: the stand-in never zooms. */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /** Room (dp) left around the chart, besides what its labels take. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
        invalidate();
    }

    /** At most this many x units show at once; the rest is reached by dragging. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Pans so that the view starts at x (or as near as the data's end allows). */
    public void moveViewToX(float xValue) {
        lowestVisibleX = xValue;
        invalidate();
    }

    public void animateX(int durationMillis, Easing.EasingOption option) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    // ---- what subclasses draw

    /** Extra x room on each side of the data (half a bar for bar charts). */
    protected float getXPadding() {
        return 0f;
    }

    protected abstract void drawData(Canvas canvas);

    protected abstract void drawHighlight(Canvas canvas, Highlight highlight, Entry entry);

    protected float xToPixel(float x) {
        RectF content = viewPortHandler.getContentRect();
        return content.left + (x - lowX) / visibleRange * content.width();
    }

    protected float yToPixel(float y) {
        RectF content = viewPortHandler.getContentRect();
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    protected void drawValue(Canvas canvas, DataSet<?> set, int setIndex, Entry e, float x, float y) {
        IValueFormatter formatter = set.getValueFormatter();
        String text = formatter != null
                ? formatter.getFormattedValue(e.getY(), e, setIndex, viewPortHandler)
                : new DecimalFormat("###,###,##0.#").format(e.getY());
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(set.getValueTextSize() * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y, textPaint);
    }

    // ---- layout and drawing

    private boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    /** Works out the content rect and the visible x and y ranges. */
    private void prepare() {
        float xMin = mData.getXMin() - getXPadding();
        float xMax = mData.getXMax() + getXPadding();
        if (xMax - xMin <= 0) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        visibleRange = Math.min(visibleXRangeMaximum, xMax - xMin);
        lowX = Math.max(xMin, Math.min(lowestVisibleX, xMax - visibleRange));

        yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : mData.getYMin();
        yMax = mData.getYMax();
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        yMax += (yMax - yMin) * 0.1f;

        textPaint.setTextSize(10 * density);
        float labelHeight = textPaint.getFontSpacing();
        float labelWidth = 0;
        if (axisLeft.isEnabled() || axisRight.isEnabled()) {
            for (int i = 0; i < axisLeft.getLabelCount(); i++) {
                labelWidth = Math.max(labelWidth, textPaint.measureText(axisLeft.getFormattedLabel(yLabel(i))));
            }
        }
        float pad = 4 * density;
        float left = extraOffsets[0] * density + pad + (axisLeft.isEnabled() ? labelWidth + pad : 0);
        float right = getWidth() - extraOffsets[2] * density - pad - (axisRight.isEnabled() ? labelWidth + pad : 0);
        float top = extraOffsets[1] * density + pad + labelHeight / 2;
        float bottom = getHeight() - extraOffsets[3] * density - pad;
        if (legend.isEnabled()) {
            bottom -= labelHeight + pad;
        }
        if (xAxis.isEnabled()) {
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= labelHeight + pad;
            } else {
                top += labelHeight + pad;
            }
        }
        viewPortHandler.getContentRect().set(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));
    }

    private float yLabel(int i) {
        return yMin + i * (yMax - yMin) / (axisLeft.getLabelCount() - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            textPaint.setColor(noDataTextColor);
            textPaint.setTextSize(12 * density);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        prepare();
        RectF content = viewPortHandler.getContentRect();
        float pad = 4 * density;
        textPaint.setTextSize(10 * density);

        // y axis: labels, grid lines, axis line
        for (int i = 0; i < axisLeft.getLabelCount(); i++) {
            float value = yLabel(i);
            float y = yToPixel(value);
            if (axisLeft.isDrawGridLinesEnabled()) {
                axisPaint(axisLeft, Color.LTGRAY);
                canvas.drawLine(content.left, y, content.right, y, linePaint);
            }
            String label = axisLeft.getFormattedLabel(value);
            textPaint.setColor(axisLeft.getTextColor());
            if (axisLeft.isEnabled()) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label, content.left - pad, y + textPaint.getTextSize() / 3, textPaint);
            }
            // The right axis only switches its labels on here: they repeat the left axis's values,
            // format and colour, unlike MPAndroidChart, where the right axis has its own range,
            // label count, formatter and text colour.
            if (axisRight.isEnabled()) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, content.right + pad, y + textPaint.getTextSize() / 3, textPaint);
            }
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            linePaint.setPathEffect(null);
            linePaint.setColor(Color.GRAY);
            canvas.drawLine(content.left, content.top, content.left, content.bottom, linePaint);
        }

        // x axis: labels at each step, grid lines, axis line
        if (xAxis.isEnabled()) {
            float step = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : Math.max(1f, (float) Math.ceil(visibleRange / xAxis.getLabelCount()));
            float first = (float) Math.ceil(lowX / step) * step;
            textPaint.setColor(xAxis.getTextColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float labelY = bottom ? content.bottom + pad + textPaint.getTextSize() : content.top - pad;
            for (float x = first; x <= lowX + visibleRange + 1e-3f; x += step) {
                float px = xToPixel(x);
                if (xAxis.isDrawGridLinesEnabled()) {
                    axisPaint(xAxis, Color.LTGRAY);
                    canvas.drawLine(px, content.top, px, content.bottom, linePaint);
                }
                canvas.drawText(xAxis.getFormattedLabel(x), px, labelY, textPaint);
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                linePaint.setPathEffect(null);
                linePaint.setColor(Color.GRAY);
                float y = bottom ? content.bottom : content.top;
                canvas.drawLine(content.left, y, content.right, y, linePaint);
            }
        }

        // data, clipped to the content rect
        int saved = canvas.save();
        canvas.clipRect(content.left, content.top - pad * 4, content.right, content.bottom);
        drawData(canvas);
        if (highlight != null && highlightedEntry != null) {
            drawHighlight(canvas, highlight, highlightedEntry);
        }
        canvas.restoreToCount(saved);

        // legend: a colour square and the label of each set
        if (legend.isEnabled()) {
            float x = content.left;
            float y = getHeight() - extraOffsets[3] * density - pad;
            float size = textPaint.getTextSize();
            textPaint.setTextAlign(Paint.Align.LEFT);
            for (Object o : mData.getDataSets()) {
                DataSet<?> set = (DataSet<?>) o;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                canvas.drawRect(x, y - size, x + size, y, paint);
                x += size + pad;
                String label = set.getLabel() == null ? "" : set.getLabel();
                textPaint.setColor(legend.getTextColor());
                canvas.drawText(label, x, y, textPaint);
                x += textPaint.measureText(label) + pad * 3;
            }
        }

        if (marker != null && highlight != null && highlightedEntry != null) {
            marker.draw(canvas, xToPixel(highlightedEntry.getX()), yToPixel(highlightedEntry.getY()));
        }
    }

    private void axisPaint(AxisBase axis, int color) {
        linePaint.setColor(color);
        linePaint.setStrokeWidth(density);
        float[] dash = axis.getGridDash();
        linePaint.setPathEffect(dash == null ? null
                : new DashPathEffect(new float[]{dash[0] * density, dash[1] * density}, dash[2] * density));
    }

    // ---- touch: drag to pan, tap to select

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasData()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                prepare();
                downX = event.getX();
                downLowX = lowX;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    lowestVisibleX = downLowX - dx * visibleRange / viewPortHandler.getContentRect().width();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                    select(event.getX());
                }
                // A drag stops panning as soon as the finger lifts and never coasts on, unlike
                // MPAndroidChart, which by default keeps the view moving with deceleration after a
                // fling.
                dragging = false;
                return true;
            default:
                dragging = false;
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Selects the entry nearest to the tapped x (a second tap on it clears the selection). */
    private void select(float touchX) {
        Entry nearest = null;
        int nearestSet = -1;
        float nearestDistance = Float.MAX_VALUE;
        List<?> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            DataSet<?> set = (DataSet<?>) sets.get(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (Entry e : set.getEntries()) {
                float distance = Math.abs(xToPixel(e.getX()) - touchX);
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearest = e;
                    nearestSet = i;
                }
            }
        }
        float reach = Math.max(24 * density, viewPortHandler.getContentRect().width() / visibleRange / 2);
        if (nearest == null || nearestDistance > reach || nearest == highlightedEntry) {
            highlight = null;
            highlightedEntry = null;
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
        } else {
            highlight = new Highlight(nearestSet);
            highlightedEntry = nearest;
            if (marker != null) {
                marker.refreshContent(nearest, highlight);
            }
            if (selectionListener != null) {
                selectionListener.onValueSelected(nearest, highlight);
            }
        }
        invalidate();
    }
}
