/*
 * Lays a semi-transparent cover over the whole activity by adding itself to the decor view, with
 * one lighter child, hole, placed by show. A tap on hole reports onCoverClick and a tap elsewhere
 * reports onGuideClose, each after the cover is dismissed and with the type from the last show.
 */
package com.lorvaria.cleaner.module.home.index.style3.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The new user's guide on home styles 3 and 4: a dim cover over the page with the first task card
 * left clear. A tap on the card runs it, a tap elsewhere closes the guide.
 */
public class HomeGuideView extends FrameLayout {

    public enum TYPE {
        NEW_CLEAN_ITEM
    }

    public interface OnGuideClickListener {
        void onCoverClick(TYPE type);

        void onGuideClose(TYPE type);
    }

    private OnGuideClickListener listener;
    private TYPE type = TYPE.NEW_CLEAN_ITEM;
    private final View hole;

    public HomeGuideView(Activity activity) {
        super(activity);
        setBackgroundColor(0x99000000);
        hole = new View(activity);
        hole.setBackgroundColor(0x33FFFFFF);
        addView(hole);
        hole.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCoverClick(type);
            }
        });
        // super reaches View's own click listener, because this class's setOnClickListener takes
        // an OnGuideClickListener and only stores it.
        super.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onGuideClose(type);
            }
        });
    }

    public void setOnClickListener(OnGuideClickListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return getParent() != null;
    }

    /** Shows the cover over the activity with the area (x, y, width, height) left clear. */
    public void show(Activity activity, TYPE type, int x, int y, int width, int height) {
        if (activity == null || isShowing()) {
            return;
        }
        this.type = type;
        LayoutParams params = new LayoutParams(width, height);
        // Margins are measured from the cover's top-left corner, and the cover fills the decor
        // view, so x and y are decor-view coordinates; x 24 and y 300 with a 600 by 200 size puts
        // the hole at that rectangle.
        params.leftMargin = x;
        params.topMargin = y;
        hole.setLayoutParams(params);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
