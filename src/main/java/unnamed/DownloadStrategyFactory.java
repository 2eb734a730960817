/*
 * Picks DefaultDownloadStrategy for one ad name and LegacyDownloadStrategy for all others; a null
 * name throws.
 */
package unnamed;

public class DownloadStrategyFactory {

    public static DownloadStrategy createStrategy(String adName){
        if (adName.equals(StringCodec.decode(""))) {
            return new DefaultDownloadStrategy();
        }
        return new LegacyDownloadStrategy();
    }
}
