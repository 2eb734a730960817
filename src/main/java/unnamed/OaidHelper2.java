/*
 * Reads an identifier by reflection on a provider class looked up by name, resolving the class, an
 * instance and its getOAID(Context) method once in a static block. getOaid invokes that cached
 * method, and isSupported and isOaidAvailable report whether all three lookups succeeded.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

public final class OaidHelper2 implements IdentityProvider {

    public static Method getOaidMethod;
    public static Class<?> oaidProviderClass;
    public static Object idProvider;

    static {
        // Steps run in order, so if one throws, it and every later field stay null, and both
        // availability checks then return false.
        try {
            oaidProviderClass = Class.forName("com.android.id.impl.IdProviderImpl");
            idProvider = oaidProviderClass.newInstance();
            getOaidMethod = oaidProviderClass.getMethod("getOAID", Context.class);
        } catch (Exception e) {
            String tag = IdentityConstants.TAG;
            String message = StringBuilderFactory.create("Api#static reflect exception! ").append(e.getMessage()).toString();
            LogPrinter printer = LogSettings.printer;
            // The failure is logged only when a printer is installed and the log level is at most
            // 6.
            if (printer != null && LogSettings.level <= 6) {
                ((LogPrinter.Default) printer).error(tag, message, null);
            }
        }
    }

    @Override
    public ServiceIdResult getOaid(Context context) {
        try {
            ServiceIdResult idResult = new ServiceIdResult();
            Method getOaid = getOaidMethod;
            Object obj = idProvider;
            String id = null;
            // When reflection failed or the call throws or returns null, the result is still
            // returned, with oaid left null. A null return happens only when the outer try throws.
            if (obj != null && getOaid != null) {
                try {
                    Object ret = getOaid.invoke(obj, context);
                    if (ret != null) {
                        id = (String) ret;
                    }
                } catch (Exception e) {
                }
            }

            idResult.oaid = id;

            return idResult;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean isSupported(Context context) {
        // The context argument is ignored; the answer depends only on the static lookups.
        return oaidProviderClass != null && idProvider != null && getOaidMethod != null;
    }

    public static boolean isOaidAvailable() {
        return oaidProviderClass != null && idProvider != null && getOaidMethod != null;
    }
}
