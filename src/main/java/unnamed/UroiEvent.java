/*
 * Carries one ad statistics event as nine public fields and fills them through a chained Builder.
 * Every field that is not set stays null, or false for isShow.
 */
package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

/**
 * One ad event for the UROI ad statistics: which ad, what happened to it, and its price.
 */
public class UroiEvent {

    public String adId;
    public UROIAdEnum.Operate operate;
    public UROIAdEnum.ADN adn;
    public boolean isShow;
    public String sceneId;
    public String sdkVersion;
    public String sourceType;
    public UROIAdEnum.UnionType unionType;
    /**
     * Kept as the caller's string; nothing here parses or checks it as a number.
     */
    public String revenue;

    public static class Builder {
        /**
         * The builder owns one event from its creation. Every setter writes straight into it and
         * returns this, so calls chain as new Builder().setAdId(id).setRevenue(price).build().
         */
        private final UroiEvent event = new UroiEvent();

        public Builder setAdId(String adId) {
            event.adId = adId;
            return this;
        }

        public Builder setOperate(UROIAdEnum.Operate operate) {
            event.operate = operate;
            return this;
        }

        public Builder setAdn(UROIAdEnum.ADN adn) {
            event.adn = adn;
            return this;
        }

        public Builder setIsShow(boolean isShow) {
            event.isShow = isShow;
            return this;
        }

        public Builder setSceneId(String sceneId) {
            event.sceneId = sceneId;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            event.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setSourceType(String sourceType) {
            event.sourceType = sourceType;
            return this;
        }

        public Builder setUnionType(UROIAdEnum.UnionType unionType) {
            event.unionType = unionType;
            return this;
        }

        public Builder setRevenue(String revenue) {
            event.revenue = revenue;
            return this;
        }

        /**
         * Hands out the same instance on each call, not a copy. A setter called after build also
         * changes the event already returned, and two builds give one shared object.
         */
        public UroiEvent build() {
            return event;
        }
    }
}
