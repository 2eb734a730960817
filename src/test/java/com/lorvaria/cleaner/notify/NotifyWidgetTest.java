/*
 * These Robolectric tests cover the resident notification and the 1x1 and 3x1 home-screen widgets.
 * Notification tests post through NewNotificationManager, read the notification back from the
 * shadow NotificationManager and inflate its RemoteViews to check visible items and the intents
 * their taps send. Widget tests bind an id on the shadow AppWidgetManager, send
 * ACTION_APPWIDGET_UPDATE to the provider, drain the main looper and read back the views the
 * provider pushed, comparing icons by resource id. Each test first writes the AppConfig3 or
 * AppSettings values it depends on, such as the last clean time, so the result follows from that
 * state.
 */
package com.lorvaria.cleaner.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.CleanerADStartActivity;
import com.lorvaria.cleaner.module.HomeActivity;
import com.lorvaria.cleaner.view.notification.NewNotificationManager;
import com.lorvaria.cleaner.view.notification.NotificationActionReceiver;
import com.lorvaria.cleaner.view.notification.NotificationViewNew;
import com.lorvaria.cleaner.widget.CleanWidget1x1Widget;
import com.lorvaria.cleaner.widget.CleanWidget3x1View;
import com.lorvaria.cleaner.widget.CleanWidget3x1Widget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import unnamed.AppConfig3;
import unnamed.AppSettings;
import unnamed.NotificationIds;

