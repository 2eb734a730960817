/*
 * Shows a short toast with the junk-clean-complete string, using the caller's context.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.lorvaria.cleaner.R;

/**
 * Tells the user that a cleaning has finished.
 */
public class CleanNotifier {

    public static void show(Context context, int type) {
        Toast.makeText(context, R.string.junk_clean_complete, Toast.LENGTH_SHORT).show();
    }
}
