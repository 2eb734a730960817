package com.lorvaria.cleaner.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.virus.VirusScanActivity;
import com.lorvaria.cleaner.module.home.virus.view.StormVirusView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/** The virus scan goes through the installed apps one by one, then shows its result. */
@RunWith(RobolectricTestRunner.class)
public class VirusScanTest {

    private static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void scansTheInstalledAppsThenShowsTheResult() throws Exception {
        install("com.example.mail", "Mail");
        install("com.example.maps", "Maps");
        int installed = RuntimeEnvironment.getApplication().getPackageManager().getInstalledPackages(0).size();

        // frames only when the clock moves: the scan's radar and storm turn for ever
        ShadowChoreographer.setPaused(true);
        VirusScanActivity activity = ToolsTestViews.openFromGrid(R.id.tvVirus, VirusScanActivity.class);
        TextView appName = activity.findViewById(R.id.tv_app_name);
        TextView progress = activity.findViewById(R.id.tv_progress);
        Set<String> shown = new HashSet<>();
        StormVirusView storm = activity.findViewById(R.id.sv_storm);
        // one frame at a time, so the text holds the last value the animator showed
        for (int i = 0; i < 1500 && !storm.getMIsCleanFinish(); i++) {
            if (i % 10 == 0) {
                Thread.sleep(5);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            shown.add(appName.getText().toString());
        }
        assertTrue(shown.toString(), shown.contains("Mail"));
        assertTrue(shown.contains("Maps"));
        // counted up to 99 (two random values it stops at are skipped in the text)
        assertTrue(progress.getText().toString(), Integer.parseInt(progress.getText().toString()) >= 97);
        assertEquals(View.GONE, activity.findViewById(R.id.vs_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_result_complete).getVisibility());
        assertEquals(String.valueOf(installed), ((TextView) activity.findViewById(R.id.tv_result_progress_complete)).getText().toString());
        assertTrue(storm.getMIsCleanFinish());
    }
}
