/*
 * Provides AES/CBC/PKCS5Padding helpers. Two methods work on byte arrays held in memory, and one
 * streams a whole file through decryption from one path to another. The in-memory methods take
 * their key and IV as Strings, turned to bytes with the platform default charset. Note the
 * parameter order: decryptAes takes the IV first, while encryptAes takes the key first. The file
 * method fixes the key length to 16 characters itself, uses a 16-byte zero IV, and reports the
 * outcome as a status code instead of throwing.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesFileCipher {

    /**
     * Mode 1 is Cipher.ENCRYPT_MODE. The key bytes must be 16, 24 or 32 long, or init throws
     * InvalidKeyException. The IV must be 16 bytes, or init throws
     * InvalidAlgorithmParameterException. Padding rounds the output up to the next multiple of 16,
     * so 20 input bytes give 32, and exactly 16 also give 32.
     */
    public static byte[] encryptAes(String key, String iv, byte[] input) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(1, secretKeySpec, new IvParameterSpec(iv.getBytes()));
        return cipher.doFinal(input);
    }

    /**
     * Mode 2 is Cipher.DECRYPT_MODE. Input whose length is not a multiple of 16 throws
     * IllegalBlockSizeException, and bad final padding throws BadPaddingException.
     */
    public static byte[] decryptAes(String iv, String key, byte[] input) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(2, secretKeySpec, new IvParameterSpec(iv.getBytes()));
        return cipher.doFinal(input);
    }

    /**
     * Returns 0 on success and -1 when any exception occurs. The key is forced to 16 characters:
     * "abc" is padded with 13 '0' characters, and a 20-character key keeps its first 16. The
     * length check counts characters, not bytes, so non-ASCII keys can still produce more than 16
     * key bytes.
     */
    public static int decryptFile(String inPath, String outPath, byte[] keyBytes) {
        try {
            String key = new String(keyBytes);
            if (key.length() < 16) {
                int len = key.length();
                StringBuilder sb = new StringBuilder(key);
                for (int i = 0; i < 16 - len; i++) {
                    sb.append("0");
                }
                key = sb.toString();
            } else if (key.length() > 16) {
                key = key.substring(0, 16);
            }
            // The encrypting side must use the same sixteen zero bytes as its IV, or the first
            // decrypted block will differ.
            byte[] ivBytes = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

            FileInputStream inStream = null;
            FileOutputStream outStream = null;
            CipherInputStream cipherInStream = null;
            try {
                // Opening the output stream creates or truncates the file at once, so a failure
                // later on leaves an empty or partial file at outPath.
                inStream = new FileInputStream(inPath);
                outStream = new FileOutputStream(outPath);

                SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                AlgorithmParameterSpec algParamsSpec = new IvParameterSpec(ivBytes);
                cipher.init(2, secretKeySpec, algParamsSpec);
                cipherInStream = new CipherInputStream(inStream, cipher);

                // CipherInputStream decrypts as the bytes are read in 1024-byte chunks, and it
                // strips the padding when the stream ends. A read of -1 marks the end of the
                // input.
                byte[] buffer = new byte[1024];
                while (true) {
                    int nread = cipherInStream.read(buffer);
                    if (nread == -1)
                        break;
                    outStream.write(buffer, 0, nread);
                }
                cipherInStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            } finally {
                // Each stream is closed in its own try, so a failure closing one still lets the
                // others close. Errors during closing are only printed and do not change the
                // return value.
                if (outStream != null) {
                    try {
                        outStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (inStream != null) {
                    try {
                        inStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (cipherInStream != null) {
                    try {
                        cipherInStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
