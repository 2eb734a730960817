/*
 * Holds one constant key whose value StringDecoder supplies when the interface is initialized.
 */
package unnamed;

public interface StringConstants2 {
    interface Constants {
        String key = StringDecoder.decode("");
    }
}
