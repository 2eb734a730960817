/*
 * Draws a white 90-degree arc that turns one full circle every 1200 ms while the view is attached.
 * onAttachedToWindow starts an endless linear animator that sets the start angle and redraws;
 * onDetachedFromWindow cancels it.
 */
package com.lorvaria.cleaner.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 扫描中的转圈
 */
public class CleanerScaningView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float angle;
    private ValueAnimator animator;

    public CleanerScaningView(Context context) {
        this(context, null);
    }

    public CleanerScaningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8f);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator is made on each attach, so a view that is detached and attached again
        // spins again.
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        // The oval is inset by the 8 px stroke width, so the stroke, which is centred on the
        // oval's outline, stays inside the view.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Passing false for useCenter draws an open arc rather than a pie wedge.
        canvas.drawArc(bounds, angle, 90f, false, paint);
    }
}
