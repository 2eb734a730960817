/*
 * Adds no members of its own to the AdCallback2 contract it extends.
 */
package unnamed;

public interface NativeAdSource extends AdCallback2 {

}
