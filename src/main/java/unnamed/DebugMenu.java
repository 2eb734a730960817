/*
 * Builds a debug dialog for one activity. buildModel adds four buttons, and each one wraps a
 * PageBuilder that creates its page only when tapped and shows it in the clicking context. show
 * builds a fresh model on every call and keeps the resulting Dialog, which getDialog returns. That
 * reference is null before the first successful show.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.lorvaria.cleaner.debug.DebugAdTest;
import com.lorvaria.cleaner.debug.DebugCreateJump;
import com.lorvaria.cleaner.debug.DebugCreateRoute;
import com.lorvaria.cleaner.debug.InformationDisplay;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;

/**
 * The debug menu that the floating debug button opens: one button for each of the app's debug pages,
 * which is built when it is opened.
 */
public class DebugMenu {

    /** Builds one debug page for the activity. */
    private interface PageBuilder {
        /**
         * Called on every tap, so a page is rebuilt each time it is opened.
         */
        DebugModel build(Activity activity);
    }

    private final Activity activity;
    private Dialog dialog;

    public DebugMenu(Activity activity) {
        this.activity = activity;
    }

    public static String getTitle() {
        return "Debug";
    }

    /**
     * The anonymous button keeps the builder and this menu's activity. onClick builds the page for
     * that activity but shows it in the context it receives.
     */
    private DebugModelItemButtonFac.MISettingButton page(String title, PageBuilder builder) {
        return new DebugModelItemButtonFac.MISettingButton(title) {
            @Override
            public void onClick(Context context) {
                builder.build(activity).show(context);
            }
        };
    }

    public DebugModel buildModel() {
        DebugModelItemButtonFac buttons = new DebugModelItemButtonFac();
        return DebugModel.newDebugModel(activity, getTitle())
                .appendItem(buttons.createItem(page("Information", InformationDisplay::createDisplayModel)))
                .appendItem(buttons.createItem(page("Routes", a -> new DebugCreateRoute().getDebugModel(a))))
                .appendItem(buttons.createItem(page("Jumps", a -> new DebugCreateJump().buildJumpDebugModel(a))))
                .appendItem(buttons.createItem(page("Ad test", a -> new DebugAdTest().buildAdDebugModel(a))));
    }

    public void show() {
        // For a null or finishing activity, show does nothing and leaves any earlier dialog
        // reference as it was.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Each call builds a new model and dialog and replaces the stored reference. An earlier
        // dialog is not dismissed here.
        dialog = buildModel().show(activity);
    }

    public Dialog getDialog() {
        return dialog;
    }
}
