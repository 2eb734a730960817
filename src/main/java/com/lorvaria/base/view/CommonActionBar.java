/*
 * A top bar built in code: a back ImageView, then a title TextView, laid out horizontally and
 * centred vertically. The title comes from the android:text attribute in the layout, and tapping
 * back calls the activity's back handling.
 */
package com.lorvaria.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 页面顶部栏：返回键和标题（布局里的 android:text）
 */
public class CommonActionBar extends LinearLayout {

    private final ImageView backImage;
    private final TextView titleTextView;

    public CommonActionBar(Context context) {
        this(context, null);
    }

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        backImage = new ImageView(context);
        backImage.setImageResource(android.R.drawable.ic_media_rew);
        backImage.setContentDescription("back");
        addView(backImage);
        titleTextView = new TextView(context);
        titleTextView.setTextSize(18);
        addView(titleTextView);
        // Reads only android:text from the layout attributes. The array must be recycled
        // afterwards, which the next lines do.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleTextView.setText(a.getText(0));
        a.recycle();
        backImage.setOnClickListener(v -> {
            // Back works only when the context is the Activity itself; a wrapped context skips the
            // call.
            if (getContext() instanceof android.app.Activity) {
                ((android.app.Activity) getContext()).onBackPressed();
            }
        });
    }

    public ImageView getBackImage() {
        return backImage;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public void setTitle(CharSequence title) {
        titleTextView.setText(title);
    }
}
