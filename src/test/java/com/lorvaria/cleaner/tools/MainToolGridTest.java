/*
 * Opens MainActivity and clicks each tool button, resolving the started intent to its target
 * activity class. opened pops the single intent the click produced, so each call starts with an
 * empty queue, and returns null when nothing with an explicit component was started. The tests
 * cover each button's target with storage granted, the app manager's storage permission request
 * when it is not granted, and the network button, whose click throws a routing exception and
 * starts nothing.
 */
package com.lorvaria.cleaner.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.exception.HandlerException;
import com.lorvaria.cleaner.MainActivity;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.appmanager.AppManageActivity;
import com.lorvaria.cleaner.module.home.boost.BoostActivity;
import com.lorvaria.cleaner.module.home.boost.CPUCoolerActivity;
import com.lorvaria.cleaner.module.home.duplicate.activity.DuplicatePhotoActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler.NewCpuCoolerActivity;
import com.lorvaria.cleaner.module.home.shortvideo.ShortVideoCleanActivity;
import com.lorvaria.cleaner.module.home.virus.VirusScanActivity;
import com.lorvaria.cleaner.module.home.weixin.WechatCleanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tool grid: each button opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MainToolGridTest {

    private static Class<?> opened(MainActivity activity, int button) {
        activity.findViewById(button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // null for no intent at all or for an intent without an explicit component.
        return intent == null ? null : intent.getComponent() == null ? null : classOf(intent);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // Loads the class named in the component; a name that does not resolve fails the test
            // as an AssertionError.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void eachButtonOpensItsScreen() {
        // The app manager button opens its screen only once storage is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(AppManageActivity.class, opened(activity, R.id.tvAppManager));
        assertEquals(DuplicatePhotoActivity.class, opened(activity, R.id.tvPhotoAlbum));
        assertEquals(VirusScanActivity.class, opened(activity, R.id.tvVirus));
        assertEquals(WechatCleanActivity.class, opened(activity, R.id.tvWeChat));
        assertEquals(ShortVideoCleanActivity.class, opened(activity, R.id.tvShortVideo));
        assertEquals(NewCpuCoolerActivity.class, opened(activity, R.id.tvPowerSaving));
        assertEquals(CPUCoolerActivity.class, opened(activity, R.id.tvCoolDown));
        assertEquals(BoostActivity.class, opened(activity, R.id.tvBoost));
    }

    @Test
    public void appManagerWaitsForTheStoragePermission() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Without the grant the click starts nothing and requests WRITE_EXTERNAL_STORAGE instead.
        assertNull(opened(activity, R.id.tvAppManager));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // the permission button asks for the same permission
        activity.findViewById(R.id.tvPermission).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void networkButtonFollowsItsHiddenRouteToNowhere() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(activity.getString(R.string.main_tool_network), ((TextView) activity.findViewById(R.id.tvNetwork)).getText().toString());
        try {
            // The routing exception escapes performClick and reaches the test.
            activity.findViewById(R.id.tvNetwork).performClick();
            fail("an empty route has nowhere to go");
        } catch (HandlerException expected) {
            // The failure is recognised by the word "invalid" in the exception message.
            assertTrue(expected.getMessage().contains("invalid"));
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
