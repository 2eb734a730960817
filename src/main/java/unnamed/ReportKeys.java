/*
 * Two report key names as interface constants, decoded once when the interface initializes.
 */
package unnamed;

public interface ReportKeys {

    String PRIMARY_KEY   = StringDecoder.decode("");
    String SECONDARY_KEY = StringDecoder.decode("");
}
