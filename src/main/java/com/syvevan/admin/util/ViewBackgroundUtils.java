package com.syvevan.admin.util;

import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Swaps a view's background without losing its padding (a new background otherwise replaces the
 * padding with its own).
 */
public class ViewBackgroundUtils {

    public static void setBackground(View view, int drawableRes) {
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        view.setBackground(ContextCompat.getDrawable(view.getContext(), drawableRes));
        view.setPadding(left, top, right, bottom);
    }
}
