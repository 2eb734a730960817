package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 时间戳缓存器
 *
 */
public class TimestampCache {


    /**
     * 单例实例
     */
    private static  volatile TimestampCache instance;

    private Map<String, Long> timestamps = new ConcurrentHashMap<>();
        /**
         * 获取单例实例，使用懒加载方式
     *
     * @return TimestampCache实例
     */
    public static TimestampCache getInstance() {
        if (instance == null) {
            synchronized (TimestampCache.class) {
                if (instance == null) {
                    instance = new TimestampCache();
                }
            }
        }
        return instance;
    }
    /**
     * 获取指定key的时间戳
     *
     * @param key 时间戳键值
     * @return 如果存在返回时间戳，否则返回0
     */
    public long getTimestamp(String key) {
        if (key == null) {
            return 0L;
        }
        Long timestamp = timestamps.get(key);
        return timestamp != null ? timestamp : 0L;
    }

    /**
     * 记录指定key的时间戳
     *
     * @param key 时间戳键值
     */
    public void recordTime(String key) {
        if (key != null) {
            timestamps.put(key, System.currentTimeMillis());
        }
    }
}
