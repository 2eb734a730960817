/*
 * Reports device details: report takes a template string, fills its placeholders with the Android
 * ID, IMEI and OAID in appendDeviceIds, and posts the result through ReportClient. Each
 * placeholder is found by replaceToken, which swaps only the first occurrence. The upload is
 * asynchronous, and its outcome is only logged.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.mustangcore.bean.BaseResult;

import okhttp3.Response;

/**
 * 手机信息上报
 */
public class DeviceInfoReporter {
    /**
     * Substitutions run in a fixed order, so if an inserted value contained a later token ahead of
     * that token's placeholder, the inserted text would be replaced instead.
     */
    private static String appendDeviceIds(String content) {
        Application application = SceneAdSdk.getApplication();
        StringBuilder sb = new StringBuilder(content);
        replaceToken(sb, StringDecoder.decode(""), StringDecoder.decode(""));
        // androidId
        String androidId = Machine.getAndroidId(application);
        replaceToken(sb, StringDecoder.decode(""), androidId);
        // imei 和 oaid
        String imei = Machine.getIMEI(application);
        // A missing IMEI or OAID becomes an empty string, so its placeholder is still removed.
        imei = imei == null ? "" : imei;
        replaceToken(sb, StringDecoder.decode(""), imei);
        String oaId = SceneAdSdk.getMdidInfo().getOaid();
        oaId = oaId == null ? "" : oaId;
        replaceToken(sb, StringDecoder.decode(""), oaId);
        return sb.toString();
    }

    private static void replaceToken(StringBuilder sb, String token, String value) {
        // Only the first match is replaced: with sb "aTbT", token "T" and value "1" the result is
        // "a1bT"; if nothing matches, sb is unchanged.
        int index = sb.indexOf(token);
        if (index >= 0) {
            sb.replace(index, index + token.length(), value);
        }
    }

    private static void upload(final String content) {
        ReportClient.report(content, new ReportCallback() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // The result data is cast to an OkHttp Response, so ReportClient must store one
                // there.
                Response response = (Response) baseResult.getData();
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + content + "\n" + response);
            }

            @Override
            public void onError(String errorMessage) {
                LogUtils.logi(null, StringDecoder.decode("") + errorMessage);
            }
        });
    }

    public static void report(String content) {
        // Null or empty content is only logged, and nothing is uploaded.
        if (TextUtils.isEmpty(content)) {
            LogUtils.logi(null, StringDecoder.decode(""));
        } else {
            String jsonStr = appendDeviceIds(content);
            upload(jsonStr);
            LogUtils.logi(null, StringDecoder.decode("") + jsonStr);
        }
    }
}
