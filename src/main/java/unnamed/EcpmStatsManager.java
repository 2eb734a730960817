/*
 * Adds up, per day, the number of ad shows and their summed eCPM, derives an ARPU figure from the
 * sum and saves all three as JSON in MMKV. reportAdEcpm reads the eCPM from an AdLoader. When that
 * value is exactly 0, dispatchEcpm looks it up in tables filled by fetchConfig, first by source
 * and position id, then by position type, and falls back to 0. updateStats then resets the
 * counters if the stored day is not today, adds the value and tells the caller when the ARPU
 * changed. The tables come from a remote fetch, or from the last cached response when the fetch
 * fails.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * ECPM统计
 */
public class EcpmStatsManager implements
        AdSource3 {
    private static final String TAG = StringDecoder.decode("");
    private static final String KEY_UNUSED_1 = StringDecoder.decode("");
    private static final String KEY_DATE = StringDecoder.decode("");
    private static final String KEY_STATS = StringDecoder.decode("");
    private static final String KEY_CACHE = StringDecoder.decode("");

    /**
     * Maps source type to (position id → eCPM string); findEcpm consults this first.
     */
    private final Map<String, Map<String, String>> ecpmBySource = new HashMap<>();
    /**
     * Maps position type to an eCPM string; used when the source and position id give no match.
     */
    private final Map<Integer, String> ecpmByPosition = new HashMap<>();

    /**
     * Held only inside updateStats, so it serializes the counter updates and their persistence;
     * the config maps and getters are read without it.
     */
    private final ReadWriteLock statsLock = new ReentrantReadWriteLock();
    /**
     * -1 means no successful fetch yet, which turns off the periodic refresh check in findEcpm;
     * fetchConfig sets 0 on success, or the current time when the fetch ends with hour and minute
     * both at least 12.
     */
    private long lastSyncTime = -1;

    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
    private final MMKV prefs = MmkvFactory.create(StringDecoder.decode(""));

    private int showCount = 0;
    /**
     * Running sum of today's eCPM values; the constructor guarantees it is non-null.
     */
    private BigDecimal accumulatedEcpm;
    /**
     * ARPU last computed by updateStats; the next result is compared with it to decide whether to
     * notify.
     */
    private BigDecimal lastDayArpu;
    /**
     * Date of the last update, formatted by dateFormat; when it differs from today, updateStats
     * resets the counters.
     */
    private String today;

    public interface EcpmCallback {
        void onResult(BigDecimal value);
    }

    public static class DailyEcpmRecord {
        @JSONField(name = "currentAdShowCount")
        public int showCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulatedEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulatedArpu;

        /**
         * Holds the date string written by updateStats, not an ARPU value; the constructor reads
         * it back into today.
         */
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        private DailyEcpmRecord() {
        }

        /**
         * Serializes with fastjson, so the JSON keys are the JSONField names above rather than the
         * Java field names.
         */
        public static String toJson(int count, String ecpm, String arpu, String cache) {
            DailyEcpmRecord record = new DailyEcpmRecord();
            record.showCount = count;
            record.accumulatedEcpm = ecpm;
            record.accumulatedArpu = arpu;
            record.cacheDayArpu = cache;
            return JSON.toJSONString(record);
        }
    }

    public static class Holder {
        /**
         * Created when Holder is first used, which is the first getInstance call; JVM class
         * initialization makes this lazy and thread-safe.
         */
        private static final EcpmStatsManager INSTANCE = new EcpmStatsManager();

        private Holder() {
        }

        public static EcpmStatsManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Restores the last saved record; missing or empty JSON leaves the counters at zero, and the
     * null checks below ensure both BigDecimals are non-null.
     */
    private EcpmStatsManager() {
        String statsJson = prefs.getString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(statsJson)) {
            DailyEcpmRecord record = JSON.parseObject(statsJson, DailyEcpmRecord.class);
            if (record != null) {
                showCount = record.showCount;
                accumulatedEcpm = new BigDecimal(record.accumulatedEcpm);
                lastDayArpu = new BigDecimal(record.accumulatedArpu);
                today = record.cacheDayArpu;
            }
        }
        if (accumulatedEcpm == null) {
            accumulatedEcpm = new BigDecimal(0);
        }
        if (lastDayArpu == null) {
            lastDayArpu = new BigDecimal(0);
        }
    }

    public static EcpmStatsManager getInstance() {
        return Holder.getInstance();
    }

    @Override
    public int getPriority() {
        return 10;
    }

    /**
     * Returns the configured eCPM for a slot, or null; source plus posId is checked before
     * posType. Example: source "x" with {"p1":"3.5"} and posType 2 with "1.0" give 3.5 for posId
     * p1 and 1.0 for any other posId.
     */
    private BigDecimal findEcpm(int posType, String source, String posId, boolean isSync) {
        // If nothing is loaded yet, a fetch starts and null is returned without waiting for it.
        if (isSync && ecpmBySource.isEmpty() && ecpmByPosition.isEmpty()) {
            refreshConfig();
            return null;
        }

        // After a sync, a new time slot from WallClock triggers a refresh only when the current
        // hour and minute are each at least 12, e.g. 14:30 qualifies and 14:05 does not; the
        // lookup below still uses the current maps.
        if (lastSyncTime != -1 && !WallClock.isSameTimeSlot(lastSyncTime, System.currentTimeMillis())) {
            if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 12
                    && Calendar.getInstance().get(Calendar.MINUTE) >= 12) {
                refreshConfig();
            }
        }

        if (!ecpmBySource.isEmpty()) {
            if (ecpmBySource.containsKey(source)) {
                Map<String, String> posMap = ecpmBySource.get(source);
                if (posMap != null) {
                    String ecpm = posMap.get(posId);
                    if (ecpm != null) {
                        return new BigDecimal(ecpm);
                    }
                }
            }
        }

        if (!ecpmByPosition.isEmpty() && ecpmByPosition.containsKey(posType)) {
            String ecpm = ecpmByPosition.get(posType);
            if (ecpm != null) {
                return new BigDecimal(ecpm);
            }
        }

        return null;
    }

    /**
     * With no stored date, writes today's date and returns true; otherwise returns true only if
     * the stored date equals today's.
     */
    private boolean isStoredToday() {
        String storedDate = prefs.getString(KEY_DATE, null);
        if (TextUtils.isEmpty(storedDate)) {
            prefs.putString(KEY_DATE, dateFormat.format(System.currentTimeMillis()));
            return true;
        }
        return storedDate.equals(dateFormat.format(System.currentTimeMillis()));
    }

    private boolean isToday(String cacheDate) {
        if (TextUtils.isEmpty(cacheDate)) {
            return false;
        }
        return cacheDate.equals(dateFormat.format(System.currentTimeMillis()));
    }

    /**
     * Reads, changes and saves showCount, accumulatedEcpm, lastDayArpu and today as one unit,
     * hence the write lock.
     */
    private void updateStats(String posId, AdSourceCallback callback, BigDecimal ecpm) {
        statsLock.writeLock().lock();
        try {
            LogUtils.logd(TAG, StringDecoder.decode("") + posId);
            LogUtils.logd(TAG, StringDecoder.decode("") + ecpm);

            // The first update on a new day, or with no stored day, starts again from zero.
            if (!isToday(today)) {
                showCount = 0;
                accumulatedEcpm = new BigDecimal(0);
                lastDayArpu = new BigDecimal(0);
            }

            LogUtils.logd(TAG, StringDecoder.decode("") + showCount);
            LogUtils.logd(TAG, StringDecoder.decode("") + accumulatedEcpm.toString());
            LogUtils.logd(TAG, StringDecoder.decode("") + lastDayArpu.toString());

            showCount++;
            accumulatedEcpm = accumulatedEcpm.add(ecpm);

            LogUtils.logd(TAG, StringDecoder.decode("") + showCount);
            LogUtils.logd(TAG, StringDecoder.decode("") + accumulatedEcpm.toString());

            // ARPU = sum × 100 / 1000, kept to 3 decimals and rounded away from zero. Example: a
            // sum of 1.2345 gives 123.45 / 1000 = 0.12345, stored as 0.124.
            BigDecimal arpu = accumulatedEcpm.multiply(BigDecimal.valueOf(100L));
            arpu = arpu.divide(BigDecimal.valueOf(1000L),
                    3, RoundingMode.UP);

            LogUtils.logd(TAG, StringDecoder.decode("") + arpu.toString());

            if (isStoredToday()) {
                LogUtils.logd(TAG, StringDecoder.decode(""));
                // Notifies only when the ARPU differs from the previous one; compareTo ignores
                // scale, so 0.120 and 0.12 count as equal.
                if (arpu.compareTo(lastDayArpu) != 0) {
                    LogUtils.logd(TAG, StringDecoder.decode(""));
                    if (callback != null) {
                        callback.onResult(arpu.toString());
                    }
                }
            } else {
                LogUtils.logd(TAG, StringDecoder.decode(""));
            }

            LogUtils.logd(TAG, StringDecoder.decode(""));
            // Stored whether or not the callback fired, so the next comparison is against this
            // value.
            lastDayArpu = arpu;
            today = dateFormat.format(System.currentTimeMillis());

            String json = DailyEcpmRecord.toJson(showCount, accumulatedEcpm.toString(),
                    lastDayArpu.toString(), today);
            // Saved on every call so the constructor can restore the day's totals after a restart.
            prefs.putString(KEY_STATS, json);
        } finally {
            statsLock.writeLock().unlock();
        }
    }

    @Override
    public void prefetch(AdSourceCallback callback) {
    }

    @Override
    public void reportAdEcpm(AdLoader loader, AdSourceCallback callback) {
        if (loader == null) {
            return;
        }
        int posType = loader.getPositionType();
        String source = loader.getSource().getSourceType();
        String posId = loader.getPositionId();
        // A value of 0 here makes dispatchEcpm look the eCPM up in the config.
        double ecpm = loader.getEcpm();

        // updateStats runs either right away or later from the config fetch's callback, depending
        // on whether the eCPM had to be looked up.
        dispatchEcpm(posType, source, posId, ecpm, (BigDecimal value) -> {
            updateStats(posId, callback, value);
        });
    }

    public BigDecimal getLastDayArpu() {
        return lastDayArpu;
    }

    public BigDecimal getCachedEcpm(int posType, String source, String posId) {
        return findEcpm(posType, source, posId, true);
    }

    /**
     * Passes to callback the nonzero reported eCPM as it is, else the cached config value, else
     * the value after a fresh fetch, else 0. Only an exact 0.0 counts as missing.
     */
    public void dispatchEcpm(int posType, String source, String posId, double ecpm,
                            EcpmCallback callback) {
        if (ecpm == 0.0) {
            BigDecimal cached = findEcpm(posType, source, posId, false);
            if (cached != null) {
                callback.onResult(cached);
                return;
            }

            // Even on a failed fetch or no match the caller gets 0, so reporting still goes ahead.
            fetchConfig(new ResultCallback<Integer>() {
                @Override
                public void onSuccess(Integer code) {
                    BigDecimal value = findEcpm(posType, source, posId, false);
                    if (value != null) {
                        callback.onResult(value);
                    } else {
                        callback.onResult(BigDecimal.valueOf(0));
                    }
                }

                @Override
                public void onFail(String error) {
                    callback.onResult(BigDecimal.valueOf(0));
                }
            });
        } else {
            callback.onResult(BigDecimal.valueOf(ecpm));
        }
    }

    /**
     * Starts a fetch whose outcome is not reported to anyone.
     */
    public void refreshConfig() {
        fetchConfig(null);
    }

    /**
     * Wraps callback so that the response is merged into the maps before callback hears of
     * success; callback may be null.
     */
    private void fetchConfig(ResultCallback<Integer> callback) {
        ResultCallback<AdConfigResponse> wrapper = new ResultCallback<AdConfigResponse>() {
            @Override
            public void onSuccess(AdConfigResponse response) {
                applyConfig(response);

                // Caches the raw response so onFail can fall back to it.
                prefs.putString(StringDecoder.decode(""), JSON.toJSONString(response));
                lastSyncTime = 0;

                if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 12
                        && Calendar.getInstance().get(Calendar.MINUTE) >= 12) {
                    lastSyncTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onFail(String error) {
                // Falls back to the last cached response; with none, or one that parses to null,
                // the callback gets onFail.
                String cached = prefs.getString(StringDecoder.decode(""), null);
                if (!TextUtils.isEmpty(cached)) {
                    AdConfigResponse response = JSON.parseObject(cached, AdConfigResponse.class);
                    if (response != null) {
                        applyConfig(response);
                        return;
                    }
                }
                applyConfig(null);
            }

            // Merges into the maps without clearing them, so entries from earlier fetches remain
            // unless overwritten.
            private void applyConfig(AdConfigResponse response) {
                if (response == null) {
                    if (callback != null) {
                        callback.onFail(StringDecoder.decode(""));
                    }
                    return;
                }

                if (response.ecpmItems != null) {
                    for (AdConfigResponse.AdConfigEcpmItem item :
                            new ConcurrentSkipListSet<>(response.ecpmItems)) {
                        if (item == null) {
                            continue;
                        }
                        String source = item.sourceType;
                        if (source == null) {
                            continue;
                        }
                        Map<String, String> posMap;
                        if (ecpmBySource.containsKey(source)) {
                            posMap = ecpmBySource.get(source);
                            if (posMap == null) {
                                posMap = new HashMap<>();
                                ecpmBySource.put(source, posMap);
                            }
                            if (!posMap.containsKey(item.positionId)) {
                                posMap.put(item.positionId, item.ecpm);
                            }
                        } else {
                            posMap = new HashMap<>();
                            ecpmBySource.put(source, posMap);
                        }
                        // Runs for every item, so for a repeated source and position id the last
                        // item in sort order wins.
                        posMap.put(item.positionId, item.ecpm);
                    }
                }

                if (response.arpuItems != null) {
                    for (AdConfigResponse.AdConfigArpuItem item :
                            new ConcurrentSkipListSet<>(response.arpuItems)) {
                        // Unlike ecpmBySource, an existing position type is never replaced, so the
                        // first value seen, even from an earlier fetch, stays.
                        if (!ecpmByPosition.containsKey(item.positionType)) {
                            ecpmByPosition.put(item.positionType, item.ecpm);
                        }
                    }
                }

                if (callback != null) {
                    // 200 is the only success code passed; dispatchEcpm ignores it.
                    callback.onSuccess(200);
                }
            }
        };
        // Sends the request through PositionConfigManager bound to the SDK application; results
        // come back via wrapper.
        PositionConfigManager.getInstance(SceneAdSdk.getApplication()).fetchConfig(wrapper);
    }
}
