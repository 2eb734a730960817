/*
 * Decides whether the app may draw overlay windows and opens a settings screen for that
 * permission. canShowOverlay is the entry point: when needsPermissionCheck says no check is needed
 * it answers true; otherwise hasOverlayPermission tries a fixed chain of ROM and SDK tests and
 * uses the first that matches. Some branches call Settings.canDrawOverlays or
 * AppOpsManager.checkOp by reflection. noActivityFound and openPermissionEditor are helpers that
 * check whether a target's intent resolves and try to launch the editor screen.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

public class OverlayPermissionHelper {
    private static final int ANDROID_N_API = 24;
    /**
     * Passed to VersionChecks.matchesVersion in needsPermissionCheck.
     */
    public static final int PERMISSION_CHECK_SDK = 45;

    private static final String VIVO_MODEL_Y83A = "vivo Y83A";
    private static final String VIVO_MODEL_NEX_A = "vivo NEX A";
    private static final String VIVO_MODEL_Y51A = "vivo Y51A";

    private static boolean checkOverlayLegacy(int sdk, Context context) {
        String model = Build.MODEL;
        // Three exact model strings get their own path; any other model falls to the SDK test
        // below.
        if (VIVO_MODEL_Y83A.equals(model)
                || VIVO_MODEL_NEX_A.equals(model)
                || VIVO_MODEL_Y51A.equals(model)) {
            // The bitwise | evaluates both checks, so both always run, and it is true if either
            // passes. The second check uses ActivityResultNotifier's context, not the argument.
            return RomUtils.checkFloatPermissionLegacy(context) | canDrawOverlaysReflect(ActivityResultNotifier.getInstance().getContext());
        }

        // Below API 24 the legacy check is used; at 24 and above, the newer one.
        return sdk < ANDROID_N_API ? RomUtils.checkFloatPermissionLegacy(context) : RomUtils.checkFloatPermission(context);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static boolean canDrawOverlaysReflect(Context context) {
        Boolean result = false;
        // Below API 23 there is no runtime overlay permission to query, so true is returned; a
        // reflection failure leaves the result false.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                Class clazz = Settings.class;
                Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
                result = (Boolean) canDrawOverlays.invoke(null, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        } else {
            return true;
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean checkOpAllowed(Context context, int op) {
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Object object = context.getSystemService("appops");
                Class localClass = object.getClass();
                Class[] arrayOfClass = new Class[3];
                arrayOfClass[0] = Integer.TYPE;
                arrayOfClass[1] = Integer.TYPE;
                arrayOfClass[2] = String.class;
                Method method = localClass.getDeclaredMethod("checkOp", arrayOfClass);
                // Asks for the op's mode for the calling uid and this package; only MODE_ALLOWED
                // counts as granted, and any exception gives false.
                int mode = (int) method.invoke(object, op, Binder.getCallingUid(), context.getPackageName());
                return (mode == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                Logger.log("FloatPerm", e.getMessage());
                return false;
            }
        } else {
            Logger.log("FloatPerm", "Below API 19 cannot invoke!");
            return false;
        }
    }

    public static boolean canShowOverlay(Context context) {
        // LOLLIPOP is API 21, so from API 22 upward the check always runs; below that it runs only
        // on the listed ROMs or devices.
        if (needsPermissionCheck()) {
            return hasOverlayPermission(context);
        } else {
            return true;
        }
    }

    private static boolean hasOverlayPermission(Context context) {
        boolean flag = false;

        if (context == null) {
            return false;
        }
        int sdk = Build.VERSION.SDK_INT;
        if ((RomChecks.isMiuiRom() || Build.MODEL.contains("Redmi"))) {
            flag = PreferenceHelper.getInstance(context).getBoolean("float_window_permission", false);
        } else if ((RomChecks.isRestrictedRom() || RomChecks.isRestrictedRomAlt())) {
            boolean permission = !RomChecks.isOverlayRestricted(context);
            if (!permission) {
                permission = SdkVersionChecks.getInstance().checkPermission(context);
            }
            flag = permission;
        } else if ((RomChecks.isOpsRom() && sdk >= ANDROID_N_API) || (RomChecks.isOpsRomAlt()) || RomChecks.isOpsRomLite()) {
            flag = RomChecks.checkOpsPermission(context);
        } else if (RomChecks.isLegacyRom() || RomChecks.isLegacyRomAlt() || RomChecks.isLegacyRomLite()) {
            flag = RomUtils.checkFloatPermission(context);
        } else if (RomChecks.isOpsRom()) {
            flag = !RomChecks.isOpsPermissionDenied(context);
        } else if (RomUtils.isVivoRom()) {
            flag = checkOverlayLegacy(sdk, context);
        } else if (sdk >= Build.VERSION_CODES.M) {
            // A device that matches no ROM test uses the reflected canDrawOverlays from API 23,
            // the app op from API 19, and the application-info flag below that.
            flag = canDrawOverlaysReflect(context);
        } else if (sdk >= Build.VERSION_CODES.KITKAT) {
            // 24: app op code for system alert window
            flag = checkOpAllowed(context, 24);
        } else {
            // 134217728 equals 0x8000000, so this is true exactly when that single bit is set in
            // the flags.
            flag = (context.getApplicationInfo().flags & 0x8000000) == 134217728;
        }
        return flag;
    }

    /**
     * Returns false on a null argument or when the query throws, so callers must not read false as
     * proof that an activity exists; true means no activity matched with MATCH_DEFAULT_ONLY.
     */
    public static boolean noActivityFound(Context context, PermissionTarget target) {
        if (context == null || target == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        Intent intent = target.getIntent();
        int size;
        try {
            size = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return size <= 0;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean needsPermissionCheck() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP
                || RomChecks.isRestrictedRom()
                || RomChecks.isOpsRomAlt()
                || RomChecks.isPermissionCheckRom()
                || RomChecks.isRestrictedRomAlt()
                || RomChecks.isOpsRom()
                || RomChecks.isOpsRomLite()
                || VersionChecks.matchesVersion(PERMISSION_CHECK_SDK)
                || DeviceChecks.needsOverlayCheck()
                || RomUtils.isVivoRom();
    }

    /**
     * Aims at a fixed activity class inside the target's package, adds the target's data as a Uri
     * when it is present, and lets the target add its own extras before launching. Any exception,
     * including one from a null target, makes it return false.
     */
    public static boolean openPermissionEditor(Context context, PermissionTarget target) {
        Intent intent;
        try {
            intent = new Intent();
            intent.setComponent(new ComponentName(target.getPackageName(),
                    "com.miui.permcenter.permissions.PermissionsEditorActivity"));
            intent.setPackage(target.getPackageName());
            String actionName = target.getData();
            if (actionName != null) {
                Uri uri = Uri.parse(actionName);
                intent.setData(uri);
            }
            target.applyTo(intent);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
