/*
 * A floating debug entry view that inflates a label, opens a DebugMenu on tap and calls
 * DebugLauncher on long press, and lets the user drag it up and down by rewriting its top margin.
 * dispatchTouchEvent sets the shared dragging flag before the label's listeners receive the event,
 * and both listeners skip their action while the flag is set, so a drag does not also open
 * anything. The parent must be a ConstraintLayout, because the layout params are cast to
 * ConstraintLayout.LayoutParams on every down and move.
 */
package com.lorvaria.cleaner.debug;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.lorvaria.cleaner.R;

import unnamed.DebugLauncher;
import unnamed.DebugMenu;
import unnamed.DebugUtils;

public class DebugItem extends FrameLayout {
    
    /**
     * Cleared on each ACTION_DOWN and set once a move strays more than 50 px from the down point;
     * read by both listeners on the label.
     */
    public boolean dragging = false;
    
    public DebugItem(@NonNull Context context) {
        this(context, null);
    }
    
    public DebugItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public DebugItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        inflate(getContext(), R.layout.debug_item, this);
        TextView testMode = findViewById(R.id.test_mode_switch);

        // Visibility is forced on only when DebugUtils.isDebug() is true; otherwise the view keeps
        // the visibility it already has.
        if (DebugUtils.isDebug()) {
            setVisibility(VISIBLE);
        }
        testMode.animate().alpha(0.5f);
        testMode.setVisibility(VISIBLE);
        testMode.setText(DebugMenu.getTitle());

        testMode.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!dragging) {
                    DebugLauncher.launch(ActivityUtils.getActivityByContext(getContext()));
                }

                // Returning false does not consume the long press, so the framework can still
                // deliver the click on release.
                return false;
            }
        });

        testMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!dragging) {
                    new DebugMenu(ActivityUtils.getActivityByContext(getContext())).show();
                }
            }
        });
    }

    /**
     * Raw Y and top margin captured at ACTION_DOWN; for example, down at 400 with margin 100 and a
     * move to 460 sets the margin to 160 and marks a drag, since 60 > 50.
     */
    public float downY;
    public float downMargin;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw screen coordinates are used because the view itself moves while dragged, which would
        // shift view-relative Y under the finger.
        float y = ev.getRawY();
        // Drag the view vertically; moving more than 50px suppresses the click handlers
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downY = y;
                downMargin = ((ConstraintLayout.LayoutParams) getLayoutParams()).topMargin;
                break;
            case MotionEvent.ACTION_MOVE:

                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getLayoutParams();
                params.topMargin = (int) (downMargin + y - downY);
                requestLayout();
                if (Math.abs(y - downY) > 50) {
                    dragging = true;
                }

                break;

        }

        // Every event is still passed on, so the label receives it and its listeners decide using
        // the flag set above.
        return super.dispatchTouchEvent(ev);
    }
}
