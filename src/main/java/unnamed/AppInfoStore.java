/*
 * Keeps a SQLite table of app records in step with the apps the PackageManager reports. Each
 * record holds the name, package, install and update times, version and system flag, plus the
 * allow flags. ApkInfoUtils turns cursor rows or PackageInfo objects into AppInfo2. Writes open a
 * writable database from AppDatabaseHelper, mostly inside one transaction, and then close it. A
 * refresh reads the installed packages and lets mergeInstalledInfo copy stored ids and flags onto
 * them and drop rows for apps that are gone; the update methods then write the flags. After
 * close() nulls the helper and context, most methods return early or return null.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.lorvaria.cleaner.module.home.appmanager.consts.INotificationManageConsts;

import java.util.ArrayList;
import java.util.List;

public class AppInfoStore {

    /**
     * Both fields are nulled by close(), and most methods check one or both before touching the
     * database or the package manager.
     */
    private AppDatabaseHelper dbHelper;
    private Context context;

    public AppInfoStore(Context context) {
        // Keeping the application context rather than the caller's stops the store from holding on
        // to a short-lived context.
        this.context = context.getApplicationContext();
        this.dbHelper = new AppDatabaseHelper(this.context);
    }

    /**
     * A single record goes through the same transactional path as insertAll; null is ignored.
     */
    public void insert(AppInfo2 info){
        if (info == null){
            return;
        }
        ArrayList<AppInfo2> list = new ArrayList<>();
        list.add(info);
        insertAll(list);
    }


    public void insertAll(ArrayList<AppInfo2> list){
        if (list == null || list.isEmpty() || dbHelper == null || context == null){
            return;
        }
        // The loop runs over a copy, so changes to the caller's list during the inserts do not
        // disturb it.
        List<AppInfo2> tmplist = new ArrayList<AppInfo2>();
        tmplist.addAll(list);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();

        SQLiteStatement statement = db.compileStatement(StringDecoder.decode(""));
        for (AppInfo2 info : tmplist) {
            // Bindings are cleared for each row so no value from the previous record carries over.
            // Positions 1 to 7 follow the column order of the compiled insert, and the system flag
            // is stored as 1 or 0.
            statement.clearBindings();
            statement.bindString(1, info.getAppName());
            statement.bindString(2, info.getPackageName());
            statement.bindLong(3, info.getInstallTime());
            statement.bindString(4, info.getVersionName());
            statement.bindLong(5, info.isSystemApp()?1:0);
            statement.bindLong(6, info.getFirstInstallTime());
            statement.bindLong(7, info.getLastUpdateTime());
            statement.executeInsert();
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    public void insertSingle(AppInfo2 info) {
        if (info == null){
            return;
        }
        ArrayList<AppInfo2> list = new ArrayList<>();
        list.add(info);
        insertBatch(list);
    }

    /**
     * Does the same inserts as insertAll but loops over the caller's list directly, without a
     * copy.
     */
    public void insertBatch(ArrayList<AppInfo2> list) {
        if (list == null || list.isEmpty() || dbHelper == null || context == null){
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();

        SQLiteStatement statement = db.compileStatement(StringDecoder.decode(""));
        for (AppInfo2 appInfo : list) {
            statement.clearBindings();
            statement.bindString(1, appInfo.getAppName());
            statement.bindString(2, appInfo.getPackageName());
            statement.bindLong(3, appInfo.getInstallTime());
            statement.bindString(4, appInfo.getVersionName());
            statement.bindLong(5, appInfo.isSystemApp()?1:0);
            statement.bindLong(6, appInfo.getFirstInstallTime());
            statement.bindLong(7, appInfo.getLastUpdateTime());
            statement.executeInsert();
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    public void delete(AppInfo2 info){
        if (info == null || dbHelper == null || context == null){
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The id is appended to the where-clause text rather than bound as an argument.
        db.delete(StringDecoder.decode(""), StringDecoder.decode("") + info.getId(), null);
        db.close();
    }

    public void deleteAll(ArrayList<AppInfo2> list){
        if (list == null || list.isEmpty() || dbHelper == null || context == null){
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        for (AppInfo2 info : list){
            // Each row is deleted by its id, passed as a bound argument, and all deletes share one
            // transaction.
            db.delete(StringDecoder.decode(""), StringDecoder.decode(""), new String[]{String.valueOf(info.getId())});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Only drops the references, so later calls return early or return null; the helper itself is
     * not closed here.
     */
    public void close(){
        dbHelper = null;
        context = null;
    }

    /**
     * 合并安装信息
     */
    public void mergeInstalledInfo(ArrayList<AppInfo2> installed){
        if (dbHelper == null || context == null){
            return;
        }
        // Installed apps are matched to stored rows by package name. Each match copies the row's
        // id, allowed flag, update time and update-allowed flag onto the installed object and
        // removes the row from stored. The rows still left in stored match no installed package
        // and are deleted. Stored {A, B, C} and installed {A, C} delete only B's row. If installed
        // is null or empty, every stored row is deleted.
        ArrayList<AppInfo2> stored = getAllStored();
        if (installed != null && installed.isEmpty() == false && stored != null && !stored.isEmpty()) {
            List<AppInfo2> tmpInstalled = new ArrayList<>();
            tmpInstalled.addAll(installed);
            for (AppInfo2 ins : tmpInstalled) {
                // Scanning backwards and breaking right after the removal keeps the index valid,
                // and each stored row is claimed by at most one installed app.
                for (int i = stored.size() - 1; i >= 0; i--) {
                    AppInfo2 n = stored.get(i);
                    if (ins.getPackageName().equals(n.getPackageName())){
                        ins.setId(n.getId());
                        ins.setAllowed(n.isAllowed());
                        ins.setUpdateTime(n.getUpdateTime());
                        ins.setUpdateAllowed(n.isUpdateAllowed());
                        stored.remove(n);
                        break;
                    }
                }
            }
        }
        if (stored != null && !stored.isEmpty()){
            deleteAll(stored);
        }
    }

    /**
     * 获取系统安装应用信息
     */
    public AppInfo2 getInstalledInfo(String pkgName){
        // Any failure, such as a package that is not installed, is printed and null is returned.
        if (context == null){
            return null;
        }
        AppInfo2 info = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pkgInfo = pm.getPackageInfo(pkgName, 0);
            info = ApkInfoUtils.toAppInfo(pm, pkgInfo);
        } catch (Exception e){
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 查询应用信息
     */
    public AppInfo2 getByPackage(String pkgName){
        // Only the first matching row is used; null is returned when no row matches.
        if (dbHelper == null || pkgName == null || TextUtils.isEmpty(pkgName)){
            return null;
        }
        AppInfo2 info = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(StringDecoder.decode(""), null, StringDecoder.decode(""), new String[]{pkgName}, null, null, null);
        if (cursor.moveToFirst()){
            info = ApkInfoUtils.fromCursor(cursor);
        }
        cursor.close();
        return info;
    }

    /**
     * 查询所有存储的数据
     */
    public ArrayList<AppInfo2> getAllStored() {
        if (dbHelper == null || context == null){
            return null;
        }
        ArrayList<AppInfo2> list = new ArrayList<>();
        try{
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Any exception while querying returns the rows collected so far, possibly none,
            // instead of an error. Null comes back only when the store was closed.
            Cursor cursor = db.query(StringDecoder.decode(""), null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    AppInfo2 appInfo = ApkInfoUtils.fromCursor(cursor);
                    if (appInfo != null) {
                        list.add(appInfo);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e){
        }
        return list;
    }

    /**
     * 获取已经安装应用的信息
     */
    public ArrayList<AppInfo2> getInstalledPackages(){
        if (context == null){
            return null;
        }
        ArrayList<AppInfo2> installed = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        // Flags 0 asks for basic PackageInfo only. Entries that are null, or that ApkInfoUtils
        // cannot convert, are skipped.
        List<PackageInfo> list = pm.getInstalledPackages(0);
        if (list != null){
            AppInfo2 appInfo;
            for (PackageInfo pkgInfo : list){
                if (pkgInfo == null){
                    continue;
                }
                appInfo = ApkInfoUtils.toAppInfo(pm, pkgInfo);
                if (appInfo == null){
                    continue;
                }
                installed.add(appInfo);
            }
        }
        return installed;
    }

    /**
     * 更新是否允许更新状态
     */
    public void updateAllowed(ArrayList<AppInfo2> installed){
        if (installed == null || installed.isEmpty() || dbHelper == null || context == null){
            return;
        }
        SQLiteDatabase db = null;
        try{
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            for (AppInfo2 info: installed) {
                // When the package name is null, allowed stays true and the in-memory object is
                // left untouched. Otherwise an app is update-allowed unless its package is in
                // INotificationManageConsts.PACKAGENAME.packageNames. The value is written by id
                // for every record.
                boolean allowed = true;
                if (info.getPackageName() != null){
                    allowed = !INotificationManageConsts.PACKAGENAME.packageNames.contains(info.getPackageName());
                    info.setUpdateAllowed(allowed);
                }
                ContentValues values = new ContentValues();
                values.put(StringDecoder.decode(""), allowed);
                db.update(StringDecoder.decode(""), values, StringDecoder.decode("") + info.getId(), null);
            }
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        } catch (Exception e){
        }
    }

    /**
     * 更新标记
     * @param isAllowed 是否允许更新
     */
    public void updateState(ArrayList<AppInfo2> list, boolean isAllowed){
        if (list == null || list.isEmpty() || dbHelper == null || context == null){
            return;
        }
        // One timestamp and one ContentValues are shared by all rows, so every updated row gets
        // the same time and the same flag, stored as 1 or 0.
        long updateTime = System.currentTimeMillis();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(""), isAllowed?1:0);
        values.put(StringDecoder.decode(""), updateTime);
        db.beginTransaction();
        for (AppInfo2 info : list){
            db.update(StringDecoder.decode(""), values, StringDecoder.decode("") + info.getId(), null);
            // 更新内存
            info.setAllowed(isAllowed);
            info.setUpdateTime(updateTime);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * 更新单个应用
     */
    public void updateFlagByPackage(String pkgName, boolean isAllowed){
        // Changes only the flag column for rows matching the package name bound as an argument.
        // The update time is left as it is, and failures are swallowed.
        if (dbHelper == null || pkgName == null || TextUtils.isEmpty(pkgName)){
            return;
        }
        try{
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode(""), isAllowed?1:0);
            db.update(StringDecoder.decode(""), values, StringDecoder.decode(""), new String[]{pkgName});
        } catch (Exception e){
        }

    }
}
