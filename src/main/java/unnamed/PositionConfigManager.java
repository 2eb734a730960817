/*
 * Loads advertising position configuration and related settings through one process-wide instance.
 * Each public fetch method sends a single request through the shared SceneConfigRequest, parses
 * the JSON reply with fastjson into a bean, and passes it to a ResultCallback. A failed request
 * reports only the error message. loadPositionConfig has richer handling. On success,
 * handleResponse parses the reply, marks it as freshly fetched, dispatches it, and saves it to
 * ConfigCache. On failure, handleError first tries the cached copy and only then reports an error
 * code and message. dispatchResult copies position-level fields onto each config item before
 * delivery.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.ad.data.HighEcpmPositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.PreLoadBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.sceneadsdk.base.net.QuavafenServerError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告位配置管理器，负责获取广告位配置，及相关配置（高eCPM广告位配置，预加载配置，全局配置，产品id到广告位id的mapping）
 */
public class PositionConfigManager {


    /**
     * volatile is needed for the double-checked locking in getInstance: without it another thread
     * could see a partly constructed instance.
     */
    private static volatile PositionConfigManager instance;
    private static final String TAG = StringDecoder.decode("");
    private Context context;
    private SceneConfigRequest cache;

    private PositionConfigManager(Context context) {
        // Only the application context is kept, so the singleton never holds an Activity. Once the
        // instance exists, the context passed to later getInstance calls is ignored.
        this.context = context.getApplicationContext();
        cache = new SceneConfigRequest(this.context);
        setup();
    }


    private void setup() {
    }


    /**
     * Copies the parent bean's position metadata onto every item in the list, overwriting what the
     * items had, so each item carries its own position data. The parent's showLimit becomes each
     * item's maxShowCount. A null list does nothing. The product id may be null, as it is for
     * high-eCPM pools.
     */
    private void fillItemConfig(String adProductId,
                                String adPositionId,
                                PositionConfigBean posConfigBean,
                                ArrayList<PositionConfigBean.PositionConfigItem> configItems) {

        if (configItems == null) {
            return;
        }

        for (PositionConfigBean.PositionConfigItem itemResource : configItems) {
            itemResource.setVAdPosId(posConfigBean.getVAdPosId());
            itemResource.setVadPosName(posConfigBean.getVadPosName());
            itemResource.setAdProductID(adProductId);
            itemResource.setAdPositionID(adPositionId);
            itemResource.setStgId(posConfigBean.getStgId());
            itemResource.setStgName(posConfigBean.getStgName());
            itemResource.setCrowdId(posConfigBean.getCrowdId());
            itemResource.setModuleId(posConfigBean.getModuleId());
            itemResource.setModuleName(posConfigBean.getModuleName());
            itemResource.setCpAdPosId(posConfigBean.getCpAdPosId());
            itemResource.setAdPosName(posConfigBean.getAdPosName());
            itemResource.setAdPositionType(posConfigBean.getAdPositionType());
            itemResource.setAdPositionTypeName(posConfigBean.getAdPositionTypeName());
            itemResource.setMaxShowCount(posConfigBean.getShowLimit());
            itemResource.setEcpmLimit(posConfigBean.getEcpmLimit());
        }
    }

    /**
     * Decision order: a null listener gets nothing. A null bean gets error -1. An empty bean with
     * no stgId gets error -1. An empty bean with a stgId is delivered as loaded, with no item
     * filling. Anything else is filled and delivered. For example, an empty bean whose stgId is
     * "s1" reaches onPositionLoaded unchanged.
     */
    private void dispatchResult(String adProductId,
                                String adPositionId,
                                AdPositionListener listener, PositionConfigBean configBean) {
        if (listener == null) {
            return;
        }

        if (configBean == null) {
            listener.onPositionError(-1, StringDecoder.decode(""));
            return;
        }
        if (configBean.isEmpty()) {
            if (TextUtils.isEmpty(configBean.getStgId())) {
                listener.onPositionError(-1, StringDecoder.decode(""));
            } else {
                listener.onPositionLoaded(configBean);
            }
            return;
        }

        // Both the ad config list and the bid config list get the same metadata, so every item is
        // complete whichever list a caller reads.
        fillItemConfig(adProductId, adPositionId, configBean, configBean.getAdConfig());
        fillItemConfig(adProductId, adPositionId, configBean, configBean.getBidConfigs());
        listener.onPositionLoaded(configBean);
    }

