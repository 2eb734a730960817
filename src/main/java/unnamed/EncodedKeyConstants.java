/*
 * Declares eight string constants, each computed once by StringDecoder.decode when the interface
 * is first initialized, and then read as plain fields.
 */
package unnamed;

/**
 * 通过 StringDecoder 解码得到的常量
 */
public interface EncodedKeyConstants {
    String encodedKeyA = StringDecoder.decode("");
    String encodedKeyB = StringDecoder.decode("");
    String encodedKeyC = StringDecoder.decode("");
    String encodedKeyD = StringDecoder.decode("");
    String encodedKeyE = StringDecoder.decode("");
    String encodedKeyF = StringDecoder.decode("");
    String encodedKeyG = StringDecoder.decode("");
    String encodedKeyH = StringDecoder.decode("");
}
