/*
 * Drives JunkCleanTypeListAdapter with the provider's groups plus two hand-made APK items. It
 * checks how ticking items and groups changes the adapter's total and the size reported to the
 * listener. The items belong to the APK group through the map passed to the constructor. Result
 * mode and refreshGroup are set before the listener, and totals are read straight from the adapter
 * after each toggle.
 */
package com.lorvaria.cleaner.junk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.lorvaria.cleaner.module.home.junkclean.IJunkType;
import com.lorvaria.cleaner.module.home.junkclean.JunkCleanTypeListAdapter;
import com.lorvaria.cleaner.module.home.junkclean.bean.JunkCleanInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.JunkInfoProvider;

/** Choosing what to clean in the junk clean list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JunkCleanChooseTest {

    @Test
    public void untickingAnItemOrAGroupChangesTheTotal() {
        Application app = RuntimeEnvironment.getApplication();
        List<JunkCleanInfo> groups = JunkInfoProvider.getJunkInfos(app);
        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> items = new HashMap<>();
        JunkCleanInfo apkGroup = null;
        // Picks the group of type APK_FILE from the provider's list; if there are several, the
        // last one is kept.
        for (JunkCleanInfo group : groups) {
            if (group.getType() == IJunkType.APK_FILE) {
                apkGroup = group;
            }
        }
        JunkCleanInfo first = item(1000);
        JunkCleanInfo second = item(500);
        items.put(apkGroup, new ArrayList<>(Arrays.asList(first, second)));
        // The fourth argument is an empty map, so only the APK group has items here.
        JunkCleanTypeListAdapter adapter = new JunkCleanTypeListAdapter(app, groups, items, new HashMap<>());
        adapter.setResultMode(true);
        adapter.refreshGroup(IJunkType.APK_FILE);
        // A one-element array, so the anonymous listener can store the size it receives; -1 means
        // the listener has not been called yet.
        long[] reported = {-1};
        adapter.setListener(new JunkCleanTypeListAdapter.ItemListener() {
            @Override
            public void onCacheAdded(String packageName) {
            }

            @Override
            public void onSelectionChanged(long cleanSize) {
                reported[0] = cleanSize;
            }

            @Override
            public void onRefresh() {
            }
        });
        // Both items start ticked, so the total is 1000 + 500 = 1500 and the group counts as
        // ticked.
        assertEquals(1500, adapter.getTotalSize());
        assertTrue(apkGroup.isChoosed());

        // Unticking the 500-byte item leaves 1000. That value is also passed to
        // onSelectionChanged, and the group becomes unticked.
        adapter.toggleItem(second);
        assertEquals(1000, adapter.getTotalSize());
        assertEquals(1000, reported[0]);
        assertFalse("a group with an unticked item is not ticked", apkGroup.isChoosed());
        TextView size = new TextView(app);
        // bindSize writes the group's chosen size as bytes with a "B" suffix: "1000B".
        adapter.bindSize(apkGroup, size);
        assertEquals("1000B", size.getText().toString());

        // Toggling a partly ticked group ticks everything, so the total is back to 1500. Toggling
        // it again unticks everything, giving 0, which is reported.
        adapter.toggleGroup(apkGroup);
        assertEquals(1500, adapter.getTotalSize());
        adapter.toggleGroup(apkGroup);
        assertEquals(0, adapter.getTotalSize());
        assertEquals(0, reported[0]);
    }

    /**
     * Every made item is an APK_FILE and starts ticked, so both count toward the first total.
     */
    private static JunkCleanInfo item(long size) {
        JunkCleanInfo info = new JunkCleanInfo();
        info.setType(IJunkType.APK_FILE);
        info.setFileSize(size);
        info.setIsChoosed(true);
        return info;
    }
}
