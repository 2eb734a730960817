/*
 * Callback contract run when the app becomes active, given a Context.
 */
package unnamed;

import android.content.Context;

public interface AppActiveListener {
    void onAppActive(Context context);
}
