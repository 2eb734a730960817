/*
 * Extends Robolectric's activity-manager shadow so that getProcessMemoryInfo reports a chosen
 * memory size for each pid. Tests put PSS values in KB into the static map keyed by pid, and the
 * boost code reads them back through ActivityManager. The map is shared by every test in the
 * process, so each test clears it before use.
 */
package com.lorvaria.cleaner.boost;

import android.app.ActivityManager;
import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.HashMap;
import java.util.Map;

/** Robolectric's activity manager plus the memory (PSS) of each running process, which it does not model. */
@Implements(ActivityManager.class)
public class ShadowProcessMemory extends ShadowActivityManager {

    /**
     * Pid to PSS in KB. It is static, so values stay between tests until cleared.
     */
    static final Map<Integer, Integer> PSS_KB = new HashMap<>();

    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        // One result for each requested pid, in the same order as the pids.
        Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
        for (int i = 0; i < pids.length; i++) {
            infos[i] = new Debug.MemoryInfo();
            Integer pss = PSS_KB.get(pids[i]);
            // A pid with no entry reports 0. Only dalvikPss is set; the other fields keep the
            // values a new MemoryInfo has.
            infos[i].dalvikPss = pss == null ? 0 : pss;
        }
        return infos;
    }
}
