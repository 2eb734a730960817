/*
 * These Robolectric tests cover PermissionActivity, opened with the extra the home title bar uses.
 * setUp fixes the state the screen reads: notifications off, overlay and usage access granted,
 * storage left ungranted, so two of the four rows are missing. Helpers lay the list out at
 * 1080×1920 so its rows exist as children, find a row by its title text and check which of
 * jump_fix and has_fix is visible. Tests tap a fix button, read the intent the activity started,
 * then pause and resume it so it checks the permissions again.
 */
package com.lorvaria.cleaner.speedperm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.activity.PermissionActivity;
import com.lorvaria.cleaner.adapter.AgainCheckAutoPermissionAdapter;
import com.lorvaria.cleaner.view.dialog.AgainCheckAutoPermissionDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import unnamed.AppRouter;
import unnamed.FeatureStatusMap;

/**
 * The permission repair screen: each permission checked for real, fixed through its system screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionRepairTest {

    private Application app;

    @Before
    public void setUp() {
        // A fresh application per test, so permission state does not carry between tests.
        app = RuntimeEnvironment.getApplication();
        // notifications off, overlay and usage access on, storage not granted
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        // Settings.canDrawOverlays now reports true for the app.
        ShadowSettings.setCanDrawOverlays(true);
        ((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
    }

    /** opened the way the home title bar's permission button opens it */
    private ActivityController<PermissionActivity> open() {
        // AppRouter starts the activity on the application; the next line takes that intent so the
        // router's extras reach the real activity.
        AppRouter.startPermissionWithExtra(app, FeatureStatusMap.homeTitleBarKey);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class, intent).setup();
        // Runs posted main-thread work such as loading the list.
        idle();
        return controller;
    }

    @Test
    public void listsEachPermissionWithWhetherItIsGranted() {
        PermissionActivity activity = open().get();
        // Four permissions are listed whether or not they are granted.
        assertEquals(4, list(activity).getAdapter().getItemCount());
        // Notifications and storage are missing (fixable), while usage access and overlay are
        // granted.
        assertFixable(activity, R.string.permission_notification_title, true);
        assertFixable(activity, R.string.permission_usage_access_title, false);
        assertFixable(activity, R.string.permission_float_window_title, false);
        assertFixable(activity, R.string.permission_storage_title, true);
        // The header starts with the missing count, 2 of 4.
        assertTrue(((TextView) activity.findViewById(R.id.tv_title_desc)).getText().toString().startsWith("2"));
    }

    @Test
    public void fixOpensTheSystemScreenAndTheListChangesOnReturn() {
        ActivityController<PermissionActivity> controller = open();
        PermissionActivity activity = controller.get();
        // Rows are found by title rather than by position, so the list order does not matter.
        row(activity, R.string.permission_storage_title).findViewById(R.id.jump_fix).performClick();
        Intent screen = shadowOf(activity).getNextStartedActivity();
        // Storage is fixed through the app's system details screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, screen.getAction());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant takes effect only after pause and resume make the activity check again.
        controller.pause().resume();
        idle();
        assertFixable(activity, R.string.permission_storage_title, false);
        // One row, notifications, is still missing.
        assertTrue(((TextView) activity.findViewById(R.id.tv_title_desc)).getText().toString().startsWith("1"));
    }

    @Test
    public void aFailedAutoFixShowsTheAgainCheckDialog() {
        ActivityController<PermissionActivity> controller = open();
        PermissionActivity activity = controller.get();
        activity.findViewById(R.id.tv_fix).performClick();
        // The auto fix sends the user to the accessibility settings.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // back without the accessibility service turned on
        controller.pause().resume();
        // Drains the looper so work posted on resume can show the dialog.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgainCheckAutoPermissionDialog);
        assertTrue(dialog.isShowing());
        RecyclerView items = dialog.findViewById(R.id.rl_content);
        assertEquals(4, items.getAdapter().getItemCount());
        TextView title = dialog.findViewById(R.id.tv_title);
        // The dialog lists all four rows, with a title showing the two missing.
        assertEquals("2", title.getText().toString());
        // rows bound again (a refresh) still count each missing permission once
        items.getAdapter().notifyDataSetChanged();
        // Width exactly 1080 and height at most 1920; the following layout uses the measured
        // height so every row is bound again.
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 1080, items.getMeasuredHeight());
        // Two of four rows are missing, so a count that grew on each rebind would fail here.
        assertEquals(2, ((AgainCheckAutoPermissionAdapter) items.getAdapter()).getNoFixNum());

        // fixing by hand goes to the first permission still missing: notifications
        dialog.findViewById(R.id.tv_to_fix).performClick();
        idle();
        // Notifications come first among the missing ones, so their settings screen opens.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    private static RecyclerView list(PermissionActivity activity) {
        return activity.findViewById(R.id.rl_permission);
    }

    private View row(PermissionActivity activity, int titleRes) {
        RecyclerView list = list(activity);
        // Only rows laid out as children are searched, so a row beyond 1920 pixels would end in
        // the AssertionError below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        String title = app.getString(titleRes);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // contentEquals compares against any CharSequence, so styled TextView text still
            // matches the plain string.
            if (title.contentEquals(((TextView) child.findViewById(R.id.tv_title)).getText())) {
                return child;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private void assertFixable(PermissionActivity activity, int titleRes, boolean fixable) {
        View row = row(activity, titleRes);
        // A missing permission shows jump_fix and hides has_fix, and a granted one the reverse;
        // the hidden view must be INVISIBLE, not GONE.
        assertEquals(fixable ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.jump_fix).getVisibility());
        assertEquals(fixable ? View.INVISIBLE : View.VISIBLE, row.findViewById(R.id.has_fix).getVisibility());
    }

    private static void idle() {
        // Runs every task due on the main looper now.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
