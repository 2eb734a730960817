/*
 * Obtains an identifier by binding to a remote service. Subclasses supply the service intent and a
 * parser for the bound service. obtainIdentifier hands both to ServiceBinder2 and reads the result
 * of obtain as a string. isSupported asks supportCheck, which checks whether a service for
 * serviceAction is available on the device.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Identity provider 桥接远程服务功能封装
 *
 */
public abstract class AbstractIdentityProvider<SERVICE> implements IdentityProvider {
    public final String serviceAction;

    /**
     * Reads params[0] as a Context, so callers must pass the context first; isSupported reaches it
     * through get.
     */
    public ParamFunction<Boolean> supportCheck = new ParamFunction<Boolean>() {
        @Override
        public Boolean compute(Object... params) {
            Context context = (Context) params[0];
            return ServiceAvailability.isServiceAvailable(context, serviceAction);
        }
    };

    public AbstractIdentityProvider(String serviceAction) {
        this.serviceAction = serviceAction;
    }

    /**
     * 通过绑定远程服务获取标识
     *
     * @param context 上下文
     * @return 获取失败时返回 null
     */
    @Override
    public IdentityProvider.ServiceIdResult obtainIdentifier(Context context) {
        IdentityProvider.ServiceIdResult result = null;
        Intent serviceIntent = createServiceIntent(context);
        ServiceBinder2.ServiceResultParser<SERVICE, String> resultParser = createServiceParser();

        String idResult = (String) new ServiceBinder2<>(context, serviceIntent, resultParser).obtain();
        // A null or empty string gives null, never a result that holds an empty id.
        if (!TextUtils.isEmpty(idResult)) {
            result = new IdentityProvider.ServiceIdResult();
            result.id = idResult;
        }
        return result;
    }


    public abstract Intent createServiceIntent(Context context);

    public abstract ServiceBinder2.ServiceResultParser<SERVICE, String> createServiceParser();

    @Override
    public boolean isSupported(Context context) {
        // A null context reports unsupported without running the check.
        return context == null ? false : supportCheck.get(context);
    }
}
