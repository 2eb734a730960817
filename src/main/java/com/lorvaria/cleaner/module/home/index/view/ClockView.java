/*
 * Draws a 270-degree gauge for values on a 0–100 scale. It has a three-colour outer arc, a white
 * sweep-gradient progress arc and 101 tick marks. Colours, sizes, title and animation length come
 * from the ClockView styleable attributes, falling back to the defaults below. onMeasure sets
 * radius and both arc rectangles, which onDraw needs. setCompleteDegree animates degree, and each
 * frame turns it into an angle of degree × 2.7. The drawing steps share one canvas with no save
 * and restore, so drawTicks relies on the origin that drawArcs moved to the centre.
 */
package com.lorvaria.cleaner.module.home.index.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

import com.lorvaria.cleaner.R;

import unnamed.StringDecoder;
import unnamed.DensityUtils;

public class ClockView extends View {

    private static final int DEFAULT_ANIM_DURATION_MS = 2000;
    private static final int DEFAULT_STROKE_DP = 8;
    private static final int DEFAULT_SCALE_TEXT_SP = 11;
    private static final int DEFAULT_RADIUS_DP = 128;
    private static final int DEFAULT_TITLE_TEXT_DP = 16;
    private static final int DEFAULT_VALUE_TEXT_DP = 28;

    /**
     * Colour of the top band, values above 80, unless the attribute overrides it.
     */
    private static final int DEFAULT_RED_COLOR = 0xffff0000;
    private static final int DEFAULT_MID_COLOR = Color.parseColor(StringDecoder.decode(""));
    private static final int DEFAULT_LOW_COLOR = Color.parseColor(StringDecoder.decode(""));

    private static final int DEFAULT_BLACK_COLOR = 0xff000000;

    private String title;

    private int titleTextSize;

    private int titleColor;

    /**
     * Radius of the arc's centre line, half a stroke inside radius so the stroke stays within the
     * view.
     */
    private int arcRadius;

    private RectF outerRect;

    private RectF innerRect;

    /**
     * Outer radius in pixels. It starts from the attribute, but onMeasure replaces it with half
     * the smaller content dimension.
     */
    private int radius;

    private int strokeWidth;

    private Paint arcPaint;

    private Paint progressPaint;

    private Paint tickPaint;

    private Paint textPaint;

    private int highColor;

    private int midColor;

    private int lowColor;

    private int scaleTextSize;

    private Path pointerPath;

    /**
     * How far the coloured arc is inset from arcRadius; the progress arc uses only a quarter of
     * this inset.
     */
    private int rectPadding = DensityUtils.dp(9);

    private int animDuration;

    /**
     * Current value on the 0–100 scale; setCompleteDegree animates it and rounds it to two
     * decimals.
     */
    private float degree;

    private int valueTextSize;

    /**
     * Metrics of tickPaint, used to centre scale numbers vertically on their tick.
     */
    private Paint.FontMetrics fontMetrics;

    public ClockView(Context context) {
        this(context, null);
    }

