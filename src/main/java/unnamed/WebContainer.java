/*
 * Declares a type with no methods that classes can implement as a marker.
 */
package unnamed;

public interface WebContainer {
}
