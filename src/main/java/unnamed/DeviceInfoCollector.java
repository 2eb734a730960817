package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoCollector extends JsonConfig {
    public DeviceInfoCollector(Context context) {
        super(true, false);
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public boolean parse(JSONObject base) throws JSONException {
        base.put("os", "Android");
        base.put("os_version", Build.VERSION.RELEASE);
        base.put("os_api", Build.VERSION.SDK_INT);
        base.put("device_model", Build.MODEL);
        base.put("device_brand", Build.BRAND);
        base.put("device_manufacturer", Build.MANUFACTURER);
        base.put("cpu_abi", Build.CPU_ABI);
        return true;
    }
}
