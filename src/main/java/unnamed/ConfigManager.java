/*
 * Looks up router-registered service providers by path and caches each result per path in one
 * process-wide singleton. Each getter decodes a path with StringFog and passes it to findProvider,
 * which runs a RouterManager navigation and casts the result to the requested service type. Most
 * getters return whatever findProvider gives, possibly null. The force-upgrade and OS-function
 * getters instead fall back to a new no-op implementation when no provider is found.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.obraren.tool.router.service.IEcpmService;
import com.obraren.tool.router.service.IForceUpgradeService;
import com.obraren.tool.router.service.ILaunchModuleService;
import com.obraren.tool.router.service.IOSFunctionService;
import com.obraren.tool.router.service.IPushService;
import com.obraren.tool.router.service.IStatisticsService;
import com.obraren.tool.router.service.IToolConfigService;
import com.obraren.tool.router.service.IToolDeskTopService;
import com.obraren.tool.router.service.IToolHiService;

import java.util.HashMap;

/**
 * 路由服务获取，结果按路径缓存
 */
public class ConfigManager {

    /**
     * Volatile, so a thread that skips the lock in getInstance never sees a partly constructed
     * instance.
     */
    private static volatile ConfigManager instance;

    /**
     * The unsynchronized test avoids locking once the instance exists, and the second test inside
     * the lock stops two racing threads from both constructing one.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * 可以使用服务
     *
     * @return 如果存在相应模块，则服务存在。否则为null
     */
    @Nullable
    public IEcpmService getEcpmService() {
        return findProvider(StringFog.decode(""));
    }

    /**
     * 可以使用服务
     *
     * @return 如果存在相应模块，则返回该服务。否则返回空实现
     */
    @Nullable
    public IForceUpgradeService getForceUpgradeService() {
        // With no provider, a fresh no-op implementation is returned instead of null, so callers
        // can call init, checkUpgrade and dismissUpgrade without a null check; the stub is built
        // anew on each such call and is not cached.
        IForceUpgradeService provider = findProvider(StringFog.decode(""));
        if (provider != null) {
            return provider;
        }
        return new IForceUpgradeService() {
            @Override
            public void init(Context context) {

            }

            @Override
            public void checkUpgrade(Context context, UpgradeInfo upgradeInfo) {

            }

            @Override
            public void dismissUpgrade() {

            }
        };
    }

    /**
     * 可以使用服务
     *
     * @return 如果存在相应模块，则服务存在。否则为null
     */
    @Nullable
    public ILaunchModuleService getLaunchModuleService() {
        return findProvider(StringFog.decode(""));
    }

    /**
     * @return 如果存在相应模块，则服务存在。否则为null
     */
    @Nullable
    public IToolDeskTopService getToolDeskTopService() {
        return findProvider(StringFog.decode(""));
    }

    /**
     * @return 如果存在相应模块，则服务存在。否则为null
     */
    @Nullable
    public IToolHiService getToolHiService() {
        return findProvider(StringFog.decode(""));
    }

    /**
     * @return 如果存在相应模块，则返回该服务。否则返回空实现
     */
    @Nullable
    public IOSFunctionService getIOSFunctionService() {
        // Same fallback pattern; the stub's isInitialized returns false, so callers checking it
        // treat the service as never started.
        IOSFunctionService provider = findProvider(StringFog.decode(""));
        if (provider != null) {
            return provider;
        }
        return new IOSFunctionService() {
            @Override
            public void setLogEnabled(boolean enabled) {

            }

            @Override
            public void init(Context context) {

            }

            @Override
            public void initialize(Application application, String buildType, String appkey, String appSecret, boolean debug, String channel) {

            }

            @Override
            public void registerCallbacks(Application application) {

            }

            @Override
            public boolean isInitialized() {
                return false;
            }
        };
    }

    /**
     * @return 如果存在相应模块，则服务存在。否则为null
     */
    @Nullable
    public IPushService getPushService() {
        return findProvider(StringFog.decode(""));
    }

    /**
     * @return 如果存在相应模块，则服务存在。否则为null
     */
    @Nullable
    public IStatisticsService getStatisticsService() {
        return findProvider(StringFog.decode(""));
    }

    /**
     * @return 如果存在相应模块，则服务存在。否则为null
     */
    @Nullable
    public IToolConfigService getToolConfigService() {
        return findProvider(StringFog.decode(""));
    }

    /**
     * Entries are never removed, so once a lookup finishes without throwing, that path is never
     * navigated again.
     */
    private HashMap<String, IProvider> providerCache = new HashMap<>();

    @Nullable
    public <T extends IProvider> T findProvider(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // containsKey rather than a null test on get, so a path whose navigation returned null is
        // remembered and not retried.
        if (providerCache.containsKey(path)) {
            return (T) providerCache.get(path);
        } else {
            T provider = null;
            try {
                provider = (T) RouterManager.getInstance().build(path).navigation();
                providerCache.put(path, provider);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return provider;
        }
    }
}
