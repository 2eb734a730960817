/*
 * Draws a filled green circle with a white check mark, both scaled to the view's smaller side.
 * progress, from 0 to 1, sets how much of the check is drawn, and startCompleteAnimation runs it
 * over 400 ms with a redraw on each frame.
 */
package com.lorvaria.cleaner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 完成标志：圆圈里的对勾，{@link #startCompleteAnimation()} 时对勾逐渐画出
 */
public class CleanCompleteLogoView extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint checkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path checkPath = new Path();
    /**
     * Starting at 1 means the full check shows until an animation is run.
     */
    private float progress = 1f;

    public CleanCompleteLogoView(Context context) {
        this(context, null);
    }

    public CleanCompleteLogoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CleanCompleteLogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setColor(Color.parseColor("#43A047"));
        checkPaint.setColor(Color.WHITE);
        checkPaint.setStyle(Paint.Style.STROKE);
        checkPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void startCompleteAnimation() {
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(400);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before layout or at zero size, since the radius and stroke width both
        // derive from size.
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, size / 2f, circlePaint);
        // The stroke scales with the view: a 120 px view gets a 10 px stroke.
        checkPaint.setStrokeWidth(size / 12f);
        checkPath.reset();
        // The check runs from the left point down to the bottom corner, then up to the top right,
        // all as fractions of size around the centre.
        float x0 = cx - size * 0.22f, y0 = cy;
        float x1 = cx - size * 0.05f, y1 = cy + size * 0.17f;
        float x2 = cx + size * 0.25f, y2 = cy - size * 0.17f;
        checkPath.moveTo(x0, y0);
        // The first 40% of progress draws the short stroke and the remaining 60% the long one.
        // Progress 0.2 gives t = 0.5, half the short stroke; progress 0.7 gives the whole short
        // stroke and t = 0.5 along the long one.
        if (progress <= 0.4f) {
            float t = progress / 0.4f;
            checkPath.lineTo(x0 + (x1 - x0) * t, y0 + (y1 - y0) * t);
        } else {
            float t = (progress - 0.4f) / 0.6f;
            checkPath.lineTo(x1, y1);
            checkPath.lineTo(x1 + (x2 - x1) * t, y1 + (y2 - y1) * t);
        }
        canvas.drawPath(checkPath, checkPaint);
    }
}
