/*
 * Concrete subclass of BasePlaceholder that adds no members and inherits all of its behaviour.
 */
package unnamed;

public class PlaceholderImpl extends BasePlaceholder {

}
