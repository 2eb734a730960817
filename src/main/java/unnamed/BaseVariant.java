/*
 * Empty abstract class; subclasses inherit nothing beyond the members of Object.
 */
package unnamed;

public abstract class BaseVariant {
}
