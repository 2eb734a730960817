/*
 * An ImageView clipped to a rounded rectangle with 8 dp corners. The radius is converted to pixels
 * once at construction, giving 16 px at density 2. The outline provider reads the view's current
 * size each time the outline is needed, so the rounding follows resizes.
 */
package com.obraren.sceneadsdk.adcore.ad.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/** An image with rounded corners (an ad's app icon). */
public class RoundImageView extends ImageView {

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final float radius = 8 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without clipping, the outline would shape only the shadow and the image would keep
        // square corners.
        setClipToOutline(true);
    }
}
