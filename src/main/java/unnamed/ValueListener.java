/*
 * Callback receiving a key with its old and new int values.
 */
package unnamed;

public interface ValueListener {
    void onChange(String key, int oldValue, int newValue);
}
