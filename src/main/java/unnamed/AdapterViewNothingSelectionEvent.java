/*
 * Immutable event value that holds the AdapterView for which nothing is selected; equality, hash
 * and text form all come from that one view.
 */
package unnamed;

import android.widget.AdapterView;

import androidx.annotation.NonNull;

public final class AdapterViewNothingSelectionEvent extends ViewEvent4 {
    private final AdapterView<?> view;

    public AdapterViewNothingSelectionEvent(AdapterView<?> view) {
        // Null is rejected here, so getView, equals, hashCode and toString can use the view
        // without checks.
        if (view == null) {
            throw new NullPointerException("Null view");
        } else {
            this.view = view;
        }
    }

    @Override
    @NonNull
    public AdapterView<?> getView() {
        return this.view;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ViewEvent4) {
            ViewEventValue that = (ViewEvent4)o;
            return this.view.equals(that.getView());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Equal views give equal hashes, which keeps hashCode consistent with equals.
        return this.view.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "AdapterViewNothingSelectionEvent{view=" + this.view + "}";
    }
}
