/*
 * Builds small activities directly and checks one visible effect each: the test page's button
 * starts the live wallpaper chooser for a result, the title-only pages show their string in the
 * tool action bar, and the modular page inflates a single child into its content view. assertTitle
 * reads tool_actionbar_title, so every screen checked there must include that action bar.
 */
package com.lorvaria.cleaner.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.modular.ModularUiActivity;
import com.lorvaria.cleaner.module.home.duplicate.activity.DuplicatePhotoActivity;
import com.lorvaria.cleaner.module.home.weixin.CleanDetailActivity;
import com.lorvaria.cleaner.module.home.weixin.WechatCleanActivity;
import com.lorvaria.cleaner.test.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The small tool screens: the title-only pages, the test page and the modular page. */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {

    @Test
    public void testPageButtonAsksToSetTheLiveWallpaper() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        activity.findViewById(R.id.button).performClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The request code and the wallpaper action are both part of the expected result.
        assertEquals(1001, started.requestCode);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.intent.getAction());
        // The chosen wallpaper service is passed as a ComponentName extra, checked by its class
        // name.
        ComponentName wallpaper = started.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals("com.lorvaria.cleaner.module.home.wallpaper.LiveWallpaperService", wallpaper.getClassName());
    }

    @Test
    public void screensWithOnlyANameShowTheirTitle() {
        assertTitle(Robolectric.buildActivity(DuplicatePhotoActivity.class).setup().get(), R.string.main_tool_photo_album);
        assertTitle(Robolectric.buildActivity(WechatCleanActivity.class).setup().get(), R.string.main_tool_wechat);
        CleanDetailActivity detail = Robolectric.buildActivity(CleanDetailActivity.class).setup().get();
        assertTitle(detail, R.string.clean_detail_title);
        // The action bar's back button finishes the detail screen.
        detail.findViewById(R.id.tool_actionbar_back).performClick();
        assertTrue(detail.isFinishing());
    }

    private static void assertTitle(Activity activity, int title) {
        assertEquals(activity.getString(title), ((TextView) activity.findViewById(R.id.tool_actionbar_title)).getText().toString());
    }

    @Test
    public void modularPageOpensWithItsLayout() {
        // The intent carries an extra, so the page is built from a non-empty intent.
        Intent intent = new Intent().putExtra("", "from test");
        ModularUiActivity activity = Robolectric.buildActivity(ModularUiActivity.class, intent).setup().get();
        assertNotNull(activity.findViewById(android.R.id.content));
        // Exactly one child under the content view means the page set its own layout.
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }
}
