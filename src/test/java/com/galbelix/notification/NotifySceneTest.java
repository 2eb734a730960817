/*
 * Drives the notification module under Robolectric: each test fires the broadcast, provider call
 * or click that starts a scene. It then checks the notification posted under its id and the
 * NotificationCheckActivity banner started with notifyID and styleID. A PushConfigServer serving
 * CONFIG starts once for the class. setUp waits until the app has cached that config, zeroes the
 * library's foreground count and sends an activity to the background. send and waitFor advance the
 * main looper so receivers and background work finish before the assertions, and assertBanner
 * consumes started activities in order.
 */
package com.galbelix.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.galbelix.notification.activity.NotificationCheckActivity;
import com.galbelix.notification.activity.SendNotificationActivity;
import com.galbelix.notification.receiver.NotificationCleanReceiver;
import com.lorvaria.base.router.main.INotificationProvider;
import com.lorvaria.stub.PushConfigServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import unnamed.CacheStore;
import unnamed.NotificationRepository;
import unnamed.RouterProvider;

/**
 * The scene notifications of the notification module, each from its trigger: the receivers the
 * app registers at its start post the notification and open the banner, with the push config the
 * app fetched from its server.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifySceneTest {

    /**
     * Every scene (pushType 2, msgType 1-6) and auto push (pushType 1, msgType 1-4): once a day,
     * scenes a minute apart.
     */
    private static final String CONFIG;

    static {
        // Builds the config JSON once per class: six entries with pushType 2, then four with
        // pushType 1, the last without a trailing comma. The array therefore holds ten objects
        // such as {"pushType":2,"msgType":1,"newEffect":0,"dayMax":1,"interval":0}.
        StringBuilder config = new StringBuilder("{\"minTime\":1,\"config\":[");
        for (int msgType = 1; msgType <= 6; msgType++) {
            config.append(entry(2, msgType)).append(',');
        }
        for (int msgType = 1; msgType <= 4; msgType++) {
            config.append(entry(1, msgType)).append(msgType < 4 ? "," : "");
        }
        CONFIG = config.append("]}").toString();
    }

    /**
     * Static because it starts once before all tests and stops after the last, so every test and
     * the app share the one config it serves.
     */
    private static PushConfigServer server;

    private Application app;
    private NotificationManager manager;
    private ShadowNotificationManager notifications;

    /**
     * Every entry carries dayMax 1, the value that dailyCapStopsTheSecondChargeNotification and
     * the fifth auto push round rely on to see nothing.
     */
    private static String entry(int pushType, int msgType) {
        return "{\"pushType\":" + pushType + ",\"msgType\":" + msgType
                + ",\"newEffect\":0,\"dayMax\":1,\"interval\":0}";
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = PushConfigServer.start(CONFIG);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // The app's start registered the module's receivers and asked the server for the config.
        waitFor(() -> CacheStore.getString(NotificationRepository.DATA_CACHE_CONFIG) != null);
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications = shadowOf(manager);
        // A fresh process: activities left open by earlier tests do not count as started.
        Class<?> lifecycle = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl");
        Field instance = lifecycle.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        Object tracker = instance.get(null);
        Field started = lifecycle.getDeclaredField("mForegroundCount");
        started.setAccessible(true);
        started.setInt(tracker, 0);
        // The user leaves the app: the scenes show only while it is in the background.
        Robolectric.buildActivity(SendNotificationActivity.class).setup().pause().stop();
    }

    /**
     * Polls the condition for up to 10 s of real time. Each round advances the main looper by 100
     * ms of simulated time and sleeps 20 ms so background threads can progress. The condition is
     * checked before the deadline, so one that turns true in the last round still passes.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Idles the main looper after the broadcast so the receivers have run and posted before the
     * caller asserts.
     */
    private void send(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The banner the scene started, checked for its notification id and style. */
    private Intent assertBanner(int notifyId, int styleId) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next
        // activity started.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("no banner started", started);
        assertEquals(NotificationCheckActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(notifyId, started.getIntExtra("notifyID", -1));
        assertEquals(styleId, started.getIntExtra("styleID", -1));
        // Returned so tests can launch NotificationCheckActivity with the same extras.
        return started;
    }

    @Test
    public void chargerConnectedPostsBatteryNotificationAndBanner() {
        send(new Intent(Intent.ACTION_POWER_CONNECTED));

        Notification notification = notifications.getNotification(6601);
        assertNotNull(notification);
        assertEquals(R.layout.notification_scene, notification.contentView.getLayoutId());
        assertBanner(6601, 200);
    }

    @Test
    public void dailyCapStopsTheSecondChargeNotification() {
        send(new Intent(Intent.ACTION_POWER_CONNECTED));
        assertBanner(6601, 200);
        // cancelAll clears the first notification, so the null check below can only pass when the
        // second trigger posted nothing.
        manager.cancelAll();

        send(new Intent(Intent.ACTION_POWER_CONNECTED));
        assertNull(notifications.getNotification(6601));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void unlockPostsBoostNotificationAndBanner() {
        send(new Intent(Intent.ACTION_USER_PRESENT));

        assertNotNull(notifications.getNotification(6602));
        assertBanner(6602, 100);
    }

    @Test
    public void unlockWaitsAMinuteAfterTheChargeNotification() {
        // 30 000 ms ago is under one minute, so the unlock scene stays silent. 2 × 60 000 = 120
        // 000 ms ago is past it, and the notification appears.
        CacheStore.putLong("CHARGE_PROTECT", System.currentTimeMillis() - 30_000L);
        send(new Intent(Intent.ACTION_USER_PRESENT));
        assertNull(notifications.getNotification(6602));

        CacheStore.putLong("CHARGE_PROTECT", System.currentTimeMillis() - 2 * 60_000L);
        send(new Intent(Intent.ACTION_USER_PRESENT));
        assertNotNull(notifications.getNotification(6602));
    }

    @Test
    public void appRemovedPostsJunkNotificationWithItsSize() {
        // A removal broadcast for package com.example.gone with uid 10123. The notification may
        // appear after send returns, hence the waitFor.
        Intent removed = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gone"));
        removed.putExtra(Intent.EXTRA_UID, 10123);
        send(removed);

        waitFor(() -> notifications.getNotification(6600) != null);
        Intent banner = assertBanner(6600, 300);
        assertTrue(banner.getStringExtra("gb").endsWith("MB"));
    }

    @Test
    public void lowBatteryOpensTheLowPowerBanner() {
        BatteryManager battery = (BatteryManager) app.getSystemService(Context.BATTERY_SERVICE);
        // Capacity 20 with EXTRA_PLUGGED 0, which in BatteryManager means not plugged in, is
        // expected to open the 6604 banner with style 201. chargedBatteryStaysQuiet repeats this
        // at 80 and expects no banner.
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 20);
        send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, 0));

        assertBanner(6604, 201);
    }

    @Test
    public void chargedBatteryStaysQuiet() {
        BatteryManager battery = (BatteryManager) app.getSystemService(Context.BATTERY_SERVICE);
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, 0));

        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void hourlyTickUpdatesThePermanentBar() {
        TimeZone saved = TimeZone.getDefault();
        long now = System.currentTimeMillis();
        // a clock that stands on the full hour
        TimeZone.setDefault(new SimpleTimeZone((int) -(now % 3_600_000L / 60_000L * 60_000L), "onTheHour"));
        try {
            send(new Intent(Intent.ACTION_TIME_TICK));
        } finally {
            TimeZone.setDefault(saved);
        }

        Notification bar = notifications.getNotification(8800);
        assertNotNull(bar);
        assertEquals(R.layout.notification_view_permanent, bar.contentView.getLayoutId());
        assertEquals("permanent_bar", bar.getChannelId());
    }

    @Test
    public void debugScreenButtonsCallTheProvider() {
        // A second SendNotificationActivity, taken to the background like the one setUp built.
        ActivityController<SendNotificationActivity> screen =
                Robolectric.buildActivity(SendNotificationActivity.class).setup().pause().stop();
        // Drops activities started earlier so assertBanner reads the one the button click starts.
        shadowOf(app).clearNextStartedActivities();

        screen.get().findViewById(R.id.scene_hot_cpu).performClick();
        assertNotNull(notifications.getNotification(6605));
        assertBanner(6605, 400);
    }

    @Test
    public void cpuNotificationShowsItsTextAndTapOpensTheCooler() {
        Robolectric.buildActivity(SendNotificationActivity.class).setup().pause().stop()
                .get().findViewById(R.id.scene_hot_cpu).performClick();
        // RemoteViews.apply inflates the notification's content view into a real view under a
        // FrameLayout, so its text can be read and its clicks performed.
        View shown = notifications.getNotification(6605).contentView.apply(app, new FrameLayout(app));
        assertEquals("CPU降温", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());

        // Clears the banner the earlier click started, so the next started activity is the one the
        // notification's tap opens.
        shadowOf(app).clearNextStartedActivities();
        shown.findViewById(R.id.container).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.lorvaria.cleaner.module.home.boost.CPUCoolerActivity", opened.getComponent().getClassName());
    }

    @Test
    public void autoPushRotatesModulesUntilEachHasShownToday() {
        // Five sends against four auto push modules that each allow one push a day: the first four
        // rounds are expected to post 6603, the fifth nothing.
        INotificationProvider provider = RouterProvider.getInstance().getNotificationProvider();
        int[] styles = new int[5];
        for (int i = 0; i < 5; i++) {
            provider.sendNotification(app, null);
            int index = i;
            // The fifth round does not wait: index 4 makes the condition true at once, since
            // nothing is expected to arrive.
            waitFor(() -> notifications.getNotification(6603) != null || index == 4);
            Intent banner = shadowOf(app).getNextStartedActivity();
            // -1 records a round that started no banner.
            styles[i] = banner == null ? -1 : banner.getIntExtra("styleID", -1);
            // Cancelling between rounds makes the next waitFor see only the new notification.
            manager.cancelAll();
        }
        // BOOST 10, CLEAN 30, CPU 40, BATTERY 20 in turn from wherever the rotation stands
        java.util.List<Integer> order = java.util.Arrays.asList(10, 30, 40, 20);
        // Any module may come first, but the rest must follow in order. If styles[0] is 30, first
        // is 1, and rounds 2 to 4 must give 40, 20 and 10.
        int first = order.indexOf(styles[0]);
        assertTrue(first >= 0);
        for (int i = 1; i < 4; i++) {
            assertEquals((int) order.get((first + i) % 4), styles[i]);
        }
        assertEquals(-1, styles[4]);
    }

    @Test
    public void bannerCloseCancelsItsNotification() {
        send(new Intent(Intent.ACTION_POWER_CONNECTED));
        Intent banner = assertBanner(6601, 200);

        ActivityController<NotificationCheckActivity> controller =
                Robolectric.buildActivity(NotificationCheckActivity.class, banner).setup();
        controller.get().findViewById(R.id.tv_exit).performClick();

        assertNull(notifications.getNotification(6601));
        assertTrue(controller.get().isFinishing());
        // Driving the controller through to destroy releases the activity before the next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void bannerTapFollowsItsRouteAndCloses() {
        send(new Intent(Intent.ACTION_USER_PRESENT));
        ActivityController<NotificationCheckActivity> controller =
                Robolectric.buildActivity(NotificationCheckActivity.class, assertBanner(6602, 100)).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        View slide = content.getChildAt(0);

        long now = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart make a tap with no movement.
        slide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, 10f, 0));

        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void bannerSwipedUpClosesAndCancelsItsNotification() {
        send(new Intent(Intent.ACTION_USER_PRESENT));
        ActivityController<NotificationCheckActivity> controller =
                Robolectric.buildActivity(NotificationCheckActivity.class, assertBanner(6602, 100)).setup();
        View banner = controller.get().findViewById(R.id.container);
        // Gives the banner a 150 px height before the gesture; the swipe then moves up by that
        // same 150 px, from y 300 to y 150.
        banner.layout(0, 0, 600, 150);
        View slide = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);

        long now = SystemClock.uptimeMillis();
        slide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 300f, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10f, 150f, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10f, 150f, 0));

        assertTrue(controller.get().isFinishing());
        assertNull(notifications.getNotification(6602));
        controller.pause().stop().destroy();
    }

    @Test
    public void bannerClosesItselfAfterFifteenSeconds() {
        send(new Intent(Intent.ACTION_POWER_CONNECTED));
        ActivityController<NotificationCheckActivity> controller =
                Robolectric.buildActivity(NotificationCheckActivity.class, assertBanner(6601, 200)).setup();

        // 14 s of looper time leaves the banner open and one more second closes it, so its timeout
        // lies between 14 and 15 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertTrue(!controller.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void listenerServiceLogsEachPostedNotification() {
        BoosterNotificationListenerService service = Robolectric.setupService(BoosterNotificationListenerService.class);
        Notification posted = new Notification.Builder(app, "other").setContentTitle("hello").build();
        // A notification from another package, with id 7, a null tag and uid 1000, is handed
        // straight to the listener callback.
        service.onNotificationPosted(new StatusBarNotification("com.example.other", "com.example.other", 7, null,
                1000, 0, 0, posted, android.os.Process.myUserHandle(), System.currentTimeMillis()));

        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("applog")) {
            // |= keeps logged true once any applog entry matches, whatever entries follow.
            logged |= item.msg.startsWith("通知：") && item.msg.contains("com.example.other");
        }
        assertTrue(logged);
    }

    @Test
    public void notificationExitBroadcastCancelsIt() {
        send(new Intent(Intent.ACTION_POWER_CONNECTED));
        assertNotNull(notifications.getNotification(6601));

        // An explicit broadcast to NotificationCleanReceiver, carrying the id to cancel in
        // notifyID.
        send(new Intent(app, NotificationCleanReceiver.class)
                .setAction(NotificationCleanReceiver.CLEAN_ACTION).putExtra("notifyID", 6601));

        assertNull(notifications.getNotification(6601));
    }
}
