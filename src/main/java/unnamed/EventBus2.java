/*
 * Collects running-app data for the boost and relays messages to Android Handlers, from a
 * double-checked singleton. A handler registers either for every message or for one message code.
 * dispatch merges both sets without duplicates and posts each handler a Message with the code and
 * payload. start sends 30100 at once, then scans the running apps on a new thread and sends 30102
 * with them. setBoostList must come before postStart and onBoostFinish, because both read the
 * stored list.
 */
package unnamed;

import android.content.Context;

/**
 * 应用内的配置请求与事件中心，启动时初始化
 */
public class EventBus2 {

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile EventBus2 instance;

    private final Context context;
    private boolean initialized;

    private EventBus2(Context context) {
        // Keeps the application context, so the long-lived singleton holds no activity. Contexts
        // passed to later getInstance calls are ignored.
        this.context = context.getApplicationContext();
    }

    public static EventBus2 getInstance(Context context) {
        if (instance == null) {
            synchronized (EventBus2.class) {
                if (instance == null) {
                    instance = new EventBus2(context);
                }
            }
        }
        return instance;
    }

    public void init() {
        initialized = true;
    }

    // ---- running apps (phone boost, memory junk): messages 30100 scan started, 30102 apps found ----

    private final java.util.Map<Integer, java.util.List<android.os.Handler>> codeHandlers = new java.util.HashMap<>();
    /**
     * Copy-on-write, so register, unregister and the copy made in dispatch can run from any thread
     * without a lock.
     */
    private final java.util.List<android.os.Handler> allHandlers = new java.util.concurrent.CopyOnWriteArrayList<>();
    /**
     * setBoostList replaces this list as a whole and never leaves it null.
     */
    private java.util.List<com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo> boostList = new java.util.ArrayList<>();

    /**
     * codeHandlers is a plain HashMap, so this method shares this object's lock with removeHandler
     * and the lookup in dispatch. A handler already in the code's list is not added twice.
     */
    public synchronized void addHandler(int what, android.os.Handler handler) {
        java.util.List<android.os.Handler> list = codeHandlers.get(what);
        if (list == null) {
            list = new java.util.concurrent.CopyOnWriteArrayList<>();
            codeHandlers.put(what, list);
        }
        if (!list.contains(handler)) {
            list.add(handler);
        }
    }

    public synchronized void removeHandler(int what, android.os.Handler handler) {
        java.util.List<android.os.Handler> list = codeHandlers.get(what);
        if (list != null) {
            list.remove(handler);
        }
    }

    /** handler that gets every message */
    public void register(android.os.Handler handler) {
        // Null and duplicate handlers are ignored. A handler that is also in a code list still
        // gets one message per dispatch, because dispatch merges the two into a set.
        if (handler != null && !allHandlers.contains(handler)) {
            allHandlers.add(handler);
        }
    }

    public void unregister(android.os.Handler handler) {
        allHandlers.remove(handler);
    }

    private void dispatch(int what, Object obj) {
        // Copies the global handlers first, then adds the code's list under the lock. The
        // LinkedHashSet drops duplicates and keeps the global handlers first.
        java.util.Set<android.os.Handler> targets = new java.util.LinkedHashSet<>(allHandlers);
        synchronized (this) {
            java.util.List<android.os.Handler> list = codeHandlers.get(what);
            if (list != null) {
                targets.addAll(list);
            }
        }
        for (android.os.Handler handler : targets) {
            // Message.obtain makes the handler the message's target, and sendMessage queues it on
            // that handler's looper. Handlers therefore run on their own threads, not the
            // caller's. Every receiver gets the same obj.
            handler.sendMessage(android.os.Message.obtain(handler, what, obj));
        }
    }

    /** Looks up the running apps and their memory, then sends 30102 with the list (an ArrayList of BoostAppInfo). */
    public void start() {
        // 30100 goes out on the caller's thread before the scan begins.
        dispatch(30100, null);
        // Each call starts a new plain thread, so calling start twice runs two scans and sends
        // 30102 twice.
        new Thread(() -> dispatch(30102, loadRunningApps())).start();
    }

