/*
 * Wraps two checks: the live-wallpaper state via Constants3, and a runtime permission request
 * through the blankj PermissionUtils flow, which reports back through PermissionCallback.
 * hasPermission and isGranted give the same answer.
 */
package unnamed;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.List;

public class PermissionHelper {

    /** Whether the app's live wallpaper is the one set. */
    public static boolean hasPermission(android.content.Context context) {
        return Constants3.isLiveWallpaperSet(context);
    }

    /** Opens the system page that sets the app's live wallpaper; the answer comes to onActivityResult. */
    public static void requestPermission(android.app.Activity activity, int requestCode) {
        Constants3.startSetWallpaper(activity, requestCode);
    }

    public static void requestPermission(final PermissionCallback callback) {
        PermissionUtils.permission(StringDecoder.decode(""))
                .rationale((activity1, shouldRequest) -> {
                    // The rationale step asks again right away without showing anything first.
                    shouldRequest.again(true);
                }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                // onGranted fires once for each granted entry equal to the decoded permission
                // name, so a list without that name never calls back here.
                for (int i = 0; i < permissionsGranted.size(); i++) {
                    if (StringDecoder.decode("").equals(permissionsGranted.get(i))) {
                        callback.onGranted();
                    }
                }
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever,
                                 List<String> permissionsDenied) {
                // Only a permanent denial clears the stored flag on the top activity; every denial
                // shows the decoded toast and then calls onDenied.
                if (!permissionsDeniedForever.isEmpty()) {
                    AppHelper.setFlag(ActivityUtils.getTopActivity(), StringDecoder.decode(""), false);
                }
                ToastHelper.showToast(AppHelper.getContext(), StringDecoder.decode(""));
                callback.onDenied();
            }

        }).theme(ScreenUtils::setFullScreen).request();
    }

    public static boolean isGranted(android.content.Context context) {
        return hasPermission(context);
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }
}
