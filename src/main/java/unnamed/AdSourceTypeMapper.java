/*
 * Trims the source type and lower-cases it with the root locale, so " Ads " becomes "ads". A null
 * argument throws NullPointerException.
 */
package unnamed;

import java.util.Locale;

/**
 * The ad source type as the UROI statistics name it.
 */
public final class AdSourceTypeMapper {

    private AdSourceTypeMapper() {
    }

    public static String map(String sourceType) {
        return sourceType.trim().toLowerCase(Locale.ROOT);
    }
}
