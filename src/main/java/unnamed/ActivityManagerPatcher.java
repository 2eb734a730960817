package unnamed;

import android.app.ActivityManager;
import android.os.Build;

import com.lorvaria.base.utils.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ActivityManagerPatcher {

    public static final String TAG = StringDecoder.decode("");

    // Replaces the instance held by ActivityManager's singleton field with a logging proxy.
    public void applyActivityManagerHook() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return;
        }

        LogUtils.log(TAG, StringDecoder.decode(""));

        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(""));

            Field[] fields = ActivityManager.class.getDeclaredFields();
            Object singleton = null;
            for (Field field : fields) {
                if (field.getType() == clazz) {
                    field.setAccessible(true);
                    singleton = field.get(null);
                    break;
                }
            }

            if (singleton == null) {
                LogUtils.log(TAG, StringDecoder.decode(""));
                return;
            }

            Field sManagerField = clazz.getDeclaredField(StringDecoder.decode(""));
            sManagerField.setAccessible(true);
            Object activityManager = sManagerField.get(singleton);
            if (activityManager == null) {
                LogUtils.log(TAG, StringDecoder.decode(""));
                return;
            }

            InvocationProxyHandler mInvocationProxyHandler = new InvocationProxyHandler(activityManager);
            Class<?> cls = Class.forName(StringDecoder.decode(""));
            sManagerField.set(singleton, Proxy.newProxyInstance(cls.getClassLoader(), new Class<?>[]{cls}, mInvocationProxyHandler));

            LogUtils.log(TAG, StringDecoder.decode(""));
            LogUtils.log(TAG, "");

        } catch (Throwable e) {
            LogUtils.log(TAG, StringDecoder.decode(""));
        }
    }

    public class InvocationProxyHandler implements InvocationHandler {
        private Object target;

        public InvocationProxyHandler(Object target) {
            this.target = target;
        }

        // Two boolean methods are guarded: any failure or null result is reported as false.
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            String methodStr = method.getName();
            LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("") + methodStr + StringDecoder.decode(""));
            if (StringDecoder.decode("").equals(methodStr) || StringDecoder.decode("").equals(methodStr)) {
                try {
                    Boolean val = (Boolean) method.invoke(target, args);
                    LogUtils.log(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                    return val == null ? false : val;
                } catch (Exception e) {
                    LogUtils.log(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                    return false;
                }
            }
            try {
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }
}
