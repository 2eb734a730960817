/*
 * Holds a task's priority, package name and interval in seconds, and converts them to and from a
 * JSONObject using the same three keys. fromJson fills every field and toJson writes them all back
 * out.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class AppTaskConfig {

    private int intervalSeconds;

    private int priority;

    private String pkgName;

    private void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    private void setPriority(int priority) {
        this.priority = priority;
    }

    public int getIntervalSeconds() {
        return intervalSeconds;
    }

    public void setIntervalSeconds(int intervalSeconds) {
        this.intervalSeconds = intervalSeconds;
    }

    /**
     * The opt getters never throw: a missing or mistyped key yields 0 for the ints and an empty
     * string for pkgName, so a partial object still loads.
     */
    public void fromJson(JSONObject mJsonObject) {
        setPriority(mJsonObject.optInt("priority"));
        setPkgName(mJsonObject.optString("pkgName"));
        setIntervalSeconds(mJsonObject.optInt("intervalSeconds"));
    }

    public String getPkgName() {
        return pkgName;
    }

    public int getPriority() {
        return priority;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("priority", getPriority());
            jsonObject.put("pkgName", getPkgName());
            jsonObject.put("intervalSeconds", getIntervalSeconds());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
