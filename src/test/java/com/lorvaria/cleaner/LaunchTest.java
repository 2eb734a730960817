/*
 * Drives the app's launch path under Robolectric, building each activity from the intent the one
 * before it started. Between steps it advances the main looper until the next start appears. One
 * case follows a first start through the live-wallpaper request to home. One checks that a
 * start-up view with no ad reports its end exactly once. One checks that a later start, with the
 * wallpaper already set, goes straight to home, with the HostWallpaperManager shadow installed for
 * every case.
 */
package com.lorvaria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;

import com.lorvaria.cleaner.module.CleanerADStartActivity;
import com.lorvaria.cleaner.module.HomeActivity;
import com.lorvaria.cleaner.module.launchad.StartupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppConfig3;
import unnamed.AppSettings;

import java.util.concurrent.TimeUnit;

/**
 * The app's start: the launcher intent opens AliasMainActivity, which hands on to the splash
 * (CleanerADStartActivity); on a first start the splash asks for the live wallpaper, and once the
 * user is back from that page it goes on to HomeActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostWallpaperManager.class)
public class LaunchTest {

    @Test
    public void launcherLeadsThroughSplashToHome() {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's launcher intent must name AliasMainActivity; any other entry activity
        // fails here before the chain is followed.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AliasMainActivity.class.getName(), launcher.getComponent().getClassName());

        AliasMainActivity alias = Robolectric.buildActivity(AliasMainActivity.class, launcher).setup().get();
        Intent splashIntent = shadowOf(alias).getNextStartedActivity();
        assertEquals(CleanerADStartActivity.class.getName(), splashIntent.getComponent().getClassName());
        assertTrue(alias.isFinishing());

        // The splash is built from the exact intent the alias started, so whatever the alias put
        // in it reaches the splash as on a device.
        CleanerADStartActivity splash = Robolectric.buildActivity(CleanerADStartActivity.class, splashIntent).setup().get();
        Intent wallpaper = null;
        // Polls for up to 50 steps of 100 ms, five seconds of looper time, because the wallpaper
        // request only comes after delayed main-thread work; the loop stops at the first started
        // activity.
        for (int i = 0; i < 50 && wallpaper == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            wallpaper = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(wallpaper);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, wallpaper.getAction());
        // No second activity may have been started yet, so the splash must not open home alongside
        // the wallpaper page.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // A cancelled result is the user backing out of the wallpaper page; home must still follow
        // within one more second of looper time.
        shadowOf(splash).receiveResult(wallpaper, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aFailedStartAdEndsTheStartOnce() {
        // A bare activity is enough to host the view, which only needs it as a context here.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StartupView startup = new StartupView(activity);
        // A one-element array lets the lambda count its calls; a second callback would make the
        // count 2 and fail the check.
        int[] finished = {0};
        startup.setFinishCallback(() -> finished[0]++);

        // no ad comes while the progress still runs
        startup.start();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(1, finished[0]);
    }

    @Test
    public void laterStartOfANewUserWithTheWallpaperSetOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        // installed an hour ago; the first start is over and set the live wallpaper
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1);
        // Called for its effect on the stored first-launch state; its result is ignored.
        AppSettings.isFirstLaunch(app);
        AppConfig3.saveIsSetWallpaper(true);

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AliasMainActivity alias = Robolectric.buildActivity(AliasMainActivity.class, launcher).setup().get();
        CleanerADStartActivity splash = Robolectric.buildActivity(CleanerADStartActivity.class,
                shadowOf(alias).getNextStartedActivity()).setup().get();
        Intent home = null;
        // Polls as in the first case, but here the first activity seen must already be home, so no
        // wallpaper page may come before it.
        for (int i = 0; i < 50 && home == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            home = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash opens home", home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
