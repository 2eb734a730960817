/*
 * Bundles four ad modules built from one shared AdConfig behind the single AdModule interface,
 * forwarding each lifecycle call to every module in the order they were added.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class AdModuleGroup implements AdModule {

    private final List<AdModule> modules = new ArrayList<>(4);

    /**
     * Insertion order fixes call order for every lifecycle method, splash first and reward last; a
     * module that throws ends the loop, so later modules miss that call.
     */
    public AdModuleGroup(@NonNull final AdConfig config) {
        modules.add(new SplashModule(config));
        modules.add(new BroadcastActionHandler(config));
        modules.add(new NetworkConnectTrigger(config));
        modules.add(new RewardModule(config));
    }

    @Override
    public void init(final Context applicationContext) {
        for (AdModule module : modules) {
            module.init(applicationContext);
        }
    }

    @Override
    public void start() {
        for (AdModule module : modules) {
            module.start();
        }
    }

    @Override
    public void resume() {
        for (AdModule module : modules) {
            module.resume();
        }
    }

    @Override
    public void destroy() {
        for (AdModule module : modules) {
            module.destroy();
        }
    }
}
