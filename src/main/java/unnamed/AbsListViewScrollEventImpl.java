/*
 * Immutable record of one scroll callback from an AbsListView: the view, the scroll state and
 * three item-position figures. The constructor rejects a null view and stores the other values as
 * given. The getters return those values. equals, hashCode and toString are all built from the
 * same five fields, so two events with the same snapshot compare equal and hash alike.
 */
package unnamed;

import android.widget.AbsListView;

import androidx.annotation.NonNull;

public final class AbsListViewScrollEventImpl extends ListScrollEvent {
    private final AbsListView view;
    private final int scrollState;
    private final int firstVisibleItem;
    private final int visibleItemCount;
    private final int totalItemCount;

    public AbsListViewScrollEventImpl(AbsListView view, int scrollState, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Rejecting null here is what lets equals and hashCode call methods on view without
        // guards.
        if (view == null) {
            throw new NullPointerException("Null view");
        } else {
            this.view = view;
            this.scrollState = scrollState;
            this.firstVisibleItem = firstVisibleItem;
            this.visibleItemCount = visibleItemCount;
            this.totalItemCount = totalItemCount;
        }
    }

    @NonNull
    @Override
    public AbsListView getView() {
        return this.view;
    }

    @Override
    public int getFirstVisibleItem() {
        return this.firstVisibleItem;
    }

    @Override
    public int getScrollState() {
        return this.scrollState;
    }

    @Override
    public int getTotalItemCount() {
        return this.totalItemCount;
    }

    @Override
    public int getVisibleItemCount() {
        return this.visibleItemCount;
    }

    @Override
    public String toString() {
        return "AbsListViewScrollEvent{view=" + this.view + ", scrollState=" + this.scrollState
                + ", firstVisibleItem=" + this.firstVisibleItem + ", visibleItemCount=" + this.visibleItemCount
                + ", totalItemCount=" + this.totalItemCount + "}";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof ListScrollEvent)) {
            return false;
        } else {
            ListScrollEvent other = (ListScrollEvent) obj;
            return this.view.equals(other.getView()) && this.scrollState == other.getScrollState()
                    && this.firstVisibleItem == other.getFirstVisibleItem()
                    && this.visibleItemCount == other.getVisibleItemCount()
                    && this.totalItemCount == other.getTotalItemCount();
        }
    }

    @Override
    public int hashCode() {
        // The running value is multiplied by 1000003 and the next field is XOR-ed in, in the order
        // equals compares them. For example, with a view hash of 0 the first step gives 0 ^
        // 1000003 = 1000003, which is then multiplied by 1000003 before scrollState is mixed in.
        return ((((this.view.hashCode() ^ 1000003) * 1000003 ^ this.scrollState) * 1000003 ^ this.firstVisibleItem)
                * 1000003 ^ this.visibleItemCount) * 1000003 ^ this.totalItemCount;
    }
}
