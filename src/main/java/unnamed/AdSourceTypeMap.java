/*
 * Resolves the AdSourceType of an ad request from two keys: the source type string reported by the
 * loader's AdSource and the integer ad type reported by the loader. A static initializer fills
 * SOURCE_TYPE_MAP at class load with one inner table per source key, and each table maps ad type
 * numbers to an AdSourceType. getAdSourceType reads both levels and falls back to OTHER when the
 * source is absent, is a FallbackAdSource, or either lookup misses. Several ad type numbers can
 * resolve to the same AdSourceType, and one number can resolve differently under different source
 * keys.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告源类型映射
 */
public class AdSourceTypeMap {

    /**
     * AdSourceType类型映射表
     *
     * <p>
     * 1.key:广告源类型 2.key:业务广告类型 3.结果:广告源类型
     * </p>
     */
    public final static Map<String, Map<Integer, AdSourceType>> SOURCE_TYPE_MAP = new HashMap<>();

    static {
        // One variable is reused for every inner table, but each block assigns it a fresh HashMap,
        // so puts in a later block never touch an earlier table.
        Map<Integer, AdSourceType> adSourceInnerMap;

        // Putting the inner table into the outer map before filling it still works, because the
        // outer map holds the reference and entries added afterwards are visible through
        // SOURCE_TYPE_MAP.
        adSourceInnerMap = new HashMap<>();
        // The outer key comes from StringDecoder.decode, and getAdSourceType matches it against
        // AdSource.getSourceType() by String equality, so the decoded text must equal exactly what
        // the source reports.
        SOURCE_TYPE_MAP.put(StringDecoder.decode(""), adSourceInnerMap);
        // Ad types 3, 5 and 7 all resolve to FEED in this table, while a key it lacks, such as 4,
        // makes getAdSourceType return OTHER.
        adSourceInnerMap.put(3, AdSourceType.FEED);
        adSourceInnerMap.put(5, AdSourceType.FEED);
        adSourceInnerMap.put(6, AdSourceType.REWARD_VIDEO);
        adSourceInnerMap.put(7, AdSourceType.FEED);
        adSourceInnerMap.put(8, AdSourceType.SPLASH);
        // Both 9 and 11 yield INTERACTION, so callers cannot tell those two ad types apart from
        // the result.
        adSourceInnerMap.put(9, AdSourceType.INTERACTION);
        adSourceInnerMap.put(10, AdSourceType.BANNER);
        adSourceInnerMap.put(11, AdSourceType.INTERACTION);
        adSourceInnerMap.put(12, AdSourceType.FULL_VIDEO);

        adSourceInnerMap = new HashMap<>();
        SOURCE_TYPE_MAP.put(StringDecoder.decode(""), adSourceInnerMap);
        // This table holds fourteen entries with sparse keys, so gaps such as 3, 9 or 22 have no
        // entry and resolve to OTHER.
        adSourceInnerMap.put(1, AdSourceType.INTERACTION);
        adSourceInnerMap.put(2, AdSourceType.REWARD_VIDEO);
        adSourceInnerMap.put(4, AdSourceType.FEED);
        adSourceInnerMap.put(5, AdSourceType.FULL_VIDEO);
        adSourceInnerMap.put(6, AdSourceType.INTERACTION);
        adSourceInnerMap.put(7, AdSourceType.SPLASH);
        adSourceInnerMap.put(8, AdSourceType.FEED);
        adSourceInnerMap.put(12, AdSourceType.INTERACTION);
        adSourceInnerMap.put(15, AdSourceType.INTERACTION);
        adSourceInnerMap.put(16, AdSourceType.FEED);
        adSourceInnerMap.put(17, AdSourceType.FEED);
        // Three ad types, 20, 21 and 23, share BANNER.
        adSourceInnerMap.put(20, AdSourceType.BANNER);
        adSourceInnerMap.put(21, AdSourceType.BANNER);
        adSourceInnerMap.put(23, AdSourceType.BANNER);

        adSourceInnerMap = new HashMap<>();
        SOURCE_TYPE_MAP.put(StringDecoder.decode(""), adSourceInnerMap);
        adSourceInnerMap.put(2, AdSourceType.SPLASH);
        adSourceInnerMap.put(3, AdSourceType.FEED);
        // HashMap ignores insertion order, so putting 9 before 4 behaves the same as ascending
        // order.
        adSourceInnerMap.put(9, AdSourceType.FEED);
        adSourceInnerMap.put(4, AdSourceType.FEED);
        adSourceInnerMap.put(5, AdSourceType.FEED);
        adSourceInnerMap.put(6, AdSourceType.REWARD_VIDEO);
        adSourceInnerMap.put(7, AdSourceType.BANNER);
        adSourceInnerMap.put(8, AdSourceType.INTERACTION);
        adSourceInnerMap.put(10, AdSourceType.INTERACTION);

        adSourceInnerMap = new HashMap<>();
        SOURCE_TYPE_MAP.put(StringDecoder.decode(""), adSourceInnerMap);
        // Keys 1 to 7 form a contiguous run, and 3 and 7 both map to INTERACTION.
        adSourceInnerMap.put(1, AdSourceType.REWARD_VIDEO);
        adSourceInnerMap.put(2, AdSourceType.FEED);
        adSourceInnerMap.put(3, AdSourceType.INTERACTION);
        adSourceInnerMap.put(4, AdSourceType.BANNER);
        adSourceInnerMap.put(5, AdSourceType.FULL_VIDEO);
        adSourceInnerMap.put(6, AdSourceType.SPLASH);
        adSourceInnerMap.put(7, AdSourceType.INTERACTION);

        adSourceInnerMap = new HashMap<>();
        SOURCE_TYPE_MAP.put(StringDecoder.decode(""), adSourceInnerMap);
        // A single-entry table: only ad type 1 gives FEED, and every other ad type under this key
        // gives OTHER.
        adSourceInnerMap.put(1, AdSourceType.FEED);

        adSourceInnerMap = new HashMap<>();
        SOURCE_TYPE_MAP.put(StringDecoder.decode(""), adSourceInnerMap);
        adSourceInnerMap.put(1, AdSourceType.INTERACTION);

        adSourceInnerMap = new HashMap<>();
        SOURCE_TYPE_MAP.put(StringDecoder.decode(""), adSourceInnerMap);
        adSourceInnerMap.put(1, AdSourceType.BANNER);
        adSourceInnerMap.put(2, AdSourceType.FEED);

        adSourceInnerMap = new HashMap<>();
        SOURCE_TYPE_MAP.put(StringDecoder.decode(""), adSourceInnerMap);
        adSourceInnerMap.put(1, AdSourceType.REWARD_VIDEO);
        // OTHER is stored explicitly for 2, which gives the same result as the fallback for a
        // missing key.
        adSourceInnerMap.put(2, AdSourceType.OTHER);
        adSourceInnerMap.put(3, AdSourceType.FEED);

        adSourceInnerMap = new HashMap<>();
        SOURCE_TYPE_MAP.put(StringDecoder.decode(""), adSourceInnerMap);
        adSourceInnerMap.put(1, AdSourceType.REWARD_VIDEO);
        adSourceInnerMap.put(2, AdSourceType.OTHER);
        adSourceInnerMap.put(3, AdSourceType.FEED);
        adSourceInnerMap.put(4, AdSourceType.INTERACTION);
        // Types 2 and 5 map to OTHER explicitly, while 1 and 6 both map to REWARD_VIDEO.
        adSourceInnerMap.put(5, AdSourceType.OTHER);
        adSourceInnerMap.put(6, AdSourceType.REWARD_VIDEO);

        adSourceInnerMap = new HashMap<>();
        SOURCE_TYPE_MAP.put(StringDecoder.decode(""), adSourceInnerMap);
        adSourceInnerMap.put(1, AdSourceType.FEED);
        adSourceInnerMap.put(2, AdSourceType.INTERACTION);
        adSourceInnerMap.put(3, AdSourceType.FEED);
        adSourceInnerMap.put(4, AdSourceType.SPLASH);
        adSourceInnerMap.put(5, AdSourceType.REWARD_VIDEO);
        adSourceInnerMap.put(6, AdSourceType.FULL_VIDEO);

        adSourceInnerMap = new HashMap<>();
        SOURCE_TYPE_MAP.put(StringDecoder.decode(""), adSourceInnerMap);
        adSourceInnerMap.put(1, AdSourceType.REWARD_VIDEO);
        adSourceInnerMap.put(2, AdSourceType.FEED);
        adSourceInnerMap.put(3, AdSourceType.INTERACTION);
        adSourceInnerMap.put(4, AdSourceType.REWARD_VIDEO);
        adSourceInnerMap.put(5, AdSourceType.FEED);
        adSourceInnerMap.put(7, AdSourceType.BANNER);
        // Key 6 is put after 7, which has no effect on lookups.
        adSourceInnerMap.put(6, AdSourceType.SPLASH);

        adSourceInnerMap = new HashMap<>();
        SOURCE_TYPE_MAP.put(StringDecoder.decode(""), adSourceInnerMap);
        adSourceInnerMap.put(1, AdSourceType.REWARD_VIDEO);
        adSourceInnerMap.put(2, AdSourceType.FULL_VIDEO);
        adSourceInnerMap.put(3, AdSourceType.FEED);
        adSourceInnerMap.put(4, AdSourceType.FEED);
        adSourceInnerMap.put(5, AdSourceType.FEED);
        // Type 6 maps to OTHER explicitly, and 3, 4 and 5 all give FEED.
        adSourceInnerMap.put(6, AdSourceType.OTHER);
        adSourceInnerMap.put(7, AdSourceType.SPLASH);

        adSourceInnerMap = new HashMap<>();
        SOURCE_TYPE_MAP.put(StringDecoder.decode(""), adSourceInnerMap);
        adSourceInnerMap.put(1, AdSourceType.REWARD_VIDEO);
        adSourceInnerMap.put(2, AdSourceType.INTERACTION);
        adSourceInnerMap.put(3, AdSourceType.FEED);
        adSourceInnerMap.put(4, AdSourceType.INTERACTION);

        adSourceInnerMap = new HashMap<>();
        SOURCE_TYPE_MAP.put(StringDecoder.decode(""), adSourceInnerMap);
        adSourceInnerMap.put(1, AdSourceType.BANNER);
        adSourceInnerMap.put(2, AdSourceType.SPLASH);
        adSourceInnerMap.put(3, AdSourceType.INTERACTION);
        adSourceInnerMap.put(4, AdSourceType.FEED);
        adSourceInnerMap.put(5, AdSourceType.REWARD_VIDEO);
        adSourceInnerMap.put(6, AdSourceType.FULL_VIDEO);

        adSourceInnerMap = new HashMap<>();
        SOURCE_TYPE_MAP.put(StringDecoder.decode(""), adSourceInnerMap);
        adSourceInnerMap.put(1, AdSourceType.SPLASH);
        adSourceInnerMap.put(2, AdSourceType.REWARD_VIDEO);
        adSourceInnerMap.put(4, AdSourceType.INTERACTION);
        // Key 3 is put after 4, and lookups are unaffected.
        adSourceInnerMap.put(3, AdSourceType.FEED);

        adSourceInnerMap = new HashMap<>();
        SOURCE_TYPE_MAP.put(StringDecoder.decode(""), adSourceInnerMap);
        adSourceInnerMap.put(1, AdSourceType.SPLASH);
        adSourceInnerMap.put(2, AdSourceType.REWARD_VIDEO);
        adSourceInnerMap.put(3, AdSourceType.FULL_VIDEO);

        adSourceInnerMap = new HashMap<>();
        SOURCE_TYPE_MAP.put(StringDecoder.decode(""), adSourceInnerMap);
        adSourceInnerMap.put(1, AdSourceType.FEED);
        adSourceInnerMap.put(2, AdSourceType.REWARD_VIDEO);
        adSourceInnerMap.put(3, AdSourceType.INTERACTION);
        adSourceInnerMap.put(4, AdSourceType.SPLASH);

        adSourceInnerMap = new HashMap<>();
        SOURCE_TYPE_MAP.put(StringDecoder.decode(""), adSourceInnerMap);
        // A single-entry table: only ad type 1 gives REWARD_VIDEO.
        adSourceInnerMap.put(1, AdSourceType.REWARD_VIDEO);

        adSourceInnerMap = new HashMap<>();
        SOURCE_TYPE_MAP.put(StringDecoder.decode(""), adSourceInnerMap);
        adSourceInnerMap.put(1, AdSourceType.SPLASH);

        adSourceInnerMap = new HashMap<>();
        SOURCE_TYPE_MAP.put(StringDecoder.decode(""), adSourceInnerMap);
        adSourceInnerMap.put(1, AdSourceType.SPLASH);
        adSourceInnerMap.put(2, AdSourceType.REWARD_VIDEO);
        adSourceInnerMap.put(3, AdSourceType.FULL_VIDEO);
        adSourceInnerMap.put(4, AdSourceType.INTERACTION);
        adSourceInnerMap.put(5, AdSourceType.BANNER);
        adSourceInnerMap.put(6, AdSourceType.FEED);
        adSourceInnerMap.put(7, AdSourceType.INTERACTION);

        adSourceInnerMap = new HashMap<>();
        SOURCE_TYPE_MAP.put(StringDecoder.decode(""), adSourceInnerMap);
        // Only 1, 6 and 8 are present, with 6 and 8 both giving FEED.
        adSourceInnerMap.put(1, AdSourceType.REWARD_VIDEO);
        adSourceInnerMap.put(8, AdSourceType.FEED);
        adSourceInnerMap.put(6, AdSourceType.FEED);

        adSourceInnerMap = new HashMap<>();
        SOURCE_TYPE_MAP.put(StringDecoder.decode(""), adSourceInnerMap);
        adSourceInnerMap.put(1, AdSourceType.SPLASH);
        adSourceInnerMap.put(2, AdSourceType.REWARD_VIDEO);
        adSourceInnerMap.put(4, AdSourceType.INTERACTION);
        adSourceInnerMap.put(5, AdSourceType.BANNER);
        adSourceInnerMap.put(8, AdSourceType.FEED);

        adSourceInnerMap = new HashMap<>();
        SOURCE_TYPE_MAP.put(StringDecoder.decode(""), adSourceInnerMap);
        adSourceInnerMap.put(1, AdSourceType.SPLASH);
        adSourceInnerMap.put(2, AdSourceType.REWARD_VIDEO);
        adSourceInnerMap.put(4, AdSourceType.INTERACTION);
        adSourceInnerMap.put(8, AdSourceType.FEED);
        adSourceInnerMap.put(9, AdSourceType.FEED);
        // Types 8 and 9 give FEED, and 4 and 12 give INTERACTION.
        adSourceInnerMap.put(12, AdSourceType.INTERACTION);

        adSourceInnerMap = new HashMap<>();
        SOURCE_TYPE_MAP.put(StringDecoder.decode(""), adSourceInnerMap);
        adSourceInnerMap.put(2, AdSourceType.REWARD_VIDEO);
        adSourceInnerMap.put(4, AdSourceType.INTERACTION);
        adSourceInnerMap.put(1, AdSourceType.SPLASH);

        // This last table is registered with no entries, so every ad type under its key gets null
        // from get, which getAdSourceType turns into OTHER.
        adSourceInnerMap = new HashMap<>();
        SOURCE_TYPE_MAP.put(StringDecoder.decode(""), adSourceInnerMap);
    }

