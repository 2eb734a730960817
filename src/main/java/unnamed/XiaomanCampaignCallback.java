/*
 * Handles callbacks from a campaign page by routing ad requests to one of two XiaomanAdHandler
 * instances and passing title, finish and load-progress events to optional hooks. The constructor
 * creates both handlers; setActivity, setExtraFunction and setLoading supply the activity and
 * hooks afterwards. release destroys the handlers and drops the activity, after which showAd does
 * nothing because both handler checks fail. The remaining callbacks only log.
 */
package unnamed;

import android.app.Activity;

import com.bx.adsdk.CampaignCallback;
import com.bx.adsdk.CampaignFragment;
import com.content.scene.xiaoman.XiaomanAdHandler;
import com.obraren.content.ContentLog;
import com.obraren.content.IPluginViewState;
import com.obraren.content.IPluginWithViewState;
import com.obraren.content.scene.xiaoman.XiaomanExtra;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小满 campaignCallback 回调。
 * */
public final class XiaomanCampaignCallback extends CampaignCallback implements
        CampaignFragment.CallBack, IPluginWithViewState {

    private static final String TAG = "scene_xiaoman";

    private static final String AD_TYPE_CSJ = "1";
    private XiaomanAdHandler primaryAdHandler;
    private XiaomanAdHandler secondaryAdHandler;
    private Activity activity;
    private XiaomanExtra extraFunction;
    private IPluginViewState currentView;

    /**
     * Both handlers share the same fragment; the first gets adwords1 and the second adwords2.
     */
    public XiaomanCampaignCallback(String adwords1, String adwords2, CampaignFragment fragment) {
        primaryAdHandler = new XiaomanAdHandler(adwords1, fragment);
        secondaryAdHandler = new XiaomanAdHandler(adwords2, fragment, false);
    }

    /**
     * A repeat call skips the destroy calls because each handler is nulled after it; extraFunction
     * and currentView are left in place.
     */
    public void release() {
        if (primaryAdHandler != null) {
            primaryAdHandler.destroy();
            primaryAdHandler = null;
        }

        if (secondaryAdHandler != null) {
            secondaryAdHandler.destroy();
            secondaryAdHandler = null;
        }

        activity = null;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showAd(String data) {
        ContentLog.developD(TAG, "");
        // Defaults to the primary handler, so data that fails to parse as JSON still goes there.
        // Parsed data goes to the primary handler only when adType equals "1"; any other or
        // missing adType picks the secondary. For example, adType "2" goes to the secondary
        // handler, while unparseable text goes to the primary.
        boolean isUsePrimaryRequest = true;
        try {
            JSONObject jsonObject = new JSONObject(data);
            String adType = jsonObject.optString("adType");
            isUsePrimaryRequest = AD_TYPE_CSJ.equals(adType);
        } catch (JSONException e) {
            ContentLog.developD(TAG, e.getMessage());
            // 解析异常默认是穿山甲广告
        }

        if (isUsePrimaryRequest) {
            if (primaryAdHandler != null) {
                // The raw data string, not the parsed object, is handed over before show; activity
                // is null if setActivity was never called.
                primaryAdHandler.setAdData(data);
                primaryAdHandler.show(activity);
            }
        } else {
            if (secondaryAdHandler != null) {
                secondaryAdHandler.setAdData(data);
                secondaryAdHandler.show(activity);
            }
        }
    }

    @Override
    public void showBanner(String data) {
        ContentLog.developE(TAG, "");
        ContentLog.e(TAG, "");
    }

    @Override
    public void hideBanner(String data) {
        ContentLog.developD(TAG, "");
    }

    @Override
    public void openPage(String s, String s1) {
        ContentLog.developD(TAG, "");
    }

    @Override
    public void onFailure(String s, String s1) {
        ContentLog.developD(TAG, "" + s + s1);
    }

    @Override
    public void onSuccess(String s) {
        ContentLog.developD(TAG, "" + s);
        // Lets the host close its screen on success, but only when a hook has been set.
        if (extraFunction != null) extraFunction.onFinishActivity();
    }

    @Override
    public void getActivityData(String s, String s1) {
        ContentLog.developD(TAG, "");
    }

    @Override
    public void updataActivityData(String s, String s1) {
        ContentLog.developD(TAG, "");
    }

    @Override
    public void mediaWithdraw(String data) {
        ContentLog.developD(TAG, "");
    }

    @Override
    public void campaignFinish() {
        ContentLog.developD(TAG, "");
    }

    @Override
    public void clickShare(String json) {
        ContentLog.developD(TAG, "");
    }

    @Override
    public void onReceivedTitle(String title) {
        ContentLog.developD(TAG, "" + title);
        if (extraFunction != null) {
            extraFunction.onReceivedTitle(title);
        }
    }

    @Override
    public void onProgressChanged(int newProgress) {
        ContentLog.developD(TAG, "" + newProgress);
        // At 100 or more, switches the registered view to loading state 4; lower values are only
        // logged.
        if (newProgress >= 100 && currentView != null) {
            currentView.changeLoading(4);
        }
    }

    public void setExtraFunction(XiaomanExtra extraFunction) {
        this.extraFunction = extraFunction;
    }

    @Override
    public void setLoading(IPluginViewState iPluginLoadingStatus) {
        // Stored for onProgressChanged; until it is set, progress updates change no view.
        this.currentView = iPluginLoadingStatus;
    }
}
