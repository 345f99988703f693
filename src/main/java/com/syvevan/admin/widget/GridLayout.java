/*
 * Lays children out in two columns of equal width, with every row as tall as the tallest child.
 * onMeasure measures each child at exactly half the padded width and lets it choose its own
 * height, then sizes the view for rows() rows. onLayout finds the tallest child again and places
 * child i at column i % 2, row i / 2.
 */
package com.syvevan.admin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out two to a row, in equal columns, over the number of rows set (more if
 * the children need them).
 */
public class GridLayout extends ViewGroup {

    private static final int COLUMNS = 2;

    private int numRows;

    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumRows(int numRows) {
        this.numRows = numRows;
        requestLayout();
    }

    private int rows() {
        // Ceiling division of the child count by the column count: 5 children give (5 + 1) / 2 = 3
        // rows, so an odd last child still gets a row. A larger numRows only adds empty rows
        // below.
        return Math.max(numRows, (getChildCount() + COLUMNS - 1) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / COLUMNS;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, cellWidth), MeasureSpec.EXACTLY);
        // UNSPECIFIED lets each child report its natural height, which the loop turns into the
        // shared row height.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight * rows();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l - getPaddingLeft() - getPaddingRight()) / COLUMNS;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            rowHeight = Math.max(rowHeight, getChildAt(i).getMeasuredHeight());
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % COLUMNS) * cellWidth;
            int top = getPaddingTop() + (i / COLUMNS) * rowHeight;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
