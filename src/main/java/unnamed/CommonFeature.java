/*
 * Marker interface that adds no members to BaseInterface.
 */
package unnamed;

public interface CommonFeature extends BaseInterface {

}
