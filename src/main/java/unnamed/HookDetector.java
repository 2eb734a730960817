/*
 * Runs separate checks for a runtime hooking framework, each returning a boolean. They test
 * whether classes named in HookClassNames load from the system class loader, whether the current
 * stack passes through HOOK_BRIDGE_CLASS, whether CLASSPATH holds a marker string, and whether
 * Throwable.getStackTrace is native. disableHooks writes true into a static field of the bridge
 * class by reflection. The checks share no state, so they can be called in any order.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class HookDetector {


    /**
     * Loads and instantiates the class. ClassNotFoundException gives false. IllegalAccessException
     * and InstantiationException mean the class exists and give true, the latter after a report. A
     * successful instance, or a null system class loader, also gives true.
     */
    private boolean canLoadClass(String classname) {
        ClassLoader cl = ClassLoader.getSystemClassLoader();
        try {
            if (cl != null) {
                cl.loadClass(classname).newInstance();
            }
        } catch (InstantiationException e) {
            ExceptionReporter.report(e);
        } catch (IllegalAccessException e) {
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Sets the static field disableHooks on the bridge class to true; the null target in set works
     * only because the field is static. Any of the three checked failures is reported and gives
     * false.
     */
    public boolean disableHooks() {
        try {
            Field disbale = ClassLoader.getSystemClassLoader()
                    .loadClass(HookClassNames.HOOK_BRIDGE_CLASS)
                    .getDeclaredField("disableHooks");

            disbale.setAccessible(true);
            disbale.set(null, true);
            return true;
        } catch (NoSuchFieldException e) {
            ExceptionReporter.report(e);
        } catch (ClassNotFoundException e) {
            ExceptionReporter.report(e);
        } catch (IllegalAccessException e) {
            ExceptionReporter.report(e);
        }
        return false;
    }


    public boolean hasHookStack() {
        try {
            // Throwing and catching captures the current call stack; any frame whose class name
            // contains HOOK_BRIDGE_CLASS gives true.
            throw new Exception("");
        } catch (Exception ex) {
            for (StackTraceElement stackTraceElement : ex.getStackTrace()) {
                if (stackTraceElement.getClassName().contains(HookClassNames.HOOK_BRIDGE_CLASS))
                    return true;
            }
        }
        return false;
    }


    /**
     * 通过类是否可加载判断是否存在Hook框架
     */
    public boolean hasXposedBridgeClass() {
        return canLoadClass(HookClassNames.XPOSED_CLASS);
    }

    /**
     * A missing framework class gives false, and one that cannot be instantiated gives true at
     * once. Only when it does instantiate does the bridge class decide: a missing bridge gives
     * false and every other outcome true.
     */
    public boolean hasHookClasses() {

        ClassLoader cl = ClassLoader.getSystemClassLoader();
        try {
            if (cl != null) {
                cl.loadClass(HookClassNames.HOOK_FRAMEWORK_CLASS).newInstance();
            }
        } catch (InstantiationException e) {
            ExceptionReporter.report(e);
            return true;
        } catch (IllegalAccessException e) {
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }

        try {

            if (cl != null) {
                cl.loadClass(HookClassNames.HOOK_BRIDGE_CLASS).newInstance();
            }
        } catch (InstantiationException e) {
            ExceptionReporter.report(e);
        } catch (IllegalAccessException e) {
            ExceptionReporter.report(e);
            return true;
        } catch (ClassNotFoundException e) {
            ExceptionReporter.report(e);
            return false;
        }
        return true;
    }


    public String getSystemProperty() {

        try {
            return System.getProperty("");
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 通过环境变量CLASSPATH加载Xposed 判断是否使用Xposed框架
     */
    public boolean hasXposedClasspath() {
        try {
            // An unset or empty CLASSPATH gives false; otherwise a plain substring match decides.
            String classpath = System.getenv("CLASSPATH");
            if (TextUtils.isEmpty(classpath)) {
                return false;
            }
            return classpath.contains("XposedBridge");
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * 判断Throwable.getStackTrace是否为native方法
     */
    public boolean isNativeStackTrace() {
        try {
            // getDeclaredMethod looks only at Throwable's own declaration; if it is absent, the
            // stack trace is printed and the result is false.
            Method getStackTrace = Throwable.class.getDeclaredMethod("getStackTrace");
            int modifiers = getStackTrace.getModifiers();
            return Modifier.isNative(modifiers);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return false;
    }


}
