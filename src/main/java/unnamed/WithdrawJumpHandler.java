/*
 * Parses a JSON string and, when its action field equals a fixed value, opens the withdraw page
 * through the ISupportService that ServiceLocator returns and returns true; any other action or
 * malformed JSON returns false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.services.ISupportService;

import org.json.JSONObject;

public class WithdrawJumpHandler extends AdClickHandler {
    @Override
    public boolean handleAction(Context context, String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            // optString yields an empty string when the key is absent, which the isEmpty check
            // rejects.
            String action = json.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(""))) {
                //提现页
                ServiceLocator.get(ISupportService.class).launchWithdrawActivity(context);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
