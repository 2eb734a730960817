/*
 * Converts bytes to hexadecimal chars or strings and back, and builds four-digit escape strings
 * from chars and ints. Every encoder runs through encodeWithTable with the lower- or upper-case
 * table; decoding uses Character.digit, so it accepts both cases.
 */
package unnamed;

/**
 * 提供专用的16进制字符到16进制数字的转换
 *
 */
public class HexUtils {

    private static final char[] LOWER_HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b',
            'c', 'd', 'e', 'f'
    };

    private static final char[] UPPER_HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B',
            'C', 'D', 'E', 'F'
    };

    /**
     * 将十六进制char[]转换成byte[]
     *
     * @param chars 十六进制char[]
     * @return byte[]
     */
    public static byte[] hexToBytes(final char[] chars) {

        final int size = chars.length;
        // Each byte needs two chars, so an odd length such as 3 is rejected before anything is
        // allocated.
        if ((size & 1) != 0) {
            throw new RuntimeException(StringDecoder.decode(""));
        }

        final byte[] bytes = new byte[size >> 1];

        // j moves twice per loop (++j inside, j++ after) and i once; e.g. "a3" gives (10 << 4) | 3
        // = 0xA3, stored as byte -93.
        for (int i = 0, j = 0; j < size; j++) {
            int x = digitOf(chars[j], j) << 4;
            x |= digitOf(chars[++j], j);
            bytes[i++] = (byte) (x & 0xFF);
        }
        return bytes;
    }

    /**
     * 将byte[]转换成char[]
     *
     * @param bytes byte[]
     * @return char[]
     */
    public static char[] bytesToHex(final byte[] bytes) {
        // Uses lower-case digits by default.
        return encodeHex(bytes, true);
    }

    /**
     * 将byte[]转换成char[]
     *
     * @param bytes      字节数据
     * @param toLowerCase 是否转换为小写
     * @return char[]
     */
    public static char[] encodeHex(final byte[] bytes, final boolean toLowerCase) {
        return encodeWithTable(bytes, toLowerCase ? LOWER_HEX_DIGITS : UPPER_HEX_DIGITS);
    }

    /**
     * 根据十六进制数字表，将byte[]转换成char[]
     *
     * @param bytes 字节数据
     * @param table 十六进制数字表
     * @return char[]
     */
    private static char[] encodeWithTable(final byte[] bytes, final char[] table) {
        final int size = bytes.length;
        final char[] chars = new char[size << 1];
        int x = 0;
        for (int i = 0; i < size; i++) {
            // Masking before the shift drops sign extension, so byte -1 (0xFF) gives indexes 15
            // and 15, which is "ff".
            chars[x++] = table[(0xF0 & bytes[i]) >>> 4];
            chars[x++] = table[0x0F & bytes[i]];
        }
        return chars;
    }


    public static String toHexString(final byte[] bytes) {
        return toHexStringWithCase(bytes, true);
    }

    public static String toHexStringWithCase(final byte[] bytes, final boolean toLowerCase) {
        return encodeToString(bytes, toLowerCase ? LOWER_HEX_DIGITS : UPPER_HEX_DIGITS);
    }

    private static String encodeToString(final byte[] bytes, final char[] table) {
        return new String(encodeWithTable(bytes, table));
    }

    /**
     * Optionally skips one leading char that matches the first prefix, then tries three prefixes
     * at that offset; a null content throws.
     */
    public static boolean hasHexPrefix(String content) {
        int offset = 0;

        if (content.startsWith(StringDecoder.decode(""))) {
            offset = 1;
        }

        if (content.startsWith(StringDecoder.decode(""), offset)) {
            return true;
        }

        if (content.startsWith(StringDecoder.decode(""), offset)) {
            return true;
        }

        if (content.startsWith(StringDecoder.decode(""), offset)) {
            return true;
        }

        return false;
    }

    private static int digitOf(final char c, final int position) {
        // Accepts 0-9, a-f and A-F; any other char throws with the char and its index.
        final int d = Character.digit(c, 16);
        if (d == -1) {
            throw new RuntimeException(StringDecoder.decode("") + c + StringDecoder.decode("") + position);
        }
        return d;
    }

    public static String escapeUnicodeChar(char c) {
        StringBuilder sb = new StringBuilder(6)
                .append(StringDecoder.decode(""));
        int x = c;
        // Writes four nibbles from high to low; e.g. 'A' (65, 0x41) gives digits "0041" after the
        // prefix.
        sb.append(HexUtils.LOWER_HEX_DIGITS[(x >> 12) & 0x0F]);
        sb.append(HexUtils.LOWER_HEX_DIGITS[(x >> 8) & 0x0F]);
        sb.append(HexUtils.LOWER_HEX_DIGITS[(x >> 4) & 0x0F]);
        sb.append(HexUtils.LOWER_HEX_DIGITS[(x >> 0) & 0x0F]);
        return sb.toString();
    }

    public static String intToUnicodeEscape(int i) {
        StringBuilder sb = new StringBuilder(6);
        sb.append(StringDecoder.decode(""));
        // Pads short hex with 4 - size characters from the pad string; e.g. 0x41 has 2 digits and
        // gets 2 pad characters. Values above 0xFFFF keep all their digits, and negatives give
        // eight.
        String s = Integer.toHexString(i);
        int size = s.length();
        if (size < 4) {
            sb.append(StringDecoder.decode(""), 0, 4 - size);
        }
        sb.append(s);
        return sb.toString();
    }
}
