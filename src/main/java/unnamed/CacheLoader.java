package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 缓存加载器接口
 *
 * @param <K> 缓存键类型
 * @param <V> 缓存值类型
 */
public interface CacheLoader<K, V> {

    /**
     * 获取或者加载数据
     *
     * @param key          缓存键
     * @param defaultValue 默认值提供者
     * @return 获取到的值
     */
    @NotNull
    V getOrPut(K key, @NotNull NoArgFunction<? extends V> defaultValue);
}
