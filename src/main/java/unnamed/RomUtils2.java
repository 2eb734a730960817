/*
 * Reads the vendor firmware version string from Android system properties and splits it into a
 * brand part and a version part. A static table maps Build.MANUFACTURER values to the property key
 * to read, with a default key for other makers. getRomPropertyValue looks up the key and reads the
 * property, and getRomVersionName, getRomVersionMajor and getRomBrand parse that value.
 * getSystemProperty reaches the hidden SystemProperties.get through reflection, and
 * logBuildProperties dumps Build's public string constants for debugging.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class RomUtils2 {
    /**
     * Raw map from manufacturer name to property key, filled once by the static block; keys are
     * compared case-sensitively with Build.MANUFACTURER.
     */
    private static Map romPropertyKeys = new HashMap();

    public static String getRomPropertyValue() {
        // An unlisted maker gives null, which TextUtils.isEmpty treats as empty, so the default
        // entry's key is read instead; the text unknown is passed as the fallback value.
        String str = (String)romPropertyKeys.get(Build.MANUFACTURER);
        return RomUtils.getSystemProperty(TextUtils.isEmpty(str)?(String)romPropertyKeys.get("default"):str, "unknown");
    }

    public static String getRomVersionName() {
        try {
            String propertyValue = getRomPropertyValue();
            // The value is parsed one of three ways. If it contains the vendor token it checks
            // for, that token is removed and the rest trimmed. If the manufacturer equals the one
            // compared here, the whole value is returned. Otherwise the part after the first
            // underscore is taken, so X_11.0.0 gives 11.0.0. A value with no underscore throws an
            // index exception, and the catch returns the raw value.
            return propertyValue.contains("Flyme")?propertyValue.replace("Flyme", "").trim():(Build.MANUFACTURER.equals("OPPO")?getRomPropertyValue():getRomPropertyValue().split("_")[1]);
        } catch(Exception exc) {
            return getRomPropertyValue();
        }
    }

    static {
        // Each key is built from two pieces and equals the joined literal. The last two entries
        // share one key, so one listed maker reads the same property as the default.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ro.build.version.");
        stringBuilder.append("emui");
        romPropertyKeys.put("HUAWEI", stringBuilder.toString());

        stringBuilder = new StringBuilder();
        stringBuilder.append("ro.build.version.");
        stringBuilder.append("opporom");
        romPropertyKeys.put("OPPO", stringBuilder.toString());

        stringBuilder = new StringBuilder();
        stringBuilder.append("ro.vivo.os.");
        stringBuilder.append("build.display.id");
        romPropertyKeys.put("vivo", stringBuilder.toString());

        stringBuilder = new StringBuilder();
        stringBuilder.append("ro.miui.");
        stringBuilder.append("ui.version.name");
        romPropertyKeys.put("Xiaomi", stringBuilder.toString());

        stringBuilder = new StringBuilder();
        stringBuilder.append("ro.build.");
        stringBuilder.append("display.id");
        romPropertyKeys.put("Meizu", stringBuilder.toString());

        stringBuilder = new StringBuilder();
        stringBuilder.append("ro.build.");
        stringBuilder.append("display.id");
        romPropertyKeys.put("default", stringBuilder.toString());
    }

    /**
     * 执行反射调用系统SystemProperties的get()方法
     */
    public static String getSystemProperty(String key, String defaultValue) {
        // Reflection is needed because android.os.SystemProperties is hidden from the public SDK;
        // any failure, including a missing class or method, returns defaultValue.
        try {
            Class spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getMethod("get", new Class[] { String.class,
                    String.class });
            // get is static, so invoke takes null as the receiver.
            String value = (String) method.invoke(null, new Object[] { key,
                    defaultValue });
            return value;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    // 获取RomVersionMajor
    public static int getRomVersionMajor() {
        // Takes the digits before the first dot, so 11.0.0 gives 11 and 12 gives 12. Null, empty
        // or non-numeric text such as V12.5 returns 0.
        String rom = getRomVersionName();
        int version = 0;
        if (rom == null || rom.isEmpty()) {
            return version;
        }
        try {
            if (rom.contains(".")) {
                return Integer.parseInt(rom.substring(0, rom.indexOf(".")));
            }
            return Integer.parseInt(rom);
        } catch (Exception e) {
            return version;
        }
    }

    public static String getRomBrand() {
        try {
            String rom = getRomPropertyValue();
            // Mirrors getRomVersionName: it returns the vendor token, the manufacturer itself, or
            // the part before the first underscore, so X_11.0.0 gives X. A value with no
            // underscore returns the whole string, because split yields one element.
            if (rom.contains("Flyme")) {
                return "Flyme";
            } else if (Build.MANUFACTURER.equals("OPPO")) {
                return Build.MANUFACTURER;
            } else {
                return rom.split("_")[0];
            }
        } catch (Exception e) {
            return getRomPropertyValue();
        }
    }

    public static void logBuildProperties() {
        Field[] fields = Build.class.getDeclaredFields();
        StringBuilder builder = new StringBuilder();
        for (Field field : fields) {
            // Keeps only public static final String fields, such as MODEL or BRAND, and appends
            // one name = value line for each; a field that cannot be read is skipped after its
            // stack trace is printed.
            if (Modifier.isFinal(field.getModifiers()) && Modifier.isPublic(field.getModifiers()) && Modifier.isStatic(field.getModifiers()) && field.getType().getSimpleName().equals("String")) {
                try {
                    builder.append(field.getName() + " = " + field.get(null)).append("\n");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        // Logs the collected lines followed by the ROM property value under the RomUtils tag.
        PermissionLog.debugWithTag("RomUtils", builder.toString() + "\n" + getRomPropertyValue());
    }
}