    public void refresh() {
        start();
    }

    /** The running apps other than this one, one entry per package, memory summed over its processes. */
    public java.util.ArrayList<com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo> loadRunningApps() {
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        android.content.pm.PackageManager pm = context.getPackageManager();
        java.util.LinkedHashMap<String, com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo> apps = new java.util.LinkedHashMap<>();
        java.util.List<android.app.ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // When there is no process list, the method returns an empty list rather than null.
        if (processes == null) {
            return new java.util.ArrayList<>();
        }
        for (android.app.ActivityManager.RunningAppProcessInfo process : processes) {
            long memory = 0;
            try {
                // getTotalPss is in KB, so multiplying by 1024 gives bytes: 51,200 KB becomes
                // 52,428,800 bytes. If this throws a RuntimeException, the process counts as 0
                // bytes but its packages are still listed.
                android.os.Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(new int[]{process.pid});
                if (infos != null && infos.length > 0 && infos[0] != null) {
                    memory = infos[0].getTotalPss() * 1024L;
                }
            } catch (RuntimeException ignored) {
            }
            // A process without a package list is matched by its process name instead.
            String[] packages = process.pkgList != null ? process.pkgList : new String[]{process.processName};
            for (String pkg : packages) {
                // Skips null names and this app itself.
                if (pkg == null || pkg.equals(context.getPackageName())) {
                    continue;
                }
                com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo info = apps.get(pkg);
                if (info == null) {
                    android.content.pm.ApplicationInfo appInfo;
                    try {
                        appInfo = pm.getApplicationInfo(pkg, 0);
                    } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                        // Packages the package manager cannot find are left out entirely.
                        continue;
                    }
                    boolean system = (appInfo.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0;
                    info = new com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo(pkg, String.valueOf(appInfo.loadLabel(pm)), 0, system);
                    // Non-system apps start selected and system apps start unselected.
                    info.setSelected(!system);
                    apps.put(pkg, info);
                }
                info.setMemorySize(info.getMemorySize() + memory);
                // A process's memory goes to the first package in its list that is kept, and is
                // then reset, so a shared process counts once. A 30 MB process listing A then B
                // adds 30 MB to A and 0 to B; if A is skipped, B gets the 30 MB.
                memory = 0;
            }
        }
        // The LinkedHashMap keeps the apps in order of first appearance.
        return new java.util.ArrayList<>(apps.values());
    }

    /** The apps that the current boost is to stop. */
    public void setBoostList(java.util.List<com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo> list) {
        // A null list is stored as empty, so the loops that read it need no null check.
        boostList = list != null ? list : new java.util.ArrayList<>();
    }

    /** The boost animation is over: stop the chosen apps of the boost. */
    public void onBoostFinish() {
        // Stops only the entries selected in the stored list at the moment this runs.
        java.util.ArrayList<String> packages = new java.util.ArrayList<>();
        for (com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo info : boostList) {
            if (info.isSelected()) {
                packages.add(info.getPackageName());
            }
        }
        sendPackageList(packages, 30600);
    }

    /** The boost of the chosen apps starts (30200, handled by BoostManager). */
    public void postStart() {
        // Handlers get a copy, so later changes to the stored list's membership do not reach them.
        // The BoostAppInfo objects inside are still shared.
        dispatch(30200, new java.util.ArrayList<>(boostList));
    }

    /** The boost is over (30201: its animation hides). */
    public void postFinish() {
        dispatch(30201, null);
    }

    /** 30600: stop these packages' background processes. */
    public void sendPackageList(java.util.List<String> packages, int what) {
        // Only code 30600 stops processes before dispatching; any other code just dispatches the
        // list. killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission, or the
        // system throws SecurityException.
        if (what == 30600) {
            android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (String pkg : packages) {
                am.killBackgroundProcesses(pkg);
            }
        }
        dispatch(what, packages);
    }
}