    public static PositionConfigManager getInstance(Context context) {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from creating two instances.
            synchronized (PositionConfigManager.class) {
                if (instance == null) {
                    instance = new PositionConfigManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Each pool item in the two lists first gets cpAdPosId and vAdPosId from its pool id, and
     * adPosName from its pool name. These must be set before fillItemConfig, which then copies
     * them onto that pool's sub-items, with a null product id and the pool id as position id.
     * onSuccess is called even if parsing yields null.
     */
    private void handleHighEcpmResponse(ResultCallback<HighEcpmPositionConfigBean> callback, JSONObject response) {
        HighEcpmPositionConfigBean highEcpmPositionConfig = JSON.parseObject(response.toString(), HighEcpmPositionConfigBean.class);
        if (highEcpmPositionConfig != null) {
            List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> adPositionConfigItemList = highEcpmPositionConfig.a;
            if (adPositionConfigItemList != null) {
                for (HighEcpmPositionConfigBean.SuccessPositionConfigItem positionConfigItem : adPositionConfigItemList) {
                    positionConfigItem.setCpAdPosId(positionConfigItem.getAdPoolId());
                    positionConfigItem.setVAdPosId(positionConfigItem.getAdPoolId());
                    positionConfigItem.setAdPosName(positionConfigItem.getAdPoolName());

                    fillItemConfig(null, positionConfigItem.getAdPoolId(), positionConfigItem, positionConfigItem.getAdConfig());
                    fillItemConfig(null, positionConfigItem.getAdPoolId(), positionConfigItem, positionConfigItem.getBidConfigs());
                }
            }

            List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorConfigList = highEcpmPositionConfig.b;
            if (errorConfigList != null) {
                for (HighEcpmPositionConfigBean.ErrorPositionConfigItem errorConfigItem : errorConfigList) {

                    errorConfigItem.setCpAdPosId(errorConfigItem.getAdPoolId());
                    errorConfigItem.setVAdPosId(errorConfigItem.getAdPoolId());
                    errorConfigItem.setAdPosName(errorConfigItem.getAdPoolName());

                    fillItemConfig(null, errorConfigItem.getAdPoolId(), errorConfigItem, errorConfigItem.getAdConfig());
                    fillItemConfig(null, errorConfigItem.getAdPoolId(), errorConfigItem, errorConfigItem.getBidConfigs());
                }
            }
        }
        callback.onSuccess(highEcpmPositionConfig);
    }


    private void handleResponse(String adProductId,
                                String adPositionId,
                                AdPositionListener callback,
                                JSONObject positionConfigJson) {

        // A null response leaves configBean null, and dispatchResult then reports error -1.
        PositionConfigBean configBean = null;
        if (positionConfigJson != null) {
            configBean = JSON.parseObject(positionConfigJson.toString(), PositionConfigBean.class);
            // Marks the bean as server-fetched. handleError sets the same flag to true for a
            // cached copy, so listeners can tell the two apart.
            configBean.setLocalCacheConfig(false);
        }

        dispatchResult(adProductId, adPositionId, callback, configBean);

        // The bean is saved only after the listener has been called, so the listener runs before
        // the cache is updated. handleError reads this saved copy on a later failure.
        ConfigCache.savePositionConfig(adPositionId, configBean);
    }

    /**
     * The parameter order is (position id, product id), the reverse of handleResponse. Callers
     * must pass arguments in this order.
     */
    private void handleError(String adPositionId,
                             String productId,
                             AdPositionListener callback,
                             VolleyError error) {

        // Fall back to the locally stored config when the request fails
        PositionConfigBean storageConfig = ConfigCache.getPositionConfig(adPositionId);
        if (storageConfig != null) {
            storageConfig.setLocalCacheConfig(true);
            // A cached config goes through the same dispatch rules as a fresh one, so the listener
            // cannot tell a failure happened except through the cache flag.
            dispatchResult(productId, adPositionId, callback, storageConfig);
            return;
        }

        // The code defaults to -1. A server error replaces it with the server's own code and gets
        // a decoded prefix on its message. A parse error keeps -1 and has its stack frames
        // appended to the message.
        int errorCode = -1;
        String errorMessage = error.getMessage();

        if (error instanceof QuavafenServerError) {
            errorMessage = StringDecoder.decode("") + errorMessage;
            errorCode = ((QuavafenServerError) error).getErrorCode();
        } else if (error instanceof ParseError) {
            StringBuilder stringBuilder = new StringBuilder();
            // Each stack frame is appended after a decoded prefix string, giving one segment per
            // frame.
            for (StackTraceElement stackTraceElement : error.getStackTrace()) {
                stringBuilder.append(StringDecoder.decode("")).append(stackTraceElement.toString());
            }
            errorMessage += stringBuilder.toString();
        }

        // This null check is needed only on the no-cache path, because dispatchResult does its own
        // null check for the cached path.
        if (callback != null) {
            callback.onPositionError(errorCode, errorMessage);
        }
    }

    public void fetchConfig(ResultCallback<AdConfigResponse> resultCallback) {
        // The whole response is parsed into AdConfigResponse. A failure forwards only the error
        // message, with no code.
        cache.requestConfig((responseJson) -> {
            AdConfigResponse adConfigResponse = JSON.parseObject(responseJson.toString(), AdConfigResponse.class);
            resultCallback.onSuccess(adConfigResponse);
        }, error -> {
            resultCallback.onFail(error.getMessage());
        });
    }

    public void fetchGlobalConfig(ResultCallback<GlobalConfigBean> resultCallback) {
        // Same pattern as fetchConfig, with the reply parsed into GlobalConfigBean.
        cache.fetchNewConfig((responseJson) -> {
            GlobalConfigBean response = JSON.parseObject(responseJson.toString(), GlobalConfigBean.class);
            resultCallback.onSuccess(response);
        }, error -> {
            resultCallback.onFail(error.getMessage());
        });
    }

    public void fetchSecondaryConfig(ResultCallback<AppConfigBean> callback) {
        // The parse result goes straight to onSuccess, even if it is null.
        cache.requestGroupPackages((responseJson) -> {
            callback.onSuccess(JSON.parseObject(responseJson.toString(), AppConfigBean.class));
        }, (ex) -> {
            callback.onFail(ex.getMessage());
        });
    }

    public void fetchPreLoadConfig(ResultCallback<PreLoadBean> callback) {
        cache.requestSupportConfig((responseJson) -> {
            PreLoadBean preLoadBean = JSON.parseObject(responseJson.toString(), PreLoadBean.class);
            // Unlike the other fetch methods, a null parse result is turned into onFail with a
            // fixed decoded message.
            if (preLoadBean != null) {
                callback.onSuccess(preLoadBean);
            } else {
                callback.onFail(StringDecoder.decode(""));
            }
        }, (error) -> {
            callback.onFail(error.getMessage());
        });
    }

    public void fetchHighEcpmConfig(ResultCallback<HighEcpmPositionConfigBean> callback) {
        // Parsing and item filling happen in handleHighEcpmResponse. Errors forward only the
        // message.
        cache.requestWithCommonParams((responseJson) -> {
            handleHighEcpmResponse(callback, responseJson);
        }, (error) -> {
            callback.onFail(error.getMessage());
        });
    }

    public void loadPositionConfig(String adProductId, String adPositionId, AdPositionListener callback) {
        // The position id becomes the request parameter, and the product id is kept only for item
        // filling and dispatch.
        cache.requestWithParams(adPositionId, (responseJson) -> {
            handleResponse(adProductId, adPositionId, callback, responseJson);
        }, (error) -> {
            handleError(adPositionId, adProductId, callback, error);
        });
    }

    public void fetchAdProdIdMapping(ResultCallback<List<AdProdID2PosAdIDBean>> callback) {
        cache.requestConfigBody((responseJson) -> {
            JSONArray array = responseJson.optJSONArray(StringDecoder.decode(""));
            // A missing array and a failed request both call onFail(null), so callers cannot tell
            // the two cases apart.
            if (array == null) {
                callback.onFail(null);
            } else {
                callback.onSuccess(JSON.parseArray(array.toString(), AdProdID2PosAdIDBean.class));
            }
        }, (error) -> {
            callback.onFail(null);
        });
    }

}
