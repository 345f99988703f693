/*
 * Draws three evenly spaced rings round the centre and, while an animator exists, a filled
 * 45-degree wedge whose leading edge is at angle. startScanAnimation runs a linear animator from 0
 * to 360 every 2000 ms, repeating forever; each frame stores the angle and invalidates.
 * stopScanAnimation cancels the animator and drops it, so the next onDraw omits the wedge.
 * Detaching from the window stops it the same way.
 */
package com.syvevan.admin.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A radar: rings round the centre and, while scanning, a beam that sweeps round once every two
 * seconds.
 */
public class ScanView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint beamPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float angle;

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The ring stroke is one density-independent pixel, converted to pixels by the screen
        // density.
        float density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(density);
        ringPaint.setColor(Color.parseColor("#805798FF"));
        beamPaint.setStyle(Paint.Style.FILL);
        beamPaint.setColor(Color.parseColor("#505798FF"));
    }

    public void startScanAnimation() {
        // A running animator is kept, so repeated calls do not stack several sweeps.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopScanAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScanAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Inset by the stroke width so the outer ring stays inside the view. In a 200 by 100 view
        // with a 3-pixel stroke, radius is 47 and the rings have radii of about 15.7, 31.3 and 47.
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3, ringPaint);
        }
        if (animator != null) {
            // The wedge runs from angle - 45 to angle, so at angle 90 it covers 45 to 90 degrees,
            // measured clockwise from the positive x axis.
            canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, angle - 45, 45, true, beamPaint);
        }
    }
}
