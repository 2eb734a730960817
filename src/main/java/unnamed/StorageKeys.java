/*
 * Holds thirty string constants, each produced by a decode call when the interface is initialized.
 * Interface fields are implicitly public static final, so they can be read as StorageKeys.CONST_nn
 * or inherited by implementing the interface. Because they come from a method call rather than
 * compile-time literals, callers do not inline them, and reading any one of them runs every
 * initializer here.
 */
package unnamed;

public interface StorageKeys {
    String CONST_01 = StringDecoder.decode("");
    String CONST_02 = StringDecoder.decode("");
    String CONST_03 = StringDecoder.decode("");

    String CONST_04 = StringDecoder.decode("");

    String CONST_05 = StringDecoder.decode("");
    String CONST_06 = StringDecoder.decode("");
    String CONST_07 = StringDecoder.decode("");
    String CONST_08 = StringDecoder.decode("");
    String CONST_09 = StringDecoder.decode("");
    String CONST_10 = StringDecoder.decode("");

    String CONST_11 = StringDecoder.decode("");
    String CONST_12 = StringDecoder.decode("");

    String CONST_13 = StringDecoder.decode("");

    String CONST_14 = StringDecoder.decode("");

    String CONST_15 = StringDecoder.decode("");

    String CONST_16 = StringDecoder.decode("");
    String CONST_17 = StringDecoder.decode("");
    String CONST_18 = StringDecoder.decode("");

    String CONST_19 = StringDecoder.decode("");
    String CONST_20 = StringDecoder.decode("");

    String CONST_21 = StringDecoder.decode("");
    String CONST_22 = StringDecoder.decode("");
    String CONST_23 = StringDecoder.decode("");
    String CONST_24 = StringDecoder.decode("");
    String CONST_25 = StringDecoder.decode("");
    String CONST_26 = StringDecoder.decode("");
    String CONST_27 = StringDecoder.decode("");
    String CONST_28 = StringDecoder.decode("");
    String CONST_29 = StringDecoder.decode("");
    String CONST_30 = StringDecoder.decode("");
}
