// Stand-in for the maker's ad SDK (sceneadsdk): names the ad position a worker asks for.
package com.obraren.sceneadsdk.base.common.ad;

public class SceneAdRequest {

    private final String adProductId;

    public SceneAdRequest(String adProductId) {
        this.adProductId = adProductId;
    }

    public String getAdProductId() {
        return adProductId;
    }

    /** The entrance and the source of the request: this request names none. */
    public String getEntrance() {
        return null;
    }

    public String getSource() {
        return null;
    }
}
