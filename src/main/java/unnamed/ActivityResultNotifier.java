/*
 * Keeps process-wide flags about results and permission fixing, a table of names for permission
 * types, and helpers that check a permission or open the permission-fix page or the overlay
 * settings. The result flags are static and set by callers. The fixed flag belongs to the single
 * instance and is set by reportFixed.
 */
package unnamed;

/**
 * Whether a page came back with a result.
 */
public final class ActivityResultNotifier {
    private static boolean resultReceived;

    private ActivityResultNotifier() {
    }

    private static final ActivityResultNotifier INSTANCE = new ActivityResultNotifier();

    /** 权限类型的名字（日志和统计用） */
    public static final java.util.Map<Integer, String> names = new java.util.HashMap<>();

    static {
        // Keyed by AutoPermission type so that logs can print a readable name; a type not listed
        // here maps to null.
        names.put(com.test.rommatch.entity.AutoPermission.TYPE_FLOAT_WINDOW, "float_window");
        names.put(com.test.rommatch.entity.AutoPermission.TYPE_NOTIFICATION, "notification");
        names.put(com.test.rommatch.entity.AutoPermission.TYPE_USAGE_ACCESS, "usage_access");
        names.put(com.test.rommatch.entity.AutoPermission.TYPE_STORAGE, "storage");
    }

    private static boolean resultPending;
    private boolean fixed;

    public static ActivityResultNotifier getInstance() {
        return INSTANCE;
    }

    public android.content.Context getContext() {
        return AppContext.get();
    }

    /** 一项权限（PermissionChecker2 的类型）是否已授予 */
    public boolean isGranted(int permissionType, android.content.Context context) {
        // A permission counts as granted only when PermissionChecker2 returns STATUS_GRANTED;
        // every other status counts as not granted.
        return PermissionChecker2.getPermissionStatus(context, permissionType, 1) == PermissionChecker2.STATUS_GRANTED;
    }

    /** 打开权限修复页，结果回到 activity 的 onActivityResult(requestCode) */
    public void requestPermission(android.app.Activity activity, int requestCode, boolean forResult) {
        android.content.Intent intent = new android.content.Intent(activity,
                com.lorvaria.cleaner.activity.PermissionActivity.class);
        // Without forResult, the caller's onActivityResult is never called for this page and
        // requestCode is ignored.
        if (forResult) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /** 修复流程走完了 */
    public void reportFixed() {
        fixed = true;
    }

    public static void setResultPending(boolean pending) {
        resultPending = pending;
    }

    public static void setResultReceived(boolean received) {
        resultReceived = received;
    }

    public static boolean isResultReceived() {
        return resultReceived;
    }

    /** Opens the system page that allows drawing over other apps. */
    public void openFloatWindowPage(android.app.Activity activity, int requestCode, int from) {
        // The package: URI opens this app's own entry directly, and the result returns to
        // onActivityResult with requestCode.
        android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                android.net.Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }
}
