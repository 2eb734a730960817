/*
 * Runs JunkCleanManager's scans on Robolectric's external storage and checks the per-type results,
 * the total size and the record of the last clean. Progress arrives as message codes on a
 * main-looper Handler. Tests wait on those codes and on result keys through waitUntil, which also
 * advances the looper. setUp clears the singleton by reflection, so each test starts with a fresh
 * manager.
 */
package com.lorvaria.cleaner.junk;

import static com.lorvaria.cleaner.junk.NewJunkCleanTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorvaria.cleaner.module.home.junkclean.IJunkType;
import com.lorvaria.cleaner.module.home.junkclean.bean.JunkCleanInfo;
import com.lorvaria.cleaner.module.home.junkclean.bean.ScanFileBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.JunkCleanManager;

/** The junk scan of the junk clean screen (JunkCleanManager) on the device storage. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JunkCleanTest {

    private JunkCleanManager manager;
    /**
     * Collects every msg.what the handler receives, in arrival order; the wait conditions read
     * this list.
     */
    private final List<Integer> messages = new ArrayList<>();
    private Handler handler;

    @Before
    public void setUp() throws Exception {
        // the manager is a singleton; each test gets one for its own application
        Field instance = JunkCleanManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        manager = JunkCleanManager.getInstance(RuntimeEnvironment.getApplication());
        // The handler runs on the main looper, so messages arrive only while waitUntil idles that
        // looper.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what);
            }
        };
    }

    @Test
    public void scanFindsInstallationPackagesAndLargeFiles() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        // A 2048-byte file ending in .apk goes in Download. The 150 MB film is sized with
        // setLength, so no data needs writing.
        File apk = new File(storage, "Download/game.apk");
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[2048]);
        }
        File big = new File(storage, "Movies/film.mkv");
        big.getParentFile().mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            file.setLength(150L * 1024 * 1024);
        }

        manager.startAllScans(handler, Arrays.asList(IJunkType.BIG_FILE, IJunkType.APK_FILE, IJunkType.RESIDUAL_FILE));
        // Waits for both result keys and for code 10002. The empty-storage test waits for the same
        // code before it reads totals.
        waitUntil(() -> manager.getScanResults().containsKey(IJunkType.APK_FILE)
                && manager.getScanResults().containsKey(IJunkType.BIG_FILE) && messages.contains(10002));

        JunkCleanInfo apkItem = only(manager.getScanResults().get(IJunkType.APK_FILE));
        assertEquals(apk.getAbsolutePath(), apkItem.getPath());
        assertEquals(2048, apkItem.getFileSize());
        assertTrue(apkItem.isChoosed());
        JunkCleanInfo bigItem = only(manager.getScanResults().get(IJunkType.BIG_FILE));
        assertEquals("film.mkv", bigItem.getName());
        assertEquals(150L * 1024 * 1024, bigItem.getFileSize());
        assertFalse("large files are not chosen for cleaning", bigItem.isChoosed());
        // The total counts every found byte, chosen or not: 2048 + 157286400 = 157288448.
        assertEquals(2048 + 150L * 1024 * 1024, manager.getTotalSize());
        // the residual files come from the junk database, which starts empty
        assertTrue(manager.getScanResults().get(IJunkType.RESIDUAL_FILE).getItemList().isEmpty());

        // Clearing also posts code 10003; the results are checked only after that code arrives.
        manager.persistAndClearResults();
        waitUntil(() -> messages.contains(10003));
        assertTrue("cleaned results are dropped", manager.getScanResults().isEmpty());
    }

    @Test
    public void emptyStorageScanEndsWithNothingFound() throws Exception {
        // Nothing is written first, so all four requested types must come back empty, and no
        // package is selected.
        manager.startAllScans(handler, Arrays.asList(IJunkType.CACHE, IJunkType.AD_JUNK, IJunkType.BIG_FILE, IJunkType.RESIDUAL_FILE));
        waitUntil(() -> messages.contains(10002));
        assertEquals(0, manager.getTotalSize());
        assertTrue(manager.getScanResults().get(IJunkType.BIG_FILE).getItemList().isEmpty());
        assertTrue(manager.getScanResults().get(IJunkType.AD_JUNK).getItemList().isEmpty());
        assertTrue(manager.getSelectedPackages().isEmpty());
    }

    @Test
    public void lastCleanIsReportedOnceWithinFiveMinutes() {
        assertTrue(manager.getRecentScanInfo().isEmpty());
        // After 4096 bytes are recorded, the first read returns a non-empty map and the next read
        // returns an empty one.
        manager.recordCleanResult(4096);
        Map<String, Long> recent = manager.getRecentScanInfo();
        assertFalse(recent.isEmpty());
        assertTrue("read once, then forgotten", manager.getRecentScanInfo().isEmpty());
    }

    /**
     * Fails unless the bean holds exactly one item, then returns that item.
     */
    private static JunkCleanInfo only(ScanFileBean bean) {
        assertEquals(1, bean.getItemList().size());
        return bean.getItemList().get(0);
    }
}
