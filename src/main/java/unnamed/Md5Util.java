/*
 * Hashes UTF-8 text with MD5 and writes the 16 bytes as hex.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 digests as lower-case hex.
 */
public final class Md5Util {

    private Md5Util() {
    }

    public static String md5String(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff makes the byte unsigned, and %02x pads to two digits. A byte of -1
                // becomes "ff", so a successful result is always 32 characters. A null text throws
                // inside the try and yields "".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
