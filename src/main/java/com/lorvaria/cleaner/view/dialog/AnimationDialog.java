/*
 * Base for dialogs that scale and fade their content in when shown, and out before closing.
 * onCreate puts the subclass layout on a window with no title and a transparent background, then
 * calls init so the subclass can find its views. onStart plays the entry animation each time the
 * dialog starts. dismiss plays the reverse animation and only then closes for real, through
 * dismissNoAnimation.
 */
package com.lorvaria.cleaner.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * 带缩放动画的弹窗：子类给出布局 {@link #getLayoutResource()}，在 {@link #init()} 里找控件
 */
public abstract class AnimationDialog extends Dialog {

    private static final long DURATION = 200;
    private boolean dismissing;

    public AnimationDialog(@NonNull Context context) {
        super(context);
    }

    public abstract int getLayoutResource();

    public abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutResource());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        View content = findViewById(android.R.id.content);
        if (content != null) {
            // Start state is 80% scale and zero alpha; over 200 ms both reach 1.
            content.setScaleX(0.8f);
            content.setScaleY(0.8f);
            content.setAlpha(0f);
            content.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(DURATION).start();
        }
    }

    @Override
    public void dismiss() {
        View content = findViewById(android.R.id.content);
        // A dialog that isn't showing, or has no content view, has nothing to animate, so it
        // closes at once.
        if (!isShowing() || content == null) {
            super.dismiss();
            return;
        }
        // A second dismiss during the exit animation is ignored; the pending end action will close
        // the dialog.
        if (dismissing) {
            return;
        }
        dismissing = true;
        content.animate().scaleX(0.8f).scaleY(0.8f).alpha(0f).setDuration(DURATION)
                .withEndAction(this::dismissNoAnimation).start();
    }

    /**
     * Clears the guard so a later show and dismiss animates again; callers can also use it to
     * close the dialog instantly.
     */
    public void dismissNoAnimation() {
        dismissing = false;
        super.dismiss();
    }
}
