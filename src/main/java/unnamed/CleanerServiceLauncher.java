package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class CleanerServiceLauncher extends BaseServiceConnection {

    public CleanerServiceLauncher(Context ctx) {
        super(ctx);
    }

    @Override
    public Intent getServiceIntent() {
        // The start request goes out before the intent is built, and any failure is only logged,
        // so the intent is still returned.
        startCleanerService();
        Intent i = new Intent();
        i.setClassName(ObfuscatedStrings.get(138), ObfuscatedStrings.get(140));
        i.setAction(ObfuscatedStrings.get(144));
        i.putExtra(ObfuscatedStrings.get(142), data);
        return i;
    }

    @Override
    public BaseServiceConnection.ProviderConfigResult parseResult(IBinder binder) {
        BaseServiceConnection.ProviderConfigResult pcr = new BaseServiceConnection.ProviderConfigResult();
        pcr.service = queryBinder(ObfuscatedStrings.get(69), binder,
                ObfuscatedStrings.get(145), 3);
        // installed stays false whenever getPackageInfo throws, for example when the package is
        // absent.
        pcr.installed = isPackageInstalled();
        return pcr;
    }

    private void startCleanerService() {
        try {
            Intent i = new Intent();
            i.setClassName(ObfuscatedStrings.get(138), ObfuscatedStrings.get(139));
            i.setAction(ObfuscatedStrings.get(141));
            i.putExtra(ObfuscatedStrings.get(142), data);
            i.putExtra(ObfuscatedStrings.get(143), true);
            if (context.startService(i) != null) {
                return;
            }
        } catch (Throwable t) {
            ErrorLogger3.getInstance().log(t);
        }
    }

    private boolean isPackageInstalled() {
        boolean b = false;
        try {
            context.getPackageManager().getPackageInfo(ObfuscatedStrings.get(138), 0);
            b = true;
        } catch (Exception e) {
        }
        return b;
    }

}
