/*
 * AutoValue value type for a SearchView, its query text and whether the query was submitted.
 * create builds the generated subclass, which supplies equals, hashCode and toString over those
 * three properties.
 */
package unnamed;

import android.widget.SearchView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

/**
 * A search view query-related event.
 */
@AutoValue
public abstract class SearchViewQueryEvent {

    @CheckResult
    @NonNull
    public static SearchViewQueryEvent create(@NonNull SearchView view,
                                              @NonNull CharSequence queryText,
                                              boolean isSubmitted) {

        return new AutoValue_SearchViewQueryEvent(view, queryText, isSubmitted);
    }

    @NonNull
    public abstract SearchView view();

    @NonNull
    public abstract CharSequence queryText();

    public abstract boolean isSubmitted();
}
