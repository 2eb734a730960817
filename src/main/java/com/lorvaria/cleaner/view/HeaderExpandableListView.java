/*
 * Pins a group header over an expandable list and keeps it matched to the group of the list's top
 * row. Once inflation finishes, the frame finds its two children by id and registers itself as the
 * list's scroll listener, so every scroll runs refresh. refresh maps the first visible flat
 * position to a group index. It calls onHeaderChanged only when that group differs from the last
 * one reported, and always calls onHeaderUpdate afterwards, so the listener alone decides what the
 * header shows.
 */
package com.lorvaria.cleaner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.lorvaria.cleaner.R;

/**
 * An expandable list with a group header pinned at its top: the header shows the group of the
 * first visible row, filled in by the HeaderUpdateListener whenever the list scrolls or changes.
 */
public class HeaderExpandableListView extends FrameLayout implements AbsListView.OnScrollListener {

    public interface HeaderUpdateListener {
        void onHeaderUpdate(View headerView, int position);

        void onHeaderChanged(View headerView, int position, boolean isVisible);
    }

    private ExpandableListView mListView;
    private View mHeaderView;
    private HeaderUpdateListener mListener;
    /**
     * Last group reported to the listener; -1 matches no group, so the first refresh with a
     * listener always counts as a change.
     */
    private int mHeaderPosition = -1;

    public HeaderExpandableListView(Context context) {
        super(context);
    }

    public HeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children of an inflated layout exist only after inflation ends, so they are found here
        // rather than in a constructor; both ids must be present in the layout.
        mListView = findViewById(R.id.expandlist_content);
        mHeaderView = findViewById(R.id.expandlist_header);
        mListView.setOnScrollListener(this);
    }

    public ExpandableListView getExpandableListView() {
        return mListView;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderUpdateListener(HeaderUpdateListener listener) {
        mListener = listener;
        // Refreshing at once fills the header for the current top row without waiting for the
        // first scroll.
        refresh();
    }

    /** Fills the header in again for the group of the first visible row. */
    public void refresh() {
        // Before inflation finishes, or while no listener is set, there is nothing to update.
        if (mListener == null || mListView == null || mHeaderView == null) {
            return;
        }
        // A flat position becomes a packed group/child value. For example, with group 0 expanded
        // to three children, flat position 4 is group 1.
        long packed = mListView.getExpandableListPosition(mListView.getFirstVisiblePosition());
        int group = ExpandableListView.getPackedPositionGroup(packed);
        if (group != mHeaderPosition) {
            // isVisible is the header's visibility before the change, so the listener can decide
            // whether to show or hide it for the new group.
            mListener.onHeaderChanged(mHeaderView, group, mHeaderView.getVisibility() == VISIBLE);
            mHeaderPosition = group;
        }
        mListener.onHeaderUpdate(mHeaderView, group);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        refresh();
    }
}
