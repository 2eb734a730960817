/*
 * String constants naming ad kinds: splash, flow, rewarded, interstitial, banner and other.
 */
package unnamed;

/**
 * 广告类型
 */
public interface AdType {

    String SPLASH = "splash";
    String FLOW = "flow";
    String REWARDED = "rewarded";
    String INTERSTITIAL = "interstitial";
    String BANNER = "banner";
    String OTHER = "other";
}
