/*
 * Encrypts a string with AES under a given cipher transformation and returns the ciphertext as
 * one-line Base64. encrypt uses CBC with PKCS5 padding and passes the key text as the IV too.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 上报参数加密：AES 加密后 Base64
 */
public class ParamEncryptor {

    private static final ParamEncryptor INSTANCE = new ParamEncryptor();
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private ParamEncryptor() {
    }

    public static ParamEncryptor getInstance() {
        return INSTANCE;
    }

    /** 以 key 同时作密钥与向量加密 */
    public String encrypt(String data, String key) throws Exception {
        return encryptWithParams(data, key, key, TRANSFORMATION);
    }

    public String encryptWithParams(String data, String key, String iv, String transformation) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        // The key is its text's UTF-8 bytes, so it must encode to 16, 24 or 32 bytes. For CBC the
        // IV text must encode to 16 bytes, or init throws. For example, a 16-character ASCII key
        // gives AES-128.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        byte[] out = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP leaves out line breaks, so the result stays on one line.
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }
}
