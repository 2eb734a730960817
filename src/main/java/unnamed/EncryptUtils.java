/*
 * Encrypts text with AES in ECB mode with PKCS5 padding, keyed by the UTF-8 bytes of the key
 * string, and returns the ciphertext as Base64 with no line breaks. The key string must come to
 * 16, 24 or 32 bytes, or init throws.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of the values reported to the servers (Base64 text out).
 */
public final class EncryptUtils {
    private static final EncryptUtils INSTANCE = new EncryptUtils();

    public static EncryptUtils getInstance() {
        return INSTANCE;
    }

    public String encrypt(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        // String.valueOf turns null data into the text "null", and that text is what gets
        // encrypted.
        return Base64.encodeToString(cipher.doFinal(String.valueOf(data).getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
