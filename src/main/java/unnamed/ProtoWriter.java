/*
 * Writes protobuf wire-format values to an Okio sink and computes their encoded sizes ahead of
 * writing. Varints are emitted seven bits per byte, low bits first, with the high bit set on every
 * byte except the last; fixed-width values are little-endian. Strings and bytes are written raw,
 * so any length prefix has to be written separately by the caller. The static size and zigzag
 * helpers need no sink.
 */
package unnamed;

import com.squareup.wire.FieldEncoding;

import java.io.IOException;

import okio.BufferedSink;
import okio.ByteString;

public final class ProtoWriter {

    private final BufferedSink sink;

    public ProtoWriter(BufferedSink sink) {
        this.sink = sink;
    }

    public static int int32SizeWithTag(int value) {
        // A negative int32 is written as a 64-bit varint whose top bit forces the full 10 bytes.
        // Despite the name, only the value is sized, not a tag.
        if (value < 0) return 10; // Negative int32 are 2's complement 64-bit integers.
        return varint32Size(value);
    }

    public static int tagSize(int fieldNumber) {
        // The wire type only fills the low three bits, so the size depends on the field number;
        // e.g. field 16 gives tag 128, which takes two bytes.
        return varint32Size(makeTag(fieldNumber, FieldEncoding.VARINT));
    }

    private static int makeTag(int fieldNumber, FieldEncoding fieldEncoding) {
        // Field number in the upper bits, wire type in the low three; field 1 with VARINT (0)
        // gives 8.
        return (fieldNumber << 3) | fieldEncoding.value;
    }

    public static int utf8Length(String string) {
        int result = 0;
        for (int i = 0, length = string.length(); i < length; i++) {
            char ch = string.charAt(i);
            // Counts UTF-8 bytes without encoding: 1 below U+0080, 2 below U+0800, 3 for other
            // characters outside the surrogate block.
            if (ch < 0x80) {
                result++;
            } else if (ch < 0x800) {
                result += 2;
            } else if (ch < 0xd800 || ch > 0xdfff) {
                result += 3;
            } else {
                // A surrogate pair takes 4 bytes; a lone surrogate counts as 1.
                char low = (i + 1 < length) ? string.charAt(i + 1) : 0;
                // A valid high-low pair is one code point above U+FFFF and takes 4 bytes; i++ then
                // skips the low half.
                if (Character.isHighSurrogate(ch) && Character.isLowSurrogate(low)) {
                    result += 4;
                    i++;
                } else {
                    result++;
                }
            }
        }
        return result;
    }

    public void writeBytes(ByteString value) throws IOException {
        sink.write(value);
    }

    public void writeFixed32(int value) throws IOException {
        sink.writeIntLe(value);
    }

    public void writeFixed64(long value) throws IOException {
        sink.writeLongLe(value);
    }

    public void writeInt32(int value) throws IOException {
        if (value >= 0) {
            writeVarint32(value); // Positive int32 uses this 1- to 5-byte format.
        } else {
            writeVarint64(value); // Negative int32 are sign extended to 64-bit and use 10 bytes.
        }
    }

    public void writeString(String value) throws IOException {
        sink.writeUtf8(value);
    }

    public void writeTag(int fieldNumber, FieldEncoding fieldEncoding) throws IOException {
        writeVarint32(makeTag(fieldNumber, fieldEncoding));
    }

    public void writeVarint32(int value) throws IOException {
        while (true) {
            // Any bits left above the low seven mean more bytes follow; e.g. 300 writes 0xAC and
            // then 0x02.
            if ((value & ~0x7F) == 0) {
                sink.writeByte(value);
                return;
            } else {
                sink.writeByte((value & 0x7F) | 0x80);
                // The unsigned shift lets a negative input drain to zero, so a negative int here
                // takes five bytes.
                value >>>= 7;
            }
        }
    }

    public void writeVarint64(long value) throws IOException {
        while (true) {
            if ((value & ~0x7FL) == 0) {
                sink.writeByte((int) value);
                return;
            } else {
                sink.writeByte(((int) value & 0x7F) | 0x80);
                // Same loop on 64 bits; a negative value takes ten bytes, e.g. -1 writes nine 0xFF
                // bytes and then 0x01.
                value >>>= 7;
            }
        }
    }

    public static int decodeZigZag32(int n) {
        // Reverses zigzag: even n maps to n/2 and odd n to -(n+1)/2, so 3 decodes to -2.
        return (n >>> 1) ^ -(n & 1);
    }

    public static long decodeZigZag64(long n) {
        return (n >>> 1) ^ -(n & 1);
    }

    /**
     * Interleaves signs so small magnitudes stay small: 0 to 0, -1 to 1, 1 to 2, -2 to 3.
     */
    public static int encodeZigZag32(int n) {
        // Note:  the right-shift must be arithmetic
        return (n << 1) ^ (n >> 31);
    }

    public static long encodeZigZag64(long n) {
        // Note:  the right-shift must be arithmetic
        return (n << 1) ^ (n >> 63);
    }

    public static int varint32Size(int value) {
        // Each test asks whether every bit from position 7, 14, 21 or 28 upward is clear; negative
        // values fail all four and take 5 bytes.
        if ((value & (0xffffffff << 7)) == 0) return 1;
        if ((value & (0xffffffff << 14)) == 0) return 2;
        if ((value & (0xffffffff << 21)) == 0) return 3;
        if ((value & (0xffffffff << 28)) == 0) return 4;
        return 5;
    }

    public static int varint64Size(long value) {
        if ((value & (0xffffffffffffffffL << 7)) == 0L) return 1;
        if ((value & (0xffffffffffffffffL << 14)) == 0L) return 2;
        if ((value & (0xffffffffffffffffL << 21)) == 0L) return 3;
        if ((value & (0xffffffffffffffffL << 28)) == 0L) return 4;
        if ((value & (0xffffffffffffffffL << 35)) == 0L) return 5;
        if ((value & (0xffffffffffffffffL << 42)) == 0L) return 6;
        if ((value & (0xffffffffffffffffL << 49)) == 0L) return 7;
        if ((value & (0xffffffffffffffffL << 56)) == 0L) return 8;
        // Ten bytes only when bit 63 is set, which covers every negative long.
        if ((value & (0xffffffffffffffffL << 63)) == 0L) return 9;
        return 10;
    }
}
