/*
 * Builds the two function items of the resident notification. Each item has a label from app
 * resources, an icon and an action code.
 */
package unnamed;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.view.notification.NotifyFuncItem;

import com.blankj.utilcode.util.Utils;

/**
 * The two function items of the resident notification: slot 1 junk clean, slot 2 phone boost.
 * Their jump keys are the notification's action codes.
 */
public final class FuncItemRepository {

    // the resident notification's slot and action codes (NotificationViewNew.NotificationConstants)
    private static final int FUNC_ITEM_1 = 1;
    private static final int ACTION_JUNK_CLEAN = 0x8;
    private static final int ACTION_PHONE_BOOST = 0x20;

    private FuncItemRepository() {
    }

    /**
     * Only slot 1 gives the junk clean item. Every other value, including 2, 0 or negatives, gives
     * phone boost. The label is read at call time, so it follows the current language. A new
     * object is returned on each call.
     */
    public static NotifyFuncItem getItem(int slot) {
        if (slot == FUNC_ITEM_1) {
            return new NotifyFuncItem(Utils.getApp().getString(R.string.notify_func_junk_clean),
                    R.drawable.ic_91widget_junk_clean_purple,
                    ACTION_JUNK_CLEAN);
        }
        return new NotifyFuncItem(Utils.getApp().getString(R.string.notify_func_phone_boost),
                R.drawable.ic_91widget_speed_up_purple,
                ACTION_PHONE_BOOST);
    }
}
