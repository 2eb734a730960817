/*
 * Builds, for one ad position, the chain of loading requests that the ad worker runs, taking
 * loaders from the position's bid list and waterfall list and dropping any whose show caps are
 * already met. buildLoaderChain first gathers bid loaders that can compute eCPM into a single
 * bidding loader (the high kind when preloading, the standard kind otherwise). It then walks the
 * waterfall list and links one request per run of equal priority, each carrying that bidding
 * loader. prepareLoader resolves a platform's source and creates its loader through
 * createAdLoader. AdCapChecker compares show counts from AdShowCountRecorder with limits from the
 * global show-limit config.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdComponentLoaderFactory;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.Map;

public class AdWaterfallBuilder {

    /**
     * Each check returns true only when a positive limit is configured and the recorded count has
     * reached it; absent config sections, or a limit of zero or below, mean no cap. The private
     * constructor still lets the enclosing class create one per config item.
     */
    public static class AdCapChecker {
        private AdCapChecker() {
        }

        /**
         * Caps shows per ad position type, using the count AdShowCountRecorder keeps for that type
         * and the limit mapped to that type in the show-limit config.
         */
        public boolean isPositionLimitReached(PositionConfigBean.PositionConfigItem positionConfigItem) {
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            String adPlatform = positionConfigItem.getAdPlatform();
            int adPositionType = positionConfigItem.getAdPositionType();
            // Items whose platform equals this decoded name are exempt from the position cap and
            // the total cap, but not from the platform cap.
            if (adPlatform.equals(StringDecoder.decode(""))) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                return false;
            }
            GlobalConfigBean.ShowLimitConfig showLimitConfig = GlobalConfigManager.getInstance().getShowLimitConfig();
            // The position cap is read from the position-limit map, yet the check also gives up
            // when the platform-limit section is absent.
            if (showLimitConfig == null || showLimitConfig.getPlatformLimit() == null) {
                return false;
            }
            // A config that turns position limits off disables this cap entirely, whatever the map
            // holds.
            if (!showLimitConfig.isPositionLimitEnabled()) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                return false;
            }
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            int positionShowCount = AdShowCountRecorder.getInstance().getPositionShowCount(adPositionType);
            Map<Integer, Integer> positionLimits = showLimitConfig.getPositionLimits();
            // A position type missing from the map, or mapped to null, is uncapped.
            if (positionLimits.containsKey(Integer.valueOf(adPositionType))) {
                Integer num = positionLimits.get(Integer.valueOf(adPositionType));
                if (num != null) {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPositionType + StringDecoder.decode("") + num);
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPositionType + StringDecoder.decode("") + positionShowCount);
                    // Example: a limit of 5 with 5 recorded shows returns true, while 4 shows
                    // returns false. A limit of 0 skips the comparison altogether.
                    if (num.intValue() > 0) {
                        if (positionShowCount >= num.intValue()) {
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                            return true;
                        }
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPositionType + StringDecoder.decode(""));
                    }
                }
            } else {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPositionType + StringDecoder.decode(""));
            }
            return false;
        }

        /**
         * Caps the total number of shows across platforms, using totalShowLimit from the
         * platform-limit section.
         */
        public boolean isTotalLimitReached(PositionConfigBean.PositionConfigItem positionConfigItem) {
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            if (positionConfigItem.getAdPlatform().equals(StringDecoder.decode(""))) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                return false;
            }
            GlobalConfigBean.ShowLimitConfig showLimitConfig = GlobalConfigManager.getInstance().getShowLimitConfig();
            if (showLimitConfig != null) {
                GlobalConfigBean.ShowLimitConfig.PlatformLimit platformLimit = showLimitConfig.getPlatformLimit();
                if (platformLimit != null) {
                    int totalShowLimit = platformLimit.totalShowLimit;
                    if (totalShowLimit > 0) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + totalShowLimit);
                        int totalShowCount = AdShowCountRecorder.getInstance().getTotalShowCount();
                        // The shows of one platform, named by this decoded string, are read so
                        // they can be left out of the total.
                        int platformShowCount = AdShowCountRecorder.getInstance().getPlatformShowCount(StringDecoder.decode(""));
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + totalShowCount);
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + platformShowCount);
                        // Example: 12 shows in total, 4 of them on the excluded platform, gives 8.
                        // With totalShowLimit 8 the cap is reached; with 9 it is not.
                        int showCount = totalShowCount - platformShowCount;
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + showCount);
                        if (showCount >= totalShowLimit) {
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                            return true;
                        }
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    } else {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                }
            }
            return false;
        }

        /**
         * Caps shows per platform. Only four platform names have their own limit field; any other
         * platform keeps limit -1 and is never capped.
         */
        public boolean isPlatformLimitReached(PositionConfigBean.PositionConfigItem positionConfigItem) {
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            String adPlatform = positionConfigItem.getAdPlatform();
            GlobalConfigBean.ShowLimitConfig showLimitConfig = GlobalConfigManager.getInstance().getShowLimitConfig();
            if (showLimitConfig == null) {
                return false;
            }
            GlobalConfigBean.ShowLimitConfig.PlatformLimit platformLimit = showLimitConfig.getPlatformLimit();
            if (platformLimit == null) {
                return false;
            }
            int limit = -1;
            // platform names are matched by hash first, then by value
            int platformIndex;
            // The hash only narrows the choice. The equals test in each case confirms the name, so
            // an unrelated string with the same hash still gets index -1.
            switch (adPlatform.hashCode()) {
                case 67034:
                    platformIndex = adPlatform.equals(StringDecoder.decode("")) ? 0 : -1;
                    break;
                case 70423:
                    platformIndex = adPlatform.equals(StringDecoder.decode("")) ? 1 : -1;
                    break;
                case 93498907:
                    platformIndex = adPlatform.equals(StringDecoder.decode("")) ? 3 : -1;
                    break;
                case 1202078029:
                    platformIndex = adPlatform.equals(StringDecoder.decode("")) ? 2 : -1;
                    break;
                default:
                    platformIndex = -1;
                    break;
            }
            // The index chosen above selects which of the four per-platform limit fields applies.
            // A missing index leaves limit at -1.
            switch (platformIndex) {
                case 0:
                    limit = platformLimit.firstPlatformShowLimit;
                    break;
                case 1:
                    limit = platformLimit.secondPlatformShowLimit;
                    break;
                case 2:
                    limit = platformLimit.thirdPlatformShowLimit;
                    break;
                case 3:
                    limit = platformLimit.fourthPlatformShowLimit;
                    break;
                default:
                    break;
            }
            // A limit of zero or below, including the -1 default, means this platform is uncapped.
            if (limit > 0) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPlatform + StringDecoder.decode("") + limit);
                int platformShowCount = AdShowCountRecorder.getInstance().getPlatformShowCount(adPlatform);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + platformShowCount);
                // Example: a limit of 10 with 10 recorded shows on this platform returns true; 9
                // returns false.
                if (platformShowCount >= limit) {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPlatform + StringDecoder.decode(""));
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    return true;
                }
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPlatform + StringDecoder.decode(""));
            } else {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            return false;
        }
    }

    /**
     * Returns the head of a linked request chain, or null when no waterfall entry and no bid
     * loader survived. Bid loaders are attached to each waterfall request rather than forming
     * links of their own.
     */
    public static BaseCacheRequest buildLoaderChain(String sessionId, boolean preload, Context context, AdWorker adWorker, String positionId, PositionConfigBean positionConfigBean, IAdListener iAdListener, AdWorkerParams adWorkerParams, SceneAdRequest sceneAdRequest, long requestConfigTimeCost) {
        int adPositionType = positionConfigBean.getAdPositionType();
        // Cache expiry and best-waiting time come from the global per-type config and are shared
        // by every loader and request built in this call.
        GlobalConfigBean.PositionConfig positionConfig = GlobalConfigManager.getInstance().getPositionConfig(adPositionType);
        int cacheExpireTime = positionConfig.cacheExpireTime;
        int bestWaiting = positionConfig.bestWaiting;
        ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = positionConfigBean.getBidConfigs();
        ArrayList<PositionConfigBean.PositionConfigItem> adConfig = positionConfigBean.getAdConfig();
        // Both bidding loaders start null and are created on first use. Because preload picks the
        // branch, at most one of them is built per call.
        HighEcpmAdLoader highEcpmAdLoader = null;
        StandardEcpmAdLoader standardEcpmAdLoader = null;
        for (PositionConfigBean.PositionConfigItem positionConfigItem : bidConfigs) {
            // A null loader means the platform is unknown or produced only a placeholder;
            // prepareLoader has already reported it.
            AdLoader adLoader = prepareLoader(sessionId, context, positionConfigItem, iAdListener, adWorkerParams, sceneAdRequest, requestConfigTimeCost, positionId, adWorker, cacheExpireTime);
            if (adLoader == null) {
                String adPlatform = positionConfigItem.getAdPlatform();
                LogUtils.loge(null, StringDecoder.decode("") + adPlatform);
                LogUtils.loge(null, adPlatform + StringDecoder.decode(""));
            } else {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), positionConfigItem.getAdId());
                // The caps are tested in a fixed order: total, then position, then platform. The
                // first one reached is reported with reason code 1, 2 or 3, and the loader is left
                // out.
                AdCapChecker adCapChecker = new AdCapChecker();
                if (adCapChecker.isTotalLimitReached(positionConfigItem)) {
                    AdStatisticsReporter.reportRequestTake(adLoader.getStatisticsAdBean(), 1);
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (adCapChecker.isPositionLimitReached(positionConfigItem)) {
                    AdStatisticsReporter.reportRequestTake(adLoader.getStatisticsAdBean(), 2);
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (adCapChecker.isPlatformLimitReached(positionConfigItem)) {
                    AdStatisticsReporter.reportRequestTake(adLoader.getStatisticsAdBean(), 3);
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                } else {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    // A bid loader that cannot compute eCPM is dropped without a report.
                    if (adLoader.isSupportCalculateECPM()) {
                        AdRequestBuilder adRequestBuilder = new AdRequestBuilder();
                        adRequestBuilder.setAdWorker(adWorker);
                        adRequestBuilder.setPriority(0);
                        adRequestBuilder.setPositionId(positionId);
                        adRequestBuilder.setAdListener(iAdListener);
                        adRequestBuilder.setContext(context);
                        adRequestBuilder.setAdWorkerParams(adWorkerParams);
                        adRequestBuilder.setStgId(positionConfigBean.getStgId());
                        adRequestBuilder.setAdPositionType(adPositionType);
                        adRequestBuilder.setSessionId(sessionId);
                        if (preload) {
                            if (!adLoader.isSupportPreLoad()) {
                                LogUtils.loge(null, StringDecoder.decode("") + positionConfigItem.getAdPlatform());
                            } else {
                                // Only the builder made for the first eligible loader is kept.
                                // Builders made for later loaders are discarded, since they carry
                                // identical settings.
                                if (highEcpmAdLoader == null) {
                                    highEcpmAdLoader = new HighEcpmAdLoader(adRequestBuilder);
                                    highEcpmAdLoader.setBestWaiting(bestWaiting);
                                }
                                highEcpmAdLoader.addLoader(adLoader);
                                // Records on each loader's statistics bean the waiting time its
                                // bidding loader uses.
                                adLoader.getStatisticsAdBean().setStratifyBestWaiting(highEcpmAdLoader.getBestWaiting());
                            }
                        } else {
                            if (standardEcpmAdLoader == null) {
                                standardEcpmAdLoader = new StandardEcpmAdLoader(adRequestBuilder);
                                standardEcpmAdLoader.setBestWaiting(bestWaiting);
                            }
                            standardEcpmAdLoader.addLoader(adLoader);
                            adLoader.getStatisticsAdBean().setStratifyBestWaiting(standardEcpmAdLoader.getBestWaiting());
                        }
                    }
                }
            }
        }
        // one request per priority level, linked in config order
        int lastPriority = -1;
        // firstRequest is the head returned to the caller, and lastRequest is the tail that new
        // requests are linked to.
        ChainedCacheRequest firstRequest = null;
        ChainedCacheRequest lastRequest = null;
        for (PositionConfigBean.PositionConfigItem positionConfigItem2 : adConfig) {
            Double thirdEcpm = positionConfigItem2.getThirdEcpm();
            // In fill-high-eCPM mode, entries whose thirdEcpm is at or below the worker's lowest
            // eCPM are skipped with no report. Example: with a lowest value of 50, thirdEcpm 40 or
            // 50 is skipped, while 60 or null is kept.
            if (!adWorker.isFillHighEcpmMode() || adWorker.getLowestEcmp() == null || thirdEcpm == null || !(adWorker.getLowestEcmp().doubleValue() >= thirdEcpm.doubleValue())) {
                AdLoader adLoader3 = prepareLoader(sessionId, context, positionConfigItem2, iAdListener, adWorkerParams, sceneAdRequest, requestConfigTimeCost, positionId, adWorker, cacheExpireTime);
                if (adLoader3 == null) {
                    LogUtils.loge(null, StringDecoder.decode("") + positionConfigItem2.getAdPlatform());
                } else if (preload && !adLoader3.isSupportPreLoad()) {
                    LogUtils.loge(null, StringDecoder.decode("") + positionConfigItem2.getAdPlatform());
                } else {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    LogUtils.logi(StringDecoder.decode(""), positionConfigItem2.getAdId());
                    // Same cap order and reason codes as for bid loaders.
                    AdCapChecker adCapChecker2 = new AdCapChecker();
                    if (adCapChecker2.isTotalLimitReached(positionConfigItem2)) {
                        AdStatisticsReporter.reportRequestTake(adLoader3.getStatisticsAdBean(), 1);
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    } else if (adCapChecker2.isPositionLimitReached(positionConfigItem2)) {
                        AdStatisticsReporter.reportRequestTake(adLoader3.getStatisticsAdBean(), 2);
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    } else if (adCapChecker2.isPlatformLimitReached(positionConfigItem2)) {
                        AdStatisticsReporter.reportRequestTake(adLoader3.getStatisticsAdBean(), 3);
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    } else {
                        // Cleared first, so a loader records shows against its key only when the
                        // per-key cap below actually applies to it.
                        adLoader3.setNeedRecordShowCount(false);
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                        String recordShowCountKey = positionConfigItem2.getRecordShowCountKey();
                        // Entries without a record key have no per-key cap.
                        if (recordShowCountKey == null) {
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                        } else {
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + recordShowCountKey);
                            int ecpmLimit = positionConfigBean.getEcpmLimit();
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + ecpmLimit);
                            // An eCPM limit of Integer.MAX_VALUE turns off the per-key cap for
                            // this position.
                            if (ecpmLimit == Integer.MAX_VALUE) {
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                            } else {
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + thirdEcpm);
                                if (thirdEcpm != null) {
                                    // Example: with ecpmLimit 30 and thirdEcpm 35, the per-key cap
                                    // applies. If maxShowCount is 3 and the key has recorded 3
                                    // shows, reason 4 is reported and the entry is skipped. A
                                    // thirdEcpm of 25 is kept without the cap.
                                    if (thirdEcpm.doubleValue() >= ecpmLimit) {
                                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                        int maxShowCount = positionConfigItem2.getMaxShowCount();
                                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + maxShowCount);
                                        int recordShowCount = AdShowCountRecorder.getInstance().getRecordShowCount(recordShowCountKey);
                                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + recordShowCount);
                                        // Set before the comparison, so a loader that passes the
                                        // cap records its shows under the key.
                                        adLoader3.setNeedRecordShowCount(true);
                                        if (recordShowCount >= maxShowCount) {
                                            AdStatisticsReporter.reportRequestTake(adLoader3.getStatisticsAdBean(), 4);
                                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                            // Skips adding this loader and leaves lastPriority and
                                            // lastRequest unchanged, so the grouping of later
                                            // entries is not affected.
                                            continue;
                                        }
                                    } else {
                                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                    }
                                } else {
                                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                                }
                            }
                        }
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                        int priorityS = positionConfigItem2.getPriorityS();
                        ChainedCacheRequest cacheLoaderRequest;
                        // A new request starts whenever the priority differs from the last entry
                        // added, so only adjacent entries are grouped. Example: priorities 1, 1,
                        // 2, 1 give three requests holding [1, 1], [2] and [1].
                        if (lastPriority != priorityS) {
                            AdRequestBuilder adRequestBuilder2 = new AdRequestBuilder();
                            adRequestBuilder2.setAdWorker(adWorker);
                            adRequestBuilder2.setPriority(priorityS);
                            adRequestBuilder2.setPositionId(positionId);
                            adRequestBuilder2.setAdListener(iAdListener);
                            adRequestBuilder2.setContext(context);
                            adRequestBuilder2.setAdWorkerParams(adWorkerParams);
                            adRequestBuilder2.setStgId(positionConfigBean.getStgId());
                            adRequestBuilder2.setSessionId(sessionId);
                            adRequestBuilder2.setAdPositionType(adPositionType);
                            // Preloading uses CacheLoaderRequest with the high bidding loader; a
                            // direct load uses DirectLoaderRequest with the standard one. Either
                            // bidding loader may be null here when no bid entry qualified.
                            if (preload) {
                                cacheLoaderRequest = new CacheLoaderRequest(adRequestBuilder2);
                                // Every request in the chain is given the same bidding loader
                                // object.
                                cacheLoaderRequest.setBidRequest(highEcpmAdLoader);
                                cacheLoaderRequest.setBestWaiting(bestWaiting);
                            } else {
                                cacheLoaderRequest = new DirectLoaderRequest(adRequestBuilder2);
                                cacheLoaderRequest.setBidRequest(standardEcpmAdLoader);
                                cacheLoaderRequest.setBestWaiting(bestWaiting);
                            }
                            // The first request becomes the head, and each later one is linked
                            // after the current tail.
                            if (firstRequest == null) {
                                firstRequest = cacheLoaderRequest;
                            } else {
                                lastRequest.setNextRequest(cacheLoaderRequest);
                            }
                        } else {
                            // Same priority as the previous added entry, so the loader joins the
                            // tail request.
                            cacheLoaderRequest = lastRequest;
                        }
                        cacheLoaderRequest.addLoader(adLoader3);
                        // Copies the request's waiting time onto the loader's statistics bean, as
                        // the bid loop does.
                        adLoader3.getStatisticsAdBean().setStratifyBestWaiting(cacheLoaderRequest.getBestWaiting());
                        lastPriority = priorityS;
                        lastRequest = cacheLoaderRequest;
                    }
                }
            }
        }
        // When every waterfall entry was dropped but a bidding loader exists, a priority-0 request
        // with no loaders of its own is built so the bidding loader still runs. Its best-waiting
        // time is not set here.
        if (firstRequest == null && (standardEcpmAdLoader != null || highEcpmAdLoader != null)) {
            AdRequestBuilder adRequestBuilder3 = new AdRequestBuilder();
            adRequestBuilder3.setAdWorker(adWorker);
            adRequestBuilder3.setPriority(0);
            adRequestBuilder3.setPositionId(positionId);
            adRequestBuilder3.setAdListener(iAdListener);
            adRequestBuilder3.setContext(context);
            adRequestBuilder3.setAdWorkerParams(adWorkerParams);
            adRequestBuilder3.setStgId(positionConfigBean.getStgId());
            adRequestBuilder3.setSessionId(sessionId);
            adRequestBuilder3.setAdPositionType(adPositionType);
            // The preload flag decides which bidding loader could have been built, so the matching
            // one is checked and attached.
            if (preload) {
                if (highEcpmAdLoader != null) {
                    firstRequest = new CacheLoaderRequest(adRequestBuilder3);
                    firstRequest.setBidRequest(highEcpmAdLoader);
                }
            } else if (standardEcpmAdLoader != null) {
                firstRequest = new DirectLoaderRequest(adRequestBuilder3);
                firstRequest.setBidRequest(standardEcpmAdLoader);
            }
        }
        // May be null; callers must handle a position for which nothing can load.
        return firstRequest;
    }

    /**
     * Returns a configured loader, or null after reporting why. Code 501 means the platform has no
     * registered source, and code 502 means only a placeholder loader could be created.
     */
    private static AdLoader prepareLoader(String sessionId, Context context, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, SceneAdRequest sceneAdRequest, long requestConfigTimeCost, String positionId, AdWorker adWorker, int cacheExpireTime) {
        String adPlatform = positionConfigItem.getAdPlatform();
        AdSource adSource = AdSourceRegistry.getInstance().getAdSource(adPlatform);
        if (adSource == null) {
            LogUtils.loge(null, StringDecoder.decode("") + adPlatform);
            // With no registered source, a PlatformAdSource for the name is built only so a
            // placeholder loader can supply a statistics bean for the 501 report.
            PlatformAdSource platformAdSource = new PlatformAdSource(adPlatform);
            AdStatisticsReporter.reportAdRequest(new PlaceholderAdLoader(context, platformAdSource, positionConfigItem, iAdListener, adWorkerParams, positionId).getStatisticsAdBean(), 501, StringDecoder.decode(""));
            return null;
        }
        AdLoader adLoader = createAdLoader(context, adSource, positionConfigItem, iAdListener, adWorkerParams, positionId);
        // These settings are applied before the placeholder test, so the 502 report also carries
        // the session id and the timing data.
        adLoader.setSceneAdRequest(sceneAdRequest);
        adLoader.setRequestConfigTimeCost(requestConfigTimeCost);
        adLoader.setTargetWorker(adWorker);
        adLoader.setSessionId(sessionId);
        adLoader.setCacheExpireTime(cacheExpireTime);
        adLoader.getStatisticsAdBean().setSessionId(sessionId);
        // createAdLoader falls back to a placeholder when neither factory supports the source, and
        // such a loader is not used for loading.
        if (adLoader instanceof PlaceholderAdLoader) {
            AdStatisticsReporter.reportAdRequest(adLoader.getStatisticsAdBean(), 502, StringDecoder.decode(""));
            return null;
        }
        return adLoader;
    }

    /**
     * Never returns null. It tries the custom factory first, then the component factory, and
     * otherwise returns a placeholder that prepareLoader later rejects.
     */
    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String positionId) {
        AdLoader customLoader = CustomAdLoaderFactory.createLoader(context, adSource, positionConfigItem, iAdListener, adWorkerParams, positionId);
        if (customLoader != null) {
            return customLoader;
        }
        AdLoader createLoader = AdComponentLoaderFactory.createLoader(context, adSource, positionConfigItem, iAdListener, adWorkerParams, positionId);
        if (createLoader != null) {
            return createLoader;
        }
        return new PlaceholderAdLoader(context, adSource, positionConfigItem, iAdListener, adWorkerParams, positionId);
    }
}
