/*
 * Returns device identifiers, each gated by a permission type in PermissionStore and cached in
 * that store. An id getter computes a permission marker with checkPermission and reads the cached
 * value with it. When that value is empty, it generates one through ExceptionReporter and writes
 * it back. Every getter catches Throwable, reports it and returns a marker string or a negative
 * number instead of throwing. The package-based getters skip the cache and only check permission
 * type 512.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.net.InetAddress;

public class DeviceIdentifiers {

  /**
   * getprimaryid接口
   * @param context context 上下文
   * @return 唯一ID
   */
  public static String getPrimaryId(Context context) {
    try {
      PermissionStore store = PermissionStore.getInstance(context);
      // The marker from checkPermission is passed to store.get together with the key.
      String permission = checkPermission(store, 1);

      String id = store.get("", permission);
      // Generation runs only when nothing usable is cached; storing the new value lets later calls
      // read it instead of generating again.
      if (TextUtils.isEmpty(id)) {
        id = ExceptionReporter.generatePrimaryId(context); //第一次获取缓存
        //把本地唯一ID写入
        store.put("", id);
      }
      return id;
    } catch (Throwable e) {
      ExceptionReporter.report(e);
      return "RISK_EXCEPTION_HAPPEN";
    }
  }
  /**
   * getprimaryid接口
   * @param context context 上下文
   * @return 唯一ID
   */
  public static String getPrimaryIdForType(Context context, int simId) {
    try {
      PermissionStore store = PermissionStore.getInstance(context);
      String permission = checkPermission(store, 1);

      String key;
      if (simId == 0) {
        key = "";
      } else if (simId == 1) {
        key = "";
      } else {
        key = "";
      }
      String id = store.get(key, permission);
      if (TextUtils.isEmpty(id)) {
        // The simId is forwarded to the type-specific generator as well as used to choose the key.
        id = ExceptionReporter.generatePrimaryIdForType(context, simId); //第一次获取缓存
        //把本地唯一ID写入
        store.put(key, id);
      }
      return id;
    } catch (Throwable e) {
      ExceptionReporter.report(e);
      return "RISK_EXCEPTION_HAPPEN";
    }
  }

  /**
   * Returns an empty string when the store allows the permission type, and the RISK_NOT_ALLOWED
   * marker otherwise.
   */
  public static String checkPermission(PermissionStore store, int permissionType) {
    return store.isAllowed(permissionType) ? "" : "RISK_NOT_ALLOWED";
  }

  /**
   * 获取本机IP，空时返回null
   * @return ip
   */
  public static InetAddress getLocalAddress() {


    try {
      // peekInstance is used because no context is available to create a store; with no store yet,
      // the method returns null.
      PermissionStore store = PermissionStore.peekInstance();
      if (store == null) {
        return null;
      }
      // The local address is fetched only when permission type 8 is allowed; otherwise null is
      // returned.
      return store.isAllowed(8) ?
        ExceptionReporter.getLocalAddress() : null;
    } catch (Throwable e) {
      ExceptionReporter.report(e);
    }

    // Reached only after a caught throwable.
    return null;
  }

  /**
   * getsecondaryid接口
   * @param context 上下文
   */
  public static String getSecondaryId(Context context) {
    try {
      PermissionStore store = PermissionStore.getInstance(context);
      // Permission type 128 is shared with both tertiary getters.
      String permission = checkPermission(store, 128);

      String id = store.get("", permission);
      if (TextUtils.isEmpty(id)) {
        id = ExceptionReporter.generateSecondaryId(context); //第一次获取缓存
        store.put("", id);
      }
      return id;
    } catch (Throwable e) {
      ExceptionReporter.report(e);
      return "RISK_EXCEPTION_HAPPEN";
    }
  }

  /**
   * getsecondaryid接口
   * @param context 上下文
   */
  public static String getSecondaryIdForType(Context context, int simId) {
    try {
      PermissionStore store = PermissionStore.getInstance(context);
      String permission = checkPermission(store, 128);

      String key;
      if (simId == 1) {
        key = "";
      } else if (simId == 2) {
        key = "";
      } else {
        key = "";
      }

      String id = store.get(key, permission);
      if (TextUtils.isEmpty(id)) {
        // Only the simId-specific generator differs from getSecondaryId; the caching steps are the
        // same.
        id = ExceptionReporter.generateSecondaryIdForType(context, simId); //第一次获取缓存
        store.put(key, id);
      }
      return id;
    } catch (Throwable e) {
      ExceptionReporter.report(e);
      return "RISK_EXCEPTION_HAPPEN";
    }
  }


  /**
   * getthirdid接口
   * @param context 上下文
   */
  public static String getTertiaryId(Context context) {
    try {
      PermissionStore store = PermissionStore.getInstance(context);
      String permission = checkPermission(store, 128);

      String id = store.get("", permission);
      if (TextUtils.isEmpty(id)) {
        id = ExceptionReporter.generateTertiaryId(context); //第一次获取缓存
        store.put("", id);
      }
      return id;
    } catch (Throwable e) {
      ExceptionReporter.report(e);
      return "RISK_EXCEPTION_HAPPEN";
    }
  }

  /**
   * getthirdid接口
   * @param context 上下文
   */
  public static String getTertiaryIdForType(Context context, int simId) {
    try {
      PermissionStore store = PermissionStore.getInstance(context);
      String permission = checkPermission(store, 128);

      String key;
      if (simId == 1) {
        key = "";
      } else if (simId == 2) {
        key = "";
      } else {
        key = "";
      }

      String id = store.get(key, permission);
      if (TextUtils.isEmpty(id)) {
        id = ExceptionReporter.generateTertiaryIdForType(context, simId); //第一次获取缓存
        store.put(key, id);
      }
      return id;
    } catch (Throwable e) {
      ExceptionReporter.report(e);
      return "RISK_EXCEPTION_HAPPEN";
    }
  }

  /**
   * 获取第四种设备id
   * @param context 上下文
   */
  public static String getQuaternaryId(Context context) {
    try {
      PermissionStore store = PermissionStore.getInstance(context);
      String permission = checkPermission(store, 4);

      String id = store.get("", permission);
      if (TextUtils.isEmpty(id)) {
        // Unlike the other generators, this one takes no context.
        id = ExceptionReporter.generateQuaternaryId(); //第一次获取缓存
        store.put("", id);
      }
      return id;
    } catch (Throwable e) {
      ExceptionReporter.report(e);
      return "RISK_EXCEPTION_HAPPEN";
    }
  }

  /**
   * 获取第五种设备id
   * @param context 上下文
   */
  public static String getQuinaryId(Context context) {
    try {
      PermissionStore store = PermissionStore.getInstance(context);
      // This id uses permission type 2, unlike every other id getter.
      String permission = checkPermission(store, 2);

      String id = store.get("", permission);
      if (TextUtils.isEmpty(id)) {
        id = ExceptionReporter.generateQuinaryId(context); //第一次获取缓存
        store.put("", id);
      }
      return id;
    } catch (Throwable e) {
      ExceptionReporter.report(e);
      return "RISK_EXCEPTION_HAPPEN";
    }
  }

  /**
   * 返回基于本包的id
   */
  public static String getPackageBasedId(Context applicationContext) {
    try {
      PermissionStore store = PermissionStore.getInstance(applicationContext);
      // Without permission type 512, the RISK_NOT_ALLOWED marker is returned and
      // PackageIdentifiers is never called.
      if (store.isAllowed(512)) {
        return PackageIdentifiers.getPackageBasedId(applicationContext);
      }
      return "RISK_NOT_ALLOWED";
    } catch (Throwable e) {
      ExceptionReporter.report(e);
      return "RISK_EXCEPTION_HAPPEN";
    }
  }

  /**
   * 返回基于本包的名称
   */
  public static String getPackageBasedName(Context applicationContext) {
    try {
      PermissionStore store = PermissionStore.getInstance(applicationContext);
      if (store.isAllowed(512)) {
        return PackageIdentifiers.getPackageBasedName(applicationContext);
      }
      return "RISK_NOT_ALLOWED";
    } catch (Throwable e) {
      ExceptionReporter.report(e);
      return "RISK_EXCEPTION_HAPPEN";
    }
  }

  /**
   * 返回本包versionCode
   */
  public static int getPackageBasedVersion(Context applicationContext) {
    try {
      PermissionStore store = PermissionStore.getInstance(applicationContext);
      if (store.isAllowed(512)) {
        return PackageIdentifiers.getPackageBasedVersion(applicationContext);
      }
      // -4 stands for a denied permission and -2 for an exception, matching the string markers of
      // the other getters.
      return -4;
    } catch (Throwable e) {
      ExceptionReporter.report(e);
      return -2;
    }
  }
}
