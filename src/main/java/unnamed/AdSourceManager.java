/*
 * Singleton registry holding six ad sources, registered once in the constructor, that starts every
 * source as its own background task, either with a given AdLoader or without one. Each source
 * receives a callback that forwards its events to the attribution manager tagged with that
 * source's key. Tasks are submitted in registration order, but nothing here orders their
 * completion.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

public class AdSourceManager implements AdLoaderController {

    /**
     * Holder idiom: INSTANCE is built on first access to this class, and the JVM's class
     * initialisation makes that thread-safe.
     */
    public static class InstanceHolder {
        private static final AdSourceManager INSTANCE = new AdSourceManager();

        private InstanceHolder() {
        }

        public static AdSourceManager getInstance() {
            return INSTANCE;
        }

    }

    /**
     * Filled only in the constructor and only iterated afterwards.
     */
    private final List<AdSource3> adSources = new ArrayList<>();

    public static AdSourceManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private AdSourceManager() {
        adSources.add(EcpmStatsManager.getInstance());
        adSources.add(new BannerAdSource());
        adSources.add(new InterstitialAdSource());
        adSources.add(new RewardAdSource());
        adSources.add(new SplashAdSource());
        adSources.add(new NativeAdSource2());
    }


    /**
     * The callback captures adSource so each event is reported under the key of the source that
     * raised it.
     */
    private void loadWithLoader(final AdSource3 adSource, AdLoader loader) {
        adSource.start(loader, new AdSource3.AdSourceCallback() {
            @Override
            public void onEvent(String event) {
                AttributionManager.getInstance().reportEvent(adSource.getKey(), event);
            }
        });
    }

    private void loadWithoutLoader(final AdSource3 adSource) {
        adSource.startWithoutLoader(new AdSource3.AdSourceCallback() {
            @Override
            public void onEvent(String event) {
                AttributionManager.getInstance().reportEvent(adSource.getKey(), event);
            }
        });
    }

    @Override
    public void startAllWithoutLoader() {
        for (final AdSource3 adSource : adSources) {
            // One executor task per source, so a slow source does not hold up the others.
            BackgroundExecutor.execute(() -> loadWithoutLoader(adSource));
        }
    }

    @Override
    public void startAll(AdLoader loader) {
        // A null loader is ignored silently and no source is started.
        if (null == loader) {
            return;
        }

        for (final AdSource3 adSource : adSources) {
            BackgroundExecutor.execute(() -> loadWithLoader(adSource, loader));
        }
    }
}
