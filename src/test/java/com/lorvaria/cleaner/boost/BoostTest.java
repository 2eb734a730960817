/*
 * Exercises the phone-boost and CPU-cooler screens against a faked device: running processes,
 * installed packages, per-process memory and a battery broadcast are all set up before each case.
 * The activity manager shadow supplies the process list, ShadowProcessMemory returns each
 * process's memory by pid from its PSS_KB map, and the package manager shadow supplies labels and
 * the system flag. Screen cases open their activity from the intent a real entry point starts,
 * then wait for background loading before checking texts, lists and the last package stopped.
 * Other cases check the running-app loader, the cooler adapter's row count and that the rocket
 * effect stops when hidden.
 */
package com.lorvaria.cleaner.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.cleaner.MainActivity;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.boost.CPUCoolerActivity;
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;
import com.lorvaria.cleaner.module.home.boost.view.BoostSpeedEffectView;
import com.lorvaria.cleaner.module.home.wallpaper.WallpaperAnimActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler.NewCpuCoolerActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.CpuCoolerAdapter;
import unnamed.EventBus2;

/** Phone boost, CPU cooler and their rules, with the running apps and memory set up through Robolectric's shadows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowProcessMemory.class)
public class BoostTest {

    private Context context;
    /**
     * Kept so a case can read, through getBackgroundPackage, the last package passed to
     * killBackgroundProcesses.
     */
    private ShadowActivityManager activityManager;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        activityManager = shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        // PSS_KB is static and outlives each case, so it is emptied before the pids are registered
        // again.
        ShadowProcessMemory.PSS_KB.clear();
        install("com.example.game", "Game", false);
        install("com.example.chat", "Chat", false);
        // Only the phone package carries FLAG_SYSTEM, which is what marks it as a system app in
        // the loaded list.
        install("com.android.phone", "Phone", true);
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        // The two game processes, 200 MB and 50 MB, must merge into one entry; the app's own
        // process and the uninstalled com.example.gone are there to be left out.
        processes.add(process(101, 200 * 1024, "com.example.game"));
        processes.add(process(102, 50 * 1024, "com.example.game"));
        processes.add(process(103, 100 * 1024, "com.example.chat"));
        processes.add(process(104, 30 * 1024, "com.android.phone"));
        processes.add(process(105, 80 * 1024, context.getPackageName()));
        processes.add(process(106, 10 * 1024, "com.example.gone"));
        activityManager.setProcesses(processes);
        // Battery temperature is in tenths of a degree, so 415 shows as 41.5°C; sending it sticky
        // lets screens that register later still read it.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 415)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40)
                .putExtra(BatteryManager.EXTRA_SCALE, 100);
        context.sendStickyBroadcast(battery);
    }

    private void install(String pkg, String label, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    private ActivityManager.RunningAppProcessInfo process(int pid, int pssKb, String pkg) {
        // The process lists its package as its only package, and its memory is stored by pid for
        // the memory shadow to return.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(pkg, pid, new String[]{pkg});
        ShadowProcessMemory.PSS_KB.put(pid, pssKb);
        return info;
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Each of up to 500 rounds sleeps 10 ms of real time for background threads and advances
        // the main looper 100 ms for posted work, stopping once the condition holds; the final
        // assert fails the case if it never does.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** The page the tool grid's button opens. */
    private static Intent fromToolGrid(int button) {
        // A fresh grid activity on each call, so clicks in one call start nothing that another
        // call reads.
        MainActivity grid = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid.findViewById(button).performClick();
        return shadowOf(grid).getNextStartedActivity();
    }

    @Test
    public void cpuCoolerListsTheRunningAppsAndStopsThem() throws Exception {
        // Opened with the intent the grid's cool-down button starts, which ties that button to
        // this screen.
        CPUCoolerActivity activity = Robolectric.buildActivity(CPUCoolerActivity.class, fromToolGrid(R.id.tvCoolDown)).setup().get();
        TextView status = activity.findViewById(R.id.cpu_status_desc);
        // The status text stays empty until the background scan has listed the apps.
        waitUntil(() -> status.getText().length() > 0);

        assertEquals("41.5°C", ((TextView) activity.findViewById(R.id.cpu_temp)).getText().toString());
        // Two apps heat the phone, game and chat; the system phone app, the app itself and the
        // uninstalled package are left out.
        assertEquals("2 个应用正在让手机发热", status.getText().toString());
        CpuCoolerAdapter adapter = (CpuCoolerAdapter) ((ListView) activity.findViewById(R.id.listview)).getAdapter();
        assertEquals(Arrays.asList("com.example.game", "com.example.chat"), packages(adapter.getItems()));

        // One tap stops both listed apps; chat being the last one stopped shows the list order was
        // kept.
        activity.findViewById(R.id.cooldown_button).performClick();
        assertEquals("降温完成：关闭 2 个应用", status.getText().toString());
        assertEquals("com.example.chat", activityManager.getBackgroundPackage());
        // After cooling, the good-condition panel replaces the list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.good_condition_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.listview).getVisibility());
    }

    @Test
    public void newCpuCoolerListsTheAppsAndShowsItsResult() throws Exception {
        // the tool grid's power-saving button opens the new CPU cooler
        NewCpuCoolerActivity activity = Robolectric.buildActivity(NewCpuCoolerActivity.class, fromToolGrid(R.id.tvPowerSaving)).setup().get();
        RecyclerView apps = activity.findViewById(R.id.rv_software);
        // Waits for the recycler to fill, since the app list loads off the main thread.
        waitUntil(() -> apps.getAdapter().getItemCount() > 0);

        assertEquals(2, apps.getAdapter().getItemCount());
        assertEquals("41.5°C", ((TextView) activity.findViewById(R.id.tv_temperature)).getText().toString());
        activity.findViewById(R.id.tv_cpu_cooler).performClick();
        assertTrue(activity.findViewById(R.id.cpu_cooler_finish).isShown());
        assertEquals("降温完成：关闭 2 个应用",
                ((TextView) activity.findViewById(R.id.cpu_cooler_finish_text)).getText().toString());
    }

    @Test
    public void newQuickenScansBoostsAndShowsTheFreedMemory() throws Exception {
        // a tap on the live wallpaper's ball opens its animation page, which goes on to the boost
        WallpaperAnimActivity wallpaper = Robolectric.buildActivity(WallpaperAnimActivity.class).setup().get();
        // 2.6 s of looper time lets the animation page run to its hand-over.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2600));
        Intent next = shadowOf(wallpaper).getNextStartedActivity();
        assertEquals(NewQuickenActivity.class.getName(), next.getComponent().getClassName());
        NewQuickenActivity activity = Robolectric.buildActivity(NewQuickenActivity.class, next).setup().get();
        TextView result = activity.findViewById(R.id.tv_boost_finish_result);
        waitUntil(() -> result.isShown() && result.getText().length() > 0);

        // game 250 MB + chat 100 MB; the system app stays
        assertEquals("已释放 350.0MB，关闭 2 个应用", result.getText().toString());
        assertEquals("com.example.chat", activityManager.getBackgroundPackage());
        // Once the result shows, the scan view must be hidden.
        assertFalse(activity.findViewById(R.id.boost_scan_view).isShown());
    }

    @Test
    public void rocketDropsStopOnceHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BoostSpeedEffectView effect = new BoostSpeedEffectView(activity);
        activity.setContentView(effect);
        // show starts the falling drops; hide must stop new ones from being scheduled.
        effect.show();
        effect.hide();

        // frame by frame: while drops keep coming the looper is never idle
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs main-looper tasks one at a time, up to 1000, so an effect that keeps posting frames
        // would use up the bound and fail the isIdle check.
        for (int i = 0; i < 1000 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        assertTrue(looper.isIdle());
        // No drop views may be left attached once the looper has drained.
        assertEquals(0, effect.getChildCount());
    }

    @Test
    public void runningAppsAreOnePerPackageWithTheirProcessesMemory() {
        // Reads the shadowed process list directly, with no screen involved.
        List<BoostAppInfo> apps = EventBus2.getInstance(context).loadRunningApps();

        // One entry per package in first-seen process order; the app's own package and
        // com.example.gone, which has no installed package, are dropped.
        assertEquals(Arrays.asList("com.example.game", "com.example.chat", "com.android.phone"), packages(apps));
        // The game's 200 + 50 MB of PSS, stored in kilobytes, comes back as 250 × 1024 × 1024
        // bytes.
        assertEquals(250L * 1024 * 1024, apps.get(0).getMemorySize());
        assertEquals("Game", apps.get(0).getAppName());
        // User apps start selected for stopping; the system app is listed but not selected.
        assertTrue(apps.get(0).isSelected());
        assertTrue(apps.get(2).isSystemApp());
        assertFalse(apps.get(2).isSelected());
    }

    @Test
    public void theCoolerListHasFiveIconsARowPlusTwoRows() {
        CpuCoolerAdapter adapter = new CpuCoolerAdapter(context);
        ArrayList<BoostAppInfo> apps = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            // Six plain items; only their number matters here.
            apps.add(new BoostAppInfo("p" + i, "p" + i, 0, false));
        }
        adapter.setItems(apps);
        // Six icons at five per row make two rows, plus two more rows, for 4.
        assertEquals(4, adapter.getCount());
        // Trimming the list given to the adapter to five items gives one icon row plus two, for 3.
        apps.subList(5, 6).clear();
        assertEquals(3, adapter.getCount());
    }

    private static List<String> packages(List<BoostAppInfo> apps) {
        List<String> names = new ArrayList<>();
        for (BoostAppInfo info : apps) {
            names.add(info.getPackageName());
        }
        return names;
    }
}
