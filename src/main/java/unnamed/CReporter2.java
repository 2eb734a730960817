/*
 * Builds statistics server URLs from a host, a function name and a path; the hosts come from
 * StringDecoder.
 */
package unnamed;

/**
 * The statistics servers' addresses and the URL of a function on them.
 */
public final class CReporter2 {

    private CReporter2() {
    }

    public static String buildUrl(String host, String funName, String path) {
        // Joins with single slashes and no trimming: "h", "f" and "p" give h/f/p.
        return host + "/" + funName + "/" + path;
    }

    public static String getHost() {
        return StringDecoder.decode("");
    }

    public static String getHostBonus() {
        return StringDecoder.decode("");
    }

    public static String getHostBonus2() {
        return StringDecoder.decode("");
    }

    public static String getHostXmSensors() {
        return StringDecoder.decode("");
    }
}
