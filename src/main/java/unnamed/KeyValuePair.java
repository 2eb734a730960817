/*
 * Exposes a key and a value, both as strings.
 */
package unnamed;

public interface KeyValuePair {
    public String getKey();

    public String getValue();
}