    /**
     * 获取当前请求广告类型
     *
     * @param basicAdLoader 请求广告的Loader
     * @return 对应广告源类型
     */
    public static AdSourceType getAdSourceType(AdLoader basicAdLoader) {
        // Starts as null so that the null-source and FallbackAdSource paths fall through to the
        // final OTHER.
        AdSourceType adSourceType = null;
        AdSource adSource = basicAdLoader.getSource();
        // FallbackAdSource 不参与映射，按其他类型处理
        if (adSource != null && !(adSource instanceof FallbackAdSource)) {
            // Calls getSource() again rather than reusing adSource, and getSourceType() selects
            // the outer table.
            Map<Integer, AdSourceType> typeMap = SOURCE_TYPE_MAP.get(basicAdLoader.getSource().getSourceType());
            // An unknown source key returns OTHER at once, without consulting the ad type.
            if (null == typeMap) {
                return AdSourceType.OTHER;
            }
            // getAdType() is the inner key. Under the first table filled above, ad type 8 gives
            // SPLASH, while 4 gives null and ends as OTHER.
            adSourceType = typeMap.get(basicAdLoader.getAdType());
        }
        // Turns any null left here into OTHER, so this method never returns null.
        return adSourceType == null ? AdSourceType.OTHER : adSourceType;
    }
}
