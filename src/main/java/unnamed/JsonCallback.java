package unnamed;

import org.json.JSONObject;

public interface JsonCallback {
    /**
     * 返回函数
     *
     * @param args 返回的数据
     */
    void onResult(JSONObject args);
}
