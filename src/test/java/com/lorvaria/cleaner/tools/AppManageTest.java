/*
 * Installs fake packages into the shadow PackageManager, each pointing at a real file in a
 * temporary folder whose length sets the size the app lists. The test opens AppManageActivity from
 * the tool grid with storage granted, then reads the texts of the AppListFragment whose "system"
 * argument matches each tab. It checks that label, package name and size text appear in the user
 * tab, that system apps appear only in the system tab, and that a scan time was stored.
 */
package com.lorvaria.cleaner.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.appmanager.AppListFragment;
import com.lorvaria.cleaner.module.home.appmanager.AppManageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import unnamed.CleanPrefs;

/** The app manager lists the installed apps, user and system apps in their own tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppManageTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private void install(String packageName, String label, boolean system, int apkSize) throws Exception {
        // The file holds apkSize zero bytes; the listed size comes from this file's length.
        File apk = folder.newFile(packageName + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[apkSize]);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // FLAG_SYSTEM alone decides which tab the app lands in.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private List<String> tab(AppManageActivity activity, boolean system) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // requireArguments throws for a fragment without arguments, so every AppListFragment
            // must carry the "system" flag.
            if (fragment instanceof AppListFragment && fragment.requireArguments().getBoolean("system") == system) {
                return ToolsTestViews.texts(fragment.requireView());
            }
        }
        throw new AssertionError("no tab, system=" + system);
    }

    @Test
    public void listsInstalledAppsInUserAndSystemTabs() throws Exception {
        install("com.example.notes", "Notes", false, 2048);
        install("com.example.settings", "Phone Settings", true, 100);

        // Without this grant the grid button asks for storage instead of opening the screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppManageActivity activity = ToolsTestViews.openFromGrid(R.id.tvAppManager, AppManageActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> user = tab(activity, false);
        assertTrue(user.toString(), user.contains("Notes"));
        assertTrue(user.contains("com.example.notes"));
        // 2048 bytes shown in units of 1000: 2.048 rounds to "2.05 kB".
        assertTrue(user.toString(), user.contains("2.05 kB"));
        assertFalse(user.contains("Phone Settings"));

        List<String> system = tab(activity, true);
        assertTrue(system.toString(), system.contains("Phone Settings"));
        assertFalse(system.contains("Notes"));

        assertTrue(CleanPrefs.getInstance().getLastAppScanTime() > 0);
    }
}
