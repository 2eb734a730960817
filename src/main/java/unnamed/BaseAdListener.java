/*
 * Marker interface that only inherits MessageOrBuilder and adds no members.
 */
package unnamed;

public interface BaseAdListener extends MessageOrBuilder {
}
