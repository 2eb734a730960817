/*
 * Exercises CleanEngine through NewJunkCleanActivity's scan and clean screens, and through
 * getScanJunkSize, the estimate shown on home. setUp grants storage permission and empties both
 * the engine's storage path and Android/data, so each test sees only the files it writes. Work
 * finishes asynchronously, so every wait goes through waitUntil. write creates zero-filled files
 * of a set size, so expected byte totals can be summed by hand.
 */
package com.lorvaria.cleaner.junk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity;
import com.quavafen.base_clean.core.CleanEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

/** The new junk clean screen and the home junk estimate, both through the clean engine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewJunkCleanTest {

    /** Where the engine looks for the folders cleandata.txt names. */
    private File storage;
    /** Where it looks for the apps' folders (Android/data). */
    private File appData;

    @Before
    public void setUp() throws Exception {
        // Permission is granted for every test; the permission test denies it again itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The engine keeps the storage path it read when first used.
        java.lang.reflect.Field field = CleanEngine.class.getDeclaredField("externalStoragePath");
        field.setAccessible(true);
        storage = new File((String) field.get(null));
        // deleteAll removes only what is inside, leaving the folders themselves in place.
        deleteAll(storage);
        appData = new File(Environment.getExternalStorageDirectory(), "Android/data");
        deleteAll(appData);
    }

    @Test
    public void scanListsJunkFilesAndCleanDeletesThem() throws Exception {
        // The app cache file and the .tbs log are expected to be found and deleted; the mp3 must
        // survive the clean.
        File cache = write(new File(appData, "com.example.junk/cache/img.tmp"), 3000);
        File log = write(new File(storage, ".tbs/trace.log"), 1000);
        File keep = write(new File(storage, "Music/song.mp3"), 5000);

        NewJunkCleanActivity activity = Robolectric.buildActivity(NewJunkCleanActivity.class).setup().get();
        View finish = activity.findViewById(R.id.btn_clean);
        // The clean button shows once the scan has finished.
        waitUntil(() -> finish.isShown());

        TextView total = activity.findViewById(R.id.junk_clean_cache_count_finished);
        TextView unit = activity.findViewById(R.id.tv_unit);
        // 3000 + 1000 = 4000 bytes, and 4000 / 1024 ≈ 3.9. The number and the unit sit in two
        // separate views and are joined here.
        assertEquals("3.9 KB", total.getText() + " " + unit.getText());
        RecyclerView rows = activity.findViewById(R.id.rv_clean_content_finished);
        assertEquals(2, rows.getAdapter().getItemCount());

        // Clicking clean starts the deletion; the files are checked only after the completion view
        // shows.
        finish.performClick();
        View result = activity.findViewById(R.id.tv_clean_complete);
        waitUntil(() -> result.isShown());
        assertFalse(cache.exists());
        assertFalse(log.exists());
        assertTrue(keep.exists());
    }

    @Test
    public void homeMemoryCardOpensTheJunkCleanScreen() throws Exception {
        File cache = write(new File(appData, "com.example.junk/cache/img.tmp"), 3000);
        Application app = RuntimeEnvironment.getApplication();
        // The style-3 home layout is inflated on its own. Clicking its memory button starts the
        // junk clean screen, which is read back from the application's started activities.
        View home = LayoutInflater.from(app).inflate(R.layout.fragment_home_style_3, null);
        home.findViewById(R.id.tv_memory_btn).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NewJunkCleanActivity.class.getName(), next.getComponent().getClassName());

        // The started intent is reused, so the screen opens as home opens it. The single cache
        // file gives one row.
        NewJunkCleanActivity activity = Robolectric.buildActivity(NewJunkCleanActivity.class, next).setup().get();
        View clean = activity.findViewById(R.id.btn_clean);
        waitUntil(() -> clean.isShown());
        RecyclerView rows = activity.findViewById(R.id.rv_clean_content_finished);
        assertEquals(1, rows.getAdapter().getItemCount());
        clean.performClick();
        waitUntil(() -> !cache.exists());
    }

    @Test
    public void emptyStorageEndsTheScanWithNothingToClean() throws Exception {
        NewJunkCleanActivity activity = Robolectric.buildActivity(NewJunkCleanActivity.class).setup().get();
        View clean = activity.findViewById(R.id.btn_clean);
        waitUntil(() -> clean.isShown());
        TextView total = activity.findViewById(R.id.junk_clean_cache_count_finished);
        TextView unit = activity.findViewById(R.id.tv_unit);
        // Zero is shown as "0 B", and clean still reaches the completion view with an empty list.
        assertEquals("0 B", total.getText() + " " + unit.getText());
        RecyclerView rows = activity.findViewById(R.id.rv_clean_content_finished);
        assertEquals(0, rows.getAdapter().getItemCount());
        clean.performClick();
        View result = activity.findViewById(R.id.tv_clean_complete);
        waitUntil(() -> result.isShown());
    }

    @Test
    public void withoutStoragePermissionTheEstimateIsTheStoredGuess() throws Exception {
        // With permission denied, the written log is not what the estimate reports.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        write(new File(storage, ".tbs/trace.log"), 1000);
        long[] first = estimate();
        // Flag 0 marks the value as not coming from a real scan. The value must fall between 30 MB
        // and 1000 MB.
        assertFalse("not a real scan", first[1] == 1);
        assertTrue(first[0] >= 30L * 1024 * 1024 && first[0] <= 1000L * 1024 * 1024);
        // A second call right away must return the same figure.
        assertEquals("the guess is kept for ten minutes", first[0], estimate()[0]);
    }

    @Test
    public void homeEstimateIsTheSizeFoundAndZeroWhenNothingIsThere() throws Exception {
        // Empty storage gives 0 bytes with flag 0.
        assertArrayEquals("an empty storage is reported as nothing found", new long[]{0, 0}, estimate());

        write(new File(storage, "Android/obj/.um/a.bin"), 700);
        write(new File(storage, ".tbs/cache/page.dat"), 200);
        write(new File(storage, ".tbs/pages/trace.log"), 100);
        write(new File(appData, "com.example.junk/files/f.dat"), 300);
        // each byte once: the ad folder .um (700) and the app cache folder (200) whole, not their
        // files again; the other folder is walked (100); plus the app's files folder (300)
        assertArrayEquals(new long[]{1300, 1}, estimate());
    }

    /** The engine's estimate and whether it came from a real scan (1) or not (0). */
    private static long[] estimate() throws InterruptedException {
        // -1 in slot 1 means the callback has not run yet; waitUntil polls that slot.
        long[] result = {-1, -1};
        CleanEngine.instance.getScanJunkSize(RuntimeEnvironment.getApplication(), (found, real) -> {
            result[0] = found;
            result[1] = real ? 1 : 0;
            // The callback is a Kotlin function type, so the Java lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        waitUntil(() -> result[1] != -1);
        return result;
    }

    private static File write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private static void deleteAll(File dir) {
        // listFiles returns null for a missing path, so a folder that does not exist is left
        // alone.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
                child.delete();
            }
        }
    }

    /**
     * Polls for at most 15 seconds of real time and fails with "timed out" after that.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // the clock moves on too, for the delayed steps of the scans
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The short real sleep gives the engine's background threads time to run between
            // checks.
            Thread.sleep(20);
        }
    }
}
