/*
 * Holds only the TouchHandler contract, through which a screen decides, touch by touch, whether
 * its content takes the event.
 */
package com.lorvaria.cleaner.view;

import android.view.MotionEvent;

/**
 * A layout whose header sticks while its content scrolls; the screen inside tells it when to leave
 * a touch to the content.
 */
public class StickyLayout {

    public interface TouchHandler {
        /** True when the content should get the touch instead of the layout. */
        boolean giveUpTouchEvent(MotionEvent event);
    }
}
