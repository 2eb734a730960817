/*
 * Turns a string into bytes via StringUtils3.decode and XORs each byte with 0xA3.
 */
package unnamed;

/**
 * 异或解码类
 */
public class ByteXorCodec {

    public static String decode(String str) {
        byte[] bytes = StringUtils3.decode(str, 2);
        // Applying the same XOR again gives back the original bytes.
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ 0xA3);
        }
        return new String(bytes);
    }


}
