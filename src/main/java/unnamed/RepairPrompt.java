/*
 * Describes one repair checklist entry built from a list of AdItem objects. The first item's type
 * picks the icon, text and next type from static tables, and isSpecial and scenes 43 and 47
 * override that lookup. addAd merges each incoming item's status into one overall status, and
 * status 3 switches icons to their done variants. Lookups that find nothing return 0.
 */
package unnamed;

import com.test.rommatch.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修复清单提示
 */
public class RepairPrompt {
    private static final Map<Integer, Integer> textResMap = new HashMap<>();
    private static final Map<Integer, Integer> doneIconMap = new HashMap<>();
    private static final Map<Integer, Integer> iconMap = new HashMap<>();
    private static final Map<Integer, Integer> nextTypeMap = new HashMap<>();
    /**
     * Stays 0 until the first addAd, which copies that call's status; any later accepted item sets
     * it to 2. The value 3 selects the done icons.
     */
    private int status;
    public boolean isVisible;
    public int scene;
    private List<AdItem> adList = new ArrayList<>();
    public boolean isSpecial;

    static {
        // The three resource tables share the keys 1, 2, 3, 10, 31, 32, 100 and 999; key 100
        // reuses the keep drawables and key 10 the notice drawables.
        textResMap.put(1, R.string.repair_call_text);
        textResMap.put(3, R.string.repair_keep_text);
        textResMap.put(999, R.string.repair_exchange_text);
        textResMap.put(31, R.string.repair_ring_text);
        textResMap.put(2, R.string.repair_notice_text);
        textResMap.put(32, R.string.repair_lock_screen_text);
        textResMap.put(100, R.string.repair_start_bg_activity_text);
        textResMap.put(10, R.string.repair_allow_notification_text);
        doneIconMap.put(1, R.drawable.repair_call_done);
        doneIconMap.put(3, R.drawable.repair_keep_done);
        doneIconMap.put(999, R.drawable.repair_exchange_done);
        doneIconMap.put(31, R.drawable.repair_ring_done);
        doneIconMap.put(2, R.drawable.repair_notice_done);
        doneIconMap.put(32, R.drawable.repair_locking_done);
        doneIconMap.put(100, R.drawable.repair_keep_done);
        doneIconMap.put(10, R.drawable.repair_notice_done);
        iconMap.put(1, R.drawable.repair_call);
        iconMap.put(3, R.drawable.repair_keep);
        iconMap.put(999, R.drawable.repair_exchange);
        iconMap.put(31, R.drawable.repair_ring);
        iconMap.put(2, R.drawable.repair_notice);
        iconMap.put(32, R.drawable.repair_locking);
        iconMap.put(100, R.drawable.repair_keep);
        iconMap.put(10, R.drawable.repair_notice);
        // Maps each key to a next type from 1 to 8, which getNextType reads.
        nextTypeMap.put(1, 2);
        nextTypeMap.put(3, 5);
        nextTypeMap.put(999, 1);
        nextTypeMap.put(31, 3);
        nextTypeMap.put(2, 4);
        nextTypeMap.put(32, 6);
        nextTypeMap.put(100, 7);
        nextTypeMap.put(10, 8);
    }

    /**
     * The parameter shadows the static doneIconMap. Comparing it by identity with
     * RepairPrompt.doneIconMap tells whether the done or the plain variant is wanted for scenes 43
     * and 47.
     */
    private int resolveRes(Map<Integer, Integer> doneIconMap) {
        if (this.isSpecial) {
            // isSpecial takes precedence over both scene and item type.
            return doneIconMap.get(999);
        }
        if (this.scene == 43) {
            return doneIconMap == RepairPrompt.doneIconMap ?
                R.drawable.repair_notice_done
                : R.drawable.repair_notice;
        }
        if (this.scene == 47) {
            return doneIconMap == RepairPrompt.doneIconMap ?
                R.drawable.repair_locking_done
                : R.drawable.repair_locking;
        }
        // No items, or an item type missing from the table, gives 0.
        if (doneIconMap.containsKey(getFirstAdType())) {
            return doneIconMap.get(getFirstAdType());
        }
        return 0;
    }

    public int getIconRes() {
        // Status 3 uses the done table; every other status uses the plain one.
        if (this.status == 3) {
            return resolveRes(doneIconMap);
        }
        return resolveRes(iconMap);
    }

    public int getNextType() {
        if (nextTypeMap.containsKey(getFirstAdType())) {
            return nextTypeMap.get(getFirstAdType());
        }
        return 0;
    }

    public AdItem getFirstAd() {
        if (adList.size() > 0) {
            return adList.get(0);
        }
        return null;
    }

    /**
     * Returns the live list, so edits by callers change this entry.
     */
    public List<AdItem> getAds() {
        return adList;
    }

    public int getFirstAdType() {
        // Returns 0 when there are no items.
        return getFirstAd() != null ? getFirstAd().getType() : 0;
    }

    public int getTextRes() {
        if (this.isSpecial) {
            return textResMap.get(999);
        }
        // Scene 43 has its own text, and scene 47 shares the text of key 32.
        if (this.scene == 43) {
            return R.string.repair_read_notification_text;
        }
        if (this.scene == 47) {
            return R.string.repair_lock_screen_text;
        }
        if (textResMap.containsKey(getFirstAdType())) {
            return textResMap.get(getFirstAdType());
        }
        return 0;
    }

    public void addAd(int scene, int status, AdItem ad) {
        this.scene = scene;
        // The first call adopts the given status and item. After that, an item arriving with
        // status 3 is dropped, while any other item moves the status to 2. For example, statuses 3
        // then 1 give status 2 with both items kept, and a further 3 adds nothing. scene is
        // overwritten on every call, even a dropped one.
        if (this.status == 0) {
            this.status = status;
            adList.add(ad);
        } else {
            if (status == 3) {
                return;
            }
            this.status = 2;
            adList.add(ad);
        }
    }

    public boolean isStatusDone() {
        return status == 3;
    }

    public void setStatus(int i) {
        this.status = i;
    }

    /**
     * Adds an item without touching status, unlike addAd.
     */
    public void appendAd(AdItem adObj) {
        adList.add(adObj);
    }
}
