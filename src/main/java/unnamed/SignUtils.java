/*
 * Returns the result of Md5Util.md5String on the content as the request signature.
 */
package unnamed;

/**
 * The signature of a request's fields: their MD5 digest.
 */
public final class SignUtils {

    private SignUtils() {
    }

    public static String sign(String content) {
        return Md5Util.md5String(content);
    }
}
