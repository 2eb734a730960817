/*
 * Adds an enabled-state query to the Switchable contract.
 */
package unnamed;

public interface Enableable extends Switchable {
    boolean isEnabled();
}
