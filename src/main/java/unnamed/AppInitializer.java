package unnamed;

import android.app.Application;

/**
 * 应用初始化接口
 *
 */
public interface AppInitializer {
    /**
     * 初始化
     *
     * @param application 应用全局对象
     */
    void init(Application application);
}
