/*
 * Handles an ad click whose action string is a JSON object. When its type field matches a decoded
 * value, it parses an embedded ad plan with fastjson, then opens the already installed app, sends
 * a view intent built from the package name, or falls back to showDownloadConfirm.
 * showDownloadConfirm either opens a confirmation activity carrying the plan or hands the plan
 * straight to the download task manager.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.adsources.mustang.ConfirmDownloadActivity;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;

import org.json.JSONObject;

public class AdDownloadHandler extends AdClickHandler {

    private void showDownloadConfirm(Context context, AdPlanDto adPlanDto) {
        CommonAdDownloadInfo downloadInfo = adPlanDto.getCommonAdDownloadInfo();
        // The confirmation screen is only considered when the URL is not yet downloaded and the
        // info asks for notification; every other case, including an already downloaded URL, goes
        // directly to download.
        if (!AdDownloadManager.isDownloaded(downloadInfo.getDownloadUrl()) &&
                        downloadInfo.isNeedNotify()) {
            // When the download is already finished, neither the activity nor a download is
            // started.
            if (!AdDownloadManager.isFinished(downloadInfo.getDownloadUrl())) {
                Intent intent = new Intent();
                intent.setClass(context, ConfirmDownloadActivity.class);
                // The whole plan travels as an extra, so AdPlanDto must be Serializable or
                // Parcelable for this call to compile.
                intent.putExtra(StringDecoder.decode(""), adPlanDto);
                // NEW_TASK is required because the context need not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils2.startActivitySafe(context, intent);
            }
        } else {
            DownloadTaskManager.getInstance(context).download(adPlanDto);
        }
    }

    @Override
    public boolean handleClick(Context context, String actionUrl) {
        try {
            JSONObject jsonObject = new JSONObject(actionUrl);
            String type = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty((type)) &&
                    type.equals(StringDecoder.decode(""))) {
                String appInfo = jsonObject.optString(StringDecoder.decode(""));
                // A malformed or missing plan throws here and lands in the outer catch, so the
                // method returns false.
                AdPlanDto data = JSON.parseObject(appInfo, AdPlanDto.class);
                CommonAdDownloadInfo commonAdDownloadInfo = data.getCommonAdDownloadInfo();
                if (commonAdDownloadInfo != null) {
                    if (AppUtils2.isPackageInstalled(context,
                            commonAdDownloadInfo.getPackageName())) {
                        AppUtils2.launchPackage(context, commonAdDownloadInfo.getPackageName());
                        DownloadTaskManager.getInstance(context).trackEvent(StringDecoder.decode(""),
                                commonAdDownloadInfo.getPackageName());
                    } else if (commonAdDownloadInfo.isJumpMarket()) {
                        try {
                            Uri uri = Uri.parse(StringDecoder.decode("") +
                                    commonAdDownloadInfo.getPackageName());
                            Intent action = new Intent(StringDecoder.decode(""), uri);
                            action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(action);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showDownloadConfirm(context, data);
                        }
                    } else {
                        showDownloadConfirm(context, data);
                    }
                }

                // True is returned once the type matches and parsing succeeds, even when the plan
                // has no download info and nothing is launched.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
