/*
 * Produces hex digest strings for text and for file contents. md5 digests a string's bytes and
 * converts them with toHex, which maps each byte to two entries of a sixteen-entry lookup table.
 * fileMd5 maps the whole file into memory and formats the digest with String.format instead. Both
 * methods return null when any exception occurs.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/**
 * MD5生成
 */
public class Md5Helper {

    private static final String[] HEX_CHARS = new String[]{StringFog.decrypt("HQ=="), StringFog.decrypt("HA=="), StringFog.decrypt("Hw=="), StringFog.decrypt("Hg=="), StringFog.decrypt("GQ=="), StringFog.decrypt("GA=="), StringFog.decrypt("Gw=="), StringFog.decrypt("Gg=="),
            StringFog.decrypt("FQ=="), StringFog.decrypt("FA=="), StringFog.decrypt("TA=="), StringFog.decrypt("Tw=="), StringFog.decrypt("Tg=="), StringFog.decrypt("SQ=="), StringFog.decrypt("SA=="), StringFog.decrypt("Sw==")};

    public static String md5(String string) {
        String value = null;
        try {
            // A null argument throws here; the exception is caught below and the method returns
            // null.
            value = new String(string);

            MessageDigest md = MessageDigest.getInstance(StringFog.decrypt("YHAF"));
            // getBytes uses the platform default charset to turn the text into bytes.
            byte[] bytes = md.digest(value.getBytes());
            value = toHex(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String toHex(byte bytes[]) {
        StringBuffer md5str = new StringBuffer();

        // 把数组每一字节换成16进制连成md5字符串
        for (byte aByte : bytes) {
            // The result has two table entries per byte, so an empty array gives an empty string.
            md5str.append(byteToHex(aByte));
        }
        return md5str.toString();
    }

    private static String byteToHex(byte bt) {
        int intTemp = bt;
        // Java bytes are signed, and adding 256 maps -128..-1 onto 128..255, so -1 becomes 255.
        if (intTemp < 0) {
            intTemp += 256;
        }
        // The high and low four bits pick the two entries: 255 gives indexes 15 and 15, and 26
        // gives 1 and 10.
        int index1 = intTemp / 16;
        int index2 = intTemp % 16;
        return HEX_CHARS[index1] + HEX_CHARS[index2];
    }


    /**
     * 获取文件的md5值
     */
    public static String fileMd5(File file) {
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // Maps the file read-only from offset 0 for its full length.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance(StringFog.decrypt("YHAF"));
            md5.update(byteBuffer);
            // Signum 1 makes the digest a non-negative number, and %032x left-pads with zeros so
            // leading zero bytes are not lost.
            BigInteger bi = new BigInteger(1, md5.digest());
            value = String.format("%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The stream is closed on every path, including after a failure.
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return value;
    }
}
