/*
 * Identity provider for a device-ID system service, whose package name it passes to
 * AbstractIdentityProvider. createServiceIntent targets that service's component explicitly. The
 * parser from createServiceParser turns the returned IBinder into the service interface and then
 * asks it for the identifier string.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

public final class SamsungIdProvider extends AbstractIdentityProvider<com.bytedance.applog.x3> {
    public SamsungIdProvider() {
        super("com.samsung.android.deviceidservice");
    }

    @Override
    public ServiceBinder2.ServiceResultParser<com.bytedance.applog.x3,String> createServiceParser() {
        return new ServiceBinder2.ServiceResultParser<com.bytedance.applog.x3,String>() {
            @Override
            public com.bytedance.applog.x3 toInterface(IBinder iBinder) {
                return com.bytedance.applog.x3.a_2.a(iBinder);
            }

            @Override
            public String getIdentifier(com.bytedance.applog.x3 service) throws RemoteException {
                // The cast expects the object produced by toInterface above, and a RemoteException
                // from the call propagates to the caller.
                return ((com.bytedance.applog.x3.a_2.a_3) service).a();
            }
        };
    }

    @Override
    public Intent createServiceIntent(Context context) {
        // Naming both the package and the class lets the intent reach the service without an
        // action or category.
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
        return intent;
    }
}
