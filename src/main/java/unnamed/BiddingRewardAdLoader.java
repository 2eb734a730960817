/*
 * Runs a server-side bid before a rewarded video ad is loaded, then reports the outcome to the win
 * and loss URLs that the bid returned. When property is 5 and biddingMode is MODE_SINGLE,
 * loadAfterInit requests a bid. Its callback hands the token, price and notice URLs to
 * applyBidResult, which sets the source ECPM, replays any comparison that was waiting for the
 * price, and calls notifyBidComplete unless that comparison marked the bid failed. In any other
 * case the bid state is cleared and notifyBidComplete runs at once. biddingECPMWin and
 * biddingECPMLoss turn the other loader's ECPM into adjusted cents, call the abstract reportWin or
 * reportLoss, and send the matching notice.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.style.IInteractionAdRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.gdtcore.GDTSource;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.json.JSONObject;

/**
 * Subclasses supply reportWin, reportLoss and notifyBidComplete; notifyBidComplete is called once
 * the bid state has been set or cleared.
 */
public abstract class BiddingRewardAdLoader extends AdLoader {
    /**
     * 替换文案：价格占位符
     */
    private static final String PRICE_PLACEHOLDER = StringDecoder.decode("");

    /**
     * 替换文案：广告源名称占位符
     */
    private static final String SOURCE_PLACEHOLDER = StringDecoder.decode("");
    /**
     * 替换文案：竞败原因占位符
     */
    private static final String INDEX_PLACEHOLDER = StringDecoder.decode("");


    /**
     * 竞价模式配置，{@link BiddingStatus#MODE_SINGLE} 时走服务端竞价
     */
    public final int biddingMode = AdConfigHolder.getInstance().getBiddingMode();


    /**
     * Taken from the constructor context, falling back to the top activity; isSupportCache returns
     * false while this is null.
     */
    public Activity activity;

    /**
     * Set only by applyBidResult and cleared by resetBidState, so it stays null when no bid ran.
     */
    public String bidToken;
    /**
     * Bid price string divided by 100, so "1250" becomes 12.5; stays null when parsing fails, and
     * compareGroupAdLoaderEcpm then waits before comparing.
     */
    public Double ecpmPrice;
    /**
     * Placeholders are replaced by rewriting this field in place, so the stored URL is the already
     * filled one after a send.
     */
    public String winNoticeUrl;
    public String lossNoticeUrl;
    /**
     * Set by biddingECPMWin to the adjusted cents value that is sent in the win notice.
     */
    public int winEcpmCents;
    public boolean biddingWon;
    /**
     * The last loader compared in single-bid mode; applyBidResult compares against it again once
     * the bid price arrives.
     */
    private AdLoader comparedLoader;

