/*
 * Keeps one CampaignCallback in a shared, eagerly created instance, so different callers store and
 * read the same callback.
 */
package unnamed;

import com.bx.adsdk.CampaignCallback;

public class CampaignCallbackHolder {
    public static  CampaignCallbackHolder instance = new CampaignCallbackHolder();
    public static CampaignCallbackHolder getInstance(){
        return instance;
    }
    /**
     * Null until setCallback runs; each later call replaces it.
     */
    public CampaignCallback callback;

    public CampaignCallback getCallback() {
        return callback;
    }

    public void setCallback(CampaignCallback callback) {
        this.callback = callback;
    }
}
