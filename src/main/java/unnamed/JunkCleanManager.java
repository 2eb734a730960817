/*
 * Scans several kinds of junk (large files, leftovers of uninstalled apps, app and system caches,
 * ad folders, APK files and running apps), keeps the latest result per kind, deletes what is
 * chosen and exchanges package and folder records with a server. startAllScans or runScan either
 * replays a recent stored result or starts a fresh scan per type. Each scan builds a ScanFileBean,
 * stores it in scanResults, posts code 10001 through the inherited postMessage and removes its
 * entry from scanThreads. notifyIfIdle then posts 10002 once scanThreads is empty. APK and
 * running-app results arrive as messages on the main-looper handler instead of on worker threads,
 * and persistAndClearResults deletes chosen items and posts 10003.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;
import com.lorvaria.cleaner.module.home.junkclean.IJunkType;
import com.lorvaria.cleaner.module.home.junkclean.bean.AppJunkJsonObject;
import com.lorvaria.cleaner.module.home.junkclean.bean.JunkCleanInfo;
import com.lorvaria.cleaner.module.home.junkclean.bean.ScanFileBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Junk file clean manager, responsible for junk file scanning and clean.
 */
public class JunkCleanManager extends MessageHandler {

    /**
     * Created lazily by getInstance with a double-checked test guarded by LOCK, so one manager is
     * shared by every caller.
     */
    private static JunkCleanManager instance;

    /**
     * Monitor for the first creation of instance, so two threads racing through getInstance build
     * one manager, not two.
     */
    private static Object LOCK = new Object();

    /**
     * Context given to the first getInstance call; it is handed to every helper, store and
     * messenger built here and is used for resources and settings.
     */
    private Context context;

    /**
     * Main-looper handler that turns APK (20401) and running-app (30102) messages into results; it
     * is registered with AppMessenger and EventBus2 in createScanThread and also runs the delayed
     * scanApkFiles fallback.
     */
    private Handler handler;
    /**
     * Pool of ten threads that runs scans, deletion and uploads; startAllScans and runScan also
     * use its schedule method to replay stored results after a delay.
     */
    private ScheduledExecutorService executor;
    /**
     * Scan tasks in progress, one per junk type; each finished scan removes its own entry, and
     * notifyIfIdle treats an empty map as "all scans done".
     */
    private ConcurrentHashMap<IJunkType, Thread> scanThreads;
    /**
     * Latest result per junk type; getTotalSize, getSelectedPackages and persistAndClearResults
     * read it, and a bean with a scanTime at most five minutes old is replayed instead of
     * rescanned.
     */
    private ConcurrentHashMap<IJunkType, ScanFileBean> scanResults;
    /**
     * Local record store; loadJunkFromDb, queryJunkPackages and the package methods read file
     * paths from it, and the upload responses insert rows into it.
     */
    private JunkDatabase junkDatabase;
    private AppInfoStore appInfoProvider;
    /**
     * Package names whose items start unchosen, stored as map keys; values are the first field of
     * a list line, or null for the launcher and default SMS app. It stays null until
     * loadIgnoredPackages runs.
     */
    private HashMap<String, String> ignoredPackages;
    private ApiRequestFactory cloudClient;

    /**
     * When false, persistAndClearResults neither sends the chosen running-app packages nor clears
     * the MEMORY result.
     */
    private boolean memoryCleanEnabled = true;
    /**
     * Volatile because stop methods, the main-thread handler and createScanThread write it from
     * different threads; scanApkFiles reads it to learn whether an APK result already arrived.
     */
    private volatile boolean scanStopped;
    /**
     * Wall-clock time of the last system cache clear request; zero until cleanSystemCache issues
     * one, and the cache scan compares against it.
     */
    private long lastCleanTime = 0;

    /**
     * The Context of later calls is ignored once the manager exists, because the constructor runs
     * only on the first call.
     */
    public static JunkCleanManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new JunkCleanManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * The collections and helpers are built before initHandler, since the handler reads
     * scanResults and scanThreads as soon as a message arrives.
     */
    private JunkCleanManager(Context context) {
        this.context = context;
        scanThreads = new ConcurrentHashMap<>();
        scanResults = new ConcurrentHashMap<>();
        executor = Executors.newScheduledThreadPool(10);
        appInfoProvider = new AppInfoStore(context);
        cloudClient = new ApiRequestFactory(context);
        junkDatabase = new JunkDatabase(context);
        initHandler();
    }

    /**
     * The anonymous handler is bound to the main looper, so both result branches run on the UI
     * thread and need no lock around the maps they fill.
     */
    private void initHandler() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // APK list delivered through AppMessenger after createScanThread registered
                    // this handler for 20401. A null list skips the result but still marks the
                    // scan stopped and unregisters.
                    case 20401:
                        ArrayList<ApkFileInfo> apkList = (ArrayList<ApkFileInfo>) msg.obj;
                        if (apkList != null) {
                            // Each APK becomes a top-level item with no children, so the map value
                            // is null and deleteItemFiles falls back to the item's own path.
                            ArrayList<JunkCleanInfo> secondTitles = new ArrayList<>();
                            HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> itemMap = new HashMap<>();
                            for (ApkFileInfo apkFileInfo : apkList) {
                                JunkCleanInfo item = new JunkCleanInfo();
                                String fileName = apkFileInfo.getName();
                                String path = apkFileInfo.getPath();
                                long size = apkFileInfo.getSize();
                                item.setName(fileName);
                                item.setPath(path);
                                item.setFileSize(size);
                                item.setIsChoosed(true);
                                item.setType(IJunkType.APK_FILE);
                                secondTitles.add(item);
                                itemMap.put(item, null);
                            }
                            ScanFileBean scanFileBean = new ScanFileBean();
                            scanFileBean.setJunkType(IJunkType.APK_FILE);
                            scanFileBean.setItemList(secondTitles);
                            scanFileBean.setSecondItemList(itemMap);
                            // Stored before sending so a listener that reacts to 10001 by reading
                            // getScanResults already sees the APK result.
                            scanResults.put(IJunkType.APK_FILE, scanFileBean);
                            sendScanResult(IJunkType.APK_FILE, secondTitles, itemMap);
                            scanThreads.remove(IJunkType.APK_FILE);
                            notifyIfIdle();
                        }
                        // Setting the flag makes the scanApkFiles call posted two seconds after
                        // the scan began return at once, so its empty fallback cannot overwrite
                        // this real result.
                        scanStopped = true;
                        AppMessenger aluAppMessenger = AppMessenger.getInstance(context);
                        // Unregistering keeps later 20401 messages from rebuilding the APK result
                        // after this one is published.
                        aluAppMessenger.removeHandler(20401, handler);
                        break;
                    // Running-app list from EventBus2; system apps start unchosen and user apps
                    // chosen, so a default clean leaves system processes alone.
                    case 30102:
                        ArrayList<BoostAppInfo> appList = (ArrayList<BoostAppInfo>) msg.obj;
                        ArrayList<JunkCleanInfo> itemList1 = new ArrayList<>();
                        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> itemMap1 = new HashMap<>();

                        for (BoostAppInfo boostAppInfo: appList) {
                            JunkCleanInfo item = new JunkCleanInfo();
                            item.setPackageName(boostAppInfo.getPackageName());
                            item.setFileSize(boostAppInfo.getMemorySize());
                            item.setName(boostAppInfo.getAppName());
                            if (boostAppInfo.isSystemApp()) {
                                item.setIsSystem(true);
                                item.setIsChoosed(false);
                            } else {
                                item.setIsSystem(false);
                                item.setIsChoosed(true);
                            }
                            item.setType(IJunkType.MEMORY);
                            itemList1.add(item);
                            itemMap1.put(item, null);
                        }

                        // With needUpdate false and every child list null, this pass only unchecks
                        // ignored packages, drops filtered package names from itemMap1 and sends
                        // one item update per kept app.
                        filterAndSizeItems(itemMap1, false);