    public BiddingRewardAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, sceneAdId);
        // getActivityByContext can yield null when the context does not resolve to an activity,
        // hence the fallback.
        this.activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }

    /**
     * These static bridges let the anonymous bid callback in loadAfterInit read the outer loader's
     * timeout flag and call its members; isTimeOutFlagOf returns the same flag.
     */
    public static boolean isTimeOutOf(BiddingRewardAdLoader loader) {
        return loader.isTimeOut;
    }

    public static void callLoadNext(BiddingRewardAdLoader loader) {
        loader.loadNext();
    }

    public static void callLoadFailStat(BiddingRewardAdLoader loader, String message) {
        loader.loadFailStat(message);
    }

    public static boolean isTimeOutFlagOf(BiddingRewardAdLoader loader) {
        return loader.isTimeOut;
    }

    public static void callApplyBidResult(BiddingRewardAdLoader loader, String bidToken, Double ePrice, String winNotice, String lossNotice) {
        loader.applyBidResult(bidToken, ePrice, winNotice, lossNotice);
    }

    /**
     * 竞败上报
     */
    public void sendLossNotice(String adSource, int winEcpm, int lossOfBid) {
        // Sends only when the bid supplied a loss URL. A zero winEcpm leaves the price slot empty.
        // lossOfBid is 1 when another loader outbid this one and 4 when the bid request itself
        // failed.
        if (lossNoticeUrl != null && property == 5 && biddingMode == BiddingStatus.MODE_SINGLE) {
            lossNoticeUrl = lossNoticeUrl.replace(PRICE_PLACEHOLDER, winEcpm == 0 ? "" : String.valueOf(winEcpm));
            lossNoticeUrl = lossNoticeUrl.replace(SOURCE_PLACEHOLDER, adSource);
            lossNoticeUrl = lossNoticeUrl.replace(INDEX_PLACEHOLDER, String.valueOf(lossOfBid));
            LogUtils.logd(StringDecoder.decode("") + sceneAdId, StringDecoder.decode("") + lossNoticeUrl);
            // The request is not awaited, and its callbacks only log, so a failed notice changes
            // no state.
            StringRequestBuilder.create(SceneAdSdk.getApplication())
                    .url(lossNoticeUrl)
                    .success(this::onLossReportSuccess)
                    .fail(this::onLossReportError)
                    .build()
                    .request();
        }
    }

    public void sendWinNotice(int ecpm) {
        // Same guard as the loss notice, but only the price placeholder is filled; for example,
        // 1300 cents is written as "1300".
        if (winNoticeUrl != null && property == 5 && biddingMode == BiddingStatus.MODE_SINGLE) {
            winNoticeUrl = winNoticeUrl.replace(PRICE_PLACEHOLDER, ecpm == 0 ? "" : String.valueOf(ecpm));
            LogUtils.logd(StringDecoder.decode("") + sceneAdId, StringDecoder.decode("") + winNoticeUrl);
            StringRequestBuilder.create(SceneAdSdk.getApplication())
                    .url(winNoticeUrl)
                    .success(this::onWinReportSuccess)
                    .fail(this::onWinReportError)
                    .build()
                    .request();
        }
    }

    private void onWinReportSuccess(String response) {
        LogUtils.logd(StringDecoder.decode("") + sceneAdId, StringDecoder.decode(""));

    }

    private void onLossReportSuccess(String response) {
        LogUtils.logd(StringDecoder.decode("") + sceneAdId, StringDecoder.decode(""));
    }

    private void onLossReportError(VolleyError error) {
        LogUtils.logd(StringDecoder.decode("") + sceneAdId, StringDecoder.decode(""));
    }

    private void onWinReportError(VolleyError error) {
        LogUtils.logd(StringDecoder.decode("") + sceneAdId, StringDecoder.decode(""));
    }

    /**
     * With property 5, single mode keeps the bid price. Other modes convert ecpm from cents, so
     * 850 becomes 8.5, and skip NO_VALUE (-1). Any other property parses unitEcpm, and a null or
     * non-numeric value leaves the price unchanged.
     */
    public void updateEcpm(int ecpm, String unitEcpm) {
        if (property == 5) {
            if (biddingMode == BiddingStatus.MODE_SINGLE) {
                if (ecpmPrice != null) {
                    setCurADSourceEcpmPrice(ecpmPrice);
                }
            } else {
                if (ecpm != BiddingStatus.NO_VALUE) {
                    setCurADSourceEcpmPrice(ecpm / 100.0);
                }
            }
        } else {
            try {
                setCurADSourceEcpmPrice(Double.valueOf(unitEcpm));// 失败不更新
            } catch (Exception ex) {
                // 解析错误
            }
        }
    }

    @Override
    public void biddingECPMLoss(AdLoader adLoader) {
        // The superclass runs first, and then the loss is reported to the subclass and to the
        // bid's loss URL.
        super.biddingECPMLoss(adLoader);
        if (property == 5) {
            // The winner's ECPM plus the configured loss adjustment, in whole cents.
            int lossEcpmCent = lossEcpmCents(adLoader.getEcpmByProperty());
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + lossEcpmCent);
            reportLoss(AdSourceTypeMapper.toSourceName(adLoader.getSource().getSourceType()), lossEcpmCent);
            sendLossNotice(AdSourceTypeMapper.toSourceName(adLoader.getSource().getSourceType()), lossEcpmCent, 1);
        }

    }

    @Override
    public void biddingECPMWin(AdLoader adLoader) {
        super.biddingECPMWin(adLoader);
        if (property == 5) {
            biddingWon = true;
            // A null loader means there was no competitor, so the win price is just the adjustment
            // applied to 0.
            if (adLoader == null) {
                winEcpmCents = winEcpmCents(0);
            } else {
                winEcpmCents = winEcpmCents(adLoader.getEcpmByProperty());
            }
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + winEcpmCents);
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + winEcpmCents);
            reportWin();

            sendWinNotice(winEcpmCents);
        }
    }

    public abstract void reportWin();

    public abstract void reportLoss(String winSource, int lossEcpm);

    /**
     * 与同组广告的 ECPM 比较，不高于对方时判定竞败
     *
     * @param adLoader 参与比较的广告
     */
    @Override
    public void compareGroupAdLoaderEcpm(AdLoader adLoader) {
        // Comparing a loader with itself would make it lose its own tie.
        if (this == adLoader) return;
        // 单一竞价模式：记下对方，已取得竞价价格时比较，否则等竞价结果返回后再比较
        if (property == 5 && biddingMode == BiddingStatus.MODE_SINGLE) {
            comparedLoader = adLoader;
            // Ties count as losses because of >=; for example, own 10.0 against another 10.0
            // loses.
            if (ecpmPrice != null && adLoader.getEcpmByProperty() >= ecpmPrice) {
                LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + adLoader.getEcpmByProperty() + StringDecoder.decode("") + adLoader.getSource().getSourceType() + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode(""));
                // After losing, loading moves on and a failure stat is recorded. Setting
                // biddingS2SFailed stops applyBidResult from also calling notifyBidComplete.
                this.biddingECPMLoss(adLoader);
                this.loadNext();
                this.loadFailStat(StringDecoder.decode(""));
                this.biddingS2SFailed = true;
            }
        }
    }

    /**
     * Adds the adjustment, truncates toward zero to whole units, then scales by 100. For example,
     * 12.7 plus 0.5 is 13.2, which truncates to 13 and gives 1300, so the result is always a
     * multiple of 100.
     */
    private int winEcpmCents(double ecpm) {
        BigDecimal priceAdjust = AdConfigHolder.getInstance().getWinPriceAdjustment();
        return BigDecimal.valueOf(ecpm)
                .add(priceAdjust)
                .setScale(0, RoundingMode.DOWN)
                .multiply(BigDecimal.valueOf(100))
                .intValue();
    }

    /**
     * Same steps as winEcpmCents, using the loss adjustment; for example, 8.9 with an adjustment
     * of 0 gives 800.
     */
    private int lossEcpmCents(double ecpm) {
        BigDecimal priceAdjustment = AdConfigHolder.getInstance().getLossPriceAdjustment();
        return BigDecimal.valueOf(ecpm)
                .add(priceAdjustment)
                .setScale(0, RoundingMode.DOWN)
                .multiply(BigDecimal.valueOf(100))
                .intValue();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceTypeMap.getAdSourceType(this);
    }

    @Override
    public boolean isSupportCache() {
        // Caching needs an activity to show the ad later, so it is refused when none was found.
        return activity != null;
    }

    @Override
    public void loadAfterInit() {
        // Loaders outside property 5 skip bidding entirely but still reach notifyBidComplete
        // through resetBidState.
        if (property != 5) {
            resetBidState();
            return;
        }
        if (biddingMode == BiddingStatus.MODE_SINGLE) {
            // The bid uses the source app id, the position and the SDK buyer id. Both callbacks
            // move to the UI thread before touching loader state.
            BiddingRequestManager.getInstance().requestBidding(getAppId2(), positionId, GDTAdSdk.getGDTAdManger().getBuyerId(), new ResultCallback4<BiddingResponse>() {
                @Override
                public void onSuccess(BiddingResponse bx) {
                    ThreadUtils.runInUIThread(() -> this.handleSuccess(bx));
                }

                private void handleSuccess(BiddingResponse bx) {
                    // A loader that already timed out ignores late bid results.
                    if (isTimeOutFlagOf(BiddingRewardAdLoader.this)) {
                        return;
                    }
                    String bidToken = bx.bidToken;
                    List<BiddingResponse.BiddingResponseItem> items = bx.items;
                    // Only the first item and its first price info are used; if either is missing,
                    // the fail path runs.
                    if (items == null || items.isEmpty()) {
                        postFailOnMainThread(bx.message, StringDecoder.decode(""));
                        return;
                    }
                    // priceInfos[]里只取第一个，如果取失败了不用判断其它
                    BiddingResponse.BiddingResponseItem responseItem = items.get(0);
                    List<BiddingResponse.BiddingResponseItem.BiddingPriceInfo> priceInfos = responseItem.priceInfos;
                    if (priceInfos == null || priceInfos.isEmpty()) {
                        postFailOnMainThread(bx.message, StringDecoder.decode(""));
                        return;
                    }
                    BiddingResponse.BiddingResponseItem.BiddingPriceInfo bidding = priceInfos.get(0);
                    String price = bidding.price;
                    if (price != null) {
                        Double priceValue = null;
                        try {
                            // A non-numeric price is swallowed here, so applyBidResult still runs
                            // with a null price.
                            priceValue = Double.parseDouble(price) / 100d;
                        } catch (Exception e) {
                            // ignore
                        }
                        BiddingRewardAdLoader.callApplyBidResult(BiddingRewardAdLoader.this, bidToken, priceValue, bidding.winNotice, bidding.lossNotice);
                    } else {
                        postFailOnMainThread(bx.message, StringDecoder.decode(""));
                    }
                }

                @Override
                public void onFail(String error) {
                    // Network failures are reported with code 504 and the request's error text.
                    postFailOnMainThread(String.valueOf(504), error);
                }

                private void postFailOnMainThread(String code, String message) {
                    ThreadUtils.runInUIThread(() -> handleFail(code, message));
                }

                private void handleFail(String code, String message) {
                    // 超时移除不执行反馈
                    if (isTimeOutOf(BiddingRewardAdLoader.this)) {
                        return;
                    }

                    // Loading moves to the next source and the failure is recorded. sendLossNotice
                    // only acts if a loss URL is already stored.
                    callLoadNext(BiddingRewardAdLoader.this);
                    callLoadFailStat(BiddingRewardAdLoader.this, code + StringDecoder.decode("") + message);
                    sendLossNotice("", 0, 4);
                }
            });
        } else {
            resetBidState();
        }
    }

    /**
     * 获取相关应用id
     *
     * @return 获取相关应用id
     */
    public String getAppId2() {
        // Throws ClassCastException if the source is not a GDTSource.
        return ((GDTSource) getSource()).getAppId();
    }


    public RewardVideoAD createRewardVideoAd(Context context, String posId, RewardVideoADListener adListener, String bidToken) {
        RewardVideoAD ad;

        // An empty or null token uses the plain constructor; otherwise the bidding constructor
        // takes the token. Both paths set the server-side verification user id and custom data.
        if (TextUtils.isEmpty(bidToken)) {
            ad = new RewardVideoAD(context, posId, adListener);
        } else {
            ad = new RewardVideoAD(context, posId, adListener, true, bidToken);
        }
        ad.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                .setUserId(makeRewardCallbackUserid())
                .setCustomData(makeRewardCallbackExtraData())
                .build());
        return ad;
    }

    public ExpressRewardVideoAD createExpressRewardVideoAd(Context context, String posId, ExpressRewardVideoAdListener adListener) {
        ExpressRewardVideoAD ad = new ExpressRewardVideoAD(context, posId, adListener);
        ad.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                .setUserId(makeRewardCallbackUserid())
                .setCustomData(makeRewardCallbackExtraData())
                .build());
        return ad;
    }

    @Override
    public INativeAdRender wrapperRender(INativeAdRender awakenView) {
        return new NativeAdRenderWrapper(awakenView);
    }

    @Override
    public IInteractionAdRender wrapperRender(IInteractionAdRender awakenView) {
        return new InteractionAdRenderWrapper(awakenView);
    }


    public abstract void notifyBidComplete();

    /**
     * 重置竞价状态
     */
    private void resetBidState() {
        // Clearing the token and price makes later code treat this loader as having no bid.
        this.bidToken = null;
        this.ecpmPrice = null;
        notifyBidComplete();
    }

    private void applyBidResult(String bidToken, Double ePrice, String winNotice, String lossNotice) {
        this.bidToken = bidToken;
        this.ecpmPrice = ePrice;
        this.winNoticeUrl = winNotice;
        this.lossNoticeUrl = lossNotice;

        // The price is set before the replayed comparison, so that comparison sees a non-null
        // ecpmPrice and may set biddingS2SFailed, which is checked next.
        this.setCurADSourceEcpmPrice(ePrice);
        if (comparedLoader != null) {
            this.compareGroupAdLoaderEcpm(comparedLoader);
        }
        if (!biddingS2SFailed) {
            this.notifyBidComplete();
        }
    }

    @Override
    public void setAdvertisersEvent() {

        // Values are copied into adExtra and applied to the statistics bean in finally. If a later
        // field throws, the partly filled adExtra is still applied.
        JSONObject adExtra = null;
        try {
            JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
            if (advertisersInformation != null) {
                adExtra = new JSONObject();
                adExtra.put(StringDecoder.decode(""), advertisersInformation.optString(StringDecoder.decode(""), null));
                adExtra.put(StringDecoder.decode(""), advertisersInformation.optString(StringDecoder.decode(""), null));
                adExtra.put(StringDecoder.decode(""), advertisersInformation.optString(StringDecoder.decode(""), null));
                // The material extras come from a nested JSON string inside the advertiser
                // information.
                JSONObject adMaterialExtras = new JSONObject(advertisersInformation.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                adExtra.put(StringDecoder.decode(""), adMaterialExtras.optString(StringDecoder.decode(""), null));
                adExtra.put(StringDecoder.decode(""), adMaterialExtras.optString(StringDecoder.decode(""), null));
            }
            if (adExtra == null) {
                return;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            LogUtils.loge(null, StringDecoder.decode(""));
            if (adExtra == null) {
                return;
            }
        } finally {
            if (adExtra != null) {
                mStatisticsAdBean.setAdAppName(adExtra.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(adExtra.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppPackageName(adExtra.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdDesc(adExtra.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdTitle(adExtra.optString(StringDecoder.decode(""), null));
            }
        }

    }

    /**
     * Only MODE_SINGLE and NO_VALUE are read in this class.
     */
    public interface BiddingStatus {
        int MODE_SINGLE = 1;
        int MODE_DOUBLE = 2;
        int MODE_TRIPLE = 3;
        int MODE_QUADRUPLE = 4;
        int MODE_QUINTUPLE = 5;
        int NO_VALUE = -1;
    }

}
