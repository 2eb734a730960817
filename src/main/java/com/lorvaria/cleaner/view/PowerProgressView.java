/*
 * Draws a round gauge whose fill level follows a progress fraction, using two animated wave layers
 * and a centred percentage label. onDraw paints the waves first and then the text. setProgress
 * stores the fraction, builds the label, picks the wave gradient and text colours for its band and
 * starts the animator. The animator keeps shifting waveOffset and invalidating the view, so the
 * waves scroll. setPoint and setProgress only change colour fields, which the paint setup reads
 * again on the next draw.
 */
package com.lorvaria.cleaner.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.utils.PxUtils;

import unnamed.StringDecoder;

/**
 * Circular progress view filled with two animated waves and a percentage text.
 */
public class PowerProgressView extends View {

    private static final String TAG = PowerProgressView.class.getSimpleName();

    private Paint circlePaint;

    private Paint wavePaint;

    private Paint textPaint;

    private int waveCount;

    /**
     * Horizontal shift shared by both wave paths, driven by the animator from 0 up to 2 *
     * waveWidth.
     */
    private float waveOffset;

    /**
     * Control-point amplitude at zero progress; drawWave scales it by (1 - progress).
     */
    private int waveHeight;

    private int waveWidth;

    private Path wavePath;

    private Path clipPath;

    /**
     * Fill fraction where 1 fills the circle; drawWave draws nothing for values at or below 0.
     */
    private float progress;

    private String progressText;

    private ValueAnimator animator;

    private int baseColor;

    private Typeface typeface;

    private float textSize;

    private int textColor;

    private Bitmap buffer;

    private Canvas bufferCanvas;

    private LinearGradient gradient;

    private int gradientStartColor;

    private int gradientEndColor;

    private int spare1;

    private int spare2;

    public PowerProgressView(Context context) {
        this(context, null);
    }

    public PowerProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain here, so init runs once for every instance.
     */
    public PowerProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void drawCircleBackground(Canvas canvas) {
        setupCirclePaint();

        float width = getWidth();
        float height = getHeight();
        float radius = width / 2f;
        canvas.drawCircle(radius, height / 2f, radius, circlePaint);

    }

    private void drawWave(Canvas canvas) {
        if (progress <= 0) {
            return;
        }
        setupWavePaint();

        float width = getWidth();
        float height = getHeight();

        float radius = width / 2f;

        // The wave's resting line is measured from the top, e.g. height 200 and progress 0.25 give
        // offsetY 150.
        float offsetY = height * (1 - progress);

        clipPath.reset();
        clipPath.addCircle(radius, height / 2f, radius, Path.Direction.CW);
        clipPath.close();

        wavePath.reset();

        // The path starts two wave widths left of the view. As waveOffset moves through
        // 0..2*waveWidth, which is exactly one wavelength, the left edge stays covered and the
        // wrap back to 0 is seamless.
        wavePath.moveTo(-waveWidth * 2 + waveOffset, offsetY);
        // The swell flattens as the level rises; at progress 1, dy is 0 and the surface is a
        // straight line.
        float dy = waveHeight * (1 - progress);

        // Each loop pass adds 2 * waveWidth of path. For example, width 360 and waveWidth 120 give
        // ceil(1.5) + 1 = 3 passes, 720px starting at -240 + offset, which reaches past the right
        // edge.
        waveCount = (int) Math.ceil(width / waveWidth / 2f) + 1;

        for (int i = 0; i < waveCount; i++) {
            // waveWidth / 2 is integer division, so it places the control point at the
            // half-wavelength.
            wavePath.rQuadTo(waveWidth / 2, dy, waveWidth, 0);
            wavePath.rQuadTo(waveWidth / 2, -dy, waveWidth, 0);
        }

        // These lines drop to the bottom corners, so the closed shape is the whole region under
        // the wave surface.
        wavePath.lineTo(width, height);
        wavePath.lineTo(0, height);
        wavePath.close();

        // After the op, clipPath holds only the part of the wave region inside the circle.
        clipPath.op(wavePath, Path.Op.INTERSECT);

        // Integer arithmetic gives 170, so this first layer is drawn more opaque than the second.
        wavePaint.setAlpha(255 * 2 / 3);

        canvas.drawPath(clipPath, wavePaint);

        // The circle must be rebuilt because the op above replaced clipPath with the intersection.
        clipPath.reset();
        clipPath.addCircle(radius, height / 2f, radius, Path.Direction.CW);
        clipPath.close();

        wavePath.reset();
        wavePath.moveTo(-waveWidth * 2 + waveOffset, offsetY);
        // The second layer swaps the signs of dy, putting it half a phase against the first, and
        // is drawn at alpha 96 on top.
        for (int i = 0; i < waveCount; i++) {
            wavePath.rQuadTo(waveWidth / 2, -dy, waveWidth, 0);
            wavePath.rQuadTo(waveWidth / 2, dy, waveWidth, 0);
        }

        wavePath.lineTo(width, height);
        wavePath.lineTo(0, height);
        wavePath.close();

        clipPath.op(wavePath, Path.Op.INTERSECT);

        wavePaint.setAlpha(96);

        canvas.drawPath(clipPath, wavePaint);
    }

