/*
 * An interface that declares nothing, so implementing it adds no obligations.
 */
package unnamed;

public interface AdPlayerBase {
}
