/*
 * Turns the torch on or off for back-facing cameras that have a flash. On API 23 and above it
 * walks every camera ID from CameraManager and sets torch mode on each one that matches, so a
 * device with two such cameras switches both. Older releases delegate to FlashlightUtils. The
 * Context comes from the CommonApp singleton.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import com.blankj.utilcode.util.FlashlightUtils;
import com.lorvaria.base.CommonApp;

public class FlashlightController {

    public static void setTorchEnabled(boolean enable) {

        // Torch mode support in M and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                CameraManager cameraManager = (CameraManager) CommonApp.getInstance().getContext().getSystemService(Context.CAMERA_SERVICE);

                //遍历所有摄像头
                for (String id : cameraManager.getCameraIdList()) {

                    //获取当前摄像头的特性、属性
                    CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);

                    //判断是否有闪光灯
                    Boolean flashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);

                    //判断当前摄像头的朝向
                    Integer lensDirection = characteristics.get(CameraCharacteristics.LENS_FACING);

                    // Both characteristics are boxed values that may be null, so each is
                    // null-checked before unboxing; a camera missing either value is skipped.
                    if (flashAvailable != null && flashAvailable //有闪光灯
                            && lensDirection != null && lensDirection == CameraCharacteristics.LENS_FACING_BACK) { //且为后置
                        cameraManager.setTorchMode(id, enable);
                    }
                }
            } catch (CameraAccessException e) {
                // A CameraAccessException ends the loop, so cameras after the failing one keep
                // their previous torch state.
                e.printStackTrace();
            }
        } else {
            FlashlightUtils.setFlashlightStatus(enable);
        }
    }
}
