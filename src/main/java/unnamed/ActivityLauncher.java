/*
 * Static helpers that open a URL either in the in-app web activity or in an external app that
 * handles ACTION_VIEW.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.bx.adsdk.WebContentActivity;

public class ActivityLauncher {

    /**
     * 打开内置浏览器链接
     */
    public static void openWebContent(Fragment fragment, String url, String callBack) {

        // Any exception is logged and swallowed. The activity's result comes back to the fragment
        // with request code 1, and the callback value rides along as the call_back extra.
        try {
            Intent intent = new Intent(fragment.getActivity(), WebContentActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("call_back", callBack);
            fragment.startActivityForResult(intent, 1);
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
    }

    /**
     * 打开外部浏览器
     *
     * @param context 上下文
     * @param url     链接
     * @return 是否成功打开
     */
    public static boolean openExternalUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets a non-activity context start the viewer. If no app can handle the URL,
            // the exception is caught and false is returned.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
