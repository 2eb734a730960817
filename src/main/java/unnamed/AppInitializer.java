package unnamed;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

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

    /**
     * Makes the app's utilities ready when a broadcast wakes the process.
     */
    static void initialize(Context context) {
        Utils.init((Application) context.getApplicationContext());
    }
}
