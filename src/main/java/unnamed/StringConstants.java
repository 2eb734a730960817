/*
 * Constants that StringDecoder fills when the interface is first initialized; they are implicitly
 * public, static and final.
 */
package unnamed;

public interface StringConstants {
    String VALUE_A = StringDecoder.decode("");
    String VALUE_B = StringDecoder.decode("");
    String VALUE_C = StringDecoder.decode("");
    String VALUE_D = StringDecoder.decode("");
    String VALUE_E = StringDecoder.decode("");
    String VALUE_F = StringDecoder.decode("");
    String VALUE_G = StringDecoder.decode("");
    String VALUE_H = StringDecoder.decode("");

    interface Nested {
        String VALUE = StringDecoder.decode("");
    }
}
