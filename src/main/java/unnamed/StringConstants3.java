/*
 * Shares twenty-two string constants, keyA through keyV, each produced by StringDecoder.decode. As
 * interface fields they are implicitly public static final, so each decode runs once when the
 * interface is initialized and every implementer or importer sees the same values.
 */
package unnamed;

public interface StringConstants3 {
    String keyA = StringDecoder.decode("");
    String keyB = StringDecoder.decode("");
    String keyC = StringDecoder.decode("");
    String keyD = StringDecoder.decode("");
    String keyE = StringDecoder.decode("");
    String keyF = StringDecoder.decode("");
    String keyG = StringDecoder.decode("");
    String keyH = StringDecoder.decode("");
    String keyI = StringDecoder.decode("");
    String keyJ = StringDecoder.decode("");
    String keyK = StringDecoder.decode("");
    String keyL = StringDecoder.decode("");
    String keyM = StringDecoder.decode("");
    String keyN = StringDecoder.decode("");
    String keyO = StringDecoder.decode("");
    String keyP = StringDecoder.decode("");
    String keyQ = StringDecoder.decode("");
    String keyR = StringDecoder.decode("");
    String keyS = StringDecoder.decode("");
    String keyT = StringDecoder.decode("");
    String keyU = StringDecoder.decode("");
    String keyV = StringDecoder.decode("");
}
