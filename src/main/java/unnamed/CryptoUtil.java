/*
 * Decrypts data with AES in ECB mode with PKCS5 padding, using the raw key bytes. The key must be
 * 16, 24 or 32 bytes long. A bad key or bad padding throws to the caller.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES decryption of the servers' encrypted answers.
 */
public final class CryptoUtil {

    private CryptoUtil() {
    }

    public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }
}
