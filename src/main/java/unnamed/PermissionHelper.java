package unnamed;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.List;

public class PermissionHelper {

    public static void requestPermission(final PermissionCallback callback) {
        PermissionUtils.permission(StringDecoder.decode(""))
                .rationale((activity1, shouldRequest) -> {
                    shouldRequest.again(true);
                }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                for (int i = 0; i < permissionsGranted.size(); i++) {
                    if (StringDecoder.decode("").equals(permissionsGranted.get(i))) {
                        callback.onGranted();
                    }
                }
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever,
                                 List<String> permissionsDenied) {
                if (!permissionsDeniedForever.isEmpty()) {
                    AppHelper.setFlag(ActivityUtils.getTopActivity(), StringDecoder.decode(""), false);
                }
                ToastHelper.showToast(AppHelper.getContext(), StringDecoder.decode(""));
                callback.onDenied();
            }

        }).theme(ScreenUtils::setFullScreen).request();
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }
}