    /**
     * The text is centred horizontally by its measured width. The baseline is the canvas middle
     * minus half of (descent + ascent), which centres the glyph box vertically; canvas.getHeight()
     * / 2 is integer division.
     */
    private void drawText(Canvas canvas) {
        if (TextUtils.isEmpty(progressText)) {
            return;
        }
        setupTextPaint();

        float tw = textPaint.measureText(progressText);

        float textOffsetX = (getMeasuredWidth() - tw) / 2f;

        float baseline = canvas.getHeight() / 2 - (textPaint.descent() + textPaint.ascent()) / 2;

        canvas.drawText(progressText, textOffsetX, baseline, textPaint);

    }

    /**
     * Creates the paints and paths reused on every draw, parses the start colours and converts the
     * dp sizes to pixels once.
     */
    private void init(Context context) {
        circlePaint = new Paint();
        wavePaint = new Paint();
        textPaint = new Paint();

        wavePath = new Path();
        clipPath = new Path();

        baseColor = Color.parseColor(StringDecoder.decode(""));

        gradientStartColor = Color.parseColor(StringDecoder.decode(""));

        gradientEndColor = Color.parseColor(StringDecoder.decode(""));

        textColor = Color.parseColor(StringDecoder.decode(""));

        typeface  = Typeface.DEFAULT_BOLD;

        textSize = PxUtils.dip2px(22f);

        waveHeight = PxUtils.dip2px(30f);
        waveWidth = PxUtils.dip2px(60f);

    }

    private void setupCirclePaint() {
        circlePaint.reset();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);

        circlePaint.setStyle(Paint.Style.FILL);

        circlePaint.setColor(Color.parseColor(StringDecoder.decode("")));
    }

    /**
     * A new gradient spanning the measured width is built on each draw, so colour fields changed
     * by setPoint or setProgress show up on the next frame.
     */
    private void setupWavePaint() {
        wavePaint.reset();
        wavePaint.setAntiAlias(true);
        wavePaint.setDither(true);

        wavePaint.setStyle(Paint.Style.FILL);

        gradient = new LinearGradient(0, 0, getMeasuredWidth(),0, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);

        wavePaint.setShader(gradient);

    }

    private void setupTextPaint() {
        textPaint.reset();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);

        textPaint.setStyle(Paint.Style.FILL);

        textPaint.setTypeface(typeface);

        textPaint.setColor(textColor);

        textPaint.setTextSize(textSize);
    }

    /**
     * postInvalidate schedules a redraw that picks up the new offset.
     */
    private void updateOffset(ValueAnimator animator) {
        waveOffset = (float) animator.getAnimatedValue();
        postInvalidate();
    }

    /**
     * The animator is created only once, so it keeps the waveWidth value from the first call. It
     * moves one wavelength every 1500 ms and repeats forever; later calls only call start again.
     */
    private void startAnimation() {
        if (animator == null) {

            animator = ValueAnimator.ofFloat(0, waveWidth * 2)
                    .setDuration(1500);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(animation -> updateOffset(animation));
        }

        animator.start();
    }

    /**
     * The animation resumes only if setProgress already created the animator.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animator != null) {
            animator.start();
        }
    }

    /**
     * Cancelling stops the update callbacks, so a detached view is not redrawn every frame.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The waves are drawn before the text so the label sits on top of them.
        drawWave(canvas);

        drawText(canvas);

    }

    /**
     * Values of 60 or more take the first pair of gradient colours. No redraw is requested here;
     * the next draw uses the new colours.
     */
    public void setPoint(int point) {
        if (point >= 60) {
            gradientStartColor = Color.parseColor(StringDecoder.decode(""));
            gradientEndColor = Color.parseColor(StringDecoder.decode( ""));
        } else {
            gradientStartColor = Color.parseColor(StringDecoder.decode(""));
            gradientEndColor = Color.parseColor(StringDecoder.decode(""));
        }

    }

    public void setProgress(float progress) {
        // An unchanged value returns early, so repeated calls do not rebuild the label or call
        // startAnimation.
        if (this.progress == progress) {
            return;
        }

        this.progress = progress;

        // The cast truncates, e.g. 0.456 becomes 45.
        progressText = ((int)(progress * 100)) + StringDecoder.decode("");

        // There are three bands: above 0.6, 0.2 to 0.6 inclusive, and anything below 0.2
        // (including negative values).
        if (progress > 0.6) {
            baseColor = Color.parseColor(StringDecoder.decode(""));

            gradientStartColor = Color.parseColor(StringDecoder.decode(""));

            gradientEndColor = Color.parseColor(StringDecoder.decode(""));

            textColor = Color.parseColor(StringDecoder.decode(""));
        } else if (progress <= 0.6 && progress >= 0.2) {
            baseColor = Color.parseColor(StringDecoder.decode(""));

            gradientStartColor = Color.parseColor(StringDecoder.decode(""));

            gradientEndColor = Color.parseColor(StringDecoder.decode(""));

            textColor = Color.parseColor(StringDecoder.decode(""));
        } else {
            baseColor = Color.parseColor(StringDecoder.decode(""));

            gradientStartColor = Color.parseColor(StringDecoder.decode(""));

            gradientEndColor = Color.parseColor(StringDecoder.decode(""));

            textColor = Color.parseColor(StringDecoder.decode(""));
        }

        // This runs even when progress is at or below 0; the animator ticks but drawWave returns
        // early.
        startAnimation();

    }
}
