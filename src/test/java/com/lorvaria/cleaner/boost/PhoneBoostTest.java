/*
 * Tests the phone-boost app list: QuickenActivity lists two faked running apps, and the apps still
 * chosen are passed on to the boost page in the intent extra. setUp installs the two packages and
 * gives each a process whose PSS ShadowProcessMemory reports. The test waits for the list to load,
 * lays out the RecyclerView by hand so its rows exist, deselects one app, and checks the selected
 * count and the list that is passed on.
 */
package com.lorvaria.cleaner.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.boost.BoostActivity;
import com.lorvaria.cleaner.module.home.boost.QuickenActivity;
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Phone boost: the app list shows the running apps and hands the chosen ones on to the boost page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowProcessMemory.class)
public class PhoneBoostTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ShadowProcessMemory.PSS_KB.clear();
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        // Pids start after 200 and are incremented before use, so the two apps get 201 and 202.
        int pid = 200;
        for (String pkg : new String[]{"com.example.game", "com.example.chat"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            // "com.example." is 12 characters, so the labels are "game" and "chat".
            info.applicationInfo.nonLocalizedLabel = pkg.substring(12);
            shadowOf(context.getPackageManager()).installPackage(info);
            processes.add(new ActivityManager.RunningAppProcessInfo(pkg, ++pid, new String[]{pkg}));
            // PSS grows with the pid: 102400 × 201 / 200 = 102912 KB for game (100.5 MB) and
            // 103424 KB for chat (101 MB).
            ShadowProcessMemory.PSS_KB.put(pid, 100 * 1024 * pid / 200);
        }
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
    }

    private static void idle(long millis) throws InterruptedException {
        // The real-time sleep lets the loading thread post before the main looper runs.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theAppListHandsTheChosenAppsOnToTheBoost() throws Exception {
        QuickenActivity list = Robolectric.buildActivity(QuickenActivity.class).setup().get();
        RecyclerView apps = list.findViewById(R.id.recyclerView);
        // Up to 50 rounds of 100 ms, until the adapter is set and has items.
        for (int i = 0; i < 50 && (apps.getAdapter() == null || apps.getAdapter().getItemCount() == 0); i++) {
            idle(100);
        }
        assertEquals(2, apps.getAdapter().getItemCount());
        // A further second for anything the list posts after its items arrive.
        idle(1000);
        // RecyclerView creates view holders only in layout, so findViewHolderForAdapterPosition
        // needs this measure and layout.
        apps.measure(0, 0);
        apps.layout(0, 0, 1080, 1920);
        // The row shows the label, two spaces and the size in MB with one decimal: 102912 KB /
        // 1024 = 100.5.
        assertEquals("game  100.5MB", ((TextView) apps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName)).getText().toString());
        // Both apps start selected, so a tap on chat's checkbox deselects it and the count drops
        // from 2 to 1.
        apps.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkBox).performClick();
        assertEquals("1", ((TextView) list.findViewById(R.id.tvCount)).getText().toString());

        // The boost button starts BoostActivity with the still-selected apps as a serializable
        // list under KEY_DATA.
        list.findViewById(R.id.tvQuicken).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        ArrayList<BoostAppInfo> chosen = (ArrayList<BoostAppInfo>) next.getSerializableExtra(BoostActivity.KEY_DATA);
        assertEquals(1, chosen.size());
        assertEquals("com.example.game", chosen.get(0).getPackageName());

    }
}
