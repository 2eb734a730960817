/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, carrying the cipher text
 * as Base64 without line breaks. Both directions build the key the same way on every call, so what
 * encrypt produces, decrypt reads back.
 */
package com.obraren.sceneadsdk.encode;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.StringDecoder;

/**
 * AES encryption of the request fields, Base64 encoded.
 */
public final class AESUtils {

    private AESUtils() {
    }

    public static String encrypt(String content) throws Exception {
        // The key is the UTF-8 bytes of the decoded string; AES accepts only 16, 24 or 32 byte
        // keys, so any other length makes init throw.
        byte[] key = StringDecoder.decode("").getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        // NO_WRAP keeps the Base64 text on one line, and decrypt must decode with the same flag.
        return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String content) throws Exception {
        byte[] key = StringDecoder.decode("").getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return new String(cipher.doFinal(Base64.decode(content, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }
}
