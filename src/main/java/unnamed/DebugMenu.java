package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.obraren.debugtools.model.DebugModel;

/**
 * The debug menu that the floating debug button opens: one page of the app's debug items.
 */
public class DebugMenu {
    private final Activity activity;
    private Dialog dialog;

    public DebugMenu(Activity activity) {
        this.activity = activity;
    }

    public static String getTitle() {
        return "Debug";
    }

    public DebugModel buildModel() {
        return DebugModel.newDebugModel(activity, getTitle());
    }

    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = buildModel().show(activity);
    }

    public Dialog getDialog() {
        return dialog;
    }
}