/**
 * The resident notification, the home-screen widgets and their taps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostAppWidgetManager.class)
public class NotifyWidgetTest {

    /**
     * A fresh Robolectric application for each test, assigned in setUp before any helper runs.
     */
    private Application app;
    /**
     * Shared by updateWidget and the refresh test: ids are bound on it, and getViewFor returns the
     * latest views a provider pushed for an id.
     */
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Registers the application with the blankj Utils library before any app code under test
        // runs.
        Utils.init(app);
        // The tap receiver is held statically by the notification view; a fresh application per
        // test starts without one, as the process would.
        Field receiver = NotificationViewNew.class.getDeclaredField("actionReceiver");
        receiver.setAccessible(true);
        // A null target works only because the field is static; writing null drops whatever an
        // earlier test left there.
        receiver.set(null, null);
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    /** The resident notification as the app posts it, its views drawn into a parent. */
    private View postResidentNotification() {
        // The notification is looked up by tag String.valueOf(id) with the same id, so a post
        // under another tag would return null and fail the assertNotNull.
        NewNotificationManager.getInstance().updateNotification(true);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        int id = NotificationIds.Main.id;
        Notification notification = shadowOf(manager).getNotification(String.valueOf(id), id);
        assertNotNull(notification);
        // apply inflates the RemoteViews into real views with the FrameLayout as parent, so
        // findViewById and performClick work on the result.
        return notification.contentView.apply(app, new FrameLayout(app));
    }

    @Test
    public void homePostsTheResidentNotification() {
        // Stores an empty tab list before the home screen is built.
        AppSettings.saveTabJson("[]");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Runs main-thread work posted during setup, where the notification may be posted.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        int id = NotificationIds.Main.id;
        Notification notification = shadowOf(manager).getNotification(String.valueOf(id), id);
        assertNotNull(notification);
        // Passes only if the posted contentView is the app's own RemoteViews subclass, not a
        // generic RemoteViews.
        assertTrue(notification.contentView instanceof NotificationViewNew);
        // Takes the activity through its full teardown so it does not outlive the test.
        home.pause().stop().destroy();
    }

    @Test
    public void residentNotificationShowsItsFunctionItems() {
        View view = postResidentNotification();

        assertNotNull(view.findViewById(R.id.phone_boost));
        // Slot 1 carries the junk clean label and slot 2 the phone boost label.
        assertEquals(app.getString(R.string.notify_func_junk_clean),
                ((TextView) view.findViewById(R.id.notify_fun_name1)).getText().toString());
        assertEquals(app.getString(R.string.notify_func_phone_boost),
                ((TextView) view.findViewById(R.id.notify_fun_name2)).getText().toString());
    }

    @Test
    public void hiddenItemsLeaveTheNotification() {
        View before = postResidentNotification();
        // This baseline proves the item was shown before it was hidden, so the later GONE is
        // caused by hideItem.
        assertEquals(View.VISIBLE, before.findViewById(R.id.power_saving).getVisibility());

        // 16 is power saving, 32 phone boost, as the notification's own codes say
        NewNotificationManager.getInstance().hideItem(16);
        // Reposts after hideItem so the stored notification reflects the hidden set.
        NewNotificationManager.getInstance().updateNotification(false);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        int id = NotificationIds.Main.id;
        // A second apply of the reposted views; the earlier view tree is not updated in place.
        View after = shadowOf(manager).getNotification(String.valueOf(id), id).contentView.apply(app, new FrameLayout(app));
        assertEquals(View.GONE, after.findViewById(R.id.power_saving).getVisibility());
        // Only the hidden item goes; phone boost, code 32, stays visible.
        assertEquals(View.VISIBLE, after.findViewById(R.id.phone_boost).getVisibility());
    }

    @Test
    public void residentNotificationTapsGoOnlyToThisApp() {
        View view = postResidentNotification();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        int id = NotificationIds.Main.id;
        PendingIntent content = shadowOf(manager).getNotification(String.valueOf(id), id).contentIntent;
        // The content PendingIntent must be immutable and its saved intent must name this package.
        assertTrue(content.isImmutable());
        assertEquals(app.getPackageName(), shadowOf(content).getSavedIntent().getPackage());

        // A click on the applied RemoteViews fires that view's pending intent, and the shadow
        // records the resulting broadcast.
        view.findViewById(R.id.cpu_cooler).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last recorded broadcast is taken as the one sent by the tap.
        Intent tap = sent.get(sent.size() - 1);
        assertEquals(app.getPackageName(), tap.getPackage());
        // an immutable intent takes nothing filled in by the tap
        assertNull(tap.getSourceBounds());
    }

    @Test
    public void widgetTapOpensTheStartScreenFromTheNotification() {
        postResidentNotification();
        // Reset first so the final assertion proves this tap set the static flag.
        NotificationActionReceiver.launchedFromNotification = false;
        // Each widget test uses its own id (11, 12, 31–34) so bindings on the shared shadow do not
        // collide.
        View widget = updateWidget(CleanWidget3x1Widget.class, 31);

        widget.findViewById(R.id.junk_clean).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity returns and removes the oldest started intent not yet read.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(CleanerADStartActivity.class.getName(), started.getComponent().getClassName());
        // The CLEAR_TASK bit is tested by masking, so other flags on the intent do not matter.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(NotificationActionReceiver.launchedFromNotification);
    }

    @Test
    public void aNotificationTapWhileHomeIsOpenEndsTheSplash() {
        AppSettings.saveTabJson("[]");
        // The home activity is left running, which is the situation this test needs.
        Robolectric.buildActivity(HomeActivity.class).setup();
        // a later start: installed an hour ago and the live wallpaper set, so the splash asks nothing
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - 60 * 60 * 1000L;
        // Runs the first-launch check once, after the install time has been moved back.
        AppSettings.isFirstLaunch(app);
        AppConfig3.saveIsSetWallpaper(true);
        postResidentNotification();
        // Drops intents started by the home screen so the next one read comes from the broadcast.
        shadowOf(app).clearNextStartedActivities();

        // The broadcast carries CleanWidget3x1View.FLAG_JUNK_CLEAN as its extra.
        app.sendBroadcast(new Intent("").putExtra("", CleanWidget3x1View.FLAG_JUNK_CLEAN));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CleanerADStartActivity.class.getName(), started.getComponent().getClassName());
        // The splash is built from the started intent so it receives the same extras.
        CleanerADStartActivity splash = Robolectric.buildActivity(CleanerADStartActivity.class, started).setup().get();
        // At most 50 steps of 100 ms, 5 seconds of looper time, stopping as soon as the splash is
        // finishing.
        for (int i = 0; i < 50 && !splash.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(splash.isFinishing());
    }

    @Test
    public void junkTapRecordsTheCleanTime() {
        postResidentNotification();
        // Zeroing first means a recent value afterwards can only have come from the tap.
        AppConfig3.setLastCleanTime(0L);
        app.sendBroadcast(new Intent("").putExtra("", CleanWidget3x1View.FLAG_JUNK_CLEAN));
        shadowOf(Looper.getMainLooper()).idle();

        // The recorded time must fall within the last 60 seconds of wall-clock time.
        assertTrue(System.currentTimeMillis() - AppConfig3.getLastCleanTime() < 60_000L);
    }

    @Test
    public void widget1x1UpdatePushesItsViews() {
        View widget = updateWidget(CleanWidget1x1Widget.class, 11);

        assertNotNull(widget.findViewById(R.id.root));
        // The ENABLED broadcast goes to the provider class directly; the test expects
        // widget_enabled true in the app_settings preferences afterwards.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(app, CleanWidget1x1Widget.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getBoolean("widget_enabled", false));
    }

    @Test
    public void widget3x1IconsTurnRedRightAfterAClean() {
        // A clean time of now is expected to give red icons and a visible junk bubble.
        AppConfig3.setLastCleanTime(System.currentTimeMillis());
        View view = updateWidget(CleanWidget3x1Widget.class, 32);
        // iconOf compares the resource id each drawable was loaded from, not the images.
        assertEquals(R.drawable.ic_91widget_junk_clean_red, iconOf(view, R.id.junk_clean_icon));
        assertEquals(R.drawable.ic_91widget_power_saving_red, iconOf(view, R.id.power_saving_icon));
        assertEquals(View.VISIBLE, view.findViewById(R.id.junk_clean_bubble).getVisibility());
    }

    @Test
    public void widget3x1RefreshReachesTheLauncher() throws Exception {
        AppConfig3.setLastCleanTime(0L);
        View before = updateWidget(CleanWidget3x1Widget.class, 33);
        // With a zero clean time the junk icon starts purple.
        assertEquals(R.drawable.ic_91widget_junk_clean_purple, iconOf(before, R.id.junk_clean_icon));

        // The launcher copy can only turn red if the widget pushes a fresh update by itself, since
        // no new update broadcast is sent.
        AppConfig3.setLastCleanTime(System.currentTimeMillis());
        // the widget refreshes itself every ten seconds
        for (int i = 0; i < 20 && iconOf(widgets.getViewFor(33), R.id.junk_clean_icon) != R.drawable.ic_91widget_junk_clean_red; i++) {
            // Up to 20 rounds of 10 simulated seconds each; the real 50 ms sleep lets other
            // threads post back before the looper is drained again.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Reads the views last pushed for id 33, not the earlier before view.
        assertEquals(R.drawable.ic_91widget_junk_clean_red, iconOf(widgets.getViewFor(33), R.id.junk_clean_icon));
    }

    @Test
    public void aLaterWidgetUpdateEndsTheRefreshThreadsOfTheLastOne() throws Exception {
        updateThroughNewProviders();
        // Threads alive after the first round; removing them below leaves only those started by
        // the second update.
        Set<Thread> earlier = refreshThreads();
        updateThroughNewProviders();
        Set<Thread> started = refreshThreads();
        started.removeAll(earlier);
        // The second update must have started at least one new HandlerThread.
        assertFalse(started.isEmpty());

        updateThroughNewProviders();
        // Waits up to 100 × 20 ms, 2 seconds of real time, keeping only the second round's threads
        // that are still alive.
        for (int i = 0; i < 100 && !started.isEmpty(); i++) {
            Thread.sleep(20);
            started.retainAll(refreshThreads());
        }
        assertTrue(started.isEmpty());
    }

    /** The system makes a new provider for each update broadcast. */
    private void updateThroughNewProviders() {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Ids 12 and 34 are not bound on the shadow; these calls are used only to start and stop
        // refresh threads.
        new CleanWidget1x1Widget().onUpdate(app, manager, new int[]{12});
        new CleanWidget3x1Widget().onUpdate(app, manager, new int[]{34});
    }

    /**
     * Collects every live HandlerThread in the process, not only the widgets' ones, so callers
     * compare snapshots instead of counting threads.
     */
    private static Set<Thread> refreshThreads() {
        Set<Thread> threads = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof HandlerThread && thread.isAlive()) {
                threads.add(thread);
            }
        }
        return threads;
    }

    @Test
    public void widget3x1IconsStayPurpleLongAfterAClean() {
        // Two hours before now, a clean long enough ago for all three icons to be purple.
        AppConfig3.setLastCleanTime(System.currentTimeMillis() - 2 * 60 * 60 * 1000L);
        // Builds the 3x1 views directly, with no provider or widget manager involved.
        CleanWidget3x1View views = new CleanWidget3x1View(null);
        View view = views.apply(app, new FrameLayout(app));
        assertEquals(R.drawable.ic_91widget_junk_clean_purple, iconOf(view, R.id.junk_clean_icon));
        assertEquals(R.drawable.ic_91widget_speed_up_purple, iconOf(view, R.id.speed_up_icon));
        assertEquals(R.drawable.ic_91widget_power_saving_purple, iconOf(view, R.id.power_saving_icon));
    }

    /** The launcher places the widget and asks its provider for an update. */
    private View updateWidget(Class<?> provider, int widgetId) {
        // Binding first tells the shadow which provider owns the id, so getViewFor can return what
        // that provider pushes.
        widgets.bindAppWidgetId(widgetId, new ComponentName(app, provider));
        // setClass sends the update only to this provider.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId}));
        shadowOf(Looper.getMainLooper()).idle();
        // Null here means the provider pushed nothing for the id.
        View view = widgets.getViewFor(widgetId);
        assertNotNull(view);
        return view;
    }

    private static int iconOf(View root, int id) {
        // Throws ClassCastException if the id is not an ImageView; getCreatedFromResId gives the
        // resource the drawable came from.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