    /**
     * 圆的一圈是 360 °
     * AccelerateDecelerateInterpolator 时间是一个百分比的比例
     */
    public void setCompleteDegree(Integer completeDegree) {

        // Each call starts a new animator from 0, so the gauge always sweeps up from empty; for
        // example, 50 ends at a 135-degree progress arc.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, completeDegree);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Rounds to two decimals: 33.3367 × 100 rounds to 3334, which gives 33.34.
                degree = Math.round((float) animation.getAnimatedValue() * 100) / 100f;
                invalidate();
            }
        });
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(animDuration);
        valueAnimator.start();
    }

    public ClockView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaints();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // The numeric indices are positions in the ClockView styleable array, so they must follow
        // that array's attribute order.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClockView);
        lowColor = a.getColor(2, DEFAULT_LOW_COLOR);
        midColor = a.getColor(3, DEFAULT_MID_COLOR);
        highColor = a.getColor(1, DEFAULT_RED_COLOR);
        scaleTextSize = (int) a.getDimension(6, spToPx(DEFAULT_SCALE_TEXT_SP));
        strokeWidth = (int) a.getDimension(5, dpToPx(DEFAULT_STROKE_DP));
        radius = (int) a.getDimension(4, dpToPx(DEFAULT_RADIUS_DP));
        title = a.getString(9);
        titleTextSize = (int) a.getDimension(10, dpToPx(DEFAULT_TITLE_TEXT_DP));
        titleColor = a.getColor(8, DEFAULT_BLACK_COLOR);
        valueTextSize = (int) a.getDimension(7, dpToPx(DEFAULT_VALUE_TEXT_DP));
        animDuration = a.getInt(0, DEFAULT_ANIM_DURATION_MS);
    }

    private void initPaints() {
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        // Twice the stroke width of the coloured arcs, with round ends.
        progressPaint.setStrokeWidth(strokeWidth * 2);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor(StringDecoder.decode("")));


        // Seven colour stops around the sweep: opaque white at both ends, nearly transparent from
        // 0.125 to 0.38, then fading back in between 0.5 and 0.6.
        int[] colors = new int[]{0xffffffff, 0xffffffff, 0x20ffffff, 0x20ffffff, 0x70ffffff, 0xffffffff, 0xffffffff};
        float[] positions = new float[]{0, 0.125f, 0.375f, 0.38f, 0.5f, 0.6f, 1};
        SweepGradient gradient = new SweepGradient(getWidth() / 2, getHeight() / 2, colors, positions);
        progressPaint.setShader(gradient);

        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setTextSize(scaleTextSize);
        tickPaint.setTextAlign(Paint.Align.CENTER);

        // Read after the text size is set, because the metrics depend on it.
        fontMetrics = tickPaint.getFontMetrics();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);

        pointerPath = new Path();
    }

    public int dpToPx(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public int spToPx(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawArcs(canvas);
        drawTicks(canvas);


    }

    private void drawArcs(Canvas canvas) {
        // Moves the origin to the gauge centre. Every later draw in this frame, including
        // drawTicks, is relative to this point.
        canvas.translate(getPaddingLeft() + radius, getPaddingTop()+radius);
        arcPaint.setColor(lowColor);
        // Angles run clockwise from three o'clock, so 135 is bottom-left. Bands of 54, 162 and 54
        // degrees make 270 in total, matching values 0–20, 20–80 and 80–100 at 2.7 degrees per
        // unit.
        canvas.drawArc(outerRect, 135, 54, false, arcPaint);
        arcPaint.setColor(midColor);
        canvas.drawArc(outerRect, 189, 162, false, arcPaint);
        arcPaint.setColor(highColor);
        canvas.drawArc(outerRect, 351, 54, false, arcPaint);

        // Sweep for the current value, truncated to whole degrees; degree 100 gives 270, a full
        // gauge.
        int progressAngle = (int) (degree*2.7);
        canvas.drawArc(innerRect, 135, progressAngle, false, progressPaint);

    }

    private void drawPointer(Canvas canvas) {
        // Absolute pointer angle; for example, degree 50 gives 135 + 135 = 270, which points
        // straight up.
        int progressAngle = (int) (degree*2.7+135);
        canvas.rotate(progressAngle);
        // The tip sits just inside the arc, the two side points sit 5 dp off the axis, and a short
        // tail reaches 12 px behind the centre.
        pointerPath.moveTo(radius - strokeWidth - dpToPx(12), 0);
        pointerPath.lineTo(0, -dpToPx(5));
        pointerPath.lineTo(-12, 0);
        pointerPath.lineTo(0, dpToPx(5));
        pointerPath.close();
        canvas.drawPath(pointerPath, textPaint);
    }

    private void drawTicks(Canvas canvas) {
        // Lines the first tick up with the arc start. 101 ticks spaced 2.7 degrees apart cover 0
        // to 270 and leave the canvas rotated 135 + 101 × 2.7 = 407.7 degrees.
        canvas.rotate(135);
        for (int i = 0; i < 101; i++) {
            // Same 20 and 80 thresholds as the arc bands, so tick colours match the arc above
            // them.
            if (i <= 20) {
                tickPaint.setColor(lowColor);
            } else if (i <= 80) {
                tickPaint.setColor(midColor);
            } else {
                tickPaint.setColor(highColor);
            }
            tickPaint.setStrokeWidth(3);
            canvas.drawLine(radius - strokeWidth - dpToPx(3) - rectPadding, 0, radius - strokeWidth - rectPadding - dpToPx(9), 0, tickPaint);
            canvas.rotate(2.7f);
        }
    }

    private void drawScaleText(Canvas canvas, int v) {
        canvas.save();
        float textWidth = tickPaint.measureText(String.valueOf(v));
        canvas.translate((int) (radius - strokeWidth - dpToPx(21) - textWidth / 2), 0);
        // When the canvas sits at value v's tick angle (135 + v × 2.7), adding 225 − v × 2.7 makes
        // the total 360, so the number reads upright.
        canvas.rotate(225f - v * 2.7f);
        float scaleTextHeight = fontMetrics.bottom - fontMetrics.top;
        // Moves the baseline so the text's vertical middle falls on the tick axis.
        int scaleTextVerticalOffset = (int) (scaleTextHeight / 2 - fontMetrics.bottom);
        canvas.drawText(String.valueOf(v), 0, scaleTextVerticalOffset, tickPaint);
        canvas.restore();
    }

    private void drawTitle(Canvas canvas) {
        textPaint.setColor(titleColor);
        textPaint.setTextSize(titleTextSize);
        // After drawTicks this brings the net rotation from 407.7 degrees to a full 360, so the
        // title is drawn level.
        canvas.rotate(-47.7f);
        canvas.drawText(title, 0, DensityUtils.dp(19), textPaint);

        // Picks the value text colour from the same 20/80 bands as the ticks.
        if (degree <= 20) {
            textPaint.setColor(lowColor);
        } else if (degree <= 80) {
            textPaint.setColor(midColor);
        } else {
            textPaint.setColor(highColor);
        }
        textPaint.setTextSize(valueTextSize);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Without an exact size, asks for the diameter plus padding, capped by any AT_MOST limit.
        // For example, radius 300 px with no padding asks for 600 px but gets 500 px under AT_MOST
        // 500.
        if (widthMode != MeasureSpec.EXACTLY) {
            int desiredWidth = getPaddingLeft() + radius * 2 + getPaddingRight();
            if (widthMode == MeasureSpec.AT_MOST) {
                widthSize = Math.min(desiredWidth, widthSize);
            } else {
                widthSize = desiredWidth;
            }
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            int desiredHeight = getPaddingTop() + radius * 2 + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                heightSize = Math.min(desiredHeight, heightSize);
            } else {
                heightSize = desiredHeight;
            }
        }

        setMeasuredDimension(widthSize, heightSize);

        // Recomputed from the final size, so the radius attribute only shapes the requested size;
        // for example, 500 by 600 px with no padding gives radius 250.
        radius = Math.min(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        arcRadius = radius - strokeWidth / 2;

        // The coloured arc is inset by rectPadding, but the progress rectangle only by a quarter
        // of it, so the progress arc lies outside the coloured one.
        outerRect = new RectF(-arcRadius + rectPadding, -arcRadius + rectPadding, arcRadius - rectPadding, arcRadius - rectPadding);

        innerRect = new RectF(-arcRadius + rectPadding /4, -arcRadius + rectPadding /4, arcRadius - rectPadding /4, arcRadius - rectPadding /4);

    }
}
