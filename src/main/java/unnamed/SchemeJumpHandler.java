/*
 * Parses the extra string as JSON and reads a type field. When that field is non-empty and equals
 * the expected value, it launches an activity in the caller's package and returns true to mark the
 * click as handled. Otherwise it returns false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

public class SchemeJumpHandler extends AdClickHandler {

    @Override
    public boolean handle(Context context, String extra) {
        try {
            JSONObject jsonObject = new JSONObject(extra);
            String type = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(""))) {
                Intent intent = new Intent();
                intent.setClassName(context, StringDecoder.decode(""));
                // NEW_TASK lets the launch work when the given Context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils2.startActivitySafely(context, intent);
                return true;
            }
        } catch (Exception e) {
            // Parse errors are printed, and the method then returns false.
            e.printStackTrace();
        }
        return false;
    }
}
