/*
 * Draws a rounded-rectangle progress bar with optional left, right and center labels; the filled
 * and unfilled parts come from one hard-edged horizontal gradient. onDraw paints the background
 * first, then drawTexts resets the single shared text paint and draws the left, right and center
 * labels in that order. The size and color each label sets stay on that paint for the labels after
 * it. Each setter stores its value and calls invalidate, and the next onDraw reads the fields
 * afresh.
 */
package com.lorvaria.cleaner.module.home.virus.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import unnamed.DimenUtils;
import unnamed.StringDecoder;

public class RoundRectProgressView extends View {

    /**
     * Fill color for the part of the bar left of the progress edge; backColor fills the rest.
     */
    private int frontColor;
    private int backColor;
    /**
     * Center-label color where the label lies right of the progress edge; backTextColor is used
     * where the label lies over the filled part, as drawCenterText shows.
     */
    private int frontTextColor;
    private int backTextColor;
    private float cornerRadius;
    /**
     * Fixed x where the left label starts; rightTextMargin is the gap between the right label's
     * end and the view's right edge.
     */
    private float leftTextX;
    private float rightTextMargin;
    private Typeface typeface;

    private float textSize;


    /**
     * Read as a fraction of the measured width: 0.25 on a 400px view puts the progress edge at
     * x=100.
     */
    private float progress;
    private String leftText;
    private String centerText;
    private String rightText;

    private Paint backPaint;
    private LinearGradient backShader;
    private Paint textPaint;
    private LinearGradient textShader;

    public RoundRectProgressView(Context context) {
        this(context, null);
    }

    public RoundRectProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }


    /**
     * 画背景,分为进度条的渐变和背景的渐变
     */
    private void drawBackground(Canvas canvas) {
        // Reset first so a shader or color left from the previous frame does not carry into this
        // one.
        resetBackPaint();

        if (progress > 0) {
            // Two stops 0.001 apart give an almost instant switch from frontColor to backColor at
            // x = progress × width, and CLAMP extends each color to its side. With progress 0.25
            // on 400px, x below 100 is frontColor and x beyond about 100.4 is backColor.
            backShader = new LinearGradient(0, 0, getMeasuredWidth(), 0,
                    new int[]{frontColor, backColor}, new float[]{progress, progress + 0.001f}, Shader.TileMode.CLAMP);
        } else {
            // At zero or negative progress no gradient is built and the whole rectangle is plain
            // backColor.
            backShader = null;
            backPaint.setColor(backColor);
        }

        backPaint.setShader(backShader);

        canvas.drawRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), cornerRadius, cornerRadius, backPaint);
    }

    /**
     * 画中间的text,text的渐变颜色要跟随进度条
     */
    private void drawCenterText(Canvas canvas) {
        if (TextUtils.isEmpty(this.centerText)) return;
        float textWidth = textPaint.measureText(this.centerText);

        float startX = (getMeasuredWidth() - textWidth) / 2;
        // Centers the baseline vertically; ascent is negative, so height 40, ascent -14 and
        // descent 4 give 20 - (-10)/2 = 25.
        float y = canvas.getHeight() / 2 - (textPaint.descent() + textPaint.ascent()) / 2;

        float progressX = progress * getMeasuredWidth();


        if (progressX <= startX) {
            textShader = null;
            textPaint.setColor(frontTextColor);
        } else if (progressX >= startX + textWidth) {
            textShader = null;
            textPaint.setColor(backTextColor);
        } else {
            // Fraction of the label already covered. Width 400 and a 100px label give startX 150;
            // progress 0.5 gives progressX 200 and prog 0.5, so the left half is drawn in
            // backTextColor and the right half in frontTextColor.
            float prog = (progressX - startX) / textWidth;
            textShader = new LinearGradient(startX, 0, startX + textWidth, 0,
                    new int[]{backTextColor, frontTextColor}, new float[]{prog, prog + 0.001f}, Shader.TileMode.CLAMP);
        }
        textPaint.setShader(textShader);

        canvas.drawText(centerText, startX, y, textPaint);
    }

    /**
     * 画左边text
     */
    private void drawLeftText(Canvas canvas) {
        if (TextUtils.isEmpty(this.leftText)) return;
        float startX = leftTextX;

        float y = canvas.getHeight() / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        int mMeasureWidth = getMeasuredWidth();
        textPaint.measureText(this.leftText);
        // Sets 14sp on the shared paint after the baseline was computed from the size the paint
        // held before.
        float textSize = DimenUtils.sp2px(14);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.parseColor(StringDecoder.decode("")));
        canvas.drawText(this.leftText, startX, y, textPaint);
    }

    /**
     * 画右边text
     */
    private void drawRightText(Canvas canvas) {
        if (TextUtils.isEmpty(this.rightText)) return;
        float textWidth = textPaint.measureText(this.rightText);

        float startX = getMeasuredWidth() - rightTextMargin - textWidth;

        float y = canvas.getHeight() / 2 - (textPaint.descent() + textPaint.ascent()) / 2;

        int mMeasureWidth = getMeasuredWidth();
        float textSize = DimenUtils.sp2px(13);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.parseColor(StringDecoder.decode("")));
        canvas.drawText(this.rightText, startX, y, textPaint);
    }

    /**
     * 画文本
     */
    private void drawTexts(Canvas canvas) {
        resetTextPaint();
        drawLeftText(canvas);
        drawRightText(canvas);
        // Drawn last, so the center label is measured and drawn with the size last set by the
        // right or left label when those are present.
        drawCenterText(canvas);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        DimenUtils.getScreenWidth(getContext());

        // Defaults are set in code: 5dp corners, 15dp label insets and 15sp text.
        cornerRadius = DimenUtils.dp2px(5);
        frontColor = Color.parseColor(StringDecoder.decode(""));
        backColor = Color.parseColor(StringDecoder.decode(""));
        frontTextColor = Color.parseColor(StringDecoder.decode(""));
        backTextColor = Color.parseColor(StringDecoder.decode(""));
        leftTextX = DimenUtils.dp2px(15);
        rightTextMargin = DimenUtils.dp2px(15);
        textSize = DimenUtils.sp2px(15);
        typeface = Typeface.DEFAULT;


        backPaint = new Paint();
        textPaint = new Paint();

    }

    private void resetBackPaint() {
        backPaint.reset();
        backPaint.setAntiAlias(true);
        backPaint.setDither(true);
        backPaint.setStyle(Paint.Style.FILL);
    }

    private void resetTextPaint() {
        textPaint.reset();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setStyle(Paint.Style.FILL);

        // reset() clears size and typeface too, so both are restored from the fields on each
        // frame.
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(typeface);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawTexts(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void setBackColor(int backColor) {
        this.backColor = backColor;
        invalidate();
    }

    public void setBackTextColor(int backTextColor) {
        this.backTextColor = backTextColor;
        invalidate();
    }

    public void setCenterText(String centerText) {
        this.centerText = centerText;
        invalidate();
    }

    public void setCornorRadius(float cornorRadius) {
        this.cornerRadius = cornorRadius;
        invalidate();
    }

    public void setFrontColor(int frontColor) {
        this.frontColor = frontColor;
        invalidate();
    }

    public void setFrontTextColor(int frontTextColor) {
        this.frontTextColor = frontTextColor;
        invalidate();
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }
}
