/*
 * Checks and requests two runtime permissions: phone state and external storage writes. The
 * getMissing methods list those not granted for a given context. The has methods call them with
 * the context from ActivityContextProvider and treat an empty or null list as all granted. The
 * request methods ask for both permissions only when a has check finds something missing.
 */
package unnamed;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils2 {

    @TargetApi(Build.VERSION_CODES.M)
    public static List<String> getMissingPermissions(Context context) {

        // Returns null, not an empty list, for a null context or below Android M, where runtime
        // grants do not apply. Callers must handle null.
        if (context == null) {
            return null;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }

        List<String> returnList = new ArrayList<>();
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            returnList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            returnList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        return returnList;
    }

    public static void requestPermissions(final Activity activity) {
        // Request code 10 is fixed, so the activity's permission result handling must match it.
        if (!hasAllPermissions()) {
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 10);
        }
    }

    public static void requestPermissionsForCode(final Activity activity, int envType, int code) {
        // An envType of 2 checks with hasAllPermissions and any other value with
        // hasAllStoragePermissions. Both paths request the same two permissions with the caller's
        // code.
        if (2 == envType) {
            if (!hasAllPermissions()) {
                ActivityCompat.requestPermissions(activity, new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, code);
            }
        } else {
            if (!hasAllStoragePermissions()) {
                ActivityCompat.requestPermissions(activity, new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, code);
            }
        }
    }

    public static boolean hasAllPermissions() {
        List<String> list = getMissingPermissions(ActivityContextProvider.getContext());
        // Example: if only storage writes are denied, the list has one entry, so this returns
        // false and a request follows. A null context or a pre-M device gives null, which counts
        // as granted.
        if (list == null || list.size() == 0) {
            return true;
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static List<String> getMissingStoragePermissions(Context context) {

        // Makes the same null and version checks and the same two permission checks as
        // getMissingPermissions, so both has methods answer alike.
        if (context == null) {
            return null;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }

        List<String> returnList = new ArrayList<>();
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            returnList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            returnList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        return returnList;
    }

    public static boolean hasAllStoragePermissions() {
        List<String> list = getMissingStoragePermissions(ActivityContextProvider.getContext());
        if (list == null || list.size() == 0) {
            return true;
        }
        return false;
    }
}
