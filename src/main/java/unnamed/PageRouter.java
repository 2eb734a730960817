/*
 * Parses a JSON page description. For one matching page type that has a content object, it builds
 * an Intent whose extras come from that object and starts an activity. A show style of 1 selects
 * CommonWebViewStyle1Activity. Otherwise, a matching target type selects the detail activity of
 * the push service found through ServiceLocator, and any other target opens CommonWebViewActivity.
 * Returns true only after startActivity; an unmatched type, missing content or any exception
 * returns false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewStyle1Activity;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.IJPushService;

import org.json.JSONObject;

/**
 * @explain 路由跳转
 */

public class PageRouter extends AdClickHandler {
    @Override
    public boolean startPageFromJson(Context context, String pageInfoJson) {
        try {
            JSONObject jsonObject;
            // Malformed JSON throws a JSONException, which is caught below and turned into false.
            jsonObject = new JSONObject(pageInfoJson);
            // optString gives an empty string for a missing key, which TextUtils.isEmpty rejects.
            String pageType = jsonObject.optString(StringDecoder.decode(""));
            JSONObject content = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(pageType)) {
                if (pageType.equals(StringDecoder.decode(""))) {
                    if (content != null) {
                        // optInt defaults to 0, so a missing style falls into the non-style-1
                        // branch.
                        int show_style = content.optInt(StringDecoder.decode(""));
                        Intent intent = new Intent();
                        intent.putExtra(StringDecoder.decode(""), show_style);
                        intent.putExtra(StringDecoder.decode(""), content.optString(StringDecoder.decode("")));
                        String jumpLinkUrl = content.optString(StringDecoder.decode(""));
                        intent.putExtra(StringDecoder.decode(""), jumpLinkUrl);
                        // When a key is absent from content, each boolean extra takes the default
                        // written beside it, some true and some false.
                        intent.putExtra(StringDecoder.decode(""), content.optBoolean(StringDecoder.decode(""), true));
                        intent.putExtra(StringDecoder.decode(""), content.optBoolean(StringDecoder.decode(""), false));
                        intent.putExtra(StringDecoder.decode(""), content.optBoolean(StringDecoder.decode(""), false));
                        intent.putExtra(StringDecoder.decode(""), content.optString(StringDecoder.decode("")));
                        intent.putExtra(StringDecoder.decode(""), content.optBoolean(StringDecoder.decode(""), false));
                        intent.putExtra(StringDecoder.decode(""), content.optBoolean(StringDecoder.decode(""), false));
                        intent.putExtra(StringDecoder.decode(""), content.optBoolean(StringDecoder.decode(""), false));
                        intent.putExtra(StringDecoder.decode(""), content.optBoolean(StringDecoder.decode(""), true));
                        intent.putExtra(StringDecoder.decode(""), content.optString(StringDecoder.decode("")));
                        intent.putExtra(StringDecoder.decode(""),
                                content.optBoolean(StringDecoder.decode(""), false));
                        intent.putExtra(StringDecoder.decode(""), content.optString(StringDecoder.decode("")));
                        intent.putExtra(StringDecoder.decode(""), content.optString(StringDecoder.decode("")));

                        intent.putExtra(StringDecoder.decode(""),
                                content.optString(StringDecoder.decode("")));

                        intent.putExtra(StringDecoder.decode(""),
                                content.optString(StringDecoder.decode("")));

                        intent.putExtra(StringDecoder.decode(""), content.optString(StringDecoder.decode("")));

                        intent.putExtra(StringDecoder.decode(""),
                                content.optString(StringDecoder.decode("")));

                        intent.putExtra(StringDecoder.decode(""), content.optBoolean(StringDecoder.decode(""), true));
                        intent.putExtra(StringDecoder.decode(""), content.optBoolean(StringDecoder.decode(""), true));

                        // Both path parts are stored as extras and also joined onto the jump link
                        // through UrlPathUtils.appendAdPath; the combined URL gets its own extra.
                        String path_start = content.optString(StringDecoder.decode(""));
                        String path_end = content.optString(StringDecoder.decode(""));
                        intent.putExtra(StringDecoder.decode(""), path_start);
                        intent.putExtra(StringDecoder.decode(""), path_end);
                        //拼接路径
                        String url = UrlPathUtils.appendAdPath(jumpLinkUrl, new SceneAdPath(path_start, path_end));
                        intent.putExtra(StringDecoder.decode(""), url);
                        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is
                        // not an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // optBoolean without a default returns false for a missing key.
                        intent.putExtra(StringDecoder.decode(""), content.optBoolean(StringDecoder.decode("")));
                        // The generic copy from content runs after the explicit extras, and the
                        // jump link is then written once more through putStringExtra.
                        IntentHelper.putJsonExtras(intent, content);

                        IntentHelper.putStringExtra(intent, StringDecoder.decode(""), jumpLinkUrl);

                        // Style 1 also adds two boolean extras set to false.
                        if (show_style == 1) {
                            intent.setClass(context, CommonWebViewStyle1Activity.class);
                            intent.putExtra(StringDecoder.decode(""), false);
                            intent.putExtra(StringDecoder.decode(""), false);
                        } else {
                            String targetType = content.optString(StringDecoder.decode(""));
                            if (StringDecoder.decode("").equals(targetType)) {
                                intent.putExtra(StringDecoder.decode(""), content.optString(StringDecoder.decode("")));
                                // The detail activity class comes from the registered push
                                // service; any exception here is caught and yields false.
                                intent.setClass(context, ServiceLocator.getService(IJPushService.class).getDetailActivity());

                            } else {
                                intent.setClass(context, CommonWebViewActivity.class);
                            }
                        }
                        context.startActivity(intent);
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // Errors are only printed; the caller just sees false.
            e.printStackTrace();
            return false;
        }
        return false;
    }
}
