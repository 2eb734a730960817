/*
 * Tests the debug tools reached from home's floating debug item: its visibility, the menu a tap
 * opens, the tool screen a long press opens, and the route page inside the menu. Home is started
 * with a one-tab list so it builds quickly. The menu and its pages are dialogs whose rows are read
 * from the custom view of the latest dialog, so each step must read the rows again after a click
 * opens a new page. The route page's switch and edit rows rebuild the route text, and a tap on
 * that text copies it to the clipboard.
 */
package com.lorvaria.cleaner.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;


import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import android.app.AlertDialog;

import unnamed.AppSettings;
import unnamed.DebugMenu;

/**
 * Runs under Robolectric with its default test application.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {

    /**
     * A single Note tab, enough for home to finish setting up.
     */
    private static final String TABS = "["
            + "{\"id\":2,\"type\":1,\"index\":0,\"title\":\"Note\",\"iconSelected\":\"\",\"iconUnSelect\":\"\",\"url\":\"\"}]";

    /** Home as the app opens it, with its floating debug button. */
    private static HomeActivity startHome() {
        AppSettings.saveTabJson(TABS);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs what home posts during setup before the debug item is read.
        ShadowLooper.idleMainLooper();
        return home;
    }

    @Test
    public void theHomeDebugButtonShowsOnlyInADebuggableAppAndItsTapOpensTheDebugMenu() {
        HomeActivity home = startHome();
        DebugItem item = home.findViewById(R.id.debug_item);
        // The test app is not debuggable, so the item starts hidden.
        assertEquals(View.GONE, item.getVisibility());

        // The flag is set only while a new DebugItem is built, which shows that visibility is
        // decided at construction.
        home.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        try {
            assertEquals(View.VISIBLE, new DebugItem(home).getVisibility());
        } finally {
            // The flag is cleared again even if the assertion fails, because the same application
            // info is used by the rest of the test.
            home.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        }

        TextView button = item.findViewById(R.id.test_mode_switch);
        // The button's text is the menu title, so the test compares it with DebugMenu.getTitle().
        assertEquals(DebugMenu.getTitle(), button.getText().toString());
        button.performClick();
        // The menu is a dialog, so the latest dialog is the one the click opened.
        Dialog menu = ShadowDialog.getLatestDialog();
        assertNotNull(menu);
        assertTrue(menu.isShowing());
    }

    @Test
    public void longPressOpensTheDebugToolScreen() {
        HomeActivity home = startHome();
        // Clears what home started during setup, so the next started activity comes from the long
        // press.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.debug_item).findViewById(R.id.test_mode_switch).performLongClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.lorvaria.cleaner.MainActivity", started.getComponent().getClassName());
    }

    /** The rows of the debug page the latest dialog shows, top to bottom. */
    private static List<View> rowsOfLatestPage() {
        Dialog page = ShadowDialog.getLatestDialog();
        // The page's rows are in the dialog's custom view: a ScrollView with one LinearLayout,
        // whose children are the rows.
        ViewGroup custom = page.findViewById(android.R.id.custom);
        LinearLayout list = (LinearLayout) ((ScrollView) custom.getChildAt(0)).getChildAt(0);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static Button button(List<View> rows, String text) {
        for (View row : rows) {
            // Matches on the exact text of a Button row; a row that is not a Button is never
            // matched.
            if (row instanceof Button && text.equals(((Button) row).getText().toString())) {
                return (Button) row;
            }
        }
        // A missing button fails the test with its text.
        throw new AssertionError("no button " + text);
    }

    @Test
    public void theMenuOpensTheRoutePageWhoseSwitchEditAndCopyItemsWork() {
        HomeActivity activity = startHome();
        activity.findViewById(R.id.debug_item).findViewById(R.id.test_mode_switch).performClick();
        List<View> menu = rowsOfLatestPage();
        // The menu has four rows, one of them "Routes".
        assertEquals(4, menu.size());

        button(menu, "Routes").performClick();
        List<View> routes = rowsOfLatestPage();
        assertEquals(2, routes.size());
        // Row 0 is not clicked; row 1 opens the web route page.
        routes.get(1).performClick();
        List<View> web = rowsOfLatestPage();
        TextView route = (TextView) web.get(1);
        Switch fullScreen = (Switch) web.get(2);
        // The full-screen switch starts on.
        assertTrue(fullScreen.isChecked());

        fullScreen.setChecked(false);
        // The route text is a line break followed by the switch value, and it is rebuilt at once
        // when the switch changes.
        assertEquals("\nfalse", route.getText().toString());

        web.get(3).performClick();
        // The edit row opens an AlertDialog with a text field.
        AlertDialog editDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = findEdit(editDialog.getWindow().getDecorView());
        input.setText("page");
        editDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posts before the texts are read.
        ShadowLooper.idleMainLooper();
        // The path entered is appended after the switch value, and the edit row now shows it after
        // its own line break.
        assertEquals("\nfalsepage", route.getText().toString());
        assertEquals("\npage", ((TextView) web.get(3)).getText().toString());

        route.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the route without its leading line break.
        assertEquals("falsepage", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static EditText findEdit(View view) {
        // Depth-first search that returns the first EditText in child order, or null if the tree
        // has none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
