/*
 * A ConstraintLayout whose background is a two-colour, top-to-bottom GradientDrawable. At
 * construction, initColor reads the colours from the view's styleable attributes, falling back to
 * defaults. It stores them in startColor, endColor and the shared colors array, and builds the
 * drawable that init installs. setStartColor and setEndColor write into that same array and
 * replace the drawable. Six static palette colours are parsed once at class load, and the getters
 * hand them out as fresh three-element arrays in forward or reversed order.
 */
package com.lorvaria.cleaner.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvaria.cleaner.R;

import unnamed.StringDecoder;

public class GradientDrawableConstraintLayout extends ConstraintLayout {

    private int startColor;
    private int endColor;

    /**
     * Evaluated once, at class initialisation, and shared by every instance.
     */
    public static final int darkColor1 = Color.parseColor(StringDecoder.decode(""));

    public static final int darkColor2 = Color.parseColor(StringDecoder.decode(""));

    public static final int darkColor3 = Color.parseColor(StringDecoder.decode(""));

    public static final int lightColor1 = Color.parseColor(StringDecoder.decode(""));

    public static final int lightColor2 = Color.parseColor(StringDecoder.decode(""));

    public static final int lightColor3 = Color.parseColor(StringDecoder.decode(""));

    private GradientDrawable gradientDrawable;
    private int[] colors;

    public GradientDrawableConstraintLayout(@NonNull Context context) {
        super(context, null);
        init(context, null);
    }

    public GradientDrawableConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GradientDrawableConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public GradientDrawableConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The order matters: initColor creates gradientDrawable, and before it runs the field is still
     * null.
     */
    private void init(Context context, AttributeSet attrs) {
        initColor(context, attrs);
        setBackground(gradientDrawable);
    }

    private void initColor(Context context, AttributeSet attrs) {
        // Index 0 of the styleable feeds endColor and index 1 feeds startColor. The indexes follow
        // attribute order in R.styleable.GradientDrawableConstraintLayout, so reordering those
        // attributes swaps the two colours.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientDrawableConstraintLayout);
        // If no array is returned, both colours stay 0, a fully transparent colour.
        if (typedArray != null) {
            endColor = typedArray.getColor(0, Color.parseColor(StringDecoder.decode("")));
            startColor = typedArray.getColor(1, Color.parseColor(StringDecoder.decode("")));
            typedArray.recycle();
        }
        // startColor comes first, so with TOP_BOTTOM it is drawn at the top and endColor at the
        // bottom.
        colors = new int[]{startColor, endColor};
        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
    }


    /**
     * The parameter order is (end, start), the reverse of the array's order. The method writes
     * into the colors array created by initColor, which every constructor runs first.
     */
    private void setBackground(int endColor, int startColor) {
        colors[0] = startColor;
        colors[1] = endColor;
        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        setBackground(gradientDrawable);
    }

    public int getEndColor() {
        return endColor;
    }

    public int getStartColor() {
        return startColor;
    }

    /**
     * Returns dark colours 3, 2, 1, while getBootDarkColor and getJunkCleanDarkColor return 1, 2,
     * 3. The light getters follow the same split, and each call builds a new array.
     */
    public int[] getDarkColor() {
        return new int[]{darkColor3, darkColor2, darkColor1};
    }

    public int[] getBootDarkColor() {
        return new int[]{darkColor1, darkColor2, darkColor3};
    }

    public int[] getLightColor() {
        return new int[]{lightColor3, lightColor2, lightColor1};
    }

    public int[] getBootLightColor() {
        return new int[]{lightColor1, lightColor2, lightColor3};
    }

    public int[] getJunkCleanDarkColor() {
        return new int[]{darkColor1, darkColor2, darkColor3};
    }

    public int[] getJunkCleanLightColor() {
        return new int[]{lightColor1, lightColor2, lightColor3};
    }

    /**
     * Rebuilds the gradient with the new end colour and the stored start colour; setStartColor
     * mirrors this.
     */
    public void setEndColor(int endColor) {
        this.endColor = endColor;
        setBackground(endColor, startColor);
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        setBackground(endColor, startColor);
    }
}
