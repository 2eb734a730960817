package unnamed;

import com.obraren.sceneadsdk.base.services.function.ls.LSContainer;
import com.obraren.sceneadsdk.base.services.function.ls.LSLifecycleListener;
import com.obraren.sceneadsdk.base.services.function.ls.LSListener;
import com.obraren.sceneadsdk.base.services.function.ls.LSSettingListener;
import com.obraren.sceneadsdk.base.services.function.ls.UnLockListener;

public final class LockScreenController implements LockScreenApi {
    private boolean running;
    private boolean defaultEnabled;
    private boolean enabled;
    private boolean locked;
    private LockConfig config;
    private final PermissionChecker permissionChecker;
    private LSContainer lockContainer;
    private final QualityInfo qualityState;
    private LSContainer settingContainer;
    private LSLifecycleListener lifecycleListener;
    private LSListener lockListener;
    private LSSettingListener settingListener;
    private UnLockListener unLockListener;

    public LockScreenController(LockScreenSettings settings) {
        this.running = false;
        this.defaultEnabled = true;
        this.permissionChecker = new PermissionCheckerImpl();
        this.qualityState = new QualityState();
        this.enabled = settings.isEnabled();
        this.locked = settings.isLocked();
    }

    @Override
    public boolean isLocked() {
        return this.locked;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public boolean isRunning() {
        return this.running;
    }

    @Override
    public void setDefaultSwitch(boolean locked2) {
        this.locked = locked2;
        if (locked2) {
            LockStats.getLockEvent().send();
        }
        LockStats.getSwitchEvent().setValue(locked2);
        LockStats.getLogEvent().setName(locked2 ? "默认打开" : "默认关闭").setFlag(false).send();
    }

    @Override
    public UnLockListener getUnLockListener() {
        return this.unLockListener;
    }

    @Override
    public float getProgress() {
        return this.qualityState.getProgress();
    }

    @Override
    public boolean isConfigValid() {
        LockConfig lockConfig = this.config;
        return lockConfig != null && lockConfig.isValid();
    }

    @Override
    public LSLifecycleListener getLifecycle() {
        return this.lifecycleListener;
    }

    @Override
    public String getName() {
        return this.qualityState.getName();
    }

    @Override
    public LSListener getLockListener() {
        return this.lockListener;
    }

    @Override
    public int getLockTimeout() {
        LockConfig config2 = this.config;
        return config2 == null ? 180000 : config2.getTimeout();
    }

    @Override
    public int getCount() {
        return this.qualityState.getCount();
    }

    @Override
    public LSContainer getLockContainer() {
        return this.lockContainer;
    }

    @Override
    public LSContainer getSettingContainer() {
        return this.settingContainer;
    }

    @Override
    public boolean isFlag() {
        return this.qualityState.isFlag();
    }

    @Override
    public void resetLock() {
        this.permissionChecker.reset();
    }

    @Override
    public LSSettingListener getSettingListener() {
        return this.settingListener;
    }

    @Override
    public boolean isDefaultEnabled() {
        return this.defaultEnabled;
    }

    @Override
    public LockConfig getConfig() {
        return this.config;
    }

    @Override
    public long getLockDelay() {
        LockConfig config2 = this.config;
        if (config2 == null) {
            return 0;
        }
        return config2.getDelay();
    }

    @Override
    public void setEnable(boolean enable) {
        this.enabled = enable;
        LockStats.getSwitchEvent().setState(enable);
        LockStats.getToggleEvent().setFlag(enable).report();
        LockStats.getLogEvent().setName(enable ? "打开锁屏开关" : "关闭锁屏开关").setFlag(false).send();
    }

    @Override
    public void setLSContainer(LSContainer container) {
        this.settingContainer = container;
    }

    @Override
    public void setLifecycle(LSLifecycleListener lifecycle) {
        this.lifecycleListener = lifecycle;
    }

    @Override
    public void setLock(LSListener listener) {
        this.lockListener = listener;
    }

    @Override
    public void setSetting(LSSettingListener listener) {
        this.settingListener = listener;
    }

    @Override
    public void setUnLock(UnLockListener listener) {
        this.unLockListener = listener;
    }

    @Override
    public void clearLock() {
        this.permissionChecker.release();
    }

    @Override
    public void setDefaultEnabled(boolean defaultEnabled2) {
        this.defaultEnabled = defaultEnabled2;
    }

    @Override
    public void setLockContainer(LSContainer container) {
        this.lockContainer = container;
    }

    @Override
    public void setFlag(boolean flag) {
        this.qualityState.setFlag(flag);
    }

    @Override
    public void setConfig(LockConfig config2) {
        this.config = config2;
    }

    @Override
    public void setRunning(boolean running2) {
        this.running = running2;
        LockLog.logWithTag("LockScreen", "setRunning:" + running2);
    }

    @Override
    public void setCount(int count) {
        this.qualityState.setCount(count);
    }

    @Override
    public void setProgress(float progress) {
        this.qualityState.setProgress(progress);
    }

    @Override
    public Integer checkPermission(String lockKey) {
        return this.permissionChecker.checkPermission(lockKey);
    }

    @Override
    public void setName(String name) {
        this.qualityState.setName(name);
    }

    @Override
    public int getLevel() {
        return this.qualityState.getLevel();
    }
}
