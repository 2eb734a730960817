/*
 * Describes a debug page as a title plus an ordered list of rows, and shows it as a scrolling
 * dialog. A page is created through the static factory and filled by chained appendItem calls.
 * Each show call asks every item for a fresh view, stacks the views in a vertical LinearLayout
 * inside a ScrollView, and puts that in an AlertDialog, which it shows and returns.
 */
package com.obraren.debugtools.model;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.obraren.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A debug page: a title and the items shown on it, one row each.
 */
public class DebugModel {
    private final Context context;
    private final String title;
    /**
     * Rows in append order; appendItem drops nulls, and getItems returns this same live list.
     */
    private final List<DebugModelItem> items = new ArrayList<>();

    private DebugModel(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    public static DebugModel newDebugModel(Context context, String title) {
        return new DebugModel(context, title);
    }

    public DebugModel appendItem(DebugModelItem item) {
        if (item != null) {
            items.add(item);
        }
        return this;
    }

    public String getTitle() {
        return title;
    }

    public List<DebugModelItem> getItems() {
        return items;
    }

    /** Shows the page over the given activity. */
    public Dialog show(Context activity) {
        // The passed context builds every view and owns the dialog, so it has to be an activity
        // context for the dialog to show.
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (DebugModelItem item : items) {
            list.addView(item.createView(activity));
        }
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(list);
        Dialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(scrollView)
                .create();
        dialog.show();
        return dialog;
    }
}
