package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.test.rommatch.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ToastUtils4 {

	private static final String TAG = "ToastUtils";

	private static View toastView;
	private static  Toast toast;

	public static boolean isNotificationEnabled(Context context) {

		boolean bool = true;
		try {
			if (Build.VERSION.SDK_INT >= 19) {
				AppOpsManager appOps = (AppOpsManager) context
						.getSystemService(Context.APP_OPS_SERVICE);
				ApplicationInfo appInfo = context.getApplicationInfo();
				String pkg = context.getApplicationContext().getPackageName();
				int uid = appInfo.uid;
				Class appOpsClass = null;
				appOpsClass = Class.forName(AppOpsManager.class.getName());
				Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow",
						new Class[] { Integer.TYPE, Integer.TYPE, String.class });
				Field opPostNotificationValue = appOpsClass
						.getDeclaredField("OP_POST_NOTIFICATION");

				int value = (int) opPostNotificationValue.get(Integer.class);
				Object object = checkOpNoThrowMethod.invoke(appOps,
						new Object[] { Integer.valueOf(value), Integer.valueOf(uid), pkg });
				bool = ((Integer) object).intValue() == AppOpsManager.MODE_ALLOWED;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return bool;
	}

	private static void showCustomToast(Context context, String msg, int duration) {
		try {
			if(msg != null && !TextUtils.isEmpty(msg.trim())){
				Context ctx = context.getApplicationContext();
				toastView = LayoutInflater.from(ctx).inflate(R.layout.custom_toast,null);
				TextView msgTextView = (TextView) toastView.findViewById(R.id.toast_text);
				msgTextView.setMaxLines(2);
				msgTextView.setText(msg);
				if(toast != null){
					if (Build.VERSION.SDK_INT < 11) {
						toast.cancel();
					}
				}else{
					toast = new Toast(ctx.getApplicationContext());
				}
				if(duration > 0){
					toast.setDuration(duration);
				}else{
					toast.setDuration(Toast.LENGTH_SHORT);
				}
				toast.setView(toastView);
				toast.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, DensityUtils2.dpToPx(ctx, 60));
				toast.show();
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	private static void showSystemToast(String msg, int duration) {
	}

	public static void show(Context context, String msg, int duration){
		if(isNotificationEnabled(context)){
			Log.d(TAG, "ToastUtils >>> isNotificationEnabled");
			showCustomToast(context, msg, duration);
		}else{
			Log.d(TAG, "ToastUtils >>> isNotificationDisable");
			showSystemToast(msg,duration);
		}
	}

}