                        ScanFileBean scanFileBean1 = new ScanFileBean();
                        scanFileBean1.setJunkType(IJunkType.MEMORY);
                        scanFileBean1.setItemList(itemList1);
                        scanFileBean1.setSecondItemList(itemMap1);
                        scanResults.put(IJunkType.MEMORY, scanFileBean1);
                        sendScanResult(IJunkType.MEMORY, itemList1, itemMap1);
                        scanThreads.remove(IJunkType.MEMORY);
                        notifyIfIdle();
                        break;
                }
            }
        };
    }

    /**
     * Builds the map once; later calls keep the first contents even if the list file or the
     * default apps change.
     */
    private void loadIgnoredPackages() {
        if (ignoredPackages == null) {
            ignoredPackages = new HashMap<>();
            // Reads a list file named by a decoded key; each line is split by a decoded delimiter,
            // and the second field becomes the key with the first field as its value, so a line
            // with fields X and Y maps Y to X.
            String text = DataFileUtils.readText(context, StringDecoder.decode(""));
            String[] lines = text.split("\n");
            for (String line: lines) {
                String[] parts = line.split(StringDecoder.decode(""));
                // a line without both parts (a blank line, an empty list) names no package
                if (parts.length < 2) {
                    continue;
                }
                ignoredPackages.put(parts[1], parts[0]);
            }
            // The current launcher and default SMS app are added with null values so
            // filterAndSizeItems unchecks their items by default.
            String launcher = PackageInfoHelper.getLauncherPackage(context);
            String smsApp = PackageInfoHelper.getDefaultSmsPackage(context);
            ignoredPackages.put(launcher, null);
            ignoredPackages.put(smsApp, null);
        }
    }

    /**
     * Reads all records of one junk type, selected by a decoded clause followed by the type's
     * index. Each row becomes a chosen parent whose JSON names child folders, each with a name and
     * an array of relative paths. Only paths that resolve under the storage root and exist are
     * kept; they are joined into the child's path and their sizes summed into the child and then
     * the parent. Example: a folder with two paths, one existing of 4096 bytes and one missing,
     * gives a child of 4096 bytes, and the parent gains 4096. A null cursor returns null.
     */
    private HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> loadJunkFromDb(IJunkType junkType) {
        String whereClause = StringDecoder.decode("");
        String selection = whereClause + junkType.getIndex();
        Cursor cursor = junkDatabase.query(StringDecoder.decode(""), selection, null);
        if (cursor != null) {
            JSONArray pathArray;
            HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> itemMap = null;
            try {
                itemMap = new HashMap<>();
                while (cursor.moveToNext()) {
                    String packageName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    String fileName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    String json = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    JunkCleanInfo firstItem = new JunkCleanInfo();
                    firstItem.setName(fileName);
                    firstItem.setPackageName(packageName);
                    firstItem.setType(junkType);
                    firstItem.setIsChoosed(true);
                    try {
                        JSONArray jsonArray = new JSONArray(json);
                        long firstSize = 0;
                        int length = jsonArray.length();
                        ArrayList<JunkCleanInfo> itemList = null;
                        // The child list is created only for a non-empty array, so a row whose
                        // JSON array is empty maps its parent to null.
                        if (length > 0) {
                            itemList = new ArrayList<>();
                        }
                        for (int j = 0; j < length; j++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(j);
                            String fName = (String) jsonObject.get(StringDecoder.decode(""));
                            StringBuffer sb = new StringBuffer();
                            long dirSize = 0;
                            pathArray = jsonObject.getJSONArray(StringDecoder.decode(""));
                            if (pathArray != null) {
                                int size = pathArray.length();
                                for (int i = 0; i < size; i++) {
                                    String path = (String) pathArray.get(i);
                                    if (path != null) {
                                        String absPath = resolveStoragePath(path);
                                        File file = absPath != null ? new File(absPath) : null;
                                        // Paths that fall outside the storage root come back null
                                        // from resolveStoragePath and are skipped along with paths
                                        // that do not exist.
                                        if (file != null && file.exists()) {
                                            sb.append(absPath);
                                            sb.append(StringDecoder.decode(""));
                                            dirSize += FileUtils3.getSize(absPath);
                                        }
                                    }
                                }
                                if (sb.length() > 0) {
                                    // Removes the one character after the last joined path, so the
                                    // stored path ends with a file name rather than the joiner.
                                    sb = sb.delete(sb.length() - 1, sb.length());
                                }
                            }

                            // A folder with no existing path adds no child, yet the loop still
                            // runs firstSize += dirSize, which adds zero in that case.
                            if (sb.length() > 0) {
                                JunkCleanInfo item = new JunkCleanInfo();
                                item.setName(fName);
                                item.setPackageName(packageName);
                                item.setPath(sb.toString());
                                item.setIcon(R.mipmap.junk_clean_folder);
                                item.setType(junkType);
                                item.setFileSize(dirSize);
                                itemList.add(item);
                            }
                            firstSize += dirSize;
                        }
                        firstItem.setFileSize(firstSize);
                        itemMap.put(firstItem, itemList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return itemMap;
        }

        return null;
    }

    /**
     * Fallback posted two seconds after an APK scan starts: if no 20401 result has set
     * scanStopped, it publishes an empty APK result so the list still shows the APK type.
     */
    private void scanApkFiles() {
        if (scanStopped) {
            return;
        }
        AppMessenger aluAppMessenger = AppMessenger.getInstance(context);
        // Unregistering before publishing keeps a late APK message from replacing the empty result
        // just sent.
        aluAppMessenger.removeHandler(20401, handler);
        ArrayList<JunkCleanInfo> list = new ArrayList<>();
        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> itemMap = new HashMap<>();
        ScanFileBean scanFileBean = new ScanFileBean();
        scanFileBean.setJunkType(IJunkType.APK_FILE);
        scanFileBean.setItemList(list);
        scanFileBean.setSecondItemList(itemMap);
        scanResults.put(IJunkType.APK_FILE, scanFileBean);
        sendScanResult(IJunkType.APK_FILE, list, itemMap);
        scanThreads.remove(IJunkType.APK_FILE);
    }

    /**
     * Resets the choices of a stored result before it is replayed, since the user may have changed
     * them since the scan. Requires a bean for junkType in scanResults.
     */
    private void selectDefaultItems(IJunkType junkType) {
        ScanFileBean scanFileBean = scanResults.get(junkType);
        ArrayList<JunkCleanInfo> itemList = scanFileBean.getItemList();
        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> itemMap = scanFileBean.getSecondItemList();
        switch (junkType) {
            // The system cache parent is chosen only when it holds at least one app entry, while
            // app cache parents are re-filtered and re-sized from disk.
            case CACHE:
                HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> cacheItemMap = new HashMap<>();
                for (JunkCleanInfo item: itemList) {
                    if (item.isSystem()) {
                        ArrayList<JunkCleanInfo> secondItemList = itemMap.get(item);
                        if (secondItemList.size() == 0) {
                            item.setIsChoosed(false);
                        } else {
                            item.setIsChoosed(true);
                        }
                    } else {
                        // App cache entries are copied into a separate map, so the filter below
                        // can remove entries only from this copy and never from the stored result
                        // or the system parent.
                        cacheItemMap.put(item, itemMap.get(item));
                    }
                }
                filterAndSizeItems(cacheItemMap, false);
                break;
            case BIG_FILE:
                // Large files start unchosen on every replay, matching the fresh scan in
                // addBigFile.
                for (JunkCleanInfo item: itemList) {
                    item.setIsChoosed(false);
                }
                break;
            case RESIDUAL_FILE:
                for (JunkCleanInfo item: itemList) {
                    item.setIsChoosed(true);
                }
                break;
            case AD_JUNK:
                filterAndSizeItems(itemMap, false);
                break;
            default:
                break;
        }
    }

    /**
     * Walks every parent, unchecks those whose package is in ignoredPackages and removes those
     * whose package name starts with or contains decoded markers. For the rest, needUpdate true
     * drops parents with null children, children with size zero or less and parents whose children
     * sum to zero; needUpdate false keeps children and unchecks a zero-size parent. Example with
     * needUpdate true: children of 0 and 2048 bytes leave one child, and the parent becomes 2048
     * bytes. Returns the same map, changed in place.
     */
    private HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> filterAndSizeItems(HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> itemMap, boolean needUpdate) {
        Set<JunkCleanInfo> parents = itemMap.keySet();
        // Checked once so an empty or unloaded ignore list skips the inner scan of its keys for
        // every parent.
        boolean hasIgnoredPackages = ignoredPackages != null && ignoredPackages.size() > 0;
        for (Iterator<JunkCleanInfo> iter = parents.iterator(); iter.hasNext();) {
            JunkCleanInfo parent = iter.next();
            String packageName = parent.getPackageName();
            boolean isInFilterList = false;
            if (packageName != null) {
                if (hasIgnoredPackages) {
                    for (String ignored : ignoredPackages.keySet()) {
                        if (ignored != null && ignored.equals(packageName)) {
                            parent.setIsChoosed(false);
                            break;
                        }
                    }
                }
            }

            // packageName is dereferenced here even when the null test above was skipped, so
            // callers pass parents that carry a package name.
            if (packageName.startsWith(StringDecoder.decode("")) || packageName.contains(StringDecoder.decode(""))) {
                isInFilterList = true;
            }

            if (isInFilterList) {
                // Removing through the key-set iterator deletes the whole mapping from itemMap,
                // which is allowed while iterating.
                iter.remove();
            } else {
                List<JunkCleanInfo> childs = itemMap.get(parent);
                if (needUpdate) {
                    if (childs == null) {
                        iter.remove();
                        continue;
                    } else {
                        if (childs != null && childs.size() > 0) {
                            long totalSize = 0;
                            for (Iterator<JunkCleanInfo> iter2 = childs.iterator(); iter2.hasNext();) {
                                JunkCleanInfo info = iter2.next();
                                measureFileSize(info);
                                if (info.getFileSize() <= 0) {
                                    // Children whose paths measure zero are removed from the list
                                    // itself, so later size sums and deletions skip them.
                                    iter2.remove();
                                } else {
                                    totalSize += info.getFileSize();
                                }
                            }
                            if (totalSize == 0) {
                                iter.remove();
                                continue;
                            }
                        }
                    }
                } else {
                    if (childs != null && childs.size() > 0) {
                        long totalSize = 0;
                        for (JunkCleanInfo info: childs) {
                            measureFileSize(info);
                            totalSize += info.getFileSize();
                        }
                        parent.setFileSize(totalSize);
                        if (totalSize == 0) {
                            parent.setIsChoosed(false);
                        }
                    }
                }

                // Both modes end here: the children are measured again from disk and their sum
                // becomes the parent's size, and a zero sum unchecks the parent.
                if (childs != null && childs.size() > 0) {
                    long totalSize = 0;
                    for (JunkCleanInfo info: childs) {
                        measureFileSize(info);
                        totalSize += info.getFileSize();
                    }
                    parent.setFileSize(totalSize);
                    if (totalSize == 0) {
                        parent.setIsChoosed(false);
                    }
                }
                // One 10004 update per kept parent; removed parents send none.
                sendItemUpdate(parent.getType(), parent, null);
            }
        }
        return itemMap;
    }

    /**
     * Joins a relative path under StorageConfig.rootPath and returns it only if its canonical form
     * lies inside the canonical root. Example with root R: "a/b" resolves to R/a/b, which starts
     * with R plus a separator and is returned, while "../x" resolves beside R and gives null. The
     * joined path is returned, not the canonical one.
     */
    private static String resolveStoragePath(String relativePath) {
        String absPath = StorageConfig.rootPath + File.separator + relativePath;
        try {
            String base = new File(String.valueOf(StorageConfig.rootPath)).getCanonicalPath();
            // Appending the separator stops a sibling folder whose name merely begins with the
            // root's name from passing the prefix test.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            String target = new File(absPath).getCanonicalPath();
            if (target.startsWith(prefix)) {
                return absPath;
            }
        } catch (IOException e) {
            // paths that cannot be resolved are skipped
        }
        return null;
    }

    /**
     * The path may hold several paths joined by a decoded separator; their sizes are summed, and a
     * total of zero unchecks the item. A null path leaves size and choice as they were.
     */
    private void measureFileSize(JunkCleanInfo info) {
        String path = info.getPath();
        if (path != null) {
            String[] split = path.split(StringDecoder.decode(""));
            long fileSize = 0;
            for (String f : split) {
                fileSize += FileUtils3.getSize(f);
            }
            info.setFileSize(fileSize);
            if (fileSize == 0) {
                info.setIsChoosed(false);
            }
        }
    }

    /**
     * Deletes files of chosen parents only. A parent with children has every child path deleted
     * regardless of the child's own choice; a parent without children has its own path deleted. A
     * null map does nothing.
     */
    private void deleteItemFiles(HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> itemMap) {
        if (itemMap == null) {
            return;
        }
        Set<JunkCleanInfo> parents = itemMap.keySet();
        for (JunkCleanInfo parent : parents) {
            if (parent.isChoosed()) {
                ArrayList<JunkCleanInfo> childs = itemMap.get(parent);
                if (childs != null && childs.size() > 0) {
                    for (JunkCleanInfo child : childs) {
                        String path = child.getPath();
                        if (path != null) {
                            String[] split = path.split(StringDecoder.decode(""));
                            for (String f : split) {
                                FileUtils.deleteFile(f);
                            }
                        }
                    }
                } else {
                    String path = parent.getPath();
                    if (path != null) {
                        String[] split = path.split(StringDecoder.decode(""));
                        for (String f : split) {
                            FileUtils.deleteFile(f);
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks for the system cache parent of a CACHE result; if chosen, asks AppCacheCleaner to
     * clear all caches with callbacks that do nothing and stamps lastCleanTime.
     */
    private void cleanSystemCache(HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> itemMap) {
        if (itemMap == null) {
            return;
        }
        Set<JunkCleanInfo> keys = itemMap.keySet();
        for (Iterator<JunkCleanInfo> iter = keys.iterator(); iter.hasNext(); ) {
            JunkCleanInfo item = iter.next();
            // only the first system cache entry is handled
            if (item.getType() == IJunkType.CACHE && item.isSystem()) {
                if (item.isChoosed()) {
                    AppCacheCleaner.clearAllCache(context, new AppCacheCleaner.CacheCallback() {
                        @Override
                        public void onResult(CacheSizeInfo info, boolean doenFlag) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                    // The time is taken when the request is issued, not when clearing finishes,
                    // since both callbacks are empty.
                    lastCleanTime = System.currentTimeMillis();
                }
                // The entry is removed whether chosen or not, so deleteItemFiles, which runs next
                // on the same map, never treats the system parent as a file item.
                iter.remove();
                break;
            }
        }
    }

    /**
     * Code 10003 tells listeners registered through addHandler that persistAndClearResults has
     * finished deleting.
     */
    private void sendScanDone() {
        Message msg = new Message();
        msg.what = 10003;
        postMessage(msg);
    }

    /**
     * Code 10004 carries the junk type, the parent item and an optional child item under decoded
     * bundle keys; callers pass null as the child except for system cache entries.
     */
    private void sendItemUpdate(IJunkType junkType, JunkCleanInfo firstItem, JunkCleanInfo secondItem) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(""), junkType);
        bundle.putSerializable(StringDecoder.decode(""), firstItem);
        bundle.putSerializable(StringDecoder.decode(""), secondItem);
        msg.what = 10004;
        msg.setData(bundle);
        postMessage(msg);
    }

    /**
     * Code 10001 carries a full result: the junk type, the top-level list and the
     * parent-to-children map.
     */
    private void sendScanResult(IJunkType junkType, ArrayList<JunkCleanInfo> firstItemList, HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> secondItemList) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(""), junkType);
        bundle.putSerializable(StringDecoder.decode(""), firstItemList);
        bundle.putSerializable(StringDecoder.decode(""), secondItemList);
        msg.what = 10001;
        msg.setData(bundle);
        postMessage(msg);
    }

    /**
     * Posts 10002 only when no scan is registered, so each finishing scan calls it and the last
     * one to finish triggers the notice.
     */
    private void notifyIfIdle() {
        if (scanThreads.size() <= 0) {
            Message msg = new Message();
            msg.what = 10002;
            postMessage(msg);
        }
    }

    /**
     * Sums the sizes of top-level items across all stored results; child sizes are not added
     * because scans already fold them into their parents.
     */
    private long sumItemSizes() {
        long totalSize = 0;
        if (scanResults != null && !scanResults.isEmpty()) {
            Set<Map.Entry<IJunkType, ScanFileBean>> entries = scanResults.entrySet();
            for (Map.Entry<IJunkType, ScanFileBean> entry: entries) {
                ScanFileBean bean = entry.getValue();
                ArrayList<JunkCleanInfo> itemList = bean.getItemList();
                if (itemList != null && itemList.size() > 0) {
                    for (JunkCleanInfo item: itemList) {
                        totalSize += item.getFileSize();
                    }
                }
            }
        }
        return totalSize;
    }

    /**
     * Removes the stored result and also empties its list and map, so any holder of those same
     * objects sees them cleared.
     */
    private void clearScanData(IJunkType type) {
        ScanFileBean bean = scanResults.remove(type);
        if (bean != null) {
            ArrayList<JunkCleanInfo> itemList = bean.getItemList();
            if (itemList != null) {
                itemList.clear();
            }
            HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> secondItemList = bean.getSecondItemList();
            if (secondItemList != null) {
                secondItemList.clear();
            }
        }
    }

    /**
     * Turns each record row into a parent with a package name, joined resolved paths, an app name
     * and an icon reference, mapped to null children. A null or empty cursor gives an empty map,
     * and a failure partway returns the rows read so far.
     */
    private HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> queryJunkPackages(String selection, String[] selectionArgs) {
        Cursor cursor = junkDatabase.query(StringDecoder.decode(""), selection, selectionArgs);
        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> itemMap = new HashMap<>();
        if (cursor == null || cursor.getCount() <= 0) {
            return itemMap;
        }
        try {
            while (cursor.moveToNext()) {
                String packageName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                String jsonArrayString = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                String appName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                String icon = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                JSONArray jsonArray = new JSONArray(jsonArrayString);
                StringBuffer fileBuff = new StringBuffer();
                int arraySize = jsonArray.length();
                for (int i = 0; i < arraySize; i++) {
                    String obj = (String) jsonArray.get(i);
                    String absPath = resolveStoragePath(obj);
                    if (absPath == null) {
                        continue;
                    }
                    fileBuff.append(absPath);
                    fileBuff.append(StringDecoder.decode(""));
                }
                if (fileBuff.length() > 0) {
                    fileBuff = fileBuff.delete(fileBuff.length() - 1, fileBuff.length());
                }
                JunkCleanInfo item = new JunkCleanInfo();
                item.setPackageName(packageName);
                item.setPath(fileBuff.toString());
                if (appName == null || appName.isEmpty()) {
                    // With no stored app name, the last piece of the package name, split by a
                    // decoded delimiter, is used as the display name.
                    String[] split = packageName.split(StringDecoder.decode(""));
                    if (split.length > 0) {
                        appName = split[split.length - 1];
                    }
                }
                item.setName(appName);
                item.setNetIcon(icon);
                itemMap.put(item, null);
            }
        } catch (Exception e) {
            // the rows read so far are returned
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return itemMap;
    }

    /**
     * Returns the live map itself, so callers see and affect later changes made by scans and
     * cleaning.
     */
    public ConcurrentHashMap<IJunkType, ScanFileBean> getScanResults() {
        return scanResults;
    }

    /**
     * Adds up top-level items of every stored result; parent sizes already include their children,
     * so nothing is counted twice.
     */
    public long getTotalSize() {
        long totalSize = 0;
        Set<IJunkType> junkTypes = scanResults.keySet();
        for (IJunkType type: junkTypes) {
            ScanFileBean bean = scanResults.get(type);
            ArrayList<JunkCleanInfo> itemList = bean.getItemList();
            if (itemList != null && itemList.size() > 0) {
                for (JunkCleanInfo item: itemList) {
                    totalSize += item.getFileSize();
                }
            }
        }
        return totalSize;
    }

    /**
     * Collects packages to act on, in insertion order without repeats. A chosen system cache
     * parent adds its children's packages, a chosen app cache parent adds its own, and chosen
     * running apps add theirs; other junk types add none.
     */
    public ArrayList<String> getSelectedPackages() {
        ArrayList<String> packageList = new ArrayList<>();
        Set<IJunkType> keys = scanResults.keySet();
        for (IJunkType junkType: keys) {
            ScanFileBean resultBean = scanResults.get(junkType);
            if (resultBean == null) {
                continue;
            }
            HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> itemMap = resultBean.getSecondItemList();
            switch (resultBean.getJunkType()) {
                case CACHE:
                    Set<JunkCleanInfo> itemKeys = itemMap.keySet();
                    for (JunkCleanInfo item: itemKeys) {
                        if (item.isChoosed()) {
                            if (item.isSystem()) {
                                List<JunkCleanInfo> subItems = itemMap.get(item);
                                for (JunkCleanInfo subItem: subItems) {
                                    if (subItem.getPackageName() != null && !packageList.contains(subItem.getPackageName())) {
                                        packageList.add(subItem.getPackageName());
                                    }
                                }
                            } else {
                                if (item.getPackageName() != null && !packageList.contains(item.getPackageName())) {
                                    packageList.add(item.getPackageName());
                                }
                            }
                        }
                    }
                    break;
                case MEMORY:
                    Set<JunkCleanInfo> apps = itemMap.keySet();
                    for (JunkCleanInfo app: apps) {
                        if (app.isChoosed() && app.getPackageName() != null && !packageList.contains(app.getPackageName())) {
                            packageList.add(app.getPackageName());
                        }
                    }
                    break;
            }
        }
        return packageList;
    }

    /**
     * Returns the cleaned size and the clean time of the last clean,
     * if that clean happened less than five minutes ago.
     */
    public Map<String, Long> getRecentScanInfo() {
        // Reads and then clears the stored clean record, so a second call returns an empty map.
        Map<String, Long> scanMap = new HashMap<>();
        long cleanTime = ScanRecordPrefs.getCleanTime();
        long cleanSize = ScanRecordPrefs.getCleanedSize();
        ScanRecordPrefs.clear();
        // Example: a clean recorded at time T and read at T+120000 returns both values, while one
        // read at T+400000 returns an empty map.
        if (System.currentTimeMillis() - cleanTime < 300000L) {
            scanMap.put(StringDecoder.decode(""), cleanSize);
            scanMap.put(StringDecoder.decode(""), cleanTime);
        }
        return scanMap;
    }

    /**
     * Deletes the files of the selected items of all scan results and notifies the handlers when done.
     */
    public void persistAndClearResults() {
        // The Thread is handed to the executor as a task, so it runs on a pool thread and its name
        // is only a label. Each junk type is handled in turn, and results are removed only after
        // the loop so every branch still reads its own bean.
        Thread deleteThread = new Thread(StringDecoder.decode("")) {
            @Override
            public void run() {
                List<IJunkType> invalidResults = new ArrayList<>();
                Set<IJunkType> junkTypes = scanResults.keySet();
                // The key set of a ConcurrentHashMap iterates without throwing even if a scan
                // stores a result meanwhile.
                for (IJunkType junkType : junkTypes) {
                    ScanFileBean bean = scanResults.get(junkType);
                    if (bean == null) {
                        continue;
                    }
                    HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> itemMap = bean.getSecondItemList();
                    switch (bean.getJunkType()) {
                        case CACHE:
                            // The system cache clear runs first and removes its parent from
                            // itemMap, so deleteItemFiles sees only file-backed app cache entries.
                            cleanSystemCache(itemMap);
                            deleteItemFiles(itemMap);
                            invalidResults.add(IJunkType.CACHE);
                            break;
                        case BIG_FILE:
                            deleteItemFiles(itemMap);
                            invalidResults.add(IJunkType.BIG_FILE);
                            break;
                        case RESIDUAL_FILE:
                            deleteItemFiles(itemMap);
                            invalidResults.add(IJunkType.RESIDUAL_FILE);
                            break;
                        case AD_JUNK:
                            deleteItemFiles(itemMap);
                            invalidResults.add(IJunkType.AD_JUNK);
                            break;
                        case APK_FILE:
                            deleteItemFiles(itemMap);
                            invalidResults.add(IJunkType.APK_FILE);
                            break;
                        case MEMORY:
                            if (memoryCleanEnabled) {
                                if (itemMap != null && itemMap.size() > 0) {
                                    Set<JunkCleanInfo> itemList = itemMap.keySet();
                                    ArrayList<String> packageList = new ArrayList<>();
                                    for (JunkCleanInfo item : itemList) {
                                        if (item.isChoosed() && item.getPackageName() != null) {
                                            packageList.add(item.getPackageName());
                                        }
                                    }
                                    EventBus2 eventBus2 = EventBus2.getInstance(context);
                                    // Running apps are not deleted here; the chosen package names
                                    // are handed to EventBus2 under code 30600.
                                    eventBus2.sendPackageList(packageList, 30600);
                                }
                            }
                            break;
                    }
                }

                for (IJunkType junkType: invalidResults) {
                    if (junkType == IJunkType.MEMORY) {
                        if (memoryCleanEnabled) {
                            clearScanData(junkType);
                        }
                    } else {
                        clearScanData(junkType);
                    }
                }

                // Sent after every result has been cleared, so a listener reading getScanResults
                // on 10003 sees the cleaned state.
                sendScanDone();
            }
        };
        executor.execute(deleteThread);
    }

    /**
     * Marks scans stopped and unregisters the given handler from all five manager codes, including
     * 10003 and 30506. It drops every scanThreads entry, interrupting those still alive, and
     * unregisters the handler from AppMessenger and EventBus2. A null handler does nothing.
     */
    public void stopAllScans(Handler handler) {
        if (handler == null) {
            return;
        }
        scanStopped = true;
        JunkCleanManager.this.removeHandler(10004, handler);
        JunkCleanManager.this.removeHandler(10001, handler);
        JunkCleanManager.this.removeHandler(10002, handler);
        JunkCleanManager.this.removeHandler(10003, handler);
        JunkCleanManager.this.removeHandler(30506, handler);
        for (IJunkType junkType: IJunkType.values()) {
            Thread thread = scanThreads.remove(junkType);
            if (thread != null && thread.isAlive()) {
                thread.interrupt();
            }
        }
        AppMessenger aluAppMessenger = AppMessenger.getInstance(context);
        aluAppMessenger.removeHandler(20401, handler);
        EventBus2 eventBus2 = EventBus2.getInstance(context);
        eventBus2.removeHandler(30102, handler);
        eventBus2.removeHandler(30101, handler);
    }

    /**
     * Does the same as stopAllScans but keeps 10003 and 30506 registered, so the caller still
     * hears about cleaning after the scan is stopped.
     */
    public void stopScan(Handler handler) {
        if (handler == null) {
            return;
        }
        scanStopped = true;
        JunkCleanManager.this.removeHandler(10004, handler);
        JunkCleanManager.this.removeHandler(10001, handler);
        JunkCleanManager.this.removeHandler(10002, handler);
        for (IJunkType junkType: IJunkType.values()) {
            Thread thread = scanThreads.remove(junkType);
            if (thread != null && thread.isAlive()) {
                thread.interrupt();
            }
        }
        AppMessenger aluAppMessenger = AppMessenger.getInstance(context);
        aluAppMessenger.removeHandler(20401, handler);
        EventBus2 eventBus2 = EventBus2.getInstance(context);
        eventBus2.removeHandler(30102, handler);
        eventBus2.removeHandler(30101, handler);
    }

    public void setMemoryCleanEnabled(boolean enabled) {
        memoryCleanEnabled = enabled;
    }

    /**
     * Removes every pending message and callback of the internal handler, including a scanApkFiles
     * call still waiting in its two-second delay.
     */
    public void clearPendingMessages() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Stores the clean time, the cleaned size and whether it equals the size of all stored results
     * at call time. Example: stored results of 5000 bytes and cleanedSize 5000 record a full
     * clean; once results are cleared, the sum is smaller.
     */
    public void recordCleanResult(long cleanedSize) {
        long totalSize = sumItemSizes();
        ScanRecordPrefs.setCleanTime(System.currentTimeMillis());
        ScanRecordPrefs.setCleanedSize(cleanedSize);
        ScanRecordPrefs.setAllCleaned(totalSize == cleanedSize);
    }

    /**
     * Deletes the junk files recorded for the given packages.
     * @param packageList list of the specified packages to be deleted
     * @return true if the records could be read
     */
    public boolean deleteFilesOfPackages(String[] packageList) {
        // Builds one selection group per package from decoded pieces, with a decoded joiner
        // between groups. Example: three packages give three groups and two joiners, and the
        // package names are bound as the query arguments.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < packageList.length; i++) {
            sb.append(StringDecoder.decode(""));
            sb.append(StringDecoder.decode(""));
            if (i < packageList.length - 1) {
                sb.append(StringDecoder.decode(""));
            }
        }
        Cursor cursor = junkDatabase.query(StringDecoder.decode(""), sb.toString(), packageList);
        // A null cursor means nothing could be read, so false is returned before any file is
        // touched.
        if (cursor == null) {
            return false;
        }
        try {
            while (cursor.moveToNext()) {
                String jsonArrayString = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                if (jsonArrayString != null) {
                    JSONArray jsonArray = new JSONArray(jsonArrayString);
                    int arraySize = jsonArray.length();
                    for (int i = 0; i < arraySize; i++) {
                        String obj = (String) jsonArray.get(i);
                        String absPath = resolveStoragePath(obj);
                        if (absPath != null) {
                            // Only paths that resolve inside the storage root are deleted; others
                            // in the record are skipped.
                            FileUtils.deleteFile(absPath);
                        }
                    }
                }
            }
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return true;
    }

    /**
     * Sums the size of the junk files recorded for the given packages.
     * @param packageList list of the specified packages
     * @return remaining size of files of the specified packages
     */
    public long getSizeOfPackages(String[] packageList) {
        // Selection is built the same way as in deleteFilesOfPackages, one placeholder group per
        // package.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < packageList.length; i++) {
            sb.append(StringDecoder.decode(""));
            sb.append(StringDecoder.decode(""));
            if (i < packageList.length - 1) {
                sb.append(StringDecoder.decode(""));
            }
        }
        long files = 0;
        Cursor cursor = junkDatabase.query(StringDecoder.decode(""), sb.toString(), packageList);
        if (cursor == null) {
            return files;
        }
        try {
            while (cursor.moveToNext()) {
                String jsonArrayString = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                if (jsonArrayString != null) {
                    JSONArray jsonArray = new JSONArray(jsonArrayString);
                    int arraySize = jsonArray.length();
                    for (int i = 0; i < arraySize; i++) {
                        String obj = (String) jsonArray.get(i);
                        String absPath = resolveStoragePath(obj);
                        if (absPath != null) {
                            // Sizes are measured from disk now, so deleted or shrunk files count
                            // at their current size.
                            files += FileUtils3.getSize(absPath);
                        }
                    }
                }
            }
        } catch (Exception e) {
            return files;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return files;
    }

    /**
     * Registers the handler for the five manager codes and then starts the scans through the same
     * steps as runScan. The handler must be registered first, or the earliest results would reach
     * no listener.
     */
    public void startAllScans(Handler handler, List<IJunkType> scanList) {
        JunkCleanManager.this.addHandler(10004, handler);
        JunkCleanManager.this.addHandler(10001, handler);
        JunkCleanManager.this.addHandler(10002, handler);
        JunkCleanManager.this.addHandler(10003, handler);
        JunkCleanManager.this.addHandler(30506, handler);
        loadIgnoredPackages();
        // In quiet mode, large files are scanned in the background even when not requested. That
        // run is not added to scanThreads, so it never delays the 10002 idle notice.
        if (!scanList.contains(IJunkType.BIG_FILE)) {
            if (AppSettings.isQuietMode(context)) {
                executor.execute(createScanThread(IJunkType.BIG_FILE));
            }
        }
        // Delay in seconds for replayed results; each replay gets one more second, so cached CACHE
        // and AD_JUNK replays run at one and two seconds.
        int count = 1;
        for (IJunkType junkType: scanList) {
            ScanFileBean bean = scanResults.get(junkType);
            // results younger than five minutes are reused
            if (bean != null && bean.getScanTime() > 0L &&
                    System.currentTimeMillis() - bean.getScanTime() <= 300000L) {
                Thread cachedScanThread = new Thread() {
                    @Override
                    public void run() {
                        selectDefaultItems(junkType);
                        sendScanResult(junkType, bean.getItemList(), bean.getSecondItemList());
                        scanThreads.remove(junkType);
                        notifyIfIdle();
                    }
                };
                // Replays are registered before they are scheduled so notifyIfIdle counts them
                // until they finish.
                scanThreads.put(junkType, cachedScanThread);
                executor.schedule(cachedScanThread, count, TimeUnit.SECONDS);
                count++;
            } else {
                Thread scanThread = createScanThread(junkType);
                // createScanThread returns null for APK_FILE and MEMORY because those scans start
                // at once and report through the handler; they are never put in scanThreads.
                if (scanThread != null) {
                    scanThreads.put(junkType, scanThread);
                    executor.execute(scanThread);
                }
            }
        }
    }

    /**
     * Same flow as startAllScans without registering a handler, so results reach only handlers
     * registered earlier.
     */
    public void runScan(List<IJunkType> scanList) {
        loadIgnoredPackages();
        if (!scanList.contains(IJunkType.BIG_FILE)) {
            if (AppSettings.isQuietMode(context)) {
                executor.execute(createScanThread(IJunkType.BIG_FILE));
            }
        }
        int count = 1;
        for (IJunkType junkType: scanList) {
            ScanFileBean bean = scanResults.get(junkType);
            // results younger than five minutes are reused
            if (bean != null && bean.getScanTime() > 0L &&
                    System.currentTimeMillis() - bean.getScanTime() <= 300000L) {
                Thread cachedScanThread = new Thread() {
                    @Override
                    public void run() {
                        selectDefaultItems(junkType);
                        sendScanResult(junkType, bean.getItemList(), bean.getSecondItemList());
                        scanThreads.remove(junkType);
                        notifyIfIdle();
                    }
                };
                scanThreads.put(junkType, cachedScanThread);
                executor.schedule(cachedScanThread, count, TimeUnit.SECONDS);
                count++;
            } else {
                Thread scanThread = createScanThread(junkType);
                if (scanThread != null) {
                    scanThreads.put(junkType, scanThread);
                    executor.execute(scanThread);
                }
            }
        }
    }

    /**
     * Returns a task for BIG_FILE, RESIDUAL_FILE, CACHE and AD_JUNK. For APK_FILE and MEMORY it
     * starts a message-driven scan on the spot and returns null, as it also does for any other
     * type.
     */
    private Thread createScanThread(IJunkType junkType) {
        switch (junkType) {
            case BIG_FILE:
                Thread bigFileScanThread = new Thread(StringDecoder.decode("")) {
                    // Names each file by the last piece of its path split on File.separator; large
                    // files start unchosen and are sent one by one unless in quiet mode.
                    private void addBigFile(ArrayList<JunkCleanInfo> list, HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> map,
                            boolean quietMode, String path, long fileSize) {
                        String[] split = path.split(File.separator);
                        JunkCleanInfo item = new JunkCleanInfo();
                        if (split.length > 0) {
                            item.setName(split[split.length - 1]);
                        }
                        item.setPath(path);
                        item.setFileSize(fileSize);
                        item.setIcon(R.mipmap.junk_clean_big_files);
                        item.setType(IJunkType.BIG_FILE);
                        item.setIsChoosed(false);
                        list.add(item);
                        map.put(item, null);
                        if (!quietMode) {
                            sendItemUpdate(IJunkType.BIG_FILE, item, null);
                        }
                    }

                    @Override
                    public void run() {
                        // The old large-file result is cleared before scanning, so a replay cannot
                        // pick it up while this scan runs.
                        clearScanData(IJunkType.BIG_FILE);
                        boolean isQuietMode = AppSettings.isQuietMode(context);
                        // 104857600 bytes is 100 × 1024 × 1024, the size threshold handed to
                        // scanLargeFiles.
                        long minFileSize = 104857600L;
                        ArrayList<JunkCleanInfo> itemList = new ArrayList<>();
                        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> itemMap = new HashMap<>();
                        // scanLargeFiles calls back once per file found with its path and size,
                        // filling the list and map shared by this run.
                        FileUtils3.scanLargeFiles(minFileSize, (path, size) -> addBigFile(itemList, itemMap, isQuietMode, path, size));

                        ScanFileBean scanFileBean = new ScanFileBean();
                        scanFileBean.setScanTime(System.currentTimeMillis());
                        scanFileBean.setJunkType(IJunkType.BIG_FILE);
                        scanFileBean.setItemList(itemList);
                        scanFileBean.setSecondItemList(itemMap);
                        scanResults.put(IJunkType.BIG_FILE, scanFileBean);
                        // In quiet mode the result is only stored: nothing is sent and scanThreads
                        // is left as it is.
                        if(isQuietMode) {
                            return;
                        }
                        try {
                            // A one-millisecond sleep makes interruption observable here; an
                            // interrupted run returns with its result stored but never sent.
                            currentThread().sleep(1L);
                        } catch (InterruptedException e) {
                            return;
                        }
                        sendScanResult(IJunkType.BIG_FILE, itemList, itemMap);
                        scanThreads.remove(IJunkType.BIG_FILE);
                        notifyIfIdle();
                    }
                };
                return bigFileScanThread;
            case APK_FILE:
                // Clears the stop flag and the old APK result, registers the main handler for
                // 20401 and posts the two-second fallback, then breaks out and returns null.
                scanStopped = false;
                clearScanData(IJunkType.APK_FILE);
                AppMessenger aluAppMessenger = AppMessenger.getInstance(context);
                aluAppMessenger.addHandler(20401, handler);
                aluAppMessenger.setEnabled(false);
                handler.postDelayed(JunkCleanManager.this::scanApkFiles, 2000L);
                break;
            case RESIDUAL_FILE:
                Thread residualFileScanThread = new Thread(StringDecoder.decode("")) {

                    @Override
                    public void run() {
                        ArrayList<JunkCleanInfo> firstItemList = new ArrayList<>();
                        // Reads every record row, then removes each whose package is installed,
                        // leaving folders of apps no longer installed.
                        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> residualMap = queryJunkPackages(null, null);
                        Set<JunkCleanInfo> keys = residualMap.keySet();

                        List<AppInfo2> appList = appInfoProvider.getInstalledPackages();
                        for (Iterator<JunkCleanInfo> iter = keys.iterator(); iter.hasNext(); ) {
                            JunkCleanInfo junkCleanInfo = iter.next();
                            for (AppInfo2 appInfo: appList) {
                                if (appInfo.getPackageName().equals(junkCleanInfo.getPackageName())) {
                                    // Removing through the key-set iterator drops the record from
                                    // residualMap itself, so the stored map never holds installed
                                    // packages.
                                    iter.remove();
                                    break;
                                }
                            }
                        }

                        for (Iterator<JunkCleanInfo> iter = keys.iterator(); iter.hasNext(); ) {
                            JunkCleanInfo item = iter.next();
                            item.setIsChoosed(true);
                            item.setType(IJunkType.RESIDUAL_FILE);
                            // Leftovers are measured from disk; empty ones are dropped, and the
                            // rest are chosen and sent one at a time as found.
                            measureFileSize(item);
                            if (item.getFileSize() > 0) {
                                sendItemUpdate(IJunkType.RESIDUAL_FILE, item, null);
                                firstItemList.add(item);
                            } else {
                                iter.remove();
                            }
                        }

                        ScanFileBean scanFileBean = new ScanFileBean();
                        scanFileBean.setScanTime(System.currentTimeMillis());
                        scanFileBean.setJunkType(IJunkType.RESIDUAL_FILE);
                        scanFileBean.setItemList(firstItemList);
                        scanFileBean.setSecondItemList(residualMap);
                        scanResults.put(IJunkType.RESIDUAL_FILE, scanFileBean);
                        try {
                            currentThread().sleep(1L);
                        } catch (InterruptedException e) {
                            return;
                        }
                        sendScanResult(IJunkType.RESIDUAL_FILE, firstItemList, residualMap);
                        scanThreads.remove(IJunkType.RESIDUAL_FILE);
                        notifyIfIdle();
                    }
                };
                return residualFileScanThread;
            case MEMORY:
                // Clears the old running-app result and starts EventBus2 with the main handler
                // registered; the result arrives later as message 30102.
                clearScanData(IJunkType.MEMORY);
                EventBus2 eventBus2 = EventBus2.getInstance(context);
                eventBus2.addHandler(30102, handler);
                eventBus2.addHandler(30101, handler);
                eventBus2.start();
                break;
            case CACHE:
                Thread cacheScanThread = new Thread(StringDecoder.decode("")) {
                    @Override
                    public void run() {
                        clearScanData(IJunkType.CACHE);
                        ArrayList<JunkCleanInfo> firstItemList = new ArrayList<>();
                        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> appCacheItemMap = new HashMap<>();
                        ArrayList<JunkCleanInfo> appCacheItemList = new ArrayList<>();
                        // The system cache parent is created, chosen and sent first so it appears
                        // before any app entry; its children are filled by the size query below.
                        JunkCleanInfo firstAppCacheItem = new JunkCleanInfo();
                        firstAppCacheItem.setType(IJunkType.CACHE);
                        firstAppCacheItem.setIsSystem(true);
                        firstAppCacheItem.setName(context.getResources().getString(R.string.junk_clean_system_cache));
                        firstAppCacheItem.setIcon(R.mipmap.junk_clean_system_cache);
                        firstAppCacheItem.setIsChoosed(true);
                        firstItemList.add(firstAppCacheItem);
                        appCacheItemMap.put(firstAppCacheItem, appCacheItemList);
                        sendItemUpdate(IJunkType.CACHE, firstAppCacheItem, null);

                        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> junkMap = loadJunkFromDb(IJunkType.CACHE);
                        List<AppInfo2> appList = appInfoProvider.getInstalledPackages();
                        // Records for packages that are not installed are removed, because their
                        // cache folders belong to the residual scan instead.
                        Set<JunkCleanInfo> junkInfoSet = junkMap.keySet();
                        for (Iterator<JunkCleanInfo> iter = junkInfoSet.iterator(); iter.hasNext(); ) {
                            JunkCleanInfo cleanInfo = iter.next();
                            boolean isInstalled = false;
                            for (AppInfo2 appInfo: appList) {
                                String packageName = appInfo.getPackageName();
                                if (cleanInfo.getPackageName().equals(packageName)) {
                                    isInstalled = true;
                                    break;
                                }
                            }
                            if (!isInstalled) {
                                iter.remove();
                            }
                        }

                        // needUpdate true prunes empty children and empty parents from disk sizes
                        // before the list is built.
                        filterAndSizeItems(junkMap, true);

                        // Parents left with size zero are removed from junkMap too, so the merged
                        // map and the list hold the same app entries.
                        for (Iterator<JunkCleanInfo> iter = junkInfoSet.iterator(); iter.hasNext(); ) {
                            JunkCleanInfo junkInfo = iter.next();
                            if (junkInfo.getFileSize() > 0) {
                                firstItemList.add(junkInfo);
                            } else {
                                iter.remove();
                            }
                        }
                        appCacheItemMap.putAll(junkMap);

                        // system caches are skipped for a minute after a clean on Android 6.0 and later
                        boolean enableSystemCache = true;
                        // lastCleanTime starts at zero, so the first scan allows system caches.
                        // Example: a clear at T and a scan at T+30000 on API 23 or later skip
                        // them; on earlier API levels they are allowed.
                        long elapsedTime = System.currentTimeMillis() - lastCleanTime;
                        if (elapsedTime <= 60000L &&
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            enableSystemCache = false;
                        }
                        final boolean allowSystemCache = enableSystemCache;
                        AppCacheCleaner.queryAllCacheSizes(context, new AppCacheCleaner.CacheCallback() {
                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onResult(CacheSizeInfo info, boolean doneFlag) {
                                // Only apps with a non-zero cache become system cache children;
                                // the display name is the installed label, or null if the app is
                                // not found.
                                if (info.cacheSize > 0 && allowSystemCache) {
                                    JunkCleanInfo cleanInfo = new JunkCleanInfo();
                                    cleanInfo.setPackageName(info.packageName);
                                    AppInfo2 appInfo = appInfoProvider.getInstalledInfo(info.packageName);
                                    String packageName = null;
                                    if (appInfo != null) {
                                        packageName = appInfo.getLabel();
                                    }
                                    cleanInfo.setName(packageName);
                                    cleanInfo.setIsChoosed(true);
                                    cleanInfo.setType(IJunkType.CACHE);
                                    cleanInfo.setFileSize(info.cacheSize);
                                    cleanInfo.setIsSystem(true);
                                    ArrayList<JunkCleanInfo> secondItemList = appCacheItemMap.get(firstAppCacheItem);
                                    secondItemList.add(cleanInfo);
                                    // The parent's size is summed again from all children on each
                                    // result, so two entries of 1000 and 2500 bytes give 3500.
                                    long systemSize = 0;
                                    for (JunkCleanInfo systemCacheItem: secondItemList) {
                                        systemSize += systemCacheItem.getFileSize();
                                    }
                                    firstAppCacheItem.setFileSize(systemSize);
                                    sendItemUpdate(IJunkType.CACHE, firstAppCacheItem, cleanInfo);
                                }
                                // The final callback publishes the result. A system parent with no
                                // children is dropped from the list but stays in the map with an
                                // empty list, which selectDefaultItems reads as unchosen.
                                if (doneFlag) {
                                    if (appCacheItemMap.get(firstAppCacheItem).size() == 0) {
                                        firstItemList.remove(firstAppCacheItem);
                                    }
                                    ScanFileBean scanFileBean = new ScanFileBean();
                                    scanFileBean.setScanTime(System.currentTimeMillis());
                                    scanFileBean.setJunkType(IJunkType.CACHE);
                                    scanFileBean.setItemList(firstItemList);
                                    scanFileBean.setSecondItemList(appCacheItemMap);
                                    scanResults.put(IJunkType.CACHE, scanFileBean);
                                    try {
                                        // This sleep runs on whichever thread delivers the
                                        // callback, and an interrupt there returns without sending
                                        // the CACHE result.
                                        currentThread().sleep(1L);
                                    } catch (InterruptedException e) {
                                        return;
                                    }
                                    sendScanResult(IJunkType.CACHE, firstItemList, appCacheItemMap);
                                    scanThreads.remove(IJunkType.CACHE);
                                    notifyIfIdle();
                                }
                            }
                        });
                    }
                };
                return cacheScanThread;
            case AD_JUNK:
                Thread adJunkScanThread = new Thread(StringDecoder.decode("")) {
                    @Override
                    public void run() {
                        ArrayList<JunkCleanInfo> itemList = new ArrayList<>();
                        // Ad folder records are read with their sizes; itemList is filled from the
                        // loaded parents before the filter pass below.
                        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> junkMap = loadJunkFromDb(IJunkType.AD_JUNK);
                        if (junkMap != null) {
                            Set<JunkCleanInfo> keySet = junkMap.keySet();
                            for (JunkCleanInfo infoItem : keySet) {
                                itemList.add(infoItem);
                            }
                        }
                        // needUpdate false keeps zero-size parents but unchecks them and sets each
                        // parent's size from its children.
                        filterAndSizeItems(junkMap, false);
                        ScanFileBean scanFileBean = new ScanFileBean();
                        scanFileBean.setScanTime(System.currentTimeMillis());
                        scanFileBean.setJunkType(IJunkType.AD_JUNK);
                        scanFileBean.setItemList(itemList);
                        scanFileBean.setSecondItemList(junkMap);
                        scanResults.put(IJunkType.AD_JUNK, scanFileBean);
                        try {
                            currentThread().sleep(1L);
                        } catch (InterruptedException e) {
                            return;
                        }
                        sendScanResult(IJunkType.AD_JUNK, itemList, junkMap);
                        scanThreads.remove(IJunkType.AD_JUNK);
                        notifyIfIdle();
                    }
                };
                return adJunkScanThread;
            default:
                break;
        }
        return null;
    }

    /**
     * Sends the package list to the server and stores the returned records in the database.
     */
    public void uploadInstalledPackages() {
        // Posts the package list from FileUtils3 and stores the server's records in one batch
        // insert. Each record copies only the fields it carries, under decoded column names.
        Thread uploadThread = new Thread(StringDecoder.decode("")) {
            @Override
            public void run() {
                List<String> packageList = FileUtils3.getPackageList();
                JSONArray jsonArray = new JSONArray();
                for (String packageName: packageList) {
                    jsonArray.put(packageName);
                }
                cloudClient.postArray(jsonArray, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        JsonResponseParser.parse(response, new JsonResponseCallback() {
                            @Override
                            public void onResult(JSONObject root) {
                                try {
                                    // The response array sits under a decoded key; if it is
                                    // missing or not an array, the cast or lookup fails and
                                    // nothing is inserted.
                                    JSONArray rootArray = (JSONArray)root.get(StringDecoder.decode(""));
                                    int length = rootArray.length();
                                    List<ContentValues> valuesList = new ArrayList<>();
                                    for (int i = 0; i < length; i++) {
                                        JSONObject jsonPackage = rootArray.getJSONObject(i);
                                        ContentValues values = new ContentValues();
                                        if (jsonPackage.has(StringDecoder.decode(""))) {
                                            String name = jsonPackage.get(StringDecoder.decode("")).toString();
                                            values.put(StringDecoder.decode(""), name);
                                        }
                                        if (jsonPackage.has(StringDecoder.decode(""))) {
                                            String paths = jsonPackage.get(StringDecoder.decode("")).toString();
                                            values.put(StringDecoder.decode(""), paths);
                                        }
                                        if (jsonPackage.has(StringDecoder.decode(""))) {
                                            String appName = jsonPackage.get(StringDecoder.decode("")).toString();
                                            values.put(StringDecoder.decode(""), appName);
                                        }
                                        if (jsonPackage.has(StringDecoder.decode(""))) {
                                            String icon = jsonPackage.get(StringDecoder.decode("")).toString();
                                            values.put(StringDecoder.decode(""), icon);
                                        }
                                        valuesList.add(values);
                                    }
                                    // Rows are inserted only after the whole array parses, so one
                                    // bad entry discards the batch.
                                    junkDatabase.insertRows(StringDecoder.decode(""), valuesList);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.getMessage();
                    }
                });
            }
        };
        executor.execute(uploadThread);
    }

    /**
     * Sends the recorded packages to the server and stores the returned directories in the database.
     */
    public void uploadJunkRecords() {
        // Sends one object per stored package and stores the returned folders per type, so
        // loadJunkFromDb can later find them by the same type index.
        Thread uploadThread = new Thread(StringDecoder.decode("")) {
            @Override
            public void run() {
                JSONArray jsonArray = new JSONArray();
                Cursor cursor = junkDatabase.query(StringDecoder.decode(""), null, null);
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            String packageName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                            cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                            cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                            JSONObject json = new JSONObject();
                            json.put(StringDecoder.decode(""), packageName);
                            jsonArray.put(json);
                        }
                    } catch (Exception e) {
                        // the rows read so far are sent
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }

                cloudClient.postArrayWithUser(jsonArray, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        JsonResponseParser.parse(response, new JsonResponseCallback() {
                            @Override
                            public void onResult(JSONObject root) {
                                try {
                                    JSONArray rootArray = (JSONArray)root.get(StringDecoder.decode(""));
                                    int length = rootArray.length();
                                    List<ContentValues> valuesList = new ArrayList<>();
                                    for (int i = 0; i < length; i++) {
                                        JSONObject jsonPackage = rootArray.getJSONObject(i);
                                        // Every entry must carry a package and an app name; a
                                        // missing one throws and discards the whole batch.
                                        String packageName = jsonPackage.get(StringDecoder.decode("")).toString();
                                        String appName = jsonPackage.get(StringDecoder.decode("")).toString();
                                        Map<IJunkType, Object> dirMap = new HashMap<>();
                                        if (jsonPackage.has(StringDecoder.decode(""))) {
                                            String cacheDir = jsonPackage.get(StringDecoder.decode("")).toString();
                                            dirMap.put(IJunkType.CACHE, cacheDir);
                                        }
                                        if (jsonPackage.has(StringDecoder.decode(""))) {
                                            String adDir = jsonPackage.get(StringDecoder.decode("")).toString();
                                            dirMap.put(IJunkType.AD_JUNK, adDir);
                                        }
                                        Set<IJunkType> dirKeySet = dirMap.keySet();
                                        // One row is written per folder type present, so a package
                                        // with both cache and ad folders gives two rows and one
                                        // with neither gives none.
                                        for (IJunkType dirType : dirKeySet) {
                                            ContentValues values = new ContentValues();
                                            values.put(StringDecoder.decode(""), appName);
                                            values.put(StringDecoder.decode(""), packageName);
                                            // The type is stored as its index, the value
                                            // loadJunkFromDb appends to its selection clause.
                                            values.put(StringDecoder.decode(""), Integer.valueOf(dirType.getIndex()));
                                            values.put(StringDecoder.decode(""), (String) dirMap.get(dirType));
                                            valuesList.add(values);
                                        }
                                    }
                                    junkDatabase.insertRows(StringDecoder.decode(""), valuesList);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.getMessage();
                    }
                });
            }
        };
        executor.execute(uploadThread);
    }

    public void uploadCleanRecords() {
        Thread uploadThread = new Thread(StringDecoder.decode("")) {
            @Override
            public void run() {
                // For each stored package, resolves its paths, builds per-path JSON with
                // FileUtils3.buildFileJson and posts it. Packages whose paths yield no JSON are
                // skipped, and responses and errors are ignored.
                Cursor cursor = junkDatabase.query(StringDecoder.decode(""), null, null);
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            JSONObject appJson = new JSONObject();
                            JSONObject packageJson = new JSONObject();
                            String packageName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                            String pathJsonArrayString = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                            JSONArray jsonArray = new JSONArray(pathJsonArrayString);
                            StringBuffer fileBuff = new StringBuffer();
                            int arraySize = jsonArray.length();
                            for (int i = 0; i < arraySize; i++) {
                                String obj = (String) jsonArray.get(i);
                                String absPath = resolveStoragePath(obj);
                                if (absPath == null) {
                                    continue;
                                }
                                fileBuff.append(absPath);
                                fileBuff.append(StringDecoder.decode(""));
                            }
                            if (fileBuff.length() > 0) {
                                fileBuff = fileBuff.delete(fileBuff.length() - 1, fileBuff.length());
                            }
                            JSONArray pathArray = new JSONArray();
                            boolean needUpload = false;
                            try {
                                packageJson.put(StringDecoder.decode(""), packageName);
                                // The joined buffer is split again by the same decoded separator,
                                // giving one resolved path per piece.
                                String[] path = fileBuff.toString().split(StringDecoder.decode(""));
                                for (String r: path) {
                                    JSONObject pathJson = FileUtils3.buildFileJson(r);
                                    if (pathJson.length() > 0) {
                                        pathArray.put(pathJson);
                                    }
                                }
                                appJson.put(StringDecoder.decode(""), packageJson);
                                appJson.put(StringDecoder.decode(""), pathArray);
                                // Only a package with at least one non-empty path entry is
                                // uploaded.
                                if (pathArray.length() > 0) {
                                    needUpload = true;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (!needUpload) {
                                continue;
                            }

                            cloudClient.postObject(appJson, new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    JsonResponseParser.parse(response, new JsonResponseCallback() {
                                        @Override
                                        public void onResult(JSONObject root) {

                                        }
                                    });
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {

                                }
                            });
                            // Waits one second between requests; an interrupt during this wait
                            // throws and ends the loop through the catch below.
                            currentThread().sleep(1000L);
                        }
                    } catch (Exception e) {
                        // stop uploading on the first failure
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }
        };
        executor.execute(uploadThread);
    }

    /**
     * Posts every installed app's JSON together with the package list in one request and ignores
     * the response.
     */
    public void uploadAppInfo() {
        Thread uploadThread = new Thread(StringDecoder.decode("")) {
            @Override
            public void run() {
                JSONArray appArray = new JSONArray();
                for (AppInfo2 appInfo: appInfoProvider.getInstalledPackages()) {
                    try {
                        // An app whose JSON cannot be built is left out, and the rest are still
                        // sent.
                        JSONObject appInfoJson = AppJunkJsonObject.parseAppInfoBean(appInfo);
                        appArray.put(appInfoJson);
                    } catch (JSONException e) {
                    }
                }
                List<String> packageList = FileUtils3.getPackageList();
                JSONArray junkDirArray = new JSONArray();
                for (String pkg: packageList) {
                    junkDirArray.put(pkg);
                }
                cloudClient.postTwoArrays(appArray, junkDirArray, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        JsonResponseParser.parse(response, new JsonResponseCallback() {
                            @Override
                            public void onResult(JSONObject root) {
                            }
                        });
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.getMessage();
                    }
                });
            }
        };
        executor.execute(uploadThread);
    }
}
