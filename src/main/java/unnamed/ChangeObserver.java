/*
 * ContentObserver that only passes change notifications on to the base implementation, delivered
 * on the given Handler.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

public class ChangeObserver extends ContentObserver {

    public ChangeObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
    }
}
